/*
 * A sign-up form page creates a new account for the radio service and then logs the selected
 * player device into it. The sign-up button's click handler validates the typed fields and
 * encrypts the password. It then calls the web sign-up endpoint, and on success logs the device in
 * through signUpCallback. That callback saves the login info and requests the device's user info,
 * and userInfoCallback picks the next page or an error dialog from the returned message. The email
 * and password fields carry values between these asynchronous steps. The loginListener decides
 * whether the page pops back to its caller or replaces itself with another page.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import config.ThemeColors;

import com.belverel.listener.ResultListener;
import com.k.state.MusicManager;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.iheartradio.IHeartRadioAccountStore;
import com.galsaza.action.iheart.endpoints.IHeartRadioApi;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.newiheartradio.NIHRSignUpItem;
import com.galsaza.model.newiheartradio.NIHeartRadioGetUserInfoItem;
import com.galsaza.model.newiheartradio.IHRLoginItem;
import com.galsaza.model.newiheartradio.IHRStringItem;
import com.galsaza.model.newiheartradio.NIHeartRadioLoginResult;
import com.galsaza.ndk.WiimuNDK;
import com.galsaza.utils.SkinStyleHelper;
import com.galsaza.view.dialog.MessageDlgHelper;
import com.galsaza.view.dlg.msgdlg.MessageDlgItem;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.newiheartradio.test_newiheartradio.IHeartRadioBase;
import com.galsaza.view.pagesmsccontent.newiheartradio.utils.DialogUtils;

import java.util.Calendar;

public class NFragTabSignUp extends IHeartRadioBase
{
    private Button                  backButton;
    private Button                  moreButton;
    private Button                  signInButton;
    private TextView                titleView;
    private EditText                accountEdit;
    private EditText                passwordEdit;
    private TextView                genderLabel;
    private RadioGroup              genderGroup;
    private RadioButton             maleRadio;
    private RadioButton             femaleRadio;
    private EditText                zipCodeEdit;
    private EditText                birthYearEdit;
    private TextView                agreeText;
    private CheckBox                agreeCheckBox;
    /**
     * Tracks the gender radio choice; starts as male and is only written by the radio group
     * listener.
     */
    private boolean                 isMale = true;
    //  Sign Up 回调给Login页面
    private ResultListener     loginListener;

    /**
     * 输入账号
     */
    String                          email = "";
    /**
     * 输入的密码加密过后的密码
     */
    String                          encryptedPassword = "";
    /**
     * 输入的密码（保存到登录信息）
     */
    String                          password = "";

    //==============================================================================================================
    /**
     * 注册成功后登录盒子的回调
     */
    private com.galsaza.action.iheartradio.IHeartRadioApi.LoginCallback signUpCallback = new com.galsaza.action.iheartradio.IHeartRadioApi.LoginCallback()
    {
        // A failed device login only logs and hides the loading indicator; no dialog is shown, so
        // the form stays as it was.
        @Override
        public void onFailure(Throwable error) {
            Logger.e("MUZO-UI", "从盒子登录失败！！！");
            hideLoading();
        }

        @Override
        public void onSuccess(IHRStringItem loginItem) {
            // The login result is cast to IHRLoginItem so the email and password fields can be
            // filled in before saving.
            final IHRLoginItem result = (IHRLoginItem) loginItem;
            // Without a handler the result is dropped and nothing further happens.
            if (handler == null) {
                return;
            }
            // The saving and the user info request run on the handler's thread, not on the
            // callback's thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The account and password captured at sign-up are stored, so edits made
                    // while loading is shown do not end up in the stored login info.
                    result.email = email;
                    result.password = password;
                    // Login info is saved only when the logged-in device has devInfoExt. The user
                    // info request still goes out even when nothing was saved.
                    DeviceInfoExt devInfoExt = loginDevice().devInfoExt;
                    if (devInfoExt != null) {
                        IHeartRadioAccountStore.getInstance().saveLoginInfo(result, devInfoExt.getDeviceUUID());
                    }
                    // The user info request is what finally moves the page on; its callback
                    // decides between navigation and an error dialog.
                    requestUserInfo();
                }
            });
        }
    };

    /**
     *   Sign Up返回给Login。 再发userInfo。接口返回后的处理
     */
    private com.galsaza.action.iheartradio.IHeartRadioApi.UserInfoCallback userInfoCallback = new com.galsaza.action.iheartradio.IHeartRadioApi.UserInfoCallback()
    {
        // As with login, a failed user info request just logs and stops the loading indicator.
        @Override
        public void onFailure(Throwable error) {
            Logger.e("MUZO-UI", "从盒子获取用户信息失败！！！");
            hideLoading();

        }

        @Override
        public void onSuccess(NIHeartRadioGetUserInfoItem item) {
            Logger.e("MUZO-UI", "从盒子获取用户信息成功！！！");
            // The loading indicator is hidden before the handler check, so it goes away even when
            // the result is then dropped.
            hideLoading();
            if (handler == null) {
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The message text selects the case. "Auto_Define" means the device now holds
                    // a logged-in user, "not login" and "action timeout" each show a failure
                    // dialog, and any other message does nothing beyond hiding the loading
                    // indicator.
                    if (item.msg.equals("Auto_Define")) {   //获取到用户信息
                        Logger.e("MUZO-UI", "盒子已经有iHeartRadio用户登录！！！      msg: " + item.msg + ", " + "name: " + item.name + ", " + "profileId: " + item.profileId);
                        // User info is saved under the inherited deviceUuid, while login info
                        // above was saved under the UUID read from devInfoExt.
                        IHeartRadioAccountStore.getInstance().saveUserInfo(item, deviceUuid);

                        // With a listener, the back stack is popped twice, either in the parent
                        // fragment or in the activity, and the listener is told of success only
                        // after both pops.
                        if (loginListener != null) {
                            if (getParentFragment() != null) {
                                com.zentalia.baseui.FragmentUtils.popBackStack(getParentFragment());
                            } else {
                                FragmentUtils.popBackStack(itemInfo.getFragmentActivity());
                            }
                            if (getParentFragment() != null) {
                                com.zentalia.baseui.FragmentUtils.popBackStack(getParentFragment());
                            } else {
                                FragmentUtils.popBackStack(itemInfo.getFragmentActivity());
                            }
                            loginListener.onSuccess();
                        } else {
                            // Without a listener, the page is replaced by NFragPrivateMainContent,
                            // which gets the same itemInfo so it targets the same activity and
                            // container.
                            IHeartRadioBase fragIHRLogin = new NFragPrivateMainContent();
                            if (null == itemInfo.getFragmentActivity())
                                return;
                            fragIHRLogin.setItemInfo(itemInfo);
                            if (getParentFragment() != null) {
                                // When nested, the parent's stack is cleared and replaced;
                                // otherwise the activity's container given by getFragId is
                                // replaced directly.
                                com.zentalia.baseui.FragmentUtils.popAllAndReplace(getParentFragment(), fragIHRLogin, true);
                            } else {
                                FragmentUtils.replaceFragment(itemInfo.getFragmentActivity(), itemInfo.getFragId(), fragIHRLogin, false);
                            }

                        }

                    } else if (item.msg.equals("not login")) {  //盒子没有iHeartRadio用户登录！
                        Logger.e("MUZO-UI", "盒子没有iHeartRadio用户登录！！！");
                        if (handler == null) {
                            return;
                        }
                        // The dialog is posted once more to the handler, so it is shown after the
                        // current runnable ends.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                hideLoading();
                                MessageDlgItem item = new MessageDlgItem();
                                item.activity = itemInfo.getFragmentActivity();
                                item.title = "";
                                // This case and the timeout case below differ only in the
                                // localized message key.
                                item.message = SkinUtils.localize("iheartradio_Login_failure");
                                item.btnConfimText = SkinUtils.localize("iheartradio_OK");
                                item.btnConfimColor = ThemeColors.buttonColor;
                                MessageDlgHelper.showDialogWithListener(item, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        MessageDlgHelper.dismissDialog();
                                    }
                                });
                            }
                        });

                    } else if (item.msg.equals("action timeout")) {
                        Logger.e("MUZO-UI", "用户登录超时！！！");
                        if (handler == null) {
                            return;
                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                hideLoading();
                                MessageDlgItem item = new MessageDlgItem();
                                item.activity = itemInfo.getFragmentActivity();
                                item.title = "";
                                item.message = SkinUtils.localize("iheartradio_Login_failed");
                                item.btnConfimText = SkinUtils.localize("iheartradio_OK");
                                item.btnConfimColor = ThemeColors.buttonColor;
                                MessageDlgHelper.showDialogWithListener(item, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        MessageDlgHelper.dismissDialog();
                                    }
                                });
                            }
                        });


                    }

                }
            });

        }
    };
    /**
     * Remote mode or MusicManager.ready selects the remote device. Sign-up, saving the login info
     * and the user info query all use this, so they reach the device that was just logged in.
     */
    private DeviceItem loginDevice() {
        if (fromAlarm || MusicManager.ready)
            return WAApplication.applicationInstance.selectedRemoteDevice;
        return WAApplication.applicationInstance.selectedDevice;
    }

    /**
     * Asks the device for its current user info for the service; the reply comes back through
     * userInfoCallback.
     */
    private void requestUserInfo() {
        DeviceItem device = loginDevice();
        // 调用盒子
        com.galsaza.action.iheartradio.IHeartRadioApi.getInstance().fetchUserInfo(device, "iHeartRadio", userInfoCallback);

    }

