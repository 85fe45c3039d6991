/*
 * Collects a username and e-mail as the first sign-up step and asks IotAccountService whether that
 * username is already known. The emailAsUsername and usernameOnly flags decide which fields show
 * and which are required, and both initViews and updateNextButton apply them. Pressing Next
 * validates the input, shows the countdown loading dialog and calls lookUpMember. lookUpCallback
 * passes the name and e-mail to AccountLoginActivity through setPendingSubtitle and
 * setPendingDeviceName, then picks the next screen from the reply.
 */
package com.galsaza.view.iotaccountcontrol;

import android.content.res.ColorStateList;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.galsaza.view.iotaccountcontrol.model.callback.ConfirmUserInfo;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import config.FeatureFlags;
import config.ThemeColors;

public class FragIOTSignUp extends FragIOTAccountLoginBase {

    private final String TAG =" FragIOTSignUp ";

    /**
     * Cached inflated layout; listeners and skin are set up only on the first inflation.
     */
    private View rootView = null;

    private ImageView imageLogo;
    ImageView ivLine1, ivLine2;

    private  EditText editEmail;
    private EditText editUsername;
    private  Button btnNext;
    private  TextView txtWarning;
    private  CountdownLoadingDialog loadingDialog;

    private String userName;
    private String email;
    private RelativeLayout emailLayout;
    private RelativeLayout usernameLayout;

    private Handler handler = new Handler();
    private Gson gson = new Gson();

