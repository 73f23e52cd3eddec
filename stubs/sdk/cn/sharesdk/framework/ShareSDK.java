package cn.sharesdk.framework;

import android.content.Context;

/**
 * Stand-in for ShareSDK's entry point: there is no service to set up.
 */
public class ShareSDK {

	/**
	 * Empty in this stub; ShareSDK's initSDK sets up the SDK before any platform is used.
	 */
	public static void initSDK(Context context) {
	}
}
