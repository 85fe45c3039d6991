/*
 * Runs the setup step in which the user joins the phone to the device's temporary Wi-Fi network
 * before a home network is chosen for it. onCreate records the phone's current SSID. onCreateView
 * inflates the layout once and sets up its texts, clicks and theme. onResume chooses between
 * warning about mobile data, asking for GPS, going on at once, or starting two one-second timers
 * that watch for the device network after the user comes back from settings. Once connected,
 * onWifiConnected selects the device and calls onNextClicked, which scans the device's access
 * points, posts them to the activity-scoped APViewModel and switches the activity to the password
 * step or the AP-list step.
 */
package com.galsaza.view.pagesmsccontent.easylink.directez4;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.rxjava.rxlife.RxLife;
import com.zalsabex.SkinUtils;
import com.zalsabex.font.FontApplier;
import com.zalsabex.font.FontConfig;
import com.galsaza.Stream.R;
import com.galsaza.action.DeviceActions;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.model.ApScanItem;
import com.galsaza.presenter.autotrack.DirectSetupReporter;
import com.galsaza.service.DeviceManager;
import com.galsaza.utils.WifiUtils;
import com.galsaza.utils.DeviceSession;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.view.dialog.ConfirmDialog;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.FragDirectLinkBase;
import com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.FragDirectSetup_Android_O;
import com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.FragWiFiConnectHelperH5;
import com.galsaza.view.pagesmsccontent.easylink.hiddenssid.a.SelectedSsid;
import com.galsaza.view.pagesmsccontent.easylink.hiddenssid.viewModel.APViewModel;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

