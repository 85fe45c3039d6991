package com.galsaza.view.pagesdevcenter.sync_audio_settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.q;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.DeviceActions;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.view.dialog.SyncAudioExitDialog;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import config.ThemeColors;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Auto-sync page: asks the device to start auto sync, then waits for a success broadcast, a delay
 * poll, or a 30 second timeout.
 */
public class FragAutoSync extends FragBaseSyncAudio {
    private ImageView loadingView3;
    private Animation rotateAnim;
    private View headerView;
    private Button backButton;
    private TextView titleText;
    private TextView tipText;
    private TextView desText;
    private SyncAudioExitDialog loadingDialog;

    private final String tag = "FragAutoSync_TAG";
    DlnaServiceProvider syncService;
    private SyncResultReceiver resultReceiver;

    // 同步进度判断
    private Timer timeoutTimer;
    /**
     * The timeout task pops this page after 30 seconds unless onSyncSucceeded cancels it first.
     */
    private final long timeoutMillis = 30 * 1000; // 30s超时
    private Timer delayTimer;
    /**
     * The delay poll runs once, 10 seconds after resume; it does not repeat.
     */
    private final long delayCheckMillis = 10 * 1000;
    /**
     * Guards onSyncSucceeded so the success page is added only once when the broadcast and the
     * poll both report success.
     */
    private boolean finished = false;
    @Override
    public void showContent() {
        applyColors();
    }

    @Override
    public void onLayoutReady() {
        loadingView3 = contentView3.findViewById(R.id.auto_sync_loading);
        headerView = contentView3.findViewById(R.id.vheader);
        backButton = headerView.findViewById(R.id.vback);
        titleText = headerView.findViewById(R.id.vtitle);
        tipText = contentView3.findViewById(R.id.auto_sync_tip);
        tipText.setText(SkinUtils.localize("devicelist_Calibrating_your_speaker_s_audio_timing_"));
        desText = contentView3.findViewById(R.id.auto_sync_des);
        desText.setText(SkinUtils.localize("devicelist_Your_speaker_and_app_will_both_play_a_sound_to_match_the_timing__n_nThis_will_take_about_30_seconds_"));
        rotateAnim = AnimationUtils.loadAnimation(getHostActivity(), R.anim.anim_auto_audio_circle);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        rotateAnim.setInterpolator(linearInterpolator);
        setupSyncReceiver();
    }

    /**
     * Called from initViews, so every onCreateView registers a new receiver on the host activity.
     * onDestroy unregisters only the most recent one.
     */
    private void setupSyncReceiver() {
        titleText.setText(SkinUtils.localize("devicelist_AUTO_SYNC"));
        loadingDialog = new SyncAudioExitDialog(getHostActivity());
        DeviceItem device = WAApplication.applicationInstance.lastDevice;
        if (device != null) {
            // syncService stays null when there is no last device, and then Start and Stop are
            // never sent.
            this.syncService = DlnaServiceProviderPool.getInstance().getDlnaHelper(device.uuid);
        }
        resultReceiver = new SyncResultReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("syncaudio success");
        getHostActivity().registerReceiver(resultReceiver, filter);
    }

