/*
 * Validates a trimmed username and password, sends them to the music service as an IxsaVex account
 * bind, and then navigates on the result. The remember choice, held in showPassword, is saved as
 * soon as it is toggled and decides on each login whether the account is saved or cleared. When
 * remembering is on, onDelayedInit fills the fields from the saved account. The eye toggle
 * switches password visibility on its own, independent of that flag.
 */
package com.zentalia.lpmssoundmachineui.page;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belverel.listener.ResultListener;
import com.belverel.listener.StringPairListener;
import com.k.state.MusicManager;
import com.app.soundmachineui.DrawableIds;
import com.app.soundmachineui.LayoutIds;
import com.app.soundmachineui.PlayTypeIds;
import com.app.soundmachineui.StringIds;
import com.app.soundmachineui.ViewIds;
import com.k.util.UiUtils;
import com.zentalia.baseui.BaseFragment;
import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.utils.LogUtils;
import com.zentalia.lpmdpkit.utils.LPStringUtils;
import com.ixsavex.IxsaVexAccountStore;

/**
 * Login form for the IxsaVex account. With a login listener it works as a dialog-like step
 * that reports back to the caller. Without one, a successful login goes on to the index page.
 */
public class FragIxsaVexLogin extends BaseFragment {
    private View backButton;
    private View hiddenView;
    private EditText usernameInput;
    private EditText passwordInput;
    private ImageView passwordToggle;
    private TextView showPasswordView;
    private TextView loginButton;
    private TextView signUpLink;
    /**
     * Mirrors the remember-account flag, not the password's visibility. The eye toggle tracks
     * visibility by the input's transformation method instead.
     */
    private boolean showPassword;
    /**
     * When set, both login and back pop this page and then report to this listener. When null, a
     * successful login moves to the index page, and back goes home or pops.
     */
    private ResultListener loginCallback;



    /**
     * The checkbox drawable shown to the left of the remember text follows showPassword.
     */
    private void updatePasswordIcon(){
        if(showPassword){
            showPasswordView.setCompoundDrawablesWithIntrinsicBounds(MusicManager.resources.getDrawable(DrawableIds.checkbox_checked), null, null, null);
        }else {
            showPasswordView.setCompoundDrawablesWithIntrinsicBounds(MusicManager.resources.getDrawable(DrawableIds.checkbox_unchecked), null, null, null);
        }
    }

    public void setLoginListener(ResultListener loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.frag_login;
    }

    @Override
    protected void onDelayedInit() {
        // The fields are filled only when remembering is on and a saved account exists; the
        // password field gets whatever loadAccount returns.
        showPassword = IxsaVexAccountStore.isAccountRemembered();
        updatePasswordIcon();
        if(showPassword){
            LPAccount account = IxsaVexAccountStore.loadAccount();
            if(account != null){
                usernameInput.setText(account.getUserName());
                passwordInput.setText(account.getUserPassword());
            }
        }
    }

