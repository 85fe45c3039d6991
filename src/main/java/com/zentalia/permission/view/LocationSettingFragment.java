/*
 * Fallback location screen shown when the permission dialog can no longer be used. It explains how
 * to enable location and its button opens this app's page in system settings. When the user comes
 * back, onResume rechecks fine location and continues the flow: the Bluetooth step if that is
 * turned on and applies, then the nearby-devices check on Android 12+, otherwise finishing. If
 * only approximate location is held on Android 12+, it switches to precise-location wording.
 */
package com.zentalia.permission.view;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static com.zalsabex.font.LPFontUtils.LP_Enum_Text_Type.Text_Body_Normal;
import static com.zalsabex.font.LPFontUtils.LP_Enum_Text_Type.Text_Body_Title;
import static com.zalsabex.font.LPFontUtils.LP_Enum_Text_Type.Text_Button;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.font.LPFontUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;

import config.FeatureFlags;
import config.ThemeColors;
import com.zalsabex.SkinUtils;

public class LocationSettingFragment extends BasePermissionFragment {
    private TextView titleView;
    private TextView detailView;
    private TextView settingsView;
    private TextView cancelView;
    private Button settingButton;
    private ImageView imageView;

    private void onSettingClicked(View view) {
        openAppSettings();
    }

    private void onCancelClicked(View view) {
        closeActivity();
    }

    /**
     * Title, detail and settings text all use the same colour here, whereas LocationFragment gives
     * the detail text a different one.
     */
    private void applyTheme() {
        LPFontUtils.getInstance().applyTextType(titleView, Text_Body_Title);
        LPFontUtils.getInstance().applyTextType(detailView, Text_Body_Normal);
        LPFontUtils.getInstance().applyTextType(settingsView, Text_Body_Normal);
        LPFontUtils.getInstance().applyTextType(settingButton, Text_Button);
        LPFontUtils.getInstance().applyTextType(cancelView, Text_Button);
        if (titleView != null) {
            titleView.setTextColor(ThemeColors.cardColor);
        }
        if (detailView != null) {
            detailView.setTextColor(ThemeColors.cardColor);
        }
        if (settingsView != null) {
            settingsView.setTextColor(ThemeColors.cardColor);
        }
        if (imageView != null) {
            Drawable d = SkinUtils.getDrawableWithTint("setup_icon_location", ThemeColors.highlightColor);
            if (d != null) {
                imageView.setImageDrawable(d);
            }
        }
        ColorStateList btnColor = SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor);
        Drawable btnDrawable = SkinUtils.mutateDrawable(getResources().getDrawable(R.drawable.btn_background));
        if (btnColor != null) {
            btnDrawable = SkinUtils.tintDrawable(btnDrawable, btnColor);
        }
        if (btnDrawable != null && null != settingButton) {
            btnDrawable.setBounds(0, 0, btnDrawable.getMinimumWidth(), btnDrawable.getMinimumHeight());
            settingButton.setBackground(btnDrawable);
            settingButton.setTextColor(ThemeColors.listTextColor);
        }
        if (cancelView != null) {
            cancelView.setTextColor(ThemeColors.highlightColor);
        }
    }

    /**
     * Settings open only while fine location is still missing; if it was granted in the meantime,
     * the button just ends the flow.
     */
    public void openAppSettings() {
        if (getHostActivity() == null) {
            return;
        }
        if (!hasPermission(ACCESS_FINE_LOCATION)) {
            Intent intent = new Intent();
            // Settings are started as a new task; returning from them resumes this fragment, and
            // onResume does the follow-up navigation.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // A "package" URI with this app's package name makes the details action open this
            // app's own settings page.
            Uri uri = Uri.fromParts("package", getHostActivity().getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        } else {
            getHostActivity().finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_location_settings, null);
        titleView = view.findViewById(R.id.tv_location);
        detailView = view.findViewById(R.id.tv_location_detail);
        settingsView = view.findViewById(R.id.tv_location_settings);
        settingButton = view.findViewById(R.id.btn_setting);
        imageView = view.findViewById(R.id.img_location);
        cancelView = view.findViewById(R.id.tv_cancel);
        cancelView.setVisibility(View.GONE);
        String text = SkinUtils.localize("newadddevice_Device_setup");
        // The same localized label used for the settings button is put into the instruction text's
        // placeholder, so the steps name the button the user sees.
        String format = String.format(SkinUtils.localize("1.Tap \u201c%s\u201d and choose \u201cPermissions\u201d\r\n2.Turn on \u201cLocation\u201d\r\n3.Return to the This app"), text);
        this.settingsView.setText(format);
        // INVISIBLE hides the instructions but keeps their space in the layout, unlike GONE.
        this.settingsView.setVisibility(View.INVISIBLE);
        if (titleView != null) {
            titleView.setText(SkinUtils.localize("newadddevice_Allow_location_access"));
        }
        if (detailView != null) {
            format = SkinUtils.localize("newadddevice_Location_access_is_needed_to_setup_your_____We_won_t_collect_your_actual_location_using_GPS_");
            detailView.setText(String.format(format, "speaker"));
        }
        if (settingButton != null) {
            settingButton.setText(text);
        }
        // VERSION_CODES.S is Android 12, the first version where coarse can be granted without
        // fine.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (hasPermission(ACCESS_COARSE_LOCATION) && !hasPermission(ACCESS_FINE_LOCATION)) {
                // Replaces the instruction text with precise-location steps; the view is still
                // invisible from the earlier call.
                String text1 = SkinUtils.localize("Please enable \"Precise Location\" to complate setup.\r\n\n\n1.Tap \"App Settings\" button below and choose \"Permissions\"\r\n2.Select \"Location\"\r\n3.Enable \"Precise Location\"\r\n4.Return to the This app");
                settingsView.setText(text1);
                if (titleView != null) {
                    text1 = SkinUtils.localize("newadddevice_Allow_precise_location");
                    titleView.setText(text1);
                }

                String name = WAApplication.applicationInstance.getAppName().replaceAll(" ", "");
                if (detailView != null) {
                    format = SkinUtils.localize("newadddevice_Precise_location_is_needed_to_setup_your_____We_won_t_collect_your_actual_location_using_GP");
                    detailView.setText(String.format(format, name));
                }
                if (settingButton != null) {
                    settingButton.setText(text);
                }
            }
        }

        if (cancelView != null) {
            String text1 = SkinUtils.localize("adddevice_Cancel_setup");
            cancelView.setText(text1);
        }
        applyTheme();
        applyTheme(view);
        settingButton.setOnClickListener(v -> onSettingClicked(v));
        cancelView.setOnClickListener(v -> onCancelClicked(v));
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without fine location nothing happens and the screen stays until the user returns with
        // it granted.
        if (!hasPermission(ACCESS_FINE_LOCATION)) {
            return;
        }
        if (FeatureFlags.bluetoothSetupEnabled) {
            // A device without Bluetooth LE skips the Bluetooth and nearby steps and goes to the
            // storage check, which finishes or shows the storage step.
            if (!isBleSupported()) {
                checkStoragePermission();
                return;
            } else if (!isBluetoothEnabled()) {
                showFragment(new BluetoothFragment(), false);
                return;
            }
        }
        // Reached when the Bluetooth step is turned off, or when Bluetooth LE is supported and
        // enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // On Android 12+ this finishes if BLUETOOTH_CONNECT is held, otherwise it shows
            // NearByFragment.
            checkNearbyPermission();
        } else {
            getHostActivity().finish();
        }

    }
}
