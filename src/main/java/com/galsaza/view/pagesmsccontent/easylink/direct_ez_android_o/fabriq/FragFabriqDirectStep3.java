/*
 * Runs the step of the direct-link device setup where the user picks the Wi-Fi network the device
 * should join and types its password. A load first asks the last device for the network it is on,
 * then for its access-point scan. Failed requests are retried, and results come back to the UI
 * through a main-looper handler that stops the spinner, dismisses the dialog and fills the list.
 * The list is filtered, sorted by signal, and the device's network is preselected with any saved
 * password filled in. Continue checks that the phone is still on the network named by
 * LinkDeviceAddActivity.lastLinkText, validates the password and opens the connecting fragment,
 * sharing the choice through LinkDeviceAddActivity fields.
 */
package com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.fabriq;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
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
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.attrs.store.WifiPasswordStore;
import com.galsaza.Stream.R;
import com.galsaza.action.DeviceActions;
import com.galsaza.action.DeviceActions.ApScanCallback;
import com.galsaza.action.DeviceActions.DevicePropertyCallback;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.adapter.WifiScanAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.ApScanItem;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.utils.ScreenUtils;
import com.galsaza.utils.SsidUtils;
import com.galsaza.utils.WifiDeviceConnector;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.custom_view.RefreshLayout;
import com.galsaza.view.dialog.WaitingDialog;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.FragDirectLinkBase;

import com.zalsabex.SkinTextHelper;
import com.zalsabex.SkinUtils;

