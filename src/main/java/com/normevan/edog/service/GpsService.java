/*
 * Runs as a started Android service that turns GPS fixes into spoken and on-screen warnings about
 * road points stored in a local YouBiTe table. Each fix with a bearing does one of two things. If
 * there is a current target, it is tracked, checking for a pass and broadcasting the distance. If
 * there is none, background begin and end searches run every few fixes, each looking for a point
 * that lies ahead in the direction of travel. A candidate found by a search is checked again
 * against the latest fix. It becomes currentTarget only if none is set yet, and is then posted to
 * the handler as message 1 with its distance. announce speaks and shows the alert, and onPass
 * plays a sound and hides it. currentTarget, lastLocation and the distance history are shared
 * across these steps, and onCreate must have run before any fix is handled.
 */
package com.normevan.edog.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.normevan.edog.BaseApplication;
import com.normevan.edog.R;
import com.normevan.edog.prefs.Preferences;
import com.normevan.edog.control.codec.CharOffsetCodec;
import com.normevan.edog.control.sound.SoundManager;
import com.normevan.edog.control.tts.TtsManager;
import com.normevan.edog.sync.LocalDataHelper;
import com.normevan.edog.sync.YouBiteDao;
import com.normevan.edog.model.AddDataBean;
import com.normevan.edog.util.CarResources;
import com.normevan.sdk.log.Logger;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

public class GpsService extends Service {
    private YouBiteDao mYouBiteDao;
    private LocationManager locationManager;
    /**
     * Set first in onDestroy. postSpeakOrNothing checks it, so no warning message is posted once
     * teardown has begun.
     */
    public boolean destroyed = false;
    private SimulatorDataReceiver simulatorReceiver = new SimulatorDataReceiver(this);
    private TtsManager ttsController;
    private BaseApplication app;
    SoundManager soundManager;
    /**
     * Static flags that onCreate resets each time the service is created.
     */
    public static boolean running = false;
    public static boolean ready = true;
    Handler handler;
    /**
     * The most recent fix. onTargetFound, checkRouteProgress and speakWarning read this field
     * rather than the location they are handed. It is null until the first fix arrives.
     */
    Location lastLocation;
    /**
     * Bounded by maxHistory: speakWarning drops the oldest entry once the list grows past 30.
     */
    ArrayList<String> speakHistory = new ArrayList<String>();
    int maxHistory = 30;
    /**
     * Both counters start at 0, so the first fix with a bearing triggers both searches, because 0
     * % interval == 0.
     */
    int beginCounter;
    int endCounter;
    /**
     * A begin match needs begin_angle within 40 degrees of the bearing and a begin point within
     * ±0.00063 degrees in latitude and longitude, about 70 m of latitude.
     */
    int beginAngleTolerance = 40;
    float searchRadius = 0.00063f;
    /**
     * An end match uses a looser box of 0.0016 degrees, about 178 m of latitude, but a tighter
     * angle of 20 degrees.
     */
    int endAngleTolerance = 20;
    float endSearchRadius = 0.0016f;
    int beginSearchInterval = 4;
    int endSearchInterval = 5;

    /**
     * Both pools are created lazily on the first search, then shut down and nulled in onDestroy.
     */
    ThreadPoolExecutor beginExecutor;
    ThreadPoolExecutor endExecutor;

