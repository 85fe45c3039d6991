/*
 * Shows the final congratulations screen after Alexa setup and, on Done, can check the device
 * against the account's cloud device list. onCreateView builds the view once by running findViews,
 * bindClickListeners, setupViews and bindClicks in that order. setDataInfo must be called before
 * the view is created, because findViews reads dataInfo to choose fan or mirror wording. With the
 * feature flag on and an activity that did not come through easylink, Done shows loading and asks
 * AlexaCloudHelper to verify the device. DeviceCheckCallback feeds the Boolean back into
 * onDeviceChecked, which loads the device list, may open the rename screen, and then finishes the
 * activity.
 */
package com.galsaza.view.iotaccountcontrol.autoenable;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentalia.setup.RenameActivity;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.iotaccountcontrol.IotAccountService;
import com.galsaza.action.log.LogManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.utils.http.HttpClientBase;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.view.iotaccountcontrol.AccountLoginActivity;
import com.galsaza.view.iotaccountcontrol.FragIOTAccountLoginBase;
import com.galsaza.view.iotaccountcontrol.registration.GsonUtil;
import com.galsaza.view.iotaccountcontrol.model.callback.ProjectDeviceListCallBack;
import com.galsaza.view.pagesmsccontent.amazon.DataInfo;

import config.FeatureFlags;
import config.ThemeColors;
import kotlin.Unit;

public class FragLinkAlexaSkillCongratulations extends FragIOTAccountLoginBase {
    private View rootView = null;
    /**
     * Package-private and set through setDataInfo. When it or its deviceItem is null, Done simply
     * finishes the activity, and the flag-on text falls back to the fan wording.
     */
    DataInfo dataInfo = null;
    private TextView titleView, messageView, instructionView,noteView;
    private Button doneButton;
    private ImageView logoView;

    public FragLinkAlexaSkillCongratulations() {
    }

    /**
     * Done has three outcomes. With the flag on and a device present, an easylink flow finishes at
     * once and any other flow starts the cloud check. Without those, the activity is finished if
     * it is still attached. The first branch casts the activity to AccountLoginActivity.
     */
    private void onDoneClick(View view) {
        if (FeatureFlags.fanMirrorEnabled && dataInfo != null && dataInfo.deviceItem != null) {
            if (((AccountLoginActivity)getActivity()).isFromEasylink()) {
                getActivity().finish();
            } else {
                fetchCloudDevices(dataInfo.deviceItem);
            }
        } else if(getActivity() !=null){
            getActivity().finish();
        }
    }

    private void fetchCloudDevices(DeviceItem devItem) {
        //request CloudDevice
        String uuid = devItem.devStatus.uuid;
        // Loading is hidden again only on the failure paths in queryCloudDeviceList. The success
        // path finishes the activity instead.
        showLoading();
        AlexaCloudHelper.INSTANCE.verifyCloudDevice(devItem, new DeviceCheckCallback(this, uuid, devItem));
    }

    /**
     * Uses the theme's black for the three text views. The button background is the skin's
     * btn_background drawable, tinted with a selected/pressed state list. The button is left
     * unchanged when that drawable cannot be found.
     */
    private void applyColors() {
        if (titleView != null) {
            titleView.setTextColor(ThemeColors.blackColor);
        }
        if (messageView != null) {
            messageView.setTextColor(ThemeColors.blackColor);
        }
        if (instructionView != null) {
            instructionView.setTextColor(ThemeColors.blackColor);
        }
        int idle = ThemeColors.selectedColor;
        int pressed = ThemeColors.pressedColor;
        ColorStateList buttonStates = SkinUtils.createColorStateList(idle, pressed);
        Drawable background = SkinUtils.getDrawableByName("btn_background");
        background = SkinUtils.tintDrawable(background, buttonStates);
        if(doneButton!=null && background != null) {
            doneButton.setTextColor(ThemeColors.listTextColor);
            doneButton.setBackground(background);
        }
        if (logoView != null) {
            // The logo is replaced only when the skin supplies this drawable. Otherwise the image
            // from the layout stays.
            Drawable logo = SkinUtils.getDrawableByName("setup_ble3_logo");
            if (logo != null) {
                logoView.setImageDrawable(logo);
            }
        }
    }

    private void applySkin() {
        // The theme is applied to the whole root view first, then the per-view colors are set.
        applyTheme(rootView);
        applyColors();
    }

    public void bindClickListeners() {
        // Needs doneButton, so it must run after findViews.
        doneButton.setOnClickListener(this::onDoneClick);
    }

    public void setupViews() {
        applySkin();
    }

