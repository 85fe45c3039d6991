/*
 * Password-reset page in the IoT account flow. It reads the account name from the host
 * AccountLoginActivity's pending subtitle and shows it underlined in the hint. On "next", the new
 * password must be at least 8 characters. It then calls confirmForgotPassword with that password
 * and the code given through setVerificationCode. A code "0" reply triggers a sign-in with the
 * same account and password. A successful sign-in stores the username and tokens in
 * IOTLocalPreference, then returns to the activity's device-adding flow. Failures show an error
 * dialog.
 */
package com.galsaza.view.iotaccountcontrol.edge;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.gson.Gson;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.iotaccountcontrol.IOTLocalPreference;
import com.galsaza.action.iotaccountcontrol.IotAccountService;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.HtmlImageUtils;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.http.HttpClientBase;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.view.dialog.CountdownLoadingDialog;
import com.galsaza.view.iotaccountcontrol.AccountLoginActivity;
import com.galsaza.view.iotaccountcontrol.FragIOTAccountLoginBase;
import com.galsaza.view.iotaccountcontrol.model.callback.LoginCallBack;
import com.galsaza.view.iotaccountcontrol.model.callback.NormalCallBack;

import config.ThemeColors;

public class FragIOTResetPasswordEDGE extends FragIOTAccountLoginBase {

    ImageView logoImage;
    private Button nextButton;
    private EditText passwordEdit;
    private TextView hintText;
    private CountdownLoadingDialog loadingDialog;
    private CountdownLoadingDialog errorDialog;
    private Gson gson = new Gson();
    private Handler handler = new Handler();
    private ToggleButton hidePasswordToggle;

    /**
     * Despite its name, accountId holds the new password typed into the field; it is set on each
     * "next" click.
     */
    private String accountId;
    /**
     * Stays null until setVerificationCode is called from outside, and is sent as is to
     * confirmForgotPassword.
     */
    private String verificationCode;
    private final String logTag = " FragIOTResetPasswordEDGE ";
    private View rootView = null;

    private TextView passwordHintText;

    /**
     * The account name is read from the activity on each call, not cached in this fragment.
     */
    private void resetPassword() {
        IotAccountService.Companion.getInstance().confirmForgotPassword(((AccountLoginActivity) getHostActivity()).getPendingSubtitle(), accountId, verificationCode, resetCallback);
    }

    /**
     * After a successful reset and sign-in, the activity's addDeviceForIot moves the user on from
     * the login pages.
     */
    private void goToLogin() {
        ((AccountLoginActivity) getHostActivity()).addDeviceForIot();
    }

    private HttpClientBase.ResultCallback resetCallback = new HttpClientBase.ResultCallback() {
        @Override
        public void onSuccess(Object data) {
            // The loading dialog is dismissed first so no early return leaves it up; the sign-in
            // that follows does not show it again.
            loadingDialog.dismiss();
            if (data == null)
                return;

            HttpResult result = (HttpResult) data;
            Logger.info("IOT_SERVICE", logTag + "iotForgetPasswordVerification: " + result.text);
            NormalCallBack response = gson.fromJson(result.text, NormalCallBack.class);
            // A reply with no code ends the flow without a dialog.
            if (StringUtils2.isEmpty(response.getCode()))
                return;

            if (response.getCode().equals("0")) {
                // Sign-in starts from the handler, so the follow-up request is issued from the
                // thread the handler belongs to.
                handler.post(()-> signInAfterReset());
            } else {
                errorDialog.setLabel(response.getMessage(), ThemeColors.hintColor);
                showDialog(errorDialog);
            }
        }

        private void signInAfterReset() {
            signInAccount();
        }

        @Override
        public void onError(Exception e) {
            // Any transport failure shows the generic localized "Failed" label, not the exception
            // text.
            Logger.error("IOT_SERVICE", logTag + "Getting result of resetting is failed:" + e.getMessage());
            loadingDialog.dismiss();
            errorDialog.setLabel(SkinUtils.localize("Failed"), ThemeColors.hintColor);
            showDialog(errorDialog);
        }
    };

