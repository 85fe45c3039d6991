/*
 * Lets a user set a new password for an account and sends it to the IoT account service as a
 * forgotten-password confirmation. The account is read from the host activity's pending subtitle.
 * When that is an e-mail address, lookUpMemberByEmail first resolves it to a user name, and only
 * then is confirmForgotPassword called with resetCallback. A successful reset shows the success
 * dialog and opens the SIGN IN page. changeMode and loginMode choose the page title, so they must
 * be set before the view is built.
 */
package com.galsaza.view.iotaccountcontrol;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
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
import com.galsaza.action.iotaccountcontrol.IotAccountService;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.HtmlImageUtils;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.http.HttpClientBase;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.view.dialog.CountdownLoadingDialog;
import com.galsaza.view.iotaccountcontrol.model.callback.LookEmailCallBack;
import com.galsaza.view.iotaccountcontrol.model.callback.NormalCallBack;

import config.FeatureFlags;
import config.ThemeColors;

public class FragIOTResetPassword extends FragIOTAccountLoginBase {
    private View rootView = null;

    private ImageView logoImage;
    private EditText passwordInput;

    private Button nextButton;
    private CountdownLoadingDialog loadingDialog;
    private CountdownLoadingDialog successDialog;

    private ToggleButton hidePasswordToggle;
    private TextView hintText;
    ImageView lineImageOne;
    private TextView passwordHintText;

    /**
     * Prefix added to every log line from this page.
     */
    private final String tag = " FragIOTResetPassword ";
    private Gson gson = new Gson();
    private Handler handler = new Handler();
    /**
     * Kept from the last submit so the e-mail lookup callback can still send it after the round
     * trip.
     */
    private String newPassword;
    /**
     * Passed unchanged as the third argument of confirmForgotPassword; it stays null if
     * setAccountName was never called.
     */
    private String accountName;
    private boolean changeMode;
    private boolean loginMode;

    private HttpClientBase.ResultCallback resetCallback = new HttpClientBase.ResultCallback() {
        @Override
        public void onError(final Exception error) {
            Logger.error("IOT_SERVICE", tag + "Getting result of resetting is failed:" + error.getMessage());

            // Every path of this callback dismisses the loading dialog that onNextClicked showed.
            loadingDialog.dismiss();

            WAApplication.applicationInstance.showToast(
                    getHostActivity(),
                    true,
                    "Password modification failed, please try again.");
        }

        @Override
        public void onSuccess(final Object result) {
            loadingDialog.dismiss();

            if (result == null) {
                return;
            }

            HttpResult httpResult = (HttpResult) result;
            Logger.info("IOT_SERVICE", tag + "iotForgetPasswordVerification: " + httpResult.text);
            NormalCallBack callBack = gson.fromJson(httpResult.text, NormalCallBack.class);
            if (StringUtils2.isEmpty(callBack.getCode())) {
                return;
            }

            // Code "0" means the reset succeeded; the success step is posted through the handler.
            if (callBack.getCode().equals("0")) {
                handler.post(
                        () -> {
                            onResetSuccess();
                        });
            } else {
                // Any other code is logged and its server message shown as a toast.
                Logger.error("IOT_SERVICE", tag + "Getting result of resetting is failed:" + callBack.getMessage());
                WAApplication.applicationInstance.showToast(
                        getHostActivity(),
                        true,
                        callBack.getMessage());
            }
        }

        private void onResetSuccess() {
            showSuccessDialog();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once and reused; the mode setters must be called before this, because
        // findViews reads them when choosing the title.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_account_reset_password_default, null);
            findViews();

            bindListeners();

            applyThemeAndStyle();

            bindClicks(rootView);
        }

        return rootView;
    }


    @Override
    public void onMoreClick() {
        super.onMoreClick();
        hideKeyboard(passwordInput);
    }

    @Override
    public void onBackClick() {
        super.onBackClick();

        hideKeyboard(passwordInput);
        if (getHostActivity() != null) {
            getHostActivity().getSupportFragmentManager().popBackStack();
        }
    }

