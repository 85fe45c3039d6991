/*
 * Shows the Alexa privacy step for the device held by the host AlexaActivity and decides what
 * follows when Next is tapped. onCreateView inflates the layout once and applies text styles, then
 * bindDevice fills the views, attaches the Next and settings listeners, picks an animation and
 * builds the learn-more link. If the host is not an AlexaActivity or has no device, bindDevice
 * returns early, and none of those texts or listeners are set. onNextClicked may launch rename or
 * IoT account login for MQTT-capable devices, and on its second path it then calls navigateNext as
 * well.
 */
package com.zentalia.alexa;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentalia.setup.RenameActivity;
import com.zalsabex.SkinUtils;
import com.zalsabex.font.LPFontUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.utils.DateFormatUtil;
import com.galsaza.utils.HtmlImageUtils;
import com.galsaza.utils.LinkTextBuilder;
import com.galsaza.view.custom_view.GifView;
import com.galsaza.view.iotaccountcontrol.AccountLoginActivity;
import com.galsaza.view.pagesmsccontent.amazon.AlexaDeviceHelper;
import com.galsaza.view.pagesmsccontent.amazon.AlexaSettingsActivity;

import config.FeatureFlags;
import config.ThemeColors;

public class AlexaPrivacyFragment extends BaseAlexaFragment {

    private TextView deviceNameView;
    private ImageView settingsIcon;

    private TextView privacyView;
    private TextView moreView;
    private Button nextButton;
    private GifView gifView;
    private ImageView alexaIcon;

    /**
     * Set by AlexaOptions_Far before this fragment is added, and forwarded to RenameActivity as
     * the fromEZLink extra.
     */
    private boolean showPrivacy = false;

