/*
 * Shows the step telling the user that Wi-Fi is not enabled on their phone, naming the phone by
 * its Bluetooth name or, failing that, its model. onCreateView inflates once, then runs initViews,
 * setupClickListeners and applyThemes in that order, since the later two use the views the first
 * one finds. The Wi-Fi-settings and feedback buttons get handlers but start hidden. As soon as the
 * base class calls onPostInit, the host activity is switched to the device-search step.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.newui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.SkinTextHelper;
import com.zalsabex.SkinUtils;
import com.zalsabex.font.FontApplier;
import com.zalsabex.font.FontConfig;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.LinkTextBuilder;
import com.galsaza.view.pagesmsccontent.FeedbackActivity;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.FragEasyLinkBackBase;

import config.FeatureFlags;
import config.ThemeColors;

public class FragEasyLinkNoWifi extends FragEasyLinkBackBase {

    private View rootView = null;
    private ImageView wifiIcon;
    private TextView noticeView, txt2View;
    private Button wifiSettingsButton;
    private Button feedbackButton;

    private boolean wifiCheckPending = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated tree is kept and reused; only the setup methods run again on later
        // onCreateView calls.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_link_no_wifi, null);
        }
        // Listeners and themes use the buttons and text views found here, so the order must stay.
        initViews();
        setupClickListeners();
        applyThemes();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Colours both texts with the card colour and tints the Wi-Fi icon with the selected colour.
     * It styles the settings button with a selected/pressed tinted background. noticeView and
     * txt2View are used without null checks.
     */
    private void applyColors() {
        applyStepStyle(rootView);
        noticeView.setTextColor(ThemeColors.cardColor);
        txt2View.setTextColor(ThemeColors.cardColor);

        Drawable initialIconDrawable = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.launchflow_wificonnecttips_001_an);
        Drawable iconDrawable = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, initialIconDrawable, ThemeColors.selectedColor);
        if (iconDrawable != null && wifiIcon != null) {
            wifiIcon.setImageDrawable(iconDrawable);
        }
        Drawable btnBgDrawable = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.btn_background);
        btnBgDrawable = SkinUtils.mutateDrawable(btnBgDrawable);
        ColorStateList colors = SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor);
        // Unlike the WPS screen, the tint is applied even when the ColorStateList is null, leaving
        // the result to SkinUtils.tintDrawable.
        btnBgDrawable = SkinUtils.tintDrawable(btnBgDrawable, colors);
        if (btnBgDrawable != null && wifiSettingsButton != null) {
            wifiSettingsButton.setBackground(btnBgDrawable);
            wifiSettingsButton.setTextColor(ThemeColors.listTextColor);
        }
    }

    private void applyFonts() {
        // Custom fonts are applied only when the flag is on: the primary font on both texts and
        // the secondary font on the settings button.
        if (FeatureFlags.customFonts) {
            FontApplier.getInstance().applyFont(noticeView, FontConfig.getInstance().getPrimaryFont());
            FontApplier.getInstance().applyFont(txt2View, FontConfig.getInstance().getPrimaryFont());
            FontApplier.getInstance().applyFont(wifiSettingsButton, FontConfig.getInstance().getSecondaryFont());
        }

    }

    public void applyThemes() {
        applyFonts();
        applyColors();
    }

    public void initViews() {
        wifiIcon = rootView.findViewById(R.id.iv_wifi_icon);
        noticeView = rootView.findViewById(R.id.tv_device_notice);
        txt2View = rootView.findViewById(R.id.tv_txt2);
        wifiSettingsButton = rootView.findViewById(R.id.btn_dev_wifi_setting);
        feedbackButton = rootView.findViewById(R.id.btn_feedback);

        // Fall back to the device model when no bluetooth name is available
        String btName = "";
        // Any exception while reading the setting is swallowed. The finally block then replaces a
        // null or empty name with Build.MODEL, so btName is never empty below.
        try {
            btName = Settings.Secure.getString(getActivity().getContentResolver(), "bluetooth_name");
        } catch (Exception e) {
        } finally {
            if (TextUtils.isEmpty(btName)) {
                btName = Build.MODEL;
            }
        }

        // The localized template receives btName, and the builder then colours that same substring
        // with the primary colour. If the template does not contain btName, no span can match.
        String noticeString = String.format(SkinUtils.localize("adddevice_Your_device_____doesn_t_enable_Wi_Fi_connection"), btName);
        LinkTextBuilder builder = new LinkTextBuilder();
        builder.setText(noticeString);
        builder.setColorSpan(btName, ThemeColors.primaryColor);
        builder.setTextSize(WAApplication.applicationInstance.getResources().getDimension(R.dimen.font_18));
        builder.setClickable(false);
        builder.setLinkListener(null);
        SkinTextHelper.setTextWithSlot(noticeView, builder.build(), 0);
        // The transparent highlight hides the press flash that LinkMovementMethod would show over
        // the spanned text.
        noticeView.setHighlightColor(Color.TRANSPARENT);
        noticeView.setMovementMethod(LinkMovementMethod.getInstance());


        String tv2String = String.format(SkinUtils.localize("adddevice_Please_enable_Wi_Fi_connection_then_search_again"), btName);
        SkinTextHelper.setTextWithSlot(txt2View, tv2String, 0);

        wifiSettingsButton.setText(SkinUtils.localize("adddevice_Wi_Fi_Settings"));
        // Both action buttons start hidden here and nothing in this class shows them again.
        wifiSettingsButton.setVisibility(View.GONE);

        if (feedbackButton != null) {
            feedbackButton.setText(SkinUtils.localize("adddevice_Give_Us_Feedback"));
            feedbackButton.setVisibility(View.GONE);
        }
    }


    /**
     * Both buttons are used without null checks here, so the layout must contain each of them.
     */
    public void setupClickListeners() {

        wifiSettingsButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent _Intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(_Intent);
            }
        });

        feedbackButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FeedbackActivity.class);
                getActivity().startActivity(intent);
            }
        });
    }


    /**
     * Moves straight on to the device-search step once the base class finishes its post-init step.
     */
    @Override
    public void onPostInit() {
        super.onPostInit();
        ((LinkDeviceAddActivity) getActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH);
    }

    @Override
    public void onPrevClicked() {

    }

    @Override public void onReady() {
        super.onReady();

    }
}
