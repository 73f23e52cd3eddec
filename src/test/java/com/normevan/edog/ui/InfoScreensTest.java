/*
 * Opens each read-only screen in turn, checks its title where it has one, and presses one closing
 * button per run, expecting the screen to finish.
 */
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
 * The read-only screens: agreement, FAQ, contact, company information.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

	@Test
	public void eachScreenShowsItsTitleAndClosesOnItsButtons() {
		// ProtocolActivity appears twice so both its closers, back_view and button_confirm, are
		// tried; the three arrays line up by index.
		Class<?>[] screens = { ProtocolActivity.class, ProtocolActivity.class, FaqActivity.class, ContactActivity.class,
				CompanyInfoActivity.class };
		int[] closers = { R.id.back_view, R.id.button_confirm, R.id.button_back, R.id.action_back, R.id.action_back };
		// A null title skips the title check for the agreement screen.
		String[] titles = { null, null, "常见问题", "联系我们", "公司信息" };
		for (int i = 0; i < screens.length; i++) {
			Activity activity = Robolectric.setupActivity(screens[i].asSubclass(Activity.class));
			if (titles[i] != null) {
				assertEquals(titles[i], ((TextView) activity.findViewById(R.id.txt_title)).getText().toString());
			}
			activity.findViewById(closers[i]).performClick();
			assertTrue(activity.isFinishing());
		}
	}
}
