/*
 * Shows the second tip page: the device name, a hint about the microphone, an animation or device
 * images, and a Next button that ends the flow. As on the first tip page, onCreateView runs
 * onLayoutReady, onViewsReady and showContent in that order; here onLayoutReady also applies the
 * base styling and starts the animation. Where Next leads depends on dataInfo.fromAddr and on the
 * kind of host activity: it may show a network switch page, return the music pages to their
 * default page, or close the activity. The settings icon opens the extension page. dataInfo must
 * be set before the view is created.
 */
package com.galsaza.view.pagesmsccontent.baiduvoice.view;

import android.app.Activity;
import android.content.res.ColorStateList;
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
import com.galsaza.model.DeviceItem;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.custom_view.GifView;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.amazon.AlexaDeviceHelper;
import com.galsaza.view.pagesmsccontent.baiduvoice.model.AlexaConfig;
import com.galsaza.view.pagesmsccontent.baiduvoice.model.DuerosDataInfo;
import com.galsaza.view.pagesmsccontent.baiduvoice.model.DuerosLoginInfo;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.FragDirectSwitchNetwork_Android_O;

import config.FeatureFlags;
import config.ThemeColors;

public class FragDuerosFarSuccess_Tips2 extends FragDuerosBase {
    private ImageView settingImage;
    private ImageView imageView1 = null,imageView2 = null, imageView3 = null;
    private TextView deviceNameView;
    private TextView closeMicText;
    Button nextButton;


