/*
 * Shows the Wi-Fi networks that the device being set up has scanned, lets the user pick one, and
 * moves setup to either the connecting step or the password step. When the view is built,
 * initViews calls loadApList. That method reuses scan results cached in the activity-scoped
 * APViewModel unless a pull-to-refresh is running; otherwise requestApList asks the device to
 * scan. Results flow through schedulePopulate into populateAdapter, which keeps the remembered
 * network, drops entries without a BSSID, sorts by signal and hands the list to the adapter. A
 * main-looper handler ends the refresh spinner (what 0) and dismisses the loading dialog (what 1).
 * The chosen network is shared with the host activity through the static
 * LinkDeviceAddActivity.apScanItem.
 */
package com.galsaza.view.pagesmsccontent.easylink.directez4;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.zalsabex.SkinTextHelper;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.DeviceActions;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.adapter.WifiScanAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.ApScanItem;
import com.galsaza.model.DeviceItem;
import com.galsaza.utils.WifiUtils;
import com.galsaza.utils.SsidUtils;
import com.galsaza.utils.UiText;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.view.custom_view.RefreshLayout;
import com.galsaza.view.dialog.WaitingDialog;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.FragDirectLinkBase;
import com.galsaza.view.pagesmsccontent.easylink.hiddenssid.FragOtherNetwork;
import com.galsaza.view.pagesmsccontent.easylink.hiddenssid.viewModel.APViewModel;

