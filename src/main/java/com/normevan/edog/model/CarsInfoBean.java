/*
 * Response with a list of car records, each keeping ids, province, city, type, plate, frame,
 * engine and registration numbers, time and address as strings.
 */
package com.normevan.edog.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CarsInfoBean extends NetResponseBean {
	private static final long serialVersionUID = 1L;
	/**
	 * Null until set, and the outer class inherits NetResponseBean's toString, so the list never
	 * appears in that output.
	 */
	public ArrayList<CarInfo> data;

	public static class CarInfo implements Serializable {
		private static final long serialVersionUID = 1L;

		public String id;
		public String u_id;
		public String province;
		public String city;
		public String car_type;
		public String car_endnum;
		public String car_num;
		public String car_tframenum;
		public String time;
		public String car_engineno;
		public String car_registno;
		public String address;
		
		/**
		 * Prints all twelve fields separated by spaces; unset fields print as null.
		 */
		@Override
		public String toString() {
			return " id="+id+" u_id="+u_id+" province="+province+" city="+city
					+" car_type="+car_type+" car_endnum="+car_endnum+" car_num="+car_num+" car_tframenum="+car_tframenum
					+" time="+time+" car_engineno="+car_engineno+" car_registno="+car_registno+" address="+address;
		}
		
	}
	
}
