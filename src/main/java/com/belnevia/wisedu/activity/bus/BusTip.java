/*
 * Shows the bus riding instructions. It fetches an HTML description from the injected bus service
 * and loads it into a WebView set up for JavaScript and UTF-8 text.
 */
package com.belnevia.wisedu.activity.bus;

import android.os.Bundle;
import android.webkit.WebView;

import com.google.inject.Inject;
import com.belnevia.scc.api.open.fdBus.OFdBusService;
import com.belnevia.sdk.android.AbsActivity;
import com.belnevia.widget.titlebar.TitleBar;
import com.belnevia.wisedu.application.LauncherApplication;

import org.apache.cordova.exampleFudan.R;

import unnamed.AsyncCallback;
import unnamed.StringUtils;
import unnamed.ThemeStyleUtil;

/**
 * 包车说明Activity
 */
public class BusTip extends AbsActivity{

	@Inject
	private OFdBusService.AsyncIface busService;
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bus_tip);
		initViews();
		getData();
	}

	@Override
	public void initTitleBar(TitleBar titleBar) {
		titleBar.setMode(7);
		titleBar.setTitleName("乘车说明");
		titleBar.setBackgroundResource(ThemeStyleUtil.getTitleBarBackground(this));
	}

	@Override
	public void onGoAction() {
		super.onGoAction();
		LauncherApplication.clearActivityStack();
		LauncherApplication.goHome(this);
		finish();
	}

	private void initViews() {
		webView = findViewById(R.id.bus_tip_webview);
		// These settings are applied before getData runs, so the reply is rendered with them.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDefaultTextEncodingName("utf-8");
	}

	private void getData() {
		busService.allDescription(new AsyncCallback<String>() {

			@Override
			public void onComplete(String result) {
				// WebView.loadData treats its data as URL-encoded, so each percent sign is escaped
				// to %25 to stay literal. A null or empty reply loads a blank page.
				webView.loadData(StringUtils.isEmpty(result) ? "" : result.replace("%", "%25"),
						"text/html;charset=utf-8",
						"utf-8");
			}

			@Override
			public void onError(Exception e) {

			}
		});
	}
}
