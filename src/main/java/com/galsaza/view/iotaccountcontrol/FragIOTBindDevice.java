/*
 * Shows the bind-device screen for the signed-in IoT account and offers three actions: bind the
 * activity's current device, sign out, or start a password change. onCreateView inflates the
 * layout once, then runs initViews, setListeners, setupSkin and bindClicks in that order, because
 * the later steps use the view fields that initViews finds. Navigation goes through casts to
 * AccountLoginActivity, so that activity must host this fragment. The success paths of both
 * network calls post their navigation to mainHandler. Account data is read from and cleared in
 * IOTLocalPreference.
 */
package com.galsaza.view.iotaccountcontrol;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.iotaccountcontrol.IOTLocalPreference;
import com.galsaza.action.iotaccountcontrol.IotAccountService;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.http.HttpClientBase;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.view.iotaccountcontrol.autoenable.FragConnectToAlexa;
import com.galsaza.view.iotaccountcontrol.model.callback.NormalCallBack;
import com.galsaza.view.iotaccountcontrol.registration.DeviceRegistrar;
import com.galsaza.view.iotaccountcontrol.registration.GsonUtil;

import config.FeatureFlags;
import config.ThemeColors;

public class FragIOTBindDevice extends FragIOTAccountLoginBase {
    private final String tag = " FragIOTBindDevice ";
    private View rootView = null;
    private View contentView;
    private RelativeLayout headerLayout;
    private Button backButton;
    private TextView titleView;
    private Button bindButton;
    private TextView usernameLabel, loginAccountLabel, usernameText, logoutText, changePasswordText;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment; network callbacks use it to run screen changes there.
     */
    private Handler mainHandler = new Handler();
    Handler delayHandler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept in rootView and returned on later calls, so views, listeners
        // and skin are set up only once per fragment instance.
        if (rootView == null) {

            rootView = inflater.inflate(R.layout.frag_direct_iot_add_device_default,
                    null);
            initViews();
            setListeners();
            setupSkin();
            bindClicks(rootView);
        }
        return rootView;
    }

    private void onChangePasswordClick(View v) {
        checkAccountState();
    }

    /**
     * Starts the change-password flow by sending a forget-password request for the stored
     * username, which is first handed to the activity with setPendingSubtitle. An error, or a
     * reply with a non-zero code, opens the forget-password screen. Code "0" opens the
     * verification screen in change-password mode. A null reply, an unparsable body or an empty
     * code only removes the loading indicator.
     */
    private void checkAccountState() {
        showLoading(20000);
        String account = IOTLocalPreference.Companion.getUsername();
        ((AccountLoginActivity) getActivity()).setPendingSubtitle(account);
        IotAccountService.Companion.getInstance().forgetPassword(account, new HttpClientBase.ResultCallback() {
            @Override
            public void onError(Exception e) {
                dismissLoading();
                Logger.error("IOT_SERVICE", " FragIOTBindDevice Getting result of sign-up is failed:" + e.getMessage());
                ((AccountLoginActivity) getActivity()).openFragment("FORGET PASSWORD", true);
            }

            @Override
            public void onSuccess(Object response) {
                dismissLoading();
                if (response == null)
                    return;
                HttpResult result = (HttpResult) response;
                Logger.info("IOT_SERVICE", " FragIOTBindDevice iotForgetPasswordAccount: " + result.text);
                NormalCallBack callBack = GsonUtil.parseJsonToBean(result.text, NormalCallBack.class);

                if (callBack == null || StringUtils2.isEmpty(callBack.getCode())) {
                    return;
                }
                // Only the exact string "0" counts as success; a code of "1", for example, falls
                // through to the forget-password screen.
                if (callBack.getCode().equals("0")) {
                    // Posted to mainHandler so the fragment replacement runs on that handler's
                    // thread rather than on the callback's.
                    mainHandler.post(() -> showVerification());
                } else {
                    ((AccountLoginActivity) getActivity()).openFragment("FORGET PASSWORD", true);
                }
            }

            // The verification fragment has setChangePassword(true) applied before it replaces
            // this screen.
            private void showVerification() {
                FragIOTVerification f = new FragIOTVerification();
                f.setChangePassword(true);
                ((AccountLoginActivity) getActivity()).replaceFragment(f, true);
            }
        });
    }

    private void onLogoutClick(View v) {
        signOut();
    }

    private void onBindClick(View v) {
        bindDevice();
    }

    /**
     * Signs out locally with no network call. The stored username and both tokens are set to empty
     * strings and the account save time to 0, then the sign-in screen opens. Because this runs
     * synchronously, the loading indicator is shown and dismissed within the same call.
     */
    private void signOut() {
        showLoading(20000);
        IOTLocalPreference.Companion localPreference = IOTLocalPreference.Companion;
        localPreference.saveUsername("");
        localPreference.setAccountSaveTime(0L);
        localPreference.saveAccessToken("");
        localPreference.saveRefreshToken("");
        ((AccountLoginActivity) getActivity()).openFragment("SIGN IN", false);
        dismissLoading();
    }

    /**
     * Registers the activity's current device. The method returns without feedback when the
     * fragment is detached, is hosted by another activity, or has no device selected, so a tap
     * then does nothing.
     */
    private void bindDevice() {
        if (getActivity() == null) {
            return;
        }
        if (!(getActivity() instanceof AccountLoginActivity)) {
            return;
        }

        AccountLoginActivity activity = (AccountLoginActivity) getActivity();
        DeviceItem device = activity.getDeviceItem();

        if (device == null) {
            return;
        }

        // The request carries the device, the activity as context, bShowDlg set to false, and the
        // device's present name as oldDeviceName.
        IOTRegistDeviceParam param = new IOTRegistDeviceParam();
        param.deviceItem = device;
        param.bShowDlg = false;
        param.cxt = activity;
        param.oldDeviceName = device.Name;

        // 30000 is passed here, a larger value than the 20000 that the account actions pass.
        showLoading(30000);

        DeviceRegistrar.registerDevice(param, new DeviceRegistrar.RegisterCallback() {
            @Override
            public void onSuccess() {
                Logger.info("IOT_SERVICE", "onIOTRegisterDevice bind success");
                dismissLoading();

                // The next screen is chosen on mainHandler. With FeatureFlags.autoEnableAlexa set,
                // the flow continues to FragConnectToAlexa; otherwise it goes to the added-device
                // success page.
                mainHandler.post(() -> {
                    openNext();
                });
            }

            private void openNext() {
                if (FeatureFlags.autoEnableAlexa) {
                    ((AccountLoginActivity) getActivity()).replaceFragment(new FragConnectToAlexa(), true);
                } else {
                    ((AccountLoginActivity) getActivity()).openFragment("added device successfully", true);
                }
            }

            @Override
            public void onFailure() {
                Logger.info("IOT_SERVICE", "onIOTRegisterDevice bind failed");
                dismissLoading();
                WAApplication.applicationInstance.showToast(getActivity(), true, "Binding failed, please try again");
            }
        });
    }

    /**
     * Both loading helpers forward to the base class. Every callback path in this file calls
     * dismissLoading first, including the null-reply path.
     */
    private void dismissLoading() {
        onDisconnected();
    }

    private void showLoading(int delay) {
        showLoadingDelayed(delay);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackClick() {
        // Back from this screen closes the whole activity instead of returning to an earlier
        // fragment.
        super.onBackClick();
        ((AccountLoginActivity) getActivity()).exitActivity();
    }

    /**
     * Tints shape_iot_login_bg with the selected and pressed theme colours. If the drawable is not
     * found, or bindButton is unset, the button keeps its layout background.
     */
    private void applyButtonBackground() {
        int backgroundColor = ThemeColors.selectedColor;
        int pressedColor = ThemeColors.pressedColor;
        Drawable drawable = SkinUtils.getDrawableByName("shape_iot_login_bg");
        ColorStateList mColorStateList = SkinUtils.createColorStateList(backgroundColor, pressedColor);

        drawable = SkinUtils.tintDrawable(drawable, mColorStateList);

        if (bindButton != null && drawable != null) {
            Button btn = bindButton;
            btn.setBackground(drawable);
        }
    }

    /**
     * Colours the header, the title and the content area, then the back icon, then the bind
     * button. The last three label calls have no null checks, so initViews must have run first.
     */
    private void applyColors() {
        if (headerLayout != null) {
            headerLayout.setBackgroundColor(ThemeColors.buttonColor);
        }
        if (titleView != null) {
            titleView.setTextColor(ThemeColors.buttonTextColor);
        }
        if (contentView != null) {
            contentView.setBackgroundColor(ThemeColors.buttonBackgroundColor);
        }

        // Apply back button icon with tint
        Drawable drawable = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_icon_menu_back);
        Drawable newDrawable = SkinUtils.mutateDrawable(drawable);
        // Uses the same two-colour helper as the bind button, here with buttonTextColor and
        // hintColor for the back icon.
        ColorStateList mColorStateList = SkinUtils.createColorStateList(ThemeColors.buttonTextColor, ThemeColors.hintColor);
        drawable = SkinUtils.tintDrawable(newDrawable, mColorStateList);
        if (drawable != null && backButton != null) {
            backButton.setBackground(drawable);
        }
        applyButtonBackground();

        usernameLabel.setTextColor(ThemeColors.blackColor);
        loginAccountLabel.setTextColor(ThemeColors.blackColor);
        usernameText.setTextColor(ThemeColors.blackColor);
    }

    private void applySkin() {
        applyTheme(rootView);
        applyColors();
    }

    public void setListeners() {
        bindButton.setOnClickListener(v -> onBindClick(v));
        logoutText.setOnClickListener(v -> onLogoutClick(v));
        changePasswordText.setOnClickListener(v -> onChangePasswordClick(v));
    }

    public void setupSkin() {
        applySkin();
    }

    public void initViews() {
        // FeatureFlags.usePairingTitle chooses between the two title keys, and both pass through
        // SkinUtils.localize.
        if (FeatureFlags.usePairingTitle) {
            setTitleText(rootView, SkinUtils.localize("Pairing Device"));
        } else {
            setTitleText(rootView, SkinUtils.localize("BIND DEVICE"));
        }
        setBackVisible(rootView, true);
        setMoreVisible(rootView, false);
        headerLayout = (RelativeLayout) rootView.findViewById(R.id.vheader);
        backButton = (Button) rootView.findViewById(R.id.vback);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        contentView = rootView.findViewById(R.id.content);
        bindButton = (Button) rootView.findViewById(R.id.btn_bind);
        usernameLabel = (TextView) rootView.findViewById(R.id.txt_username_label0);
        loginAccountLabel = (TextView) rootView.findViewById(R.id.txt_username_label1);
        usernameText = (TextView) rootView.findViewById(R.id.txt_username);
        logoutText = (TextView) rootView.findViewById(R.id.txt_logout);
        changePasswordText = (TextView) rootView.findViewById(R.id.txt_changepassword);


        // The stored username is shown only when it is non-empty; otherwise usernameText keeps the
        // text set in the layout.
        String account = IOTLocalPreference.Companion.getUsername();
        if (!StringUtils2.isEmpty(account)) {
            usernameText.setText(account);
        }

        usernameLabel.setText(SkinUtils.localize("iot_Your_device_is_not_binded__nClick_the___Binding_Device___button_to_complete_the_operation__n__n_Afte"));
        loginAccountLabel.setText(SkinUtils.localize("iot_Current_device_login_account_"));
        bindButton.setText(SkinUtils.localize("iot_Binding_device"));
        logoutText.setText(SkinUtils.localize("iot_Log_out"));
        changePasswordText.setText(SkinUtils.localize("iot_Change_password"));
    }
}
