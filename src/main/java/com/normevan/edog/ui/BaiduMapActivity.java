/*
 * Shows a map with a location overlay fed by repeated location fixes, lets the user search for
 * points of interest by keyword in a city, and hands a chosen point to an external app for
 * directions. onCreate sets things up in a fixed order: the shared map manager, the map view and
 * location client, the location overlay, the popup overlay, the search client, the views, the
 * traffic state and then the listeners, and later steps use fields set by earlier ones. Event
 * handling is given to listener objects built with this activity as their argument, and the
 * methods that are not private, such as navigate, searchPoi, showMarker and handleBack, are the
 * operations open to them. Overlays are swapped rather than stacked: showLocationOverlay and
 * showMarker each clear the map's overlay list before adding their own.
 */
package com.normevan.edog.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.PopupClickListener;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.mapapi.map.RouteOverlay;
import com.baidu.mapapi.search.MKPoiInfo;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.normevan.edog.BaseApplication;
import com.normevan.edog.MapGeneralListener;
import com.normevan.edog.R;
import com.normevan.edog.prefs.Preferences;
import com.normevan.edog.ui.views.MyLocationMapView;
import com.normevan.sdk.log.Logger;
import com.normevan.sdk.utils.BaiduURIApiUtil;
import com.normevan.sdk.utils.BaiduURIApiUtil.DirectionMode;
import com.normevan.sdk.utils.FileUtil;

import java.net.URISyntaxException;

/**
 * 百度地图界面
 */
public class BaiduMapActivity extends Activity {

    /**
     * 选中的兴趣点
     */
    MKPoiInfo selectedPoi;
    /**
     * Application object whose mapManager is shared by every instance; onCreate creates it only
     * while it is still null, and initSearch passes it to the search client.
     */
    BaseApplication app;
    /**
     * 定位图层
     */
    LocationOverlay locationOverlay = null;
    private OverlayItem overlayItem = null;
    MarkerOverlay markerOverlay;
    RouteOverlay routeOverlay;
    /**
     * 气泡
     */
    PopupOverlay popupOverlay = null;
    TextView popupTextView = null;
    private View popupView = null;
    /**
     * 地图视图
     */
    MyLocationMapView mapView = null;
    /**
     * 地图控制器
     */
    MapController mapController = null;
    /**
     * 定位客户端
     */
    LocationClient locationClient;
    /**
     * Single location record created in initLocation and handed to the location overlay in
     * showLocationOverlay; navigate and launchNavigation read its latitude and longitude as the
     * trip origin.
     */
    LocationData locationData;
    /**
     * Created in initSearch; searchPoi sends queries through it and onDestroy tears it down.
     */
    MKSearch poiSearch = null;

    View backView;
    View locateView;
    EditText keywordEdit;
    Button searchButton = null;
    Button navigateButton;
    Button popupAnchorButton;
    View resultPanel;
    ListView resultList;
    LinearLayout rootLayout;

    PopupWindow popupWindow;
    TextView popupTitleText;
    TextView popupAddressText;
    View popupConfirmView;
    View popupCancelView;
    ToggleButton trafficToggle;

    /**
     * Set to true by locate just before it asks the location client for a fix.
     */
    boolean locating = false;
    /**
     * Starts as true, so navigate refuses with a toast until this flag is cleared.
     */
    boolean locationFailed = true;
    String cityName = "";
    double defaultLatitude = 39.915291;
    double defaultLongitude = 116.403857;
    double fallbackLatitude = 40.056858;
    double fallbackLongitude = 116.308194;

    /**
     * One listener instance serves the search, back, popup-anchor and navigate buttons (see
     * bindListeners).
     */
    View.OnClickListener clickListener = new MapClickListener(this);

    View.OnClickListener locateClickListener = new MapLocateClickListener(this);

    /**
     * Attached to both the result list and the result panel.
     */
    View.OnTouchListener touchListener = new MapTouchListener(this);

    AdapterView.OnItemClickListener itemClickListener = new SearchResultItemClickListener(this);

    View.OnFocusChangeListener focusChangeListener = new KeywordFocusChangeListener(this);

