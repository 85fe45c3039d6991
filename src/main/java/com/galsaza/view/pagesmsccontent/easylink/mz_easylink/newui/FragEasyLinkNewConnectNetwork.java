/*
 * Runs the step of adding a device where the user picks a Wi-Fi network and types its password,
 * then passes the choice to the hosting LinkDeviceAddActivity so it can start configuration. Each
 * resume asks the device for its current network and then for its own scan list through
 * DeviceActions. The list is merged, filtered and sorted, then shown in a ListView with one entry
 * preselected. The chosen entry lives in the static LinkDeviceAddActivity.apScanItem, which list
 * clicks, preselection, the continue button and the connect callbacks all read or write. The
 * device is WAApplication.applicationInstance.lastDevice, and other paths route voice-assistant
 * results to follow-up fragments and, after Next, poll every 3 s to find the device again.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.newui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.attrs.store.WifiPasswordStore;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.DeviceActions;
import com.galsaza.action.amazon.AlexaAction;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.adapter.WifiScanAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.ApScanItem;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.service.DeviceManager;
import com.galsaza.utils.SsidUtils;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.ScreenUtils;
import com.galsaza.utils.WifiConnector;
import com.galsaza.utils.WifiDeviceConnector;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.custom_view.RefreshLayout;
import com.galsaza.view.pagesdevcenter.AliasSettingActivity;
import com.galsaza.view.pagesmsccontent.amazon.DataInfo;
import com.galsaza.view.pagesmsccontent.amazon.FragAmazonAlexaReadyInfo;
import com.galsaza.view.pagesmsccontent.baiduvoice.model.DuerosDataInfo;
import com.galsaza.view.pagesmsccontent.baiduvoice.view.FragDuerosReadyInfo;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.FragEasyLinkBackBase;
import com.galsaza.view.pagesmsccontent.voiceauth.DuerosAccount;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

import config.ThemeColors;

public class FragEasyLinkNewConnectNetwork extends FragEasyLinkBackBase {
    /**
     * Main-thread handler with two jobs. Any message it receives, whatever its code, ends a
     * pull-to-refresh by clearing the refreshing flag and stopping the spinner. Other methods also
     * post delayed runnables to it, so onResume and beginWifiSwitch can drop all pending work with
     * removeCallbacksAndMessages(null).
     */
    Handler refreshHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            refreshing = false;

            if (swipeLayout != null) {
                swipeLayout.setRefreshing(false);
            }

        }
    };
    RelativeLayout bgLayout;
    /**
     * Variable that stores the Reference to the rootView.
     */
    private View rootView = null;
    public RefreshLayout swipeLayout;
    private ListView wifiListView;
    private ImageView midBoxImage = null;
    private TextView deviceNameView;
    private ImageView loadingImage;

    private AnimationDrawable loadingAnimation = null;
    private WifiScanAdapter scanAdapter;
    TextView passwordHintView = null;
    private TextView cancelView;
    private TextView wifiHintView;
    private Button continueButton;
    private EditText passwordInput;
    private ToggleButton pwdShowerToggle;
    /**
     * Created in onCreate. The continue click writes it and selectCurrentNetwork reads it, both
     * keyed by the raw, undecoded SSID of the scan item.
     */
    private WifiPasswordStore passwordStore;    //SSID+Password Meister

    /**
     * Taken from the application instance when the field is initialised, so it can be read before
     * the fragment is attached.
     */
    Resources resources = WAApplication.applicationInstance.getResources();

    /**
     * Set to the last device's uuid each time submitWifiConfig runs.
     */
    String deviceUuid = "";
    /**
     * A second WifiPasswordStore, created in setupDevice. submitWifiConfig writes it and
     * fillSavedPassword and switchCallback read it, all keyed by the decoded SSID.
     */
    private WifiPasswordStore wifiPasswordCache;
    private Activity hostActivity;
    /**
     * Despite its name, holds the password text typed by the user, once submitWifiConfig reads the
     * input.
     */
    private String selectedSsid;
    /**
     * Decoded essid that the device reports as its current network. selectCurrentNetwork checks
     * only whether it is null.
     */
    private String currentSsid;
    /**
     * Set in setupDevice. DeviceCheckTimer compares its ssidName against the devices it finds.
     */
    DeviceItem currentDevice = null;

    /**
     * True from the pull gesture until refreshHandler gets its message. While true,
     * loadScanResults shows no loading overlay.
     */
    private boolean refreshing = false;

    /**
     * Tints the step's views from ThemeColors. It relies on bindViews having run and returns at
     * once if nothing is inflated yet. Every view it touches is null-checked, so a layout missing
     * one of them only skips that part.
     */
    public void applySkin() {

        if (rootView == null) return;

        applyStepStyle(rootView);

        TextView wifiHint = (TextView) rootView.findViewById(R.id.wifi_network_hint);
        if (wifiHint != null) {
            wifiHint.setTextColor(ThemeColors.cardColor);
        }

        if (passwordHintView != null) {
            passwordHintView.setTextColor(ThemeColors.cardColor);
        }

        // The toggle background is tinted with a checked-state list whose two colors are both
        // activeTextColor, so it looks the same whether the toggle is checked or not.
        Drawable share = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_icon_pwd_shower_2);
        share = SkinUtils.mutateDrawable(share);
        int pressedColor = ThemeColors.activeTextColor;
        int normalColor = ThemeColors.activeTextColor;
        ColorStateList colorListShare = SkinUtils.createCheckedColorList(normalColor, pressedColor);
        share = SkinUtils.tintDrawable(share, colorListShare);
        if (pwdShowerToggle != null && share != null) {
            pwdShowerToggle.setBackground(share);
        }

        // The button keeps its layout background when the drawable is null. The tint is applied
        // only when a color list could be built.
        Drawable keep = resources.getDrawable(R.drawable.btn_background);
        keep = SkinUtils.mutateDrawable(keep);
        ColorStateList colorList = SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor);
        if (colorList != null) {
            keep = SkinUtils.tintDrawable(keep, colorList);
        }
        if (keep != null) {
            if (continueButton != null) {
                continueButton.setBackground(keep);
                continueButton.setTextColor(ThemeColors.listTextColor);
            }
        }

        if (passwordInput != null) {
            passwordInput.setTextColor(ThemeColors.cardColor);
        }

        // The cancel label is hidden here even though bindListeners gives it a click handler, so
        // it takes no taps while invisible.
        if (cancelView != null) {
            cancelView.setVisibility(View.INVISIBLE);
            cancelView.setTextColor(ThemeColors.highlightColor);
        }
    }


    /**
     * Must run after bindViews. wifiListView is used without a null check, while the other views
     * are optional.
     */
    public void bindListeners() {

        if (swipeLayout != null) {
            swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refreshing = true;
                    // The rescan waits 500 ms and runs without the overlay. The scan callback's
                    // message to refreshHandler is what finally stops the spinner.
                    refreshHandler.postDelayed(new Runnable() {
                        public void run() {
                            loadScanResults(false);
                        }
                    }, 500);
                }
            });
        }

        wifiListView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                WifiScanAdapter wifiListAdapter = (WifiScanAdapter) wifiListView.getAdapter();

                // The tapped entry goes into the shared static field that the continue button and
                // the connect callbacks read later.
                LinkDeviceAddActivity.apScanItem = wifiListAdapter.getScanItems().get(position);

                // Posted rather than called, so the password fill runs on the main thread after
                // this click handler returns.
                refreshHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        fillSavedPassword();
                    }
                });

                // The adapter's selected index drives the row highlight; notifyDataSetChanged
                // redraws the rows with it.
                wifiListAdapter.setSelectedIndex(position);
                wifiListAdapter.notifyDataSetChanged();
            }
        });

        if (cancelView != null) {
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleBackPressed();
                }
            });
        }

        if (continueButton != null) {
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Continue does nothing until a network has been chosen, either by a tap or by
                    // selectCurrentNetwork. An empty field is saved as an empty string.
                    if (LinkDeviceAddActivity.apScanItem != null) {
                        Editable e = passwordInput.getText();
                        String p = "";

                        if (e != null) {
                            p = e.toString();
                        }

                        if (LinkDeviceAddActivity.apScanItem != null) {
                            passwordStore.savePassword(LinkDeviceAddActivity.apScanItem.SSID, p);
                        }

                        // The checks that decide whether to go on happen after the password is
                        // saved, so a rejected password is still kept in passwordStore.
                        submitWifiConfig(LinkDeviceAddActivity.apScanItem, hostActivity);
                    }
                }
            });
        }

        if (pwdShowerToggle != null) {
            pwdShowerToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
                    hideKeyboard();
                    if (isChecked) {//如果选中，显示密码
                        // Checked shows the password as plain text and unchecked masks it; both
                        // keep TYPE_CLASS_TEXT so the field stays a text field.
                        passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                                | InputType.TYPE_CLASS_TEXT);
                    } else {//否则隐藏密码
                        passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
                                | InputType.TYPE_CLASS_TEXT);

                    }
                    // Focus goes back to the field and the caret moves to the end of its current
                    // text, e.g. position 8 for an 8-character password.
                    passwordInput.requestFocus();
                    passwordInput.setSelection(passwordInput.getText().toString().length());
                }

            });
            // Done after the listener is attached, so the password starts out visible. If this
            // changes the toggle's state, the listener also runs once and hides the keyboard.
            pwdShowerToggle.setChecked(true);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only requestCode 1 with resultCode 2 continues the flow. Any other pair finishes the
        // host activity, and this path needs the host to be a LinkDeviceAddActivity that has a
        // device.
        if (requestCode == 1 && resultCode == 2) {

            if (getActivity() == null) return;

            DeviceItem device = ((LinkDeviceAddActivity) getActivity()).getDeviceItem();

            if (device == null) return;

            // The extra's key picks the follow-up: "Alexa" starts Alexa binding. The boolean under
            // "DUEROS", defaulting to false, is passed on as loginFailed. With neither key the
            // activity is finished.
            if (data.hasExtra("Alexa")) {
                startAlexaBinding(device);
            } else if (data.hasExtra("DUEROS")) {
                boolean loginFailed = data.getBooleanExtra("DUEROS", false);
                goToDuerosReady(device, loginFailed);
            } else {
                getActivity().finish();
            }
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With SOFT_INPUT_ADJUST_PAN the window pans to keep the password field visible above the
        // keyboard instead of resizing the layout.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        passwordStore = new WifiPasswordStore(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept across calls and inflated only once, without a parent. The
        // binding steps below run on every call, so listeners are set again and setupDevice builds
        // new stores and connectors each time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_link_connect_network_new, null);
        }

        hostActivity = getActivity();

        bindViews();

        bindListeners();

        // Comes after bindViews because setupDevice fills deviceNameView and calls applySkin, both
        // of which need the bound views.
        setupDevice();

        bindButtons(rootView);

        return rootView;
    }

    @Override
    public void onDestroy() {

        // Runs before super.onDestroy so the loading overlay is gone before the fragment finishes
        // tearing down.
        hideLoading();

        super.onDestroy();
    }

    Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            hideLoading();
        }
    };

    @Override
    public void onResume() {
        super.onResume();

        if (refreshHandler != null && getActivity() != null) {

            // Drops delayed rescans, pending refresh-end messages and earlier timeout runnables
            // before a fresh scan starts with the overlay.
            refreshHandler.removeCallbacksAndMessages(null);

            refreshHandler.removeCallbacks(timeoutTask);
        }

        loadScanResults(true);
    }

    /**
     * Makes two chained async calls: it reads the device's properties for its current SSID, then
     * asks the same device to scan. Every ending path except the synchronous retry calls
     * hideLoading, and every callback path posts the refresh-end message to refreshHandler when
     * attached, except the retry and a missing lastDevice.
     */
    private void loadScanResults(boolean showLoading) {

        // The overlay appears only on the onResume path (showLoading true) and never during a
        // pull-to-refresh, which has its own spinner.
        if (!refreshing && showLoading) {
            showLoadingText(SkinUtils.localize("adddevice_Please_wait"));
        }

        // With no device there is nothing to scan, so the overlay is removed and the list keeps
        // its previous adapter.
        DeviceItem dev = WAApplication.applicationInstance.lastDevice;

        if (dev == null) {
            hideLoading();
            return;
        }

        DeviceActions.getDeviceProperty(dev, new DeviceActions.DevicePropertyCallback() {
            @Override
            public void onSuccess(String uuid, final DeviceProperty property) {

                // Decoded once here; the same value is captured by the inner callback and later
                // set on the adapter as its current SSID.
                String mSSID = SsidUtils.decode(property.essid);
                currentSsid = mSSID;

                DeviceActions.scanAccessPoints(WAApplication.applicationInstance.lastDevice, new DeviceActions.ApScanCallback() {
                    // The counter belongs to this callback object. onError passes the same object
                    // to the next scan, so the count carries across retries, and a success sets it
                    // back to 0.
                    int retryCount = 0;

                    @Override
                    public void onSuccess(String uuid, final List<ApScanItem> scanList) {
                        retryCount = 0;

                        // 扫描成功，刷新列表

                        if (refreshHandler != null && getActivity() != null) {
                            refreshHandler.sendEmptyMessage(0);
                        }

                        // A new adapter is built for every scan result instead of updating the old
                        // one.
                        scanAdapter = new WifiScanAdapter(getActivity());

                        // 在数据中把当前要设置的也加入进去
                        boolean mssidInScanList = false;
                        for (int i = 0; i < scanList.size(); i++) {
                            String scanSSID = SsidUtils.decode(scanList.get(i).SSID);
                            if (mSSID.equals(scanSSID)) {
                                mssidInScanList = true;
                                break;
                            }
                        }

                        // If the device's current network did not show up in its own scan, a
                        // synthetic entry is placed first with RSSI 100 and channel 1. Its Encry
                        // is empty rather than "NONE", so fillSavedPassword and submitWifiConfig
                        // treat it as needing a password.
                        if (!mssidInScanList && mSSID != null && mSSID.length() > 0) {
                            ApScanItem item = new ApScanItem();
                            item.SSID = mSSID;          //current
                            item.BSSID = "00:00:00:00:00:01";
                            item.RSSI = 100;     //强度
                            item.Channel = 1;       //频道
                            item.Auth = "OPEN";     //是否公开
                            item.Encry = "";    //加密方式
                            scanList.add(0, item);   //加入current
                        }


                        // 按 BSSID 过滤
                        List<ApScanItem> tmpList = new ArrayList();
                        // Keeps only entries whose BSSID WifiUtils.isKnownVendorMac does not
                        // recognise. The synthetic entry goes through the same test.
                        for (int i = 0; i < scanList.size(); i++) {
                            ApScanItem item = scanList.get(i);
                            String ssid = SsidUtils.decode(scanList.get(i).SSID);

                            if (!WifiUtils.isKnownVendorMac(scanList.get(i).BSSID)) {
                                tmpList.add(item);
                            }
                        }


                        // 按信号强度排序
                        ApScanItem[] scanArray = tmpList.toArray(new ApScanItem[]{});
                        // In-place selection sort. For each i it swaps in any later j that is
                        // stronger, or equally strong with a larger raw SSID, so the order is RSSI
                        // descending and then SSID descending. Example: Home(40), Cafe(70),
                        // Lab(70) ends as Lab(70), Cafe(70), Home(40).
                        for (int i = 0; i < scanArray.length; i++)
                            for (int j = i; j <= scanArray.length - 1; j++) {
                                if (scanArray[i].RSSI < scanArray[j].RSSI) {
                                    ApScanItem tmp = scanArray[i];
                                    scanArray[i] = scanArray[j];
                                    scanArray[j] = tmp;
                                } else if (scanArray[i].RSSI == scanArray[j].RSSI) {
                                    if (scanArray[i].SSID.compareTo(scanArray[j].SSID) < 0) {
                                        ApScanItem temp = scanArray[j];
                                        scanArray[j] = scanArray[i];
                                        scanArray[i] = temp;
                                    }
                                }
                            }


                        // Arrays.asList gives a fixed-size list backed by scanArray, so the
                        // adapter's items cannot be added to or removed from later.
                        scanAdapter.setScanItems(Arrays.asList(scanArray));
                        List<ApScanItem> items = Arrays.asList(scanArray);

                        if (items != null) {
                            for (ApScanItem item : items) {
                                Logger.e("EZLINK", "FragEasyLinkNewConnectNetwork WIFI SSID after translating: "
                                        + SsidUtils.decode(item.SSID));
                            }
                        }


                        scanAdapter.setCurrentSsid(mSSID);

                        int defaultIndex = 0;
                        for (int i = 0; i < scanAdapter.getScanItems().size(); i++) {
                            ApScanItem info = scanAdapter.getScanItems().get(i);

                            String originalSSID = mSSID;
                            String ssid1 = SsidUtils.decode(originalSSID);
                            String ssid2 = SsidUtils.decode(info.SSID);

                            if (WAApplication.trimQuotes(ssid1).equals(WAApplication.trimQuotes(ssid2))) {
                                defaultIndex = i;
                                break;
                            }
                        }

                        // Adapter attachment and preselection are posted together to the
                        // activity's UI thread. selectCurrentNetwork reads the adapter back from
                        // the list view, so it must run after setAdapter, as it does here.
                        Activity activity = (Activity) wifiListView.getContext();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                wifiListView.setAdapter(scanAdapter);
                                selectCurrentNetwork();
                            }
                        });

                        // Runs right after posting, so the overlay can close before the list is
                        // filled on the UI thread.
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable error) {

                        // Errors while the count is 0 to 3 each sleep the callback's thread for 2
                        // s and rescan, which allows four retries after the first scan. The fifth
                        // error, with the count at 4, ends the refresh and hides the overlay.
                        if (retryCount <= 3) {
                            retryCount++;

                            try {
                                Thread.sleep(2000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            DeviceActions.scanAccessPoints(WAApplication.applicationInstance.lastDevice, this);
                        } else {

                            if (refreshHandler != null && getActivity() != null) {
                                refreshHandler.sendEmptyMessage(0);
                            }

                            hideLoading();
                        }
                    }
                });
            }

            // If the property request fails, no scan is started; the refresh spinner and overlay
            // are just cleared.
            @Override
            public void onError(Throwable error) {
                if (refreshHandler != null && getActivity() != null) {
                    refreshHandler.sendEmptyMessage(0);
                }

                hideLoading();
            }
        });
    }

    // 根据当前设备和 AP 列表，选择当前网络
    private void selectCurrentNetwork() {
        // Matches scan entries against WAApplication.applicationInstance.tag, not against
        // currentSsid, which only has to be non-null. If several entries match after trimQuotes,
        // the last one wins the selection.
        WifiScanAdapter wifiListAdapter = (WifiScanAdapter) wifiListView.getAdapter();
        List<ApScanItem> apList = wifiListAdapter.getScanItems();

        String currentSubID = "";
        if (!StringUtils2.isEmpty(WAApplication.applicationInstance.tag)) {
            currentSubID = WAApplication.applicationInstance.tag;
        }

        for (ApScanItem item : apList) {
            String ssid = SsidUtils.decode(item.SSID);

            if (currentSsid != null) {
                String ssid1 = currentSubID;

                if (WAApplication.trimQuotes(ssid1).equals(WAApplication.trimQuotes(ssid))) {
                    LinkDeviceAddActivity.apScanItem = item;
                    int defaultIndex = apList.indexOf(item);
                    // Keeps the first visible row's pixel offset, so setSelectionFromTop scrolls
                    // the match to the top without jumping by that offset.
                    int top = wifiListView.getChildAt(0) != null ? wifiListView.getChildAt(0).getTop() : 0;
                    //setSelection(positon)只是简单地将选中的item显示，在最顶部
                    wifiListView.setItemChecked(defaultIndex, true);
                    wifiListView.setSelectionFromTop(defaultIndex, top);
                    scanAdapter.setSelectedIndex(defaultIndex);

                    if (LinkDeviceAddActivity.apScanItem != null) {
                        // Preselection fills the field from passwordStore, the store the continue
                        // click writes under the raw SSID.
                        String pwd = passwordStore.getPassword(LinkDeviceAddActivity.apScanItem.SSID);
                        if (pwd != null && passwordInput != null) {
                            passwordInput.setText(pwd);
                        }
                    }
                }
            } else {
                // With no known current SSID, every pass through the loop clears any earlier
                // selection, so continue stays inactive until the user taps a row.
                LinkDeviceAddActivity.apScanItem = null;
            }
        }
    }


    /**
     * The phone's current BSSID must be known to WifiUtils. Otherwise the user gets a toast asking
     * them to reconnect to the device's ssidName and nothing else happens. Only Encry equal to
     * "NONE" skips the password; any other value, empty included, requires one.
     */
    private void submitWifiConfig(ApScanItem apScanItem, Activity act) {

        if (!WifiUtils.isCurrentBssidKnown()) {
            String message = SkinUtils.localize("adddevice_Please_reconnect") + " " + WAApplication.applicationInstance.lastDevice.ssidName + " " +
                    SkinUtils.localize("adddevice_to_continue_configure_process");
            WAApplication.applicationInstance.showToast(getActivity(), true, message);
            return;
        }

        String auth = "NONE";           //加密方式：不加密
        boolean needPwd = (apScanItem.Encry.equals(auth) == false);     //是否需要密码

        // This local shadows the field of the same name, and lastDevice must be non-null here
        // because its uuid is read at once.
        DeviceItem currentDevice = WAApplication.applicationInstance.lastDevice;
        deviceUuid = currentDevice.uuid;

        if (needPwd) {      //如果需要密码
            String mSSID = SsidUtils.decode(apScanItem.SSID);        //wifi名称

            String oldPwd = wifiPasswordCache.getPassword(mSSID);     //原密码

            Editable e = passwordInput.getText();       //获取输入的密码
            if (e != null) {
                String p = e.toString();
                selectedSsid = p;

                // Anything shorter than 5 characters is rejected with a toast: "abcd" stops here
                // while "abcde" is saved under the decoded SSID and the flow continues.
                if (selectedSsid == null || selectedSsid.length() == 0 || selectedSsid.length() < 5) {          //无法小于5个字
                    WAApplication.applicationInstance.showToast(act, true, SkinUtils.localize("adddevice_Password_length_needs_to_be_at_least_5_characters"));
                    return;
                } else {
                    wifiPasswordCache.savePassword(mSSID, selectedSsid);       //保存密码
                }

                // 切换时，用的是当前的设备，当前的搜索下的设备
                if (WAApplication.applicationInstance.currentDevice != null) {
                    ((LinkDeviceAddActivity) getActivity()).deviceName = WAApplication.applicationInstance.currentDevice.Name;
                } else {
                    ((LinkDeviceAddActivity) getActivity()).deviceName = WAApplication.applicationInstance.lastDevice.Name;
                }

                ((LinkDeviceAddActivity) getActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_NETWORK_CONFIG);
                ((LinkDeviceAddActivity) getActivity()).wifiPassword = selectedSsid;
            }
        } else {
            // Open networks skip the password and go straight to LINK_NETWORK_CONFIG. The device
            // name shown there prefers currentDevice and falls back to lastDevice.
            if (WAApplication.applicationInstance.currentDevice != null) {
                ((LinkDeviceAddActivity) getActivity()).deviceName = WAApplication.applicationInstance.currentDevice.Name;
            } else {
                ((LinkDeviceAddActivity) getActivity()).deviceName = WAApplication.applicationInstance.lastDevice.Name;
            }
            ((LinkDeviceAddActivity) getActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_NETWORK_CONFIG);
        }
    }

    /**
     * Called after a row tap. It fills the field from wifiPasswordCache under the decoded SSID. A
     * missing entry becomes "" so the caret goes to 0, and open networks ("NONE") get an empty
     * field.
     */
    private void fillSavedPassword() {

        boolean needPwd = (LinkDeviceAddActivity.apScanItem.Encry.equals("NONE") == false);

        if (needPwd) {
            String mSSID = SsidUtils.decode(LinkDeviceAddActivity.apScanItem.SSID);
            String pwd = wifiPasswordCache.getPassword(mSSID);
            if (pwd == null) {
                pwd = "";
            }
            if (passwordInput != null) {
                passwordInput.setText(pwd);
                passwordInput.setSelection(pwd.length());
            }

        } else {
            if (passwordInput != null) {
                passwordInput.setText("");
            }
        }

    }


    /**
     * Needs bindViews first, because applySkin and deviceNameView use the bound views. Each call
     * replaces the cache store and the connector.
     */
    public void setupDevice() {

        DeviceItem device = WAApplication.applicationInstance.lastDevice;

        if (device != null) {
            if (deviceNameView != null) {
                deviceNameView.setText(device.Name);
            }
        }

        currentDevice = device;

        // 皮肤程序
        applySkin();

        // SSID 密码缓存
        wifiPasswordCache = new WifiPasswordStore(getActivity());

        wifiSwitcher = new WifiDeviceConnector(getActivity());

        ScreenUtils.init(getActivity());

    }

    WifiDeviceConnector wifiSwitcher;
    /**
     * When connected, it starts the 3-second check with the selected entry and the password cached
     * for its decoded SSID, so apScanItem must still be set. When the device is not found or the
     * connection fails, it falls back to beginWifiSwitch.
     */
    private WifiDeviceConnector.ConnectListener switchCallback = new WifiDeviceConnector.ConnectListener() {
        @Override
        public void onConnected(DeviceItem info) {
            scheduleConnectionCheck(WAApplication.applicationInstance.lastDevice.uuid, LinkDeviceAddActivity.apScanItem, wifiPasswordCache.getPassword(SsidUtils.decode(LinkDeviceAddActivity.apScanItem.SSID)));
        }

        @Override
        public void onDeviceNotFound(DeviceItem info) {
            beginWifiSwitch();
        }

        @Override
        public void onConnectFailed(DeviceItem info) {
            beginWifiSwitch();
        }
    };

    /**
     * All three outcomes lead to the same LINK_DIRECT_FAILED step; only connected and not-found
     * write a log line. getActivity() must still be a LinkDeviceAddActivity when the callback
     * arrives.
     */
    private WifiDeviceConnector.ConnectListener connectSelfCallback = new WifiDeviceConnector.ConnectListener() {
        @Override
        public void onConnected(final DeviceItem info) {
            Logger.e("EZLINK", "FragEasyLinkNewConnectNetwork connectSelfHandler  connected: " + info.ssidName);

            ((LinkDeviceAddActivity) getActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_FAILED);

        }

        @Override
        public void onDeviceNotFound(DeviceItem info) {
            Logger.e("EZLINK", "FragEasyLinkNewConnectNetwork connectSelfHandler  connectRejected");

            ((LinkDeviceAddActivity) getActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_FAILED);
        }

        @Override
        public void onConnectFailed(final DeviceItem info) {
            ((LinkDeviceAddActivity) getActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_FAILED);
        }
    };

    // 每 3 秒检查一次设备是否已连接到所选网络
    private void scheduleConnectionCheck(String uuid, ApScanItem item, String password) {
        // The task gets its own Timer so it can stop the schedule, plus the start time. The first
        // run waits 3000 ms, the same as the period.
        String ssid = SsidUtils.decode(item.SSID);
        WifiConnector connector = new WifiConnector(WAApplication.applicationInstance);
        long startTime = System.currentTimeMillis();
        Timer timer = new Timer();
        timer.schedule(new ConnectCheckTask(this, startTime, timer, ssid, connector, password, uuid), 3000L,
                3000L);
    }

    /**
     * Runs on the UI thread of the activity captured in onCreateView and does nothing once the
     * fragment is detached. The overlay text is the switch message, a newline, then "<device
     * name>, " and the wait text.
     */
    final void beginWifiSwitch() {

        hostActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) return;

                DeviceItem device = WAApplication.applicationInstance.lastDevice;
                String message = SkinUtils.localize("wifi_switch_to_start") + "\n" +
                        device.Name + ", " +
                        SkinUtils.localize("adddevice_Please_wait") + "...";
                showLoadingText(message);

                // The connector is told to show its password dialog and to report to
                // connectSelfCallback, whose every outcome leads to LINK_DIRECT_FAILED.
                wifiSwitcher.setShowPasswordDialog(true);
                wifiSwitcher.setListener(connectSelfCallback);
                wifiSwitcher.connect(device);

                // Clears queued handler work, such as a delayed rescan or the 20-second hide from
                // startVoiceServiceLink, so it cannot run during the switch.
                refreshHandler.removeCallbacksAndMessages(null);
                refreshHandler.removeCallbacks(timeoutTask);

            }
        });
    }

    /**
     * Shows the overlay, then queues a 20-second hide as a fallback in case the account callback
     * never clears it. If the handler is null it returns after showing the overlay, without a
     * timeout or a request.
     */
    final void startVoiceServiceLink(DeviceItem device) {

        showLoading();

        if (refreshHandler == null) return;

        refreshHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                hideLoading();

            }
        }, 20000);

        // Passes "ALEXA" to DuerosAccount.fetchUserInfo. DuerosLoginCallback gets this fragment
        // and the device.
        DuerosAccount.fetchUserInfo(device, "ALEXA",
                new DuerosLoginCallback(this, device));
    }

    /**
     * Starts the Alexa account lookup with no overlay and no timeout; AmazonLoginCallback gets
     * this fragment and the device.
     */
    final void startAlexaBinding(DeviceItem device) {
        AlexaAction.getUserInfo(device, "ALEXA",
                new AmazonLoginCallback(this, device));
    }

    final void goToAlexaReady(DeviceItem item, boolean loginFailed) {
        FragAmazonAlexaReadyInfo fragAmazonAlexaReadyInfo = new FragAmazonAlexaReadyInfo();

        DataInfo data = new DataInfo();
        data.deviceItem = item;
        data.frameId = R.id.vlink_add_frame;
        fragAmazonAlexaReadyInfo.setDataInfo(data);
        // The flag received as loginFailed is handed to setLoggedIn unchanged, and the fragment
        // replaces this one in vlink_add_frame through showFragment with false.
        fragAmazonAlexaReadyInfo.setLoggedIn(loginFailed);
        fragAmazonAlexaReadyInfo.setIotFromEasylink(true);

        ((LinkDeviceAddActivity) getActivity()).showFragment(fragAmazonAlexaReadyInfo, false);
    }

    final void goToDuerosReady(DeviceItem device, boolean loginFailed) {

        if (getActivity() == null) {
            return;
        }

        FragDuerosReadyInfo fragment = new FragDuerosReadyInfo();

        // Built with the argument 1. The flag received as loginFailed goes to setLoggedOut, and
        // the fragment is shown in vlink_add_frame the same way as the Alexa one.
        DuerosDataInfo data = new DuerosDataInfo(1);
        data.deviceItem = device;
        data.frameId = R.id.vlink_add_frame;
        fragment.setDataInfo(data);
        fragment.setLoggedOut(loginFailed);

        ((LinkDeviceAddActivity) getActivity()).showFragment(fragment, false);
    }

    /**
     * Looks up the views in the kept rootView and sets their localized texts. Each optional view
     * is null-checked, so a missing one only loses its text.
     */
    public void bindViews() {
        bgLayout = (RelativeLayout) rootView.findViewById(R.id.relayout_bg);
        swipeLayout = (RefreshLayout) rootView.findViewById(R.id.swipe_layout);
        wifiListView = (ListView) rootView.findViewById(R.id.vlist);
        midBoxImage = (ImageView) rootView.findViewById(R.id.wifi_midbox);
        deviceNameView = (TextView) rootView.findViewById(R.id.tv_dev_name);
        loadingImage = (ImageView) rootView.findViewById(R.id.iv_loading);

        passwordHintView = (TextView) rootView.findViewById(R.id.password_hint);
        wifiHintView = (TextView) rootView.findViewById(R.id.wifi_network_hint);
        cancelView = (TextView) rootView.findViewById(R.id.cancel_all);
        passwordInput = (EditText) rootView.findViewById(R.id.input_password);
        continueButton = (Button) rootView.findViewById(R.id.setting_pwd);
        pwdShowerToggle = (ToggleButton) rootView.findViewById(R.id.pwd_shower);

        if (passwordInput != null) {
            passwordInput.setHint(SkinUtils.localize("adddevice_Please_enter_router_password"));
        }

        if (cancelView != null) {
            cancelView.setText(SkinUtils.titleCase(SkinUtils.localize("adddevice_Cancel_setup")));
        }
        if (wifiHintView != null) {
            wifiHintView.setText(SkinUtils.localize("adddevice_Select_your_Wi_Fi_Network_"));
        }
        if (continueButton != null) {
            continueButton.setText(SkinUtils.localize("adddevice_Continue"));
        }
        if (passwordHintView != null) {
            passwordHintView.setText(SkinUtils.localize("adddevice_Password"));
        }


        // The spinner image animates only when its drawable is an AnimationDrawable; it is set to
        // loop and started here.
        if (loadingImage != null &&
                loadingImage.getDrawable() != null &&
                loadingImage.getDrawable() instanceof AnimationDrawable) {

            loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
            if (loadingAnimation != null) {
                loadingAnimation.setOneShot(false);
                loadingAnimation.start();
            }
        }

        // This step hides the base class's previous and next controls and uses its own continue
        // button instead.
        setPrevVisibleOrInvisible(rootView, false);
        setNextVisibleOrInvisible(rootView, false);
        setTitleText(rootView, SkinUtils.localize("adddevice_SELECT_NETWORK"));
    }


    @Override
    public void onNextClicked() {
        super.onNextClicked();

        // Polls from time 0 every 3 s. Ticks 1 to 4 (0, 3, 6 and 9 s) search for the device, and
        // tick 5 at 12 s cancels the timer, hides the overlay and shows the rollback-failure
        // toast.
        DeviceCheckTimer aliasCheckTimer = new DeviceCheckTimer(5);
        aliasCheckTimer.setRollbackEnabled(true);
        aliasCheckTimer.startPolling();
    }

    /**
     * The tasks run on the Timer's own thread and call UI helpers and getActivity() from there.
     */
    private final class DeviceCheckTimer extends Timer {
        private int maxAttempts = 5;
        /**
         * Atomic counter that the timer task increments on each tick; the tick whose count reaches
         * maxAttempts ends polling.
         */
        AtomicInteger attemptCounter = new AtomicInteger(0);
        private boolean rollbackEnabled = false;

        public DeviceCheckTimer(int maxAttempts) {
            this.maxAttempts = maxAttempts;
        }

        public void setRollbackEnabled(boolean enabled) {
            this.rollbackEnabled = enabled;
        }

        public void startPolling() {

            scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    // The attempt limit is checked before searching, so with maxAttempts 5 only
                    // four searches ever happen.
                    if (attemptCounter.addAndGet(1) >= maxAttempts) {

                        cancel();

                        hideLoading();

                        String message = SkinUtils.localize("ezlink_config_wifi_rollback_failure");
                        WAApplication.applicationInstance.showToast(getActivity(), true, message);

                        return;
                    }

                    showLoadingText(SkinUtils.localize("ezlink_config_check_alias"));

                    DeviceItem deviceWeFound = WAApplication.applicationInstance.lastDevice;

                    boolean foundNewIp = false;

                    // The first master device whose trimmed ssidName equals that of the device
                    // saved in setupDevice becomes lastDevice. currentDevice must be non-null by
                    // then.
                    for (DeviceItem device : DeviceManager.getInstance().getMasterDevices()) {

                        if (device != null &&
                                WAApplication.trimQuotes(device.ssidName).equals(WAApplication.trimQuotes(currentDevice.ssidName))) {
                            foundNewIp = true;
                            WAApplication.applicationInstance.lastDevice = device;
                            break;
                        }
                    }

                    if (foundNewIp) {
                        cancel();

                        hideLoading();

                        deviceWeFound = WAApplication.applicationInstance.lastDevice;

                        Activity activity = getActivity();
                        if (activity == null) return;

                        // The alias screen opens when the found device has no name of its own,
                        // i.e. its Name equals its ssidName or is blank. Either way the host
                        // activity is then finished.
                        if (deviceWeFound != null && (deviceWeFound.ssidName.equals(deviceWeFound.Name) ||
                                deviceWeFound.Name.trim().length() == 0)) {
                            activity.startActivity(new Intent(activity, AliasSettingActivity.class));
                        }
                        activity.finish();

                    }
                }
            }, 0, 3000);
        }
    }

    /**
     * Going back pops the fragment back stack of the host activity, if one is attached.
     */
    @Override
    public void onPrevClicked() {
        super.onPrevClicked();

        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Uses the password field's window token, so passwordInput must be bound. The toggle listener
     * calls this before changing the input type.
     */
    protected void hideKeyboard() {

        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().
                getSystemService(Context.INPUT_METHOD_SERVICE);

        if (inputMethodManager != null & inputMethodManager.isActive()) {

            inputMethodManager.hideSoftInputFromWindow(passwordInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
