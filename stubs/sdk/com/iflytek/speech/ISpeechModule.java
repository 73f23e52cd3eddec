package com.iflytek.speech;

/**
 * Stand-in for the iFlytek speech service's module handle, given to InitListener.
 */
public interface ISpeechModule {
}
