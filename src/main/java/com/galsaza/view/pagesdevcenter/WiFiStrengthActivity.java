package com.galsaza.view.pagesdevcenter;

import android.app.Activity;
import android.os.Bundle;

import com.galsaza.app.WAApplication;
import com.galsaza.databinding.LayoutWifiStrengthBinding;
import com.galsaza.model.DeviceItem;
import com.galsaza.utils.WifiUtils;
import com.zalsabex.SkinUtils;

/**
 * Shows the Wi-Fi signal of the selected device from the RSSI its status reports: the strength
 * as a percentage on the bar, its band (excellent … weak) in words, and the keep-close hint when
 * it is weak, as the setup success pages show it.
 */
public class WiFiStrengthActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutWifiStrengthBinding binding = LayoutWifiStrengthBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.vheader.vtitle.setText(SkinUtils.localize("devicelist_WiFi_Strength"));
        binding.vheader.vback.setOnClickListener(v -> finish());

        DeviceItem device = WAApplication.applicationInstance.selectedRemoteDevice;
        String rssi = device != null && device.devStatus != null && device.devStatus.rssi != null
                ? device.devStatus.rssi.trim() : "";
        binding.pbStrength.setMax(100);
        try {
            int percent = WifiUtils.rssiToPercent(rssi);
            binding.pbStrength.setProgress(percent);
            binding.vtxt.setText(percent + "%");
            if (!rssi.isEmpty()) {
                WifiUtils.setRssiTextWithHint(rssi,
                        SkinUtils.localize("adddevice_Current_Wi_Fi_strength_of_device___"),
                        binding.vtxt1, binding.vtxtHint);
            }
        } catch (NumberFormatException e) {
            // the device reported no usable RSSI: the bar stays empty
            binding.pbStrength.setProgress(0);
        }
    }
}
