/*
 * Shows the screen that follows linking a device to the voice assistant: sample phrases, setup
 * tips, a tappable learn-more line and a Next/Done button that decides where the setup flow goes
 * next. onCreateView inflates one of two layouts, chosen by FeatureFlags.alexaMicless. It then
 * calls onLayoutReady to find views and set the base texts, onViewsReady to attach click handlers,
 * and showContent to apply theme colors and the texts for that layout. setDataInfo and
 * setFromEasyLink should be called before the view is created, because the device name, product
 * name and button label read them while the view is built. The shared clickListener routes the
 * Next button by setup origin, offline state and feature flags.
 */
package com.galsaza.view.pagesmsccontent.amazon;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsabex.SkinTextHelper;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.iotaccountcontrol.IOTLocalPreference;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.albuminfo.AlbumInfoNotifier;
import com.galsaza.utils.HtmlImageUtils;
import com.galsaza.utils.LinkTextBuilder;
import com.galsaza.utils.SkinStyleHelper;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.view.iotaccountcontrol.AccountLoginActivity;
import com.galsaza.view.pagesmsccontent.ContainerActivity;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.FragDirectSwitchNetwork_Android_O;

import config.FeatureFlags;
import config.ThemeColors;

public class FragAmazonAlexaOption extends FragAmazonBase {

    private TextView introText;

    TextView learnMoreView;

    private TextView sampleText1;
    private TextView sampleText2;
    private TextView sampleText3;
    private TextView sampleText4;

    private Button nextButton;
    private TextView deviceNameText;

    private ImageView sampleImage;
    private TextView tipTitle1,tipTitle2,tipTitle3,multiRoomText,learnMoreLink1,learnMoreLink2;
    private TextView tipText4;

    private LinearLayout sectionLayout1,sectionLayout2,sectionLayout3;
    private ImageView alexaSettingIcon;

    /**
     * Inflated only once and kept across onCreateView calls, so a recreated view reuses the same
     * tree; every findViewById in onLayoutReady reads from it.
     */
    private View rootView24 = null;
    private Resources resources = null;
    /**
     * Supplies the device whose name, project and mqtt_support drive the texts and navigation;
     * while it or its deviceItem is null, the device name is left as in the layout and the login
     * steps are skipped.
     */
    DataInfo dataInfo = null;
    /**
     * True when this screen is reached from the device-adding flow; it changes the button label
     * and sends the Next click down a different branch.
     */
    private boolean fromEasyLink = false;

    /**
     * Delegates through applySkin to applySkinText; showContent is the caller shown here.
     */
    private void applyColors() {
        applySkin();
    }

