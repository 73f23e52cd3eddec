package com.normevan.edog.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.normevan.edog.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The read-only screens: agreement, points rules, FAQ, contact, company information.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

	private static void assertClosesOn(Class<? extends Activity> screen, int viewId) {
		Activity activity = Robolectric.setupActivity(screen);
		activity.findViewById(viewId).performClick();
		assertTrue(activity.isFinishing());
	}

	private static String title(Class<? extends Activity> screen) {
		return ((TextView) Robolectric.setupActivity(screen).findViewById(R.id.txt_title)).getText().toString();
	}

	@Test
	public void agreementClosesOnBackAndOnConfirm() {
		assertClosesOn(ProtocolActivity.class, R.id.back_view);
		assertClosesOn(ProtocolActivity.class, R.id.button_confirm);
	}

	@Test
	public void faqClosesOnBack() {
		assertEquals("常见问题", title(FaqActivity.class));
		assertClosesOn(FaqActivity.class, R.id.button_back);
	}

	@Test
	public void contactAndCompanyCloseOnBack() {
		assertEquals("联系我们", title(ContactActivity.class));
		assertClosesOn(ContactActivity.class, R.id.action_back);
		assertEquals("公司信息", title(CompanyInfoActivity.class));
		assertClosesOn(CompanyInfoActivity.class, R.id.action_back);
	}
}
