/*
 * Collects the code mailed to the user and, depending on resetMode, either hands it to a
 * password-reset fragment or confirms sign-up with the IoT account service. After a confirmed
 * sign-up it signs in with the pending credentials, saves the returned tokens and asks the host
 * activity to add a device. The username is read from the host activity's pending subtitle and the
 * password from its pending title. Views are inflated once and cached in rootView. bindViews must
 * run before bindListeners and applyStyle, because both use the fields it fills. Network callbacks
 * post their UI follow-ups through handler.
 */
package com.galsaza.view.iotaccountcontrol.edge;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galsaza.Stream.R;
import com.galsaza.action.iotaccountcontrol.IOTLocalPreference;
import com.galsaza.action.iotaccountcontrol.IotAccountService;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.http.HttpClientBase;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.view.dialog.CountdownLoadingDialog;
import com.galsaza.view.iotaccountcontrol.AccountLoginActivity;
import com.galsaza.view.iotaccountcontrol.FragIOTAccountLoginBase;
import com.galsaza.view.iotaccountcontrol.model.callback.LoginCallBack;
import com.galsaza.view.iotaccountcontrol.model.callback.NormalCallBack;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

import com.zalsabex.SkinUtils;
import config.ThemeColors;

/**
 * Fragment for entering the verification code sent by mail.
 */
public class FragIOTVerificationEDGE extends FragIOTAccountLoginBase {

    /**
     * Prefix added to every log line written by this fragment, so its messages can be told apart
     * under the shared "IOT_SERVICE" tag.
     */
    private final String logTag = " FragIOTVerificationEDGE ";

    private View rootView = null;
    private Button nextButton;
    private EditText editCode;
    private TextView resendText;
    /**
     * Shown before each network request and dismissed in the confirm, reset and resend callbacks.
     */
    private CountdownLoadingDialog loadingDialog;
    /**
     * A single error dialog is reused for every failure; each failure path overwrites its label
     * before showing it.
     */
    private CountdownLoadingDialog errorDialog;
    private Gson gson = new Gson();
    /**
     * Bound to the looper of the thread that constructs the fragment; success paths post their
     * next step through it.
     */
    private Handler handler = new Handler();
    /**
     * Filled by onNextClicked and read later by confirmVerifyCode, so Next must run before a
     * confirm.
     */
    private String verificationCode;
    /**
     * Decides what both Next and Resend do; it stays false, selecting the sign-up flow, unless
     * setResetMode(true) is called.
     */
    private boolean resetMode;
    private TextView hintText;
    ImageView imageLogo;