    private void setupLearnMoreText() {
        String themeColorHex = HtmlImageUtils.colorToHex(ThemeColors.primaryColor);
        String alexaAppName = SkinUtils.localize("alexa__Amazon_Alexa_App");
        // Returns early when the layout has no tv_learnMore view; the color and name lookups above
        // have already run, which has no side effect on the views.
        if (learnMoreView == null) return;
        Spanned message;
        // The call with false serves only as a test here; its result picks the "open" wording over
        // the "download" wording, and the click handler below repeats the same test before
        // choosing its action.
        if(AlexaDeviceHelper.openAlexaApp(getActivity(), false)){
            String msg1 = SkinUtils.localize("alexa_To_learn_more_and_access_additional").trim() + " ";
            String msg2 = SkinUtils.localize("alexa__features__open_the").trim() + " ";
            // The font tag colors the app name with the primary color as a hex string, and the %s
            // %s. format appends a period after it.
            message = Html.fromHtml(String.format("%s %s.",  (msg1 + msg2), "<font color=" + themeColorHex + ">" + alexaAppName + "</font>"));
        }else{
            String msg1 = SkinUtils.localize("alexa_To_learn_more_and_access_additional").trim() + " ";
            String msg2 = SkinUtils.localize("alexa__features__download_the").trim() + " ";
            message = Html.fromHtml(String.format("%s %s.",  (msg1 + msg2), "<font color=" + themeColorHex + ">" + alexaAppName + "</font>"));
        }

        LinkTextBuilder builder = new LinkTextBuilder();
        // toString keeps only the plain text of the Spanned, so the color and clickability of the
        // app name come from setLinkText, not from the font tag.
        builder.setText(message.toString());
        builder.setLinkText(alexaAppName, ThemeColors.primaryColor);
        builder.setUnderline(false);

        builder.setOnLinkClickListener(new LinkTextBuilder.ClickListener() {
            @Override
            public void onLinkClick() {
                // Repeats the false test at click time, so the result reflects the current device
                // state: if it passes, the app is opened with true, otherwise the store page is
                // opened.
                if(AlexaDeviceHelper.openAlexaApp(FragAmazonAlexaOption.this.getActivity(), false)){
                    AlexaDeviceHelper.openAlexaApp(FragAmazonAlexaOption.this.getActivity(), true);
                }else{
                    AlexaDeviceHelper.openAlexaStore(FragAmazonAlexaOption.this.getActivity());
                }
            }
        });

        SkinTextHelper.setTextWithSlot(learnMoreView, builder.build(), -1);
        // A transparent highlight keeps a tapped link from leaving a colored background behind.
        learnMoreView.setHighlightColor(Color.TRANSPARENT);
        // LinkMovementMethod is what lets the clickable span inside the TextView receive taps.
        learnMoreView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void applySkin() {
        applySkinText();
    }

    private void applySkinText() {
        if(introText!=null)
            introText.setTextColor(ThemeColors.subtitleColor);

        // The tinted background is built each time but set on the button only when
        // alexaButtonTinted is on; the text color is applied in either case.
        Drawable drawable = SkinUtils.mutateDrawable(WAApplication.applicationInstance.getResources().getDrawable(R.drawable.alexa_button1));
        ColorStateList csl = SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor);
        drawable = SkinUtils.tintDrawable(drawable, csl);
        if (FeatureFlags.alexaButtonTinted) {
            nextButton.setBackground(drawable);
        }
        nextButton.setTextColor(ThemeColors.listTextColor);

        // This is the micless layout branch. It uses its views without null checks, so every view
        // touched here must exist in that layout.
        if(FeatureFlags.alexaMicless){
            sampleText1.setText("\""+ SkinUtils.localize("alexa_Alexa_set_an_alarm_for_6_a_m__on_test_device")+"\"");
            sampleText1.setTextColor(ThemeColors.dividerColor);

            sampleText2.setText("\""+ SkinUtils.localize("alexa_Alexa_play_Taylor_Swift_on_test_device")+"\"");
            sampleText2.setTextColor(ThemeColors.dividerColor);

            sampleText3.setText("\""+ SkinUtils.localize("alexa_Alexa_next_on_test_device")+"\"");
            sampleText3.setTextColor(ThemeColors.dividerColor);

            sampleText4.setText("\""+ SkinUtils.localize("alexa_Alexa_shuffle_on_test_device_")+"\"");
            sampleText4.setTextColor(ThemeColors.dividerColor);

            // The label reads Next only when calibration is enabled and the screen came from the
            // device-adding flow, which matches the click path that can open calibration. For
            // example, calibration enabled but fromEasyLink false gives Done.
            if (FeatureFlags.speakerCalibrationEnabled && getFromEasyLink()) {
                nextButton.setText(SkinUtils.localize("adddevice_Next"));
            } else {
                nextButton.setText(SkinUtils.localize("devicelist_Done"));
            }

            tipTitle1.setText(SkinUtils.localize("alexa_here_are_some_things_you_can_say"));
            tipTitle1.setTextColor(ThemeColors.subtitleColor);

            tipTitle2.setText(SkinUtils.localize("alexa_stetup_a_prefeered_speaker"));
            tipTitle2.setTextColor(ThemeColors.subtitleColor);

            tipTitle3.setText(SkinUtils.localize("alexa_setup_alexa_multi_room_music"));
            tipTitle3.setTextColor(ThemeColors.subtitleColor);

            tipText4.setText(SkinUtils.localize("alexa_stetup_a_prefeered_speaker_content"));
            tipText4.setTextColor(ThemeColors.dividerColor);

            // Falls back to a localized product placeholder, then to the device's project when a
            // device is known; the result fills the format slot of the multi-room text.
            String PRODUCT_NAME = SkinUtils.localize("devicelist_PRODUCT_NAME");
            if(dataInfo!=null && dataInfo.deviceItem!=null)
                PRODUCT_NAME = dataInfo.deviceItem.project;
            multiRoomText.setText(String.format(SkinUtils.localize("alexa_setup_alexa_multi_room_music_content"),PRODUCT_NAME));
            multiRoomText.setTextColor(ThemeColors.dividerColor);

            learnMoreLink1.setText(SkinUtils.localize("alexa_learn_more"));
            learnMoreLink1.setTextColor(ThemeColors.accentColor);

            learnMoreLink2.setText(SkinUtils.localize("alexa_learn_more"));
            learnMoreLink2.setTextColor(ThemeColors.accentColor);

            // Each section background is tinted with a low-alpha form of the accent color.
            sectionLayout1.getBackground().setTint(SkinUtils.withAlpha(0.1f, ThemeColors.accentColor));
            sectionLayout2.getBackground().setTint(SkinUtils.withAlpha(0.1f, ThemeColors.accentColor));
            sectionLayout3.getBackground().setTint(SkinUtils.withAlpha(0.1f, ThemeColors.accentColor));
        }else{
            // This is the standard layout branch. Each sample view is null-checked, and only the
            // first and third get tinted backgrounds, set only when the tint helper returns
            // non-null.
            if (sampleText1 != null) {
                SkinTextHelper.setTextWithSlot(sampleText1, SkinUtils.localize("alexa_What_s_the_weather_"), 0);
                Drawable background = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.sourcemanage_alexa_a_004);
                Drawable tinted = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, background, ThemeColors.primaryColor);
                if (tinted != null) {
                    sampleText1.setBackground(tinted);
                }
            }

