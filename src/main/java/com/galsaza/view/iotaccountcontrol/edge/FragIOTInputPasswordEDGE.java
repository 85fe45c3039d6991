/*
 * Sign-up page where the user picks and confirms a password for an IoT account. When the view is
 * first created, it reads the account name and code from the host AccountLoginActivity. When the
 * button is pressed, both fields must be at least 8 characters and equal. It then calls
 * IotAccountService.signUp while a loading dialog is up. A success response with code "0" hands
 * the values back to the activity and opens the VERIFICATION page. Any other response or error
 * shows the error dialog.
 */
package com.galsaza.view.iotaccountcontrol.edge;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.InputType;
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
import com.galsaza.view.iotaccountcontrol.AccountLoginActivity;
import com.galsaza.view.iotaccountcontrol.FragIOTAccountLoginBase;
import com.galsaza.view.iotaccountcontrol.model.callback.NormalCallBack;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

import config.ThemeColors;

public class FragIOTInputPasswordEDGE extends FragIOTAccountLoginBase {

    private Gson gson = new Gson();
    private Handler handler = new Handler();
    View rootView;
    EditText passwordEdit;
    EditText confirmPasswordEdit;
    Button signUpButton;
    ImageView logoImage;
    ToggleButton hidePasswordToggle;
    private CountdownLoadingDialog loadingDialog;
    private CountdownLoadingDialog errorDialog;

    /**
     * Empty until set: accountName and verificationCode are overwritten in findViews, and password
     * is overwritten by each sign-up click.
     */
    private String accountName = "";
    private String verificationCode = "";
    private String password = "";

    ToggleButton hideConfirmToggle;
    private TextView hintText;

    /**
     * The service takes the password before the code, so the argument order differs from this
     * method's own parameters.
     */
    private void signUpAccount(String accountName, String verificationCode, String password) {
        IotAccountService.Companion.getInstance().signUp(accountName, password, verificationCode, signUpCallback);
    }

    /**
     * Handles the sign-up reply. Both branches dismiss the loading dialog first, so an early
     * return never leaves it spinning.
     */
    private HttpClientBase.ResultCallback signUpCallback = new HttpClientBase.ResultCallback() {
        @Override
        public void onSuccess(Object data) {
            loadingDialog.dismiss();
            if (data == null)
                return;

            HttpResult result = (HttpResult) data;
            Logger.info("IOT_SERVICE", "FragIOTInputPasswordEDGE iotSignUpAccount: " + result.text);
            // A body that GsonUtils cannot turn into a NormalCallBack yields null here and falls
            // to the error dialog. That dialog keeps whatever label it last had, empty on first
            // use.
            NormalCallBack response = GsonUtils.fromJson(result.text, NormalCallBack.class);
            if (response == null) {
                showDialog(errorDialog);
                return;
            }
            // A reply with no code ends the flow silently: no dialog and no navigation.
            if (StringUtils2.isEmpty(response.getCode()))
                return;

            if (response.getCode().equals("0")) {
                // Navigation touches the activity and fragments, so it is posted to the fragment's
                // handler rather than run on the callback's thread.
                handler.post(()-> goToVerification());
            } else {
                errorDialog.setLabel(response.getMessage(), ThemeColors.hintColor);
                showDialog(errorDialog);
            }
        }

        // Copies the values into the host activity's pending slots: account name as subtitle,
        // password as title, code as device name. It skips any that are empty, so earlier values
        // stay in place. It then opens the VERIFICATION fragment, passing true.
        private void goToVerification() {

            if (!StringUtils2.isEmpty(accountName)) {
                ((AccountLoginActivity) getHostActivity()).setPendingSubtitle(accountName);
            }

            if (!StringUtils2.isEmpty(password)) {
                ((AccountLoginActivity) getHostActivity()).setPendingTitle(password);
            }

            if (!StringUtils2.isEmpty(verificationCode)) {
                ((AccountLoginActivity) getHostActivity()).setPendingDeviceName(verificationCode);
            }

            ((AccountLoginActivity) getHostActivity()).openFragment("VERIFICATION",true);
        }

        @Override
        public void onError(Exception e) {
            loadingDialog.dismiss();
            if(e != null) {
                Logger.error("IOT_SERVICE", "FragIOTInputPasswordEDGE Getting result of sign-up is failed:" + e);
                // The label is only replaced when there is an exception. With a null exception the
                // dialog still shows, with its previous label.
                errorDialog.setLabel(e.getLocalizedMessage(), ThemeColors.hintColor);
            }
            showDialog(errorDialog);
        }
    };

    private void showDialog(CountdownLoadingDialog dlg) {
        dlg.setCanceledOnTouchOutside(true);
        // The sign-up callbacks that call this may run off the UI thread, so the dialog is shown
        // through the fragment's handler.
        handler.post(() -> dlg.show());
    }

    /**
     * Tints the shared login button shape with the theme's selected colour and uses the pressed
     * colour for the pressed state. If the drawable cannot be built, the button keeps its layout
     * background.
     */
    private void updateButtonBackground() {
        int primaryColor = ThemeColors.selectedColor;
        int pressedColor = ThemeColors.pressedColor;

        Drawable baseDrawable = SkinUtils.getDrawableByName("shape_iot_login_bg");
        ColorStateList stateColors = SkinUtils.createColorStateList(primaryColor, pressedColor);
        Drawable coloredDrawable = SkinUtils.tintDrawable(baseDrawable, stateColors);

        if (signUpButton != null && coloredDrawable != null) {
            signUpButton.setBackground(coloredDrawable);
        }
    }

    /**
     * The base theme is applied to the whole view first, so the button text colour and background
     * set after it are not overridden.
     */
    private void applyStyles() {
        applyTheme(rootView);
        signUpButton.setTextColor(ThemeColors.listTextColor);
        updateButtonBackground();
    }


