package com.galsaza.view.pagesdevconfig;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.utils.FirmwareUpdateWithApp.DeviceUpdater;
import com.galsaza.utils.WifiDeviceConnector;

import java.util.ArrayList;
import java.util.List;

/**
 * Recovery of a speaker whose firmware failed while the phone has no internet path to it: the
 * screen lists the speaker's own access point (its hotspot); tapping it, or Refresh, joins the
 * phone to it and, once joined, hands the speaker to the updater and opens the upgrade screen.
 * The speaker is the selected device of the application.
 */
public class DeviceConnectAPActivity extends FragmentActivity {

    private DeviceItem device;
    private WifiDeviceConnector connector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wifi_config_ap);
        device = WAApplication.applicationInstance.selectedRemoteDevice;

        TextView titleView = findViewById(R.id.vtitle);
        titleView.setText(SkinUtils.localize("devicelist_Personal_Hotspot"));
        TextView hintView = findViewById(R.id.vdevice_select_namedhint);
        hintView.setText(SkinUtils.localize("devicelist_Firmware_occurs_error__please_upgrade"));

        findViewById(R.id.vback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        List<String> names = new ArrayList<>();
        if (device != null) {
            names.add(device.ssidName);
        }
        ListView listView = findViewById(R.id.vlist);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                connectToDevice();
            }
        });
        findViewById(R.id.device_add_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                connectToDevice();
            }
        });
    }

    private void connectToDevice() {
        if (device == null) {
            return;
        }
        if (connector == null) {
            connector = new WifiDeviceConnector(this);
        }
        connector.setListener(new WifiDeviceConnector.ConnectListener() {
            @Override
            public void onDeviceNotFound(DeviceItem item) {
                showFailure("not found");
            }

            @Override
            public void onConnected(final DeviceItem item) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger.e("MUZO-UI", "DeviceConnectAPActivity connected to " + item.ssidName);
                        DeviceUpdater.handleDevice(item);
                        startActivity(new Intent(DeviceConnectAPActivity.this, DeviceUpgradeActivity.class));
                        finish();
                    }
                });
            }

            @Override
            public void onConnectFailed(DeviceItem item) {
                showFailure("connect failed");
            }
        });
        connector.connect(device);
    }

    private void showFailure(final String reason) {
        Logger.e("MUZO-UI", "DeviceConnectAPActivity " + reason);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WAApplication.applicationInstance.showToast(DeviceConnectAPActivity.this, true, SkinUtils.localize("adddevice_Fail"));
            }
        });
    }
}
