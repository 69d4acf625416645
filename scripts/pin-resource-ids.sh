#!/usr/bin/env bash
# Writes src/main/res/values/public.xml and ids.xml so that aapt gives every resource that res/ defines the id
# that src/main/java/com/beltara/R.java (the app's R, checked in) names for it. aapt 1 refuses a public id for a
# resource it does not define and reads values before layouts, so each pinned id also gets an <item type="id"/>.
# Run from the project root; the build runs it before aapt.
set -euo pipefail
res=src/main/res
out=$res/values

defined() {
  # values: <string name="x">, <item type="dimen" name="x">, ...; style items have no type and are skipped
  find "$res" -path "$res/values*" -name '*.xml' ! -name public.xml ! -name ids.xml -print0 |
    xargs -0 -r grep -ohE '<(string|color|dimen|style|string-array|integer-array|array|bool|integer|plurals|item type="[a-z]+")[^>]* name="[^"]+"' |
    sed -E 's/^<item type="([a-z]+)".* name="([^"]+)"$/\1 \2/; s/^<(string-array|integer-array|array)[^>]* name="([^"]+)"$/array \2/; s/^<(string|color|dimen|style|bool|integer|plurals)[^>]* name="([^"]+)"$/\1 \2/'
  # files: res/<type>[-qualifiers]/<name>.<ext>
  find "$res" -type f ! -path "$res/values*" | sed -E "s#^$res/([a-z]+)[^/]*/([^.]+)\..*#\1 \2#"
  # ids made by @+id/ in layouts and menus
  find "$res" -type f -name '*.xml' ! -path "$res/values*" -print0 | xargs -0 -r grep -ohE '@\+id/[A-Za-z0-9_]+' |
    sed 's#@+id/#id #'
}

defined | sort -u | awk -v out="$out" '
  FNR == NR {
    if ($0 ~ /static final class [a-z]+ \{/) { t = $0; sub(/.*class /, "", t); sub(/ .*/, "", t) }
    else if ($0 ~ /static final int [A-Za-z0-9_]+ = 0x/) { n = $0; sub(/.*int /, "", n); v = n; sub(/ .*/, "", n); sub(/.*= /, "", v); sub(/;.*/, "", v); id[t " " n] = v }
    next
  }
  { key = $1 " " $2; gsub(/\./, "_", key); if (key in id) { pin[++k] = $1 " " $2 " " id[key]; if ($1 == "id") ids[++m] = $2 } }
  END {
    print "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<!-- Written by scripts/pin-resource-ids.sh from R.java: do not edit. -->\n<resources>" > out "/public.xml"
    for (i = 1; i <= k; i++) { split(pin[i], p, " "); printf "  <public type=\"%s\" name=\"%s\" id=\"%s\"/>\n", p[1], p[2], p[3] > out "/public.xml" }
    print "</resources>" > out "/public.xml"
    print "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<!-- Written by scripts/pin-resource-ids.sh from R.java: do not edit. -->\n<resources>" > out "/ids.xml"
    for (i = 1; i <= m; i++) printf "  <item type=\"id\" name=\"%s\"/>\n", ids[i] > out "/ids.xml"
    print "</resources>" > out "/ids.xml"
  }' src/main/java/com/beltara/R.java -
