package com.normevan.edog.control.location;

/**
 * Holds a global location flag.
 */
public class LocationFlags {
	/**
	 * Sets the flag to true; nothing in this class clears it again.
	 */
	public static void enable() {
		enabled = true;
	}

	private static boolean enabled = false;
}
