/*
 * Covers the account screen and the screens it leads to, against the test API server. Before each
 * test a phone user is registered and made current with a phone login type. Tests then switch the
 * login type on the application singleton to see how the screen treats QQ and Weibo accounts.
 * openMine waits for bindingInfo, filled when the account reply arrives; tests expecting a reload
 * clear it first so the wait means something. Effects on the server are checked on the
 * ApiServer.User records directly.
 */
package com.normevan.edog.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.normevan.edog.BaseApplication;
import com.normevan.edog.BaseApplication.LoginType;
import com.normevan.edog.R;
import com.normevan.edog.ServerTestSupport;
import com.normevan.edog.server.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The account screen, its nickname and car setting, and phone, QQ and Weibo binding.
 */
@RunWith(RobolectricTestRunner.class)
public class MineActivityTest extends ServerTestSupport {

	/**
	 * The phone number of the account signed in before each test.
	 */
	private static final String PHONE = "13800000003";

	private ApiServer.User user;

	@Before
	public void signIn() {
		user = server.addUser(PHONE, "secret");
		BaseApplication.getInstance().userId = user.id;
		BaseApplication.getInstance().loginType = LoginType.TEL;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Returns only after bindingInfo is set, so every field checked afterwards has come from the
	 * server.
	 */
	private static MineActivity openMine() throws Exception {
		MineActivity mine = Robolectric.setupActivity(MineActivity.class);
		waitFor(() -> mine.bindingInfo != null);
		return mine;
	}

	private static void assertToast(Activity activity, int resId) {
		assertEquals(activity.getString(resId), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void showsTheAccountOfTheSignedInUser() throws Exception {
		// Fields set on the server record before the screen opens are what it shows: a total of
		// 120 appears as 积分：120, and photoid chooses the avatar.
		user.total = 120;
		user.nickname = "老王";
		user.photoid = 2;
		user.qq = "qq-openid";
		MineActivity mine = openMine();
		assertEquals(user.id, text(mine, R.id.text_user_account));
		assertEquals("积分：120", text(mine, R.id.text_level));
		assertEquals("老王", text(mine, R.id.text_nickname));
		// Only a QQ id is set, so QQ reads bound while phone and Weibo read unbound, even for this
		// phone-registered account; the password row reads changeable under a phone login.
		assertEquals("未绑定", text(mine, R.id.text_phone_bind_status));
		assertEquals("已绑定", text(mine, R.id.text_qq_bind_status));
		assertEquals("未绑定", text(mine, R.id.text_weibo_bind_status));
		assertEquals("可修改", text(mine, R.id.text_pwd_status));
		assertNotNull(mine.avatarView.getDrawable());
	}

	@Test
	public void changesNicknameAndCar() throws Exception {
		MineActivity mine = openMine();
		mine.findViewById(R.id.layout_car_setting).performClick();
		Intent toSetting = shadowOf(mine).getNextStartedActivity();
		assertEquals(MineSettingActivity.class.getName(), toSetting.getComponent().getClassName());

		MineSettingActivity setting = Robolectric.buildActivity(MineSettingActivity.class, toSetting).setup().get();
		((EditText) setting.findViewById(R.id.edit_header_input)).setText("小李");
		((ListView) setting.findViewById(R.id.list_setting)).setItemChecked(3, true);
		setting.findViewById(R.id.layout_save).performClick();
		waitFor(setting::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
		assertEquals(3, user.photoid);

		// Clearing bindingInfo before returning the result makes the wait below depend on the
		// reload the result triggers.
		mine.bindingInfo = null;
		shadowOf(mine).receiveResult(toSetting, Activity.RESULT_OK, null);
		waitFor(() -> mine.bindingInfo != null);
		assertEquals("小李", text(mine, R.id.text_nickname));
	}

	@Test
	public void bindsAPhoneToAQqAccount() throws Exception {
		MineActivity mine = openMine();
		mine.findViewById(R.id.layout_phone_bind).performClick();
		// A phone-login user cannot bind a phone: the tap shows cannot_binded and starts nothing.
		assertToast(mine, R.string.cannot_binded);
		assertNull(shadowOf(mine).getNextStartedActivity());

		// A QQ-only account with no phone or password, made current with a QQ login type, is the
		// case phone binding serves.
		ApiServer.User qqUser = server.addUser(null, null);
		qqUser.qq = "qq-openid";
		BaseApplication.getInstance().userId = qqUser.id;
		BaseApplication.getInstance().loginType = LoginType.QQ;
		PhoneBindingActivity binding = Robolectric.setupActivity(PhoneBindingActivity.class);
		((EditText) binding.findViewById(R.id.phone_number_et)).setText("13800000004");
		binding.findViewById(R.id.button_get_code).performClick();
		// The server records the code it issues per phone number; the test reads it back and types
		// it in.
		waitFor(() -> server.codes.containsKey("13800000004"));
		((EditText) binding.findViewById(R.id.vali_code_et)).setText(server.codes.get("13800000004"));
		binding.findViewById(R.id.button_submit).performClick();
		// Binding is asynchronous; the server marks telBound and stores the new number.
		waitFor(() -> qqUser.telBound);
		assertEquals("13800000004", qqUser.tel);
	}

	@Test
	public void qqAndWeiboSignInIsRefusedAndNothingIsSent() throws Exception {
		user.weibo = "weibo-uid";
		MineActivity mine = openMine();
		mine.findViewById(R.id.layout_weibo).performClick();
		// With a Weibo id already set, the Weibo row only reports already_binded.
		assertToast(mine, R.string.already_binded);

		mine.findViewById(R.id.layout_qq).performClick();
		// Tapping QQ ends in the http_error toast, and the server record gets no QQ id.
		waitFor(() -> mine.getString(R.string.http_error).equals(ShadowToast.getTextOfLatestToast()));
		assertNull(user.qq);
	}

	@Test
	public void onlyPhoneUsersChangeTheirPassword() throws Exception {
		MineActivity mine = openMine();
		mine.findViewById(R.id.layout_password).performClick();
		assertEquals(ChangePwdActivity.class.getName(),
				shadowOf(mine).getNextStartedActivity().getComponent().getClassName());

		BaseApplication.getInstance().loginType = LoginType.WEIBO;
		mine.findViewById(R.id.layout_password).performClick();
		// Under a Weibo login the password row shows change_pwd_hint and opens nothing.
		assertToast(mine, R.string.change_pwd_hint);
		assertNull(shadowOf(mine).getNextStartedActivity());
	}
}
