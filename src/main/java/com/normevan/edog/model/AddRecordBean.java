/*
 * Holds an integer Score and a map from string keys to lists of AddDataInfo records, besides the
 * succ, msg and reason inherited from NetResponseBean.
 */
package com.normevan.edog.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class AddRecordBean extends NetResponseBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public int Score;
	public HashMap<String,ArrayList<AddDataInfo>> data;
	/**
	 * Replaces the parent's output, so succ, msg and reason are not printed. The map prints
	 * through HashMap.toString, and AddDataInfo has no toString, so its entries show default
	 * object identities.
	 */
	@Override
	public String toString() {
		 
		return " Score="+Score+" data="+data;
	}

	/**
	 * Every value is kept as a String, including coordinates, speed and time, so callers must
	 * parse numbers themselves.
	 */
	public static class AddDataInfo implements Serializable  {

		private static final long serialVersionUID = 1L;
		
		public  String begin_angle;
		public  String detaitype;
		public  String diff_latitude;
		public  String diff_longitude;
		public  String direction;
		public  String end_angle;
		public  String id;
		public  String ispass;
		public  String latitude;
		public  String longitude;
		public  String name;
		public  String speed;
		public  String time;
		public  String type;
		public  String type2;
		public  String u_id;
		
	}
	
}
