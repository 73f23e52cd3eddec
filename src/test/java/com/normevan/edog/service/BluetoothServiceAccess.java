/*
 * Sits in the service's package so it can reach the service's socket field. It writes ASCII text
 * into the Robolectric socket's input feeder so the service reads it as received data, and flush
 * passes the text on at once.
 */
package com.normevan.edog.service;

import static org.robolectric.Shadows.shadowOf;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Lets a test be the radar detector: what it sends reaches the service's link.
 */
public class BluetoothServiceAccess {

	public static void send(BluetoothService service, String lines) throws IOException {
		shadowOf(service.socket).getInputStreamFeeder().write(lines.getBytes(StandardCharsets.US_ASCII));
		shadowOf(service.socket).getInputStreamFeeder().flush();
	}
}
