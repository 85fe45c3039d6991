/*
 * Shows the "turn on your device" step of a Bluetooth device setup flow: it inflates a layout,
 * fills in localized texts, styles the icon, label and button, and makes the button open
 * FragBLELink3Indicator. onCreateView runs the inherited hooks in a fixed order, and the view
 * fields are only looked up in onLocationGranted, so that hook must run before the ones that use
 * them. Going back either finishes the host activity, when DeviceManager already reports devices,
 * or returns to the device search step.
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

public class FragBLELink3PowerOn extends FragBLELink3Base {

    Button nextButton;
    TextView label;
    ImageView icon;

    /**
     * The layout's own icon stays unless the skin reports a drawable with this name and it
     * resolves to a non-null value.
     */
    private void applyIconSkin() {
        if (SkinUtils.hasDrawable("setup_icon_device_poweron")) {
            Drawable drawable = SkinUtils.getDrawableByName("setup_icon_device_poweron");
            if (drawable != null) {
                icon.setImageDrawable(drawable);
            }
        }
    }

    private void applyButtonTheme() {
        if (label != null) {
            label.setTextColor(ThemeColors.cardColor);
        }

        applyIconSkin();

        // The button background is the shared btn_background drawable tinted with the selected and
        // pressed colors; when no color list is produced the untinted drawable is used.
        ColorStateList colorStateList = SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor);
        Drawable nextDrawable = getResources().getDrawable(R.drawable.btn_background);
        nextDrawable = SkinUtils.mutateDrawable(nextDrawable);
        if (colorStateList != null) {
            nextDrawable = SkinUtils.tintDrawable(nextDrawable, colorStateList);
        }

        if (nextDrawable != null && nextButton != null) {
            // Bounds are set to the drawable's minimum size before it is assigned.
            nextDrawable.setBounds(0, 0, nextDrawable.getMinimumWidth(), nextDrawable.getMinimumHeight());

            // The background is replaced only when the flag is set, but the text color is applied
            // either way.
            if (FeatureFlags.applySkinButtonBackground) {
                nextButton.setBackground(nextDrawable);
            }

            nextButton.setTextColor(ThemeColors.listTextColor);
        }
    }

    private void applySkinFonts() {
        if (FeatureFlags.useSkinFonts) {
            FontApplier.getInstance().applyFont(label, FontConfig.getInstance().getPrimaryFont());
            FontApplier.getInstance().applyFont(nextButton, FontConfig.getInstance().getSecondaryFont());
        }
    }

    @Override
    public void onPermissionsGranted() {
        super.onPermissionsGranted();
        // This needs nextButton, which onLocationGranted assigns, so the two hooks must keep their
        // order in onCreateView.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragBLELink3Indicator fragment = new FragBLELink3Indicator();
                ((LinkDeviceAddActivity) getHostActivity()).showFragment(fragment, true);
            }
        });
    }

    @Override
    public void refreshView() {
        super.refreshView();

        // Fonts are applied before the colors.
        applySkinFonts();
        applyStepStyle(rootView);
        applyButtonTheme();
    }

    @Override
    public void onLocationGranted() {
        super.onLocationGranted();

        icon = (ImageView) rootView.findViewById(R.id.iv_icon);
        label = (TextView) rootView.findViewById(R.id.tv_label);
        nextButton = (Button) rootView.findViewById(R.id.btn_next);

        nextButton.setText(SkinUtils.localize("adddevice_Next"));

        // When the flag is set, the label keeps the text given in the layout.
        if (!FeatureFlags.keepLayoutLabelText) {
            label.setText(SkinUtils.localize("newadddevice_Please_turn_on_your_device"));
        }

        setTitleText(rootView, SkinUtils.localize("newadddevice_Device_setup"));
        // In the title bar the next control is hidden and the previous control is shown, so the
        // in-page button is how the flow moves forward.
        setNextVisibleOrInvisible(rootView, false);
        setTitleVisibleOrGone(rootView, true);
        setPrevVisibleOrInvisible(rootView, true);
    }

    @Override
    public void onBluetoothDisabled() {
        // Here this hook only applies text styles, and onCreateView calls it last.
        LPFontUtils.getInstance().applyTextType(label, LPFontUtils.LP_Enum_Text_Type.Text_Body_Title);
        LPFontUtils.getInstance().applyTextType(nextButton, LPFontUtils.LP_Enum_Text_Type.Text_Button);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so any use of logTag inside the base onCreate sees this name.
        logTag = "FragBLELink3PowerOn";
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_blelink3_poweron, null);

        // Order matters: views are bound first, then the listener is set, then styles, then the
        // inherited button binding, then text types.
        onLocationGranted();
        onPermissionsGranted();
        refreshView();
        bindButtons(rootView);
        onBluetoothDisabled();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // BLE linking starts only once the inherited location permission flag is set, and it is
        // tried again on every resume.
        if (locationPermissionOk) {
            startBleLink();
        }
    }

    @Override
    public void onPrevClicked() {
        super.onPrevClicked();
        // With at least one known device the whole setup activity closes; otherwise the flow goes
        // back to device search.
        if (DeviceManager.getInstance().hasDevices()) {
            if (getHostActivity() != null) getHostActivity().finish();
        } else {
            ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH);
        }
    }
}
