/*
 * Shows the Alexa account step for the device held by the host AlexaActivity, offering to switch
 * account or skip. onCreateView inflates the layout once and keeps it in rootView. It then calls
 * updateViews to bind text and click handlers, and setupTheme for fonts and colours. Switching
 * goes through loadProfileForDevice, which picks one of two profile requests. Each request checks
 * the returned profile and then either queries the device or pushes AlexaSignInFragment. Skipping
 * goes through finishLogin, which marks the device as logged in, notifies listeners and leaves the
 * flow through navigateNext.
 */
package com.zentalia.alexa;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zentalia.setup.RenameActivity;
import com.zalsabex.font.LPFontUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.amazon.AlexaAction;
import com.galsaza.action.log.LogManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.amazon.AlexaProfileInfo;
import com.galsaza.model.rightfrag_obervable.MenuRightFragNotifier;
import com.galsaza.model.rightfrag_obervable.MessageDataItem;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.view.pagesmsccontent.amazon.AlexaSettingsActivity;
import com.galsaza.view.pagesmsccontent.service.ServiceManager;
import com.galsaza.view.pagesmsccontent.service.callback.ItemCallback;
import com.zalsabex.SkinUtils;

import config.FeatureFlags;
import config.ThemeColors;

public class AlexaSwitchAccountFragment extends BaseAlexaFragment {
    /**
     * View references stay null until onCreateView looks them up, which is why updateViews checks
     * each one before use.
     */
    private TextView deviceNameText;
    private TextView hintText;
    private ImageView settingImage;
    private ImageView alexaImage;
    private Button switchButton;
    private Button skipButton;

