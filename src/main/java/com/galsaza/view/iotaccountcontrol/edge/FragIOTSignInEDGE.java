/*
 * Drives the IoT account sign-in screen. onCreateView inflates the layout once, then runs
 * findViews, bindListeners, focusUsername and bindClicks in that order, because each later step
 * uses views found by the first. Typing in either field reruns updateSignInButton, which enables
 * the button only when both trimmed fields are non-empty. A sign-in tap sends the credentials
 * through IotAccountService; a reply code of "0" stores the username and both tokens in
 * IOTLocalPreference and hands control to the host AccountLoginActivity, and any other code shows
 * the server message. The forgot-password link either opens a reset form or requests a reset for
 * the typed username and opens verification in reset mode; both requests share loadingDialog.
 */
package com.galsaza.view.iotaccountcontrol.edge;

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
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.galsaza.Stream.R;
import com.galsaza.action.iotaccountcontrol.IOTLocalPreference;
import com.galsaza.action.iotaccountcontrol.IotAccountService;
import com.galsaza.action.log.LogManager.Logger;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.http.HttpClientBase;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.view.dialog.CountdownLoadingDialog;
import com.galsaza.view.iotaccountcontrol.AccountLoginActivity;
import com.galsaza.view.iotaccountcontrol.FragIOTAccountLoginBase;
import com.galsaza.view.iotaccountcontrol.model.callback.LoginCallBack;
import com.galsaza.view.iotaccountcontrol.model.callback.NormalCallBack;
import com.zalsabex.SkinUtils;
import config.ThemeColors;

/**
 * 该模块实现 "login" 功能
 */
public class FragIOTSignInEDGE extends FragIOTAccountLoginBase {

    // 页面变量
    private final String tag = " FragIOTSignInEDGE ";

    /**
     * 内容布局
     */
    private View rootView = null;

    // 需要更新UI或者弹对话框需要用主线程的handler
    private Handler handler = new Handler();

    /**
     * Parser shared by forgetPasswordCallback and signInCallback to turn the response text into
     * callback beans.
     */
    private Gson gson = new Gson();

    // 页面控件
    ImageView imageLogo;
    private EditText usernameField;
    private EditText passwordField;
    private Button   signInButton;
    private TextView forgotPasswordText;
    private ToggleButton hidePwdToggle;
    private TextView     signUpText;
    /**
     * Built once in findViews against the host activity. It is shown before each service request
     * and dismissed from the callbacks.
     */
    private CountdownLoadingDialog loadingDialog;
    
    /**
     * Set by the click handlers from the field text. signInCallback saves username after the reply
     * arrives, so it must still hold the value that was sent.
     */
    private String username, password;
    private TextView warningText;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // The layout is inflated and wired only on the first call. Later calls return the cached
        // rootView, so listeners are not bound twice and focus is not requested again.
        if(rootView == null) {
            rootView = inflater.inflate(R.layout.frag_account_sign_in, null);
            findViews();
            bindListeners();
            focusUsername();
            bindClicks(rootView);
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Recomputes the button state from whatever the fields hold when the screen comes back to
        // the foreground.
        updateSignInButton();
    }

    @Override
    public void onBackClick() {
        super.onBackClick();
        
        // The keyboard is hidden for both fields, whichever one has focus, before the host
        // activity is finished.
        hideKeyboard(usernameField);
        hideKeyboard(passwordField);

        if (getHostActivity() != null) {
            getHostActivity().finish();
        }
    }

    @Override
    public void onMoreClick() {
        super.onMoreClick();
    }

    public FragIOTSignInEDGE() {

    }

    /**
     * 忘记密码
     * @param username
     */
    private void forgetPassword(String username) {
        // The reply is handled by forgetPasswordCallback, which dismisses loadingDialog, so the
        // caller shows the dialog first.
        IotAccountService.Companion.getInstance().forgetPassword(username,forgetPasswordCallback);

    }

    /**
     * 忘记密码回调
     */

    private HttpClientBase.ResultCallback forgetPasswordCallback = new HttpClientBase.ResultCallback(){
        @Override
        public void onError(Exception e) {
            // A failed request falls back to the manual forget-password form on the host activity.
            Logger.error("IOT_SERVICE", " FragIOTSignInEDGE Getting result of sign-up is failed:" + e.getMessage());
            ((AccountLoginActivity) FragIOTSignInEDGE.this.getHostActivity()).openFragment("FORGET PASSWORD", true);
            loadingDialog.dismiss();
        }

        @Override
        public void onSuccess(Object result) {
            // Only a non-null result whose parsed body carries a non-empty code goes on to dismiss
            // the dialog and route the user.
            if (result == null) {
                return;
            }
            HttpResult res = (HttpResult) result;
            Logger.info("IOT_SERVICE", " FragIOTSignInEDGE iotForgetPasswordAccount: " + res.text);
            NormalCallBack callback = gson.fromJson(res.text, NormalCallBack.class);
            if (StringUtils2.isEmpty(callback.getCode())) {
                return;
            }
            loadingDialog.dismiss();
            // Code "0" means the reset request was accepted, and the verification screen is opened
            // through handler. Any other code sends the user to the forget-password form instead.
            if (callback.getCode().equals("0")) {
            handler.post(() -> {
                openVerification();
            });
            }else{
                ((AccountLoginActivity) FragIOTSignInEDGE.this.getHostActivity()).openFragment("FORGET PASSWORD", true);
            }
        }

        // Replaces this screen with a verification fragment flagged for password reset, passing
        // true to replaceFragment.
        private void openVerification() {
            FragIOTVerificationEDGE fragment = new FragIOTVerificationEDGE();
            fragment.setResetMode(true);
            ((AccountLoginActivity) FragIOTSignInEDGE.this.getHostActivity()).replaceFragment(fragment, true);
        }
    };