    /**
     * Needs findViews to have run, since every view used here is looked up there.
     */
    public void setListeners() {
        signUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(passwordEdit);
                hideKeyboard(confirmPasswordEdit);
                password = passwordEdit.getText().toString();
                String confirmPassword = confirmPasswordEdit.getText().toString();

                // Both fields need at least 8 characters before equality is checked. For example,
                // "abc1234" (7) gets the length toast even if both fields match, while "abc12345"
                // typed twice passes.
                if (!StringUtils2.isEmpty(password) && password.length() >= 8 && !StringUtils2.isEmpty(confirmPassword) && confirmPassword.length() >= 8) {
                    if (!password.equals(confirmPassword)) {
                        WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("Password doesn't match"));
                        return;
                    }

                    // The loading dialog is shown before the request and is dismissed in both
                    // onSuccess and onError.
                    loadingDialog.show();
                    signUpAccount(accountName, verificationCode, password);
                } else {
                    WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("adddevice_Password_length_needs_to_be_at_least_8"));
                }
            }
        });

        hidePasswordToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                hideKeyboard(passwordEdit);
                // Unchecked means show the text and checked means mask it, so the toggle's checked
                // state means "hidden".
                if (!b) {
                    passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }

                // Changing the input type can move the cursor, so focus returns to the field with
                // the cursor after the last character.
                passwordEdit.requestFocus();
                passwordEdit.setSelection(passwordEdit.getText().toString().length());
            }
        });

        // Starts in the hidden state. Because the listener is already attached, any state change
        // here applies the masked input type.
        hidePasswordToggle.setChecked(true);

        hideConfirmToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                hideKeyboard(confirmPasswordEdit);
                if (!b) {
                    confirmPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    confirmPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }

                confirmPasswordEdit.requestFocus();
                confirmPasswordEdit.setSelection(confirmPasswordEdit.getText().toString().length());
            }
        });

        // The confirm field starts hidden the same way as the password field.
        hideConfirmToggle.setChecked(true);

    }

    /**
     * Runs after listeners are set; the keyboard focus starts on the password field.
     */
    public void setupViews() {
        applyStyles();
        passwordEdit.requestFocus();
    }


    public void findViews() {
        hintText = (TextView) rootView.findViewById(R.id.txt_password_hint);

        // The hint starts with an inline tinted image from the spacer HTML, and the localized
        // conditions text is appended after it.
        String spacer = HtmlImageUtils.getImageSpacerHtml();
        hintText.setText(Html.fromHtml(spacer,
                HtmlImageUtils.createTintedImageGetter(WAApplication.applicationInstance.getApplicationContext(), getResources().getColor(R.color.dark_gray)),
                null));
        // The regex strips leading and trailing horizontal whitespace, so "  At least 8  " becomes
        // "At least 8" next to the image.
        hintText.append(SkinUtils.localize("iot_______Your_password_needs_to_meet_the_following_conditions__nAt_least_one_number_and_one_letter_are_").replaceAll("(^\\h*)|(\\h*$)", ""));

        logoImage = (ImageView)rootView.findViewById(R.id.image_logo);
        passwordEdit = (EditText) rootView.findViewById(R.id.edit_password);
        confirmPasswordEdit = (EditText) rootView.findViewById(R.id.edit_confirm_password);
        hidePasswordToggle = (ToggleButton) rootView.findViewById(R.id.hide_pwd);
        hideConfirmToggle = (ToggleButton) rootView.findViewById(R.id.hide_confirm_pwd);
        signUpButton = (Button) rootView.findViewById(R.id.btn_sign_up);

        // Two dialogs: a plain loading one, and a closable error one with a still spinner and a
        // fixed icon. The error dialog's label starts empty and is filled per failure.
        loadingDialog = new CountdownLoadingDialog(getHostActivity(), R.style.CustomDialog);
        errorDialog = new CountdownLoadingDialog(getHostActivity(), false, R.style.CustomDialog_CanClose);
        errorDialog.setAnimateSpinner(false);
        errorDialog.setIconRes(R.drawable.deviceaddflow_login_004);
        errorDialog.setLabel("", ThemeColors.hintColor);

        setTitleText(rootView, SkinUtils.localize("Set Password").toUpperCase());
        setBackVisible(rootView, true);
        setMoreVisible(rootView, false);

        // The account name is the activity's pending subtitle and the code its pending device name,
        // both read at view creation, so they are fixed for the life of this cached view.
        accountName = ((AccountLoginActivity) getHostActivity()).getPendingSubtitle();
        verificationCode = ((AccountLoginActivity) getHostActivity()).getPendingDeviceName();

        // INVISIBLE rather than GONE, so the logo's space in the layout is kept.
        logoImage.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is built once and cached. Later onCreateView calls return it without re-reading
        // the activity values or re-attaching listeners. Setup order matters: findViews, then
        // setListeners, then setupViews.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_iot_input_password, null);
            findViews();
            setListeners();
            setupViews();
            bindClicks(rootView);

        }
        return rootView;
    }

    @Override
    public void onBackClick() {
        super.onBackClick();
        // Without a host activity there is nothing to cast or close, so only the base handling
        // runs.
        if(getHostActivity() == null)
            return;
        hideKeyboard(passwordEdit);
        hideKeyboard(confirmPasswordEdit);

        AccountLoginActivity activity = (AccountLoginActivity) getHostActivity();
        // Opened from local settings, back returns to the previous fragment; otherwise the whole
        // login activity is closed.
        if(activity.isFromLocalSetting())
            FragmentUtils.popBackStack(activity);
        else
            activity.finish();
    }
}
