package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's LocationData (not served by any registry this project reaches).
 * util/GPSLocation only constructs it and never reads it.
 */
public class LocationData {
}
