/*
 * Lists the lines returned by queryDriverLines and opens BusDriverServiceActivity for the one
 * tapped, passing its id. onCreate binds the views, starts the request and attaches the click
 * handler. The handler reads ids from the adapter that showLines sets once the request returns a
 * non-empty list.
 */
package com.belnevia.wisedu.activity.bus;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.google.inject.Inject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belnevia.scc.api.open.bus.OBusService;
import com.belnevia.scc.api.open.bus.TLine;
import com.belnevia.sdk.android.AbsActivity;
import com.belnevia.widget.titlebar.TitleBar;
import com.belnevia.widget.views.DynamicEmptyView;

import java.util.List;

import org.apache.cordova.exampleFudan.R;

import unnamed.AsyncCallback;
import unnamed.ErrorHandler;
import unnamed.LineAdapter;
import unnamed.ThemeStyleUtil;
import unnamed.ToastUtil;

public class BusDriverServiceMainActivity extends AbsActivity {
	PullToRefreshListView lineListView;
	@Inject
	private OBusService.AsyncIface busService;
	/**
	 * Set only by showLines, and only when the result holds at least one line.
	 */
	LineAdapter lineAdapter;
	private DynamicEmptyView dynamicEmptyView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bus_driver_service_main);
		initView();
		getData();
		setItemClickListener();
	}

	private void initView() {
		dynamicEmptyView = findViewById(com.belnevia.jslibrary.R.id.dynamicEmptyView);
		lineListView = findViewById(R.id.bus_details_fragment_listview);
		lineListView.setEmptyView(dynamicEmptyView);
	}

	private void showLines(List<TLine> lines) {
		// A null or empty list leaves any existing adapter in place and only shows a toast.
		if (lines != null && lines.size() > 0) {
			lineAdapter = new LineAdapter(this, lines);
			lineListView.setAdapter(lineAdapter);
		} else {
			ToastUtil.show(this, "今日无当班信息");
		}
	}

	private void setItemClickListener() {
		lineListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent();
				intent.setClass(BusDriverServiceMainActivity.this,
						BusDriverServiceActivity.class);
				// 列表带有下拉刷新的头部，位置需要减一
				intent.putExtra("lineId", lineAdapter.getIdAt(position - 1));
				startActivity(intent);
			}
		});
	}

	@Override
	public void initTitleBar(TitleBar titleBar) {
		titleBar.setMode(3);
		titleBar.setBackgroundResource(ThemeStyleUtil.getTitleBarBackground(this));
		// The title comes from the NATIVE_APP_NAME extra when it is non-empty; otherwise the
		// bus_bus_rental_service string is used.
		if (TextUtils.isEmpty(getIntent().getStringExtra("NATIVE_APP_NAME"))) {
			titleBar.setTitleName(R.string.bus_bus_rental_service);
		} else {
			titleBar.setTitleName(getIntent().getStringExtra("NATIVE_APP_NAME"));
		}
	}

	private void getData() {
		dynamicEmptyView.showLoading();
		busService.queryDriverLines(new AsyncCallback<List<TLine>>() {

			@Override
			public void onComplete(List<TLine> lines) {
				showLines(lines);
				// showNoData takes effect only while the list has no rows, since it is the list's
				// empty view.
				dynamicEmptyView.showNoData();
			}

			@Override
			public void onError(Exception e) {
				e.printStackTrace();
				// On failure the empty view shows its error state and the exception is passed to
				// ErrorHandler; no retry is made here.
				dynamicEmptyView.showError();
				ErrorHandler.handle(getApplicationContext(), e);
			}
		});
	}

}
