package com.iflytek.speech;

/**
 * Stand-in for the iFlytek speech service's synthesis callback.
 */
public interface SynthesizerListener {

	void onBufferProgress(int progress);

	void onCompleted(int error);

	void onSpeakBegin();

	void onSpeakPaused();

	void onSpeakProgress(int progress);

	void onSpeakResumed();

	/** The base that listeners extend. */
	abstract class Stub implements SynthesizerListener {
	}
}
