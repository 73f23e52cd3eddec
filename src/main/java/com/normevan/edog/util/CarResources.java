/*
 * Static lookup tables and converters for the camera-alert app. Speed limits map to one of two
 * sets of icon arrays. Camera type names map to icons through two parallel arrays. Car pictures
 * load from asset paths. Camera records convert between the network model, the local model and
 * database ContentValues. The type column is encoded with the record id on the way into the
 * database, and OfflineUploadThread decodes it with the same id.
 */
package com.normevan.edog.util;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.normevan.edog.R;
import com.normevan.edog.model.AddDataBean;
import com.normevan.edog.model.AddRecordBean.AddDataInfo;
import com.normevan.edog.model.CarsInfoBean.CarInfo;
import com.normevan.edog.model.OfflineDataFileBean.OfflineDataFileItem;
import com.normevan.edog.control.codec.CharOffsetCodec;
import com.normevan.sdk.utils.CommonUtil;

import java.io.File;
import java.util.ArrayList;

/**车辆头像等资源调用封装*/
public class CarResources {

	/**
	 * Eleven icons for limits 20 to 120 in steps of 10, indexed by value/10 - 2.
	 */
	public static int[] speedIconIdsFromString = new int[]{
		 R.drawable.f_20,
		 R.drawable.f_30,
		 R.drawable.f_40,
		 R.drawable.f_50,
		 R.drawable.f_60,
		 R.drawable.f_70,
		 R.drawable.f_80,
		 R.drawable.f_90,
		 R.drawable.f_100,
		 R.drawable.f_110,
		 R.drawable.f_120};
	/**
	 * Same layout as speedIconIdsFromString, used for integer input.
	 */
	public static int[] speedIconIdsFromInt = new int[]{
		 R.drawable.s_20,
		 R.drawable.s_30,
		 R.drawable.s_40,
		 R.drawable.s_50,
		 R.drawable.s_60,
		 R.drawable.s_70,
		 R.drawable.s_80,
		 R.drawable.s_90,
		 R.drawable.s_100,
		 R.drawable.s_110,
		 R.drawable.s_120};
	
	/**
	 * Parallel to cameraTypeIconIds: the name at index i uses the icon at index i. Both arrays
	 * hold 21 entries.
	 */
	public static String[] cameraTypeNames = new String[]{
		"单向道禁止右转",
		"单向道禁止左转",
		"电子监控",
		
		"服务区",
		"加油站",
		"汽车修理厂",
		"收费站",
		
		"违规停车监控路段",
		"隧道",
		"急下坡路段",
		"学校路段",
		"连续转弯",
		"越线变换车道禁止路段",
		"易肇事路段",
		"交警查车",
		
		"公交专用车道监控路段",
		"公车专用道",
		"铁道路口",
		"铁路道口",
		"单向道进入禁止路段",
		"压线拍照"};
	
	/**
	 * Some icons repeat so that two names can share one picture, e.g. both bus-lane entries use
	 * camera_type_bus.
	 */
	public static int[] cameraTypeIconIds = new int[]{
		R.drawable.camera_type_no_right_turn,
		R.drawable.camera_type_no_left_turn,
		R.drawable.camera_type_electronic,
		
		R.drawable.camera_type_servicearea,
		R.drawable.camera_type_gas,
		R.drawable.camera_type_garage,
		R.drawable.camera_type_charge,
		
		R.drawable.camera_type_violation,
		R.drawable.camera_type_tunnel,
		R.drawable.camera_type_slope,
		R.drawable.camera_type_school,
		R.drawable.camera_type_turn,
		R.drawable.camera_type_line,
		R.drawable.camera_type_accident,
		R.drawable.camera_type_police,
		
		R.drawable.camera_type_bus,
		R.drawable.camera_type_bus,
		R.drawable.camera_type_railway,
		R.drawable.camera_type_railway,
		R.drawable.camera_type_no_go,
		R.drawable.camera_type_electronic};
	
	/**车值作为资源索引*/
	public static int getSpeedIconIdByValue(int value){
		// Clamping keeps the index within 0 to 10.
		if(value < 20){
			value = 20;
		}else if(value > 120){
			value = 120;
		}
		// Integer division drops the units digit, e.g. 75 gives 7 - 2 = 5, which is s_70, and 120
		// gives 10, which is s_120.
		int i = value/10 - 2;
		return speedIconIdsFromInt[i];
	}
	/**车值作为资源索引*/
	public static int getSpeedIconIdByText(String text){
		// Integer.valueOf throws NumberFormatException for non-numeric text.
		int value = Integer.valueOf(text);
		if(value < 20){
			value = 20;
		}else if(value > 120){
			value = 120;
		}
		int i = value/10 - 2;
		return speedIconIdsFromString[i];
	}
	
