/*
 * Page shown when the search found no device of the chosen model. onCreateView inflates the
 * layout, binds the views and localized texts, wires the try button and then tints that button
 * from the theme colors. The try button and the back action both open a new setup-mode page, so
 * the user restarts the flow from there. Back does not return to the search page.
 */
package com.galsaza.view.pagesmsccontent.easylink.ble_link_2.ui;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

import config.ThemeColors;

/**
 * “没有发现该型号设备” 页面。
 */
public class FragBLELink2NoDevices extends FragBLELink2Base {

    /**
     * ivIconBg and ivIcon are only looked up. btnTry gets text, a listener and a style, and
     * tvInfo1..3 get localized text in findViews.
     */
    ImageView ivIconBg, ivIcon;
    Button btnTry;
    TextView tvInfo1, tvInfo2, tvInfo3;

    /**
     * Casts the host to LinkDeviceAddActivity, so this page only works inside that activity.
     */
    private void openSetupMode() {
        FragBLELink2SetupMode frag = new FragBLELink2SetupMode();
        ((LinkDeviceAddActivity) getHostActivity()).showFragment(frag, true);
    }

    /**
     * Builds a selected/pressed color list from ThemeColors and tints the drawable returned by
     * mutateDrawable with it. If the list is null, the untinted drawable is used; if the drawable
     * or btnTry is null, the button is left as it is.
     */
    private void applyButtonStyle() {
        int pressedColor = ThemeColors.pressedColor;
        int selectedColor = ThemeColors.selectedColor;
        ColorStateList bg = SkinUtils.createColorStateList(selectedColor, pressedColor);
        Drawable btnBg = SkinUtils.mutateDrawable(getResources().getDrawable(R.drawable.btn_background));
        if (bg != null) {
            btnBg = SkinUtils.tintDrawable(btnBg, bg);
        }
        if (btnBg != null && btnTry != null) {
            // Sizes the background to its minimum width and height before it is set on the button.
            btnBg.setBounds(0, 0, btnBg.getMinimumWidth(), btnBg.getMinimumHeight());
            btnTry.setBackground(btnBg);
            btnTry.setTextColor(ThemeColors.listTextColor);
        }
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        btnTry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openSetupMode();
            }
        });
    }

    @Override
    public void initTheme() {
        super.initTheme();
        applyButtonStyle();
    }

    @Override
    public void findViews() {
        super.findViews();
        ivIconBg = rootView.findViewById(R.id.iv_icon_bg);
        ivIcon = rootView.findViewById(R.id.iv_icon);
        btnTry = rootView.findViewById(R.id.btn_try);
        tvInfo1 = rootView.findViewById(R.id.tv_info1);
        tvInfo2 = rootView.findViewById(R.id.tv_info2);
        tvInfo3 = rootView.findViewById(R.id.tv_info3);

        btnTry.setText(SkinUtils.localize("newble_006"));
        tvInfo1.setText(SkinUtils.localize("newble_007"));
        tvInfo2.setText(SkinUtils.localize("newble_008"));
        tvInfo3.setText(SkinUtils.localize("newble_009"));
    }

    /**
     * findViews must run first because bindListeners and initTheme read the fields it assigns.
     * This page never calls bindButtons.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_blelink2_no_device, null);
        findViews();
        bindListeners();
        initTheme();
        return rootView;
    }

    /**
     * Back pushes a fresh setup-mode page rather than popping this one.
     */
    @Override
    public void onPrevClicked() {
        super.onPrevClicked();
        openSetupMode();
    }
}
