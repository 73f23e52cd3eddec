/*
 * Loads a JSON object of string pairs from the car_name.txt asset, decoded as GBK, into a map
 * once, when the single shared instance is first created. It then exposes the map's values as a
 * list of names. The first Context passed to getInstance is kept for the life of the instance, and
 * later calls ignore their argument.
 */
package com.normevan.edog.control.provider;

import android.content.Context;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Map;

public class CarNameManager {
	private static CarNameManager instance;
	private Context context;
	private Map<String, String> carNames;
	Gson gson = new Gson();

	private CarNameManager(Context context) {
		this.context = context;
		loadData();
	}

	public static CarNameManager getInstance(Context context) {
		if (instance == null) {
			instance = new CarNameManager(context);
		}
		return instance;
	}

	public void loadData() {
		InputStreamReader inputStreamReader = null;
		try {
			InputStream is = context.getResources().getAssets()
					.open("car_name.txt");
			inputStreamReader = new InputStreamReader(is, "gbk");
			BufferedReader reader = new BufferedReader(inputStreamReader);
			String line;
			StringBuffer sb = new StringBuffer();
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
			// The type token subclass carries Map<String, String> past generic erasure so Gson
			// builds a string map. On IOException, carNames stays null.
			carNames = gson.fromJson(sb.toString(),
					new CarNameTypeToken(this).getType());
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

	public ArrayList<String> getNames() {
		ArrayList<String> names = new ArrayList<String>();
		for (String key : carNames.keySet()) {
			names.add(carNames.get(key));
		}
		return names;
	}
}