	/**
	 * 得到车辆头像
	 * @param i 图片序号，对120取模
	 */
	public static Drawable loadCarDrawable(Context context,int i) {
		// Wraps the index into 0 to 119 for non-negative i, e.g. 125 loads car_photo/5.png.
		int imageIndex = i%120;
		return CommonUtil.loadDrawable(context, "car_photo" + File.separator + imageIndex + ".png");
	}
	
	/** 摄像头封装值转换为数据库存储值*/
	public static ContentValues toContentValues(OfflineDataFileItem bean){
		ContentValues cv = new ContentValues();
		cv.put("id", bean.id); 
		cv.put("begin_latitude", bean.begin_latitude); 
		cv.put("begin_longitude", bean.begin_longitude); 
		cv.put("diff_latitude", bean.diff_latitude); 
		cv.put("diff_longitude", bean.diff_longitude); 
		// The type is stored encoded with the record id as its key; reading it back needs the same
		// id.
		cv.put("type", CharOffsetCodec.encode(bean.type, bean.id)); 
		cv.put("rate_limiting", bean.rate_limiting); 
		cv.put("end_angle", bean.end_angle); 
		cv.put("begin_angle", bean.begin_angle); 
		cv.put("status", bean.status); 
		cv.put("version", bean.version); 
		return cv;
	}

	/**
	 * 车主头像（不随机）
	 * @param i 图片序号，对119取模
	 */
	public static Bitmap loadCarPhoto(Context context,int i) {
		// Uses modulus 119, so only images 0 to 118 are reachable here, unlike loadCarDrawable's 0
		// to 119.
		int imageIndex = i%119;
		return CommonUtil.loadBitmap(context, "car_photo" + File.separator + imageIndex + ".png");
	}
	/**网络数据封装类到本地封装类*/
	public static AddDataBean toAddDataBean(AddDataInfo info){
		// A null input returns null. The numeric string fields are parsed with valueOf and throw
		// NumberFormatException if they cannot be parsed.
		AddDataBean bean = null;
		if(info != null){
			bean = new AddDataBean();
			bean.id = Long.valueOf(info.id);
			bean.type1 = info.type;
			bean.type2 = info.type2;
			// The network detaitype maps to the local type, and the network type maps to type1.
			// toAddDataInfo reverses this mapping.
			bean.type = info.detaitype;
			bean.rate_limiting = Integer.valueOf(info.speed);
			bean.direction = info.direction;
			bean.begin_latitude = Double.valueOf(info.latitude);
			bean.begin_longitude = Double.valueOf(info.longitude);
			bean.name = info.name;
			bean.addtime = info.time;
			bean.diff_latitude = Double.valueOf(info.diff_latitude);
			bean.diff_longitude = Double.valueOf(info.diff_longitude);
			bean.begin_angle = info.begin_angle;
			bean.end_angle = info.end_angle;
		}
		return bean;
	}
	/**本地数据封装类到网络封装类*/
	public static AddDataInfo toAddDataInfo(AddDataBean bean){
		// A null input returns null. Numbers are turned back into strings by concatenation.
		AddDataInfo info = null;
		if(bean != null){
			info = new AddDataInfo();
			info.id = bean.id+"";
			info.type = bean.type1;
			info.type2 = bean.type2;
			info.detaitype = bean.type;
			info.speed = bean.rate_limiting + "";
			info.direction = bean.direction;
			info.latitude = bean.begin_latitude+"";
			info.longitude = bean.begin_longitude+"";
			info.diff_latitude = bean.diff_latitude + "";
			info.diff_longitude = bean.diff_longitude + "";
			info.name = bean.name;
			info.time = bean.addtime;
			//角度
			info.begin_angle = bean.begin_angle;
			info.end_angle = bean.end_angle;
		}
		return info;
	}
	
	/**提取车牌号列表*/
	public static ArrayList<String> extractCarNumbers(ArrayList<CarInfo> car_info) {
		// Keeps the input order, including any null car_num values.
		ArrayList<String> car_nums =  new ArrayList<String>();
		for (CarInfo carInfo : car_info) {
			car_nums.add(carInfo.car_num);
		}
		return car_nums;
	}
	
	/**判断摄像头显示类型，是普通照相还是安全提醒*/
	public static boolean isCameraType(String type){
		// A linear scan with exact string equality; a null type matches nothing and returns false.
		boolean result = false;
		for (String cameraTypeName : cameraTypeNames) {
			if(cameraTypeName.equals(type)){
				result = true;
				break;
			}
		}
		return result;
	}
	/**根据类型名取图标，未匹配时返回第一个图标*/
	public static int getCameraTypeIconId(String type){
		for(int i=0; i< cameraTypeNames.length; i++){
			if(cameraTypeNames[i].equals(type)){
				return cameraTypeIconIds[i];
			}
		}
		// Any unmatched type, including null, falls back to the first icon.
		return cameraTypeIconIds[0];
	}
}
