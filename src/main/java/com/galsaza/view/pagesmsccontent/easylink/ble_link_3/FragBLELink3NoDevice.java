/*
 * Shows the failure page for when no device was found during BLE setup, with a retry button and a
 * cancel button. onCreateView binds the views and sets texts, attaches the click listeners,
 * applies colors, wires the step buttons and then applies fonts. Retry either switches the host to
 * the direct-select step or opens a new BLE search page, depending on a feature flag. Cancel and
 * the back action share one path: it closes the activity when devices already exist and otherwise
 * returns to the device search step.
 */
package com.galsaza.view.pagesmsccontent.easylink.ble_link_3;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.zalsabex.font.FontApplier;
import com.zalsabex.font.FontConfig;
import com.zalsabex.font.LPFontUtils;
import com.galsaza.Stream.R;
import com.galsaza.service.DeviceManager;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

import config.FeatureFlags;
import config.ThemeColors;

public class FragBLELink3NoDevice extends FragBLELink3Base {

    ImageView iconView;
    TextView titleView;
    TextView subtitleView;
    Button retryButton, cancelButton;

    /**
     * Shared by the cancel button and onPrevClicked, so both leave the page the same way.
     */
    private void onCancelClick() {
        if (DeviceManager.getInstance().hasDevices()) {
            if (getHostActivity() != null) getHostActivity().finish();
        } else {
            ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH);
        }
    }

    private void onRetryClick() {
        // The same flag also picks the retry button's label in onLocationGranted, so the label
        // always matches the action.
        if (FeatureFlags.useAlternateSetup) {
            ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_SELECT_DEVICE);
        } else {
            FragBLELink3SearchBLE f = new FragBLELink3SearchBLE();
            ((LinkDeviceAddActivity) getHostActivity()).showFragment(f, true);
        }
    }

    private void applyStyles() {
        if (iconView != null) {
            // The failure icon is loaded by name with the highlight tint. If no drawable comes
            // back, the icon is left unchanged.
            Drawable d = SkinUtils.getDrawableWithTint("deviceaddflow_addfail_001_an_2", ThemeColors.highlightColor);
            if (d != null)
                iconView.setImageDrawable(d);
        }
        if (titleView != null)
            titleView.setTextColor(ThemeColors.cardColor);

        if (subtitleView != null)
            subtitleView.setTextColor(ThemeColors.cardColor);

        // Matches the input-password page: the tinted background is applied only when the flag is
        // on, and the text color is always set. The cancel button keeps its own background and
        // only takes the highlight color.
        ColorStateList csl = SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor);
        Drawable drawable = getResources().getDrawable(R.drawable.btn_background);
        drawable = SkinUtils.mutateDrawable(drawable);
        if (csl != null)
            drawable = SkinUtils.tintDrawable(drawable, csl);
        if (drawable != null && retryButton != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            if (FeatureFlags.tintButtonBackground)
                retryButton.setBackground(drawable);
            retryButton.setTextColor(ThemeColors.listTextColor);
        }
        if (cancelButton != null)
            cancelButton.setTextColor(ThemeColors.highlightColor);

    }

    @Override
    public void onPermissionsGranted() {
        super.onPermissionsGranted();
        // Uses views bound in onLocationGranted, which onCreateView calls first.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRetryClick();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancelClick();
            }
        });
    }

    @Override
    public void refreshView() {
        super.refreshView();
        applyStepStyle(rootView);
        applyStyles();
    }

    @Override
    public void onLocationGranted() {
        super.onLocationGranted();
        iconView = rootView.findViewById(R.id.iv_icon);
        titleView = rootView.findViewById(R.id.tv_label1);
        subtitleView = rootView.findViewById(R.id.tv_label2);
        retryButton = rootView.findViewById(R.id.btn_retry);
        cancelButton = rootView.findViewById(R.id.btn_cancel);


        // The localized title has a %s slot, filled with the localized device label.
        String titleStr = SkinUtils.localize("newadddevice_No____found_");
        String txet_dev_add = SkinUtils.localize("title_dev_add");
        titleView.setText(String.format(titleStr, txet_dev_add));

        String subTitle2 = SkinUtils.localize("newadddevice_If_Wi_Fi_indicator_is_not_blinking__cancel_setup_and_start_setup_from_the_beginning_");
        subtitleView.setText(subTitle2);

        super.setTitleText(rootView, SkinUtils.localize("newadddevice_Device_setup"));
        if (FeatureFlags.useAlternateSetup) {
            retryButton.setText(SkinUtils.localize("adddevice_Alternate_Way_to_Setup"));
        } else {
            retryButton.setText(SkinUtils.localize("adddevice_Retry"));
        }
        cancelButton.setText(SkinUtils.localize("adddevice_Cancel_setup"));

        if (FeatureFlags.showNextArrow) {
            super.setNextArrowButton(rootView, true);
        } else {
            super.setNextVisibleOrInvisible(rootView, false);
        }
        super.setTitleVisibleOrGone(rootView, true);
        // The back arrow is hidden, so the cancel button is the visible way out.
        super.setPrevVisibleOrInvisible(rootView, false);
    }

    @Override
    public void onBluetoothDisabled() {
        if (FeatureFlags.useCustomFont) {
            FontApplier.getInstance().applyFont(titleView, FontConfig.getInstance().getPrimaryFont());
            FontApplier.getInstance().applyFont(subtitleView, FontConfig.getInstance().getPrimaryFont());
            FontApplier.getInstance().applyFont(retryButton, FontConfig.getInstance().getSecondaryFont());
            FontApplier.getInstance().applyFont(cancelButton, FontConfig.getInstance().getSecondaryFont());
        } else {
            LPFontUtils.getInstance().applyTextType(titleView, LPFontUtils.LP_Enum_Text_Type.Text_Body_Title);
            LPFontUtils.getInstance().applyTextType(subtitleView, LPFontUtils.LP_Enum_Text_Type.Text_Body_Normal);
            LPFontUtils.getInstance().applyTextType(retryButton, LPFontUtils.LP_Enum_Text_Type.Text_Button);
            LPFontUtils.getInstance().applyTextType(cancelButton, LPFontUtils.LP_Enum_Text_Type.Text_Button);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        logTag = "FragBLELink3NoDevice";
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views and texts are set up first, because the listener, color and font steps that follow
        // use those fields.
        rootView = inflater.inflate(R.layout.frag_blelink3_no_device, null);
        onLocationGranted();
        onPermissionsGranted();
        refreshView();
        bindButtons(rootView);
        onBluetoothDisabled();
        return rootView;
    }

    @Override
    public void onPrevClicked() {
        super.onPrevClicked();
        // Back behaves exactly like the cancel button.
        onCancelClick();
    }
}
