/*
 * Shows one line's detail to a driver and keeps reporting the device's position to the bus service
 * while the screen exists. onCreate starts the location client before anything else, then reads
 * the lineId extra, builds the list and requests the line once. Each fix delivered to
 * LocationReceiver goes through reportLocation, which uploads it tagged with the same lineId. The
 * client keeps running until onDestroy stops it.
 */
package com.belnevia.wisedu.activity.bus;

import android.os.Bundle;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.inject.Inject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belnevia.scc.api.open.bus.OBusService;
import com.belnevia.scc.api.open.fdBus.TBusDataOptions;
import com.belnevia.scc.api.open.bus.TLine;
import com.belnevia.sdk.android.AbsActivity;
import com.belnevia.widget.titlebar.TitleBar;
import com.belnevia.widget.views.DynamicEmptyView;
import com.belnevia.wisedu.application.LauncherApplication;

import org.apache.cordova.exampleFudan.R;

import unnamed.AsyncCallback;
import unnamed.BusLineDetailAdapter;
import unnamed.ErrorHandler;
import unnamed.LogUtil;
import unnamed.ThemeStyleUtil;

public class BusDriverServiceActivity extends AbsActivity {
	PullToRefreshListView lineListView;
	private BusLineDetailAdapter lineAdapter;
	@Inject
	private OBusService.AsyncIface busService;
	private DynamicEmptyView dynamicEmptyView;

	/**
	 * 当前在哪条线上
	 */
	private long lineId = 0;
	LocationClient locationClient;
	/**
	 * A single listener instance, registered with the client in initLocation before the content
	 * view is set.
	 */
	public LocationReceiver locationListener = new LocationReceiver();

	/**
	 * 司机线的页面，定时收集当前的经纬度，然后上传，定位间隔为60秒钟
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		initLocation();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bus_line_details_main);
		lineId = getIntent().getLongExtra("lineId", 0);
		initView();
		getData();
	}

	private void initView() {
		dynamicEmptyView = findViewById(com.belnevia.jslibrary.R.id.dynamicEmptyView);
		lineListView = findViewById(R.id.bus_line_details_listview);
		lineListView.setEmptyView(dynamicEmptyView);
		// Pull-to-refresh is turned off because getData is called only from onCreate, so the line
		// is loaded once.
		lineListView.setMode(PullToRefreshBase.Mode.DISABLED);
	}

	private void showLine(TLine line) {
		// Each call builds a new adapter, so a later result fully replaces what the list shows.
		lineAdapter = new BusLineDetailAdapter(this, line, null, -1);
		lineListView.setAdapter(lineAdapter);
	}

	@Override
	public void initTitleBar(TitleBar titleBar) {
		titleBar.setMode(7);
		titleBar.setTitleName(R.string.bus_bus_rental_service);
		titleBar.setRightActionImage(com.belnevia.jslibrary.R.drawable.com_tit_bt_home);
		titleBar.setBackgroundResource(ThemeStyleUtil.getTitleBarBackground(this));
	}

	@Override
	public void onGoAction() {
		super.onGoAction();
		LauncherApplication.goHome(this);
		this.finish();
	}

	/**
	 * 根据lineId获取班次信息，然后展示出来
	 */
	private void getData() {
		dynamicEmptyView.showLoading();
		TBusDataOptions options = new TBusDataOptions();
		options.setAll(true);
		options.setBase(false);
		busService.getLine(lineId, options, new AsyncCallback<TLine>() {

			@Override
			public void onComplete(TLine line) {
				showLine(line);
				// The empty view attached in initView is displayed only while the list has no
				// rows, so calling showNoData after setting the adapter matters only for an empty
				// line.
				dynamicEmptyView.showNoData();
			}

			@Override
			public void onError(Exception e) {
				e.printStackTrace();
				dynamicEmptyView.showError();
				ErrorHandler.handle(getApplicationContext(), e);
			}
		});
	}

	/**
	 * 初始化定位，定时获取当前经纬度
	 */
	private void initLocation() {
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		// Asks for a fix every 60 000 ms (60 s) with GPS on; each fix arrives in
		// LocationReceiver.onReceiveLocation.
		option.setScanSpan(60 * 1000);
		locationClient.setLocOption(option);
		locationClient.start();
	}

	/**
	 * 上传当前的经纬度
	 */
	private void reportLocation(double latitude, double longitude) {
		LogUtil.getInstance().debug("上传当前地理位置" + "--=location.getLatitude()="
				+ latitude + "-location.getLongitude()=" + longitude);
		// Longitude is passed before latitude here, the reverse of this method's parameter order.
		// A failed upload is only logged, so that position is dropped and the next fix sends a
		// fresh one.
		busService.reportDrivingRecord(lineId, longitude, latitude, new AsyncCallback<Void>() {

			@Override
			public void onComplete(Void result) {
				LogUtil.getInstance().debug("上传当前地理位置成功");
			}

			@Override
			public void onError(Exception e) {
				LogUtil.getInstance().debug("上传当前地理位置失败");
			}
		});
	}

	/**
	 * 定位接口类，通过这个类可以得到最新的经纬度
	 * 
	 */
	class LocationReceiver implements BDLocationListener {

		private LocationReceiver() {
		}

		@Override
		public void onReceiveLocation(BDLocation location) {
			LogUtil.getInstance().debug(
					"获取当前地图位置成功" + "--=location.getLatitude()="
							+ location.getLatitude()
							+ "-location.getLongitude()="
							+ location.getLongitude());
			// Every fix is forwarded unchanged, with no filtering of repeated positions.
			reportLocation(location.getLatitude(), location.getLongitude());
		}
	}

	@Override
	protected void onDestroy() {
		// Stopping the client ends the periodic fixes, and with them the uploads.
		if (locationClient != null) {
			locationClient.stop();
		}
		super.onDestroy();
	}
}
