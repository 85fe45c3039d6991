/*
 * Shows the success screen after a device is bound. From here the user can enable the voice skill,
 * open the skill help page, or finish. onCreateView inflates once and runs initViews,
 * setListeners, setupSkin and bindClicks in that order, because the later steps use the views that
 * initViews finds. Navigation goes through casts to AccountLoginActivity. Done exits that
 * activity, while back only pops this screen off the back stack.
 */
package com.galsaza.view.iotaccountcontrol;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.view.iotaccountcontrol.autoenable.FragConnectToAlexa;
import com.galsaza.view.pagesmsccontent.amazon.AlexaDeviceHelper;

import config.FeatureFlags;
import config.ThemeColors;

public class FragIOTBindSuccess extends FragIOTAccountLoginBase {

    private View rootView = null;
    private Handler handler = new Handler(Looper.getMainLooper());
    private RelativeLayout headerLayout;
    private TextView titleView;
    private Button backButton;
    private LinearLayout contentLayout;
    private Button enableButton;
    private Button doneButton;
    private TextView instructionLabel, skillLinkText;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Caching rootView means a recreated view hierarchy reuses the same tree and skips the
        // setup calls.
        if (rootView == null) {

            rootView = inflater.inflate(R.layout.frag_direct_iot_add_success_default,
                    null);
            initViews();
            setListeners();
            setupSkin();
            bindClicks(rootView);
        }
        return rootView;
    }

    /**
     * Opens the skill-enabling help page through the activity by its fragment key.
     */
    private void onHelpClick(View v) {
        ((AccountLoginActivity) getActivity()).openFragment("iot instruction helper", true);
    }

    private void onDoneClick(View v) {
        ((AccountLoginActivity) getActivity()).exitActivity();
    }

    /**
     * With FeatureFlags.autoEnableAlexa set, the in-app connection screen replaces this one.
     * Otherwise AlexaDeviceHelper.openAlexaApp is called first with false, and again with true
     * only if that first call returns true. A false result sends the user to openAlexaStore
     * instead.
     */
    private void onEnableClick(View v) {
        if (FeatureFlags.autoEnableAlexa) {
            ((AccountLoginActivity) getActivity()).replaceFragment(new FragConnectToAlexa(), true);
        } else {
            if (AlexaDeviceHelper.openAlexaApp(getActivity(), false)) {
                AlexaDeviceHelper.openAlexaApp(getActivity(), true);
            } else {
                AlexaDeviceHelper.openAlexaStore(getActivity());
            }
        }
    }

    @Override
    public void onBackClick() {
        // Unlike Done, back pops only this fragment, so the activity stays open.
        super.onBackClick();
        getActivity().getSupportFragmentManager().popBackStack();
    }

    /**
     * The enable button gets the tinted shape_iot_login_bg background. The done button gets an
     * outlined, transparent rectangle built in code, with a width_1 stroke, width_6 corners and
     * primaryColor text.
     */
    private void applyButtonStyles() {
        int color1 = ThemeColors.selectedColor;
        int color2 = ThemeColors.pressedColor;

        Drawable drawable1 = SkinUtils.getDrawableByName("shape_iot_login_bg");
        ColorStateList colorStateList1 = SkinUtils.createColorStateList(color1, color2);
        drawable1 = SkinUtils.tintDrawable(drawable1, colorStateList1);
        if (enableButton != null && drawable1 != null) {
            enableButton.setBackground(drawable1);
        }

        GradientDrawable drawable2 = new GradientDrawable();
        drawable2.setShape(GradientDrawable.RECTANGLE);
        // setStroke with a ColorStateList exists only from API 21 (Lollipop). Older devices
        // therefore fall back to a single primaryColor stroke with no pressed colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable2.setStroke((int) WAApplication.appResources.getDimension(R.dimen.width_1), SkinUtils.createColorStateList(color1, color2));
        } else {
            drawable2.setStroke((int) WAApplication.appResources.getDimension(R.dimen.width_1), ThemeColors.primaryColor);
        }
        drawable2.setCornerRadius((int) WAApplication.appResources.getDimension(R.dimen.width_6));
        drawable2.setColor(Color.TRANSPARENT);
        if (doneButton != null) {
            doneButton.setBackground(drawable2);
            doneButton.setTextColor(ThemeColors.primaryColor);
        }
    }

    /**
     * Colours the header, the title, the skill link and the content area, tints the back icon,
     * then styles the buttons. instructionLabel is used without a null check, so initViews must
     * have run first.
     */
    private void applyColors() {
        if (headerLayout != null) {
            headerLayout.setBackgroundColor(ThemeColors.buttonColor);
        }
        if (titleView != null) {
            titleView.setTextColor(ThemeColors.buttonTextColor);
        }
        if (skillLinkText != null) {
            skillLinkText.setTextColor(ThemeColors.borderGrayColor);
        }
        if (contentLayout != null) {
            contentLayout.setBackgroundColor(ThemeColors.buttonBackgroundColor);
        }
        // Apply back button icon with tint
        Drawable drawable = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_icon_menu_back);
        Drawable newDrawable = SkinUtils.mutateDrawable(drawable);
        ColorStateList mColorStateList = SkinUtils.createColorStateList(ThemeColors.buttonTextColor, ThemeColors.hintColor);
        drawable = SkinUtils.tintDrawable(newDrawable, mColorStateList);
        if (drawable != null && backButton != null) {
            backButton.setBackground(drawable);
        }

        applyButtonStyles();

        instructionLabel.setTextColor(ThemeColors.blackColor);
    }

    private void applySkin() {
        applyTheme(rootView);
        applyColors();
    }

    public void setListeners() {
        skillLinkText.setOnClickListener(v -> onHelpClick(v));

        doneButton.setOnClickListener(v -> onDoneClick(v));
        enableButton.setOnClickListener(v -> onEnableClick(v));
    }

    public void setupSkin() {
        applySkin();
    }

    public void initViews() {
        // The title key is fixed here; no feature flag switches it.
        setTitleText(rootView, SkinUtils.localize("BIND DEVICE"));
        setBackVisible(rootView, true);
        setMoreVisible(rootView, false);

        headerLayout = (RelativeLayout) rootView.findViewById(R.id.vheader);
        backButton = (Button) rootView.findViewById(R.id.vback);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.content);
        enableButton = (Button) rootView.findViewById(R.id.btn_enable);
        doneButton = (Button) rootView.findViewById(R.id.btn_done);
        instructionLabel = (TextView) rootView.findViewById(R.id.txt_label1);
        skillLinkText = (TextView) rootView.findViewById(R.id.txt_skill);

        // The instruction text is two localized strings joined directly, so any spacing or line
        // break between them must come from the translated text.
        instructionLabel.setText(SkinUtils.localize("iot_Use_voice_to_control_the_light__click____Enable___to_start_the_skill__n_n")
                + SkinUtils.localize("iot_Before_enabling__please_click_on___How_to_enable_skill___"));

        enableButton.setText(SkinUtils.localize("iot_Enable"));
        doneButton.setText(SkinUtils.localize("iot_Done"));
        skillLinkText.setText(SkinUtils.localize("iot_How_to_enable_skill"));
    }
}
