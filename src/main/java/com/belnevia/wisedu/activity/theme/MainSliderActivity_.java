package com.belnevia.wisedu.activity.theme;

import com.belnevia.wisedu.activity.MainActivity;

/**
 * Home screen of the slider theme style; the same screen as MainActivity.
 */
public class MainSliderActivity_ extends MainActivity {
}
