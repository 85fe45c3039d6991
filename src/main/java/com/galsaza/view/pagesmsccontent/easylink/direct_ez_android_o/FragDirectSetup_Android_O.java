/*
 * Builds the setup step of a direct-connection flow. onCreateView inflates the layout once and
 * keeps it when the view is recreated, then looks up the views, wires the continue button, applies
 * fonts, theme and tip text, and binds the base class's buttons. The WPS image shows the base
 * class's supportFlags drawables, either as one static image or as a frame animation that stops
 * when the image leaves the window. Two FeatureFlags choose the tip text: either two localized
 * tips with the device name put in, or a single top tip taken from the selected speaker's wpsText
 * or a default. Pressing continue pops this fragment and opens the system Wi-Fi settings.
 */
package com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.zalsabex.font.FontApplier;
import com.zalsabex.font.FontConfig;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.FrameAnimator;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

import config.FeatureFlags;
import config.ThemeColors;

public class FragDirectSetup_Android_O extends FragDirectLinkBase {
    private View rootView = null;
    private Button continueButton = null;
    private AnimationDrawable animation = null;
    String placeholder = "";
    TextView tipTextTop, tipTextBottom;
    private ImageView wpsImage;
    View num1View;
    /**
     * applyThemeAndText sets this layout's visibility without a null check, so the inflated layout
     * must contain rl_tip2.
     */
    LinearLayout  tipLayout;

    private boolean isWpsTipEnabled() {
        return FeatureFlags.wpsTipEnabled;
    }
    private Resources resources;

    /**
     * 启动 WPS 动画
     */
    private void startWpsAnimation() {
        setupWpsImage();
    }

