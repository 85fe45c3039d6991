/*
 * A login screen that fills the username and password from stored credentials and checks that
 * neither is empty. It then asks the playlist sender to create a playlist on the chosen device
 * with those credentials. onCreateView inflates the layout once and reuses it, then runs
 * findViews, bindListeners and setupView in that order, so the views exist before listeners and
 * theming touch them. The reply arrives through loginCallback: a status code in the returned
 * source picks a localized toast, and a successful login saves the credentials and swaps in the
 * channel-list fragment after clearing the back stack. The inherited alarmMode flag decides which
 * device is used and which back stack is cleared.
 */
package com.galsaza.view.pagesmsccontent.radiodouban;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.douban.DoubanPlaylistSender;
import com.galsaza.action.douban.DoubanPrefs;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.utils.InputMethodUtils;
import com.galsaza.utils.SkinStyleHelper.ViewUtils;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.dialog.MessageDlgHelper;
import com.galsaza.view.dlg.msgdlg.MessageDlgItem;
import com.galsaza.view.pagesmsccontent.FragMenuContentCT;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

import config.ThemeColors;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemDouban;

public class FragTabDoubanLogin extends FragTabDoubanBase {
    private Button backButton = null;
    private Button confirmButton = null;
    private TextView titleView = null;
    private EditText usernameEdit = null;
    private EditText passwordEdit = null;
    private TextView registerText = null;
    private Button moreButton;
    /**
     * Created in onCreate, so it exists before any confirm click can reach createPlaylist.
     */
    private DoubanPlaylistSender playlistSender = null;
    /**
     * Runs the navigation after a successful login. Its pending messages are removed before that
     * post and on failure, so a stale queued navigation never runs.
     */
    Handler handler = new Handler();
    /**
     * Index 0 holds the saved username and index 1 the password, as returned by
     * DoubanPrefs.loadCredentials; a null entry leaves its field empty.
     */
    private String[] credentials;
    private android.content.res.Resources appResources = null;

