/*
 * Shows the waiting screen of the setup flow and watches for the new device to show up in
 * DeviceManager, by uuid first and then by ip. When the device is found it becomes the host
 * activity's current device, polling stops, and three seconds later the handler opens the success
 * page. If 130 seconds pass first, the handler opens the failure page with a localized timeout
 * message and a WiFi timeout result. setDeviceInfo has to supply ip and uuid before the fragment
 * resumes, because onResume starts polling with the stored values, and onPause stops polling and
 * drops any queued page switch.
 */
package com.galsaza.view.pagesmsccontent.easylink.ble_link_3;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.galsaza.ble.manager.BLEConnectApResult;
import com.zalsabex.SkinUtils;
import com.zalsabex.font.FontApplier;
import com.zalsabex.font.FontConfig;
import com.zalsabex.font.LPFontUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.log.LogManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DeviceManager;
import com.galsaza.view.custom_view.RaceLamp;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.Timer;
import java.util.TimerTask;

public class FragBLELink3Researching extends FragBLELink3Base {

    Button cancelButton;
    RaceLamp raceWave;
    TextView label1;
    TextView label2;

    private String ip;
    private String uuid;
    private Timer timer;

    /**
     * Written on the timer thread by onPollTimeout just before message 3 is sent, and read by the
     * handler when it builds the failure page.
     */
    String errorText = "";

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the fragment; the timer thread hands page switches to it as message 2 (success) and message
     * 3 (failure).
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    // The success switch is dropped if the fragment is no longer attached when the
                    // delayed message arrives.
                    if (getHostActivity() == null || !isAdded()) {
                        return;
                    }
                    FragBLELink3ConnectSuccess fragment = new FragBLELink3ConnectSuccess();
                    ((LinkDeviceAddActivity) getHostActivity()).showFragment(fragment, true);
                    break;
                case 3:
                    FragBLELink3ConnectFailed fragment2 = new FragBLELink3ConnectFailed();
                    // The failure page gets the timeout text saved earlier and a fixed WiFi
                    // timeout result.
                    fragment2.setCustomMessage(errorText);
                    fragment2.setConnectResult(BLEConnectApResult.LP_CONNECT_AP_WIFI_TIMEOUT);
                    ((LinkDeviceAddActivity) getHostActivity()).showFragment(fragment2, true);
                    break;
            }
        }
    };

    private void cancelTimer() {
        // Setting the timer to null after cancelling lets this be called repeatedly, from the
        // timer thread as well as from pause and cancel.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    // Polls every second for the device to appear, giving up after 130 seconds.
    private void startPolling(String ip, String uuid) {
        // Cancelling an earlier timer first keeps two resumes from leaving two pollers running.
        if (timer != null) {
            timer.cancel();
        }
        // The start time is captured for each call, so every resume gets a fresh 130-second
        // window: a pause at 100 s followed by a resume restarts the count from zero.
        final long startTime = System.currentTimeMillis();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs happen at 0.5 s, 1.5 s, 2.5 s and so on; the run at 130.5 s is the first
                // with an elapsed time above 130000 ms, so it ends polling with a timeout.
                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 130000) {
                    onPollTimeout();
                    return;
                }
                DeviceItem deviceItem = DeviceManager.getInstance().getDeviceByUuid(uuid);
                if (deviceItem == null) {
                    // The ip lookup is only a fallback for when no device matches the uuid.
                    deviceItem = DeviceManager.getInstance().getDeviceByIp(ip);
                }
                if (deviceItem != null) {
                    LinkDeviceAddActivity activity = (LinkDeviceAddActivity) getHostActivity();
                    if (activity == null) return;
                    activity.setCurrentDevice(deviceItem);
                    // The timer is cancelled inside, so no later run reports the device a second
                    // time.
                    scheduleConnectSuccess();
                }
            }
        }, 500, 1000);
    }

    private void onPollTimeout() {
        if (getHostActivity() == null) return;
        cancelTimer();
        // The text is stored before the message is queued, so the handler always reads the timeout
        // text.
        errorText = SkinUtils.localize("BLE_WIFI_connection_timeout");
        handler.sendEmptyMessage(3);
    }

    private void scheduleConnectSuccess() {
        cancelTimer();
        // The three-second delay is queued on the handler, so onPause's
        // removeCallbacksAndMessages(null) also discards it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(2);
            }
        }, 3000);
    }

    private void applyButtonTheme() {
        raceWave.setColor(ThemeColors.highlightColor);

        // The drawable is taken from the application's resources rather than the fragment's, then
        // mutated and tinted with the selected and pressed colors.
        Drawable drawable = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.btn_background);
        Drawable tintedDrawable = SkinUtils.tintDrawable(SkinUtils.mutateDrawable(drawable),
                SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor));

        if (drawable != null) {
            if (FeatureFlags.applySkinButtonBackground) {
                cancelButton.setBackground(tintedDrawable);
            }
            cancelButton.setTextColor(ThemeColors.listTextColor);
        }
    }

    @Override
    public void onPermissionsGranted() {
        super.onPermissionsGranted();

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelTimer();
                // Dropping queued handler work keeps a success or failure page from opening after
                // the user has left this step.
                handler.removeCallbacksAndMessages(null);
                if (DeviceManager.getInstance().hasDevices()) {
                    if (getHostActivity() != null) getHostActivity().finish();
                } else {
                    ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH);
                }
            }
        });
    }

    @Override
    public void refreshView() {
        super.refreshView();

        applyStepStyle(rootView);
        applyButtonTheme();
    }

    @Override
    public void onLocationGranted() {
        super.onLocationGranted();

        raceWave = (RaceLamp) rootView.findViewById(R.id.race_wave);
        label1 = (TextView) rootView.findViewById(R.id.tv_label1);
        label2 = (TextView) rootView.findViewById(R.id.tv_label2);
        cancelButton = (Button) rootView.findViewById(R.id.btn_cancel);

        label1.setText(SkinUtils.localize("adddevice_Connecting___"));
        label2.setText(SkinUtils.localize("newadddevice_Please_wait_while_the_connection_is_completed__This_might_take_a_minute_"));
        cancelButton.setText(SkinUtils.localize("adddevice_Cancel"));

        setTitleText(rootView, SkinUtils.localize("adddevice_Please_wait"));
        // The title bar either shows an arrow-style next control or hides next entirely, and the
        // title itself is hidden.
        if (FeatureFlags.showNextArrow) {
            setNextArrowButton(rootView, true);
        } else {
            setNextVisibleOrInvisible(rootView, false);
        }
        setTitleVisibleOrGone(rootView, false);
    }

    @Override
    public void onBluetoothDisabled() {
        // Skin fonts and the default text types are alternatives chosen by one flag, so each view
        // gets exactly one of them.
        if (FeatureFlags.useSkinFonts) {
            FontApplier.getInstance().applyFont(label1, FontConfig.getInstance().getPrimaryFont());
            FontApplier.getInstance().applyFont(label2, FontConfig.getInstance().getPrimaryFont());
            FontApplier.getInstance().applyFont(cancelButton, FontConfig.getInstance().getSecondaryFont());
        } else {
            LPFontUtils.getInstance().applyTextType(label1, LPFontUtils.LP_Enum_Text_Type.Text_Body_Title);
            LPFontUtils.getInstance().applyTextType(label2, LPFontUtils.LP_Enum_Text_Type.Text_Body_Normal);
            LPFontUtils.getInstance().applyTextType(cancelButton, LPFontUtils.LP_Enum_Text_Type.Text_Button);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        logTag = "FragBLELink3Researching";
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_blelink3_researching, null);

        onLocationGranted();
        onPermissionsGranted();
        refreshView();
        bindButtons(rootView);
        onBluetoothDisabled();

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Polling and any pending page switch stop here; onResume starts polling again.
        cancelTimer();
        handler.removeCallbacksAndMessages(null);
        // Keep-screen-on is only held while the page is in the foreground, matching addFlags in
        // onResume.
        if (getHostActivity() != null && getHostActivity().getWindow() != null) {
            getHostActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Logged at error level so the values being polled for appear in the BLE setup log.
        LogManager.Logger.e("BLE-SETUP", "Researching ip " + ip + ", uuid " + uuid);

        if (getHostActivity() != null && getHostActivity().getWindow() != null) {
            getHostActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Each resume restarts polling with a new 130-second window.
        startPolling(ip, uuid);
    }

    /**
     * Must be called before the fragment resumes, because every poll reads these fields and
     * onResume starts polling right away.
     */
    public void setDeviceInfo(String ip, String uuid) {
        this.ip = ip;
        this.uuid = uuid;
    }
}
