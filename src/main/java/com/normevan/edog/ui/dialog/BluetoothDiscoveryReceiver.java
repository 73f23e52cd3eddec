/*
 * Receives the two discovery broadcasts for BluetoothDeviceDialog. Each found device is appended
 * to the dialog's list unless an equal row is already there; when discovery ends, the progress
 * view is hidden and a toast reports whether any device was listed.
 */
package com.normevan.edog.ui.dialog;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.normevan.sdk.log.Logger;

class BluetoothDiscoveryReceiver extends BroadcastReceiver {

    final BluetoothDeviceDialog dialog;

    BluetoothDiscoveryReceiver(BluetoothDeviceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (BluetoothDevice.ACTION_FOUND.equals(action)) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            Logger.info(this, "搜索到蓝牙：" + device.getName());
            // Same format that isNewDevice compares against and the item listener slices the
            // address from; a device with no name yields "null" before the newline.
            String info = device.getName() + "\n" + device.getAddress();
            if (dialog.isNewDevice(info)) {
                dialog.deviceAdapter.add(info);
            }

        } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
            Logger.info(this, "搜索结束 !");
            dialog.progressView.setVisibility(View.GONE);
            // Counts every row in the adapter, including rows kept from an earlier show of the
            // same dialog, since the adapter is created once in onCreate.
            if (dialog.deviceAdapter.getCount() == 0) {
                Toast.makeText(dialog.getContext(), "未搜索到蓝牙设备！", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(dialog.getContext(), "搜索完成！", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
