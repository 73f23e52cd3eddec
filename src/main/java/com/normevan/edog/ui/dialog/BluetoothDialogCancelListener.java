/*
 * Closes the device dialog through cancel; onStop then stops the scan and unregisters the
 * receiver.
 */
package com.normevan.edog.ui.dialog;

import android.view.View;

class BluetoothDialogCancelListener implements View.OnClickListener {

    final BluetoothDeviceDialog dialog;

    BluetoothDialogCancelListener(BluetoothDeviceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
