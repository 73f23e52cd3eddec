/*
 * A province with its id and its list of cities, each a CityBean; both are Serializable, so they
 * can be put in an Intent or a Bundle.
 */
package com.normevan.edog.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A province and its cities, as the register screen's pickers show them.
 */
public class ProvincesBean implements Serializable {

	private static final long serialVersionUID = 1L;

	public int id;

	public String provinces;

	public ArrayList<CityBean> list;

	/** The list dialog shows each item by its toString. */
	public String toString() {
		return provinces;
	}

	public static class CityBean implements Serializable {

		private static final long serialVersionUID = 1L;

		public int id;

		public String city;

		public String toString() {
			return city;
		}
	}
}
