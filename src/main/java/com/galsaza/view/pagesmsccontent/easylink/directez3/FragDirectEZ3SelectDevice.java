/*
 * Runs the setup step in which the phone joins the speaker's temporary Wi-Fi network, then finds
 * that speaker and moves on to choosing a home network. Each resume first checks location
 * services. It then decides whether the phone is already on the speaker's network. If so,
 * onDirectSpeakerConnected records a placeholder device named after the current SSID and starts
 * DeviceSearchThread, which polls DeviceManager until a device with that SSID name appears. In
 * AP-list mode that device is asked for its access-point scan, and the Wi-Fi captured in onCreate
 * decides between password entry and the AP list. State flows through static fields on
 * LinkDeviceAddActivity and the application's selectedRemoteDevice, and the view is inflated once
 * and reused.
 */
package com.galsaza.view.pagesmsccontent.easylink.directez3;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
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

import com.zalsabex.SkinUtils;
import com.zalsabex.font.FontApplier;
import com.zalsabex.font.FontConfig;
import com.galsaza.Stream.R;
import com.galsaza.action.DeviceActions;
import com.galsaza.action.DeviceActions.ApScanCallback;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.model.ApScanItem;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.easylink.SpeakerSelectModeItem;
import com.galsaza.service.DeviceManager;
import com.galsaza.utils.NetUtils;
import com.galsaza.utils.SsidUtils;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.FragDirectLinkBase;
import com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.FragDirectSetup_Android_O;
import com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.FragWiFiConnectHelperH5;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.List;

public class FragDirectEZ3SelectDevice extends FragDirectLinkBase {

    private View rootView = null;
    /**
     * Text rows of the instructions; label3 carries a span around the device name and the others
     * hold plain localized steps.
     */
    TextView label1, label2, label3, label4;
    ImageView ssidHintImage;
    private Button wifiSettingsButton = null;
    private Button cancelButton = null;
    private TextView helpText = null;

    /**
     * selectLayout holds the instructions and gpsLayout holds the turn-on-location prompt;
     * refreshGpsState shows exactly one of them.
     */
    private View selectLayout, gpsLayout;
    private Button gpsButton = null;
    private TextView gpsHintText = null;
    Button connHelpButton = null;

    /**
     * Becomes true on the first onPause and is cleared only in onDestroyView, so it stays true for
     * every later onResume of the same view and means the user has left the screen at least once.
     */
    boolean paused = false;
    /**
     * Lets showConnectNewSpeakerHint skip its toast once, on the first call.
     */
    private boolean firstLaunch = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Wi-Fi the phone is on before joining the speaker is kept in a static field, because
        // hasLastConnectedAp later compares the speaker's scan against it; it is only captured in
        // AP-list mode, which is also the only mode that calls requestApList.
        if (FeatureFlags.ez3ApListMode) {
            LinkDeviceAddActivity.lastWifiInfo = WifiUtils.getCurrentWifiInfo();
            String lastConnectSsid = LinkDeviceAddActivity.lastWifiInfo.getSSID();
            lastConnectSsid = WAApplication.trimQuotes(lastConnectSsid);
            Logger.e("DIRECT-LINK", getPageTag() + "last connect WiFi is: " + lastConnectSsid);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so a return to this fragment from the back stack reuses the
        // same views and listeners instead of building and binding them again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_directez3_select_device, null);
            // initViews must run before bindClickListeners, because the listeners are attached to
            // fields that initViews fills; wifiSettingsButton is used there without a null check.
            initViews();
            bindClickListeners();
            bindButtons(rootView);
            refreshSkin();
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        paused = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Updates which layout is visible and the title before anything else, and its result gates
        // the speaker detection below.
        boolean bGPSEnable = refreshGpsState();

        // Uses the non-short-circuit operator, so both WifiUtils calls always run; the result is
        // only logged.
        boolean currMobileNetwork = WifiUtils.hasActiveNetwork() & WifiUtils.isMobileConnected();
        Logger.e("DIRECT-LINK", "移动网络状态:" + (currMobileNetwork ? "连接" : "未连接"));

        String currNetwork = WAApplication.trimQuotes(WifiUtils.getCurrentWifiInfo().getSSID());
        Logger.e("DIRECT-LINK", getPageTag() + " direct link started, currNetwork: "
                + currNetwork
                + " API level: " + Build.VERSION.SDK_INT + " gpsEnable: " + bGPSEnable);

        // Three outcomes follow: a known BSSID counts as being on the speaker's network at once,
        // location being on allows the SSID-based checks, and location being off leaves the GPS
        // prompt showing.
        if (WifiUtils.isCurrentBssidKnown()) {
            onDirectSpeakerConnected();
        } else if (bGPSEnable) {
            if (FeatureFlags.directSpeakerEnabled
                    || FeatureFlags.directSpeakerAltEnabled) {
                // After the user has been away, for example in Wi-Fi settings, an immediate match
                // proceeds; otherwise SpeakerWaitThread polls for up to about 16 seconds, because
                // the network may still be settling. On the first resume only the immediate check
                // is made and nothing is waited for.
                if (paused) {
                    if (WifiUtils.isOnlyDeviceOnCurrentWifi()) {
                        onDirectSpeakerConnected();
                    } else {
                        SpeakerWaitThread thread = new SpeakerWaitThread();
                        thread.start();
                    }
                } else {
                    if (WifiUtils.isOnlyDeviceOnCurrentWifi()) {
                        onDirectSpeakerConnected();
                    }
                }
            } else {
                Logger.e("DIRECT-LINK", getPageTag() + " is not direct speaker");
                // On the first call this toast is suppressed by firstLaunch; later calls show it.
                showConnectNewSpeakerHint();
            }
        } else {
            Logger.e("DIRECT-LINK", getPageTag() + " GPS location is off");
        }
    }

