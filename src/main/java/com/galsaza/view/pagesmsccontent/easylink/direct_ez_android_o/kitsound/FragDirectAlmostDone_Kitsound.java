/*
 * Runs the "almost done" step of a direct device-link flow. When its view is built, it takes the
 * last selected device and the chosen access point and password from the host activity, starts a
 * spinner, and asks WifiConnector to join the device to that network. A failed request switches
 * the host to the failed step. A successful request starts a background thread that polls the
 * phone's current Wi-Fi SSID and the DeviceManager until the device reappears, then switches the
 * host to the success step. All view changes are posted to a main-looper handler, and
 * onDestroyView stops the poller through its running flag.
 */
package com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.kitsound;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.SkinTextHelper;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.WifiConnector;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.model.ApScanItem;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DeviceManager;
import com.galsaza.utils.SsidUtils;
import com.galsaza.utils.WifiUtils;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.FragEasyLinkBackBase;

import config.FeatureFlags;
import config.ThemeColors;

/**
 * Expects its host to be a LinkDeviceAddActivity: several paths cast getHostActivity() to it
 * without an instanceof check.
 */
public class FragDirectAlmostDone_Kitsound extends FragEasyLinkBackBase {

    private Button cancelButton;
    private Button retryButton;
    private Button cancelSetupButton;
    private View rootView = null;
    private TextView hintText;
    private TextView connectingText;
    TextView labelText;
    ImageView loadAnim;
    ImageView iconView;

    private Activity activity;

    /**
     * Resolved once from the application instance, so it does not need the fragment to be
     * attached; it is used only for the retry hint string.
     */
    Resources resources = WAApplication.applicationInstance.getResources();
    /**
     * Bound to the main looper so that the polling thread can post view and step changes through
     * it; no messages are sent, only Runnables.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Copied from the application's lastDevice in startConnecting; its uuid is what the poller
     * looks up in DeviceManager.
     */
    DeviceItem deviceItem = null;
    /**
     * Non-null means a poller has been started; connectAp checks it so that a second success
     * callback does not start another thread.
     */
    WifiStatusThread wifiStatusThread = null;

    /**
     * Nothing happens when there is no last device: no spinner, no connect request and no poller,
     * so the screen stays in its initial state.
     */
    private void startConnecting() {
        deviceItem = WAApplication.applicationInstance.lastDevice;
        if (deviceItem == null) {
            return;
        }
        // Pivot values of 0.5 relative to self rotate the loading image about its own centre, one
        // full turn per cycle.
        RotateAnimation rotate = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setRepeatMode(-1); //重复方式
        rotate.setRepeatCount(Integer.MAX_VALUE); //重复次数
        rotate.setDuration(3000); //动画时间
        rotate.setInterpolator(new LinearInterpolator());
        loadAnim.startAnimation(rotate);

        // Reads the password from the host instance but the access point from a static field of
        // the same activity class.
        LinkDeviceAddActivity act = (LinkDeviceAddActivity) getHostActivity();
        String pwd = act.wifiPassword;
        ApScanItem ap = LinkDeviceAddActivity.apScanItem;

        connectAp(ap, pwd);


    }

