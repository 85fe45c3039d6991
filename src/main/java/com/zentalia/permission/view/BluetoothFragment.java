package com.zentalia.permission.view;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;

import config.ThemeColors;

/**
 * Setup step that asks to turn Bluetooth on (the speaker is set up over Bluetooth). Once it is on
 * the flow goes on to the nearby-devices permission (Android 12 and above) or ends.
 */
public class BluetoothFragment extends BasePermissionFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_storage_settings, null);
        TextView titleText = root.findViewById(R.id.tv_storage);
        TextView detailText = root.findViewById(R.id.tv_storage_detail);
        TextView settingsText = root.findViewById(R.id.tv_storage_settings);
        Button enableButton = root.findViewById(R.id.btn_setting);
        TextView cancelText = root.findViewById(R.id.tv_cancel);
        titleText.setText("Turn on Bluetooth");
        titleText.setTextColor(ThemeColors.cardColor);
        detailText.setText("Bluetooth is needed to find and set up your speaker.");
        detailText.setTextColor(ThemeColors.cardColor);
        settingsText.setVisibility(View.GONE);
        enableButton.setText("Turn on");
        cancelText.setText(SkinUtils.localize("adddevice_Cancel_setup"));
        cancelText.setTextColor(ThemeColors.highlightColor);
        enableButton.setOnClickListener(v -> startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)));
        cancelText.setOnClickListener(v -> closeActivity());
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getHostActivity() == null || !isBluetoothEnabled()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            checkNearbyPermission();
        } else {
            getHostActivity().finish();
        }
    }
}
