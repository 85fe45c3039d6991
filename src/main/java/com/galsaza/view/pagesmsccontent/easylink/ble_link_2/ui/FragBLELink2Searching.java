/*
 * Page shown while a Bluetooth LE scan looks for devices. Each resume sets the activity's
 * defaultFlag and checks permissions. The scan starts in onBluetoothEnabledHook, which also
 * schedules a stopScan five seconds later. Each result that passes the feature-flag filters is
 * stored in devicesMap. When the scan ends or fails, the page opens the device list if the map has
 * entries, else the no-devices page.
 */
package com.galsaza.view.pagesmsccontent.easylink.ble_link_2.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.l.a.packet.DeviceInfo;
import com.galsaza.ble.manager.ConnectStateListener;
import com.galsaza.ble.manager.LpBleServiceManager;
import com.galsaza.Stream.R;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

import config.FeatureFlags;
import config.ThemeColors;
import com.zalsabex.SkinUtils;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 搜索设备时显示的页面
 */
public class FragBLELink2Searching extends FragBLELink2Base {

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the fragment.
     */
    Handler handler = new Handler();
    ImageView ivSearchIcon;
    TextView tvSearchLabel;

    //内部属性
    private ConcurrentHashMap<String, DeviceInfo> devicesMap = new ConcurrentHashMap<>();

    /**
     * Only whether any device was collected decides the next page; one entry is enough to open the
     * list.
     */
    private void openNextPage() {
        if (devicesMap != null && devicesMap.size() > 0) {
            FragBLELink2DeviceList frag = new FragBLELink2DeviceList();
            ((LinkDeviceAddActivity) getHostActivity()).showFragment(frag, true);
        } else {
            FragBLELink2NoDevices frag = new FragBLELink2NoDevices();
            ((LinkDeviceAddActivity) getHostActivity()).showFragment(frag, true);
        }
    }

    private void applyTextColor() {
        if (tvSearchLabel != null) {
            tvSearchLabel.setTextColor(ThemeColors.cardColor);
        }
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
    }

    @Override
    public void initTheme() {
        super.initTheme();
        applyTextColor();
    }

    @Override
    public void findViews() {
        super.findViews();

        ivSearchIcon = rootView.findViewById(R.id.iv_search_icon);
        tvSearchLabel = rootView.findViewById(R.id.tv_search_label);
        tvSearchLabel.setText(SkinUtils.localize("newble_005"));
    }

    @Override
    public void onBluetoothEnabledHook() {
        super.onBluetoothEnabledHook();

        Logger.e("BLE-SETUP", getPageTag() + " start scan ble...");

        // Schedules stopScan 5000 ms after this hook runs, whatever the scan has found by then.
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LpBleServiceManager.getInstance().stopScan();
                }
            }, 5000);
        }
        LpBleServiceManager.getInstance().startScan(new ConnectStateListener() {
            @Override
            public void onConnected(DeviceInfo deviceInfo) {
                // With bleShowBondedDevices false, bonded devices are skipped. With
                // bleCheckAutoConnect true, a pairable device that is not set to auto-connect is
                // skipped as well.
                if (!FeatureFlags.bleShowBondedDevices && deviceInfo.isBonded()) {
                    return;
                }
                if (FeatureFlags.bleCheckAutoConnect && deviceInfo.isPairable() && !deviceInfo.isAutoConnect()) {
                    return;
                }
                Logger.e("BLE-SETUP", "ble scan result add ++");
                // Keyed by name, so a later result with the same name replaces the earlier one.
                // ConcurrentHashMap throws on a null name.
                devicesMap.put(deviceInfo.getName(), deviceInfo);
            }

            @Override
            public void onDisconnected() {
                Logger.e("BLE-SETUP", "ble scan finished.");
                // Finish and failure both go to openNextPage, so a failed scan with no entries
                // shows the no-devices page.
                openNextPage();
            }

            @Override
            public void onStatus(int i) {
                Logger.e("BLE-SETUP", "ble scan failed.");
                openNextPage();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_blelink2_searching, null);
        findViews();
        bindListeners();
        initTheme();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume, before permissions are checked.
        LinkDeviceAddActivity.defaultFlag = true;
        checkPermissions();
    }
}
