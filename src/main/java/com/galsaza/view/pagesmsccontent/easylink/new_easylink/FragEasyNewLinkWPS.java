/*
 * Shows the WPS instruction step of the device-add flow inside LinkDeviceAddActivity. onCreateView
 * reuses a cached root view; initViews labels the buttons and title, finds the content box and the
 * top and bottom images, and shows the layout for the current mode, after which updateImages
 * applies skin backgrounds to those images. getCurrentMode picks one of seven mode values, and
 * each showMode method reveals its own content layout, hint, background and images. Modes A, F and
 * G may start a frame animation held in the shared animation field. Next stops and clears that
 * animation and switches the host to the device config step, while Prev returns to the password
 * step.
 */
package com.galsaza.view.pagesmsccontent.easylink.new_easylink;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.wps.WpsTipsAnimation;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

public class FragEasyNewLinkWPS extends FragEasyNewLinkBackBase {
    private View rootView = null;
    private TextView titleText = null;
    private TextView subtitleText = null;
    private ImageView wpsImage = null;
    private ImageView topImage = null;
    private ImageView bottomImage = null;
    private Resources resources = null;

    private FrameLayout contentBox;

    /**
     * Distinct selector values compared in showCurrentMode; getCurrentMode returns modeA, so
     * showModeA is the branch taken.
     */
    private int modeA = 0x41;
    private int modeB = 0x42;
    private int modeC = 0x43;
    private int modeD = 0x44;
    private int modeE = 0x45;
    private int modeF = 0x46;
    private int modeG = 0x47;
    /**
     * Set by modes A, F and G and stopped and cleared in onNextClick; it stays null for the other
     * modes.
     */
    AnimationDrawable animation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The same view is reused across calls and removed from any previous parent first, because
        // a view with a parent cannot be added again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_new_link_wps, null);
        } else {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        // This order is needed: initViews finds topImage and bottomImage, which updateImages then
        // fills, and it assigns contentBox before calling showCurrentMode.
        initViews();
        setupListeners();
        updateImages();
        bindEvents(rootView);
        setTitleVisibleOrGone(rootView, true);
        return rootView;
    }

    public void setupListeners() {

    }

    private int getCurrentMode()
    {
        return modeA;
    }

    private void showCurrentMode()
    {

        int currentMode = getCurrentMode();

        // A value that matches none of the seven modes leaves every content layout in its inflated
        // visibility.
        if(currentMode == modeA)
        {
            showModeA();
        }
        else if(currentMode == modeB)
        {
            showModeB();
        }
        else if(currentMode == modeC)
        {
            showModeC();
        }
        else if(currentMode == modeD)
        {
            showModeD();
        }
        else if(currentMode == modeE)
        {
            showModeE();
        }
        else if(currentMode == modeF)
        {
            showModeF();
        }
        else if(currentMode == modeG)
        {
            showModeG();
        }
    }

    private void showModeA() {
        // A skin background is used when one is found; otherwise the page falls back to plain
        // white.
        Drawable drawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "icon_easylink_bg");

        if (drawable == null) {
            rootView.setBackgroundColor(Color.WHITE);
        } else {
            rootView.setBackgroundDrawable(drawable);
        }

        View contentLayout = contentBox.findViewById(R.id.vcontent_layout_modeA);
        contentLayout.setVisibility(View.VISIBLE);
        // This hint is searched across the whole root view, not only the mode layout, and is set
        // only if it is present.
        TextView hint = (TextView) rootView.findViewById(R.id.vezlink_wps_hinta);
        if (hint != null) {
            hint.setText(SkinUtils.localize("adddevice_Press_the_WPS_key_on_device_to_put_the_device_into_network_setup_mode__nThen_click_the__Ne"));
        }

        ImageView boxImage = contentLayout.findViewById(R.id.vezlink_wps_boxa);
        // The animation comes from WpsTipsAnimation; setOneShot(false) makes its frames loop until
        // onNextClick stops it.
        animation = WpsTipsAnimation.buildWpsTipAnimation();
        if (animation != null && boxImage != null) {
            boxImage.setBackground(animation);
            animation.setOneShot(false);
            animation.start();
        }
    }

    private void showModeB() {

        View contentLayout = contentBox.findViewById(R.id.vcontent_layout_modeB);
        contentLayout.setVisibility(View.VISIBLE);

        TextView hint = (TextView) contentBox.findViewById(R.id.txt_press_wps);
        if (hint != null) {
            hint.setText(SkinUtils.localize("adddevice_Press_the_WPS_key_on_device_to_put_the_device_into_network_setup_mode__nThen_click_the__Ne"));
        }

        Drawable drawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "icon_easylink_bg");

        if (drawable == null) {
            rootView.setBackgroundColor(Color.WHITE);
        } else {
            rootView.setBackgroundDrawable(drawable);
        }
    }

    private void showModeC()
    {
        View contentLayout = contentBox.findViewById(R.id.vcontent_layout_modeC);
        contentLayout.setVisibility(View.VISIBLE);

        TextView hint = contentBox.findViewById(R.id.vezlink_wps_hintc);
        if (hint != null) {
            hint.setText(SkinUtils.localize("adddevice_Press_the_WPS_key_on_device_to_put_the_device_into_network_setup_mode__nThen_click_the__Ne"));
        }

        // Modes C and E apply the drawable without a null check, so a missing skin resource clears
        // the background instead of falling back to white.
        Drawable drawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "icon_easylink_wps_contentbg");
        rootView.setBackgroundDrawable(drawable);
    }
    private void showModeD()
    {
        View contentLayout = contentBox.findViewById(R.id.vcontent_layout_modeD);
        contentLayout.setVisibility(View.VISIBLE);

        // Mode D stacks two skin images, back and front; each is set only when both the view and
        // its drawable exist.
        ImageView back = rootView.findViewById(R.id.vezlink_wps_boxd);
        Drawable backDrawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "deviceaddflow_wpstips_002");
        if (back != null && backDrawable != null) {
            back.setBackground(backDrawable);
        }

        ImageView front = rootView.findViewById(R.id.vezlink_wps_boxd_front);
        Drawable frontDrawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "deviceaddflow_wpstips_001");
        if (front != null && frontDrawable != null) {
            front.setBackground(frontDrawable);
        }

        Drawable drawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "icon_easylink_bg");

        if (drawable == null) {
            rootView.setBackgroundColor(Color.WHITE);
        } else {
            rootView.setBackgroundDrawable(drawable);
        }
    }

    private void showModeE()
    {
        View contentLayout = contentBox.findViewById(R.id.vcontent_layout_modeE);
        contentLayout.setVisibility(View.VISIBLE);

        TextView hint = contentBox.findViewById(R.id.vezlink_wps_hinte);
        if (hint != null) {
            hint.setText(SkinUtils.localize("adddevice_Press_the_WPS_key_on_device_to_put_the_device_into_network_setup_mode__nThen_click_the__Ne"));
        }

        Button nextButton = contentBox.findViewById(R.id.vezlink_wps_nexte);
        if (nextButton != null) {
            nextButton.setText(SkinUtils.localize("adddevice_Next"));
        }

        Drawable drawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "icon_easylink_wps_contentbg");
        rootView.setBackgroundDrawable(drawable);
    }

    private void showModeF() {
        View contentLayout = contentBox.findViewById(R.id.vcontent_layout_modeF);
        contentLayout.setVisibility(View.VISIBLE);

        Drawable logoDrawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "global_logo");
        ImageView logoImg = contentLayout.findViewById(R.id.vezlink_wps_logof);
        logoImg.setImageDrawable(logoDrawable);

        ImageView boxImage = contentLayout.findViewById(R.id.vezlink_wps_boxf);
        // Mode F does not build its animation in code; it casts the background that the layout
        // already gives the box image, so that background must be an AnimationDrawable.
        animation = (AnimationDrawable)boxImage.getBackground();
        animation.setOneShot(false);
        animation.start();

        Drawable lineDrawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "global_line");
        ImageView lineImg = contentLayout.findViewById(R.id.vezlink_wps_linef);

        lineImg.setImageDrawable(lineDrawable);

        TextView hint = contentLayout.findViewById(R.id.vezlink_wps_hintf);
        // The localization key is the English instruction itself, including its line breaks.
        hint.setText(SkinUtils.localize("Press the CONNECT button\n on the back of speaker to\n connect your network"));
    }

    private void showModeG() {
        Drawable drawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "icon_easylink_bg");

        if (drawable == null) {
            rootView.setBackgroundColor(Color.WHITE);
        } else {
            rootView.setBackgroundDrawable(drawable);
        }

        View contentLayout = contentBox.findViewById(R.id.vcontent_layout_modeG);
        contentLayout.setVisibility(View.VISIBLE);

        TextView hint = rootView.findViewById(R.id.vezlink_wps_hintg);
        hint.setText(SkinUtils.localize("adddevice_Press_the_WPS_key_on_device_to_put_the_device_into_network_setup_mode__nThen_click_the__Ne"));

        ImageView boxImage = contentLayout.findViewById(R.id.vezlink_wps_boxg);

        // The switch animation runs only while the static wpsMode flag on LinkDeviceAddActivity is
        // false. It starts only when the skin resource is an AnimationDrawable, and setOneShot is
        // not called, so looping follows the drawable's own setting.
        if (!LinkDeviceAddActivity.wpsMode) {
            Drawable animDrawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "anim_device_switch");
            if (animDrawable instanceof AnimationDrawable) {
                animation = (AnimationDrawable) SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "anim_device_switch");
                if (animation != null) {
                    boxImage.setBackgroundDrawable(animation);
                    animation.start();
                }
            }
        }
    }

    /**
     * Delegates to refreshBackgrounds, so the top and bottom images can be re-skinned whenever
     * this is called.
     */
    public void updateImages()
    {
        refreshBackgrounds();
    }

    public void initViews() {
        resources = WAApplication.applicationInstance.getResources();

        // The Back label is title-cased, while Next is used exactly as localized.
        setPrevText(rootView, SkinUtils.titleCase(SkinUtils.localize("adddevice_BACK")));
        setNextText(rootView, SkinUtils.localize("adddevice_NEXT"));
        setTitle(rootView, SkinUtils.localize("content_Searching"));

        contentBox = rootView.findViewById(R.id.vcontent_box);

        topImage = rootView.findViewById(R.id.vezlink_wps_topb);
        bottomImage = rootView.findViewById(R.id.vezlink_wps_btmb);

        showCurrentMode();
    }

    public void refreshBackgrounds() {
        // Returns early until the view has been inflated; each image gets a skin drawable only
        // when both the drawable and the view exist, otherwise the layout's background stays.
        if (rootView == null) return;
        Drawable top = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "icon_vezlink_wps_topb");
        if (top != null && topImage != null) {
            topImage.setBackgroundDrawable(top);
        }

        Drawable btm = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "icon_vezlink_wps_btmb");
        if (btm != null && bottomImage != null) {
            bottomImage.setBackgroundDrawable(btm);
        }
    }

    @Override
    public void onNextClick() {
        super.onNextClick();

        // The looping animation is stopped and its reference dropped before leaving this step;
        // System.gc only requests a collection and does not force one.
        if(animation != null)
        {
            animation.stop();
            animation = null;
            System.gc();
        }
        ((LinkDeviceAddActivity)getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_NEW_STEP_DEVICE_CONFIG);
    }

    @Override
    public void onPrevClick() {
        // Goes back to the password step, passing false as showStep's second argument.
        super.onPrevClick();
        ((LinkDeviceAddActivity) getHostActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_NEW_STEP_PWD, false);
    }

}