import config.ThemeColors;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FragDirectEZ4WiFiList extends FragDirectLinkBase {
    RefreshLayout refreshLayout;
    ListView listView;
    Button continueButton;
    WifiScanAdapter adapter;
    DeviceItem device = null;
    /**
     * Set by startRefresh and cleared only by handler message 0; while true, loadApList takes the
     * fresh-scan path instead of the cached list.
     */
    boolean refreshing = false;
    TextView label1;
    View rootView;
    private APViewModel viewModel;
    TextView otherNetworkView;
    /**
     * Decoded SSID of the network to highlight, set on every loadApList call; markSelectedAp
     * compares against it after trimming quotes from both sides.
     */
    private String selectedSsid = "";
    WaitingDialog loadingDialog = null;
    /**
     * Bound to the main looper, so messages sent from scan callbacks on other threads still touch
     * views on the UI thread. Message 0 ends a refresh, 1 dismisses the loading dialog only if it
     * is showing, and any other value is ignored.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int i = msg.what;
            if (i == 0) {
                refreshing = false;
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                return;
            } else if (i == 1) {
                if (loadingDialog != null) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                        return;
                    } else return;
                } else return;
            } else {
                return;
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment creation; loadApList shows it only when there is no refresh
        // and no cached list, and message 1 hides it.
        this.loadingDialog = new WaitingDialog(getHostActivity(), R.style.CustomDialog);
        this.loadingDialog.setLabel(SkinUtils.localize("adddevice_Loading____"), ThemeColors.hintColor);
        // Scoped to the host activity rather than this fragment, so the cached scan list outlives
        // this fragment's view and is shared by everything using the same activity scope.
        viewModel = new ViewModelProvider(getHostActivity()).get(APViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // The inflated view is reused if the view is created again, but the four set-up calls
        // below still run each time, so listeners are rebound and the list is reloaded.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.frag_directez4_wifi_list, null);
        }

        // initViews must run first: bindListeners and applyTheme use otherNetworkView, listView
        // and continueButton without null checks.
        initViews();
        bindListeners();
        applyInitialState();
        bindButtons(rootView);
        return rootView;
    }

    public void initViews() {
        this.label1 = this.rootView.findViewById(R.id.tv_label1);
        this.listView = this.rootView.findViewById(R.id.vlist);
        this.continueButton = this.rootView.findViewById(R.id.btn_continue);
        this.refreshLayout = this.rootView.findViewById(R.id.swipe_layout);
        this.otherNetworkView = this.rootView.findViewById(R.id.other_network);
        setNextArrowButton(this.rootView, false);
        setNextVisibleOrInvisible(this.rootView, false);
        setTitleText(this.rootView, UiText.translate("adddevice_Speaker_network"));
        this.continueButton.setText(SkinUtils.localize("adddevice_Continue"));
        if (this.otherNetworkView != null) {
            this.otherNetworkView.setText(SkinUtils.localize("newadddevice_Other_Network"));
        }
        // The adapter is kept across view re-creation, so its items and selected index survive
        // until the next populateAdapter.
        if (this.adapter == null) {
            this.adapter = new WifiScanAdapter(getHostActivity());
        }
        if (label1 != null) {
            SkinTextHelper.setTextWithSlot(label1, SkinUtils.localize("adddevice_Please_choose_from_the_list_of_available_networks"), 0);
        }

        // Runs before bindListeners; a cached list is still shown promptly because populateAdapter
        // is posted to the handler rather than run here.
        loadApList(true);
    }
    public void bindListeners() {
        if (this.refreshLayout != null){
            this.refreshLayout.setOnRefreshListener(() -> this.startRefresh());
        }

        this.otherNetworkView.setOnClickListener(view -> this.openOtherNetwork(view));

        this.listView.setOnItemClickListener((parent, view, position, id) -> this.onApItemClick(parent, view, position, id));

        this.continueButton.setOnClickListener(view -> this.onContinueClick(view));
    }

    public void applyInitialState() {
        // Captures the last device at view creation.
        this.device = WAApplication.applicationInstance.lastDevice;
        if (this.label1 != null) {
            this.label1.setTextColor(ThemeColors.cardColor);
        }
        // applyTheme then sets label1 again, so its colour ends as the divider colour;
        // applyButtonStyle afterwards replaces the button background that applyTheme set.
        applyTheme();
        applyButtonStyle();
    }

    /**
     * Returns early only when rootView is null; otherwise it expects initViews to have found
     * label1, otherNetworkView and continueButton.
     */
    public void applyTheme() {
        if (null == rootView)
            return;

        label1.setTextColor(ThemeColors.dividerColor);

        otherNetworkView.setTextColor(ThemeColors.highlightColor);

        continueButton.setTextColor(ThemeColors.listTextColor);

        Drawable drawable_bg = SkinUtils.mutateDrawable(WAApplication.applicationInstance.getResources().getDrawable(R.drawable.btn_background));

        Drawable drawable_f = SkinUtils.tintDrawable(drawable_bg, SkinUtils.createColorStateList(ThemeColors.selectedColor,ThemeColors.pressedColor));
        if (null != drawable_f) {
            continueButton.setBackground(drawable_f);
        }

        applyStepStyle(rootView);
    }

    /**
     * Tints a copy of the button background with the selected/pressed colour list and sizes it
     * from the untinted drawable's minimum width and height before setting it on continueButton.
     */
    private void applyButtonStyle() {
        ColorStateList selectorColor = SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor);
        Drawable normalDrawable = getResources().getDrawable(R.drawable.btn_background);
        Drawable selectedDrawable = SkinUtils.mutateDrawable(normalDrawable);
        if (selectorColor != null) {
            selectedDrawable = SkinUtils.tintDrawable(selectedDrawable, selectorColor);
        }
        if (selectedDrawable != null && continueButton != null) {
            selectedDrawable.setBounds(0, 0, normalDrawable.getMinimumWidth(), normalDrawable.getMinimumHeight());
            continueButton.setBackground(selectedDrawable);
            continueButton.setTextColor(ThemeColors.listTextColor);
        }
    }

    /**
     * Returns the first index whose decoded SSID equals the decoded target, or whose decoded SSID
     * equals the raw target, so both encoded and plain inputs match. It returns -1 for a null or
     * empty list or when nothing matches. For example, target "Home" with items ["Office", "Home"]
     * gives 1.
     */
    private int findSsidIndex(List<ApScanItem> list, String ssid) {
        if (list == null || list.size() == 0) {
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            ApScanItem aps_item = list.get(i);
            String target = SsidUtils.decodeSsid(ssid);
            String current = SsidUtils.decodeSsid(aps_item.SSID);
            if (target.equals(current) || TextUtils.equals(ssid, current)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * INVISIBLE keeps the layout's space; populateAdapter shows it again and the final scan
     * failure hides it.
     */
    private void setRefreshVisible(boolean visibility) {
        refreshLayout.setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
    }

    private void refreshList() {
        loadApList(false);
    }

    /**
     * The flag is set before the 500 ms delay so that loadApList sees a refresh and scans again
     * instead of reusing the cache.
     */
    private void startRefresh() {
        this.refreshing = true;
        this.handler.postDelayed(new Runnable() {
            public void run() {
                refreshList();
            }
        }, 500);
    }

    private void openOtherNetwork(View v) {
        // Assumes the host is a LinkDeviceAddActivity; the cast fails otherwise.
        if (getHostActivity() == null) return;
        ((LinkDeviceAddActivity) getHostActivity()).showFragment(new FragOtherNetwork(), true);
    }

    /**
     * Stores the tapped item in the static apScanItem, which onContinueClick reads to pick the
     * next step. It also marks the row in the adapter and redraws it; the position indexes the
     * adapter's scan items directly.
     */
    private void onApItemClick(AdapterView<?> parent, View view, int position, long id) {
        ListView listView = (ListView) parent;
        WifiScanAdapter adapter = (WifiScanAdapter) listView.getAdapter();
        LinkDeviceAddActivity.apScanItem = adapter.getScanItems().get(position);
        adapter.setSelectedIndex(position);
        adapter.notifyDataSetChanged();
    }

    /**
     * Continues only when a row is selected, the host is present, and the phone's current SSID
     * equals LinkDeviceAddActivity.lastLinkText; otherwise it toasts a reconnect request. Open
     * networks (Encry "NONE") go straight to connecting and record the device name; all others go
     * to the password step.
     */
    private void onContinueClick(View v) {
        if(this.adapter.getSelectedIndex() == -1) {
            return;
        }
        if(getHostActivity() == null){
            return;
        }
        String SSID = LinkDeviceAddActivity.lastLinkText;
        String info = WifiUtils.getConnectedSsid();
        String wifiName = info;
        // A null connected SSID never equals the expected one, so it also leads to the reconnect
        // toast.
        if(!SSID.equals(wifiName)) {
            String message = SkinUtils.localize("adddevice_Please_reconnect") + " " + SSID + " ";
            message += SkinUtils.localize("adddevice_to_continue_configure_process");
            WAApplication.applicationInstance.showToast(getHostActivity(), true, message);
            return;
        }
        // The placeholder entry from populateAdapter has Encry "" rather than "NONE", so choosing
        // it leads to the password step.
        if(LinkDeviceAddActivity.apScanItem.Encry.equals("NONE")) {
            // Prefers the current device's name and falls back to the last device's name.
            if (WAApplication.applicationInstance.currentDevice != null) {
                ((LinkDeviceAddActivity) getHostActivity()).deviceName = WAApplication.applicationInstance.currentDevice.Name;
            } else {
                ((LinkDeviceAddActivity) getHostActivity()).deviceName = WAApplication.applicationInstance.lastDevice.Name;
            }
            ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECTEZ4_CONNECTING);
        } else {
            ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECTEZ4_INPUT_WIFI_PASSWORD);
        }
    }

    /**
     * Resets the adapter on the list each time so the new items show, then restores the
     * highlighted row.
     */
    private void updateAdapterView() {
        this.listView.setAdapter(adapter);
        markSelectedAp();
    }

    /**
     * Every entry whose quote-trimmed decoded SSID matches selectedSsid becomes apScanItem and is
     * checked and scrolled to. The scroll keeps the first visible row's top offset, so if several
     * entries share the SSID, the last one wins.
     */
    private void markSelectedAp() {
        List<ApScanItem> result = ((WifiScanAdapter) this.listView.getAdapter()).getScanItems();

        for (ApScanItem apItem : result) {
            String apSsid = SsidUtils.decodeSsid(apItem.SSID);

            if (this.selectedSsid != null && WAApplication.trimQuotes(SsidUtils.decodeSsid(this.selectedSsid)).equals(WAApplication.trimQuotes(apSsid))) {
                LinkDeviceAddActivity.apScanItem = apItem;
                int mCurrentPos = result.indexOf(apItem);
                View firstVisibleListViewItem = this.listView.getChildAt(0);
                int top = firstVisibleListViewItem == null ? 0 : firstVisibleListViewItem.getTop();

                this.listView.setItemChecked(mCurrentPos, true);
                this.listView.setSelectionFromTop(mCurrentPos, top);
            }
        }
    }

    /**
     * lastSsid is the decoded selected SSID (schedulePopulate passes its arguments in swapped
     * order). list must be mutable, because a placeholder may be inserted into it; that list may
     * be the ViewModel's cached ArrayList.
     */
    private void populateAdapter(List list, String lastSsid) {
        setRefreshVisible(true);
        boolean found = false;

        for (int i = 0; i < list.size(); i++) {
            // Scanned SSIDs are decoded before comparison because lastSsid is already decoded.
            if (lastSsid.equals(SsidUtils.decodeSsid(((ApScanItem) list.get(i)).SSID))) {
                found = true;
                break;
            }
        }
        // Keep the selected network in the list even when the scan did not report it
        if (found == false) {
            if (lastSsid != null && lastSsid.length() > 0) {
                // BSSID is non-empty so the entry survives the filter below, and RSSI 100 puts it
                // ahead of every entry with a lower RSSI after sorting.
                ApScanItem aps_item_empty = new ApScanItem();
                aps_item_empty.SSID = lastSsid;
                aps_item_empty.BSSID = "00:00:00:00:00:01";
                aps_item_empty.RSSI = 100;
                aps_item_empty.Channel = 1;
                aps_item_empty.Auth = "OPEN";
                aps_item_empty.Encry = "";
                list.add(0, aps_item_empty);
            }
        }

        List<ApScanItem> filtered_list = new ArrayList<ApScanItem>();
        String lastSSID = null;

        for (int i = 0; i < list.size(); i++) {
            ApScanItem aps_item = (ApScanItem) list.get(i);
            lastSSID = SsidUtils.decodeSsid(((ApScanItem) list.get(i)).SSID);

            // Entries with an empty BSSID are not shown.
            if (StringUtils2.isEmpty(((ApScanItem) list.get(i)).BSSID)) {
                continue;
            }

            filtered_list.add(aps_item);
        }

        ApScanItem[] scanResults = filtered_list.toArray(new ApScanItem[0]);

        // Strongest signal first; equal signals ordered by SSID
        for (int i = 0; i < scanResults.length; i++) {
            for (int j = i; j <= scanResults.length - 1; j++) {
                if (scanResults[i].RSSI < scanResults[j].RSSI) {
                    ApScanItem stri = scanResults[i];
                    scanResults[i] = scanResults[j];
                    scanResults[j] = stri;
                } else if (scanResults[i].RSSI == scanResults[j].RSSI) {
                    if (scanResults[i].SSID.compareTo(scanResults[j].SSID) < 0) {
                        ApScanItem stri = scanResults[j];
                        scanResults[j] = scanResults[i];
                        scanResults[i] = stri;
                    }
                }
            }
        }

        // Arrays.asList gives a fixed-size list backed by the sorted array.
        this.adapter.setScanItems(Arrays.asList(scanResults));
        this.adapter.setCurrentSsid(lastSsid);
        // The selected index is found in the sorted list, so it matches the row order shown.
        this.adapter.setSelectedIndex(findSsidIndex(this.adapter.getScanItems(), lastSsid));

        // populateAdapter already runs on the main thread via the handler, so runOnUiThread
        // executes updateAdapterView immediately.
        Activity activity = (Activity) (this.listView.getContext());
        activity.runOnUiThread(() -> updateAdapterView());

        // Dismisses the loading dialog only after the list is bound.
        this.handler.sendEmptyMessage(1);
    }


    /**
     * Without a last device, it only dismisses the dialog. The remembered SSID comes from the
     * static apScanItem, or else from the device's reported essid.
     */
    private void loadApList(boolean needShowLoading) {
        if (WAApplication.applicationInstance.lastDevice == null) {
            this.handler.sendEmptyMessage(1);
            return;
        }

        String lastSsid = "";

        if (LinkDeviceAddActivity.apScanItem != null)
            lastSsid = LinkDeviceAddActivity.apScanItem.SSID;

        if (TextUtils.isEmpty(lastSsid)) {
            lastSsid = WAApplication.applicationInstance.lastDevice.devStatus.essid;
        }

        this.selectedSsid = SsidUtils.decodeSsid(lastSsid);

        // On a refresh, it scans only if the phone is still on lastLinkText's network; otherwise
        // it toasts and ends the refresh without scanning.
        if (this.refreshing) {
            String SSID = LinkDeviceAddActivity.lastLinkText;
            String info = WifiUtils.getConnectedSsid();
            String wifiName = info;
            if (!SSID.equals(wifiName)) {
                String message = SkinUtils.localize("adddevice_Please_reconnect") + " " + SSID + " ";
                message += SkinUtils.localize("adddevice_to_continue_configure_process");
                WAApplication.applicationInstance.showToast(getHostActivity(), true, message);
                this.handler.sendEmptyMessage(0);
                return;
            }
        } else {
            // Without a refresh, a non-empty cached list is used and no scan is made; the loading
            // dialog appears only when the cache is empty.
            ArrayList<ApScanItem> cached_list = viewModel.getScanResultLiveData().getValue();
            if (cached_list != null && !cached_list.isEmpty()) {
                schedulePopulate(this.selectedSsid, cached_list);
                return;
            } else {
                this.loadingDialog.show();
            }
        }

        requestApList();
    }

    /**
     * Message 0 is queued before the populate runnable, so the refresh spinner stops before the
     * list is rebuilt; both run in order on the main looper.
     */
    private void schedulePopulate(String selectedSsid, List<ApScanItem> list) {
        this.handler.sendEmptyMessage(0);
        this.handler.post(() -> populateAdapter(list, selectedSsid));
    }

    private void requestApList() {
        Logger.debug("DirectConnect",
                "FragDirectEZ4WiFiList:loadApList:loadApList ++++");
        DeviceActions.scanAccessPoints(
                WAApplication.applicationInstance.lastDevice,
                new DeviceActions.ApScanCallback() {
                    // Kept in the callback object, which is passed again on each retry, so the
                    // count persists across attempts until a success resets it.
                    private int retryCount = 0;


                    @Override
                    public void onSuccess(String lastSsid, List<ApScanItem> list) {
                        Logger.debug("DirectConnect",
                                "FragDirectEZ4WiFiList:onSuccess:wlanGetApListEx="
                                        + list);
                        this.retryCount = 0;

                        // Returns only when both the handler and the host activity are null.
                        if (handler == null && getHostActivity() == null) {
                            return;
                        }

                        if (list != null && list.size() > 0) {
                            if (selectedSsid != null){
                                schedulePopulate(selectedSsid, list);
                            }
                        } else {
                            // An empty result ends the refresh and dismisses the dialog, leaving
                            // the current list unchanged.
                            handler.sendEmptyMessage(0);
                            handler.sendEmptyMessage(1);

                            String SSID = LinkDeviceAddActivity.lastLinkText;
                            String info = WifiUtils.getConnectedSsid();
                            String wifiName = info;
                            if (!SSID.equals(wifiName)) {
                                String message = SkinUtils.localize("adddevice_Please_reconnect") + " " + SSID + " ";
                                message += SkinUtils.localize("adddevice_to_continue_configure_process");
                                WAApplication.applicationInstance.showToast(getHostActivity(), true, message);
                                handler.sendEmptyMessage(0);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error("DirectConnect",
                                "FragDirectEZ4WiFiList:onFailed:wlanGetApListEx Failed: "
                                        + e);
                        if (handler == null && getHostActivity() == null) {
                            return;
                        }

                        // With checks at counts 0 through 3, up to four retries are made, each
                        // after blocking the calling thread for 2 s. On the fifth failure, the
                        // list is hidden and both indicators are cleared on the main thread.
                        if(retryCount <= 3){
                            retryCount += 1;
                            try {
                                Thread.sleep(2000);
                            } catch (InterruptedException e1) {
                                e1.printStackTrace();
                            }
                            DeviceActions.scanAccessPoints(WAApplication.applicationInstance.lastDevice, this);
                            return;
                        }
                        handler.post(() -> {
                            setRefreshVisible(false);
                            handler.sendEmptyMessage(0);
                            handler.sendEmptyMessage(1);
                        });
                    }
        });
    }

}
