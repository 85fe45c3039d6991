/*
 * Setup step shown when the device indicator is not on. It tells the user to hold the Wi-Fi button
 * and shows an illustration, and its Next button moves to direct-link device selection or to the
 * BLE search with scanning already running. onCreateView runs the same hook sequence as the
 * indicator step: onLocationGranted finds views and sets texts, onPermissionsGranted wires Next
 * and the checkbox, and refreshView styles the page and loads the illustration. bindButtons and
 * onBluetoothDisabled then apply fonts. The illustration may be a GIF, a frame animation, a static
 * drawable or an AnimationDrawable. Back navigation depends on feature flags, autoFinish and the
 * current device lists.
 */
package com.galsaza.view.pagesmsccontent.easylink.ble_link_3;

import android.content.res.ColorStateList;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.zalsabex.font.FontApplier;
import com.zalsabex.font.FontConfig;
import com.zalsabex.font.LPFontUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.service.DeviceManager;
import com.galsaza.utils.FrameAnimator;
import com.galsaza.utils.wps.WpsTipsAnimation;
import com.galsaza.view.custom_view.GifView;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.outdoor.OutdoorManager;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

import config.FeatureFlags;
import config.ThemeColors;

public class FragBLELink3IndicatorNotOn extends FragBLELink3Base {

    ImageView iconView;
    TextView labelView;
    Button nextButton;
    CheckBox checkBox;
    /**
     * Set only by the WpsTipsAnimation branch of loadIndicatorImage; onPrevClicked stops and
     * clears it.
     */
    private AnimationDrawable animation;
    /**
     * Chooses the back behavior when leaveSetupFromNotOnPage is off. True pops the back stack;
     * false finishes the activity or switches to device search, depending on known devices.
     */
    private boolean autoFinish = true;

    private void openSearchBle() {
        FragBLELink3SearchBLE fragSearchBLE = new FragBLELink3SearchBLE();
        // The search fragment is marked as scanning before it is shown.
        fragSearchBLE.setScanRunning(true);
        ((LinkDeviceAddActivity) getHostActivity()).showFragment(fragSearchBLE, true);
    }

