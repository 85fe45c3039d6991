/*
 * Collects a new password and submits it to the IoT account service as a sign-up request, using
 * the user name and mail address that the host activity holds as its pending subtitle and pending
 * device name. onCreateView builds the page once, in this order: findViews, bindListeners,
 * applyThemeAndStyle, bindClicks, because the later steps use the views that findViews looks up.
 * The submit button validates both fields, shows the loading dialog and calls submitSignUp.
 * signUpCallback then dismisses that dialog and either opens the VERIFICATION page or shows the
 * error dialog. Both dialogs are created once and reused for every attempt.
 */
package com.galsaza.view.iotaccountcontrol;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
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
import com.zentalia.lpmdpkit.utils.GsonUtils;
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
import com.galsaza.view.iotaccountcontrol.model.callback.NormalCallBack;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

import config.ThemeColors;

public class FragIOTInputPassword extends FragIOTAccountLoginBase {
    private View rootView;
    private ImageView logoImage;
    private EditText edit_password;
    private EditText edit_confirm_pwd;
    private ToggleButton hide_pwd;
    private ToggleButton hide_confirm_pwd;
    private Button btn_sign_up;
    private TextView txt_password_hint;
    ImageView iv_line1, iv_line2;
    /**
     * Spinner dialog shown while the sign-up request runs; each callback path dismisses it.
     */
    private CountdownLoadingDialog dialog;
    /**
     * Closable dialog without a spinner, used to report sign-up failures. Its label starts empty
     * and is overwritten by each failure that carries a message.
     */
    private CountdownLoadingDialog dialog2;


    private Gson gson = new Gson();
    private Handler handler = new Handler();
    /**
     * userName and userMail are filled in findViews from the host activity. pwd keeps the last
     * submitted password so navigateToVerification can pass it on.
     */
    private String userName = "";
    private String userMail = "";
    private String pwd = "";

