/*
 * Shows the unknown-error page, reached when an update fails with an unrecognised status or the
 * device does not come back after its reboot wait; its only action leaves the OTA flow. The hint
 * text includes the name of the device given through setDevice, which has to be called before the
 * view is created.
 */
package com.zentalia.ota.view;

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
import com.zalsabex.font.LPFontUtils;
import com.zalsabex.font.LPFontUtils.LP_Enum_Text_Type;
import com.galsaza.Stream.R;
import com.galsaza.action.log.LogManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;

import config.ThemeColors;

/**
 * 未知错误页
 */
public class OTATimeoutFragment extends BaseOTAFragment {
    private View headerView;
    private ImageView errorImage;
    private TextView errorText;
    private TextView errorHintText;
    private Button nextButton;

    /**
     * May be null, in which case the hint is formatted with an empty device name.
     */
    private DeviceItem device;

    private void exitToParent() {
        exitOta();
    }

    /**
     * Tints the button background with a colour state list made from the selected and pressed
     * theme colours. The background and text colour are set only when a drawable is available.
     */
    private void applyStyle() {
        LPFontUtils.getInstance().applyTextType(errorText, LP_Enum_Text_Type.Text_Body_Title);
        LPFontUtils.getInstance().applyTextType(errorHintText, LP_Enum_Text_Type.Text_Body_Normal);
        LPFontUtils.getInstance().applyTextType(nextButton, LP_Enum_Text_Type.Text_Button);

        headerView.setBackgroundColor(ThemeColors.sheetTextColor);

        ColorStateList btnTintColor = SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor);
        Drawable btnBgDrawable = SkinUtils.mutateDrawable(WAApplication.appResources.getDrawable(R.drawable.btn_background));
        if (btnTintColor != null) {
            btnBgDrawable = SkinUtils.tintDrawable(btnBgDrawable, btnTintColor);
        }
        if (btnBgDrawable != null) {
            btnBgDrawable.setBounds(0, 0, btnBgDrawable.getMinimumWidth(), btnBgDrawable.getMinimumHeight());
            nextButton.setBackground(btnBgDrawable);
            nextButton.setTextColor(ThemeColors.listTextColor);
        }
    }

    private void onNextClick(View view) {
        exitToParent();
    }

    /**
     * Takes effect only when called before onCreateView, since the hint text is built there.
     */
    public void setDevice(DeviceItem device) {
        this.device = device;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ota_timeout, null);
        setHeaderTitle(view, SkinUtils.localize("devicelist_Device_update"));
        headerView = view.findViewById(R.id.vheader);

        // Initialize bind UI controls
        errorImage = view.findViewById(R.id.img_error);
        errorText = view.findViewById(R.id.tv_error);
        errorHintText = view.findViewById(R.id.tv_error_hint);
        nextButton = view.findViewById(R.id.btn_next);

        // Set click listeners
        nextButton.setOnClickListener(this::onNextClick);

        // Set  string data
        if (errorText != null) {
            errorText.setText(SkinUtils.localize("newadddevice_Unknown_error"));
        }

        if (errorHintText != null) {
            String deviceName = "";
            if (device != null) {
                deviceName = device.devStatus.DeviceName;
            }
            errorHintText.setText(String.format(SkinUtils.localize("newadddevice_An_unknown_error_has_occurred__Restart_the____and_try_again_"), deviceName));
        }
        if (nextButton != null) {
            nextButton.setText(SkinUtils.localize("adddevice_Next"));
        }

        applyStyle();
        applyTheme(view);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Only logs that the page became visible; nothing is polled or restarted here.
     */
    @Override
    public void onResume() {
        super.onResume();

        LogManager.e("FIRMWARE-UPDATE", "ota timeout onResume.");
    }
}