import config.FeatureFlags;
import config.ThemeColors;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class FragDirectEZ4WiFiTips extends FragDirectLinkBase {
    /**
     * Root view, cached so that later onCreateView calls return the same tree without inflating or
     * binding it again.
     */
    private View v = null;
    private View gpsLayout;
    private Button cancelButton, wifiSettingsButton = null;
    private Button gpsButton = null;
    private TextView helpText;
    private TextView gpsHintText = null;
    private View selectLayout;
    TextView label1,label2, label3, label4;
    ImageView ssidHintImage;
    Button connHelpButton = null;
    /**
     * Set true by onPause and reset by onDestroyView, so onResume starts the network watch only
     * when the user comes back to an existing view, for example from system settings.
     */
    boolean paused=false;
    /**
     * SSID the phone was on when this fragment was created; used to notice a network change on
     * resume and to pick a matching AP from the device scan.
     */
    String phoneSSID="";
    /**
     * Holds the 8-tick timer that waits for any Wi-Fi connection; clearing it stops that timer
     * before its completion handler runs.
     */
    CompositeDisposable ssidDisposable = new CompositeDisposable();
    /**
     * Holds the 20-tick timer that waits for the device network; it is cleared on detection or
     * when the 8-tick timer completes.
     */
    CompositeDisposable apListDisposable = new CompositeDisposable();
    private APViewModel apViewModel;
    /**
     * Guards against stacking dialogs: set when the mobile-data dialog is shown and reset by its
     * dismiss listener.
     */
    private boolean dialogShow = false;

    /**
     * 移动数据开启时弹出提示框，可跳转到移动数据设置。
     */
    private void showMobileDataDialog() {
        // A dialog is already showing, so repeated onResume calls while mobile data stays on add
        // no second one.
        if (dialogShow)
            return;
        ConfirmDialog dialog = new ConfirmDialog(getHostActivity());
        dialog.setListener(()->{
            openDataRoamingSettings();
        });
        dialog.show();
        dialog.setOnDismissListener((r)-> {
            dialogShow = false;
        });
        dialogShow = true;
    }

    /**
     * 打开移动数据设置
     */
    private void openDataRoamingSettings() {
        Intent _Intent = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
        startActivity(_Intent);
    }

    private boolean ready = true;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DirectSetupReporter.INSTANCE.startDirectConnect(DeviceSession.INSTANCE.getSource());
        // Captured before the user switches networks, so it normally holds the home network later
        // searched for in the device's scan.
        phoneSSID= WifiUtils.getCurrentSsid();
        SelectedSsid.INSTANCE.setSsid(phoneSSID);
        // Scoped to the host activity, so the other setup steps in the same activity get this same
        // instance and see the scan results posted here.
        apViewModel = new ViewModelProvider(getHostActivity()).get(APViewModel.class);
        Logger.debug("DirectConnect", "FragDirectEZ4WiFiTips:onCreate:SSID=" + phoneSSID + ":phone connected");

    }

    @Override
    protected boolean shouldTranslateHeader() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and all binding run only on the first call; a recreated view reuses the cached
        // tree.
        if (null == v) {
            v = inflater.inflate(R.layout.frag_directez4_wifi_tips, null);
            findViews();
            bindClickListeners();
            // bindClickListeners relies on findViews having run first; wifiSettingsButton is
            // dereferenced without a null check, so the layout must contain it.
            bindButtons(v);
            applyTheme();
        }
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        paused=false;
    }

    @Override
    public void onPause() {
        super.onPause();
        paused=true;
    }


    /**
     * Shows either the GPS prompt or the setup steps, with a matching title, and returns whether
     * location is on so onResume can stop early.
     */
    private boolean updateGpsState() {
        boolean isEnabled = isLocationEnabled(getHostActivity());
        if (isEnabled) {
            gpsLayout.setVisibility(View.INVISIBLE);
            selectLayout.setVisibility(View.VISIBLE);
            String ssid = SkinUtils.localize("adddevice_setup");
            setTitleText(v, ssid);
        } else {
            gpsLayout.setVisibility(View.VISIBLE);
            selectLayout.setVisibility(View.INVISIBLE);
            String ssid = SkinUtils.localize("adddevice_Turn_on_GPS");
            setTitleText(v, ssid);
        }
        return isEnabled;
    }

    private boolean isWifiEnabled() {
        // Delegates to NetworkChecker.isDeviceApConnected; the result serves throughout as the
        // test for being on the device's network.
        return WifiUtils.NetworkChecker.isDeviceApConnected();
    }

    @Override
    public void onResume() {
        super.onResume();
        // mobile data is on
        if (NetworkUtils.isMobileData()) {
            Logger.debug("DirectConnect", "FragDirectEZ4WiFiTips:directDeviceWiFi:isMobileData"
                  );
            showMobileDataDialog();
            return;
        }


        // Already on the device network, so the step moves on at once without GPS or timer checks.
        if (isWifiEnabled()) {
            onWifiConnected();
        } else {
            boolean enable=updateGpsState();
            if(!enable){
                Logger.debug("DirectConnect", "FragDirectEZ4WiFiTips:onResume:gpsEnabled=" + enable + ":gps not enabled");
                return;
            }

            // First resume after creation returns here; after a pause, an unchanged SSID means the
            // user did not switch networks, so nothing is watched.
            if(paused){
                String currentSSId= WifiUtils.getCurrentSsid();
                if(TextUtils.equals(phoneSSID, currentSSId))
                    return;
            }else {
                return;
            }
            showLoading();


            // Emits ticks 0..7 at one-second intervals after a one-second delay. The first tick
            // seen while any Wi-Fi is connected calls onSsidWatchTick, which disposes this timer
            // so its completion never fires. If no Wi-Fi appears within about 8 s, completion runs
            // onApWaitDone, which also cancels the 20-tick timer and hides loading.
            ssidDisposable.add(Flowable.intervalRange(0, 8, 1, 1, TimeUnit.SECONDS, Schedulers.io())
                    .doOnComplete(() -> this.onApWaitDone())
                    .filter(timer -> WifiUtils.NetworkChecker.isWifiConnected())
                    .as(RxLife.asOnMain(this))
                    .subscribe(timer ->{
                        this.onSsidWatchTick(timer);
                    }));

            // Emits ticks 0..19 at one-second intervals; the first tick where the device network
            // is connected calls onWifiDetected. Example: Wi-Fi joins at 3 s and the device
            // network is seen at 12 s, so the first timer stops at 3 s and this one proceeds at 12
            // s. If the device network is never seen, loading is hidden after about 20 s.
            apListDisposable.add(Flowable.intervalRange(0, 20, 1, 1, TimeUnit.SECONDS, Schedulers.io())
                    .doOnComplete(() -> this.onWifiWaitTimeout())
                    .filter(timer -> this.checkWifiConnected(timer))
                    .as(RxLife.asOnMain(this))
                    .subscribe(timer ->{
                        this.onWifiDetected(timer);
                    }));
        }
    }

    private boolean checkWifiConnected(Long timer) {

        return  isWifiEnabled();
    }

    private void onWifiWaitTimeout() {
        hideLoading();
    }

    private void onWifiDetected(Long timer) {
        // Stops further ticks so onWifiConnected, and the scan it starts, run only once.
        apListDisposable.clear();

        hideLoading();
        onWifiConnected();
    }


    private void fetchApList() {
        showLoading();
        // Scans through selectedRemoteDevice, which onWifiConnected sets just before calling
        // onNextClicked.
        DeviceActions.scanAccessPoints(WAApplication.applicationInstance.selectedRemoteDevice, new DeviceActions.ApScanCallback() {
            @Override
            public void onSuccess(String ssid, List<ApScanItem> apList) {
                Logger.debug("DirectConnect", "FragDirectEZ4WiFiTips:onSuccess:wlanGetApListEx=" + apList);
                // The fragment may have been detached while the scan ran, so no UI or activity
                // call is made then.
                if (getHostActivity() == null) {
                    return;
                }
                hideLoading();
                // postValue may be called off the main thread; the cast requires the delivered
                // list to be an ArrayList.
                apViewModel.getScanResultLiveData().postValue((ArrayList<ApScanItem>) apList);

                // Goes to password entry when the phone's original network appears in the device's
                // scan, otherwise to the AP list.
                boolean hasLastWifi=containsLastConnectedWifi(apList);
                if (hasLastWifi) {
                    ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECTEZ4_INPUT_WIFI_PASSWORD);
                } else {
                    ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECTEZ4_CHOOSE_APLIST);
                }
            }

            @Override
            public void onError(Throwable t) {
                if (getHostActivity() == null) {
                    return;
                }
                hideLoading();
                Logger.error("DirectConnect", "FragDirectEZ4WiFiTips:onFailed:wlanGetApListEx Failed: "+t);
            }
        });
    }


    @Override
    public void onNextClicked() {
        super.onNextClicked();
        fetchApList();
    }

    @Override
    public void onPrevClicked() {
        super.onPrevClicked();
        // Back navigation depends on static flags in LinkDeviceAddActivity; when the host is gone,
        // nothing happens.
        if (getHostActivity() == null) {
            return;
        }
        // With the search flow on, back returns to device search unless the user did not come from
        // it and devices already exist, in which case the activity is closed.
        if (FeatureFlags.searchFlowEnabled) {
            if (LinkDeviceAddActivity.fromLinkLoader) {
                ((LinkDeviceAddActivity) getHostActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH, false);
            } else {
                if (DeviceManager.getInstance().hasDevices()) {
                    if (getHostActivity() != null)
                        getHostActivity().finish();
                } else {
                    ((LinkDeviceAddActivity) getHostActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH, false);
                }
            }
        } else {

            // backPressed means this step was pushed onto the back stack, so popping returns to
            // the previous fragment.
            if (LinkDeviceAddActivity.backPressed) {
                getHostActivity().getSupportFragmentManager().popBackStack();
                return;
            } else if (FeatureFlags.directEzEnabled) {
                if (getHostActivity() == null || !(getHostActivity() instanceof LinkDeviceAddActivity)) {
                    return;
                }
                ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_DEVICE_LIST);
            } else if (!LinkDeviceAddActivity.fromLinkLoader) {
                if (getHostActivity() == null) {
                    return;
                }
                getHostActivity().finish();
            } else {
                return;
            }
        }
    }

    private void onApWaitDone() {
        // Runs when the 8-tick timer completes without a Wi-Fi connection; it cancels the
        // device-network timer as well, ending the whole watch.
        apListDisposable.clear();
        hideLoading();
    }

    private void onSsidWatchTick(Long timer) {
        // Disposes the 8-tick timer on its first qualifying tick, leaving only the 20-tick timer
        // running.
        ssidDisposable.clear();
    }

    /**
     * 打开位置开关。
     */
    private void openLocationSettings(View v) {
        final Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivity(intent);
    }

    public void bindClickListeners() {
        if(null!=connHelpButton)
            connHelpButton.setOnClickListener(view -> {
                openConnectHelperH5(view);
            });
        wifiSettingsButton.setOnClickListener(v -> {
            onWifiSettingsClick(v);
        });

        if (null != gpsButton) {
            gpsButton.setOnClickListener(v -> {
               openLocationSettings(v);
            });
        }

        if (null != cancelButton) {
            cancelButton.setOnClickListener(v -> {
                onBackClick(v);
            });
        }

        if (null != helpText) {
            helpText.setOnClickListener(v -> {
                openDirectSetup(v);
            });
        }
    }

    /**
     * Uses the same back-stack rule as onPrevClicked; otherwise the base class handles back.
     */
    private void onBackClick(View v) {
        if (LinkDeviceAddActivity.backPressed) {
            getHostActivity().getSupportFragmentManager().popBackStack();
            return;
        }
        handleBackPressed();

    }

    private void openDirectSetup(View v) {
        FragDirectSetup_Android_O frag = new FragDirectSetup_Android_O();
        FragmentUtils.addFragment(getHostActivity(), R.id.vlink_add_frame, frag, true);
    }



    private void openConnectHelperH5(View v) {
        FragWiFiConnectHelperH5 frag = new FragWiFiConnectHelperH5();
        FragmentUtils.addFragment(getHostActivity(), R.id.vlink_add_frame, frag, true);
    }


    /**
     * Goes straight on if already connected to the device network, otherwise opens system Wi-Fi
     * settings; the later resume with paused set starts the watch.
     */
    private void onWifiSettingsClick(View v) {
        if (isWifiEnabled()) {
            onWifiConnected();
        } else {
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            startActivity(intent);
        }

    }

    private void onWifiConnected(){
                // Builds the selected device from the current connection and names it after the
                // current SSID, which at this point is the device's network rather than phoneSSID.
                WAApplication.applicationInstance.selectedRemoteDevice = WifiUtils.NetworkChecker.createDeviceItem();
                String ssid = WifiUtils.getCurrentSsid();
        WAApplication.applicationInstance.selectedRemoteDevice.ssidName=ssid;
        WAApplication.applicationInstance.selectedRemoteDevice.Name=ssid;
        LinkDeviceAddActivity.lastLinkText=ssid;
        LinkDeviceAddActivity.lastDeviceName=ssid;
                // Starts the AP scan through fetchApList, which then moves the activity to the
                // next step.
                onNextClicked();
                String toastConn= SkinUtils.localize("devicelist_Connected_to") + " "+ssid;
                WAApplication.applicationInstance.showToast(getHostActivity(), true, toastConn);
                // Clears the BLE flag so later steps do not treat this setup as a BLE one.
                if (LinkDeviceAddActivity.bleMode) {
                    Logger.info("Device-Setting", getPageTag() + "get firmware log start.");
                    LinkDeviceAddActivity.bleMode = false;
                }
    }

    /**
     * Returns true on the first scanned AP whose decoded SSID equals phoneSSID, and stores that
     * item in LinkDeviceAddActivity.apScanItem for the next step; a null or empty list gives
     * false.
     */
    private boolean containsLastConnectedWifi(List<ApScanItem> aps) {

        if (aps == null || aps.size() == 0) {
            return false;
        }
        for (ApScanItem item : aps) {
            // Scan SSIDs are hex-encoded bytes, so they are decoded before comparing; for example
            // "4142" becomes "AB".
            if (item != null && TextUtils.equals(new String(ConvertUtils.hexString2Bytes(item.SSID)), phoneSSID)) {
                LinkDeviceAddActivity.apScanItem = item;
                Logger.debug("DirectConnect", "FragDirectEZ4WiFiTips:hasLastConnectWiFi:phoneSSID=" + phoneSSID+ ": exist in AP List");
                return true;
            }
        }
        return false;
    }

    private void adjustSsidHintLayout() {
        ssidHintImage.setImageResource(R.drawable.deviceaddflow_setup_001_legend);
        // Sizes are read in a global-layout callback because the image's width and height are zero
        // before layout; the listener removes itself after the first pass.
        v.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int imgVH = ssidHintImage.getHeight();
                int imgVW = ssidHintImage.getWidth();
                Drawable drawable = ssidHintImage.getDrawable();
                int w = drawable.getIntrinsicWidth();
                int h = drawable.getIntrinsicHeight();

                // Vertical offset of the drawable inside a taller view, using integer division
                // before the float conversion. Example: view height 501 and drawable height 410
                // give 91 / 2 = 45.
                float addV = (imgVH > h) ? ((imgVH - h) / 2) : 0;
                float topRatio = 0.2439f;
                float rightRatio = 0.1065f;
                // Example: h = 410 and addV = 45 give topVal = 0.2439 * 410 + 45 ≈ 145; a drawable
                // width of 300 in a 400-wide view gives leftVal = 31.95 + 50 ≈ 82.
                float topVal = (topRatio * h + addV);
                float leftVal = (rightRatio * w) + ((imgVW > w) ? ((imgVW - w) / 2) : 0);
                float heightVal = (0.4878f * h);

                TextView tvtSsidHint = (TextView) v.findViewById(R.id.tvt_ssid_hint);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tvtSsidHint.getLayoutParams();
                lp.width = WAApplication.appResources.getDimensionPixelSize(R.dimen.width_100);
                lp.height = (int) heightVal;
                lp.topMargin = (int) topVal;
                // The horizontal offset is applied as a right margin, measured from the right edge
                // of the RelativeLayout.
                lp.rightMargin = (int) leftVal;
                tvtSsidHint.setLayoutParams(lp);
                tvtSsidHint.setText(deviceNameHeader + "_XXXX");
                v.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    public void findViews() {
        label1 = (TextView) v.findViewById(R.id.tv_label1);
        label2 = (TextView) v.findViewById(R.id.tv_label2);
        label3 = (TextView) v.findViewById(R.id.tv_label3);
        label4 = (TextView) v.findViewById(R.id.tv_label4);
        ssidHintImage = (ImageView) v.findViewById(R.id.vimg_ssid_hint);
        wifiSettingsButton = (Button) v.findViewById(R.id.btn_dev_wifi_setting);
        cancelButton = (Button) v.findViewById(R.id.cancel_setup);
        helpText = (TextView) v.findViewById(R.id.txt_help);
        selectLayout = v.findViewById(R.id.ll_select);
        gpsLayout = v.findViewById(R.id.rl_gps);
        gpsButton = (Button) v.findViewById(R.id.btn_gps);
        gpsHintText = (TextView) v.findViewById(R.id.tv_gps_hint);
        // The help button is optional in the layout; every use of it is null-checked.
        connHelpButton=v.findViewById(R.id.btn_conn_help_h5);
        if(null!=connHelpButton){
            connHelpButton.setVisibility(View.VISIBLE);
            Drawable imgV= SkinUtils.getDrawableByName("deviceaddflow_directlyconnecttips_help_02");
            if(null!=imgV){
                // setCompoundDrawables draws with the drawable's existing bounds, so bounds are
                // set to its minimum size first or it would not appear.
                imgV.setBounds(0,0,imgV.getMinimumWidth(),imgV.getMinimumHeight());
                connHelpButton.setCompoundDrawables(null,null, imgV,null);
            }
        }
        String prompt = SkinUtils.localize("adddevice_Could_not_find_Zentalia_XXXX_");

        // When reached through the back stack, the direct-setup help link is hidden and its text
        // is left unset.
        if (LinkDeviceAddActivity.backPressed) {
            helpText.setVisibility(View.INVISIBLE);
        } else {
            helpText.setVisibility(View.VISIBLE);
            // Replaces every "Zentalia" in the prompt, in any letter case, with the device name
            // header.
            prompt = prompt.replaceAll("(?i)Linkplay", deviceNameHeader);
            helpText.setText(prompt);
        }

        helpText.setTextColor(ThemeColors.highlightColor);

        wifiSettingsButton.setText(SkinUtils.localize("adddevice_Settings"));
        if (null != cancelButton)
            cancelButton.setText(SkinUtils.localize("adddevice_Cancel_setup"));
        if (null != gpsButton)
            gpsButton.setText(SkinUtils.localize("adddevice_Settings"));

        if (null != gpsHintText) {
            gpsHintText.setText(SkinUtils.localize("adddevice_Please_turn_on_GPS_in_your_phone_settings_first__then_return_to_this_app_"));
        }

        String path1=SkinUtils.localize("adddevice_Now_connect_this_mobile_device_to_a_temporary_wireless_network_created_by_the_speaker");
        label1.setText(path1);
        String label2Title=SkinUtils.localize("adddevice_1__Open_your_phone_settings_and_tap_on_Wi_Fi");

        label2.setText("1. " + label2Title);
        String label3Title="2. " + SkinUtils.localize("adddevice_2__Tap_on_______XXX____in_the_list_of_networks");
        // Under backPressed the chosen mode item's text names the network, falling back to a
        // localized header; otherwise deviceNameHeader from the base class is used.
        String deviceName = LinkDeviceAddActivity.backPressed ?
                ((LinkDeviceAddActivity.selectModeItem != null && !StringUtils2.isEmpty(LinkDeviceAddActivity.selectModeItem.strContext))
                        ? LinkDeviceAddActivity.selectModeItem.strContext : SkinUtils.localize("Device_name_header"))
                : deviceNameHeader;
        // The localized string must hold a format specifier for the name to be inserted; without
        // one the text is unchanged and indexOf below usually finds nothing.
        label3Title = String.format(label3Title, deviceName);

        int start= label3Title.indexOf(deviceName);
        SpannableString styledText = new SpannableString(label3Title);
        // The highlight span is added only when the name is found after index 0; not found gives
        // -1 and no span.
        if (start > 0) {
            ClickableSpan clickableSpan = new ClickableSpan() {
                // The span is used only for styling: it colors the name with the highlight color
                // and removes the underline, and its onClick does nothing.
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ThemeColors.highlightColor);//设置文本颜色
                    ds.setUnderlineText(false);//去掉下划线
                }

                public void onClick(View view) {
                }
            };
            styledText.setSpan(clickableSpan, start, start + deviceName.length() + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        label3.setText((styledText));
        // Makes the tap highlight invisible, since LinkMovementMethod would otherwise tint the
        // span when it is touched.
        label3.setHighlightColor(Color.TRANSPARENT);
        label3.setMovementMethod(LinkMovementMethod.getInstance());

        String label4Title=SkinUtils.localize("adddevice_3__Return_to_this_App");
        label4.setText("3. "+label4Title);

        adjustSsidHintLayout();

        String ssid = SkinUtils.localize("adddevice_setup");
        setTitleText(v, ssid);

        // This step has no Next button; it moves forward only through onWifiConnected.
        setNextVisibleOrInvisible(v, false);
        setPrevVisibleOrInvisible(v, true);
    }

    public void applyTheme() {
        applyFonts();
        applySkinColors();
    }

    private void applySkinColors() {
        setStepBottomBackground(v, new ColorDrawable(ThemeColors.toolbarColor));
        if (label1 != null) label1.setTextColor(ThemeColors.cardColor);
        if (label2 != null) label2.setTextColor(ThemeColors.dividerColor);
        if (label3 != null) label3.setTextColor(ThemeColors.dividerColor);
        if (label4 != null) label4.setTextColor(ThemeColors.dividerColor);
        if (gpsHintText != null) gpsHintText.setTextColor(ThemeColors.cardColor);

        applyStepStyle(v);

        if (wifiSettingsButton != null) {
            wifiSettingsButton.setTextColor(ThemeColors.listTextColor);
            // Each button loads its own background drawable and tints it with the selected and
            // pressed colors, so the two buttons do not share tint state.
            Drawable ret = SkinUtils.mutateDrawable(WAApplication.applicationInstance.getResources().getDrawable(R.drawable.btn_background));
            ret = SkinUtils.tintDrawable(ret, SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor));
            wifiSettingsButton.setBackground(ret);
        }

        if (gpsButton != null) {
            gpsButton.setTextColor(ThemeColors.listTextColor);

            Drawable ret = SkinUtils.mutateDrawable(WAApplication.applicationInstance.getResources().getDrawable(R.drawable.btn_background));
            ret = SkinUtils.tintDrawable(ret, SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor));
            gpsButton.setBackground(ret);
        }
    }

    private void applyFonts() {
        // Fonts change only when the feature flag is on: labels and hint texts get the primary
        // font, the Wi-Fi settings button the secondary one.
        if (FeatureFlags.fontEnabled) {
            if (label1 != null) FontApplier.getInstance().applyFont(label1, FontConfig.getInstance().getPrimaryFont());
            if (label2 != null) FontApplier.getInstance().applyFont(label2, FontConfig.getInstance().getPrimaryFont());
            if (label3 != null) FontApplier.getInstance().applyFont(label3, FontConfig.getInstance().getPrimaryFont());
            if (label4 != null) FontApplier.getInstance().applyFont(label4, FontConfig.getInstance().getPrimaryFont());
            if (gpsHintText != null) FontApplier.getInstance().applyFont(gpsHintText, FontConfig.getInstance().getPrimaryFont());
            if (helpText != null) FontApplier.getInstance().applyFont(helpText, FontConfig.getInstance().getPrimaryFont());
            if (wifiSettingsButton != null)
                FontApplier.getInstance().applyFont(wifiSettingsButton, FontConfig.getInstance().getSecondaryFont());
        }
    }
}
