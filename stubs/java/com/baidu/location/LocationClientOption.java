/*
 * STAND-IN for the location SDK's options (the SDK is not served): only the scan span has an effect.
 */
package com.baidu.location;

/**
 * Options of a LocationClient.
 */
public class LocationClientOption {

	private int scanSpan;

	/** No effect: the stand-in always reads the GPS provider. */
	public void setOpenGps(boolean openGps) {
	}

	/** No effect: the stand-in hands coordinates as the device gives them. */
	public void setCoorType(String coorType) {
	}

	/** Milliseconds between fixes. */
	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	int getScanSpan() {
		return scanSpan;
	}
}
