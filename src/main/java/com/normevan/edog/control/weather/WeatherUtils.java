/*
 * Builds the weather.com.cn city info URL for a city code and turns a WeatherBean into a Chinese
 * sentence. When debugEnabled is set, each URL is logged.
 */
package com.normevan.edog.control.weather;

import android.util.Log;

import com.normevan.edog.model.WeatherBean;
import com.normevan.sdk.log.Logger;

public class WeatherUtils {

	private static String TAG = "WeatherUtils";
	private static boolean debugEnabled = true;

	public static String buildUrl(String city_code) {
		String url = "http://www.weather.com.cn/data/cityinfo/" + city_code
				+ ".html";
		if (debugEnabled) {
			Logger.info(TAG, url);
		}
		return url;
	}

	public static String describeWeather(String position, WeatherBean w) {
		String msg = "您现在的位置是" + position;

		msg = msg + "，天气" + w.weatherinfo.weather;
		// Each "-" becomes "零下" and "℃" becomes "摄氏度", so "-3℃" reads as "零下3摄氏度".
		msg = msg
				+ "，温度"
				+ w.weatherinfo.temp1.replaceAll("-", "零下").replace("℃", "摄氏度");
		msg = msg
				+ "到"
				+ w.weatherinfo.temp2.replaceAll("-", "零下").replace("℃", "摄氏度");
		msg = msg + "，祝旅途平安！";
		Log.i("WeatherUtils", msg);
		return msg;
	}
}
