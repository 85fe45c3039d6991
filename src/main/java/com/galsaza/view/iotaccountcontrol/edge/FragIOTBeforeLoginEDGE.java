/*
 * Shows the IoT account entry page, which offers to link the speaker with an IoT account through a
 * login button and a "Later" button. onCreateView inflates the layout once and keeps it in
 * rootView, then runs initViews, bindClickListeners and setButtonTexts in that order, because the
 * later two use the buttons that initViews finds. Each button navigates by asking the host
 * AccountLoginActivity to open a fragment by its string key. Back finishes the host activity.
 */
package com.galsaza.view.iotaccountcontrol.edge;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.iotaccountcontrol.IOTLocalPreference;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.view.iotaccountcontrol.AccountLoginActivity;
import com.galsaza.view.iotaccountcontrol.FragIOTAccountLoginBase;

import config.ThemeColors;

public class FragIOTBeforeLoginEDGE extends FragIOTAccountLoginBase {
    private final String logTag = " FragIOTBeforeLoginEDGE ";

    private Handler handler = new Handler();
    private View rootView = null;

    private Button cancelButton;
    private Button loginButton;

    private TextView hintTitleView;

    /**
     * Null checks skip a button that is missing from the layout. The cancel button, labelled
     * Later, opens the instruction helper page instead of closing this one.
     */
    public void bindClickListeners() {
        if (cancelButton != null) {
            cancelButton.setOnClickListener(view -> openInstructionHelper(view));
        }

        if (loginButton != null) {
            loginButton.setOnClickListener(view -> onLoginButtonClick(view));
        }
    }

    private void openInstructionHelper(View v){
        ((AccountLoginActivity)getHostActivity()).openFragment("iot instruction helper",true);
    }

    // Without a stored account the user signs in, otherwise switches accounts.
    private void onLoginButtonClick(View v){
        if(StringUtils2.isEmpty(IOTLocalPreference.Companion.getUsername())){
            ((AccountLoginActivity)getHostActivity()).openFragment("SIGN IN",true);
        }else{
            ((AccountLoginActivity)getHostActivity()).openFragment("SWITCH ACCOUNT",true);
        }
    }

    /**
     * Tints the shared login background shape with a color state list built from the theme's
     * selected and pressed colors, so the button follows the skin. If the drawable cannot be
     * loaded, the layout's own background stays.
     */
    private void applyLoginButtonBackground() {
        final int normalStateColor = ThemeColors.selectedColor;
        final int pressedStateColor = ThemeColors.pressedColor;

        Drawable drawable = SkinUtils.tintDrawable(SkinUtils.getDrawableByName("shape_iot_login_bg"),
                SkinUtils.createColorStateList(normalStateColor, pressedStateColor));

        if (loginButton != null && drawable != null) {
            loginButton.setBackground(drawable);
        }
    }

    /**
     * Needs initViews to have run first, because unlike bindClickListeners it does not check the
     * buttons for null.
     */
    public void setButtonTexts() {
        cancelButton.setText(SkinUtils.localize("Later"));
        loginButton.setText(SkinUtils.localize("Login"));
        applyLoginButtonBackground();
    }

    public void initViews() {
        cancelButton = (Button) rootView.findViewById(R.id.bt_iot_cancel);
        loginButton = (Button) rootView.findViewById(R.id.bt_iot_login);
        hintTitleView = (TextView) rootView.findViewById(R.id.tv_hint_title);
        hintTitleView.setText(SkinUtils.localize("You can bind the device with your IoT account. After successful login you can use alexa voice command to control the light of the speaker"));
        setBackVisible(rootView,true);
        setTitleText(rootView,SkinUtils.localize("IoT Login").toUpperCase());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and set up only once. When the fragment's view is recreated, the
        // same rootView is returned with its listeners and texts already in place.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_iot_before_login, null);
            initViews();
            bindClickListeners();
            setButtonTexts();
            bindClicks(rootView);
        }
        return rootView;
    }

    @Override
    public void onBackClick() {
        // After the base back handling, the host activity is finished, which leaves the login flow
        // entirely instead of popping to an earlier page.
        super.onBackClick();
        getHostActivity().finish();
    }
}
