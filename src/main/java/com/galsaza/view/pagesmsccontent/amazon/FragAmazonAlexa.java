/*
 * Shows a page of example Alexa requests with the device's name, a button that opens an in-app
 * voice page, a settings icon and a tappable "learn more" sentence. onCreateView inflates the
 * layout once. Every call to it then runs onLayoutReady to look up views and fill text,
 * onViewsReady to attach the shared click listener, and showContent to apply skin colors, in that
 * order. The caller must supply dataInfo, and optionally the logged-in flag, before the view is
 * created and tapped, because the device name, the settings target and the voice page's frame all
 * come from it.
 */
package com.galsaza.view.pagesmsccontent.amazon;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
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
import com.galsaza.utils.HtmlImageUtils;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.ViewUtils;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import config.FeatureFlags;
import config.ThemeColors;

public class FragAmazonAlexa extends FragAmazonBase {
    private View rootView = null;
    private Resources resources = null;

    private TextView labelText;
    private TextView weatherText, flashBriefingText, restaurantsText, timerText, deviceNameText;

    private Button inAppButton;
    private ImageView settingsIcon;

    /**
     * Set through setDataInfo; the click paths read deviceItem and frameId from it without a null
     * check, so it must be set before the user can tap.
     */
    DataInfo dataInfo = null;
    TextView learnMoreText;

    /**
     * Only passed on as the voice page's link mode.
     */
    private boolean loggedIn = false;

    // Initialize colors from ThemeColors
    private void applyColors() {
        // Text, background, selector colors
        applyTheme();
    }

    /**
     * One listener serves both inAppButton and settingsIcon and tells them apart by identity; it
     * does nothing once the fragment has no host activity.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (getHostActivity() == null)
                return;
            if (v == inAppButton) {
                openVoiceFragment();
            } else if (v == settingsIcon) {
                // The device goes through a static setter rather than the Intent, so it has to be
                // set before startActivity.
                AlexaSettingsActivity.setDevice(dataInfo.deviceItem);
                startActivity(new Intent(getHostActivity(), AlexaSettingsActivity.class));
            }
        }
    };

    /**
     * Builds the voice page from this page's own dataInfo and login flag and adds it into the
     * frame whose id is in dataInfo.frameId, rather than replacing this page.
     */
    private void openVoiceFragment() {
        FragAmazonVoice fragment = new FragAmazonVoice();
        fragment.setDataInfo(dataInfo);
        fragment.setLinkMode(isLoggedIn());
        fragment.setPageType(2);
        // The localized template takes the localized app title as its only format argument.
        fragment.setBackText(String.format(SkinUtils.localize("alexa_Continue_to____App"), SkinUtils.localize("app_title")));
        FragmentUtils.addFragment(getHostActivity(), dataInfo.frameId, fragment, true);
    }

    /**
     * Builds "learn more … open/download the app" text in which only the app name is tappable and
     * drawn in the primary color.
     */
    private void setupLearnMoreLink() {
        learnMoreText = rootView.findViewById(R.id.tv_learnMore);
        String primaryColor = HtmlImageUtils.colorToHex(ThemeColors.primaryColor);
        String amazonApp = SkinUtils.localize("alexa__Amazon_Alexa_App");
        if (learnMoreText != null) {
            // Build message
            CharSequence strings;
            // A call with false decides the wording here; the click handler makes the call with
            // true only after a false call has returned true, and otherwise opens the store.
            if (AlexaDeviceHelper.openAlexaApp(getHostActivity(), false)) {
                strings = Html.fromHtml(String.format("%s %s",
                        SkinUtils.localize("alexa_To_learn_more_and_access_additional").trim() + " " + SkinUtils.localize("alexa__features__open_the").trim() + " ",
                        "<font color=" + primaryColor + ">" + amazonApp + "</font>"
                ));
            } else {
                strings = Html.fromHtml(String.format("%s %s",
                        SkinUtils.localize("alexa_To_learn_more_and_access_additional").trim() + " " + SkinUtils.localize("alexa__features__download_the").trim() + " ",
                        "<font color=" + primaryColor + ">" + amazonApp + "</font>"
                ));
            }

            // The app name must occur in the built text. indexOf takes its first occurrence, so if
            // the leading sentence already contains the name, the span lands on that earlier copy.
            int start = strings.toString().indexOf(amazonApp);
            // toString drops the color spans that Html.fromHtml produced from the font tag, so the
            // color is applied again in updateDrawState below.
            SpannableString spanneableString = new SpannableString(strings.toString());
            spanneableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    if (AlexaDeviceHelper.openAlexaApp(getHostActivity(), false)) {
                        AlexaDeviceHelper.openAlexaApp(getHostActivity(), true);
                    } else {
                        AlexaDeviceHelper.openAlexaStore(getHostActivity());
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ThemeColors.primaryColor);
                    // No underline, so the link looks like plain colored text.
                    ds.setUnderlineText(false);
                }
            }, start, start + amazonApp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            SkinTextHelper.setTextWithSlot(learnMoreText, spanneableString, 0xFFFFFFFF);
            // A highlight color of 0 is fully transparent, so tapping the link shows no highlight
            // box.
            learnMoreText.setHighlightColor(0);
            // Without LinkMovementMethod a ClickableSpan receives no taps.
            learnMoreText.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private void applyTheme() {
        applySkinColors();
    }

