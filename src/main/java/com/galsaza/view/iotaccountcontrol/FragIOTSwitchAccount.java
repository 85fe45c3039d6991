/*
 * Shows which account is signed in and offers two actions. Switching accounts clears the stored
 * username, save time and both tokens, then opens the sign-in screen. Changing the password asks
 * the account service to send a reset code, and on server code "0" opens the verification screen
 * in change-password mode. onCreateView inflates the layout once, caches it in rootView, and then
 * binds views, listeners and styles in that order, so the same view tree is reused later. The
 * hosting AccountLoginActivity is read again on each view request and is used for navigation and
 * to hold the pending email subtitle.
 */
package com.galsaza.view.iotaccountcontrol;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.iotaccountcontrol.IOTLocalPreference;
import com.galsaza.action.iotaccountcontrol.IotAccountService;
import com.galsaza.action.log.LogManager.Logger;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.http.HttpClientBase;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.view.dialog.CountdownLoadingDialog;
import com.galsaza.view.iotaccountcontrol.model.callback.NormalCallBack;
import com.galsaza.view.iotaccountcontrol.registration.GsonUtil;

import config.FeatureFlags;
import config.ThemeColors;

public class FragIOTSwitchAccount extends FragIOTAccountLoginBase {


    /**
     * Assigned in onCreateView before the cached-view check, so it is refreshed on every view
     * request. requestPasswordReset and signOutAccount need it to be set.
     */
    private AccountLoginActivity activity;

    private Button switchButton;
    private TextView changePasswordText;
    private TextView accountText;
    ImageView logoView;
    /**
     * Created in bindViews. requestPasswordReset shows it and both request callbacks dismiss it.
     */
    private CountdownLoadingDialog loadingDialog;

    private final String TAG = " FragIOTSwitchAccount ";

    /**
     * Null until the first onCreateView. After that it stops re-inflation and is the root that
     * bindViews and setupStyle search.
     */
    private View rootView = null;

    public FragIOTSwitchAccount() {
        super();

    }


    /**
     * Hides the loading indicator that signOutAccount started through setTimeout. It runs after
     * the sign-in fragment has been opened.
     */
    private void navigateAfterSignOut() {
        hideLoading();
    }


    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment.
     */
    Handler handler = new Handler();


    /**
     * Uses the stored username as the email and records it on the activity as the pending subtitle
     * before the request is sent. A transport error or a non-"0" code falls back to the FORGET
     * PASSWORD fragment. A null result, an unparsable body or an empty code leaves the user on
     * this screen with the dialog closed.
     */
    private void requestPasswordReset() {

        loadingDialog.show();
        String email = IOTLocalPreference.Companion.getUsername();
        activity.setPendingSubtitle(email);
        IotAccountService.Companion.getInstance().forgetPassword(email,
                new HttpClientBase.ResultCallback() {

                    @Override
                    public void onError(Exception e) {
                        loadingDialog.dismiss();
                        Logger.error("IOT_SERVICE", TAG + "Getting result of sign-up is failed:"
                                + (e == null ? "null" : e.getMessage()));
                        // getActivity() returns null once the fragment is detached, so the
                        // fallback navigation is skipped in that case.
                        if (getActivity() != null) {
                            ((AccountLoginActivity) getActivity()).openFragment("FORGET PASSWORD", true);
                        }
                    }


                    @Override
                    public void onSuccess(Object result) {
                        loadingDialog.dismiss();
                        if (result == null)
                            return;
                        HttpResult httpResult = (HttpResult) result;
                        Logger.info("IOT_SERVICE", TAG + "iotForgetPasswordAccount: "
                                + httpResult.text);

                        NormalCallBack base = GsonUtil.parseJsonToBean(httpResult.text, NormalCallBack.class);
                        // Only the exact string "0" counts as success. For example, code "1" leads
                        // to the forget-password fragment.
                        if (base == null || StringUtils2.isEmpty(base.getCode()))
                            return;
                        if (base.getCode().equals("0")) {
                            // Posted through uiHandler, so the fragment replacement runs on that
                            // handler's thread instead of inside the network callback.
                            uiHandler.post(() -> {
                                openVerification();
                            });
                        } else {
                            ((AccountLoginActivity) getActivity()).openFragment("FORGET PASSWORD", true);
                        }
                    }
                });
    }

    private void openVerification() {
        FragIOTVerification fragIOTVerification = new FragIOTVerification();
        // Change-password mode selects the verification screen's title and hint text, and sends
        // its Next button to the reset-password path.
        fragIOTVerification.setChangePassword(true);
        ((AccountLoginActivity) getActivity()).replaceFragment(fragIOTVerification, true);
    }

    private Handler uiHandler = new Handler();


