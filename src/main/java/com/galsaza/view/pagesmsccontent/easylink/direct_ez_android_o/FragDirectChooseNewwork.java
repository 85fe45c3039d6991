/*
 * Lists the Wi-Fi networks that a device reports from its own scan, so the user can pick one and
 * enter its password during direct setup, then passes the choice to the host
 * LinkDeviceAddActivity. A refresh reads the device's current SSID from lastDevice's status and
 * requests the device's access-point list. On success, showScanResults filters, sorts and binds
 * that list, then preselects the device's current network. The main-looper handler stops the swipe
 * spinner on message 0 and dismisses the loading dialog on message 1. The picked entry lives in
 * the static LinkDeviceAddActivity.apScanItem, which item clicks, preselection and the continue
 * button all read or write.
 */
package com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o;

import android.app.Activity;
import android.content.Context;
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.attrs.store.WifiPasswordStore;
import com.zalsabex.SkinTextHelper;
import com.zalsabex.SkinUtils;
import com.zalsabex.font.FontApplier;
import com.zalsabex.font.FontConfig;
import com.galsaza.Stream.R;
import com.galsaza.action.DeviceActions;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.adapter.WifiScanAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.ApScanItem;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.utils.ModeUtils;
import com.galsaza.utils.ScreenUtils;
import com.galsaza.utils.SsidUtils;
import com.galsaza.utils.WifiDeviceConnector;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.custom_view.RefreshLayout;
import com.galsaza.view.dialog.WaitingDialog;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FragDirectChooseNewwork extends FragDirectLinkBase {

    /**
     * UUID of lastDevice, captured each time connectToAp runs.
     */
    String deviceUuid = "";
    /**
     * Set to lastDevice in initState; it stays null if that device is null.
     */
    DeviceItem device = null;
    private TextView labelView = null;
    WaitingDialog loadingDialog = null;
    /**
     * Bound to the main looper, so posted runnables and the what-codes below run on the UI thread
     * whatever thread the device callbacks use.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // 0 ends a swipe refresh: it clears the refreshing flag so the next refreshApList may
            // show the dialog. 1 dismisses the loading dialog, but only while a host activity
            // exists.
            super.handleMessage(msg);

            switch (msg.what) {
                case 0:
                    refreshing = false;
                    if (refreshLayout != null) {
                        refreshLayout.setRefreshing(false);
                    }
                    break;
                case 1:
                    if (getHostActivity() == null)
                        return;
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
            }
        }
    };
    public RefreshLayout refreshLayout;
    TextView refreshText;
    /**
     * Retries a failed property request against lastDevice; on success it stores the normalized
     * current SSID and goes on to the access-point scan.
     */
    DeviceActions.DevicePropertyCallback propertyCallback = new DeviceActions.DevicePropertyCallback() {
        // Shared across every request made through this callback instance, and reset to zero on
        // success.
        private int retryCount = 0;

        @Override
        public void onError(Throwable error) {
            // Gives up silently only when both the handler and the host activity are null; if
            // either is present, it goes on.
            if (handler == null && getHostActivity() == null) {
                return;
            }

            // The count is checked before it is increased, so values 0 through 3 pass: four extra
            // requests are made before the failure path runs.
            if (retryCount <= 3) {
                retryCount++;
                DeviceActions.getDeviceProperty(WAApplication.applicationInstance.lastDevice, propertyCallback);
                return;
            }

            if (error != null) {
                Logger.e("DIRECT-LINK", " FragDirectChooseNewwork  requestDeviceProperty 3 steps onFailed : " + error.getMessage());
            }
            // The failure path stops the spinner, dismisses the dialog and swaps the list for the
            // refresh text, all on the main thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(0);
                    handler.sendEmptyMessage(1);
                    setContentVisible(false);
                }
            });
        }

        @Override
        public void onSuccess(String deviceId, DeviceProperty deviceProperty) {
            retryCount = 0;

            String ssidHex = SsidUtils.normalizeSsid(deviceProperty.essid);
            selectedSsid = ssidHex;
            Logger.e("DIRECT-LINK", " FragDirectChooseNewwork  requestDeviceProperty onSuccess: " + selectedSsid);
            requestApList();
        }
    };
    /**
     * Receives the device's access-point scan. Errors are retried with a pause, and a non-empty
     * result goes on to showScanResults.
     */
    DeviceActions.ApScanCallback apScanCallback = new DeviceActions.ApScanCallback() {
        private int retryCount = 0;

        @Override
        public void onError(Throwable error) {
            if (handler == null && getHostActivity() == null)
                return;

            // As in the property callback, counts 0 to 3 pass, so up to four rescans follow the
            // first failure.
            if (retryCount <= 3) {
                retryCount++;
                try {
                    // Blocks whatever thread delivered the error for 2 seconds before each retry;
                    // an interrupt is only printed and the retry still goes ahead.
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                DeviceActions.scanAccessPoints(WAApplication.applicationInstance.lastDevice, apScanCallback);
                return;
            }

            if (error != null) {
                Logger.e("DIRECT-LINK", " FragDirectChooseNewwork  requestDeviceAplist 3 steps onFailed : " + error.getLocalizedMessage());
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    setContentVisible(false);
                    handler.sendEmptyMessage(0);
                    handler.sendEmptyMessage(1);
                }
            });
        }

        @Override
        public void onSuccess(String deviceId, List<ApScanItem> aplist) {
            // The counter is reset before the host check, so a later failure again gets the full
            // set of retries.
            retryCount = 0;
            if (handler == null && getHostActivity() == null)
                return;

            Logger.e("DIRECT-LINK", " FragDirectChooseNewwork  requestDeviceAplist onSuccess aplist.size:" + (aplist == null ? 0 : aplist.size()));
            // A null or empty list is handled like a final failure: the spinner and dialog are
            // closed and the refresh text is shown in place of the list.
            if (aplist == null || aplist.size() <= 0) {
                handler.sendEmptyMessage(0);
                handler.sendEmptyMessage(1);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        setContentVisible(false);
                    }
                });
                return;
            }
            // When no current SSID has been recorded, the result is dropped and the list is left
            // unchanged.
            if (selectedSsid == null) {
                return;
            }
            showScanResults(selectedSsid, aplist);
        }
    };
    private View rootView;
    private ListView listView;
    private WifiScanAdapter adapter;
    private RelativeLayout inputLayout;
    private TextView deviceNameView;
    private View dividerView;
    private EditText passwordEditText;
    private Button continueButton;
    private Button cancelButton;
    private ToggleButton passwordToggle;
    TextView passwordHint;
    /**
     * Normalized SSID of the network the device is currently on. It comes from devStatus in
     * refreshApList or from the property callback, and drives the preselection.
     */
    private String selectedSsid;
    /**
     * Keyed by the normalized SSID; connectToAp writes to it and fillSavedPassword reads from it.
     */
    private WifiPasswordStore cachedPasswordStore;
    /**
     * Keyed by the raw SSID of the scan item; the continue button writes to it and selectCurrentAp
     * reads from it.
     */
    private WifiPasswordStore passwordStore;
    private WifiDeviceConnector wifiConnector;
    private Activity activity;
    /**
     * True from a swipe until message 0 arrives; while it is set, refreshApList does not open the
     * loading dialog.
     */
    private boolean refreshing = false;
    private String password;
    /**
     * Ends any swipe spinner, then does all list work in a runnable on the main looper. That
     * runnable injects the current network if it is absent, drops entries whose BSSID
     * WifiUtils.isKnownVendorMac matches, sorts, binds the adapter, selects the current entry and
     * finally dismisses the dialog.
     */
    private void showScanResults(final String ssid, List<ApScanItem> scanList) {
        handler.sendEmptyMessage(0);
        handler.post(new Runnable() {
            @Override
            public void run() {
                setContentVisible(true);
                boolean exist = false;
                for (int i = 0; i < scanList.size(); i++) {
                    String ssidString = SsidUtils.normalizeSsid(scanList.get(i).SSID);

                    if (ssid.equals(ssidString)) {
                        exist = true;
                        break;
                    }
                }
                // Keep the device's current network in the list even if the scan did not report it
                if (!exist) {
                    // The injected entry is placed at index 0 with RSSI 100, which normally sorts
                    // it to the top. Its Encry is empty rather than "NONE", so connectToAp treats
                    // it as secured.
                    if (ssid != null && ssid.length() > 0) {
                        ApScanItem easyApScanItem = new ApScanItem();
                        easyApScanItem.SSID = ssid;
                        easyApScanItem.BSSID = "00:00:00:00:00:01";
                        easyApScanItem.RSSI = 100;
                        easyApScanItem.Channel = 1;
                        easyApScanItem.Auth = "OPEN";
                        easyApScanItem.Encry = "";
                        scanList.add(0, easyApScanItem);
                    }
                }
                List<ApScanItem> temp = new ArrayList<>();
                for (int i = 0; i < scanList.size(); i++) {
                    ApScanItem apScan = scanList.get(i);
                    String ssidString = SsidUtils.normalizeSsid(scanList.get(i).SSID);
                    if (!WifiUtils.isKnownVendorMac(scanList.get(i).BSSID)) {
                        temp.add(apScan);
                    }
                }
                ApScanItem apInfo[] = temp.toArray(new ApScanItem[0]);

                // Order by RSSI, strongest first
                for (int i = 0; i < apInfo.length; i++) {
                    // This is an exchange sort: after the inner loop, slot i holds the largest
                    // remaining entry. For example, RSSI values [-60, -40] become [-40, -60]
                    // because -60 < -40 triggers a swap. When j equals i, the entry is compared
                    // with itself and nothing changes.
                    for (int j = i; j <= apInfo.length - 1; j++) {
                        if (apInfo[i].RSSI < apInfo[j].RSSI) {
                            ApScanItem k = apInfo[i];
                            apInfo[i] = apInfo[j];
                            apInfo[j] = k;
                        } else if (apInfo[i].RSSI == apInfo[j].RSSI) {
                            // With equal RSSI, entries are swapped when slot i's SSID sorts lower.
                            // For example, "A" and "B" end as "B", "A", so ties come out in
                            // descending SSID order.
                            if (apInfo[i].SSID.compareTo(apInfo[j].SSID) < 0) {
                                ApScanItem k = apInfo[j];
                                apInfo[j] = apInfo[i];
                                apInfo[i] = k;
                            }
                        }
                    }
                }
                // Arrays.asList gives a fixed-size view backed by apInfo, so the adapter's list
                // cannot grow or shrink.
                adapter.setScanItems(Arrays.asList(apInfo));
                adapter.setCurrentSsid(ssid);
                adapter.setSelectedIndex(findSsidIndex(adapter.getScanItems(), ssid));

                ((Activity) listView.getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The runnable runs on the main thread, so this executes immediately. The
                        // adapter is bound before selectCurrentAp, which reads the list back
                        // through listView.getAdapter().
                        listView.setAdapter(adapter);
                        selectCurrentAp();
                    }
                });
                handler.sendEmptyMessage(1);
            }
        });
    }

    /**
     * Always scans via WAApplication's lastDevice; the outcome arrives in apScanCallback.
     */
    private void requestApList() {
        DeviceActions.scanAccessPoints(WAApplication.applicationInstance.lastDevice, apScanCallback);
    }

    /**
     * Switches between the network list with an enabled continue button, and the tap-to-refresh
     * text with a disabled button.
     */
    private void setContentVisible(boolean visible) {
        continueButton.setEnabled(visible);
        refreshLayout.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        refreshText.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Both sides are normalized before comparing. The result is -1 for a null or empty list or
     * when nothing matches; otherwise it is the first matching index. Example: list ["X","Y"] with
     * ssid "Y" gives 1.
     */
    private int findSsidIndex(List<ApScanItem> ssidList, String ssid) {
        if (ssidList == null || ssidList.size() == 0)
            return -1;
        for (int i = 0; i < ssidList.size(); i++) {
            ApScanItem scaniItemInfo = ssidList.get(i);

            String ssidString = SsidUtils.normalizeSsid(scaniItemInfo.SSID);
            if (SsidUtils.normalizeSsid(ssid).equals(ssidString)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Walks every item, so if several match, the last one becomes
     * LinkDeviceAddActivity.apScanItem. With no selectedSsid, each pass clears the static
     * selection instead.
     */
    private void selectCurrentAp() {
        WifiScanAdapter adapter = (WifiScanAdapter) listView.getAdapter();
        final List<ApScanItem> list = adapter.getScanItems();

        for (ApScanItem item : list) {
            String ssid = SsidUtils.normalizeSsid(item.SSID);
            if (selectedSsid != null) {
                // Surrounding quotes are trimmed from both sides, so a quoted SSID and its bare
                // form match.
                String ssidKey = WAApplication.trimQuotes(SsidUtils.normalizeSsid(selectedSsid));
                if (ssidKey.equals(WAApplication.trimQuotes(ssid))) {
                    LinkDeviceAddActivity.apScanItem = item;
                    final int position = list.indexOf(item);
                    // Reusing the first visible child's top offset keeps the list's vertical
                    // offset while it jumps to the matched position.
                    View firstChild = listView.getChildAt(0);
                    int top = firstChild == null ? 0 : firstChild.getTop();

                    listView.setItemChecked(position, true);
                    listView.setSelectionFromTop(position, top);

                    if (LinkDeviceAddActivity.apScanItem != null) {
                        // Prefills from passwordStore, which is keyed by the raw SSID, not the
                        // normalized key that cachedPasswordStore uses.
                        String pwd = passwordStore.getPassword(LinkDeviceAddActivity.apScanItem.SSID);
                        if (pwd != null) {
                            if (passwordEditText != null) {
                                SkinTextHelper.setTextWithSlot(passwordEditText, pwd,0);
                            }
                        }
                    }
                }
            } else {
                LinkDeviceAddActivity.apScanItem = null;
            }
        }
    }

    /**
     * Checked and unchecked colors are both activeTextColor, so the toggle icon keeps the same
     * tint in either state. A null drawable is never applied.
     */
    private void applyPasswordToggleIcon() {
        Drawable drawable = SkinUtils.mutateDrawable(SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "select_icon_pwd_shower_2"));
        int checkColor = ThemeColors.activeTextColor;
        int uncheckedColor = ThemeColors.activeTextColor;
        drawable = SkinUtils.tintDrawable(drawable, SkinUtils.createCheckedColorList(checkColor, uncheckedColor));
        if (passwordToggle != null && drawable != null) {
            passwordToggle.setBackground(drawable);
        }
    }

    private void applyFonts() {
        // Does nothing unless the custom-font flag is on. Labels and input use the primary font,
        // and the continue button uses the secondary font.
        if (!FeatureFlags.customFontEnabled) return;
        if (labelView != null) {
            FontApplier.getInstance().applyFont(labelView, FontConfig.getInstance().getPrimaryFont());
        }
        if (passwordHint != null) {
            FontApplier.getInstance().applyFont(passwordHint, FontConfig.getInstance().getPrimaryFont());
        }
        if (passwordEditText != null) {
            FontApplier.getInstance().applyFont(passwordEditText, FontConfig.getInstance().getPrimaryFont());
        }
        if (continueButton != null) {
            FontApplier.getInstance().applyFont(continueButton, FontConfig.getInstance().getSecondaryFont());
        }
    }

    /**
     * Any Encry other than "NONE" counts as secured. For a secured network, the typed password
     * must be at least 5 characters; for example, "abcd" (length 4) shows a toast and stops.
     * Otherwise the password is cached under the normalized SSID and handed to the host with the
     * device name, and the flow moves to the almost-done step.
     */
    private void connectToAp(final ApScanItem apScanItem, Activity activity) {
        boolean isSecured = !apScanItem.Encry.equals("NONE");
        deviceUuid = WAApplication.applicationInstance.lastDevice.uuid;
        if (isSecured) {
            String ssid = SsidUtils.normalizeSsid(apScanItem.SSID);
            String savedPassword = cachedPasswordStore.getPassword(ssid);
            Editable editable = passwordEditText.getText();
            if (editable != null) {
                password = editable.toString();
                // A null or empty password also falls under the length-under-5 test, so one check
                // covers all three cases.
                if (password == null || password.length() <= 0 || password.length() < 5) {
                    WAApplication.applicationInstance.showToast(activity, true, SkinUtils.localize("adddevice_Password_length_needs_to_be_at_least_5_characters"));
                    return;
                }
                cachedPasswordStore.savePassword(ssid, password);
                // The host's device name prefers currentDevice and falls back to lastDevice; the
                // host activity is cast to LinkDeviceAddActivity without a check.
                if (WAApplication.applicationInstance.currentDevice != null) {
                    ((LinkDeviceAddActivity) getHostActivity()).deviceName = WAApplication.applicationInstance.currentDevice.Name;
                } else {
                    ((LinkDeviceAddActivity) getHostActivity()).deviceName = WAApplication.applicationInstance.lastDevice.Name;
                }
                ((LinkDeviceAddActivity) getHostActivity()).wifiPassword = password;
                ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_ALMOST_DONE);
            }
        } else {
            // An open network skips the password entirely, so the host's wifiPassword is not set
            // on this path.
            if (WAApplication.applicationInstance.currentDevice != null) {
                ((LinkDeviceAddActivity) getHostActivity()).deviceName = WAApplication.applicationInstance.currentDevice.Name;
            } else {
                ((LinkDeviceAddActivity) getHostActivity()).deviceName = WAApplication.applicationInstance.lastDevice.Name;
            }
            ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_ALMOST_DONE);
        }
    }

    /**
     * Runs after each item click. It shows the password cached under the normalized SSID, or
     * clears the field when none is cached or the network is open. It requires apScanItem to be
     * non-null.
     */
    private void fillSavedPassword() {
        boolean isSecured = !LinkDeviceAddActivity.apScanItem.Encry.equals("NONE");
        if (isSecured) {
            String ssid = SsidUtils.normalizeSsid(LinkDeviceAddActivity.apScanItem.SSID);
            String savedPassword = cachedPasswordStore.getPassword(ssid);
            SkinTextHelper.setTextWithSlot(passwordEditText, savedPassword != null ? savedPassword : "",0);
        } else {
            SkinTextHelper.setTextWithSlot(passwordEditText, "",0);
        }
    }

    Runnable hideLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            hideLoading();
        }
    };

    /**
     * The flag decides whether the loading dialog may open; it is still skipped during a swipe
     * refresh. With no lastDevice, the dialog is dismissed and nothing is requested. Otherwise the
     * current SSID is read from the device's status before the scan starts.
     */
    private void refreshApList(boolean showsLoadingAnimationImmediately) {
        if (!refreshing) {
            if (showsLoadingAnimationImmediately) {
                if (loadingDialog == null) {
                    loadingDialog = new WaitingDialog(getHostActivity(), R.style.CustomDialog);
                    loadingDialog.setLabel(SkinUtils.localize("adddevice_Loading____"), ThemeColors.hintColor);
                }
                loadingDialog.show();
            }
        }

        DeviceItem lastDevice = WAApplication.applicationInstance.lastDevice;
        if (lastDevice == null) {
            handler.sendEmptyMessage(1);
            return;
        }
        Logger.e("DIRECT-LINK", "Get device statusEx : " + lastDevice.ssidName);
        // The device IP is replaced with WifiUtils.speakerApAddress() only when the phone's
        // current BSSID is known to WifiUtils.
        if (WifiUtils.isCurrentBssidKnown()) {
            lastDevice.IP = WifiUtils.speakerApAddress();
        }
        selectedSsid = SsidUtils.normalizeSsid(lastDevice.devStatus.essid);
        Logger.e("DIRECT-LINK", " FragDirectChooseNewwork requestDeviceAplist:" + selectedSsid);
        requestApList();
    }

    /**
     * Safe to call before the view exists, since it returns early. After initViews, though, it
     * dereferences the bound views directly.
     */
    public void applyTheme() {
        if (rootView == null)
            return;

        labelView.setTextColor(ThemeColors.dividerColor);
        dividerView.setBackgroundColor(ThemeColors.dividerColor);
        passwordHint.setTextColor(ThemeColors.cardColor);
        passwordEditText.setTextColor(ThemeColors.cardColor);
        continueButton.setTextColor(ThemeColors.listTextColor);
        // The button background is mutated before tinting, so the selected and pressed colors
        // apply only to this copy.
        Drawable drawable = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.btn_background);
        drawable = SkinUtils.mutateDrawable(drawable);
        drawable = SkinUtils.tintDrawable(drawable, SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor));
        continueButton.setBackground(drawable);
        applyPasswordToggleIcon();
        applyStepStyle(rootView);
    }

    /**
     * Loads the network list without the dialog, unless the application is marked offline, in
     * which case it only logs.
     */
    @Override
    public void onPostInit() {
        Logger.e("DIRECT-LINK", " FragDirectChooseNewwork  wifiContented...");

        if (WAApplication.applicationInstance.offline) {
            Logger.e("DIRECT-LINK", " FragDirectChooseNewwork  is not contoso wifi");
        } else {
            Logger.e("DIRECT-LINK", " FragDirectChooseNewwork  is contoso wifi");
            refreshApList(false);
        }
    }

    @Override
    public void onReady() {
        Logger.e("DIRECT-LINK", " FragDirectChooseNewwork  wifiDiscontented...");
    }

    /**
     * ADJUST_PAN pans the window so the password field stays visible above the keyboard. The
     * loading dialog is created here, before onCreateView's first refreshApList needs it.
     * ModeUtils.destroyed is cleared here and set again in onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getHostActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        passwordStore = new WifiPasswordStore(getHostActivity());
        loadingDialog = new WaitingDialog(getHostActivity(), R.style.CustomDialog);
        loadingDialog.setLabel(SkinUtils.localize("adddevice_Loading____"), ThemeColors.hintColor);
        ModeUtils.destroyed = false;

        if (getHostActivity() != null && getHostActivity() instanceof LinkDeviceAddActivity) {
            ((LinkDeviceAddActivity) getHostActivity()).initActivityState();
        }
    }

    /**
     * The root view is inflated once and reused, but views, listeners and state are rebound on
     * every call. The order matters: initViews binds the fields that setListeners and initState's
     * applyTheme dereference.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_direct_choose_network, null);
        }

        activity = getHostActivity();
        initViews();
        setListeners();
        initState();
        bindButtons(rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ModeUtils.destroyed = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.e("DIRECT-LINK", " FragDirectChooseNewwork onDestroyView");
    }

    /**
     * Drops every pending handler message and runnable, including a swipe refresh still in its 500
     * ms delay and any queued 0 or 1 messages.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (handler != null && getHostActivity() != null) {
            handler.removeCallbacksAndMessages(null);
            handler.removeCallbacks(hideLoadingRunnable);
        }
    }

    /**
     * Wires refresh by tap (with the dialog) and by swipe (without it), item selection, cancel,
     * continue and the password visibility toggle. listView is used without a null check, so
     * initViews must run first.
     */
    public void setListeners() {
        if (refreshText != null) {
            refreshText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refreshApList(true);
                }
            });
        }
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // The flag is set before the delayed refresh, so refreshApList will not open
                    // the dialog over the swipe spinner.
                    refreshing = true;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshApList(false);
                        }
                    }, 500);
                }
            });
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                WifiScanAdapter adapter = (WifiScanAdapter) listView.getAdapter();
                // Records the tapped entry in the shared static selection and repaints the rows so
                // the highlight moves.
                LinkDeviceAddActivity.apScanItem = adapter.getScanItems().get(position);
                adapter.setSelectedIndex(position);
                adapter.notifyDataSetChanged();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        fillSavedPassword();
                    }
                });
            }
        });
        if (cancelButton != null) {
            cancelButton.setOnClickListener(new View.OnClickListener() {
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
                    // Continuing is allowed only while the phone is still on the network named in
                    // LinkDeviceAddActivity.lastLinkText, compared after trimming the SSID's
                    // quotes; otherwise a reconnect toast is shown.
                    String currentSsid = WAApplication.trimQuotes(WifiUtils.getCurrentWifiInfo().getSSID());
                    if (!LinkDeviceAddActivity.lastLinkText.equals(currentSsid)) {
                        String message = SkinUtils.localize("adddevice_Please_reconnect") + " " + LinkDeviceAddActivity.lastLinkText + " ";
                        message += SkinUtils.localize("adddevice_to_continue_configure_process");
                        Toast.makeText(getHostActivity(), message, Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Nothing happens when no network has been picked.
                    if (LinkDeviceAddActivity.apScanItem != null) {
                        Editable editable = passwordEditText.getText();
                        String password = "";
                        if (editable != null) {
                            password = editable.toString();
                        }
                        if ("NONE".equals(LinkDeviceAddActivity.apScanItem.Encry) || password.length() >= 5) {
                            // The typed password is stored only when it passes connectToAp's
                            // length check.
                            passwordStore.savePassword(LinkDeviceAddActivity.apScanItem.SSID, password);
                        }
                        connectToAp(LinkDeviceAddActivity.apScanItem, activity);
                    }
                }
            });
        }
        if (passwordToggle != null) {
            passwordToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Switching the input type changes how the text is shown. Focus is then
                    // restored and the cursor put back at the end of the text.
                    hideKeyboard();
                    if (isChecked) {
                        passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    } else {
                        passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    }
                    passwordEditText.requestFocus();
                    passwordEditText.setSelection(passwordEditText.getText().toString().length());
                }
            });
        }
    }

    @Override
    public void onNextClicked() {
        super.onNextClicked();
    }

    /**
     * Hides the soft keyboard using the password field's window token, and only when the input
     * method manager reports it is active.
     */
    protected void hideKeyboard() {
        final InputMethodManager inputManager = (InputMethodManager) getHostActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null & inputManager.isActive()) {
            inputManager.hideSoftInputFromWindow(passwordEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onPrevClicked() {
        super.onPrevClicked();
    }

    /**
     * Shows the last device's name, applies fonts and theme, creates the cached password store and
     * the Wi-Fi connector, and keeps the screen on while this step is visible.
     */
    public void initState() {
        DeviceItem lastDevice = WAApplication.applicationInstance.lastDevice;
        if (lastDevice != null) {
            if (deviceNameView != null) {
                SkinTextHelper.setTextWithSlot(deviceNameView, lastDevice.Name, 0);
            }
        }
        device = lastDevice;
        applyFonts();
        applyTheme();
        cachedPasswordStore = new WifiPasswordStore(getHostActivity());
        wifiConnector = new WifiDeviceConnector(getHostActivity());
        ScreenUtils.keepScreenOn(getHostActivity());
    }

    /**
     * Binds every view and sets the localized texts, hides the step's prev and next controls, and
     * creates the adapter only once. It ends by starting a refresh that shows the dialog.
     */
    public void initViews() {
        refreshText = (TextView) rootView.findViewById(R.id.tv_refresh);
        inputLayout = (RelativeLayout) rootView.findViewById(R.id.relayout_input1);
        refreshLayout = (RefreshLayout) rootView.findViewById(R.id.swipe_layout);
        listView = (ListView) rootView.findViewById(R.id.vlist);
        deviceNameView = (TextView) rootView.findViewById(R.id.tv_dev_name);
        dividerView = rootView.findViewById(R.id.vline1);
        labelView = (TextView) rootView.findViewById(R.id.tv_label0);
        passwordHint = (TextView) rootView.findViewById(R.id.password_hint);
        setPrevVisibleOrInvisible(rootView, false);
        setNextVisibleOrInvisible(rootView, false);
        setTitleText(rootView, (SkinUtils.localize("adddevice_SELECT_NETWORK")));

        passwordEditText = (EditText) rootView.findViewById(R.id.input_password);
        continueButton = (Button) rootView.findViewById(R.id.setting_pwd);
        cancelButton = (Button) rootView.findViewById(R.id.cancel_setup);
        passwordToggle = (ToggleButton) rootView.findViewById(R.id.pwd_shower);
        continueButton.setText(SkinUtils.localize("adddevice_Continue"));
        cancelButton.setText(SkinUtils.localize("adddevice_Cancel_setup"));
        passwordHint.setText(SkinUtils.localize("adddevice_Password"));
        passwordEditText.setHint(SkinUtils.localize("adddevice_Please_enter_Wi_Fi_password"));

        if (adapter == null) {
            adapter = new WifiScanAdapter(getHostActivity());
        }
        if (labelView != null) {
            String label1 = SkinUtils.localize("title_dev_add");
            String label2 = SkinUtils.localize("adddevice_Choose_the_network_you_want_the_device_to_use_____only_supports_2_4G_networks_");
            // The localized template receives the localized title through String.format, so the
            // template must contain a matching format specifier.
            String label = String.format(label2, label1);
            SkinTextHelper.setTextWithSlot(labelView, label,0);
        }
        refreshApList(true);
    }

}