    /**
     * Besides looking up views, this sets the title bar and all screen text. It therefore reads
     * dataInfo and needs it set beforehand.
     */
    public void findViews() {
        titleView = (TextView) rootView.findViewById(R.id.tv_label1);
        messageView = (TextView) rootView.findViewById(R.id.tv_label2);
        instructionView = (TextView) rootView.findViewById(R.id.tv_label3);
        noteView = (TextView) rootView.findViewById(R.id.tv_label4);
        doneButton = (Button) rootView.findViewById(R.id.btn_done);
        logoView = (ImageView) rootView.findViewById(R.id.iv_logo);

        setBackVisible(rootView, false);
        boolean showRightButton=false;
        setMoreVisible(rootView, showRightButton);
        // The title bar gets the localized form of an empty string.
        setTitleText(rootView, SkinUtils.localize(""));
        String deviceType = "bath fan";
        titleView.setText(SkinUtils.localize("Congratulations"));
        // Example: with the flag on and a project for which is75105AX is true, both sentences say
        // "mirror". Otherwise the message says "bath fan" and the instruction says "fan". These
        // formatted strings skip SkinUtils.localize, while the flag-off strings go through it.
        if (FeatureFlags.fanMirrorEnabled) {
            String instruction_example_context = "fan";
            if (dataInfo != null && dataInfo.deviceItem != null
                    && DeviceProperty.AxModelChecks.is75105AX(dataInfo.deviceItem.project)) {
                instruction_example_context="mirror";
                deviceType = "mirror";
            }
            messageView.setText(String.format("You have successfully set up your NORVALE Alexa %s and it is ready for your Alexa Commands.", deviceType));

            instructionView.setText(String.format("Please see your Instruction Manual for commands specifically created for your NORVALE Alexa %s. " +
                    "For feature specifically related to Alexa products, please feel free to search for 'Learn What Alexa Can Do'.", instruction_example_context));
        } else {
            messageView.setText(SkinUtils.localize("You have successfully set up your HOMEWERKS Alexa bath fan and it is ready for your Alexa Commands."));

            instructionView.setText(SkinUtils.localize("Please see your Instruction Manual for commands specifically created for your HOMEWERKS Alexa fan. " +
                    "For feature specifically related to Alexa products, please feel free to search for 'Learn What Alexa Can Do'."));
        }
        doneButton.setText(SkinUtils.localize("Done"));

    }

    public void setDataInfo(DataInfo dataInfo) {
        this.dataInfo = dataInfo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached. A later call returns the same view and skips all setup. It
        // is inflated without a parent.
        if(rootView == null) {
            rootView = inflater.inflate(R.layout.frag_iot_alexa_skill_congratulation, null);
            findViews();
            bindClickListeners();
            setupViews();
            bindClicks(rootView);
        }
        return rootView;
    }

    /**
     * Entry point for DeviceCheckCallback. It returns null as the Unit result.
     */
    public Unit onDeviceChecked(String ownerUUID, DeviceItem ownerItem, Boolean isFound) {
        queryCloudDeviceList(ownerUUID, ownerItem, isFound);
        return null;
    }

    // Opens the rename screen when another cloud device already uses this device's name.
    private Unit queryCloudDeviceList(String uuid, DeviceItem devItem, Boolean exists) {
        // Unboxes the Boolean, so a null result throws NullPointerException. When the device is
        // not found, loading is hidden and a "fail" toast is shown.
        if (exists) {
            // The device list request is asynchronous. One of the two callbacks below ends the
            // loading state or the activity.
            IotAccountService.Companion.getInstance().getDeviceList(new HttpClientBase.ResultCallback<Object>() {
                @Override
                public void onError(Exception e) {
                    Log.d("IOT_SERVICE", "Get Cloud Device Failed,Error = " + e);
                    hideLoading();
                    WAApplication.applicationInstance.showToast(getActivity(), true, "fail");
                }

                @Override
                public void onSuccess(Object result) {
                    HttpResult responseResult = (HttpResult) result;
                    try {
                        // A parse failure or a null result throws, and the catch below routes it
                        // to onError.
                        ProjectDeviceListCallBack lpIoTDevice = GsonUtil.parseJsonToBean(responseResult.text, ProjectDeviceListCallBack.class);
                        LogManager.logger.e("IOT_SERVICE", "iotDeviceList: " + lpIoTDevice.getCode() + responseResult.text);
                        // The code is compared through toString against "0", so any code whose
                        // string form is "0" counts as success.
                        if (lpIoTDevice.getCode().toString().equals("0")) {
                            boolean isCloudListContainDeviceFlag = false;
                            for (ProjectDeviceListCallBack.Result result_data : lpIoTDevice.getResult()) {
                                LogManager.logger.e("IOT_SERVICE", "List " + result_data.getDeviceUid().equals(uuid) + result_data);
                                // A match is another uid carrying the same name. Example: the list
                                // holds {uid A, "Fan"} and {uid B, "Fan"}, and this device is B
                                // named "Fan". B is skipped because it is the device's own entry,
                                // A matches, and the rename screen opens.
                                if (!result_data.getDeviceUid().equals(uuid) && result_data.getDeviceName().equals(devItem.Name)) {
                                    isCloudListContainDeviceFlag = true;
                                    break;
                                }
                            }
                            if (isCloudListContainDeviceFlag) {
                                Intent intent = new Intent(FragLinkAlexaSkillCongratulations.this.getActivity(), RenameActivity.class);
                                startActivity(intent);
                            }
                            // Runs whether or not a duplicate was found. The rename screen is
                            // started from this activity just before it finishes.
                            getActivity().finish();
                        } else {
                            Log.d("IOT_SERVICE", "Check Cloud Device Name Failed:" + responseResult.text);
                            onError(new Exception(("Get Cloud Device Failed,Error Code : " + lpIoTDevice.getCode())));
                        }
                    } catch (Exception e) {
                        onError(e);
                    }
                }
            });
        } else {
            // The cloud check reported the device missing, so no list is fetched.
            hideLoading();
            WAApplication.applicationInstance.showToast(getActivity(), true, "fail");
        }
        return null;
    }

}
