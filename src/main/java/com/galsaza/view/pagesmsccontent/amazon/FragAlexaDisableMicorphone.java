/*
 * Shows the microphone-privacy step of the Alexa setup flow and moves the user on to
 * FragAmazonAlexaOption_FraField when Next is tapped. onCreateView drives a fixed order of steps.
 * onLayoutReady binds the views and fills in the text and device name, onViewsReady attaches the
 * shared click listener, and showContent applies the style, animation and colours. Each step reads
 * the view fields that the step before it set. dataInfo is read by both click paths, for its
 * frameId and deviceItem, so it has to be present before the user taps.
 */
package com.galsaza.view.pagesmsccontent.amazon;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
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
import com.galsaza.utils.ViewUtils;
import com.galsaza.view.custom_view.GifView;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

import config.FeatureFlags;
import config.ThemeColors;

public class FragAlexaDisableMicorphone extends FragAmazonBase {
    private View rootView = null;
    private Resources resources = null;
    private ImageView settingsView;
    private Button nextButton;
    private TextView deviceNameView;
    private TextView messageView = null;
    private Handler handler = new Handler();

    /**
     * Package-private with no setter here; the name label is filled only when both it and its
     * deviceItem are non-null.
     */
    DataInfo dataInfo = null;
    private boolean fromEasyLink = false;
    ImageView firstImage = null;
    ImageView thirdImage = null;
    ImageView secondImage = null;

    @Override
    public void showContent() {
        ViewUtils.applyStyle(rootView, true);
        showAnimation();
        applyColors();
    }

    /**
     * The tinted selected/pressed drawable is built on every call, but it becomes the button
     * background only when FeatureFlags.useTintedAlexaButton is set; the text colour is applied
     * either way.
     */
    private void applyColors() {
        messageView.setTextColor(ThemeColors.subtitleColor);
        Drawable nextButtonNormalDrawable = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.alexa_button1);
        Drawable nextButtonColorStateDrawable = SkinUtils.mutateDrawable(nextButtonNormalDrawable);
        ColorStateList cslButton = SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor);
        nextButtonColorStateDrawable = SkinUtils.tintDrawable(nextButtonColorStateDrawable, cslButton);
        if (FeatureFlags.useTintedAlexaButton) {
            nextButton.setBackground(nextButtonColorStateDrawable);
        }
        nextButton.setTextColor(ThemeColors.listTextColor);
    }

    // Prefers the far-field animation and falls back to the default Alexa one.
    private void showAnimation() {

        // getIdentifier returns 0 when no drawable of that name exists in the app package, so each
        // lookup is compared with 0. If neither name resolves, the three static images stay as the
        // layout defines them.
        int resId = WAApplication.applicationInstance.getResources().getIdentifier("alexa_anim_far" , "drawable" , WAApplication.applicationInstance
                .getPackageName());
        if (resId != 0) {
            showGif(resId);
            return;
        }
        resId = WAApplication.applicationInstance.getResources().getIdentifier("amazon_alexa_001" , "drawable" , WAApplication.applicationInstance
                .getPackageName());
        if (resId != 0) {
            showGif(resId);
        }
    }

    /**
     * Hides the three static images and shows the GifView with id gif playing the given resource,
     * so only one kind of illustration is visible.
     */
    private void showGif(int resId) {
        firstImage.setVisibility(View.GONE);
        secondImage.setVisibility(View.GONE);
        thirdImage.setVisibility(View.GONE);
        GifView gv = (GifView) rootView.findViewById(R.id.gif);
        gv.setVisibility(View.VISIBLE);
        gv.setMovieResource(resId);
    }

    @Override
    public void onLayoutReady() {
        // Needs rootView to be inflated already, because every lookup below goes through it.
        nextButton = (Button) rootView.findViewById(R.id.vbtn1);
        deviceNameView = (TextView) rootView.findViewById(R.id.device_name);
        messageView = (TextView) rootView.findViewById(R.id.vtxt1);
        settingsView = (ImageView) rootView.findViewById(R.id.alexa_setting);
        firstImage = (ImageView) rootView.findViewById(R.id.vimg1);
        thirdImage = (ImageView) rootView.findViewById(R.id.vimg3);
        secondImage = (ImageView) rootView.findViewById(R.id.vimg2);

        messageView.setText(SkinUtils.localize("alexa_We_value_your_privacy__so_you_can_disable_your_microphone_as_shown_in_the_image_above_22"));
        SkinTextHelper.setButtonTextWithSlot(nextButton, SkinUtils.localize("alexa_Next"),0);
        // An empty device Name falls back to the SSID name. For example, a Name of "" with an
        // ssidName of "Speaker_AB" displays "Speaker_AB".
        if (dataInfo != null && dataInfo.deviceItem != null) {
            String name = dataInfo.deviceItem.Name;
            if (StringUtils2.isEmpty(name)) {
                name = dataInfo.deviceItem.ssidName;
            }
            if (deviceNameView != null) {
                SkinTextHelper.setTextWithSlot(deviceNameView, name,0);
            }
        }

        initPageView(rootView);
    }

    public boolean isFromEasyLink() {
        return fromEasyLink;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resources = WAApplication.applicationInstance.getResources();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached across view recreation, but the binding, listener and
        // styling steps below run on every call and rebind the fields to the same cached views.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_alexa_disable_microphone, null);
        }
        onLayoutReady();
        onViewsReady();
        showContent();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * One listener serves both the Next button and the settings icon, and it tells them apart by
     * comparing object identity.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == nextButton) {
                // A detached fragment has no host to push the next page onto, so the tap is
                // ignored.
                if (getHostActivity() == null)
                    return;
                // The easy-link path casts the host to LinkDeviceAddActivity and lets it swap the
                // fragment. The other path adds the fragment into the container given by
                // dataInfo.frameId.
                if (isFromEasyLink()) {
                    FragAmazonAlexaOption_FraField fragAmazonAlexaOption = new FragAmazonAlexaOption_FraField();
                    fragAmazonAlexaOption.setDataInfo(dataInfo);
                    fragAmazonAlexaOption.setFromEasylink(isFromEasyLink());
                    ((LinkDeviceAddActivity) getHostActivity()).showFragment(fragAmazonAlexaOption, false);
                } else {
                    final FragAmazonAlexaOption_FraField fragAmazonAlexaOption = new FragAmazonAlexaOption_FraField();
                    fragAmazonAlexaOption.setDataInfo(dataInfo);
                    fragAmazonAlexaOption.setFromEasylink(isFromEasyLink());
                    FragmentUtils.addFragment(getHostActivity(), dataInfo.frameId, fragAmazonAlexaOption, false);
                }
            } else if (v == settingsView) {
                // The device is handed over through a static setter before the activity starts, so
                // AlexaSettingsActivity can read it when it opens.
                AlexaSettingsActivity.setDevice(dataInfo.deviceItem);
                startActivity(new Intent(getHostActivity(), AlexaSettingsActivity.class));
            }
        }
    };

    @Override
    public void onViewsReady() {
        // Null checks keep this safe for layouts that lack either view.
        if (nextButton != null) {
            nextButton.setOnClickListener(clickListener);
        }
        if (settingsView != null) {
            settingsView.setOnClickListener(clickListener);
        }
    }
}
