/*
 * Presents a username and password login form for Qobuz and sends the credentials to a playback
 * device over DLNA. onLayoutReady finds the views and fills the form from any saved login.
 * showContent applies theme colours, and onViewsReady attaches one shared click listener, so it
 * needs the views that onLayoutReady already found. When login succeeds, the returned user info is
 * stored in QobuzSessionManager. If a caller registered a ResultListener through setLoginCallback,
 * the fragment pops itself and notifies that caller; otherwise it replaces itself with the Qobuz
 * main content.
 */
package com.galsaza.view.pagesmsccontent.qobuz;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belverel.listener.ResultListener;
import com.k.state.MusicManager;
import com.zentalia.lpmdpkit.utils.LPStringUtils;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.qobuz.QobuzAlbumLoader;
import com.galsaza.action.qobuz.QobuzSessionManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.qobuz.QobuzGetUserInfoItem;
import com.galsaza.ndk.WiimuNDK;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.utils.SkinStyleHelper.ViewUtils;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.view.dialog.MessageDlgHelper;
import com.galsaza.view.dlg.msgdlg.MessageDlgItem;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import config.FeatureFlags;
import config.ThemeColors;

public class FragQobuzLogin extends FragQobuzBase {

    private TextView titleView;
    private TextView signUpView;
    private TextView signUpTipView;
    private Button confirmButton;
    private Button backButton;
    private Button moreButton;
    private Handler handler;
    private EditText usernameField;
    private EditText passwordField;
    private ImageView passwordToggle;
    /**
     * Holds the login info read once in onLayoutReady and used only to fill in the two fields.
     */
    private QobuzGetUserInfoItem savedUserInfo;
    /**
     * One listener is shared by every clickable view and chooses its branch by comparing the
     * clicked view's identity against the fields, so those fields must be assigned before any
     * click arrives.
     */
    View.OnClickListener clickListener;

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_qobuz_login;
    }

    public FragQobuzLogin() {
        this.titleView = null;
        this.signUpView = null;
        this.signUpTipView = null;
        this.confirmButton = null;
        this.backButton = null;
        this.moreButton = null;
        // A no-argument Handler binds to the Looper of the thread that constructs the fragment,
        // and the success navigation is posted through it.
        this.handler = new Handler();
        this.usernameField = null;
        this.passwordField = null;
        this.savedUserInfo = null;
        this.clickListener = new android.view.View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Focus is cleared and the keyboard hidden before navigating, so the soft keyboard
                // does not stay open over the previous screen.
                if (backButton == v) {
                    rootView.clearFocus();
                    hideKeyboard(FragQobuzLogin.this.usernameField);
                    hideKeyboard(FragQobuzLogin.this.passwordField);
                    // With a callback registered, the fragment removes itself and then reports an
                    // error to the caller, so a flow waiting on the login still gets an answer.
                    // Without a callback, the plain goBack path is used.
                    if (loginSession != null) {
                        if (FragQobuzLogin.this.getParentFragment() != null) {
                            com.zentalia.baseui.FragmentUtils.popBackStack(FragQobuzLogin.this.getParentFragment());
                        } else {
                            FragmentUtils.popBackStack(FragQobuzLogin.this.getHostActivity());
                        }
                        loginSession.onError(new Exception("go back"));
                    } else {
                        goBack();
                    }
                } else if (moreButton != v) {
                    if (confirmButton == v) {
                        // Both values are trimmed before the emptiness checks, so surrounding
                        // spaces are never sent to the device or saved.
                        String username = LPStringUtils.trim(FragQobuzLogin.this.usernameField.getText().toString());
                        String password = LPStringUtils.trim(FragQobuzLogin.this.passwordField.getText().toString());
                        // The username is checked before the password. Each failure shows a
                        // one-button hint dialog and returns before any loading UI or network call
                        // starts, so only one message appears at a time.
                        if (StringUtils2.isEmpty(username)) {
                            MessageDlgItem info = new MessageDlgItem();
                            info.activity = getHostActivity();
                            info.title = SkinUtils.localize("qobuz_Hint");
                            info.message = SkinUtils.localize("qobuz_The_username_can_t_be_empty");
                            info.btnConfimText = SkinUtils.localize("qobuz_Confirm");
                            info.btnConfimColor = ThemeColors.activeTextColor;
                            MessageDlgHelper.showDialogWithListener(info, new View.OnClickListener() {
                                public void onClick(View v) {
                                    MessageDlgHelper.dismissDialog();
                                }
                            });
                            return;
                        }
                        if (StringUtils2.isEmpty(password)) {
                            MessageDlgItem info2 = new MessageDlgItem();
                            info2.activity = getHostActivity();
                            info2.title = SkinUtils.localize("qobuz_Hint");
                            info2.message = SkinUtils.localize("qobuz_The_password_can_t_be_empty");
                            info2.btnConfimText = SkinUtils.localize("qobuz_Confirm");
                            info2.btnConfimColor = ThemeColors.activeTextColor;
                            MessageDlgHelper.showDialogWithListener(info2, new View.OnClickListener() {
                                public void onClick(View v) {
                                    MessageDlgHelper.dismissDialog();
                                }
                            });
                            return;
                        }
                        SkinUtils.localize("qobuz_Loading____");
                        // The feature flag picks either a progress dialog or the inline loading
                        // view. Both login callbacks repeat the same test so that they hide
                        // whichever one was shown.
                        if (FeatureFlags.useProgressDialog) {
                            progressDialogItem.cxt = getHostActivity();
                            progressDialogItem.message = SkinUtils.localize("");
                            progressDialogItem.visible = true;
                            progressDialogItem.bNavigationBackClick = true;
                            progressDialogItem.bAutoDefineDialog = true;
                            showProgressDialog(progressDialogItem);
                        } else {
                            showLoading();
                        }
                        // Only the output of encryptPwd is passed to the login call. The trimmed
                        // plain password stays in a local variable for the success path.
                        final WiimuNDK nkd = new WiimuNDK();
                        final String s = nkd.encryptPwd(password);
                        // The target device is lastDevice when MusicManager.ready is set and
                        // currentDevice otherwise. Its uuid selects the DLNA helper, and the same
                        // device later supplies the guid stored with the user info.
                        final DeviceItem device = MusicManager.ready ? WAApplication.applicationInstance.lastDevice : WAApplication.applicationInstance.currentDevice;
                        // The login request carries the service name, the trimmed username, the
                        // encrypted password and an empty final argument. Its result arrives
                        // through exactly one of the two callbacks below.
                        QobuzAlbumLoader.login(DlnaServiceProviderPool.getInstance().getDlnaHelper(device.uuid), "Qobuz", username, s, "", new QobuzAlbumLoader.UserInfoCallback() {
                            @Override
                            public void onError(Throwable t) {
                                // On failure the loading UI is removed and a localized failure
                                // toast is shown. The form stays filled in, so the user can edit
                                // it and retry.
                                if (FeatureFlags.useProgressDialog) {
                                    dismissProgressDialog();
                                } else {
                                    hideLoading();
                                }
                                String loginFailed = SkinUtils.localize("qobuz_Login_failed");
                                WAApplication.applicationInstance.showToastWithType(getHostActivity(), true, loginFailed, 17);
                            }

                            @Override
                            public void onUserInfo(QobuzGetUserInfoItem info) {
                                if (FeatureFlags.useProgressDialog) {
                                    dismissProgressDialog();
                                } else {
                                    hideLoading();
                                }
                                // Before storing, the returned info is completed with the device
                                // UUID and the trimmed username and plain password entered here.
                                // setUserInfo and saveLoginInfo then both receive this same
                                // object.
                                info.guid = device.devInfoExt.getDeviceUUID();
                                info.password = password;
                                info.username = username;
                                QobuzSessionManager.getInstance().setUserInfo(info);
                                QobuzSessionManager.getInstance().saveLoginInfo(info);
                                // Navigation is posted to the handler rather than run inside the
                                // callback, so the fragment transactions run on the handler's
                                // thread after the callback returns.
                                FragQobuzLogin.this.handler.post(new Runnable() {
                                    public void run() {
                                        // This repeats the back-button choice. A registered caller
                                        // gets this fragment popped and then onSuccess; otherwise
                                        // the login page is replaced by the main content.
                                        if (loginSession != null) {
                                            if (getParentFragment() != null) {
                                                com.zentalia.baseui.FragmentUtils.popBackStack(FragQobuzLogin.this.getParentFragment());
                                            } else {
                                                FragmentUtils.popBackStack(FragQobuzLogin.this.getHostActivity());
                                            }
                                            loginSession.onSuccess();
                                        } else {
                                            FragQobuzMainContent mainFrag = new FragQobuzMainContent();
                                            if (getParentFragment() != null) {
                                                // Inside a parent fragment, the parent's whole stack
                                                // is cleared and replaced with the main content. As
                                                // a top-level page, the vfrag container is replaced
                                                // and this fragment is handed to
                                                // noOperationWithFragment.
                                                com.zentalia.baseui.FragmentUtils.popAllAndReplace(FragQobuzLogin.this.getParentFragment(), mainFrag, true);
                                            } else {
                                                FragmentUtils.replaceFragment(getHostActivity(), R.id.vfrag, mainFrag, false);
                                                FragmentUtils.noOperationWithFragment(getHostActivity(), FragQobuzLogin.this);
                                            }
                                        }
                                    }
                                });
                            }
                        });
                    } else if (v == passwordToggle) {
                        // HideReturnsTransformationMethod means the password is currently shown. A
                        // click swaps between that method and masking, and sets the icon to match
                        // the new state.
                        if (passwordField.getTransformationMethod() instanceof HideReturnsTransformationMethod) {
                            passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                            passwordToggle.setImageResource(R.mipmap.muzo_icon_password_invisible);
                        } else {
                            passwordField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                            passwordToggle.setImageResource(R.mipmap.muzo_icon_password_visible);
                        }
                    } else if (v == signUpView) {
                        // The sign-up page opens through an ACTION_VIEW intent. Any exception,
                        // such as an ActivityNotFoundException when nothing can handle the link,
                        // is caught, so the click then has no effect.
                        try {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            intent.setData(Uri.parse("https://www.qobuz.com/signup"));
                            startActivity(intent);
                        } catch (Exception e) {
                        }
                    }
                }
            }
        };
    }

    /**
     * Clears the view's focus and hides the soft keyboard using the view's window token. The hide
     * call is made only when an InputMethodManager exists and reports itself active.
     */
    private void hideKeyboard(View view) {
        view.clearFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Fills both sign-up labels with localized text and gives the tip a muted colour and the link
     * the active colour. The strings are looked up under napster_ keys through getLocalizedString,
     * unlike the qobuz_ keys that localize uses elsewhere.
     */
    private void showSignUpTip() {
        String tip = SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Don_t_have_an_account_");
        String signup = SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Sign_up_now");
        signUpTipView.setText(tip);
        signUpTipView.setTextColor(ThemeColors.subtitleColor);
        this.signUpView.setText(signup);
        this.signUpView.setTextColor(ThemeColors.activeTextColor);
    }

    @Override
    public void showContent() {
        // Applies the skin to the whole page, then gives the confirm button a background tinted
        // with the selected and pressed theme colours.
        ViewUtils.applyStyle(this.rootView, true);
        Drawable background = SkinUtils.mutateDrawable(WAApplication.applicationInstance.getResources().getDrawable(R.drawable.btn_background));
        ColorStateList colorList = SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor);
        background = SkinUtils.tintDrawable(background, colorList);
        this.confirmButton.setBackground(background);
        this.confirmButton.setTextColor(ThemeColors.listTextColor);

        // setCompoundDrawables draws the icon with the drawable's current bounds, unlike the
        // WithIntrinsicBounds variant. A null result from the tint helper leaves the field without
        // an icon, but its text colour is still set.
        Drawable user = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.sourcemanage_iheartlogin_003);
        user = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, user, ThemeColors.subtitleColor);
        if (user != null)
            usernameField.setCompoundDrawables(user, null, null, null);
        usernameField.setTextColor(ThemeColors.subtitleColor);

        Drawable password = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.sourcemanage_iheartlogin_005);
        password = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, password, ThemeColors.subtitleColor);
        if (password != null) {
            passwordField.setCompoundDrawables(password, null, null, null);
        }
        passwordField.setTextColor(ThemeColors.subtitleColor);
    }

    @Override
    public void onLayoutReady() {
        // Every view field is assigned here. The click listener and showContent dereference these
        // fields without null checks, so this step must run first.
        this.titleView = rootView.findViewById(R.id.vtitle);
        this.backButton = rootView.findViewById(R.id.vback);
        this.moreButton = rootView.findViewById(R.id.vmore);
        this.usernameField = rootView.findViewById(R.id.veditname);
        this.passwordField = rootView.findViewById(R.id.veditpwd);
        this.passwordToggle = rootView.findViewById(R.id.pw_visibility);
        this.confirmButton = rootView.findViewById(R.id.vconfirm);
        this.signUpView = rootView.findViewById(R.id.vsignup);
        this.signUpTipView = rootView.findViewById(R.id.sign_up_tip);
        this.confirmButton.setText(SkinUtils.localize("qobuz_Login"));
        this.titleView.setText(SkinUtils.localize("qobuz_Qobuz"));
        initPageView(rootView);
        // The more button gets a background and a click listener but is kept invisible, and its
        // click branch does nothing.
        this.moreButton.setVisibility(View.INVISIBLE);
        this.moreButton.setBackgroundResource(R.drawable.selector_icon_qobuz_more);
        usernameField.setHint(SkinUtils.localize("qobuz_Email_Username"));
        passwordField.setHint(SkinUtils.localize("qobuz_Password"));
        // When login info was saved earlier, both fields start filled in with it, so the user can
        // log in again with one tap.
        this.savedUserInfo = QobuzSessionManager.getInstance().getLoginInfo();
        if (savedUserInfo != null) {
            this.usernameField.setText(this.savedUserInfo.username);
            this.passwordField.setText(this.savedUserInfo.password);
        }

        showSignUpTip();
    }

    /**
     * Registers the caller that is told how the login ended. It must be set before the user
     * presses back or logs in, because both paths read loginSession at that moment.
     */
    public void setLoginCallback(ResultListener l) {
        loginSession = l;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewsReady() {
        backButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);
        passwordToggle.setOnClickListener(clickListener);
        // A touch on the page background clears focus and hides the keyboard only while something
        // inside the root has focus. Returning false leaves the touch unconsumed.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (rootView.hasFocus()) {
                    rootView.clearFocus();
                    hideKeyboard(usernameField);
                    hideKeyboard(passwordField);
                }
                return false;
            }
        });
        signUpView.setOnClickListener(clickListener);
    }
}
