/*
 * Walks the app from its launcher activity through every activity it starts, building each one
 * with Robolectric, until no further activity is started. It then prints the last screen's texts
 * and checks that this screen is the login screen. print recurses through the view tree, showing
 * edit-text hints in brackets and any non-empty texts.
 */
package com.normevan.edog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.normevan.edog.install.XunfeiTtsHelper;
import com.normevan.edog.net.ApiClient;
import com.normevan.edog.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The README's start: the app under Robolectric, against the server stand-in, from the manifest's
 * launcher on; prints the screen it reaches and its texts. Its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

	@Test
	public void start() throws Exception {
		ApiServer server = new ApiServer();
		ApiClient.serverAddress = server.address();
		Application app = RuntimeEnvironment.getApplication();
		// The speech service is a program of its own: Robolectric's package manager holds it.
		PackageInfo speech = new PackageInfo();
		speech.packageName = XunfeiTtsHelper.PACKAGE;
		shadowOf(app.getPackageManager()).installPackage(speech);

		// The launch intent names the manifest's launcher activity, whose class is then loaded by
		// name.
		Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity screen = null;
		while (next != null) {
			screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class),
					next).setup().get();
			// Three seconds of looper time let delayed posts run before the test looks for a
			// started activity.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
			// getNextStartedActivity removes the intent it returns, so each started activity is
			// built only once; null ends the loop.
			next = shadowOf(app).getNextStartedActivity();
		}
		System.out.println("Screen: " + screen.getClass().getSimpleName());
		print(screen.getWindow().getDecorView());
		// The server is stopped before the assertion so a failed check does not leave it running.
		server.stop();
		assertEquals("LoginActivity", screen.getClass().getSimpleName());
	}

	private static void print(View view) {
		// EditText is checked first because it is also a TextView; its hint is printed instead of
		// its text.
		if (view instanceof EditText) {
			System.out.println("  [" + ((EditText) view).getHint() + "]");
		} else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
