/*
 * Presents a username and password login form and, on success, swaps itself for the main content
 * page. onLayoutReady binds the views and pre-fills saved credentials, onViewsReady wires the
 * click listener, and showContent applies theme colors; the last two dereference views found in
 * onLayoutReady. doLogin validates and normalizes the input, encrypts the password and hands
 * LoginCallback to the user manager. The callback either clears saved credentials and the password
 * field, or stores the credentials and user info and navigates on.
 */
package com.galsaza.view.pagesmsccontent.deezer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmdpkit.utils.LPStringUtils;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.deezer.DeezerUserInfoStore;
import com.galsaza.action.deezer.DeezerUserManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.deezer.DeezerLoginUserInfoItem;
import com.galsaza.model.deezer.DeezerUserInfoItem;
import com.galsaza.ndk.WiimuNDK;
import com.galsaza.utils.SkinStyleHelper.ViewUtils;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.view.dialog.MessageDialog;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import config.ThemeColors;

public class FragDeezerLogin extends FragDeezerBase {
    private Button backButton;
    private Button moreButton = null;
    private TextView titleView = null;
    private EditText usernameEdit = null;
    private EditText passwordEdit = null;
    private Button loginButton = null;
    private TextView signUpView = null;
    private ImageView passwordToggle;
    private View headerView;

