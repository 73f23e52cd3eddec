/*
 * Callback that MessageDialog's host activity implements; which is 0 for the first button and 1
 * for the second.
 */
package com.normevan.edog.ui.dialog;

import android.os.Bundle;
import android.view.View;

public interface DialogClickListener {
    public void onMessageButtonClick(int requestCode, View clickedButton, int which, Bundle tagBundle);
}
