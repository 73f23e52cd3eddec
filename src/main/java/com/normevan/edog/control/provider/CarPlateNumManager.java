/*
 * Reads the carPlateNum.txt asset, decoded as GBK, into a map from a province key to its list of
 * city records, once, when the shared instance is built. getProvinces lists the keys, getCities
 * returns one key's records, and getCityNames takes each record's city field in list order. Only
 * the first Context given to getInstance is used.
 */
package com.normevan.edog.control.provider;

import android.content.Context;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public class CarPlateNumManager {
	private static CarPlateNumManager instance;
	private Context context;
	private Map<String, ArrayList<CityBean>> cityMap;
	Gson gson = new Gson();

	private CarPlateNumManager(Context context) {
		this.context = context;
		loadData();
	}

	public static CarPlateNumManager getInstance(Context context) {
		if (instance == null) {
			instance = new CarPlateNumManager(context);
		}
		return instance;
	}

	/**
	 * Returns null for a key that is absent from the map.
	 */
	public ArrayList<CityBean> getCities(String provinceCode) {
		return cityMap.get(provinceCode);
	}

	public void loadData() {
		InputStreamReader inputStreamReader = null;
		try {
			InputStream is = context.getResources().getAssets()
					.open("carPlateNum.txt");
			inputStreamReader = new InputStreamReader(is, "gbk");
			BufferedReader reader = new BufferedReader(inputStreamReader);
			String line;
			StringBuffer sb = new StringBuffer();
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
			// Lines are appended without separators, so the JSON must not depend on line breaks.
			// CarPlateTypeToken keeps the list's element type, so entries become CityBean objects.
			cityMap = gson.fromJson(sb.toString(),
					new CarPlateTypeToken(this).getType());
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (inputStreamReader != null)
				try {
					inputStreamReader.close();
				} catch (IOException e) {
				}
		}
	}

	public ArrayList<String> getCityNames(String provinceCode) {
		ArrayList<String> cities = new ArrayList<String>();
		ArrayList<CityBean> beans = cityMap.get(provinceCode);
		for (int i = 0; i < beans.size(); i++) {
			cities.add(beans.get(i).city);
		}
		return cities;
	}

	/**
	 * Returns the map's own key set view, so removals made through it also change cityMap.
	 */
	public Set<String> getProvinces() {
		return cityMap.keySet();
	}

	public static class CityBean implements Serializable {
		private static final long serialVersionUID = 1L;
		public String code;
		public String city;
		public String province;
		public String Pcode;

		@Override
		public String toString() {
			return " code=" + code + " city=" + city + " province="
					+ province + " Pcode=" + Pcode;
		}
	}

}
