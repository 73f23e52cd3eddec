/*
 * Handles a tap on a listed device: takes the address from the end of the row text, starts
 * BluetoothService with it through the application instance, then cancels the dialog.
 */
package com.normevan.edog.ui.dialog;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.normevan.edog.BaseApplication;
import com.normevan.edog.service.BluetoothService;
import com.normevan.sdk.log.Logger;

class BluetoothDeviceItemListener implements AdapterView.OnItemClickListener {
    final BluetoothDeviceDialog dialog;

    BluetoothDeviceItemListener(BluetoothDeviceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 得到设备的地址
        String info = dialog.deviceAdapter.getItem(position);
        // The last 17 characters hold the colon-separated address, e.g. "Car\n00:11:22:33:44:55"
        // gives "00:11:22:33:44:55".
        String bluetoothAddress = info.substring(info.length() - 17);
        Logger.info(this, "对方蓝牙地址： " + bluetoothAddress);
        // Started from the application instance rather than the dialog, which is cancelled right
        // after.
        Intent intent = new Intent(BaseApplication.getInstance(), BluetoothService.class);
        intent.putExtra("extra_device_addr_string", bluetoothAddress);
        BaseApplication.getInstance().startService(intent);
        dialog.cancel();
    }
}
