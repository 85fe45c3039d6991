/*
 * One step of a device-linking flow: it shows the chosen Wi-Fi network, fills in a stored password
 * for it, and on Continue checks the phone is still on the expected network, validates and saves
 * the password, then tells the host LinkDeviceAddActivity to move to the connecting step.
 * onCreateView runs findViews, setListeners, initView and then bindButtons, and that order
 * matters. findViews looks up the views the later calls use, and it creates the password store
 * before loadSavedPassword reads from it. The selected network and the expected network name come
 * from static fields of LinkDeviceAddActivity. The chosen device name and password are written
 * back onto the host activity.
 */
package com.galsaza.view.pagesmsccontent.easylink.directez3;

import android.app.Activity;
import android.content.Context;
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
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.FragDirectLinkBase;

import config.ThemeColors;

public class FragDirectEZ3IntentWiFiPassword extends FragDirectLinkBase {
    View rootView;
    View divider1, divider2;
    TextView labelText, wifiNameText;
    Button chooseWifiButton, continueButton;
    EditText passwordEdit;
    ToggleButton passwordToggle;
    RelativeLayout wifiNameLayout, wifiPwdLayout;
    /**
     * deviceUuid is filled from the application's lastDevice on each connect attempt; password
     * keeps the last text read from the field.
     */
    String deviceUuid = "";
    String password = "";

    private WifiPasswordStore wifiLinker;

