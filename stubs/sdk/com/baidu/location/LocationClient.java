package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the Baidu location SDK's client (a device service, not rebuilt here). It reports
 * the latest fix of Android's own GPS provider to its listeners on the main thread: every scan span
 * while started, and once on requestLocation; never inside start(). The city and address of a fix
 * are those of the nearest centre in cities.json.
 */
public class LocationClient {

	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	private final Runnable scan = new Runnable() {
		@Override
		public void run() {
			report();
			if (started && option.scanSpan > 0) {
				handler.postDelayed(this, option.scanSpan);
			}
		}
	};

	public LocationClient(Context context) {
		this.context = context.getApplicationContext();
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		if (!started) {
			started = true;
			handler.post(scan);
		}
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(scan);
	}

	/**
	 * Always returns 0 and reports even when not started, unlike the SDK, whose nonzero codes mark
	 * a client not started or requests too frequent.
	 */
	public int requestLocation() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				report();
			}
		});
		return 0;
	}

	private void report() {
		Location fix;
		try {
			fix = ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
					.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		} catch (SecurityException e) {
			fix = null;
		}
		// With no GPS fix, or no location permission, this stub calls no listener; the SDK still
		// delivers a location whose type code marks the failure.
		if (fix == null) {
			return;
		}
		BDLocation location = new BDLocation();
		location.latitude = fix.getLatitude();
		location.longitude = fix.getLongitude();
		location.radius = fix.getAccuracy();
		location.speed = fix.getSpeed() * 3.6f;
		location.direction = fix.getBearing();
		location.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(fix.getTime()));
		location.locType = BDLocation.TypeGpsLocation;
		placeNearest(location);
		for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
			listener.onReceiveLocation(location);
		}
	}

	/** Sets the city and address of the centre nearest to the fix. */
	private static void placeNearest(BDLocation location) {
		try (InputStream in = LocationClient.class.getResourceAsStream("cities.json")) {
			JSONArray cities = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			double nearest = Double.MAX_VALUE;
			for (int i = 0; i < cities.length(); i++) {
				JSONObject city = cities.getJSONObject(i);
				double dLat = city.getDouble("lat") - location.latitude;
				double dLon = city.getDouble("lon") - location.longitude;
				if (dLat * dLat + dLon * dLon < nearest) {
					nearest = dLat * dLat + dLon * dLon;
					location.city = city.getString("city");
					location.address = city.getString("address");
				}
			}
		} catch (IOException | JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
