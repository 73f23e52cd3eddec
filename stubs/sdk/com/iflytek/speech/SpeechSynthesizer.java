package com.iflytek.speech;

import android.content.Context;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the iFlytek speech synthesizer (the speech service is a host program on the
 * device, not rebuilt here). It synthesises nothing: it reports init 0 to the InitListener,
 * accepts each text, keeps it in spokenTexts (and logs it), and reports the speech as begun and
 * completed through the SynthesizerListener, as the service would.
 */
public class SpeechSynthesizer implements ISpeechModule {

	/** Every text spoken, oldest first, for a test or the start's output to read. */
	public static final List<String> spokenTexts = new CopyOnWriteArrayList<String>();

	public SpeechSynthesizer(Context context, InitListener listener) {
		listener.onInit(this, 0);
	}

	public int setParameter(String key, String value) {
		return 0;
	}

	public boolean isSpeaking() {
		return false;
	}

	public int startSpeaking(String text, SynthesizerListener listener) {
		spokenTexts.add(text);
		Log.i("SpeechSynthesizer", "speak: " + text);
		listener.onSpeakBegin();
		listener.onCompleted(0);
		return 0;
	}
}
