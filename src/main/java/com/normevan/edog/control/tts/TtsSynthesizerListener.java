/*
 * Receives playback events from the synthesizer for TtsManager. Only onCompleted changes state: it
 * calls playNext, so each finished utterance, whatever its error code, starts the next queued
 * text. The other callbacks just log. With debug on, every callback except onBufferProgress logs
 * twice, once directly and once through TtsManager.log, which checks the same flag.
 */
package com.normevan.edog.control.tts;

import android.util.Log;

import com.iflytek.speech.SynthesizerListener;

class TtsSynthesizerListener extends SynthesizerListener.Stub {

    final TtsManager manager;

    TtsSynthesizerListener(TtsManager manager) {
        this.manager = manager;
    }

    @Override
    public void onBufferProgress(int progress) {
        if (manager.debug) {
            Log.d("XunfeiTTSManager", "onBufferProgress :" + progress);
        }
    }

    @Override
    public void onCompleted(int error) {
        if (manager.debug) {
            Log.d("XunfeiTTSManager", "onCompleted code =" + error);
        }
        manager.log("onCompleted code =" + error);

        // This call does not depend on error, so a failed utterance does not stall the queue.
        manager.playNext();
    }

    @Override
    public void onSpeakBegin() {
        if (manager.debug) {
            Log.d("XunfeiTTSManager", "onSpeakBegin");
        }
        manager.log("onSpeakBegin");
    }

    @Override
    public void onSpeakPaused() {
        if (manager.debug) {
            Log.d("XunfeiTTSManager", "onSpeakPaused.");
        }
        manager.log("onSpeakPaused.");
    }

    @Override
    public void onSpeakProgress(int progress) {
        if (manager.debug) {
            Log.d("XunfeiTTSManager", "onSpeakProgress :" + progress);
        }
        manager.log("onSpeakProgress :" + progress);
    }

    @Override
    public void onSpeakResumed() {
        if (manager.debug) {
            Log.d("XunfeiTTSManager", "onSpeakResumed.");
        }
        manager.log("onSpeakResumed");
    }
}
