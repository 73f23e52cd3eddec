package com.normevan.edog.control.provider;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

// Carries the generic map type for Gson deserialization of car names.
class CarNameTypeToken extends TypeToken<Map<String, String>> {
	final CarNameManager outer;

	/**
	 * TypeToken reads its type argument from this subclass declaration, so it must be instantiated
	 * as this subclass.
	 */
	CarNameTypeToken(CarNameManager manager) {
		outer = manager;
	}
}
