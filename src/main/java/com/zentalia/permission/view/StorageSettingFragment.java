/*
 * Shows the fallback storage screen, which sends the user to this app's page in system settings to
 * turn the storage permission on. onCreateView fills the localized texts, puts the localized
 * device-setup label into the step-by-step instructions and onto the button, hides the cancel
 * link, and styles the views before wiring the clicks. While the permission is missing, the
 * settings button opens the app details page; otherwise it finishes the host activity. onResume
 * and onPause both re-check the permission and finish the host once it is held, which closes the
 * screen when the user comes back from settings after granting it.
 */
package com.zentalia.permission.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.zalsabex.font.LPFontUtils;
import com.galsaza.Stream.R;

import config.ThemeColors;

public class StorageSettingFragment extends BasePermissionFragment {


    private ImageView iconView;
    private TextView titleText;
    private TextView detailText;
    private TextView settingsText;
    private Button settingsButton;
    private TextView cancelText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_storage_settings, null);
        iconView = root.findViewById(R.id.img_storage);
        titleText = root.findViewById(R.id.tv_storage);
        detailText = root.findViewById(R.id.tv_storage_detail);
        settingsText = root.findViewById(R.id.tv_storage_settings);
        settingsButton = root.findViewById(R.id.btn_setting);
        cancelText = root.findViewById(R.id.tv_cancel);
        // Hidden from the start, though it is still localized, styled and given a click listener
        // below.
        cancelText.setVisibility(View.GONE);
        String localized_Device_setup;
        // One localized label serves twice: as the button text and as the quoted name in step 1 of
        // the instructions.
        localized_Device_setup = SkinUtils.localize("newadddevice_Device_setup");
        if (titleText != null) {
            titleText.setText(SkinUtils.localize("newAdddevice_Allow_storage_access"));
        }
        if (detailText != null) {
            detailText.setText(SkinUtils.localize("newadddevice_Storage__This_is_to_playback_music_files_stored_in_your_smartphone__"));
        }
        if (settingsText != null) {
            // The lookup key is itself the English format text, with one %s and CRLF line breaks.
            // A translation must keep its placeholder, since a %s with no matching argument makes
            // String.format throw MissingFormatArgumentException.
            String localized_1_Tap_and_choose_Permissions_2_Turn_on_permissions_3_Return_to_the_This_app =
                    SkinUtils.localize("1.Tap \"%s\" and choose \"Permissions\"\r\n2.Turn on \"Storage\"\r\n3.Return to the This app");
            settingsText.setText(String.format(localized_1_Tap_and_choose_Permissions_2_Turn_on_permissions_3_Return_to_the_This_app,
                    localized_Device_setup));
        }
        if (settingsButton != null) {
            settingsButton.setText(localized_Device_setup);
        }
        if (cancelText != null) {
            cancelText.setText(SkinUtils.localize("adddevice_Cancel_setup"));
        }

        // Styling of the individual views runs before the inherited applyTheme(root) pass over the
        // whole tree.
        applyTheme();

        applyTheme(root);
        settingsButton.setOnClickListener(this::onSettingsClick);
        cancelText.setOnClickListener(this::onCancelClick);
        return root;
    }

    /**
     * 打开app的系统设置页面
     */
    private void onSettingsClick(View view) {
        openAppSettings();
    }

    private void onCancelClick(View view) {
        closeActivity();
    }

    /**
     * 应用主题
     */
    private void applyTheme() {
        // Fonts are set by text role. The three body texts take the card colour, and the icon and
        // cancel link take the highlight colour. The button gets a background tinted by a
        // selected/pressed colour state list and a label in the list-text colour.
        LPFontUtils.getInstance().applyTextType(titleText, LPFontUtils.LP_Enum_Text_Type.Text_Body_Title);
        LPFontUtils.getInstance().applyTextType(detailText,LPFontUtils.LP_Enum_Text_Type.Text_Body_Normal);
        LPFontUtils.getInstance().applyTextType(settingsText,LPFontUtils.LP_Enum_Text_Type.Text_Body_Normal);
        LPFontUtils.getInstance().applyTextType(settingsButton,LPFontUtils.LP_Enum_Text_Type.Text_Button);
        LPFontUtils.getInstance().applyTextType(cancelText,LPFontUtils.LP_Enum_Text_Type.Text_Button);

        if (titleText != null) {
            titleText.setTextColor(ThemeColors.cardColor);
        }

        if (detailText != null) {
            detailText.setTextColor(ThemeColors.cardColor);
        }

        if (settingsText != null) {
            settingsText.setTextColor(ThemeColors.cardColor);
        }

        if (titleText != null) {
            titleText.setTextColor(ThemeColors.cardColor);
        }

        if (iconView != null) {
            Drawable drawable_entry = SkinUtils.getDrawableWithTint("setup_icon_storage", ThemeColors.highlightColor);
            if (drawable_entry != null) {
                iconView.setImageDrawable(drawable_entry);
            }
        }
        // btn
        ColorStateList colorStateList = SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor);
        Drawable mapbtnDrawable = getResources().getDrawable(R.drawable.btn_background);
        mapbtnDrawable = SkinUtils.mutateDrawable(mapbtnDrawable);
        // If no colour state list is created, the button keeps the untinted background.
        if (colorStateList != null) {
            mapbtnDrawable = SkinUtils.tintDrawable(mapbtnDrawable, colorStateList);
        }
        if (mapbtnDrawable != null && settingsButton != null) {
            mapbtnDrawable.setBounds(0, 0, mapbtnDrawable.getMinimumWidth(), mapbtnDrawable.getMinimumHeight());
            settingsButton.setBackground(mapbtnDrawable);
            settingsButton.setTextColor(ThemeColors.listTextColor);
        }

        if (cancelText != null) {
            cancelText.setTextColor(ThemeColors.highlightColor);
        }
    }

    /**
     * 打开app的系统设置页面
     */
    public void openAppSettings() {
        Activity fa = getHostActivity();
        // Returns without doing anything when the fragment has no host activity.
        if (fa == null) return;
        if (!hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Intent intent = new Intent();
            // NEW_TASK opens the settings page in its own task. The user comes back through
            // onResume, where the permission is checked again.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // Builds a package: URI naming this app, which tells the details-settings action which
            // app's page to open.
            Uri uri = Uri.fromParts("package", fa.getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        } else {
            // When the permission is already held there is nothing to set, so the host is closed.
            fa.finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Activity fa = getHostActivity();
        if (fa == null) return;

        // Catches the return from system settings: if the user turned storage on there, the host
        // closes without another tap.
        if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            fa.finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Activity fa = getHostActivity();
        if (fa == null) return;

        // Runs the same check on pause, so if the grant is already in effect when the screen is
        // left, the host also closes.
        if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            fa.finish();
        }
    }
}
