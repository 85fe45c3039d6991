/*
 * Drives a "connecting" step of direct device setup: a loading image spins while a background
 * thread polls every 2.5 s for two things, that the phone's Wi-Fi SSID equals the scanned access
 * point in LinkDeviceAddActivity.apScanItem and that DeviceManager knows the current device's
 * uuid. onCreateView calls initViews, then showHint and startAnimation, which starts the poller;
 * onDestroyView stops it. The poller changes views only through Runnables posted to a main-looper
 * handler, and it moves the host activity to the success or failed step. The two Wi-Fi states swap
 * which text and buttons are visible.
 */
package com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.kitsound;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.SkinTextHelper;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.log.LogManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.ApScanItem;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DeviceManager;
import com.galsaza.utils.SsidUtils;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.FragEasyLinkBackBase;

import config.FeatureFlags;
import config.ThemeColors;

public class FragDirectResearch_Kitsound extends FragEasyLinkBackBase {
    /**
     * Inflated once and reused, so later onCreateView calls rebind the same views instead of
     * inflating again.
     */
    private View rootView = null;
    private Button cancelButton;
    private Button retryButton;
    private Button cancelSetupButton;
    private TextView hintText;
    private TextView connectingText;

    TextView label;
    ImageView animLoad;
    ImageView iconView;
    private Activity activity;
    /**
     * Taken from the application instance when the field is set, so it does not depend on the
     * fragment being attached.
     */
    Resources resources = WAApplication.applicationInstance.getResources();

    /**
     * Bound to the main looper so Runnables posted from the poller thread can touch views;
     * handleMessage adds nothing, and only post() is used.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }

    };

    /**
     * Captured in startAnimation; the poller reads its uuid on every matching poll.
     */
    DeviceItem device = null;

    /**
     * Without a current device this returns before either the animation or the poller starts, so
     * the step then waits forever with nothing spinning.
     */
    private void startAnimation() {
        device = WAApplication.applicationInstance.currentDevice;
        if (device == null) {
            return;
        }

        // Pivots at the view centre (0.5, 0.5) and turns 0 to 360 degrees every 3000 ms; the
        // linear interpolator keeps the speed even, so repeats join without a visible pause.
        RotateAnimation ra = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        ra.setRepeatMode(RotateAnimation.INFINITE);
        ra.setRepeatCount(Integer.MAX_VALUE);
        ra.setDuration(3000);
        ra.setInterpolator(new LinearInterpolator());
        animLoad.startAnimation(ra);

        // 检测wifi连接状态
        startStatusThread();
    }

