/*
 * Lets a user start a password reset by entering an email, first looking up the account's username
 * and then asking the service to reset that username's password. Typing in the email field
 * re-evaluates and re-tints the Next button, and Next runs the lookup while a loading dialog is
 * showing. A lookup with code "0" and a username stores the username and email in
 * AccountLoginActivity and the fields, then chains into the reset request. A reset with code "0"
 * posts navigation to FragIOTVerification in forgot-password mode, and server messages or errors
 * are shown as toasts.
 */
package com.galsaza.view.iotaccountcontrol;

import android.content.res.ColorStateList;
import android.content.res.Resources;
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
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.iotaccountcontrol.IotAccountService;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.http.HttpClientBase;
import com.galsaza.utils.http.HttpResult;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.view.dialog.CountdownLoadingDialog;
import com.galsaza.view.iotaccountcontrol.model.callback.LookEmailCallBack;
import com.galsaza.view.iotaccountcontrol.model.callback.NormalCallBack;
import com.zalsabex.SkinUtils;
import config.FeatureFlags;
import config.ThemeColors;

public class FragIOTForgetPassword extends FragIOTAccountLoginBase {
    private final String logTag = " FragIOTForgetPassword ";
    private View rootView = null;
    private Resources resources;
    private EditText emailInput;
    private Button nextButton;
    private CountdownLoadingDialog loadingDialog;
    private Gson gson = new Gson();
    /**
     * Created without a looper argument, so it posts to the looper of the thread that constructs
     * the fragment; it is used only to post navigation.
     */
    private Handler handler = new Handler();
    /**
     * Email and username are filled by onNextClick and carry values into requestPasswordReset.
     */
    private String email = "";
    private String username = "";
    private TextView emailLabel;

