/*
 * Presents a voice account page for a device in one of three states: login, logged in, or switch
 * account. onResume posts a code derived from the loggedOut flag to messageHandler, which sets the
 * labels, button texts and button tags for that state. Clicks read the tags back, so the two main
 * buttons change meaning with the state. Login fetches a profile via DuerosAccount and opens
 * FragDuerosLogin when the config is complete, logout confirms in a dialog and calls
 * AlexaAction.logOut, and close or skip leave the page according to dataInfo.fromAddr.
 */
package com.galsaza.view.pagesmsccontent.baiduvoice.view;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalsabex.SkinTextHelper;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.amazon.AlexaAction;
import com.galsaza.action.log.LogManager;
import com.galsaza.app.WAApplication;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.WifiUtils;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.view.dialog.MessageDialog;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.baiduvoice.model.AlexaConfig;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.FragDirectSwitchNetwork_Android_O;
import com.galsaza.view.pagesmsccontent.newiheartradio.utils.DialogUtils;
import com.galsaza.view.pagesmsccontent.voiceauth.AlexaCommands;
import com.galsaza.view.pagesmsccontent.voiceauth.DuerosAccount;

import config.FeatureFlags;
import config.ThemeColors;

public class FragDuerosReadyInfo extends FragDuerosBase {
    View headerView;
    ImageView logoView;
    TextView titleView;
    Button loginButton;
    Button closeButton;
    Button backButton;
    Button moreButton;
    TextView primaryLabel;
    TextView secondaryLabel;
    private LinearLayout dialogueLayout;
    TextView tipView1;
    TextView tipView2;
    TextView tipView3;
    TextView tipView4;

    /**
     * Tints alexa_button1 behind the login button with the button text color, alexa_button2 behind
     * the close button with primary-colored text, and the settings drawable behind the more button
     * with the icon color. Each button is styled only when it and its tinted drawable are
     * non-null; the two labels are colored unconditionally, so they must already be bound.
     */
    private void applyColors() {
        primaryLabel.setTextColor(ThemeColors.listTextColor);
        secondaryLabel.setTextColor(ThemeColors.subtitleColor);

        Drawable baseDrawable = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.alexa_button1);
        Drawable mutatedButton = SkinUtils.mutateDrawable(baseDrawable);
        Drawable tintedSubmit = SkinUtils.tintDrawable(mutatedButton, SkinUtils.createColorStateList(ThemeColors.primaryColor, ThemeColors.pressedColor));
        if (loginButton != null && tintedSubmit != null) {
            loginButton.setBackground(tintedSubmit);
            loginButton.setTextColor(ThemeColors.buttonTextColor);
        }

