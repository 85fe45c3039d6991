/*
 * Shows the first step of a password reset, where the user enters a user name and taps next.
 * onNextClicked hides the keyboard, shows a countdown dialog, stores the name on the host activity
 * as a pending subtitle and calls IotAccountService.forgetPassword. The result callback dismisses
 * the dialog, logs the raw reply and parses it as a NormalCallBack. On code "0" it posts a switch
 * to a verification page set to reset mode; any other code shows the server's message as a toast,
 * and an error shows the exception's message.
 */
package com.galsaza.view.iotaccountcontrol.edge;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.iotaccountcontrol.IotAccountService;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.http.HttpClientBase;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.view.dialog.CountdownLoadingDialog;
import com.galsaza.view.iotaccountcontrol.AccountLoginActivity;
import com.galsaza.view.iotaccountcontrol.FragIOTAccountLoginBase;
import com.galsaza.view.iotaccountcontrol.model.callback.NormalCallBack;

import config.ThemeColors;

public class FragIOTForgetPasswordEDGE extends FragIOTAccountLoginBase {
    private final String logTag = " FragIOTForgetPasswordEDGE ";

    private Resources resources;
    private Handler handler = new Handler();
    private View rootView = null;

    ImageView logoImage;
    private EditText nameInput;
    private Button nextButton;
    private Gson gson = new Gson();
    private CountdownLoadingDialog progressDialog;
    /**
     * Set from the input on each tap and read by requestPasswordReset; it is empty until the first
     * tap.
     */
    private String userName = "";

    public void bindClickListeners() {
        nextButton.setOnClickListener(view -> onNextClicked(view));
    }

    /**
     * The input is not checked, so an empty name is sent to the service as is.
     */
    private void onNextClicked(View v) {
        hideKeyboard(nameInput);

        progressDialog.show();
        userName = nameInput.getText().toString();
        AccountLoginActivity activity = (AccountLoginActivity) FragIOTForgetPasswordEDGE.this.getHostActivity();
        // Stored on the host before the request is sent, so it is set even if the request then
        // fails.
        activity.setPendingSubtitle(userName);
        requestPasswordReset();
    }

    private void requestPasswordReset() {
        // Each tap sends one request. Both outcomes dismiss the dialog first, before any other
        // handling.
        IotAccountService.Companion.getInstance().forgetPassword(userName, new HttpClientBase.ResultCallback() {
            @Override
            public void onError(Exception paramException) {
                progressDialog.dismiss();
                String logString;
                // A null exception dismisses the dialog but logs and shows nothing.
                if (paramException != null) {
                    logString = " FragIOTForgetPasswordEDGE Getting result of sign-up is failed:" + paramException.getLocalizedMessage();
                    Logger.error("IOT_SERVICE", logString);
                    WAApplication.applicationInstance.showToast(getHostActivity(), true, paramException.getMessage());
                }

            }


            @Override
            public void onSuccess(Object paramObject) {
                progressDialog.dismiss();
                String logString;
                // A null result only dismisses the dialog.
                if (paramObject == null) {
                    return;
                }

                HttpResult result = (HttpResult) paramObject;

                logString = " FragIOTForgetPasswordEDGE iotForgetPasswordAccount: " + result.text;
                Logger.info("IOT_SERVICE", logString);
                // A body that is not JSON, or an empty body, returns here and leaves the page as
                // it is.
                NormalCallBack back = GsonUtils.fromJson(result.text, NormalCallBack.class);

                // A reply without a code is dropped in the same way, with the dialog already gone.
                if (back == null || StringUtils2.isEmpty(back.getCode())) {
                    return;
                }

                // Code "0" means the request was accepted.
                if (back.getCode().equals("0")) {
                    // Navigation runs through the handler field, on the looper of the thread that
                    // built this fragment, instead of inside the callback.
                    handler.post(() -> navigateToVerification());
                } else {
                    progressDialog.dismiss();

                    // Shows the server's message and leaves the page in place for another try.
                    WAApplication.applicationInstance.showToast(getHostActivity(), true, back.getMessage());
                }

            }
        });
    }

    private void navigateToVerification() {
        FragIOTVerificationEDGE fragIOTVerificationEDGE = new FragIOTVerificationEDGE();
        fragIOTVerificationEDGE.setResetMode(true);
        ((AccountLoginActivity) FragIOTForgetPasswordEDGE.this.getHostActivity()).replaceFragment(fragIOTVerificationEDGE, true);
    }

    private void applyNextButtonBackground() {
        final int normalStateColor = ThemeColors.selectedColor;
        final int pressedStateColor = ThemeColors.pressedColor;

        Drawable drawable = SkinUtils.tintDrawable(SkinUtils.getDrawableByName("shape_iot_login_bg"),
                SkinUtils.createColorStateList(normalStateColor, pressedStateColor));

        if (nextButton != null && drawable != null) {
            nextButton.setBackground(drawable);
        }
    }

    /**
     * Applies the base theme to the whole view first, then overrides the next button's text color
     * and background.
     */
    private void styleNextButton() {
        this.applyTheme(rootView);
        nextButton.setTextColor(ThemeColors.listTextColor);
        applyNextButtonBackground();
    }

    public void styleViews() {
        styleNextButton();
    }

    public void initViews() {
        logoImage = (ImageView) rootView.findViewById(R.id.image_logo);
        nameInput = (EditText) rootView.findViewById(R.id.edit_name);
        nextButton = (Button) rootView.findViewById(R.id.btn_next);
        progressDialog = new CountdownLoadingDialog(getHostActivity(), R.style.CustomDialog);
        setMoreVisible(rootView, false);
        setTitleText(rootView, SkinUtils.localize("Set Password").toUpperCase());
        nameInput.setHint(SkinUtils.localize("User name"));
        // The logo is made invisible but keeps its space in the layout.
        logoImage.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read on every call, even when the cached view is returned.
        resources = WAApplication.applicationInstance.getResources();
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_account_forgot_password, null);
            initViews();
            bindClickListeners();
            styleViews();
            bindClicks(rootView);
        }
        return rootView;
    }

    /**
     * After the base back handling, the keyboard is hidden and one back-stack entry is popped.
     * Without a host activity, nothing is popped.
     */
    @Override
    public void onBackClick() {
        super.onBackClick();
        hideKeyboard(nameInput);
        if (getHostActivity() != null) {
            getHostActivity().getSupportFragmentManager().popBackStack();
        }
    }
}
