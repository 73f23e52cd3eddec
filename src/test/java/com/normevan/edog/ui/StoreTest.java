/*
 * Drives the store screens end to end under Robolectric against the `server` of ServerTestSupport.
 * Each test seeds server data, opens activities, taps views, then checks what the server received,
 * what PayManager holds as unpaid and what the screens show. Robolectric records a launch without
 * creating the target. So each screen change reads the next started intent from the shadow and
 * builds the target activity from it. Later loads are awaited with waitFor on a condition. signIn
 * runs before every test so the screens and the server share one user id.
 */
package com.normevan.edog.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.normevan.edog.BaseApplication;
import com.normevan.edog.R;
import com.normevan.edog.net.image.ImageCacheManager;
import com.normevan.edog.ServerTestSupport;
import com.normevan.edog.pay.PayManager;
import com.normevan.edog.prefs.Preferences;
import com.normevan.edog.server.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/**
 * The store: catalogue, product detail, ordering and payment, purchase records, made-to-order
 * service and sharing.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreTest extends ServerTestSupport {

	/**
	 * A fresh account per test; orders, records and points are checked against its id.
	 */
	private ApiServer.User user;
	private PayManager payments;

	@Before
	public void signIn() {
		user = server.addUser("13800000006", "secret");
		// The id is set both on the application and under the preferences key, so code reading
		// either one finds this user.
		BaseApplication.getInstance().userId = user.id;
		Preferences.getInstance().put("prefs_user_id_string", user.id);
		payments = PayManager.getInstance(RuntimeEnvironment.getApplication());
		// PayManager comes from getInstance and may still hold entries from an earlier test. The
		// waits below count unpaid entries up to 1, so a leftover entry would make them pass early
		// or never.
		payments.unpaid.clear();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/**
	 * getNextStartedActivity takes the intent off the shadow's queue, unlike peek, so each call
	 * moves on to the next launch before checking its target class.
	 */
	private static Intent started(Activity activity, Class<?> expected) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	private ProductActivity openStore() throws Exception {
		ProductActivity store = Robolectric.setupActivity(ProductActivity.class);
		// Waits until the list has one row per catalogue entry, so no test reads a half-filled
		// adapter.
		waitFor(() -> store.productAdapter.getCount() == server.catalogue.size());
		return store;
	}

	/** Opens the detail of the store's second product (stock 2). */
	private ProductDetailActivity openDetail() throws Exception {
		ProductActivity store = openStore();
		// Position 1 is the second row. Tests that edit server.catalogue.get(1) rely on this index
		// meaning the same product.
		store.productListView.performItemClick(null, 1, 1);
		Intent toDetail = started(store, ProductDetailActivity.class);
		// Built from the captured intent so the detail gets the extras the store put in it.
		ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, toDetail).setup().get();
		// The detail loads after creation, so its fields are read only once detail is set.
		waitFor(() -> detail.detail != null);
		return detail;
	}

	@Test
	public void theStoreListsTheCatalogue() throws Exception {
		ProductActivity store = openStore();
		// A null convertView makes the adapter inflate a new row, so the check sees the name bound
		// for position 0.
		TextView name = (TextView) store.productAdapter.getView(0, null, store.productListView).findViewById(R.id.view_name);
		assertEquals("电子狗 E1", name.getText().toString());
		assertEquals(3, store.productAdapter.getCount());
		store.findViewById(R.id.back_view).performClick();
		assertTrue(store.isFinishing());
	}

	@Test
	public void theDetailShowsTheProductCapsTheQuantityAndOpensItsGallery() throws Exception {
		ProductDetailActivity detail = openDetail();
		assertEquals("电子狗 E2 雷达版", text(detail, R.id.txt_name));
		assertEquals("￥499", text(detail, R.id.ProductDetail_tv_price));
		assertEquals("蓝牙连接手机", text(detail, R.id.ProductDetail_tv_integral));
		// 9 is typed but 2 is read back: the quantity is expected to be capped, here at the
		// product's stock of 2.
		type(detail, R.id.number_edittext, "9");
		assertEquals(2, detail.numberFragment.getNumber());

		detail.productImage.performClick();
		Intent toGallery = started(detail, IntroduceActivity.class);
		// The gallery URL is expected as the server's address plus the image path, so it follows
		// whatever address the server runs on.
		assertEquals(server.address() + "/images/e2-gallery.png", toGallery.getStringExtra("gallery_item_url"));
		IntroduceActivity gallery = Robolectric.buildActivity(IntroduceActivity.class, toGallery).setup().get();
		assertEquals("电子狗 E2 雷达版", text(gallery, R.id.txt_title));
		// The image arrives later, so only its arrival is awaited, not its content.
		waitFor(() -> gallery.introImage.getDrawable() != null);
	}

	@Test
	public void buyingOrdersAndStartsAnUnpaidPayment() throws Exception {
		ProductDetailActivity detail = openDetail();
		type(detail, R.id.edit_name, "张三");
		type(detail, R.id.phone_number_et, "13800000006");
		// The address is still empty, so this tap is expected to give only the incomplete-info
		// toast and no order.
		detail.buyButton.performClick();
		assertEquals(detail.getString(R.string.common_info_not_comple), ShadowToast.getTextOfLatestToast());

		type(detail, R.id.ProductDetail_et_address, "深圳市南山区");
		type(detail, R.id.number_edittext, "2");
		detail.buyButton.performClick();
		// One unpaid entry shows the order call returned and a payment started; orders.get(0) is
		// then the only order the server holds.
		waitFor(() -> payments.unpaid.size() == 1);
		Map<String, String> order = server.orders.get(0);
		assertEquals(user.id, order.get("u_id"));
		assertEquals("2", order.get("num"));
		assertEquals("深圳市南山区", order.get("rec_address"));
		// 2 × ￥499 gives the total text "998.0", found by the order number the server stored.
		assertEquals("998.0", payments.unpaid.get(order.get("ordernum")).totalPrice);
		// Ordering leaves the detail open with its form filled.
		assertFalse(detail.isFinishing());
		assertEquals("张三", text(detail, R.id.edit_name));

		payments.markPaid(order.get("ordernum"));
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aPriceWithCentsIsChargedExactly() throws Exception {
		// Changed before the store opens so the detail loads price 39.9 and stock 3; the typed
		// quantity 3 then passes the cap seen in the detail test.
		server.catalogue.get(1).price = "39.9";
		server.catalogue.get(1).stocknum = 3;
		ProductDetailActivity detail = openDetail();
		type(detail, R.id.edit_name, "张三");
		type(detail, R.id.phone_number_et, "13800000006");
		type(detail, R.id.ProductDetail_et_address, "深圳市南山区");
		type(detail, R.id.number_edittext, "3");
		detail.buyButton.performClick();
		waitFor(() -> payments.unpaid.size() == 1);
		// 3 × 39.9 must give exactly "119.7"; a total that kept a binary floating-point remainder
		// in its text would fail here.
		assertEquals("119.7", payments.unpaid.get(server.orders.get(0).get("ordernum")).totalPrice);
	}

	@Test
	public void purchaseRecordsOpenTheirDetailWithUsageAndService() throws Exception {
		// A record for this user, product 1, quantity 1, so the records list should show exactly
		// one row.
		Map<String, String> order = new HashMap<String, String>();
		order.put("u_id", user.id);
		order.put("productid", "1");
		order.put("num", "1");
		order.put("ordernum", "E00000001");
		server.addOrder(order);
		ProductActivity store = openStore();
		store.findViewById(R.id.product_trading).performClick();
		waitFor(() -> store.tradingAdapter.getCount() == 1);
		store.tradingListView.performItemClick(null, 0, 0);
		TradingDetailActivity trading = Robolectric.buildActivity(TradingDetailActivity.class,
				started(store, TradingDetailActivity.class)).setup().get();
		assertEquals("电子狗 E1", text(trading, R.id.trading_detail_name));
		trading.findViewById(R.id.trading_detail_install_btn).performClick();
		// peek leaves the intent queued for started to consume and check.
		waitFor(() -> shadowOf(trading).peekNextStartedActivity() != null);
		assertEquals(server.address() + "/images/e1-usage.png",
				started(trading, IntroduceActivity.class).getStringExtra("install_usage_url"));
		trading.findViewById(R.id.trading_detail_service_btn).performClick();
		started(trading, ContactActivity.class);
	}

	@Test
	public void theMadeToOrderServiceStartsAnUnpaidPayment() throws Exception {
		SelfdomActivity selfdom = Robolectric.setupActivity(SelfdomActivity.class);
		selfdom.findViewById(R.id.selfdom_alipay_btn).performClick();
		waitFor(() -> payments.unpaid.size() == 1);
		// signIn cleared the unpaid map, so its only value is the payment just started; its total
		// text is expected as "199".
		assertEquals("199", payments.unpaid.values().iterator().next().totalPrice);
	}

	@Test
	public void imagesOfOneNameInTwoFoldersAreCachedApart() {
		// Mounted storage and registered StatFs sizes make the external disk look present with
		// free space, so the cache can write there.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
		ImageCacheManager images = ImageCacheManager.getInstance();
		// Two keys that differ only in their folder, with bitmaps of widths 3 and 5.
		images.putBitmap("#W0#H0http://host/e1/usage.png", Bitmap.createBitmap(3, 4, Bitmap.Config.ARGB_8888));
		images.putBitmap("#W0#H0http://host/e2/usage.png", Bitmap.createBitmap(5, 6, Bitmap.Config.ARGB_8888));
		// Width 3 comes back for the e1 key; a cache keyed by file name alone would return the
		// 5-wide bitmap stored last.
		assertEquals(3, images.getBitmap("#W0#H0http://host/e1/usage.png").getWidth());
	}

	@Test
	public void sharingAProductIsRefusedAndEarnsNoPoints() throws Exception {
		ProductDetailActivity detail = openDetail();
		detail.findViewById(R.id.product_detail_share).performClick();
		ShareActivity share = Robolectric.buildActivity(ShareActivity.class, started(detail, ShareActivity.class)).setup().get();
		share.findViewById(R.id.share_btn).performClick();
		// The share is expected to fail, shown by the share_failed toast.
		waitFor(() -> share.getString(R.string.share_failed).equals(ShadowToast.getTextOfLatestToast()));
		// The pause lets other threads post late work; idling the main looper then runs it, so a
		// late points award would show in user.total.
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, user.total);
	}
}