    /**
     * The formatted SSID is used here only for the log line; the password is masked in that line.
     */
    private void connectAp(ApScanItem scanItem, String password) {
        String tartgetSSID = SsidUtils.formatSsid(scanItem.SSID);
        Logger.log("DIRECT-LINK", " FragDirectAlmostDone_Kitsound  connectAp--- deviceName " + deviceItem.Name + ", tartgetSSID = " + tartgetSSID + ", pwd = ******");
        WifiConnector.connectAp(deviceItem, scanItem, password, new EmptyCallback() {
            @Override
            public void onFailure(Exception error) {
                super.onFailure(error);
                Logger.log("DIRECT-LINK", " FragDirectAlmostDone_Kitsound  ApcliConfigAction.connectAp onFailure:" + error.getLocalizedMessage());
                // The callback may arrive off the UI thread, so the step switch is run on the
                // activity captured in onCreateView.
                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // With the feature flag off, a failed request leaves this screen as it is.
                        if (FeatureFlags.directLinkReady && getHostActivity() != null) {
                            LinkDeviceAddActivity.wifiConnected = false;
                            ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_CONNECT_FAILED);
                        }
                    }
                });
            }

            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);
                Logger.log("DIRECT-LINK", " FragDirectAlmostDone_Kitsound  ApcliConfigAction.connectAp onSuccess");
                // The poller does the real success check; a successful connect request only means
                // the command was accepted, not that the device is back on the network.
                if (wifiStatusThread == null) {
                    wifiStatusThread = new WifiStatusThread();
                    wifiStatusThread.start();
                }
            }
        });
    }


    /**
     * Marks Wi-Fi as connected on the host class and moves to the success step, posted so that it
     * runs on the main thread after the poller has cleared its flag.
     */
    private void onConnectSuccess(){
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (getHostActivity() != null && getHostActivity() instanceof LinkDeviceAddActivity) {
                    LinkDeviceAddActivity.wifiConnected = true;
                    ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_CONNECT_SUCCESS);
                }
            }
        });
    }

    /**
     * Polls about every 2.5 s until the device is found, the host is gone, or the 60 s window
     * after the first SSID match runs out. Only the Running flag ends the loop early; an interrupt
     * is just printed.
     */
    class WifiStatusThread extends Thread {
        private boolean Running = true;

        /**
         * True shows the "connecting" text with the Cancel button. False shows the hint with Retry
         * and Cancel setup. Every call posts to the main thread, once per poll.
         */
        private void setViewState(final boolean isCountiing) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (isCountiing) {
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

        public void setRunning(boolean b) {
            this.Running = b;
        }

        @Override
        public void run() {
            // Ends at once, with no step change, when no access point was chosen.
            ApScanItem apscanitem = LinkDeviceAddActivity.apScanItem;
            if (apscanitem == null) {
                return;
            }
            // Devices are cleared before polling starts.
            WAApplication.clearAllDevices();
            String tartgetSSID = SsidUtils.formatSsid(apscanitem.SSID);
            // Stays -1 until the phone is first seen on the target SSID, so the timeout clock
            // starts only from that match. For example, if the stamp is set at time T and checks
            // come every 2500 ms, T+60000 is not over the limit, so the failure fires at the check
            // near T+62500.
            long connectingStamp = -1;
            try {
                // Together with the sleep at the top of each loop pass, the first SSID check comes
                // about 5 s after the thread starts.
                Thread.sleep(2500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            while (Running) {
                try {
                    Thread.sleep(2500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                if (connectingStamp > 0 && System.currentTimeMillis() - connectingStamp > 60 * 1000) {
                    // If the host has already gone away, the thread ends quietly without reporting
                    // failure.
                    if(getHostActivity() == null){
                        return;
                    }
                    Logger.log("DIRECT-LINK", " FragDirectAlmostDone_Kitsound  WifiStatusThread---    timeout 60s");
                    Logger.log("DIRECT-LINK", " FragDirectAlmostDone_Kitsound  WifiStatusThread--- finished");
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (getHostActivity() instanceof LinkDeviceAddActivity) {
                                ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_CONNECT_FAILED);
                            }
                        }
                    });
                    return;
                }
                // Returned SSIDs can carry surrounding quotes, so they are trimmed before being
                // compared with the formatted target SSID.
                String currMatchingSSID = WifiUtils.getCurrentWifiInfo().getSSID();
                currMatchingSSID = WAApplication.trimQuotes(currMatchingSSID);
                if (tartgetSSID.equals(currMatchingSSID)) {
                    if (connectingStamp < 0) {
                        connectingStamp = System.currentTimeMillis();
                    }
                    // The SSID matched, so the "connecting" state is shown even though the device
                    // may not be online yet.
                    setViewState(true);


                    long costTime = System.currentTimeMillis() - connectingStamp;

                    Logger.log("DIRECT-LINK",
                            " FragDirectAlmostDone_Kitsound  WifiStatusThread--- connected to wifi: " + currMatchingSSID + "  pass " + costTime + "ms");

                    // Looks the device up by uuid. A null result keeps the loop polling, which
                    // works because the device list was cleared at the start.
                    DeviceItem device = DeviceManager.getInstance().getDeviceByUuid(deviceItem.uuid);
                    if (device != null) {
                        Logger.log("DIRECT-LINK",
                                " FragDirectAlmostDone_Kitsound  WifiStatusThread--- device online success: " + device.ssidName + "   ip:" + device.IP);
                        // The found entry replaces lastDevice so that later steps use the fresh
                        // address and name.
                        WAApplication.applicationInstance.lastDevice = device;

                        LinkDeviceAddActivity host = (LinkDeviceAddActivity) getHostActivity();
                        if (host == null) {
                            return;
                        }
                        host.setCurrentDevice(device);
                        // Clearing the flag ends the loop after this pass, and success is then
                        // posted to the host.
                        Running = false;
                        onConnectSuccess();
                    } else {
                        Logger.log("DIRECT-LINK", " FragDirectAlmostDone_Kitsound WifiStatusThread--- device not online, go on...");
                    }
                } else {
                    Logger.log("DIRECT-LINK", " FragDirectAlmostDone_Kitsound  WifiStatusThread--- not connected to " + tartgetSSID);
                    // Off the target network, so the hint is shown with Retry and Cancel setup.
                    setViewState(false);
                }
            }
            Logger.log("DIRECT-LINK", " FragDirectAlmostDone_Kitsound  WifiStatusThread--- finished");
            return;
        }
    }

    /**
     * Fills three placeholders: the device label, the Wi-Fi settings label and the network name,
     * which is empty when no access point is chosen. It then appends the retry text after two HTML
     * line breaks.
     */
    private void setHintText() {
        if (hintText == null) {
            return;
        }
        String format = SkinUtils.localize("kitsound_can_not_find_your_speaker_please_go_to_your_wifi_setting");

        String devicename = LinkDeviceAddActivity.lastLinkText;
        String networkdname = LinkDeviceAddActivity.apScanItem == null ? "" : SsidUtils.formatSsid(LinkDeviceAddActivity.apScanItem.SSID);
        String wifisetting = SkinUtils.localize("kitousnd_wifi_settings");
        String string = String.format(format, devicename, wifisetting, networkdname);

        String format2 = string + "<br>" + "<br>" + resources.getString(R.string.kitsound_or_retry_if_your_have_given_an_incorrect_password);
        CharSequence charSequence = Html.fromHtml(format2);


        // The span goes on the first occurrence of the settings label in the rendered plain text.
        // If the label is missing (-1) or starts at index 0, the start > 0 test skips the span and
        // the text shows with no link.
        int start = charSequence.toString().indexOf(wifisetting);
        SpannableString ssb = new SpannableString(charSequence.toString());
        if (start > 0) {
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Tapping the linked label opens the system Wi-Fi settings screen so that the
                    // user can join the network by hand.
                    Intent i = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
                    startActivity(i);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ThemeColors.primaryColor);
                    ds.setUnderlineText(true);
                }
            }, start, start + wifisetting.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        hintText.setText(ssb);

        hintText.setHighlightColor(0); //取消选中时的背景色
        // Without LinkMovementMethod, the ClickableSpan would be drawn but taps would not reach
        // it.
        hintText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Uses rootView and both buttons without null checks, so it must run after findViews.
     */
    private void applySkin() {

        if (hintText != null) {
            hintText.setTextColor(ThemeColors.cardColor);
        }
        if (connectingText != null) {
            connectingText.setTextColor(ThemeColors.cardColor);
        }

        // The bottom bar and title helpers come from the base class and receive the root view to
        // search in.
        setStepBottomBackground(rootView, new ColorDrawable(ThemeColors.toolbarColor));
        setTitleColor(rootView, ThemeColors.iconColor);
        if (FeatureFlags.darkBackground) {
            rootView.setBackgroundColor(ThemeColors.navColor);
        } else {
            rootView.setBackgroundResource(R.drawable.launchflow_launchimage_001_an);
        }

        // The button background is tinted with a state list of the selected and pressed colours,
        // and that one drawable is set on both Cancel and Retry.
        Drawable drawable = SkinUtils.tintDrawable(SkinUtils.mutateDrawable(WAApplication.applicationInstance.getResources().getDrawable(R.drawable.btn_background)),
                SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor));

        cancelButton.setBackground(drawable);
        retryButton.setBackground(drawable);
    }

    public void bindListeners() {
        cancelSetupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel setup goes through the base class's back handling rather than a direct
                // step switch.
                handleBackPressed();
            }
        });
        // Cancel and Retry both return to the device selection step.
        cancelButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_SELECT_DEVICE);
            }
        });
        retryButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_SELECT_DEVICE);
            }
        });
    }

    public void refreshSkin() {
        applySkin();
    }

    /**
     * Besides binding views and texts, this starts the whole connect flow. setHintText needs
     * hintText and startConnecting needs loadAnim, so both come last.
     */
    public void findViews() {
        cancelButton = (Button) rootView.findViewById(R.id.btn_cancel);
        retryButton = (Button) rootView.findViewById(R.id.btn_retry);
        cancelSetupButton = rootView.findViewById(R.id.cancel_setup);
        hintText = rootView.findViewById(R.id.txt_hint);
        connectingText = rootView.findViewById(R.id.txt_connecting);
        loadAnim = rootView.findViewById(R.id.anim_load);
        iconView = rootView.findViewById(R.id.iv_icon);
        labelText = rootView.findViewById(R.id.tv_label0);
        if (labelText != null) {
            labelText.setText(SkinUtils.localize("adddevice_Keep_your_router__phone__and_device_close_to_each_other_"));
        }
        // The base class's next and previous controls are hidden, so this step can only be left
        // through its own buttons or the back handling.
        setNextVisibleOrInvisible(rootView, false);
        setPrevVisibleOrInvisible(rootView, false);
        setTitleText(rootView, SkinUtils.localize("adddevice_CONNECTING"));

        cancelButton.setText(SkinUtils.localize(SkinUtils.localize("adddevice_Cancel")));
        retryButton.setText(SkinUtils.localize("adddevice_Retry"));
        cancelSetupButton.setText(SkinUtils.localize("adddevice_Cancel_setup"));

        // The final argument 0 is passed through to SkinTextHelper unchanged.
        SkinTextHelper.setTextWithSlot(connectingText, SkinUtils.localize("adddevice_Connecting___"), 0);
        setHintText();
        startConnecting();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept and reused when the view is recreated. findViews then runs
        // again, which starts a new connect request each time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_direct_almost_done_kitsound,
                    null);
        }
        // This must be set before findViews, because the connect failure callback started there
        // uses it to reach the UI thread.
        activity = getHostActivity();
        findViews();
        bindListeners();
        refreshSkin();
        return rootView;
    }

    /**
     * Stops the poller through its flag and drops the reference. A later success callback will
     * then start a fresh thread, while the old one ends after its current sleep.
     */
    public void onDestroyView() {
        super.onDestroyView();
        Logger.log("DIRECT-LINK", " FragDirectAlmostDone_Kitsound onDestroyView");
        if (wifiStatusThread != null) {
            wifiStatusThread.setRunning(false);
            wifiStatusThread = null;
        }
    }

    public void onResume() {
        super.onResume();
    }

}
