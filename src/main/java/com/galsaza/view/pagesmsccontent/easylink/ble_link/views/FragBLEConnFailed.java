/*
 * Failure page for BLE Wi-Fi setup: it shows a localized title, hints and the error text handed
 * over by the config page. It offers three ways on: an alternate setup step, a retry, or
 * cancelling the flow. setTipMessage and setErrorCode must be called before the view is created,
 * because findViews reads tipMessage and the retry click reads errorCode. The retry branch depends
 * on errorCode: codes 1 to 7 return to password input through onPrevClicked, and any other code
 * switches to the BLE WPS step.
 */
package com.galsaza.view.pagesmsccontent.easylink.ble_link.views;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.l.a.packet.DeviceInfo;
import com.zalsabex.SkinUtils;
import config.ThemeColors;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

public class FragBLEConnFailed extends FragBLEBase {

    /**
     * Passed back to the password page when retrying.
     */
    private DeviceInfo deviceInfo;
    private View rootView = null;

    private TextView titleText = null;
    private TextView alternateText = null;
    private TextView retryText = null;
    private TextView cancelText = null;
    private ImageView failedImage = null;
    TextView tipText = null;
    private String tipMessage;

    /**
     * The default 0 sends a retry to the WPS step.
     */
    private int errorCode = 0;

    /********************************applySkin********************************/
    private void applySkin() {

        // The failure picture is tinted with the theme's highlight color.
        Drawable draw = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, this.getResources().getDrawable(R.drawable.deviceaddflow_addfail_001_an_2), ThemeColors.highlightColor);
        if (draw != null && failedImage != null) {
            failedImage.setImageDrawable(draw);
        }

        Drawable topBtnBgDraw = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.btn_background);
        // One mutated, tinted drawable instance becomes the background of both the alternate and
        // retry buttons.
        Drawable topBtnTempDraw = SkinUtils.mutateDrawable(topBtnBgDraw);
        ColorStateList topBtnCsl = SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor);
        // Without a color list the mutated drawable is used untinted.
        if (topBtnCsl != null) {
            topBtnTempDraw = SkinUtils.tintDrawable(topBtnTempDraw, topBtnCsl);
        }

        if (topBtnBgDraw != null && alternateText != null) {
            alternateText.setBackground(topBtnTempDraw);
            alternateText.setTextColor(ThemeColors.listTextColor);
        }

        if (topBtnBgDraw != null && retryText != null) {
            retryText.setBackground(topBtnTempDraw);
            retryText.setTextColor(ThemeColors.listTextColor);
        }
        cancelText.setTextColor(ThemeColors.activeTextColor);
    }


    /********************************bindListeners********************************/
    public void bindListeners() {
        // Leaves this flow for the direct device-selection step.
        alternateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((LinkDeviceAddActivity) getHostActivity())
                        .switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_SELECT_DEVICE);
            }
        });

        retryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: code 4 (wrong password) goes back to password input, while code 0 from
                // a BLE failure goes to the WPS step.
                if (errorCode >= 1 && errorCode <= 7) {
                    //重试联网
                    onPrevClicked();
                }else {
                    ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_BLE_WPS);
                }
            }
        });
        if (cancelText != null) {
            cancelText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ends the whole host activity, not just this page.
                    getHostActivity().finish();
                }
            });
        }
    }

    /********************************setupContent********************************/
    public void setupContent() {
        applyStepStyle(rootView);

        /******* apply skin********/
        applySkin();
    }

    /********************************findViews********************************/
    public void findViews() {
        titleText = (TextView) rootView.findViewById(R.id.txt_dev_add_failed);
        alternateText = (TextView) rootView.findViewById(R.id.vtxt_connect);
        retryText = (TextView) rootView.findViewById(R.id.vtxt_retry);
        cancelText = (TextView) rootView.findViewById(R.id.vtxt_cancel);
        failedImage = (ImageView) rootView.findViewById(R.id.img_failed);
        tipText = (TextView) rootView.findViewById(R.id.tip1);
        titleText.setText(SkinUtils.localize("adddevice_UH_OH_"));
        cancelText.setText(SkinUtils.localize("adddevice_Cancel_setup"));

        // The base-class prev and next buttons get labels but are hidden below; the page's own
        // text views act as its buttons.
        setPrevText(rootView, SkinUtils.localize("adddevice_Retry"));
        setNextText(rootView, SkinUtils.localize("adddevice_Next"));
        setTitleText(rootView, SkinUtils.localize("adddevice_Wi_Fi_Setup_Timeout").toUpperCase());

        alternateText.setText(SkinUtils.localize("adddevice_Alternate_Way_to_Setup"));
        retryText.setText(SkinUtils.localize("adddevice_Try_Again"));
        tipText.setText(
                String.format(SkinUtils.localize("adddevice_Tap_Next_to_try_an_alternate_way_of_connecting_"),
                        SkinUtils.localize("app_title")));

        // These three hint views are optional in the layout, so each is null-checked.
        TextView tiptvv1 = (TextView) rootView.findViewById(R.id.tiptvv1);
        TextView tiptvv2 = (TextView) rootView.findViewById(R.id.tiptvv2);
        TextView tiptvv3 = (TextView) rootView.findViewById(R.id.tiptvv3);
        if (tiptvv1 != null) {
            tiptvv1.setText(SkinUtils.localize("adddevice_1_Please_make_sure_the_correct_password_is_entered"));
        }

        if (tiptvv2 != null) {
            tiptvv2.setText(SkinUtils.localize("adddevice_2_Please_make_sure_the_device_is_powered_up_completely"));
        }

        if (tiptvv3 != null) {
            tiptvv3.setText(SkinUtils.localize("adddevice_3_Please_make_sure_the_device_is_close_to_router"));
        }

        // Whatever tipMessage holds replaces the text just set on tip1; null or empty leaves it
        // blank.
        if (StringUtils2.isEmpty(tipMessage)) {
            tipText.setText("");
        } else {
            tipText.setText(tipMessage);
        }

        setPrevVisibleOrGone(rootView, false);

        setNextVisibleOrGone(rootView, false);

        setHeaderVisible(rootView, true);
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, then filled in order: views, listeners, skin.
        rootView = inflater.inflate(R.layout.frag_ble_conn_failed, null);

        /********************************findViews********************************/
        findViews();

        /********************************bindListeners********************************/
        bindListeners();

        /********************************setupContent********************************/
        setupContent();

        initPageView(rootView);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onNextClicked() {
        super.onNextClicked();
    }

    public void setTipMessage(String tip) {
        this.tipMessage = tip;
    }

    public void setErrorCode(int code) {
        this.errorCode = code;
    }
    /**
     * Opens a new password-input page for the same device, with finishOnBack set to true.
     */
    @Override
    public void onPrevClicked() {
        super.onPrevClicked();
        if (getHostActivity() != null) {
            FragBLEInputPwd f = new FragBLEInputPwd();
            f.setConnConfig(deviceInfo);
            f.setFinishOnBack(true);
            ((LinkDeviceAddActivity) getHostActivity()).showFragment(f, false);
        }
    }
}
