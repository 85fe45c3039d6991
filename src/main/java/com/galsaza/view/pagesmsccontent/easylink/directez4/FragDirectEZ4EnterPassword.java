/*
 * Runs the Wi-Fi password step of the direct setup flow. It shows the target network name decoded
 * from the static apScanItem and fills in any password saved for it in WifiPasswordStore. On
 * Continue, it first checks that the phone is still on the network named by lastLinkText. It then
 * saves the password, hands the password and device name to the host activity, and switches to the
 * connecting step. The Change Wi-Fi link goes back to the step that chooses from the AP list.
 */
package com.galsaza.view.pagesmsccontent.easylink.directez4;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.attrs.store.WifiPasswordStore;
import com.zalsabex.SkinTextHelper;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.ApScanItem;
import com.galsaza.utils.SsidUtils;
import com.galsaza.utils.UiText;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.FragDirectLinkBase;

import config.ThemeColors;

public class FragDirectEZ4EnterPassword extends FragDirectLinkBase {
    /**
     * Filled from the application's lastDevice each time savePasswordAndConnect runs.
     */
    String deviceUuid = "";
    String password = "";
    RelativeLayout wifiNameLayout;
    RelativeLayout wifiPwdLayout;
    /**
     * Created in initViews before fillSavedPassword reads from it; both saving paths depend on it.
     */
    private WifiPasswordStore credentialStore;
    View rootView;
    View divider1;
    View divider2;
    TextView wifiLabel;
    TextView passwordLabel;
    TextView label1Text;
    TextView wifiNameText;
    TextView changeWifiText;
    EditText passwordEdit;
    ToggleButton passwordToggle;
    Button continueButton;