    /**
     * 自定义BroadcastReceiver，接收同步结果广播
     */
    private class SyncResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra holds a JSON string. A missing extra or bad JSON lands in the catch and is
            // treated as a failure.
            String delayTime = intent.getStringExtra("delayTime");
            try {
                JSONObject delayBody = new JSONObject(delayTime);
                int status = delayBody.getInt("status");
                // delay is read but not used. A missing "delay" key still throws and counts as a
                // failure.
                int delay = delayBody.getInt("delay");
                if (status == 0) {// 同步成功
                    onSyncSucceeded();
                } else { // 同步失败
                    showSetupFailed();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                showSetupFailed();
            }

        }
    }

    /**
     * Shows a toast and leaves the page. This does not cancel the timeout timer.
     */
    private void showSetupFailed() {
        String text = SkinUtils.localize("adddevice_Setup_failed");
        WAApplication.applicationInstance.showToast(getHostActivity(), true, text);
        FragmentUtils.popBackStack(getHostActivity());
    }

    private void onSyncSucceeded() {
        if (finished) {
            return;
        }
        finished = true;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        // 直接进入成功页面
        FragAutoSyncSuccess fragSyncAudioDone = new FragAutoSyncSuccess();
        // The last argument is false here and true when FragSyncAudio opens pages, so it likely
        // controls whether the page is put on the back stack.
        FragmentUtils.addFragment(getHostActivity(), R.id.vfrag_sync_audio, fragSyncAudioDone, false);
    }

    private void applyColors() {
        if (headerView != null) {
            headerView.setBackgroundColor(ThemeColors.buttonColor);
        }
        tipText.setTextColor(ThemeColors.subtitleColor);
        desText.setTextColor(ThemeColors.subtitleColor);
    }

    public void showLoadingDialog2() {
        loadingDialog.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (contentView3 == null) {
            contentView3 = inflater.inflate(R.layout.frag_auto_sync, null);
        }
        onLayoutReady();
        onViewsReady();
        showContent();
        return contentView3;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters in onDestroy, while the timers and the Stop command are handled in onStop.
        if (resultReceiver != null && getHostActivity() != null) {
            getHostActivity().unregisterReceiver(resultReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.e("UI", "page=" + FragAutoSync.this.getClass().getSimpleName());
        loadingView3.startAnimation(rotateAnim);

        if (syncService != null) {
            // The start command is sent on every resume, so coming back to this page restarts auto
            // sync.
            syncService.setAutoSync("Start");
        }


        // 超时计时器，直接认为timeout了
        timeoutTimer = new Timer();
        TimerTask timeoutTask = new TimerTask() {
            @Override
            public void run() {
                String text = SkinUtils.localize("adddevice_Wi_Fi_Setup_Timeout");
                WAApplication.applicationInstance.showToast(getHostActivity(), true, text);
                FragmentUtils.popBackStack(getHostActivity());
            }
        };
        timeoutTimer.schedule(timeoutTask, timeoutMillis);

        // 同步进度检查
        delayTimer = new Timer();
        TimerTask checkTask = new TimerTask() {
            @Override
            public void run() {
                DeviceActions.getSyncPlayExtraDelay(WAApplication.applicationInstance.lastDevice, new EmptyCallback() {
                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        q.q("MUZO-UI", "GetSyncPlayExtraDelay e=" + e);
                    }

                    @Override
                    public void onSuccess(Object obj) {
                        // The instanceof check already rejects null.
                        if (obj != null && obj instanceof HttpResult) {
                            HttpResult res = (HttpResult) obj;
                            String body = res.text;
                            if (TextUtils.isEmpty(body)) {
                                q.q("MUZO-UI", "GetSyncPlayExtraDelay body is empty");
                                return;
                            }
                            try {
                                JSONObject response = new JSONObject(body);
                                int delay = response.getInt("SyncPlayExtraDelay");
                                // Any delay of zero or more is taken as success, including 0. Only
                                // a negative value keeps the page waiting.
                                if (delay >= 0) {
                                    onSyncSucceeded();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // A non-HttpResult reply is only logged; this poll is not retried.
                            onError(new Exception("err"));
                            q.q("MUZO-UI", "GetSyncPlayExtraDelay response error");
                        }
                    }
                });
            }
        };
        delayTimer.schedule(checkTask, delayCheckMillis);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (delayTimer != null) {
            delayTimer.cancel();
        }
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        // Stop is sent whenever the page stops, including when it is simply backgrounded.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (syncService != null) {
            syncService.setAutoSync("Stop");
        }
    }

    @Override
    public void onViewsReady() {
        backButton.setOnClickListener(this::onBackClicked);
        // Confirming exit from the dialog sends Stop and pops the page; cancelling leaves auto
        // sync running.
        loadingDialog.setListener(new SyncAudioExitDialog.ExitListener() {
            @Override
            public void onStop() {
                if (syncService != null) {
                    syncService.setAutoSync("Stop");
                }
                FragmentUtils.popBackStack(getHostActivity());
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Back does not leave straight away; it opens the exit confirmation dialog.
     */
    private void onBackClicked(View v) {
        showLoadingDialog2();
    }
}
