/*
 * Exercises the map screen and the location-and-weather service under Robolectric, with fix and
 * the test API server supplying locations, search results and weather. Fine-location permission is
 * granted before every test, and openMap sets a fix before launching so the map has a position to
 * centre on. Assertions read the map view's centre, overlays and traffic layer, the stored traffic
 * preference, started intents, and the texts recorded by SpeechSynthesizer. The main looper is
 * idled after each action because search, locate and greeting work are posted.
 */
package com.normevan.edog.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.EditText;

import com.iflytek.speech.SpeechSynthesizer;
import com.normevan.edog.R;
import com.normevan.edog.ServerTestSupport;
import com.normevan.edog.prefs.Preferences;
import com.normevan.edog.service.BaiduLocAndWeatherService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The map screen and the spoken weather greeting.
 */
@RunWith(RobolectricTestRunner.class)
public class MapTest extends ServerTestSupport {

	private Application app;

	@Before
	public void grantLocation() {
		app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
	}

	/**
	 * Converts degrees to the integer micro-degrees that getLatitudeE6 reports, truncating as the
	 * cast does: 39.98 becomes about 39 980 000.
	 */
	private static int e6(double degrees) {
		return (int) (degrees * 1E6);
	}

	private BaiduMapActivity openMap() {
		// The fix is set before the screen starts, and the first assertion expects the centre at
		// its latitude.
		fix(39.98, 116.31, 0, 0);
		BaiduMapActivity map = Robolectric.setupActivity(BaiduMapActivity.class);
		shadowOf(Looper.getMainLooper()).idle();
		return map;
	}

	@Test
	public void theMapCentresOnMeAndRemembersTraffic() {
		BaiduMapActivity map = openMap();
		assertEquals(e6(39.98), map.mapView.getMapCenter().getLatitudeE6());
		// The city name comes from the lookup for this fix, and traffic is on when no preference
		// is stored.
		assertEquals("北京市", map.cityName);
		assertTrue(map.mapView.isTraffic());

		fix(39.90, 116.40, 0, 0);
		// After a new fix, the locate button moves the centre to it.
		map.findViewById(R.id.baidumap_search_locate).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(e6(39.90), map.mapView.getMapCenter().getLatitudeE6());

		// Turning traffic off is stored under setting_traffic_status, so a newly opened map also
		// starts without it.
		map.trafficToggle.performClick();
		assertFalse(map.mapView.isTraffic());
		assertFalse(Preferences.getInstance().getBoolean("setting_traffic_status", true));
		assertFalse(Robolectric.setupActivity(BaiduMapActivity.class).mapView.isTraffic());
	}

	private static void search(BaiduMapActivity map, String keyword) {
		((EditText) map.findViewById(R.id.baidumap_search_keyword_edit)).setText(keyword);
		map.findViewById(R.id.baidumap_search_btn_search).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void searchesPlacesInMyCity() {
		BaiduMapActivity map = openMap();
		search(map, "加");
		// A one-character keyword is refused with a toast.
		assertEquals("关键字字数不应少于2个！", ShadowToast.getTextOfLatestToast());
		search(map, "加油站");
		// One hit opens the result panel; a search with no hit shows map_search_none and hides the
		// panel again.
		assertEquals(1, map.resultList.getAdapter().getCount());
		assertEquals(android.view.View.VISIBLE, map.resultPanel.getVisibility());
		search(map, "无此地点");
		assertEquals(map.getString(R.string.map_search_none), ShadowToast.getTextOfLatestToast());
		assertEquals(android.view.View.GONE, map.resultPanel.getVisibility());
	}

	@Test
	public void aPickedPlaceIsMarkedAndNavigatedTo() throws Exception {
		BaiduMapActivity map = openMap();
		search(map, "北京南站");
		map.resultList.performItemClick(null, 0, 0);
		// Picking a result puts a MarkerOverlay first among the map's overlays and shows both the
		// popup overlay and the popup window.
		assertTrue(map.mapView.getOverlays().get(0) instanceof MarkerOverlay);
		assertTrue(map.popupOverlay.isShowing());
		assertTrue(map.popupWindow.isShowing());

		map.popupWindow.getContentView().findViewById(R.id.search_message_dialog_confirm).performClick();
		// With no map app installed, confirming in the popup opens the web direction page through
		// an ACTION_VIEW intent whose origin is the current fix at 39.98.
		Intent web = shadowOf(map).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertTrue(web.getDataString().startsWith("http://api.map.baidu.com/direction?origin=latlng:39.98"));

		PackageInfo baiduMap = new PackageInfo();
		baiduMap.packageName = "com.baidu.BaiduMap";
		// Once the package com.baidu.BaiduMap is installed, the start-navigation button sends its
		// intent to that app instead.
		shadowOf(app.getPackageManager()).installPackage(baiduMap);
		map.findViewById(R.id.baidumap_start_navigation).performClick();
		assertEquals("com.baidu.BaiduMap", shadowOf(map).getNextStartedActivity().getPackage());
	}

	@Test
	public void theWeatherGreetingIsSpokenOnce() throws Exception {
		// Deleting cityid.db and clearing the recorded texts give the service a fresh start, so
		// the first recorded text is this test's greeting.
		app.getDatabasePath("cityid.db").delete();
		SpeechSynthesizer.spokenTexts.clear();
		fix(22.54, 114.06, 0, 0);
		BaiduLocAndWeatherService service = Robolectric.setupService(BaiduLocAndWeatherService.class);
		waitFor(() -> !SpeechSynthesizer.spokenTexts.isEmpty());
		assertEquals("您现在的位置是深圳市福田区，天气阵雨，温度15摄氏度到22摄氏度，祝旅途平安！", SpeechSynthesizer.spokenTexts.get(0));
		// Thirteen seconds of virtual time, a short real sleep for background threads and another
		// idle give any repeat of the greeting a chance to happen; exactly one spoken text must
		// remain.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(13));
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, SpeechSynthesizer.spokenTexts.size());
		// setupService creates and starts the service but never destroys it, so onDestroy is
		// called by hand.
		service.onDestroy();
	}
}
