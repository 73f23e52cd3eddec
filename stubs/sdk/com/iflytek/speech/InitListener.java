package com.iflytek.speech;

/**
 * Stand-in for the iFlytek speech service's init callback: code 0 means ready.
 */
public interface InitListener {

	void onInit(ISpeechModule module, int code);
}
