/*
 * Inherits all its behaviour from NetworkErrorListener, bound to the car details screen.
 */
package com.normevan.edog.ui;

/**
 * A car change that did not reach the server.
 */
class CarDetailsErrorListener extends NetworkErrorListener {

	CarDetailsErrorListener(CarDetailsActivity activity) {
		super(activity);
	}
}
