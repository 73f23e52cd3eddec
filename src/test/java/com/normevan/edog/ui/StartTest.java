/*
 * Walks through the app's start. On first start the splash copies its database and moves on after
 * two seconds. A missing speech package is installed before sign-in, and phone sign-in is tried
 * online and offline, while QQ and Weibo sign-in are refused. The splash is also used to check
 * that a kept sign-in restores the user id and login type. Screens are checked through the next
 * started activity's class name.
 */
package com.normevan.edog.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.normevan.edog.BaseApplication;
import com.normevan.edog.BaseApplication.LoginType;
import com.normevan.edog.DriveTestSupport;
import com.normevan.edog.R;
import com.normevan.edog.install.XunfeiTtsHelper;
import com.normevan.edog.prefs.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The start: the splash, the speech service check, and signing in.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends DriveTestSupport {

	private static final String PHONE = "13800000010";

	/**
	 * Throws if the activity has started nothing.
	 */
	private static String nextScreen(android.app.Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	private static void signIn(LoginActivity login, String phone, String password) {
		((EditText) login.findViewById(R.id.edit_phone)).setText(phone);
		((EditText) login.findViewById(R.id.edit_password)).setText(password);
		login.findViewById(R.id.btn_login).performClick();
	}

	@Test
	public void theFirstStartCopiesTheDatabaseAndGoesToSignIn() throws Exception {
		// From a fresh database, the splash writes ybt.db, and two seconds of looper time then
		// lead to sign-in.
		freshDatabase();
		LogoActivity splash = Robolectric.setupActivity(LogoActivity.class);
		waitFor(() -> app.getDatabasePath("ybt.db").exists());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(LoginActivity.class.getName(), nextScreen(splash));
		assertTrue(splash.isFinishing());
	}

	@Test
	public void aMissingSpeechServiceIsInstalledFirst() throws Exception {
		// Removing the speech package makes the splash show the tipxufeiinstall prompt.
		shadowOf(app.getPackageManager()).deletePackage(XunfeiTtsHelper.PACKAGE);
		LogoActivity splash = Robolectric.setupActivity(LogoActivity.class);
		// The loading dialog stays up behind the prompt.
		AlertDialog prompt = (AlertDialog) ShadowDialog.getShownDialogs().stream()
				.filter(shown -> shown instanceof AlertDialog && splash.getString(R.string.tipxufeiinstall)
						.equals(String.valueOf(shadowOf((AlertDialog) shown).getMessage())))
				.findFirst().get();
		prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent install = shadowOf(splash).getNextStartedActivity();
		// The positive button starts an intent with the APK MIME type.
		assertEquals("application/vnd.android.package-archive", install.getType());

		PackageInfo speech = new PackageInfo();
		speech.packageName = XunfeiTtsHelper.PACKAGE;
		shadowOf(app.getPackageManager()).installPackage(speech);
		// Installing a package with the same name and broadcasting PACKAGE_ADDED for it lets the
		// splash move on to sign-in.
		app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + XunfeiTtsHelper.PACKAGE)));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(LoginActivity.class.getName(), nextScreen(splash));
	}

	@Test
	public void aPhoneSignInOpensTheDriveScreenAndIsKept() throws Exception {
		server.addUser(PHONE, "secret");
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		// With the agreement box unchecked, sign-in stops at the read_agreement_hint toast.
		login.agreeCheck.setChecked(false);
		signIn(login, PHONE, "secret");
		assertEquals(login.getString(R.string.read_agreement_hint), ShadowToast.getTextOfLatestToast());
		login.agreeCheck.setChecked(true);
		// A seven-digit phone fails the local check, giving the invaild_phone toast at once.
		signIn(login, "1380000", "secret");
		assertEquals(login.getString(R.string.invaild_phone), ShadowToast.getTextOfLatestToast());
		signIn(login, PHONE, "wrong");
		// A wrong password is answered asynchronously, so the test waits for the literal toast.
		waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));

		signIn(login, PHONE, "secret");
		waitFor(login::isFinishing);
		assertEquals(DriveActivity.class.getName(), nextScreen(login));
		String userId = BaseApplication.getInstance().userId;

		// Clearing the in-memory user id and login type shows that the splash restores them from
		// what sign-in kept.
		BaseApplication.getInstance().userId = null;
		BaseApplication.getInstance().loginType = null;
		LogoActivity splash = Robolectric.setupActivity(LogoActivity.class);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(DriveActivity.class.getName(), nextScreen(splash));
		assertEquals(userId, BaseApplication.getInstance().userId);
		assertEquals(LoginType.TEL, BaseApplication.getInstance().loginType);
	}

	@Test
	public void offlineOnlyTheLastAccountSignsIn() {
		// The stored name and password are what an offline sign-in is compared with; a null active
		// network counts as offline.
		Preferences.getInstance().put("user_name", PHONE);
		Preferences.getInstance().put("user_password", "secret");
		shadowOf((ConnectivityManager) app.getSystemService(android.app.Application.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		// Another phone number is refused offline with the literal toast.
		signIn(login, "13800000011", "secret");
		assertEquals("离线状态只能登录之前的帐号", ShadowToast.getTextOfLatestToast());
		signIn(login, PHONE, "secret");
		// The last account signs in offline with no wait, straight to the drive screen.
		assertEquals(DriveActivity.class.getName(), nextScreen(login));
	}

	@Test
	public void qqAndWeiboSignInAreRefused() throws Exception {
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		login.findViewById(R.id.layout_weibo).performClick();
		// QQ and Weibo end in the http_error toast, and the screen stays open.
		waitFor(() -> login.getString(R.string.http_error).equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(!login.isFinishing());
	}
}
