/*
 * Shows the signed-in IoT account and offers two actions on it. initViews reads the stored
 * username from IOTLocalPreference and underlines it inside a localized sentence. The switch
 * button logs out through IotAccountService, and on code "0" it clears the stored username, save
 * time and tokens, then opens the sign-in screen. The change-password link requests a reset for
 * the stored username and opens verification in reset mode, falling back to the forget-password
 * form on a failed request or a non-"0" code. accountActivity is cached in onCreateView and used
 * by later handlers, so those handlers depend on onCreateView having run.
 */
package com.galsaza.view.iotaccountcontrol.edge;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.galsaza.view.iotaccountcontrol.registration.GsonUtil;
import com.galsaza.view.iotaccountcontrol.model.callback.NormalCallBack;
import com.zalsabex.SkinUtils;
import config.ThemeColors;

/**
 * 该模块实现 "switch_account" 功能
 */
public class FragIOTSwitchAccountEDGE extends FragIOTAccountLoginBase {

    // 页面变量
    private final String tag = " FragIOTSwitchAccountEDGE ";

    /**
     * 内容布局
     */
    private View rootView = null;

    // 需要更新UI或者弹对话框需要用主线程的handler
    private Handler handler = new Handler();

    // 页面控件
    ImageView logoImage;
    private TextView accountText;
    private TextView changePasswordText;
    private Button   switchAccountButton;
    
    private CountdownLoadingDialog loadingDialog;
    
    /**
     * Cached host activity, used by onBackClick, the reset request and the logout handler.
     */
    private AccountLoginActivity accountActivity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Assigned before the rootView check, so it is refreshed on every call even when the
        // cached view is reused.
        accountActivity = (AccountLoginActivity) getHostActivity();
        if(rootView == null) {
            rootView = inflater.inflate(R.layout.frag_iot_switch_account, null);
            initViews();
            bindListeners();
            applyStyles();
            bindClicks(rootView);
        }