    /**
     * 登录
     * @param username
     * @param password
     */
    private void signIn(String username, String password) {
        // Repeats the click handler's empty check, so the dialog is never shown and no request is
        // sent for an empty field.
        if (StringUtils2.isEmpty(username) || StringUtils2.isEmpty(password)) {
            return;
        }
        loadingDialog.show();
        IotAccountService.Companion.getInstance().signIn(username, password, signInCallback);
    }

    /**
     * Handles the sign-in reply. Of the parsed LoginCallBack it reads the code, the message, and
     * the access and refresh tokens under result.
     */
    private HttpClientBase.ResultCallback signInCallback = new HttpClientBase.ResultCallback(){
        @Override
        public void onError(Exception e) {
            Logger.error("IOT_SERVICE", " FragIOTSignInEDGE Getting result of sign-up is failed:" + e.getMessage());
            loadingDialog.dismiss();
        }

        @Override
        public void onSuccess(Object result) {
            if (result == null) {
                return;
            }
            HttpResult res = (HttpResult) result;
            LoginCallBack callback = gson.fromJson(res.text, LoginCallBack.class);
            Logger.info("IOT_SERVICE", " FragIOTSignInEDGE iotSignInAccount code: " + (callback == null ? null : callback.getCode()));
            if (StringUtils2.isEmpty(callback.getCode())) {
                return;
            }
            // For a reply with code "0" to a request for "amy", the username field value "amy" and
            // both tokens are saved before the host is told to continue.
            if (callback.getCode().equals("0")) {
                IOTLocalPreference.Companion.saveUsername(username);
                IOTLocalPreference.Companion.saveAccessToken(callback.getResult().getAccessToken());
                IOTLocalPreference.Companion.saveRefreshToken(callback.getResult().getRefreshToken());

                handler.post(() -> {
                    dismissAndFinish();
                });
            } else {
                // Any non-"0" code keeps the user on this screen and shows the server's message in
                // warningText.
                loadingDialog.dismiss();
                warningText.setText(callback.getMessage());
            }
        }

        // The dialog is dismissed before completeSignIn, so it is gone before the host activity
        // moves on to adding a device.
        private  void dismissAndFinish(){
                loadingDialog.dismiss();

            completeSignIn();
        }
    };

    /**
     * The cast requires the host to be an AccountLoginActivity.
     */
    private void completeSignIn() {
        ((AccountLoginActivity) this.getHostActivity()).addDeviceForIot();
    }

    /**
     * Called once from onCreateView after the listeners are bound. Besides focusing the username
     * field, it themes the screen and styles the sign-up text.
     */
    private void focusUsername() {
        setupSignUpLink();
        usernameField.requestFocus();  // 设置焦点
    }

    /**
     * Checked means masked. Unchecked switches the field to visible-password input, and checked
     * switches it back to password input.
     */
    private void togglePasswordVisibility(CompoundButton buttonView, boolean isChecked) {
        if(passwordField == null) {
            return;
        }
        hideKeyboard(passwordField);

        if(!isChecked) {
            passwordField.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            passwordField.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }

        // Focus returns to the field and the caret goes after the last character, for example
        // index 8 for an 8-character password, so typing continues at the end after the type
        // change.
        passwordField.requestFocus();
        passwordField.setSelection(passwordField.getText().toString().length());
    }

    private void onSignInClicked(View v) {
        hideKeyboard(usernameField);
        hideKeyboard(passwordField);

        // Kept in fields rather than locals because signInCallback later reads username to save
        // it.
        username = usernameField.getText().toString();
        password = passwordField.getText().toString();
        if (StringUtils2.isEmpty(username) || StringUtils2.isEmpty(password)) {
            return;
        }
        signIn(username, password);

    }

