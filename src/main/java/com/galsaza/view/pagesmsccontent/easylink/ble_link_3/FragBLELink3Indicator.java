/*
 * Setup step asking whether the device's indicator is blinking. One button opens the BLE search
 * step and the other opens the "not on" help step. onCreateView runs overridden hooks as fixed
 * setup stages: onLocationGranted looks up views and sets texts and the header,
 * onPermissionsGranted attaches click listeners, and refreshView applies fonts, step style and
 * colors. bindButtons and onBluetoothDisabled then finish the styling. Views are only looked up in
 * onLocationGranted, so it must run before the other stages use them. Back navigation depends on
 * feature flags and on whether any device is already known.
 */
package com.galsaza.view.pagesmsccontent.easylink.ble_link_3;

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
import com.galsaza.view.pagesmsccontent.FragmentUtils;

import config.FeatureFlags;
import config.ThemeColors;

public class FragBLELink3Indicator extends FragBLELink3Base {
    ImageView iconView;
    TextView labelView;
    TextView labelView2;
    Button blinkButton;
    Button notOnButton;

    private void setIconDrawable() {
        if (SkinUtils.hasDrawable("setup_icon_device_indicator")) {
            Drawable drawable = SkinUtils.getDrawableByName("setup_icon_device_indicator");
            if (drawable != null) {
                iconView.setImageDrawable(drawable);
            }
        }
    }

    /**
     * The null checks on the labels cover layouts that lack them. The button's background and text
     * color are set only when the skin yields a selector drawable. With the custom-background flag
     * off, the button keeps its layout background but still gets the list text color.
     */
    private void applyTheme() {
        if (labelView != null) {
            labelView.setTextColor(ThemeColors.cardColor);
        }

        if (labelView2 != null) {
            labelView2.setTextColor(ThemeColors.dividerColor);
        }


        this.setIconDrawable();

        Drawable drawable = SkinUtils.getSelectorDrawable("btn_background",
            ThemeColors.selectedColor,
            "btn_background", ThemeColors.pressedColor);
        if (drawable != null) {
            if (blinkButton != null) {
                if (FeatureFlags.customButtonBackground) {
                    blinkButton.setBackground(drawable);
                }
                blinkButton.setTextColor(ThemeColors.listTextColor);
            }
        }
        notOnButton.setTextColor(ThemeColors.highlightColor);

    }

    /**
     * Applies the skin's secondary font to the label and both buttons only when custom fonts are
     * enabled. The second label is left out.
     */
    private void applyFont() {
        if (FeatureFlags.customFontEnabled) {
            FontApplier.getInstance().applyFont(labelView, FontConfig.getInstance().getSecondaryFont());
            FontApplier.getInstance().applyFont(blinkButton, FontConfig.getInstance().getSecondaryFont());
            FontApplier.getInstance().applyFont(notOnButton, FontConfig.getInstance().getSecondaryFont());
        }
    }

    @Override
    public void onPermissionsGranted() {
        super.onPermissionsGranted();
        // Both listeners cast the host to LinkDeviceAddActivity to push the next fragment, passing
        // true to showFragment.
        this.blinkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragBLELink3SearchBLE fragSearchBLE = new FragBLELink3SearchBLE();
                ((LinkDeviceAddActivity) getHostActivity()).showFragment(fragSearchBLE, true);
            }
        });
        this.notOnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragBLELink3IndicatorNotOn fragIndicatorNotOn = new FragBLELink3IndicatorNotOn();
                // With autoFinish true, pressing back on the "not on" step pops the back stack and
                // returns here, instead of finishing or switching steps.
                fragIndicatorNotOn.setAutoFinish(true);
                ((LinkDeviceAddActivity) getHostActivity()).showFragment(fragIndicatorNotOn, true);
            }
        });
    }

    @Override
    public void refreshView() {
        super.refreshView();
        this.applyFont();

        // Runs after applyFont; the theme then colors the views already found in
        // onLocationGranted.
        applyStepStyle(this.rootView);

        applyTheme();
    }

    @Override
    public void onLocationGranted() {
        super.onLocationGranted();

        this.iconView = (ImageView) rootView.findViewById(R.id.iv_icon);
        this.labelView = (TextView) rootView.findViewById(R.id.tv_label);
        this.blinkButton = (Button) rootView.findViewById(R.id.btn_indicator_blinking);
        this.notOnButton = (Button) rootView.findViewById(R.id.btn_indicator_not);
        this.labelView2 = (TextView) rootView.findViewById(R.id.tv_label_2);

        this.blinkButton.setText(SkinUtils.localize("newadddevice_indicator_is_blinking_"));
        this.notOnButton.setText(SkinUtils.localize("newadddevice_indicator_is_not_on"));
        if (FeatureFlags.hideIndicatorNotOnButton) {
            this.notOnButton.setVisibility(View.GONE);
        }
        // With the flag on, the localized device name is substituted into the localized tip's
        // format placeholder. Otherwise a fixed localized sentence is used.
        if (FeatureFlags.formatIndicatorTips) {
            this.labelView.setText(String.format(SkinUtils.localize("newadddevice_Check_the_indicator_on_your____"),
                SkinUtils.localize("title_dev_add")
            ));
        } else {
            this.labelView.setText(SkinUtils.localize("newadddevice_Check_the_indicator_on_your_device"));
        }

        if (this.labelView2 != null) {
            // The second label is always hidden on this step when the layout has it.
            this.labelView2.setVisibility(View.GONE);
        }

        setTitleText(rootView, SkinUtils.localize("newadddevice_Device_setup"));
        setNextVisibleOrInvisible(rootView, false);
        setTitleVisibleOrGone(rootView, true);
        setPrevVisibleOrInvisible(rootView, true);
    }

    @Override
    public void onBluetoothDisabled() {
        // Runs last in onCreateView, so these text types are applied after refreshView's fonts.
        LPFontUtils.getInstance().applyTextType(this.labelView, LPFontUtils.LP_Enum_Text_Type.Text_Body_Title);
        LPFontUtils.getInstance().applyTextType(this.blinkButton, LPFontUtils.LP_Enum_Text_Type.Text_Button);
        LPFontUtils.getInstance().applyTextType(this.notOnButton, LPFontUtils.LP_Enum_Text_Type.Text_Button);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the tag is already set while the base class's
        // onCreate runs.
        this.logTag = "FragBLELink3WPS";
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates a new root each time, so the view fields always refer to the current view.
        this.rootView = inflater.inflate(R.layout.frag_blelink3_indicator, null);
        this.onLocationGranted();
        this.onPermissionsGranted();
        this.refreshView();
        this.bindButtons(rootView);
        this.onBluetoothDisabled();
        return this.rootView;
    }


    @Override
    public void onPrevClicked() {
        super.onPrevClicked();

        // With either flag on, back leaves setup: the activity finishes if DeviceManager already
        // has devices, otherwise the flow switches to the device search step. With both flags off
        // the fragment is popped like a normal back press.
        if (FeatureFlags.leaveSetupOnBack || FeatureFlags.returnToSearchOnBack) {
            if (DeviceManager.getInstance().hasDevices()) {
                if (getHostActivity() != null) {
                    getHostActivity().finish();
                }
            } else {
                ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH);
            }
        } else {
            FragmentUtils.popBackStack(getHostActivity());
        }
    }
}