    CompoundButton.OnCheckedChangeListener checkedChangeListener = new TrafficCheckedChangeListener(this);

    MKSearchListener searchListener = new MapSearchListener(this);

    BDLocationListener locationListener = new MapLocationListener(this);

    PopupClickListener popupClickListener = new MapPopupClickListener(this);

    /**
     * Mode 0 gives walking directions and any other value gives driving. The destination is stored
     * in micro-degrees, so it is divided by 1E6: a latitude of 31230416 becomes 31.230416.
     */
    private void launchNavigation(int mode) {
        DirectionMode navMode = mode == 0 ? DirectionMode.WALKING : DirectionMode.DRIVING;
        String uri = BaiduURIApiUtil.buildWebUri(this.locationData.latitude, this.locationData.longitude,
                this.selectedPoi.pt.getLatitudeE6() / 1E6, this.selectedPoi.pt.getLongitudeE6() / 1E6, navMode);

        // The web URI built above is replaced with an intent URI only when the package
        // com.baidu.BaiduMap is installed.
        if (FileUtil.isPackageInstalled(this, "com.baidu.BaiduMap")) {
            uri = BaiduURIApiUtil.buildIntentUri(this.locationData.latitude, this.locationData.longitude,
                    this.selectedPoi.pt.getLatitudeE6() / 1E6, this.selectedPoi.pt.getLongitudeE6() / 1E6, navMode);
        }

        // If parsing throws URISyntaxException, the stack trace is printed and no activity is
        // started.
        try {
            Intent intent = Intent.parseUri(uri, 0);
            startActivity(intent);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

    }

    /**
     * Looks up the map view, so it runs after setContentView. Sets zoom level 12, enables taps on
     * the map, turns off rotation gestures, and starts a location client that reports to
     * locationListener.
     */
    private void initLocation() {
        mapView = (MyLocationMapView) findViewById(R.id.bmapView);
        mapView.setBuiltInZoomControls(false);
        mapController = mapView.getController();
        mapController.setZoom(12);
        mapController.enableClick(true);
        mapController.setRotationGesturesEnabled(false);
        locationClient = new LocationClient(this);
        locationData = new LocationData();
        /**
         * 注册位置监听函数
         */
        locationClient.registerLocationListener(locationListener);
        /**
         * 设置定位参数
         */
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps

        // bd09ll asks for latitude and longitude in the map SDK's own coordinate system, so fixes
        // line up with the map without conversion.
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setAddrType("all");
        // A scan span of 1000 ms makes the client deliver fixes periodically, about once a second,
        // instead of a single time.
        option.setScanSpan(1000);
        locationClient.setLocOption(option);
        locationClient.start();
    }

    /**
     * Uses app.mapManager, which onCreate has made non-null before this runs; query results go to
     * searchListener.
     */
    private void initSearch() {
        poiSearch = new MKSearch();
        poiSearch.init(app.mapManager, searchListener);
    }

    /**
     * Clearing the overlay list first removes any search marker added by showMarker. Depends on
     * mapView and locationData from initLocation.
     */
    final void showLocationOverlay() {
        locationOverlay = new LocationOverlay(this, mapView);
        locationOverlay.setData(locationData);
        mapView.getOverlays().clear();
        mapView.getOverlays().add(locationOverlay);
        locationOverlay.enableCompass();
        mapView.refresh();
    }

    /**
     * Also builds the bottom popup window through initPopup. Traffic display defaults to on when
     * setting_traffic_status was never stored. This runs before bindListeners, so setChecked here
     * does not fire checkedChangeListener.
     */
    private void restoreTrafficState() {
        initPopup();
        boolean trafficEnabled = Preferences.getInstance().getBoolean("setting_traffic_status", true);
        trafficToggle.setChecked(trafficEnabled);
        mapView.setTraffic(trafficEnabled);
    }

    /**
     * Runs after findViews, because every view it binds is looked up there.
     */
    private void bindListeners() {
        searchButton.setOnClickListener(clickListener);
        backView.setOnClickListener(clickListener);
        popupAnchorButton.setOnClickListener(clickListener);
        navigateButton.setOnClickListener(clickListener);
        locateView.setOnClickListener(locateClickListener);
        resultList.setOnItemClickListener(itemClickListener);
        resultList.setOnTouchListener(touchListener);
        keywordEdit.setOnFocusChangeListener(focusChangeListener);
        trafficToggle.setOnCheckedChangeListener(checkedChangeListener);
        resultPanel.setOnTouchListener(touchListener);
    }

    private void findViews() {
        searchButton = (Button) findViewById(R.id.baidumap_search_btn_search);
        backView = findViewById(R.id.header_back);
        popupAnchorButton = (Button) findViewById(R.id.baidumap_search_popup_anchor);
        navigateButton = (Button) findViewById(R.id.baidumap_start_navigation);
        trafficToggle = (ToggleButton) findViewById(R.id.baidumap_traffic_image);
        locateView = findViewById(R.id.baidumap_search_locate);
        resultPanel = findViewById(R.id.baidumap_search_result_panel);
        keywordEdit = (EditText) findViewById(R.id.baidumap_search_keyword_edit);
        resultList = (ListView) findViewById(R.id.baidumap_search_result);
        rootLayout = (LinearLayout) findViewById(R.id.ll_activity_baidu_map_root);
    }

    /**
     * The popup spans the full width and wraps its content height; its confirm and cancel views
     * get listeners built with this activity.
     */
    private void initPopup() {
        View root = LayoutInflater.from(this).inflate(R.layout.layout_search_message_dialog, null);
        popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.PopupWindowAnimBottom);
        popupConfirmView = root.findViewById(R.id.search_message_dialog_confirm);
        popupCancelView = root.findViewById(R.id.search_message_dialog_cancel);
        popupAddressText = (TextView) root.findViewById(R.id.search_message_dialog_address);
        popupTitleText = (TextView) root.findViewById(R.id.search_message_dialog_title);
        popupConfirmView.setOnClickListener(new SearchDialogConfirmListener(this));
        popupCancelView.setOnClickListener(new SearchDialogCancelListener(this));
    }

