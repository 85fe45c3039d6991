/*
 * Shows the login success page for far-field devices: the ready text, the device name and sample
 * Alexa request cards instead of an animation. onCreateView inflates the layout once and then runs
 * onLayoutReady, onViewsReady and showContent in that order. applyColors fills the ready and tips
 * texts, and applyButtonStyles styles Next and fills the four cards, two of them with tinted
 * backgrounds. Next opens FragAmazonAlexaOption_FraField, through LinkDeviceAddActivity when
 * loggedIn is true and otherwise into deviceInfo.frameId. setDeviceInfo and setLoggedIn must be
 * called before the view is created.
 */
package com.galsaza.view.pagesmsccontent.amazon;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.SkinTextHelper;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.SkinStyleHelper;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

import config.FeatureFlags;
import config.ThemeColors;

/**
 * FragAmazonAlexaLoginSuccess_FarField - Success screen after Alexa login
 * for far-field devices.
 * <p>
 * Features:
 * - Shows Alexa ready status.
 * - Provides sample Alexa command suggestions.
 * - Next button navigates to Alexa options.
 */
public class FragAmazonAlexaLoginSuccess_FarField extends FragAmazonBase {
    /**
     * Inflated once by onCreateView and reused on later calls, and every view lookup on this page
     * uses it.
     */
    private View rootView23 = null;
    private Resources resources = null;
    private Button nextButton = null;
    private TextView deviceNameText = null;
    private ImageView illustrationImage;
    private TextView flashBriefingText;
    private ImageView settingsIcon;
    private TextView weatherText;
    private TextView restaurantText;
    private TextView timerText;
    private TextView readyText;
    private TextView tipsText;

    /**
     * Supplies deviceItem for the name and settings, and frameId for navigation when not logged
     * in. The click handlers dereference it without a null check.
     */
    DataInfo deviceInfo = null;

    /**
     * Chooses between the two Next paths and is passed to the options page as its easy-link flag.
     */
    private boolean loggedIn = false;

    public FragAmazonAlexaLoginSuccess_FarField() {
    }

    /**
     * Applies the skin colors and the texts of the ready message and the tips.
     */
    private void applyColors() {
        // Styles the buttons and cards first. readyText is then used without a null check, so the
        // layout must contain vtxt5.
        applyButtonStyles();
        readyText.setText(SkinUtils.localize("alexa_Alexa_is_ready"));
        if (tipsText != null) {
            tipsText.setTextColor(ThemeColors.hintColor);
            tipsText.setText(SkinUtils.localize("alexa_Here_are_some_of_the_many_things_you_can_ask_Alexa_"));
        }
    }

    /**
     * Applies the button style and the sample command cards.
     * Called from applyColors().
     */
    private void applyButtonStyles() {
        // nextButton is dereferenced unchecked, so onLayoutReady must run first, as onCreateView
        // ensures.
        Drawable btnSelect = WAApplication.applicationInstance.getResources()
                .getDrawable(R.drawable.alexa_button1);
        Drawable btnNormal = SkinUtils.mutateDrawable(btnSelect);
        ColorStateList csl = SkinUtils.createColorStateList(ThemeColors.selectedColor,
                ThemeColors.pressedColor);
        btnNormal = SkinUtils.tintDrawable(btnNormal, csl);
        if (FeatureFlags.skinTintEnabled) {
            nextButton.setBackground(btnNormal);
        }
        nextButton.setTextColor(ThemeColors.listTextColor);
        nextButton.setText(SkinUtils.localize("alexa_Next"));

        // Apply text colors
        if (readyText != null) {
            readyText.setTextColor(ThemeColors.subtitleColor);
        }

        // Apply card drawables with primary color tint and localized text.
        int primaryColor = ThemeColors.primaryColor;

        // Sets the text first, then the background. The background is tinted only when skin tint
        // is on, and the null check leaves the layout's background in place if no drawable comes
        // back.
        if (weatherText != null) {
            String text = SkinUtils.localize("alexa_Alexa__what_s_the_weather_");
            SkinTextHelper.setTextWithSlot(weatherText, text, 0);
            Drawable d = WAApplication.applicationInstance.getResources()
                    .getDrawable(R.drawable.sourcemanage_alexa_a_004);
            if (FeatureFlags.skinTintEnabled) {
                d = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, d, primaryColor);
            }
            if (d != null) {
                weatherText.setBackground(d);
            }
        }

        // The flash briefing card and the timer card get text only, so they keep their layout
        // backgrounds.
        if (flashBriefingText != null) {
            String text = SkinUtils.localize("alexa_Alexa__play_my_Flash_Briefing_");
            SkinTextHelper.setTextWithSlot(flashBriefingText, text, 0);
        }