    /**
     * The sign-out is purely local and makes no server call. It starts the loading indicator with
     * a 20000 ms delay, empties the username and both tokens, resets the save time to 0, and opens
     * SIGN IN.
     */
    private void signOutAccount() {
        setTimeout(20000);

        IOTLocalPreference.Companion.saveUsername("");
        IOTLocalPreference.Companion.setAccountSaveTime(0L);
        IOTLocalPreference.Companion.saveAccessToken("");
        IOTLocalPreference.Companion.saveRefreshToken("");
        activity.openFragment("SIGN IN", false);
        navigateAfterSignOut();

    }

    private void onSwitchButtonClick(View v) {
        signOutAccount();
    }

    private void onChangePasswordClick(View v) {
        requestPasswordReset();
    }


    /**
     * Passes the milliseconds to the base class's showLoadingDelayed; no timer is kept in this
     * class.
     */
    private void setTimeout(final int millis) {
        showLoadingDelayed(millis);
    }


    public void bindListeners() {

        // The null checks allow a layout that lacks either view. Listeners can only attach after
        // bindViews has looked the views up.
        if (switchButton != null) {
            switchButton.setOnClickListener((View.OnClickListener) this::onSwitchButtonClick);
        }
        if (changePasswordText != null) {
            changePasswordText.setOnClickListener((View.OnClickListener) this::onChangePasswordClick);
        }

    }

    public void setupViews() {
        setupStyle();

    }


    /**
     * Tints the login background drawable with a two-state list: the selected color normally and
     * the pressed color while pressed. The button keeps its default look if the skin has no such
     * drawable.
     */
    private void updateColors() {
        if (changePasswordText != null) {
            changePasswordText.setTextColor(ThemeColors.subtitleColor);
        }

        int normalColor = ThemeColors.selectedColor;
        int pressedColor = ThemeColors.pressedColor;
        Drawable drawable = SkinUtils.getDrawableByName("shape_iot_login_bg");
        ColorStateList colorStateList = SkinUtils.createColorStateList(normalColor, pressedColor);
        drawable = SkinUtils.tintDrawable(drawable, colorStateList);

        if (switchButton != null && drawable != null) {
            switchButton.setTextColor(ThemeColors.listTextColor);
            switchButton.setBackground(drawable);
        }
    }

    /**
     * applyTheme runs before updateColors, so the text and background colors set in updateColors
     * are the last applied.
     */
    private void setupStyle() {
        applyTheme(rootView);
        updateColors();
    }

    /**
     * Requires rootView to be inflated already.
     */
    public void bindViews() {
        setBackVisible(rootView, true);
        logoView = rootView.findViewById(R.id.vsplash_logo);
        accountText = rootView.findViewById(R.id.txt_account);
        changePasswordText = rootView.findViewById(R.id.txt_change_password);
        switchButton = rootView.findViewById(R.id.btn_switch_account);
        String account = IOTLocalPreference.Companion.getUsername();
        // When no username is stored, the literal placeholder "E-mail" is shown in its place.
        if (StringUtils2.isEmpty(account)) {
            account = "E-mail";
        }

        String message = SkinUtils.localize("iot_Your_current_login_account_is__n_n____If_you_want_to_switch_accounts__n_nplease_log_out_first_");
        message = String.format(message, account);
        // indexOf finds the first occurrence of the account in the formatted message. It returns
        // -1 when the account is absent, and the check below also skips a match at index 0.
        int accountStart = message.indexOf(account);
        SpannableString messageSpannableString = new SpannableString(message);
        if (accountStart > 0) {
            // The span only draws the account in the primary color with an underline; tapping it
            // does nothing.
            ClickableSpan accountClickableSpan = new ClickableSpan() {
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
            messageSpannableString.setSpan(accountClickableSpan, accountStart, accountStart + account.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        accountText.setTextColor(ThemeColors.subtitleColor);
        // A transparent highlight stops a tap on the span from painting a colored background.
        accountText.setHighlightColor(Color.TRANSPARENT);
        accountText.setText(messageSpannableString);

        loadingDialog = new CountdownLoadingDialog(getActivity(), R.style.CustomDialog);

        setTitleText(rootView, SkinUtils.localize("iot_LOGIN"));
        logoView.setVisibility(View.GONE);
        switchButton.setText(SkinUtils.localize("iot_Switch_Account"));
        changePasswordText.setText(SkinUtils.localize("iot_Change_your_password_"));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        activity = (AccountLoginActivity) getActivity();

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_iot_switch_account_default, null);
            bindViews();
            bindListeners();
            setupViews();
            bindClicks(rootView);
        }

        return rootView;
    }


    /**
     * With popFragmentOnBack set, only this fragment is popped from the back stack. Otherwise the
     * whole login activity is closed.
     */
    @Override
    public void onBackClick() {
        super.onBackClick();
        if (FeatureFlags.popFragmentOnBack) {
            if (getActivity() != null) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        } else {
            activity.finish();
        }
    }


}