    /**
     * Shared listener for Next and the settings icon. Only the Next branch needs the host
     * activity, so the null check sits inside that branch.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Activity activity = getHostActivity();
            if (v == nextButton) {
                if (activity == null) {
                    return;
                }
                // fromAddr selects the exit. With 1, the Android O network switch page is shown
                // when the flag is on, the system is O or later and the host is
                // LinkDeviceAddActivity; otherwise the activity finishes. With 0, the default
                // music page is shown only when the host is MusicContentPagersActivity. With 2,
                // the activity finishes. Any other value does nothing.
                if (dataInfo.fromAddr == 1) {
                    if (FeatureFlags.directSwitchNetworkEnabled && WifiUtils.isAndroidOOrLater() && activity instanceof LinkDeviceAddActivity) {
                        FragDirectSwitchNetwork_Android_O fragDirectSwitchNetwork_android_o = new FragDirectSwitchNetwork_Android_O();
                        ((LinkDeviceAddActivity) activity).showFragment(fragDirectSwitchNetwork_android_o, false);
                    } else {
                        activity.finish();
                    }
                } else if (dataInfo.fromAddr == 0) {
                    if (activity instanceof MusicContentPagersActivity)
                        ((MusicContentPagersActivity) activity).showDefaultPage(true);
                } else if (dataInfo.fromAddr == 2) {
                    activity.finish();
                }
            } else if (v == settingImage) {
                goToExtension();
            }
        }
    };

    /**
     * Same button tinting as the first tip page: the alexa_button1 drawable is tinted with the
     * button and pressed colors and applied only when tinting returns a drawable.
     */
    private void applyColors() {
        Drawable buttonDrawable = SkinUtils.mutateDrawable(WAApplication.applicationInstance.getResources().getDrawable(R.drawable.alexa_button1));
        ColorStateList colorStateList = SkinUtils.createColorStateList(
                ThemeColors.buttonColor, ThemeColors.pressedColor);
        buttonDrawable = SkinUtils.tintDrawable(buttonDrawable, colorStateList);
        if (nextButton != null && buttonDrawable != null) {
            nextButton.setBackground(buttonDrawable);
            nextButton.setTextColor(ThemeColors.buttonTextColor);
        }
        settingImage.setVisibility(FeatureFlags.duerosSettingVisible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Fallback used when no animation drawable exists; it passes the device item and the three
     * image views to AlexaDeviceHelper.
     */
    private void loadDeviceImages() {
        DeviceItem item = dataInfo.deviceItem;
        AlexaDeviceHelper.setupDeviceImages(item, imageView1, imageView2, imageView3);
    }

    private void startAnimation() {
        // Drawables are looked up by name at run time, and getIdentifier returns 0 when none
        // exists. alexa_anim_far is tried first, then amazon_alexa_001; the static images are
        // loaded only if both are missing.
        int resId = WAApplication.applicationInstance.getResources().getIdentifier("alexa_anim_far", "drawable", WAApplication.applicationInstance.getPackageName());
        if (resId != 0) {
            showGifAnimation(resId);
        } else {
            resId =  WAApplication.applicationInstance.getResources().getIdentifier("amazon_alexa_001", "drawable", WAApplication.applicationInstance.getPackageName());
            if (resId != 0) {
                showGifAnimation(resId);
            } else {
                loadDeviceImages();
            }
        }
    }

    private void showGifAnimation(int id) {
        // The three static images are hidden so that only the GIF view shows. They must already
        // have been found by onLayoutReady.
        imageView1.setVisibility(View.GONE);
        imageView2.setVisibility(View.GONE);
        imageView3.setVisibility(View.GONE);

        // The layout must contain the gif view, because it is used without a null check.
        GifView gifView = (GifView)contentView4.findViewById(R.id.gif);
        gifView.setVisibility(View.VISIBLE);
        gifView.setMovieResource(id);
    }

    @Override
    public void showContent() {
        applyColors();
    }

    @Override
    public void onLayoutReady() {
        deviceNameView = (TextView)contentView4.findViewById(R.id.device_name);
        settingImage = (ImageView)contentView4.findViewById(R.id.dueros_setting);
        closeMicText = (TextView)contentView4.findViewById(R.id.vtxt_close_microphone);
        imageView1 = (ImageView)contentView4.findViewById(R.id.vimg1);
        imageView2 = (ImageView)contentView4.findViewById(R.id.vimg2);
        imageView3 = (ImageView)contentView4.findViewById(R.id.vimg3);
        nextButton = (Button)contentView4.findViewById(R.id.vbtn1);

        // The base background and header styling is applied here, before the texts are filled.
        initPageView(contentView4);

        closeMicText.setText(SkinUtils.localize("dueros_far_tips2_tips1"));
        nextButton.setText(SkinUtils.localize("dueros_Next"));

        // Same name fallback as on the first tip page: an empty Name is replaced by the ssidName
        // of the device item.
        DeviceItem deviceItem = dataInfo.deviceItem;
        if (deviceItem != null && deviceItem != null) {
            String name = deviceItem.Name;
            if (StringUtils2.isEmpty(name)) {
                name = dataInfo.deviceItem.ssidName;
            }
            if (deviceNameView != null) {
                SkinTextHelper.setTextWithSlot(deviceNameView, name, 0);
            }
        }

        // Started last, after the image views it may hide or fill have been looked up.
        startAnimation();
    }

    /**
     * These setters repeat the base assignments, storing into the inherited fields that the
     * listener and onLayoutReady read.
     */
    @Override
    public void setDataInfo(DuerosDataInfo dataInfo) {
        this.dataInfo = dataInfo;
    }

    @Override
    public void setLoginInfo(DuerosLoginInfo loginInfo) {
        this.loginInfo = loginInfo;
    }

    @Override
    public void setAlexaConfig(AlexaConfig config) {
        this.alexaConfig = config;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation must come first, since each following step looks up views through
        // contentView4.
        contentView4 = inflater.inflate(R.layout.frag_dueros_login_success_tips2, container, false);
        onLayoutReady();
        onViewsReady();
        showContent();
        return contentView4;
    }

    @Override
    public void onViewsReady() {
        nextButton.setOnClickListener(clickListener);
        settingImage.setOnClickListener(clickListener);
    }
}
