/*
 * A step of the device-add flow that asks the selected remote device to scan for Wi-Fi networks,
 * lists the results and lets the user pick the network the device should join. Creating the view
 * finds the views, binds listeners, applies the theme and starts a scan. The scan reply goes
 * through apListCallback to updateApList, which merges in the device's current network, filters
 * and sorts the list, and feeds the adapter. A main-looper handler shared by all steps uses
 * message 0 to end the pull-to-refresh spinner and message 1 to dismiss the loading dialog. The
 * chosen item is stored in LinkDeviceAddActivity.apScanItem, and the continue button moves to the
 * password step or the connecting step from it.
 */
package com.galsaza.view.pagesmsccontent.easylink.directez3;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalsabex.SkinTextHelper;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.DeviceActions;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.adapter.WifiScanAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.ApScanItem;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.utils.SsidUtils;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.custom_view.RefreshLayout;
import com.galsaza.view.dialog.WaitingDialog;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.FragDirectLinkBase;

import config.ThemeColors;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FragDirectEZ3SelectIntentWiFi extends FragDirectLinkBase {

    /**
     * Normalized SSID the device is on now, set from devStatus in startApScan or from the property
     * reply; used to add, mark and preselect that network in the list.
     */
    private String currentSsid = "";
    DeviceItem device = null;
    View rootView;
    ListView listView;
    WifiScanAdapter adapter;
    Button continueButton;
    /**
     * True from a swipe gesture until message 0 arrives; while it is set, startApScan does not
     * show the loading dialog.
     */
    boolean refreshing = false;
    RefreshLayout refreshLayout;
    TextView label1;
    TextView label2;
    /**
     * Bound to the main looper, so these cases and every Runnable posted here run on the UI
     * thread; the scan callbacks post through it before touching views. Any what other than 0 or 1
     * is ignored.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    refreshing = false;
                    if (refreshLayout != null) {
                        refreshLayout.setRefreshing(false);
                    }
                    break;
                case 1:
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Linear search that compares normalized SSIDs and returns the index of the first match, or -1
     * when the list is null, empty or has no match.
     */
    private int findSsidIndex(List<ApScanItem> listScanned, String ssid) {
        int index = -1;
        if (listScanned == null || listScanned.size() == 0) {
            return index;
        }
        for (int i = 0; i < listScanned.size(); i++) {
            ApScanItem localItem = listScanned.get(i);
            if (SsidUtils.normalize(ssid).equals(SsidUtils.normalize(localItem.SSID))) {
                index = i;
                return index;
            }
        }
        return index;
    }

    WaitingDialog loadingDialog = null;
    /**
     * On success, stores the device's normalized essid as currentSsid and then asks for the AP
     * list. On error, it asks for the property again at once.
     */
    DeviceActions.DevicePropertyCallback devicePropertyCallback = new DeviceActions.DevicePropertyCallback() {

        // Per-instance counter; retries pass this same callback, so the count carries across
        // attempts and resets only on success.
        private int retryCount = 0;

        @Override
        public void onSuccess(String ssid, DeviceProperty item) {
            retryCount = 0;
            String currentHotspot = SsidUtils.normalize(item.essid);
            currentSsid = currentHotspot;
            Logger.e("DIRECT-LINK", getPageTag() + " requestDeviceProperty onSuccess: " + currentSsid);
            requestApListFromDevice();
        }

        @Override
        public void onError(Throwable arg1) {
            if (handler == null && getActivity() == null) return;
            // The check runs before the increment, so errors with counts 0, 1, 2 and 3 retry and
            // the fifth error gives up: five requests in all.
            if (retryCount > 3) {
                Logger.e("DIRECT-LINK", getPageTag() + " requestDeviceProperty onFailed > 3 " + arg1.getLocalizedMessage());
                // Giving up ends the spinner, dismisses the dialog and hides the list, all on the
                // main thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        handler.sendEmptyMessage(0);
                        handler.sendEmptyMessage(1);
                        setListVisible(false);
                    }
                });
                return;
            }

            retryCount++;

            DeviceActions.getDeviceProperty(WAApplication.applicationInstance.selectedRemoteDevice, this);
        }
    };
    /**
     * Receives the scan result from the device; same retry counting as the property callback, but
     * with a pause before each rescan.
     */
    DeviceActions.ApScanCallback apListCallback = new DeviceActions.ApScanCallback() {
        private int retryCount = 0;

        @Override
        public void onSuccess(String ssid, List<ApScanItem> aplist) {
            retryCount = 0;

            if (handler == null && getActivity() == null) return;

            Logger.e("DIRECT-LINK", getPageTag() + " requestDeviceAplist onSuccess aplist.size:" + (aplist == null ? 0 : aplist.size()));

            // A non-empty list goes to updateApList. A null or empty list stops the spinner,
            // dismisses the dialog and hides the list.
            if (aplist != null && aplist.size() > 0) {
                if (currentSsid != null) {
                    updateApList(currentSsid, aplist);
                }
            } else {
                handler.sendEmptyMessage(0);
                handler.sendEmptyMessage(1);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        setListVisible(false);
                    }
                });
            }
        }

        @Override
        public void onError(Throwable arg1) {
            if (handler == null && getActivity() == null) return;
            if (retryCount > 3) {
                Logger.e("DIRECT-LINK", getPageTag() + " requestDeviceAplist onFailed > 3 " + arg1.getLocalizedMessage());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        setListVisible(false);
                        handler.sendEmptyMessage(0);
                        handler.sendEmptyMessage(1);
                    }
                });
                return;
            }
            retryCount++;

            // Blocks the thread that delivered the error for two seconds before rescanning, so
            // four retries add about eight seconds before the list is hidden.
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            DeviceActions.scanAccessPoints(WAApplication.applicationInstance.selectedRemoteDevice, this);
        }
    };

    /**
     * reload true shows the loading dialog, creating it if onCreate has not. The swipe path passes
     * false, so it shows only the spinner.
     */
    private void startApScan(boolean reload) {
        if (!refreshing && reload) {
            if (loadingDialog == null) {
                loadingDialog = new WaitingDialog(getActivity(), R.style.CustomDialog);
                loadingDialog.setLabel(SkinUtils.localize("adddevice_Loading____"), ThemeColors.shadowColor);
            }
            loadingDialog.show();
        }

        DeviceItem item = WAApplication.applicationInstance.selectedRemoteDevice;
        // With no selected device only message 1 is sent, so the dialog closes but no scan starts.
        if (item == null) {
            handler.sendEmptyMessage(1);
            return;
        }

        currentSsid = SsidUtils.normalize(item.devStatus.essid);
        Logger.e("DIRECT-LINK", getPageTag() + "requestDeviceAplist:" + currentSsid);
        requestApListFromDevice();
    }

    /**
     * Sends message 0 first so the spinner stops, then does all list work on the main thread.
     */
    private void updateApList(final String currentHotspot, final List<ApScanItem> aplist) {
        handler.sendEmptyMessage(0);
        handler.post(new Runnable() {
            @Override
            public void run() {
                setListVisible(true);

                // If current hotspot is not in scanned list
                boolean foundCurrentHostspot = false;
                for (int i = 0; i < aplist.size(); i++) {
                    String strTemp = aplist.get(i).SSID;
                    String strTemp2 = SsidUtils.normalize(strTemp);
                    if (currentHotspot.equals(strTemp2)) {
                        foundCurrentHostspot = true;
                        break;
                    }
                }

                // When the device's current network is missing from the scan and is non-empty, a
                // placeholder entry with RSSI 100 is put at the front so it can still be chosen;
                // this adds to the caller's list in place. Its Encry is empty, not "NONE", so
                // continuing with it leads to the password step.
                if (!foundCurrentHostspot) {
                    if (currentHotspot != null && currentHotspot.length() > 0) {
                        ApScanItem localTemItem = new ApScanItem();
                        localTemItem.SSID = currentHotspot;
                        localTemItem.BSSID = "00:00:00:00:00:01";
                        localTemItem.RSSI = 100;
                        localTemItem.Channel = 1;
                        localTemItem.Auth = "OPEN";
                        localTemItem.Encry = "";
                        aplist.add(0, localTemItem);
                    }
                }

                // Keeps only entries whose BSSID WifiUtils.isKnownVendorMac rejects.
                List<ApScanItem> listApScanItem = new ArrayList<ApScanItem>();
                for (int i = 0; i < aplist.size(); i++) {
                    ApScanItem item = aplist.get(i);
                    String strSSID = aplist.get(i).SSID;
                    String strSSID2 = SsidUtils.normalize(strSSID);
                    if (!WifiUtils.isKnownVendorMac(aplist.get(i).BSSID)) {
                        listApScanItem.add(item);
                    }
                }

                ApScanItem[] apScanItems = listApScanItem.toArray(new ApScanItem[0]);

                // Selection-style sort: each slot i takes the strongest entry from i onward. For
                // RSSI 40, 70, 55: i=0 swaps in 70, giving 70, 40, 55; i=1 swaps in 55, giving 70,
                // 55, 40. Equal RSSI puts the larger SSID first, so at RSSI 60 "Home" stays ahead
                // of "Cafe".
                for (int i = 0; i < apScanItems.length; i++) {
                    for (int j = i; j <= apScanItems.length - 1; j++) {
                        if (apScanItems[i].RSSI < apScanItems[j].RSSI) {
                            ApScanItem temp = apScanItems[i];
                            apScanItems[i] = apScanItems[j];
                            apScanItems[j] = temp;
                        } else if (apScanItems[i].RSSI == apScanItems[j].RSSI) {
                            if (apScanItems[i].SSID.compareTo(apScanItems[j].SSID) < 0) {
                                ApScanItem temp = apScanItems[j];
                                apScanItems[j] = apScanItems[i];
                                apScanItems[i] = temp;
                            }
                        }
                    }
                }

                // Arrays.asList gives a fixed-size list backed by the sorted array.
                adapter.setScanItems(Arrays.asList(apScanItems));

                adapter.setCurrentSsid(currentHotspot);

                // Index is looked up in the sorted list; -1 when the current network is absent,
                // which the continue button treats as no choice.
                adapter.setSelectedIndex(findSsidIndex(adapter.getScanItems(), currentHotspot));

                ((Activity) listView.getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The adapter must be set before selectConnectedAp, which reads it back
                        // from the ListView.
                        listView.setAdapter(adapter);
                        selectConnectedAp();
                    }
                });
                handler.sendEmptyMessage(1);

            }
        });
    }

    private void requestApListFromDevice() {
        DeviceActions.scanAccessPoints(WAApplication.applicationInstance.selectedRemoteDevice, apListCallback);
    }

    /**
     * INVISIBLE keeps the list's space in the layout.
     */
    private void setListVisible(boolean visible) {
        refreshLayout.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * For each item whose normalized, quote-trimmed SSID equals currentSsid, it stores the item as
     * the activity's choice, checks its row and scrolls to it. If several match, the last one
     * stays stored.
     */
    private void selectConnectedAp() {
        WifiScanAdapter owner = (WifiScanAdapter) listView.getAdapter();
        List<ApScanItem> list = owner.getScanItems();
        for (ApScanItem item : list) {
            String ssid = SsidUtils.normalize(item.SSID);
            if (currentSsid != null && WAApplication.trimQuotes(SsidUtils.normalize(currentSsid)).equals(WAApplication.trimQuotes(ssid))) {
                LinkDeviceAddActivity.apScanItem = item;
                int position = list.indexOf(item);
                // Keeps the pixel offset of the first visible row so the scroll does not jump.
                View v = listView.getChildAt(0);
                int top = (v == null) ? 0 : (v.getTop());
                listView.setItemChecked(position, true);
                listView.setSelectionFromTop(position, top);
            }
        }
    }

    /**
     * Tints the drawable returned by SkinUtils.mutateDrawable rather than the resource itself,
     * sized to the resource's minimum width and height.
     */
    private void styleContinueButton() {
        ColorStateList colors = SkinUtils.createColorStateList(ThemeColors.selectedColor,ThemeColors.pressedColor);
        Drawable originalDrawable = getResources().getDrawable(R.drawable.btn_background);
        Drawable drawable = SkinUtils.mutateDrawable(originalDrawable);
        if (colors != null) {
            drawable = SkinUtils.tintDrawable(drawable, colors);
        }
        if (drawable != null && continueButton != null) {
            drawable.setBounds(0, 0, originalDrawable.getMinimumWidth(), originalDrawable.getMinimumHeight());
            continueButton.setBackground(drawable);
            continueButton.setTextColor(ThemeColors.listTextColor);
        }
    }

    /**
     * Must run after initViews, since it uses the views found there.
     */
    public void bindListeners() {
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(
                    new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            // The flag is set at once, but the scan starts 500 ms later and
                            // without the dialog.
                            refreshing = true;
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    startApScan(false);
                                }
                            }, 500);
                        }
                    }
            );
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                WifiScanAdapter owner = (WifiScanAdapter) listView.getAdapter();
                // Touching a row stores its item as the choice and redraws to show the new
                // selected index.
                LinkDeviceAddActivity.apScanItem = owner.getScanItems().get(position);
                owner.setSelectedIndex(position);
                owner.notifyDataSetChanged();
            }
        });

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored until an item is selected.
                if (adapter.getSelectedIndex() == -1) {
                    return;
                }
                if (getActivity() == null) return;

                // The phone must still be on the network named by lastLinkText; otherwise a toast
                // asks the user to reconnect to it and the step stays put.
                String apName = WAApplication.trimQuotes(WifiUtils.getCurrentWifiInfo().getSSID());
                if (!LinkDeviceAddActivity.lastLinkText.equals(apName)) {
                    String strOringal = SkinUtils.localize("adddevice_Please_reconnect");
                    String strTemp = strOringal + " " + LinkDeviceAddActivity.lastLinkText + " ";
                    String strTemp2 = strTemp + SkinUtils.localize("adddevice_to_continue_configure_process");
                    WAApplication.applicationInstance.showToast(getActivity(), true, strTemp2);
                    return;
                }

                // "NONE" means an open network, so the password step is skipped. The device name
                // is taken from selectedDevice, or from selectedRemoteDevice when it is null.
                if (LinkDeviceAddActivity.apScanItem.Encry.equals("NONE")) {
                    if (WAApplication.applicationInstance.selectedDevice != null) {
                        ((LinkDeviceAddActivity) getActivity()).deviceName = WAApplication.applicationInstance.selectedDevice.Name;
                    } else {
                        ((LinkDeviceAddActivity) getActivity()).deviceName = WAApplication.applicationInstance.selectedRemoteDevice.Name;
                    }

                    ((LinkDeviceAddActivity) getActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECTEZ3_CONNECTING);
                } else {
                    ((LinkDeviceAddActivity) getActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECTEZ3_INPUT_WIFI_PASSWORD);
                }

            }
        });
    }

    /**
     * Refreshes the device field from the application and colours the labels and button.
     */
    public void applyTheme() {
        device = WAApplication.applicationInstance.selectedRemoteDevice;

        if (label1 != null) label1.setTextColor(ThemeColors.cardColor);
        if (label2 != null) label2.setTextColor(ThemeColors.dividerColor);
        applyStepStyle(rootView);
        styleContinueButton();
    }

    /**
     * Finds the views, hides the prev and next buttons, sets texts and starts a scan with the
     * dialog. The adapter is created once and reused if the view is built again.
     */
    public void initViews() {
        label1 = (TextView) rootView.findViewById(R.id.tv_label1);
        label2 = (TextView) rootView.findViewById(R.id.tv_label2);
        listView = (ListView) rootView.findViewById(R.id.vlist);
        continueButton = (Button) rootView.findViewById(R.id.btn_continue);
        refreshLayout = rootView.findViewById(R.id.swipe_layout);

        setPrevVisibleOrInvisible(rootView, false);
        setNextVisibleOrInvisible(rootView, false);
        setTitleText(rootView, SkinUtils.localize("adddevice_Speaker_network").toUpperCase());

        continueButton.setText(SkinUtils.localize("adddevice_Continue"));

        if (adapter == null) {
            adapter = new WifiScanAdapter(getActivity());
        }
        if (label1 != null) {

            String strOringalLabel1 = SkinUtils.localize("adddevice_Please_choose_from_the_list_of_available_networks");
            SkinTextHelper.setTextWithSlot(label1, strOringalLabel1, 0);
        }
        if (label2 != null) {
            String appname = SkinUtils.localize("title_dev_add");
            String strOringal = SkinUtils.localize("adddevice_____requires_a_2_4GHz_network_");
            // Inserts the localized app title into the localized 2.4 GHz notice.
            String strTemp = String.format(strOringal, appname);
            SkinTextHelper.setTextWithSlot(label2, strTemp, 0);
        }

        startApScan(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Creates the dialog early; startApScan creates one on its own if this has not run.
        loadingDialog = new WaitingDialog(getActivity(), R.style.CustomDialog);
        loadingDialog.setLabel(SkinUtils.localize("adddevice_Loading____"), ThemeColors.shadowColor);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout is cached across view re-creations, but the steps below run each
        // time, so each call rebinds listeners and starts a new scan.
        if (rootView == null)
            rootView = inflater.inflate(R.layout.frag_directez3_select_intent_wifi, null);

        // initViews has to run first, since bindListeners and applyTheme use the views it finds.
        initViews();
        bindListeners();
        applyTheme();
        bindButtons(rootView);
        return rootView;
    }


}
