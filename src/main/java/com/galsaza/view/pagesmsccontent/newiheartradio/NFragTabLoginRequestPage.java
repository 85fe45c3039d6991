/*
 * Runs a login form for a streaming-radio account held on a playback device. Typing in either
 * field re-evaluates the login button, and a tap on it validates the email and password, encrypts
 * the password natively and sends a login request to the chosen device through the API singleton.
 * A reply with a session ID is stored per device UUID and followed by a user-info request. That
 * second reply decides the next page: the alarm page, a pop back to a caller holding a success
 * listener, or the private main content page. Loading indicators are shown before the login
 * request and hidden by the callbacks or by a 20-second timer.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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
import com.k.state.MusicManager;
import com.zentalia.baseui.FragmentUtils;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.iheartradio.IHeartRadioAccountStore;
import com.galsaza.action.iheartradio.IHeartRadioApi;
import com.galsaza.action.log.LogManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.newiheartradio.IHRClientItem;
import com.galsaza.model.newiheartradio.IHRLoginItem;
import com.galsaza.model.newiheartradio.IHRStringItem;
import com.galsaza.model.newiheartradio.NIHeartRadioGetUserInfoItem;
import com.galsaza.ndk.WiimuNDK;
import com.galsaza.utils.SkinStyleHelper;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.view.pagesdevconfig.alexa_alarm.view.FragAlarmiHeartMain;
import com.galsaza.view.pagesmsccontent.newiheartradio.test_newiheartradio.IHeartRadioBase;
import com.galsaza.view.pagesmsccontent.newiheartradio.utils.DialogUtils;

import java.util.Observable;

/**
 * Extends the shared base page, from which it inherits rootView, uiHandler, itemInfo, fromAlarm,
 * deviceUuid, resources and the loading helpers used below.
 */
