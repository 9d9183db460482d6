/*
 * STAND-IN for the location SDK's client (the SDK is not served): a device stand-in that reads
 * Android's LocationManager instead of the SDK's positioning service.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

/**
 * Once started, hands the listener the last known GPS fix every scan span, on the main thread, until
 * stopped; a tick without a fix is skipped.
 */
public class LocationClient {

	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private BDLocationListener listener;
	private LocationClientOption option = new LocationClientOption();

	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			Location fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if (fix != null) {
				listener.onReceiveLocation(new BDLocation(fix.getLatitude(), fix.getLongitude()));
			}
			handler.postDelayed(this, option.getScanSpan());
		}
	};

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		this.listener = listener;
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	/** The first tick runs at once. */
	public void start() {
		handler.post(tick);
	}

	public void stop() {
		handler.removeCallbacks(tick);
	}
}
