/*
 * Launches one activity under Robolectric and records what it shows. The activity comes from a
 * system property and is resolved through the manifest, and the intent extras come from another
 * property. AppTest.drain then runs the background calls and the main looper until both are idle,
 * and a two second idle lets animations settle. The visible texts are printed and the decor view
 * is saved as a PNG. The test fails only when the screen shows no text.
 */
package org.apache.cordova.exampleFudan;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The README's start command: runs the activity named by -Dactivity (default MainActivity) with the extras of
 * -Dextras (key=value,...; whole numbers as longs) against the stub server, prints its texts and writes a screenshot.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        // An empty value, as from "-Dactivity=", is treated like a missing property and falls back
        // to MainActivity.
        String name = System.getProperty("activity", "");
        name = name.isEmpty() ? "MainActivity" : name;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), activityClass(name));
        String extras = System.getProperty("extras", "");
        // For "id=7,name=x,flag", "7" matches the number pattern and becomes a long extra 7L, "x"
        // stays a string, and "flag" has no '=' and is skipped. An empty property splits into one
        // empty pair and adds nothing.
        for (String pair : extras.split(",")) {
            // The limit of 2 keeps later '=' signs in the value, so "q=a=b" gives key q and value
            // "a=b".
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                if (kv[1].matches("-?\\d+")) {
                    intent.putExtra(kv[0], Long.parseLong(kv[1]));
                } else {
                    intent.putExtra(kv[0], kv[1]);
                }
            }
        }
        // setup() takes the activity through create, start, resume and visible, so the screens
        // have already started their service calls when drain runs.
        Activity activity = Robolectric.buildActivity(activityClass(name), intent).setup().get();
        drain();
        // Lets running animations (a pager settling on its page) finish before the picture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View root = activity.getWindow().getDecorView();
        List<String> texts = texts(root);
        for (String text : texts) {
            System.out.println(text);
        }
        // The decor view's size comes from the configured qualifiers. At 360x640dp and xhdpi
        // (density 2) the bitmap is 720x1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/" + name + ".png");
        // Creates target/screenshots on the first run, so the stream can open.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("screenshot: " + file.getPath());
        // This check runs after the picture is written, so a screen with no text still leaves its
        // screenshot for inspection.
        assertFalse(texts.isEmpty());
    }

    /** The manifest's activity whose class name is name or ends with "." + name. */
    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(String name) throws Exception {
        // The path is relative to the working directory, so the command must run from the project
        // root.
        String manifest = new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")), StandardCharsets.UTF_8);
        // Only an android:name written directly after "<activity " is seen, and the first matching
        // entry wins.
        Matcher m = Pattern.compile("<activity android:name=\"([^\"]+)\"").matcher(manifest);
        while (m.find()) {
            // The leading dot is required, so "MainActivity" matches
            // "org.apache.cordova.exampleFudan.MainActivity" but not a class named
            // "OtherMainActivity".
            if (m.group(1).equals(name) || m.group(1).endsWith("." + name)) {
                return (Class<? extends Activity>) Class.forName(m.group(1));
            }
        }
        throw new IllegalArgumentException("no activity " + name + " in the manifest");
    }
}