    ImageView logoImage;
    ImageView logoLine;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        resources = WAApplication.applicationInstance.getResources();
        // Inflation and setup run once; a recreated view returns the cached root, while resources
        // is refreshed on each call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_account_forgot_password_defualt, null);
            initViews();
            bindListeners();
            refreshSkin();
            bindClicks(rootView);
        }
        return rootView;
    }

    /**
     * Depends on username having been set by a successful lookup in onNextClick; it closes the
     * dialog that onNextClick opened.
     */
    private void requestPasswordReset() {
        IotAccountService.Companion.getInstance().forgetPassword(username, new HttpClientBase.ResultCallback() {
            @Override
            public void onSuccess(Object t) {
                // Dismissed before checking the result, so the dialog closes even when t is null.
                loadingDialog.dismiss();
                if (null == t) {
                    return;
                }
                HttpResult httpResult = (HttpResult) t;
                Logger.info("IOT_SERVICE", " FragIOTForgetPassword iotForgetPasswordAccount: " + httpResult.text);
                NormalCallBack normalCallBack = GsonUtils.fromJson(httpResult.text, NormalCallBack.class);

                // A body that is not JSON, an empty body or an empty code returns silently with
                // no toast and no navigation.
                if (normalCallBack == null || StringUtils2.isEmpty(normalCallBack.getCode())) {
                    return;
                }

                // The code is compared as a string, so only exactly "0" counts as success.
                if (normalCallBack.getCode().equals("0")) {
                    // Navigation is posted to the handler.
                    handler.post(()->{
                        showVerification();
                    });
                } else {
                    WAApplication.applicationInstance.showToast(getActivity(), true, normalCallBack.getMessage());
                }
            }

            @Override
            public void onError(Exception e) {
                loadingDialog.dismiss();
                // A null exception only closes the dialog, with no log or toast.
                if (null != e) {
                    Logger.error("IOT_SERVICE", " FragIOTForgetPassword Getting result of sign-up is failed:" + e.getLocalizedMessage());
                    WAApplication.applicationInstance.showToast(getActivity(), true, e.getMessage());
                }
            }

            // The forgot-password flag is set on the new fragment before it is shown, and nothing
            // is shown when the fragment is detached.
            private void showVerification() {
                FragIOTVerification fragIoTVerification = new FragIOTVerification();
                fragIoTVerification.setForgotPassword(true);
                if (getActivity() == null) {
                    return;
                }
                ((AccountLoginActivity)getActivity()).replaceFragment(fragIoTVerification, true);
            }
        });
    }

    /**
     * Reads the email, looks up its username, and on success chains into requestPasswordReset.
     */
    private void onNextClick(View view) {
        hideKeyboard(emailInput);
        if (StringUtils2.isEmpty(emailInput.getText().toString())) {
            return;
        }
        // Shown before the lookup and kept up through the chained reset request, which dismisses
        // it.
        loadingDialog.show();
        email = emailInput.getText().toString();
        IotAccountService.Companion.getInstance().lookUpMemberByEmail(email, new HttpClientBase.ResultCallback() {
            @Override
            public void onSuccess(Object t) {
                if (null == t) {
                    return;
                }
                HttpResult httpResult = (HttpResult) t;
                Logger.info("IOT_SERVICE", " FragIOTForgetPassword iotForgetPasswordAccount: " + httpResult.text);
                LookEmailCallBack powerCallBack = gson.fromJson(httpResult.text, LookEmailCallBack.class);

                // An empty code closes the dialog silently, with no toast.
                if (StringUtils2.isEmpty(powerCallBack.getCode())) {
                    loadingDialog.dismiss();
                    return;
                }

                if (powerCallBack.getCode().equals("0")) {
                    // Code "0" with no result or an empty username is shown as "Username is empty"
                    // instead of continuing.
                    if( powerCallBack.getResult() == null || StringUtils2.isEmpty(powerCallBack.getResult().getUsername()) ){
                        loadingDialog.dismiss();
                        WAApplication.applicationInstance.showToast(getActivity(), true,"Username is empty" );
                        return;
                    }
                    // Kept in the field because requestPasswordReset reads it instead of taking a
                    // parameter.
                    username = powerCallBack.getResult().getUsername();
                    ((AccountLoginActivity) getActivity()).setPendingSubtitle(username);
                    // email传递给验证页
                    ((AccountLoginActivity) getActivity()).setPendingDeviceName(email);
                    // The dialog is left showing here; requestPasswordReset closes it on every
                    // callback.
                    requestPasswordReset();
                } else {
                    loadingDialog.dismiss();
                    WAApplication.applicationInstance.showToast(getActivity(), true, powerCallBack.getMessage());
                }
            }

            @Override
            public void onError(Exception e) {
                loadingDialog.dismiss();
                if (null != e) {
                    Logger.error("IOT_SERVICE", " FragIOTForgetPassword Getting result of sign-up is failed:" + e.getLocalizedMessage());
                    WAApplication.applicationInstance.showToast(getActivity(), true, e.getMessage());

                }
            }
        });

    }

    @Override
    public void onBackClick() {
        super.onBackClick();
        hideKeyboard(emailInput);
        // getActivity() is checked because back may arrive after the fragment has been detached.
        if( getActivity() != null ){
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Only onTextChanged acts, so each edit re-runs the enable check and re-tints the Next button
     * and logo line.
     */
    TextWatcher emailWatcher = new TextWatcher() {
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateNextButtonState();
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void afterTextChanged(Editable s) {
        }
    };

    // 更新按钮状态
    private void updateNextButtonState() {
        // Trimmed here, so "   " disables the button while "a" enables it.
        if (StringUtils2.isEmpty(emailInput.getText().toString().trim())) {
            nextButton.setEnabled(false);
        } else {
            nextButton.setEnabled(true);
        }

        int focusColor = ThemeColors.selectedColor;
        int negativeColor = ThemeColors.pressedColor;
        // An enabled button uses selectedColor as its first color and a disabled one uses
        // hintColor; pressedColor is always the second.
        ColorStateList colorStateList1 = SkinUtils.createColorStateList(nextButton.isEnabled() ? focusColor : ThemeColors.hintColor, negativeColor);
        String drawableName1 = "shape_iot_login_bg";
        Drawable normalBackground1 = SkinUtils.getDrawableByName(drawableName1);
        Drawable newBackground1 = SkinUtils.tintDrawable(normalBackground1, colorStateList1);
        if (nextButton != null && newBackground1 != null) {
            nextButton.setBackground(newBackground1);
        }

        String drawableName2 = "deviceaddflow_login_001";
        // The logo line image is tinted with primaryColor each time this runs.
        Drawable newBackground2 = SkinUtils.getDrawableWithTint(drawableName2, ThemeColors.primaryColor);
        if (logoLine != null && newBackground2 != null) {
            logoLine.setImageDrawable(newBackground2);
        }

    }

    private void applyThemeColors() {
        // 共用方法调整主题色
        applyTheme(rootView);
        // 颜色调整
        if (emailLabel != null )
            emailLabel.setTextColor(ThemeColors.cardColor);
        if (nextButton != null )
            nextButton.setTextColor(ThemeColors.listTextColor);
        if (emailInput != null)
            emailInput.setTextColor(ThemeColors.cardColor);

        // Called last so the button's enabled state and tint match the current text when the skin
        // is first applied.
        updateNextButtonState();
    }

    public void bindListeners() {
        emailInput.addTextChangedListener(emailWatcher);
        nextButton.setOnClickListener(v->onNextClick(v));
    }

    public void refreshSkin() {
        // 颜色调整
        applyThemeColors();
    }

    public void initViews() {
        logoLine = rootView.findViewById(R.id.iv_line1);
        logoImage = rootView.findViewById(R.id.image_logo);
        emailInput = rootView.findViewById(R.id.edit_name);
        nextButton = rootView.findViewById(R.id.btn_next);
        // Created with the current activity when the views are bound, before onNextClick first
        // shows it.
        loadingDialog = new CountdownLoadingDialog(getActivity(), R.style.CustomDialog);
        emailLabel = rootView.findViewById(R.id.txt_email_label);

        // The dialog timer is configured once, with 30000 ms in total and a 1000 ms step, before
        // any request.
        loadingDialog.startTimer(30*1000, 1000);
        // 更新UI文本
        setMoreVisible(rootView, false);
        setTitleText(rootView, SkinUtils.localize("iot_LOGIN"));

        logoImage.setVisibility(View.GONE);
        // The hint reads "Username" when iotServiceEnabled is set, though the text is still sent
        // to lookUpMemberByEmail as the email.
        emailInput.setHint(SkinUtils.localize(FeatureFlags.iotServiceEnabled ? "Username" : "Email address"));
        emailLabel.setText(SkinUtils.localize("iot_Enter_the_email_address_you_used_to_create_your_account_to_retrieve_your_password_"));
        nextButton.setText(SkinUtils.localize("iot_Next"));
    }

}
