package com.normevan.edog.control.provider;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Map;

// Carries the generic map type for Gson deserialization of plate data.
class CarPlateTypeToken extends
TypeToken<Map<String, ArrayList<CarPlateNumManager.CityBean>>> {
	final CarPlateNumManager outer;

	/**
	 * The Map-of-lists type is fixed by the class declaration. The manager argument does not
	 * affect it.
	 */
	CarPlateTypeToken(CarPlateNumManager manager) {
		outer = manager;
	}
}
