/*
 * Checks the app's resources against both the source tree and the built app under Robolectric. One
 * test scans the Java and Kotlin sources for R.type.name uses, looks each one up in the generated
 * R class by reflection and loads it through the application context, collecting every failure so
 * that one run reports all of them. The other tests check that the language arrays line up and
 * each flag loads, that each offered language has the default strings with the same placeholders,
 * and that the splash screen's theme gives the app's primary color. The source and res paths are
 * relative, so they resolve against the runner's working directory.
 */
package com.beltara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.animation.AnimationUtils;

import androidx.core.content.ContextCompat;

import com.beltara.activities.SplashActivity;
import com.beltara.base.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.xml.parsers.DocumentBuilderFactory;

/** The resources the code names exist at run time, each language offered has the app's texts, and the theme applies. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    /** R.string.x and the like as the Java and Kotlin code write them; android.R.… is the framework's. */
    private static final Pattern USE = Pattern.compile("(?<![\\w.])R\\.(string|color|drawable|array|anim)\\.(\\w+)");

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void everyResourceTheCodeNamesResolves() throws IOException {
        // A TreeSet drops names used in many files and keeps them sorted, so the unresolved list
        // below comes out in a stable order.
        TreeSet<String> used = new TreeSet<>();
        // The walk stream holds open directory handles, so it is closed by try-with-resources.
        try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
            // Iterating through the stream's iterator, not forEach, lets the IOException from
            // readAllBytes pass out of the method.
            for (Path file : (Iterable<Path>) files::iterator) {
                // Path.endsWith compares whole name elements, so only a file named exactly R.java
                // is skipped; a name such as MyR.java is still scanned.
                if (file.toString().matches(".*\\.(java|kt)") && !file.endsWith("R.java")) {
                    // The lookbehind rejects a word character or dot before R, so
                    // android.R.string.ok and MyR.string.x are skipped, while
                    // getString(R.string.app_name) yields "string/app_name".
                    Matcher m = USE.matcher(new String(Files.readAllBytes(file)));
                    while (m.find()) {
                        used.add(m.group(1) + "/" + m.group(2));
                    }
                }
            }
        }
        List<String> unresolved = new ArrayList<>();
        for (String name : used) {
            String[] typeAndName = name.split("/");
            try {
                // A stale name throws NoSuchFieldException here, and an unknown type throws
                // ClassNotFoundException; getInt(null) reads the static field.
                int id = Class.forName("com.beltara.R$" + typeAndName[0]).getField(typeAndName[1]).getInt(null);
                assertNotNull(resolve(typeAndName[0], id));
            } catch (Exception | AssertionError e) {
                unresolved.add(name + ": " + e);
            }
        }
        // Guards against a walk that finds nothing, which would otherwise pass with an empty
        // unresolved list.
        assertTrue(used.size() + " names", used.size() > 100);
        // Comparing with an empty list makes a failure print every unresolved name at once.
        assertEquals(new ArrayList<String>(), unresolved);
    }

    /** The language screen reads the three arrays side by side and loads each flag by its name. */
    @Test
    public void languageArraysLineUpAndEveryFlagLoads() {
        assertLanguages(R.array.language_code, R.array.language_display_name, R.array.language_image_name);
        assertLanguages(R.array.language_code_india, R.array.language_display_name_india,
                R.array.language_image_name_india);
    }

    /** Each language the language screen offers has every string that a user sees, with the code's placeholders. */
    @Test
    public void everyOfferedLanguageTranslatesEachStringWithItsPlaceholders() throws Exception {
        Map<String, String> english = translatable("values");
        Resources resources = context.getResources();
        // The union of both code lists checks a code that appears in both only once.
        TreeSet<String> codes = new TreeSet<>(Arrays.asList(resources.getStringArray(R.array.language_code)));
        codes.addAll(Arrays.asList(resources.getStringArray(R.array.language_code_india)));
        // "en" is the default values folder itself, which the other folders are compared against.
        codes.remove("en");
        // The count is pinned, so adding or dropping a language must also change this number.
        assertEquals(16, codes.size());
        for (String code : codes) {
            Map<String, String> translated = translatable("values-" + code);
            // Name sets are compared first, with the code as the message, so a missing or extra
            // string fails before any placeholder check.
            assertEquals(code, english.keySet(), translated.keySet());
            for (String name : english.keySet()) {
                // Sorted placeholder lists let a translation reorder positional arguments: "%1$s
                // of %2$d" and "%2$d: %1$s" both give [%1$s, %2$d].
                assertEquals(code + " " + name, placeholders(english.get(name)), placeholders(translated.get(name)));
            }
        }
    }

    @Test
    public void theAppThemeReachesItsScreens() {
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TypedValue value = new TypedValue();
        // With resolveRefs true the attribute is followed through references, so value.data holds
        // the final color int.
        assertTrue(activity.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, value, true));
        assertEquals(ContextCompat.getColor(activity, R.color.colorPrimary), value.data);
    }

    /**
     * Gives null or throws when the resource is missing; the default branch handles anim, the one
     * type left in the pattern.
     */
    private Object resolve(String type, int id) {
        Resources resources = context.getResources();
        switch (type) {
            case "string":
                return resources.getString(id);
            case "color":
                return ContextCompat.getColorStateList(context, id);
            case "drawable":
                return ContextCompat.getDrawable(context, id);
            case "array":
                // An empty array is turned into null so that assertNotNull fails; the id is
                // returned only as a non-null marker.
                return resources.getStringArray(id).length > 0 ? id : null;
            default:
                return AnimationUtils.loadAnimation(context, id);
        }
    }

    /** The strings of res/folder/strings.xml that are not marked translatable="false", by name. */
    private static Map<String, String> translatable(String folder) throws Exception {
        NodeList strings = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new File("src/main/res/" + folder + "/strings.xml")).getElementsByTagName("string");
        Map<String, String> found = new TreeMap<>();
        for (int i = 0; i < strings.getLength(); i++) {
            Element string = (Element) strings.item(i);
            // getAttribute returns "" when the attribute is absent, so a string without it counts
            // as translatable.
            if (!string.getAttribute("translatable").equals("false")) {
                // A later element with the same name overwrites the earlier one in the map.
                found.put(string.getAttribute("name"), string.getTextContent());
            }
        }
        return found;
    }

    private static List<String> placeholders(String text) {
        List<String> found = new ArrayList<>();
        // Only "@@@" and %s or %d, with an optional position such as %2$d, are compared; other
        // forms such as %.2f are not.
        Matcher m = Pattern.compile("@@@|%(\\d+\\$)?[sd]").matcher(text);
        while (m.find()) {
            found.add(m.group());
        }
        Collections.sort(found);
        return found;
    }

    private void assertLanguages(int codes, int names, int flags) {
        Resources resources = context.getResources();
        int count = resources.getStringArray(codes).length;
        assertEquals(count, resources.getStringArray(names).length);
        assertEquals(count, resources.getStringArray(flags).length);
        // The flag name is the failure message, so the name that did not load is shown.
        for (String flag : resources.getStringArray(flags)) {
            assertNotNull(flag, Utils.getDrawableFromName(context, flag));
        }
    }
}