    public void findViews() {
        iv_line1 = (ImageView)rootView.findViewById(R.id.iv_line1);
        iv_line2 = (ImageView)rootView.findViewById(R.id.iv_line2);
        logoImage = rootView.findViewById(R.id.image_logo);
        edit_password = rootView.findViewById(R.id.edit_password);
        edit_confirm_pwd = rootView.findViewById(R.id.edit_confirm_password);
        hide_pwd = rootView.findViewById(R.id.hide_pwd);
        hide_confirm_pwd = rootView.findViewById(R.id.hide_confirm_pwd);

        btn_sign_up = rootView.findViewById(R.id.btn_sign_up);

        dialog = new CountdownLoadingDialog(getHostActivity(), R.style.CustomDialog);
        // Unlike dialog, this one is created with a closable style and without the animated
        // spinner.
        dialog2 = new CountdownLoadingDialog(getHostActivity(), false, R.style.CustomDialog_CanClose);
        dialog2.setAnimateSpinner(false);
        dialog2.setIconRes(R.drawable.deviceaddflow_login_004);
        dialog2.setLabel("", ThemeColors.hintColor);

        setTitleText(rootView, SkinUtils.localize("iot_SIGN_UP_2_3"));
        setBackVisible(rootView, true);
        setMoreVisible(rootView, false);

        // navigateToVerification writes these values back under the same activity keys, so the
        // next page sees the same pending subtitle and device name.
        userName = ((AccountLoginActivity) getHostActivity()).getPendingSubtitle();
        userMail = ((AccountLoginActivity) getHostActivity()).getPendingDeviceName();

        txt_password_hint = rootView.findViewById(R.id.txt_password_hint);
        txt_password_hint.setTextColor(ThemeColors.borderGrayColor);

        // The tinted image spacer is set first and the localized hint is appended after it, so the
        // icon always comes before the text.
        Spanned s = Html.fromHtml(HtmlImageUtils.getImageSpacerHtml()
                , HtmlImageUtils.createTintedImageGetter(WAApplication.applicationInstance.getApplicationContext(), getResources().getColor(R.color.dark_gray)), null);

        txt_password_hint.setText(s);
        String hint = SkinUtils.localize("iot_______Your_password_needs_to_meet_the_following_conditions__nAt_least_one_number_or_one_symbol_is_in");
        // Strips leading and trailing horizontal whitespace from the localized hint, so "  Your
        // password ...  " becomes "Your password ...".
        txt_password_hint.append(hint.replaceAll("(^\\h*)|(\\h*$)", ""));

        // Only the toggle is hidden; the confirm field stays, and its listener still gets the
        // masked input type from setChecked below.
        hide_confirm_pwd.setVisibility(View.GONE);

        btn_sign_up.setText(SkinUtils.localize("iot_Submit"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so a recreated fragment view reuses the same widgets,
        // listeners and dialogs instead of building them again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_iot_input_password_default, null);
            findViews();

            bindListeners();

            applyThemeAndStyle();

            bindClicks(rootView);
        }

        return rootView;
    }

    public void bindListeners() {
        btn_sign_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(edit_password);

                hideKeyboard(edit_confirm_pwd);
                pwd = edit_password.getText().toString();
                String password = edit_confirm_pwd.getText().toString();

                // Both fields must pass the strength rule before they are compared. For example,
                // "abc" and "xyz" report a strength failure, not a mismatch.
                if (isValidPassword(pwd) && isValidPassword(password)) {
                    if (!pwd.equals(password)) {
                        WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("Password doesn't match"));
                        return;
                    }

                    // The loading dialog is shown before the request starts; onError and onSuccess
                    // both dismiss it first.
                    dialog.show();
                    submitSignUp(userName, userMail, pwd);
                } else {
                    WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("Password strength failure"));
                }
            }
        });

        hide_pwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                hideKeyboard(edit_password);

                // An unchecked toggle reveals the text; a checked toggle masks it.
                if (!isChecked) {
                    edit_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    edit_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Changing the input type can move the caret, so it is put back at the end of the
                // current text.
                edit_password.setSelection(edit_password.getText().toString().length());
            }
        });
        // Called after the listener is attached, so that if the state changes the listener applies
        // the masked input type from the start.
        hide_pwd.setChecked(true);

        hide_confirm_pwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                hideKeyboard(edit_confirm_pwd);

                if (!isChecked) {
                    edit_confirm_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    edit_confirm_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                edit_confirm_pwd.setSelection(edit_confirm_pwd.getText().toString().length());
            }
        });
        hide_confirm_pwd.setChecked(true);
    }

    public void applyThemeAndStyle() {
        applyTheme();
    }

    /**
     * Needs at least 8 characters, one character from the first pattern's class and one ASCII
     * digit. For example, "abcdefg1" passes, "abc1" fails on length and "12345678" fails on the
     * first pattern.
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

    private HttpClientBase.ResultCallback signUpCallback = new HttpClientBase.ResultCallback() {
        @Override
        public void onError(final Exception error) {
            dialog.dismiss();

            // When error is null, the label set by an earlier failure, or the empty initial label,
            // is shown as it is.
            if (error != null) {
                Logger.error("IOT_SERVICE", "FragIOTInputPassword Getting result of sign-up is failed:" + error);
                dialog2.setLabel(error.getLocalizedMessage(), ThemeColors.hintColor);
            }
            showDialog(dialog2);
        }

        @Override
        public void onSuccess(final Object result) {
            dialog.dismiss();

            // A null result ends the flow silently, with only the loading dialog dismissed.
            if (result == null) {
                return;
            }

            HttpResult httpResult = (HttpResult) result;
            Logger.info("IOT_SERVICE", "FragIOTInputPassword iotSignUpAccount: " + httpResult.text);
            // A response that does not parse into a NormalCallBack shows the error dialog with
            // whatever label it already holds.
            NormalCallBack callBack = GsonUtils.fromJson(httpResult.text, NormalCallBack.class);
            if (callBack == null) {
                showDialog(dialog2);
                return;
            }
            // An empty code also ends silently, without a dialog or navigation.
            if (StringUtils2.isEmpty(callBack.getCode())) {
                return;
            }

            // Code "0" means success. Navigation is posted through the handler so the fragment
            // transaction runs on the handler's thread.
            if (callBack.getCode().equals("0")) {
                handler.post(
                        () -> {
                            navigateToVerification();
                        });
            } else {
                dialog2.setLabel(callBack.getMessage(), ThemeColors.hintColor);
                showDialog(dialog2);
            }
        }

        // Empty values are skipped, so any value the activity already holds for that key is kept.
        private void navigateToVerification() {
            if (!StringUtils2.isEmpty(userName)) {
                ((AccountLoginActivity) getHostActivity()).setPendingSubtitle(userName);
            }

            if (!StringUtils2.isEmpty(pwd)) {
                ((AccountLoginActivity) getHostActivity()).setPendingTitle(pwd);
            }

            if (!StringUtils2.isEmpty(userMail)) {
                ((AccountLoginActivity) getHostActivity()).setPendingDeviceName(userMail);
            }

            ((AccountLoginActivity) getHostActivity()).openFragment("VERIFICATION", true);
        }
    };


    /**
     * The service takes the password before the mail address, so the argument order here differs
     * from this method's own parameters.
     */
    private void submitSignUp(String userName, String userMail, String pwd) {
        IotAccountService.Companion.getInstance().signUp(
                userName,
                pwd,
                userMail,
                signUpCallback);
    }



    @Override
    public void onBackClick() {
        super.onBackClick();

        // Returns after the base handling when the fragment is detached, because the cast and
        // keyboard calls below need the host activity.
        if (getHostActivity() == null) {
            return;
        }

        hideKeyboard(edit_password);
        hideKeyboard(edit_confirm_pwd);

        AccountLoginActivity activity = (AccountLoginActivity) getHostActivity();
        // Reached from local settings, the page just pops back; otherwise the whole login activity
        // is closed.
        if (activity.isFromLocalSetting()) {
            FragmentUtils.popBackStack(activity);
        } else {
            activity.finish();
        }

    }


    private void showDialog(CountdownLoadingDialog dlg) {
        // Posted so the dialog is shown on the handler's thread whatever thread the callback runs
        // on; touching outside then closes it.
        handler.post(() -> {
            dlg.setCanceledOnTouchOutside(true);
            dlg.show();
        });
    }


    /**
     * The submit button gets the login background tinted with a state list of selectedColor and
     * pressedColor. Both divider lines get the same image tinted with primaryColor.
     */
    private void applySkinBackground() {
        int normalColor = ThemeColors.selectedColor;
        int pressedColor = ThemeColors.pressedColor;
        Drawable drawable = SkinUtils.getDrawableByName("shape_iot_login_bg");
        ColorStateList colorStateList = SkinUtils.createColorStateList(normalColor, pressedColor);
        drawable = SkinUtils.tintDrawable(drawable, colorStateList);
        if (btn_sign_up != null && drawable != null) {
            btn_sign_up.setBackground(drawable);
        }
        drawable = SkinUtils.getDrawableWithTint("deviceaddflow_login_001", ThemeColors.primaryColor);
        if (drawable != null) {
            if (iv_line1 != null) {
                iv_line1.setImageDrawable(drawable);
            }
            if (iv_line2 != null) {
                iv_line2.setImageDrawable(drawable);
            }
        }
    }

    private void applyTheme() {
        // The base theme is applied to the whole view first, so the colors set below override it
        // for these widgets.
        applyTheme(rootView);
        if (btn_sign_up != null) {
            btn_sign_up.setTextColor(ThemeColors.listTextColor);
        }
        if (edit_password != null) {
            edit_password.setTextColor(ThemeColors.blackColor);
        }

        if (edit_confirm_pwd != null) {
            edit_confirm_pwd.setTextColor(ThemeColors.blackColor);
        }
        applySkinBackground();
    }


}
