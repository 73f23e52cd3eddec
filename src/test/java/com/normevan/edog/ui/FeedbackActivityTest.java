/*
 * Checks the feedback screen against the test API server. Blank fields are caught on the screen
 * with a toast and never sent, and a complete opinion is posted and closes the screen. With no
 * network, the screen stays open and shows an error.
 */
package com.normevan.edog.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.normevan.edog.BaseApplication;
import com.normevan.edog.R;
import com.normevan.edog.ServerTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest extends ServerTestSupport {

	@Test
	public void aBlankOpinionOrContactWarnsAndSendsNothing() throws Exception {
		FeedbackActivity activity = Robolectric.setupActivity(FeedbackActivity.class);
		((EditText) activity.findViewById(R.id.editText_contact)).setText("13800000000");
		// Contact filled but opinion blank: the empty-input warning is shown.
		activity.findViewById(R.id.button_submit).performClick();

		assertEquals(activity.getString(R.string.feedback_warn_input_empty), ShadowToast.getTextOfLatestToast());

		((EditText) activity.findViewById(R.id.editText_input)).setText("夜间语音音量太小");
		((EditText) activity.findViewById(R.id.editText_contact)).setText("");
		activity.findViewById(R.id.button_submit).performClick();
		// Opinion filled but contact blank gets its own message, matched only on the phrase 联系方式.
		assertTrue(ShadowToast.getTextOfLatestToast().contains("联系方式"));
		assertFalse(activity.isFinishing());
		// The pause gives any request that did go out time to reach the server before checking
		// that none arrived.
		Thread.sleep(200);
		assertTrue(server.opinions.isEmpty());
	}

	@Test
	public void opinionReachesTheServerAndTheScreenCloses() throws Exception {
		BaseApplication.getInstance().userId = "7";
		FeedbackActivity activity = Robolectric.setupActivity(FeedbackActivity.class);
		((EditText) activity.findViewById(R.id.editText_input)).setText(" 提醒太晚了 ");
		((EditText) activity.findViewById(R.id.editText_contact)).setText("13800000000");
		activity.findViewById(R.id.button_submit).performClick();

		// The screen closes only after the server accepts the opinion, so finishing marks the
		// request as done.
		waitFor(activity::isFinishing);
		Map<String, String> opinion = server.opinions.get(0);
		assertEquals("7", opinion.get("u_id"));
		// Surrounding spaces are trimmed before sending, and the text goes under the field name
		// opition.
		assertEquals("提醒太晚了", opinion.get("opition"));
		assertEquals("13800000000", opinion.get("phone"));

		offline();
		FeedbackActivity again = Robolectric.setupActivity(FeedbackActivity.class);
		((EditText) again.findViewById(R.id.editText_input)).setText("提醒太晚了");
		((EditText) again.findViewById(R.id.editText_contact)).setText("13800000000");
		again.findViewById(R.id.button_submit).performClick();
		// Offline, the same input fails with network_exception and the screen stays open.
		assertFailed(again, again.getString(R.string.network_exception));
		assertFalse(again.isFinishing());
	}
}
