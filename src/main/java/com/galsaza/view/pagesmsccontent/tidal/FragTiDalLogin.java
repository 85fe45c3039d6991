/*
 * Shows a login form for the Tidal service on the device named by deviceUuid, fills it from saved
 * credentials, checks the input and sends the encrypted password through TidalActionManager.
 * onCreateView builds the view once and reuses it. It then calls onLayoutReady, onViewsReady and
 * showContent in that order, so views are found before listeners and colors are attached. A
 * successful login stores the credentials through TidalAccountManager and then calls clickTidal.
 * clickTidal fetches user info and, on "Auto_Define", swaps in FragTiDalMain and clears the host's
 * back stack. The shared Handler moves callback work onto the thread that built the fragment.
 */
package com.galsaza.view.pagesmsccontent.tidal;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.log.LogManager;
import com.galsaza.action.skin.SkinPlaceholder;
import com.galsaza.action.tidal.TidalAccountManager;
import com.galsaza.action.tidal.TidalActionManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.tidal.TiDalGetUserInfoItem;
import com.galsaza.model.tidal.TiDalLoginBaseItem;
import com.galsaza.model.tidal.TiDalLoginItem;
import com.galsaza.ndk.WiimuNDK;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.dialog.MessageDlgHelper;
import com.galsaza.view.dlg.msgdlg.MessageDlgItem;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.Observable;

public class FragTiDalLogin extends FragTidalBase {
    private Button backButton = null;
    private Button confirmButton;
    private Button moreButton = null;
    /**
     * Created when the fragment is constructed, so posted runnables run on that thread's looper.
     * It carries the login and user-info results and also the 20-second progress timeout.
     */
    private Handler handler = new Handler();
    /**
     * Filled in onLayoutReady from TidalAccountManager. Only a TiDalLoginItem is used to fill the
     * two fields.
     */
    TiDalLoginBaseItem loginItem = null;
    private EditText passwordEdit = null;
    private Resources resources = null;
    ImageView tidalIconView;
    private TextView titleView = null;
    private EditText usernameEdit = null;

    /**
     * update() calls this for SkinPlaceholder notifications. Colors are applied only by
     * showContent when the view is built.
     */
    @Override
    public void onSkinChanged() {
    }

