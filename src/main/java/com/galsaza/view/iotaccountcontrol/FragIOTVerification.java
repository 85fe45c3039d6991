/*
 * Collects an emailed verification code and acts on it in one of three modes set before the screen
 * is shown: forgot-password, change-password or plain sign-up. In the two password modes, Next
 * hands the entered code to a reset-password fragment and Resend asks the account service to send
 * the code again. In sign-up mode, Next confirms the code with the server and, on code "0", shows
 * a success toast and opens sign-in, while Resend taps are ignored. The email always comes from
 * the hosting AccountLoginActivity. The layout is inflated once and cached, and bindViews must run
 * before bindListeners because it creates the views and dialogs that the listeners attach to.
 */
package com.galsaza.view.iotaccountcontrol;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.iotaccountcontrol.IotAccountService;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.http.HttpClientBase;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.view.dialog.CountdownLoadingDialog;
import com.galsaza.view.dialog.WarningDialog;
import com.galsaza.view.iotaccountcontrol.model.callback.NormalCallBack;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

import config.ThemeColors;

public class FragIOTVerification extends FragIOTAccountLoginBase {

    private EditText codeEdit;
    private Button nextButton;
    private TextView hintText;
    private TextView hintText2;
    private TextView resendText;
    private ImageView logoView;

    /**
     * Shown while any request runs. bindViews starts its timer and onStop cancels the timer and
     * dismisses the dialog.
     */
    private CountdownLoadingDialog progressDialog;
    /**
     * Reused for expired-code notices, server error messages and transport failures. Its label is
     * overwritten before each failure display.
     */
    private CountdownLoadingDialog expiredDialog;
    /**
     * Configured in bindViews. Its confirm button dismisses the dialog and opens SIGN IN, and its
     * cancel button only dismisses it.
     */
    private WarningDialog timeoutDialog;

    /**
     * Both flags must be set through the setters before the view is created, because bindViews
     * reads them once to pick the title, texts and layout. If both are true, forgotPassword takes
     * precedence in bindViews and onNextClick.
     */
    private boolean forgotPassword = false;
    private boolean changePassword = false;

    /**
     * The last code read from the edit box by onNextClick. confirmVerifyCode sends this stored
     * value, not the live text.
     */
    private String code;
    ImageView lineImage;

    private final String TAG = " FragIOTVerification ";

    public FragIOTVerification() {
        super();

    }

    /**
     * Sends the activity's email and the stored code to confirmSignUp. A transport error shows a
     * toast. Code "0" continues on the handler, and any other non-empty code shows the server's
     * message in expiredDialog. A null or codeless response only closes the progress dialog.
     */
    private void confirmVerifyCode() {
        progressDialog.show();
        String email = ((AccountLoginActivity) getActivity()).getUserEmail();
        IotAccountService.Companion.getInstance().confirmSignUp(email, code,
                new HttpClientBase.ResultCallback() {
                    @Override
                    public void onError(Exception e) {
                        Logger.error("IOT_SERVICE", TAG + "Getting result of sign-up verification is failed:"
                                + e.getMessage());
                        progressDialog.dismiss();
                        WAApplication.applicationInstance.showToast(getActivity(), true, "your email or password is incorrect.");
                    }


                    @Override
                    public void onSuccess(Object result) {
                        progressDialog.dismiss();
                        if (result == null)
                            return;
                        HttpResult httpResult = (HttpResult) result;
                        Logger.info("IOT_SERVICE", TAG + "iotConfirmVerifyCode: "
                                + httpResult.text);

                        NormalCallBack base = gson.fromJson(httpResult.text, NormalCallBack.class);
                        if (base == null || StringUtils2.isEmpty(base.getCode()))
                            return;
                        if (base.getCode().equals("0")) {
                            // Posted so that the toast and the fragment switch run on the
                            // handler's thread instead of inside the network callback.
                            handler.post(() -> onSignUpVerified());
                        } else {
                            expiredDialog.setLabel(base.getMessage(), ThemeColors.hintColor);
                            showDialog(expiredDialog);
                        }
                    }
                });
    }

    private void onSignUpVerified() {
        showSignUpSuccess();
    }