            if (sampleText2 != null) {
                SkinTextHelper.setTextWithSlot(sampleText2, SkinUtils.localize("alexa_Play_my_Flash_Briefing_"),0);
            }
            if (sampleText3 != null) {
                SkinTextHelper.setTextWithSlot(sampleText3, SkinUtils.localize("alexa_What_are_some_top_rated_Indian_restaurants_"),0);
                Drawable background = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.sourcemanage_amazon_alexa_002);
                Drawable tinted = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, background, ThemeColors.primaryColor);
                if (tinted != null) {
                    sampleText3.setBackground(tinted);
                }
            }

            if (sampleText4 != null) {
                SkinTextHelper.setTextWithSlot(sampleText4, SkinUtils.localize("alexa_Set_a_timer_for_20_mins_"),0);

            }
        }
    }

    @Override
    public void showContent() {
        // The generic view style runs before applyColors, so where both touch the same view, the
        // theme colors set afterwards are the ones that stay.
        SkinStyleHelper.ViewUtils.applyViewStyle(rootView24, true);
        applyColors();
    }

    @Override
    public void onLayoutReady() {
        /*
         * 1.init views
         */
        introText = rootView24.findViewById(R.id.vtxt_label);
        // Views absent from the inflated layout come back null here; later steps null-check only
        // some of them.
        sampleText1 = rootView24.findViewById(R.id.vtxt1);
        sampleText2 = rootView24.findViewById(R.id.vtxt2);
        sampleText3 = rootView24.findViewById(R.id.vtxt3);
        sampleText4 = rootView24.findViewById(R.id.vtxt4);
        nextButton = rootView24.findViewById(R.id.vbtn2);
        deviceNameText = rootView24.findViewById(R.id.device_name);
        learnMoreView = rootView24.findViewById(R.id.tv_learnMore);
        sampleImage = rootView24.findViewById(R.id.vimg1);

        tipTitle1 = rootView24.findViewById(R.id.vtitle1);
        tipTitle2 = rootView24.findViewById(R.id.vtitle2);
        tipTitle3 = rootView24.findViewById(R.id.vtitle3);
        tipText4 = rootView24.findViewById(R.id.vtxt5);

        multiRoomText = rootView24.findViewById(R.id.vtxt6);
        learnMoreLink1 = rootView24.findViewById(R.id.vbtn1);
        learnMoreLink2 = rootView24.findViewById(R.id.vbtn3);

        sectionLayout1 = rootView24.findViewById(R.id.vlayout1);
        sectionLayout2 = rootView24.findViewById(R.id.vlayout2);
        sectionLayout3 = rootView24.findViewById(R.id.vlayout3);
        /*
         * 2.init texts
         */
        SkinTextHelper.setButtonTextWithSlot(nextButton, SkinUtils.localize("alexa_Next"), 0);
        introText.setText(SkinUtils.localize("alexa_Here_are_some_of_the_many_things_you_can_ask_Alexa_"));

        // The device name falls back to ssidName when Name is empty. For example, an empty Name
        // with an ssidName of X shows X.
        if (dataInfo != null && dataInfo.deviceItem != null) {
            String deviceName = dataInfo.deviceItem.Name;
            if (StringUtils2.isEmpty(deviceName)) {
                deviceName = dataInfo.deviceItem.ssidName;
            }

            if (deviceNameText != null) {
                SkinTextHelper.setTextWithSlot(deviceNameText, deviceName, 0);
            }
        }

        alexaSettingIcon = rootView24.findViewById(R.id.alexa_setting);

        /*
         * 3.init views second
         */
        initPageView(rootView24);

        // The learn-more line is built last, after initPageView has run on the same root.
        setupLearnMoreText();
    }

    public boolean getFromEasyLink() {
        return fromEasyLink;
    }

    /**
     * Should be called before the view is created for the texts to use it; the click handlers read
     * the field again at click time.
     */
    public void setDataInfo(DataInfo dataInfo) {
        this.dataInfo = dataInfo;
    }

    /**
     * Should likewise be set before creation, because applySkinText reads it for the button label;
     * the Next click reads it again when tapped.
     */
    public void setFromEasyLink(boolean fromEasyLink) {
        this.fromEasyLink = fromEasyLink;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resources = WAApplication.applicationInstance.getResources();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so no layout params from the container are applied;
        // onLayoutReady and the following steps run on every call, refinding views and reattaching
        // listeners on the reused tree.
        if (rootView24 == null) {
            rootView24 = inflater.inflate(FeatureFlags.alexaMicless? R.layout.frag_amazon_alexa_option_micless : R.layout.frag_amazon_alexa_option, null);
        }
        onLayoutReady();
        // Listeners are attached before showContent, which only changes texts and colors, so the
        // order between these two does not affect the click wiring.
        onViewsReady();
        showContent();
        return rootView24;
    }

    @Override
    public void onViewsReady() {
        // Next and the settings icon share clickListener, which tells them apart by comparing the
        // clicked view with the fields.
        if (nextButton != null) {
            nextButton.setOnClickListener(clickListener);
        }

        if(alexaSettingIcon != null){
            alexaSettingIcon.setOnClickListener(clickListener);
        }

        if(learnMoreLink2 != null){
            // Each learn-more button opens a fixed help page through an ACTION_VIEW intent, and
            // the system picks the app that handles it.
            learnMoreLink2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it = new Intent();
                    it.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse("https://www.amazon.com/gp/help/customer/display.html/ref=vnid_GZ5U38E9GGBBWEM8?nodeId=GZ5U38E9GGBBWEM8");
                    it.setData(content_url);
                    startActivity(it);
                }
            });
        }

        if(learnMoreLink1 != null){
            learnMoreLink1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it = new Intent();
                    it.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse("https://www.amazon.com/gp/help/customer/display.html?nodeId=GKLJNKYFKRRT3FEQ");
                    it.setData(content_url);
                    startActivity(it);
                }
            });
        }
    }

    /**
     * onclick callbacks
     ************************************/
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == nextButton) {
                if (getActivity() != null) {

                    // From the device-adding flow: when offline, the flow may ask for login and
                    // then always returns to the device list and closes; when online, it moves to
                    // the network-switch fragment.
                    if (getFromEasyLink()) {
                        if (WAApplication.applicationInstance.offline) {
                            if (dataInfo != null && dataInfo.deviceItem != null) {
                                // Login is requested only when the IoT service is on, the device
                                // reports mqtt_support "1" and no access token is stored. Even
                                // then, the code below still runs and this activity finishes.
                                if (FeatureFlags.iotServiceEnabled && TextUtils.equals(dataInfo.deviceItem.devStatus.mqtt_support, "1")
                                        && StringUtils2.isEmpty(IOTLocalPreference.Companion.getAccessToken())) {
                                    Intent intent = new Intent(getActivity(), AccountLoginActivity.class);
                                    intent.putExtra("IOT_CURRENT_DEVICE", dataInfo.deviceItem);
                                    intent.putExtra("FRAGMENT_TAG", "BEFORE LOGIN");
                                    intent.putExtra("iot from easylink", getFromEasyLink());
                                    startActivity(intent);
                                }
                            }
                            AlbumInfoNotifier.getInstance().notifySlideToDeviceList();

                            if (FragAmazonAlexaOption.this.getActivity() != null) {
                                // Calibration opens when it is enabled and not disabled, unless
                                // the device's project passes DeviceProperty's project check; a
                                // null dataInfo also leads to calibration.
                                if (FeatureFlags.speakerCalibrationEnabled && !FeatureFlags.calibrationDisabled) {
                                    if (dataInfo == null || dataInfo.deviceItem == null || !DeviceProperty.isMuzoProProject(dataInfo.deviceItem.project)) {
                                        Intent intent = new Intent(FragAmazonAlexaOption.this.getActivity(), ContainerActivity.class);
                                        intent.putExtra("FRAGMENT_TAG", "CALIBRATION");
                                        FragAmazonAlexaOption.this.getActivity().startActivity(intent);
                                    }
                                }
                                FragAmazonAlexaOption.this.getActivity().finish();
                            }
                        } else {
                            // The cast requires the host activity to be LinkDeviceAddActivity in
                            // this branch.
                            FragDirectSwitchNetwork_Android_O fragment = new FragDirectSwitchNetwork_Android_O();
                            ((LinkDeviceAddActivity) getActivity()).showFragment(fragment, false);
                        }

                    } else {
                        // Outside the device-adding flow, login uses the CONNECT TO ALEXA tag and
                        // has no token check. Afterwards, the pager host returns to its default
                        // page, and any other host activity is finished.
                        if(FeatureFlags.iotLoginAfterAlexa && FeatureFlags.iotServiceEnabled) {
                            if (dataInfo != null && dataInfo.deviceItem != null) {
                                if (TextUtils.equals(dataInfo.deviceItem.devStatus.mqtt_support, "1")) {
                                    Intent intent = new Intent(getActivity(), AccountLoginActivity.class);
                                    intent.putExtra("IOT_CURRENT_DEVICE", dataInfo.deviceItem);
                                    intent.putExtra("FRAGMENT_TAG", "CONNECT TO ALEXA");
                                    intent.putExtra("iot from easylink", getFromEasyLink());
                                    startActivity(intent);
                                }
                            }
                        }
                        if (getActivity() instanceof MusicContentPagersActivity) {
                            ((MusicContentPagersActivity) getActivity()).showDefaultPage(true);
                        }else{
                            getActivity().finish();
                        }
                    }
                }
            }else if (v == alexaSettingIcon) {
                // The device is handed over through a static setter before the settings activity
                // starts, because the intent itself carries no extras.
                AlexaSettingsActivity.setDevice(dataInfo.deviceItem);
                startActivity(new Intent(getActivity(), AlexaSettingsActivity.class));
            }
        }
    };
}