    public FragIOTSignUp(){
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The setup block runs once per cached view, but initViews below runs on every call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_account_sign_up_default,null);
            initViews();
            bindListeners();
            initSkin();
            super.bindClicks(rootView);
        }
        // Runs on every onCreateView: it re-finds the views, creates a new loading dialog,
        // restarts its timer and re-applies the title and field visibility. The callbacks read
        // loadingDialog when they run, so they use the newest instance.
        initViews();
        return rootView;
    }

    @Override
    public void onBackClick() {
        super.onBackClick();
        if (getActivity() == null) {
            return;
        }
        hideKeyboard(editEmail);
        hideKeyboard(editUsername);

        AccountLoginActivity accountLoginActivity = (AccountLoginActivity) getActivity();
        // When the screen was opened from local settings, back pops to the previous fragment;
        // otherwise it closes the whole activity.
        if (accountLoginActivity.isFromLocalSetting()) {
            FragmentUtils.popBackStack(accountLoginActivity);
        } else {
            accountLoginActivity.finish();
        }
    }

    public void initViews() {
        ivLine1 = (ImageView) rootView.findViewById(R.id.iv_line1);
        ivLine2 = (ImageView) rootView.findViewById(R.id.iv_line2);
        imageLogo = (ImageView) rootView.findViewById(R.id.image_logo);
        editEmail = (EditText) rootView.findViewById(R.id.edit_email);
        editUsername = (EditText) rootView.findViewById(R.id.edit_username);
        btnNext = (Button) rootView.findViewById(R.id.btn_sign_up);
        txtWarning = (TextView) rootView.findViewById(R.id.txt_warning);
        usernameLayout = rootView.findViewById(R.id.username_layout);
        emailLayout = rootView.findViewById(R.id.email_layout);
        loadingDialog = new CountdownLoadingDialog(getActivity(), R.style.CustomDialog);
        // Counts 30000 ms in 1000 ms ticks, with no callback when it finishes.
        loadingDialog.startTimer(30000, 1000);

        setTitleText(rootView, SkinUtils.localize("iot_SIGN_UP_1_3"));
        setMoreVisible(rootView, false);
        imageLogo.setVisibility(View.GONE);
        // emailAsUsername hides the username field, and usernameOnly hides the e-mail field.
        usernameLayout.setVisibility(FeatureFlags.emailAsUsername ? View.GONE : View.VISIBLE);
        emailLayout.setVisibility(FeatureFlags.usernameOnly ? View.GONE : View.VISIBLE);
        btnNext.setText(SkinUtils.localize("iot_Next"));

    }

    public void initSkin() {
        updateColors();
    }

    public void bindListeners() {
        editEmail.addTextChangedListener(textWatcher);
        editUsername.addTextChangedListener(textWatcher);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(editEmail);
                hideKeyboard(editUsername);
                // The e-mail is trimmed, but the username is taken as typed.
                email = editEmail.getText().toString().trim();
                userName = editUsername.getText().toString();
                if (FeatureFlags.emailAsUsername) {
                    //当参数为真时，USERNAME 与EMAIL相同
                    userName = email;
                }
                // The email is required unless usernameOnly hides its field.
                if (!FeatureFlags.usernameOnly && (StringUtils2.isEmpty(email) || !StringUtils2.isValidEmail(email))) {
                    WAApplication.applicationInstance.showToast(getActivity(), true, SkinUtils.localize("Please enter E-mail"));
                    return;
                }else if (StringUtils2.isEmpty(userName)) {
                    WAApplication.applicationInstance.showToast(getActivity(), true, SkinUtils.localize("Please enter username"));
                    return;
                }
                //loading 需要显示
                loadingDialog.show();
                // The dialog stays up until lookUpCallback is called.
                lookUpMember();
            }
        });
    }

    /**
     * Dismisses the dialog first, so every reply or error ends the loading state. With code "0",
     * the user status (compared upper-cased) decides the path; any other code opens the INPUT
     * PASSWORD screen.
     */
    HttpClientBase.ResultCallback lookUpCallback = new HttpClientBase.ResultCallback() {

        /**
         *
         *  获取到请求的数据
         */
        @Override
        public void onSuccess(Object obj) {
            loadingDialog.dismiss();
            if (obj == null) {
                return;
            }
            HttpResult hr = (HttpResult) obj;
            Logger.info("IOT_SERVICE", " FragIOTSignUp iotLookUpMemberWithUsername success: " + hr.text);
            ConfirmUserInfo confirmUserInfo = GsonUtils.fromJson(hr.text, ConfirmUserInfo.class);
            // A null parse or an empty code stops here without navigating.
            if (confirmUserInfo == null || StringUtils2.isEmpty(confirmUserInfo.getCode())) {
                return;
            }
            if (getActivity() == null) {
                return;
            }
            ((AccountLoginActivity)getActivity()).setPendingSubtitle(userName);
            ((AccountLoginActivity)getActivity()).setPendingDeviceName(email);

            if (confirmUserInfo.getCode().equals("0")) {
                // An unconfirmed user gets a new code through sendVerificationCode before the
                // VERIFICATION screen opens; a status of "unconfirmed" also matches after
                // upper-casing. A status other than these two does nothing.
                if (confirmUserInfo.getResult().getUserStatus().toUpperCase().equals("UNCONFIRMED")) {
                    sendVerificationCode();
                    ((AccountLoginActivity)getActivity()).openFragment("VERIFICATION", true);
                } else if (confirmUserInfo.getResult().getUserStatus().toUpperCase().equals("CONFIRMED")) {
                    WAApplication.applicationInstance.showToast(getActivity(), true, SkinUtils.localize("User already exists. Please sign in."));
                }
            } else {
                ((AccountLoginActivity)getActivity()).openFragment("INPUT PASSWORD", true);
            }
        }

        @Override
        public void onError(Exception e) {
            Logger.info("IOT_SERVICE", " FragIOTSignUp iotLookUpMemberWithUsername failed: " + e.getLocalizedMessage());
            loadingDialog.dismiss();
        }
    };

    private void sendVerificationCode() {
        // Passes null as the callback, so the reply is not handled here.
        IotAccountService.Companion.getInstance().resendConfirmCode(userName, null);
    }

    /**
     * 查询是否是新用户
     */
    private void lookUpMember() {
        // Uses userName, which equals the e-mail when emailAsUsername is set.
        IotAccountService.Companion.getInstance().lookUpMemberByUsername(userName,lookUpCallback);
    }

    /**
     * Enables Next and tints it the same way as the sign-in button; for example, with neither flag
     * set, username "bob" and an empty e-mail leave it disabled. It also re-tints the two divider
     * lines on every call.
     */
    private void updateNextButton() {
        String email = editEmail.getText().toString().trim();
        String userName = editUsername.getText().toString().trim();
        // In email-as-username mode only the email has to be non-empty. Otherwise the username
        // must be, and the email too unless usernameOnly hides its field.
        if (!StringUtils2.isEmpty(FeatureFlags.emailAsUsername ? email : userName) && (FeatureFlags.usernameOnly || !StringUtils2.isEmpty(email))) {
            btnNext.setEnabled(true);
        } else {
            btnNext.setEnabled(false);
        }
        int mainColor = ThemeColors.selectedColor;
        int mainPressedColor = ThemeColors.pressedColor;
        if (!btnNext.isEnabled()) {
            mainColor = ThemeColors.hintColor;
        }
        ColorStateList colorStateList = SkinUtils.createColorStateList(mainColor, mainPressedColor);
        Drawable drawableBg = SkinUtils.tintDrawable(SkinUtils.getDrawableByName("shape_iot_login_bg"), colorStateList);
        if (btnNext != null && drawableBg != null) {
            btnNext.setBackground(drawableBg);
        }

        Drawable drawableWithAlpha = SkinUtils.getDrawableWithTint("deviceaddflow_login_001", ThemeColors.primaryColor);
        if (drawableWithAlpha != null) {
            if (ivLine1 != null) {
                ivLine1.setImageDrawable(drawableWithAlpha);
            }

            if (ivLine2 != null) {
                ivLine2.setImageDrawable(drawableWithAlpha);
            }
        }
    }

    /**
     * Called from initSkin and ends with updateNextButton, so the button starts in the state its
     * fields imply.
     */
    private void updateColors() {
        applyTheme(rootView);
        if (editUsername != null) {
            editUsername.setTextColor(ThemeColors.cardColor);
        }
        if (editEmail != null) {
            editEmail.setTextColor(ThemeColors.cardColor);
        }
        if (btnNext != null) {
            btnNext.setTextColor(ThemeColors.listTextColor);
        }
        updateNextButton();
    }

    /**
     * Shared by both fields; each edit recomputes the Next button.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateNextButton();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
