/*
 * Collects the Wi-Fi password for the BLE setup step and hands it, with the chosen network, to a
 * new FragBLELink3Connecting page. onCreateView binds the views and the shared ApItem from the
 * host activity, attaches listeners, applies colors, and then sets texts and fonts. onResume fills
 * the SSID from the phone's current network or from an earlier selection, and preloads any
 * password saved under that SSID key. The network can be changed through an in-app list page or
 * the system Wi-Fi settings, depending on what the DeviceInfo reports. Going back drops the BLE
 * link and either closes the activity or returns to the device search step.
 */
package com.galsaza.view.pagesmsccontent.easylink.ble_link_3;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.blankj.utilcode.util.ConvertUtils;
import com.l.a.connect.WifiConnectManager;
import com.l.a.packet.DeviceInfo;
import com.galsaza.ble.manager.ApItem;
import com.galsaza.ble.manager.LpBleServiceManager;
import com.attrs.store.WifiPasswordStore;
import com.zalsabex.SkinUtils;
import com.zalsabex.font.FontApplier;
import com.zalsabex.font.FontConfig;
import com.zalsabex.font.LPFontUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.service.DeviceManager;
import com.galsaza.utils.HtmlImageUtils;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class FragBLELink3InputPWD extends FragBLELink3Base {

    private Button nextButton;
    private ToggleButton pwdToggle;
    private TextView wifiNameView;
    private TextView wifiNameHintView;
    private TextView pwdHintView;
    private TextView setupTitleView;
    private TextView hintView;
    private EditText pwdEdit;
    private TextView changeWifiView;
    private View logoView;
    /**
     * Saves and looks up passwords keyed by the hex form of the SSID held in apItem. It is created
     * in onCreate, so it is set before onResume reads it.
     */
    private WifiPasswordStore wifiPwdStore = null;
    /**
     * Network being configured, taken from the host activity in onLocationGranted and shared with
     * the select-network and connecting pages. Its ssid holds the hex form and its display SSID
     * holds the readable name.
     */
    private ApItem apItem;
    /**
     * Device being set up; it may be null. Its isSupportedDevice and isBonded answers decide which
     * SSID form is sent and how the network is changed.
     */
    private DeviceInfo linkMode;
    /**
     * Network list passed on to the select-network page; setApItems replaces it as a whole.
     */
    private List<ApItem> apItems = new ArrayList<>();
    private Handler handler = new Handler();


    /**
     * Supported or bonded devices get the in-app network list. Any other device sends the user to
     * system settings, and onResume then reads the newly joined network.
     */
    private void openWifiSelection() {
        if (linkMode.isSupportedDevice() || linkMode.isBonded())
            showSelectNetwork();
        else
            openWifiSettings();
    }

    /***
     * 点击下一步
     * @param v
     */
    private void onNextClick(View v) {
        // Disabled before the page is replaced, so a second tap cannot open a second connecting
        // page.
        nextButton.setEnabled(false);
        hideKeyboard();
        startConnecting();
    }

    /**
     * Hides the keyboard first, then switches between visible-password and masked-password input;
     * both variations keep the text class.
     */
    private void togglePasswordVisible(CompoundButton buttonView, boolean isChecked) {
        hideKeyboard();
        if (isChecked) {
            pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        pwdEdit.requestFocus();
        // Changing the input type can move the cursor, so it is put back at the end of the typed
        // text.
        pwdEdit.setSelection(pwdEdit.getText().toString().length());
    }

    private void onChangeWifiClick(View v) {
        openWifiSelection();
    }


    private void showSelectNetwork() {
        FragBLELink3SelectNetwork f = new FragBLELink3SelectNetwork();
        // The list page receives the current hex SSID, the device and the shared network list.
        f.setSsid(apItem.getSsid());
        f.setDeviceInfo(linkMode);
        f.setApList(apItems);
        ((LinkDeviceAddActivity) getHostActivity()).showFragment(f, true);
    }

    private void openWifiSettings() {
        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    private void refreshWifiInfo() {


        // Wraps a value in a font tag with a hex color. It is applied twice below, so both
        // placeholders in the localized text show the SSID in the accent color.
        final String toReplaced = "<font color='%s'>%s</font>";
        final String desc = SkinUtils.localize("newadddevice_Make_sure_your____is_connected_to_2_4GHz_Wi_Fi__This____does_not_support_5GHz_network__");
        final String colorStr = HtmlImageUtils.colorToHex(ThemeColors.accentColor);

        String currentSsid = WifiUtils.getCurrentSsid();
        String nameTarget;
        if (currentSsid == null) nameTarget = "";
        else nameTarget = ConvertUtils.bytes2HexString(currentSsid.getBytes());
        // With no device, or with a supported or bonded one, a network already chosen on the list
        // page is kept, and only an empty SSID is filled from the phone. For any other device, the
        // phone's current network always overwrites it.
        if (linkMode == null || linkMode.isSupportedDevice() || linkMode.isBonded()) {
            if (TextUtils.isEmpty(apItem.getSsid())) {
                apItem.setSsid(nameTarget);
                apItem.setDisplaySSID(currentSsid);
            }
        } else {
            apItem.setSsid(nameTarget);
            apItem.setDisplaySSID(currentSsid);
        }


        // The localized text is expected to hold two %s slots, and both get the same colored
        // display name.
        String descStr = String.format(desc, String.format(toReplaced, colorStr, apItem.getDisplaySSID()), String.format(toReplaced, colorStr, apItem.getDisplaySSID()));
        hintView.setText(Html.fromHtml(descStr));
        wifiNameView.setText(apItem.getDisplaySSID());

        // Looked up with the hex key that startConnecting saves under, so returning to a network
        // shows the last password typed for it.
        String savePwd = wifiPwdStore.getPassword(apItem.getSsid());

        pwdEdit.setText(savePwd);

        if (linkMode != null && linkMode.isSupportedDevice()) {
            hintView.setVisibility(View.GONE);
        } else {
            hintView.setVisibility(View.GONE);
        }

    }

    /**
     * Saves the typed password, then builds the connecting page with the device, the SSID, the
     * password and the same ApItem. Here false is passed to showFragment, while the select-network
     * page passes true.
     */
    private void startConnecting() {
        String pwd = pwdEdit.getText().toString();
        // Skipped when the SSID key is empty, so no password is stored against a missing network.
        if (!TextUtils.isEmpty(apItem.getSsid()))
            wifiPwdStore.savePassword(apItem.getSsid(), pwd);
        FragBLELink3Connecting f = new FragBLELink3Connecting();
        f.setBleDevice(linkMode);
        // Supported devices receive the hex SSID. Other devices, and a null device, receive the
        // readable display name.
        if (linkMode != null && linkMode.isSupportedDevice()) {
            f.setSsidPassword(apItem.getSsid(), pwd);
        } else {
            f.setSsidPassword(apItem.getDisplaySSID(), pwd);
        }
        f.setApItem(apItem);
        ((LinkDeviceAddActivity) getHostActivity()).showFragment(f, false);
    }

    /**
     * Keeps the Next button above the soft keyboard. When the visible frame ends above the decor
     * view's bottom, the content is scrolled and the button is anchored below the password row;
     * otherwise the scroll and the bottom anchor are restored.
     */
    ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        int lastBottom = 0, lastHeight = 0;

        @Override
        public void onGlobalLayout() {
            if (getHostActivity() == null) return;
            Rect rect = new Rect();
            getHostActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            int screenHeight = getHostActivity().getWindow().getDecorView().getHeight();


            // Returns early when neither the visible frame nor the button position changed,
            // because the layout changes made below fire this listener again.
            if (lastBottom == rect.bottom && lastHeight == nextButton.getBottom())
                return;

            lastHeight = nextButton.getBottom();
            lastBottom = rect.bottom;

            // This reduces to the button's bottom minus the visible bottom. With a screen of 2000,
            // a visible bottom of 1200 and a button bottom of 1900, it gives 700, and the root
            // scrolls by 800 including the 100 margin.
            int bottom = screenHeight - rect.bottom - (screenHeight - nextButton.getBottom());

            if (rect.bottom < screenHeight) {
                rootView.scrollTo(0, bottom + 100);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) nextButton.getLayoutParams();
                params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.addRule(RelativeLayout.BELOW, R.id.rl_pwd);
                params.topMargin = 100;
                nextButton.setLayoutParams(params);
            } else {
                rootView.scrollTo(0, 0);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) nextButton.getLayoutParams();
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.removeRule(RelativeLayout.BELOW);
                params.topMargin = 0;
                nextButton.setLayoutParams(params);
            }

        }
    };

    /**
     * Tints the button background with a selected/pressed state list. The background is replaced
     * only when the flag is on, while the text color is always applied.
     */
    private void applyButtonTheme() {
        ColorStateList csl = SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor);
        Drawable drawable = getResources().getDrawable(R.drawable.btn_background);
        Drawable tinted = SkinUtils.mutateDrawable(drawable);
        if (csl != null)
            tinted = SkinUtils.tintDrawable(tinted, csl);
        if (tinted != null && nextButton != null) {
            // Bounds are taken from the untinted drawable's minimum size.
            tinted.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            if (FeatureFlags.tintButtonBackground)
                nextButton.setBackground(tinted);
            nextButton.setTextColor(ThemeColors.listTextColor);
        }
    }

    private void applyToggleTheme() {
        // The toggle image gets the divider color for both entries of its state list, so checking
        // it does not change the tint.
        Drawable d = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "select_icon_pwd_shower_ggmm");
        d = SkinUtils.mutateDrawable(d);
        int color = ThemeColors.dividerColor;
        d = SkinUtils.tintDrawable(d, SkinUtils.createColorStateList(color, color));
        if (pwdToggle != null && d != null)
            pwdToggle.setBackground(d);
    }

    /**
     * Colors each view that was bound and skips any that are null, then themes the button and the
     * toggle.
     */
    public void applyTextColors() {
        if (setupTitleView != null)
            setupTitleView.setTextColor(ThemeColors.cardColor);
        if (changeWifiView != null)
            changeWifiView.setTextColor(ThemeColors.highlightColor);
        if (hintView != null)
            hintView.setTextColor(ThemeColors.dividerColor);
        if (wifiNameView != null)
            wifiNameView.setTextColor(ThemeColors.cardColor);
        if (wifiNameHintView != null)
            wifiNameHintView.setTextColor(ThemeColors.cardColor);
        if (pwdEdit != null) {
            pwdEdit.setTextColor(ThemeColors.cardColor);
            pwdEdit.setHintTextColor(ThemeColors.dividerColor);
        }
        if (pwdHintView != null)
            pwdHintView.setTextColor(ThemeColors.cardColor);

        applyButtonTheme();
        applyToggleTheme();
    }

    @Override
    public void onPermissionsGranted() {
        super.onPermissionsGranted();
        // These listeners need the views bound in onLocationGranted, which onCreateView calls
        // first.
        nextButton.setOnClickListener(this::onNextClick);
        pwdToggle.setOnCheckedChangeListener(this::togglePasswordVisible);
        changeWifiView.setOnClickListener(this::onChangeWifiClick);

    }

    @Override
    public void refreshView() {
        super.refreshView();
        super.applyStepStyle(rootView);
        applyTextColors();
    }

    @Override
    public void onLocationGranted() {
        super.onLocationGranted();
        // Binds every view and the shared ApItem. It must run before the other setup calls in
        // onCreateView, because they use these fields.
        apItem = ((LinkDeviceAddActivity) getHostActivity()).getApItem();
        pwdToggle = rootView.findViewById(R.id.tb_shower);
        wifiNameView = rootView.findViewById(R.id.tv_wifi_name);
        wifiNameHintView = rootView.findViewById(R.id.tv_wifiname_hint);
        pwdHintView = rootView.findViewById(R.id.tv_pwd_hint);
        setupTitleView = rootView.findViewById(R.id.tv_setup);
        hintView = rootView.findViewById(R.id.tv_hint);
        nextButton = rootView.findViewById(R.id.btn_next);
        pwdEdit = rootView.findViewById(R.id.et_pwd);
        changeWifiView = rootView.findViewById(R.id.tv_change_wifi);
        logoView = rootView.findViewById(R.id.iv_logo);

        super.setTitleVisibleOrGone(rootView, true);
        super.setTitleText(rootView, SkinUtils.localize("newadddevice_Device_setup"));
        if (FeatureFlags.showNextArrow) {
            super.setNextArrowButton(rootView, true);
        } else {
            super.setNextVisibleOrInvisible(rootView, false);
        }
        super.setPrevVisibleOrInvisible(rootView, true);
    }

    @Override
    public void onBluetoothDisabled() {

        // Sets all static texts and fonts. The Wi-Fi name label set here is a placeholder that
        // refreshWifiInfo replaces with the real name in onResume.
        final String wifiForStr = SkinUtils.localize("newadddevice_Set_up_Wi_Fi_for_Device");
        final String wifiForStr_A = SkinUtils.localize("newadddevice_Set_up_Wi_Fi_for____");

        if (setupTitleView != null) {
            if (FeatureFlags.showDeviceNameInTitle) {
                String devName = SkinUtils.localize("Device_name_header");
                // This variant of the title has a %s slot, filled with the localized device name.
                setupTitleView.setText(String.format(wifiForStr_A, devName));
            } else {
                setupTitleView.setText(wifiForStr);
            }
        }
        if (wifiNameHintView != null)
            wifiNameHintView.setText(SkinUtils.localize("newadddevice_Wi_Fi_name_"));

        if (changeWifiView != null)
            changeWifiView.setText(" | " + SkinUtils.localize("newadddevice_Change_Wi_Fi"));

        if (wifiNameView != null)
            wifiNameView.setText(SkinUtils.localize("newadddevice_Wi_Fi_name_"));

        if (pwdHintView != null)
            pwdHintView.setText(SkinUtils.localize("newadddevice_Enter_password_"));

        if (nextButton != null)
            nextButton.setText(SkinUtils.localize("adddevice_Next"));


        // The Next button uses the secondary font or the button style; every other view uses the
        // primary font or a title, body or tab style.
        if (FeatureFlags.useCustomFont) {
            //字体
            FontApplier.getInstance().applyFont(setupTitleView, FontConfig.getInstance().getPrimaryFont());
            FontApplier.getInstance().applyFont(hintView, FontConfig.getInstance().getPrimaryFont());
            FontApplier.getInstance().applyFont(wifiNameView, FontConfig.getInstance().getPrimaryFont());
            FontApplier.getInstance().applyFont(pwdEdit, FontConfig.getInstance().getPrimaryFont());

            FontApplier.getInstance().applyFont(changeWifiView, FontConfig.getInstance().getPrimaryFont());
            FontApplier.getInstance().applyFont(wifiNameHintView, FontConfig.getInstance().getPrimaryFont());
            FontApplier.getInstance().applyFont(pwdHintView, FontConfig.getInstance().getPrimaryFont());
            FontApplier.getInstance().applyFont(nextButton, FontConfig.getInstance().getSecondaryFont());
        } else {
            LPFontUtils.getInstance().applyTextType(setupTitleView, LPFontUtils.LP_Enum_Text_Type.Text_Body_Title);
            LPFontUtils.getInstance().applyTextType(hintView, LPFontUtils.LP_Enum_Text_Type.Text_Body_Normal);
            LPFontUtils.getInstance().applyTextType(wifiNameView, LPFontUtils.LP_Enum_Text_Type.Text_Tab);
            LPFontUtils.getInstance().applyTextType(pwdEdit, LPFontUtils.LP_Enum_Text_Type.Text_Tab);
            LPFontUtils.getInstance().applyTextType(nextButton, LPFontUtils.LP_Enum_Text_Type.Text_Button);
            LPFontUtils.getInstance().applyTextType(changeWifiView, LPFontUtils.LP_Enum_Text_Type.Text_Body_Normal);
            LPFontUtils.getInstance().applyTextType(wifiNameHintView, LPFontUtils.LP_Enum_Text_Type.Text_Body_Normal);
            LPFontUtils.getInstance().applyTextType(pwdHintView, LPFontUtils.LP_Enum_Text_Type.Text_Body_Normal);
        }
    }

    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getHostActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hides the keyboard only while an input method is active, using the password field's
            // window token.
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(pwdEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the name is already in place when the base onCreate
        // runs.
        logTag = "FragBLELink3InputPWD";
        super.onCreate(savedInstanceState);
        wifiPwdStore = new WifiPasswordStore(getHostActivity());
        // Pan mode; the layout listener then does its own repositioning of
        // the Next button.
        getHostActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent. The calls below bind views, attach listeners, apply colors,
        // wire the step buttons and set texts, in that order, because the later steps use the
        // fields the first call binds.
        rootView = inflater.inflate(R.layout.frag_blelink3_input_pwd, null);
        onLocationGranted();
        onPermissionsGranted();
        refreshView();
        bindButtons(rootView);
        onBluetoothDisabled();
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes the keyboard layout listener from the root's observer when the page leaves the
        // foreground.
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return, including from the system Wi-Fi settings, so the SSID and the
        // saved password follow the phone's current network.
        refreshWifiInfo();
    }

    /**
     * Set by whoever creates the page; the page reads it on resume and on each button press.
     */
    public void setLinkMode(DeviceInfo linkMode) {
        this.linkMode = linkMode;
    }

    /**
     * The list is kept as given and passed on to the select-network page.
     */
    public void setApItems(List<ApItem> items) {
        this.apItems = items;
    }

    @Override
    public void onPrevClicked() {
        super.onPrevClicked();
        // The Wi-Fi link is dropped only when the flag is on, while the BLE link is always dropped
        // before leaving.
        if (config.FeatureFlags.disconnectWifiLinkOnBack) {
            WifiConnectManager.getInstance().disconnect();
        }
        LpBleServiceManager.getInstance().disconnect();
        // If devices are already known, the whole add flow closes; otherwise it goes back to
        // searching for devices.
        if (DeviceManager.getInstance().hasDevices()) {
            if (getHostActivity() != null) getHostActivity().finish();
        } else {
            ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH);
        }
    }
}
