/*
 * Entry page that offers to log in or skip. onCreateView inflates the layout once and runs
 * initViews, bindListeners, applyTexts and bindClicks in that order. Each step needs the views or
 * dialog made by the step before it. Login opens SIGN IN when no username is stored, otherwise
 * SWITCH ACCOUNT, and either way it is pushed onto the host's back stack. Skip shows a hint dialog
 * whose confirm button calls onBackClick. onBackClick finishes the host activity, as does the
 * header back button.
 */
package com.galsaza.view.iotaccountcontrol;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.iotaccountcontrol.IOTLocalPreference;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.view.dialog.WarningDialog;

import config.FeatureFlags;
import config.ThemeColors;

public class FragIOTBeforeLogin extends FragIOTAccountLoginBase {
    private final String tag = " FragIOTBeforeLogin ";
    private View rootView = null;

    private Button skipButton;
    private Button loginButton;

    private TextView hintTitle;

    private WarningDialog hintDialog;


    private Handler handler = new Handler();

    private void showHintDialog() {
        // hintDialog is created in initViews, so this works only after onCreateView.
        hintDialog.show();
    }

    private void onSkipClicked(View view) {
        showHintDialog();
    }

    private void onLoginClicked(View view) {

        // The stored username decides the next page. With an empty username the user signs in
        // fresh; with a stored one they switch accounts.
        String account = IOTLocalPreference.Companion.getUsername();
        if (StringUtils2.isEmpty(account)) {
            ((AccountLoginActivity) getActivity()).openFragment("SIGN IN", true);
        } else {
            ((AccountLoginActivity) getActivity()).openFragment("SWITCH ACCOUNT", true);
        }
    }
    TextView infoText;
    ImageView infoIcon;

    // ================= private methods
    
    private void applyLoginButtonBg() {
        int normal = ThemeColors.selectedColor;
        int pressed = ThemeColors.pressedColor;

        // Tints the named shape with a normal/pressed colour state list. A failed lookup leaves
        // the button's background unchanged.
        Drawable d = SkinUtils.tintDrawable(SkinUtils.getDrawableByName("shape_iot_login_bg"), SkinUtils.createColorStateList(normal, pressed));

        if (loginButton != null && d != null) {
            loginButton.setBackground(d);
        }
    }

    // ============== public =================
    
    public void bindListeners() {
        // Confirm dismisses the dialog and then leaves the whole flow through onBackClick. Cancel
        // only dismisses it.
        if (hintDialog != null) {
            hintDialog.setListener(new WarningDialog.OnActionListener() {
                @Override
                public void onConfirm(Dialog d) {
                    d.dismiss();

                    onBackClick();
                }

                @Override
                public void onCancel(Dialog d) {
                    d.dismiss();
                }
            });
        }

        if (skipButton != null) {
            skipButton.setOnClickListener(v -> onSkipClicked(v));
        }

        if (loginButton != null) {
            loginButton.setOnClickListener(v -> onLoginClicked(v));
        }
    }

    public void applyTexts() {
        // applyTheme runs first, so the title and colours set below overwrite its defaults.
        applyTheme(rootView);


        if (skipButton != null) {
            skipButton.setTextColor(ThemeColors.surfaceColor);
            skipButton.setText(SkinUtils.localize("iot_Skip"));
        }
        
        if (hintTitle != null) {
        	hintTitle.setText(SkinUtils.localize(
        			"iot_Please_bind_the_device__After_successful_login_you_can_use_the_voice_control_to_switch_light_and_the"));
        	hintTitle.setTextColor(ThemeColors.blackColor);
        }

        if (infoText != null) {
            infoText.setTextColor(ThemeColors.blackColor);
        }

        if (loginButton != null) {

            loginButton.setTextColor(ThemeColors.surfaceColor);
            loginButton.setText(SkinUtils.localize("iot_LOGIN"));
        }

        // The header title is the localized login text upper-cased in the default locale, while
        // the button shows it unchanged.
        String s = SkinUtils.localize("iot_LOGIN").toUpperCase();
        setTitleText(rootView, s);
        
        applyLoginButtonBg();
    }

    public void initViews() {
        // The dialog must exist before bindListeners attaches its listener, which is why initViews
        // runs first.
        hintDialog = new WarningDialog(getActivity());
        hintDialog.hideMainLayout();
        hintDialog.hideCancelOption();
        hintDialog.setButtonTexts("", SkinUtils.localize("I know"));
        hintDialog.setAliasText(SkinUtils.localize("This feature is needed in the future and you can do the following:\nSelect the device in the device list, click on \"Gears\"->Binding device"));

        hintTitle = rootView.findViewById(R.id.tv_hint_title);
        skipButton = rootView.findViewById(R.id.bt_iot_cancel);
        loginButton = rootView.findViewById(R.id.bt_iot_login);
        infoIcon = (ImageView)rootView.findViewById(R.id.iv_info);
        infoText = (TextView)rootView.findViewById(R.id.tv_info);
        setBackVisible(rootView, true);

        // With customIotFlow on, example voice commands replace the info icon. Otherwise only the
        // icon is shown.
        if (FeatureFlags.customIotFlow) {
            if (infoIcon != null) {
                infoIcon.setVisibility(View.GONE);
            }

            if (infoText != null) {
                infoText.setVisibility(View.VISIBLE);
                infoText.setText(SkinUtils.localize("Alexa, turn on/off bathroom light. \r\nAlexa, change bathroom light to  daylight. \r\nAlexa, turn on/off bathroom fan.\r\nAlexa, ask smart fan to run for 5 minutes on bathroom."));
            }
        } else {
            if (infoIcon != null) {
                infoIcon.setVisibility(View.VISIBLE);
            }

            if (infoText != null) {
                infoText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept across view re-creation, such as returning from the back stack. The
        // same view is then returned without running initialisation again.
        if (rootView == null) {
            int layout = R.layout.frag_iot_before_login_default;
            rootView = inflater.inflate(layout, null);

            initViews();
            bindListeners();
            applyTexts();
            bindClicks(rootView);
        }

        return rootView;
    }

    @Override
    public void onBackClick() {
        super.onBackClick();
        // super does nothing, so back always ends the flow. finish goes through
        // AccountLoginActivity's override, which may open the rename screen.
        getActivity().finish();
    }
}
