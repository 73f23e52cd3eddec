/*
 * Handles the synthesizer's init result for TtsManager: code 0 marks the manager ready, notifies
 * its TtsInitCallback if one is set, and starts playing texts queued before init. Any other code
 * leaves ready false, so texts keep queuing.
 */
package com.normevan.edog.control.tts;

import android.util.Log;

import com.iflytek.speech.ISpeechModule;
import com.iflytek.speech.InitListener;

class TtsInitListener implements InitListener {

    final TtsManager manager;

    TtsInitListener(TtsManager manager) {
        this.manager = manager;
    }

    @Override
    public void onInit(ISpeechModule module, int code) {
        if (manager.debug) {
            Log.d("XunfeiTTSManager", "InitListener init() code = " + code);
        }
        if (code == 0) {
            if (manager.debug) {
                Log.i("XunfeiTTSManager", "xunfei tts init success!!");
            }

            manager.ready = true;

            if (null != manager.listener) {
                manager.listener.onInitialized(module, code);
            }

            manager.playNext();
        }
    }
}
