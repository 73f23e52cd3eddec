package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's options; only the scan span changes what the stand-in does.
 */
public class LocationClientOption {

	int scanSpan;

	public void setOpenGps(boolean open) {
	}

	public void setCoorType(String type) {
	}

	public void setAddrType(String type) {
	}

	public void setScanSpan(int millis) {
		scanSpan = millis;
	}

	public void setPriority(int priority) {
	}

	public void setProdName(String name) {
	}
}
