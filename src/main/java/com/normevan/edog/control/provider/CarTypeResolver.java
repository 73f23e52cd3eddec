/*
 * Maps car model names onto the seven type labels in carTypes. buildAliasMap pairs each row of
 * carTypeAliases with the carTypes entry at the same index, so both arrays must keep the same
 * length and order. classify instead decides by case-insensitive prefix.
 */
package com.normevan.edog.control.provider;

import java.util.HashMap;

public class CarTypeResolver {

	private static CarTypeResolver instance;
	public static final String[] carTypes = new String[] { "X", "K", "KA",
			"KU", "LA", "火花", "LINK" };
	public static final String[][] carTypeAliases = {
			new String[] { "X3", "X2", "X1", "X3X3", "X2X2", "X1X1" },
			new String[] { "K3", "K2", "K1", "K3K3", "K2K2", "K1K1" },
			new String[] { "Ka3", "Ka2", "Ka1", "Ka3Ka3", "Ka2Ka2", "Ka1Ka1" },
			new String[] { "KU3", "KU2", "KU1", "KU3KU3", "KU2KU2", "KU1KU1" },
			new String[] { "La", "LaLa" }, new String[] { "KF", "KFKF" },
			new String[] { "CON", "CONCON" }, };

	private HashMap<String, String> aliasMap;

	private CarTypeResolver() {
		buildAliasMap();
	}

	private void buildAliasMap() {
		aliasMap = new HashMap<>();
		for (int i = 0; i < carTypeAliases.length; i++) {
			for (int j = 0; j < carTypeAliases[i].length; j++) {
				// For example, row 5 maps "KF" and "KFKF" to "火花".
				aliasMap.put(carTypeAliases[i][j], carTypes[i]);
			}
		}
	}

	public static CarTypeResolver getInstance() {
		if (instance == null) {
			instance = new CarTypeResolver();
		}
		return instance;
	}

	public String classify(String carTypeName) {
		if (carTypeName.toUpperCase().startsWith("X")) {
			return "X";
		} else if (carTypeName.toUpperCase().startsWith("KA")) {
			return "KA";
		} else if (carTypeName.toUpperCase().startsWith("KU")) {
			return "KU";
		} else if (carTypeName.toUpperCase().startsWith("KF")) {
			return "火花";
		} else if (carTypeName.toUpperCase().startsWith("K")) {
			return "K";
		} else if (carTypeName.toUpperCase().startsWith("LA")) {
			return "LA";
		} else {
			return "LINK";
		}
	}
}
