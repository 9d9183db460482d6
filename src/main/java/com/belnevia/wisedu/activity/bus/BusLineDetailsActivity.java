/*
 * Shows one line's details fetched with getFdBusDetail: a begin-end heading, a start time, origin
 * and destination, an optional description and the stations it passes through. onCreate reads the
 * line id, binds the views and then requests the data. showBus fills the views when the result
 * arrives; no loading or empty state is shown.
 */
package com.belnevia.wisedu.activity.bus;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.belnevia.scc.api.open.fdBus.OFdBusService;
import com.belnevia.scc.api.open.fdBus.TBusDataOptions;
import com.belnevia.scc.api.open.fdBus.TFdBus;
import com.belnevia.sdk.android.AbsActivity;
import com.belnevia.widget.titlebar.TitleBar;
import com.belnevia.wisedu.application.LauncherApplication;

import org.apache.cordova.exampleFudan.R;

import unnamed.AsyncCallback;
import unnamed.ErrorHandler;
import unnamed.ThemeStyleUtil;

/**
 * 展示班车线路的详细信息。
 * 
 */
public class BusLineDetailsActivity extends AbsActivity {
	@Inject
	private OFdBusService.AsyncIface busService;
	TextView stationNameView;
	TextView timeView;
	TextView originView;
	TextView destinationView;
	TextView descriptionView;
	private LinearLayout middleStationsLayout;

	/**
	 * Set to this activity in onCreate, and createStationView builds its views with it, so station
	 * views can only be made after onCreate.
	 */
	public Context mContext;

	/**
	 * 当前在哪条线上
	 */
	private long lineId = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bus_line_details_main_test);
		mContext = this;
		// Callers send lineId as a String or as a long; either is read.
		lineId = Long.parseLong(String.valueOf(getIntent().getExtras().get("lineId")));
		initView();
		getData();
	}

	private void initView() {
		stationNameView = findViewById(R.id.bus_details_line_stname);
		timeView = findViewById(R.id.bus_details_run_details_time);
		originView = findViewById(R.id.bus_details_line_originating);
		destinationView = findViewById(R.id.bus_details_line_finish);
		descriptionView = findViewById(R.id.bus_details_line_ins);
		middleStationsLayout = findViewById(R.id.bus_details_line_middle);
	}

	private void showBus(TFdBus bus) {
		String beginStationName = bus.getBeginStationName();
		String endStationName = bus.getEndStationName();
		// Null or empty names become "", so the concatenated texts below never contain the word
		// "null".
		if (TextUtils.isEmpty(beginStationName)) {
			beginStationName = "";
		}
		if (TextUtils.isEmpty(endStationName)) {
			endStationName = "";
		}

		String time = bus.getTravelBeginTime();
		if (TextUtils.isEmpty(time)) {
			time = "";
		}

		// The description is not normalised; the isEmpty check further down handles null.
		String description = bus.getDescription();

		stationNameView.setText(beginStationName + "-" + endStationName);
		timeView.setText(time);

		originView.setText("起始: " + beginStationName);
		destinationView.setText("终点: " + endStationName);

		if (TextUtils.isEmpty(description)) {
			descriptionView.setVisibility(View.GONE);
		} else {
			descriptionView.setVisibility(View.VISIBLE);
			descriptionView.setText("班车说明:" + description);
		}

		// Station views are appended without clearing the layout first, which holds because
		// showBus runs once per screen, after the single request in onCreate.
		if (bus.getStations().size() > 0) {
			middleStationsLayout.setVisibility(View.VISIBLE);
			for (int i = 0; i < bus.getStations().size() - 1; i++) {
				String stationName = bus.getStations().get(i).getStationName();
				if (TextUtils.isEmpty(stationName)) {
					stationName = "";
				}
				TextView tv = createStationView("途经: " + stationName);
				middleStationsLayout.addView(tv);
			}
		} else {
			// INVISIBLE keeps the layout's space on the page, whereas GONE, used for the
			// description, removes it.
			middleStationsLayout.setVisibility(View.INVISIBLE);
		}

	}

	@Override
	public void initTitleBar(TitleBar titleBar) {
		titleBar.setMode(7);
		titleBar.setRightActionEnable(false);
		titleBar.setRightActionVisibility(View.INVISIBLE);
		titleBar.setTitleName(R.string.bus_line_details_title);
		titleBar.setBackgroundResource(ThemeStyleUtil.getTitleBarBackground(this));
	}

	@Override
	public void onGoAction() {
		super.onGoAction();
		LauncherApplication.goHome(this);
		this.finish();
	}

	/**
	 * 根据线路id获取具体的数据，然后展示
	 */
	private void getData() {
		TBusDataOptions options = new TBusDataOptions();
		options.setAll(true);
		options.setBase(true);
		busService.getFdBusDetail(lineId, options,
				new AsyncCallback<TFdBus>() {

					@Override
					public void onComplete(TFdBus bus) {
						showBus(bus);

					}

					@Override
					public void onError(Exception e) {
						// Errors go only to ErrorHandler, and the views keep their layout
						// defaults.
						ErrorHandler.handle(getApplicationContext(), e);
					}

				});
	}

	/**
	 * 创建展示中间站点的文本
	 */
	public TextView createStationView(String str) {
		TextView tv = new TextView(mContext);
		// setTextSize(float) treats 15 as scaled pixels.
		tv.setTextSize(15);
		tv.setSingleLine(true);
		tv.setText(str);
		tv.setTextColor(mContext.getResources().getColor(R.color.c929292));
		return tv;
	}

}
