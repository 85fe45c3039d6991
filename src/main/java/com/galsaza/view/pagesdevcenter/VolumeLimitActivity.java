package com.galsaza.view.pagesdevcenter;

import android.app.Activity;
import android.os.Bundle;
import android.widget.SeekBar;

import com.galsaza.action.DeviceActions;
import com.galsaza.app.WAApplication;
import com.galsaza.databinding.ActVolumeLimitBinding;
import com.galsaza.model.DeviceItem;
import com.galsaza.utils.http.EmptyCallback;
import com.zalsabex.SkinUtils;

/**
 * Sets the highest volume the selected device allows (0 to 100 %): with the slider, the minus and
 * plus buttons, or reset to 100 %. Each change is sent with setMaxVolume and, once the device
 * accepts it, kept in the device status the settings page shows.
 */
public class VolumeLimitActivity extends Activity {
    private static final int MAX = 100;

    private ActVolumeLimitBinding binding;
    private DeviceItem device;
    private int limit = MAX;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActVolumeLimitBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        device = WAApplication.applicationInstance.selectedRemoteDevice;
        if (device != null && device.devStatus != null) {
            limit = device.devStatus.max_volume;
        }
        binding.vheader.vtitle.setText(SkinUtils.localize("devicelist_Volume_Limit"));
        binding.vheader.vback.setOnClickListener(v -> finish());
        binding.minVolumeTv.setText("0%");
        binding.maxVolumeTv.setText(MAX + "%");
        binding.resetTv.setText(SkinUtils.localize("devicelist_Reset"));
        binding.seekBar.setMax(MAX);
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                binding.displayVolume.setText(progress + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                applyLimit(seekBar.getProgress());
            }
        });
        binding.minusVolume.setOnClickListener(v -> applyLimit(limit - 1));
        binding.plusVolume.setOnClickListener(v -> applyLimit(limit + 1));
        binding.resetContainer.setOnClickListener(v -> applyLimit(MAX));
        showLimit();
    }

    private void showLimit() {
        binding.seekBar.setProgress(limit);
        binding.displayVolume.setText(limit + "%");
    }

    private void applyLimit(int value) {
        final int newLimit = Math.max(0, Math.min(MAX, value));
        limit = newLimit;
        showLimit();
        DeviceActions.setMaxVolume(device, newLimit, new EmptyCallback() {
            @Override
            public void onSuccess(Object result) {
                if (device != null && device.devStatus != null) {
                    device.devStatus.max_volume = newLimit;
                }
            }
        });
    }
}
