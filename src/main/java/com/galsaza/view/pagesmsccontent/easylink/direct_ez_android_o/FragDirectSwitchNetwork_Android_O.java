/*
 * Shows the step that asks the user to reconnect the phone to the network the speaker is joining.
 * The message names the speaker's SSID, decoded from the host's DeviceItem, and turns its "Wi-Fi
 * Settings" text into a link to the system Wi-Fi settings. onPostInit, onResume and the continue
 * button all run the same check: when isCurrentBssidKnown is false and the phone's SSID equals the
 * speaker's, the host activity is finished. Otherwise the lifecycle methods leave the screen as it
 * is and the button opens Wi-Fi settings. The host must be a LinkDeviceAddActivity, because the
 * SSID lookup casts to it.
 */
package com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.utils.SsidUtils;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

import config.ThemeColors;

public class FragDirectSwitchNetwork_Android_O extends FragDirectLinkBase {
    private View rootView = null;
    private TextView messageText;
    private TextView continueButton;
    private ImageView warnImage;

    // Checks whether the phone's current SSID matches the speaker's network
    private boolean isDeviceNetworkConnected() {
        // Returns false when there is no host or no device item. Any other host type fails at the
        // cast.
        if (getHostActivity() == null) return false;
        DeviceItem speaker = ((LinkDeviceAddActivity) getHostActivity()).getDeviceItem();
        if (speaker == null) return false;
        String connectSsid = SsidUtils.decodeSsid(speaker.devStatus.essid);
        // trimQuotes removes the double quotes that WifiInfo.getSSID puts around UTF-8 names, so a
        // phone SSID of "Home" in quotes matches a decoded essid of Home.
        return connectSsid.equals(WAApplication.trimQuotes(WifiUtils.getCurrentWifiInfo().getSSID()));
    }

