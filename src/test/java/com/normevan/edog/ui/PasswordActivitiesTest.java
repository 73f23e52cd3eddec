/*
 * Drives the password screens against the test server of ServerTestSupport. In the three-step
 * recovery, step one checks the phone and the server's code, then passes the phone to step two in
 * an intent extra. The change screen is tried with a mismatched confirmation, then a wrong old
 * password, then the right one, and finally offline. Both tests seed a user whose password is
 * "old" and read the result back from the server's user record.
 */
package com.normevan.edog.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.normevan.edog.BaseApplication;
import com.normevan.edog.R;
import com.normevan.edog.ServerTestSupport;
import com.normevan.edog.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Recovering a forgotten password in three steps, and changing the password.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordActivitiesTest extends ServerTestSupport {

	private static final String PHONE = "13800000002";

	/**
	 * Sets the text directly, without key events; the id must name an EditText on that activity or
	 * the cast fails.
	 */
	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** Waits for the activity to start the next screen, and returns its intent. */
	private static Intent nextScreen(Activity activity, Class<?> expected) throws Exception {
		// Finishing is taken as the sign that the screen has moved on, so the recorded intent is
		// read only after it.
		waitFor(activity::isFinishing);
		Intent next = shadowOf(activity).getNextStartedActivity();
		// Class names are compared, so a wrong next screen fails here rather than later when the
		// intent is reused.
		assertEquals(expected.getName(), next.getComponent().getClassName());
		return next;
	}

	@Test
	public void recoversAForgottenPassword() throws Exception {
		ApiServer.User user = server.addUser(PHONE, "old");
		PasswordRetake1Activity step1 = Robolectric.setupActivity(PasswordRetake1Activity.class);
		type(step1, R.id.edit_phone, PHONE);
		step1.findViewById(R.id.button_send_code).performClick();
		// The code is read from the server's record for the phone, so the test waits until the
		// send request has put it there.
		waitFor(() -> server.codes.containsKey(PHONE));
		type(step1, R.id.edit_code, server.codes.get(PHONE));
		step1.findViewById(R.id.button_next).performClick();
		Intent toStep2 = nextScreen(step1, PasswordRetake2Activity.class);
		// Step two is built from this same intent below, so the phone must travel under the key
		// tel_string_extra.
		assertEquals(PHONE, toStep2.getStringExtra("tel_string_extra"));

		PasswordRetake2Activity step2 = Robolectric.buildActivity(PasswordRetake2Activity.class, toStep2).setup().get();
		type(step2, R.id.edit_password, "new");
		type(step2, R.id.edit_confirm, "new");
		step2.findViewById(R.id.button_next).performClick();
		nextScreen(step2, PasswordRetake3Activity.class);
		// The new password is checked on the server's user record, not on the screen.
		assertEquals("new", user.password);
	}

	@Test
	public void changesThePasswordOfTheSignedInUser() throws Exception {
		ApiServer.User user = server.addUser(PHONE, "old");
		BaseApplication.getInstance().userId = user.id;
		ChangePwdActivity activity = Robolectric.setupActivity(ChangePwdActivity.class);
		type(activity, R.id.et_old_pwd, "wrong");
		type(activity, R.id.et_new_pwd, "new");
		type(activity, R.id.et_confirm_pwd, "other");
		activity.findViewById(R.id.action_save).performClick();
		// A mismatched confirmation is caught synchronously: the toast is already there when the
		// click returns.
		assertEquals(activity.getString(R.string.pwd_2nd_dismatch), ShadowToast.getTextOfLatestToast());

		type(activity, R.id.et_confirm_pwd, "new");
		activity.findViewById(R.id.action_save).performClick();
		// With matching new passwords but a wrong old one, the test waits for the literal toast
		// and the screen stays open.
		waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(activity.isFinishing());

		type(activity, R.id.et_old_pwd, "old");
		activity.findViewById(R.id.action_save).performClick();
		waitFor(activity::isFinishing);
		assertEquals("new", user.password);

		// After offline(), a fresh change screen must fail with the network_exception string.
		offline();
		ChangePwdActivity again = Robolectric.setupActivity(ChangePwdActivity.class);
		type(again, R.id.et_old_pwd, "new");
		type(again, R.id.et_new_pwd, "newer");
		type(again, R.id.et_confirm_pwd, "newer");
		again.findViewById(R.id.action_save).performClick();
		assertFailed(again, again.getString(R.string.network_exception));
	}
}
