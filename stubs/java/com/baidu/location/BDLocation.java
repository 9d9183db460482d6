/*
 * STAND-IN for the location SDK's fix (the SDK is not served): latitude and longitude as the device gives them.
 */
package com.baidu.location;

/**
 * One location fix.
 */
public class BDLocation {

	private final double latitude;
	private final double longitude;

	public BDLocation(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
