/*
 * Told by TtsInitListener once the synthesizer initializes with code 0.
 */
package com.normevan.edog.control.tts;

import com.iflytek.speech.ISpeechModule;

public interface TtsInitCallback {
    void onInitialized(ISpeechModule module, int code);
}
