/*
 * Starts Baidu location on create. At the first fix that has a city, it looks up the city's id in
 * the city database, asks the server for that city's weather and queues a spoken description
 * through TtsManager. greeted makes this happen once per service life. onDestroy stops locating,
 * drops the callback and closes the database.
 */
package com.normevan.edog.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.android.volley.Response;
import com.baidu.location.BDLocation;
import com.normevan.edog.control.location.LocationCallback;
import com.normevan.edog.control.location.BaiduLocationManager;
import com.normevan.edog.control.tts.TtsManager;
import com.normevan.edog.control.weather.WeatherUtils;
import com.normevan.edog.model.WeatherBean;
import com.normevan.edog.net.ApiClient;
import com.normevan.edog.sync.CityDatabase;

/**
 * The spoken weather greeting: at the first fix, the city's weather is fetched and spoken once.
 */
public class BaiduLocAndWeatherService extends Service {

	private CityDatabase cityDatabase;
	private boolean greeted;

	private final LocationCallback callback = new LocationCallback() {
		@Override
		public void onLocation(final BDLocation location, boolean hasFix) {
			// Fixes without a city are skipped, and a later fix may still greet.
			if (!hasFix || greeted || location.getCity() == null) {
				return;
			}
			// Set before the fetch starts, so a failed request is not retried.
			greeted = true;
			// The city lookup may wait for the city database's copy, so it runs off the main thread.
			new Thread() {
				@Override
				public void run() {
					String cityId = cityDatabase.queryCityId(location.getCity());
					// The error listener is null, so a failed request speaks nothing.
					ApiClient.getInstance(BaiduLocAndWeatherService.this).getWeather(cityId,
							new Response.Listener<WeatherBean>() {
								@Override
								public void onResponse(WeatherBean weather) {
									TtsManager.getInstance(getApplicationContext())
											.enqueue(WeatherUtils.describeWeather(location.getAddrStr(), weather));
								}
							}, null);
				}
			}.start();
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		cityDatabase = new CityDatabase(this);
		cityDatabase.init();
		BaiduLocationManager locations = BaiduLocationManager.getInstance();
		locations.setCallback(callback);
		// start must come before startLocating, since it creates the client that startLocating
		// starts.
		locations.start(this);
		locations.startLocating();
	}

	@Override
	public void onDestroy() {
		BaiduLocationManager.getInstance().stopLocating();
		BaiduLocationManager.getInstance().setCallback(null);
		cityDatabase.close();
		super.onDestroy();
	}
}
