package com.galsaza.view.pagesdevcenter;

import android.app.Activity;
import android.os.Bundle;

import com.galsaza.app.WAApplication;
import com.galsaza.databinding.LayoutWifiStrengthBinding;
import com.galsaza.model.DeviceItem;
import com.zalsabex.SkinUtils;

/**
 * Shows the Wi-Fi signal of the selected device: the RSSI its status reports (dBm), and a bar from
 * -100 dBm (empty) to -50 dBm (full); a weak signal shows the hint.
 */
public class WiFiStrengthActivity extends Activity {
    private static final int RSSI_MIN = -100;
    private static final int RSSI_MAX = -50;
    private static final int RSSI_WEAK = -70;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutWifiStrengthBinding binding = LayoutWifiStrengthBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.vheader.vtitle.setText(SkinUtils.localize("devicelist_WiFi_Strength"));
        binding.vheader.vback.setOnClickListener(v -> finish());
        binding.vtxt.setText(SkinUtils.localize("devicelist_WiFi_Strength"));

        DeviceItem device = WAApplication.applicationInstance.selectedRemoteDevice;
        Integer rssi = null;
        if (device != null && device.devStatus != null && device.devStatus.rssi != null) {
            try {
                rssi = Integer.parseInt(device.devStatus.rssi.trim());
            } catch (NumberFormatException e) {
                rssi = null;
            }
        }
        binding.pbStrength.setMax(100);
        if (rssi == null) {
            binding.pbStrength.setProgress(0);
            binding.vtxt1.setText("--");
            binding.vtxtHint.setText("");
            return;
        }
        int clamped = Math.max(RSSI_MIN, Math.min(RSSI_MAX, rssi));
        binding.pbStrength.setProgress((clamped - RSSI_MIN) * 100 / (RSSI_MAX - RSSI_MIN));
        binding.vtxt1.setText(rssi + " dBm");
        binding.vtxtHint.setText(rssi < RSSI_WEAK
                ? SkinUtils.localize("adddevice____signal_strength_is_too_weak_") : "");
    }
}