    /**
     * Bound to the main looper so callback code can touch views on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == backButton) {
                hideKeyboard();
                goBack();
            } else if (view == loginButton) {
                doLogin();
            } else if (view == passwordToggle) {
                // HideReturnsTransformationMethod means the password is currently visible. A tap
                // switches it to hidden and shows the "invisible" icon, and the next tap reverses
                // both.
                if (passwordEdit.getTransformationMethod() instanceof HideReturnsTransformationMethod) {
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordToggle.setImageResource(R.mipmap.muzo_icon_password_invisible);
                } else {
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordToggle.setImageResource(R.mipmap.muzo_icon_password_visible);
                }
            }
        }
    };

    private DeezerUserInfoItem getSavedUser() {
        return DeezerUserInfoStore.getInstance().getLoginUserInfo();
    }

    private void saveCredentials(String username, String password) {
        DeezerUserInfoStore.getInstance().saveLoginInfo(username, password);
    }

    /**
     * Builds "<prompt> <link>" by setting the plain prompt plus a space, then appending the link
     * text as a clickable span. LinkMovementMethod is needed for the span to receive taps. The
     * transparent highlight stops the tapped text from flashing a background.
     */
    private void setupSignUpLink() {
        String normalPart = SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "deezer_Don_t_have_an_account_");
        String highlightedPart = SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "deezer_Sign_up_now");
        signUpView.setText(normalPart + " ");
        signUpView.setTextColor(ThemeColors.subtitleColor);
        SpannableString spannableString = new SpannableString(highlightedPart);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openSignUpPage();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ThemeColors.activeTextColor);
                // Draws the link in the active theme color without the default underline.
                ds.setUnderlineText(false);
            }
        }, 0, highlightedPart.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        signUpView.append(spannableString);
        signUpView.setHighlightColor(Color.TRANSPARENT);
        signUpView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void showAlert(String title, String message, String buttonText) {
        // A single-button dialog that neither back nor an outside touch can dismiss; only its
        // button closes it. It is shown before its texts are set.
        final MessageDialog dialog = new MessageDialog(getHostActivity(), R.style.CustomDialog);
        dialog.show();

        //设置弹出框
        dialog.setTitleText(title);
        dialog.setMessageText(message);
        dialog.setMessageButtonText(buttonText);
        dialog.setTwoButtonMode(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setMessageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void openSignUpPage() {
        // If no activity can handle the view intent, the exception is caught and the tap does
        // nothing.
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.parse("http://dzr.fm/airable");
            intent.setData(uri);
            startActivity(intent);
        } catch (Exception e) {

        }
    }

    /**
     * Kept as fields so LoginCallback can save them once the asynchronous login answers.
     */
    String userName;
    String password;

    private void doLogin() {
        userName = LPStringUtils.normalize(usernameEdit.getText().toString());
        password = LPStringUtils.normalize(passwordEdit.getText().toString());

        // The username is checked before the password, so an empty form reports only the missing
        // username.
        if (StringUtils2.isEmpty(userName)) {
            showAlert(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "deezer_Hint"),
                    SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "deezer_The_username_can_t_be_empty"),
                    SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "deezer_Confirm"));
            return;
        }

        if (StringUtils2.isEmpty(password)) {
            showAlert(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "deezer_Hint"),
                    SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "deezer_The_password_can_t_be_empty"),
                    SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "deezer_Confirm"));
            return;
        }

        WiimuNDK ndk = new WiimuNDK();
        // Only the encrypted form goes to the login call. The normalized plain password stays in
        // the field and is what gets saved on success.
        String p = ndk.encryptPwd(password);

        showLoading();

        if (loginCallback == null) {
            loginCallback = new LoginCallback();
        }
        DeezerUserManager.getInstance().login("Deezer", userName, p, "", loginCallback);
    }

    LoginCallback loginCallback;
    class LoginCallback implements DeezerUserManager.UserInfoListener {

        @Override
        public void onSuccess(DeezerUserInfoItem result) {
            // The result is cast to the login-specific item. A non-empty error or message means
            // the server refused the login, even though onSuccess was called.
            DeezerLoginUserInfoItem userInfoItem = (DeezerLoginUserInfoItem) result;
            if (!StringUtils2.isEmpty(userInfoItem.error) || !StringUtils2.isEmpty(userInfoItem.message)) {
                // A refused login wipes the stored credentials, so the next visit starts with
                // empty fields.
                saveCredentials("", "");
                hideLoading();
                WAApplication.applicationInstance.showToastWithType(getHostActivity(), true, userInfoItem.message, Gravity.CENTER);

                // The password field is cleared on the main thread, and the username is kept for
                // another attempt.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (passwordEdit != null) {
                            passwordEdit.setText("");
                        }
                    }
                });

                return;
            }

            // Credentials are saved before the user info, and both before navigating, so a later
            // visit to this page can pre-fill them.
            saveCredentials(userName, password);
            DeezerUserInfoStore.getInstance().saveUserInfo(result);
            hideLoading();

            // A detached fragment has no activity to navigate in, so it stops after saving.
            if (getHostActivity() == null) {
                return;
            }

            getHostActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    FragDeezerMainContent frag = new FragDeezerMainContent();
                    if (getParentFragment() != null) {
                        // When nested, the parent's stack is popped entirely and replaced with the
                        // main page. Otherwise the page replaces vfrag without a back-stack entry,
                        // and the activity's stack is cleared so back cannot return to this login
                        // page.
                        FragmentUtils.popAllAndReplace(getParentFragment(), frag, true);
                    } else {
                        com.galsaza.view.pagesmsccontent.FragmentUtils.replaceFragment(getHostActivity(), R.id.vfrag, frag, false);
                        if (getHostActivity() instanceof MusicContentPagersActivity) {
                            ((MusicContentPagersActivity) getHostActivity()).clearFragmentBackStack();
                        }
                    }
                }
            });
        }

        @Override
        public void onError(Throwable err) {
            // Any transport failure is treated like a refusal: saved credentials are wiped, a
            // localized failure toast is shown and the password field is emptied.
            err.printStackTrace();
            saveCredentials("", "");
            hideLoading();
            String message = SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "deezer_Login_failed");
            WAApplication.applicationInstance.showToastWithType(getHostActivity(), true, message, Gravity.CENTER);

            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (passwordEdit != null) {
                        passwordEdit.setText("");
                    }
                }
            });
        }
    }

    @Override
    public void showContent() {
        super.showContent();
        ViewUtils.setupFragment(rootView, true);

        // The drawable is mutated before tinting so the selected/pressed color list does not
        // change other users of the same shared drawable.
        Drawable background = SkinUtils.tintDrawable(SkinUtils.mutateDrawable(WAApplication.applicationInstance.getResources().getDrawable(R.drawable.btn_background)), SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor));
        loginButton.setBackground(background);

        loginButton.setTextColor(ThemeColors.listTextColor);
        if (usernameEdit != null) {
            usernameEdit.setTextColor(ThemeColors.subtitleColor);
            Drawable usernameDrawable = SkinUtils.getDrawableWithTint("sourcemanage_iheartlogin_003", ThemeColors.subtitleColor);
            if (usernameDrawable != null) {
                // setCompoundDrawables uses the drawable's existing bounds, so they are set to its
                // minimum size first; a missing icon leaves the field without one.
                usernameDrawable.setBounds(0, 0, usernameDrawable.getMinimumWidth(), usernameDrawable.getMinimumHeight());
                usernameEdit.setCompoundDrawables(usernameDrawable, null, null, null);
            }
        }
        if (passwordEdit != null) {
            passwordEdit.setTextColor(ThemeColors.subtitleColor);
            Drawable passwordDrawable = SkinUtils.getDrawableWithTint("sourcemanage_iheartlogin_005", ThemeColors.subtitleColor);
            if (passwordDrawable != null) {
                passwordDrawable.setBounds(0, 0, passwordDrawable.getMinimumWidth(), passwordDrawable.getMinimumHeight());
                passwordEdit.setCompoundDrawables(passwordDrawable, null, null, null);
            }
        }
    }

    @Override
    public void onLayoutReady() {
        headerView = rootView.findViewById(R.id.vheader);
        backButton = (Button) rootView.findViewById(R.id.vback);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        usernameEdit = (EditText) rootView.findViewById(R.id.et_username);
        usernameEdit.setHint(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "deezer_Email_Username"));
        passwordEdit = (EditText) rootView.findViewById(R.id.et_passwd);
        passwordToggle = (ImageView) rootView.findViewById(R.id.pw_visibility);
        passwordEdit.setHint(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "deezer_Password"));
        loginButton = (Button) rootView.findViewById(R.id.vconfirm);
        loginButton.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "deezer_Login"));
        signUpView = (TextView) rootView.findViewById(R.id.vsignup);
        titleView.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "deezer_Deezer_Login"));

        moreButton.setVisibility(View.INVISIBLE);
        // 标题栏
        initPageView(rootView);
        setupSignUpLink();
        DeezerUserInfoItem item = getSavedUser();

        // Fields are pre-filled only when both a saved name and a saved password are non-empty.
        if (item != null && !StringUtils2.isEmpty(item.user_name) && !StringUtils2.isEmpty(item.user_password)) {
            usernameEdit.setText(item.user_name);
            passwordEdit.setText(item.user_password);
        }
    }

    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getHostActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            // Uses the username field's window token if it is activated, otherwise the password
            // field's. HIDE_NOT_ALWAYS hides a keyboard unless the user opened it explicitly.
            EditText input = usernameEdit.isActivated() ? usernameEdit : passwordEdit;
            imm.hideSoftInputFromWindow(input.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewsReady() {
        backButton.setOnClickListener(clickListener);
        loginButton.setOnClickListener(clickListener);
        passwordToggle.setOnClickListener(clickListener);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_rhapsody_login;
    }
}