    private void onNextClicked(View view) {
        hideKeyboard(passwordEdit);


        // The field's text becomes the new password sent to both the reset and the sign-in call.
        accountId = passwordEdit.getText().toString();
        // Fewer than 8 characters shows the length toast and sends nothing. For example, "pass123"
        // (7) is refused and "pass1234" goes through.
        if (!StringUtils2.isEmpty(accountId) && accountId.length() >= 8) {
            loadingDialog.show();
            resetPassword();
        } else {
            WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("adddevice_Password_length_needs_to_be_at_least_8"));
        }
    }

    private void onPasswordVisibilityChanged(CompoundButton compoundButton, boolean b) {
        // Guards against the listener firing before findViews has assigned the field.
        if (passwordEdit == null)
            return;
        hideKeyboard(passwordEdit);
        // Checked means masked, unchecked shows the text, matching the initial setChecked(true) in
        // setListeners.
        if (!b) {
            passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }

        passwordEdit.requestFocus();
        // Moves the cursor to the end after the input type change.
        passwordEdit.setSelection(passwordEdit.getText().toString().length());
    }

    /**
     * Signs in with the account name and the password just set. Only a code "0" reply stores the
     * credentials and moves on.
     */
    private void signInAccount() {
        IotAccountService.Companion.getInstance().signIn(((AccountLoginActivity) getHostActivity()).getPendingSubtitle(), accountId, new HttpClientBase.ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                if (data == null)
                    return;

                HttpResult result = (HttpResult) data;
                // The response carries the access and refresh tokens, so its body is not logged
                Logger.info("IOT_SERVICE", logTag + "iotSignInAccount: response received");
                LoginCallBack response = gson.fromJson(result.text, LoginCallBack.class);
                if (StringUtils2.isEmpty(response.getCode()))
                    return;

                if (response.getCode().equals("0")) {
                    // The username, access token and refresh token are saved before navigation is
                    // posted, so the next page can read them.
                    IOTLocalPreference.Companion.saveUsername(((AccountLoginActivity) getHostActivity()).getPendingSubtitle());
                    IOTLocalPreference.Companion.saveAccessToken(response.getResult().getAccessToken());
                    IOTLocalPreference.Companion.saveRefreshToken(response.getResult().getRefreshToken());
                    handler.post(()-> onLoginSucceeded());
                } else {
                    // A non-zero code shows the server's message in the error dialog.
                    errorDialog.setLabel(response.getMessage(), ThemeColors.hintColor);
                    showDialog(errorDialog);
                }
            }

            private void onLoginSucceeded() {
                goToLogin();
            }

            @Override
            public void onError(Exception e) {

                Logger.error("IOT_SERVICE", logTag + "Getting result of login is failed:" + e.getLocalizedMessage());
                errorDialog.setLabel(SkinUtils.localize("Failed"), ThemeColors.hintColor);
                showDialog(errorDialog);
            }
        });
    }

    /**
     * Unlike the sign-up page, the dialog is shown directly, and both back press and outside touch
     * can close it.
     */
    private void showDialog(CountdownLoadingDialog dlg) {
        dlg.setCancelable(true);
        dlg.setCanceledOnTouchOutside(true);
        dlg.show();
    }

    /**
     * Same tinting as the other login buttons: selected colour normally, pressed colour when held.
     */
    private void updateButtonBackground() {
        int primaryColor = ThemeColors.selectedColor;
        int pressedColor = ThemeColors.pressedColor;

        Drawable baseDrawable = SkinUtils.getDrawableByName("shape_iot_login_bg");
        ColorStateList stateColors = SkinUtils.createColorStateList(primaryColor, pressedColor);
        Drawable coloredDrawable = SkinUtils.tintDrawable(baseDrawable, stateColors);

        if (nextButton != null && coloredDrawable != null) {
            nextButton.setBackground(coloredDrawable);
        }
    }

    private void applyStyles() {
        applyTheme(rootView);
        nextButton.setTextColor(ThemeColors.listTextColor);
        updateButtonBackground();
    }

    public void setListeners() {
        nextButton.setOnClickListener(view -> onNextClicked(view));
        hidePasswordToggle.setOnCheckedChangeListener((compoundButton, b) -> onPasswordVisibilityChanged(compoundButton, b));

        // The field starts masked; attaching the listener first lets a state change apply the
        // password input type.
        hidePasswordToggle.setChecked(true);
    }

    public void initViews() {
        applyStyles();
    }

    public void findViews() {
        passwordHintText = (TextView) rootView.findViewById(R.id.txt_password_hint);
        String spacer = HtmlImageUtils.getImageSpacerHtml();

        // The hint begins with a tinted inline image, and the localized conditions text is
        // appended.
        passwordHintText.setText(Html.fromHtml(spacer,
                HtmlImageUtils.createTintedImageGetter(WAApplication.applicationInstance.getApplicationContext(), getResources().getColor(R.color.dark_gray)),
                null));
        // Leading and trailing horizontal whitespace is trimmed from the localized text.
        passwordHintText.append(SkinUtils.localize("iot_______Your_password_needs_to_meet_the_following_conditions__nAt_least_one_number_and_one_letter_are_").replaceAll("(^\\h*)|(\\h*$)", ""));

        logoImage = (ImageView) rootView.findViewById(R.id.image_logo);
        passwordEdit = (EditText) rootView.findViewById(R.id.edit_pwd);
        nextButton = (Button) rootView.findViewById(R.id.btn_next);
        hintText = (TextView) rootView.findViewById(R.id.txt_hint);

        loadingDialog = new CountdownLoadingDialog(getHostActivity(), R.style.CustomDialog);
        errorDialog = new CountdownLoadingDialog(getHostActivity(), false, R.style.CustomDialog_CanClose);

        hidePasswordToggle = (ToggleButton) rootView.findViewById(R.id.hide_pwd);
        errorDialog.setAnimateSpinner(false);
        errorDialog.setIconRes(R.drawable.deviceaddflow_login_004);
        // The preset label is the expired-code text; failure paths replace it before showing the
        // dialog.
        errorDialog.setLabel(SkinUtils.localize("Your verication code has expired. Please request a new code."), ThemeColors.hintColor);

        String lastInput = ((AccountLoginActivity) getHostActivity()).getPendingSubtitle();

        // The layout text is used as a format string whose "%s" takes the account name; an empty
        // hint skips the styling below.
        String txtToDisplay = (String) hintText.getText();

        if (!StringUtils2.isEmpty(txtToDisplay)) {
            String modifiedString = String.format(txtToDisplay, lastInput);
            hintText.setText(modifiedString);

            int start = txtToDisplay.indexOf("%s");

            SpannableString spannableString = new SpannableString(modifiedString);

            // The span has an empty click handler; it only draws the account name in the primary
            // colour, underlined.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ThemeColors.primaryColor);
                    ds.setUnderlineText(true);
                }
            };

            spannableString.setSpan(clickableSpan, start, start + lastInput.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            hintText.setText(spannableString);
            // A transparent highlight keeps a tap on the span from drawing a coloured background.
            hintText.setHighlightColor(Color.TRANSPARENT);
        }

        setMoreVisible(rootView, false);
        setTitleText(rootView, SkinUtils.localize("Reset password").toUpperCase());

        logoImage.setVisibility(View.INVISIBLE);
    }

    /**
     * Must be called before "next" is pressed, or the reset request carries a null code.
     */
    public void setVerificationCode(String verificationCode)
    {
        this.verificationCode = verificationCode;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Built once and cached, so the account name in the hint is fixed at first creation. Setup
        // runs in order: findViews, then setListeners, then initViews.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_account_reset_password, null);
            findViews();
            setListeners();
            initViews();
            bindClicks(rootView);

        }
        return rootView;
    }

    @Override
    public void onMoreClick() {
        super.onMoreClick();
        // The more button only hides the keyboard here after the base handling.
        hideKeyboard(passwordEdit);

    }

    @Override
    public void onBackClick() {
        super.onBackClick();
        hideKeyboard(passwordEdit);
        if (getHostActivity() == null)
            return;
        // Back returns to the previous fragment in the activity's back stack rather than closing
        // the activity.
        getHostActivity().getSupportFragmentManager().popBackStack();
    }

}
