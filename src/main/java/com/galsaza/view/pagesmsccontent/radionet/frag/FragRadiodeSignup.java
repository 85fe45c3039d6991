/*
 * Shows a radio.net account registration form and submits it to the radio.net partner register
 * endpoint. onCreateView inflates or reuses the root view, then onLayoutReady binds and labels the
 * widgets, onViewsReady attaches the click and check listeners, and showContent applies theme
 * colors. That order matters because the listeners and colors use the fields onLayoutReady fills.
 * Text and checkbox changes run updateSignupState to enable the sign-up button, and a sign-up
 * click validates the fields again before registerUser posts them. On success the new credentials
 * go out through RadioNetNotifier and the fragment pops itself off the back stack.
 */
package com.galsaza.view.pagesmsccontent.radionet.frag;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.skin.SkinPlaceholder;
import com.galsaza.app.WAApplication;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.ViewUtils;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpClientBase;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.utils.http.PlainHttpClient;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.radionet.FragTabRadioNetBase;
import com.galsaza.view.pagesmsccontent.radionet.RadioNetApi;
import com.galsaza.view.pagesmsccontent.radionet.list.RadioNetNotifier;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

public class FragRadiodeSignup extends FragTabRadioNetBase {
    /**
     * Cached in onCreate so the network callbacks and back-stack pops use the activity captured
     * when the fragment was created.
     */
    private FragmentActivity activity;
    private Button backButton = null;
    private Button moreButton = null;
    private TextView titleText = null;
    private TextView nameText = null;

    private EditText emailField = null;
    private EditText usernameField = null;
    private EditText passwordField = null;
    private EditText confirmPasswordField = null;

    /**
     * The three checkboxes pair by position with newsletterText, termsText and privacyText; only
     * the terms and privacy boxes gate the sign-up button.
     */
    CheckBox newsletterCheckBox = null;
    CheckBox termsCheckBox = null;
    CheckBox privacyCheckBox = null;

    private TextView continueWithoutRegistrationText = null;
    private TextView signupText = null;
    private Button signupButton = null;

    private TextView newsletterText = null;
    private TextView termsText = null;
    private TextView privacyText = null;