    /**
     * Posted to the main thread because the poller calls it; the static wifiConnected flag is set
     * before the step switch, and nothing happens if the host is not a LinkDeviceAddActivity.
     */
    private void notifyConnectSuccess() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (getHostActivity() != null && getHostActivity() instanceof LinkDeviceAddActivity) {
                    LinkDeviceAddActivity.wifiConnected = true;
                    LinkDeviceAddActivity Act = (LinkDeviceAddActivity) getHostActivity();
                    Act.switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_CONNECT_SUCCESS);
                }
            }
        });
    }

    /**
     * Null means no poller is owned by this fragment; onDestroyView clears it so the next view
     * creation can start a new one.
     */
    WifiStatusThread statusThread = null;

    /**
     * Guards against a second poller when onCreateView runs again on the retained rootView; once
     * stopped in onDestroyView, a new thread is started here.
     */
    private void startStatusThread() {
        if (statusThread == null) {
            statusThread = new WifiStatusThread();
            statusThread.start();
        }
    }

    /**
     * The loop checks running only after each 2.5 s sleep, so a stop request takes effect within
     * about one sleep and one more poll.
     */
    class WifiStatusThread extends Thread {
        private boolean running = true;

        /**
         * Connected: show the connecting text and the cancel button. Not connected: show the hint
         * with the settings link, plus retry and cancel-setup.
         */
        private void updateVisibility(final boolean wifiConnected) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (wifiConnected) {
                        connectingText.setVisibility(View.VISIBLE);
                        hintText.setVisibility(View.INVISIBLE);

                        cancelButton.setVisibility(View.VISIBLE);
                        retryButton.setVisibility(View.INVISIBLE);
                        cancelSetupButton.setVisibility(View.INVISIBLE);
                    } else {
                        connectingText.setVisibility(View.INVISIBLE);
                        hintText.setVisibility(View.VISIBLE);

                        cancelButton.setVisibility(View.INVISIBLE);
                        retryButton.setVisibility(View.VISIBLE);
                        cancelSetupButton.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

        public void setRunning(boolean running) {
            this.running = running;
        }

        @Override
        public void run() {
            // -1 means the SSID has not matched yet, so the 60 s timeout counts from the first
            // match, not from thread start, and losing the network later does not reset it.
            long startTime = -1;
            ApScanItem apScanItem = LinkDeviceAddActivity.apScanItem;
            // With no scanned access point the thread ends at once, yet statusThread stays
            // non-null, so no new poller starts until onDestroyView clears it.
            if (apScanItem == null) {
                return;
            }
            String apssid = SsidUtils.formatSsid(apScanItem.SSID);
            while(running) {
                try {
                    // An interrupt is only printed; the loop carries on, so interrupting does not
                    // stop the thread.
                    Thread.sleep(2500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Checked before the SSID each round. Example: first match at T; the poll at T+60
                // s is not past the limit, so the failure step comes on the poll at T+62.5 s.
                if (startTime > 0 && System.currentTimeMillis() - startTime > 60 * 1000) {
                    // A host that is already gone ends the thread with no failure step or log.
                    if (getHostActivity() == null) {
                        return;
                    }
                    LogManager.error("DIRECT-LINK", " FragDirectAlmostDone_Kitsound  WifiStatusThread--- " + "   timeout 60s");
                    LogManager.error("DIRECT-LINK", " FragDirectAlmostDone_Kitsound  WifiStatusThread--- " + "finished");
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (getHostActivity() != null) {
                                ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_CONNECT_FAILED);
                            }
                        }
                    });
                    return;
                }

                // Quotes are trimmed because Android's WifiInfo reports a UTF-8 SSID wrapped in
                // double quotes, while apssid goes through SsidUtils.formatSsid.
                String currentSsid = WAApplication.trimQuotes(WifiUtils.getWifiInfo().getSSID());
                if (apssid.equals(currentSsid)) {
                    if (startTime < 0) {
                        startTime = System.currentTimeMillis();
                    }

                    // Posted on every matching poll, not just on change, so the UI settles within
                    // one poll of any switch.
                    updateVisibility(true);

                    LogManager.error("DIRECT-LINK", " FragDirectAlmostDone_Kitsound  WifiStatusThread--- " + "connected to wifi: " + currentSsid + "  pass " + (System.currentTimeMillis() - startTime) + "ms");

                    // A null result means the device is not yet known on this network; polling
                    // goes on until it appears or the timeout fires.
                    DeviceItem deviceItem = DeviceManager.getInstance().getDeviceByUuid(device.uuid);
                    if (deviceItem != null) {
                        LogManager.error("DIRECT-LINK", " FragDirectAlmostDone_Kitsound  WifiStatusThread--- " + "device online success: " + deviceItem.ssidName + "   ip:" + deviceItem.IP);
                        // The found item replaces the application-wide current device and the
                        // host's device before the success step, so the next step sees the fresh
                        // IP.
                        WAApplication.applicationInstance.currentDevice = deviceItem;
                        Activity host = getHostActivity();
                        if (host != null) {
                            ((LinkDeviceAddActivity) host).setCurrentDevice(deviceItem);
                        }
                        // Ends the loop after this round, so the final "finished" log runs and no
                        // further polls post UI updates.
                        running = false;
                        notifyConnectSuccess();
                    } else {
                        LogManager.error("DIRECT-LINK",  " FragDirectAlmostDone_Kitsound WifiStatusThread--- " + "device not online, go on...");
                    }
                } else {
                    LogManager.error("DIRECT-LINK", " FragDirectAlmostDone_Kitsound  WifiStatusThread--- " + "not connected to " + apssid);
                    // Does not reset startTime, so after a first match the timeout keeps running
                    // even while disconnected.
                    updateVisibility(false);
                }
            }
            LogManager.error("DIRECT-LINK", " FragDirectAlmostDone_Kitsound  WifiStatusThread--- " + "finished");
        }
    }

    /**
     * The localized template takes three values in order: the last link text, the Wi-Fi settings
     * label and the formatted SSID; a retry sentence follows two HTML line breaks.
     */
    private void showHint() {
        if (hintText == null) {
            return;
        }
        String s = SkinUtils.localize("kitsound_can_not_find_your_speaker_please_go_to_your_wifi_setting");
        String enterYourPassword = LinkDeviceAddActivity.lastLinkText;
        String wifiSettings= SkinUtils.localize("kitousnd_wifi_settings");
        String ssid = "";
        if(LinkDeviceAddActivity.apScanItem != null){
            ssid = SsidUtils.formatSsid(LinkDeviceAddActivity.apScanItem.SSID);
        }
        s = String.format(s, enterYourPassword, wifiSettings, ssid);
        s += "<br><br>"+resources.getString(R.string.kitsound_or_retry_if_your_have_given_an_incorrect_password);

        Spanned spanned = Html.fromHtml(s);
        // Searches the plain text after HTML parsing, so tags in the template do not shift the
        // index; only the first occurrence is found.
        int index = spanned.toString().indexOf(wifiSettings);
        // Made from plain text, so any styling from the HTML parse is dropped and the only span is
        // the link added below.
        SpannableString sp = new SpannableString(spanned.toString());

        // indexOf gives -1 when the label is missing; a match at position 0 is also left unlinked
        // by this check.
        if (index > 0) {
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ThemeColors.primaryColor);
                    ds.setUnderlineText(true);
                }
            };

            sp.setSpan(clickableSpan, index, index + wifiSettings.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        hintText.setText(sp);
        // A transparent highlight stops the link area from flashing a background colour when
        // tapped.
        hintText.setHighlightColor(Color.TRANSPARENT);
        // ClickableSpan only gets taps when the TextView uses LinkMovementMethod.
        hintText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void applyTheme() {
        if (hintText != null) {
            hintText.setTextColor(ThemeColors.cardColor);
        }
        if (connectingText != null) {
            connectingText.setTextColor(ThemeColors.cardColor);
        }

        // Background choice follows FeatureFlags.useBackgroundColor: a flat nav colour or the
        // launch image.
        setStepBottomBackground(rootView, new ColorDrawable(ThemeColors.toolbarColor));
        setTitleColor(rootView, ThemeColors.iconColor);
        if (FeatureFlags.useBackgroundColor) {
            rootView.setBackgroundColor(ThemeColors.navColor);
        } else {
            rootView.setBackgroundResource(R.drawable.launchflow_launchimage_001_an);
        }

        // One tinted drawable (selected and pressed colours) is built and set on both cancel and
        // retry, so both share one object.
        Drawable button = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.btn_background);
        button = SkinUtils.mutateDrawable(button);
        ColorStateList colorStateList = SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor);
        button = SkinUtils.tintDrawable(button, colorStateList);
        cancelButton.setBackground(button);
        retryButton.setBackground(button);
    }

    public void bindListeners() {
        cancelSetupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel-setup goes through the base back handling; cancel and retry both return
                // to device selection.
                handleBackPressed();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinkDeviceAddActivity linkDeviceAddActivity = (LinkDeviceAddActivity) getHostActivity();
                linkDeviceAddActivity.switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_SELECT_DEVICE);
            }
        });
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinkDeviceAddActivity linkDeviceAddActivity = (LinkDeviceAddActivity) getHostActivity();
                linkDeviceAddActivity.switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_SELECT_DEVICE);
            }
        });
    }

    public void refreshTheme() {
        applyTheme();
    }

    /**
     * Must run after rootView is inflated; it ends by starting the animation and, through it, the
     * poller, so all views are found before any poll posts an update.
     */
    public void initViews() {
        cancelButton = rootView.findViewById(R.id.btn_cancel);
        retryButton = rootView.findViewById(R.id.btn_retry);
        cancelSetupButton = rootView.findViewById(R.id.cancel_setup);
        hintText = rootView.findViewById(R.id.txt_hint);
        connectingText = rootView.findViewById(R.id.txt_connecting);
        animLoad = (ImageView) rootView.findViewById(R.id.anim_load);
        iconView = (ImageView) rootView.findViewById(R.id.iv_icon);
        label = (TextView) rootView.findViewById(R.id.tv_label0);
        if (label != null) {
            label
                    .setText(SkinUtils.localize("adddevice_Keep_your_router__phone__and_device_close_to_each_other_"));
        }

        // Hides the previous and next navigation so the user leaves only through this step's
        // buttons.
        setNextVisibleOrInvisible(rootView, false);
        setPrevVisibleOrInvisible(rootView, false);

        setTitleText(rootView, SkinUtils.localize("adddevice_CONNECTING"));
        cancelButton.setText(SkinUtils.localize(SkinUtils.localize("adddevice_Cancel")));
        retryButton.setText(SkinUtils.localize("adddevice_Retry"));
        cancelSetupButton.setText(SkinUtils.localize("adddevice_Cancel_setup"));
        SkinTextHelper.setTextWithSlot(connectingText, SkinUtils.localize("adddevice_Connecting___"), 0);

        showHint();
        startAnimation();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params come from the layout root alone; every
        // call still re-runs initViews, relying on startStatusThread to avoid a second poller.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_direct_almost_done_kitsound, null);
        }
        activity = getHostActivity();
        initViews();
        bindListeners();
        refreshTheme();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        LogManager.error("DIRECT-LINK", " FragDirectAlmostDone_Kitsound onDestroyView");
        // Stops the poller and drops the reference; the thread may still finish its current sleep
        // and poll before exiting.
        if (statusThread != null) {
            statusThread.setRunning(false);
            statusThread = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
