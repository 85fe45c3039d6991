/*
 * Runs the WPS step of the device-adding flow: it shows the prompt to press the device's WPS key,
 * loops a tip animation, and moves the host LinkDeviceAddActivity to the device-config step on
 * Next or to an earlier step on Back. onCreateView inflates the layout once and then runs
 * initViews, setupListeners and applyStyles in that order. initViews resolves the views and
 * finally calls showMode, which reveals one of eight layout variants inside the content box. The
 * animationDrawable field is shared between the variant that starts an animation and
 * onNextClicked, which stops and drops it before leaving the step.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.newui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.ActivityStack;
import com.galsaza.app.WAApplication;
import com.galsaza.service.DeviceManager;
import com.galsaza.utils.wps.WpsTipsAnimation;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.FragEasyLinkBackBase;

import config.FeatureFlags;
import config.ThemeColors;

public class FragEasyLinkNewWPS extends FragEasyLinkBackBase {

    private ImageView topImage = null;
    private ImageView bottomImage = null;
    /**
     * Inflated once and kept across view recreations, so later onCreateView calls reuse the same
     * tree and only re-run the setup steps.
     */
    private View rootView = null;

    /**
     * Distinct ids for the eight layout variants; showMode only compares them for equality, so the
     * values matter only in being different from each other.
     */
    private int modeA = 65;
    private int modeB = 66;
    private int modeC = 67;
    private int modeD = 68;
    private int modeE = 69;
    private int modeF = 70;
    private int modeG = 71;
    private int modeH = 72;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated with a null parent, so layout params from the container are not
        // applied; the hierarchy is reused when onCreateView runs again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_link_wpsgif_new,
                    null);
        }
        // initViews must run first: it fills hintView, nextButton and contentBox, which
        // applyStyles and the mode methods read.
        initViews();
        setupListeners();
        applyStyles();
        initPageView(rootView);
        setBackVisible(rootView, true);
        return rootView;
    }

    // Only layout variant A is in use
    private int getCurrentMode() {
        return modeA;
    }

    /**
     * Dispatches on the current mode id to the matching showModeX method; an id matching none of
     * the eight shows no variant.
     */
    private void showMode() {
        int mode = getCurrentMode();
        if (mode == modeA) {
            showModeA();
        } else if (mode == modeB) {
            showModeB();
        } else if (mode == modeC) {
            showModeC();
        } else if (mode == modeD) {
            showModeD();
        } else if (mode == modeE) {
            showModeE();
        } else if (mode == modeF) {
            showModeF();
        } else if (mode == modeG) {
            showModeG();
        } else if (mode == modeH) {
            showModeH();
        }
    }

    /**
     * Package-visible view references filled by initViews; each may be null if the layout lacks
     * the id, and later code checks them before use.
     */
    TextView hintView;
    TextView nextTipView;
    Button nextButton;
    private FrameLayout contentBox;

    private void showModeA() {
        // Without the hint view the variant is not set up at all, so neither the content nor the
        // Next handling below is changed.
        if (hintView == null) {
            return;
        }

        View content = contentBox.findViewById(R.id.vcontent_layout_modeA);
        content.setVisibility(View.VISIBLE);

        ImageView imageBox = contentBox.findViewById(R.id.vezlink_wps_boxa);

        // The shared Next control is hidden and its text cleared for this variant, although a
        // click handler is still attached to it below.
        setNextVisibleOrGone(rootView, false);
        setNextText(rootView, "");

        // Routes the layout's next view to onNextClicked, which stops the stored animation and
        // advances the flow.
        rootView.findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onNextClicked();
            }
        });

        // When the feature flag is on and the activity reports WPS support, a model-specific tip
        // and animation from WpsTipsAnimation take priority over the default animation.
        if (FeatureFlags.wpsTipsEnabled && ((LinkDeviceAddActivity) getActivity()).isWpsSupported()) {
            String tip = WpsTipsAnimation.getWpsTipMessage();
            // An empty tip keeps the localized default text that initViews set on the hint.
            if (!TextUtils.isEmpty(tip)) {
                hintView.setText(tip);
            }
            AnimationDrawable anim = WpsTipsAnimation.getCurrentAnimation();
            if (anim != null) {
                imageBox.setImageDrawable(anim);
                anim.setOneShot(false);
                anim.start();
                // Returning here skips the fallback below. This animation is kept only in the
                // local variable, not in animationDrawable.
                return;
            }
        }
        // The default tip animation is built only when the activity's static wpsMode is off, and
        // it is stored in the field so onNextClicked can stop it.
        if (!LinkDeviceAddActivity.wpsMode) {
            animationDrawable = WpsTipsAnimation.buildWpsTipAnimation();
            if (animationDrawable != null) {
                imageBox.setImageDrawable(animationDrawable);
                animationDrawable.setOneShot(false);
                animationDrawable.start();
            }
        }
    }

    /**
     * Reached only when getCurrentMode returns modeB; it sets the localized WPS prompt and a skin
     * background, falling back to plain white.
     */
    private void showModeB() {
        View content = contentBox.findViewById(R.id.vcontent_layout_modeB);
        content.setVisibility(View.VISIBLE);

        TextView txt = contentBox.findViewById(R.id.txt_press_wps);
        if (txt != null)
            txt.setText(SkinUtils.localize("adddevice_Press_the_WPS_key_on_device_to_put_the_device_into_network_setup_mode__nThen_click_the__Ne"));


        Drawable drawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "icon_easylink_bg");
        if (drawable == null) {
            rootView.setBackgroundColor(Color.WHITE);
        } else
            rootView.setBackgroundDrawable(drawable);
    }


    /**
     * Variant C passes the skin drawable straight to setBackgroundDrawable, so the root background
     * can become null when the skin has no drawable.
     */
    private void showModeC() {
        View content = contentBox.findViewById(R.id.vcontent_layout_modeC);
        content.setVisibility(View.VISIBLE);

        TextView txt = contentBox.findViewById(R.id.vezlink_wps_hintc);
        if (txt != null)
            txt.setText(SkinUtils.localize("adddevice_Press_the_WPS_key_on_device_to_put_the_device_into_network_setup_mode__nThen_click_the__Ne"));

        Drawable drawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "icon_easylink_wps_contentbg");
        rootView.setBackgroundDrawable(drawable);
    }

    /**
     * Layers two tip images: a back image on boxd and a front image on boxd_front, each set only
     * when both the view and the drawable exist.
     */
    private void showModeD() {
        View content = contentBox.findViewById(R.id.vcontent_layout_modeD);
        content.setVisibility(View.VISIBLE);

        ImageView img = rootView.findViewById(R.id.vezlink_wps_boxd);
        Drawable drawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "deviceaddflow_wpstips_002");
        if (img != null && drawable != null)
            img.setBackground(drawable);

        img = rootView.findViewById(R.id.vezlink_wps_boxd_front);
        drawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "deviceaddflow_wpstips_001");
        if (img != null && drawable != null)
            img.setBackground(drawable);


        drawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "icon_easylink_bg");
        if (drawable == null) {
            rootView.setBackgroundColor(Color.WHITE);
        } else
            rootView.setBackgroundDrawable(drawable);
    }

    private void showModeE() {
        View content = contentBox.findViewById(R.id.vcontent_layout_modeE);
        content.setVisibility(View.VISIBLE);

        ImageView img = rootView.findViewById(R.id.vezlink_wps_boxe);
        Drawable drawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "deviceaddflow_wpstips_001");
        if (img != null && drawable != null)
            img.setBackground(drawable);

        TextView txt = contentBox.findViewById(R.id.vezlink_wps_hinte);
        if (txt != null)
            txt.setText(SkinUtils.localize("adddevice_Press_the_WPS_key_on_device_to_put_the_device_into_network_setup_mode__nThen_click_the__Ne"));

        Button button = contentBox.findViewById(R.id.vezlink_wps_nexte);
        if (button != null)
            button.setText(SkinUtils.localize("adddevice_Next"));


        drawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "icon_easylink_wps_contentbg");
        rootView.setBackgroundDrawable(drawable);
    }

    /**
     * Unlike the other variants, F uses its logo, line and text views without null checks, so the
     * modeF layout must contain all of them.
     */
    private void showModeF() {
        View content = contentBox.findViewById(R.id.vcontent_layout_modeF);
        content.setVisibility(View.VISIBLE);

        TextView txt = contentBox.findViewById(R.id.vezlink_wps_hintf);
        if (txt != null)
            txt.setText(SkinUtils.localize("Press the CONNECT button\n on the back of speaker to\n connect your network"));


        Drawable drawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "global_logo");
        ImageView img = content.findViewById(R.id.vezlink_wps_logof);
        img.setImageDrawable(drawable);

        img = content.findViewById(R.id.vezlink_wps_boxf);
        // The skin drawable is cast to AnimationDrawable, so this resource must be an
        // animation-list or the cast throws.
        AnimationDrawable switchAnim = (AnimationDrawable) SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "anim_device_switch");
        if (switchAnim != null) {
            img.setBackgroundDrawable(switchAnim);
            switchAnim.start();
        }

        drawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "global_line");
        img = content.findViewById(R.id.vezlink_wps_linef);
        img.setImageDrawable(drawable);

        // The typeface is loaded from the activity's assets each time this variant is shown; the
        // font file must exist there.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Montserrat-Light.otf");
        TextView txtView = content.findViewById(R.id.vezlink_wps_hintf);
        txtView.setTypeface(typeface);
    }

    private void showModeG() {
        Drawable drawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "icon_easylink_bg");
        if (drawable == null) {
            rootView.setBackgroundColor(Color.WHITE);
        } else
            rootView.setBackgroundDrawable(drawable);

        View content = contentBox.findViewById(R.id.vcontent_layout_modeG);
        content.setVisibility(View.VISIBLE);

        TextView txt = contentBox.findViewById(R.id.vezlink_wps_hintg);
        if (txt != null)
            txt.setText(SkinUtils.localize("adddevice_Press_the_WPS_key_on_device_to_put_the_device_into_network_setup_mode__nThen_click_the__Ne"));

        ImageView img = content.findViewById(R.id.vezlink_wps_boxg);
        drawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "wifi_load_switch");
        // Checking instanceof before the cast means a non-animated drawable is ignored instead of
        // throwing.
        if (drawable != null && drawable instanceof AnimationDrawable) {
            img.setBackgroundDrawable(drawable);
            ((AnimationDrawable) drawable).start();
        }
    }

    private void showModeH() {
        View content = contentBox.findViewById(R.id.vcontent_layout_modeH);
        content.setVisibility(View.VISIBLE);

        ImageView imageBox = contentBox.findViewById(R.id.vezlink_wps_boxh);

        // Stored in the field so onNextClicked can stop it; it is started in a loop only when both
        // the animation and its image view exist.
        animationDrawable = WpsTipsAnimation.buildWpsTipAnimation();
        if (animationDrawable != null && imageBox != null) {
            imageBox.setBackground(animationDrawable);
            animationDrawable.setOneShot(false);
            animationDrawable.start();
        }

        TextView txt = contentBox.findViewById(R.id.vezlink_wps_hinth);
        if (txt != null)
            txt.setText(SkinUtils.localize("adddevice_Press_the_WPS_key_on_device_to_put_the_device_into_network_setup_mode__nThen_click_the__Ne"));


        Drawable drawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "icon_easylink_wps_contentbg");
        rootView.setBackgroundDrawable(drawable);
    }


    /**
     * Back behaviour depends on the password-setup flag. With it on, the activity is closed if
     * DeviceManager already has devices; otherwise the flow returns to device search. With it off,
     * the flow returns to password entry.
     */
    @Override
    public void onPrevClicked() {
        super.onPrevClicked();
        if (FeatureFlags.pwdSetupEnabled) {
            if (DeviceManager.getInstance().hasDevices()) {
                ActivityStack.getInstance().finishActivity(getActivity());
            } else {
                ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH, false);
            }
        } else {
            ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_INPUT_PWD, false);
        }
    }

    /**
     * Stops and releases the looping tip animation before switching the host activity to the
     * device-config step.
     */
    @Override
    public void onNextClicked() {
        super.onNextClicked();
        if (animationDrawable != null) {
            animationDrawable.stop();
            animationDrawable = null;
            // Only a hint to the runtime to collect the dropped animation frames; nothing waits
            // for it.
            System.gc();
        }
        ((LinkDeviceAddActivity) getActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_STEP_DEVICE_CONFIG);
    }
    /**
     * Set by the variants that build a default tip animation and cleared by onNextClicked; it
     * stays null when variant A used the model-specific animation.
     */
    private AnimationDrawable animationDrawable;

    public void setupListeners() {

    }

    /**
     * Themes the Next button with a selected/pressed ColorStateList over the btn_background
     * drawable, and colours the title and hint. The tint is applied only when a ColorStateList is
     * produced.
     */
    public void applyStyles() {
        applyStepStyle(rootView);
        Drawable btnDrawable = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.btn_background);
        Drawable tintedDrawable = SkinUtils.mutateDrawable(btnDrawable);
        ColorStateList colors = SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor);
        if (colors != null) {
            tintedDrawable = SkinUtils.tintDrawable(tintedDrawable, colors);
        }
        // The background is replaced only when the original resource loaded and the layout has a
        // next button; otherwise the button keeps its default look.
        if (btnDrawable != null && nextButton != null) {
            nextButton.setBackground(tintedDrawable);
            nextButton.setTextColor(ThemeColors.listTextColor);
        }
        TextView title = rootView.findViewById(R.id.vezlink_wps_hinttitle);
        if (title != null) {
            title.setText(SkinUtils.localize("Wi-Fi Connection"));
            title.setTextColor(ThemeColors.cardColor);
        }
        if (hintView != null) {
            hintView.setTextColor(ThemeColors.accentColor);
        }

    }

    /**
     * Resolves views and sets localized texts, then applies skin images and finally picks the
     * layout variant. The hint text set here is the default that variant A may override with a
     * model-specific tip.
     */
    public void initViews() {
        hintView = rootView.findViewById(R.id.vezlink_wps_hinta);
        nextTipView = rootView.findViewById(R.id.nexttip);
        nextButton = rootView.findViewById(R.id.next);
        setNextText(rootView, SkinUtils.localize("adddevice_Next"));
        setTitleText(rootView, SkinUtils.localize("adddevice_Press_to_Enter_Setup_Mode"));

        if (hintView != null)
            hintView.setText(SkinUtils.localize("adddevice_Press_the_WPS_key_on_device_to_put_the_device_into_network_setup_mode__nThen_click_the__Ne"));

        if (nextButton != null)
            nextButton.setText(SkinUtils.localize("adddevice_Next"));

        if (nextTipView != null)
            nextTipView.setText(SkinUtils.localize("Click \"Next\" when you hear voice prompt"));

        // contentBox must be found before showMode runs, since every variant looks its layout up
        // inside it.
        contentBox = rootView.findViewById(R.id.vcontent_box);
        topImage = rootView.findViewById(R.id.vezlink_wps_topb);
        bottomImage = rootView.findViewById(R.id.vezlink_wps_btmb);
        imageView = rootView.findViewById(R.id.tip1);
        applyBackgroundImages();
        showMode();
    }

    private ImageView imageView;

    /**
     * Applies the skin's top and bottom decoration images; each is skipped when the skin lacks the
     * drawable or the layout lacks the view.
     */
    public void applyBackgroundImages() {
        if (rootView == null) return;
        Drawable drawableTop = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "icon_vezlink_wps_topb");
        if (drawableTop != null && topImage != null) {
            topImage.setBackgroundDrawable(drawableTop);
        }

        Drawable drawableBtm = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "icon_vezlink_wps_btmb");
        if (drawableBtm != null && bottomImage != null) {
            bottomImage.setBackgroundDrawable(drawableBtm);
        }

    }


}
