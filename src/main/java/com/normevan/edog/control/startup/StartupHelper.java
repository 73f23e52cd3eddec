/*
 * Startup hook that turns on the global LocationFlags flag.
 */
package com.normevan.edog.control.startup;

import com.normevan.edog.control.location.LocationFlags;

public class StartupHelper {
	public static void enableLocationFlags() {
		LocationFlags.enable();
	}
}
