package com.galsaza.view.pagesdevcenter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.galsaza.action.DeviceActions;
import com.galsaza.app.WAApplication;
import com.galsaza.databinding.ActLineOutLevelBinding;
import com.galsaza.model.DeviceItem;
import com.galsaza.utils.http.EmptyCallback;
import com.zalsabex.SkinUtils;

/**
 * Chooses the line-out level of the selected device: variable (the output follows the volume,
 * volume_control 0) or fixed (volume_control 1). The choice is sent with setVolumeControl and, once
 * the device accepts it, kept in the device status the settings sheet reads.
 */
public class LineOutLevelActivity extends Activity {
    private static final int VARIABLE = 0;
    private static final int FIXED = 1;

    private ActLineOutLevelBinding binding;
    private DeviceItem device;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActLineOutLevelBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        device = WAApplication.applicationInstance.selectedRemoteDevice;
        binding.vheader.vtitle.setText(SkinUtils.localize("NewDeviceList_Line_Out"));
        binding.vheader.vback.setOnClickListener(v -> finish());
        binding.vtxt1.setText(SkinUtils.localize("devicelist_Variable"));
        binding.vtxt2.setText(SkinUtils.localize("devicelist_Fixed"));
        binding.vlayout1.setOnClickListener(v -> applyLevel(VARIABLE));
        binding.vlayout2.setOnClickListener(v -> applyLevel(FIXED));
        showLevel(device != null && device.devStatus != null ? device.devStatus.volum_control : VARIABLE);
    }

    private void showLevel(int level) {
        binding.vcheck1.setVisibility(level == FIXED ? View.INVISIBLE : View.VISIBLE);
        binding.vcheck2.setVisibility(level == FIXED ? View.VISIBLE : View.INVISIBLE);
    }

    private void applyLevel(final int level) {
        showLevel(level);
        DeviceActions.setVolumeControl(device, level, new EmptyCallback() {
            @Override
            public void onSuccess(Object result) {
                if (device != null && device.devStatus != null) {
                    device.devStatus.volum_control = level;
                }
            }
        });
    }
}
