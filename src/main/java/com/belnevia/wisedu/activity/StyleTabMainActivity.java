package com.belnevia.wisedu.activity;

/**
 * Home screen of the tab theme style; the same screen as MainActivity.
 */
public class StyleTabMainActivity extends MainActivity {
}
