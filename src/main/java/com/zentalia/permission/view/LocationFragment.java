/*
 * Location step of the setup flow: it asks for location and then moves on to the Bluetooth step or
 * the nearby-devices screen, or finishes the activity. On Android 12 and above it requests fine
 * and coarse together, because the user may grant only approximate location. In that case the
 * screen rewords itself to ask for precise location and the next tap requests again. Results come
 * back in onRequestPermissionsResult, which sets resultNavigated so that the onResume following
 * the system dialog does not navigate a second time. When the system will no longer show the
 * dialog, the user is sent to LocationSettingFragment instead.
 */
package com.zentalia.permission.view;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static com.zalsabex.font.LPFontUtils.LP_Enum_Text_Type.Text_Body_Normal;
import static com.zalsabex.font.LPFontUtils.LP_Enum_Text_Type.Text_Body_Title;
import static com.zalsabex.font.LPFontUtils.LP_Enum_Text_Type.Text_Button;

import android.Manifest;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zalsabex.font.LPFontUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.SdkVersionChecks;

import config.FeatureFlags;
import config.ThemeColors;
import com.zalsabex.SkinUtils;

public class LocationFragment extends BasePermissionFragment {
    private TextView titleView;
    private TextView detailView;
    private TextView cancelView;
    private Button nextButton;
    private ImageView imageView;
    /**
     * True only between a fine-location grant handled in onRequestPermissionsResult and the next
     * onResume. onResume clears it and skips its own permission check once, so the flow does not
     * advance twice.
     */
    private boolean resultNavigated;

