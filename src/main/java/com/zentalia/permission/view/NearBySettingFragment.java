package com.zentalia.permission.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;

import config.ThemeColors;

/**
 * Screen shown when the nearby-devices permission must be turned on in the system app settings
 * (it was denied before); it closes the host activity as soon as the permission is held.
 */
public class NearBySettingFragment extends BasePermissionFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_storage_settings, null);
        TextView titleText = root.findViewById(R.id.tv_storage);
        TextView detailText = root.findViewById(R.id.tv_storage_detail);
        TextView settingsText = root.findViewById(R.id.tv_storage_settings);
        Button settingsButton = root.findViewById(R.id.btn_setting);
        TextView cancelText = root.findViewById(R.id.tv_cancel);
        String deviceSetup = SkinUtils.localize("newadddevice_Device_setup");
        titleText.setText("Allow nearby devices");
        titleText.setTextColor(ThemeColors.cardColor);
        detailText.setText("Nearby devices: this is to find and set up your speaker over Bluetooth.");
        detailText.setTextColor(ThemeColors.cardColor);
        settingsText.setText(String.format("1.Tap \"%s\" and choose \"Permissions\"\r\n2.Turn on \"Nearby devices\"\r\n3.Return to the This app", deviceSetup));
        settingsText.setTextColor(ThemeColors.cardColor);
        settingsButton.setText(deviceSetup);
        cancelText.setText(SkinUtils.localize("adddevice_Cancel_setup"));
        cancelText.setTextColor(ThemeColors.highlightColor);
        settingsButton.setOnClickListener(v -> openAppSettings());
        cancelText.setOnClickListener(v -> closeActivity());
        return root;
    }

    private void openAppSettings() {
        Activity activity = getHostActivity();
        if (activity == null) return;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getHostActivity() != null && hasPermission(Manifest.permission.BLUETOOTH_CONNECT)) {
            getHostActivity().finish();
        }
    }
}
