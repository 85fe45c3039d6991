/*
 * Runs the alternate setup path: the phone joins the speaker's own Wi-Fi, and the app then polls
 * the speaker at WifiUtils.speakerApAddress() for its properties. onResume refreshes the screen
 * for the location state and, when the current BSSID is reported as known, fills a provisional
 * lastDevice and calls onNextClicked. That clears deviceFound, shows loading, restarts the timeout
 * timer and posts pollRunnable, which sends pollMessage to the main-thread handler; the handler
 * requests the properties and reschedules pollRunnable every intervalMillis while deviceFound is
 * false. A reply carrying name, SSID and UUID moves the host to LINK_SET_CONNECT_NETWORK. If no
 * such reply comes within timeoutMillis, the timer stops polling and shows a toast.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.zolo;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.DeviceActions;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.utils.NetUtils;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.FragEasyLinkBackBase;

import config.ThemeColors;

public class FragEasyLinkNewDeviceWiFiSettingZolo extends FragEasyLinkBackBase {
    private final String logTag = "FragEasyLinkNewDeviceWiFiSettingZolo ";

    private View rootView = null;
    private ImageView step2Image, step1Image, networkStatusImage;
    TextView wifiTipText;
    private TextView wifiHintText;
    private TextView cancelText;
    private Button settingsButton = null;
    private RelativeLayout contentLayout;
    /**
     * Set from isLocationEnabled in updateWifiState and read at click time to choose between the
     * Wi-Fi settings and the location settings.
     */
    private boolean directConnect;

    /**
     * Both values feed the CountDownTimer below and the delay between polls: a 20 s window, with a
     * timer tick and a new request about every 2 s.
     */
    private int timeoutMillis = 20000;
    private int intervalMillis = 2000;
    /**
     * The what code of the only message handleMessage acts on; any other message is ignored.
     */
    private final int pollMessage = -1;
    /**
     * Set once a device answers or the timeout fires; either way it stops any further polling
     * until onNextClicked starts again.
     */
    private boolean deviceFound = false;

    private Handler handler;

    public FragEasyLinkNewDeviceWiFiSettingZolo() {
        // Built on the main looper, so each request is issued and each repost scheduled from the
        // UI thread. It is created in the constructor, after the field initializers have run.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == pollMessage) {
                    // send command

                    if (getHostActivity() == null || !isAdded())
                        return;

                    Logger.e("DIRECT-LINK", "直连requestDeviceProperty");

                    // Each pass issues one request. Failures only log, so polling goes on until a
                    // valid reply arrives or the timer ends it.
                    DeviceActions.fetchDeviceProperty(WifiUtils.speakerApAddress(), false, new DeviceActions.DevicePropertyCallback() {
                        @Override
                        public void onError(Throwable error) {
                            Logger.e("DIRECT-LINK", "direct getStatusEx Failed:" + error.toString());
                        }

                        @Override
                        public void onSuccess(String ip, DeviceProperty devStatus) {
                            // The reply can arrive after the fragment was detached, so the host is
                            // checked again before any state is touched.
                            if (getHostActivity() == null || !isAdded())
                                return;

                            // Accepts only the first reply whose DeviceName, ssid and upnp_uuid
                            // are all non-empty; deviceFound blocks duplicate replies from
                            // requests still in flight and replies that arrive after the timeout.
                            if (!deviceFound && devStatus != null && !StringUtils2.isEmpty(devStatus.DeviceName) && !StringUtils2.isEmpty(devStatus.ssid) && !StringUtils2.isEmpty(devStatus.upnp_uuid)) {
                                Logger.e("DIRECT-LINK", "direct getStatusEx Success name:" + devStatus.DeviceName + "ssid:" + devStatus.ssid + "upnpuuid:" + devStatus.upnp_uuid);
                                deviceFound = true;
                                // Stops the timeout through setTimerRunning(false) and drops any
                                // pollRunnable already scheduled by the repost below, since that
                                // repost does not wait for this reply.
                                setTimerRunning(false);
                                handler.removeCallbacks(pollRunnable);

                                // This DeviceItem replaces the provisional lastDevice built in
                                // onResume and uses the speaker's access-point address as its IP.
                                DeviceItem devItem = new DeviceItem();
                                devItem.devStatus = devStatus;
                                devItem.Name = devStatus.DeviceName;
                                devItem.ssidName = devStatus.ssid;
                                devItem.uuid = devStatus.upnp_uuid;
                                devItem.IP = WifiUtils.speakerApAddress();
                                devItem.pendSlave = "master";

                                LinkDeviceAddActivity.lastSsid = devItem.uuid;
                                WAApplication.applicationInstance.lastDevice = devItem;

                               hideLoading();

                                ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_SET_CONNECT_NETWORK);
                            }
                        }
                    });

                    // Runs right after the request is issued, not after its reply, so the next
                    // poll is scheduled whenever deviceFound was still false at that moment.
                    // onSuccess removes that pending run, and pollRunnable rechecks deviceFound.
                    if (!deviceFound) {
                        handler.postDelayed(pollRunnable, intervalMillis);
                    }
                }
            }
        };
    }

    /**
     * When isLocationEnabled returns true, the screen shows the join-the-speaker's-Wi-Fi
     * instructions and image; otherwise it asks the user to turn on GPS. It runs on each resume,
     * so it overrides the title, tip text, image and button text set during onCreateView.
     */
    private void updateWifiState() {
        directConnect = isLocationEnabled(getHostActivity());
        if (directConnect) {
            setTitleText(rootView, SkinUtils.localize("adddevice_Alternate_Way_to_Setup").toUpperCase());
            String hint_2 = String.format(SkinUtils.localize("adddevice_Go_to_your_iPhone_s_Wi_Fi_settings_and_select_the_Wi_Fi_starting_with____XXXX_to_connect_"), SkinUtils.localize("Device_name_header"));
            wifiTipText.setText(Html.fromHtml(hint_2));
            networkStatusImage.setImageResource(R.drawable.deviceaddflow_directlyconnecttips_002_an);
            settingsButton.setText(SkinUtils.localize("adddevice_Alternate_Way_to_Setup"));
        } else {
            setTitleText(rootView, SkinUtils.localize("adddevice_Turn_on_GPS"));
            wifiTipText.setText(SkinUtils.localize("Please turn on GPS in your phone settings first, then return to this app."));
            networkStatusImage.setImageResource(R.drawable.deviceaddflow_gps_001);
            settingsButton.setText(SkinUtils.localize("adddevice_Settings"));
        }
    }

    /**
     * true cancels the countdown and restarts it from the full timeoutMillis; false hides loading,
     * cancels the countdown and drops the timer. After a stop the field is null, so every later
     * call returns at the first check.
     */
    private void setTimerRunning(boolean isRunning) {
        if (timer == null) return;
        if (isRunning) {
            timer.cancel();
            timer.start();
        } else {
            hideLoading();

            timer.cancel();
            timer = null;
        }
    }

    /**
     * Field initializers run in textual order, so timeoutMillis and intervalMillis, declared
     * above, already hold 20000 and 2000 here; the countdown only starts through
     * setTimerRunning(true).
     */
    private CountDownTimer timer = new CountDownTimer(timeoutMillis, intervalMillis) {
        @Override
        public void onTick(long millisUntilFinished) {
            Logger.e("DIRECT-LINK", "FragEasyLinkNewDeviceWiFiSettingZolo 直连getStatusEx接口剩余时间：" + millisUntilFinished);
        }

        @Override
        public void onFinish() {
            //如果没有找到且没有出结果，表示超时了
            if (getHostActivity() != null && !deviceFound) {
                Logger.e("DIRECT-LINK", "FragEasyLinkNewDeviceWiFiSettingZolo 直连getStatusEx接口超时");
                hideLoading();
                // Setting deviceFound makes onSuccess ignore late replies.
                // removeCallbacksAndMessages(null) clears both a pending pollRunnable and a queued
                // pollMessage.
                deviceFound = true;
                //停止拉取设备信息
                handler.removeCallbacksAndMessages(null);

                String errorText = SkinUtils.localize("adddevice_Connect_lost_Please_go_to_Wi_Fi_setting_to_reconnect_");
                WAApplication.applicationInstance.showToast(getHostActivity(), true, errorText);
            }
        }
    };

    /**
     * Applies theme colors, sizes and spacing after initViews has bound the views. It dereferences
     * text2, cancelText, networkStatusImage, contentLayout and settingsButton directly, so those
     * ids must exist in the inflated layout.
     */
    private void applyLayoutStyle(){
        applyStepStyle(rootView);
        TextView text2 = (TextView) rootView.findViewById(R.id.txt_dev_setting_wifi_1);
        if (text2 != null) {
            text2.setTextColor(ThemeColors.cardColor);
            text2.setText(Html.fromHtml(String.format(SkinUtils.localize(
                    "adddevice_Go_to_your_iPhone_s_Wi_Fi_settings_and_select_the_Wi_Fi_starting_with____XXXX_to_connect_"),
                    SkinUtils.localize("Device_name_header"))));
        }
        if (wifiHintText != null) {
            this.wifiHintText.setTextColor(ThemeColors.cardColor);
        }

        // Button with tintable drawable
        Resources res = WAApplication.applicationInstance.getResources();
        Drawable buttonDrawable = res.getDrawable(R.drawable.btn_background);
        // The button background goes through SkinUtils.mutateDrawable and is then tinted with the
        // selected and pressed theme colors; without a color state list it is applied untinted.
        Drawable mutableDrawable = SkinUtils.mutateDrawable(buttonDrawable);
        ColorStateList colorStateList = SkinUtils.createColorStateList(
                ThemeColors.selectedColor,
                ThemeColors.pressedColor
        );
        if (colorStateList != null) {
            mutableDrawable = SkinUtils.tintDrawable(mutableDrawable, colorStateList);
        }
        if (buttonDrawable != null && this.settingsButton != null) {
            settingsButton.setBackground(mutableDrawable);
            settingsButton.setTextColor(ThemeColors.listTextColor);
        }

        // Both step images start from the same named drawable, tinted with the accent color.
        Drawable step1DefaultDrawable = SkinUtils.getDrawableWithFallback(
                WAApplication.applicationInstance,
                0,
                "devicemanage_devicerename_002_selected"
        );
        if (step1Image != null && step1DefaultDrawable != null) {
            Drawable drawable = SkinUtils.applyDrawableTint(
                    WAApplication.applicationInstance,
                    step1DefaultDrawable,
                    ThemeColors.accentColor
            );
            step1Image.setImageDrawable(drawable);
        }

        Drawable step2DefaultDrawable = SkinUtils.getDrawableWithFallback(
                WAApplication.applicationInstance,
                0,
                "devicemanage_devicerename_002_selected"
        );
        if (step2Image != null && step2DefaultDrawable != null) {
            Drawable drawable = SkinUtils.applyDrawableTint(
                    WAApplication.applicationInstance,
                    step2DefaultDrawable,
                    ThemeColors.accentColor
            );
            step2Image.setImageDrawable(drawable);
        }

        if(cancelText != null){
            cancelText.setTextColor(ThemeColors.highlightColor);
        }

        // updateWifiState sets these texts again on resume, with the title upper-cased there.
        setTitleText(rootView, SkinUtils.localize("adddevice_Alternate_Way_to_Setup"));
        settingsButton.setText(SkinUtils.localize("adddevice_Alternate_Way_to_Setup"));
        networkStatusImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cancelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_18));
        settingsButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_18));
        text2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        // On the first retry (retryCount == 1), the product name in the tip gets a trailing "+"
        // and a different illustration is shown; any other count uses the plain name and the
        // default image.
        if (LinkDeviceAddActivity.retryCount == 1) {
            String wifiTipString = String.format(SkinUtils.localize(
                    "adddevice_Go_to_your_iPhone_s_Wi_Fi_settings_and_select_the_Wi_Fi_starting_with____XXXX_to_connect_"),
                    SkinUtils.localize("devicelist_PRODUCT_DEVICE_NAME") + "+");
            text2.setText(wifiTipString);
            Drawable wifiTipDrawable = SkinUtils.getDrawableWithFallback(
                    WAApplication.applicationInstance,
                    0,
                    "deviceaddflow_directlyconnecttips_002_an_halo2"
            );
            networkStatusImage.setImageDrawable(wifiTipDrawable);
        } else {
            String wifiTipString = String.format(SkinUtils.localize(
                    "adddevice_Go_to_your_iPhone_s_Wi_Fi_settings_and_select_the_Wi_Fi_starting_with____XXXX_to_connect_"),
                    SkinUtils.localize("devicelist_PRODUCT_DEVICE_NAME"));
            text2.setText(wifiTipString);
            Drawable wifiTipDrawable = SkinUtils.getDrawableWithFallback(
                    WAApplication.applicationInstance,
                    0,
                    "deviceaddflow_directlyconnecttips_002_an"
            );
            networkStatusImage.setImageDrawable(wifiTipDrawable);
        }

        float dp = 30;
        DisplayMetrics dm = WAApplication.applicationInstance.getResources().getDisplayMetrics();
        // Adding 0.5 before the int cast rounds to the nearest pixel: 30 dp at density 2.625 gives
        // 78.75 + 0.5 = 79.25, so 79 px.
        int px = (int) (dp * dm.density + 0.5f);//dp -> px
        contentLayout.setPadding(0, px, 0, 0);
        if (step1Image != null) {
            dp = 20;
            RelativeLayout.LayoutParams step1Params;
            step1Params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            dm = WAApplication.applicationInstance.getResources()
                    .getDisplayMetrics();
            px = (int) (dp * dm.density + 0.5f);// dp->px
            step1Params.setMargins(px, 0, 0, 0);// l,t,r,b
            step1Image.setLayoutParams(step1Params);
            // This resource replaces the tinted drawable set on step1Image earlier in this method.
            step1Image.setImageResource(R.drawable.deviceaddflow_passwordinput_001_an);
        }
        // Only the first step image remains; the second image and the hint text are hidden.
        if (step2Image != null) {
            step2Image.setVisibility(View.GONE);
        }
        if (wifiHintText != null) {
            wifiHintText.setVisibility(View.GONE);
        }

        // The cast requires the image's parent to be a RelativeLayout. The 40 dp top margin uses
        // the same rounding, e.g. 40 × 2.0 + 0.5 = 80.5, so 80 px at density 2.0.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) networkStatusImage.getLayoutParams();
        float marginTopDp = 40;
        float scale = getResources().getDisplayMetrics().density;
        int marginTopPx = (int) (marginTopDp * scale + 0.5f);
        layoutParams.setMargins(0, marginTopPx, 0, 0);
        networkStatusImage.setLayoutParams(layoutParams);
    }

    /**
     * The settings target is chosen at click time from directConnect, so it follows the latest
     * updateWifiState result.
     */
    public void bindClickListeners() {
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (directConnect) {
                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                } else {
                    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                }
            }
        });
        if (cancelText != null) {
            cancelText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel is routed through handleBackPressed rather than handled here.
                    handleBackPressed();
                }
            });
        }
    }

    public void styleViews() {
        applyLayoutStyle();
    }

    public void initViews() {
        // Without current Wi-Fi info or an SSID the tag is left as it is; the views are bound
        // either way.
        WifiInfo info = WifiUtils.getCurrentWifiInfo();
        String wifi = info == null ? null : info.getSSID();
        wifi = WifiUtils.stripQuotes(wifi);
        if (wifi != null) {
            WAApplication.applicationInstance.tag = wifi;
        }
        settingsButton = (Button) rootView.findViewById(R.id.btn_dev_wifi_setting);
        step1Image = (ImageView) rootView.findViewById(R.id.img1);
        step2Image = (ImageView) rootView.findViewById(R.id.img2);
        wifiHintText = (TextView) rootView.findViewById(R.id.txt_dev_setting_wifi_2);
        contentLayout = (RelativeLayout) rootView.findViewById(R.id.content);
        cancelText = (TextView) rootView.findViewById(R.id.cancel_all);
        networkStatusImage = (ImageView) rootView.findViewById(R.id.img_network_status);
        // A default illustration is set here; applyLayoutStyle and updateWifiState replace it
        // later.
        networkStatusImage.setImageResource(R.drawable.deviceaddflow_directlyconnecttips_002_an);

        wifiTipText = (TextView) rootView.findViewById(R.id.txt_dev_setting_wifi_1);
        cancelText.setText(SkinUtils.localize("adddevice_Cancel_setup"));
        settingsButton.setText(SkinUtils.localize("adddevice_Settings"));
        wifiHintText.setText(SkinUtils.localize("adddevice_Then__come_back_to_this_App_"));

        String hint1 = String.format(SkinUtils.localize("adddevice_Go_to_your_iPhone_s_Wi_Fi_settings_and_select_the_Wi_Fi_starting_with____XXXX_to_connect_"),
                SkinUtils.localize("Device_name_header"));
        wifiTipText.setText(Html.fromHtml(hint1));

        setTitleText(rootView, SkinUtils.localize("adddevice_Alternate_Way_to_Setup").toUpperCase());

        // Next stays hidden: onResume starts the next stage itself once it detects the speaker's
        // network.
        setNextVisibleOrInvisible(rootView, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The layout is inflated only once and reused on later onCreateView calls. The views are
        // looked up, wired and styled again each time, in that order.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.frag_link_dev_wifi_setting_new, null);
        }

        initViews();
        bindClickListeners();
        styleViews();

        setPrevVisibleOrInvisible(rootView, false);
        bindButtons(rootView);
        setPrevVisibleOrInvisible(rootView, true);

        return rootView;
    }

    @Override
    protected boolean shouldTranslateHeader() {
        return false;
    }

    @Override
    public void onDestroy() {
        // Stopping the timer here also hides loading. Pending handler posts return early through
        // their host and isAdded checks.
        setTimerRunning(false);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateWifiState();
        // When WifiUtils.isCurrentBssidKnown() returns true, a provisional lastDevice is built
        // with the phone's own IP and the unquoted SSID as both name and ssidName. The same SSID
        // is stored in the static lastLinkText and lastDeviceName, and polling starts; each such
        // resume restarts it.
        if (WifiUtils.isCurrentBssidKnown()) {
            Logger.e("EZLINK", "FragEasyLinkNewDeviceWiFiSettingZolo Direct link device");
            WAApplication.applicationInstance.lastDevice = new DeviceItem();
            String ip = NetUtils.getIpAddress(getHostActivity());
            WAApplication.applicationInstance.lastDevice.IP = ip;
            // 需要从ssid字段获取name
            String ssid = WAApplication
                    .trimQuotes(WifiUtils.getCurrentWifiInfo().getSSID());
            WAApplication.applicationInstance.lastDevice.ssidName = ssid;
            WAApplication.applicationInstance.lastDevice.Name = ssid;
            LinkDeviceAddActivity.lastLinkText = ssid;
            LinkDeviceAddActivity.lastDeviceName = ssid;
            onNextClicked();

        } else {
            // Otherwise the user stays on the instructions, with next hidden and the settings
            // button shown.
            setNextVisibleOrInvisible(rootView, false);
            settingsButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNextClicked() {
        super.onNextClicked();
        //开始轮询getStatusEx
        deviceFound = false;
        showLoading();
        setTimerRunning(true);
        handler.post(pollRunnable);
    }

    @Override
    public void onPrevClicked() {
        super.onPrevClicked();
        if (getHostActivity() != null) {
            // Back pops the host's back stack when it has entries and otherwise closes the host
            // activity.
            if (getHostActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
                getHostActivity().getSupportFragmentManager().popBackStack();
            } else {
                getHostActivity().finish();
            }
        }
    }

    Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs from the handler, so the fragment may already be detached; in that case it
            // stops without rescheduling, which ends the poll loop.
            if (getHostActivity() == null || !isAdded())
                return;
            // 当未找到设备时，发送轮询消息
            if (!deviceFound) {
                Logger.e("DIRECT-LINK", "FragEasyLinkNewDeviceWiFiSettingZolo 开始从getStatusEx查询设备是否可用");
                // Does not fetch directly: the message makes handleMessage issue the request and
                // schedule the next run.
                handler.sendEmptyMessage(pollMessage);
            }
        }
    };
}
