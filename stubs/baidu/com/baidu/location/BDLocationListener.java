package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's listener (not served by any registry this project
 * reaches). LocationClient calls onReceiveLocation once per scan span; it never calls
 * onReceivePoi, which util/GPSLocation leaves empty.
 */
public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);

	void onReceivePoi(BDLocation poiLocation);
}
