/*
 * Response holding succ, msg and a list of records, each a RecordItemBean whose fields are all
 * kept as strings.
 */
package com.normevan.edog.model;

import java.util.List;

public class AddRecordListBean  extends NetResponseBean {

	private static final long serialVersionUID = 1L;
	
	public List<RecordItemBean> data;

	@Override
	public String toString() {
		 
		// For logging; a null data list prints as null.
		return " succ "+succ+" msg "+msg+" data ： "+data;
	}

	/**
	 * Values stay strings, so speed, latitude and longitude must be parsed by whoever reads them.
	 */
	public static class RecordItemBean {

		public String id;
		public String tel;
		public String type;
		public String speed;
		public String detaitype;
		public String latitude;
		public String longitude;
		public String direction;
		public String time;

		/**
		 * Log text only: speed is printed twice and some labels run into the previous value, so
		 * never parse it.
		 */
		public String toString() {
			return "[id : " + id + " tel " + tel + "type : " + type+" speed "+speed+"detaitype : " + detaitype+" speed "+speed
					 + "latitude : " + latitude + " longitude " + longitude + " direction "
					+ direction + " AddTime " + time + "]";
		}

	}
	
}