    /**
     * Open networks (Encry exactly "NONE") skip the password and go straight to the connecting
     * step; any other Encry value, including null, is treated as protected.
     */
    private void connectToDevice(ApScanItem scannedItem, Activity activity) {
        boolean isProtected = !"NONE".equals(scannedItem.Encry);

        deviceUuid = WAApplication.applicationInstance.lastDevice.uuid;

        if (isProtected) {
            String strSSID = SsidUtils.formatSsid(scannedItem.SSID);
            wifiLinker.getPassword(strSSID);
            Editable passwordString = passwordEdit.getText();
            // If the field yields no text, the method ends here without saving or changing step.
            if (passwordString != null) {
                password = passwordString.toString();
                // a protected network needs a password of at least 5 characters
                if (password != null && password.length() > 0)
                {
                    if (password.length() < 5)
                    {
                        WAApplication.applicationInstance.showToast(activity, true, SkinUtils.localize("adddevice_Password_length_needs_to_be_at_least_5_characters"));
                        return;
                    }
                }
                else
                {
                    WAApplication.applicationInstance.showToast(activity, true, SkinUtils.localize("adddevice_Password_length_needs_to_be_at_least_5_characters"));
                    return;
                }
                // Saved under the formatted SSID, the same key loadSavedPassword reads, so the
                // next visit prefills this value.
                wifiLinker.savePassword(strSSID, password);

                // The device name prefers currentDevice and falls back to lastDevice; the host
                // activity is assumed to be a LinkDeviceAddActivity.
                if (WAApplication.applicationInstance.currentDevice != null) {
                    ((LinkDeviceAddActivity) getHostActivity()).deviceName = WAApplication.applicationInstance.currentDevice.Name;
                } else {
                    ((LinkDeviceAddActivity) getHostActivity()).deviceName = WAApplication.applicationInstance.lastDevice.Name;
                }
                ((LinkDeviceAddActivity) getHostActivity()).wifiPassword = password;

                ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECTEZ3_CONNECTING);

            }
        } else {
            // On the open-network path only deviceName is set; the host's wifiPassword keeps
            // whatever value it already had.
            if (WAApplication.applicationInstance.currentDevice != null) {
                ((LinkDeviceAddActivity) getHostActivity()).deviceName = WAApplication.applicationInstance.currentDevice.Name;
            } else {
                ((LinkDeviceAddActivity) getHostActivity()).deviceName = WAApplication.applicationInstance.lastDevice.Name;
            }
            ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECTEZ3_CONNECTING);
        }
    }

    /**
     * Prefills the password field from the store for protected networks, using "" when nothing is
     * stored, and clears it for open ones; with no selected network the field is left untouched.
     */
    private void loadSavedPassword() {
        ApScanItem selectItem = LinkDeviceAddActivity.apScanItem;
        if (selectItem == null) {
            return;
        }

        boolean isProtected = !"NONE".equals(selectItem.Encry);
        if (isProtected) {
            String ssid = SsidUtils.formatSsid(selectItem.SSID);
            String password = wifiLinker.getPassword(ssid);
            if (password == null) {
                password = "";
            }

            SkinTextHelper.setTextWithSlot(passwordEdit, password, 0);
        } else {
            SkinTextHelper.setTextWithSlot(passwordEdit, "", 0);
        }
    }

    private void doContinue() {
        // The current SSID has its surrounding quotes trimmed so it can be compared with
        // lastLinkText as a plain string.
        String currentSSID = WAApplication.trimQuotes(WifiUtils.getCurrentWifiInfo().getSSID());
        // If the phone has left the network the flow expects, a toast reads roughly "Please
        // reconnect <lastLinkText> to continue configure process" and nothing else happens.
        if (!LinkDeviceAddActivity.lastLinkText.equals(currentSSID)) {
            String str = SkinUtils.localize("adddevice_Please_reconnect") + " " + LinkDeviceAddActivity.lastLinkText + " ";
            str = str + SkinUtils.localize("adddevice_to_continue_configure_process");
            WAApplication.applicationInstance.showToast(getHostActivity(), true, str);
        } else {
            if (LinkDeviceAddActivity.apScanItem != null ) {
                Editable password_editable = passwordEdit.getText();
                String password_string = "";
                if (password_editable != null) {
                    password_string = password_editable.toString();
                }
                ApScanItem ap = LinkDeviceAddActivity.apScanItem;
                if (ap != null && ("NONE".equals(ap.Encry) || password_string.length() >= 5)) {
                    // This store is keyed by the raw SSID; a secured network's entry is written
                    // only when it passes the length check of connectToDevice.
                    wifiLinker.savePassword(ap.SSID, password_string);
                }
                // connectToDevice repeats the length check, shows the toast on failure, and saves
                // again under the formatted SSID.
                connectToDevice(LinkDeviceAddActivity.apScanItem, getHostActivity());
            }
        }
    }

    /**
     * Builds the Continue button background from btn_background, tinting it with the theme's
     * selected and pressed colors only when a color list was created.
     */
    private void applyButtonTheme() {
        ColorStateList mCsl = SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor);
        int mResId = R.drawable.btn_background;
        Drawable defaultDrawable = getResources().getDrawable(mResId);
        Drawable skinDrawable = SkinUtils.mutateDrawable(defaultDrawable);
        if (mCsl != null) {
            skinDrawable = SkinUtils.tintDrawable(skinDrawable, mCsl);
        }

        if (skinDrawable != null && continueButton != null) {
            // Bounds come from the untinted drawable's minimum size, so tinting does not change
            // the button's measured size.
            skinDrawable.setBounds(0, 0, defaultDrawable.getMinimumWidth(), defaultDrawable.getMinimumHeight());
            continueButton.setBackground(skinDrawable);
            continueButton.setTextColor(ThemeColors.listTextColor);
        }
    }

    /**
     * Both states of the color list use dividerColor, so the show-password icon keeps one tint
     * whether pressed or not.
     */
    private void applyToggleIcon() {
        Drawable d = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "select_icon_pwd_shower_ggmm");
        Drawable dd = SkinUtils.mutateDrawable(d);

        int mNormalColor = ThemeColors.dividerColor;
        int nPressedColor = ThemeColors.dividerColor;
        ColorStateList csl = SkinUtils.createColorStateList(mNormalColor, nPressedColor);
        Drawable drawable = SkinUtils.tintDrawable(dd, csl);
        if (passwordToggle != null && drawable != null) {
            passwordToggle.setBackground(drawable);
        }
    }

    /**
     * Each view is null-checked because findViewById can return null if the layout lacks that id.
     */
    private void applyTheme() {
        if (passwordEdit != null) {
            passwordEdit.setTextColor(ThemeColors.cardColor);
            passwordEdit.setHintTextColor(ThemeColors.dividerColor);
        }
        if (this.chooseWifiButton != null) {
            chooseWifiButton.setTextColor(ThemeColors.accentColor);
        }

        if (divider1 != null) {
            divider1.setBackgroundColor(ThemeColors.accentColor);
        }

        if (divider2 != null) {
            divider2.setBackgroundColor(ThemeColors.accentColor);
        }

        // apply icon
        applyToggleIcon();

        // accent button background
        applyButtonTheme();
    }

    /**
     * These listeners dereference views found in findViews, so findViews must run first.
     */
    public void setListeners() {
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doContinue();
            }
        });

        chooseWifiButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The guard skips navigation when the fragment has no host activity.
                if (getHostActivity() == null) {
                    return;
                }

                ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECTEZ3_CHOOSE_APLIST);
            }
        });

        if (passwordToggle != null) {
            passwordToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Checked shows the password as visible text, unchecked masks it again.
                    hideKeyboard();

                    if (b) {
                        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    } else {
                        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    }

                    // After the input type changes, focus is requested and the cursor is placed
                    // after the last character, so typing continues at the end.
                    passwordEdit.requestFocus();
                    Editable etext = passwordEdit.getText();
                    int position = etext.toString().length();
                    passwordEdit.setSelection(position);
                }
            });
        }
    }

    /**
     * Needs a non-null host activity; it hides the soft keyboard only when the input method
     * manager reports it is active.
     */
    protected void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getHostActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null && inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(passwordEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Applies the shared step styling first and then the theme colors and drawables on top of it.
     */
    public void initView() {
        applyStepStyle(rootView);
        applyTheme();
    }

    public void findViews() {
        divider1 = rootView.findViewById(R.id.vline1);
        divider2 = rootView.findViewById(R.id.vline2);
        labelText = ((TextView) rootView.findViewById(R.id.tv_label1));
        wifiNameText = ((TextView) rootView.findViewById(R.id.tv_wifi_name));
        chooseWifiButton = (Button) rootView.findViewById(R.id.btn_choose_wifi);
        passwordEdit = (EditText) rootView.findViewById(R.id.edit_password);
        passwordToggle = (ToggleButton) rootView.findViewById(R.id.toggle_btn_password);
        wifiNameLayout = (RelativeLayout) rootView.findViewById(R.id.wifi_name_layout);
        wifiPwdLayout = (RelativeLayout) rootView.findViewById(R.id.wifi_pwd_layout);

        continueButton = (Button) rootView.findViewById(R.id.btn_continue);

        // Hides the base layout's previous and next controls, so the Continue and Use Another
        // Network buttons are the only ways forward.
        setPrevVisibleOrInvisible(rootView, false);
        setNextVisibleOrInvisible(rootView, false);

        setTitleText(rootView, SkinUtils.localize("adddevice_Speaker_network").toUpperCase());

        continueButton.setText(SkinUtils.localize("adddevice_Continue"));
        passwordEdit.setHint(SkinUtils.localize("adddevice_Please_enter_Wi_Fi_password"));
        labelText.setText(SkinUtils.localize("adddevice_Please_enter_a_password_for_this_network"));

        chooseWifiButton.setText(SkinUtils.localize("adddevice_Use_Another_Network"));

        // With no selected network the name label is left empty.
        ApScanItem item = LinkDeviceAddActivity.apScanItem;
        String ssid = "";
        if (item != null) {
            ssid = SsidUtils.formatSsid(item.SSID);
        }
        wifiNameText.setText(ssid);

        // The store is recreated on every findViews call and is needed before loadSavedPassword
        // and before any click reaches connectToDevice.
        wifiLinker = new WifiPasswordStore(getHostActivity());

        // Runs on every onCreateView, so text typed earlier is replaced by the stored value when
        // the view is rebuilt.
        loadSavedPassword();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and reused, so later calls look up, rebind and restyle the
        // same view tree instead of inflating a new one.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_directez3_intent_wifi_password, null);
        }
        findViews();

        setListeners();
        initView();
        bindButtons(rootView);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
