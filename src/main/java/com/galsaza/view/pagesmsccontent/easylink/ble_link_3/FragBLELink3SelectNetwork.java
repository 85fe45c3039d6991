/*
 * Shows the Wi-Fi networks a device under setup can see and lets the user pick one to hand back to
 * the host LinkDeviceAddActivity. The list comes either from a preset supplied through setApList
 * or from an asynchronous fetch. That fetch goes through WifiConnectManager for bonded devices
 * when the feature flag allows, and otherwise through LpBleServiceManager. Results reach
 * wifiListCallback, which retries failures and passes non-empty lists to showNetworks. From there
 * all view work runs through the main-looper handler, whose message codes stop the swipe spinner,
 * hide the loading dialog and rebind the list. populateNetworks filters and sorts the access
 * points and preselects the SSID given to setSsid.
 */
package com.galsaza.view.pagesmsccontent.easylink.ble_link_3;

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

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.l.a.connect.WifiConnectManager;
import com.l.a.packet.DeviceInfo;
import com.galsaza.ble.manager.ApItem;
import com.galsaza.ble.manager.ApListCallback;
import com.galsaza.ble.manager.LpBleServiceManager;
import com.zalsabex.SkinUtils;
import com.zalsabex.font.FontApplier;
import com.zalsabex.font.FontConfig;
import com.zalsabex.font.LPFontUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.log.LogManager;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.SsidUtils;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.custom_view.RefreshLayout;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.easylink.ble_link_3.adapter.WifiListAdapter;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FragBLELink3SelectNetwork extends FragBLELink3Base {
    TextView refreshText;
    TextView label;
    ListView listView;
    Button okButton;
    TextView otherNetworkText;

    WifiListAdapter adapter;
    public RefreshLayout refreshLayout;

    private DeviceInfo deviceInfo;
    /**
     * SSID of the saved network to preselect; it is empty until setSsid is called, and it is only
     * ever compared after SsidUtils normalization.
     */
    private String ssid = "";
    /**
     * True while a swipe-to-refresh scan is pending, so scanWifiList skips the loading dialog,
     * which would duplicate the swipe spinner; handler message 0 clears it.
     */
    private boolean refreshing = false;
    /**
     * Preset access points; when this list is non-empty at view creation it is shown directly and
     * no scan is started.
     */
    List<ApItem> apList = new ArrayList<>();

    public void setApList(List<ApItem> apList) {
        this.apList = apList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the tag is already in place during the base call and in
        // every later log line.
        logTag = "FragBLELink3SelectNetwork";
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_blelink3_select_network, null);
        // The hooks run in a fixed order. onLocationGranted looks up the views and creates the
        // adapter, so it must come before onPermissionsGranted, which attaches listeners to those
        // views, and before onBluetoothDisabled, which applies fonts to them.
        onLocationGranted();
        onPermissionsGranted();
        refreshView();
        bindButtons(rootView);
        onBluetoothDisabled();
        return rootView;
    }

    @Override
    public void onPermissionsGranted() {
        super.onPermissionsGranted();
        if (refreshText != null) {
            refreshText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the refresh text rescans with the loading dialog shown.
                    scanWifiList(true);
                }
            });
        }

        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // The flag is set at once, and the scan itself starts 500 ms later without the
                    // loading dialog, since the swipe spinner is already showing.
                    refreshing = true;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scanWifiList(false);
                        }
                    }, 500);
                }
            });
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Posted to the main-looper handler so the row is read from the adapter's current
                // list on the main thread; selectedAp is what OK later returns.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        selectedAp = adapter.getApItems().get(position);
                        adapter.setSelectedPosition(position);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });

        if (okButton != null) {
            // OK passes selectedAp to the host and closes this page; selectedAp stays null if no
            // row was tapped and no saved SSID matched. The host must be a LinkDeviceAddActivity,
            // or the cast throws ClassCastException.
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((LinkDeviceAddActivity) getHostActivity()).setApItem(selectedAp);
                    FragmentUtils.popBackStack(getHostActivity());
                }
            });
        }

        if (otherNetworkText != null) {
            otherNetworkText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the manual-entry page for the same device instead of returning a
                    // listed network.
                    FragBLELink3OtherNetwork otherNetwork = new FragBLELink3OtherNetwork();
                    otherNetwork.setDevice(deviceInfo);
                    ((LinkDeviceAddActivity) getHostActivity()).showFragment(otherNetwork, true);
                }
            });
        }
    }

    @Override
    public void refreshView() {
        super.refreshView();
        applyStepStyle(rootView);
        applySkinColors();
    }

    @Override
    public void onLocationGranted() {
        super.onLocationGranted();
        
        refreshText = (TextView) rootView.findViewById(R.id.tv_refresh);
        label = (TextView) rootView.findViewById(R.id.tv_label1);
        listView = (ListView) rootView.findViewById(R.id.vlist);
        okButton = (Button) rootView.findViewById(R.id.btn_ok);
        refreshLayout = (RefreshLayout) rootView.findViewById(R.id.swipe_layout);
        otherNetworkText = (TextView) rootView.findViewById(R.id.tv_other_network);

        // The adapter must exist before any list is shown, because both the preset path and the
        // fetch path end up writing into it.
        adapter = new WifiListAdapter(getHostActivity());
        listView.setAdapter(adapter);

        setTitleText(rootView, SkinUtils.localize("newadddevice_Device_setup"));

        if (otherNetworkText != null) {
            otherNetworkText.setText(SkinUtils.localize("newadddevice_Other_Network"));
            otherNetworkText.setVisibility(View.VISIBLE);
        }

        if (label != null) {
            label.setText(SkinUtils.localize("adddevice_Please_choose_from_the_list_of_available_networks"));
        }

        if (FeatureFlags.showNextArrow) {
            setNextArrowButton(rootView, true);
        } else {
            setNextVisibleOrInvisible(rootView, false);
        }
        setTitleVisibleOrGone(rootView, true);
        setPrevVisibleOrInvisible(rootView, true);

        // Uses the preset list when one was supplied; otherwise it starts a fetch with the loading
        // dialog shown.
        List<ApItem> apList = this.apList;
        if (apList != null && apList.size() != 0) {
            showNetworks(ssid, apList);
        } else {
            scanWifiList(true);
        }
    }

    @Override
    public void onBluetoothDisabled() {
        super.onBluetoothDisabled();
        // Under the custom-font flag the four text views get the configured primary or secondary
        // fonts; otherwise they get the matching LPFontUtils text styles.
        if (FeatureFlags.customFontEnabled) {
            FontApplier.getInstance().applyFont(label, FontConfig.getInstance().getPrimaryFont());
            FontApplier.getInstance().applyFont(refreshText, FontConfig.getInstance().getPrimaryFont());
            FontApplier.getInstance().applyFont(okButton, FontConfig.getInstance().getSecondaryFont());
            FontApplier.getInstance().applyFont(otherNetworkText, FontConfig.getInstance().getSecondaryFont());
        } else {
            LPFontUtils.getInstance().applyTextType(label, LPFontUtils.LP_Enum_Text_Type.Text_Body_Normal);
            LPFontUtils.getInstance().applyTextType(refreshText, LPFontUtils.LP_Enum_Text_Type.Text_Body_Normal);
            LPFontUtils.getInstance().applyTextType(okButton, LPFontUtils.LP_Enum_Text_Type.Text_Button);
            LPFontUtils.getInstance().applyTextType(otherNetworkText, LPFontUtils.LP_Enum_Text_Type.Text_Body_Normal);
        }
    }

    /**
     * Colors the labels from ThemeColors and builds a tinted background for the OK button; each
     * view is null-checked before use.
     */
    private void applySkinColors() {
        if (label != null) {
            label.setTextColor(ThemeColors.cardColor);
        }

        if (refreshText != null) {
            refreshText.setTextColor(ThemeColors.cardColor);
        }

        if (otherNetworkText != null) {
            otherNetworkText.setTextColor(ThemeColors.highlightColor);
        }

        // Buttons
        ColorStateList colorStates = SkinUtils.createColorStateList(ThemeColors.selectedColor,
                ThemeColors.pressedColor);
        Drawable drawable = getResources().getDrawable(R.drawable.btn_background);
        drawable = SkinUtils.mutateDrawable(drawable);
        // The tint is applied only when createColorStateList returned a state list; otherwise the
        // mutated drawable is used untinted.
        if (colorStates != null) {
            drawable = SkinUtils.tintDrawable(drawable, colorStates);
        }

        if (drawable != null && okButton != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // The tinted background is set only under the feature flag, but the text color is set
            // whenever the button exists.
            if (FeatureFlags.buttonBackgroundEnabled) {
                okButton.setBackground(drawable);
            }
            okButton.setTextColor(ThemeColors.listTextColor);
        }
    }

    @Override
    public void onPrevClicked() {
        super.onPrevClicked();
        // A null token removes every pending message and runnable, so queued list updates do not
        // run against this page after it is popped.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        if (getHostActivity() != null) {
            FragmentUtils.popBackStack(getHostActivity());
        }
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setDeviceInfo(DeviceInfo bleDevice) {
        this.deviceInfo = bleDevice;
    }

    /**
     * Returns the position of the first item whose normalized SSID equals the normalized target,
     * or -1 for a null or empty list or when nothing matches. For example, a target matching items
     * 1 and 3 yields 1.
     */
    private int indexOfSsid(List<ApItem> apItemList, String ssid) {
        int index = -1;
        if (apItemList == null || apItemList.size() == 0) return index;

        String tempSsid = SsidUtils.normalizeSsid(ssid);
        for (int i = 0; i < apItemList.size(); i++) {
            ApItem apItem = apItemList.get(i);
            String tempItemSsid = SsidUtils.normalizeSsid(apItem.getSsid());
            if (tempSsid.equals(tempItemSsid)) {
                return i;
            }
        }
        return index;
    }

    /**
     * 选择之前保存的网络
     */
    private void selectSavedNetwork() {
        // Reads the list back from the ListView's adapter. Each item whose normalized,
        // quote-trimmed SSID matches the saved one becomes selectedAp and is checked and scrolled
        // to, so with several matches the last one wins. A null ssid sets selectedAp to null.
        List<ApItem> apItemList = ((WifiListAdapter) listView.getAdapter()).getApItems();
        for (ApItem apItem : apItemList) {
            String tempItemSsid = SsidUtils.normalizeSsid(apItem.getSsid());
            if (ssid != null) {
                String tempSsid = SsidUtils.normalizeSsid(ssid);
                if (WAApplication.trimQuotes(tempSsid).equals(WAApplication.trimQuotes(tempItemSsid))) {
                    selectedAp = apItem;
                    int index = apItemList.indexOf(apItem);
                    // setSelectionFromTop places the match y pixels from the top, reusing the
                    // current first row's offset; y is 0 when the list has no children yet.
                    int y = 0;
                    View v0 = listView.getChildAt(0);
                    if (v0 != null) {
                        y = v0.getTop();
                    }
                    listView.setItemChecked(index, true);
                    listView.setSelectionFromTop(index, y);
                }
            } else {
                selectedAp = null;
            }
        }
    }

    private void scanWifiList(boolean showLoading) {
        // The loading dialog appears only for explicit scans outside a swipe refresh;
        // showLoadingWithLabel is given 45000 and the localized label.
        if (!refreshing && showLoading) {
            showLoadingWithLabel(45000, SkinUtils.localize("adddevice_Loading____"));
        }
        LogManager.Logger.e("BLE-SETUP", logTag + " getWiFiList++");
        // When the flag is on, deviceInfo must already be set through setDeviceInfo, since
        // isBonded is called on it. Both paths report back to wifiListCallback.
        if (FeatureFlags.wifiConnectApListEnabled && deviceInfo.isBonded()) {
            WifiConnectManager.getInstance().getApList(wifiListCallback);
        } else {
            LpBleServiceManager.getInstance().fetchApList(wifiListCallback);
        }
    }

    ApItem selectedAp;
    /**
     * Main-looper handler that serializes all UI work. Message 0 clears the swipe state, 1 hides
     * the loading dialog unless the host activity is gone, and 2 re-attaches the adapter and
     * reselects the saved network.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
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
                    if (getHostActivity() == null) {
                        return;
                    }
                    hideLoading();
                    break;
                case 2:
                    listView.setAdapter(adapter);
                    selectSavedNetwork();
                    break;
            }
        }
    };

    /**
     * Count of consecutive failed fetches; any success resets it to 0.
     */
    private int retryCount = 0;
    ApListCallback wifiListCallback = new ApListCallback() {
        @Override
        public void onSuccess(List<ApItem> wifiList) {
            retryCount = 0;
            LogManager.Logger.e("BLE-SETUP", logTag + " getWiFiList success");
            if (wifiList != null && wifiList.size() > 0) {
                showNetworks(ssid, wifiList);
            } else {
                // A null or empty list stops both spinners and shows the refresh text instead of
                // the list, so the user can tap to retry.
                handler.sendEmptyMessage(0);
                handler.sendEmptyMessage(1);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        setRefreshVisible(false);
                    }
                });
            }
        }

        @Override
        public void onFailure(Exception e) {
            LogManager.Logger.e("BLE-SETUP", logTag + " getWiFiList failed: " + e.getLocalizedMessage());
            if (handler == null && getHostActivity() == null) return;
            // Retries while retryCount is 0 to 3, so up to four retries follow the first failure;
            // for example, the fifth consecutive failure finds retryCount at 4 and gives up. Each
            // retry blocks the calling thread for 2000 ms and skips the loading dialog.
            if (retryCount <= 3) {
                retryCount++;
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }

                scanWifiList(false);
            } else {
                LogManager.Logger.e("DIRECT-LINK", " getWLANList 3 steps onFailed.");
                // After giving up, it shows the refresh text and stops both spinners on the main
                // thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        setRefreshVisible(false);
                        handler.sendEmptyMessage(0);
                        handler.sendEmptyMessage(1);
                    }
                });
            }
        }
    };

    private void showNetworks(final String ssid, final List<ApItem> apItems) {
        // Messages 0 and 1 are queued on the same handler before the posted runnable, so the
        // spinners stop before populateNetworks runs on the main looper, whatever thread delivered
        // the list.
        handler.sendEmptyMessage(0);
        handler.sendEmptyMessage(1);

        handler.post(new Runnable() {
            @Override
            public void run() {
                populateNetworks(ssid, apItems);
            }
        });
    }

    /**
     * 过滤并按信号强度排序后显示列表
     */
    private void populateNetworks(String ssid, List<ApItem> apItems) {
        // Showing the list hides the refresh text.
        setRefreshVisible(true);
        String tempSsid = SsidUtils.normalizeSsid(ssid);

        int index;
        for (index = 0; index < apItems.size(); index++) {
            if (TextUtils.equals(tempSsid, SsidUtils.normalizeSsid(apItems.get(index).getSsid()))) {
                break;
            }
        }

        // Only access points whose BSSID is not reported empty by WifiUtils.isEmpty are kept.
        List<ApItem> apItemList = new ArrayList<>();
        for (int i = 0; i < apItems.size(); i++) {
            ApItem apItem = apItems.get(i);
            String apSSID = SsidUtils.normalizeSsid(apItems.get(i).getSsid());
            if (!WifiUtils.isEmpty(apItems.get(i).getBssid())) {
                apItemList.add(apItem);
            }
        }
        apItems = apItemList;

        ApItem[] tmpList = apItems.toArray(new ApItem[]{});

        // Exchange sort in place: strongest RSSI first, and equal RSSI ordered by SSID in
        // descending string order. For example, (-60 C, -40 A, -40 B) becomes (-40 B, -40 A, -60
        // C).
        for (int i = 0; i < tmpList.length; i++) {
            for (int j = i; j <= tmpList.length - 1; j++) {
                if (tmpList[i].getRssi() < tmpList[j].getRssi()) {
                    ApItem tmpInfo = tmpList[i];
                    tmpList[i] = tmpList[j];
                    tmpList[j] = tmpInfo;
                } else if (tmpList[i].getRssi() == tmpList[j].getRssi()) {
                    if (tmpList[i].getSsid().compareTo(tmpList[j].getSsid()) < 0) {
                        ApItem tmpInfo = tmpList[j];
                        tmpList[j] = tmpList[i];
                        tmpList[i] = tmpInfo;
                    }
                }
            }
        }

        // Arrays.asList wraps the sorted array as a fixed-size list.
        adapter.setApItems(Arrays.asList(tmpList));
        adapter.setCurrentSsid(ssid);

        // The preselected row is the first normalized SSID match in the sorted list, or -1 when
        // the saved network is not listed.
        index = indexOfSsid(adapter.getApItems(), ssid);
        adapter.setSelectedPosition(index);

        // Message 2 rebinds the adapter and marks the saved network in the ListView; message 1
        // then hides the loading dialog.
        handler.sendEmptyMessage(2);
        handler.sendEmptyMessage(1);
    }

    /**
     * Switches between the list and the tap-to-refresh text; INVISIBLE keeps each view's layout
     * space.
     */
    private void setRefreshVisible(boolean visible) {
        refreshLayout.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        refreshText.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
    }
}
