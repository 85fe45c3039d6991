/*
 * Shows the account sign-in screen and drives its two requests, sign-in and forgot-password,
 * through IotAccountService. onCreateView inflates the layout once and then runs initViews,
 * bindListeners, initSkin and bindClicks in that order, because the listeners and colouring work
 * on the views that initViews looks up. Every text edit re-runs updateSignInButton, which enables
 * and tints the button only when both trimmed fields are non-empty. A click validates the fields,
 * shows the countdown loading dialog and sends the request. The result callbacks parse the JSON
 * reply, store the tokens when the code is "0" and hand navigation to the hosting
 * AccountLoginActivity.
 */
package com.galsaza.view.iotaccountcontrol;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.http.HttpClientBase;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.view.dialog.CountdownLoadingDialog;
import com.galsaza.view.iotaccountcontrol.model.callback.LoginCallBack;
import com.galsaza.view.iotaccountcontrol.model.callback.NormalCallBack;
import config.FeatureFlags;
import config.ThemeColors;

public class FragIOTSignIn extends FragIOTAccountLoginBase {

    private final String TAG =" FragIOTSignIn ";

    /**
     * Holds the inflated layout across onCreateView calls, so the views, listeners, dialog and
     * timer are set up only once per fragment instance.
     */
    private View rootView = null;

    ImageView imageLogo, ivLine1, ivLine2;

    private  EditText editName;
    private  EditText editPwd;
    private  Button btnSignIn;
    private  TextView txtForgotPassword;
    private TextView txtSignUp;
    private  TextView txtWarning;
    private TextView tvLabelHint;
    private  CountdownLoadingDialog loadingDialog;

    private ToggleButton hidePwd;

    /**
     * Holds the last values read on a click; signInCallback saves userName on success, so it must
     * be set before the request goes out.
     */
    private String userName;
    private String password;

    /**
     * Bound to the looper of the thread that constructs the fragment; the callbacks post their
     * navigation work to it.
     */
    private Handler handler = new Handler();
    private Gson gson = new Gson();

    public FragIOTSignIn() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window when the soft keyboard opens instead of resizing it, so the layout keeps
        // its size while the focused field stays in view.
        this.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A cached view is returned as it is, so the setup steps below run only on the first
        // inflation.
        if (rootView == null) {
            // Inflated without a parent, so no layout params from the container are applied to the
            // root view.
            rootView = inflater.inflate(R.layout.frag_account_sign_in_default, null);
            initViews();
            bindListeners();
            initSkin();
            bindClicks(rootView);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-derives the button's enabled state and tint from the current field text each time the
        // fragment resumes.
        updateSignInButton();
    }

    @Override
    public void onMoreClick() {
        super.onMoreClick();
    }