    @Override
    protected void initData() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener, a back tap is reported as an error whose message is cancel,
                // sent after the page has popped.
                if(loginCallback != null){
                    FragmentUtils.popBackStack(FragIxsaVexLogin.this);
                    loginCallback.onError(new Exception("cancel"));
                }else {
                    if (MusicManager.ready && MusicManager.service != null) {
                        MusicManager.service.openHome(FragIxsaVexLogin.this);
                    } else {
                        FragmentUtils.popBackStack(FragIxsaVexLogin.this);
                    }
                }
            }
        });

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed first, so input made only of spaces counts as empty and shows the
                // matching toast.
                String username = LPStringUtils.trim(usernameInput.getText().toString());
                String password = LPStringUtils.trim(passwordInput.getText().toString());
                if (TextUtils.isEmpty(username)) {
                    LPStringUtils.showToast(MusicManager.context, MusicManager.getStringRes(StringIds.username_empty));
                    return;
                }

                if (TextUtils.isEmpty(password)) {
                    LPStringUtils.showToast(MusicManager.context, MusicManager.getStringRes(StringIds.password_empty));
                    return;
                }

                LPAccount account = new LPAccount();
                account.setUserName(username);
                account.setUserPassword(password);
                // This source tag is the one FragIxsaVexBase matches, ignoring case, for account
                // notifications.
                account.setSource("IxsaVex");

                // Without a service, nothing is sent and no loading indicator shows, but the
                // remember step below still runs.
                if (MusicManager.service != null) {
                    showLoading();
                    MusicManager.service.bindAccount(account, "", new StringPairListener() {
                        @Override
                        public void onResult(String first, String second) {
                            hideLoading();
                            // Navigation is posted to the main thread. The two result strings are
                            // not used.
                            UiUtils.postOnMain(new Runnable() {
                                @Override
                                public void run() {
                                    if(loginCallback != null){
                                        FragmentUtils.popBackStack(FragIxsaVexLogin.this);
                                        loginCallback.onSuccess();
                                    }else {
                                        // Without a listener, a successful login swaps this page
                                        // for a new root index page.
                                        FragmentUtils.popBackAndReplace(FragIxsaVexLogin.this, new FragIxsaVexIndex(), true, 1);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onError(Exception e) {
                            LogUtils.logDebug("LPMSIxsaVexUI", "login error : " + e.getMessage());
                            hideLoading();
                            // On failure the page stays open with the entered values, so the user
                            // can try again.
                            LPStringUtils.showToast(FragIxsaVexLogin.this.getContext(), MusicManager.getStringRes(StringIds.login_failed));
                        }
                    });
                }

                // Runs as soon as the bind request is sent, not after its result, so the account
                // is saved or cleared whatever the login outcome.
                if(showPassword){
                    // Before saving, the account's password is replaced with the result of
                    // LPStringUtils.encrypt.
                    account.setUserPassword(LPStringUtils.encrypt(MusicManager.context, password));
                    IxsaVexAccountStore.saveAccount(account);
                }else {
                    IxsaVexAccountStore.clearAccount();
                }
            }
        });



        showPasswordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new choice is saved at once, before any login, so it persists even if the
                // user leaves without logging in.
                showPassword = !showPassword;
                IxsaVexAccountStore.saveAccountRemembered(showPassword);
                updatePasswordIcon();
            }
        });

        signUpLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("https://sound-machine.com/");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // Opens the sign-up address in whichever app handles ACTION_VIEW, launched as a
                // new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        passwordToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Visibility is read from the current method: HideReturns means the password is
                // shown, so a tap hides it. Any other method, including the one the field starts
                // with, makes the password visible.
                if(passwordInput.getTransformationMethod() instanceof HideReturnsTransformationMethod){
                    passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordToggle.setImageResource(PlayTypeIds.ic_password_hidden);
                }else {
                    passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordToggle.setImageResource(PlayTypeIds.ic_password_visible);
                }
            }
        });
    }

    @Override
    protected void initView() {
        backButton = contentView.findViewById(ViewIds.back_button);
        hiddenView = contentView.findViewById(ViewIds.right_button);
        ((TextView)contentView.findViewById(ViewIds.username_label)).setText(MusicManager.getStringRes(StringIds.username));
        usernameInput = (EditText) contentView.findViewById(ViewIds.username_input);
        ((TextView)contentView.findViewById(ViewIds.password_label)).setText(MusicManager.getStringRes(StringIds.password));
        passwordInput = (EditText) contentView.findViewById(ViewIds.password_input);
        passwordToggle = (ImageView) contentView.findViewById(ViewIds.password_toggle);
        showPasswordView = (TextView) contentView.findViewById(ViewIds.remember_password);
        loginButton = (TextView) contentView.findViewById(ViewIds.login_button);
        signUpLink = (TextView) contentView.findViewById(ViewIds.sign_up_link);

        // This page has no use for the header's right button, so it is removed from the layout.
        hiddenView.setVisibility(View.GONE);
        showPasswordView.setText(MusicManager.getStringRes(StringIds.remember_password));
        loginButton.setText(MusicManager.getStringRes(StringIds.login));
        signUpLink.setText(MusicManager.getStringRes(StringIds.sign_up));
    }
}
