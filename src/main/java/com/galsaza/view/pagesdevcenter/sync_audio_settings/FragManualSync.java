/*
 * Lets the user set the device's extra sync-play delay in milliseconds, limited to -1000..1000.
 * Each resume reads the current SyncPlayExtraDelay from the last device, clamps it and shows it on
 * a seek bar wrapped by SeekBarDelayHelper, which maps the bar's zero-based progress onto that
 * signed range. Releasing the bar, the plus and minus buttons and the reset text all go through
 * applyDelay, which clamps the value and sends it to the device. The label and bar are updated
 * only after the device answers, while dragging changes the label without sending anything.
 */
package com.galsaza.view.pagesdevcenter.sync_audio_settings;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.DeviceActions;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import config.ThemeColors;

import org.json.JSONException;
import org.json.JSONObject;

public class FragManualSync extends FragBaseSyncAudio {
    private SeekBarDelayHelper delayHelper;
    private ImageView reduceButton;
    private ImageView addButton;
    private TextView valueText;
    private TextView resetText;
    private TextView minText;
    private TextView maxText;
    private View headerView;
    private Button backButton;
    private TextView titleText;
    private TextView tipText;
    private TextView desText;

    private final String tag = "FragManualSync_TAG";

    @Override
    public void showContent() {
        applyColors();
    }

    @Override
    public void onLayoutReady() {
        delayHelper = new SeekBarDelayHelper(contentView3.findViewById(R.id.manual_sync_delayseek));
        reduceButton = contentView3.findViewById(R.id.manual_sync_reduce_btn);
        addButton = contentView3.findViewById(R.id.manual_sync_add_btn);
        valueText = contentView3.findViewById(R.id.manual_sync_value_tv);
        resetText = contentView3.findViewById(R.id.manual_sync_reset_tv);
        resetText.setText(SkinUtils.localize("devicelist_Reset_to_Default"));
        headerView = contentView3.findViewById(R.id.vheader);
        backButton = headerView.findViewById(R.id.vback);
        titleText = headerView.findViewById(R.id.vtitle);
        tipText = contentView3.findViewById(R.id.manual_sync_tip);
        tipText.setText(SkinUtils.localize("devicelist_Keep_your_sound_in_sync"));
        desText = contentView3.findViewById(R.id.manual_sync_des);
        desText.setText(SkinUtils.localize("devicelist_Manually_adjust_the_latency_of_your_speaker_s_audio_"));

        minText = contentView3.findViewById(R.id.tv_seek_min);
        maxText = contentView3.findViewById(R.id.tv_seek_max);
        initSeekBar();
    }

    /**
     * The range must be set before any setValue call: setRange(-1000, 1000) gives the bar a max of
     * 2000, so progress 0 means -1000 ms and progress 1000 means 0 ms.
     */
    private void initSeekBar(){
        titleText.setText(SkinUtils.localize("devicelist_Manually_Syncing"));
        if (minText != null) {
            // These labels are fixed text matching the clampDelay bounds, so they must change
            // together with the range.
            minText.setText("-1000ms");
        }
        if (maxText != null) {
            maxText.setText("1000ms");
        }
        if (delayHelper != null) {
            delayHelper.setRange(-1000, 1000);
        }
    }

    private void applyColors() {
        if (headerView != null) {
            headerView.setBackgroundColor(ThemeColors.buttonColor);
        }
        ColorStateList colorStateList = SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.disabledColor);
        resetText.setTextColor(colorStateList);

        tipText.setTextColor(ThemeColors.subtitleColor);
        desText.setTextColor(ThemeColors.subtitleColor);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (contentView3 == null) {
            contentView3 = inflater.inflate(R.layout.frag_manual_sync, null);
        }
        onLayoutReady();
        onViewsReady();
        showContent();
        return contentView3;
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.e("UI", "page=" + FragManualSync.this.getClass().getSimpleName());