    public void findViews() {
        lineImageOne = (ImageView)rootView.findViewById(R.id.iv_line1);
        logoImage = rootView.findViewById(R.id.image_logo);
        passwordInput = rootView.findViewById(R.id.edit_pwd);
        nextButton = rootView.findViewById(R.id.btn_next);
        hintText = rootView.findViewById(R.id.txt_hint);

        loadingDialog = new CountdownLoadingDialog(getHostActivity(), R.style.CustomDialog);
        // Success dialog without spinner or icon, closable by back or by touching outside; its
        // text is set once here.
        successDialog = new CountdownLoadingDialog(getHostActivity(), false, R.style.CustomDialog_CanClose);
        hidePasswordToggle = rootView.findViewById(R.id.hide_pwd);

        successDialog.setAnimateSpinner(false);
        successDialog.setIconVisible(false);
        successDialog.setCancelable(true);
        successDialog.setCanceledOnTouchOutside(true);
        successDialog.setLabel(SkinUtils.localize("The password has been modified successfully. Please log in again."), ThemeColors.hintColor);

        // The name shown in the hint comes from the pending device name, which the e-mail branch
        // of requestReset also updates.
        String username = ((AccountLoginActivity) getHostActivity()).getPendingDeviceName();
        String message = SkinUtils.localize("iot__Please_set_a_new_password_for_this_account__n____");

        if (!StringUtils2.isEmpty(message)) {
            String text = String.format(message, username);
            hintText.setText(text);
            hintText.setTextColor(ThemeColors.blackColor);

            // The offset of "%s" in the template is where the formatted name starts, as long as no
            // other format specifier comes before it. For example, with "Set a password for %s"
            // and "bob", the span covers 19 to 22.
            int indexTo = message.indexOf("%s");

            // Highlight the account name inside the hint text
            SpannableString spannableString = new SpannableString(text);
            // Used only to color the name with primaryColor; its onClick does nothing.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ThemeColors.primaryColor);
                }

                @Override
                public void onClick(View widget) {

                }

            }, indexTo, indexTo + username.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            hintText.setText(spannableString);
            // A highlight color of 0 is fully transparent, so pressing the span shows no
            // background.
            hintText.setHighlightColor(0);
        } else {
            hintText.setText(message.replace("%s", ""));
        }

        setMoreVisible(rootView, false);

        // loginMode wins when both flags are set; with neither set, the title is not changed here.
        if (loginMode) {
            setTitleText(rootView, SkinUtils.localize("iot_LOGIN"));
        } else if (changeMode) {
            setTitleText(rootView, SkinUtils.localize("iot_CHANGE_PASSWORD"));
        }

        loadingDialog.setLabel(SkinUtils.localize("Verifying"), ThemeColors.hintColor);

        logoImage.setVisibility(View.GONE);

        passwordHintText = rootView.findViewById(R.id.txt_password_hint);
        passwordHintText.setTextColor(ThemeColors.borderGrayColor);

        Spanned s = Html.fromHtml(HtmlImageUtils.getImageSpacerHtml()
                , HtmlImageUtils.createTintedImageGetter(WAApplication.applicationInstance.getApplicationContext(), getResources().getColor(R.color.dark_gray)), null);

        passwordHintText.setText(s);
        String hint = SkinUtils.localize("iot______Your_password_needs_to_meet_the_following_conditions__nAt_least_one_number_or_one_symbol_is_inc");
        // Removes leading and trailing horizontal whitespace before the hint is appended after the
        // image spacer.
        passwordHintText.append(hint.replaceAll("(^\\h*)|(\\h*$)", ""));

        nextButton.setText(SkinUtils.localize("iot_Submit"));
    }

    public void bindListeners() {
        nextButton.setOnClickListener(view -> onNextClicked(view));

        hidePasswordToggle.setOnCheckedChangeListener((buttonView, isChecked) -> onPasswordVisibilityChanged(buttonView, isChecked));

        // Set after the listener is attached, so that if the state changes the field starts
        // masked.
        hidePasswordToggle.setChecked(true);
    }

    public void applyThemeAndStyle() {
        applyTheme();
    }


    public void setChangeMode(final boolean mode) {
        this.changeMode = mode;
    }

    public void setLoginMode(final boolean mode) {
        this.loginMode = mode;
    }

    public void setAccountName(final String userName) {
        this.accountName = userName;
    }

    private void onNextClicked(View view) {
        hideKeyboard(passwordInput);

        newPassword = passwordInput.getText().toString();

        // The empty check repeats the first test inside isValidPassword; any failure shows one
        // strength toast.
        if (!StringUtils2.isEmpty(newPassword) && isValidPassword(newPassword)) {
            loadingDialog.show();
            requestReset();
        } else {
            WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("Password strength failure"));
        }
    }


    private void requestReset() {

        // The pending subtitle holds either a user name or an e-mail address; only a valid e-mail
        // address triggers the lookup.
        String username = ((AccountLoginActivity) getHostActivity()).getPendingSubtitle();
        // An e-mail address is first resolved to the account's user name
        if (StringUtils2.isValidEmail(username)) {
            IotAccountService.Companion.getInstance().lookUpMemberByEmail(username,
                    new HttpClientBase.ResultCallback() {
                        @Override
                        public void onError(final Exception error) {
                            loadingDialog.dismiss();

                            if (error != null) {
                                Logger.error("IOT_SERVICE", tag + "Getting result of sign-up is failed:" + error.getLocalizedMessage());
                                WAApplication.applicationInstance.showToast(getHostActivity(), true, error.getMessage());
                            }
                        }

                        @Override
                        public void onSuccess(final Object result) {
                            if (result == null) {
                                return;
                            }

                            HttpResult httpResult = (HttpResult) result;
                            Logger.info("IOT_SERVICE", tag + "iotForgetPasswordAccount: " + httpResult.text);
                            LookEmailCallBack callBack = gson.fromJson(httpResult.text, LookEmailCallBack.class);
                            // An empty code dismisses the loading dialog and stops without a
                            // message.
                            if (StringUtils2.isEmpty(callBack.getCode())) {
                                loadingDialog.dismiss();

                                return;
                            }

                            if (callBack.getCode().equals("0")) {
                                if (callBack.getResult() == null || StringUtils2.isEmpty(callBack.getResult().getUsername())) {
                                    WAApplication.applicationInstance.showToast(getHostActivity(), true, "Username is empty");
                                    return;
                                }
                                String userName = callBack.getResult().getUsername();
                                // With the flag on, the e-mail address itself is sent as the user
                                // name and stored as the pending subtitle; otherwise the resolved
                                // user name is used.
                                if (FeatureFlags.keepEmailAsUsername) {
                                    userName = username;
                                    ((AccountLoginActivity) getHostActivity()).setPendingSubtitle(username);
                                } else {
                                    ((AccountLoginActivity) getHostActivity()).setPendingSubtitle(userName);
                                }

                                ((AccountLoginActivity) getHostActivity()).setPendingDeviceName(username);
                                // The loading dialog stays open here; resetCallback dismisses it
                                // when the reset request returns.
                                IotAccountService.Companion.getInstance().confirmForgotPassword(userName, newPassword, accountName, resetCallback);

                            } else {
                                loadingDialog.dismiss();
                                WAApplication.applicationInstance.showToast(getHostActivity(), true, callBack.getMessage());
                            }
                        }
                    });
            // Ends the e-mail branch so the direct call below runs only for plain user names.
            return;
        }

        IotAccountService.Companion.getInstance().confirmForgotPassword(username, newPassword, accountName, resetCallback);
    }

    /**
     * Same rule as on the sign-up page: at least 8 characters, one character from the first
     * pattern's class and one ASCII digit.
     */
    private boolean isValidPassword(String pwd) {
        if (TextUtils.isEmpty(pwd)) {
            return false;
        }
        if (pwd.length() < 8) {
            return false;
        }
        return pwd.matches(".*[a-zA-z].*") && pwd.matches(".*[0-9].*");
    }

    private void onPasswordVisibilityChanged(CompoundButton buttonView, boolean isChecked) {
        if (passwordInput == null) {
            return;
        }
        hideKeyboard(passwordInput);
        if (!isChecked) {
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // Focus is requested before the caret is moved to the end, so the caret lands in this
        // field after the input type change.
        passwordInput.requestFocus();
        passwordInput.setSelection(passwordInput.getText().toString().length());
    }

    private void showSuccessDialog() {
        // The SIGN IN page is opened right after the dialog is shown; the dialog is not waited on.
        successDialog.show();
        ((AccountLoginActivity) getHostActivity()).openFragment("SIGN IN", true);
    }


    private void applySkinBackground() {
        int normalColor = ThemeColors.selectedColor;
        int pressedColor = ThemeColors.pressedColor;
        // The next button gets the login background with a selected/pressed state list; the single
        // divider line gets the primary-tinted image.
        Drawable drawable = SkinUtils.getDrawableByName("shape_iot_login_bg");
        ColorStateList colorStateList = SkinUtils.createColorStateList(normalColor, pressedColor);
        drawable = SkinUtils.tintDrawable(drawable, colorStateList);
        if (nextButton != null && drawable != null) {
            nextButton.setBackground(drawable);
        }
        drawable = SkinUtils.getDrawableWithTint("deviceaddflow_login_001", ThemeColors.primaryColor);
        if (drawable != null) {
            if (lineImageOne != null) {
                lineImageOne.setImageDrawable(drawable);
            }
        }
    }

    private void applyTheme() {
        // The base theme is applied first, so the text colors set below override it for these
        // widgets.
        applyTheme(rootView);
        if (nextButton != null) {
            nextButton.setTextColor(ThemeColors.listTextColor);
        }
        if (passwordInput != null) {
            passwordInput.setTextColor(ThemeColors.blackColor);
        }
        applySkinBackground();
    }

}