    private Resources resources = null;
    /**
     * Shared by all four input fields, so every edit in any of them recomputes whether sign-up is
     * allowed.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            updateSignupState();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    /**
     * Attached only to the terms and privacy boxes, since the newsletter choice does not affect
     * whether sign-up is allowed.
     */
    CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            updateSignupState();
        }
    };

    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Back clears focus and hides the keyboard from the email and password fields before
            // popping, so the soft keyboard does not stay over the previous screen.
            if (v == backButton) {
                rootView.clearFocus();
                hideKeyboard(emailField);
                hideKeyboard(passwordField);
                FragmentUtils.popBackStack(activity);
            } else if (v == moreButton) {

            } else if (v == continueWithoutRegistrationText) {
                FragmentUtils.popBackStack(activity);
            } else if (v == signupText) {
                // Pushes a new instance of this same fragment into R.id.vfrag, keeping the current
                // one on the back stack.
                FragRadiodeSignup fragment = new FragRadiodeSignup();
                FragmentUtils.addFragment(getActivity(), R.id.vfrag, fragment, true);
            } else if (v == signupButton) {
                // The click re-validates on its own instead of relying on the button's enabled
                // state, and adds the one check updateSignupState lacks: both password entries
                // must be equal. Each failure shows a toast and stops.
                final String email = emailField.getText().toString();
                final String username = usernameField.getText().toString();
                final String password = passwordField.getText().toString();
                final String confirm = confirmPasswordField.getText().toString();

                if (StringUtils2.isEmpty(email)) {
                    WAApplication.applicationInstance.showToast(getActivity(), true, SkinUtils.localize("radionet_The_username_can_t_be_empty"));
                    return;
                }
                if (StringUtils2.isEmpty(username)) {
                    WAApplication.applicationInstance.showToast(getActivity(), true, SkinUtils.localize("radionet_The_username_can_t_be_empty"));
                    return;
                }
                if (StringUtils2.isEmpty(password)) {
                    WAApplication.applicationInstance.showToast(getActivity(), true, SkinUtils.localize("radionet_The_password_can_t_be_empty"));
                    return;
                }
                if (StringUtils2.isEmpty(confirm)) {
                    WAApplication.applicationInstance.showToast(getActivity(), true, SkinUtils.localize("radionet_The_password_can_t_be_empty"));
                    return;
                }
                if (!confirm.equals(password)) {
                    WAApplication.applicationInstance.showToast(getActivity(), true, SkinUtils.localize("radionet_The_passwords_don_t_match__Please_enter_same_password_in_both_fields_and_try_again_"));
                    return;
                }
                // The terms and privacy checks return without any message; the button is normally
                // already disabled when either box is unchecked.
                final boolean newsletter = newsletterCheckBox.isChecked();
                if (!termsCheckBox.isChecked()) {
                    return;
                }
                if (!privacyCheckBox.isChecked()) {
                    return;
                }

                showLoadingText(SkinUtils.localize("radionet_Registering____"));
                // The HTML-newsletter flag is always sent false and both consent flags true, since
                // reaching this line requires both consent boxes checked.
                registerUser(email, password, username, newsletter, false, true, true, new EmptyCallback() {
                    @Override
                    public void onError(Exception error) {
                        hideLoading();
                        // Falls back to the localized generic failure text when the error is null
                        // or its message is empty.
                        String msg = error != null ? error.getMessage() : null;
                        if (StringUtils2.isEmpty(msg)) {
                            msg = SkinUtils.localize("content_Fail");
                        }
                        WAApplication.applicationInstance.showToast(activity, true, msg);
                    }

                    @Override
                    public void onSuccess(Object args) {
                        hideLoading();
                        // A null result ends after hiding the loader, leaving the form open and
                        // sending no notification.
                        if (args == null) {
                            return;
                        }
                        final HttpResult result = (HttpResult) args;
                        // Message what 0 carries a map with the new login, password and state
                        // "logout" to RadioNetNotifier, after which this screen closes.
                        Message m = new Message();

                        m.what = 0;
                        Map<String, String> dataTmp = new HashMap<>();
                        dataTmp.put("login", username);
                        dataTmp.put("pass", password);
                        dataTmp.put("state", "logout");
                        m.obj = dataTmp;
                        RadioNetNotifier.getInstance().sendMessage(m);
                        FragmentUtils.popBackStack(activity);

                    }
                });
            }
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view survives view recreation; when reused, it is detached from its old parent
        // first, because a view that still has a parent cannot be added to a new container. The
        // setup calls below run on every pass, so the email and password fields are cleared again
        // each time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_radiode_signup, null);
        } else {
            if (rootView.getParent() != null) {
                ViewGroup p = (ViewGroup) rootView.getParent();
                p.removeView(rootView);
            }
        }
        onLayoutReady();
        onViewsReady();
        showContent();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        // Only a SkinPlaceholder notification reaches onSkinChanged; any other data is handled
        // only by the base class.
        if (data instanceof SkinPlaceholder) {
            onSkinChanged();
        }
    }

    @Override
    public void showContent() {
        // Runs after onLayoutReady, so every field applyColors touches is already bound.
        ViewUtils.applyToViewTree(rootView, true);
        applyColors();
    }

    @Override
    public void onSkinChanged() {

    }

    @Override
    public void onLayoutReady() {
        resources = WAApplication.applicationInstance.getResources();
        backButton = (Button) rootView.findViewById(R.id.vback);
        titleText = (TextView) rootView.findViewById(R.id.vtitle);
        nameText = (TextView) rootView.findViewById(R.id.vtxt_name);

        moreButton = (Button) rootView.findViewById(R.id.vmore);
        // Hidden here, though onViewsReady still attaches the click listener to it.
        moreButton.setVisibility(View.GONE);

        initPageView(rootView);

        continueWithoutRegistrationText = (TextView) rootView.findViewById(R.id.continuewithoutregistration);
        signupText = (TextView) rootView.findViewById(R.id.signup);

        newsletterText = (TextView) rootView.findViewById(R.id.vName1);
        termsText = (TextView) rootView.findViewById(R.id.vName2);
        privacyText = (TextView) rootView.findViewById(R.id.vName3);

        emailField = (EditText) rootView.findViewById(R.id.email);
        usernameField = (EditText) rootView.findViewById(R.id.username);
        passwordField = (EditText) rootView.findViewById(R.id.veditpwd);
        confirmPasswordField = (EditText) rootView.findViewById(R.id.comfirmpass);

        // The watchers are attached before the checkboxes and button are bound. Their first call
        // comes from the setText("") calls further down, by which point all of them are bound, and
        // that call sets the button's initial enabled state.
        emailField.addTextChangedListener(textWatcher);
        usernameField.addTextChangedListener(textWatcher);
        passwordField.addTextChangedListener(textWatcher);
        confirmPasswordField.addTextChangedListener(textWatcher);

        newsletterCheckBox = (CheckBox) rootView.findViewById(R.id.onOff1);
        termsCheckBox = (CheckBox) rootView.findViewById(R.id.onOff2);
        privacyCheckBox = (CheckBox) rootView.findViewById(R.id.onOff3);

        signupButton = (Button) rootView.findViewById(R.id.btn_signup);


        continueWithoutRegistrationText.setText(SkinUtils.localize("radiode_Continue_without_registration"));
        signupButton.setText(SkinUtils.localize("radionet_Sign_Up"));
        // The brand prefix is fixed; only the word after it is localized.
        titleText.setText("radio.net " + SkinUtils.localize("radionet_register"));

        newsletterText.setText(SkinUtils.localize("radionet_I_would_like_to_get_the_newsletter_"));
        termsText.setText(SkinUtils.localize("radionet_By_creating_an_account_you_agree_to_the_following_Terms_and_conditions_"));
        privacyText.setText(SkinUtils.localize("radionet_I_agree_to_the_processing_of_my_personal_data_for_the_purposes_set_out_in_the_Privacy_Policy_"));

        setEmptyText(rootView, SkinUtils.localize("radionet_No_Result"));
        setEmptyVisible(false);

        // Only email and password are cleared; username and confirm keep whatever text a reused
        // view held.
        emailField.setText("");
        passwordField.setText("");

        emailField.setHint(SkinUtils.localize("radionet_Email"));
        usernameField.setHint(SkinUtils.localize("radionet_Username"));
        passwordField.setHint(SkinUtils.localize("radionet_Password"));
        confirmPasswordField.setHint(SkinUtils.localize("radionet_Confirm_your_password"));
    }

    @Override
    public void onViewsReady() {
        // Requires onLayoutReady to have run first, or every listener target is still null.
        moreButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        signupButton.setOnClickListener(clickListener);
        continueWithoutRegistrationText.setOnClickListener(clickListener);
        signupText.setOnClickListener(clickListener);
        termsCheckBox.setOnCheckedChangeListener(checkedChangeListener);
        privacyCheckBox.setOnCheckedChangeListener(checkedChangeListener);
    }

    private void applyColors() {
        emailField.setTextColor(ThemeColors.subtitleColor);
        passwordField.setTextColor(ThemeColors.subtitleColor);
        nameText.setTextColor(ThemeColors.subtitleColor);

        // The button background is passed through SkinUtils.mutateDrawable and then tinted with
        // the selected and pressed theme colors. updateSignupState later replaces it via
        // setBackgroundResource whenever a field or consent box changes.
        Drawable btnBackground = SkinUtils.tintDrawable(
                SkinUtils.mutateDrawable(WAApplication.applicationInstance.getResources().getDrawable(R.drawable.btn_background)),
                SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor));
        signupButton.setBackground(btnBackground);
    }

    private void hideKeyboard(View v) {
        // Focus is cleared first; the keyboard is hidden only when the input method manager exists
        // and is active, using the view's window token.
        v.clearFocus();
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive())
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    private void updateSignupState() {
        // Enables the button only when all four fields are non-empty, the email passes
        // StringUtils2.isValidEmail, and both terms and privacy are checked. Example: all fields
        // filled with a valid email, terms checked and privacy unchecked makes the last clause
        // true, so the button is disabled and gets the global_button_001_highlighted_an
        // background. Password equality is not checked here.
        boolean emailIsEmpty = emailField.getText().length() == 0;
        boolean usernameIsEmpty = usernameField.getText().length() == 0;
        boolean passwordIsEmpty = passwordField.getText().length() == 0;
        boolean confirmIsEmpty = confirmPasswordField.getText().length() == 0;
        boolean emailIsValid = StringUtils2.isValidEmail(emailField.getText().toString());

        if (emailIsEmpty || usernameIsEmpty || passwordIsEmpty || confirmIsEmpty ||
                !emailIsValid ||
                !(termsCheckBox.isChecked() && privacyCheckBox.isChecked())) {
            signupButton.setEnabled(false);
            signupButton.setBackgroundResource(R.drawable.global_button_001_highlighted_an);
        } else {
            signupButton.setEnabled(true);
            signupButton.setBackgroundResource(R.drawable.btn_background);
        }
    }

    private void registerUser(String email, String password, String username, boolean wantReceiveNewsletter, boolean wantReceiveNewsletterHTML, boolean doIAgree, boolean termsOfUse, EmptyCallback callback) {
        // The host comes from RadioNetApi.HOST, so only the path of the endpoint is fixed in this
        // method.
        String url = String.format("https://%s/info/partner_v3/user/register", RadioNetApi.HOST);
        List<HttpClientBase.Header> headers = new ArrayList<>();
        // Every user value, the password included, is passed to postForm as a request header, and
        // each boolean becomes the string "true" or "false".
        headers.add(new HttpClientBase.Header("email", email));
        headers.add(new HttpClientBase.Header("password", password));
        headers.add(new HttpClientBase.Header("login", username));
        headers.add(new HttpClientBase.Header("newsletter", wantReceiveNewsletter ? "true" : "false"));
        headers.add(new HttpClientBase.Header("newsletterhtml", wantReceiveNewsletterHTML ? "true" : "false"));
        headers.add(new HttpClientBase.Header("dataprotect", doIAgree ? "true" : "false"));
        headers.add(new HttpClientBase.Header("termsofuse", termsOfUse ? "true" : "false"));

        // The API key joins the same header list, and the caller's callback is handed straight to
        // postForm to receive the outcome.
        headers.add(new HttpClientBase.Header("apikey", RadioNetApi.API_KEY));
        PlainHttpClient.getInstance().postForm(url, callback, headers);
    }
}