    /**
     * Leaves the views untouched unless the host is an AlexaActivity with a non-null device. The
     * lambdas capture curDevice at bind time, so the settings icon opens the device present on the
     * last call, not a later one.
     */
    public void updateViews() {
        if (getActivity() == null) return;
        if (!(getActivity() instanceof AlexaActivity)) return;
        if (((AlexaActivity) getActivity()).getDevice() == null) return;
        DeviceItem curDevice = ((AlexaActivity) getActivity()).getDevice();

        if (deviceNameText != null) {
            deviceNameText.setText(curDevice.getSpeakerName());
            deviceNameText.setTextColor(ThemeColors.subtitleColor);
        }

        if (hintText != null) {
            hintText.setText(SkinUtils.localize("alexa_You_are_logged_into_Amazon_Alexa__If_you_don_t_need_to_switch_accounts__please_skip_this_step_"));
        }

        if (switchButton != null) {
            switchButton.setText(SkinUtils.localize("alexa_Switch_account"));
            switchButton.setOnClickListener(v -> onSwitchAccountClick(v));
        }

        if (skipButton != null) {
            skipButton.setText(SkinUtils.localize("alexa_Skip"));
            skipButton.setOnClickListener(v -> onSkipClick(v));
        }

        if (settingImage != null) {
            int subtitleColor = ThemeColors.subtitleColor;
            int hintColor = ThemeColors.hintColor;
            // The first colour is for the normal state and the second for the other state given by
            // SkinUtils, the same pairing setupTheme uses for the buttons.
            ColorStateList stateList = SkinUtils.createColorStateList(subtitleColor, hintColor);
            Drawable drawable = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_icon_dev_setting);
            // Each SkinUtils call returns the drawable to use next, so the result is reassigned at
            // every step rather than ignored.
            drawable = SkinUtils.mutateDrawable(drawable);
            drawable = SkinUtils.tintDrawable(drawable, stateList);
            settingImage.setImageDrawable(drawable);
            settingImage.setOnClickListener(view -> openSettings(curDevice, view));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cached rootView means inflating, looking up views and binding run once per fragment
        // instance. Later calls return the same view without rebinding. Inflating with a null
        // parent means the container's layout params are not applied to the root.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragmen_alexa_switch_account, null);
            deviceNameText = rootView.findViewById(R.id.tv_device_name);
            hintText = rootView.findViewById(R.id.tv_hint);
            settingImage = rootView.findViewById(R.id.img_setting);
            alexaImage = rootView.findViewById(R.id.img_alexa);
            switchButton = rootView.findViewById(R.id.btn_switch);
            skipButton = rootView.findViewById(R.id.btn_skip);

            // updateViews must run after the lookups above. setupTheme follows it, so fonts and
            // colours are applied to views that already have their text.
            updateViews();
            setupTheme();
        }
        return rootView;
    }

    private void onSwitchAccountClick(View view) {
        loadProfileForDevice();
    }

    private void onSkipClick(View view) {
        finishLogin();
    }

    private void openSettings(DeviceItem curDevice, View view) {
        Intent intent = new Intent(getActivity(), AlexaSettingsActivity.class);
        // The device is handed over through a static setter before the activity starts, because
        // the Intent carries no extras.
        AlexaSettingsActivity.setDevice(curDevice);
        startActivity(intent);
    }

    /**
     * Reads the device from the host again rather than from the profile, and returns early when
     * the host is not an AlexaActivity. The fixed skill name is passed to queryDevice as given.
     */
    private void enableAlarmSkill(AlexaProfileInfo profileInfo) {
        if (!(getActivity() instanceof AlexaActivity)) return;
        DeviceItem deviceItem = ((AlexaActivity) getActivity()).getDevice();
        ServiceManager.getInstance(WAApplication.applicationInstance.getApplicationContext())
                .queryDevice(deviceItem, "Sunrise_Alarm_Clock_BETA", new ItemCallback() {
                });

    }

    /**
     * Same flow as requestProfile but through getProfileWithSafeWay. Unlike requestProfile, a
     * failure here shows the toast without logging the error.
     */
    private void requestProfileV2(DeviceItem device) {
        if (device == null) return;
        AlexaAction.getProfileWithSafeWay(device, new EmptyCallback() {
            @Override
            public void onFailure(Exception error) {
                // The callback can arrive after the fragment has left its activity, so the toast
                // is skipped when there is no activity.
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), SkinUtils.localize("alexa_Time_out__please_retry"), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Object o) {
                // A null or non-profile result ends here silently, with no toast.
                if (o == null) return;
                if (!(o instanceof AlexaProfileInfo)) return;
                AlexaProfileInfo curProfile = (AlexaProfileInfo) o;
                // The profile counts only when all four of name, client_id, client_secert and url
                // are non-empty. Any empty one gets the same retry toast as a request failure.
                if (TextUtils.isEmpty(curProfile.name)
                        || TextUtils.isEmpty(curProfile.client_id)
                        || TextUtils.isEmpty(curProfile.client_secert)
                        || TextUtils.isEmpty(curProfile.url)) {

                    if (getActivity() == null) return;
                    Toast.makeText(getActivity(), SkinUtils.localize("alexa_Time_out__please_retry"), Toast.LENGTH_SHORT).show();
                    return;
                }
                // devStatus is read without a null check; loadProfileForDevice has already
                // returned when it is null. lwa_support equal to 1 goes to enableAlarmSkill, and
                // any other value opens sign-in.
                if (device != null && device.devStatus.lwa_support == 1) {
                    enableAlarmSkill(curProfile);
                } else {
                    openSignIn(curProfile);
                }

            }
        });
    }

    private void openSignIn(AlexaProfileInfo profileInfo) {
        AlexaSignInFragment fragment = new AlexaSignInFragment();
        fragment.setProfileInfo(profileInfo);
        // Passing true puts the sign-in page on the back stack, so going back returns to this
        // page.
        this.addFragment(fragment, true);
    }

    private void finishLogin() {
        // Casts the host without checking it, so this needs an AlexaActivity host, which
        // updateViews ensures before binding the skip button.
        DeviceItem device = ((AlexaActivity) getActivity()).getDevice();
        if (device != null) {
            device.bAlexaLogin = true;
            MessageDataItem item = new MessageDataItem();
            // Listeners are told which device logged in through its UUID in the message item.
            item.strDevUUID = device.devInfoExt.getDeviceUUID();
            MenuRightFragNotifier.getInstance().notifyAlexaLogin(item);
        }
        // RenameActivity starts before navigateNext, which may also start calibration and then
        // closes AlexaActivity, so more than one screen can be launched in one tap.
        if (FeatureFlags.showRenameAfterAlexa) {
            Intent intent = new Intent(getActivity(), RenameActivity.class);
            startActivity(intent);
        }
        navigateNext();
    }

    /**
     * Returns without feedback when there is no AlexaActivity host, no device or no devStatus, so
     * a tap on switch can do nothing.
     */
    private void loadProfileForDevice() {
        if (getActivity() == null) return;
        if (!(getActivity() instanceof AlexaActivity)) return;
        if (((AlexaActivity) getActivity()).getDevice() == null) return;
        DeviceItem device = ((AlexaActivity) getActivity()).getDevice();
        if (device.devStatus == null) return;
        LogManager.Logger.e("AMAZON-ALEXA", "设备联网状态:" + device.devStatus.isInternetAccessed() + " netstat: " + device.devStatus.netstat);
        // Stays false unless the device reports Alexa support and alexa_ver parses to at least the
        // threshold. For example, "20180604" gives true and "20180101" gives false.
        boolean useV2Api = false;
        if (device.devStatus.isSupportAmazonAlexa()) {
            // A null or non-numeric alexa_ver, for example a blank string, keeps the first
            // profile request.
            try {
                int alexaVer = Integer.parseInt(device.devStatus.alexa_ver);
                // Alexa firmware 20180604 and newer can use the second profile request
                useV2Api = (alexaVer >= 20180604);
                LogManager.Logger.e("AMAZON-ALEXA", "alexaVer:  " + alexaVer);
            } catch (NumberFormatException e) {
            }
        }
        // Both the feature flag and the version check must hold for the second request. Otherwise
        // the first request is used.
        if (FeatureFlags.useAlexaProfileV2 && useV2Api) {
            requestProfileV2(device);
        } else {
            requestProfile(device);
        }
    }

    /**
     * Sends the first profile request. On success it applies the same profile checks and branching
     * as requestProfileV2.
     */
    private void requestProfile(DeviceItem device) {
        if (device == null) return;
        AlexaAction.getProfile(device, new EmptyCallback() {
            @Override
            public void onFailure(Exception error) {
                // The error message is logged only when an exception object is present. The retry
                // toast is then shown either way, unless the fragment has no activity.
                if (error != null) {
                    LogManager.Logger.e("AMAZON-ALEXA", "get Alexa Profile faile: " + error.getMessage());
                }
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), SkinUtils.localize("alexa_Time_out__please_retry"), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Object o) {
                if (o == null) return;
                if (!(o instanceof AlexaProfileInfo)) return;
                AlexaProfileInfo curProfile = (AlexaProfileInfo) o;
                if (TextUtils.isEmpty(curProfile.name)
                        || TextUtils.isEmpty(curProfile.client_id)
                        || TextUtils.isEmpty(curProfile.client_secert)
                        || TextUtils.isEmpty(curProfile.url)) {

                    if (getActivity() == null) return;
                    Toast.makeText(getActivity(), SkinUtils.localize("alexa_Time_out__please_retry"), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (device != null && device.devStatus.lwa_support == 1) {
                    enableAlarmSkill(curProfile);
                } else {
                    openSignIn(curProfile);
                }
            }
        });
    }

    /**
     * Sets fonts on the four text views. It builds tinted backgrounds for both buttons, but sets
     * them only when tintAlexaButtons is on. Button text colours are set either way: listTextColor
     * for switch and selectedColor for skip.
     */
    private void setupTheme() {
        applyTheme(rootView);
        LPFontUtils.getInstance().applyTextType(deviceNameText, LPFontUtils.LP_Enum_Text_Type.Text_Title);
        LPFontUtils.getInstance().applyTextType(hintText, LPFontUtils.LP_Enum_Text_Type.Text_Body_Normal);
        LPFontUtils.getInstance().applyTextType(switchButton, LPFontUtils.LP_Enum_Text_Type.Text_Button);
        LPFontUtils.getInstance().applyTextType(skipButton, LPFontUtils.LP_Enum_Text_Type.Text_Button);
        // hintText is used without a null check here, unlike the button branches below.
        hintText.setTextColor(ThemeColors.subtitleColor);
        if (switchButton != null) {
            Drawable btnDrawable = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.alexa_button1);
            btnDrawable = SkinUtils.mutateDrawable(btnDrawable);
            int primaryColor = ThemeColors.selectedColor;
            int accentColor = ThemeColors.pressedColor;
            ColorStateList stateList = SkinUtils.createColorStateList(primaryColor, accentColor);
            btnDrawable = SkinUtils.tintDrawable(btnDrawable, stateList);

            if (FeatureFlags.tintAlexaButtons) {
                switchButton.setBackground(btnDrawable);
            }
            switchButton.setTextColor(ThemeColors.listTextColor);
        }

        if (skipButton != null) {
            Drawable btnDrawable = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.alexa_button2);
            btnDrawable = SkinUtils.mutateDrawable(btnDrawable);
            int primaryColor = ThemeColors.selectedColor;
            int accentColor = ThemeColors.pressedColor;
            ColorStateList stateList = SkinUtils.createColorStateList(primaryColor, accentColor);
            btnDrawable = SkinUtils.tintDrawable(btnDrawable, stateList);
            if (FeatureFlags.tintAlexaButtons) {
                skipButton.setBackground(btnDrawable);
            }
            skipButton.setTextColor(ThemeColors.selectedColor);
        }
    }
}