    private void setupWpsImage() {
        // If supportFlags is null or empty, or the layout has no vimg_wps, the image keeps
        // whatever the layout gave it.
        if (FragDirectLinkBase.supportFlags != null && FragDirectLinkBase.supportFlags.size() > 0 && wpsImage != null) {

            // For example, one entry is shown as a static drawable, while three entries are handed
            // to FrameAnimator and shown in turn.
            if(FragDirectLinkBase.supportFlags.size()==1){
                wpsImage.setImageResource(FragDirectLinkBase.supportFlags.get(0));
            }else{
                final FrameAnimator animator = new FrameAnimator();
                animator.setFrames(wpsImage,
                        FragDirectLinkBase.supportFlags);
                animator.start(true, 600);
                // The animator is stopped when the image is detached, so it does not keep
                // switching frames on a view that is gone.
                wpsImage.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        animator.stop();
                    }
                });
            }
        }
    }



    /**
     * 应用主题样式和文案
     */
    private void applyThemeAndText() {
        // 背景色
        setStepBottomBackground(rootView, new ColorDrawable(ThemeColors.footerColor));
        applyStepStyle(rootView);
        // 提示文字颜色与内容
        if (tipTextTop != null) {
            tipTextTop.setTextColor(ThemeColors.listTextColor);
        }
        if (tipTextBottom != null) {
            tipTextBottom.setTextColor(ThemeColors.listTextColor);
        }

        // 提取 drawable 为变量，确保可被 tint
        Drawable normalDrawable = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.btn_background);
        // The drawable is mutated first and then tinted, so pressing the button swaps buttonColor
        // for pressedColor on this button's own background.
        normalDrawable = SkinUtils.mutateDrawable(normalDrawable);

        Drawable drawable = SkinUtils.tintDrawable(normalDrawable, SkinUtils.createColorStateList(ThemeColors.buttonColor,ThemeColors.pressedColor));

        // 按钮颜色与背景
        if (continueButton != null) {
            continueButton.setTextColor(ThemeColors.buttonTextColor);
            continueButton.setBackground(drawable);
        }
        if (isWpsTipEnabled()) {

            tipLayout.setVisibility(View.VISIBLE);
            // 底部提示：替换 “Zentalia” 为 deviceNameHeader（忽略大小写）
            if (tipTextBottom != null) {
                // The regex is case-insensitive and replaces every match of the fixed word in the
                // pattern with deviceNameHeader, not the word in the key name.
                String bottom = SkinUtils.localize("adddevice_2__If_you_forget_the_Zentalia_XXXX_password_please_restore_factory_settings_and_try_again_")
                        .replaceAll("(?i)Linkplay", FragDirectLinkBase.deviceNameHeader);
                tipTextBottom.setText(bottom);
            }
            // 顶部提示：替换 “Zentalia” 为 deviceNameHeader（忽略大小写）
            if (tipTextTop != null) {
                String topContent = SkinUtils.localize("adddevice_1__If_you_could_not_find_Zentalia_XXXX__please_press_the_WPS_button_on_your_device_as_show_below_to_")
                        .replaceAll("(?i)Linkplay", FragDirectLinkBase.deviceNameHeader);
                tipTextTop.setText(topContent);
            }
        } else {
            tipLayout.setVisibility(View.GONE);
            // 顶部提示：使用 selectedSpeaker.wpsText（若有）否则默认文案（本地化）
            if (tipTextTop != null) {
                // A null speaker, a null wpsText or an empty wpsText all fall back to the default
                // localized key.
                if (selectedSpeaker == null || TextUtils.isEmpty(selectedSpeaker.wpsText)) {
                    String defaultKey = "newadddevice_Hold_the_Wi_Fi_button_on_your_device_until_the_indicator_starts_blinking_";
                    String top = SkinUtils.localize(defaultKey);
                    tipTextTop.setText(top);
                } else {
                    // When hasString reports that wpsText is a string key, it is localized;
                    // otherwise wpsText is shown as literal text.
                    if (SkinUtils.hasString(selectedSpeaker.wpsText)) {
                    tipTextTop.setText(SkinUtils.localize(selectedSpeaker.wpsText));
                    } else {
                        tipTextTop.setText(selectedSpeaker.wpsText);
                    }
                }
            }
        }

        // This runs after both branches above, so with both flags on it replaces the top tip even
        // in the WPS branch, and it always localizes wpsText without the hasString check.
        if (FeatureFlags.customSetupTipEnabled && FeatureFlags.directEzEnabled) {
            // 若有 selectedSpeaker.wpsText，则用其本地化文案覆盖顶部提示
            if (selectedSpeaker != null && !TextUtils.isEmpty(selectedSpeaker.wpsText)) {
                if (tipTextTop != null) {
                    tipTextTop.setText(SkinUtils.localize(selectedSpeaker.wpsText));
                }
            }
        }

    }

    /**
     * 应用字体配置（当 FeatureFlags.customFontEnabled 为 true 时）
     */
    private void applyFonts() {
        // When custom fonts are off, the fonts from the layout stay in place.
        if (!FeatureFlags.customFontEnabled) return;

        if (tipTextTop != null) {
            FontApplier.getInstance().applyFont(tipTextTop, FontConfig.getInstance().getPrimaryFont());
        }
        if (tipTextBottom != null) {
            FontApplier.getInstance().applyFont(tipTextBottom, FontConfig.getInstance().getPrimaryFont());
        }

        if (continueButton != null) {
            FontApplier.getInstance().applyFont(continueButton, FontConfig.getInstance().getSecondaryFont());
        }
    }

    /**
     * 绑定继续按钮事件
     */
    public void bindContinueButton() {
        if (continueButton != null) {
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The fragment is popped before Settings opens, so this setup screen is no
                    // longer on the back stack when the user returns.
                    onPrevClicked();
                    startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
                }
            });
        }
    }

    /**
     * 刷新样式和文字
     */
    public void refreshStyle() {
        // Both calls only touch fields that initViews fills, so initViews must run before this.
        applyFonts();
        applyThemeAndText();
    }

    /**
     * 初始化视图控件
     */
    public void initViews() {
        tipTextTop = (TextView) rootView.findViewById(R.id.txt_lable1);
        tipTextBottom = (TextView) rootView.findViewById(R.id.txt_lable2);
        tipLayout = (LinearLayout) rootView.findViewById(R.id.rl_tip2);

        wpsImage = (ImageView) rootView.findViewById(R.id.vimg_wps);
        continueButton = (Button) rootView.findViewById(R.id.btn_continue);

        num1View = rootView.findViewById(R.id.txt_num1);
        // The step number is hidden on this screen.
        if( num1View!=null){
            num1View.setVisibility(View.GONE);
        }
        if (continueButton != null) {
            continueButton.setText(SkinUtils.localize("adddevice_Continue"));
        }
        setTitleText(rootView, SkinUtils.localize("adddevice_setup"));
        // Both navigation arrows are hidden, which leaves the continue button as the way forward.
        setNextVisibleOrInvisible(rootView, false);
        setPrevVisibleOrInvisible(rootView, false);

        // This must come after wpsImage is looked up, or setupWpsImage finds null and does
        // nothing.
        startWpsAnimation();

    }

    /**
     * 创建视图
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only once, but the lookup, binding and styling below run on every
        // call and are applied again to the cached views.
        if (rootView == null) {
            // With a null parent, the root element's layout params in the XML are not applied
            // against the container.
            rootView = inflater.inflate(R.layout.frag_direct_setup_android_o, null);
        }
        resources = WAApplication.applicationInstance.getResources();
        initViews();
        bindContinueButton();
        refreshStyle();
        bindButtons(rootView);
        return rootView;
    }

    @Override
    protected boolean shouldTranslateHeader() {
        return false;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if(animation!=null) {
            animation.stop();
            animation = null;
            System.gc();
        }
    }

    @Override
    public void onNextClicked() {
        super.onNextClicked();
    }

    @Override
    public void onPrevClicked() {
        super.onPrevClicked();
        // After the base handling, this fragment is removed from the host's back stack.
        FragmentUtils.popBackStack(getHostActivity());
    }
}
