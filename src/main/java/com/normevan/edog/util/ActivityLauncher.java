/*
 * Small wrappers that build an explicit Intent for a target Activity class and start it, with or
 * without a result callback.
 */
package com.normevan.edog.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**Activity跳转封装*/
public class ActivityLauncher {

	//带回调的activity跳转
	public static void startActivityForResult(Activity activity, Class<?> cls, int requestCode){
		// The requestCode comes back to the calling activity's onActivityResult.
		Intent intent = new Intent(activity,cls);
		activity.startActivityForResult(intent, requestCode);
	}
	//无回调的activity跳转
	public static void startActivity(Context context, Class<?> cls){
		Intent intent = new Intent(context,cls);
		context.startActivity(intent);
	}
	
}
