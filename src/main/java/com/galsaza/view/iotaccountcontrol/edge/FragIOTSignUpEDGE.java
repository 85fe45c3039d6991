/*
 * Runs the first step of IoT account sign-up, where the user enters a username and an e-mail.
 * Pressing the button validates both, shows loadingDialog and asks IotAccountService to look up
 * the username. lookUpCallback dismisses the dialog and stores the username and e-mail on the host
 * AccountLoginActivity as pending values, then routes by the reply. A code of "0" with status
 * UNCONFIRMED resends the confirmation code and opens verification, CONFIRMED shows a toast, and
 * any non-"0" code opens the password entry screen. The view is inflated once and wired by
 * findViews, bindListeners, applyInitialStyle and bindClicks, in that order.
 */
package com.galsaza.view.iotaccountcontrol.edge;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.zentalia.lpmdpkit.utils.GsonUtils;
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
import com.galsaza.view.iotaccountcontrol.model.callback.ConfirmUserInfo;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.zalsabex.SkinUtils;
import config.ThemeColors;

/**
 * 注册输入用户Email和用户名
 */
public class FragIOTSignUpEDGE extends FragIOTAccountLoginBase {

    // 页面变量
    private final String tag = " FragIOTSignUpEDGE ";

    /**
     * 内容布局
     */
    private View rootView = null;

    // 需要更新UI或者弹对话框需要用主线程的handler
    private Handler handler = new Handler();

    private Gson gson = new Gson();

    // 页面控件
    RelativeLayout usernameLayout;
    ImageView logoImage;
    private EditText emailField;
    private EditText usernameField;
    private Button   signUpButton;
    private TextView warningText;
    /**
     * Built in findViews, shown by the sign-up click and dismissed by lookUpCallback on both error
     * and success.
     */
    private CountdownLoadingDialog loadingDialog;

    /**
     * Set by the click handler and read later by lookUpMember, sendVerificationCode and
     * lookUpCallback, so they must stay unchanged while the request is pending.
     */
    private String email, username;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Inflation and wiring happen only on the first call. Later calls reuse rootView as it is.
        if(rootView == null) {
            rootView = inflater.inflate(R.layout.frag_account_sign_up, null);
            findViews();
            
            bindListeners();
            
            applyInitialStyle();
            bindClicks(rootView);
        }

