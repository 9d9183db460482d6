/*
 * Lets the user switch the app's language between Chinese and English. On create, the flag saved
 * in the "lan_flag" preferences file decides which row's checkmark is shown. Tapping the unchecked
 * row moves the checkmark, applies the locale to the resources, saves the flag, opens the home
 * screen that matches the theme style, calls AppRestarter and finishes. Tapping the row that is
 * already checked only shows a prompt. The static helpers let other code apply a locale and read
 * or write the saved choice.
 */
package com.belnevia.wisedu.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belnevia.sdk.android.AbsActivity;
import com.belnevia.widget.titlebar.TitleBar;
import com.belnevia.wisedu.activity.theme.MainSliderActivity_;

import java.util.Locale;

import org.apache.cordova.exampleFudan.R;

import unnamed.AppRestarter;
import unnamed.ToastUtil;
import unnamed.ThemeStyleUtil;

/**
 * 语言设置
 *
 */
public class LanguageActivity extends AbsActivity {
	private Context context;
	private LinearLayout englishLayout;
	private LinearLayout chineseLayout;
	private ImageView englishImage;
	private ImageView chineseImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.language);
		findView();
	}

	private void findView() {
		chineseImage = findViewById(R.id.language_cn_img);
		englishImage = findViewById(R.id.language_en_img);
		
		//显示当前语言
		if ("english".equals(getLanguageFlag(context))) {
			chineseImage.setVisibility(View.INVISIBLE);
			englishImage.setVisibility(View.VISIBLE);
		}
		else{
			chineseImage.setVisibility(View.VISIBLE);
			englishImage.setVisibility(View.INVISIBLE);
		}
		
		chineseLayout = findViewById(R.id.language_cn_layout);
		englishLayout = findViewById(R.id.language_en_layout);
		
		// 中文
		chineseLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// The checkmark's visibility stands for the current language, because findView
					// set it from the saved flag.
					if (chineseImage.getVisibility() == View.VISIBLE) {
						//当前语言与所选语言相同
						ToastUtil.show(LanguageActivity.this, getString(R.string.lang_prompt));
					}
					else{
						chineseImage.setVisibility(View.VISIBLE);
						englishImage.setVisibility(View.INVISIBLE);
						
						// The locale is applied before openHomeActivity, so the home screen is
						// started after the resources have switched.
						setLocale(Locale.CHINESE, context);
						saveLanguageFlag("chinese", context);
						openHomeActivity();
						AppRestarter.getInstance().restart(LanguageActivity.this, true);
						LanguageActivity.this.finish();
					}
				} catch (Exception e) {
				}
			}

		});
		
		// 英文
		englishLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					if (englishImage.getVisibility() == View.VISIBLE) {
						ToastUtil.show(LanguageActivity.this, getString(R.string.lang_prompt));
					}
					else{
						chineseImage.setVisibility(View.INVISIBLE);
						englishImage.setVisibility(View.VISIBLE);
						
						setLocale(Locale.ENGLISH, context);
						saveLanguageFlag("english", context);
						
						openHomeActivity();
						AppRestarter.getInstance().restart(LanguageActivity.this, true);
						LanguageActivity.this.finish();
					}
				} catch (Exception e) {
				}
			}

		});
	}

	// 设置语言
	public static void setLocale(Locale locale, Context context) {
		Resources resources = context.getResources();
		Configuration configuration = resources.getConfiguration();
		DisplayMetrics displayMetrics = resources.getDisplayMetrics();
		// This changes the configuration object that the resources returned, and
		// updateConfiguration then applies it to that Resources instance.
		configuration.locale = locale;
		resources.updateConfiguration(configuration, displayMetrics);
	}
	
	// 保存语言标识到SharedPreferences
	public static void saveLanguageFlag(String lan_flag, Context context){
		SharedPreferences preferences = context.getSharedPreferences("lan_flag", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("lan_flag", lan_flag);
		// commit writes synchronously, so the flag is stored before the click handlers go on to
		// restart.
		editor.commit();		
	}
	
	// 获取语言标识
	public static String getLanguageFlag(Context context){
		SharedPreferences preferences = context.getSharedPreferences("lan_flag", Context.MODE_PRIVATE);
		// A key that was never saved returns "chinese", which is the default language.
		return preferences.getString("lan_flag", "chinese");		
	}
	
	@Override
	public void initTitleBar(TitleBar mTitleBar) {
		mTitleBar.setMode(3);
		mTitleBar.setTitleName(R.string.user_setting_language);
		mTitleBar.setBackgroundResource(ThemeStyleUtil.getTitleBarBackground(this));
	}
	
	/**
	 * 打开首页
	 */
	private void openHomeActivity() {
		Bundle bundle = new Bundle();
		// Theme styles 0, 1 and 2 each map to one home activity; any other value starts nothing,
		// yet this screen still finishes.
		if (ThemeStyleUtil.getThemeStyle(this) == 0) {
			doActivity(MainActivity.class, bundle);
		} else if (ThemeStyleUtil.getThemeStyle(this) == 1) {
			doActivity(StyleTabMainActivity.class);
		} else if (ThemeStyleUtil.getThemeStyle(this) == 2) {
			doActivity(MainSliderActivity_.class);
		}
		// This closes the language screen; the click handlers call finish again after the restart
		// call.
		finish();
	}
}
