package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's LocationClientOption (not served by any registry this
 * project reaches). LocationClient reads openGps (whether the GPS provider may be used) and
 * scanSpan (ms between fixes); address type, priority and coordinate type are kept as given,
 * since the stand-in always returns the city and Android's own coordinates.
 */
public class LocationClientOption {
	boolean openGps;
	String addrType;
	int priority;
	String coorType;
	int scanSpan;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setAddrType(String addrType) {
		this.addrType = addrType;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}
}
