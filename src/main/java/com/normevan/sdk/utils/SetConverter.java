/*
 * Turns a set that may be null into a new mutable ArrayList, so callers can index and change the
 * list without touching the set.
 */
package com.normevan.sdk.utils;

import java.util.ArrayList;
import java.util.Set;

public class SetConverter {

	private SetConverter() {
	}

	/**
	 * Copies the set into a new list, in the set's iteration order. A null set gives an empty
	 * list.
	 */
	public static <T> ArrayList<T> toList(Set<T> set) {
		return set == null ? new ArrayList<T>() : new ArrayList<T>(set);
	}
}