    /**
     * Colors the label, and tints the in-app button background with a selected/pressed state list,
     * but only while the feature flag is on. It sets the text of the four example requests; only
     * the weather and restaurant items also get a primary-color tinted background.
     */
    private void applySkinColors() {
        // Title text
        if (labelText != null)
            labelText.setTextColor(ThemeColors.listTextColor);
        Drawable drawable = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.alexa_button1);
        drawable = SkinUtils.mutateDrawable(drawable);
        Drawable dr1 = SkinUtils.tintDrawable(drawable, SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor));

        if (FeatureFlags.useCustomButtonBackground) {
            // inAppButton is used without a null check on this path, so the layout must provide
            // vbtn2 whenever the flag is set.
            inAppButton.setBackground(dr1);
        }

        // Icons — apply primary color
        if (weatherText != null) {
            SkinTextHelper.setTextWithSlot(weatherText, SkinUtils.localize("alexa_What_s_the_weather_"), 0);
            Drawable drawable1 = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.sourcemanage_alexa_a_004);
            Drawable filteredDrawable1 = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, drawable1, ThemeColors.primaryColor);
            // If the tint helper returns null, the view keeps its existing background.
            if (filteredDrawable1 != null) weatherText.setBackground(filteredDrawable1);
        }
        if (flashBriefingText != null) {
            SkinTextHelper.setTextWithSlot(flashBriefingText, SkinUtils.localize("alexa_Play_my_Flash_Briefing_"), 0);
        }
        if (restaurantsText != null) {
            SkinTextHelper.setTextWithSlot(restaurantsText, SkinUtils.localize("alexa_What_are_some_top_rated_Indian_restaurants_"), 0);
            Drawable drawable3 = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.sourcemanage_amazon_alexa_002);
            Drawable filteredDrawable3 = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, drawable3, ThemeColors.primaryColor);
            if (filteredDrawable3 != null) restaurantsText.setBackground(filteredDrawable3);
        }
        if (timerText != null) {
            SkinTextHelper.setTextWithSlot(timerText, SkinUtils.localize("alexa_Set_a_timer_for_20_mins_"), 0);
        }
    }

    @Override
    public void showContent() {
        // The explicit colors in applyColors are written after the general skin pass, so they are
        // the last values set.
        ViewUtils.applySkin(rootView, true);
        applyColors();
    }

    @Override
    public void onLayoutReady() {
        labelText = rootView.findViewById(R.id.vtxt_label);
        weatherText = rootView.findViewById(R.id.vtxt1);
        flashBriefingText = rootView.findViewById(R.id.vtxt2);
        restaurantsText = rootView.findViewById(R.id.vtxt3);
        timerText = rootView.findViewById(R.id.vtxt4);
        inAppButton = rootView.findViewById(R.id.vbtn2);
        deviceNameText = rootView.findViewById(R.id.device_name);

        SkinTextHelper.setButtonTextWithSlot(inAppButton, SkinUtils.localize("alexa_In_APP_Alexa"), 0);

        // labelText is not null-checked, so the layout must contain vtxt_label.
        labelText.setText(SkinUtils.localize("alexa_Here_are_some_of_the_many_things_you_can_ask_Alexa_"));

        if (dataInfo != null && dataInfo.deviceItem != null) {
            String deviceName = dataInfo.deviceItem.Name;
            // Falls back to ssidName when the device has no name; if both are empty the field is
            // set to that empty value.
            if (StringUtils2.isEmpty(deviceName))
                deviceName = dataInfo.deviceItem.ssidName;
            if (deviceNameText != null) SkinTextHelper.setTextWithSlot(deviceNameText, deviceName, 0);
        }

        settingsIcon = rootView.findViewById(R.id.alexa_setting);
        // Runs after every view lookup above, since settingsIcon is only found on the line before.
        initPageView(rootView);
        setupLearnMoreLink();
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setDataInfo(DataInfo dataInfo) {
        this.dataInfo = dataInfo;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resources = WAApplication.applicationInstance.getResources();
    }

    /**
     * rootView is kept for the fragment's lifetime and inflated only on the first call. View
     * lookups, listeners and colors are redone on every call. Passing a null parent means the XML
     * root's layout params are not resolved against the container.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_amazon_alexa, null);
        }
        onLayoutReady();
        onViewsReady();
        showContent();
        return rootView;
    }

    @Override
    public void onViewsReady() {
        // Both views are null-checked here, unlike the lookups in onLayoutReady.
        if (null != inAppButton)
            inAppButton.setOnClickListener(clickListener);
        if (null != settingsIcon)
            settingsIcon.setOnClickListener(clickListener);
    }
}