    @Override
    public void onBackClick() {
        super.onBackClick();
        // Hides the keyboard for both fields before the host activity finishes.
        hideKeyboard(editName);
        hideKeyboard(editPwd);

        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public void initViews() {
        imageLogo = (ImageView) rootView.findViewById(R.id.image_logo);
        editName = (EditText) rootView.findViewById(R.id.edit_name);
        editPwd = (EditText) rootView.findViewById(R.id.edit_pwd);
        btnSignIn = (Button) rootView.findViewById(R.id.btn_sign_in);
        txtForgotPassword = (TextView) rootView.findViewById(R.id.txt_forgot_password);
        txtWarning = (TextView) rootView.findViewById(R.id.txt_warning);
        loadingDialog = new CountdownLoadingDialog(getActivity(), R.style.CustomDialog);
        hidePwd = (ToggleButton) rootView.findViewById(R.id.hide_pwd);
        txtSignUp = (TextView) rootView.findViewById(R.id.txt_sign_up);
        ivLine1 = (ImageView) rootView.findViewById(R.id.iv_line1);
        ivLine2 = (ImageView) rootView.findViewById(R.id.iv_line2);
        tvLabelHint = (TextView) rootView.findViewById(R.id.tv_label_hint);
        setMoreVisible(rootView, false);
        setTitleText(rootView, SkinUtils.localize("iot_LOGIN"));
        // The hint label keeps its layout visibility unless the flag is on and the layout contains
        // the label.
        if (FeatureFlags.showIotAccountHint) {
            if (tvLabelHint != null) {
                tvLabelHint.setVisibility(View.VISIBLE);
                tvLabelHint.setText(SkinUtils.localize("This_is_your_HomeNetwerks_account_that_is_different_from_Alexa__"));
            }
        }
        //set timer
        loadingDialog.startTimerWithCallback(30000, 1000, new CountdownLoadingDialog.CountdownCallback() {
            @Override
            public void onTick2(long millisUntilFinished) {
                // Empty
            }

            @Override
            public void onFinish2() {
                WAApplication.applicationInstance.showToast(getActivity(), true, "Request timed out, please try again");
            }
        });
        loadingDialog.setLabel(SkinUtils.localize("Logging in"), ThemeColors.hintColor);

        imageLogo.setVisibility(View.GONE);
        // usernameOnly is checked first, so it wins over emailAsUsername when both flags are set.
        if (FeatureFlags.usernameOnly) {
            editName.setHint(SkinUtils.localize("Username"));
        } else if (FeatureFlags.emailAsUsername) {
            editName.setHint(SkinUtils.localize("E-mail"));
        } else {
            editName.setHint(SkinUtils.localize("Username or E-mail"));
        }
        btnSignIn.setText(SkinUtils.localize("iot_Sign_In"));
        txtForgotPassword.setText(SkinUtils.localize("iot_Forgot_your_password_"));
        txtSignUp.setText(SkinUtils.localize("iot_Don_t_have_an_account__Sign_up"));
    }

    public void initSkin() {
        updateColors();
    }

    public void bindListeners() {
        // The listener is registered before setChecked(true), so that if this call changes the
        // state, togglePasswordVisibility runs and applies the masked input type.
        hidePwd.setOnCheckedChangeListener((buttonView, isChecked) -> togglePasswordVisibility(buttonView, isChecked));
        hidePwd.setChecked(true);
        // One shared watcher on both fields keeps the button state in step with edits to either of
        // them.
        editName.addTextChangedListener(textWatcher);
        editPwd.addTextChangedListener(textWatcher);
        btnSignIn.setOnClickListener(v -> onSignInClicked(v));
        txtForgotPassword.setOnClickListener(v -> onForgotPasswordClicked(v));
        // The sign-up link is optional in the layout; when it is missing, no click handler is set.
        if (txtSignUp != null) {
            txtSignUp.setOnClickListener(v -> onSignUpClicked(v));
        }
    }

    /**
     * Only onTextChanged acts: it recomputes the button state after each edit of either field.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateSignInButton();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Handles the forgot-password reply. A code of "0" moves to the verification screen in
     * forgot-password mode, while any other code, or a request error, opens the FORGET PASSWORD
     * screen. A null result or an empty code returns early without navigating.
     */
    private HttpClientBase.ResultCallback forgotPasswordCallback = new HttpClientBase.ResultCallback() {

        /**
         *   重载方法
         *  获取到请求的数据
         */
        @Override
        public void onSuccess(Object obj) {
            if (obj == null) {
                return;
            }
            HttpResult hr = (HttpResult) obj;
            Logger.info("IOT_SERVICE", " FragIOTSignIn iotForgetPasswordAccount: " + hr.text);
            // Parses the raw reply text into NormalCallBack; only its code is read.
            NormalCallBack normalCallBack = gson.fromJson(hr.text, NormalCallBack.class);
            if (StringUtils2.isEmpty(normalCallBack.getCode())) {
                return;
            }
            loadingDialog.dismiss();
            if (normalCallBack.getCode().equals("0")) {
                // Navigation is posted to the handler rather than run inline in the callback.
                handler.post(() -> showVerification());
            } else {
                ((AccountLoginActivity)getActivity()).openFragment("FORGET PASSWORD", true);
            }
        }

        private void showVerification() {
            FragIOTVerification fragIOTVerification = new FragIOTVerification();
            // Marks the verification screen as part of the forgot-password flow before it replaces
            // this one.
            fragIOTVerification.setForgotPassword(true);
            ((AccountLoginActivity)getActivity()).replaceFragment(fragIOTVerification, true);
        }

        @Override
        public void onError(Exception e) {
            // A failed request falls back to the same FORGET PASSWORD screen as a non-zero code.
            Logger.error("IOT_SERVICE", " FragIOTSignIn Getting result of sign-up is failed:" + e.getMessage());
            ((AccountLoginActivity)getActivity()).openFragment("FORGET PASSWORD", true);
            loadingDialog.dismiss();
        }
    };

    /**
     * Handles the sign-in reply. On code "0" it stores the username and both tokens in
     * IOTLocalPreference, then posts completeSignIn. Any other code dismisses the dialog and shows
     * the server message as a toast.
     */
    private HttpClientBase.ResultCallback signInCallback = new HttpClientBase.ResultCallback() {
        /**
         *
         *  获取到请求的数据
         */
        @Override
        public void onSuccess(Object obj) {
            if (obj == null) {
                return;
            }
            HttpResult hr = (HttpResult) obj;
            Logger.info("IOT_SERVICE", " FragIOTSignIn iotSignInAccount: response received");
            LoginCallBack loginCallBack = gson.fromJson(hr.text, LoginCallBack.class);
            if (StringUtils2.isEmpty(loginCallBack.getCode())) {
                return;
            }
            if (loginCallBack.getCode().equals("0")) {
                // save access token
                IOTLocalPreference.Companion.saveUsername(userName);
                // The tokens are saved before completeSignIn is posted, so they are already stored
                // when addDeviceForIot runs.
                IOTLocalPreference.Companion.saveAccessToken(loginCallBack.getResult().getAccessToken());
                IOTLocalPreference.Companion.saveRefreshToken(loginCallBack.getResult().getRefreshToken());
                handler.post(() -> completeSignIn());
            } else {
                loadingDialog.dismiss();
                // A non-zero code without a message dismisses the dialog and shows nothing more.
                if (StringUtils2.isEmpty(loginCallBack.getMessage())) {
                    return;
                }
                // The exact server text "Incorrect username or password" is replaced by a
                // different phrase; any other message is shown as sent.
                if (loginCallBack.getMessage().equals("Incorrect username or password")) {
                    WAApplication.applicationInstance.showToast(getActivity(), true, "your email or password is incorrect");
                } else {
                    WAApplication.applicationInstance.showToast(getActivity(), true, loginCallBack.getMessage());
                }
            }
        }

        // Runs from the handler post: it dismisses the dialog, then hands off to the activity's
        // add-device step.
        private void completeSignIn() {
            loadingDialog.dismiss();
            onSignInSuccess();
        }

        @Override
        public void onError(Exception e) {
            Logger.error("IOT_SERVICE", " FragIOTSignIn Getting result of sign-up is failed:" + e.getMessage());
            loadingDialog.dismiss();
            // A transport error gets the same toast as wrong credentials.
            WAApplication.applicationInstance.showToast(getActivity(), true, "your email or password is incorrect");
        }
    };

    /**
     * 执行Forget Password 请求
     */
    private void requestForgotPassword(String username) {
        IotAccountService.Companion.getInstance().forgetPassword(username,forgotPasswordCallback);
    }

    /**
     * 执行默认账号登陆
     */
    private void signIn(String username, String password) {
        // Empty credentials send nothing and leave the dialog hidden.
        if (StringUtils2.isEmpty(username) || StringUtils2.isEmpty(password)) {
            return;
        }
        //add loadingView
        loadingDialog.show();

        IotAccountService.Companion.getInstance().signIn(username, password, signInCallback);
    }

    /**
     * The host activity must be an AccountLoginActivity, as the cast requires.
     */
    private void onSignInSuccess() {
        ((AccountLoginActivity) getActivity()).addDeviceForIot();
    }

    /**
     * Checked means masked: unchecked switches to a visible-password text type, and checked
     * switches back to the password type. The caret is then put at the end of the text, for
     * example at position 8 after "abcdefgh".
     */
    private void togglePasswordVisibility(CompoundButton v, boolean checked) {
        if (editPwd == null)
            return;
        hideKeyboard(editPwd);
        if (!checked) {
            editPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            editPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        editPwd.setSelection(editPwd.getText().toString().length());
    }

    /**
     * Reads the untrimmed text into the fields that signInCallback uses. An empty username returns
     * silently. A password shorter than 8 characters (for example 7) shows the length rule as a
     * toast and sends nothing.
     */
    private void onSignInClicked(View v) {
        hideKeyboard(editName);
        hideKeyboard(editPwd);
        userName = editName.getText().toString();
        password = editPwd.getText().toString();
        if (StringUtils2.isEmpty(userName)) {
            return;
        }
        if (StringUtils2.isEmpty(password) || (password.length() < 8)) {
            WAApplication.applicationInstance.showToast(getActivity(), true, SkinUtils.localize("adddevice_Password_length_needs_to_be_at_least_8"));
            return;
        }
        signIn(userName, password);
    }

    /**
     * With no username typed, it opens the FORGET PASSWORD screen directly. Otherwise it shows the
     * loading dialog, passes the name to the activity as the pending subtitle and requests a
     * reset, and forgotPasswordCallback then picks the next screen.
     */
    private void onForgotPasswordClicked(View v) {
        Editable text = editName.getText();
        if (text == null) {
            return;
        }
        userName = text.toString();

        if (StringUtils2.isEmpty(userName)) {
            ((AccountLoginActivity) getActivity()).openFragment("FORGET PASSWORD", true);
            return;
        }
        //add loading
        loadingDialog.show();
        ((AccountLoginActivity) getActivity()).setPendingSubtitle(userName);

        requestForgotPassword(userName);
    }

    private void onSignUpClicked(View v) {
        ((AccountLoginActivity) getActivity()).openFragment("SIGN UP", true);
    }

    /**
     * The button is enabled only when both trimmed fields are non-empty; for example, name "a"
     * with password "  " leaves it disabled. A disabled button takes hintColor instead of
     * selectedColor as its normal tint, while the pressed tint stays pressedColor. The background
     * is rebuilt from the shape drawable on every call.
     */
    private void updateSignInButton() {
        String userName = editName.getText().toString().trim();
        String pwd = editPwd.getText().toString().trim();
        if (!StringUtils2.isEmpty(userName) && !StringUtils2.isEmpty(pwd)) {
            btnSignIn.setEnabled(true);
        } else {
            btnSignIn.setEnabled(false);
        }
        int mainColor = ThemeColors.selectedColor;
        int mainPressedColor = ThemeColors.pressedColor;
        if (!btnSignIn.isEnabled()) {
            mainColor = ThemeColors.hintColor;
        }
        ColorStateList colorStateList = SkinUtils.createColorStateList(mainColor, mainPressedColor);
        Drawable drawableBg = SkinUtils.tintDrawable(SkinUtils.getDrawableByName("shape_iot_login_bg"), colorStateList);
        if (btnSignIn != null && drawableBg != null) {
            btnSignIn.setBackground(drawableBg);
        }
    }

    /**
     * Applies the base theme, then recolours the text and turns the sign-up text into a span that
     * starts at the localized "iot_Sign_up" label, so that part is underlined in primaryColor.
     */
    private void updateColors() {
        applyTheme(rootView);
        btnSignIn.setTextColor(ThemeColors.listTextColor);
        if (editName != null) {
            editName.setTextColor(ThemeColors.cardColor);
        }
        if (tvLabelHint != null) {
            tvLabelHint.setTextColor(ThemeColors.cardColor);
        }
        if (editPwd != null) {
            editPwd.setTextColor(ThemeColors.cardColor);
        }
        String label = SkinUtils.localize("iot_Sign_up");
        if (txtSignUp != null) {
            txtSignUp.setTextColor(ThemeColors.cardColor);
        }
        if (txtForgotPassword != null) {
            txtForgotPassword.setTextColor(ThemeColors.cardColor);
        }
        // If the label is not found, start stays 0 and the whole text is styled.
        String str = (String) txtSignUp.getText();
        int start = 0;
        if (str.contains(label)) {
            start = str.indexOf(label);
        }
        SpannableString spannableString = new SpannableString(str);
        // The span's onClick does nothing; clicks on the text reach the listener set in
        // bindListeners.
        spannableString.setSpan(new ClickableSpan() {
                                    @Override
                                    public void updateDrawState(TextPaint ds) {
                                        super.updateDrawState(ds);
                                        ds.setColor(ThemeColors.primaryColor);
                                        ds.setUnderlineText(true);
                                    }

                                    @Override
                                    public void onClick(View widget) {
                                    }
                                },
                start, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // A transparent highlight means pressing the span shows no selection colour.
        txtSignUp.setHighlightColor(Color.TRANSPARENT);
        txtSignUp.setText(spannableString);
        //上下竖线颜色
        Drawable deviceaddflow_login_001 = SkinUtils.getDrawableWithTint("deviceaddflow_login_001", ThemeColors.primaryColor);
        if (deviceaddflow_login_001 != null) {
            if (ivLine1 != null) {
                ivLine1.setImageDrawable(deviceaddflow_login_001);
            }

            if (ivLine2 != null) {
                ivLine2.setImageDrawable(deviceaddflow_login_001);
            }
        }
    }
}