    /**
     * The confirm button background is the btn_background drawable, passed through mutateDrawable
     * and then tinted with a state list of the selected and pressed colors. Each edit gets a
     * tinted left icon only when applyDrawableTint returns non-null; otherwise it keeps the
     * layout's icon, but its text color is still set.
     */
    private void applyColors() {
        this.confirmButton.setBackground(SkinUtils.tintDrawable(SkinUtils.mutateDrawable(WAApplication.applicationInstance.getResources().getDrawable(R.drawable.btn_background)), SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor)));
        this.confirmButton.setTextColor(ThemeColors.listTextColor);
        Drawable d = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.sourcemanage_iheartlogin_003);
        Drawable tinted = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, d, ThemeColors.subtitleColor);
        if (tinted != null) {
            this.usernameEdit.setCompoundDrawables(tinted, null, null, null);
        }
        this.usernameEdit.setTextColor(ThemeColors.subtitleColor);
        Drawable d2 = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.sourcemanage_iheartlogin_005);
        Drawable tinted2 = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, d2, ThemeColors.subtitleColor);
        if (tinted2 != null) {
            this.passwordEdit.setCompoundDrawables(tinted2, null, null, null);
        }
        this.passwordEdit.setTextColor(ThemeColors.subtitleColor);
    }

    /**
     * Runs after a login is saved. It asks for the device's "Tidal" user info, and the result is
     * handled on the handler thread.
     */
    private void clickTidal() {
        TidalActionManager.getInstance().getUserInfo(this.deviceUuid, "Tidal", new TidalActionManager.UserInfoCallback() {
            @Override
            public void onSuccess(final TiDalGetUserInfoItem userInfo) {
                if (FragTiDalLogin.this.handler != null) {
                    FragTiDalLogin.this.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // A null result or message leaves the login page as it is.
                            if (userInfo == null || userInfo.msg == null) {
                                return;
                            }
                            // "Auto_Define" is the only message that counts as logged in. The user
                            // info is saved first, then the page switches to FragTiDalMain with
                            // that info.
                            if (userInfo.msg.equals("Auto_Define")) {
                                TidalAccountManager.getInstance().saveUserInfo(FragTiDalLogin.this.deviceUuid, userInfo);
                                // getActivity() is null if the fragment was detached before the
                                // posted runnable ran, and navigation is then skipped.
                                if (FragTiDalLogin.this.getActivity() != null) {
                                    FragTiDalMain curr = new FragTiDalMain();
                                    curr.setUserInfo(userInfo);
                                    FragmentUtils.replaceFragment(FragTiDalLogin.this.getActivity(), R.id.vfrag, curr, false);
                                    // fromAlarm picks the host type for the cast. When it is set
                                    // the host must be an AlarmMusicSelectActivity, otherwise a
                                    // MusicContentPagersActivity, or the cast throws.
                                    if (FragTiDalLogin.this.fromAlarm) {
                                        ((AlarmMusicSelectActivity) FragTiDalLogin.this.getActivity()).clearBackStack();
                                    } else {
                                        ((MusicContentPagersActivity) FragTiDalLogin.this.getActivity()).clearFragmentBackStack();
                                    }
                                    FragmentUtils.noOperationWithFragment(FragTiDalLogin.this.getActivity(), FragTiDalLogin.this);
                                }
                            } else if (userInfo.msg.equals("not login")) {
                            } else {
                                if (userInfo.msg.equals("action timeout")) {
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(Throwable error) {
            }
        });
    }

    /**
     * Clears focus from the given view and closes the soft keyboard through that view's window
     * token. The keyboard is closed only when the input method manager exists and reports itself
     * active.
     */
    private void hideKeyboard(View v) {
        v.clearFocus();
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * pwd arrives here already encrypted by the confirm handler. The progress dialog is shown only
     * when FeatureFlags.progressDialogEnabled is set.
     */
    private void doLogin(String userName, String pwd) {
        if (FeatureFlags.progressDialogEnabled) {
            this.progressDialogItem.cxt = getActivity();
            this.progressDialogItem.message = "";
            this.progressDialogItem.visible = true;
            this.progressDialogItem.bNavigationBackClick = true;
            this.progressDialogItem.bAutoDefineDialog = true;
            showProgressDialog(this.progressDialogItem);
        }
        // The timeout runs 20000 ms (20 s) after the request and hides the dialog whether or not a
        // callback has come back. If a callback came first, this is a second hide.
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (FeatureFlags.progressDialogEnabled) {
                    FragTiDalLogin.this.hideProgressDialog();
                }
            }
        }, 20000);
        // Hides the "no result" view left from earlier, before the new request starts.
        setEmptyVisible(false);
        // The outcome is reported to loginCallback. An empty string goes in the argument after the
        // password.
        new TidalActionManager().login(this.deviceUuid, "Tidal", userName, pwd, "", this.loginCallback);
    }

    @Override
    public void showContent() {
        // Runs last in onCreateView, so every view used by applyColors has already been found.
        applyColors();
    }

    @Override
    public void onLayoutReady() {
        // Finds the header and form views inside rootView. The "more" button is made INVISIBLE,
        // not GONE, so it still takes up its layout space.
        this.resources = WAApplication.applicationInstance.getResources();
        this.backButton = (Button) this.rootView.findViewById(R.id.vback);
        this.titleView = (TextView) this.rootView.findViewById(R.id.vtitle);
        this.moreButton = (Button) this.rootView.findViewById(R.id.vmore);
        this.moreButton.setVisibility(View.INVISIBLE);
        this.usernameEdit = (EditText) this.rootView.findViewById(R.id.veditname);
        this.passwordEdit = (EditText) this.rootView.findViewById(R.id.veditpwd);
        this.confirmButton = (Button) this.rootView.findViewById(R.id.vconfirm);
        this.tidalIconView = (ImageView) this.rootView.findViewById(R.id.iv_tidal_icon);
        this.titleView.setText(SkinUtils.localize("tidal_Please_login_tidal_"));
        initPageView(this.rootView);
        if (this.usernameEdit != null) {
            this.usernameEdit.setHint(SkinUtils.localize("tidal_Email_Username"));
        }
        if (this.passwordEdit != null) {
            this.passwordEdit.setHint(SkinUtils.localize("tidal_Password"));
        }
        if (this.confirmButton != null) {
            this.confirmButton.setText(SkinUtils.localize("tidal_Login"));
        }
        setEmptyText(this.rootView, SkinUtils.localize("tidal_NO_Result"));
        setEmptyVisible(false);
        // Any value that is not a TiDalLoginItem, including a null one, clears both fields.
        this.loginItem = TidalAccountManager.getInstance().getLoginInfo(this.deviceUuid);
        if (this.loginItem == null || !(this.loginItem instanceof TiDalLoginItem)) {
            this.usernameEdit.setText("");
            this.passwordEdit.setText("");
            return;
        }
        // These are the field texts stored by loginCallback.onSuccess after the last successful
        // login.
        this.usernameEdit.setText(((TiDalLoginItem) this.loginItem).userName);
        this.passwordEdit.setText(((TiDalLoginItem) this.loginItem).userpwd);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN pans the window so the focused edit stays above the keyboard instead of
        // resizing the layout. It is set on the activity's window, so the whole host is affected,
        // and getActivity() must be non-null here.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and reused. A reused view is first removed from its old
        // parent, because Android throws IllegalStateException when a view that already has a
        // parent is added to another container.
        if (this.rootView == null) {
            // Inflating with a null parent means the container's layout params are not applied to
            // the root.
            this.rootView = inflater.inflate(R.layout.frag_tidal_login, null);
        } else if (this.rootView.getParent() != null) {
            ((ViewGroup) this.rootView.getParent()).removeView(this.rootView);
        }
        // The order matters: onViewsReady and showContent use the views that onLayoutReady looks
        // up.
        onLayoutReady();
        onViewsReady();
        showContent();
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Passes the notification to the base class first, then refreshes the skin only when data is a
     * SkinPlaceholder.
     */
    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof SkinPlaceholder) {
            onSkinChanged();
        }
    }

    @Override
    public void onViewsReady() {
        // All three buttons share clickListener, which tells them apart by identity.
        this.moreButton.setOnClickListener(this.clickListener);
        this.backButton.setOnClickListener(this.clickListener);
        this.confirmButton.setOnClickListener(this.clickListener);
        // Tapping outside the edits closes the keyboard. Returning false leaves the touch
        // unconsumed, so normal handling goes on.
        this.rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // hasFocus is true when rootView or any child of it, such as either edit, holds
                // focus.
                if (FragTiDalLogin.this.rootView.hasFocus()) {
                    FragTiDalLogin.this.rootView.clearFocus();
                    FragTiDalLogin.this.hideKeyboard(FragTiDalLogin.this.usernameEdit);
                    FragTiDalLogin.this.hideKeyboard(FragTiDalLogin.this.passwordEdit);
                }
                return false;
            }
        });
    }

    /**
     * Back clears focus, closes the keyboard, hides any progress dialog and leaves the page. More
     * does nothing. Confirm checks the input and logs in. Any other view is ignored.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v != FragTiDalLogin.this.backButton) {
                if (v == FragTiDalLogin.this.moreButton) {
                    return;
                }
                if (v == FragTiDalLogin.this.confirmButton) {
                    String userName = FragTiDalLogin.this.usernameEdit.getText().toString();
                    String pwd = FragTiDalLogin.this.passwordEdit.getText().toString();
                    FragTiDalLogin.this.rootView.clearFocus();
                    FragTiDalLogin.this.hideKeyboard(FragTiDalLogin.this.usernameEdit);
                    FragTiDalLogin.this.hideKeyboard(FragTiDalLogin.this.passwordEdit);
                    // The username is checked before the password. With both fields empty, only
                    // the username dialog appears and no request is sent.
                    if (StringUtils2.isEmpty(userName)) {
                        MessageDlgItem msgItem = new MessageDlgItem();
                        msgItem.activity = FragTiDalLogin.this.getActivity();
                        msgItem.title = SkinUtils.localize("tidal_Hint");
                        msgItem.message = SkinUtils.localize("tidal_The_username_can_t_be_empty");
                        msgItem.btnConfimText = SkinUtils.localize("tidal_Confirm");
                        msgItem.btnConfimColor = ThemeColors.activeTextColor;
                        MessageDlgHelper.showDialogWithListener(msgItem, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MessageDlgHelper.dismissDialog();
                            }
                        });
                    } else if (StringUtils2.isEmpty(pwd)) {
                        MessageDlgItem msgItem2 = new MessageDlgItem();
                        msgItem2.activity = FragTiDalLogin.this.getActivity();
                        msgItem2.title = SkinUtils.localize("tidal_Hint");
                        msgItem2.message = SkinUtils.localize("tidal_The_password_can_t_be_empty");
                        msgItem2.btnConfimText = SkinUtils.localize("tidal_Confirm");
                        msgItem2.btnConfimColor = ThemeColors.activeTextColor;
                        MessageDlgHelper.showDialogWithListener(msgItem2, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MessageDlgHelper.dismissDialog();
                            }
                        });
                    } else {
                        // Only the password goes through WiimuNDK.encryptPwd. The username is sent
                        // exactly as typed.
                        FragTiDalLogin.this.doLogin(userName, new WiimuNDK().encryptPwd(pwd));
                    }
                }
            } else {
                FragTiDalLogin.this.rootView.clearFocus();
                FragTiDalLogin.this.hideKeyboard(FragTiDalLogin.this.usernameEdit);
                FragTiDalLogin.this.hideKeyboard(FragTiDalLogin.this.passwordEdit);
                if (FeatureFlags.progressDialogEnabled) {
                    FragTiDalLogin.this.hideProgressDialog();
                }
                FragTiDalLogin.this.goBack();
            }
        }
    };
    /**
     * Receives the result of doLogin's request. A successful login that passes the sub-status
     * check leads to clickTidal.
     */
    TidalActionManager.LoginCallback loginCallback = new TidalActionManager.LoginCallback() {
        @Override
        public void onFailure(Throwable error) {
            // The log line is written at once. The toast and the dialog hide are posted to the
            // handler.
            LogManager.logger.e("APP-UI", "tidal: login onFailure");
            if (FragTiDalLogin.this.handler != null) {
                FragTiDalLogin.this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        WAApplication.applicationInstance.showToast(FragTiDalLogin.this.getActivity(), true, SkinUtils.localize("tidal_Login_failed"));
                        if (FeatureFlags.progressDialogEnabled) {
                            FragTiDalLogin.this.hideProgressDialog();
                        }
                    }
                });
            }
        }

        @Override
        public void onSuccess(TiDalLoginBaseItem item) {
            LogManager.logger.e("APP-UI", "tidal: login onSuccess");
            if (FeatureFlags.progressDialogEnabled) {
                FragTiDalLogin.this.hideProgressDialog();
            }
            // The cast expects item to be a TiDalLoginItem.
            final TiDalLoginItem loginItem = (TiDalLoginItem) item;
            // For sub-status "3001" or "1002", the server's userMessage is shown and the method
            // stops. Nothing is saved and the form stays filled.
            if (loginItem.subStatus.equals("3001") || loginItem.subStatus.equals("1002")) {
                WAApplication.applicationInstance.showToast(FragTiDalLogin.this.getActivity(), true, loginItem.userMessage);
                return;
            }
            // The item is given the two fields' text as it stands now, then saved for this device.
            // onLayoutReady later fills the form from these values.
            loginItem.userName = FragTiDalLogin.this.usernameEdit.getText().toString();
            loginItem.userpwd = FragTiDalLogin.this.passwordEdit.getText().toString();
            TidalAccountManager.getInstance().saveLoginInfo(FragTiDalLogin.this.deviceUuid, item);
            // clickTidal is posted to the handler, so the user-info request is sent from the
            // handler's thread.
            if (FragTiDalLogin.this.handler != null) {
                FragTiDalLogin.this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        LogManager.logger.e("APP-UI", "tidal: clickTidal");
                        FragTiDalLogin.this.clickTidal();
                    }
                });
            }
        }
    };
}