    private boolean hasCoarseLocationPermission() {
        // Has no null-activity guard, unlike hasPermission; it is only called from onCreateView,
        // where the fragment is attached.
        return ContextCompat.checkSelfPermission(getHostActivity(), ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Finishes when Bluetooth is on, otherwise shows the Bluetooth step and returns true.
     */
    private boolean finishOrShowBluetooth() {
        // Returns false after finishing and true after showing the Bluetooth step. handleNext
        // ignores the value, while onRequestPermissionsResult returns early on true. A device with
        // no adapter counts as disabled and gets the Bluetooth step.
        if (isBluetoothEnabled()) {
            getHostActivity().finish();
            return false;
        }
        showFragment(new BluetoothFragment(), false);
        return true;
    }

    private void onNextClicked(View view) {
        handleNext();
    }

    private void onCancelClicked(View view) {
        closeActivity();
    }

    private void handleNext() {
        if (getHostActivity() == null) {
            return;
        }
        // From Android 12 the user can grant approximate location alone, so coarse and fine are
        // handled separately; older versions only deal with fine.
        if (SdkVersionChecks.Companion.isAndroid12OrAbove()) {
            // A rationale flag of true means fine location was denied before. Here that goes
            // straight to the settings explanation instead of showing the dialog again.
            if (shouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION)) {
                showFragment(new LocationSettingFragment(), false);
                return;
            }
            // No coarse grant means nothing has been granted yet, so both are requested and the
            // system dialog offers precise or approximate.
            if (!hasPermission(ACCESS_COARSE_LOCATION)) {
                Logger.e("Location", "LocationFragment:next: ACCESS_COARSE_LOCATION not");
                // Request code 1 is not checked by onRequestPermissionsResult, which matches
                // results by permission name instead.
                requestPermissions(new String[]{ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION}, 1);
                return;
            }
            // Coarse held but fine missing means the user picked approximate; the else branch asks
            // again so they can upgrade to precise.
            if (hasPermission(ACCESS_FINE_LOCATION)) {
                if (FeatureFlags.bluetoothSetupEnabled) {
                    finishOrShowBluetooth();
                } else {
                    getHostActivity().finish();
                }
            } else {
                Logger.e("Location", "LocationFragment:next: ACCESS_FINE_LOCATION not");
                requestPermissions(new String[]{ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION}, 1);
            }
        } else {
            if (hasPermission(ACCESS_FINE_LOCATION)) {
                if (FeatureFlags.bluetoothSetupEnabled) {
                    finishOrShowBluetooth();
                } else {
                    getHostActivity().finish();
                }
            } else {
                // Only fine is requested on older versions, where the dialog has no
                // precise/approximate choice.
                requestPermissions(new String[]{ACCESS_FINE_LOCATION}, 1);
            }
        }
    }

    /**
     * Fonts are applied to the fields as they are, and colours only to non-null views. The next
     * button gets a tinted copy of the shared button background sized to its minimum bounds.
     */
    private void applyTheme() {
        LPFontUtils.getInstance().applyTextType(titleView, Text_Body_Title);
        LPFontUtils.getInstance().applyTextType(detailView, Text_Body_Normal);
        LPFontUtils.getInstance().applyTextType(nextButton, Text_Button);
        LPFontUtils.getInstance().applyTextType(cancelView, Text_Button);
        if (titleView != null) {
            titleView.setTextColor(ThemeColors.cardColor);
        }
        if (detailView != null) {
            detailView.setTextColor(ThemeColors.dividerColor);
        }
        if (cancelView != null) {
            cancelView.setTextColor(ThemeColors.highlightColor);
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
        if (btnDrawable != null && null != nextButton) {
            // Bounds are set to the drawable's own minimum size before it becomes the button
            // background.
            btnDrawable.setBounds(0, 0, btnDrawable.getMinimumWidth(), btnDrawable.getMinimumHeight());
            nextButton.setBackground(btnDrawable);
            nextButton.setTextColor(ThemeColors.listTextColor);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_location, null);
        titleView = view.findViewById(R.id.tv_location);
        detailView = view.findViewById(R.id.tv_location_detail);
        nextButton = view.findViewById(R.id.btn_next);
        imageView = view.findViewById(R.id.img_location);
        cancelView = view.findViewById(R.id.tv_cancel);
        // The cancel link is hidden on this screen, yet its text, colour and click listener are
        // still set below.
        cancelView.setVisibility(View.GONE);
        if (titleView != null) {
            titleView.setText(SkinUtils.localize("newadddevice_Allow_location_access"));
        }
        if (detailView != null) {
            String text = SkinUtils.localize("newadddevice_Location__This_is_for_setup_only__We_won_t_collect_your_actual_location_using_GPS_");
            detailView.setText(text);
        }
        if (nextButton != null) {
            String text = SkinUtils.localize("devicelist_OK");
            nextButton.setText(text);
        }
        if (cancelView != null) {
            String text = SkinUtils.localize("adddevice_Cancel_setup");
            cancelView.setText(text);
        }
        // If approximate location was already granted, for example on an earlier visit, the screen
        // opens directly with the precise-location wording. This is the same text that
        // onRequestPermissionsResult sets after a coarse grant.
        if (hasCoarseLocationPermission()) {
            // Spaces are stripped before the name fills the format's placeholder, so an app named
            // "My App" appears as "MyApp".
            String appName = WAApplication.applicationInstance.getAppName().replaceAll(" ", "");
            if (titleView != null) {
                String text = SkinUtils.localize("newadddevice_Allow_precise_location");
                titleView.setText(text);
            }
            if (detailView != null) {
                String format = SkinUtils.localize("newadddevice_Precise_location_is_needed_to_setup_your_____We_won_t_collect_your_actual_location_using_GP");
                String text = String.format(format, appName);
                detailView.setText(text);
            }
            if (nextButton != null) {
                String text = SkinUtils.localize("adddevice_Allow");
                nextButton.setText(text);
            }
        }

        // Only the listeners are set after the wording is chosen; navigation logic lives in
        // handleNext.
        nextButton.setOnClickListener(view1 -> onNextClicked(view1));
        cancelView.setOnClickListener(v -> onCancelClicked(v));

        // The local applyTheme styles the known views; the inherited applyTheme(view) overload is
        // then called with the whole inflated view.
        applyTheme();
        applyTheme(view);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The system can deliver a result after the fragment has lost its activity; nothing is
        // done then.
        if (getHostActivity() == null) {
            return;
        }
        // requestCode is not read. Each entry pairs permissions[i] with grantResults[i], and on
        // Android 12+ one result holds both coarse and fine, so one callback can both reword the
        // screen and navigate.
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            int grantResult = grantResults[i];
            //coarse location
            if (ACCESS_COARSE_LOCATION.equals(permission)) {
                // A coarse grant only rewords the screen; the loop continues to the fine entry,
                // which decides whether to navigate.
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    Logger.e("Location", "LocationFragment:onRequestPermissionsResult: ACCESS_COARSE_LOCATION authorized");
                    if (titleView != null) {
                        String text = SkinUtils.localize("newadddevice_Allow_precise_location");
                        titleView.setText(text);
                    }
                    if (detailView != null) {
                        String appName = WAApplication.applicationInstance.getAppName().replaceAll(" ", "");
                        String format = SkinUtils.localize("newadddevice_Precise_location_is_needed_to_setup_your_____We_won_t_collect_your_actual_location_using_GP");
                        String text = String.format(format, appName);
                        detailView.setText(text);
                    }
                    if (nextButton != null) {
                        String text = SkinUtils.localize("adddevice_Allow");
                        nextButton.setText(text);
                    }
                }
            }

            //fine location
            if (ACCESS_FINE_LOCATION.equals(permission)) {
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    Logger.e("Location", "LocationFragment:onRequestPermissionsResult: FINE_LOCATION authorized");
                    // Set before any navigation, because returning from the system dialog also
                    // triggers onResume, which would otherwise run its own check.
                    resultNavigated = true;
                    if (FeatureFlags.bluetoothSetupEnabled) {
                        // Returns only when the Bluetooth step is shown. If Bluetooth is on, the
                        // activity has been finished and the loop simply carries on.
                        if (finishOrShowBluetooth()) {
                            return;
                        }
                    } else {
                        // With the Bluetooth step turned off, Android 12+ continues to the
                        // nearby-devices check, while older versions finish in both branches.
                        if (SdkVersionChecks.Companion.isAndroid12OrAbove()) {
                            if (hasPermission(Manifest.permission.BLUETOOTH_CONNECT)) {
                                getHostActivity().finish();
                            } else {
                                showFragment(new NearByFragment(), false);
                            }
                        } else if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            getHostActivity().finish();
                        } else {
                            getHostActivity().finish();
                        }
                    }
                } else {
                    // Fine location denied. The settings screen is shown only when neither
                    // permission would show a rationale any more, meaning the system dialog will
                    // not be shown again. Otherwise the screen stays so the user can tap again.
                    if (SdkVersionChecks.Companion.isAndroid12OrAbove()) {
                        Logger.e("Location", "LocationFragment:shouldShowRequest: ACCESS_FINE_LOCATION:" + shouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION));
                        Logger.e("Location", "LocationFragment:shouldShowRequest: ACCESS_COARSE_LOCATION:" + shouldShowRequestPermissionRationale(ACCESS_COARSE_LOCATION));
                        if (!shouldShowRequestPermissionRationale(ACCESS_COARSE_LOCATION) && !shouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION)) {
                            showFragment(new LocationSettingFragment(), false);
                        }
                    } else {
                        // Before Android 12 only fine location is requested, so only its rationale
                        // flag is checked.
                        if (!shouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION)) {
                            showFragment(new LocationSettingFragment(), false);
                        }
                    }
                }
            }


        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getHostActivity() == null) {
            return;
        }
        Logger.e("Location", "LocationFragment:onResume: notDetermined");
        // The flag is consumed here so only the onResume right after a handled grant is skipped;
        // later resumes check again.
        if (resultNavigated) {
            resultNavigated = false;
            return;
        }
        // This catches a grant made while the screen was paused, for example in system settings.
        // On Android 12 and above it moves on to the Bluetooth step or the nearby-devices check;
        // below that the screen stays.
        if (hasPermission(ACCESS_FINE_LOCATION)) {
            Logger.e("Location", "LocationFragment:onResume: authorized");
            if (SdkVersionChecks.Companion.isAndroid12OrAbove()) {
                if (FeatureFlags.bluetoothSetupEnabled) {
                    finishOrShowBluetooth();
                } else if (hasPermission(Manifest.permission.BLUETOOTH_CONNECT)) {
                    getHostActivity().finish();
                } else {
                    showFragment(new NearByFragment(), false);
                }
            }
        }
    }
}
