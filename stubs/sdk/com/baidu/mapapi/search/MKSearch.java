package com.baidu.mapapi.search;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.BMapManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Stand-in for the Baidu map SDK's place search (a map service, not rebuilt here): it searches the
 * small place list in pois.json for names or addresses holding the keyword, within the city, and
 * answers on the main thread; error 100 when nothing matches.
 */
public class MKSearch {

	/** The error of a search that found nothing. */
	public static final int E_RESULT_NOT_FOUND = 100;

	private MKSearchListener listener;

	public boolean init(BMapManager manager, MKSearchListener listener) {
		this.listener = listener;
		return true;
	}

	public int poiSearchInCity(String city, final String key) {
		final ArrayList<MKPoiInfo> found = new ArrayList<MKPoiInfo>();
		try (InputStream in = MKSearch.class.getResourceAsStream("pois.json")) {
			JSONArray places = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			for (int i = 0; i < places.length(); i++) {
				JSONObject place = places.getJSONObject(i);
				String name = place.getString("name");
				String address = place.getString("address");
				if (sameCity(city, place.getString("city")) && (name.contains(key) || address.contains(key))) {
					MKPoiInfo poi = new MKPoiInfo();
					poi.name = name;
					poi.address = address;
					poi.city = place.getString("city");
					poi.pt = new GeoPoint((int) (place.getDouble("lat") * 1E6), (int) (place.getDouble("lon") * 1E6));
					found.add(poi);
				}
			}
		} catch (IOException | JSONException e) {
			throw new IllegalStateException(e);
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onGetPoiResult(found.isEmpty() ? null : new MKPoiResult(found), 0,
						found.isEmpty() ? E_RESULT_NOT_FOUND : 0);
			}
		});
		return 0;
	}

	private static boolean sameCity(String asked, String city) {
		return asked != null && asked.replace("市", "").equals(city.replace("市", ""));
	}

	public void destory() {
		listener = null;
	}
}
