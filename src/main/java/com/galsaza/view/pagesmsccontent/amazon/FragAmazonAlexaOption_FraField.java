/*
 * Builds one device setup page showing the device name, a privacy note, an animated or static
 * device picture and a "learn more" sentence whose link opens or fetches the companion app.
 * onCreateView inflates the layout once and then runs onLayoutReady (view lookups and texts),
 * onViewsReady (click wiring) and showContent (skin, picture, colors) in that order. dataInfo and
 * fromEasylink must be set through their setters before the view is built, because the label, the
 * picture and the Next routing all read them. A single click listener routes the Next tap by entry
 * path, offline state, feature flags and host activity type.
 */
package com.galsaza.view.pagesmsccontent.amazon;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.SkinTextHelper;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.iotaccountcontrol.IOTLocalPreference;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.DateFormatUtil;
import com.galsaza.utils.HtmlImageUtils;
import com.galsaza.utils.LinkTextBuilder;
import com.galsaza.utils.SkinStyleHelper;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.view.custom_view.GifView;
import com.galsaza.view.iotaccountcontrol.AccountLoginActivity;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.FragDirectSwitchNetwork_Android_O;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.fabriq.FabriqDevSettingActivity;

import config.FeatureFlags;
import config.ThemeColors;

public class FragAmazonAlexaOption_FraField extends FragAmazonBase {
    /**
     * Inflated only while null, so a recreated view reuses the same hierarchy and the lookups in
     * onLayoutReady run again against it.
     */
    private View rootView25 = null;
    private Resources resources = null;
    private Button nextButton;
    private TextView learnMoreView = null;
    private TextView privacyTextView = null;
    /**
     * Created on the thread that constructs the fragment; blinkListener posts its delayed image
     * swap through it.
     */
    private Handler handler = new Handler();
    /**
     * Picks whether the blink swap sets imageOne's image source (true) or its background (false).
     */
    private boolean useImageView = false;


    /**
     * Supplied by the host before the view is built; its deviceItem drives the name label, the
     * picture choice, the Next routing and the settings screen.
     */
    DataInfo dataInfo = null;
    private boolean fromEasylink = false;
    Animation fadeInAnim = null;
    Animation alphaAnim = null;
    Animation blinkAnim = null;
    /**
     * Flips after each successful frame swap, so imageOne alternates between the blue and red
     * success frames.
     */
    boolean blueState = true;
    ImageView imageOne = null;
    ImageView imageThree = null;
    ImageView imageTwo = null;

