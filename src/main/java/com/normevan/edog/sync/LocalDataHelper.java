/*
 * Turns records the user adds into local youbite rows and uploads, placing each relative to recent
 * location fixes. addData first deletes any row with the record's id, then dispatches on its
 * direction text. One-way records start at a remembered fix far enough away. Reverse records wait
 * in pendingBeans until onLocationUpdate sees such a fix. Four-way records are laid out around the
 * point by applyOffset. Every stored record takes the id held in preferences, which is then
 * lowered by one, so local ids count down from -1.
 */
package com.normevan.edog.sync;

import android.content.Context;
import android.location.Location;

import com.normevan.edog.BaseApplication;
import com.normevan.edog.prefs.Preferences;
import com.normevan.edog.model.AddDataBean;
import com.normevan.edog.net.ApiClient;
import com.normevan.sdk.log.Logger;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * 添加单个数据类 只适用于{@link #addData} 方法。每次只处理一条数据 该类无法直接实例，获取该类的实例使用{@link #getInstance} 方法。
 */
public class LocalDataHelper {
	static boolean debugLog = true;
	/**
	 * Newest fix first; holds at most 500 fixes, each at least 5 m from the fix stored just before
	 * it.
	 */
	LinkedList<Location> recentLocations;
	/**
	 * Records whose direction needs a later fix; they leave only when onLocationUpdate stores them
	 * or clearCache empties the list.
	 */
	ArrayList<AddDataBean> pendingBeans;
	static LocalDataHelper instance;
	YouBiteDao dao;
	Preferences prefs;
	private static final Object TAG = "EDogDaoHelper";

	private LocalDataHelper(Context context) {
		recentLocations = new LinkedList<Location>();
		pendingBeans = new ArrayList<AddDataBean>();
		dao = YouBiteDao.getInstance(context);
		prefs = Preferences.getInstance();
	}

	public static LocalDataHelper getInstance(Context context) {
		if (instance == null) {
			instance = new LocalDataHelper(context);
		}
		return instance;
	}

	/**
	 * Distances in meters, compared with Location.distanceTo. rate_limiting picks the band: above
	 * 80 the long one, 60 to 80 the mid one, below 60 the short one.
	 */
	float rangeLong = 800.0f;
	/**
	 * The offset values are in degrees, added straight to latitude and longitude by applyOffset,
	 * and use the same rate_limiting bands.
	 */
	float offsetLong = 0.0071f;
	float rangeMid = 500.0f;
	float offsetMid = 0.0044f;
	float rangeShort = 350.0f;
	float offsetShort = 0.0026f;

	private int getCurrentId() {
		return prefs.getInt("edog_db_local_cur_id_key", -1);
	}

	private void decrementCurrentId() {
		prefs.putInt("edog_db_local_cur_id_key", getCurrentId() - 1);
	}

	private void deleteData(AddDataBean addData) {
		if (debugLog) {
			Logger.info(this, "删除数据 ： id = " + addData.id);
		}
		// Runs on the DAO executor, ahead of the rows added next; this waits until it has run.
		dao.deleteById(addData.id + "");
	}

	/**
	 * Matches the direction text exactly: '单向', '反向', '双向' and '四向' go to the four add methods
	 * below; any other text adds nothing and returns false.
	 */
	private boolean dispatchByDirection(AddDataBean addData) {
		boolean result = false;
		if (debugLog) {
			Logger.info(this, "添加新数据 ：" + addData.toString());
		}
		if (addData.direction.equals("单向")) {
			result = addSingleDirection(addData);
		} else if (addData.direction.equals("反向")) {
			result = addReverseDirection(addData);
		} else if (addData.direction.equals("双向")) {
			result = addBidirectional(addData);
		} else if (addData.direction.equals("四向")) {
			result = addFourDirections(addData);
		}
		return result;
	}

	/**
	 * 只添加反向数据
	 */
	private boolean addReverseDirection(AddDataBean bean) {
		if (debugLog) {
			Logger.debug(this, "添加反向");
		}
		// Nothing is written yet; true only means the record is held for onLocationUpdate.
		pendingBeans.add(bean);

		return true;
	}

	/**
	 * 添加双向数据
	 */
	private boolean addBidirectional(AddDataBean addData) {
		boolean result = false;
		if (debugLog) {
			Logger.debug(this, "添加双向");
		}

		// Built before addSingleDirection rewrites addData's coordinates, begin_angle and id. The
		// result reports only that forward half, since the reverse half is merely queued.
		AddDataBean reverse = new AddDataBean(addData);

		result = addSingleDirection(addData);
		addReverseDirection(reverse);
		return result;
	}

	/**
	 * 添加四向
	 */
	private boolean addFourDirections(AddDataBean b1) {
		if (debugLog) {
			Logger.debug(this, "添加四向");
		}

		AddDataBean b2 = new AddDataBean(b1);
		AddDataBean b3 = new AddDataBean(b1);
		AddDataBean b4 = new AddDataBean(b1);

		// 添加初始数据 id 为之前一个的 减1
		b1 = applyOffset(b1, false);
		// The upload follows the queued insert, and the id is lowered after both, so the four
		// records get consecutive ids such as -1, -2, -3 and -4.
		dao.insertData(b1);
		uploadBean(b1);
		decrementCurrentId();

		b2 = applyOffset(b2, true);
		dao.insertData(b2);
		uploadBean(b2);
		decrementCurrentId();

		// Turns the second pair by 90 degrees: with end_angle 30 the four rows face 30, 210, 120
		// and 300. Integer.valueOf needs a whole-number string here.
		b3.end_angle = (((Integer.valueOf(b3.end_angle) + 90) % 360) + "");
		b3 = applyOffset(b3, false);
		dao.insertData(b3);
		uploadBean(b3);
		decrementCurrentId();

		b4.end_angle = (((Integer.valueOf(b4.end_angle) + 90) % 360) + "");
		b4 = applyOffset(b4, true);
		dao.insertData(b4);
		uploadBean(b4);
		decrementCurrentId();

		return true;
	}

	/**
	 * Moves the begin point back from the given point by one radius against the heading and stores
	 * that step in the diff fields, so begin plus diff lands on the original point. It then
	 * assigns a new id. With isReverse, the heading is first turned 180 degrees and any fraction
	 * is dropped. The same object is changed and returned.
	 */
	AddDataBean applyOffset(AddDataBean addData, boolean isReverse) {
		if (isReverse) {
			int reverseAngle = (int) Float.valueOf(addData.end_angle).floatValue();
			reverseAngle += 180;
			reverseAngle = reverseAngle % 360;
			addData.end_angle = reverseAngle + "";
		}
		double diff_latitude = 0, diff_longitude = 0;
		double center_latitude = 0, center_longitude = 0;
		float radius = offsetShort;
		if (addData.rate_limiting > 80) {
			radius = offsetLong;
		} else if (addData.rate_limiting >= 60 && addData.rate_limiting <= 80) {
			radius = offsetMid;
		}

		// Eight 45-degree sectors centered on 0, 45 and so on up to 315; 0 raises latitude and 90
		// raises longitude. Angles from 337.5 up, and those below 22.5, count as north. Example:
		// end_angle 100 with rate_limiting 70 gives diff_longitude 0.0044 and diff_latitude 0, and
		// begin_longitude drops by 0.0044.
		if (Float.valueOf(addData.end_angle).floatValue() >= 22.5f + 315.0f || Float.valueOf(addData.end_angle).floatValue() < 22.5f) {
			diff_latitude = radius;
			diff_longitude = 0f;
			center_latitude = addData.begin_latitude - radius;
			center_longitude = addData.begin_longitude;
		} else if (Float.valueOf(addData.end_angle).floatValue() >= 22.5f && Float.valueOf(addData.end_angle).floatValue() < 67.5f) {
			diff_latitude = radius;
			diff_longitude = radius;
			center_latitude = addData.begin_latitude - radius;
			center_longitude = addData.begin_longitude - radius;
		} else if (Float.valueOf(addData.end_angle).floatValue() >= 67.5f && Float.valueOf(addData.end_angle).floatValue() < 67.5f + 45.0f) {
			diff_latitude = 0;
			diff_longitude = radius;
			center_latitude = addData.begin_latitude;
			center_longitude = addData.begin_longitude - radius;
		} else if (Float.valueOf(addData.end_angle).floatValue() >= 67.5f + 45.0f && Float.valueOf(addData.end_angle).floatValue() < 67.5f + 90.0f) {
			diff_latitude = -radius;
			diff_longitude = radius;
			center_latitude = addData.begin_latitude + radius;
			center_longitude = addData.begin_longitude - radius;
		} else if (Float.valueOf(addData.end_angle).floatValue() >= 67.5f + 90.0f && Float.valueOf(addData.end_angle).floatValue() < 67.5f + 90.0f + 45.0f) {
			diff_latitude = -radius;
			diff_longitude = 0;
			center_latitude = addData.begin_latitude + radius;
			center_longitude = addData.begin_longitude;
		} else if (Float.valueOf(addData.end_angle).floatValue() >= 67.5f + 90.0f + 45f
				&& Float.valueOf(addData.end_angle).floatValue() < 67.5f + 90.0f + 45.0f + 45.0f) {
			diff_latitude = -radius;
			diff_longitude = -radius;
			center_latitude = addData.begin_latitude + radius;
			center_longitude = addData.begin_longitude + radius;
		} else if (Float.valueOf(addData.end_angle).floatValue() >= 67.5f + 90.0f + 45.0f + 45.0f
				&& Float.valueOf(addData.end_angle).floatValue() < 67.5f + 90.0f + 45.0f + 45.0f + 45.0f) {
			diff_latitude = 0;
			diff_longitude = -radius;
			center_latitude = addData.begin_latitude;
			center_longitude = addData.begin_longitude + radius;
		} else if (Float.valueOf(addData.end_angle).floatValue() >= 67.5f + 90.0f + 45f + 45f + 45f
				&& Float.valueOf(addData.end_angle).floatValue() < 67.5f + 90f + 45f + 45f + 45f + 45f) {
			diff_latitude = radius;
			diff_longitude = -radius;
			center_latitude = addData.begin_latitude - radius;
			center_longitude = addData.begin_longitude + radius;
		}

		addData.begin_latitude = center_latitude;
		addData.begin_longitude = center_longitude;
		addData.diff_latitude = diff_latitude;
		addData.diff_longitude = diff_longitude;

		return assignNewId(addData);
	}

	/**
	 * Waiting reverse records are dropped here and never stored or uploaded.
	 */
	public void clearCache() {
		recentLocations.clear();
		pendingBeans.clear();
	}

	public void onLocationUpdate(Location newLoc) {
		// Fixes closer than 5 m to the newest remembered fix are ignored entirely, and waiting
		// records are not checked against them.
		if (recentLocations.isEmpty() || !(newLoc.distanceTo(recentLocations.getFirst()) < 5.0f)) {

			recentLocations.addFirst(newLoc);
			if (recentLocations.size() > 500) {
				recentLocations.removeLast();
			}

			if (!pendingBeans.isEmpty()) {
				for (int i = 0; i < pendingBeans.size(); i++) {
					// With rate_limiting 70, a fix must be at least 500 m from the record's point.
					float offset = rangeShort;
					final AddDataBean bean = pendingBeans.get(i);
					if (bean.rate_limiting > 80) {
						offset = rangeLong;
					} else if (bean.rate_limiting >= 60 && bean.rate_limiting <= 80) {
						offset = rangeMid;
					}

					// 如果新的定位的经度坐标，与该反向数据的原经度坐标距离大于等于设定的距离，则添加该数据
					Location point = new Location("tmp");
					point.setLatitude(bean.begin_latitude);
					point.setLongitude(bean.begin_longitude);

					if (!(point.distanceTo(newLoc) >= offset)) {
						continue;
					}

					// A fix without a bearing leaves the record waiting. Otherwise the record
					// starts at the fix, diff points from the fix to the original point, and both
					// angles turn 180 degrees: bearing 90 gives begin_angle 270, and end_angle 30
					// becomes 210.
					if (newLoc.hasBearing()) {
						double realLatitude = newLoc.getLatitude();
						double realLongitude = newLoc.getLongitude();
						double realLatitudeOffset = point.getLatitude() - newLoc.getLatitude();
						double realLongitudeOffset = point.getLongitude() - newLoc.getLongitude();
						String direction = ((int) newLoc.getBearing() + 180) % 360 + "";
						String end = ((Integer.valueOf(bean.end_angle) + 180) % 360 + "");

						bean.begin_latitude = realLatitude;
						bean.begin_longitude = realLongitude;
						bean.diff_latitude = realLatitudeOffset;
						bean.diff_longitude = realLongitudeOffset;
						bean.begin_angle = direction;
						bean.end_angle = end;

						// uploadBean receives the record before assignNewId replaces its id.
						uploadBean(bean);
						AddDataBean ad = assignNewId(bean);
						dao.insertData(ad);

						decrementCurrentId();

						// Stepping i back keeps the loop from skipping the record that moves into
						// slot i.
						pendingBeans.remove(i);
						i--;
					}
				}
			}
		}
	}

	/**
	 * 实时添加电子狗数据 如果该条数据应具备其他方向的数据 则会添加该方向的几条数据
	 * 
	 * @return 传入的数据是否已被本地库接收
	 */
	public boolean addData(AddDataBean addData) {
		// 先删除
		deleteData(addData);
		// 再根据方向添加
		return dispatchByDirection(addData);
	}

	/**
	 * Runs OfflineUploadThread on the DAO worker, after the database is open and after the writes
	 * queued earlier.
	 */
	public void uploadPendingData() {
		OfflineUploadThread offlineUpload = new OfflineUploadThread(this);
		dao.execute(offlineUpload);
	}

	/**
	 * Scans the remembered fixes newest first and uses the first one that is farther than the band
	 * distance and has a bearing. The record then starts there, takes that bearing in whole
	 * degrees as begin_angle and keeps end_angle. When no fix qualifies, it returns false and
	 * neither stores nor parks the record.
	 */
	boolean addSingleDirection(AddDataBean addData) {
		if (debugLog) {
			Logger.debug(this, "添加单向");
		}

		float offset = rangeShort;
		if (addData.rate_limiting > 80) {
			offset = rangeLong;
		} else if (addData.rate_limiting >= 60 && addData.rate_limiting <= 80) {
			offset = rangeMid;
		}

		boolean result = false;
		final Location point = new Location("addDataTmp");
		point.setLatitude(addData.begin_latitude);
		point.setLongitude(addData.begin_longitude);

		for (Location loc : recentLocations) {
			if (!(point.distanceTo(loc) > offset)) {
				continue;
			}

			if (loc.hasBearing()) {
				double realLatitude = loc.getLatitude();
				double realLongitude = loc.getLongitude();
				double diffLatitude = point.getLatitude() - loc.getLatitude();
				double diffLongitude = point.getLongitude() - loc.getLongitude();
				String direction = (int) loc.getBearing() + "";

				addData.begin_latitude = realLatitude;
				addData.begin_longitude = realLongitude;
				addData.diff_latitude = diffLatitude;
				addData.diff_longitude = diffLongitude;
				addData.begin_angle = direction;

				uploadBean(addData);
				AddDataBean ad = assignNewId(addData);
				dao.insertData(ad);

				result = true;
				decrementCurrentId();
				return result;
			}
		}
		return result;
	}

	/**
	 * The reply goes to an UploadResponseListener that holds this helper and the record.
	 */
	public void uploadBean(AddDataBean bean) {
		Logger.info(TAG, "本地数据上传  id=" + bean.id);
		// 本地上传的数据 没有方向之分
		bean.direction = "单向";

		BaseApplication app = BaseApplication.getInstance();
		ApiClient.getInstance(app).addData(app.userId, bean, new UploadResponseListener(this, bean), null);
	}

	/**
	 * Reads the id without lowering it, so each caller must call decrementCurrentId after storing,
	 * or two records get the same id. version and status are set to -1 and -2 for every stored
	 * local record.
	 */
	AddDataBean assignNewId(AddDataBean addData) {
		addData.id = getCurrentId();
		addData.version = -1;
		addData.status = -2;
		return addData;
	}
}
