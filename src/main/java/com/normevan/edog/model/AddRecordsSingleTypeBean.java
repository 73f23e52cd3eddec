/*
 * Holds a list of location samples, each keeping latitude, longitude, speed and direction as
 * strings. It does not extend NetResponseBean, so it has no succ, msg or reason.
 */
package com.normevan.edog.model;

import java.io.Serializable;
import java.util.List;

public class AddRecordsSingleTypeBean implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * The field shares its name with the nested type. Java keeps field names and type names in
	 * separate namespaces, so both still resolve.
	 */
	public List<LocationInfo> LocationInfo;
	/**
	 * Throws NullPointerException when the list is null.
	 */
	@Override
	public String toString() {
		return LocationInfo.toString();
	}

	public static class LocationInfo   implements Serializable{
		private static final long serialVersionUID = 1L;
		public String Latitude;
		public String Lontitude;
		public String Speed;
		public String Direction;
		
		
		@Override
		public String toString() {
			return "Latitude = "+Latitude+",Lontitude = "+Lontitude+",Speed = "+Speed+",Direction = "+Direction;
		}
		
		
	}
	
}
