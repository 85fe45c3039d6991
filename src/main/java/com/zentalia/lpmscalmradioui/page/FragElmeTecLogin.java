/*
 * Presents a username and password form, hands the entered credentials to the music manager's
 * service for binding, and then asks the account helper to check the license with the returned
 * data. onDelayedInit restores the remember flag and any stored account into the form, initView
 * looks up and labels the views, and initData wires their click handlers. A successful login
 * either pops this page and notifies a caller-supplied ResultListener, or, when no listener is
 * set, replaces this page with an index page. The remember flag is persisted on every toggle,
 * while the stored account is only saved or cleared when a login is submitted.
 */
package com.zentalia.lpmscalmradioui.page;

import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.elmetec.manager.ElmeTecAccountHelper;
import com.elmetec.manager.callback.MusicListCallback;
import com.k.state.MusicManager;
import com.music.ui.DrawableDefaults;
import com.music.ui.PlayStateIcons;
import com.music.ui.StringIds;
import com.music.ui.ViewIds;
import com.music.ui.ViewTypes;
import com.zentalia.baseui.BaseFragment;
import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.zentalia.lpmdpkit.utils.LPStringUtils;
import com.zentalia.lpmdpkit.utils.LogUtils;
import com.zentalia.lpmscalmradio.bean.ElmeTecUserInfo;

import java.util.List;

/**
 * ElmeTec Login Fragment
 * <p>
 * Provides user interface for ElmeTec user account authentication.
 * Can remember the entered credentials locally.
 * </p>
 */
public class FragElmeTecLogin extends BaseFragment {

    private EditText usernameInput;
    private EditText passwordInput;
    private ImageView passwordToggle;
    private TextView rememberCheckbox;
    private TextView loginButton;
    private TextView signUpLink;
    private View cancelButton;

    /**
     * Mirrors the persisted remember setting: read in onDelayedInit, flipped by onRememberClick,
     * and checked on each login submit to choose between saving and clearing the stored account.
     */
    private boolean rememberAccount;
    /**
     * Optional caller callback; when present, cancel and success pop this page and report through
     * it instead of navigating to the home or index page.
     */
    private ResultListener resultListener;

    @Override
    protected int getLayoutId() {
        return ViewTypes.LAYOUT_LOGIN;
    }

    @Override
    protected void onDelayedInit() {
        // Dereferences the checkbox and inputs assigned in initView, so that method must have run
        // before this one.
        rememberAccount = ElmeTecAccountHelper.isAccountRemembered();
        updateRememberIcon();

        if (rememberAccount) {
            // The fields are filled only from a non-null stored account; with the flag on but
            // nothing stored, the inputs keep their layout text.
            LPAccount account = ElmeTecAccountHelper.getAccount();
            if (account != null) {
                usernameInput.setText(account.getUserName());
                passwordInput.setText(account.getUserPassword());
            }
        }
    }

    @Override
    protected void initData() {
        cancelButton.setOnClickListener(this::onCancelClick);
        loginButton.setOnClickListener(this::onLoginClick);
        rememberCheckbox.setOnClickListener(this::onRememberClick);
        signUpLink.setOnClickListener(this::openWebsite);
        passwordToggle.setOnClickListener(this::togglePasswordVisibility);
    }

    @Override
    protected void initView() {
        // Labels take their text from the manager's string lookup rather than the layout, so each
        // id looked up here must exist in the login layout or the following setText call fails.
        cancelButton = contentView.findViewById(ViewIds.BACK_BUTTON);

        TextView loginTitle = contentView.findViewById(ViewIds.LOGIN_TITLE);
        loginTitle.setText(MusicManager.getStringRes(StringIds.LOGIN_TITLE));

        usernameInput = contentView.findViewById(ViewIds.USERNAME_INPUT);
        TextView usernameLabel = contentView.findViewById(ViewIds.USERNAME_LABEL);
        usernameLabel.setText(MusicManager.getStringRes(StringIds.USERNAME_LABEL));

        passwordInput = contentView.findViewById(ViewIds.PASSWORD_INPUT);
        passwordToggle = contentView.findViewById(ViewIds.PASSWORD_TOGGLE);
        rememberCheckbox = contentView.findViewById(ViewIds.REMEMBER_CHECKBOX);
        rememberCheckbox.setText(MusicManager.getStringRes(StringIds.REMEMBER_ACCOUNT));

        loginButton = contentView.findViewById(ViewIds.LOGIN_BUTTON);
        loginButton.setText(MusicManager.getStringRes(StringIds.LOGIN_ACTION));

        signUpLink = contentView.findViewById(ViewIds.SIGN_UP_LINK);
        signUpLink.setText(MusicManager.getStringRes(StringIds.SIGN_UP));
    }

