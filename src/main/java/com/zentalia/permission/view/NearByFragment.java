/*
 * Nearby-devices step for Android 12 and above, asking for BLUETOOTH_CONNECT and BLUETOOTH_SCAN.
 * Tapping the button finishes if both are held, requests both otherwise, and goes to
 * NearBySettingFragment if they were denied before. The result handler finishes the activity on a
 * CONNECT grant. On a denial the system will not show again, it switches to the settings screen.
 * Nothing is rechecked on resume, so a grant made elsewhere only takes effect on the next tap.
 */
package com.zentalia.permission.view;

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

import com.zalsabex.font.LPFontUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.SdkVersionChecks;

import config.ThemeColors;
import com.zalsabex.SkinUtils;

public class NearByFragment extends BasePermissionFragment {
    private TextView titleView;
    private TextView detailView;
    private TextView cancelView;
    private Button nextButton;
    private ImageView imageView;

    private void onNextClicked(View view) {
        requestNearbyPermission();
    }

    private void onCancelClicked(View view) {
        closeActivity();
    }

    private void applyTheme() {
        LPFontUtils.getInstance().applyTextType(titleView, Text_Body_Title);
        LPFontUtils.getInstance().applyTextType(detailView, Text_Body_Normal);
        LPFontUtils.getInstance().applyTextType(nextButton, Text_Button);
        LPFontUtils.getInstance().applyTextType(cancelView, Text_Button);
        if (titleView != null) {
            titleView.setTextColor(ThemeColors.cardColor);
        }
        if (detailView != null) {
            detailView.setTextColor(ThemeColors.cardColor);
        }
        if (titleView != null) {
            titleView.setTextColor(ThemeColors.cardColor);
        }
        if (imageView != null) {
            // Uses the nearby icon, tinted with the highlight colour like the location screens'
            // icons.
            Drawable d = SkinUtils.getDrawableWithTint("setup_icon_nearby", ThemeColors.highlightColor);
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
            btnDrawable.setBounds(0, 0, btnDrawable.getMinimumWidth(), btnDrawable.getMinimumHeight());
            nextButton.setBackground(btnDrawable);
            nextButton.setTextColor(ThemeColors.listTextColor);
        }
        if (cancelView != null) {
            cancelView.setTextColor(ThemeColors.highlightColor);
        }
    }

    public void requestNearbyPermission() {
        if (getHostActivity() == null) {
            return;
        }
        // BLUETOOTH_CONNECT and BLUETOOTH_SCAN are runtime permissions only from Android 12, so on
        // older versions the tap does nothing.
        if (SdkVersionChecks.Companion.isAndroid12OrAbove()) {
            // A rationale flag of true means CONNECT was denied before, so the settings
            // explanation is shown instead of the dialog.
            if (shouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_CONNECT)) {
                showFragment(new NearBySettingFragment(), false);
                return;
            }
            // Both permissions must be held to finish; holding only one re-requests both.
            if (hasPermission(Manifest.permission.BLUETOOTH_CONNECT) && hasPermission(Manifest.permission.BLUETOOTH_SCAN)) {
                getHostActivity().finish();
            } else {
                // Request code 2 is not checked by onRequestPermissionsResult, which matches
                // results by permission name.
                requestPermissions(new String[]{Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN}, 2);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nearby, null);
        // The nearby layout's image, title and detail views are looked up by ids with "storage" in
        // their names.
        imageView = view.findViewById(R.id.img_storage);
        titleView = view.findViewById(R.id.tv_storage);
        detailView = view.findViewById(R.id.tv_storage_detail);
        nextButton = view.findViewById(R.id.btn_next);
        cancelView = view.findViewById(R.id.tv_cancel);
        cancelView.setVisibility(View.GONE);
        if (titleView != null) {
            String allowAccess = SkinUtils.localize("newadddevice_Allow_nearby_devices_access");
            titleView.setText(allowAccess);
        }
        if (detailView != null) {
            String appName = WAApplication.applicationInstance.getAppName().replaceAll(" ", "");
            String detail = SkinUtils.localize("newadddevice_Nearby_devices_access_is_needed_to_look_for_the_WiiM_device_and_setup_your_WiiM_Home_");
            detailView.setText(detail);
        }
        if (nextButton != null) {
            String title = SkinUtils.localize("devicelist_OK");
            nextButton.setText(title);
        }
        if (cancelView != null) {
            String cancel = SkinUtils.localize("adddevice_Cancel_setup");
            cancelView.setText(cancel);
        }
        applyTheme();
        applyTheme(view);
        nextButton.setOnClickListener(view1 -> onNextClicked(view1));
        cancelView.setOnClickListener(view1 -> onCancelClicked(view1));

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (getHostActivity() == null) {
            return;
        }
        // Only the BLUETOOTH_CONNECT entry is acted on; the BLUETOOTH_SCAN result in the same
        // callback is not read, so the flow can finish with SCAN denied.
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            int grantResult = grantResults[i];
            // bluetooth
            if (Manifest.permission.BLUETOOTH_CONNECT.equals(permission)) {
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    Logger.e("Location", "NearByFragment:onRequestPermissionsResult: BLUETOOTH_SCAN authorized");
                    getHostActivity().finish();
                } else {
                    // A denial with no rationale means the system will not show the dialog again,
                    // so the user is sent to the settings screen; otherwise this screen stays for
                    // another try.
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_CONNECT)) {
                        showFragment(new NearBySettingFragment(), false);
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        // No permission recheck on resume, unlike the location screens.
        super.onResume();
    }

}