import config.ThemeColors;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FragFabriqDirectStep3 extends FragDirectLinkBase {

    private EditText passwordInput;
    private ToggleButton showPasswordToggle;
    private Button continueButton;
    private TextView cancelButton;
    private ListView listView;
    RelativeLayout relayoutBg;
    private View rootView;
    private WifiScanAdapter adapter;
    private WifiPasswordStore passwordStore;
    private WifiPasswordStore devicePasswordStore;
    private WifiDeviceConnector deviceConnector;
    private Activity activity;

    /**
     * Normalized SSID of the network the device reports it is on. It stays set between refreshes,
     * so only a load made while it is empty asks the device for its properties before scanning.
     */
    private String selectedSsid;
    private String password;

    TextView refreshText;
    private ImageView stepImage = null;
    String deviceUuid = "";
    DeviceItem device = null;

    Resources resources = WAApplication.applicationInstance.getResources();
    public RefreshLayout refreshLayout;
    TextView passwordHintText;
    TextView label1;
    /**
     * True while a swipe refresh is pending. It keeps loadScanResults from showing the dialog, and
     * handler message 0 clears it.
     */
    private boolean refreshing = false;
    /**
     * Created in onCreate, and again lazily in loadScanResults if it is null. It is shown on
     * explicit loads and dismissed by handler message 1.
     */
    WaitingDialog loadingDialog = null;

    /**
     * Every failure or result path sends message 0 (end the swipe-refresh state) and then message
     * 1 (dismiss the dialog) before posting its own UI work. Because the looper runs them in that
     * order, the spinner and dialog are cleared before the list or the retry text changes.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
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
                    // Skips the dismissal once the fragment has lost its host activity, since the
                    // dialog was built against that activity.
                    if (getHostActivity() == null) {
                        return;
                    }
                    try {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    } catch (Exception e) {
                    }
                    break;
            }
        }
    };

    /**
     * The dialog appears only when the caller asks for it and no swipe refresh is running, so a
     * pull-to-refresh shows only the list's own spinner. With no last device there is nothing to
     * query, so the dialog is dismissed at once and nothing else changes.
     */
    private void loadScanResults(boolean showDialog) {
        if (!refreshing && showDialog) {
            if (loadingDialog == null) {
                loadingDialog = new WaitingDialog(getHostActivity(), R.style.CustomDialog);
                loadingDialog.setLabel(SkinUtils.localize("adddevice_Loading____"), ThemeColors.hintColor);
            }
            loadingDialog.show();
        }
        if (WAApplication.applicationInstance.lastDevice == null) {
            handler.sendEmptyMessage(1);
            return;
        }
        // The device's current network is needed before the AP list can be matched against it
        if (TextUtils.isEmpty(selectedSsid)) {
            DeviceActions.getDeviceProperty(WAApplication.applicationInstance.lastDevice, devicePropertyCallback);
        } else {
            startApScan();
        }
    }

    private void startApScan() {
        DeviceActions.scanAccessPoints(WAApplication.applicationInstance.lastDevice, apScanCallback);
    }

    /**
     * On success it stores the normalized essid as the selected network and chains into the AP
     * scan. On failure it re-requests, passing itself as the callback so the same counter keeps
     * counting.
     */
    DevicePropertyCallback devicePropertyCallback = new DevicePropertyCallback() {
        private int retryCount = 0;

        @Override
        public void onError(Throwable error) {
            if (handler == null && getHostActivity() == null) {
                return;
            }
            // Retry the request a few times before giving up
            if (retryCount <= 3) {
                // The check allows four retries: the counter goes 0, 1, 2, 3 and reaches 4, so the
                // fifth failure in a row gives up. Only onSuccess resets it, so after a give-up a
                // later load's first failure goes straight to the give-up branch.
                retryCount++;
                DeviceActions.getDeviceProperty(WAApplication.applicationInstance.lastDevice, this);
                return;
            }

            if (error != null) {
                Logger.e("DIRECT-LINK", " FragFabriqDirectStep3  requestDeviceProperty 3 steps onFailed : " + error.getLocalizedMessage());
            }
            // Give-up path: clears the spinner and dialog, then disables Continue and swaps the
            // list for the refresh text, which the user can tap to try again.
            handler.sendEmptyMessage(0);
            handler.sendEmptyMessage(1);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    setContentEnabled(false);
                }
            });
        }

        @Override
        public void onSuccess(String apiUrl, DeviceProperty property) {
            retryCount = 0;
            // Normalized here so populateAps can compare it directly against each scanned SSID
            // after the same normalization.
            selectedSsid = SsidUtils.normalizeSsid(property.essid);
            Logger.e("DIRECT-LINK", " FragFabriqDirectStep3  requestDeviceProperty onSuccess: " + selectedSsid);
            startApScan();
        }
    };

    ApScanCallback apScanCallback = new ApScanCallback() {
        private int retryCount = 0;

        @Override
        public void onError(Throwable error) {
            if (handler == null && getHostActivity() == null) {
                return;
            }
            // Retry the scan a few times, pausing between attempts
            if (retryCount <= 3) {
                retryCount++;
                try {
                    // Blocks the calling thread for two seconds before each new attempt. Across
                    // four retries that adds up to eight seconds of waiting before the give-up
                    // path runs.
                    Thread.sleep(2000);
                } catch (Exception e) {
                }
                DeviceActions.scanAccessPoints(WAApplication.applicationInstance.lastDevice, this);
                return;
            }
            if (error != null) {
                Logger.e("DIRECT-LINK", " FragFabriqDirectStep3  requestDeviceAplist 3 steps onFailed:" + error.getLocalizedMessage());
            }
            handler.sendEmptyMessage(0);
            handler.sendEmptyMessage(1);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    setContentEnabled(false);
                }
            });
        }

        @Override
        public void onSuccess(String ip, List<ApScanItem> aplist) {
            retryCount = 0;
            if (handler == null && getHostActivity() == null) {
                return;
            }
            Logger.e("DIRECT-LINK", " FragFabriqDirectStep3  requestDeviceAplist onSuccess aplist.size:" + (aplist == null ? 0 : aplist.size()));
            // A null or empty list is handled like a failure: the list is hidden and the refresh
            // text is shown. A non-empty list is displayed only when selectedSsid is set;
            // otherwise nothing here changes the UI.
            if (aplist != null && aplist.size() > 0) {
                if (selectedSsid != null) {
                    populateAps(selectedSsid, aplist);
                }
            } else {
                handler.sendEmptyMessage(0);
                handler.sendEmptyMessage(1);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        setContentEnabled(false);
                    }
                });
            }
        }
    };

    /**
     * Switches between list mode and retry mode. Passing true shows the list and enables Continue.
     * Passing false disables Continue and makes the list INVISIBLE, which keeps its layout space,
     * while the refresh text takes its place.
     */
    private void setContentEnabled(boolean enabled) {
        continueButton.setEnabled(enabled);
        refreshLayout.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
        refreshText.setVisibility(enabled ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Both sides are normalized and have their quotes trimmed before comparison, so a quoted and
     * an unquoted form of the same name still match. Every entry is checked, so if several match,
     * the last one ends up checked and held as the shared selection.
     */
    private void selectMatchingAp() {
        WifiScanAdapter adapter = (WifiScanAdapter) listView.getAdapter();
        List<ApScanItem> scanItems = adapter.getScanItems();
        for (ApScanItem scanItem : scanItems) {
            String itemSsid = SsidUtils.normalizeSsid(scanItem.SSID);
            // With no selected network, each pass clears the shared selection. Continue then does
            // nothing until the user taps a row.
            if (selectedSsid == null) {
                LinkDeviceAddActivity.apScanItem = null;
            } else if (WAApplication.trimQuotes(SsidUtils.normalizeSsid(selectedSsid)).equals(WAApplication.trimQuotes(itemSsid))) {
                LinkDeviceAddActivity.apScanItem = scanItem;
                int pos = scanItems.indexOf(scanItem);
                // The matched row is placed at the pixel offset of the first visible child's top.
                // For example, if the list is resting at its top that offset is 0, so the match
                // scrolls flush to the top.
                View c = listView.getChildAt(0);
                int previousTop = 0;
                if (c != null) {
                    previousTop = c.getTop();
                }
                listView.setItemChecked(pos, true);
                listView.setSelectionFromTop(pos, previousTop);

                if (LinkDeviceAddActivity.apScanItem != null) {
                    String apSsid = LinkDeviceAddActivity.apScanItem.SSID;
                    // Prefills from passwordStore keyed by the raw SSID, the key the Continue
                    // handler saves under. When nothing is saved, the field keeps its current
                    // text.
                    String savedPwd = passwordStore.getPassword(apSsid);
                    if (savedPwd != null) {
                        if (passwordInput != null) {
                            SkinTextHelper.setTextWithSlot(passwordInput, savedPwd, 0);
                        }
                    }
                }
            }
        }
    }

    /**
     * Only an Encry value equal to "NONE" counts as an open network. Any other value, including
     * the empty string of the inserted placeholder entry, requires a password.
     */
    private void connectToAp(ApScanItem apScanItem, final Activity act) {
        boolean requiresPassword = !(apScanItem != null && "NONE".equals(apScanItem.Encry));
        DeviceItem deviceItem = WAApplication.applicationInstance.lastDevice;
        if (deviceItem == null) return;
        deviceUuid = deviceItem.uuid;

        if (requiresPassword) {
            String targetSsid = SsidUtils.normalizeSsid(apScanItem.SSID);
            devicePasswordStore.getPassword(targetSsid);

            Editable pw = passwordInput.getText();
            if (pw == null) return;
            password = pw.toString();
            // Minimum length is 5: "abcd" shows the toast and the step stays put, while "abcde"
            // passes. An empty field is rejected the same way.
            if (TextUtils.isEmpty(password) || password.length() < 5) {
                WAApplication.applicationInstance.showToast(act, true, SkinUtils.localize("adddevice_Password_length_needs_to_be_at_least_5_characters"));
                return;
            }
            // Stored in devicePasswordStore under the normalized SSID, the same key
            // restoreSavedPassword reads when a row is tapped.
            devicePasswordStore.savePassword(targetSsid, password);

            // The device name comes from currentDevice when set, otherwise from lastDevice. It is
            // handed to the host activity together with the password before the connecting
            // fragment is shown.
            if (WAApplication.applicationInstance.currentDevice != null) {
                ((LinkDeviceAddActivity) getHostActivity()).deviceName = WAApplication.applicationInstance.currentDevice.Name;
            } else {
                ((LinkDeviceAddActivity) getHostActivity()).deviceName = WAApplication.applicationInstance.lastDevice.Name;
            }
            ((LinkDeviceAddActivity) getHostActivity()).wifiPassword = password;

            FragFabriqDirectConnecting connectingFrag = new FragFabriqDirectConnecting();
            ((LinkDeviceAddActivity) getHostActivity()).showFragment(connectingFrag, true);
        } else {
            // The open-network branch sets only deviceName and leaves the host's wifiPassword
            // unassigned.
            if (getHostActivity() == null) return;
            if (WAApplication.applicationInstance.currentDevice != null) {
                ((LinkDeviceAddActivity) getHostActivity()).deviceName = WAApplication.applicationInstance.currentDevice.Name;
            } else {
                ((LinkDeviceAddActivity) getHostActivity()).deviceName = WAApplication.applicationInstance.lastDevice.Name;
            }
            FragFabriqDirectConnecting connectingFrag = new FragFabriqDirectConnecting();
            ((LinkDeviceAddActivity) getHostActivity()).showFragment(connectingFrag, true);
        }
    }

    /**
     * Sends messages 0 and 1, then posts the list building itself, so the dismissals run first. A
     * new adapter is built on every load instead of updating the previous one.
     */
    private void populateAps(final String ssid, final List<ApScanItem> aplist) {
        handler.sendEmptyMessage(0);
        handler.sendEmptyMessage(1);
        handler.post(new Runnable() {
            @Override
            public void run() {
                int i;
                setContentEnabled(true);
                adapter = new WifiScanAdapter(getHostActivity());
                boolean hasMatch = false;
                // Looks for the selected SSID among the normalized scan names and stops at the
                // first hit.
                for (i = 0; i < aplist.size(); i++) {
                    ApScanItem ap = aplist.get(i);
                    String normalized = SsidUtils.normalizeSsid(ap.SSID);
                    if (ssid.equals(normalized)) {
                        hasMatch = true;
                        break;
                    }
                }

                // Make sure the device's current network is listed even when the scan missed it
                if (!hasMatch) {
                    if (ssid != null && ssid.length() > 0) {
                        // A placeholder with RSSI 100 lands at or near the front after the
                        // descending sort. Its Encry of "" makes connectToAp ask for a password.
                        ApScanItem newAp = new ApScanItem();
                        newAp.SSID = ssid;
                        newAp.BSSID = "00:00:00:00:00:01";
                        newAp.RSSI = 100;
                        newAp.Channel = 1;
                        newAp.Auth = "OPEN";
                        newAp.Encry = "";
                        aplist.add(0, newAp);
                    }
                }
                // Keeps only entries whose BSSID WifiUtils.isKnownVendorMac rejects. The check
                // applies to the inserted placeholder as well.
                List<ApScanItem> filtered = new ArrayList<>();
                for (i = 0; i < aplist.size(); i++) {
                    ApScanItem item = aplist.get(i);
                    SsidUtils.normalizeSsid(aplist.get(i).SSID);
                    if (!WifiUtils.isKnownVendorMac(aplist.get(i).BSSID)) {
                        filtered.add(item);
                    }
                }
                ApScanItem[] arrApItem = new ApScanItem[filtered.size()];
                arrApItem = filtered.toArray(arrApItem);

                // Strongest signal first; equal signals ordered by SSID
                for (i = 0; i < arrApItem.length; i++) {
                    for (int ii = i; ii <= arrApItem.length - 1; ii++) {
                        ApScanItem tmp = null;
                        if (arrApItem[i].RSSI < arrApItem[ii].RSSI) {
                            tmp = arrApItem[i];
                            arrApItem[i] = arrApItem[ii];
                            arrApItem[ii] = tmp;
                        } else if (arrApItem[i].RSSI == arrApItem[ii].RSSI) {
                            if (arrApItem[i].SSID.compareTo(arrApItem[ii].SSID) < 0) {
                                tmp = arrApItem[ii];
                                arrApItem[ii] = arrApItem[i];
                                arrApItem[i] = tmp;
                            }
                        }
                    }
                }
                adapter.setScanItems(Arrays.asList(arrApItem));
                // The adapter receives the current SSID along with the sorted entries.
                adapter.setCurrentSsid(ssid);

                // selectMatchingAp reads the adapter back from listView, so it has to run after
                // setAdapter inside the same runnable.
                final ListView lv = listView;
                ((Activity) lv.getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listView.setAdapter(adapter);
                        selectMatchingAp();
                    }
                });
            }
        });
    }

    Runnable noOpRunnable = new Runnable() {
        public void run() {
        }
    };

    /**
     * Returns while no view has been inflated yet. If the skin offers no step image, the image
     * view gets a transparent background instead.
     */
    public void applyTheme() {
        if (rootView == null) {
            return;
        }

        passwordInput.setTextColor(ThemeColors.cardColor);
        setStepBottomBackground(rootView, new ColorDrawable(ThemeColors.toolbarColor));
        setTitleColor(rootView, ThemeColors.iconColor);

        Drawable drawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "deviceaddflow_setup_fabriq_3of4");
        if (drawable != null) {
            stepImage.setImageDrawable(drawable);
        } else {
            stepImage.setBackgroundColor(resources.getColor(R.color.transparent));
        }
    }

    /**
     * Loads only when the app is online and the phone's current Wi-Fi SSID, with quotes trimmed,
     * equals lastLinkText. In both other cases it shows a long toast asking the user to reconnect.
     * The load passes false, so no dialog is shown.
     */
    @Override
    public void onPostInit() {
        Logger.e("DIRECT-LINK", " FragFabriqDirectStep3  wifiContented...");
        if (WAApplication.applicationInstance.offline) {
            Logger.e("DIRECT-LINK", " FragFabriqDirectStep3  is not korvana wifi");

            String linkText = SkinUtils.localize("adddevice_Please_reconnect") + " " + LinkDeviceAddActivity.lastLinkText + " ";
            linkText += SkinUtils.localize("adddevice_to_continue_configure_process");
            Toast.makeText(getHostActivity(), linkText, Toast.LENGTH_LONG).show();
        } else {
            String ssid = WAApplication.trimQuotes(WifiUtils.getCurrentWifiInfo().getSSID());
            if (!LinkDeviceAddActivity.lastLinkText.equals(ssid)) {
                Logger.e("DIRECT-LINK", " FragFabriqDirectStep3  is not correct korvana wifi");

                String linkText = SkinUtils.localize("adddevice_Please_reconnect") + " " + LinkDeviceAddActivity.lastLinkText + " ";
                linkText += SkinUtils.localize("adddevice_to_continue_configure_process");
                Toast.makeText(getHostActivity(), linkText, Toast.LENGTH_LONG).show();
            } else {
                Logger.e("DIRECT-LINK", " FragFabriqDirectStep3  is correct korvana wifi");
                loadScanResults(false);
            }
        }
    }

    @Override
    public void onReady() {
        // Only logs; this step does no work when the connection drops.
        Logger.e("DIRECT-LINK", " FragFabriqDirectStep3  wifiDiscontented...");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN keeps the window from resizing when the keyboard opens and pans the focused
        // password field into view instead.
        getHostActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        passwordStore = new WifiPasswordStore(getHostActivity());
        loadingDialog = new WaitingDialog(getHostActivity(), R.style.CustomDialog);
        loadingDialog.setLabel(SkinUtils.localize("adddevice_Loading____"), ThemeColors.hintColor);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view re-creation, yet each call still rebinds views and
        // re-registers listeners. The order matters: setupListeners needs the bound views, and
        // applyTheme inside initState needs stepImage.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_fabriq_direct_link_step3, null);
        }
        activity = getHostActivity();
        bindViews();
        setupListeners();
        initState();
        bindButtons(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.e("DIRECT-LINK", " FragFabriqDirectStep3 onDestroyView");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (handler != null && getHostActivity() != null) {
            // Drops every pending handler message and posted runnable, including a delayed swipe
            // reload and queued dismissals.
            handler.removeCallbacksAndMessages(null);
            handler.removeCallbacks(noOpRunnable);
        }
    }

    public void setupListeners() {
        if (refreshText != null) {
            refreshText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The refresh text reloads with the dialog, but only while the phone is still
                    // on the expected network.
                    String ssid = WAApplication.trimQuotes(WifiUtils.getCurrentWifiInfo().getSSID());
                    if (!LinkDeviceAddActivity.lastLinkText.equals(ssid)) {
                        String linkText = SkinUtils.localize("adddevice_Please_reconnect") + " " + LinkDeviceAddActivity.lastLinkText + " ";
                        linkText += SkinUtils.localize("adddevice_to_continue_configure_process");
                        Toast.makeText(getHostActivity(), linkText, Toast.LENGTH_LONG).show();
                    } else {
                        loadScanResults(true);
                    }
                }
            });
        }

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBackPressed();
            }
        });

        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // The flag is set before the delayed reload so that loadScanResults skips the
                    // dialog. The reload starts 500 ms after the pull.
                    refreshing = true;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadScanResults(false);
                        }
                    }, 500);
                }
            });
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> a, View v, int pos, long id) {
                WifiScanAdapter adapter = (WifiScanAdapter) listView.getAdapter();
                List<ApScanItem> scanItems = adapter.getScanItems();
                // The tapped row becomes the shared selection, and the password field is refilled
                // for that network.
                LinkDeviceAddActivity.apScanItem = scanItems.get(pos);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        restoreSavedPassword();
                    }
                });
            }
        });

        if (continueButton != null) {
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Continue works only while connected to the expected network and after an AP
                    // has been chosen. The typed text is saved under the raw SSID only when it
                    // passes the same check connectToAp applies (open network, or 5+ characters).
                    String ssid = WAApplication.trimQuotes(WifiUtils.getCurrentWifiInfo().getSSID());
                    if (!LinkDeviceAddActivity.lastLinkText.equals(ssid)) {
                        String linkText = SkinUtils.localize("adddevice_Please_reconnect") + " " + LinkDeviceAddActivity.lastLinkText + " ";
                        linkText += SkinUtils.localize("adddevice_to_continue_configure_process");
                        Toast.makeText(getHostActivity(), linkText, Toast.LENGTH_LONG).show();
                    } else {
                        // Without a selected AP the tap is ignored.
                        if (LinkDeviceAddActivity.apScanItem != null) {
                            String p = "";
                            Editable pw = passwordInput.getText();
                            if (pw != null) {
                                p = pw.toString();
                            }

                            if ("NONE".equals(LinkDeviceAddActivity.apScanItem.Encry) || p.length() >= 5) {
                                passwordStore.savePassword(LinkDeviceAddActivity.apScanItem.SSID, p);
                            }
                            connectToAp(LinkDeviceAddActivity.apScanItem, activity);
                        }
                    }
                }
            });
        }

        if (showPasswordToggle != null) {
            showPasswordToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                    hideKeyboard();
                    // Switches between visible and masked text while keeping the cursor after the
                    // last character, for example at index 8 for an 8-character password.
                    if (b) {
                        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    } else {
                        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    }
                    passwordInput.requestFocus();
                    passwordInput.setSelection(passwordInput.getText().toString().length());
                }
            });
        }
    }

    protected void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getHostActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard attached to the password field's window while an input method is
        // active.
        if (inputManager != null & inputManager.isActive()) {
            inputManager.hideSoftInputFromWindow(passwordInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onNextClicked() {
        super.onNextClicked();
    }

    private void restoreSavedPassword() {
        // Open networks get an empty field. Others get the password saved under the normalized
        // SSID, or an empty field if none is saved, so a newly tapped row never shows the previous
        // network's password. The shared selection must already be set, which the item-click
        // handler does before calling this.
        if (!LinkDeviceAddActivity.apScanItem.Encry.equals("NONE")) {
            String ssid = SsidUtils.normalizeSsid(LinkDeviceAddActivity.apScanItem.SSID);
            String savedKey = devicePasswordStore.getPassword(ssid);
            String p = savedKey != null ? savedKey : "";
            SkinTextHelper.setTextWithSlot(passwordInput, p, 0);
        } else {
            SkinTextHelper.setTextWithSlot(passwordInput, "", 0);
        }
    }

    public void initState() {
        // Takes a snapshot of lastDevice and creates the device password store and connector. This
        // runs after bindViews has already started the first load.
        device = WAApplication.applicationInstance.lastDevice;
        applyTheme();
        devicePasswordStore = new WifiPasswordStore(getHostActivity());
        deviceConnector = new WifiDeviceConnector(getHostActivity());
        ScreenUtils.initScreen(getHostActivity());
    }

    @Override
    public void onPrevClicked() {
        super.onPrevClicked();
    }

    public void bindViews() {
        stepImage = (ImageView) rootView.findViewById(R.id.vimg1);
        refreshText = (TextView) rootView.findViewById(R.id.tv_refresh);
        relayoutBg = (RelativeLayout) rootView.findViewById(R.id.relayout_bg);
        refreshLayout = (RefreshLayout) rootView.findViewById(R.id.swipe_layout);
        listView = (ListView) rootView.findViewById(R.id.vlist);
        passwordHintText = (TextView) rootView.findViewById(R.id.password_hint);
        label1 = (TextView) rootView.findViewById(R.id.txt_lable1);
        // Passes false to the base class's prev and next visibility setters; this step moves on
        // through its own Continue and Cancel controls.
        super.setPrevVisibleOrInvisible(rootView, false);
        super.setNextVisibleOrInvisible(rootView, false);
        super.setTitleText(rootView, SkinUtils.localize("SETUP"));
        passwordInput = (EditText) rootView.findViewById(R.id.input_password);
        continueButton = (Button) rootView.findViewById(R.id.setting_pwd);
        cancelButton = (TextView) rootView.findViewById(R.id.vtxt_cancel);
        showPasswordToggle = (ToggleButton) rootView.findViewById(R.id.pwd_shower);
        continueButton.setText(SkinUtils.localize("CONTINUE"));
        cancelButton.setText(SkinUtils.localize("Cancel Setup"));
        passwordInput.setHint(SkinUtils.localize("Password"));
        passwordHintText.setText(SkinUtils.localize("Please enter your password..."));
        label1.setText(SkinUtils.localize("Select your wifi network."));
        // Ends binding by starting a load with the dialog, so every onCreateView begins a fresh
        // scan.
        loadScanResults(true);
    }
}
