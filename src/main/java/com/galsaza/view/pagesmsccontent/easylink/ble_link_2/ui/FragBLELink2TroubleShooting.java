/*
 * Troubleshooting page listing localized tips beside four dot views. Its continue button switches
 * the host activity to its direct select-device step. Unlike the other pages, texts are set during
 * initTheme through applyAllStyles rather than in findViews. findViews must therefore run first,
 * or every null check skips its view. Back pops the fragment back stack.
 */
package com.galsaza.view.pagesmsccontent.easylink.ble_link_2.ui;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.common.shape.ShapeFactory;

import com.zalsabex.SkinUtils;
import config.ThemeColors;

/**
 * 故障诊断页面。
 */
public class FragBLELink2TroubleShooting extends FragBLELink2Base {

    /**
     * tvInfo1 is styled with cardColor and tvInfo2..5 with dividerColor. The texts come from
     * newble_012 and newble_014..017.
     */
    TextView tvInfo1, tvInfo2, tvInfo3, tvInfo4, tvInfo5;
    /**
     * Bound to v_num1..4; they only receive the dot background.
     */
    View dotView1, dotView2, dotView3, dotView4;
    Button btnContinue;

    /**
     * Order: texts, text colors, button background, then dots. Each step checks its own views for
     * null.
     */
    private void applyAllStyles() {
        applyTexts();
        applyTextColors();
        applyButtonStyle();
        applyDotBackgrounds();
    }

    private void applyDotBackgrounds() {
        // getDimension returns float pixels, and the cast truncates them; for example, 2.75
        // becomes 2.
        int dotSize = (int) WAApplication.appResources.getDimension(R.dimen.width_2);
        // One drawable instance is set on all four dots, so any state change on it shows on every
        // dot.
        GradientDrawable dotBg = new ShapeFactory().createOval(dotSize, ThemeColors.cardColor, dotSize, true, ThemeColors.cardColor, 255);
        // If ShapeFactory returns null, the dots keep the background from the layout.
        if (dotBg  == null) {
            return;
        }
        if (dotView1 != null) {
            dotView1.setBackground(dotBg);
        }
        if (dotView2 != null) {
            dotView2.setBackground(dotBg);
        }
        if (dotView3 != null) {
            dotView3.setBackground(dotBg);
        }
        if (dotView4 != null) {
            dotView4.setBackground(dotBg);
        }
    }

    private void applyTexts() {
        if (tvInfo1 != null) {
            tvInfo1.setText(SkinUtils.localize("newble_012"));
        }
        if (tvInfo2 != null) {
            tvInfo2.setText(SkinUtils.localize("newble_014"));
        }
        if (tvInfo3 != null) {
            tvInfo3.setText(SkinUtils.localize("newble_015"));
        }
        if (tvInfo4 != null) {
            tvInfo4.setText(SkinUtils.localize("newble_016"));
        }
        if (tvInfo5 != null) {
            tvInfo5.setText(SkinUtils.localize("newble_017"));
        }

        if (btnContinue != null) {
            // newble_013 goes on the button.
            btnContinue.setText(SkinUtils.localize("newble_013"));
        }
    }

    private void applyTextColors() {
        if (tvInfo1 != null) {
            tvInfo1.setTextColor(ThemeColors.cardColor);
        }
        if (tvInfo2 != null) {
            tvInfo2.setTextColor(ThemeColors.dividerColor);
        }
        if (tvInfo3 != null) {
            tvInfo3.setTextColor(ThemeColors.dividerColor);
        }
        if (tvInfo4 != null) {
            tvInfo4.setTextColor(ThemeColors.dividerColor);
        }
        if (tvInfo5 != null) {
            tvInfo5.setTextColor(ThemeColors.dividerColor);
        }
        if (btnContinue != null) {
            // Button text color is set here, unlike the other pages, where applyButtonStyle sets
            // it.
            btnContinue.setTextColor(ThemeColors.listTextColor);
        }
    }


    /**
     * Tints btn_background with the selected/pressed list when one is created. If the drawable or
     * btnContinue is null, the button is left unchanged.
     */
    private void applyButtonStyle() {
        int pressedColor = ThemeColors.pressedColor;
        int selectedColor = ThemeColors.selectedColor;
        ColorStateList bg = SkinUtils.createColorStateList(selectedColor, pressedColor);
        Drawable btnBg = SkinUtils.mutateDrawable(getResources().getDrawable(R.drawable.btn_background));
        if (bg != null) {
            btnBg = SkinUtils.tintDrawable(btnBg, bg);
        }
        if (btnBg != null && btnContinue != null) {
            btnBg.setBounds(0, 0, btnBg.getMinimumWidth(), btnBg.getMinimumHeight());
            btnContinue.setBackground(btnBg);
        }
    }

    @Override
    public void bindListeners() {
        super.bindListeners();

        // Continue changes the activity's step instead of pushing a fragment.
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_SELECT_DEVICE);
            }
        });
    }

    @Override
    public void initTheme() {
        super.initTheme();
        applyAllStyles();
    }

    @Override
    public void findViews() {
        super.findViews();
        tvInfo1 = rootView.findViewById(R.id.tv_info1);
        tvInfo2 = rootView.findViewById(R.id.tv_info2);
        tvInfo3 = rootView.findViewById(R.id.tv_info3);
        tvInfo4 = rootView.findViewById(R.id.tv_info4);
        tvInfo5 = rootView.findViewById(R.id.tv_info5);

        dotView1 = rootView.findViewById(R.id.v_num1);
        dotView2 = rootView.findViewById(R.id.v_num2);
        dotView3 = rootView.findViewById(R.id.v_num3);
        dotView4 = rootView.findViewById(R.id.v_num4);

        btnContinue = rootView.findViewById(R.id.btn_continue);

        // Next is hidden because btnContinue drives this page.
        setNextVisibleOrInvisible(rootView, false);
        setTitleVisibleOrGone(rootView, true);
        setPrevVisibleOrInvisible(rootView, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_blelink2_trouble_shooting, null);
        findViews();
        bindListeners();
        initTheme();
        bindButtons(rootView);
        return rootView;
    }

    @Override
    public void onPrevClicked() {
        super.onPrevClicked();
        // Pops only while the fragment still has a host activity.
        if (getHostActivity() != null) {
            FragmentUtils.popBackStack(getHostActivity());
        }
    }
}