    @Override
    public void onNextClicked() {
        super.onNextClicked();
        // Each call starts a new polling thread; onDirectSpeakerConnected also calls this method,
        // so that path begins the search as well.
        DeviceSearchThread deviceSearchThread = new DeviceSearchThread();
        deviceSearchThread.start();
    }

    @Override
    public void onPrevClicked() {
        super.onPrevClicked();
        // The step change below needs the host activity, so nothing happens once the fragment is
        // detached.
        if (getHostActivity() == null) {
            return;
        }

        // In AP-list mode, arriving from the link loader returns to the device search step.
        // Otherwise the activity closes if any device is already known, and shows the search step
        // if none is.
        if (FeatureFlags.ez3ApListMode) {
            if (LinkDeviceAddActivity.fromLinkLoader) {
                ((LinkDeviceAddActivity) getHostActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH, false);
            } else {
                if (DeviceManager.getInstance().hasDevices()) {
                    if (getHostActivity() != null) {
                        getHostActivity().finish();
                    }
                } else {
                    ((LinkDeviceAddActivity) getHostActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH, false);
                }
            }
        } else {
            // Outside AP-list mode, a backward entry pops the fragment stack. Otherwise the flow
            // goes to the direct device list when that flag is set, or closes the activity unless
            // it came from the link loader.
            if (LinkDeviceAddActivity.backPressed) {
                getHostActivity().getSupportFragmentManager().popBackStack();
            } else {
                if (FeatureFlags.directDeviceListEnabled) {
                    if (getHostActivity() != null
                            && getHostActivity() instanceof LinkDeviceAddActivity) {
                        ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_DEVICE_LIST);
                    }
                } else {
                    if (!LinkDeviceAddActivity.fromLinkLoader) {
                        if (getHostActivity() != null) {
                            getHostActivity().finish();
                        }
                    }
                }
            }
        }
    }

    @Override
    protected boolean shouldTranslateHeader() {
        return false;
    }

    public void bindClickListeners() {
        // The help, GPS, cancel and help-text views are null-checked because the layout may not
        // contain them; the Wi-Fi settings button is assumed present.
        if (connHelpButton != null) {
            connHelpButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragWiFiConnectHelperH5 fragment = new FragWiFiConnectHelperH5();
                    FragmentUtils.replaceFragment(getHostActivity(), R.id.vlink_add_frame, fragment, true);
                }
            });
        }

        wifiSettingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the system Wi-Fi settings so the user can join the speaker's network;
                // returning triggers onResume, which runs the detection.
                startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
            }
        });

        if (gpsButton != null) {
            gpsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the system location settings; on return onResume calls refreshGpsState
                    // again and swaps the layouts if location is now on.
                    Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                }
            });
        }

        if (cancelButton != null) {
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Behaves like the back flow in onPrevClicked's backward case: pops the stack
                    // after a back navigation and otherwise defers to the base class's
                    // handleBackPressed.
                    if (LinkDeviceAddActivity.backPressed) {
                        getHostActivity().getSupportFragmentManager().popBackStack();
                    } else {
                        handleBackPressed();
                    }
                }
            });
        }

        if (helpText != null) {
            helpText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The help text leads to the manual setup page, placed in the same frame as
                    // this step.
                    FragDirectSetup_Android_O fragment = new FragDirectSetup_Android_O();
                    FragmentUtils.replaceFragment(getHostActivity(), R.id.vlink_add_frame, fragment, true);
                }
            });
        }
    }

    public void refreshSkin() {
        // Fonts are applied before colors; both only touch views that initViews has already found.
        applySkinFonts();
        applySkinColors();
    }

    public void initViews() {
        label1 = rootView.findViewById(R.id.tv_label1);
        label2 = rootView.findViewById(R.id.tv_label2);
        label3 = rootView.findViewById(R.id.tv_label3);
        label4 = rootView.findViewById(R.id.tv_label4);
        ssidHintImage = rootView.findViewById(R.id.vimg_ssid_hint);
        wifiSettingsButton = rootView.findViewById(R.id.btn_dev_wifi_setting);
        cancelButton = rootView.findViewById(R.id.cancel_setup);
        helpText = rootView.findViewById(R.id.txt_help);

        selectLayout = rootView.findViewById(R.id.ll_select);
        gpsLayout = rootView.findViewById(R.id.rl_gps);
        gpsButton = rootView.findViewById(R.id.btn_gps);
        gpsHintText = rootView.findViewById(R.id.tv_gps_hint);

        connHelpButton = rootView.findViewById(R.id.btn_conn_help_h5);
        if (connHelpButton != null) {
            connHelpButton.setVisibility(View.VISIBLE);
            Drawable drawable = SkinUtils.getDrawableByName("deviceaddflow_directlyconnecttips_help_02");
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                connHelpButton.setCompoundDrawables(null, null, drawable, null);
            }
        }

        // The help sentence is localized once; its case-insensitive brand match is replaced by
        // deviceNameHeader only in the visible branch.
        String textLabel4 = SkinUtils.localize("adddevice_Could_not_find_Zentalia_XXXX_");
        // After going back, the "could not find" help is hidden but still takes its space.
        // Otherwise "Zentalia" in any case is replaced by the device name prefix.
        if (LinkDeviceAddActivity.backPressed) {
            helpText.setVisibility(View.INVISIBLE);
        } else {
            helpText.setVisibility(View.VISIBLE);
            textLabel4 = textLabel4.replaceAll("(?i)Linkplay", deviceNameHeader);
            helpText.setText(textLabel4);
        }
        // The help text color is set in both branches, so it is correct if the view becomes
        // visible later.
        helpText.setTextColor(ThemeColors.blackColor);

        wifiSettingsButton.setText(SkinUtils.localize("adddevice_Settings"));
        if (cancelButton != null) {
            cancelButton.setText(SkinUtils.localize("adddevice_Cancel_setup"));
        }
        if (gpsButton != null) {
            gpsButton.setText(SkinUtils.localize("adddevice_Settings"));
        }
        if (gpsHintText != null) {
            gpsHintText.setText(SkinUtils.localize("adddevice_Please_turn_on_GPS_in_your_phone_settings_first__then_return_to_this_app_"));
        }

        String label1Str = SkinUtils.localize("adddevice_Now_connect_this_mobile_device_to_a_temporary_wireless_network_created_by_the_speaker");
        label1.setText(label1Str);

        String label2Str = "1. " + SkinUtils.localize("adddevice_1__Open_your_phone_settings_and_tap_on_Wi_Fi");
        label2.setText(label2Str);

        // The localized step is expected to hold a format specifier for the device name, which is
        // filled in below.
        String label3Str = "2. " + SkinUtils.localize("adddevice_2__Tap_on_______XXX____in_the_list_of_networks");

        // After going back, the name comes from the chosen speaker mode's strContext, then from
        // the localized default header when strContext is null or empty; otherwise
        // deviceNameHeader is used.
        String deviceName = deviceNameHeader;
        if (LinkDeviceAddActivity.backPressed) {
            SpeakerSelectModeItem speakerModeItem = LinkDeviceAddActivity.selectModeItem;
            if (speakerModeItem != null
                    && !StringUtils2.isEmpty(speakerModeItem.strContext)) {
                deviceName = LinkDeviceAddActivity.selectModeItem.strContext;
            } else {
                deviceName = SkinUtils.localize("Device_name_header");
            }
        }

        // If the localized text has no specifier, the name is not inserted, indexOf returns -1,
        // and no span is added.
        label3Str = String.format(label3Str, deviceName);
        int deviceNameIndex = label3Str.indexOf(deviceName);

        final SpannableString ss = new SpannableString(label3Str);
        // An index of 0 is also skipped, so a name at the very start of the sentence is left
        // unstyled.
        if (deviceNameIndex > 0) {
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                }

                @Override
                public void updateDrawState(TextPaint paint) {
                    super.updateDrawState(paint);
                    paint.setColor(ThemeColors.blackColor);
                    paint.setUnderlineText(false);
                }
            };
            // The span starts at the name and reaches past it by the length of the two-character
            // literal plus three, to cover trailing characters after the name; for example, a name
            // of length 8 at index 10 gives an end of 10 + 8 + 2 + 3 = 23.
            ss.setSpan(clickableSpan, deviceNameIndex, deviceNameIndex + deviceName.length() + "__".length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        label3.setText(ss);
        // The transparent highlight stops the tap from flashing the span, and LinkMovementMethod
        // is what lets a ClickableSpan receive touches and use updateDrawState at all.
        label3.setHighlightColor(Color.TRANSPARENT);
        label3.setMovementMethod(LinkMovementMethod.getInstance());

        String label4Str = "3. " + SkinUtils.localize("adddevice_3__Return_to_this_App");
        label4.setText(label4Str);

        // Positions the SSID hint over the legend image after layout; it must run after rootView
        // is set.
        adjustSsidHintLayout();

        setTitleText(rootView, SkinUtils.localize("adddevice_setup"));
        // The prev button is hidden and next shown, so onNextClicked is reachable from this step's
        // footer.
        setPrevVisibleOrInvisible(rootView, false);
        setNextVisibleOrInvisible(rootView, true);
    }

    private void adjustSsidHintLayout() {
        // The drawable is set before the listener reads its intrinsic size.
        ssidHintImage.setImageResource(R.drawable.deviceaddflow_setup_001_legend);
        // Sizes are only known after measurement, so the work waits for a global layout pass and
        // then removes its listener, which makes it run once per call.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int viewHeight = ssidHintImage.getHeight();
                        int viewWidth = ssidHintImage.getWidth();
                        Drawable drawable = ssidHintImage.getDrawable();
                        int drawableHeight = drawable.getIntrinsicHeight();
                        int drawbleWidth = drawable.getIntrinsicWidth();

                        // Position the SSID hint relative to the legend image, centering offset included
                        float percentTop = 0.2439f;
                        // Top offset is a fixed fraction of the image height plus half of any
                        // extra view height, from centering; with drawableHeight 410 and
                        // viewHeight 500, 410 × 0.2439 ≈ 99.999 plus 90 / 2 = 45 gives about
                        // 144.999, cast to 144.
                        float topMargin = drawableHeight * percentTop + (viewHeight > drawableHeight ? ((viewHeight - drawableHeight) / 2) : 0);

                        float percentRight = 0.1065f;
                        // The same scheme on the horizontal axis gives the right margin, and the
                        // extra-width half uses integer division before it is added.
                        float marginRight = drawbleWidth * percentRight + (viewWidth > drawbleWidth ? ((viewWidth - drawbleWidth) / 2) : 0);

                        // With drawableHeight 410 this gives about 199.998, which the cast below
                        // truncates to 199 pixels.
                        float height = drawableHeight * 0.4878f;

                        TextView ssidHintTextView = rootView.findViewById(R.id.tvt_ssid_hint);
                        RelativeLayout.LayoutParams layoutParamsHintText = (RelativeLayout.LayoutParams) ssidHintTextView.getLayoutParams();

                        layoutParamsHintText.width = WAApplication.appResources.getDimensionPixelSize(R.dimen.width_100);
                        layoutParamsHintText.height = (int) height;
                        layoutParamsHintText.topMargin = (int) topMargin;
                        layoutParamsHintText.rightMargin = (int) marginRight;

                        ssidHintTextView.setLayoutParams(layoutParamsHintText);

                        // The hint shows the device name prefix with a fixed placeholder suffix,
                        // in the style of an SSID.
                        ssidHintTextView.setText(deviceNameHeader + "_XXXX");

                        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
    }

    private void requestApList() {
        String title = SkinUtils.localize("adddevice_Loading____");
        showLoadingText(title);

        // The scan is requested from whichever device DeviceSearchThread has just stored in
        // selectedRemoteDevice; apListCallback receives the result.
        DeviceActions.scanAccessPoints(WAApplication.applicationInstance.selectedRemoteDevice, apListCallback);
    }

    /**
     * Use callback to display aplist.
     */
    DeviceActions.ApScanCallback apListCallback = new ApScanCallback() {

        @Override
        public void onError(Throwable error) {
            if (getHostActivity() == null) {
                return;
            }
            // On failure the page only hides loading and logs, so the user stays on this step.
            hideLoading();
            Logger.e("DIRECT-LINK", getPageTag() + " requestDeviceAplist onFailed > 3 " + error.getLocalizedMessage());
        }

        @Override
        public void onSuccess(String ssid, List<ApScanItem> aplist) {
            Logger.e("DIRECT-LINK", getPageTag() + " requestDeviceAplist onSuccess aplist size = " +
                    (aplist == null ? 0 : aplist.size()));

            if (getHostActivity() == null) {
                return;
            }

            // Matching runs before hideLoading, and a match also stores the chosen access point
            // for the next step.
            boolean hasLastConnectWifi = hasLastConnectedAp(aplist);
            hideLoading();

            // A known home network leads straight to password entry; otherwise the user picks from
            // the scanned list.
            if (hasLastConnectWifi) {
                ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECTEZ3_INPUT_WIFI_PASSWORD);
            } else {
                ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECTEZ3_CHOOSE_APLIST);
            }
        }
    };

    private boolean hasLastConnectedAp(List<ApScanItem> aplist) {
        // A null or empty scan returns false, which sends the flow to the AP list.
        if (aplist == null || aplist.size() == 0) {
            return false;
        }

        for (ApScanItem scanItem : aplist) {
            String scanWiFi = SsidUtils.decodeSsid(scanItem.SSID);

            // The saved SSID is read and decoded inside the loop for each item; it relies on
            // onCreate having set lastWifiInfo.
            String lastWifi = LinkDeviceAddActivity.lastWifiInfo.getSSID();
            lastWifi = SsidUtils.decodeSsid(lastWifi);

            // The test is equality of the unquoted names. The first match in list order wins and
            // is stored for the password step.
            if (WAApplication.trimQuotes(lastWifi).equals(WAApplication.trimQuotes(scanWiFi))) {
                LinkDeviceAddActivity.apScanItem = scanItem;
                Logger.e("DIRECT-LINK", getPageTag() + " getAplist has last connect WiFi: " + lastWifi);
                return true;
            }
        }

        return false;
    }

    private void onDirectSpeakerConnected() {
        Logger.e("DIRECT-LINK", getPageTag() + " is direct speaker");
        // A new DeviceItem replaces any previous selection; it holds the IP from NetUtils and uses
        // the trimmed current SSID as both its ssidName and Name.
        WAApplication.applicationInstance.selectedRemoteDevice = new DeviceItem();
        String ip = NetUtils.getIpAddress(getHostActivity());
        WAApplication.applicationInstance.selectedRemoteDevice.IP = ip;
        String ssid = WifiUtils.getCurrentWifiInfo().getSSID();
        String ssidName = WAApplication.trimQuotes(ssid);
        WAApplication.applicationInstance.selectedRemoteDevice.ssidName = ssidName;
        WAApplication.applicationInstance.selectedRemoteDevice.Name = ssidName;
        // lastLinkText is the key that DeviceSearchThread compares against each device's trimmed
        // ssidName.
        LinkDeviceAddActivity.lastLinkText = ssidName;
        LinkDeviceAddActivity.lastDeviceName = ssidName;
        // The search starts before the toast, so the polling thread is already running when the
        // message appears.
        onNextClicked();

        String title = SkinUtils.localize("devicelist_Connected_to") + " " + ssidName;
        WAApplication.applicationInstance.showToast(getHostActivity(), true, title);

        // bleMode is cleared here after a log line, so it only holds until the first successful
        // direct connection.
        if (LinkDeviceAddActivity.bleMode) {
            Logger.e("Device-Setting", getPageTag() + "get firmware log start.");
            LinkDeviceAddActivity.bleMode = false;
        }
    }

    private boolean refreshGpsState() {
        // Location state drives which layout shows. When on, the instructions are visible and the
        // title is upper-cased. When off, the GPS prompt and its title show.
        boolean bGPSEnable = isLocationEnabled(getHostActivity());
        if (bGPSEnable) {
            gpsLayout.setVisibility(View.INVISIBLE);
            selectLayout.setVisibility(View.VISIBLE);
            String title = SkinUtils.localize("adddevice_setup");
            title = title.toUpperCase();
            setTitleText(rootView, title);
        } else {
            gpsLayout.setVisibility(View.VISIBLE);
            selectLayout.setVisibility(View.INVISIBLE);
            String title2 = SkinUtils.localize("adddevice_Turn_on_GPS");
            setTitleText(rootView, title2);
        }
        return bGPSEnable;
    }

    /**
     * Polls DeviceManager every 2 s with a 30 s budget. The budget is decremented after each sleep
     * and checked for being positive, so 14 polls are made (28000 down to 2000 remaining) and the
     * 15th wake-up times out with a failure toast.
     */
    class DeviceSearchThread extends Thread {
        boolean finished;
        int timeCount = 30000;
        int INTERVAL = 2000;

        public DeviceSearchThread() {
            finished = false;
        }

        @Override
        public void run() {
            super.run();
            showLoading();
            // finished is only set inside run, so the loop ends by a match, a timeout or the early
            // return when the host is gone.
            while (!finished) {
                try {
                    Thread.sleep(INTERVAL);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                timeCount -= INTERVAL;
                if (timeCount > 0) {
                    Logger.e("DIRECT-LINK", getPageTag() + "Current Connect ssidName= " + LinkDeviceAddActivity.lastLinkText);
                    List<DeviceItem> deviceList = DeviceManager.getInstance().getDeviceItems();
                    // The first device whose trimmed ssidName equals lastLinkText becomes
                    // selectedRemoteDevice, replacing the placeholder from
                    // onDirectSpeakerConnected.
                    for (DeviceItem device : deviceList) {
                        Logger.e("DIRECT-LINK", getPageTag() + "manager deviceItem ssidName= " + device.ssidName);
                        if ((WAApplication.trimQuotes(device.ssidName)).equals(LinkDeviceAddActivity.lastLinkText)) {
                            WAApplication.applicationInstance.selectedRemoteDevice = device;
                            if (getHostActivity() == null) {
                                // Leaving here skips hideLoading, because there is no activity
                                // left to update.
                                return;
                            }
                            // Looper.prepare lets requestApList and the step change post handlers
                            // from this worker thread. The looper is asked to quit before
                            // Looper.loop, so the loop runs the pending messages and then returns.
                            Looper.prepare();
                            hideLoading();
                            if (FeatureFlags.ez3ApListMode) {
                                requestApList();
                            } else {
                                ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_CHOOSE_NETWORK);
                            }
                            Looper.myLooper().quitSafely();
                            Looper.loop();
                            finished = true;
                            break;
                        }
                    }
                } else {
                    // On timeout the loading state is cleared and the user is told setup failed;
                    // the page stays on this step.
                    finished = true;
                    hideLoading();
                    String title = SkinUtils.localize("adddevice_Fail");
                    WAApplication.applicationInstance.showToast(getHostActivity(), true, title);
                    Logger.e("DIRECT-LINK", getPageTag() + " speaker is not online");
                    break;
                }
            }
        }
    }

    private void showConnectNewSpeakerHint() {
        // The first call only clears the flag, so a first resume without a speaker shows no toast
        // while later ones do.
        if (firstLaunch) {
            firstLaunch = false;
        } else {
            String title = SkinUtils.localize("adddevice_Please_connect_your_new_") + deviceTitle;
            WAApplication.applicationInstance.showToast(getHostActivity(), true, title);
        }
    }

    /**
     * Polls every 2 s with a 15 s budget, which allows 7 polls (13000 down to 1000 remaining)
     * before the 8th wake-up times out.
     */
    class SpeakerWaitThread extends Thread {
        boolean finished;
        int timeCount = 15 * 1000;
        int INTERVAL = 2000;

        public SpeakerWaitThread() {
            finished = false;
        }

        @Override
        public void run() {
            super.run();
            showLoading();
            while (!finished) {
                try {
                    Thread.sleep(INTERVAL);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                timeCount -= INTERVAL;
                if (timeCount > 0) {
                    List<DeviceItem> deviceList = DeviceManager.getInstance().getDeviceItems();
                    // More than one known device means the phone is not on a lone speaker network,
                    // so the user is asked to connect the new speaker instead.
                    if (deviceList != null && deviceList.size() > 1) {
                        showConnectNewSpeakerHint();
                        hideLoading();
                        finished = true;
                        break;
                    } else if (WifiUtils.isOnlyDeviceOnCurrentWifi()) {
                        hideLoading();
                        onDirectSpeakerConnected();
                        finished = true;
                        break;
                    }
                } else {
                    // On timeout the same hint is shown, subject to the firstLaunch suppression.
                    hideLoading();
                    showConnectNewSpeakerHint();
                    finished = true;
                    break;
                }
            }
        }
    }

    private void applySkinColors() {
        // The footer takes the toolbar color; the heading and GPS hint use cardColor and the
        // numbered steps use dividerColor.
        setStepBottomBackground(rootView, new ColorDrawable(ThemeColors.toolbarColor));
        if (label1 != null) label1.setTextColor(ThemeColors.cardColor);
        if (label2 != null) label2.setTextColor(ThemeColors.dividerColor);
        if (label3 != null) label3.setTextColor(ThemeColors.dividerColor);
        if (label4 != null) label4.setTextColor(ThemeColors.dividerColor);
        if (gpsHintText != null) gpsHintText.setTextColor(ThemeColors.cardColor);
        applyStepStyle(rootView);
        if (wifiSettingsButton != null) {
            wifiSettingsButton.setTextColor(ThemeColors.listTextColor);
            // Each button gets its own copy of the background, tinted with a state list of the
            // selected and pressed colors.
            Drawable drawable = SkinUtils.tintDrawable(SkinUtils.mutateDrawable(WAApplication.applicationInstance.getResources().getDrawable(R.drawable.btn_background)), SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor));
            wifiSettingsButton.setBackground(drawable);
        }
        if (gpsButton != null) {
            gpsButton.setTextColor(ThemeColors.listTextColor);
            Drawable drawable = SkinUtils.tintDrawable(SkinUtils.mutateDrawable(WAApplication.applicationInstance.getResources().getDrawable(R.drawable.btn_background)), SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor));
            gpsButton.setBackground(drawable);
        }
    }

    private void applySkinFonts() {
        // Fonts change only under this flag. The labels, GPS hint and help text get the primary
        // font and the Wi-Fi settings button the secondary one; the GPS, cancel and help buttons
        // keep their layout fonts.
        if (FeatureFlags.BS_FOR_EZ3) {
            if (label1 != null) FontApplier.getInstance().applyFont(label1, FontConfig.getInstance().getPrimaryFont());
            if (label2 != null) FontApplier.getInstance().applyFont(label2, FontConfig.getInstance().getPrimaryFont());
            if (label3 != null) FontApplier.getInstance().applyFont(label3, FontConfig.getInstance().getPrimaryFont());
            if (label4 != null) FontApplier.getInstance().applyFont(label4, FontConfig.getInstance().getPrimaryFont());
            if (gpsHintText != null) FontApplier.getInstance().applyFont(gpsHintText, FontConfig.getInstance().getPrimaryFont());
            if (helpText != null) FontApplier.getInstance().applyFont(helpText, FontConfig.getInstance().getPrimaryFont());
            if (wifiSettingsButton != null) FontApplier.getInstance().applyFont(wifiSettingsButton, FontConfig.getInstance().getSecondaryFont());
        }
    }

}
