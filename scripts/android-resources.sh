#!/usr/bin/env bash
# Run by Maven in generate-sources, from the project root. Maven puts no AAR on a class path, so this unpacks the
# AARs that maven-dependency-plugin copied to target/aars: their classes go into target/classes (test-only ones into
# target/test-classes), both on every class path. Debian's aapt (aapt 1) then compiles src/main/res with the
# libraries' res into target/resources.ap_, which Robolectric loads, and writes the libraries' R classes. The app's R
# stays src/main/java/com/beltara/R.java: the build fails when an id aapt gives differs from it.
set -euo pipefail
t=target
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/aar" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"

unpack() { # aar, classes folder
  local d=$t/aar/$(basename "$1" .aar)
  if [ ! -e "$d/.unpacked" ] || [ "$1" -nt "$d/.unpacked" ]; then
    rm -rf "$d"
    unzip -qo "$1" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$2"
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2"; done
    if [ -d "$d/res" ]; then
      # aapt 1 does not read some AAPT2-only syntax in these AARs
      find "$d/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]+") format="[^"]+"#\1#g' \
        -e 's#<attr format="[^"]+" (name="android:[^"]+")#<attr \1#g' \
        -e 's#<dimen name="([^"]+)">([^<]*%)</dimen>#<item type="dimen" name="\1">\2</item>#g'
      find "$d/res" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i 's#"@id/#"@+id/#g'
    fi
    touch "$d/.unpacked"
  fi
}

main_aars=$(ls "$t"/aars/main/*.aar)
for a in $main_aars; do unpack "$a" "$t/classes"; done
for a in "$t"/aars/test/*.aar; do
  [ -e "$t/aars/main/$(basename "$a")" ] || unpack "$a" "$t/test-classes"
done

res_args=() packages=()
for a in $main_aars; do
  d=$t/aar/$(basename "$a" .aar)
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ "$p" = com.beltara ] || [ "$p" = androidx.browser ] || packages+=("$p")
  fi
done

bash scripts/pin-resource-ids.sh
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
rm -rf "$t/generated-sources/r" "$t/r-check"
mkdir -p "$t/generated-sources/r" "$t/r-check"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${res_args[@]}" "${assets[@]}" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"
mv "$t/generated-sources/r/com/beltara/R.java" "$t/r-check/R.java"

# Every name that both R classes hold must have the same id.
awk '
  /static final class [a-z]+ / { t = $0; sub(/.*class /, "", t); sub(/ .*/, "", t); next }
  /static final int [A-Za-z0-9_]+ *= *0x/ {
    n = $0; sub(/.*int /, "", n); v = n; sub(/ *=.*/, "", n); sub(/.*= */, "", v); sub(/;.*/, "", v)
    if (FNR == NR) given[t " " n] = v
    else if ((t " " n) in given && given[t " " n] != v) { print "R.java gives " t "." n " " given[t " " n] ", aapt gives " v; bad = 1 }
  }
  END { exit bad }' src/main/java/com/beltara/R.java "$t/r-check/R.java"

# Robolectric (binary resources) reads these from the test class path.
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.beltara
PROPS
