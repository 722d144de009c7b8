package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's BDLocation (not served by any registry this project
 * reaches): one fix as LocationClient found it; the city comes from Android's Geocoder.
 */
public class BDLocation {
	private final String city;

	BDLocation(String city) {
		this.city = city;
	}

	/** City name of the fix, or null when the geocoder knew no address for it */
	public String getCity() {
		return city;
	}
}