    /* ===== fragment lifecycle ===== */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        playlistSender = new DoubanPlaylistSender();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept across view recreation. If it is still attached to an old
        // parent it is detached first, because adding a view that already has a parent throws.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_douban_login, null);
        } else {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        // findViews must run first, since bindListeners and setupView dereference the fields it
        // assigns. All three run on every onCreateView because the root view is reused.
        findViews();
        bindListeners();
        setupView();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        InputMethodUtils.clearInputMethodFocus(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Returning true consumes touches that no child took, so they stop here instead of falling
        // through to views beneath this fragment.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setupView() {
        // The generic style is applied to the whole tree first, then applyThemeColors overrides
        // the specific controls.
        ViewUtils.applyViewStyle(rootView, true);
        applyThemeColors();
    }

    @Override
    public void findViews() {
        appResources = WAApplication.applicationInstance.getResources();
        backButton = (Button) rootView.findViewById(R.id.vback);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        confirmButton = (Button) rootView.findViewById(R.id.vdouban_login_confirm);
        usernameEdit = (EditText) rootView.findViewById(R.id.vdouban_login_edit_name);
        passwordEdit = (EditText) rootView.findViewById(R.id.vdouban_login_edit_pwd);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        registerText = (TextView) rootView.findViewById(R.id.vdouban_login_register);

        // INVISIBLE rather than GONE keeps the button's space in the title bar layout.
        moreButton.setVisibility(View.INVISIBLE);

        initPageView(rootView);

        passwordEdit.setHint(SkinUtils.localize("douban_Please_input_your_password"));
        // The hint joins two localized strings with a slash.
        usernameEdit.setHint(SkinUtils.localize("douban_Login_in_with_Douban_account") + "/" + SkinUtils.localize("douban_Email_Username"));
        confirmButton.setText(SkinUtils.localize("douban_Login"));
        titleView.setText(SkinUtils.localize("douban_Douban_FM_login"));
        registerText.setText(SkinUtils.localize("douban_Don_t_have_an_account__Sign_up_now"));

        // load saved credentials
        credentials = DoubanPrefs.loadCredentials();

        // Each field is filled only when its stored value is non-null.
        if (credentials[0] != null) {
            usernameEdit.setText(credentials[0]);
        }
        if (credentials[1] != null) {
            passwordEdit.setText(credentials[1]);
        }
    }

    @Override
    public void bindListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields are cleared, because either may hold focus when back is pressed.
                hideKeyboard(usernameEdit);
                hideKeyboard(passwordEdit);
                navigateBack();
            }
        });

        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Tapping the background drops focus and the keyboard only if something inside has
                // focus. Returning false lets the touch continue to other handlers.
                if (rootView.hasFocus()) {
                    rootView.clearFocus();
                    hideKeyboard(usernameEdit);
                    hideKeyboard(passwordEdit);
                }
                return false;
            }
        });

        registerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(usernameEdit);
                hideKeyboard(passwordEdit);
                // Opens the registration page in whatever app handles ACTION_VIEW for that URI.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                String strURL = "https://accounts.douban.com/register";
                Uri uriUrl = Uri.parse(strURL);
                intent.setData(uriUrl);
                startActivity(intent);
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String username = usernameEdit.getText().toString();
                String password = passwordEdit.getText().toString();
                // The username is checked before the password. Each failure shows a one-button
                // hint dialog and returns, so a click yields at most one dialog and nothing is
                // sent.
                if (StringUtils2.isEmpty(username)) {
                    MessageDlgItem item = new MessageDlgItem();
                    item.activity = getActivity();
                    item.title = SkinUtils.localize("douban_Hint");
                    item.message = SkinUtils.localize("douban_The_username_can_t_be_empty");
                    item.btnConfimText = SkinUtils.localize("douban_Confirm");
                    item.btnConfimColor = ThemeColors.activeTextColor;
                    MessageDlgHelper.showDialogWithListener(item, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MessageDlgHelper.dismissDialog();
                        }
                    });
                    return;
                }

                if (StringUtils2.isEmpty(password)) {
                    MessageDlgItem item = new MessageDlgItem();
                    item.activity = getActivity();
                    item.title = SkinUtils.localize("douban_Hint");
                    item.message = SkinUtils.localize("douban_The_password_can_t_be_empty");
                    item.btnConfimText = SkinUtils.localize("douban_Confirm");
                    item.btnConfimColor = ThemeColors.activeTextColor;
                    MessageDlgHelper.showDialogWithListener(item, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MessageDlgHelper.dismissDialog();
                        }
                    });
                    return;
                }
                // The loading indicator starts with a 60000 ms argument before the request is
                // sent. Both callback branches call hideLoading.
                showLoadingDelayed(60000L);
                hideKeyboard(usernameEdit);
                hideKeyboard(passwordEdit);
                // In alarm mode the remote device is targeted instead of the normally selected
                // device.
                DeviceItem deviceItem = alarmMode ? WAApplication.applicationInstance.selectedRemoteDevice : WAApplication.applicationInstance.selectedDevice;
                // The result is reported asynchronously through loginCallback, not returned here.
                playlistSender.createPlaylist(deviceItem, username, password, 1, 10,loginCallback);
            }
        });
    }

    /**
     * Each tinted drawable is applied only when the helper returns non-null; otherwise the
     * layout's own background or icon stays.
     */
    private void applyThemeColors() {
        // confirm button background tint
        Drawable confirmBg = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.btn_background);
        Drawable confirmBgWrapped = SkinUtils.tintDrawable(SkinUtils.mutateDrawable(confirmBg),
                SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor));
        if (confirmBgWrapped != null)
            confirmButton.setBackground(confirmBgWrapped);

        // username icon and text color
        Drawable userIcon = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.sourcemanage_iheartlogin_003);
        Drawable ok_userIcon = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, userIcon, ThemeColors.subtitleColor);
        if (ok_userIcon != null)
            usernameEdit.setCompoundDrawables(ok_userIcon, null, null, null);
        usernameEdit.setTextColor(ThemeColors.subtitleColor);

        // password icon and text color
        Drawable passIcon = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.sourcemanage_iheartlogin_005);
        Drawable ok_passIcon = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, passIcon, ThemeColors.subtitleColor);
        if (ok_passIcon != null)
            passwordEdit.setCompoundDrawables(ok_passIcon, null, null, null);
        passwordEdit.setTextColor(ThemeColors.subtitleColor);

        // register text color
        registerText.setTextColor(ThemeColors.subtitleColor);
    }

    /**
     * Pops one back stack entry if any exist, or else falls back to the inherited goBack. It does
     * nothing when the fragment is detached.
     */
    private void navigateBack() {
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null) {
            if (fragmentActivity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
                FragmentUtils.popBackStack(getActivity());
            } else {
                goBack();
            }
        }
    }

    /**
     * Focus is cleared first, then the keyboard is hidden using the view's window token, and only
     * when an input method manager exists and is active.
     */
    private void hideKeyboard(View view) {
        view.clearFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        if (null != inputMethodManager) {
            if (inputMethodManager.isActive()) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Both callbacks return early when the fragment has no activity, since toasts and fragment
     * transactions need one.
     */
    DlnaServiceProvider.DoubanQueueCallback loginCallback = new DlnaServiceProvider.DoubanQueueCallback() {
        @Override
        public void onSuccess(final SourceItemDouban source) {
            if (getActivity() == null) {
                return;
            }
            hideLoading();
            String tipStr = "";
            // Trimmed so surrounding whitespace still matches. "1" to "4" and "6" each map to a
            // localization key. Any other value, for example "5", leaves tipStr empty and no toast
            // is shown.
            String tmp = source.MarkSearch.trim();
            if (tmp.equals("1")) {
                tipStr = "douban_Success";
            } else if (tmp.equals("2")) {
                tipStr = "douban_Fail";
            } else if (tmp.equals("3")) {
                tipStr = "douban_Wrong_email_address_or_password";
            } else if (tmp.equals("4")) {
                tipStr = "douban_Internal_error";
            } else if (tmp.equals("6")) {
                tipStr = "douban_Invalid_Pandora_login";
            }
            if (!StringUtils2.isEmpty(tipStr)) {
                WAApplication.applicationInstance.showToast(FragTabDoubanLogin.this.getActivity(), true, SkinUtils.localize(tipStr));
            }
            // Success is decided by isLoginOK, separately from the status code that chose the
            // toast.
            if (source.isLoginOK()) {
                // The credentials saved are the ones echoed back in the source, not the field
                // contents.
                DoubanPrefs.saveCredentials(source.Login_username, source.Login_password);
                if (handler != null) {
                    // Pending posts are dropped first so only one navigation is queued.
                    handler.removeCallbacksAndMessages(null);
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        FragTabDoubanAppChls f = new FragTabDoubanAppChls();
                        // Checked again inside the runnable because it runs later, when the
                        // fragment may already be detached.
                        if (getActivity() == null) {
                            return;
                        }
                        f.setCurrentSource(source);
                        // In alarm mode the host activity is cast to AlarmMusicSelectActivity to
                        // clear its stack; otherwise FragMenuContentCT clears it. Either way the
                        // channel fragment then replaces the content in vfrag.
                        if (alarmMode) {
                            ((AlarmMusicSelectActivity)getActivity()).clearBackStack();
                            FragmentUtils.replaceFragment(getActivity(), R.id.vfrag, f, false);
                        }else{
                            FragMenuContentCT.clearBackStack(getActivity());
                            FragmentUtils.replaceFragment(getActivity(), R.id.vfrag, f, false);
                        }
                    }
                });

            }
        }

        @Override
        public void onFailure(Throwable error) {
            if (getActivity() == null) {
                return;
            }
            // On failure the loading indicator is hidden, any queued navigation is dropped and a
            // generic failure toast is shown.
            hideLoading();
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            WAApplication.applicationInstance.showToast(FragTabDoubanLogin.this.getActivity(), true, SkinUtils.localize("douban_Fail"));
        }
    };
}
