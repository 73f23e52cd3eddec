package com.iflytek.speech;

import android.content.Context;

/**
 * Stand-in for the iFlytek speech service's utility (the speech service is a host program on the
 * device, not rebuilt here): it keeps the app id and nothing else.
 */
public class SpeechUtility {

	private static final SpeechUtility UTILITY = new SpeechUtility();

	private String appid;

	public static SpeechUtility getUtility(Context context) {
		return UTILITY;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}
}
