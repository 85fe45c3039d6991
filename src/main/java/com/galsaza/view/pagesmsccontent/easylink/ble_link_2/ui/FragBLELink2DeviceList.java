package com.galsaza.view.pagesmsccontent.easylink.ble_link_2.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.l.a.packet.DeviceInfo;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.ble.manager.ConnectStateListener;
import com.galsaza.ble.manager.LpBleServiceManager;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.custom_view.RefreshLayout;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.ble_link_2.ui.devices.DeviceListAdapter;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The speakers the BLE scan found: the list fills from a 5 s scan (pull down scans again), a tap
 * selects a speaker and Next goes on to the Wi-Fi password, or to the no-Wi-Fi notice when the
 * phone is not on Wi-Fi. The same devices are left out as on the search page.
 */
public class FragBLELink2DeviceList extends FragBLELink2Base {

    TextView tvInfo1, tvInfo2;
    Button nextButton;
    RecyclerView recyclerView;
    RefreshLayout refreshLayout;

    //内部属性
    private DeviceListAdapter adapter;
    private final LinkedHashMap<String, DeviceInfo> devicesMap = new LinkedHashMap<>();

    private void scanDevices() {
        devicesMap.clear();
        adapter.clearDevices();
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LpBleServiceManager.getInstance().stopScan();
            }
        }, 5000);
        LpBleServiceManager.getInstance().startScan(new ConnectStateListener() {
            @Override
            public void onConnected(DeviceInfo deviceInfo) {
                if (!FeatureFlags.bleShowBondedDevices && deviceInfo.isBonded()) {
                    return;
                }
                if (FeatureFlags.bleCheckAutoConnect && deviceInfo.isPairable() && !deviceInfo.isAutoConnect()) {
                    return;
                }
                synchronized (devicesMap) {
                    devicesMap.put(deviceInfo.getName(), deviceInfo);
                }
                showDevices();
            }

            @Override
            public void onDisconnected() {
                Logger.e("BLE-SETUP", getPageTag() + " ble scan finished.");
                showDevices();
            }

            @Override
            public void onStatus(int i) {
                Logger.e("BLE-SETUP", getPageTag() + " ble scan failed.");
                showDevices();
            }
        });
    }

    private void showDevices() {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                synchronized (devicesMap) {
                    adapter.setDevices(new ArrayList<>(devicesMap.values()));
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void openNextPage() {
        int position = adapter.getSelectedPosition();
        ArrayList<DeviceInfo> devices = adapter.getDevices();
        if (devices == null || position < 0 || position >= devices.size()) {
            return;
        }
        DeviceInfo device = devices.get(position);
        LpBleServiceManager.getInstance().stopScan();
        if (WifiUtils.isWifiConnected()) {
            FragBLELink2InputPassword frag = new FragBLELink2InputPassword();
            frag.setDevice(device);
            ((LinkDeviceAddActivity) getHostActivity()).showFragment(frag, true);
        } else {
            FragBLELink2NoWiFi frag = new FragBLELink2NoWiFi();
            frag.setWifiInfo(device);
            ((LinkDeviceAddActivity) getHostActivity()).showFragment(frag, true);
        }
    }

    @Override
    public void findViews() {
        super.findViews();
        tvInfo1 = rootView.findViewById(R.id.tv_info1);
        tvInfo2 = rootView.findViewById(R.id.tv_info2);
        nextButton = rootView.findViewById(R.id.btn_next);
        recyclerView = rootView.findViewById(R.id.recycle_view);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);

        adapter = new DeviceListAdapter(getHostActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        recyclerView.setAdapter(adapter);

        tvInfo1.setText(SkinUtils.localize("newadddevice_Device_setup"));
        tvInfo2.setText(SkinUtils.localize("newadddevice_Set_up_Wi_Fi_for_Device"));
        nextButton.setText(SkinUtils.localize("adddevice_Next"));

        setNextVisibleOrInvisible(rootView, false);
        setTitleVisibleOrGone(rootView, true);
        setPrevVisibleOrInvisible(rootView, true);
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        adapter.setOnItemClickListener(new DeviceListAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(DeviceInfo deviceInfo, int position) {
                adapter.setSelectedPosition(position);
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openNextPage();
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                scanDevices();
            }
        });
    }

    @Override
    public void initTheme() {
        super.initTheme();
        tvInfo1.setTextColor(ThemeColors.cardColor);
        tvInfo2.setTextColor(ThemeColors.cardColor);
        nextButton.setTextColor(ThemeColors.listTextColor);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_blelink2_devicelist, null);
        findViews();
        bindListeners();
        initTheme();
        bindButtons(rootView);
        scanDevices();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        uiHandler.removeCallbacksAndMessages(null);
        LpBleServiceManager.getInstance().stopScan();
    }

    @Override
    public void onPrevClicked() {
        super.onPrevClicked();
        if (getHostActivity() != null) {
            FragmentUtils.popBackStack(getHostActivity());
        }
    }
}
