/*
 * Shows a login form, checks the entered credentials and, after a successful login, moves on to
 * the main content page or hands the result back to a caller. onCreateView inflates the layout
 * only once and then calls onLayoutReady, onViewsReady and showContent in that order: find views
 * and prefill cached credentials, attach listeners, then apply theme colors. The confirm button
 * calls attemptLogin, which validates the input, encrypts the password and calls the login
 * manager. loginResultListener then stores the credentials and calls fetchUserInfo, whose answer
 * decides where the user goes next. The username and password fields carry the typed values across
 * these asynchronous steps.
 */
package com.galsaza.view.pagesmsccontent.rhapsody;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belverel.listener.ResultListener;
import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmdpkit.utils.LPStringUtils;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.log.LogManager;
import com.galsaza.action.rhapsody.RhapsodyLoginManager;
import com.galsaza.action.rhapsody.UserLoginStore;
import com.galsaza.app.WAApplication;
import com.galsaza.model.rhapsody.RhapsodyGetUserInfoItem;
import com.galsaza.model.rhapsody.RhapsodyLoginBaseItem;
import com.galsaza.model.rhapsody.RhapsodyLoginItem;
import com.galsaza.ndk.WiimuNDK;
import com.galsaza.utils.SkinStyleHelper;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.rhapsody.dialog.DialogHelper;
import config.ThemeColors;

public class FragRhapsodyLogin extends FragRhapsodyBase {
    private Button btnBack = null;
    private TextView txtTitle = null;
    private EditText etUsername = null;
    private EditText etPassword = null;
    private Button btnConfirm = null;
    private TextView txtSignUp = null;
    private Button btnMore;
    private ImageView passwordToggle;

    /**
     * When set, a successful login and the back button both pop this page and report to this
     * listener instead of opening the main content page.
     */
    private ResultListener loginCallback;

    /**
     * Filled by attemptLogin and read later by loginResultListener to store the credentials;
     * password keeps the plain typed text, not the encrypted copy that is sent.
     */
    String username;
    String password;

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void showContent() {
        // The skin style is applied to the whole tree first; the tinting below then sets the
        // colors of the individual widgets.
        SkinStyleHelper.ViewUtils.applyStyle(rootView, true);
        super.showContent();

        // username
        Resources rss = WAApplication.applicationInstance.getResources();
        Drawable icon = rss.getDrawable(R.drawable.sourcemanage_iheartlogin_003);
        // If tinting returns null, the field keeps the drawable from the layout.
        Drawable tintedIcon = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, icon, ThemeColors.subtitleColor);
        if (tintedIcon != null) {
            etUsername.setCompoundDrawables(tintedIcon, null, null, null);
        }
        etUsername.setTextColor(ThemeColors.subtitleColor);

