/*
 * Drives one step of adding a device over a direct Wi-Fi link: it shows either a prompt to turn on
 * location or instructions to join the device's Wi-Fi in system settings and then come back.
 * onCreateView inflates the layout once and runs findViews, bindClickListeners and applyStyle in
 * that order, because each needs the views the one before found. Every onResume re-checks location
 * and the current network. When the current BSSID is known, it records that network as the
 * selected device in WAApplication and in LinkDeviceAddActivity's static fields, then starts
 * DevicePollThread. That thread opens step 3 once DeviceManager lists a device with the matching
 * SSID, or shows a failure toast after about 30 seconds.
 */
package com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.fabriq;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.log.LogManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DeviceManager;
import com.galsaza.utils.NetUtils;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.FragDirectLinkBase;

import config.FeatureFlags;
import config.ThemeColors;

public class FragFabriqDirectStep2 extends FragDirectLinkBase {
    private View rootView = null;
    private ImageView stepImage = null;
    private Button wifiSettingsButton = null;
    private Button prevButton = null;
    private TextView titleText = null;
    private TextView cancelText;
    private TextView helpText; // "Can't find device" help text
    private Resources resources;
    private Button gpsButton = null;
    private View selectLayout;
    private View gpsLayout;
    TextView label1Text;
    TextView label2Text;
    ImageView ssidHintImage;
    /**
     * Used only to skip the "please connect" toast on the first resume; it is cleared then, so
     * each later resume without the device network shows the toast.
     */
    private boolean firstResume = true;
    /**
     * The most recent poller; onPause stops it by setting its stopped flag rather than
     * interrupting it.
     */
    private DevicePollThread pollThread;

    /**
     * Shows the location prompt or the selection layout, never both, and sets the matching title.
     * It returns the location state so onResume can tell "location off" apart from "wrong
     * network".
     */
    private boolean updateGpsState() {

        boolean gpsIsOn = isLocationEnabled(getHostActivity());

        if (gpsIsOn) {
            gpsLayout.setVisibility(View.INVISIBLE);
            selectLayout.setVisibility(View.VISIBLE);

            String setup = SkinUtils.localize("adddevice_setup");
            setup = setup.toUpperCase();
            setTitleText(rootView, setup);
        } else {
            gpsLayout.setVisibility(View.VISIBLE);
            selectLayout.setVisibility(View.INVISIBLE);

            String turnOnGPS = SkinUtils.localize("adddevice_Turn_on_GPS");
            setTitleText(rootView, turnOnGPS);
        }
        return gpsIsOn;
    }

