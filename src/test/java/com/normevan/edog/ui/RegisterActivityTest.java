/*
 * Covers the registration screen: the phone check and the send-code button's one-minute lockout,
 * and rejections for mismatched passwords and a wrong code. It then completes a registration with
 * a province and city picked from dialog lists, checks the offline failures, and opens the
 * agreement link. Each test gets a freshly set-up RegisterActivity, and codes and users are read
 * back from the test server.
 */
package com.normevan.edog.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.ListView;

import com.normevan.edog.R;
import com.normevan.edog.ServerTestSupport;
import com.normevan.edog.server.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest extends ServerTestSupport {

	private static final String PHONE = "13800000001";

	private RegisterActivity activity;

	@Before
	public void open() {
		// Set up anew before each test, so no test inherits another's typed fields or timers.
		activity = Robolectric.setupActivity(RegisterActivity.class);
	}

	private void type(int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** Opens the picker behind the view and picks the item at the position. */
	private void pick(int pickerId, int position) {
		activity.findViewById(pickerId).performClick();
		// Idling lets the fragment transaction run, so the dialog exists before it is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		// The picker is a support DialogFragment added under the tag base_dialog; if it is
		// missing, getView throws here.
		DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("base_dialog");
		ListView list = (ListView) dialog.getView().findViewById(R.id.listview);
		// The position is passed as both position and id, and idling again applies the choice to
		// the screen.
		list.performItemClick(null, position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void verifyCodeIsSentAndTheButtonWaitsAMinute() throws Exception {
		// A seven-digit number fails the phone check and gives a toast at once, without a code
		// being sent.
		type(R.id.edit_phone, "1380000");
		activity.findViewById(R.id.button_send_code).performClick();
		assertEquals(activity.getString(R.string.please_input_right_phone_number), ShadowToast.getTextOfLatestToast());

		type(R.id.edit_phone, PHONE);
		activity.findViewById(R.id.button_send_code).performClick();
		waitFor(() -> server.codes.containsKey(PHONE));
		assertEquals(1, server.codes.size());
		assertFalse(activity.sendCodeButton.isEnabled());
		// After 59 s of looper time the button is still disabled, and one more second enables it,
		// so the lockout lasts 60 s.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
		assertFalse(activity.sendCodeButton.isEnabled());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(activity.sendCodeButton.isEnabled());
	}

	@Test
	public void registersWithProvinceAndCity() throws Exception {
		type(R.id.edit_phone, PHONE);
		activity.findViewById(R.id.button_send_code).performClick();
		waitFor(() -> server.codes.containsKey(PHONE));
		type(R.id.edit_password, "secret1");
		type(R.id.edit_confirm, "secret2");
		activity.findViewById(R.id.button_register).performClick();
		// Mismatched passwords are rejected synchronously, before any code check.
		assertEquals(activity.getString(R.string.password_not_equal), ShadowToast.getTextOfLatestToast());

		type(R.id.edit_confirm, "secret1");
		// Prefixing x makes the code wrong while keeping it non-empty.
		type(R.id.edit_code, "x" + server.codes.get(PHONE));
		activity.findViewById(R.id.button_register).performClick();
		waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		// A rejected code creates no user on the server.
		assertNull(server.userByTel(PHONE));

		// Province position 2 and city position 1 end up as ids 3 and 302 on the server.
		pick(R.id.province_layout, 2);
		pick(R.id.city_layout, 1);
		assertEquals("深圳市", ((android.widget.TextView) activity.findViewById(R.id.txt_city)).getText().toString());
		type(R.id.edit_code, server.codes.get(PHONE));
		activity.findViewById(R.id.button_register).performClick();
		waitFor(activity::isFinishing);
		ApiServer.User user = server.userByTel(PHONE);
		assertEquals("secret1", user.password);
		assertEquals("3", user.provinceId);
		assertEquals("302", user.cityId);
	}

	@Test
	public void withoutANetworkTheCodeAndTheRegistrationFailAndSaySo() throws Exception {
		offline();
		type(R.id.edit_phone, PHONE);
		activity.findViewById(R.id.button_send_code).performClick();
		// The toast is reset so that the second check cannot pass on the first failure's toast.
		assertFailed(activity, "网络异常");
		ShadowToast.reset();
		type(R.id.edit_password, "secret1");
		type(R.id.edit_confirm, "secret1");
		activity.findViewById(R.id.button_register).performClick();
		assertFailed(activity, "网络异常");
	}

	@Test
	public void opensTheUserAgreement() {
		activity.findViewById(R.id.register_tv_protocol).performClick();
		// The agreement link only starts ProtocolActivity.
		assertEquals(ProtocolActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
