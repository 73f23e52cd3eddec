/*
 * Runs AlertManager's messages on the handler's thread: code 0 passes its text to processMessage,
 * code 1 ends the alert, and other codes are ignored.
 */
package com.normevan.edog.control.alert;

import android.os.Handler;
import android.os.Message;

class AlertHandler extends Handler {

    final AlertManager manager;
    
    AlertHandler(AlertManager manager) {
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                String msgText = (String) msg.obj;
                manager.processMessage(msgText);
                break;

            // Sent with a delay by processMessage; clearing alerting makes the next text start a
            // fresh alert.
            case 1:
                manager.dismissDialog();
                manager.alerting = false;
                break;

            default:
                break;
        }
    }
}
