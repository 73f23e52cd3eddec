/*
 * Turns alert texts into a timed alarm. postMessage hands each text to AlertHandler, which calls
 * processMessage on the handler's thread. A text classified as anything but LINK either starts an
 * alarm (sound, spoken announcement, optional dialog) and schedules message 1 after 10 seconds,
 * or, while an alarm is running, beeps and restarts that timer. Message 1 dismisses the dialog and
 * clears alerting. The singleton keeps the first Context it is given.
 */
package com.normevan.edog.control.alert;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.WindowManager;

import com.normevan.edog.R;
import com.normevan.edog.control.provider.CarTypeResolver;
import com.normevan.edog.control.sound.SoundManager;
import com.normevan.edog.control.sound.SoundManager.Sound;
import com.normevan.edog.control.tts.TtsManager;
import com.normevan.edog.service.BluetoothService;
import com.normevan.edog.ui.dialog.AlarmDialog;
import com.normevan.sdk.log.Logger;

import java.util.Locale;

public class AlertManager {
    private Dialog dialog;
    private TtsManager tts;
    private SoundManager soundManager;
    private Context context;
    /**
     * True from the start of an alarm until AlertHandler handles message 1.
     */
    boolean alerting;

    static AlertManager instance;
    /**
     * Created with the instance, so it binds to the Looper of the thread that first calls
     * getInstance.
     */
    Handler handler = new AlertHandler(this);

    private AlertManager(Context context) {
        this.context = context;
        init();
    }

    public static AlertManager getInstance(Context context) {
        if (null == instance) {
            instance = new AlertManager(context);
        }
        return instance;
    }

    private void showDialog(String carType, String msg) {
        // At most one dialog is kept; the previous one is dismissed before it is replaced.
        if (null != dialog) {
            dialog.dismiss();
        }

        dialog = new AlarmDialog(context, carType, msg);
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        dialog.show();
    }

    final void dismissDialog() {
        if (null != dialog) {
            dialog.dismiss();
        }
    }

    private void announceAlarm(String carType) {
        Logger.info(this, "蓝牙报警");
        String text = context.getString(R.string.format_alert);
        Logger.info(this, "format");
        text = String.format(Locale.CHINA, text, carType);
        tts.enqueue(text);
    }

    public void init() {
        // 初始化声音
        soundManager = SoundManager.getInstance(context);

        // 初始化语音合成
        tts = TtsManager.getInstance(context);
    }

    public void postMessage(String msg) {
        // Code 0 carries the text as obj, so processMessage then runs on the handler's thread, not
        // the caller's.
        handler.obtainMessage(0, msg).sendToTarget();
    }
    
    public void processMessage(String msg) {
        String carType = CarTypeResolver.getInstance().classify(msg);
        Logger.info(this, "msg: " + msg + " : " + carType);

        final boolean isLink = "LINK".equalsIgnoreCase(carType);
        if (!isLink) {
            // A repeated text extends the alarm rather than restarting it: texts at 0 s and 7 s
            // close the dialog at 17 s.
            if (alerting) {
                soundManager.play(Sound.DIDI);
                // 重新计时
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1, 10000);
            } else {
                // 播放声音
                soundManager.playSound(Sound.DIDI, 5, 1.0f);

                // 语音播放
                announceAlarm(carType);

                // 显示Dialog
                if (BluetoothService.alarmDialogEnabled) {
                    showDialog(carType, msg);
                }

                alerting = true;
                // 10秒后关闭Dialog等
                handler.sendEmptyMessageDelayed(1, 10000);
            }
        }
    }
}