    /**
     * Needs nextButton and privacyTextView from onLayoutReady, which showContent guarantees by
     * running after it. The tinted drawable is built on every call but applied only when
     * FeatureFlags.tintButtonBackground is set; the text colors are applied either way.
     */
    private void applyColors() {
        privacyTextView.setTextColor(ThemeColors.subtitleColor);
        Drawable drawable = SkinUtils.tintDrawable(
                SkinUtils.mutateDrawable(WAApplication.applicationInstance.getResources().getDrawable(R.drawable.alexa_button1)),
                SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor));
        if (FeatureFlags.tintButtonBackground) {
            nextButton.setBackground(drawable);
        }
        nextButton.setTextColor(ThemeColors.listTextColor);
    }

    public boolean isFromEasylink() {
        return fromEasylink;
    }

    public void setDataInfo(DataInfo info) {
        dataInfo = info;
    }

    public void setFromEasylink(boolean from) {
        fromEasylink = from;
    }

    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        resources = WAApplication.applicationInstance.getResources();

    }

    @Override
    public View onCreateView(LayoutInflater lif, ViewGroup vg, Bundle bundle) {
        // Inflated without a parent, so the root's XML layout params are not resolved against vg;
        // later calls return the cached view.
        if (rootView25 == null) rootView25 = lif.inflate(R.layout.frag_amazon_alexa_option_far_field, null);
        // Order matters: onLayoutReady fills the view fields that onViewsReady and showContent
        // dereference.
        onLayoutReady();
        onViewsReady();
        showContent();
        return rootView25;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onLayoutReady() {
        nextButton = rootView25.findViewById(R.id.vbtn1);
        deviceNameView = rootView25.findViewById(R.id.device_name);
        learnMoreView = rootView25.findViewById(R.id.tv_learnMore);
        privacyTextView = rootView25.findViewById(R.id.vtxt1);
        settingButton = rootView25.findViewById(R.id.alexa_setting);
        imageOne = (ImageView) rootView25.findViewById(R.id.vimg1);
        imageThree = (ImageView) rootView25.findViewById(R.id.vimg3);
        imageTwo = (ImageView) rootView25.findViewById(R.id.vimg2);
        privacyTextView.setText(SkinUtils.localize("alexa_We_value_your_privacy__so_you_can_disable_your_microphone_as_shown_in_the_image_above_"));

        SkinTextHelper.setButtonTextWithSlot(nextButton, SkinUtils.localize("alexa_Next"), 0);
        // The label falls back to ssidName when Name is empty by StringUtils2.isEmpty; with no
        // dataInfo or deviceItem it keeps the layout's own text.
        if (dataInfo != null && dataInfo.deviceItem != null) {
            String name = dataInfo.deviceItem.Name;
            if (StringUtils2.isEmpty(name)) {
                name = dataInfo.deviceItem.ssidName;
            }
            if (this.deviceNameView != null) {
                SkinTextHelper.setTextWithSlot(deviceNameView, name, 0);
            }
        }

        initPageView(rootView25);

        // Must follow the learnMoreView lookup above; the method returns early if that view is
        // missing from the layout.
        setupLearnMoreText();
    }

    private TextView deviceNameView;

    private ImageView settingButton;


    /**
     * When the blink animation ends it restarts it on imageThree, which keeps the loop going, and
     * 500 ms later swaps imageOne's frame.
     */
    private Animation.AnimationListener blinkListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationEnd(Animation arg0) {
            imageThree.startAnimation(blinkAnim);
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    Drawable drawable = null;
                    // Trace: blueState true shows the blue frame and becomes false, so the next
                    // end shows red; if a frame is not found, blueState stays and the same color
                    // is retried.
                    if (blueState) {
                        drawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "sourcemanage_alexa_success_01_blue");
                    } else {
                        drawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "sourcemanage_alexa_success_01_red");
                    }

                    if (drawable != null) {
                        if (useImageView) {
                            imageOne.setImageDrawable(drawable);
                        } else {
                            imageOne.setBackgroundDrawable(drawable);
                        }
                        blueState = !blueState;
                    }
                }
            }, 500);

        }

        @Override
        public void onAnimationRepeat(Animation arg0) {
        }

        @Override
        public void onAnimationStart(Animation arg0) {
        }
    };

    /**
     * Restarts fadeInAnim on imageTwo each time the animation it listens to ends.
     */
    private Animation.AnimationListener imageTwoListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationEnd(Animation arg0) {
            imageTwo.startAnimation(fadeInAnim);


        }

        @Override
        public void onAnimationRepeat(Animation arg0) {
        }

        @Override
        public void onAnimationStart(Animation arg0) {
        }
    };

    /**
     * Also restarts fadeInAnim on imageTwo, like imageTwoListener.
     */
    private Animation.AnimationListener imageThreeListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationEnd(Animation arg0) {
            imageTwo.startAnimation(fadeInAnim);
        }

        @Override
        public void onAnimationRepeat(Animation arg0) {
        }

        @Override
        public void onAnimationStart(Animation arg0) {
        }
    };

    /**
     * create a link for 'Learn More' text
     */
    private void setupLearnMoreText() {
        if (learnMoreView == null) {
            return;
        }

        int linkColor = ThemeColors.primaryColor;
        String linkHex = HtmlImageUtils.colorToHex(linkColor);
        String alexaApp = SkinUtils.localize("alexa__Amazon_Alexa_App");
        CharSequence htmlText = null;
        // Called with false, its boolean result only chooses between the "open the" and "download
        // the" wording.
        boolean appInstalled = AlexaDeviceHelper.openAlexaApp(getHostActivity(), false);
        if (appInstalled) {
            // Html.fromHtml wraps the app name in a font color, but toString below drops all
            // spans, so the link color actually comes from addLink.
            htmlText = Html.fromHtml(String.format("%s %s",
                    SkinUtils.localize("alexa_To_learn_more_and_access_additional").trim() + " " + SkinUtils.localize("alexa__features__open_the").trim() + " ",
                    "<font color=" + linkHex + ">" + alexaApp + "</font>"));
        } else {
            htmlText = Html.fromHtml(String.format("%s %s",
                    SkinUtils.localize("alexa_To_learn_more_and_access_additional").trim() + " " + SkinUtils.localize("alexa__features__download_the").trim() + " ",
                    "<font color=" + linkHex + ">" + alexaApp + "</font>"));
        }
        LinkTextBuilder builder = new LinkTextBuilder();
        builder.setText(htmlText.toString());
        // addLink finds the app name inside the plain text and colors it with the same
        // primaryColor used for the font tag.
        builder.addLink(alexaApp, linkColor);
        builder.setUnderline(false);

        // Re-checks at tap time, so an app installed after the page was built is opened rather
        // than the store, even though the wording stays as built.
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

        SkinTextHelper.setTextWithSlot(learnMoreView, builder.build(), -1);
        // Appended as plain text after the built string, so the period sits outside the linked
        // span.
        learnMoreView.append(".");
        // A fully transparent highlight hides the tap highlight that LinkMovementMethod would
        // otherwise draw over the link.
        learnMoreView.setHighlightColor(0x00000000);
        // Without LinkMovementMethod the clickable span would not receive taps.
        learnMoreView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onViewsReady() {
        // Both buttons share clickListener, which dispatches by comparing the clicked view against
        // each field.
        if (null != nextButton)
            nextButton.setOnClickListener(clickListener);

        if (null != this.settingButton)
            this.settingButton.setOnClickListener(clickListener);
    }

    /***
     * show device animation
     */
    private void showDeviceAnimation() {
        // Tries the named drawable "alexa_anim_far", then "amazon_alexa_001", then the
        // device-specific id; getIdentifier returns 0 when no such resource exists, and the first
        // nonzero id plays in the GifView. Only when all three are 0 does it fall back to static
        // images.
        if (dataInfo == null) {
            return;
        }
        int far = WAApplication.applicationInstance.getResources().getIdentifier("alexa_anim_far", "drawable", WAApplication.applicationInstance.getPackageName());
        if (far != 0) {
            showGifResource(far);
            return;
        }

        int echo = WAApplication.applicationInstance.getResources().getIdentifier("amazon_alexa_001", "drawable", WAApplication.applicationInstance.getPackageName());
        if (echo != 0) {
            showGifResource(echo);
            return;
        }

        int id = AlexaDeviceHelper.getDeviceImageResId(dataInfo.deviceItem);
        if (id != 0) {
            showGifResource(id);
            return;
        }

        updateDeviceImage();

    }

    /**
     * update device image
     */
    private void updateDeviceImage() {
        if (dataInfo == null) {
            return;
        }
        // Hands all three image views to AlexaDeviceHelper.showSuccessImage, which picks the
        // static pictures for the device.
        AlexaDeviceHelper.showSuccessImage(dataInfo.deviceItem, imageOne, imageTwo, imageThree);
    }

    /***
     * show GIF resource
     */
    private void showGifResource(int resId) {
        // Hides the static images so only the GifView is visible.
        imageOne.setVisibility(View.GONE);
        imageTwo.setVisibility(View.GONE);
        imageThree.setVisibility(View.GONE);
        GifView gifView = rootView25.findViewById(R.id.gif);
        gifView.setVisibility(View.VISIBLE);
        gifView.setMovieResource(resId);
    }

    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == nextButton) {

                // Returns early when the fragment has no host activity.
                if (getHostActivity() == null) {
                    return;
                }
                if (isFromEasylink()) {
                    // Offline setup: if IoT is enabled, the device reports mqtt_support "1" and no
                    // access token is stored, the login screen opens tagged "BEFORE LOGIN"; the
                    // host finishes in every offline case, whether or not login was started.
                    if (WAApplication.applicationInstance.offline) {
                        if (dataInfo != null && dataInfo.deviceItem != null && FeatureFlags.iotServiceEnabled) {
                            if (TextUtils.equals(dataInfo.deviceItem.devStatus.mqtt_support, "1")) {
                                if (StringUtils2.isEmpty(IOTLocalPreference.Companion.getAccessToken())) {
                                    Intent intent = new Intent(getHostActivity(), AccountLoginActivity.class);
                                    intent.putExtra("IOT_CURRENT_DEVICE", dataInfo.deviceItem);
                                    intent.putExtra("FRAGMENT_TAG", "BEFORE LOGIN");
                                    intent.putExtra("iot from easylink", isFromEasylink());
                                    startActivity(intent);
                                }
                            }
                        }
                        // Placed after the checks above so finishing follows any login launch.
                        getHostActivity().finish();
                    } else {
                        // open network add device.
                        FragDirectSwitchNetwork_Android_O fragDirectSwitchNetwork = new FragDirectSwitchNetwork_Android_O();
                        ((LinkDeviceAddActivity) getHostActivity()).showFragment(fragDirectSwitchNetwork, false);
                    }
                } else {
                    // Both flags must be on. Newer firmware, by DateFormatUtil.isNewerThan against
                    // a fixed string, first leaves the page, then mqtt_support "1" opens login
                    // tagged "CONNECT TO ALEXA".
                    if (FeatureFlags.iotAlexaConnectEnabled && FeatureFlags.iotServiceEnabled) {
                        if (dataInfo.deviceItem != null) {
                            if (DateFormatUtil.isNewerThan(dataInfo.deviceItem.devStatus.release, "20201028")) {
                                if (getHostActivity() instanceof MusicContentPagersActivity) {
                                    ((MusicContentPagersActivity) getHostActivity()).showDefaultPage(true);
                                } else if (getHostActivity() instanceof FabriqDevSettingActivity) {
                                    getHostActivity().finish();
                                } else if (getHostActivity() instanceof LinkDeviceAddActivity) {
                                    getHostActivity().finish();
                                }
                            }
                        }

                        if (dataInfo != null && dataInfo.deviceItem != null &&
                                TextUtils.equals(dataInfo.deviceItem.devStatus.mqtt_support, "1")) {
                            Intent intent = new Intent(getHostActivity(), AccountLoginActivity.class);
                            intent.putExtra("IOT_CURRENT_DEVICE", dataInfo.deviceItem);
                            intent.putExtra("FRAGMENT_TAG", "CONNECT TO ALEXA");
                            intent.putExtra("iot from easylink", isFromEasylink());
                            startActivity(intent);
                        }
                    }
                    // Runs on every non-easylink tap whatever the flags: a pager host returns to
                    // its default page, while the other two known host types finish.
                    if (getHostActivity() instanceof MusicContentPagersActivity) {
                        ((MusicContentPagersActivity) getHostActivity()).showDefaultPage(true);
                    } else if (getHostActivity() instanceof FabriqDevSettingActivity) {
                        getHostActivity().finish();
                    } else if (getHostActivity() instanceof LinkDeviceAddActivity) {
                        getHostActivity().finish();
                    }
                }
            }

            if (v == settingButton) {
                // The device travels through a static setter instead of an intent extra, so it
                // must be set before startActivity.
                AlexaSettingsActivity.setDevice(dataInfo.deviceItem);
                Intent intent = new Intent(getHostActivity(), AlexaSettingsActivity.class);

                startActivity(intent);
            }
        }
    };

    /**
     * show content
     */
    @Override
    public void showContent() {
        // applyColors runs last, so its button and text colors are set after applySkin has styled
        // the whole tree.
        SkinStyleHelper.ViewUtils.applySkin(rootView25, true);
        showDeviceAnimation();
        applyColors();
    }

}
