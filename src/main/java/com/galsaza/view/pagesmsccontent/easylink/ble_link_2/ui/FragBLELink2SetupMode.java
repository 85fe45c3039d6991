/*
 * First page of the BLE setup flow, asking the user to put the device into setup mode. Its next
 * button checks Bluetooth readiness at click time. It then opens either the Bluetooth permission
 * page or the searching page. Back closes the host activity when DeviceManager already has
 * devices; otherwise it switches the activity to its device-search step. Permissions are checked
 * again on every resume.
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

import com.galsaza.Stream.R;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.service.DeviceManager;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

import com.zalsabex.SkinUtils;
import config.ThemeColors;

public class FragBLELink2SetupMode extends FragBLELink2Base {

    ImageView ivIcon;
    TextView tvInfo1;
    Button btnNext;

    private void openSearching() {
        FragBLELink2Searching frag = new FragBLELink2Searching();
        ((LinkDeviceAddActivity) getHostActivity()).showFragment(frag, true);
    }

    /**
     * Also styles btnNext, so initTheme covers both the info text and the button.
     */
    private void applyInfoColor() {
        if (tvInfo1 != null) {
            tvInfo1.setTextColor(ThemeColors.cardColor);
        }
        applyButtonStyle();
    }

    /**
     * Same tinting as on the no-devices page. If the color list is null, the untinted drawable is
     * used; if the drawable or btnNext is null, nothing changes.
     */
    private void applyButtonStyle() {
        int pressedColor = ThemeColors.pressedColor;
        int selectedColor = ThemeColors.selectedColor;
        ColorStateList bg = SkinUtils.createColorStateList(selectedColor, pressedColor);
        Drawable btnBg = SkinUtils.mutateDrawable(getResources().getDrawable(R.drawable.btn_background));
        if (bg != null) {
            btnBg = SkinUtils.tintDrawable(btnBg, bg);
        }
        if (btnBg != null && btnNext != null) {
            btnBg.setBounds(0, 0, btnBg.getMinimumWidth(), btnBg.getMinimumHeight());
            btnNext.setBackground(btnBg);
            btnNext.setTextColor(ThemeColors.listTextColor);
        }
    }

    @Override
    public void bindListeners() {
        super.bindListeners();

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Readiness is tested on each click, so a user who enabled Bluetooth elsewhere
                // goes straight to searching.
                if (!isBluetoothReady()) {
                    FragBLELink2BTPermission frag = new FragBLELink2BTPermission();
                    ((LinkDeviceAddActivity) getHostActivity()).showFragment(frag, true);
                } else {
                    openSearching();
                }
            }
        });
    }

    @Override
    public void initTheme() {
        super.initTheme();
        applyInfoColor();
    }

    @Override
    public void findViews() {
        super.findViews();

        ivIcon = rootView.findViewById(R.id.iv_icon);
        tvInfo1 = rootView.findViewById(R.id.tv_info1);
        btnNext = rootView.findViewById(R.id.btn_next);

        btnNext.setText(SkinUtils.localize("newble_002"));
        tvInfo1.setText(SkinUtils.localize("newble_001"));

        // Next is hidden because btnNext drives this page; title and back stay shown.
        setNextVisibleOrInvisible(rootView, false);
        setTitleVisibleOrGone(rootView, true);
        setPrevVisibleOrInvisible(rootView, true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_blelink2_setup_mode, null);
        findViews();
        bindListeners();
        initTheme();
        bindButtons(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.e("BLE-SETUP", "FragBLELink2SetupMode onResume");
        // Runs on every resume, after the base class has resumed.
        checkPermissions();
    }

    /**
     * 返回按钮。
     */
    @Override
    public void onPrevClicked() {
        super.onPrevClicked();
        // With devices already known, back finishes the whole host activity. Otherwise it changes
        // the activity's step instead of popping this page.
        if (DeviceManager.getInstance().hasDevices()) {
            if (getHostActivity() != null) {
                getHostActivity().finish();
            }
            return;
        }

        ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH);
    }
}