    private void showSignUpSuccess() {
        // The toast is shown first, and then the sign-in fragment replaces this screen.
        WAApplication.applicationInstance.showToast(getActivity(), true, "Sign Up Successful");
        ((AccountLoginActivity) getActivity()).openFragment("SIGN IN", true);
    }

    private void onResendClick(View v) {
        // In sign-up mode the resend text holds the address message set in bindViews, and a tap on
        // it is ignored.
        if ((forgotPassword) || (changePassword)) {
            resendCode();
        }
    }


    /**
     * A single Gson instance parses every response body into NormalCallBack.
     */
    private Gson gson = new Gson();

    private Handler handler = new Handler();

    private void onNextClick(View v) {
        // The code is saved to a field here because confirmVerifyCode reads it later instead of
        // reading the edit box.
        code = codeEdit.getText().toString();
        // This check does not trim, but updateNextButton keeps the button disabled for
        // whitespace-only input, so normally only truly empty text reaches this toast.
        if (StringUtils2.isEmpty(code)) {
            WAApplication.applicationInstance.showToast(getActivity(), true, SkinUtils.localize("Please enter confirm code."));
            return;
        }
        hideKeyboard(codeEdit);
        if ((forgotPassword)) {
            FragIOTResetPassword fragIOTResetPassword = new FragIOTResetPassword();
            fragIOTResetPassword.setLoginMode(forgotPassword);
            // The code is passed through setAccountName; the reset-password fragment receives it
            // under that name.
            fragIOTResetPassword.setAccountName(code);
            ((AccountLoginActivity) getActivity()).replaceFragment(fragIOTResetPassword, true);
        } else if (changePassword) {
            FragIOTResetPassword fragIOTLogin = new FragIOTResetPassword();
            fragIOTLogin.setChangeMode(changePassword);
            fragIOTLogin.setAccountName(code);
            ((AccountLoginActivity) getActivity()).replaceFragment(fragIOTLogin, true);
        } else {
            // Only plain sign-up mode verifies the code with the server from this screen.
            confirmVerifyCode();
        }
    }

    /**
     * Asks forgetPassword to send a new code to the activity's email. A transport error shows
     * "Failed" in expiredDialog. Other outcomes only close the progress dialog, which happens in
     * both callbacks.
     */
    private void resendCode() {
        progressDialog.show();
        String email = ((AccountLoginActivity) getActivity()).getUserEmail();
        IotAccountService.Companion.getInstance().forgetPassword(email,
                new HttpClientBase.ResultCallback() {
                    @Override
                    public void onError(Exception e) {
                        Logger.error("IOT_SERVICE", TAG + "Getting result of sign-up is failed:" + e);
                        progressDialog.dismiss();
                        expiredDialog.setLabel(SkinUtils.localize("Failed"), ThemeColors.hintColor);
                        showDialog(expiredDialog);
                    }


                    @Override
                    public void onSuccess(Object result) {
                        progressDialog.dismiss();
                        if (result == null)
                            return;
                        HttpResult httpResult = (HttpResult) result;
                        Logger.error("IOT_SERVICE", TAG + "iotForgetPasswordAccount: "
                                + httpResult.text);

                        NormalCallBack base = gson.fromJson(httpResult.text, NormalCallBack.class);
                        if (base == null || StringUtils2.isEmpty(base.getCode()))
                            return;
                        if (base.getCode().equals("0")) {
                            handler.post(() -> {
                            });
                        }

                    }
                });
    }