        return rootView;
    }

    @Override
    public void onBackClick() {
        super.onBackClick();
        // Relies on accountActivity having been set in onCreateView.
        accountActivity.finish();
    }

    public FragIOTSwitchAccountEDGE() {

    }

    /**
     * Forget the password of current account
     * 忘记当前帐号密码
     */
    private void forgetCurrentAccountPassword() {
        // The dialog is shown before the stored username is read. The username is also set on the
        // host as the pending subtitle for the next screen.
        loadingDialog.show();
        final String username = IOTLocalPreference.Companion.getUsername();
        accountActivity.setPendingSubtitle(username);
        IotAccountService.Companion.getInstance().forgetPassword(username, new HttpClientBase.ResultCallback(){

            @Override
            public void onError(@Nullable Exception e) {
                loadingDialog.dismiss();
                Logger.error("IOT_SERVICE", " FragIOTSwitchAccountEDGE Getting result of sign-up is failed:" + (e == null ? "null" : e.getMessage()));
                ((AccountLoginActivity) FragIOTSwitchAccountEDGE.this.getHostActivity()).openFragment("FORGET PASSWORD", true);
            }

            @Override
            public void onSuccess(@Nullable Object result) {
                // Dismissed before any check, so every success path closes the dialog.
                loadingDialog.dismiss();
                if (result == null) {
                    return;
                }
                HttpResult res = (HttpResult) result;
                Logger.info("IOT_SERVICE", " FragIOTSwitchAccountEDGE iotForgetPasswordAccount: " + res.text);
                // Parsed with GsonUtil. A null bean or an empty code ends the handler with no
                // navigation.
                NormalCallBack callback = GsonUtil.parseJsonToBean(res.text, NormalCallBack.class);
                if (callback == null || StringUtils2.isEmpty(callback.getCode())) {
                    return;
                }
 
                // Code "0" opens verification in reset mode through handler. Any other code opens
                // the forget-password form, which is the same routing as on the sign-in screen.
                if (callback.getCode().equals("0")) {
                    handler.post(() -> {
                        openVerification();
                    });
                }else{
                    ((AccountLoginActivity) FragIOTSwitchAccountEDGE.this.getHostActivity()).openFragment("FORGET PASSWORD", true);
                }
            }

            private void openVerification() {
                FragIOTVerificationEDGE fragment = new FragIOTVerificationEDGE();
                fragment.setResetMode(true);
                ((AccountLoginActivity) FragIOTSwitchAccountEDGE.this.getHostActivity()).replaceFragment(fragment, true);
            }
        });
    }

    /**
     * 当前帐号登出
     */
    private void logoutAccount() {
        // Uses showLoadingDelayed and hideLoading instead of loadingDialog, and hideLoading is
        // called on both error and success.
        showLoadingDelayed(20000);
        IotAccountService.Companion.getInstance().logout(new HttpClientBase.ResultCallback() {
            @Override
            public void onError(@Nullable Exception e) {
                hideLoading();
                Logger.error("IOT_SERVICE", "logout, failed:" + (e == null ? "null" : e.getMessage()));
            }

            @Override
            public void onSuccess(@Nullable Object result) {
                hideLoading();
                if (result == null) {
                    return;
                }
                HttpResult res = (HttpResult) result;
                NormalCallBack callback = new Gson().fromJson(res.text, NormalCallBack.class);

                Logger.info("IOT_SERVICE", " FragIOTSwitchAccountEDGE iotLogout: " + res.text);
                // A null parse result returns here, as in the forget password path.
                if (callback == null || StringUtils2.isEmpty(callback.getCode())) {
                    return;
                }
                // On code "0", the local account state is reset: empty username, save time 0, and
                // empty access and refresh tokens. Only then does the sign-in screen open, with
                // false passed to openFragment. A non-"0" code changes nothing and stays here.
                if (callback.getCode().equals("0")) {
                    IOTLocalPreference.Companion.saveUsername("");
                    IOTLocalPreference.Companion.setAccountSaveTime(0L);
                    IOTLocalPreference.Companion.saveAccessToken("");
                    IOTLocalPreference.Companion.saveRefreshToken("");
                    accountActivity.openFragment("SIGN IN", false);
                }
            }
        });
    }


    private void onSwitchAccountClicked(View v) {
        // 退出当前账号
        logoutAccount();
    }

    private void onChangePasswordClicked(View v) {
        forgetCurrentAccountPassword();
    }

    /**
     * txtNomal is reused. It first holds listTextColor for the label, then selectedColor for the
     * background tint.
     */
    private void applyButtonStyle() {
        int txtNomal = ThemeColors.listTextColor;
        switchAccountButton.setTextColor(txtNomal);

        txtNomal = ThemeColors.selectedColor;
        int txtPress = ThemeColors.pressedColor;

        Drawable selectNomal = SkinUtils.getDrawableByName("shape_iot_login_bg");
        ColorStateList csl = SkinUtils.createColorStateList(txtNomal, txtPress);
        selectNomal = SkinUtils.tintDrawable(selectNomal, csl);
        if (switchAccountButton != null && selectNomal != null) {
            switchAccountButton.setBackground(selectNomal);
        }
    }

    private void applyInitialStyle() {
        applyButtonStyle();
    }

    /**
     * Must run before bindListeners and applyStyles, which use the views found here.
     */
    public void initViews() {
        setBackVisible(rootView,true);

        logoImage            = rootView.findViewById(R.id.vsplash_logo);
        accountText          = rootView.findViewById(R.id.txt_account);
        changePasswordText   = rootView.findViewById(R.id.txt_change_password);
        switchAccountButton  = rootView.findViewById(R.id.btn_switch_account);

        String username       = IOTLocalPreference.Companion.getUsername();
        String message        = SkinUtils.localize("Your current login account is: %s. If you want to switch accounts, please log out first.");
        // The index is taken from the template before formatting. The text before %s does not
        // change, so the username starts at the same index in the formatted string. For example,
        // "Account: %s." gives start 9, and username "amy" yields "Account: amy." with the name at
        // 9 to 12.
        int    start          = message.indexOf("%s");
        String formatMessage  = String.format(message, username);
        
        SpannableString ss    = new SpannableString(formatMessage);
        // The span only styles the name in primaryColor with an underline; its onClick does
        // nothing.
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
        // A missing placeholder (-1) or one at index 0 leaves the text without the span.
        if(start > 0) {
            ss.setSpan(clickSpan, start, start + username.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        accountText.setHighlightColor(Color.TRANSPARENT);
        accountText.setText(ss);

        // loadingDialog is created here and is used only by the reset request.
        loadingDialog = new CountdownLoadingDialog(getHostActivity(), R.style.CustomDialog);

        setTitleText(rootView, SkinUtils.localize("IoT Account")); 
        logoImage.setVisibility(View.INVISIBLE);
    }

    public void bindListeners() {
        // Each listener is bound only when its view was found in the layout.
        if(switchAccountButton != null) {
            switchAccountButton.setOnClickListener(v -> onSwitchAccountClicked(v));
        }
        if(changePasswordText != null) {
            changePasswordText.setOnClickListener(v -> onChangePasswordClicked(v));
        }
    }

    public void applyStyles() {
        applyInitialStyle();
    }
}