    /**
     * Without a typed username, the manual form opens and no request is made. With one, the name
     * is passed to the host as the pending subtitle before the reset request goes out.
     */
    private void onForgotPasswordClicked(View v) {
        Editable accountText = usernameField.getText();
        if (accountText != null) {
            username = accountText.toString();
            if (StringUtils2.isEmpty(username)) {
                ((AccountLoginActivity) getHostActivity()).openFragment("FORGET PASSWORD", true);
                return;
            }

            loadingDialog.show();
            ((AccountLoginActivity) getHostActivity()).setPendingSubtitle(username);
            forgetPassword(username);
        }
    }

    private void onSignUpClicked(View v) {
        ((AccountLoginActivity) getHostActivity()).openFragment("SIGN UP", true);
    }

    /**
     * For example, "amy" with an empty password disables the button and tints it with hintColor,
     * while "amy" with "pw1" enables it and tints it with selectedColor. Text made only of spaces
     * counts as empty because both values are trimmed. The local password shadows the field, so
     * the field is left untouched.
     */
    private void updateSignInButton() {
        String post = usernameField.getText().toString().trim();
        String password = passwordField.getText().toString().trim();

        if (StringUtils2.isEmpty(post) || StringUtils2.isEmpty(password)) {
            signInButton.setEnabled(false);
        } else {
            signInButton.setEnabled(true);
        }

        int txtNomal = ThemeColors.selectedColor;
        int txtPress = ThemeColors.pressedColor;

        int txtDisable = txtNomal;
        if (!signInButton.isEnabled()) {
            txtDisable = ThemeColors.hintColor;
        }

        Drawable selectNomal = SkinUtils.getDrawableByName("shape_iot_login_bg");
        // The first color passed tracks whether the button is enabled, and the pressed color is
        // always pressedColor.
        ColorStateList csl = SkinUtils.createColorStateList(txtDisable, txtPress);
        selectNomal = SkinUtils.tintDrawable(selectNomal, csl);
        // The background is replaced only when the skin supplies the drawable.
        if (signInButton != null && selectNomal != null) {
            signInButton.setBackground(selectNomal);
        }

    }

    /**
     * Added to both fields in bindListeners, so an edit in either one refreshes the button. Only
     * onTextChanged acts.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            updateSignInButton();
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Also applies the theme to the whole root view and sets the sign-in button's text color, so
     * it must run after findViews.
     */
    private void setupSignUpLink() {
        applyTheme(rootView);
        signInButton.setTextColor(ThemeColors.listTextColor);
        // The cast needs the current text to be a plain String, so this must run before the
        // spannable is set on signUpText below.
        String content = (String) signUpText.getText();
        SpannableString ss = new SpannableString(content);
        ClickableSpan clickSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ThemeColors.primaryColor);
                ds.setUnderlineText(true);          // Enable underline
            }

            @Override
            public void onClick(@NonNull View view) {
            }
        };
        // The span covers the whole text and draws it underlined in primaryColor. Its onClick is
        // empty, so taps reach onSignUpClicked only through the listener set in bindListeners.
        ss.setSpan(clickSpan, 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight means no colored background is drawn over the text when it is
        // pressed.
        signUpText.setHighlightColor(Color.TRANSPARENT);
        signUpText.setText(ss);
    }

    /**
     * Must run before every other setup step. It also builds loadingDialog from getHostActivity,
     * so the fragment must already be attached.
     */
    public void findViews() {
        
        imageLogo = rootView.findViewById(R.id.image_logo);
        usernameField = rootView.findViewById(R.id.edit_name);
        passwordField = rootView.findViewById(R.id.edit_pwd);
        signInButton  = rootView.findViewById(R.id.btn_sign_in);
        forgotPasswordText = rootView.findViewById(R.id.txt_forgot_password);
        warningText = rootView.findViewById(R.id.txt_warning); 
        loadingDialog = new CountdownLoadingDialog(getHostActivity(), R.style.CustomDialog); 
        hidePwdToggle = rootView.findViewById(R.id.hide_pwd);
        signUpText    = rootView.findViewById(R.id.txt_sign_up);
        
        setMoreVisible(rootView,false);
        setTitleText(rootView, SkinUtils.localize("Sign In").toUpperCase());
        imageLogo.setVisibility(View.INVISIBLE);
        usernameField.setHint(SkinUtils.localize("Username"));
    }

    /**
     * The listener is attached before setChecked(true), so if that call changes the state, the
     * field's input type is set through togglePasswordVisibility.
     */
    public void bindListeners() {
        hidePwdToggle.setOnCheckedChangeListener((buttonView, isChecked) -> {
            togglePasswordVisibility(buttonView, isChecked);
        });
        hidePwdToggle.setChecked(true);
        
        usernameField.addTextChangedListener(textWatcher);
        passwordField.addTextChangedListener(textWatcher);
        
        signInButton.setOnClickListener(v -> onSignInClicked(v));
        forgotPasswordText.setOnClickListener(v -> onForgotPasswordClicked(v));
        if(signUpText != null) {
            signUpText.setOnClickListener(v -> onSignUpClicked(v));
        }
    }

    
    
}
