/*
 * STAND-IN for the location SDK's listener (the SDK is not served): receives fixes from LocationClient.
 */
package com.baidu.location;

/**
 * Receives location fixes.
 */
public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);
}