public class NFragTabLoginRequestPage extends IHeartRadioBase {
    private TextView titleText;
    private Button backButton;
    private ImageView passwordVisibilityIcon;
    private Button loginButton;
    private EditText emailEdit;
    private EditText passwordEdit;
    /**
     * Set by a caller that wants control back. When non-null, the back button and a successful
     * login pop the back stack instead of opening a new page, and a successful login then calls
     * onSuccess.
     */
    private ResultListener successListener;
    /**
     * Holds the stored login info loaded for the current device UUID in onLayoutReady, or null
     * when none was found or there is no device info.
     */
    private IHRStringItem cachedUserInfo = null;
    /**
     * Every error dialog on this page uses this as its confirm action, so Retry or OK just closes
     * the dialog and leaves the typed values in place.
     */
    private View.OnClickListener dismissListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            DialogUtils.dismissCurrentDialog();
        }
    };
    /**
     * Both fields are set in onCreate; hideKeyboardForEdit and recordFirstLaunch read context, so
     * they must not run before it.
     */
    private Activity activity;
    private Context context;
    /**
     * Serves both the login button and the eye icon, telling them apart by view identity; the
     * keyboard is hidden for either tap.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            hideKeyboardForEdit(emailEdit);
            hideKeyboardForEdit(passwordEdit);
            if (v == loginButton) {
                String emailAddress = emailEdit.getText().toString().trim();
                String password = passwordEdit.getText().toString();
                // matches() needs the whole string to fit, so there must be at least one character
                // on each side of an @: "a@b" passes, while "@b" and "ab@" fail.
                boolean validEmail = emailAddress.matches(".+[@].+");
                if (!validEmail) {
                    showDialog(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Invalid_Email_Address"), SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Please_enter_a_valid_address"), SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Retry"), dismissListener);
                    return;
                }
                // Length is counted after trimming, but the untrimmed password is what gets
                // encrypted. For example, "  abc " trims to 3 characters and is rejected, while "
                // abcd " passes and is sent with its spaces.
                if (StringUtils2.isEmpty(password) || password.trim().length() < 4 || password.trim().length() > 32) {
                    showDialog(SkinUtils.titleCase(SkinUtils.localize("iheartradio_Invalid_Password")), SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Password_must_be_4_32_characters_long__consisting_of_letters_or_numbers__with_no_spaces_"), SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Retry"), dismissListener);
                    return;
                }

                showLoading();
                // Without a UI handler the request is not sent at all.
                if (uiHandler == null)
                    return;

                // Only the encrypted form goes into the login request; the plain text stays in the
                // field.
                String encode_pwd = (new WiimuNDK()).encryptPwd(password);
                showLoading();

                // Device choice: when the page is not from the alarm flow and MusicManager.ready
                // is false, the current device is used. If either condition is true, the last
                // device is used instead.
                DeviceItem device = !fromAlarm && !MusicManager.ready ? WAApplication.applicationInstance.currentDevice : WAApplication.applicationInstance.lastDevice;
                // The reply arrives in loginCallback below.
                IHeartRadioApi.getInstance().login(device,
                        "iHeartRadio",
                        emailAddress, encode_pwd, "", loginCallback);
            } else if (v == passwordVisibilityIcon) {
                // HideReturnsTransformationMethod means the password is currently shown, so it
                // switches back to masking with the invisible icon. Any other method, including
                // the default masking, switches to plain text with the visible icon.
                if (passwordEdit.getTransformationMethod() instanceof HideReturnsTransformationMethod) {
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordVisibilityIcon.setImageResource(R.mipmap.muzo_icon_password_invisible);
                } else {
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordVisibilityIcon.setImageResource(R.mipmap.muzo_icon_password_visible);
                }
            }
        }
    };
    /**
     * Handles the device's login reply. On failure it shows the error text as a toast on
     * itemInfo's activity and ends the loading state.
     */
    private IHeartRadioApi.LoginCallback loginCallback = new IHeartRadioApi.LoginCallback() {
        @Override
        public void onFailure(Throwable error) {
            LogManager.logger.e("MUZO-UI", "从盒子登录失败！！！" + error.getLocalizedMessage());
            WAApplication.applicationInstance.showToast(itemInfo.getFragmentActivity(), true,
                    error.getLocalizedMessage());
            hideLoading();
        }

        @Override
        public void onSuccess(IHRStringItem loginItem) {
            IHRLoginItem result = (IHRLoginItem)loginItem;
            // A session ID that is null, empty or the literal text "null" counts as rejected
            // credentials. For example, a reply whose sessionId is "null" shows the
            // authentication-failed dialog.
            if (result.sessionId == null || result.sessionId.length() == 0 || result.sessionId.equals("null")) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showDialog(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Authentication_Failed"), SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_The_email_password_does_not_match_our_records__Please_try_again_"), SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_OK"), dismissListener);

                    }
                });
                // A fresh, empty login item is saved through the single-argument store call, with
                // no device UUID.
                IHRLoginItem tempLogin = new IHRLoginItem();
                IHeartRadioAccountStore.getInstance().saveLoginInfo(tempLogin);
                hideLoading();
            } else {
                // The stored item carries the typed email and plain password alongside the session
                // data from the device.
                String email = emailEdit.getText().toString();
                String password = passwordEdit.getText().toString();
                result.email = email;
                result.password = password;
                DeviceInfoExt deviceExt = getDeviceInfoExt();
                // With no current device info nothing is stored, but the user-info request below
                // still follows.
                if (deviceExt != null) {
                    IHeartRadioAccountStore.getInstance().saveLoginInfo(loginItem, deviceExt.getDeviceUUID());
                }

                // The login has already been stored by this point; only the follow-up request
                // needs the handler.
                if (uiHandler == null)
                    return;

                LogManager.logger.e("MUZO-UI", "从盒子登录成功！！！");

                requestUserInfo();
            }
        }
    };
    /**
     * Chooses navigation from the msg field of the device's user-info reply. Only "Auto_Define",
     * "not login" and "action timeout" are handled; any other value leaves the page as it is.
     */
    private IHeartRadioApi.UserInfoCallback userInfoCallback = new IHeartRadioApi.UserInfoCallback() {
        @Override
        public void onFailure(Throwable error) {
            LogManager.logger.e("MUZO-UI", "从盒子获取用户信息失败！！！");
            hideLoading();
        }

        @Override
        public void onSuccess(final NIHeartRadioGetUserInfoItem resultItem) {
            LogManager.logger.e("MUZO-UI", "从盒子获取用户信息成功！！！");
            hideLoading();
            if (uiHandler == null)
                return;
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    // "Auto_Define" means the device now has a logged-in user. The reply is saved
                    // under the inherited deviceUuid before leaving this page.
                    if (resultItem.msg.equals("Auto_Define")) {
                        LogManager.logger.e("MUZO-UI", "盒子已经有iHeartRadio用户登录！！！      msg: "+resultItem.msg+", name: "+resultItem.name+", profileId: "+resultItem.profileId);
                        IHeartRadioAccountStore.getInstance().saveUserInfo(resultItem, deviceUuid);
                        // A where value of 1 takes the alarm path. The alarm page replaces
                        // everything under the parent fragment, or the activity's fragment
                        // container when there is no parent.
                        if (itemInfo.getWhere() == 1) {
                            FragAlarmiHeartMain alarmiHeartMain = new FragAlarmiHeartMain();
                            alarmiHeartMain.setHeaderVisible(true);
                            if (getParentFragment() != null) {
                                FragmentUtils.popAllAndReplace(getParentFragment(), alarmiHeartMain, true);
                            } else {
                                com.galsaza.view.pagesmsccontent.FragmentUtils.replaceFragment(itemInfo.getFragmentActivity(), itemInfo.getFragId(), alarmiHeartMain, false);
                            }
                        } else {
                            // With a success listener, the back stack is popped twice, each time
                            // through the parent fragment when present or else the host activity.
                            // Only then does onSuccess run.
                            if (successListener != null) {

                                if (getParentFragment() != null) {
                                    FragmentUtils.popBackStack(getParentFragment());
                                } else {
                                    com.galsaza.view.pagesmsccontent.FragmentUtils.popBackStack(getHostActivity());
                                }

                                if (getParentFragment() != null) {
                                    FragmentUtils.popBackStack(getParentFragment());
                                } else {
                                    com.galsaza.view.pagesmsccontent.FragmentUtils.popBackStack(getHostActivity());
                                }
                                successListener.onSuccess();
                            } else {
                                // With no success listener, the private main content page takes
                                // the same itemInfo and replaces this page.
                                IHeartRadioBase nfragPrivateMainContent = new NFragPrivateMainContent();
                                // Without a fragment activity there is nowhere to attach the new
                                // page, so navigation stops here.
                                if (itemInfo.getFragmentActivity() == null)
                                    return;
                                nfragPrivateMainContent.setItemInfo(itemInfo);
                                if (getParentFragment() != null) {
                                    FragmentUtils.popAllAndReplace(getParentFragment(), nfragPrivateMainContent, true);
                                } else {
                                    com.galsaza.view.pagesmsccontent.FragmentUtils.replaceFragment(itemInfo.getFragmentActivity(), itemInfo.getFragId(), nfragPrivateMainContent, false);
                                }
                            }
                        }
                    } else if (resultItem.msg.equals("not login")) {
                        LogManager.logger.e("MUZO-UI", "盒子没有iHeartRadio用户登录！！！");
                        if (uiHandler == null)
                            return;
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                hideLoading();
                            }
                        });
                    } else if (resultItem.msg.equals("action timeout")) {
                        LogManager.logger.e("MUZO-UI", "用户登录超时！！！");
                        if (uiHandler == null)
                            return;
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                hideLoading();
                            }
                        });
                    }
                }
            });
        }
    };
    /**
     * Both fields share this watcher, so an edit in either one re-evaluates the login button.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateLoginButtonState();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Must be set before the user taps back or logs in for either action to return to the caller
     * rather than open a new page.
     */
    public void setSuccessListener(ResultListener successListener) {
        this.successListener = successListener;
    }

    @Override
    protected boolean isBlurEnabled() {
        return false;
    }

    @Override
    protected void dismissPopups() {

    }

    /**
     * Runs after onCreateView has set up the fields, so the button starts enabled only if both
     * fields already hold non-blank text.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        updateLoginButtonState();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity must exist here; its application context is kept for the input method
        // service and for preferences.
        this.activity = getHostActivity();
        this.context = getHostActivity().getApplicationContext();
        recordFirstLaunch();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated only once and reused, so later calls return the existing views
        // and listeners unchanged.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_niheartradio_login_request_page, null);

            // Order matters: views are looked up first, then listeners are attached to them, then
            // the skin is applied, all before initPageView.
            onLayoutReady();
            onViewsReady();
            showContent();

            initPageView(rootView);
        }

        return rootView;
    }

    /**
     * TargetApi(16) covers View.setBackground, which is used on the header here.
     */
    @Override
    @TargetApi(16)
    public void onLayoutReady() {
        rootView.findViewById(R.id.vheader).setBackground(null);
        backButton = ((Button) rootView.findViewById(R.id.vback));
        titleText = ((TextView) rootView.findViewById(R.id.vtitle));

        titleText.setText(SkinUtils.localize("iheartradio_Log_In"));

        emailEdit = (EditText) rootView.findViewById(R.id.iheart_accont_edit);
        passwordEdit = (EditText) rootView.findViewById(R.id.iheart_password_edit);
        passwordVisibilityIcon = (ImageView) rootView.findViewById(R.id.pw_visibility);
        loginButton = (Button) rootView.findViewById(R.id.btn_iheart_login);

        emailEdit.setHint(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Email_Address"));
        passwordEdit.setHint(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Password"));
        loginButton.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Log_In"));

        // Without current device info the fields are cleared and stored login info is not read.
        DeviceInfoExt deviceExt = getDeviceInfoExt();
        if (deviceExt == null) {
            emailEdit.setText("");
            passwordEdit.setText("");
            return;
        }
        String deviceUuid = deviceExt.getDeviceUUID();
        // Stored login info is looked up by device UUID; only an IHRLoginItem carries an email and
        // password.
        IHRStringItem stringItem = IHeartRadioAccountStore.getInstance().loadLoginInfo(deviceUuid);
        cachedUserInfo = stringItem;
        if (stringItem != null && stringItem instanceof IHRLoginItem) {
            String email = ((IHRLoginItem)stringItem).email;
            String pwd = ((IHRLoginItem)stringItem).password;
            emailEdit.setText(email);
            passwordEdit.setText(pwd);
        } else {
            emailEdit.setText("");
            passwordEdit.setText("");
        }

        emailEdit.setText("");
        passwordEdit.setText("");
    }

    @Override
    public void onViewsReady() {
        loginButton.setOnClickListener(clickListener);
        passwordVisibilityIcon.setOnClickListener(clickListener);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearViewFocus(emailEdit);
                clearViewFocus(passwordEdit);
                // With a success listener, back just pops the stack. Otherwise the index page
                // replaces this one, again through the parent fragment or the activity's
                // container.
                if (successListener != null) {
                    if (getParentFragment() != null) {
                        FragmentUtils.popBackStack(getParentFragment());
                    } else {
                        com.galsaza.view.pagesmsccontent.FragmentUtils.popBackStack(getHostActivity());
                    }
                } else {
                    IHeartRadioBase nfragTabIndexPage = new NFragTabIndexPage();
                    // Without a fragment activity there is nowhere to attach the index page, so
                    // back does nothing.
                    if (itemInfo.getFragmentActivity() == null)
                        return;
                    nfragTabIndexPage.setItemInfo(itemInfo);
                    if (getParentFragment() != null) {
                        FragmentUtils.popAllAndReplace(getParentFragment(), nfragTabIndexPage, true);
                    } else {
                        com.galsaza.view.pagesmsccontent.FragmentUtils.replaceFragment(itemInfo.getFragmentActivity(), itemInfo.getFragId(), nfragTabIndexPage, false);
                    }
                }
            }
        });
        emailEdit.addTextChangedListener(textWatcher);
        passwordEdit.addTextChangedListener(textWatcher);
        // Tapping empty space drops focus from both fields and hides the keyboard. Returning false
        // lets the touch continue to other handlers.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (rootView.hasFocus()) {
                    rootView.clearFocus();
                    clearViewFocus(emailEdit);
                    clearViewFocus(passwordEdit);
                }
                return false;
            }
        });
    }

    /**
     * isActive is checked first, so nothing happens when no view is active in the input method.
     * HIDE_NOT_ALWAYS leaves a keyboard that was forced open.
     */
    protected void hideKeyboardForEdit(EditText view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void showContent() {
        // The skin is applied to the whole tree first. The login button background and the back
        // icon are set afterwards, so these values are the ones that stick.
        super.showContent();

        SkinStyleHelper.ViewUtils.applySkin(rootView, true);
        // This background looks enabled; updateLoginButtonState corrects it once the activity is
        // created.
        loginButton.setBackgroundResource(R.drawable.iheart_button_4_select);
        Drawable backDrawable = resources.getDrawable(R.drawable.select_icon_menu_back);
        // The back icon is tinted with a state list built from white and gray.
        ColorStateList csl = SkinUtils.createColorStateList(
                resources.getColor(R.color.white),
                resources.getColor(R.color.gray));
        Drawable iconDrawable = SkinUtils.tintDrawable(SkinUtils.mutateDrawable(backDrawable), csl);
        // The icon is set only when both the button and the tinted drawable exist.
        if (backButton != null && iconDrawable != null) {
            backButton.setBackground(iconDrawable);
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageMenuObject) {
            if (((MessageMenuObject) data).getType() == MessageMenuType.TYPE_IHEARTRDIO_CHANGED) {

            }
        }
    }

    /**
     * Uses an int named "index" in the "index" preferences file as a run-once flag, where 0 means
     * this has never run. The flag is raised to 1 and committed synchronously before the client
     * registration starts. Both registration callbacks are empty, so the result is ignored and
     * nothing is retried on later launches.
     */
    private void recordFirstLaunch() {
        SharedPreferences sharedPreferences = context.getSharedPreferences("index", Context.MODE_PRIVATE);
        int index = sharedPreferences.getInt("index", 0);
        if( index != 0 )
            return;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        index++;
        editor.putInt("index", index);
        editor.commit();
        com.galsaza.action.iheart.endpoints.IHeartRadioApi.registerRadioClient(new com.galsaza.action.iheart.endpoints.IHeartRadioApi.RegisterCallback() {
            @Override
            public void onFailure(Throwable t) {}

            @Override
            public void onSuccess(IHRClientItem resultObj) {}
        });
    }

    /**
     * Uses the same device rule as the login request and sends its reply to userInfoCallback.
     */
    private void requestUserInfo() {
        if (uiHandler == null)
            return;
        // The 20-second delayed hideLoading caps the wait. It is not cancelled, so it also fires
        // after a quick reply, when hideLoading has already run.
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        }, 20000);
        DeviceItem device = !fromAlarm && !MusicManager.ready ? WAApplication.applicationInstance.currentDevice : WAApplication.applicationInstance.lastDevice;
        IHeartRadioApi.getInstance().fetchUserInfo(device, "iHeartRadio", userInfoCallback);
    }


    /**
     * Unlike hideKeyboardForEdit, this also clears focus, takes the input method service from the
     * view's own context and passes flag 0.
     */
    private void clearViewFocus(View view) {
        view.clearFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Returns null when there is no current device or the device has no extended info. It reads
     * currentDevice whatever the fromAlarm and ready state.
     */
    private DeviceInfoExt getDeviceInfoExt() {
        DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
        DeviceInfoExt deviceExt = null;
        if (deviceItem != null) {
            deviceExt = deviceItem.devInfoExt;
        }
        return deviceExt;
    }

    /**
     * The background changes with the enabled state so a disabled button looks inactive.
     */
    private void setLoginButtonEnabled(boolean isEnable) {
        if (isEnable) {
            loginButton.setEnabled(true);
            loginButton.setBackgroundResource(R.drawable.iheart_button_4_select);
        } else {
            loginButton.setEnabled(false);
            loginButton.setBackgroundResource(R.drawable.iheart_button_3_default);
        }
    }

    /**
     * Dialogs attach to itemInfo's fragment activity rather than the host activity.
     */
    private void showDialog(String title, String msg, String confirmBtnText, View.OnClickListener listener) {
        DialogUtils.showSimpleDialog(itemInfo.getFragmentActivity(), title, msg, confirmBtnText, listener);
    }


    /**
     * Both values are trimmed here, so whitespace-only input keeps the button disabled. For
     * example, email "a" with password "   " disables it, while "a" with "x" enables it even
     * though the tap check will then reject both.
     */
    private void updateLoginButtonState() {
        String email = emailEdit.getText().toString().trim();
        String pwd = passwordEdit.getText().toString().trim();
        if (email.equals("") || pwd.equals("")) {
            setLoginButtonEnabled(false);
        } else {
            setLoginButtonEnabled(true);
        }
    }

}