    /**
     * An Encry of "NONE" means no password is needed, so the page moves on at once. Otherwise the
     * typed password must be at least 5 characters: "abcd" shows a toast and the page stays, while
     * "abcde" is saved under the decoded network name and passed on. The device name comes from
     * currentDevice, or from lastDevice when currentDevice is null.
     */
    private void savePasswordAndConnect(ApScanItem item, Activity activity) {
        boolean needPassword = !item.Encry.equals("NONE");
        WAApplication app = WAApplication.applicationInstance;
        // Requires the application's lastDevice to be set.
        deviceUuid = app.lastDevice.uuid;

        if (needPassword) {
            String wifiName = SsidUtils.decodeSsid(item.SSID);
            credentialStore.getPassword(wifiName);
            Editable editable = passwordEdit.getText();

            if (editable == null) {
                return;
            }

            password = editable.toString();
            // The length checks come down to length >= 5.
            if (password != null && password.length() > 0 && password.length() >= 5) {
                credentialStore.savePassword(wifiName, password);
                if (WAApplication.applicationInstance.currentDevice != null) {
                    ((LinkDeviceAddActivity) getHostActivity()).deviceName = WAApplication.applicationInstance.currentDevice.Name;
                } else {
                    ((LinkDeviceAddActivity) getHostActivity()).deviceName = WAApplication.applicationInstance.lastDevice.Name;
                }

                ((LinkDeviceAddActivity) getHostActivity()).wifiPassword = password;
                ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECTEZ4_CONNECTING);
            } else {
                // A short password leaves the step where it is and shows the localized length
                // message.
                WAApplication.applicationInstance.showToast(activity, true,
                        SkinUtils.localize("adddevice_Password_length_needs_to_be_at_least_5_characters"));
            }
        } else {
            // On an open network no password is handed to the host activity; its wifiPassword
            // keeps whatever value it had.
            if (WAApplication.applicationInstance.currentDevice != null) {
                ((LinkDeviceAddActivity) getHostActivity()).deviceName = WAApplication.applicationInstance.currentDevice.Name;
            } else {
                ((LinkDeviceAddActivity) getHostActivity()).deviceName = WAApplication.applicationInstance.lastDevice.Name;
            }

            ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECTEZ4_CONNECTING);
        }
    }

    /**
     * A null saved password becomes an empty field, and an open network always gets an empty
     * field. Nothing happens when apScanItem is not set.
     */
    private void fillSavedPassword() {
        ApScanItem apScanItem = LinkDeviceAddActivity.apScanItem;
        if (apScanItem == null) {
            return;
        }

        boolean needPassword = !"NONE".equals(apScanItem.Encry);
        String savedPwd = "";

        if (needPassword) {
            String wifiName = SsidUtils.decodeSsid(apScanItem.SSID);
            savedPwd = credentialStore.getPassword(wifiName);

            if (savedPwd == null) {
                savedPwd = "";
            }
        }

        if (needPassword) {
            SkinTextHelper.setTextWithSlot(passwordEdit, savedPwd, 0);
        } else {
            SkinTextHelper.setTextWithSlot(passwordEdit, "", 0);
        }
    }

    private void onContinueClick(View view) {
        validateAndContinue();
    }

    /**
     * Goes back to the step that chooses from the AP list; nothing happens without a host
     * activity.
     */
    private void onChangeWifiClick(View view) {
        if (getHostActivity() == null) {
            return;
        }

        ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECTEZ4_CHOOSE_APLIST);
    }

    /**
     * Checked shows the password as plain text, and unchecked masks it. After the input type
     * changes, focus returns to the field with the caret at the end of the text.
     */
    private void onPasswordToggle(CompoundButton button, boolean isChecked) {
        hideKeyboard();

        if (isChecked) {
            passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }

        passwordEdit.requestFocus();
        passwordEdit.setSelection(passwordEdit.getText().toString().length());
    }

    /**
     * The first check compares the phone's current SSID with lastLinkText; on a mismatch a toast
     * names that network and nothing is saved. Then, for an open network or a password of at least
     * 5 characters, the password is stored under the raw apScanItem.SSID before
     * savePasswordAndConnect runs its own checks and saves.
     */
    private void validateAndContinue() {
        String curSsid = WifiUtils.getCurrentSSID();
        // Requires lastLinkText to be non-null.
        if (!LinkDeviceAddActivity.lastLinkText.equals(curSsid)) {
            String tip = SkinUtils.localize("adddevice_Please_reconnect") + " " + LinkDeviceAddActivity.lastLinkText + " ";
            tip += SkinUtils.localize("adddevice_to_continue_configure_process");
            WAApplication.applicationInstance.showToast(getHostActivity(), true, tip);
            return;
        }

        ApScanItem apScanItem = LinkDeviceAddActivity.apScanItem;
        if (apScanItem != null) {
            Editable editable = passwordEdit.getText();
            String password = "";
            if (editable != null) {
                password = editable.toString();
            }

            // For example, an open network with an empty field stores an empty password.
            if ("NONE".equals(apScanItem.Encry) || password.length() >= 5) {
                credentialStore.savePassword(apScanItem.SSID, password);
            }

            savePasswordAndConnect(apScanItem, getHostActivity());
        }
    }

    /**
     * The button background is tinted with the selected and pressed colors. If no color list is
     * built, the untinted copy of the drawable is used.
     */
    private void applyButtonStyle() {
        ColorStateList colorState = SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor);
        Drawable d = getResources().getDrawable(R.drawable.btn_background);
        Drawable styled = SkinUtils.mutateDrawable(d);

        if (colorState != null) {
            styled = SkinUtils.tintDrawable(styled, colorState);
        }

        if (styled != null && continueButton != null) {
            // Bounds are taken from the minimum size of the original drawable.
            styled.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
            continueButton.setBackground(styled);
            continueButton.setTextColor(ThemeColors.listTextColor);
        }
    }

    /**
     * The same divider color is used for both the checked and unchecked states, so the toggle icon
     * keeps one tint.
     */
    private void applyToggleStyle() {
        Drawable d = SkinUtils.mutateDrawable(SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "select_icon_pwd_shower_ggmm"));
        int color = ThemeColors.dividerColor;
        ColorStateList colorStateList = SkinUtils.createCheckedColorList(color, color);
        d = SkinUtils.tintDrawable(d, colorStateList);

        if (passwordToggle != null && d != null) {
            passwordToggle.setBackground(d);
        }
    }

    /**
     * Each themed view is null-checked before use except wifiNameText. The toggle and button
     * styles are applied last.
     */
    private void applyTextColors() {
        if (passwordEdit != null) {
            passwordEdit.setTextColor(ThemeColors.cardColor);
            passwordEdit.setHintTextColor(ThemeColors.dividerColor);
        }

        if (changeWifiText != null) {
            changeWifiText.setTextColor(ThemeColors.highlightColor);
        }

        if (label1Text != null) {
            label1Text.setTextColor(ThemeColors.cardColor);
        }

        wifiNameText.setTextColor(ThemeColors.cardColor);

        if (wifiLabel != null) {
            wifiLabel.setTextColor(ThemeColors.cardColor);
        }

        if (passwordLabel != null) {
            passwordLabel.setTextColor(ThemeColors.cardColor);
        }

        if (divider1 != null) {
            divider1.setBackgroundColor(ThemeColors.accentColor);
        }

        if (divider2 != null) {
            divider2.setBackgroundColor(ThemeColors.accentColor);
        }

        applyToggleStyle();

        applyButtonStyle();
    }

    /**
     * The Continue button and the Change Wi-Fi text always get listeners; the toggle gets one only
     * when the layout has it.
     */
    public void bindListeners() {
        continueButton.setOnClickListener((view) -> {
            onContinueClick(view);
        });
        changeWifiText.setOnClickListener((view) -> {
            onChangeWifiClick(view);
        });

        if (passwordToggle != null) {
            passwordToggle.setOnCheckedChangeListener((button, isChecked) -> {
                onPasswordToggle(button, isChecked);
            });
        }
    }

    /**
     * Hides the soft keyboard using the password field's window token.
     */
    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) this.getHostActivity().getSystemService(getHostActivity().INPUT_METHOD_SERVICE);
        if (imm != null & imm.isActive()) {
            imm.hideSoftInputFromWindow(passwordEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void applyThemeAll() {
        applyStepStyle(rootView);
        applyTextColors();
    }

    /**
     * The views are looked up first, because the texts, the network name and the saved password
     * below are all written into them.
     */
    public void initViews() {
        divider1 = rootView.findViewById(R.id.vline1);
        divider2 = rootView.findViewById(R.id.vline2);

        wifiLabel = (TextView) rootView.findViewById(R.id.wifi_label);
        passwordLabel = (TextView) rootView.findViewById(R.id.password_label);
        label1Text = (TextView) rootView.findViewById(R.id.tv_label1);
        wifiNameText = (TextView) rootView.findViewById(R.id.tv_wifi_name);
        changeWifiText = (TextView) rootView.findViewById(R.id.tv_change_wifi);
        passwordEdit = (EditText) rootView.findViewById(R.id.edit_password);
        passwordToggle = (ToggleButton) rootView.findViewById(R.id.toggle_btn_password);
        wifiNameLayout = rootView.findViewById(R.id.wifi_name_layout);
        wifiPwdLayout = rootView.findViewById(R.id.wifi_pwd_layout);
        continueButton = (Button) rootView.findViewById(R.id.btn_continue);

        setPrevVisibleOrInvisible(rootView, false);
        setNextVisibleOrInvisible(rootView, false);
        setTitleText(rootView, UiText.translate("adddevice_Speaker_network"));

        if (wifiLabel != null) {
            wifiLabel.setText(SkinUtils.localize("newadddevice_Wi_Fi_name_"));
        }

        if (passwordLabel != null) {
            passwordLabel.setText(SkinUtils.localize("newadddevice_Enter_password_"));
        }

        continueButton.setText(SkinUtils.localize("adddevice_Continue"));

        passwordEdit.setHint(SkinUtils.localize("adddevice_Please_enter_Wi_Fi_password"));
        label1Text.setText(SkinUtils.localize("adddevice_Please_enter_a_password_for_this_network"));

        // The " | " prefix separates this link from the network name shown next to it.
        changeWifiText.setText(" | " + SkinUtils.localize("newadddevice_Change_Wi_Fi"));

        String ssid = "";
        ApScanItem apScanItem = LinkDeviceAddActivity.apScanItem;
        if (apScanItem != null) {
            ssid = SsidUtils.decodeSsid(apScanItem.SSID);
        }
        wifiNameText.setText(ssid);

        // The store is built from the host activity just before fillSavedPassword reads the saved
        // entry.
        credentialStore = new WifiPasswordStore(getHostActivity());
        fillSavedPassword();
    }

    /**
     * Only the inflation is cached. initViews, the listeners and the theme run on every view
     * creation, so the saved password is filled in again each time.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_directez4_enter_wifi_password, null);
        }

        initViews();
        bindListeners();
        applyThemeAll();
        // bindButtons comes from FragDirectLinkBase and is called after the theme is applied.
        bindButtons(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
