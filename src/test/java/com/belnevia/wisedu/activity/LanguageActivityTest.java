/*
 * Drives the language screen under Robolectric and follows it into the home screen it starts. One
 * test begins in Chinese and taps the current language to get the same-language toast. It then
 * switches to English and builds the started home from its intent to find an English label. The
 * other test saves English and reruns the application's onCreate, so the stored flag applies at
 * start, then switches back to Chinese. Started screens are checked through the activity's
 * recorded start intents.
 */
package com.belnevia.wisedu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belnevia.wisedu.activity.theme.MainSliderActivity_;

import org.apache.cordova.exampleFudan.AppTest;
import org.apache.cordova.exampleFudan.R;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The language setting: check mark, same-language toast, switch and restart into the home screen. */
public class LanguageActivityTest extends AppTest {

    @Test
    public void englishSwitchesTheLocaleAndReopensTheHome() {
        Activity language = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        // With no flag saved, the Chinese row shows its check mark and the English row's mark is
        // invisible.
        assertEquals(View.VISIBLE, language.findViewById(R.id.language_cn_img).getVisibility());
        assertEquals(View.INVISIBLE, language.findViewById(R.id.language_en_img).getVisibility());
        language.findViewById(R.id.language_cn_layout).performClick();
        assertEquals("当前已是该语言", ShadowToast.getTextOfLatestToast());
        language.findViewById(R.id.language_en_layout).performClick();
        // getLanguageFlag reads back what the tap stored; the screen then finishes and starts
        // MainActivity, and that very intent is used to build the home that should show English
        // text.
        assertEquals("english", LanguageActivity.getLanguageFlag(language));
        assertTrue(language.isFinishing());
        Intent home = shadowOf(language).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        Activity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        drain();
        assertTrue(texts(main.getWindow().getDecorView()).contains("Profile"));
    }

    @Test
    public void savedEnglishAppliesAtStartAndChineseSwitchesBackIntoTheSliderHome() {
        LanguageActivity.saveLanguageFlag("english", RuntimeEnvironment.getApplication());
        // The app starts again.
        RuntimeEnvironment.getApplication().onCreate();
        // theme_style 2 in the config preferences is why both intents started below target
        // MainSliderActivity_ rather than MainActivity.
        RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).edit().putInt("theme_style", 2).commit();
        Activity language = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        assertEquals(View.VISIBLE, language.findViewById(R.id.language_en_img).getVisibility());
        language.findViewById(R.id.language_en_layout).performClick();
        assertEquals("This language is already in use", ShadowToast.getTextOfLatestToast());
        language.findViewById(R.id.language_cn_layout).performClick();
        assertEquals("chinese", LanguageActivity.getLanguageFlag(language));
        // The string resource resolves in Chinese again right after the tap, within the same
        // activity.
        assertEquals("语言设置", language.getString(R.string.user_setting_language));
        // The latest start comes first: AppRestarter's, then openHomeActivity's.
        Intent restart = shadowOf(language).getNextStartedActivity();
        Intent home = shadowOf(language).getNextStartedActivity();
        assertEquals(MainSliderActivity_.class.getName(), home.getComponent().getClassName());
        assertEquals(MainSliderActivity_.class.getName(), restart.getComponent().getClassName());
        // Only the restart intent is checked for FLAG_ACTIVITY_CLEAR_TASK.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
