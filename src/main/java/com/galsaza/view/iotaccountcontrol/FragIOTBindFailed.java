/*
 * Shows the binding-failed screen with two ways out. Retry pops the fragment back stack and
 * returns to the earlier screen. Skip ends the hosting activity, which must be an
 * AccountLoginActivity. The layout is inflated once, then initViews finds the widgets,
 * setListeners wires them and applySkin colours them. The last two steps dereference the fields
 * set by initViews, so that order must hold.
 */
package com.galsaza.view.iotaccountcontrol;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.FragDirectLinkBase;

import config.ThemeColors;

public class FragIOTBindFailed extends FragDirectLinkBase {

    private View rootView = null;
    private Handler handler = new Handler(Looper.getMainLooper());
    private Button skipButton;
    private Button retryButton;
    TextView label1;
    TextView hintText;

    ImageView loadingImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Keeping rootView means later onCreateView calls return the same tree, so setup runs only
        // once per instance.
        if (rootView == null) {

            rootView = inflater.inflate(R.layout.frag_direct_iot_add_failed_default,
                    null);

            initViews();
            setListeners();
            applySkin();
        }
        return rootView;
    }

    /**
     * Both buttons are tinted with the same selected and pressed colour pair but start from
     * different drawables and get different text colours. Retry uses btn_background with
     * listTextColor, and skip uses btn_background2 with blackColor. If a drawable is missing, that
     * button keeps its layout style, text colour included.
     */
    private void applyButtonStyles() {
        int color1 = ThemeColors.selectedColor;
        int color2 = ThemeColors.pressedColor;

        Drawable drawable1 = SkinUtils.getDrawableByName("btn_background");
        ColorStateList colorStateList1 = SkinUtils.createColorStateList(color1, color2);
        drawable1 = SkinUtils.tintDrawable(drawable1, colorStateList1);
        if (retryButton != null && drawable1 != null) {
            retryButton.setBackground(drawable1);
            retryButton.setTextColor(ThemeColors.listTextColor);
        }

        Drawable drawable2 = SkinUtils.getDrawableByName("btn_background2");
        ColorStateList colorStateList2 = SkinUtils.createColorStateList(color1, color2);
        drawable2 = SkinUtils.tintDrawable(drawable2, colorStateList2);
        if (skipButton != null && drawable2 != null) {
            skipButton.setBackground(drawable2);
            skipButton.setTextColor(ThemeColors.blackColor);
        }
    }

    private void applyColors() {
        applyStepStyle(rootView);
        applyButtonStyles();
        if (hintText != null) {
            hintText.setTextColor(ThemeColors.blackColor);
        }
        if (label1 != null) {
            label1.setTextColor(ThemeColors.blackColor);
        }
        // The failure illustration is tinted with highlightColor. If the named drawable is
        // missing, the image from the layout stays.
        if (loadingImage != null) {
            Drawable drawable = SkinUtils.getDrawableWithTint("deviceaddflow_addfail_001_an_2", ThemeColors.highlightColor);
            if (drawable != null) {
                loadingImage.setImageDrawable(drawable);
            }
        }
    }

    public void setListeners() {
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AccountLoginActivity) getActivity()).exitActivity();
            }
        });

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry starts no new attempt here. It pops the last back-stack entry so the user
                // can try again from the earlier screen.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
    }

    public void applySkin() {
        applyColors();
    }

    public void initViews() {
        setTitleText(rootView, SkinUtils.localize("ALMOST DONE"));
        // Both step arrows are hidden, which leaves the two buttons as the only actions on the
        // page.
        setPrevVisibleOrInvisible(rootView, false);
        setNextVisibleOrInvisible(rootView, false);

        hintText = rootView.findViewById(R.id.txt_hint);
        label1 = rootView.findViewById(R.id.txt_label1);

        loadingImage = (ImageView) rootView.findViewById(R.id.iv_loading);

        retryButton = (Button) rootView.findViewById(R.id.btn_retry);
        skipButton = (Button) rootView.findViewById(R.id.btn_skip);
    }

}
