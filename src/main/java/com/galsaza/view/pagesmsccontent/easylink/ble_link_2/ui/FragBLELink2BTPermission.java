/*
 * Waits for Bluetooth to be switched on during BLE linking, showing two localized info texts. Each
 * onResume asks the base class's isBluetoothReady and, once Bluetooth is on, moves on to
 * FragBLELink2Searching. Prev either closes the activity, when DeviceManager already has devices,
 * or returns the activity to the device-search step.
 */
package com.galsaza.view.pagesmsccontent.easylink.ble_link_2.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.Stream.R;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.service.DeviceManager;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

import config.ThemeColors;

public class FragBLELink2BTPermission extends FragBLELink2Base {

    TextView titleText;
    TextView descText;
    ImageView iconImage;

    @Override
    public void bindListeners() {
        super.bindListeners();
    }

    @Override
    public void initTheme() {
        super.initTheme();
        applyTextColors();
    }

    /**
     * Called from initTheme after findViews, so both text views are already set; a layout without
     * them would throw here.
     */
    private void applyTextColors() {
        titleText.setTextColor(ThemeColors.cardColor);
        descText.setTextColor(ThemeColors.dividerColor);
    }

    /**
     * The Next button is hidden, so the only ways forward are enabling Bluetooth, which onResume
     * detects, or Prev.
     */
    @Override
    public void findViews() {
        super.findViews();
        titleText = rootView.findViewById(R.id.tv_info1);
        descText = rootView.findViewById(R.id.tv_info2);
        iconImage = rootView.findViewById(R.id.iv_icon);

        titleText.setText(com.zalsabex.SkinUtils.localize("newble_003"));
        descText.setText(com.zalsabex.SkinUtils.localize("newble_004"));

        setNextVisibleOrInvisible(rootView, false);
        setTitleVisibleOrGone(rootView, true);
        setPrevVisibleOrInvisible(rootView, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.frag_blelink2_bt_permission, null);

        findViews();
        bindListeners();
        initTheme();
        bindButtons(rootView);

        return rootView;
    }

    /**
     * onResume also runs when the user comes back from system settings, so turning Bluetooth on
     * there moves the flow forward with no tap. The new page is pushed with true as showFragment's
     * second argument.
     */
    @Override
    public void onResume() {
        super.onResume();

        boolean btReady = isBluetoothReady();
        if (btReady) {
            Logger.e("BLE-SETUP", getPageTag() + " BLE Enable");
            FragBLELink2Searching frag = new FragBLELink2Searching();
            ((LinkDeviceAddActivity) getActivity()).showFragment(frag, true);
        }
    }

    @Override
    public void onPrevClicked() {
        super.onPrevClicked();
        if (DeviceManager.getInstance().hasDevices()) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else {
            ((LinkDeviceAddActivity) getActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH);
        }

    }
}