	private void startLocationUpdates() {
		// Updates come from the GPS provider at most once per 1000 ms and only after 5 m of
		// movement. The platform throws SecurityException if location permission has not been
		// granted.
		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 5, locationListener);
	}

	/**
	 * Built once at construction. The same instance must be passed to removeUpdates in
	 * stopLocationUpdates, or the registration would stay live.
	 */
	LocationListener locationListener = new GpsLocationListener(this);

    PhoneStateListener phoneListener = new PhoneSignalListener(this);

    private void listenPhoneState() {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Only call-state changes are delivered. onDestroy unregisters this listener with
        // LISTEN_NONE.
        telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    private void initTts() {
        ttsController = TtsManager.getInstance(getApplicationContext());
    }


    @Override
    public IBinder onBind(final Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The handler is created before startLocationUpdates, so it exists by the time a found
        // target is posted.
        handler = new MessageHandler(this);

        running = false;
        ready = true;

        destroyed = false;
        // The local data cache is cleared on every create, before any search can read from it.
        LocalDataHelper.getInstance(getApplicationContext()).clearCache();

        listenPhoneState();
        soundManager = SoundManager.getInstance(this);

        app = BaseApplication.getInstance();

        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

        initTts();

        mYouBiteDao = YouBiteDao.getInstance(app);
        mYouBiteDao.setListener(null);

        // Fixes may arrive from this point on, so everything they use (sound, TTS, DAO, handler)
        // is set up above.
        startLocationUpdates();

        // Registered on every create and unregistered in onDestroy. The two calls must stay
        // paired, or unregisterReceiver throws IllegalArgumentException.
        registerReceiver(simulatorReceiver, new IntentFilter("android.intent.action.SIMULATOR2_DATA"));
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        // Updates are removed before the executors are shut down, so no new searches start during
        // teardown.
        stopLocationUpdates();
        ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneListener, PhoneStateListener.LISTEN_NONE);

        unregisterReceiver(simulatorReceiver);
        YouBiteDao.getInstance(this).shutdownExecutor();

        if (endExecutor != null) {
            // shutdownNow interrupts running searches and discards queued ones. The field is
            // nulled so startEndSearch builds a new pool if it is called again.
            endExecutor.shutdownNow();
            endExecutor = null;
        }

        if (beginExecutor != null) {
            beginExecutor.shutdownNow();
            beginExecutor = null;
        }

        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // START_NOT_STICKY: if the system kills the service, it is not recreated until a new start
        // command arrives.
        return START_NOT_STICKY;
    }

    protected void onLocationUpdate(Location location) {
        // The fix is stored before it is handled, so code that reads lastLocation during this call
        // sees this fix.
        lastLocation = location;
        handleLocation(location);
    }


    private void stopLocationUpdates() {
        locationManager.removeUpdates(locationListener);
    }

    private void handleLocation(Location location) {
        // A fix without a bearing is ignored entirely: it drives neither tracking nor searching.
        if (location.hasBearing()) {
            if (currentTarget != null) {
                // While a target is being tracked, no begin or end searches are started.
                updateRoute(location);
            } else {
                // no active target: search for one on every n-th fix
                if (beginCounter % beginSearchInterval == 0) {
                    // The counter is reset to 1 rather than 0, so it climbs 1, 2, 3, 4 and 4 % 4
                    // == 0 fires again on the fifth fix. With an interval of 4, searches run on
                    // fixes 1, 5, 9 and so on.
                    beginCounter = 1;
                    startBeginSearch(location);
                } else {
                    beginCounter++;
                }
                // Same scheme for the end search with endSearchInterval: it runs on fixes 1, 6, 11
                // and so on.
                if (endCounter % endSearchInterval == 0) {
                    endCounter = 1;
                    startEndSearch(location);
                } else {
                    endCounter++;
                }
            }
        }
    }

    private void startBeginSearch(Location location) {
        if (beginExecutor == null) {
            // A pool of one thread, so at most one begin search executes at a time.
            beginExecutor = (ThreadPoolExecutor) Executors.newFixedThreadPool(1);
        }
        // getActiveCount only counts running tasks, not queued ones. A search is skipped only
        // while one is actually executing.
        int n = beginExecutor.getActiveCount();
        if (n >= 1) {
            // busy: retry on the next fix
            beginCounter = beginSearchInterval;
        } else {
            BeginSearchTask beginSearch = new BeginSearchTask(this, location);
            beginExecutor.execute(beginSearch);
        }
    }

    private void startEndSearch(Location location) {
        if (endExecutor == null) {
            // Two threads, matching the n >= 2 busy test below.
            endExecutor = (ThreadPoolExecutor) Executors.newFixedThreadPool(2);
        }

        int n = endExecutor.getActiveCount();
        if (n >= 2) {
            Logger.info(this, "End 线程池活动数=" + endExecutor.getActiveCount() + ",跳过该点!!!!!!!!!!");

            // Same retry-on-next-fix reset as for the begin search. Up to two end searches may run
            // at once.
            endCounter = endSearchInterval;
        } else {
            EndSearchTask endSearch = new EndSearchTask(this, location);
            endExecutor.execute(endSearch);
        }
    }

    /**
     * Queries rows whose begin point lies in a small box around the fix with a matching
     * begin_angle. It builds a bean for each row and returns the row whose begin point is nearest
     * by Location.distanceBetween. It returns null if a target is already set, if the query finds
     * nothing, or if no row is closer than 1200 m.
     */
    final AddDataBean findNearestBegin(Location location) {
        long t = System.currentTimeMillis();

        // Checked again here because a target may have been set after this search was queued.
        if (currentTarget == null) {
            double gpsLatitude = location.getLatitude();
            double gpsLongitude = location.getLongitude();

            // Plain angle test: with bearing 90, rows need begin_angle strictly between 50 and
            // 130.
            String sql = String.format(Locale.US,
                    "select * from YouBiTe where abs(begin_latitude - %f) <= %f and abs(begin_longitude - %f) <= %f and abs(begin_angle - %f) < %d",
                    gpsLatitude,
                    searchRadius,
                    gpsLongitude,
                    searchRadius,
                    location.getBearing(),
                    beginAngleTolerance
            );

            // Near north the plain difference breaks across the 0/360 wrap. Bearing 350 with
            // begin_angle 10 gives abs(10 - 350) = 340, which fails. So a fixed sector of
            // begin_angle above 337 or below 23 replaces the tolerance test.
            if (location.getBearing() >= 337.5 || location.getBearing() < 22.5) {
                sql = String.format(Locale.US,
                        "select * from YouBiTe where abs(begin_latitude - %f) <= %f and abs(begin_longitude - %f) <= %f and (begin_angle > 337 or begin_angle < 23)",
                        gpsLatitude,
                        searchRadius,
                        gpsLongitude,
                        searchRadius
                );
            }

            Cursor cursor = YouBiteDao.getInstance(this).rawQuery(sql, null);

            final ArrayList<AddDataBean> poiList = new ArrayList<AddDataBean>();
            while (cursor.moveToNext()) {
                AddDataBean poi = new AddDataBean();
                poi.id = (cursor.getLong(cursor.getColumnIndex("id")));
                double begin_latitude = cursor.getDouble(cursor.getColumnIndex("begin_latitude"));
                double begin_longitude = cursor.getDouble(cursor.getColumnIndex("begin_longitude"));
                double diff_latitude = cursor.getDouble(cursor.getColumnIndex("diff_latitude"));
                double diff_longitude = cursor.getDouble(cursor.getColumnIndex("diff_longitude"));
                poi.begin_latitude = begin_latitude;
                poi.begin_longitude = begin_longitude;
                // The end point is not stored. It is derived as begin plus diff for latitude and
                // longitude.
                poi.endLatitude = begin_latitude + diff_latitude;
                poi.endLongitude = begin_longitude + diff_longitude;
                poi.diff_latitude = diff_latitude;
                poi.diff_longitude = diff_longitude;
                // type is passed through CharOffsetCodec.decode, with the row id in string form as
                // the second argument.
                poi.type = (CharOffsetCodec.decode(cursor.getString(cursor.getColumnIndex("type")), poi.id + ""));
                poi.rate_limiting = (cursor.getInt(cursor.getColumnIndex("rate_limiting")));
                poi.begin_angle = cursor.getString(cursor.getColumnIndex("begin_angle"));
                poi.end_angle = cursor.getString(cursor.getColumnIndex("end_angle"));

                poiList.add(poi);
            }

            cursor.close();

            if (poiList.size() > 0) {
                long t2 = System.currentTimeMillis();
                long cost = t2 - t;

                // Starts at 1200, so rows at 1200 m or more are never chosen. On equal distances
                // the earlier row wins, because the test is a strict less-than.
                double nearestDistance = 1200;
                int nearestIndex = -1;
                for (int i = 0; i < poiList.size(); i++) {
                    AddDataBean targetAddBean = poiList.get(i);
                    float[] distanceArray = new float[1];
                    Location.distanceBetween(
                            location.getLatitude(), location.getLongitude(),
                            targetAddBean.begin_latitude, targetAddBean.begin_longitude, distanceArray
                    );
                    double d = distanceArray[0];
                    if (d < nearestDistance) {
                        nearestDistance = d;
                        nearestIndex = i;
                    }
                }

                if (nearestIndex != -1) {
                    AddDataBean targetAddBean = poiList.get(nearestIndex);
                    float[] distanceArray = new float[1];
                    Location.distanceBetween(
                            location.getLatitude(), location.getLongitude(),
                            targetAddBean.endLatitude, targetAddBean.endLongitude, distanceArray
                    );
                    double de = distanceArray[0];
                    return targetAddBean;
                }
            }
        }
        return null;
    }

    /**
     * Uses the bearing's octant to pick a query that keeps only end points lying ahead of the
     * vehicle within 0.0016 degrees and with an end_angle that fits the heading. From the rows
     * found it takes the nearest end point under 400 m and returns it only if that point is more
     * than 50 m away. Otherwise, or when a target is already set, it returns null.
     */
    final AddDataBean findNearestEnd(Location location) {
        long t = System.currentTimeMillis();

        if (currentTarget == null) {
            double gpsLatitude = location.getLatitude();
            double gpsLongitude = location.getLongitude();
            // The bearing is truncated to an int for the %d angle placeholders, so 45.9 becomes
            // 45.
            int angle = (int) location.getBearing();

            String sql = "init";
            // North: the end latitude must be above the fix by more than 0 and at most 0.0016
            // degrees, and longitude within ±0.0016. end_angle uses the fixed 337/23 sector
            // because of the wrap.
            if (location.getBearing() >= 337.5 || location.getBearing() < 22.5) {
                sql = String.format(Locale.US,
                        "select * from YouBiTe where (begin_latitude + diff_latitude - %f) <= %f and (begin_latitude + diff_latitude - %f) > 0 and abs(begin_longitude + diff_longitude - %f) <= %f and (end_angle > 337 or end_angle < 23)",
                        gpsLatitude,
                        endSearchRadius,
                        gpsLatitude,
                        gpsLongitude,
                        endSearchRadius
                );
            } else if (location.getBearing() >= 22.5 && location.getBearing() < 67.5) {
                // North-east, for example bearing 45: the end point must be above and east of the
                // fix by at most 0.0016 degrees in each direction, and end_angle strictly between
                // 25 and 65.
                sql = String.format(Locale.US,
                        "select * from YouBiTe where (begin_latitude + diff_latitude - %f) <= %f and (begin_latitude + diff_latitude - %f) > 0 and (begin_longitude + diff_longitude - %f) <= %f and (begin_longitude + diff_longitude - %f) > 0 and abs(end_angle - %d) < %d",
                        gpsLatitude,
                        endSearchRadius,
                        gpsLatitude,
                        gpsLongitude,
                        endSearchRadius,
                        gpsLongitude,
                        angle,
                        endAngleTolerance
                );
            } else if (location.getBearing() >= 67.5 && location.getBearing() < 112.5) {
                // East: longitude must lie ahead by at most the radius, latitude within ± the
                // radius.
                sql = String.format(Locale.US,
                        "select * from YouBiTe where abs(begin_latitude + diff_latitude - %f) <= %f and (begin_longitude + diff_longitude - %f) <= %f and (begin_longitude + diff_longitude - %f) > 0 and abs(end_angle - %d) < %d",
                        gpsLatitude,
                        endSearchRadius,
                        gpsLongitude,
                        endSearchRadius,
                        gpsLongitude,
                        angle,
                        endAngleTolerance
                );
            } else if (location.getBearing() >= 112.5 && location.getBearing() < 157.5) {
                // South-east: the operands are reversed (fix minus end) for latitude, so the end
                // point must lie below and east of the fix.
                sql = String.format(Locale.US,
                        "select * from YouBiTe where (%f - begin_latitude - diff_latitude) <= %f and (%f -begin_latitude - diff_latitude) > 0 and (begin_longitude + diff_longitude - %f) <= %f and (begin_longitude + diff_longitude - %f) > 0 and abs(end_angle - %d) < %d",
                        gpsLatitude,
                        endSearchRadius,
                        gpsLatitude,
                        gpsLongitude,
                        endSearchRadius,
                        gpsLongitude,
                        angle,
                        endAngleTolerance
                );
            } else if (location.getBearing() >= 157.5 && location.getBearing() < 202.5) {
                // South: the end point must lie below the fix in latitude, with longitude within ±
                // the radius.
                sql = String.format(Locale.US,
                        "select * from YouBiTe where (%f - begin_latitude - diff_latitude) <= %f and (%f - begin_latitude - diff_latitude) > 0 and abs(begin_longitude + diff_longitude - %f) <= %f and abs(end_angle - %d) < %d",
                        gpsLatitude,
                        endSearchRadius,
                        gpsLatitude,
                        gpsLongitude,
                        endSearchRadius,
                        angle,
                        endAngleTolerance
                );
            } else if (location.getBearing() >= 202.5 && location.getBearing() < 247.5) {
                // South-west: the end point must lie below and west of the fix.
                sql = String.format(Locale.US,
                        "select * from YouBiTe where (%f - begin_latitude - diff_latitude) <= %f and (%f - begin_latitude - diff_latitude) > 0 and (%f - begin_longitude - diff_longitude) <= %f and (%f - begin_longitude - diff_longitude) > 0 and abs(end_angle - %d) < %d",
                        gpsLatitude,
                        endSearchRadius,
                        gpsLatitude,
                        gpsLongitude,
                        endSearchRadius,
                        gpsLongitude,
                        angle,
                        endAngleTolerance
                );
            } else if (location.getBearing() >= 247.5 && location.getBearing() < 292.5) {
                // West: the end point must lie west of the fix, with latitude within ± the radius.
                sql = String.format(Locale.US,
                        "select * from YouBiTe where abs(begin_latitude + diff_latitude - %f) <= %f and (%f - begin_longitude - diff_longitude) <= %f and (%f - begin_longitude - diff_longitude) > 0 and abs(end_angle - %d) < %d",
                        gpsLatitude,
                        endSearchRadius,
                        gpsLongitude,
                        endSearchRadius,
                        gpsLongitude,
                        angle,
                        endAngleTolerance
                );
            } else if (location.getBearing() >= 292.5 && location.getBearing() < 337.5) {
                // North-west: the end point must lie above and west of the fix.
                sql = String.format(Locale.US,
                        "select * from YouBiTe where (begin_latitude + diff_latitude - %f) <= %f and (begin_latitude + diff_latitude - %f) > 0 and (%f - begin_longitude - diff_longitude) <= %f and (%f - begin_longitude - diff_longitude) > 0 and abs(end_angle - %d) < %d",
                        gpsLatitude,
                        endSearchRadius,
                        gpsLatitude,
                        gpsLongitude,
                        endSearchRadius,
                        gpsLongitude,
                        angle,
                        endAngleTolerance
                );
            }

            Cursor cursor = YouBiteDao.getInstance(this).rawQuery(sql, null);

            final ArrayList<AddDataBean> poiList = new ArrayList<AddDataBean>();
            while (cursor.moveToNext()) {
                AddDataBean poi = new AddDataBean();
                poi.id = (cursor.getLong(cursor.getColumnIndex("id")));
                double begin_latitude = cursor.getDouble(cursor.getColumnIndex("begin_latitude"));
                double begin_longitude = cursor.getDouble(cursor.getColumnIndex("begin_longitude"));
                double diff_latitude = cursor.getDouble(cursor.getColumnIndex("diff_latitude"));
                double diff_longitude = cursor.getDouble(cursor.getColumnIndex("diff_longitude"));
                poi.begin_latitude = begin_latitude;
                poi.begin_longitude = begin_longitude;
                poi.endLatitude = begin_latitude + diff_latitude;
                poi.endLongitude = begin_longitude + diff_longitude;
                poi.diff_latitude = diff_latitude;
                poi.diff_longitude = diff_longitude;
                poi.type = (CharOffsetCodec.decode(cursor.getString(cursor.getColumnIndex("type")), poi.id + ""));
                poi.rate_limiting = (cursor.getInt(cursor.getColumnIndex("rate_limiting")));
                poi.begin_angle = cursor.getString(cursor.getColumnIndex("begin_angle"));
                poi.end_angle = cursor.getString(cursor.getColumnIndex("end_angle"));

                poiList.add(poi);
            }

            cursor.close();

            if (poiList.size() > 0) {
                long t2 = System.currentTimeMillis();
                long cost = t2 - t;

                // Rows at 400 m or more are never chosen, so a point can be selected only if its
                // end is under 400 m away.
                double nearestDistance = 400;
                int nearestIndex = -1;
                for (int i = 0; i < poiList.size(); i++) {
                    AddDataBean targetAddBean = poiList.get(i);
                    float[] distanceArray = new float[1];
                    Location.distanceBetween(
                            location.getLatitude(), location.getLongitude(),
                            targetAddBean.endLatitude, targetAddBean.endLongitude, distanceArray
                    );
                    double d = distanceArray[0];
                    if (d < nearestDistance) {
                        nearestDistance = d;
                        nearestIndex = i;
                    }
                }

                if (nearestIndex != -1) {
                    AddDataBean targetAddBean = poiList.get(nearestIndex);
                    // End points within 50 m are rejected. A nearest end at 30 m yields null,
                    // while one at 120 m returns that row.
                    if (nearestDistance > 50) {
                        return targetAddBean;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Validates a candidate from a search against the latest fix. If valid and no target is set,
     * it makes the candidate currentTarget, seeds the distance history and posts the warning with
     * the distance to the end point.
     */
    void onTargetFound(AddDataBean targetAddBean, Location location) {
        // Uses lastLocation rather than the argument, so validation and distance reflect the
        // newest fix and not the one the search began from.
        Location current = lastLocation;
        if (isBearingValid(current, targetAddBean)) {
            float[] distanceArray = new float[1];
            Location.distanceBetween(
                    current.getLatitude(), current.getLongitude(),
                    targetAddBean.endLatitude, targetAddBean.endLongitude,
                    distanceArray
            );
            double de = distanceArray[0];

            if (currentTarget == null) {//【重要】此处进行二次验证，因为在请求数据库的过程中，可能异步线程已设置
                currentTarget = targetAddBean;
                distanceLatest = de;
                // The history is zeroed, so the five-step increase test in checkRouteProgress
                // cannot fire at once. After three tracking fixes with distances d1, d2, d3, the
                // values are 0, de, d1, d2, d3, and a pass fires only if de < d1 < d2 < d3.
                distancePrev1 = 0;
                distancePrev2 = 0;
                distancePrev3 = 0;
                distancePrev4 = 0;
                // The distance in metres is truncated to an int, so 87.9 is announced as 87.
                postSpeakOrNothing(targetAddBean, (int) de);
            }
        } else {
            Logger.debug(this, Thread.currentThread().getName() + " $$$$$$$检测到获取的点无效，已经通过，不进行处理！！");
        }
    }

    /**
     * Sends the target to the handler as a message, unless onDestroy has already set destroyed.
     */
    private void postSpeakOrNothing(AddDataBean targetAddBean, int realDistance) {
        if (destroyed) {
            Logger.verbose(this, "直接返回 postSpeak ： isDestroy=" + destroyed);
        } else {
            // Message what = 1, obj = the target, and arg1 = the distance in metres.
            Message message = handler.obtainMessage(1, targetAddBean);
            message.arg1 = realDistance;
            message.sendToTarget();
        }
    }

    /**
     * Returns true only if the heading agrees with end_angle within 45 degrees, the fix has not
     * already passed the end point, and the end point is no more than 2000 m away. end_angle is a
     * string parsed with Float.valueOf, so a non-numeric value throws NumberFormatException.
     */
    private boolean isBearingValid(Location location, AddDataBean addDataBean) {
        if (addDataBean == null) {
            return false;
        }

        //先验证方向是否正确
        if (location.getBearing() != 0) {
            // Used unless both angles are in the north sector. With end_angle 90, bearing 120
            // differs by 30 and passes, while bearing 150 differs by 60 and fails.
            if (!(Float.valueOf(addDataBean.end_angle) >= 337.5 || Float.valueOf(addDataBean.end_angle) < 22.5)
                    || !(location.getBearing() >= 337.5 || location.getBearing() < 22.5)) {
                if (Math.abs(location.getBearing() - Float.valueOf(addDataBean.end_angle)) > 45) {
                    return false;
                }
            } else {
                //特例化处理 角度的差值在最后的位置，无法实际反映角度差，所以置换到中间的位置再进行
                float angle1 = 0;//预订为0的，不影响后面的计算结果
                float angle2 = 0;
                // Both angles are in the north sector. The lower one is shifted by 360: end 350
                // with bearing 10 gives 10 + 360 - 350 - 0 = 20, and end 10 with bearing 350 gives
                // abs(350 - 10 - 360) = 20. Both are within 45.
                if (Float.valueOf(addDataBean.end_angle) >= 337.5 && location.getBearing() < 22.5) {
                    angle1 = 0;
                    angle2 = 360;
                } else if (Float.valueOf(addDataBean.end_angle) < 22.5 && location.getBearing() >= 337.5) {
                    angle1 = 360;
                    angle2 = 0;
                }

                if (Math.abs(location.getBearing() + angle2 - Float.valueOf(addDataBean.end_angle) - angle1) > 45) {
                    return false;
                }
            }
        }

        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        //再验证位置大致方向与方向标志是否符合
        double end_latitude = addDataBean.endLatitude;
        double end_longitude = addDataBean.endLongitude;
        // For each octant of end_angle, the fix counts as past the end point if it lies beyond it
        // in that direction. For end_angle 0, a latitude above the end latitude means the point is
        // behind.
        if (Float.valueOf(addDataBean.end_angle) >= 337.5 || Float.valueOf(addDataBean.end_angle) < 22.5) {
            if (latitude > end_latitude) {
                return false;
            }
        } else if (Float.valueOf(addDataBean.end_angle) >= 22.5 && Float.valueOf(addDataBean.end_angle) < 67.5) {
            // Diagonal octants count as passed only when both coordinates are beyond the end
            // point.
            if (latitude > end_latitude && longitude > end_longitude) {
                return false;
            }
        } else if (Float.valueOf(addDataBean.end_angle) >= 67.5 && Float.valueOf(addDataBean.end_angle) < 112.5) {
            if (longitude > end_longitude) {
                return false;
            }
        } else if (Float.valueOf(addDataBean.end_angle) >= 112.5 && Float.valueOf(addDataBean.end_angle) < 157.5) {
            if (latitude < end_latitude && longitude > end_longitude) {
                return false;
            }
        } else if (Float.valueOf(addDataBean.end_angle) >= 157.5 && Float.valueOf(addDataBean.end_angle) < 202.5) {
            if (latitude < end_latitude) {
                return false;
            }
        } else if (Float.valueOf(addDataBean.end_angle) >= 202.5 && Float.valueOf(addDataBean.end_angle) < 247.5) {
            if (latitude < end_latitude && longitude < end_longitude) {
                return false;
            }
        } else if (Float.valueOf(addDataBean.end_angle) >= 247.5 && Float.valueOf(addDataBean.end_angle) < 292.5) {
            if (longitude < end_longitude) {
                return false;
            }
        } else if (Float.valueOf(addDataBean.end_angle) >= 292.5 && Float.valueOf(addDataBean.end_angle) < 337.5) {
            if (latitude > end_latitude && longitude < end_longitude) {
                return false;
            }
        }

        //排除最后位置与开始位置的异常
        float[] distanceArray = new float[1];
        // A valid candidate must have its end point within 2000 m of the fix.
        Location.distanceBetween(latitude,
                longitude, end_latitude,
                end_longitude, distanceArray);
        if (distanceArray[0] > 2000) {
            return false;
        }


        return true;
    }

    /**
     * The last five distances to the end point, newest first. checkRouteProgress shifts them on
     * each tracking fix.
     */
    double distanceLatest;
    double distancePrev1;
    double distancePrev2;
    double distancePrev3;
    double distancePrev4;
    /**
     * One intent is reused: showDialog fills its extras, and broadcastDistance resends it with
     * only the action and distance changed.
     */
    Intent dialogIntent = new Intent();
    /**
     * Set only by onTargetFound when it is null and cleared on each pass. While it is non-null, no
     * searches start.
     */
    AddDataBean currentTarget;

    /**
     * Set by showDialog. broadcastDistance sends the dialog update only once a dialog has been
     * shown.
     */
    boolean dialogShown = false;

    /**
     * A null bean is ignored. Otherwise the speech is queued first, then the alert is broadcast.
     */
    final void announce(AddDataBean addDataBean, int realDistance) {
        if (addDataBean != null) {
            speakWarning(addDataBean, realDistance);
            showAlert(addDataBean, realDistance);
        }
    }

    /**
     * Plays the pass sound and broadcasts the hide action. Callers clear currentTarget before
     * calling it.
     */
    final void onPass() {
        soundManager.play(SoundManager.Sound.PASS);
        hideDialog();
    }

    /**
     * Picks the label and icons for the alert. The defaults are replaced when the type is a camera
     * type, whose warning icon comes from the type. For any other type the warning icon is chosen
     * by the speed limit.
     */
    private void showAlert(AddDataBean addDataBean, int realDistance) {
        String typeString = "照相信息";
        int typeImgId = R.drawable.emoji_4;
        int warnImgId;
        if (CarResources.isCameraType(addDataBean.type)) {
            typeString = "安全信息";
            typeImgId = R.drawable.emoji_16;
            warnImgId = CarResources.getCameraTypeIconId(addDataBean.type);
        } else {
            warnImgId = CarResources.getSpeedIconIdByValue(addDataBean.rate_limiting);
        }

        // The distance is shown as metres with an m suffix, for example 87m.
        showDialog(this, typeString, realDistance + "m", addDataBean.type, typeImgId, warnImgId, addDataBean);
    }

    /**
     * Fills the shared dialogIntent with the SHOW action and all display extras, including the
     * bean itself, then broadcasts it.
     */
    private void showDialog(Context context, String typeString, String distanceMessage, String warnMessage, int typeImgId, int warnImgId, AddDataBean addDataBean) {
        dialogIntent.setAction("android.intent.action.GPS_DIALOG_SHOW");
        dialogIntent.putExtra("action_gps_dialog_extra_type_string", typeString);
        dialogIntent.putExtra("action_gps_dialog_extra_distance_string", distanceMessage);
        dialogIntent.putExtra("action_gps_dialog_extra_warm_msg_string", warnMessage);
        dialogIntent.putExtra("action_gps_dialog_extra_type_img_id_int", typeImgId);
        dialogIntent.putExtra("action_gps_dialog_extra_warm_img_id_int", warnImgId);
        dialogIntent.putExtra("action_gps_dialog_extra_add_data_bean", addDataBean);

        dialogShown = true;

        sendBroadcast(dialogIntent);
    }

    private void hideDialog() {
        Intent i = new Intent("android.intent.action.GPS_DIALOG_HIDE");
        sendBroadcast(i);
    }

    /**
     * Sends the updated distance in two ways: a dialog update, only once a dialog has been shown,
     * and a separate DISTANCE_CHANGE broadcast that is always sent.
     */
    private void broadcastDistance(int realDistance) {
        if (dialogShown) {
            // Changing the action on the shared intent means the update carries every extra from
            // the last showDialog with only the distance replaced. The next showDialog sets the
            // action back to SHOW.
            dialogIntent.setAction("android.intent.action.GPS_DIALOG_UPDATE");
            dialogIntent.putExtra("action_gps_dialog_extra_distance_string", realDistance + "m");
            sendBroadcast(dialogIntent);
        }

        Intent distanceIntent = new Intent("android.intent.action.DISTANCE_CHANGE");
        distanceIntent.putExtra("extra_distance_string", realDistance + "m");
        sendBroadcast(distanceIntent);
    }

    /**
     * Decides on each fix whether the tracked target has been passed. A heading more than 45
     * degrees off end_angle, a position beyond the end point, five rising distances, or a distance
     * of zero or less all clear currentTarget and call onPass. Otherwise it broadcasts the
     * distance if it is at most 1100 m.
     */
    private void checkRouteProgress(Location clonelocation) {
        // Works on a copy of lastLocation, so changes to the stored fix cannot affect this check.
        Location location = new Location(lastLocation);
        if (currentTarget != null) {
            boolean isPass = false;
            // This is the same heading test as in isBearingValid, including the 360 shift in the
            // north sector, but here a mismatch means the target was passed or left behind.
            if (location.getBearing() != 0) {
                if (!(Float.valueOf(currentTarget.end_angle) >= 337.5 || Float.valueOf(currentTarget.end_angle) < 22.5)
                        || !(location.getBearing() >= 337.5 || location.getBearing() < 22.5)) {
                    if (Math.abs(location.getBearing() - Float.valueOf(currentTarget.end_angle)) > 45) {
                        isPass = true;
                    }
                } else {
                    //特例化处理 角度的差值在最后的位置，无法实际反映角度差，所以置换到中间的位置再进行
                    float angle1 = 0;//预订为0的，不影响后面的计算结果
                    float angle2 = 0;
                    if (Float.valueOf(currentTarget.end_angle) >= 337.5 && location.getBearing() < 22.5) {
                        angle1 = 0;
                        angle2 = 360;
                    } else if (Float.valueOf(currentTarget.end_angle) < 22.5 && location.getBearing() >= 337.5) {
                        angle1 = 360;
                        angle2 = 0;
                    }

                    if (Math.abs(location.getBearing() + angle2 - Float.valueOf(currentTarget.end_angle) - angle1) > 45) {
                        isPass = true;
                    }
                }
            }
            if (isPass) {
                currentTarget = null;
                onPass();
            } else {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                //再验证位置大致方向与方向标志是否符合
                double end_latitude = currentTarget.endLatitude;
                double end_longitude = currentTarget.endLongitude;
                // The same octant test as in isBearingValid: being beyond the end point in the
                // direction of end_angle counts as a pass.
                if (Float.valueOf(currentTarget.end_angle) >= 337.5 || Float.valueOf(currentTarget.end_angle) < 22.5) {
                    if (latitude > end_latitude) {
                        isPass = true;
                    }
                } else if (Float.valueOf(currentTarget.end_angle) >= 22.5 && Float.valueOf(currentTarget.end_angle) < 67.5) {
                    if (latitude > end_latitude && longitude > end_longitude) {
                        isPass = true;
                    }
                } else if (Float.valueOf(currentTarget.end_angle) >= 67.5 && Float.valueOf(currentTarget.end_angle) < 112.5) {
                    if (longitude > end_longitude) {
                        isPass = true;
                    }
                } else if (Float.valueOf(currentTarget.end_angle) >= 112.5 && Float.valueOf(currentTarget.end_angle) < 157.5) {
                    if (latitude < end_latitude && longitude > end_longitude) {
                        isPass = true;
                    }
                } else if (Float.valueOf(currentTarget.end_angle) >= 157.5 && Float.valueOf(currentTarget.end_angle) < 202.5) {
                    if (latitude < end_latitude) {
                        isPass = true;
                    }
                } else if (Float.valueOf(currentTarget.end_angle) >= 202.5 && Float.valueOf(currentTarget.end_angle) < 247.5) {
                    if (latitude < end_latitude && longitude < end_longitude) {
                        isPass = true;
                    }
                } else if (Float.valueOf(currentTarget.end_angle) >= 247.5 && Float.valueOf(currentTarget.end_angle) < 292.5) {
                    if (longitude < end_longitude) {
                        isPass = true;
                    }
                } else if (Float.valueOf(currentTarget.end_angle) >= 292.5 && Float.valueOf(currentTarget.end_angle) < 337.5) {
                    if (latitude > end_latitude && longitude < end_longitude) {
                        isPass = true;
                    }
                }

                if (isPass) {
                    currentTarget = null;
                    onPass();
                } else {
                    // The distance is measured from the end point, not the begin point.
                    Location locationCurrentTarget = new Location("tmp");
                    locationCurrentTarget.setLatitude(end_latitude);
                    locationCurrentTarget.setLongitude(end_longitude);
                    float distance = locationCurrentTarget.distanceTo(location);
                    // Shifts the history by one place before storing the new distance, so
                    // distancePrev4 always holds the oldest of the five values.
                    distancePrev4 = distancePrev3;
                    distancePrev3 = distancePrev2;
                    distancePrev2 = distancePrev1;
                    distancePrev1 = distanceLatest;
                    distanceLatest = distance;

                    // distance grew on five consecutive fixes: target is behind us
                    if (distancePrev4 < distancePrev3
                            && distancePrev3 < distancePrev2
                            && distancePrev2 < distancePrev1
                            && distancePrev1 < distanceLatest) {
                        // Distance rising on every step of the history means the vehicle is moving
                        // away, so the target is dropped.
                        currentTarget = null;
                        onPass();
                        return;
                    }

                    // The distance is only broadcast when it is more than zero and at most 1100 m.
                    if (distance > 0) {
                        // Beyond 1100 m nothing is broadcast, but the target is kept, so tracking
                        // resumes if the distance falls again.
                        if (distance > 1100) {
                            return;
                        }

                        broadcastDistance((int) distance);
                    } else {
                        // A distance of exactly zero means the fix is on the end point, which
                        // counts as a pass.
                        currentTarget = null;
                        onPass();
                    }
                }
            }
        }

    }

    private void updateRoute(Location location) {
        checkRouteProgress(location);
    }

    /**
     * Picks a string resource by mode and by whether the type is a camera type, and formats it.
     * Mode 0 includes the distance and mode 1 does not. Camera messages omit the limit and the
     * speeding text. Any mode other than 0 or 1 returns null.
     */
    public String buildMessage(int mode, String distance, String typeDesc, boolean isSpeedExceeded, String rateLimitNum) {
        String speeding = "";
        if (isSpeedExceeded) {
            // The speeding text is appended only to non-camera messages. When the limit is not
            // exceeded, an empty string is passed instead.
            speeding = this.getString(R.string.ttsTextSpeeding);
        }

        if (CarResources.isCameraType(typeDesc)) {
            switch (mode) {
                case 0: {
                    return String.format(this.getString(R.string.ttsTextCameraDistance), distance, typeDesc);
                }
                case 1:
                    return String.format(this.getString(R.string.ttsTextCameraSpeed), typeDesc);
            }
        } else {
            switch (mode) {
                case 0:
                    return String.format(this.getString(R.string.ttsTextDistance), distance, typeDesc, rateLimitNum, speeding);
                case 1: {
                    return String.format(this.getString(R.string.ttsTextSpeed), typeDesc, rateLimitNum, speeding);
                }
            }
        }

        return null;
    }

    /**
     * Builds the spoken warning from the broadcast-mode and speed-reminder preferences and the
     * latest speed, records it in the history and queues it on the TTS manager.
     */
    protected void speakWarning(AddDataBean selectedPoi, int realDistance) {
        int mode = Preferences.getInstance().getInt("setting_broadcast_mode", 0);
        boolean isHighway = Preferences.getInstance().getBoolean("setting_highway_mode", true);


        String typeDesc = selectedPoi.type;
        // The distance is passed only in mode 0. In mode 1 buildMessage ignores it, so an empty
        // string is passed.
        String distance = mode == 0 ? realDistance + "" : "";
        int speedLimit = Integer.valueOf(selectedPoi.rate_limiting);
        // speed is in m/s, the limit in km/h
        boolean exceedSpeed = Preferences.getInstance().getBoolean("setting_remind_speed_limit", true) ? this.lastLocation.getSpeed() * 3.6f > speedLimit : false;
        String speedLimitString = speedLimit + "";
        String speech = buildMessage(mode, distance, typeDesc, exceedSpeed, speedLimitString);

        // The history is capped: with 30 entries, adding a 31st removes the oldest.
        speakHistory.add(speech);
        if (speakHistory.size() > maxHistory)
            speakHistory.remove(0);

        ttsController.enqueue(speech);
    }

}
