package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's fix, with the city and address the stand-in found for it.
 */
public class BDLocation {

	public static final int TypeGpsLocation = 61;
	public static final int TypeCacheLocation = 65;
	public static final int TypeOffLineLocation = 66;
	public static final int TypeNetWorkLocation = 161;

	double latitude;
	double longitude;
	float radius;
	float speed;
	float direction;
	String time;
	int locType;
	String city;
	String address;

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public float getRadius() {
		return radius;
	}

	/** km/h, as the SDK gives it. */
	public float getSpeed() {
		return speed;
	}

	public float getDirection() {
		return direction;
	}

	public String getTime() {
		return time;
	}

	public int getLocType() {
		return locType;
	}

	public String getCity() {
		return city;
	}

	public String getAddrStr() {
		return address;
	}
}