    private void setupMessageSpans() {
        if (getHostActivity() == null) return;
        DeviceItem speaker = ((LinkDeviceAddActivity) getHostActivity()).getDeviceItem();
        if (speaker == null) return;

        String ssid = SsidUtils.decodeSsid(speaker.devStatus.essid);
        String messageTemplate = SkinUtils.localize("adddevice_The_speaker_is_connecting_to_network_YYYY__Please_go_to_your_Phone_s_Wi_Fi_Settings_and_connect_to_Y");
        String wifiSettings = SkinUtils.localize("adddevice_Wi_Fi_Settings");
        // The template is first filled through its format specifier with the "Wi-Fi Settings"
        // text. Then every literal "YYYY" is replaced by the SSID.
        String message = String.format(messageTemplate, wifiSettings)
                .replace("YYYY", ssid);

        // Only the first and last SSID matches get styled. With one match both indexes are equal
        // and the same range gets two spans; a third match in the middle stays plain.
        int ssidFirstOccurrence = message.indexOf(ssid);
        int ssidLastOccurrence = message.lastIndexOf(ssid);
        int wifiSettingsIndex = message.indexOf(wifiSettings);

        SpannableString spannableString = new SpannableString(message);

        // Wi-Fi Settings clickable span
        if (wifiSettingsIndex > 0) {
            // A span is added only when the index is above 0, so an absent text (-1) and a match
            // at the very start are both left unstyled.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ThemeColors.linkColor);
                    ds.setUnderlineText(true);
                }
            }, wifiSettingsIndex, wifiSettingsIndex + wifiSettings.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // SSID last occurrence
        if (ssidLastOccurrence > 0) {
            // The SSID spans are clickable but do nothing; they only draw the SSID in the link
            // color without an underline.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ThemeColors.linkColor);
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    // No action needed for SSID click
                }
            }, ssidLastOccurrence, ssidLastOccurrence + ssid.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // SSID first occurrence
        if (ssidFirstOccurrence > 0) {
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ThemeColors.linkColor);
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    // No action needed for SSID click
                }
            }, ssidFirstOccurrence, ssidFirstOccurrence + ssid.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        messageText.setText(spannableString);
        // LinkMovementMethod is needed for ClickableSpan taps to reach onClick, and the
        // transparent highlight stops a colored box from appearing on tap.
        messageText.setHighlightColor(Color.TRANSPARENT);
        messageText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void loadWarnIcon() {
        // The icon is looked up by name with 0 as the resource id and tinted with b_font_red. A
        // null result leaves the layout's image in place.
        Drawable originalDrawable = SkinUtils.getDrawableWithFallback(
                WAApplication.applicationInstance, 0, "deviceaddflow_alternateaddfail_002");
        Drawable alphaDrawable = SkinUtils.applyDrawableTint(
                WAApplication.applicationInstance, originalDrawable, ThemeColors.b_font_red);

        if (alphaDrawable != null && warnImage != null) {
            warnImage.setImageDrawable(alphaDrawable);
        }
    }

    private void applyTheme() {
        messageText.setTextColor(ThemeColors.listTextColor);
        // applyTheme uses messageText and continueButton without null checks, so initViews must
        // have found them.
        continueButton.setTextColor(ThemeColors.buttonTextColor);

        // 先获取可修改的 drawable，防止 ConstantState 被共享
        Drawable background = SkinUtils.mutateDrawable(
                WAApplication.applicationInstance.getResources().getDrawable(R.drawable.btn_background));

        Drawable drawable = SkinUtils.tintDrawable(background, SkinUtils.createColorStateList(ThemeColors.buttonColor, ThemeColors.pressedColor));
        continueButton.setBackground(drawable);
        loadWarnIcon();
        applyStepStyle(rootView);
    }

    @Override
    public void onPostInit() {
        super.onPostInit();
        if (getHostActivity() == null) return;

        // The activity stays open when isCurrentBssidKnown is true or the phone is not on the
        // speaker's network.
        if (WifiUtils.isCurrentBssidKnown() || !isDeviceNetworkConnected()) return;

        getHostActivity().finish();
    }

    public void bindContinueClick() {
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getHostActivity() == null) return;

                if (getHostActivity() instanceof LinkDeviceAddActivity) {
                    // This is the same condition as in onPostInit and onResume, but here the
                    // fallback is to open Wi-Fi settings.
                    if (WifiUtils.isCurrentBssidKnown() || !isDeviceNetworkConnected()) {
                        startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
                    } else {
                        getHostActivity().finish();
                    }
                }
            }
        });
    }

    public void setupTheme() {
        applyTheme();
    }

    public void initViews() {
        warnImage = (ImageView) rootView.findViewById(R.id.img_warn);
        messageText = (TextView) rootView.findViewById(R.id.vtxt1);
        continueButton = (TextView) rootView.findViewById(R.id.tv_continue);

        // The button uses the same localized label as the link inside the message.
        String continueText = SkinUtils.localize("adddevice_Wi_Fi_Settings");
        continueButton.setText(continueText);
        setupMessageSpans();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_direct_switch_network_android_o, null);
        }
        bindButtons(rootView);
        setTitleVisibleOrGone(rootView, true);
        setPrevVisibleOrGone(rootView, false);
        setNextVisibleOrGone(rootView, false);

        String title = SkinUtils.localize("adddevice_Connect_phone_back_to_router");
        // The title is upper-cased with the default locale.
        setTitleText(rootView, title.toUpperCase());
        // initViews must run before setupTheme, because applyTheme styles the views it finds.
        initViews();
        bindContinueClick();
        setupTheme();

        return rootView;
    }

    @Override
    public void onNextClicked() {
        // No action needed
    }

    @Override
    public void onPrevClicked() {
        // No action needed
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getHostActivity() == null) return;

        // Checking again on resume finishes the activity once the user comes back from Settings
        // joined to the speaker's network.
        if (WifiUtils.isCurrentBssidKnown() || !isDeviceNetworkConnected()) return;

        getHostActivity().finish();
    }
}
