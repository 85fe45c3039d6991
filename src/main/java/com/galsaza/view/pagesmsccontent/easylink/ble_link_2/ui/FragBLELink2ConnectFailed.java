/*
 * Shows the failure page after a BLE connection attempt: a localized title, the reason passed in
 * through setFailReason, and a tappable feedback line. setFailReason and setPageCallback must be
 * called before the view is created, because findViews reads failReason once and onPrevClicked
 * hands the stored device to a new FragBLELink2InputPassword. Try goes back to password entry,
 * Continue switches the activity to the direct device-select step, and the third text opens
 * FeedbackActivity.
 */
package com.galsaza.view.pagesmsccontent.easylink.ble_link_2.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.l.a.packet.DeviceInfo;
import com.galsaza.Stream.R;
import com.galsaza.view.pagesmsccontent.FeedbackActivity;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

import config.ThemeColors;

public class FragBLELink2ConnectFailed extends FragBLELink2Base {

    ImageView iconBgImage;
    ImageView iconImage;
    TextView infoText1;
    TextView infoText2;
    TextView infoText3;
    Button tryButton;
    Button continueButton;

    /**
     * Read only once, by findViews; changing it after the view is created does not update
     * infoText2.
     */
    private String failReason = "";

    /**
     * Set through setPageCallback and passed on to the password page when the user retries.
     */
    DeviceInfo device;

    @Override
    public void bindListeners() {
        super.bindListeners();

        // Try shares the Prev path, so both return to password entry for the same device.
        tryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPrevClicked();
            }
        });

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The cast assumes the host is LinkDeviceAddActivity, as the other pages in this
                // flow do.
                LinkDeviceAddActivity activity = (LinkDeviceAddActivity) getActivity();
                activity.switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_SELECT_DEVICE);
            }
        });

        infoText3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() == null) {
                    return;
                }

                Intent it = new Intent(getActivity(), FeedbackActivity.class);
                getActivity().startActivity(it);
            }
        });
    }

    @Override
    public void initTheme() {
        super.initTheme();

        applyTextColors();
        applyTryButtonStyle();
        applyContinueButtonStyle();
    }

    /**
     * Same approach as applyTryButtonStyle, but starting from btn_background2.
     */
    private void applyContinueButtonStyle() {
        ColorStateList defColor =
            com.zalsabex.SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor);

        // Both drawables go through mutateDrawable before tinting with the selected/pressed color
        // list.
        Drawable btnDrawable = getResources().getDrawable(R.drawable.btn_background2);
        Drawable wBtnDrawable = com.zalsabex.SkinUtils.mutateDrawable(btnDrawable);

        if (defColor != null) {
            wBtnDrawable = com.zalsabex.SkinUtils.tintDrawable(wBtnDrawable, defColor);
        }

        // The drawable is sized to its minimum width and height before it becomes the button
        // background.
        if (wBtnDrawable != null && continueButton != null) {
            wBtnDrawable.setBounds(0, 0, wBtnDrawable.getMinimumWidth(), wBtnDrawable.getMinimumHeight());
            continueButton.setBackground(wBtnDrawable);
        }
    }

    private void applyTextColors() {
        if (infoText1 != null) {
            infoText1.setTextColor(ThemeColors.cardColor);
        }
        if (infoText2 != null) {
            infoText2.setTextColor(ThemeColors.cardColor);
        }

        if (infoText3 != null) {
            infoText3.setTextColor(ThemeColors.highlightColor);
        }
        if (tryButton != null) {
            tryButton.setTextColor(ThemeColors.listTextColor);
        }
        if (continueButton != null) {
            continueButton.setTextColor(ThemeColors.highlightColor);
        }
    }

    /**
     * The retry button gets btn_background tinted with the theme's selected/pressed colors.
     */
    private void applyTryButtonStyle() {

        ColorStateList defColor =
            com.zalsabex.SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor);

        Drawable btnDrawable = getResources().getDrawable(R.drawable.btn_background);
        Drawable wBtnDrawable = com.zalsabex.SkinUtils.mutateDrawable(btnDrawable);

        if (defColor != null) {
            wBtnDrawable = com.zalsabex.SkinUtils.tintDrawable(wBtnDrawable, defColor);
        }

        if (wBtnDrawable != null && tryButton != null) {
            wBtnDrawable.setBounds(0, 0, wBtnDrawable.getMinimumWidth(), wBtnDrawable.getMinimumHeight());
            tryButton.setBackground(wBtnDrawable);
        }
    }

    /**
     * Runs before bindListeners and initTheme, which use these fields, so the layout must contain
     * all of these ids.
     */
    @Override
    public void findViews() {
        super.findViews();

        iconBgImage = rootView.findViewById(R.id.iv_icon_bg);
        iconImage = rootView.findViewById(R.id.iv_icon);
        infoText1 = rootView.findViewById(R.id.tv_info1);
        infoText2 = rootView.findViewById(R.id.tv_info2);
        infoText3 = rootView.findViewById(R.id.tv_info3);
        tryButton = rootView.findViewById(R.id.btn_try);
        continueButton = rootView.findViewById(R.id.btn_continue);

        infoText1.setText(com.zalsabex.SkinUtils.localize("newble_032"));
        infoText2.setText(failReason);
        infoText3.setText(com.zalsabex.SkinUtils.localize("newble_033"));
        tryButton.setText(com.zalsabex.SkinUtils.localize("newble_006"));
        continueButton.setText(com.zalsabex.SkinUtils.localize("newble_013"));
    }

    public void setPageCallback(DeviceInfo device) {
        this.device = device;
    }

    public void setFailReason(String reason) {
        this.failReason = reason;
    }

    /**
     * A new view is inflated on each call, so the fields and failReason text are set again every
     * time.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.frag_blelink2_connect_failed, null);

        findViews();
        bindListeners();
        initTheme();

        return rootView;
    }

    /**
     * The password page is created with setBackToSearch(true) and passed false as showFragment's
     * second argument, which differs from the true used when moving forward in this flow.
     */
    @Override
    public void onPrevClicked() {
        super.onPrevClicked();

        // goto previous page
        if (getActivity() != null) {
            FragBLELink2InputPassword frag = new FragBLELink2InputPassword();
            frag.setDevice(device);
            frag.setBackToSearch(true);

            ((LinkDeviceAddActivity) getActivity()).showFragment(frag, false);
        }

    }

}