    /**
     * Lets the user dismiss the dialog by tapping outside it, before it is shown.
     */
    private void showDialog(CountdownLoadingDialog dialog) {
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Called on every text change and once at the end of bindViews. The enabled state comes from
     * the trimmed text, so "  " disables the button. A disabled button gets the hint color as its
     * normal tint, while the pressed tint stays pressedColor. The divider image is re-tinted in
     * the primary color on each call.
     */
    private void updateNextButton() {

        if (StringUtils2.isEmpty(codeEdit.getText().toString().trim())) {
            nextButton.setEnabled(false);
        } else {
            nextButton.setEnabled(true);
        }


        int normalColor = ThemeColors.selectedColor;
        int pressedColor = ThemeColors.pressedColor;
        if (!nextButton.isEnabled()) {
            normalColor = ThemeColors.hintColor;
        }
        Drawable drawable = SkinUtils.getDrawableByName("shape_iot_cancel_bg");
        ColorStateList colorStateList = SkinUtils.createColorStateList(normalColor, pressedColor);
        drawable = SkinUtils.tintDrawable(drawable, colorStateList);


        if (nextButton != null && drawable != null) {
            nextButton.setBackground(drawable);
        }
        Drawable tintDrawable = SkinUtils.getDrawableWithTint("deviceaddflow_login_001", ThemeColors.primaryColor);
        if (tintDrawable != null && lineImage != null) {
            lineImage.setImageDrawable(tintDrawable);
        }

    }

    /**
     * applyTheme runs first, so the button and edit text colors set after it are the last applied.
     */
    private void applyColors() {

        applyTheme(rootView);

        if (nextButton != null) {
            nextButton.setTextColor(ThemeColors.listTextColor);
        }

        if (codeEdit != null) {
            codeEdit.setTextColor(ThemeColors.blackColor);
        }

    }

    public void bindListeners() {
        // timeoutDialog must already exist, which is why this method runs after bindViews.
        timeoutDialog.setListener(new WarningDialog.OnActionListener() {
            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onConfirm(Dialog dialog) {
                dialog.dismiss();
                ((AccountLoginActivity) getActivity()).openFragment("SIGN IN", true);
            }
        });
        resendText.setOnClickListener((View.OnClickListener) this::onResendClick);
        nextButton.setOnClickListener((View.OnClickListener) this::onNextClick);
        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-evaluates the button on each keystroke, so the enabled state and tint follow
                // the current input.
                updateNextButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    public void applyStyles() {
        applyColors();
    }

    public void bindViews() {
        setMoreVisible(rootView, false);
        setBackVisible(rootView, true);
        // The title is chosen once, here, from the mode flags, with forgotPassword checked first.
        if ((forgotPassword)) {
            setTitleText(rootView, SkinUtils.localize("iot_LOGIN"));
        } else if (changePassword) {
            setTitleText(rootView, SkinUtils.localize("iot_CHANGE_PASSWORD"));
        } else {
            setTitleText(rootView, SkinUtils.localize("iot_SIGN_UP_3_3"));
        }

        timeoutDialog = new WarningDialog(getActivity());
        timeoutDialog.hideMainLayout();
        timeoutDialog.setAliasText("Request timed out\nPlease try again");
        timeoutDialog.setButtonTexts("Try Again", "Cancel");

        lineImage = (ImageView) rootView.findViewById(R.id.iv_line1);
        logoView = (ImageView) rootView.findViewById(R.id.image_logo);
        codeEdit = (EditText) rootView.findViewById(R.id.edit_code);
        nextButton = (Button) rootView.findViewById(R.id.btn_next);
        hintText = (TextView) rootView.findViewById(R.id.txt_hint);
        hintText2 = (TextView) rootView.findViewById(R.id.txt_hint2);
        resendText = (TextView) rootView.findViewById(R.id.txt_resend);

        progressDialog = new CountdownLoadingDialog(getActivity(), R.style.CustomDialog);
        // The second dialog is built with a flag set to false and a closable style, so it can be
        // used for static messages.
        expiredDialog = new CountdownLoadingDialog(getActivity(), false, R.style.CustomDialog_CanClose);

        // Starts the progress dialog's timer with 30000 and 1000 as its arguments. onStop cancels
        // it.
        progressDialog.startTimer(30000, 1000);
        progressDialog.setLabel(SkinUtils.localize("iot_Sending_request"), ThemeColors.hintColor);

        expiredDialog.setAnimateSpinner(false);
        expiredDialog.setIconRes(R.drawable.deviceaddflow_login_004);
        // This default expired-code text stays until a failure callback overwrites the label.
        expiredDialog.setLabel(SkinUtils.localize("Your verication code has expired. Please request a new code."), ThemeColors.hintColor);


        hintText.setTextColor(ThemeColors.blackColor);
        // This generic hint is replaced in the password modes and hidden in sign-up mode.
        hintText.setText(SkinUtils.localize("The verification code has been sent to your mailbox.\n Please check and enter the verification code."));
        codeEdit.setHint(SkinUtils.localize("Verification code"));
        resendText.setTextColor(WAApplication.appResources.getColor(R.color.iot_F5A623));
        resendText.setText(SkinUtils.localize("iot_Resend_the_verification_code"));

        nextButton.setText(SkinUtils.localize("iot_Next"));
        hintText2.setText(SkinUtils.localize("iot_Please_check_your_spam_folder_if_you_don_t_see_the_message_in_your_inbox_"));
        hintText2.setTextColor(ThemeColors.borderGrayColor);

        // The same activity email feeds both branches below and is substituted for the XXXXXXXX
        // placeholder.
        final String email = ((AccountLoginActivity) getActivity()).getUserEmail();

        if (forgotPassword || changePassword) {
            String message = SkinUtils.localize("iot_The_verification_code_has_been_sent_to_your_mailbox_XXXXXXXX__Please_check_and_enter_the_verificatio");
            if (!StringUtils2.isEmpty(message)) {
                // replace substitutes every occurrence of the placeholder with the address.
                String replacedMessage = message.replace("XXXXXXXX", email);
                hintText.setText(replacedMessage);
                // the placeholder position in the template marks where the email starts
                int emailStart = message.indexOf("XXXXXXXX");
                SpannableString messageSpannableString = new SpannableString(replacedMessage);
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(ThemeColors.primaryColor);
                        ds.setUnderlineText(true);
                    }

                    @Override
                    public void onClick(@NonNull View widget) {

                    }
                };
                messageSpannableString.setSpan(clickableSpan, emailStart, emailStart + email.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The styled text replaces the plain text that was set just above.
                hintText.setText(messageSpannableString);
                hintText.setHighlightColor(Color.TRANSPARENT);
            }
            hintText2.setVisibility(View.VISIBLE);
        } else {
            // In sign-up mode the hint is hidden, the resend text shows the address instead, and
            // Next gets a top margin of width_50 to fill the gap.
            hintText.setVisibility(View.GONE);
            codeEdit.setHint(SkinUtils.localize("Please enter verification code"));
            String message = SkinUtils.localize("iot_A_verification_code_has_been_sent_to__nXXXXXXXX_");
            message = message.replace("XXXXXXXX", email);
            resendText.setText(message);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) nextButton.getLayoutParams();
            params.setMargins(0, (int) getResources().getDimension(R.dimen.width_50), 0, 0);
            nextButton.setLayoutParams(params);
            hintText2.setVisibility(View.GONE);
        }
        logoView.setVisibility(View.GONE);
        // Sets the initial disabled state and tint while the code box is still empty.
        updateNextButton();
    }


    public void setChangePassword(boolean changePassword) {
        this.changePassword = changePassword;
    }

    public void setForgotPassword(boolean forgotPassword) {
        this.forgotPassword = forgotPassword;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    private View rootView = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The cached view is returned as-is on later calls, so binding and styling run only once
        // per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_account_verification_default, null);
            bindViews();
            bindListeners();
            applyStyles();
            bindClicks(rootView);
        }
        return rootView;
    }

    /**
     * Stops the timer and closes the progress dialog so it does not stay open after the screen is
     * no longer visible.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (progressDialog != null) {
            progressDialog.cancelTimer();
            progressDialog.dismiss();
        }
    }

    @Override
    public void onMoreClick() {
        super.onMoreClick();
        hideKeyboard(codeEdit);
    }

    /**
     * Coming from local settings, only this fragment is popped. Otherwise the whole login activity
     * is closed.
     */
    @Override
    public void onBackClick() {
        super.onBackClick();
        hideKeyboard(codeEdit);
        AccountLoginActivity accountLoginActivity = (AccountLoginActivity) getActivity();
        if (accountLoginActivity.isFromLocalSetting()) {
            FragmentUtils.popBackStack(accountLoginActivity);
        } else {
            accountLoginActivity.finish();
        }

    }


}