    /**
     * Opens the sign-up web page in whatever app handles ACTION_VIEW for that URI, with
     * FLAG_ACTIVITY_NEW_TASK starting it in a separate task.
     */
    private void openWebsite(View view) {
        String url = "https://elmetec.com/";
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void togglePasswordVisibility(View view) {
        // HideReturnsTransformationMethod means the text is currently shown plainly, so a tap in
        // that state masks it and shows the hidden icon; any other state, including an initial one
        // that is not that method, switches to plain text with the visible icon.
        boolean isHidden = passwordInput.getTransformationMethod() instanceof HideReturnsTransformationMethod;
        if (isHidden) {
            passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            passwordToggle.setImageResource(DrawableDefaults.ICON_PASSWORD_HIDDEN);
        } else {
            passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            passwordToggle.setImageResource(DrawableDefaults.ICON_PASSWORD_VISIBLE);
        }
    }

    /**
     * The checkbox is a TextView whose left compound drawable serves as the check mark; the
     * drawable is loaded again from the manager's resources on each call.
     */
    private void updateRememberIcon() {
        if (rememberAccount) {
            Drawable icon = MusicManager.resources.getDrawable(PlayStateIcons.ICON_REMEMBER_CHECKED);
            rememberCheckbox.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        } else {
            Drawable icon = MusicManager.resources.getDrawable(PlayStateIcons.ICON_REMEMBER_UNCHECKED);
            rememberCheckbox.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        }
    }

    private void onCancelClick(View view) {
        // With a caller waiting, the page is popped first and the caller then receives onError
        // with an Exception whose message is "cancel".
        if (resultListener != null) {
            FragmentUtils.popBackStack(this);
            resultListener.onError(new Exception("cancel"));
        } else {
            // Without a caller, home opens only when the manager reports ready and its service
            // exists; otherwise the page is simply popped.
            if (MusicManager.ready && MusicManager.service != null) {
                MusicManager.service.openHome(this);
            } else {
                FragmentUtils.popBackStack(this);
            }
        }
    }

    private void onLoginClick(View view) {
        // Both values pass through trimString before the emptiness checks; username is checked
        // first, so with both empty only the username message is shown.
        String username = LPStringUtils.trimString(usernameInput.getText().toString());
        String password = LPStringUtils.trimString(passwordInput.getText().toString());

        if (TextUtils.isEmpty(username)) {
            LPStringUtils.showToast(MusicManager.context,
                    MusicManager.getStringRes(StringIds.ERROR_USERNAME_EMPTY));
            return;
        }

        if (TextUtils.isEmpty(password)) {
            LPStringUtils.showToast(MusicManager.context,
                    MusicManager.getStringRes(StringIds.ERROR_PASSWORD_EMPTY));
            return;
        }

        LPAccount lpAccount = new LPAccount();
        lpAccount.setUserName(username);
        lpAccount.setUserPassword(password);
        lpAccount.setSource("ElmeTec");

        // Without a service no request is sent and no loading indicator appears, but the remember
        // branch below still runs.
        if (MusicManager.service != null) {
            showLoading();
            // bindAccount gets the account and an empty second argument; result1 is parsed as JSON
            // into the user info and result2 is passed on unchanged to checkLicense.
            MusicManager.service.bindAccount(lpAccount, "", new StringPairListener() {
                @Override
                public void onResult(String result1, String result2) {
                    ElmeTecUserInfo userInfo = GsonUtils.fromJson(result1, ElmeTecUserInfo.class);
                    // A parse that yields null, or a user info with an empty access token, goes to
                    // this listener's own onError, which logs, hides loading and shows the failure
                    // toast.
                    if (userInfo != null && !android.text.TextUtils.isEmpty(userInfo.getAccessToken())) {
                        ElmeTecAccountHelper.checkLicense(userInfo, result2, new MusicListCallback() {
                            @Override
                            public void onSuccess(List<LPPlayMusicList> result) {
                                hideLoading();
                                // On license success loading is hidden before navigation; with a
                                // caller the page is popped and onSuccess reported, otherwise a
                                // new index page with settings visible replaces this one through
                                // popBackAndReplace with true and 1.
                                if (resultListener != null) {
                                    FragmentUtils.popBackStack(FragElmeTecLogin.this);
                                    resultListener.onSuccess();
                                } else {
                                    FragElmeTecIndex fragReplace = new FragElmeTecIndex();
                                    fragReplace.setSettingsVisible(true);
                                    FragmentUtils.popBackAndReplace(FragElmeTecLogin.this, fragReplace, true, 1);
                                }
                            }

                            @Override
                            public void onError(Exception e) {

                            }
                        });
                    } else {
                        onError(new Exception("userInfo error = " + result1));
                    }
                }

                @Override
                public void onError(Exception e) {
                    LogUtils.logDebug("LPMSIxsaVexUI", "login error : " + e.getMessage());
                    hideLoading();
                    LPStringUtils.showToast(getContext(), MusicManager.getStringRes(StringIds.LOGIN_FAILED));
                }
            });
        }

        // This runs right after the bind request is started, not after it completes, so the stored
        // account is written or cleared regardless of the login outcome; the stored copy holds the
        // value from encodePassword rather than the typed password.
        if (rememberAccount) {
            lpAccount.setUserPassword(LPStringUtils.encodePassword(MusicManager.context, password));
            ElmeTecAccountHelper.saveAccount(lpAccount);
        } else {
            ElmeTecAccountHelper.clearAccount();
        }
    }

    /**
     * A toggle persists the new flag at once and refreshes the icon; the stored account itself
     * stays as it is until the next login submit.
     */
    private void onRememberClick(View view) {
        rememberAccount = !rememberAccount;
        ElmeTecAccountHelper.saveAccountRemember(rememberAccount);
        updateRememberIcon();
    }

    /**
     * Setting this before the user acts switches cancel and success from navigation to reporting
     * through the listener.
     */
    public void setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }
}