    /**
     * Back first closes an open result panel, returning focus to the root layout and hiding the
     * keyboard; only when the panel is not visible does it finish the activity.
     */
    final void handleBack() {

        if (this.resultPanel.getVisibility() == View.VISIBLE) {
            this.resultPanel.setVisibility(View.GONE);
            this.focusRootLayout();
            this.toggleKeyboard(false);
        } else {
            finish();
        }
    }

    /**
     * 初始化气泡图层
     */
    public void initPopupOverlay() {

        this.popupView = this.getLayoutInflater().inflate(R.layout.baidumap_overlay_popup, null);
        this.popupTextView = (TextView) this.popupView.findViewById(R.id.overlay_popup_label);
        PopupOverlayTapListener l = new PopupOverlayTapListener(this);
        this.popupOverlay = new PopupOverlay(this.mapView, l);
        // Stored in a static field, so it refers to the overlay of the most recently created
        // instance, until that instance is destroyed.
        MyLocationMapView.popupOverlay = this.popupOverlay;
    }

    /**
     * The location-failure check comes before the null checks, so a failed fix always gives the
     * toast; with a fix but no selected point the call returns silently.
     */
    public void navigate(int mode) {

        if (this.locationFailed) {
            Toast.makeText(this, "定位信息获取失败！", Toast.LENGTH_SHORT).show();
        } else {

            if (this.locationData == null || this.selectedPoi == null) {
                return;
            }

            this.launchNavigation(mode);
        }

    }

    /**
     * Builds a new marker overlay on each call, holding one item titled by label with an empty
     * snippet, and clears the map's overlays first, which also removes the location overlay.
     */
    public void showMarker(GeoPoint point, String label) {
        this.markerOverlay = new MarkerOverlay(this, getResources().getDrawable(R.drawable.icon_st), this.mapView);
        OverlayItem item = new OverlayItem(point, label, "");
        this.markerOverlay.addItem(item);
        this.mapView.getOverlays().clear();
        this.mapView.getOverlays().add(this.markerOverlay);
        this.mapView.refresh();
    }

