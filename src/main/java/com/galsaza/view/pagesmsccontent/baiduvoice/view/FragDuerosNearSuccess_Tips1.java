/*
 * Shows the device name, an animation and a Next button, then hands off to
 * FragDuerosNearSuccess_Tips2. onCreateView inflates the layout and calls onLayoutReady,
 * onViewsReady and showContent in that order. The first binds the view fields and fills in the
 * title and animation, the second attaches the shared click listener, and the third tints the Next
 * button and sets the settings icon's visibility. The later two use fields that only onLayoutReady
 * assigns, so that order must be kept. Next passes dataInfo, loginInfo and alexaConfig on to the
 * following page.
 */
package com.galsaza.view.pagesmsccontent.baiduvoice.view;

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
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.view.custom_view.GifView;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.amazon.AlexaDeviceHelper;

import config.FeatureFlags;
import config.ThemeColors;

public class FragDuerosNearSuccess_Tips1 extends FragDuerosBase {
    /**
     * Frames for the static device images; showGif hides all three when a GIF drawable is found
     * instead.
     */
    private ImageView animFrame1 = null;
    private ImageView animFrame2 = null;
    private ImageView animFrame3 = null;

    /**
     * The region on the UI that displays the device's name
     */
    private TextView deviceNameView;

    /**
     * The region on the UI that displays the settings icon
     */
    private ImageView settingsIcon;

    Button nextButton;

    /**
     * One listener serves both clickable views and tells them apart by reference, so it only works
     * once onLayoutReady has assigned nextButton and settingsIcon.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == nextButton) {
                FragDuerosNearSuccess_Tips2 fragment = new FragDuerosNearSuccess_Tips2();
                fragment.setDataInfo(dataInfo);
                fragment.setLoginInfo(loginInfo);
                fragment.setAlexaConfig(alexaConfig);
                // The next page replaces this one inside the container whose id is
                // dataInfo.frameId.
                FragmentUtils.replaceFragment(getActivity(), dataInfo.frameId, fragment, false);
            } else if (v == settingsIcon) {
                goToExtension();
            }
        }
    };


    /**
     * Tints the alexa_button1 drawable with a normal/pressed color list and applies it to the Next
     * button only when both the button and the tinted drawable are non-null.
     */
    private void applyColors() {
        Drawable baseDrawable = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.alexa_button1);
        Drawable mutatedButton = SkinUtils.mutateDrawable(baseDrawable);
        Drawable tintedSubmit = SkinUtils.tintDrawable(mutatedButton, SkinUtils.createColorStateList(ThemeColors.primaryColor, ThemeColors.pressedColor));
        if (nextButton != null && tintedSubmit != null) {
            nextButton.setBackground(tintedSubmit);
            nextButton.setTextColor(ThemeColors.buttonTextColor);
        }
        // INVISIBLE rather than GONE keeps the icon's space in the layout when the flag is off;
        // settingsIcon must already be bound here.
        settingsIcon.setVisibility(FeatureFlags.showVoiceSettings ? View.VISIBLE : View.INVISIBLE);
    }


    private void showStaticImages() {
        AlexaDeviceHelper.setupDeviceImages(dataInfo.deviceItem, animFrame1, animFrame2, animFrame3);
    }

    /**
     * Drawables are looked up by name because getIdentifier returns 0 when no drawable of that
     * name exists in this package. alexa_anim_far is tried first, then amazon_alexa_001, and the
     * static frames are shown only when neither exists.
     */
    private void showAnimation() {
        int animId = WAApplication.applicationInstance.getResources().getIdentifier("alexa_anim_far",
                "drawable", WAApplication.applicationInstance.getPackageName());
        if (animId != 0) {
            showGif(animId);
            return;
        }

        animId = WAApplication.applicationInstance.getResources().getIdentifier("amazon_alexa_001",
                "drawable", WAApplication.applicationInstance.getPackageName());
        if (animId != 0) {
            showGif(animId);
            return;
        }

        showStaticImages();
    }

    private void showGif(int gifResourceId) {
        animFrame1.setVisibility(View.GONE);
        animFrame2.setVisibility(View.GONE);
        animFrame3.setVisibility(View.GONE);

        // The cast assumes the layout declares the view with id gif as a GifView.
        GifView gv = (GifView) contentView4.findViewById(R.id.gif);
        gv.setVisibility(View.VISIBLE);
        gv.setMovieResource(gifResourceId);
    }

    @Override
    public void showContent() {
        applyColors();
    }


    @Override
    public void onLayoutReady() {
        deviceNameView = (TextView) contentView4.findViewById(R.id.device_name);
        settingsIcon = contentView4.findViewById(R.id.dueros_setting);
        animFrame1 = contentView4.findViewById(R.id.vimg1);
        animFrame2 = contentView4.findViewById(R.id.vimg2);
        animFrame3 = contentView4.findViewById(R.id.vimg3);
        nextButton = contentView4.findViewById(R.id.vbtn1);
        initPageView(contentView4);

        nextButton.setText(SkinUtils.localize("dueros_Next"));
        // The title is the device's Name, or its ssidName when Name is empty by
        // StringUtils2.isEmpty; a null deviceItem leaves the label as laid out.
        if (null != dataInfo.deviceItem) {
            if (null != dataInfo.deviceItem) {
                String title = dataInfo.deviceItem.Name;
                if (StringUtils2.isEmpty(title)) {
                    title = dataInfo.deviceItem.ssidName;
                }
                if (deviceNameView != null)
                    SkinTextHelper.setTextWithSlot(deviceNameView, title, 0);
            }
        }
        showAnimation();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        contentView4 = inflater.inflate(R.layout.frag_dueros_login_success_near, container, false);

        onLayoutReady();
        onViewsReady();
        showContent();
        return contentView4;
    }

    @Override
    public void onViewsReady() {
        nextButton.setOnClickListener(clickListener);
        settingsIcon.setOnClickListener(clickListener);
    }

}