        return rootView;
    }
    
    public FragIOTSignUpEDGE() {

    }

    @Override
    public void onBackClick() {
        super.onBackClick();
        
        // Without a host activity there is nothing to pop or finish, so the handler stops here.
        if(getHostActivity() == null) {
            return;
        }
        hideKeyboard(emailField);
        hideKeyboard(usernameField);

        AccountLoginActivity activity = (AccountLoginActivity) getHostActivity();
        // Pops the back stack when the host reports a previous screen, and otherwise closes the
        // host.
        if (activity.canGoBack()) {
            FragmentUtils.popBackStack(activity);
        } else {
            activity.finish();
        }
    }

    /**
     * Look up the member by the given username
     * 根据用户名查找用户
     */
    private void lookUpMember() {
        // Sends the username field as it stands, and the reply goes to lookUpCallback.
        IotAccountService.Companion.getInstance().lookUpMemberByUsername(username, lookUpCallback);
    }

    HttpClientBase.ResultCallback lookUpCallback = new HttpClientBase.ResultCallback(){
        @Override
        public void onError(Exception e) {
            Logger.info("IOT_SERVICE", " FragIOTSignUpEDGE iotLookUpMemberWithUsername failed: " + e.getLocalizedMessage());
            loadingDialog.dismiss();
        }

        @Override
        public void onSuccess(Object result) {
            // Dismissed before any check, so every success outcome closes the dialog, including a
            // null result.
            loadingDialog.dismiss();
            if (result == null) {
                return;
            }
            HttpResult res = (HttpResult) result;
            Logger.info("IOT_SERVICE", " FragIOTSignUpEDGE iotLookUpMemberWithUsername success: " + res.text);
            // Gson may return null or throw on a malformed body, so callback is checked before use.
            ConfirmUserInfo callback = GsonUtils.fromJson(res.text, ConfirmUserInfo.class);
            if (callback == null || StringUtils2.isEmpty(callback.getCode())) {
                return;
            }

            ((AccountLoginActivity) FragIOTSignUpEDGE.this.getHostActivity()).setPendingSubtitle(username);
            ((AccountLoginActivity) FragIOTSignUpEDGE.this.getHostActivity()).setPendingEmail(email);

            // The status is upper-cased before comparison, so "unconfirmed" also matches. A status
            // other than these two only leaves the pending values set.
            if (callback.getCode().equals("0")) {
                if (callback.getResult().getUserStatus().toUpperCase().equals("UNCONFIRMED")) {
                    // The confirmation code request is fired without waiting for its result before
                    // the verification screen opens.
                    sendVerificationCode();
                    ((AccountLoginActivity) FragIOTSignUpEDGE.this.getHostActivity()).openFragment("VERIFICATION", true);
                } else if (callback.getResult().getUserStatus().toUpperCase().equals("CONFIRMED")) {
                    WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("User already exists. Please sign in."));
                }
            } else {
                ((AccountLoginActivity) FragIOTSignUpEDGE.this.getHostActivity()).openFragment("INPUT PASSWORD", true);
            }
        }
    };

    /**
     * Passes null as the callback, so the outcome of the resend is not handled on this screen.
     */
    private void sendVerificationCode() {
        String userId = username;
        IotAccountService.Companion.getInstance().resendConfirmCode(userId,null);
    }

    /**
     * Unlike the sign-in screen, the button is always tinted from selectedColor and pressedColor,
     * with no state tied to the fields.
     */
    private void updateSignUpButton() {
        int txtNomal = ThemeColors.selectedColor;
        int txtPress = ThemeColors.pressedColor;

        Drawable selectNomal = SkinUtils.getDrawableByName("shape_iot_login_bg");
        ColorStateList csl = SkinUtils.createColorStateList(txtNomal, txtPress);
        selectNomal = SkinUtils.tintDrawable(selectNomal, csl);
        if (signUpButton != null && selectNomal != null) {
            signUpButton.setBackground(selectNomal);
        }
    }

    /**
     * Themes the root view first, then sets the button text color, then tints the background.
     */
    private void applyButtonStyle() {
        applyTheme(rootView);
        signUpButton.setTextColor(ThemeColors.listTextColor);
        updateSignUpButton();
    }

    /**
     * Must run before the other setup steps. It also creates loadingDialog from getHostActivity,
     * so the fragment must already be attached.
     */
    public void findViews() {
        
        usernameLayout = rootView.findViewById(R.id.username_layout);
        logoImage      = rootView.findViewById(R.id.image_logo);
        emailField     = rootView.findViewById(R.id.edit_email);
        usernameField  = rootView.findViewById(R.id.edit_username);
        signUpButton   = rootView.findViewById(R.id.btn_sign_up);
        warningText    = rootView.findViewById(R.id.txt_warning);
        loadingDialog  = new CountdownLoadingDialog(getHostActivity(), R.style.CustomDialog);
        
        setTitleText(rootView,SkinUtils.localize("SIGN UP").toUpperCase()); 
        setMoreVisible(rootView,false);

        logoImage.setVisibility(View.INVISIBLE);
        // The username row is forced visible next to the e-mail field.
        usernameLayout.setVisibility(View.VISIBLE);
    }

    public void bindListeners() {
        signUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(emailField);
                hideKeyboard(usernameField);

                // Only the e-mail is trimmed; the username is sent exactly as typed, spaces
                // included.
                email = emailField.getText().toString().trim();
                username = usernameField.getText().toString();
                // The username is checked first, so when both fields are empty only the username
                // prompt appears.
                if (StringUtils2.isEmpty(username)) {
                    WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("Please enter username"));
                    return;
                }
                // An empty e-mail and one rejected by StringUtils2.isValidEmail both get the same
                // prompt.
                if (StringUtils2.isEmpty(email) || !StringUtils2.isValidEmail(email)) {
                    WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("Please enter E-mail"));
                    return;
                }

                loadingDialog.show();
                lookUpMember();
            }
        });
    }

    public void applyInitialStyle() {
        applyButtonStyle();
    }
}