    /**
     * 按城市关键字搜索
     */
    protected void searchPoi(String cityName) {
        // The parameter cityName shadows the field of the same name; the keyword is read from the
        // edit box without trimming.
        String key = this.keywordEdit.getText().toString();

        // Fewer than two characters is rejected: "a" shows a toast, "ab" starts a search.
        if (key.length() < 2) {
            Toast.makeText(this, "关键字字数不应少于2个！", Toast.LENGTH_SHORT).show();
        } else {
            // Progress dialog 1 is shown before the query; results arrive through searchListener,
            // and dismissProgress closes this same dialog.
            showDialog(1);
            this.poiSearch.poiSearchInCity(cityName, key);
            Logger.info(this, "关键字热点搜索中: city= " + cityName + ", key=" + key);
        }

    }

    /**
     * Showing targets the keyword box directly; hiding uses that box's window token.
     */
    public void toggleKeyboard(boolean show) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        if (show) {
            imm.showSoftInput(this.keywordEdit, 0);
        } else {
            imm.hideSoftInputFromWindow(this.keywordEdit.getWindowToken(), 0);
        }
    }

    /**
     * Shows the popup built in initPopup at the bottom of the window that holds popupAnchorButton,
     * with no offset.
     */
    protected void showPopup() {
        this.popupWindow.showAtLocation(this.popupAnchorButton, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Marks a request in progress and asks the running client for a fix; the result reaches
     * locationListener like the periodic ones.
     */
    public void locate() {
        this.locating = true;
        this.locationClient.requestLocation();
        Toast.makeText(this, "正在定位……", Toast.LENGTH_SHORT).show();
    }

    protected void focusRootLayout() {
        this.rootLayout.requestFocus();
    }

    /**
     * dismissDialog throws IllegalArgumentException when dialog 1 was never shown through
     * showDialog, so this belongs after searchPoi has started a query.
     */
    public void dismissProgress() {
        this.dismissDialog(1);
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.app = (BaseApplication)this.getApplication();

        // The map manager lives on the application and is created only once, so later instances
        // reuse it; it is set up before setContentView inflates the layout holding the map view.
        if (this.app.mapManager == null) {
            this.app.mapManager = new BMapManager(getApplicationContext());
            this.app.mapManager.init("YOUR_BAIDU_MAP_KEY", new MapGeneralListener());
        }

        setContentView(R.layout.activity_baidu_map);
        // Order matters: initLocation needs the inflated layout, showLocationOverlay and
        // initPopupOverlay need mapView and locationData, and restoreTrafficState and
        // bindListeners need the views found by findViews.
        initLocation();
        showLocationOverlay();
        initPopupOverlay();
        initSearch();
        findViews();
        restoreTrafficState();
        bindListeners();
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;

        // Id 1 is the one searchPoi shows; id 0 differs only by its title. Both are indeterminate
        // and cancelable, and any other id yields null.
        switch (id) {
        case 0:
            ProgressDialog waitingDialog = new ProgressDialog(this);
            waitingDialog.setTitle("Indeterminate");
            waitingDialog.setMessage("Please wait while loading...");
            waitingDialog.setIndeterminate(true);
            waitingDialog.setCancelable(true);
            dialog = waitingDialog;
            break;
        case 1:
            ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Please wait while loading...");
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(true);
            dialog = progressDialog;
            break;

        default:
            break;
        }
        return dialog;
    }

    @Override
    protected void onDestroy() {
        // Stops location updates and releases the map view and the search client.
        this.locationClient.stop();
        this.mapView.destroy();
        this.poiSearch.destory();
        // The static overlay is cleared only while it still belongs to this instance, so an
        // overlay set by a newer instance is left in place.
        if (MyLocationMapView.popupOverlay == this.popupOverlay) {
            MyLocationMapView.popupOverlay = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The map view is paused here and resumed in onResume, in step with the activity.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mapView.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Map view state is saved into the same bundle as the activity's state and read back from
        // it in onRestoreInstanceState.
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

}
