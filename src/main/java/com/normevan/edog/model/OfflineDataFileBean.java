/*
 * Turns JSON text whose "data" array holds point records into OfflineDataFileItem objects, keeping
 * each value as a String. parse builds the list locally and attaches it only after every element
 * has been read. Any JSON error leaves data null, and toString then fails. deleteid is declared
 * but not filled by parse.
 */
package com.normevan.edog.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfflineDataFileBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private static final boolean DEBUG = false;

	public ArrayList<OfflineDataFileItem> data;
	public ArrayList<Integer> deleteid;

	/**
	 * Returns a bean on every path and never null. For example, {"data":[]} yields an empty data
	 * list, while {} or text that is not JSON yields a bean whose data stays null after the stack
	 * trace is printed.
	 */
	public static OfflineDataFileBean parse(String json) {
		OfflineDataFileBean bean = new OfflineDataFileBean();
		ArrayList<OfflineDataFileItem> beans = new ArrayList<OfflineDataFileItem>();
		try {
			// Throws JSONException if the key is missing or is not an array, which skips straight
			// to the catch.
			JSONArray array = new JSONObject(json).getJSONArray("data");
			JSONObject object = null;
			OfflineDataFileItem daItem = null;
			for (int i = 0; i < array.length(); i++) {
				object = array.getJSONObject(i);
				daItem = new OfflineDataFileItem();
				// All eleven keys are required in every element; a missing key in any one element
				// aborts the whole parse, not just that element.
				daItem.id = object.getString("id");
				daItem.begin_latitude = object.getString("begin_latitude");
				daItem.begin_longitude = object.getString("begin_longitude");
				daItem.diff_latitude = object.getString("diff_latitude");
				daItem.diff_longitude = object.getString("diff_longitude");
				daItem.type = object.getString("type");
				daItem.rate_limiting = object.getString("rate_limiting");
				daItem.end_angle = object.getString("end_angle");
				daItem.begin_angle = object.getString("begin_angle");
				daItem.status = object.getString("status");
				daItem.version = object.getString("version");
				beans.add(daItem);
			}
			// The list is published only after the loop, so a failure midway discards the items
			// already read instead of returning a partial list.
			bean.data = beans;
			return bean;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Reached only after an exception, with data still null.
		return bean;
	}

	/**
	 * Throws NullPointerException for a bean returned from a failed parse.
	 */
	@Override
	public String toString() {
		return data.toString();
	}

	public static class OfflineDataFileItem implements Serializable {

		private static final long serialVersionUID = 1L;
		
		public String id;
		public String begin_latitude;// 起始纬度
		public String begin_longitude;// 起始经度
		public String diff_latitude;// 纬度差
		public String diff_longitude;// 经度差
		public String type;// 监控点类型
		public String rate_limiting;// 限制车速
		public String end_angle;// 终点角度
		public String begin_angle;// 起点角度
		public String status;// 0表示删除,1表示添加,2表示更新
		public String version;// 版本号

		@Override
		public String toString() {
			return " id=" + id + " begin_latitude=" + begin_latitude + " begin_longitude="
					+ begin_longitude + " diff_latitude=" + diff_latitude
					+ " diff_longitude=" + diff_longitude + " type=" + type
					+ " rate_limiting=" + rate_limiting + " end_angle=" + end_angle
					+ " begin_angle=" + begin_angle + " status=" + status
					+ " version=" + version;
		}
		
	}
}
