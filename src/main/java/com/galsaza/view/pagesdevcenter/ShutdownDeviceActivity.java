package com.galsaza.view.pagesdevcenter;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.SeekBar;

import com.galsaza.action.DeviceActions;
import com.galsaza.app.WAApplication;
import com.galsaza.databinding.LayoutShutdownOptionBinding;
import com.galsaza.model.DeviceItem;
import com.zalsabex.SkinUtils;

/**
 * The sleep timer of the selected device as a page: the slider picks 0 to 120 minutes (0 is off),
 * the device is told with shutDownDevice (in seconds), and the countdown shows the time left, read
 * back with getSleepTimer when the page opens.
 */
public class ShutdownDeviceActivity extends Activity {
    private static final int MAX_MINUTES = 120;

    private LayoutShutdownOptionBinding binding;
    private DeviceItem device;
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LayoutShutdownOptionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        device = WAApplication.applicationInstance.selectedRemoteDevice;
        binding.vheader.vtitle.setText(SkinUtils.localize("devicelist_Sleep_Timer"));
        binding.vheader.vback.setOnClickListener(v -> finish());
        binding.tvOff.setText(SkinUtils.localize("devicelist_Off"));
        binding.tvOff.setOnClickListener(v -> {
            binding.sbTime.setProgress(0);
            setTimer(0);
        });
        binding.scale1.vtxt1.setText("0");
        binding.scale1.vtxt2.setText(String.valueOf(MAX_MINUTES / 2));
        binding.scale1.vtxt3.setText(String.valueOf(MAX_MINUTES));
        binding.sbTime.setMax(MAX_MINUTES);
        binding.sbTime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                setTimer(seekBar.getProgress());
            }
        });
        DeviceActions.getSleepTimer(device, new DeviceActions.ResultCallback() {
            @Override
            public void onSuccess(String body) {
                try {
                    int seconds = Integer.parseInt(body.trim());
                    runOnUiThread(() -> startCountdown(seconds));
                } catch (NumberFormatException e) {
                    // no timer value in the reply: the page stays at off
                }
            }

            @Override
            public void onError(Throwable throwable) {
            }
        });
    }

    private void setTimer(int minutes) {
        final int seconds = minutes * 60;
        DeviceActions.shutDownDevice(device, seconds, new DeviceActions.ResultCallback() {
            @Override
            public void onSuccess(String body) {
                runOnUiThread(() -> startCountdown(seconds));
            }

            @Override
            public void onError(Throwable throwable) {
            }
        });
    }

    private void startCountdown(int seconds) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (seconds <= 0) {
            binding.countdownView.setText("");
            return;
        }
        binding.sbTime.setProgress(Math.min(MAX_MINUTES, (seconds + 59) / 60));
        countDownTimer = new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                long left = millisUntilFinished / 1000L;
                binding.countdownView.setText(String.format("%02d:%02d:%02d", left / 3600, left % 3600 / 60, left % 60));
            }

            @Override
            public void onFinish() {
                binding.countdownView.setText("");
            }
        };
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