        Drawable baseDrawable2 = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.alexa_button2);
        Drawable mutatedButton2 = SkinUtils.mutateDrawable(baseDrawable2);
        Drawable tintedSubmit2 = SkinUtils.tintDrawable(mutatedButton2, SkinUtils.createColorStateList(ThemeColors.primaryColor, ThemeColors.pressedColor));
        if (closeButton != null && tintedSubmit2 != null) {
            closeButton.setBackground(tintedSubmit2);
            closeButton.setTextColor(ThemeColors.primaryColor);
        }

        Drawable baseDrawable3 = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_icon_dev_setting);
        Drawable mutatedButton3 = SkinUtils.mutateDrawable(baseDrawable3);
        Drawable tintedSubmit3 = SkinUtils.tintDrawable(mutatedButton3, SkinUtils.createColorStateList(ThemeColors.iconColor, ThemeColors.pressedColor));
        if (moreButton != null && tintedSubmit3 != null) {
            moreButton.setBackground(tintedSubmit3);
            moreButton.setTextColor(ThemeColors.primaryColor);
        }
    }

    /**
     * Shared by all four buttons and dispatched by reference; only showLoggedInState makes the
     * back button visible.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == backButton) {
                onBackClick();
            } else if (v == loginButton) {
                onPrimaryClick();
            } else if (v == closeButton) {
                onSecondaryClick();
            } else if (v == moreButton) {
                goToExtension();
            }
        }
    };

    /**
     * The login button's tag, set by whichever state method ran last, picks the action: login and
     * switch_account both start the profile fetch, logout asks for confirmation first.
     */
    private void onPrimaryClick() {
        if (getActivity() == null) {
            return;
        }
        String tag = (String) loginButton.getTag();
        if (tag.equals("login")) {
            startLogin();
        } else if (tag.equals("logout")) {
            showSignOutDialog();
        } else if (tag.equals("switch_account")) {
            startLogin();
        }
    }

    /**
     * close and skip lead to the same exits: with fromAddr 0 a MusicContentPagersActivity host
     * shows its default page; with fromAddr 1 the direct network switch page opens when the flag,
     * a known BSSID and a LinkDeviceAddActivity host all hold, else the activity finishes. Other
     * fromAddr values do nothing.
     */
    private void onSecondaryClick() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        String tag = (String) closeButton.getTag();
        if (tag.equals("close")) {
            if (dataInfo.fromAddr == 0) {
                if (activity instanceof MusicContentPagersActivity) {
                    ((MusicContentPagersActivity) activity).showDefaultPage(true);
                }
            } else if (dataInfo.fromAddr == 1) {
                if (FeatureFlags.supportDirectSwitchNetwork && WifiUtils.isCurrentBssidKnown() && activity instanceof LinkDeviceAddActivity) {
                    FragDirectSwitchNetwork_Android_O fragSwitch = new FragDirectSwitchNetwork_Android_O();
                    ((LinkDeviceAddActivity) activity).showFragment(fragSwitch, false);
                } else {
                    activity.finish();
                }
            }

        } else if (tag.equals("skip")) {
            if (dataInfo.fromAddr == 0) {
                if (activity instanceof MusicContentPagersActivity) {
                    ((MusicContentPagersActivity) activity).showDefaultPage(true);
                }
            } else if (dataInfo.fromAddr == 1) {
                if (FeatureFlags.supportDirectSwitchNetwork && WifiUtils.isCurrentBssidKnown() && activity instanceof LinkDeviceAddActivity) {
                    FragDirectSwitchNetwork_Android_O fragSwitch = new FragDirectSwitchNetwork_Android_O();
                    ((LinkDeviceAddActivity) activity).showFragment(fragSwitch, false);
                } else {
                    activity.finish();
                }
            }

        }
    }

    /**
     * With fromAddr 0 inside a MusicContentPagersActivity the host returns to its main page and
     * stays open; otherwise, once the activity and dataInfo are present, the activity finishes.
     */
    private void onBackClick() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (dataInfo == null) {
            return;
        }
        if (dataInfo.fromAddr == 0 && activity instanceof MusicContentPagersActivity) {
            ((MusicContentPagersActivity) activity).showMainPage(true);
            return;
        }
        activity.finish();
    }

    /**
     * Fetches the account profile asynchronously; both callbacks check getActivity first because
     * the fragment may be detached before the result arrives.
     */
    private void startLogin() {
        DuerosAccount.fetchProfile(dataInfo.deviceItem, new DuerosAccount.ProfileCallback() {
            @Override
            public void onSuccess(AlexaConfig config) {
                if (getActivity() == null) {
                    return;
                }
                // The login page needs clientId, redirectUrl, deviceId and serverUrl;
                // TextUtils.isEmpty treats null and empty alike, so any missing field shows the
                // retry toast instead.
                if (TextUtils.isEmpty(config.clientId)
                        || TextUtils.isEmpty(config.redirectUrl)
                        || TextUtils.isEmpty(config.deviceId)
                        || TextUtils.isEmpty(config.serverUrl)) {
                    Toast.makeText(getActivity(), SkinUtils.localize("time_out_please_retry"), Toast.LENGTH_SHORT).show();
                } else {
                    // In the device-add flow (fromAddr 1) the login page opens through
                    // LinkDeviceAddActivity.showFragment with true. Otherwise it replaces the
                    // fragment in dataInfo.frameId.
                    if (dataInfo.fromAddr == 1) {
                        FragDuerosLogin loginFragment = new FragDuerosLogin();
                        loginFragment.setAlexaConfig(config);
                        loginFragment.setDataInfo(dataInfo);
                        ((LinkDeviceAddActivity) getActivity()).showFragment(loginFragment, true);
                    } else {
                        FragDuerosLogin loginFragment = new FragDuerosLogin();
                        loginFragment.setAlexaConfig(config);
                        loginFragment.setDataInfo(dataInfo);
                        FragmentUtils.replaceFragment(getActivity(), dataInfo.frameId, loginFragment, false);
                    }
                }
            }

            @Override
            public void onError(int errorId, Exception e) {
                if (getActivity() == null) {
                    return;
                }
                // A failed fetch shows the same retry toast as an incomplete config.
                Toast.makeText(getActivity(), SkinUtils.localize("time_out_please_retry"), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showSignOutDialog() {
        // Confirm logs out and then dismisses; cancel only dismisses. The dialog title is empty.
        DialogUtils.showDialogWithCallback(getActivity(), "", SkinUtils.localize("dueros_Would_you_like_to_Sign_Out_"), SkinUtils.localize("dueros_Cancel"), SkinUtils.localize("dueros_Sign_Out"), new MessageDialog.MessageDialogListener() {
            @Override
            public void onConfirm() {
                logOut();
                DialogUtils.dismissCurrentDialog();
            }

            @Override
            public void onCancel() {
                DialogUtils.dismissCurrentDialog();
            }
        });
    }

    private void logOut() {
        // Shown before the request so it covers the whole logout call; both callbacks hide it.
        showLoadingText(SkinUtils.localize("dueros_Logging_out___"));

        AlexaAction.logOut(dataInfo.deviceItem, new EmptyCallback() {
            @Override
            public void onError(Exception e) {
                LogManager.logger.e("MUZO-UI", "alexaLogOut onFailure ");
                // The failure toast appends a fixed Code = -1003 to the localized message.
                WAApplication.applicationInstance.showToast(getActivity(), true, SkinUtils.localize("alexa_Log_out_failed") + " Code = -1003");
                hideLoading();
            }

            @Override
            public void onSuccess(Object o) {
                LogManager.logger.e("MUZO-UI", "DuerosLogOut success");
                hideLoading();
                // Clearing the flag makes the next onResume post code 1, which shows the login
                // state again.
                loggedOut = false;
                if (messageHandler == null) return;

                // Posted to messageHandler so the view changes run on the looper the handler was
                // created on, not on whatever thread delivers the callback.
                messageHandler.post(() -> {
                    returnToLogin();
                });
            }
        });
    }

    private void returnToLogin() {
        showLoginState();
    }


    /**
     * Created without a looper argument, so it binds to the looper of the thread that constructs
     * the fragment. Code 1 shows the login state; code 0 shows the logged-in state when fromAddr
     * is 0 and the switch-account state otherwise, including when dataInfo is null. Other codes
     * are ignored.
     */
    public Handler messageHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    showLoginState();
                    break;
                case 0:
                    if (dataInfo != null && dataInfo.fromAddr == 0)
                        showLoggedInState();
                    else showSwitchAccountState();
                    break;
            }
        }
    };

    /**
     * Switch-account state: the login button is tagged switch_account and the close button skip,
     * back and the tips are hidden, and the secondary label is INVISIBLE so its space stays.
     */
    private void showSwitchAccountState() {
        primaryLabel.setText(String.format(SkinUtils.localize("dueros_you_have_login"), SkinUtils.localize("dueros_voice")));
        loginButton.setText(SkinUtils.localize("dueros_check_account"));
        closeButton.setText(SkinUtils.localize("dueros_skip"));
        loginButton.setTag("switch_account");
        closeButton.setTag("skip");
        backButton.setVisibility(View.GONE);
        secondaryLabel.setVisibility(View.INVISIBLE);
        dialogueLayout.setVisibility(View.GONE);
        closeButton.setVisibility(View.VISIBLE);
        moreButton.setVisibility(FeatureFlags.showVoiceSettings ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Login state: buttons tagged login and close, secondary label shown with its text filled in,
     * tips and back hidden, and the more button INVISIBLE regardless of the flag.
     */
    private void showLoginState() {
        primaryLabel.setText(String.format(SkinUtils.localize("dueros_your_device_support"), SkinUtils.localize("dueros_voice")));
        secondaryLabel.setText(String.format(SkinUtils.localize("dueros_get_information"), SkinUtils.localize("dueros_voice")));
        loginButton.setText(SkinUtils.localize("dueros_login"));
        closeButton.setText(SkinUtils.localize("dueros_close"));
        loginButton.setTag("login");
        closeButton.setTag("close");
        backButton.setVisibility(View.GONE);
        secondaryLabel.setVisibility(View.VISIBLE);
        dialogueLayout.setVisibility(View.GONE);
        closeButton.setVisibility(View.VISIBLE);
        moreButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Logged-in state: the login button becomes logout and back is shown, while the close button
     * and secondary label are GONE; the close button's text is left unchanged.
     */
    private void showLoggedInState() {
        primaryLabel.setText(SkinUtils.localize("dueros_login_title"));
        loginButton.setText(SkinUtils.localize("dueros_logout"));
        loginButton.setTag("logout");
        closeButton.setTag("close");
        backButton.setVisibility(View.VISIBLE);
        secondaryLabel.setVisibility(View.GONE);
        closeButton.setVisibility(View.GONE);
        moreButton.setVisibility(FeatureFlags.showVoiceSettings ? View.VISIBLE : View.INVISIBLE);

        // Tips appear only when dialogueLayout and deviceItem exist; AlexaCommands.getCommandMode
        // returning 4 selects the dueros_far_tips1 strings, any other mode the dueros_near
        // strings.
        if (dialogueLayout != null && dataInfo != null && dataInfo.deviceItem != null) {
            dialogueLayout.setVisibility(View.VISIBLE);
            int mode = AlexaCommands.getCommandMode(dataInfo.deviceItem);
            if (mode == 4) {
                tipView1.setText(SkinUtils.localize("dueros_far_tips1_tips1"));
                tipView2.setText(SkinUtils.localize("dueros_far_tips1_tips2"));
                tipView3.setText(SkinUtils.localize("dueros_far_tips1_tips3"));
                tipView4.setText(SkinUtils.localize("dueros_far_tips1_tips4"));
            } else {
                tipView1.setText(SkinUtils.localize("dueros_near_tips1"));
                tipView2.setText(SkinUtils.localize("dueros_near_tips2"));
                tipView3.setText(SkinUtils.localize("dueros_near_tips3"));
                tipView4.setText(SkinUtils.localize("dueros_near_tips4"));
            }
        }
    }

    @Override
    public void showContent() {
        applyColors();
    }

    @Override
    public void onLayoutReady() {
        headerView = contentView4.findViewById(R.id.vheader);
        logoView = contentView4.findViewById(R.id.iv_logo);
        backButton = contentView4.findViewById(R.id.vback);
        titleView = contentView4.findViewById(R.id.vtitle);
        loginButton = contentView4.findViewById(R.id.vbtn1);
        closeButton = contentView4.findViewById(R.id.vbtn2);
        primaryLabel = contentView4.findViewById(R.id.tv_label0);
        secondaryLabel = contentView4.findViewById(R.id.tv_label1);
        dialogueLayout = contentView4.findViewById(R.id.dialogue);
        tipView1 = contentView4.findViewById(R.id.vtxt1);
        tipView2 = contentView4.findViewById(R.id.vtxt2);
        tipView3 = contentView4.findViewById(R.id.vtxt3);
        tipView4 = contentView4.findViewById(R.id.vtxt4);
        // Hidden until showLoggedInState reveals it, so the tips only show in the logged-in state.
        if (dialogueLayout != null) dialogueLayout.setVisibility(View.GONE);
        initPageView(contentView4);
        // Bound after initPageView; onViewsReady and applyColors both use it.
        moreButton = contentView4.findViewById(R.id.vmore);

        // dataInfo is dereferenced here, so it must be set before the view is created; the title
        // falls back from Name to ssidName when Name is empty.
        if (null != dataInfo.deviceItem) {
            String title = dataInfo.deviceItem.Name;
            if (StringUtils2.isEmpty(title)) {
                title = dataInfo.deviceItem.ssidName;
            }
            if (titleView != null)
                SkinTextHelper.setTextWithSlot(titleView, title, 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        contentView4 = inflater.inflate(R.layout.frag_dueros_ready_info, container, false);

        // Listeners and colors use the fields bound by onLayoutReady. The button states are not
        // set here but later, by the message onResume sends.
        onLayoutReady();
        onViewsReady();
        showContent();
        return contentView4;
    }

    @Override
    public void onResume() {
        super.onResume();
        // loggedOut true maps to code 0 (logged-in or switch-account state), false to code 1
        // (login state). sendMessage only queues the message, so the state is applied after
        // onResume returns, when the looper reaches it.
        Message message = Message.obtain();
        if (loggedOut) {
            message.what = 0;
        } else {
            message.what = 1;
        }
        messageHandler.sendMessage(message);
    }

    @Override
    public void onViewsReady() {
        loginButton.setOnClickListener(clickListener);
        closeButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);
    }

    /**
     * Set through setLoggedOut and cleared after a successful logout; read only in onResume.
     */
    private boolean loggedOut = false;

    public void setLoggedOut(boolean loggedOut) {
        this.loggedOut = loggedOut;
    }

}