        loadCurrentDelay();
    }

    /**
     * The loading indicator stays up until either callback runs, and each callback hides it first.
     */
    private void loadCurrentDelay() {
        showLoading();
        DeviceActions.getSyncPlayExtraDelay(WAApplication.applicationInstance.lastDevice, new EmptyCallback() {
            @Override
            public void onError(Exception e) {
                super.onError(e);
                hideLoading();
                // On any error the display falls back to the default of 0 ms.
                valueText.setText("0ms");
                delayHelper.setValue(0);
            }

            @Override
            public void onSuccess(Object obj) {
                hideLoading();
                if (obj != null && obj instanceof HttpResult) {
                    HttpResult res = (HttpResult) obj;
                    String body = res.text;
                    if (TextUtils.isEmpty(body)) {
                        // An empty body leaves the bar and label at whatever they showed before.
                        return;
                    }
                    try {
                        JSONObject response = new JSONObject(body);
                        int delay = response.getInt("SyncPlayExtraDelay");
                        // A device value outside the range is pinned to its edge before display,
                        // so 1500 is shown as "1000ms".
                        delay = clampDelay(delay);
                        valueText.setText(delay + "ms");
                        delayHelper.setValue(delay);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        onError(e);
                    }
                } else {
                    onError(new Exception("err"));
                }
            }

        });
    }

    /**
     * Pins the value to -1000..1000: -1200 becomes -1000, 1500 becomes 1000, and 300 stays 300.
     */
    private int clampDelay(int delay) {
        if (delay < -1000) {
            delay = -1000;
        } else if (delay > 1000) {
            delay = 1000;
        }
        return delay;
    }

    @Override
    public void onViewsReady() {
        backButton.setOnClickListener(this::onBackClicked);
        addButton.setOnClickListener(this::onAddClicked);
        reduceButton.setOnClickListener(this::onReduceClicked);
        delayHelper.getSeekBar().setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires for user drags and for programmatic setValue calls alike, so the label
                // follows every progress change; nothing is sent to the device here.
                valueText.setText(delayHelper.getValue() + "ms");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The value is sent only on release, so a whole drag produces one request.
                applyDelay(delayHelper.getValue());
            }
        });
        resetText.setOnClickListener(this::onResetClicked);
    }

    private void onBackClicked(View v) {
        FragmentUtils.popBackStack(getHostActivity());
    }

    private void onAddClicked(View v) {
        // Steps by 1 ms. At the top edge, 1000 + 1 = 1001 is clamped again in applyDelay, so 1000
        // is sent.
        applyDelay(clampDelay(delayHelper.getValue()) + 1);
    }

    private void onReduceClicked(View v) {
        // Mirrors the add button: at -1000, -1001 is clamped back to -1000 before sending.
        applyDelay(clampDelay(delayHelper.getValue()) - 1);
    }

    private void onResetClicked(View v) {
        applyDelay(0);
    }

    /**
     * delay is reassigned, so it is not effectively final; finalDelay is the copy the callback can
     * capture. On failure only a toast appears, and the bar and label are left as they were.
     */
    private void applyDelay(int delay) {
        delay = clampDelay(delay);
        int finalDelay = delay;
        DeviceActions.setSyncPlayExtraDelay(WAApplication.applicationInstance.lastDevice, delay, new EmptyCallback() {
            @Override
            public void onError(Exception e) {
                super.onError(e);
                String text = SkinUtils.localize("adddevice_Setup_failed");
                WAApplication.applicationInstance.showToast(getHostActivity(), true, text);
            }

            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);
                if (obj != null && obj instanceof HttpResult) {
                    HttpResult res = (HttpResult) obj;
                    valueText.setText(finalDelay + "ms");
                    delayHelper.setValue(finalDelay);
                } else {
                    onError(new Exception("err"));
                }
            }
        });
    }

    /**
     * SeekBar progress starts at 0, so the helper stores the range minimum and adds it back. With
     * min -1000, progress 1250 reads as 250 ms, and setValue(-300) sets progress 700.
     */
    static class SeekBarDelayHelper {
        private SeekBar seekBar;
        /**
         * The defaults give a 0..100 range until setRange is called.
         */
        private int min = 0;
        private int max = 100;

        public SeekBarDelayHelper(SeekBar seekBar) {
            this.seekBar = seekBar;
        }

        public int getValue() {
            return seekBar.getProgress() + min;
        }

        public SeekBar getSeekBar() {
            return seekBar;
        }

        public void setValue(int value) {
            seekBar.setProgress(value - min);
        }

        /**
         * Until this runs, getValue and setValue use the default min of 0.
         */
        public void setRange(int min, int max) {
            this.min = min;
            this.max = max;
            seekBar.setMax(max - min);
        }

    }
}
