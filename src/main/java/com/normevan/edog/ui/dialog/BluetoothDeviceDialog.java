/*
 * Lists nearby Bluetooth devices and lets the user pick one. onCreate inflates the layout and
 * wires the adapter and listeners; onStart registers BluetoothDiscoveryReceiver for found-device
 * and discovery-finished broadcasts and starts a scan; onStop cancels the scan and unregisters the
 * receiver, so each show and hide pairs one registration with one unregistration. Found devices
 * are kept as "name\naddress" strings in deviceAdapter, which the receiver and
 * BluetoothDeviceItemListener read directly through package-visible fields.
 */
package com.normevan.edog.ui.dialog;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.normevan.edog.R;

public class BluetoothDeviceDialog extends Dialog {

    private BluetoothAdapter bluetoothAdapter;
    private View cancelButton;
    private ListView deviceList;
    /**
     * Package-visible so the receiver can add rows and the item listener can read them; each row
     * is the device name, a newline, then the address.
     */
    ArrayAdapter<String> deviceAdapter;
    /**
     * Stays visible while scanning; the receiver hides it once discovery finishes.
     */
    View progressView;
    /**
     * 广播，监听被扫描到的蓝牙设备
     */
    private final BroadcastReceiver discoveryReceiver = new BluetoothDiscoveryReceiver(this);

    public BluetoothDeviceDialog(Context context, int theme) {
        super(context, theme);
    }

    public BluetoothDeviceDialog(Context context) {
        this(context, R.style.msg_dialog_style);
    }

    /**
     * Order matters: setupAdapter uses deviceList and bindListeners uses cancelButton, both of
     * which findViews must set first.
     */
    private void initialize() {
        findViews();
        setupAdapter();
        bindListeners();
    }

    private void bindListeners() {
        cancelButton.setOnClickListener(new BluetoothDialogCancelListener(this));
        deviceList.setOnItemClickListener(new BluetoothDeviceItemListener(this));
    }

    private void setupAdapter() {
        // Outside touches do not close the dialog, so it closes through the cancel button, a
        // device pick or the back key.
        setCanceledOnTouchOutside(false);
        // 得到蓝牙适配器
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // Each row inflates bluetooth_device and shows its string in the device_info TextView.
        deviceAdapter = new ArrayAdapter<String>(getContext(), R.layout.bluetooth_device, R.id.device_info);
        deviceList.setAdapter(deviceAdapter);
    }

    private void findViews() {
        cancelButton = findViewById(R.id.car_dialog_cancel);
        progressView = findViewById(R.id.bluetooth_dialog_progress);
        deviceList = (ListView)findViewById(R.id.bluetooth_dialogbody);
    }

    /**
     * 启动蓝牙设备扫描
     */
    private void startDiscovery() {
        Log.i("test", "搜索设备");
        // A scan already in progress is cancelled first, so startDiscovery begins a fresh one.
        if (bluetoothAdapter.isDiscovering()) { // 是否正在扫描
            bluetoothAdapter.cancelDiscovery();
        }
        bluetoothAdapter.startDiscovery();
    }

    /**
     * The same receiver instance is registered for both actions; onReceive tells them apart by the
     * intent action.
     */
    private void registerReceivers() {
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        getContext().registerReceiver(discoveryReceiver, filter);
        filter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        getContext().registerReceiver(discoveryReceiver, filter);
    }

    /**
     * Linear search of the adapter. A row counts as known when it ends with the whole info string,
     * e.g. an existing "Car\n00:11:22:33:44:55" matches the same string found again. An empty list
     * returns true.
     */
    protected boolean isNewDevice(String info) {
        boolean isNew = true;
        for (int i = 0; i < deviceAdapter.getCount(); i++) {
            if (deviceAdapter.getItem(i).endsWith(info)) {
                isNew = false;
                break;
            }
        }
        return isNew;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bluetooth_dialog);
        initialize();
    }

    /**
     * The receiver is registered each time the dialog is shown, and unregistered in onStop.
     */
    @Override
    protected void onStart() {
        super.onStart();
        registerReceivers();
        // getDefaultAdapter returns null on hardware without Bluetooth; then nothing is scanned.
        if (bluetoothAdapter != null) {
            startDiscovery();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Mirrors the guard in onStart: with no adapter there is no scan to cancel.
        if (bluetoothAdapter != null) {
            bluetoothAdapter.cancelDiscovery();
        }
        // 注销广播
        getContext().unregisterReceiver(discoveryReceiver);
    }

}