    /**
     * Uses the skin drawable for this step when one exists and a transparent background otherwise;
     * the bottom strip always takes the toolbar color.
     */
    private void applyStepBackground() {
        String key = "deviceaddflow_setup_fabriq_2of4";
        Drawable stepBackground = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, key);
        if (stepBackground != null) {
            stepImage.setImageDrawable(stepBackground);
        }
        else {
            stepImage.setBackgroundColor(resources.getColor(R.color.transparent));
        }
        setStepBottomBackground(rootView, new ColorDrawable(ThemeColors.toolbarColor));
    }

    /**
     * Only gpsButton and helpText are null-checked here; the previous, Wi-Fi settings and cancel
     * views are dereferenced directly, so the layout must provide them.
     */
    public void bindClickListeners() {
        if (gpsButton != null) {
            gpsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the system location settings; returning from them triggers onResume,
                    // which re-reads the location state.
                    Intent myIntent = new Intent(Settings. ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(myIntent);
                }
            });
        }

        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        wifiSettingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user joins the device's network in system Wi-Fi settings; onResume then
                // detects it on return.
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel is routed through the same handling as the back key.
                handleBackPressed();
            }
        });
        if (helpText != null) {
            helpText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the setup help screen in the activity's vlink_add_frame container.
                    FragFabriqDirectSetup directSetupFrag = new FragFabriqDirectSetup();
                    FragmentUtils.addFragment(getHostActivity(), R.id.vlink_add_frame, directSetupFrag, true);
                }
            });
        }
    }

    public void applyStyle() {
        applyStepBackground();
    }

    /**
     * Reads views from rootView, so it must run after inflation; it also fills in all localized
     * texts.
     */
    public void findViews() {
        gpsButton = (Button) rootView.findViewById(R.id.btn_gps);
        selectLayout = rootView.findViewById(R.id.ll_select);
        gpsLayout = rootView.findViewById(R.id.rl_gps);
        prevButton = (Button) rootView.findViewById(R.id.veasy_link_prev);
        titleText = (TextView) rootView.findViewById(R.id.vtxt_title);
        stepImage = (ImageView) rootView.findViewById(R.id.vimg1);
        label1Text = rootView.findViewById(R.id.txt_lable1);
        label2Text = rootView.findViewById(R.id.txt_lable2);

        ssidHintImage = rootView.findViewById(R.id.vimg_ssid_hint);
        wifiSettingsButton = (Button) rootView.findViewById(R.id.btn_dev_wifi_setting);
        cancelText = (TextView) rootView.findViewById(R.id.vtxt_cancel);
        helpText = (TextView) rootView.findViewById(R.id.txt_help);

        String key = "adddevice_Could_not_find_Zentalia_XXXX_";
        String localized = SkinUtils.localize(key);

        // The case-insensitive regex replaces every "Linkplay", in any letter case, with
        // deviceNameHeader; for example "Could not find LINKPLAY_XXXX" with header "Fabriq"
        // becomes "Could not find Fabriq_XXXX".
        localized = localized.replaceAll("(?i)Linkplay", deviceNameHeader);
        helpText.setText(localized);

        if (gpsButton != null) {
            gpsButton.setText(SkinUtils.localize("adddevice_Settings"));
        }

        wifiSettingsButton.setText(SkinUtils.localize("Settings"));
        cancelText.setText(SkinUtils.localize("Cancel Setup"));
        titleText.setText(SkinUtils.localize("SETUP"));
        // instructionText is a format string whose placeholder receives deviceNameHeader.
        String instr1 = String.format(instructionText, deviceNameHeader);
        label1Text.setText(instr1);
        label2Text.setText(SkinUtils.localize("adddevice_Then__come_back_to_this_App_"));
        String egs = directConnectHintKey;
        ssidHintImage.setImageDrawable(SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, egs));

        // Overrides the title set a few lines above; updateGpsState rewrites it again on every
        // resume.
        String setup = SkinUtils.localize("adddevice_setup");
        setup = setup.toUpperCase();
        setTitleText(rootView, setup);

        // Next is always hidden. Previous is shown when directEzEnabled is set, or when it is not
        // set and the flow did not come from the link loader; it is hidden only when the flag is
        // off and fromLinkLoader is true.
        setNextVisibleOrInvisible(rootView, false);
        setPrevVisibleOrInvisible(rootView, false);
        if (FeatureFlags.directEzEnabled) {
            setPrevVisibleOrInvisible(rootView, true);
        } else {
            boolean fromLinkLoader = LinkDeviceAddActivity.fromLinkLoader;
            if (fromLinkLoader) {
                setPrevVisibleOrInvisible(rootView, false);
            } else {
                setPrevVisibleOrInvisible(rootView, true);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fetched on every call, but the views are built only on the first, because rootView is
        // kept across view recreation. That keeps the same listeners and texts when the user comes
        // back to this step.
        resources = WAApplication.applicationInstance.getResources();
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_fabriq_direct_link_step2, null);
            findViews();
            bindClickListeners();
            applyStyle();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each return from the Wi-Fi or location settings, so all detection happens here
        // rather than in the click handlers.
        boolean gpsIsOn = updateGpsState();
        LogManager.logger.e("DIRECT-LINK", " FragFabriqDirectStep2  direct link started, currNetwork: " + WAApplication.trimQuotes(WifiUtils.getCurrentWifiInfo().getSSID()));
        if (WifiUtils.isCurrentBssidKnown()) {
            LogManager.logger.e("DIRECT-LINK", " FragFabriqDirectStep2  is examplecorp wifi");
            // A fresh DeviceItem that stands for the device's network: IP is the phone's own
            // address on it, and the SSID with quotes trimmed serves as both ssidName and Name.
            WAApplication.applicationInstance.selectedRemoteDevice = new DeviceItem();
            String currentIP = NetUtils.getIpAddress(getHostActivity());

            WAApplication.applicationInstance.selectedRemoteDevice.IP = currentIP;
            String ssidName = WAApplication.trimQuotes(WifiUtils.getCurrentWifiInfo().getSSID());
            WAApplication.applicationInstance.selectedRemoteDevice.ssidName = ssidName;
            WAApplication.applicationInstance.selectedRemoteDevice.Name = ssidName;

            // lastLinkText is what DevicePollThread later matches device SSIDs against; it must be
            // set before onPostInit starts the thread.
            LinkDeviceAddActivity.lastLinkText = ssidName;
            LinkDeviceAddActivity.lastDeviceName = ssidName;

            onPostInit();

        } else {
            // Not on a known network: the toast only makes sense once location is on, so with
            // location off the GPS prompt from updateGpsState is left to guide the user.
            if (gpsIsOn) {
                LogManager.logger.e("DIRECT-LINK", " FragFabriqDirectStep2  is not examplecorp wifi");
                // on the first visit to this fragment, don't show the "connect to speaker" prompt.
                if (firstResume) {
                    firstResume = false;
                } else {
                    // The localized prefix is joined directly to deviceTitle with no separator.
                    String tip = SkinUtils.localize("adddevice_Please_connect_your_new_") + deviceTitle;
                    WAApplication.applicationInstance.showToast(getHostActivity(), true, tip);
                }
            } else {
                LogManager.logger.e("DIRECT-LINK", " FragFabriqDirectStep2  GPS location is off");
            }
        }
    }

    @Override
    public void onPostInit() {
        super.onPostInit();

        // A new thread starts on every call, and onResume calls this on each resume while on the
        // device network; onPause stops it, so one poller runs at a time.
        pollThread = new DevicePollThread();
        pollThread.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The thread sees the flag only after its current sleep ends, so it can keep running for
        // up to one interval after the pause.
        if (pollThread != null) {
            pollThread.stopped = true;
            hideLoading();
        }
    }

    @Override
    public void onReady() {
        super.onReady();
    }

    /**
     * Timing: it sleeps first and then subtracts 2000 from the 30000 budget. Scans therefore run
     * at about 2 s through 28 s (14 scans), and on the 15th wake the budget reaches 0, which takes
     * the failure branch.
     */
    class DevicePollThread extends Thread {
        volatile boolean stopped = false;
        int timeoutMs = 30*1000;
        int intervalMs = 2*1000;

        @Override
        public void run() {
            super.run();

            // Loading is shown from this worker thread and hidden either on a match, on timeout or
            // in onPause.
            FragFabriqDirectStep2.this.showLoading();

            while (!stopped) {
                try {
                    Thread.sleep(intervalMs);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (stopped)
                    break;
                timeoutMs -= intervalMs;
                if (timeoutMs > 0) {

                    // Each scan takes a fresh device list, trims quotes from every device's SSID
                    // and compares it exactly to lastLinkText. The first match wins and replaces
                    // the placeholder selectedRemoteDevice.
                    for(DeviceItem dev : DeviceManager.getInstance().getDeviceItems()) {
                        String name = WAApplication.trimQuotes(dev.ssidName);
                        if (name.equals(LinkDeviceAddActivity.lastLinkText)) {
                            WAApplication.applicationInstance.selectedRemoteDevice = dev;
                            // If the fragment has no host any more, the thread ends here without
                            // hiding the loading indicator or opening step 3.
                            if (getHostActivity() == null)
                                return;

                            // This is a plain worker thread with no Looper, so one is prepared
                            // before handing off to step 3. The looper is asked to quit, so
                            // Looper.loop() returns and the stopped flag and break below run.
                            Looper.prepare();

                            FragFabriqDirectStep2.this.hideLoading();
                            FragFabriqDirectStep3 frag = new FragFabriqDirectStep3();
                            ((LinkDeviceAddActivity)getHostActivity()).showFragment(frag, true);
                            Looper.myLooper().quitSafely();
                            Looper.loop();
                            stopped = true;
                            break;
                        }
                    }
                } else {
                    // Timeout: setting stopped ends the loop after this pass, so the failure toast
                    // is shown once.
                    stopped = true;
                    FragFabriqDirectStep2.this.hideLoading();
                    String fail = SkinUtils.localize("adddevice_Fail");
                    WAApplication.applicationInstance.showToast(getHostActivity(), true, fail);
                    LogManager.logger.e("DIRECT-LINK", " FragFabriqDirectStep2  speaker is not online");
                }
            }
        }
    } // end of DevicePollThread

    @Override
    protected boolean handlesBackKey() {
        return false;
    }
}
