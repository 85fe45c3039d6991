/*
 * Shows the direct-link step where the user switches the phone's Wi-Fi to the device's network,
 * and checks on return whether the switch happened. onCreateView inflates the layout once and
 * keeps it. It then runs initViews, which reads the target SSID from
 * LinkDeviceAddActivity.apScanItem, fills and highlights the labels and places an SSID overlay on
 * the legend image, and then wires the settings button and applies theme colours. onResume
 * compares the phone's current SSID with targetSsid. On a match it sets
 * LinkDeviceAddActivity.directMode and pops the back stack. targetSsid must be set in initViews
 * before setupLabels and the layout listener read it.
 */
package com.galsaza.view.pagesmsccontent.easylink.directez4;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.model.ApScanItem;
import com.galsaza.utils.SsidUtils;
import com.galsaza.utils.UiText;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.FragDirectLinkBase;

import config.ThemeColors;

/**
 * Direct mode link: asks the user to change the phone's Wi-Fi network to the target one.
 */
public class FragDirectEZ4ChangePhoneWiFi extends FragDirectLinkBase {
    private View rootView;
    private Button wifiSettingButton = null;

    /**
     * Sends the user to the system Wi-Fi settings screen; when they come back, onResume runs the
     * SSID comparison.
     */
    private void openWifiSettings(View v) {
        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    private void setupLabels() {
        // Setup label2 with localized text
        label2.setText("1. " + SkinUtils.localize("adddevice_1__Open_your_phone_settings_and_tap_on_Wi_Fi"));
        
        // Setup label4 with localized text
        label4.setText("3. " + SkinUtils.localize("adddevice_3__Return_to_this_App"));
        
        // Setup label3 - text is localized with custom formatting
        String formatStr = "2. " + SkinUtils.localize("adddevice_2__Tap_on_______XXX____in_the_list_of_networks").replace("_XXXX", "");
        // targetSsid is put into the localized pattern by String.format, and the span below is
        // then placed by searching the formatted text for targetSsid.
        String s = String.format(formatStr, targetSsid);
        
        int wk1 = targetSsid.length();
        // indexOf finds the first occurrence, so the highlight lands on the earliest copy of the
        // SSID. For "2. Tap on Home in the list" and SSID "Home", wi1 is 10 and the span covers 10
        // to 14. An empty SSID yields index 0 and a missing one yields -1, and both skip the span.
        int wi1 = s.indexOf(targetSsid);
        SpannableString sp = new SpannableString(s);
        if (wi1 > 0) {
            // The ClickableSpan only recolours the SSID through updateDrawState; its onClick does
            // nothing.
            sp.setSpan(new ClickableSpan() {
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ThemeColors.highlightColor); // Theme highlight
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View v) {
                }
            }, wi1, wi1 + wk1, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        label3.setText(sp);
        label3.setHighlightColor(Color.TRANSPARENT);
        // LinkMovementMethod is what lets a ClickableSpan take part in touch handling; the
        // transparent highlight colour above hides the press highlight.
        label3.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void loadLegendImage() {
        legendImage.setImageResource(R.drawable.deviceaddflow_setup_001_legend);
        // View and drawable sizes are only known after layout, so the overlay placement waits for
        // the first global layout pass.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                int vHeight = legendImage.getHeight();
                int vWidth = legendImage.getWidth();

                Drawable d = legendImage.getDrawable();
                int dHeight = d.getIntrinsicHeight();
                int dWidth = d.getIntrinsicWidth();

                // Offsets are fixed fractions of the drawable's intrinsic size; when the view is
                // larger, half the excess is added, which matches a centred image. With dHeight
                // 400 and vHeight 500, top = 97.56 + 50 = 147.56, and the int cast below makes it
                // 147.
                float top = 0.2439f * dHeight;
                if (vHeight > dHeight) {
                    top = top + (vHeight - dHeight) / 2;
                }
                float right = dWidth * 0.1065f;
                if (vWidth > dWidth) {
                    right = right + (vWidth - dWidth) / 2;
                }

                // The overlay height scales only with the intrinsic height and gets no extra
                // offset when the view is larger.
                float height = dHeight * 0.4878f;

                TextView tv = (TextView) FragDirectEZ4ChangePhoneWiFi.this.rootView.findViewById(R.id.tvt_ssid_hint);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tv.getLayoutParams();
                // Width comes from a fixed dimension resource, not from the image size.
                lp.width = WAApplication.appResources.getDimensionPixelSize(R.dimen.width_100);
                lp.height = (int) height;
                lp.topMargin = (int) top;
                lp.rightMargin = (int) right;
                tv.setLayoutParams(lp);
                tv.setText(targetSsid);

                // The listener removes itself after one run. Each initViews call adds a new
                // one-shot listener, so the margins are recomputed whenever the view is rebuilt.
                FragDirectEZ4ChangePhoneWiFi.this.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    private void applyColors() {
        setStepBottomBackground(rootView, new ColorDrawable(ThemeColors.toolbarColor));
        if (label1 != null) label1.setTextColor(ThemeColors.cardColor);
        if (label2 != null) label2.setTextColor(ThemeColors.dividerColor);
        if (label3 != null) label3.setTextColor(ThemeColors.dividerColor);
        if (label4 != null) label4.setTextColor(ThemeColors.dividerColor);
        // Header and footer styling comes from the base class; label colours are set only on
        // labels that were found.
        applyStepStyle(rootView);

        if (wifiSettingButton != null) {
            wifiSettingButton.setTextColor(ThemeColors.listTextColor);
            // Apply SkinUtils.tintDrawable
            Drawable d = SkinUtils.mutateDrawable(WAApplication.applicationInstance.getResources().getDrawable(R.drawable.btn_background));
            // The button background is tinted with a state list built from the selected and
            // pressed theme colours, so touches change its shade.
            ColorStateList csl = SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor);
            d = SkinUtils.tintDrawable(d, csl);
            wifiSettingButton.setBackground(d);
        }
    }

    public void setupListeners() {
        if (wifiSettingButton != null) {
            wifiSettingButton.setOnClickListener(this::openWifiSettings);
        }
    }

    public void applyTheme() {
        applyColors();
    }

    TextView label1; // Change the Wi-Fi of your mobile device to ______ that is the same network as the speaker!
    TextView label2; // 1. Open your phone settings and tap on Wi-Fi.
    TextView label3; // 2. Tap on ______ in the list of networks.
    TextView label4; // 3. Return to this App.
    ImageView legendImage;
    /**
     * Starts empty and stays empty when apScanItem is null. Then no span is added, the labels show
     * a blank SSID, and onResume compares the phone's SSID against "".
     */
    String targetSsid = "";

    public void initViews() {
        label1 = (TextView) rootView.findViewById(R.id.tv_label1);
        label2 = (TextView) rootView.findViewById(R.id.tv_label2);
        label3 = (TextView) rootView.findViewById(R.id.tv_label3);
        label4 = (TextView) rootView.findViewById(R.id.tv_label4);
        legendImage = (ImageView) rootView.findViewById(R.id.vimg_ssid_hint);
        wifiSettingButton = (Button) rootView.findViewById(R.id.btn_dev_wifi_setting);

        setTitleText(rootView, UiText.translate("newadddevice_Change_Wi_Fi"));
        setNextVisibleOrInvisible(rootView, false);
        setPrevVisibleOrInvisible(rootView, false);

        ApScanItem item = LinkDeviceAddActivity.apScanItem;
        if (item != null) {
            targetSsid = SsidUtils.formatSsid(item.SSID);
        }
        // label1: Change the Wi-Fi of your mobile device to ______ that is the same network as the speaker!
        String s = String.format(SkinUtils.localize(SkinUtils.localize("adddevice_Change_the_Wi_Fi_of_your_mobile_device_to__________that_is_the_same_network_as_the_speaker_")), targetSsid);
        int wk1 = targetSsid.length();
        int wi1 = s.indexOf(targetSsid);
        SpannableString sp = new SpannableString(s);
        if (wi1 > 0) {
            sp.setSpan(new ClickableSpan() {
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ThemeColors.highlightColor); // Theme highlight
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View v) {
                }
            }, wi1, wi1 + wk1, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        label1.setText(sp);
        label1.setHighlightColor(Color.TRANSPARENT);
        label1.setMovementMethod(LinkMovementMethod.getInstance());

        loadLegendImage();

        setupLabels();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept across view recreations, so later calls reuse the same views and rerun
        // setup on them.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.frag_directez4_change_phone_wifi, null);
        }
        initViews();
        setupListeners();
        applyTheme();
        bindButtons(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        WifiUtils wifiUtils = WifiUtils.instance;
        String ssid = WifiUtils.getCurrentSsid();
        Logger.log("DirectConnect", "FragDirectEZ4ChangePhoneWiFi:onResume:phoneSSID=" + ssid + ",targetSSID=" + targetSsid);
        // TextUtils.equals accepts null, so a null current SSID simply fails to match a non-null
        // target.
        if (TextUtils.equals(targetSsid, ssid)) {
            // Sets the shared static flag and then leaves this step by popping it off the back
            // stack.
            LinkDeviceAddActivity.directMode = true;
            FragmentUtils.popBackStack(getHostActivity());
        }
    }
}
