/*
 * Speaks texts one at a time through a speech synthesizer. The constructor creates the engine with
 * TtsInitListener, and enqueue only queues texts until that listener reports code 0 and calls
 * playNext. After that, enqueue speaks at once when nothing is speaking or waiting. Otherwise it
 * queues the text, and each completion seen by TtsSynthesizerListener calls playNext, so the queue
 * drains in order. Engine settings are reread from shared preferences before every utterance.
 */
package com.normevan.edog.control.tts;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import com.iflytek.speech.InitListener;
import com.iflytek.speech.SpeechSynthesizer;
import com.iflytek.speech.SpeechUtility;
import com.iflytek.speech.SynthesizerListener;
import com.normevan.sdk.log.Logger;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class TtsManager {
    
    private SpeechSynthesizer synthesizer;
    private Queue<String> queue;
    private SharedPreferences prefs;
    Context context;
    
    /**
     * Set by TtsInitListener on a successful init; while it is false, speak returns -1 without
     * touching the synthesizer.
     */
    boolean ready;
    boolean debug = false;
    Handler handler = new Handler();
    static TtsManager instance;
    TtsInitCallback listener;
    private InitListener initListener = new TtsInitListener(this);
    private SynthesizerListener synthListener = new TtsSynthesizerListener(this);

    private TtsManager(Context context) {
        this.context = context;
        queue = new ConcurrentLinkedQueue<String>();
        initEngine(null);
    }

    public static TtsManager getInstance(Context context) {
        if (null == instance) {
            synchronized ("XunfeiTTSManager") {
                if (null == instance) {
                    instance = new TtsManager(context);
                }
            }
        }
        return instance;
    }

    private void initEngine(TtsInitCallback listener) {
        this.listener = listener;
        SpeechUtility.getUtility(context).setAppid("YOUR_APP_ID");
        synthesizer = new SpeechSynthesizer(context, initListener);
        prefs = context.getSharedPreferences("com.iflytek.setting", Context.MODE_PRIVATE);
    }

    private void applyParameters() {
        // 设置引擎类型和发音人
        synthesizer.setParameter("engine_type", prefs.getString("engine_preference", "local"));
        // A voice name is sent only when the chosen engine type is not local.
        if (!prefs.getString("engine_preference", "local").equalsIgnoreCase("local")) {
            synthesizer.setParameter("voice_name", prefs.getString("role_cn_preference", "xiaoyan"));
        }

        // 设置语速
        synthesizer.setParameter("speed", prefs.getString("speed_preference", "56"));
        // 设置音调
        synthesizer.setParameter("pitch", prefs.getString("pitch_preference", "50"));
        // 设置音量
        synthesizer.setParameter("volume", prefs.getString("volume_preference", "80"));
    }

    final void log(String msg) {
        if (!debug)
            return;
        Logger.info(this, msg);
    }

    /**
     * 调用合成器
     */
    public int speak(String text) {
        int code = -1;
        if (!ready) {
            log("start speak error no init : " + code);
            return code;
        }
        // Applied on each call, so preference changes take effect from the next utterance.
        applyParameters();
        code = synthesizer.startSpeaking(text, synthListener);
        if (code != 0) {
            log("start speak error : " + code);
        } else {
            log("start speak success.");
        }
        return code;
    }

    /**
     * Plays one queued text; the completion callback triggers the next. A text the synthesizer
     * refuses gets no callback, so the one after it is tried at once.
     */
    protected void playNext() {
        if (null != queue && queue.size() > 0) {
            // With three queued texts all refused, this recurses until the queue is empty,
            // dropping each text.
            if (speak(queue.poll()) != 0) {
                playNext();
            }
        }
    }

    public void enqueue(String msg) {
        if (debug) {
            Log.d("XunfeiTTSManager", Thread.currentThread().getName() + " add! msg = " + msg);
        }

        // A null text is logged as an error and dropped rather than queued.
        if (null == msg || null == queue || null == synthesizer) {
            Logger.error(this, "msg=" + msg + ", mQueue=" + queue + ", mTts=" + synthesizer);
            return;
        }
        // Queuing whenever texts are waiting keeps the order: a new text never overtakes queued
        // ones, even if the synthesizer is idle at that moment.
        if (!ready || synthesizer.isSpeaking() || queue.size() > 0) {
            if (debug) {
                Log.d("XunfeiTTSManager", "加入队列！");
            }
            queue.add(msg);
        } else {
            speak(msg);
        }
    }
}
