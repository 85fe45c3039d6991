/*
 * Fragment that lists the Bluetooth devices previously paired with the application's last device
 * and lets the user connect, disconnect, forget or expand a row, or open FragNewAvailableSpeaker
 * to pair a new one. While resumed it is registered with EventBus and polls the presenter for
 * history every 5 seconds through handler message 100; onPause and the navigation buttons stop
 * both. Row actions first record selectedIndex and pendingAction and then call the presenter. Any
 * handler message other than 100, such as the one showMoreOptions posts, applies pendingAction to
 * deviceList. History lists arrive through onSuccess and are merged by address; EventBus events
 * update a row's connection state or finish the activity when the device goes offline.
 */
package com.galsaza.view.pagesdevconfig.bt_transmitter.widget;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.log.LogManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.event_bus.DeviceStatusEventMessage;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.device.DeviceIdUtils;
import com.galsaza.view.pagesdevconfig.bt_transmitter.callback.BTDeviceCallback;
import com.galsaza.view.pagesdevconfig.bt_transmitter.data.BTDeviceItem;
import com.galsaza.view.pagesdevconfig.bt_transmitter.data.BTEventMessage;
import com.galsaza.view.pagesdevconfig.bt_transmitter.presenter.DeviceActions;
import com.galsaza.view.pagesdevconfig.bt_transmitter.presenter.PairingPresenter;
import com.galsaza.view.pagesdevconfig.bt_transmitter.util.BTDeviceUtils;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragBTDevicesInfo extends FragBTTransmitterBase implements BTDeviceCallback {

    private TextView tvTitle;
    private Button btnBack, btnMore;

    private TextView tvBluetoothDevices;
    private TextView tvPreviousDevices;

    private TextView tvPairNewDevice;
    private ListView listView3;
    /**
     * Row that the last connect, forget or disconnect action was sent for.
     */
    private BTDeviceItem selectedBTItem;

    private RelativeLayout layoutOverlay;
    private TextView tvConnectError;
    private ImageView ivClose;

    /**
     * Rows shown by the adapter, matched by their ad address. Here a ct of 1 marks a row as
     * connected: taps on such rows are ignored, and disconnect resets ct to 0.
     */
    private List<BTDeviceItem> deviceList = new ArrayList<>();
    private BTDeviceListAdapter deviceAdapter;
    private DeviceItem deviceItem;
    /**
     * Uuid of the device captured in onCreate; offline events are compared against it.
     */
    private String deviceUuid3 = "";
    /**
     * selectedIndex and pendingAction describe only the most recent row action; a second action
     * before the handler runs overwrites the first.
     */
    private int selectedIndex = 0;

    private String pendingAction = "";

    private DeviceActions presenter;
    /**
     * Starts true so that no poll runs before onResume.
     */
    private boolean paused = true;

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what == 100 drives the periodic refresh; any other message applies the pending list action
            if (msg.what == 100) {
                // Returning here ends the polling chain, because the next 100 message is only
                // scheduled from pollDeviceStatus.
                if (paused) {
                    return;
                } else {
                    pollDeviceStatus();
                }
            } else {
                if (pendingAction.equals("More")) {
                    toggleMoreOption(selectedIndex);

                } else if (pendingAction.equals("forget")){
                    // Removing the row shifts every later row up by one, so selectedIndex no
                    // longer names the same item afterward.
                    if (deviceList != null && selectedIndex < deviceList.size()) {
                        deviceList.remove(selectedIndex);
                    }

                } else if (pendingAction.equals("Disconnect")){
                    // A disconnect also closes the row's option panel and marks it not connected.
                    BTDeviceItem btItem = deviceList.get(selectedIndex);
                    btItem.bItemMoreOption = false;
                    btItem.ct = 0;
                    deviceList.set(selectedIndex, btItem);
                } else if (pendingAction.equals("index item")) {
                    BTDeviceItem btItem = deviceList.get(selectedIndex);
                    btItem.ct = 1;
                    deviceList.set(selectedIndex, btItem);
                }

                // Every non-polling message, including an unrecognised pendingAction, republishes
                // the list to the adapter.
                deviceAdapter.setItems(deviceList);
                deviceAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Asks the presenter for the history, whose list comes back through onSuccess, and then
     * schedules the next poll 5 seconds later.
     */
    private void pollDeviceStatus() {
        if(paused) {
          return;
        }
        presenter.getHistory(deviceItem, null);
        handler.sendEmptyMessageDelayed(100, 5000);
    }

    /**
     * Updates only the first row whose non-empty address equals the given one. An OK status sets
     * ct to 1 and also requests a fresh history through refreshList; any other status sets ct to
     * 0.
     */
    private void updatePairStatus(String address, int pairStatus) {
        if (deviceList != null && deviceList.size() > 0 && deviceAdapter != null) {
            int size = deviceList.size();
            for (int i = 0; i < size; i++) {
                BTDeviceItem btItem = deviceList.get(i);
                if (!StringUtils2.isEmpty(btItem.ad) && btItem.ad.equals(address)) {
                    if (pairStatus == BTDeviceUtils.BT_PairStatus.BT_STATUS_OK.toInt()) {
                        btItem.ct = 1;
                        refreshList();
                    } else {
                        btItem.ct = 0;
                    }
                    deviceList.set(i, btItem);
                    break;
                } else {
                    continue;
                }
            }

            deviceAdapter.setItems(deviceList);
        }
    }

    /**
     * Delivered on the main thread, and only between onResume and onPause, while the fragment is
     * registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBTEventMessage(BTEventMessage message) {
        LogManager.logger.e("BLUETOOTH", "历史页面连接变化时回调响应: " + message.toString());
        updatePairStatus(message.getAd(), message.getBTPairStatus());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceStatusEventMessage(DeviceStatusEventMessage message) {
        LogManager.logger.e("BLUETOOTH", "历史页面设备掉线回调响应: " + message.toString() + ", 当前操作设备数据: " + deviceUuid3);
        // Only an event status of 1 is handled; every other value is ignored.
        if (message.getEvent_dev_status() == 1) {
            handleDeviceOffline(message);
        }
    }

    private void handleDeviceOffline(DeviceStatusEventMessage message) {
        String tempUUID = message.getUuid();
        if (StringUtils2.isEmpty(tempUUID)) {
            return;
        }

        // Without a current device there is nothing to show, so any offline event closes the
        // screen. getActivity() is not null-checked on this path.
        if (deviceItem == null || StringUtils2.isEmpty(deviceUuid3)) {
            getActivity().finish();
            return;
        }

        // An offline event for some other device leaves the screen open.
        if (DeviceIdUtils.getInstance().isSameDevice(tempUUID, deviceUuid3) && getActivity() != null) {
            LogManager.logger.e("BLUETOOTH", "当前操作的设备掉线");
            getActivity().finish();
        }
    }

    /**
     * lastDevice must already be set, because its uuid is read without a null check. The presenter
     * receives this fragment as its callback.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        deviceItem = WAApplication.applicationInstance.lastDevice;
        deviceUuid3 = deviceItem.uuid;

        presenter = new PairingPresenter(this);
    }

    /**
     * Each incoming row that has an address replaces the existing row with the same address in
     * place, or is appended if none matches; incoming rows with no address are skipped. For
     * example, existing [A, B] and incoming [B', C] give [A, B', C]. A replaced row loses any
     * local state, such as an open option panel, to the incoming object's values.
     */
    private void mergeDevices(List<BTDeviceItem> list) {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            BTDeviceItem btItem2 = list.get(i);
            if (StringUtils2.isEmpty(btItem2.ad)) {
                continue;
            }


            boolean bExist = false;
            for (int j = 0; j < deviceList.size(); j++) {
                BTDeviceItem btItem = deviceList.get(j);
                if (StringUtils2.isEmpty(btItem.ad)) {
                    continue;
                }

                if (btItem2.ad.equals(btItem.ad)) {
                    deviceList.set(j, btItem2);
                    bExist = true;
                    break;
                }
            }

            if (!bExist) {
                deviceList.add(btItem2);
            }
        }
    }

    /**
     * The view is inflated only once and then kept in rootView13, so a recreated view reuses the
     * same widgets and listeners. onLayoutReady must run before onViewsReady, because it creates
     * the adapter that onViewsReady attaches listeners to.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if (rootView13 == null) {
            rootView13 = inflater.inflate(R.layout.frag_bt_devices_info, null);
            onLayoutReady();
            onViewsReady();
            showContent();
        }

        return rootView13;
    }

    @Override
    public void onLayoutReady() {

        btnBack = (Button) rootView13.findViewById(R.id.vback);
        tvTitle = (TextView) rootView13.findViewById(R.id.vtitle);
        btnMore = (Button) rootView13.findViewById(R.id.vmore);

        listView3 = (ListView) rootView13.findViewById(R.id.vlist);

        tvBluetoothDevices = (TextView) rootView13.findViewById(R.id.tv_1);
        tvPreviousDevices = (TextView) rootView13.findViewById(R.id.tv_2);
        tvPairNewDevice = (TextView) rootView13.findViewById(R.id.tv_pair_dev);

        layoutOverlay = (RelativeLayout) rootView13.findViewById(R.id.relayout2);
        tvConnectError = (TextView) rootView13.findViewById(R.id.tv_3);
        ivClose = (ImageView) rootView13.findViewById(R.id.iv_close);

        // The title bar's more button is not used on this screen.
        btnMore.setVisibility(View.INVISIBLE);
        tvTitle.setMaxWidth(resources.getDimensionPixelOffset(R.dimen.width_260));
        tvTitle.setTextSize(18);
        tvTitle.setText(SkinUtils.localize("devicelist_Bluetooth_Setting"));
        tvBluetoothDevices.setText(SkinUtils.localize("devicelist_Bluetooth_Devices"));
        tvPreviousDevices.setText(SkinUtils.localize("devicelist_Select_a_previously_paired_device_"));
        tvPairNewDevice.setText(SkinUtils.localize("devicelist_Pair_a_New_Device"));
        tvConnectError.setText(SkinUtils.localize("devicelist_Unable_to_connect_to_your_Bluetooth_device__Please_try_again_"));
        ivClose.setBackgroundResource(R.drawable.deviceaddflow_bluetooth_003);
        listView3.addFooterView(new ViewStub(getActivity()));
        // The adapter must exist before onViewsReady sets its listener and before onResume or
        // onSuccess pass it items.
        deviceAdapter = new BTDeviceListAdapter(getActivity().getApplicationContext());
        listView3.setAdapter(deviceAdapter);
    }

    @Override
    public void showContent() {

    }

    @Override
    public void onViewsReady() {

        btnBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Pausing first makes any queued poll return without querying the presenter.
                paused = true;
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });

        tvPairNewDevice.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Stops polling while the pairing fragment is shown on top; only onResume sets
                // paused back to false.
                paused = true;
                FragNewAvailableSpeaker frg = new FragNewAvailableSpeaker();
                WeakReference<FragNewAvailableSpeaker> weakRef = new WeakReference<>(frg);
                FragmentUtils.addFragment(getActivity(), R.id.frmlayout_bt, weakRef.get(), false);
                System.gc();
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hideOverlay();
            }
        });

        deviceAdapter.setActionListener(new BTDeviceListAdapter.BTDeviceActionListener() {
            @Override
            public void onItemClicked(int position) {
                selectedIndex = position;
                pendingAction = "index item";
                selectedBTItem = deviceList.get(position);
                if (selectedBTItem.ct == 1) {
                    return;
                } else {
                    presenter.connect(deviceItem, selectedBTItem);
                }
            }

            @Override
            public void onForgetClicked(int position) {
                // The presenter deletes the entry from the device's history; the row itself is
                // removed only when a handler message is later processed.
                selectedIndex = position;
                pendingAction = "forget";
                selectedBTItem = deviceList.get(position);
                presenter.deleteHistory(deviceItem, selectedBTItem);
            }

            @Override
            public void onDisconnectClicked(int position) {
                selectedIndex = position;
                pendingAction = "Disconnect";
                selectedBTItem = deviceList.get(position);
                presenter.disconnect(deviceItem, selectedBTItem);
            }

            @Override
            public void onMoreClicked(int position) {
                selectedIndex = position;
                pendingAction = "More";

                showMoreOptions();
            }
        });
    }

    /**
     * Keeps at most one row expanded: the chosen row toggles and all others close. For example,
     * with row 0 open, choosing row 2 closes 0 and opens 2, and choosing row 2 again closes it.
     */
    private void toggleMoreOption(int index) {
        int size = deviceList.size();
        for (int i = 0; i < size; i++) {
            BTDeviceItem item = deviceList.get(i);
            if (i == index) {
                item.bItemMoreOption = !item.bItemMoreOption;
            } else {
                item.bItemMoreOption = false;
            }
            deviceList.set(i, item);
        }
    }

    /**
     * Mirrors onResume: it unregisters from EventBus and stops the polling chain.
     */
    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        paused = false;
        if (deviceList != null) {
            deviceAdapter.setItems(deviceList);
        }

        // Starts polling at once rather than after the first 5-second delay.
        handler.sendEmptyMessage(100);
    }


    /**
     * Replaces the list reference only; the adapter sees the new list at the next setItems call.
     */
    public void setDeviceList(List<BTDeviceItem> deviceList) {
        this.deviceList = deviceList;
    }

    /**
     * Anything other than a list is ignored. The first list is copied in whole, and later lists
     * are merged by address so that row order is kept. The elements are assumed to be BTDeviceItem
     * without being checked.
     */
    @Override
    public void onSuccess(Object obj) {
        if (obj == null) {
            return;
        }
        if (!(obj instanceof List)) {
            return;
        }
        List<BTDeviceItem> list = (List<BTDeviceItem>) obj;

        if (deviceList == null) {
            deviceList = new ArrayList<>();
        }

        if (deviceList.size() <= 0) {
            deviceList.addAll(list);
        } else {
            mergeDevices(list);
        }
        deviceAdapter.setItems(deviceList);
    }

    /**
     * The null check covers calls that arrive before onCreateView has bound the overlay.
     */
    @Override
    public void showOverlay() {
        if (layoutOverlay == null) {
            return;
        }
        layoutOverlay.setVisibility(View.VISIBLE);
    }

    public void hideOverlay() {
        if (layoutOverlay == null) {
            return;
        }
        layoutOverlay.setVisibility(View.GONE);
    }

    @Override
    public void showPairing() {
        showLoadingText(SkinUtils.localize("devicelist_Pairing_On"));
    }

    @Override
    public void showDisconnecting() {
        showLoadingText(SkinUtils.localize("devicelist_Disconnecting"));
    }

    /**
     * Issues a single history request outside the 5-second polling cycle; updatePairStatus also
     * calls it after a successful pairing.
     */
    @Override
    public void refreshList() {
        presenter.getHistory(deviceItem, null);
    }

    /**
     * Only the exact text "pairing failed" produces a toast; every other message is dropped.
     */
    @Override
    public void showError(String err) {
        if (StringUtils2.isEmpty(err)) {
            return;
        }
        if (err.equals("pairing failed")) {
            WAApplication.applicationInstance.showToast(getActivity(), true, SkinUtils.localize("devicelist_Pairing_Failed"));
        }
    }

    @Override
    public void showConnecting() {
        showLoadingText(SkinUtils.localize("devicelist_Start_connection"));
    }

    @Override
    public void showMoreOptions() {
        // The message keeps the default what of 0, so the handler takes the pending-action branch
        // instead of polling.
        Message m = Message.obtain();
        m.setData(new Bundle());
        handler.sendMessage(m);
    }


}
