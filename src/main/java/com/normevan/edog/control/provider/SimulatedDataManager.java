/*
 * Loads a list of simulated readings (speed, direction, latitude and longitude) from the
 * SimulateData.txt asset when the single shared instance is first created, and hands out the
 * parsed set. Only the first Context passed to getInstance is used, and later arguments are
 * ignored.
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

public class SimulatedDataManager {

	private static SimulatedDataManager instance;
	private Context context;
	private SimulatedDataSet dataSet;

	public static class SimulatedDataSet implements Serializable {
		private static final long serialVersionUID = 1L;
		/**
		 * The field name must match the JSON key, because Gson maps by field name. If the key is
		 * absent from the asset, the list stays null.
		 */
		public ArrayList<SimulatedData> SimulateData;
	}

	public static class SimulatedData implements Serializable {

		private static final long serialVersionUID = 1L;
		public float speed;
		public float direction;
		public float latitude;
		public float longitude;

		/**
		 * Gson can build instances through this no-argument constructor.
		 */
		public SimulatedData() {
		}

		@Override
		public String toString() {
			return "[speed=" + speed + ",dir=" + direction + ",la=" + latitude
					+ ",lo=" + longitude + "]";
		}

	}

	private SimulatedDataManager(Context context) {
		this.context = context;
		loadData();
	}

	public static SimulatedDataManager getInstance(Context context) {
		if (instance == null)
			instance = new SimulatedDataManager(context);
		return instance;
	}

	/**
	 * Lines are joined with no separator. If IOException occurs, dataSet stays null.
	 */
	private void loadData() {
		InputStreamReader inputStreamReader = null;
		try {
			InputStream is = null;
			is = context.getResources().getAssets().open("SimulateData.txt");
			inputStreamReader = new InputStreamReader(is, "gbk");
			BufferedReader reader = new BufferedReader(inputStreamReader);
			String line;
			StringBuffer sb = new StringBuffer();
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
			// Gson fills SimulatedDataSet by reflection, and readings keep the order of the
			// asset's array.
			dataSet = new Gson().fromJson(sb.toString(),
					SimulatedDataSet.class);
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

	/**
	 * Returns the shared object itself, not a copy, and null if loading failed.
	 */
	public SimulatedDataSet getDataSet() {
		return dataSet;
	}

}