    private void onNextClick(View v) {
        // Direct-link selection is chosen only when the flag is on, a connect helper exists and
        // its setup mode is exactly "directlink". In every other case the BLE search opens.
        if (FeatureFlags.directLinkEnabled && connectHelper != null && TextUtils.equals(connectHelper.setupMode, "directlink")) {
            if (getHostActivity() != null && getHostActivity() instanceof LinkDeviceAddActivity) {
                ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_SELECT_DEVICE);
            }
        } else {
            openSearchBle();
        }
    }

    private void onCheckChanged(CompoundButton buttonView, boolean isChecked) {
        // Next is enabled only while the box is checked. This listener is attached only when the
        // checkbox is visible.
        this.nextButton.setEnabled(isChecked);
    }

    private void loadIndicatorImage() {
        // getIdentifier returns 0 when no drawable of that name exists in the package, which sends
        // control to the fallback chain below.
        int resId = WAApplication.applicationInstance.getResources().getIdentifier(
            "setup_icon_device_poweron_gif",
            "drawable",
            WAApplication.applicationInstance.getPackageName());
        // Priority order: a power-on GIF resource, then the helper's wpsCodes frames, then a skin
        // drawable, then the built WPS tip animation.
        if (resId != 0) {
            iconView.setVisibility(View.GONE);
            GifView gif = (GifView) rootView.findViewById(R.id.gif);
            if (gif != null) {
                gif.setVisibility(View.VISIBLE);
                gif.setMovieResource(resId);
            }
        } else {
            // With at least one frame in wpsCodes, FrameAnimator cycles the frames on the icon
            // using start(true, 500). It is stopped when the icon leaves the window, so it does
            // not keep running on a detached view. The return skips the remaining fallbacks.
            if (connectHelper!= null && connectHelper.wpsCodes!= null && connectHelper.wpsCodes.size() > 0) {
                FrameAnimator fa = new FrameAnimator();
                fa.setFrames(iconView, connectHelper.wpsCodes);
                fa.start(true, 500);
                iconView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {

                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        fa.stop();
                    }
                });
                return;
            }

            if (SkinUtils.hasDrawable("setup_icon_device_indicator_not")) {
                Drawable drawable = SkinUtils.getDrawableByName("setup_icon_device_indicator_not");
                if (drawable != null) {
                    iconView.setImageDrawable(drawable);
                }
            } else {
                animation = WpsTipsAnimation.buildWpsTipAnimation();
                // The built animation is shown and started only when it has at least one frame.
                // Either way it stays referenced in the field for onPrevClicked.
                if (animation != null && animation.getNumberOfFrames() > 0) {
                    iconView.setImageDrawable(animation);
                    animation.start();
                }
            }
        }
    }

    private void applyStyle() {
        if (labelView != null) {
            labelView.setTextColor(ThemeColors.cardColor);
        }

        this.loadIndicatorImage();

        Drawable drawable = SkinUtils.getSelectorDrawable("btn_background",
            ThemeColors.selectedColor,
            "btn_background", ThemeColors.pressedColor);
        if (drawable != null) {
            if (nextButton != null) {
                if (FeatureFlags.customButtonBackground) {
                    nextButton.setBackground(drawable);
                }
                nextButton.setTextColor(ThemeColors.listTextColor);
            }
        }

        // Both arguments of the state list are the accent color.
        if (this.checkBox != null) {
            int color = ThemeColors.accentColor;
            ColorStateList buttonTint = SkinUtils.createColorStateList(color, color);
            checkBox.setButtonTintList(buttonTint);
        }
    }

    @Override
    public void onPermissionsGranted() {
        super.onPermissionsGranted();

        // The listener is set first, so Next responds whichever enabled state follows.
        this.nextButton.setOnClickListener(v -> onNextClick(v));

        // In onCreateView order, onLocationGranted has already set the checkbox to GONE. This
        // check therefore takes the else branch, and Next starts enabled with no checkbox
        // listener. With no checkbox in the layout, the enabled state is left as the layout sets
        // it.
        if (this.checkBox != null) {
            if (checkBox.getVisibility() == View.VISIBLE) {
                this.nextButton.setEnabled(false);
                this.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckChanged(buttonView, isChecked));
            } else {
                this.nextButton.setEnabled(true);
            }
        }
    }

    @Override
    public void refreshView() {
        super.refreshView();

        this.applyStepStyle(this.rootView);

        // applyStyle loads the illustration, so the illustration is loaded again on every
        // refreshView.
        applyStyle();
    }

    @Override
    public void onLocationGranted() {
        super.onLocationGranted();

        this.iconView = (ImageView) rootView.findViewById(R.id.iv_icon);
        this.labelView = (TextView) rootView.findViewById(R.id.tv_label);
        this.nextButton = (Button) rootView.findViewById(R.id.btn_next);
        this.checkBox = (CheckBox) rootView.findViewById(R.id.checkBox);

        this.nextButton.setText(SkinUtils.localize("adddevice_Next"));

        String titleTip = SkinUtils.localize("newadddevice_Hold_the_Wi_Fi_button_on_your_device_until_the_indicator_starts_blinking_");
        // With the flag on, the tip is looked up under its English sentence key instead of the
        // identifier key.
        if (FeatureFlags.formatIndicatorTips) {
            titleTip = String.format(SkinUtils.localize("Hold the Wi-Fi button on your device until the indicator starts blinking."));
        }
        // In direct-link mode, the helper's wpsText is localized when the skin has a string for
        // it; otherwise the text itself is shown.
        if (FeatureFlags.directLinkEnabled) {
            if (connectHelper != null && TextUtils.equals(connectHelper.setupMode, "directlink")) {
                if (SkinUtils.hasString(connectHelper.wpsText)) {
                    labelView.setText(SkinUtils.localize(connectHelper.wpsText));
                } else {
                    labelView.setText(connectHelper.wpsText);
                }
            } else {
                labelView.setText(titleTip);
            }
        } else {
            labelView.setText(titleTip);
        }
        if (this.checkBox != null) {
            // Hiding the checkbox here decides which enabled state onPermissionsGranted chooses
            // for Next.
            checkBox.setVisibility(View.GONE);
        }

        setTitleText(rootView, SkinUtils.localize("newadddevice_Device_setup"));
        // The header's next slot shows an arrow button when the flag is on and is hidden
        // otherwise.
        if (FeatureFlags.nextArrowEnabled) {
            setNextArrowButton(rootView, true);
        } else {
            setNextVisibleOrInvisible(rootView, false);
        }
        setTitleVisibleOrGone(rootView, true);
        setPrevVisibleOrInvisible(rootView, true);
    }

    @Override
    public void onBluetoothDisabled() {
        // Custom font and LP text types are alternatives: exactly one set is applied to the label
        // and the Next button.
        if (FeatureFlags.customFontEnabled) {
            FontApplier.getInstance().applyFont(labelView, FontConfig.getInstance().getSecondaryFont());
            FontApplier.getInstance().applyFont(nextButton, FontConfig.getInstance().getSecondaryFont());
        } else {
            LPFontUtils.getInstance().applyTextType(this.labelView, LPFontUtils.LP_Enum_Text_Type.Text_Body_Title);
            LPFontUtils.getInstance().applyTextType(this.nextButton, LPFontUtils.LP_Enum_Text_Type.Text_Button);
        }
    }

    public void setAutoFinish(boolean autoFinish) {
        this.autoFinish = autoFinish;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.logTag = "FragBLELink3IndicatorNotOn";
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.frag_blelink3_indicator_not_on, null);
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

        // Before leaving, the tip animation is stopped and released, and a garbage collection is
        // requested.
        if (this.animation != null) {
            this.animation.stop();
            this.animation = null;
            System.gc();
        }

        // With this flag on, back leaves setup when DeviceManager has devices and otherwise
        // switches to device search, ignoring autoFinish.
        if (FeatureFlags.leaveSetupFromNotOnPage) {
            if (DeviceManager.getInstance().hasDevices()) {
                if (getHostActivity() != null) {
                    getHostActivity().finish();
                }
            } else {
                ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH);
            }
        } else {
            if (getHostActivity() != null) {
                if (this.autoFinish) {
                    FragmentUtils.popBackStack(getHostActivity());
                } else {
                    // The device list checked depends on WAApplication.ready: DeviceManager when
                    // not ready, OutdoorManager when ready. For example, ready with two outdoor
                    // devices finishes the activity, while ready with none switches to the search
                    // step even if DeviceManager has devices.
                    if (((!WAApplication.ready) && DeviceManager.getInstance().hasDevices())
                        || (WAApplication.ready && OutdoorManager.getInstance().getDeviceList().size() > 0)
                    ) {
                        if (getHostActivity() != null) {
                            getHostActivity().finish();
                        }
                    } else {
                        ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH);
                    }
                }
            }
        }
    }
}