        // password
        Drawable icon1 = rss.getDrawable(R.drawable.sourcemanage_iheartlogin_005);
        Drawable tintedIcon1 = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, icon1, ThemeColors.subtitleColor);
        if (tintedIcon1 != null) {
            etPassword.setCompoundDrawables(tintedIcon1, null, null, null);
        }
        etPassword.setTextColor(ThemeColors.subtitleColor);


        // button
        Drawable btnBg = rss.getDrawable(R.drawable.btn_background);
        // The background is mutated before it is tinted, and the color state list pairs
        // selectedColor and pressedColor for the button's states.
        Drawable btnBgMutated = SkinUtils.mutateDrawable(btnBg);
        ColorStateList csl = SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor);
        Drawable newDrawable = SkinUtils.tintDrawable(btnBgMutated, csl);
        btnConfirm.setBackground(newDrawable);
        btnConfirm.setTextColor(ThemeColors.listTextColor);

        // isRhapsody() picks the title: a localized string in one case, a fixed literal that is
        // not localized in the other.
        if (FragRhapsodyBase.isRhapsody()) {
            String title = SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Napster_Login");
            txtTitle.setText(title);
        } else {
            txtTitle.setText("ALDI LIFE MUSIK LOGIN");
        }
    }

    @Override
    public void onLayoutReady() {
        // Every view field must be set here before onViewsReady and showContent run, because both
        // use these fields without null checks; onCreateView keeps that order.
        btnBack = (Button) rootView.findViewById(R.id.vback);
        btnMore = (Button) rootView.findViewById(R.id.vmore);
        txtTitle = (TextView) rootView.findViewById(R.id.vtitle);
        etUsername = (EditText) rootView.findViewById(R.id.et_username);
        etPassword = (EditText) rootView.findViewById(R.id.et_passwd);
        passwordToggle = (ImageView) rootView.findViewById(R.id.pw_visibility);
        btnConfirm = (Button) rootView.findViewById(R.id.vconfirm);
        txtSignUp = (TextView) rootView.findViewById(R.id.vsignup);

        etUsername.setHint(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Email_Username"));
        etPassword.setHint(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Password"));
        btnConfirm.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Login"));

        // The more button is hidden, and this class gives it no listener.
        btnMore.setVisibility(View.INVISIBLE);

        initPageView(rootView);

        setupSignUpText();

        // The cache is keyed by getSourceName(). Both fields are filled only when the stored
        // username and passwd are both non-empty, so a record with one blank value leaves the form
        // empty.
        RhapsodyGetUserInfoItem cachedUser = getCachedUserInfo(getSourceName());
        if (cachedUser != null) {
            if (!StringUtils2.isEmpty(cachedUser.username) && !StringUtils2.isEmpty(cachedUser.passwd)) {
                etUsername.setText(cachedUser.username);
                etPassword.setText(cachedUser.passwd);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Because rootView is reused when the view is created again, the three setup steps run
        // only once per fragment instance, and listeners and prefilled text survive.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_rhapsody_login, null);

            onLayoutReady();
            onViewsReady();

            showContent();
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewsReady() {
        btnBack.setOnClickListener(clickListener);
        btnConfirm.setOnClickListener(clickListener);
        passwordToggle.setOnClickListener(clickListener);

        // Touching an empty part of the page clears focus and hides the keyboard. Returning false
        // lets the touch continue to other handlers.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (rootView.hasFocus()) {
                    rootView.clearFocus();
                    hideKeyboard();
                }
                return false;
            }
        });
    }

    /**
     * Callers pass getSourceName(), so records are looked up by source name.
     */
    private RhapsodyGetUserInfoItem getCachedUserInfo(String deviceName) {
        return UserLoginStore.getInstance().loadLoginInfo(deviceName);
    }

    /**
     * Passing empty strings overwrites the stored record; loginResultListener does this when the
     * server returns an error message.
     */
    private void saveUserLogin(String username, String password, String deviceName) {
        UserLoginStore.getInstance().saveLoginCredentials(username, password, deviceName);
    }

    private void setupSignUpText() {
        String label1 = SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Don_t_have_an_account_");
        String label2 = SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Sign_up_now");
        // The plain label gets a trailing space, and the clickable sign-up span is appended after
        // it. LinkMovementMethod is needed for the span to receive taps, and a highlight color of
        // 0 removes the tap highlight.
        txtSignUp.setText(label1 + " ");
        txtSignUp.setTextColor(ThemeColors.subtitleColor);
        SpannableString spannableString = new SpannableString(label2);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openSignUpPage();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ThemeColors.activeTextColor);
                // The link is drawn in activeTextColor with no underline, so it differs from the
                // label only by color.
                ds.setUnderlineText(false);
            }
        }, 0, label2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtSignUp.append(spannableString);
        txtSignUp.setHighlightColor(0);
        txtSignUp.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void showHintDialog(String title, String message, String confirm) {
        // Every hint dialog uses hintDialogListener, whose only action is to dismiss the dialog.
        DialogHelper.showDialog(getHostActivity(), title, message, confirm, hintDialogListener);
    }

    private void openSignUpPage() {
        // Any exception from building or starting the VIEW intent is caught and ignored, for
        // example when no app can open the address, so the tap then does nothing.
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            // isRhapsody() chooses between two sign-up web addresses.
            Uri content_url = isRhapsody() ? Uri.parse("https://order.rhapsody.com/checkout/rdp") : Uri.parse("https://www.aldilife.com/de/aktion");
            intent.setData(content_url);
            startActivity(intent);
        } catch (Exception exception) {
        }
    }

    View.OnClickListener hintDialogListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            DialogHelper.dismissDialog();
        }
    };


    private void attemptLogin() {
        // 获取用户名和密码
        username = LPStringUtils.normalize(etUsername.getText().toString());
        password = LPStringUtils.normalize(etPassword.getText().toString());

        // 检查用户名和密码是否为空
        if (username == null || username.length() == 0) {
            showHintDialog(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Hint"),
                    SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_The_username_can_t_be_empty"),
                    SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Confirm"));
            return;
        } else if (password == null || password.length() == 0) {
            showHintDialog(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Hint"),
                    SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_The_password_can_t_be_empty"),
                    SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Confirm"));
            return;
        } else {
            // 加密密码
            WiimuNDK wiimuNDK = new WiimuNDK();
            String encryptedPassword = wiimuNDK.encryptPwd(password);

            // The loading indicator is shown with a 20000L limit. An empty string is passed as the
            // fifth argument of login.
            showLoadingWithLabel(20000L, SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Log_in____"));
            RhapsodyLoginManager.getInstance().login(deviceUuid, getSourceName(), username, encryptedPassword, "", loginResultListener);
        }
    }

    public void setLoginCallback(ResultListener loginCallback) {
        this.loginCallback = loginCallback;
    }

    /**
     * Login result handler. onError only hides loading and shows a failure toast. onSuccess treats
     * the response as a success when code or message is empty, and as a rejection when both are
     * present.
     */
    RhapsodyLoginManager.LoginCallback loginResultListener = new RhapsodyLoginManager.LoginCallback() {
        @Override
        public void onError(Throwable error) {
            hideLoading();


            WAApplication.applicationInstance.showToastWithType(getHostActivity(), true, SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Login_failed"), Gravity.CENTER);
        }

        @Override
        public void onSuccess(RhapsodyLoginBaseItem item) {
            // The cast assumes the manager delivers a RhapsodyLoginItem; any other subtype would
            // throw here.
            LogManager.logger.e("MUZO-UI", "RHAPSODY getUserLogin Success item: " + ((RhapsodyLoginItem) item).toString());
            // Example: code "" with message "x" counts as a success; code and message both
            // non-empty clear the stored credentials and show the message as a toast. On the
            // success path loading stays visible until fetchUserInfo's callbacks hide it.
            if (StringUtils2.isEmpty(item.code) || StringUtils2.isEmpty(item.message)) {
                saveUserLogin(username, password, getSourceName());
                fetchUserInfo();//登录接口返回为空，则默认登录成功，不提示
                return;
            }
            saveUserLogin("", "", getSourceName());
            hideLoading();
            WAApplication.applicationInstance.showToastWithType(getHostActivity(), true, item.message, Gravity.CENTER);
        }
    };

    private void fetchUserInfo() {

        // Asks the device for its current login state. Errors log, show a toast and hide loading.
        // Success is handled on handler's thread.
        RhapsodyLoginManager.getInstance().fetchUserInfo(deviceUuid, getSourceName(), new RhapsodyLoginManager.UserInfoCallback() {
            @Override
            public void onError(Throwable error) {
                LogManager.logger.e("MUZO-UI", "RHAPSODY 从盒子获取用户信息失败！！！");
                WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Login_failed"));
                hideLoading();
            }

            @Override
            public void onSuccess(RhapsodyGetUserInfoItem item) {
                // With no handler the result is dropped and nothing else runs.
                if (handler == null) return;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();

                        // A null host activity means the fragment is no longer attached. Loading
                        // is already hidden, and nothing that needs the activity runs.
                        if (getHostActivity() == null) {
                            return;
                        }

                        // Only "Auto_Define" saves the user info and navigates. "action timeout"
                        // and "not login" just log, and any other msg does nothing beyond hiding
                        // loading.
                        if (item.msg.equals("Auto_Define")) {//盒子已经有RHAPSODY用户登录了
                            LogManager.logger.e("MUZO-UI", "RHAPSODY 盒子已经有RHAPSODY用户登录！！！      msg: " + item.toString());

                            UserLoginStore.getInstance().saveUserInfo(item, deviceUuid, getSourceName());

                            // With a callback, this page is popped through the parent fragment if
                            // there is one, or else through the host activity, and the caller is
                            // told of success.
                            if (loginCallback != null) {
                                if (getParentFragment() != null) {
                                    FragmentUtils.popBackStack(getParentFragment());
                                } else {
                                    com.galsaza.view.pagesmsccontent.FragmentUtils.popBackStack(getHostActivity());
                                }
                                FragRhapsodyLogin.this.loginCallback.onSuccess();
                                return;
                            }
                            // Without a callback, the main content page replaces everything,
                            // either through the parent fragment or in the activity's R.id.vfrag
                            // container.
                            FragRhapsodyMainContent fragRhapsodyMainContent = new FragRhapsodyMainContent();
                            if (getParentFragment() != null) {
                                FragmentUtils.popAllAndReplace(getParentFragment(), fragRhapsodyMainContent, true);
                            } else {
                                com.galsaza.view.pagesmsccontent.FragmentUtils.replaceFragment(getHostActivity(), R.id.vfrag, fragRhapsodyMainContent, false);
                                // fromAlarm decides which host activity type is assumed for
                                // clearing the back stack; the host must really be that type for
                                // the cast to hold.
                                if (fromAlarm) {
                                    ((AlarmMusicSelectActivity) getHostActivity()).clearBackStack();
                                } else {
                                    ((MusicContentPagersActivity) getHostActivity()).clearFragmentBackStack();
                                }
                            }
                        } else if (item.msg.equals("action timeout")) { // 登录很久都没结果
                            LogManager.logger.e("MUZO-UI", "RHAPSODY 用户登录超时！！！");
                        } else if (item.msg.equals("not login")) {  // 盒子没有RHAPSODY用户登录
                            LogManager.logger.e("MUZO-UI", "RHAPSODY 盒子没有RHAPSODY用户登录！！！");
                        }
                    }
                });
            }
        });
    }

    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getHostActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null & imm.isActive()) {
            // The window token comes from the username field when it is activated, and from the
            // password field otherwise; both fields sit in the same window.
            imm.hideSoftInputFromWindow((etUsername.isActivated() ? etUsername : etPassword).getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // With a callback, back pops this page and reports an error with the message "go
            // back", so the caller knows login was abandoned. Otherwise goBack handles it.
            if (v == btnBack) {
                hideKeyboard();
                if (loginCallback != null) {
                    if (getParentFragment() != null) {
                        FragmentUtils.popBackStack(getParentFragment());
                    } else {
                        com.galsaza.view.pagesmsccontent.FragmentUtils.popBackStack(getHostActivity());
                    }
                    FragRhapsodyLogin.this.loginCallback.onError(new Exception("go back"));
                    return;
                }
                goBack();
            } else if (v == btnConfirm) {
                attemptLogin();
            } else if (v == passwordToggle) {
                // Shows the password when it is masked and masks it when it is shown, and switches
                // the icon to match. The starting state comes from the layout.
                if (etPassword.getTransformationMethod() instanceof HideReturnsTransformationMethod) {
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordToggle.setImageResource(R.mipmap.muzo_icon_password_invisible);
                } else {
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordToggle.setImageResource(R.mipmap.muzo_icon_password_visible);
                }
            }
        }
    };
}