        if (restaurantText != null) {
            String text = SkinUtils.localize("alexa_Alexa__what_are_some_top_rated_Indian_restaurants_");
            SkinTextHelper.setTextWithSlot(restaurantText, text, 0);
            Drawable d = WAApplication.applicationInstance.getResources()
                    .getDrawable(R.drawable.sourcemanage_amazon_alexa_002);
            if (FeatureFlags.skinTintEnabled) {
                d = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, d, primaryColor);
            }
            if (d != null) {
                restaurantText.setBackground(d);
            }
        }

        if (timerText != null) {
            String text = SkinUtils.localize("alexa_Alexa__set_a_timer_for_20_mins_");
            SkinTextHelper.setTextWithSlot(timerText, text, 0);
        }
    }

    @Override
    public void showContent() {
        SkinStyleHelper.ViewUtils.applyStyle(rootView23, true);
        applyColors();
    }

    @Override
    public void onLayoutReady() {
        resources = WAApplication.applicationInstance.getResources();
        nextButton = (Button) rootView23.findViewById(R.id.vbtn1);
        settingsIcon = (ImageView) rootView23.findViewById(R.id.alexa_setting);
        deviceNameText = (TextView) rootView23.findViewById(R.id.device_name);
        illustrationImage = (ImageView) rootView23.findViewById(R.id.vimg2);

        // Here vtxt1 to vtxt4 are the four request cards, vtxt5 is the ready text and vtxt6 is the
        // tips text.
        weatherText = (TextView) rootView23.findViewById(R.id.vtxt1);
        flashBriefingText = (TextView) rootView23.findViewById(R.id.vtxt2);
        restaurantText = (TextView) rootView23.findViewById(R.id.vtxt3);
        timerText = (TextView) rootView23.findViewById(R.id.vtxt4);
        readyText = (TextView) rootView23.findViewById(R.id.vtxt5);
        tipsText = (TextView) rootView23.findViewById(R.id.vtxt6);

        initPageView(rootView23);

        // Shows Name, or ssidName when Name is empty, and skips this when deviceInfo or its item
        // is null.
        if (deviceInfo != null && deviceInfo.deviceItem != null) {
            String deviceName = deviceInfo.deviceItem.Name;
            if (StringUtils2.isEmpty(deviceName))
                deviceName = deviceInfo.deviceItem.ssidName;
            if (deviceNameText != null) {
                SkinTextHelper.setTextWithSlot(deviceNameText, deviceName, 0);
            }
        }
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    /**
     * Must be called before onCreateView so that onLayoutReady can show the device name.
     */
    public void setDeviceInfo(DataInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setLoggedIn(boolean loggedInV) {
        loggedIn = loggedInV;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Later calls reuse the existing root and bind the same views again.
        if (rootView23 == null) {
            rootView23 = inflater.inflate(R.layout.frag_amazon_alexa_login_success_far_filed, null);
        }

        // This order is required, because onLayoutReady binds nextButton and readyText, which the
        // listeners and colors need.
        onLayoutReady();
        onViewsReady();
        showContent();

        return rootView23;
    }

    @Override
    public void onViewsReady() {
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The logged-in path casts getActivity() to LinkDeviceAddActivity and shows the options
                // page inside the setup flow. The other path adds it into deviceInfo.frameId of
                // the current activity, which needs deviceInfo to be non-null.
                if (isLoggedIn()) {
                    // Both branches build the same options page with deviceInfo and the loggedIn
                    // flag. Only the way it is shown differs.
                    FragAmazonAlexaOption_FraField dg = new FragAmazonAlexaOption_FraField();
                    dg.setDataInfo(deviceInfo);
                    dg.setFromEasylink(isLoggedIn());
                    ((LinkDeviceAddActivity) getActivity()).showFragment(dg, false);
                } else {
                    FragAmazonAlexaOption_FraField dg = new FragAmazonAlexaOption_FraField();
                    dg.setDataInfo(deviceInfo);
                    dg.setFromEasylink(isLoggedIn());
                    FragmentUtils.addFragment(getActivity(), deviceInfo.frameId, dg, false);
                }
            }

        });

        if (settingsIcon != null) {
            settingsIcon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Passes the device through AlexaSettingsActivity's static setter before
                    // starting it, so deviceInfo must be non-null.
                    AlexaSettingsActivity.setDevice(deviceInfo.deviceItem);
                    Intent intent = new Intent(getActivity(), AlexaSettingsActivity.class);
                    startActivity(intent);
                }

            });
        }
    }
}