    /**
     * Confirm the entered verification code for sign-up.
     */
    private void confirmVerifyCode() {
        loadingDialog.show();
        // The same pending username is used again by signInAccount once the code is accepted.
        String userName = ((AccountLoginActivity)getHostActivity()).getPendingSubtitle();
        IotAccountService.Companion.getInstance().confirmSignUp(userName, verificationCode, new HttpClientBase.ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                loadingDialog.dismiss();
                // A null response does nothing more; the loading dialog is already gone, so no
                // feedback is shown.
                if (obj != null) {
                    HttpResult httpResult = (HttpResult) obj;
                    Logger.logInfo("IOT_SERVICE", logTag + "iotConfirmVerifyCode: " + httpResult.text);
                    NormalCallBack normalCallBack = gson.fromJson(httpResult.text, NormalCallBack.class);
                    // A response with no code is dropped silently, without an error dialog.
                    if (StringUtils2.isEmpty(normalCallBack.getCode())) {
                        return;
                    } else {
                        // Success is the exact string "0"; any other code, such as "1", shows the
                        // server's message in errorDialog.
                        if (normalCallBack.getCode().equals("0")) {
                            handler.post(() -> {
                                onVerifySuccess();
                            });
                        } else {
                            errorDialog.setLabel(normalCallBack.getMessage(), ThemeColors.hintColor);
                            showDialog(errorDialog);
                        }
                    }
                }
            }

            @Override
            public void onError(Exception err) {
                Logger.logError("IOT_SERVICE", logTag + "Getting result of sign-up verification is failed:" + err.getMessage());
                loadingDialog.dismiss();
                errorDialog.setLabel(SkinUtils.localize("Failed"), ThemeColors.hintColor);
                showDialog(errorDialog);
            }
        });
    }

    /**
     * Chains straight into sign-in, so a confirmed account is logged in with the credentials
     * already held by the activity.
     */
    private void onVerifySuccess() {
        signInAccount();
    }

    /**
     * Sign-in an account with IoT service
     */
    private void signInAccount() {
        // The password comes from the activity's pending title and the username from its pending
        // subtitle.
        String username = ((AccountLoginActivity)getHostActivity()).getPendingSubtitle();
        String pwd = ((AccountLoginActivity)getHostActivity()).getPendingTitle();
        IotAccountService.Companion.getInstance().signIn(username, pwd, new HttpClientBase.ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                // No loading dialog is shown for this request; the one from confirmVerifyCode was
                // dismissed before sign-in started.
                if (obj == null) {
                    return;
                }
                HttpResult httpResult = (HttpResult) obj;
                Logger.logInfo("IOT_SERVICE", logTag + "iotSignInAccount: response received");
                LoginCallBack loginCallBack = gson.fromJson(httpResult.text, LoginCallBack.class);
                if (StringUtils2.isEmpty(loginCallBack.getCode())) {
                    return;
                }
                // Username, access token and refresh token are all saved before proceedAfterSignIn
                // is posted, so the add-device step can use the stored session.
                if (loginCallBack.getCode().equals("0")) {
                    IOTLocalPreference.Companion pref = IOTLocalPreference.Companion;
                    pref.saveUsername(((AccountLoginActivity)getHostActivity()).getPendingSubtitle());
                    pref.saveAccessToken(loginCallBack.getResult().getAccessToken());
                    pref.saveRefreshToken(loginCallBack.getResult().getRefreshToken());
                    handler.post(() -> {
                        proceedAfterSignIn();
                    });
                } else {
                    errorDialog.setLabel(loginCallBack.getMessage(), ThemeColors.hintColor);
                    showDialog(errorDialog);
                }
            }

            @Override
            public void onError(Exception err) {
                Logger.logError("IOT_SERVICE", logTag + "Getting result of login is failed:" + err.getMessage());

                errorDialog.setLabel(SkinUtils.localize("Failed"), ThemeColors.hintColor);
                showDialog(errorDialog);
            }
        });
    }

    /**
     * Called after a successful IoT account sign-in.
     */
    private void proceedAfterSignIn() {
        ((AccountLoginActivity)getHostActivity()).addDeviceForIot();
    }

    /**
     * In reset mode the reset request is sent again; otherwise the sign-up confirmation code is
     * resent.
     */
    private void onResendClicked(View v) {
        if (resetMode) {
            requestPasswordReset();
        } else {
            resendVerifyCode();
        }
    }

    private void onNextClicked(View v) {
        // The raw text is stored without trimming, while updateNextButton trims before deciding
        // whether Next is enabled.
        verificationCode = editCode.getText().toString();
        if (StringUtils2.isEmpty(verificationCode)) {
            WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("Please enter confirm code."));
            return;
        }

        hideKeyboard(editCode);
        // In reset mode the code is not checked here; it is passed to FragIOTResetPasswordEDGE,
        // which replaces this fragment.
        if (resetMode) {
            FragIOTResetPasswordEDGE resetPwdFrag = new FragIOTResetPasswordEDGE();
            resetPwdFrag.setVerificationCode(verificationCode);
            ((AccountLoginActivity)getHostActivity()).replaceFragment(resetPwdFrag, true);
        } else {
            confirmVerifyCode();
        }

    }

    /**
     * Asks the service to start a password reset for the pending username. Only the error path
     * shows a dialog; a successful reply is logged and parsed.
     */
    private void requestPasswordReset() {
        loadingDialog.show();
        String userName = ((AccountLoginActivity)getHostActivity()).getPendingSubtitle();
        IotAccountService.Companion.getInstance().forgetPassword(userName, new HttpClientBase.ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                loadingDialog.dismiss();
                if (obj == null) {
                    return;
                }
                HttpResult httpResult = (HttpResult) obj;
                Logger.logError("IOT_SERVICE", logTag + "iotForgetPasswordAccount: " + httpResult.text);
                NormalCallBack normalCallBack = gson.fromJson(httpResult.text, NormalCallBack.class);
                if (StringUtils2.isEmpty(normalCallBack.getCode())) {
                    return;
                } else {
                    if (normalCallBack.getCode().equals("0")) {
                        handler.post(() -> {
                        });
                    }
                }
            }

            @Override
            public void onError(Exception err) {
                Logger.logError("IOT_SERVICE", logTag + "Getting result of sign-up is failed:" + err);
                loadingDialog.dismiss();
                errorDialog.setLabel(SkinUtils.localize("Failed"), ThemeColors.hintColor);
                showDialog(errorDialog);
            }
        });
    }

    /**
     * Resend the verification code.
     */
    private void resendVerifyCode() {
        // Requests a new confirmation code for the pending username. A "0" code shows a success
        // toast; any other code shows the server's message.
        loadingDialog.show();
        String username = ((AccountLoginActivity)getHostActivity()).getPendingSubtitle();
        IotAccountService.Companion.getInstance().resendConfirmCode(username, new HttpClientBase.ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                loadingDialog.dismiss();
                if (obj == null) {
                    return;
                }
                HttpResult httpResult = (HttpResult) obj;
                NormalCallBack normalCallBack = gson.fromJson(httpResult.text, NormalCallBack.class);
                Logger.logInfo("IOT_SERVICE", logTag + "iotResendVerfifyCode: " + httpResult.text);
                if (StringUtils2.isEmpty(normalCallBack.getCode())) {
                    return;
                } else {
                    if (normalCallBack.getCode().equals("0")) {
                        handler.post(() -> {
                            showSuccessToast();
                        });
                    } else {
                        errorDialog.setLabel(normalCallBack.getMessage(), ThemeColors.hintColor);
                        showDialog(errorDialog);
                    }
                }
            }

            @Override
            public void onError(Exception err) {
                loadingDialog.dismiss();
                Logger.logError("IOT_SERVICE", logTag + "Getting result of sign-up is failed:" + err.getLocalizedMessage());
                errorDialog.setLabel(SkinUtils.localize("Failed"), ThemeColors.hintColor);
                showDialog(errorDialog);
            }
        });
    }

    private void showSuccessToast() {
        WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("content_Success"));
    }

    /**
     * Lets a touch outside the dialog close it, so the user can get past an error without waiting.
     */
    private void showDialog(CountdownLoadingDialog dialog) {
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Enables Next only when the trimmed text is non-empty and tints the button background to
     * match. For example, "  " disables it and uses hintColor as the normal colour, while "123"
     * enables it with selectedColor. pressedColor is the pressed state in both cases.
     */
    private void updateNextButton() {
        if (StringUtils2.isEmpty(editCode.getText().toString().trim())) {
            nextButton.setEnabled(false);
        } else {
            nextButton.setEnabled(true);
        }

        int textColor = ThemeColors.selectedColor;
        int pressedColor = ThemeColors.pressedColor;
        int disableColor = ThemeColors.hintColor;

        if (!nextButton.isEnabled()) {
            textColor = disableColor;
        }

        Drawable drawable = SkinUtils.tintDrawable(SkinUtils.getDrawableByName("shape_iot_cancel_bg"),
                                         SkinUtils.createColorStateList(textColor, pressedColor));


        // The drawable lookup or tint can yield null; in that case the current background is kept.
        if (nextButton != null && drawable != null)
            nextButton.setBackground(drawable);
    }

    /**
     * Needs bindViews to have filled resendText, nextButton and editCode. The watcher reruns
     * updateNextButton on every text change.
     */
    public void bindListeners() {
        resendText.setOnClickListener(this::onResendClicked);
        nextButton.setOnClickListener(this::onNextClicked);
        editCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                updateNextButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    public void applyStyle() {
        applyButtonStyle();
    }

    /**
     * The Next text colour is set after applyTheme, so it ends as listTextColor.
     */
    private void applyButtonStyle() {
        applyTheme(rootView);
        nextButton.setTextColor(ThemeColors.listTextColor);
    }

    public void bindViews() {
        imageLogo = rootView.findViewById(R.id.image_logo);
        editCode = rootView.findViewById(R.id.edit_code);
        nextButton = rootView.findViewById(R.id.btn_next);
        hintText = rootView.findViewById(R.id.txt_hint);
        resendText = rootView.findViewById(R.id.txt_resend);

        // Both dialogs are built on the host activity. The error dialog has a closable style, no
        // spinning animation and a fixed icon.
        loadingDialog = new CountdownLoadingDialog(getHostActivity(), R.style.CustomDialog);
        errorDialog = new CountdownLoadingDialog(getHostActivity(), false, R.style.CustomDialog_CanClose);
        errorDialog.setAnimateSpinner(false);
        errorDialog.setIconRes(R.drawable.deviceaddflow_login_004);
        // Default label only; every failure path calls setLabel again before showing the dialog.
        errorDialog.setLabel(SkinUtils.localize("Your verication code has expired. Please request a new code."), ThemeColors.hintColor);

        hintText.setText(SkinUtils.localize("The verification code has been sent to your mailbox.\n Please check and enter the verification code."));
        editCode.setHint(SkinUtils.localize("Verification code"));

        setMoreVisible(rootView, false);
        setBackVisible(rootView, true);
        setTitleText(rootView, SkinUtils.localize("Verification code").toUpperCase());

        // INVISIBLE hides the logo but keeps its space in the layout.
        imageLogo.setVisibility(View.INVISIBLE);
    }

    /**
     * Must be called before the user presses Next or Resend, because both read resetMode at click
     * time.
     */
    public void setResetMode(boolean reset) {
        resetMode = reset;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating only once means views, listeners and styling are set up a single time, and
        // later calls return the cached view. The view is inflated with no parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_account_verification, null);
            bindViews();
            bindListeners();
            applyStyle();
            bindClicks(rootView);
        }
        return rootView;
    }

    @Override
    public void onMoreClick() {
        super.onMoreClick();
        hideKeyboard(editCode);
    }

    @Override
    public void onBackClick() {
        super.onBackClick();
        hideKeyboard(editCode);
        AccountLoginActivity activity = (AccountLoginActivity) getHostActivity();
        // Pops back to the previous fragment when the activity has one; otherwise it closes the
        // activity.
        if (activity.canGoBack()) {
            FragmentUtils.popBackStack(activity);
        } else {
            activity.finish();
        }
    }
}