    /**
     * The device goes into AlexaSettingsActivity's static slot before the start call, so the
     * activity can read it on launch.
     */
    private void openAlexaSettings(DeviceItem item, View v) {
        AlexaSettingsActivity.setDevice(item);
        startActivity(new Intent(getHostActivity(), AlexaSettingsActivity.class));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is inherited and cached, so the lookups, styling and device binding below
        // happen only on the first call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_alexa_privacy, null);

            deviceNameView = rootView.findViewById(R.id.tv_device_name);
            settingsIcon = rootView.findViewById(R.id.img_setting);

            privacyView = rootView.findViewById(R.id.tv_privacy);
            moreView = rootView.findViewById(R.id.tv_more);
            nextButton = rootView.findViewById(R.id.btn_next);
            gifView = rootView.findViewById(R.id.alexa_gif);
            alexaIcon = rootView.findViewById(R.id.iv_alexa);

            // Text styles are applied before bindDevice, so the colors and texts that bindDevice
            // sets come after them.
            LPFontUtils.getInstance().applyTextType(deviceNameView, LPFontUtils.LP_Enum_Text_Type.Text_Title);
            LPFontUtils.getInstance().applyTextType(privacyView, LPFontUtils.LP_Enum_Text_Type.Text_Body_Normal);
            LPFontUtils.getInstance().applyTextType(moreView, LPFontUtils.LP_Enum_Text_Type.Text_Caption);
            LPFontUtils.getInstance().applyTextType(nextButton, LPFontUtils.LP_Enum_Text_Type.Text_Button);

            bindDevice();
            applyTheme(rootView);
        }
        return rootView;
    }

    /**
     * Builds the same link sentence as AlexaOptions_Far, but writes it with setText directly and
     * uses the hint color as the base text color.
     */
    private void bindLearnMoreText() {
        if (moreView == null)
            return;
        moreView.setTextColor(ThemeColors.hintColor);
        String hexColor = HtmlImageUtils.colorToHex(ThemeColors.primaryColor);

        String slot_alexa = SkinUtils.localize("alexa__Amazon_Alexa_App");
        CharSequence html = null;
        // The false call to openAlexaApp acts as a test that chooses the open or download wording;
        // the tap handler repeats the test when tapped.
        if (AlexaDeviceHelper.openAlexaApp(getHostActivity(), false)) {
            String str = SkinUtils.localize("alexa_To_learn_more_and_access_additional").trim() + (" ");
            str += (SkinUtils.localize("alexa__features__open_the").trim() + " ");
            html = Html.fromHtml(String.format("%s %s.", str, "<font color=" + hexColor + ">" + slot_alexa + "</font>"));
        } else {
            String str = SkinUtils.localize("alexa_To_learn_more_and_access_additional").trim() + (" ");
            str += (SkinUtils.localize("alexa__features__download_the").trim() + " ");
            html = Html.fromHtml(String.format("%s %s.", str, "<font color=" + hexColor + ">" + slot_alexa + "</font>"));
        }
        LinkTextBuilder builder = new LinkTextBuilder();
        // toString drops the font span produced by fromHtml, so only setLinkText colors the app
        // name.
        builder.setContent(html.toString());
        builder.setLinkText(slot_alexa, ThemeColors.primaryColor);
        builder.setUnderline(false);
        builder.setOnLinkClickListener(new LinkTextBuilder.ClickListener() {
            @Override
            public void onLinkClick() {
                if (AlexaDeviceHelper.openAlexaApp(getHostActivity(), false)) {
                    AlexaDeviceHelper.openAlexaApp(getHostActivity(), true);
                } else {
                    AlexaDeviceHelper.openAlexaStore(getHostActivity());
                }
            }
        });
        html = builder.build();
        moreView.setText(html);
        moreView.setHighlightColor(Color.TRANSPARENT);
        moreView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Picks an animation through three fallbacks. Example: if getDeviceImageResId returns 0 and
     * amazon_alexa_001 resolves to a nonzero id, that resource plays. If it resolves to 0, a
     * drawable found by name becomes a static background, and if that is null too, the view is
     * left unchanged.
     */
    private void applyGif(DeviceItem item) {
        if (gifView == null)
            return;
        if (item == null)
            return;
        int resId = AlexaDeviceHelper.getDeviceImageResId(item);
        if (resId != 0) {
            gifView.setMovieResource(resId);
        } else {
            int id = WAApplication.applicationInstance.getResources().getIdentifier("amazon_alexa_001", "drawable", WAApplication.applicationInstance.getPackageName());
            if (id != 0) {
                gifView.setMovieResource(id);
            } else {
                Drawable d = SkinUtils.getDrawableByName("sourcemanage_alexa_success_01");
                if (d != null) {
                    gifView.setBackground(d);
                }
            }
        }
    }

    /**
     * The device is read from the host activity rather than passed in, and each guard returns
     * before any view is touched.
     */
    private void bindDevice() {
        if (getHostActivity() == null)
            return;
        if (!(getHostActivity() instanceof AlexaActivity))
            return;
        if (((AlexaActivity) getHostActivity()).getDevice() == null)
            return;
        DeviceItem item = ((AlexaActivity) getHostActivity()).getDevice();

        if (deviceNameView != null) {
            deviceNameView.setText(item.getSpeakerName());
            deviceNameView.setTextColor(ThemeColors.subtitleColor);
        }

        if (privacyView != null) {
            privacyView.setTextColor(ThemeColors.subtitleColor);
            privacyView.setText(SkinUtils.localize("alexa_We_value_your_privacy__so_you_can_disable_your_microphone_as_shown_in_the_image_above_"));
        }

        if (nextButton != null) {
            nextButton.setText(SkinUtils.localize("alexa_Next"));

            Drawable d = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.alexa_button1);
            int textColor = ThemeColors.selectedColor;
            int secondaryColor = ThemeColors.pressedColor;
            ColorStateList stateList = SkinUtils.createColorStateList(textColor, secondaryColor);
            d = SkinUtils.mutateDrawable(d);
            Drawable tintDrawable = SkinUtils.tintDrawable(d, stateList);
            // The tinted background is applied only under FeatureFlags.tintAlexaButton, while the
            // text color is set in either case.
            if (FeatureFlags.tintAlexaButton) {
                nextButton.setBackground(tintDrawable);
            }
            nextButton.setTextColor(ThemeColors.listTextColor);

            // The lambda captures item, so a click acts on the device that was read at binding
            // time.
            nextButton.setOnClickListener(v -> {
                onNextClicked(item, v);
            });
        }

        if (settingsIcon != null) {
            int normalTextColor = ThemeColors.subtitleColor;
            int highlightedTextColor = ThemeColors.hintColor;

            Drawable stateListIconSetting = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_icon_dev_setting);
            stateListIconSetting = SkinUtils.tintDrawable(SkinUtils.mutateDrawable(stateListIconSetting), SkinUtils.createColorStateList(normalTextColor, highlightedTextColor));
            settingsIcon.setImageDrawable(stateListIconSetting);
            settingsIcon.setOnClickListener(v -> openAlexaSettings(item, v));
        }

        // The animation and the link text are set only on the path where a device exists.
        applyGif(item);

        bindLearnMoreText();
    }

    private void onNextClicked(DeviceItem item, View v) {
        // When checkAlexaRelease is on and checkReleaseDate returns true for the device's release
        // value, navigation happens at once and the MQTT branch below is skipped.
        if (FeatureFlags.checkAlexaRelease && item != null && DateFormatUtil.checkReleaseDate(item.devStatus.release, "20201028")) {
            navigateNext();
            return;
        }

        // Devices with MQTT support go through rename or IoT account login first
        if (item != null && FeatureFlags.iotServiceEnabled && TextUtils.equals(item.devStatus.mqtt_support, "1")) {
            if (FeatureFlags.renameAfterAlexaSetup) {
                Intent intent = new Intent(getHostActivity(), RenameActivity.class);
                // fromEZLink carries the showPrivacy value that the previous screen set.
                intent.putExtra("fromEZLink", isShowPrivacy());
                startActivity(intent);
            } else {
                Intent intent = new Intent(getHostActivity(), AccountLoginActivity.class);
                // Account login receives the device object and fixed tag values under these extra
                // keys.
                intent.putExtra("IOT_CURRENT_DEVICE", item);
                intent.putExtra("FRAGMENT_TAG", "CONNECT TO ALEXA");
                intent.putExtra("iot from easylink", true);
                startActivity(intent);
            }
        }

        // Runs after either activity is started, so the launched activity and this navigation both
        // go ahead.
        navigateNext();
    }

    public void setShowPrivacy(boolean show) {
        showPrivacy = show;
    }

    public boolean isShowPrivacy() {
        return showPrivacy;
    }
}
