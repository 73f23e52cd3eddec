/*
 * Base class for drive-screen tests. JUnit runs a superclass's @Before methods first, so the test
 * server is already running when this adds a user. It grants location and Bluetooth permissions,
 * adds a compass sensor, registers the speech package and resets the camera database before each
 * test.
 */
package com.normevan.edog;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.normevan.edog.install.XunfeiTtsHelper;
import com.normevan.edog.sync.YouBiteDao;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;

/**
 * The device as the drive screen needs it: location and Bluetooth granted, a compass sensor, the
 * speech service installed, a signed-in user and the camera database open (as the splash leaves it).
 */
public abstract class DriveTestSupport extends ServerTestSupport {

	protected Application app;

	@Before
	public void prepareDevice() throws Exception {
		app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_CONNECT,
				Manifest.permission.BLUETOOTH_SCAN);
		shadowOf((SensorManager) app.getSystemService(Application.SENSOR_SERVICE))
				.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
		PackageInfo speech = new PackageInfo();
		speech.packageName = XunfeiTtsHelper.PACKAGE;
		// Registering a package with this name makes the speech service look installed.
		shadowOf(app.getPackageManager()).installPackage(speech);
		// Stores the new user's id on the application singleton as the signed-in user.
		BaseApplication.getInstance().userId = server.addUser("13800000009", "secret").id;
		freshDatabase();
		// getInstance opens the database again after freshDatabase has deleted it, and the
		// listener is set to null.
		YouBiteDao.getInstance(app).setListener(null);
	}
}