///////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and reused, so view lookup, listeners and styling run only on
        // the first call. The order matters: views are found first, listeners are attached next,
        // and then showContent styles views and builds the agreement text.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_niheartradio_sign_up, null);
            onLayoutReady();
            onViewsReady();

            showContent();
            initPageView(rootView);
        }
        return rootView;
    }

    @Override
    @TargetApi(16)
    public void onLayoutReady() {
        View vheader = rootView.findViewById(R.id.vheader);
        vheader.setBackground(null);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        // The more button is hidden but still takes its space in the layout.
        moreButton.setVisibility(View.INVISIBLE);
        titleView.setText(SkinUtils.localize("iheartradio_Sign_Up"));
        backButton = (Button) rootView.findViewById(R.id.vback);
        signInButton = (Button) rootView.findViewById(R.id.btn_sign_in);
        accountEdit = (EditText) rootView.findViewById(R.id.iheart_accont_edit);
        passwordEdit = (EditText) rootView.findViewById(R.id.iheart_password_edit);
        genderLabel = (TextView) rootView.findViewById(R.id.tv_label);
        genderGroup = (RadioGroup) rootView.findViewById(R.id.vradio_group);
        maleRadio = (RadioButton) rootView.findViewById(R.id.radio_male);
        femaleRadio = (RadioButton) rootView.findViewById(R.id.radio_female);
        zipCodeEdit = (EditText) rootView.findViewById(R.id.et_zip_code);
        birthYearEdit = (EditText) rootView.findViewById(R.id.et_birth_year);
        agreeCheckBox = (CheckBox) rootView.findViewById(R.id.cb_agree);
        agreeText = (TextView) rootView.findViewById(R.id.tv_agree);

        // The submit button is reused from a sign-in layout and labelled as sign-up here.
        signInButton.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Sign_Up"));
        accountEdit.setHint(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Email_Address"));
        passwordEdit.setHint(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Password"));
        zipCodeEdit.setHint(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_ZIP_Code"));
        birthYearEdit.setHint(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Birth_Year"));
        genderLabel.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Gender__optional_"));
        maleRadio.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Male"));
        femaleRadio.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Female"));

    }

    @Override
    public void onViewsReady() {
        // Back hides the keyboard for all four text fields before navigating, so no keyboard is
        // left over the next page.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(accountEdit);
                hideKeyboard(passwordEdit);
                hideKeyboard(zipCodeEdit);
                hideKeyboard(birthYearEdit);

                // With a listener, back just pops to the caller; without one, the page is replaced
                // by NFragTabIndexPage.
                if (loginListener!=null) {
                    if (getParentFragment() != null) {
                        com.zentalia.baseui.FragmentUtils.popBackStack(getParentFragment());
                    } else {
                        FragmentUtils.popBackStack(itemInfo.getFragmentActivity());
                    }
                } else {
                    final IHeartRadioBase fragIHR = new NFragTabIndexPage();
                    // Navigation is skipped if itemInfo or its activity is missing, since the
                    // replacement needs both.
                    if (null == itemInfo)
                        return;
                    if (null == itemInfo.getFragmentActivity())
                        return;
                    fragIHR.setItemInfo(itemInfo);
                    if (getParentFragment() != null) {
                        com.zentalia.baseui.FragmentUtils.popAllAndReplace(getParentFragment(), fragIHR, true);
                    } else {
                        FragmentUtils.replaceFragment(itemInfo.getFragmentActivity(), itemInfo.getFragId(), fragIHR, false);
                    }
                }
            }
        });

        // One shared watcher on all four fields re-checks the form after every edit.
        TextWatcher watcher = inputWatcher;
        accountEdit.addTextChangedListener(watcher);
        passwordEdit.addTextChangedListener(watcher);
        zipCodeEdit.addTextChangedListener(watcher);
        birthYearEdit.addTextChangedListener(watcher);

        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The values are read untrimmed, unlike in validateInputs, so spaces count toward
                // the email pattern and the password length.
                final String email = accountEdit.getText().toString();
                final String password = passwordEdit.getText().toString();
                final String zipCode = zipCodeEdit.getText().toString();
                final String birthYear = birthYearEdit.getText().toString();

                if (handler == null) {
                    return;
                }

                // The pattern needs at least one character on each side of an @: "a@b" passes,
                // while "@b" and "ab" fail. The checks run in order (email, then password, then
                // birth year), and only the first failure is shown as a toast.
                if (!email.matches(".+[@].+")) {
                    WAApplication.applicationInstance.showToast(itemInfo.getFragmentActivity(), true, SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Invalid_Email_"));
                    return;
                } else if (!isValidPassword(password)) {
                    WAApplication.applicationInstance.showToast(itemInfo.getFragmentActivity(), true, SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Password_must_be_4_32_characters_"));
                    return;
                } else if (!isValidBirthYear(birthYear)) {
                    WAApplication.applicationInstance.showToast(itemInfo.getFragmentActivity(), true, SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Please_enter_a_valid_birth_year_"));
                    return;
                }

                // The loading indicator stays up until a callback in the sign-up, login or user
                // info chain hides it.
                showLoading();
                // The encrypted password is used only for the device login; the plain password
                // goes to the web sign-up and into the saved login info.
                String iHeartRadioPwd = new WiimuNDK().encryptPwd(password);
                // The values are copied into fields because the later callbacks read them after
                // this click handler has returned.
                NFragTabSignUp.this.email = email;
                NFragTabSignUp.this.encryptedPassword = iHeartRadioPwd;
                NFragTabSignUp.this.password = password;

                // This IHeartRadioApi is the imported web endpoint class; the device calls use the
                // fully qualified class with the same simple name. The password field is read
                // again here rather than taken from the local copy.
                IHeartRadioApi.createUser(email, passwordEdit.getText().toString(), zipCode, birthYear, new IHeartRadioApi.SignUpCallback() {
                    @Override
                    public void onSuccess(NIHRSignUpItem item) {
                        DeviceItem device = loginDevice();

                        // Only a non-null item with success set leads to the device login;
                        // anything else ends in the failure dialog.
                        if (item != null && item.success) { //注册成功
                            com.galsaza.action.iheartradio.IHeartRadioApi.getInstance().login(device, "iHeartRadio", NFragTabSignUp.this.email, NFragTabSignUp.this.encryptedPassword, "", signUpCallback);

                        } else {    //注册失败
                            hideLoading();
                            MessageDlgItem item1 = new MessageDlgItem();
                            item1.activity = itemInfo.getFragmentActivity();
                            item1.title = "";
                            // The server's error description is shown when present; otherwise a
                            // generic localized message is used.
                            if (item != null && !TextUtils.isEmpty(item.errors_description)) {
                                item1.message = item.errors_description;
                            } else {
                                item1.message = SkinUtils.localize("sourcemanage_iheart_custom_032");
                            }
                            item1.btnConfimText = SkinUtils.localize("iheartradio_OK");
                            item1.btnConfimColor = ThemeColors.buttonColor;
                            MessageDlgHelper.showDialogWithListener(item1, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MessageDlgHelper.dismissDialog();
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        hideLoading();
                        {
                            showDialog("", TextUtils.isEmpty(msg) ? SkinUtils.localize("sourcemanage_iheart_custom_032") : msg, SkinUtils.localize("iheartradio_OK"), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    DialogUtils.dismissCurrentDialog();
                                }
                            });
                        }
                    }
                });
            }
        });

        genderGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than the two buttons, including the -1 a RadioGroup reports when
                // cleared, counts as male.
                switch (checkedId) {
                    case R.id.radio_male:
                        isMale = true;
                        break;
                    case R.id.radio_female:
                        isMale = false;
                        break;
                    default:
                        isMale = true;
                }

            }
        });

        // Toggling the agreement box re-runs the same check as a text edit, so the button tracks
        // both.
        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                validateInputs();
            }
        });

        // A touch while the root view holds focus clears that focus and hides every keyboard.
        // Returning false leaves the touch unconsumed so it still reaches other handlers.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (rootView.hasFocus()) {
                    rootView.clearFocus();
                    hideKeyboard(accountEdit);
                    hideKeyboard(passwordEdit);
                    hideKeyboard(zipCodeEdit);
                    hideKeyboard(birthYearEdit);
                }
                return false;
            }
        });

    }

    ///////////////////////////////////////////////////////////////////////
    private InputMethodManager getInputMethodManager(View view) {
        return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Focus is cleared first so the field stops asking for input; the keyboard is hidden through
     * the field's window token only when the input method manager is active.
     */
    private void hideKeyboard(View input) {
        input.clearFocus();
        InputMethodManager inputMethodManager = getInputMethodManager(input);
        if(inputMethodManager!=null&&inputMethodManager.isActive()){
            inputMethodManager.hideSoftInputFromWindow(input.getWindowToken(),0) ;
        }
    }

    /**
     * The enabled state and the background drawable are always set together, so the button's look
     * matches whether it can be pressed.
     */
    private void setSignUpEnabled(boolean enabled) {
        if (enabled) {
            signInButton.setEnabled(true);
            signInButton.setBackgroundResource(R.drawable.iheart_button_4_select);
        } else {
            signInButton.setEnabled(false);
            signInButton.setBackgroundResource(R.drawable.iheart_button_3_default);
        }
    }

    /**
     * Only onTextChanged acts; it re-checks the form after each change to any watched field.
     */
    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            validateInputs();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * The age is taken as the current year minus the typed year and must lie from 1 to 100. A year
     * 30 before the current one gives 30 and passes, the current year gives 0 and fails, and a
     * year 101 back fails. Text that is not a whole number throws and returns false.
     */
    public boolean isValidBirthYear(String s) {
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        try {
            int year = currentYear - Integer.parseInt(s);
            if (year >= 1 && year <= 100) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e ) {
            return false;
        }
    }

    /**
     * The length is counted on the untrimmed text, so 4 to 32 characters inclusive pass; for
     * example "abc" fails and "abcd" passes.
     */
    public boolean isValidPassword(String s) {
        return (s.length() >= 4 && s.length() <= 32);
    }

    @Override
    public void showContent() {
        super.showContent();

        // Skin styling runs before the agreement text and button backgrounds are set, so those
        // later settings are not overwritten by it.
        SkinStyleHelper.applyStyle(rootView, true);
        // setupAgreeText starts with setText, so calling showContent again rebuilds the text
        // instead of appending a second copy.
        this.setupAgreeText();

        // The button starts with the enabled look; onActivityCreated then runs validateInputs,
        // which switches an empty form to the disabled look.
        signInButton.setBackgroundResource(R.drawable.iheart_button_4_select);
        Drawable backDrawable = SkinUtils.mutateDrawable(resources.getDrawable(R.drawable.select_icon_menu_back));
        // The back icon is mutated before tinting, so the tint built from white and gray stays on
        // this button's copy of the drawable.
        backDrawable = SkinUtils.tintDrawable(backDrawable, SkinUtils.createColorStateList(resources.getColor(R.color.white), resources.getColor(R.color.gray)));
        if (backButton != null && backDrawable != null) backButton.setBackground(backDrawable);

    }

    @Override
    protected void dismissPopups() {

    }

    /**
     * Set this before the page is used: a non-null listener makes success and back pop to the
     * caller instead of replacing the page.
     */
    public void setLoginListener(ResultListener listener) {
        loginListener = listener;
    }

    private void showDialog(String tile, String msg, String btn, View.OnClickListener listener) {
        DialogUtils.showSimpleDialog(itemInfo.getFragmentActivity(), tile, msg, btn, listener);
    }

    /**
     * The text is built as the agreement phrase, a terms link, a joining word, and a privacy link
     * with a trailing period. Each span covers its whole segment and is drawn white and
     * underlined.
     */
    private void setupAgreeText() {
        String agree = SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_I_agree_to_the_");
        String termsOfService = SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Terms_of_Service");
        String and = SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio__and_");
        String privacyPolicy = SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Privacy_Policy") + ".";

        agreeText.setText(agree);

        SpannableString termsOfServiceSpan = new SpannableString(termsOfService);
        termsOfServiceSpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openTermsOfUse();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(0xFFFFFFFF);
                ds.setUnderlineText(true);
            }
        }, 0, termsOfService.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        agreeText.append(termsOfServiceSpan);

        agreeText.append(and);

        SpannableString privacyPolicySpan = new SpannableString(privacyPolicy);
        privacyPolicySpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openPrivacyPolicy();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(0xFFFFFFFF);
                ds.setUnderlineText(true);
            }
        }, 0 , privacyPolicy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        agreeText.append(privacyPolicySpan);

        // A transparent highlight keeps a tapped link from showing a colored block.
        agreeText.setHighlightColor(Color.TRANSPARENT);
        // ClickableSpan taps only reach onClick when the view uses LinkMovementMethod.
        agreeText.setMovementMethod(LinkMovementMethod.getInstance());

    }

    private void openPrivacyPolicy() {
        // Opens the privacy page with a generic view intent, so whatever app handles web addresses
        // shows it.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri url = Uri.parse("https://www.iheart.com/content/privacy-and-cookie-notice/");
        intent.setData(url);
        startActivity(intent);
    }

    private void openTermsOfUse() {
        // Opens the terms page the same way as the privacy page.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri url = Uri.parse("https://www.iheart.com/content/terms-of-use/");
        intent.setData(url);
        startActivity(intent);
    }

    /**
     * The button is enabled only when all four fields are non-empty after trimming and the box is
     * checked. For example, a password of only spaces trims to empty and keeps the button
     * disabled.
     */
    private void validateInputs() {
        String account = accountEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        String zipCode = zipCodeEdit.getText().toString().trim();
        String birthYear = birthYearEdit.getText().toString().trim();
        boolean isChecked = agreeCheckBox.isChecked();

        if (account.equals("") || password.equals("") || zipCode.equals("") ||  birthYear.equals("") || !isChecked) {
            setSignUpEnabled(false);
        } else {
            setSignUpEnabled(true);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Running the check here sets the button's first state, since no edit or toggle has fired
        // the listeners yet.
        super.onActivityCreated(savedInstanceState);
        validateInputs();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Only defers to the base class; no state is set up at creation.
        super.onCreate(savedInstanceState);

    }

    @Override
    protected boolean isBlurEnabled() { return false; }

    @Override
    public void onDestroyView() {
        // Defers to the base class; rootView is not cleared here, so a later onCreateView can
        // reuse it.
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Only defers to the base class.
        super.onDestroy();
    }
}
