/*
 * Wraps one WeatherInfo holding a city, an integer city id, two temperature strings, a weather
 * text, two image strings and a ptime string. It does not extend NetResponseBean, so it has no
 * succ, msg or reason.
 */
package com.normevan.edog.model;

import java.io.Serializable;

public class WeatherBean implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public WeatherInfo weatherinfo;
	
	/**
	 * Leaves weatherinfo null; toString then prints "weatherinfo { null }" without throwing.
	 */
	public WeatherBean(){}

	public WeatherBean(WeatherInfo weatherinfo) {
		this.weatherinfo = weatherinfo;
	}
	
	
	@Override
	public String toString() {
		return "weatherinfo { "+weatherinfo+" }";
	}

	public static class WeatherInfo implements Serializable {
		
		private static final long serialVersionUID = 1L;
		
		public String city;
		public int cityid;
		public String temp1;
		public String temp2;
		public String weather;
		public String img1;
		public String img2;
		public String ptime;
		
		@Override
		public String toString() {
			// Joins all eight fields with " : " in declaration order; unset strings appear as null
			// and an unset cityid as 0.
			return city+" : "+cityid+" : "+temp1+" : "+temp2+" : "+weather+" : "+img1+" : "+img2+" : "+ptime;
		}
		
	}
	
}
