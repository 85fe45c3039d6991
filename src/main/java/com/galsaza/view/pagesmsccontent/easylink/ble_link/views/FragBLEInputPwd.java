/*
 * Collects the Wi-Fi password for the network the phone is on and passes the BLE connection
 * settings to the configuration screen. bindViews reads the current SSID and fills the password
 * field from WifiPasswordStore, which onCreate must have created first. The Next control saves
 * whatever was typed under that SSID and opens FragBLEConnConfig with the DeviceInfo given through
 * setConnConfig. While the fragment is resumed, a broadcast receiver follows Wi-Fi being turned on
 * and off, enables or disables Next, and reloads the SSID and saved password.
 */
package com.galsaza.view.pagesmsccontent.easylink.ble_link.views;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.attrs.store.WifiPasswordStore;
import com.l.a.packet.DeviceInfo;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

import config.ThemeColors;

import java.util.Observable;
import java.util.Observer;

import com.bravevan.library.smartlinkver2.easylink.datagram.EasyLinkNotifier;

public class FragBLEInputPwd extends FragBLEBase implements Observer {
    private View rootView = null;
    private TextView wifiNameText = null;
    private TextView warningHint = null;
    private TextView tipText = null;
    private TextView connectButton = null;
    private RelativeLayout tipLayout;
    private View lineTop, lineBottom;
    private ScrollView configScroll;
    private EditText passwordInput = null;
    private TextView hintLabel = null;
    private ToggleButton showPasswordToggle = null;
    private AnimationDrawable loadingAnim = null;
    private IntentFilter wifiFilter;
    private String ssid = null;
    private WifiPasswordStore passwordStore = null;
    /**
     * Set by the caller before the fragment is shown and passed unchanged to FragBLEConnConfig; if
     * it is never set, null is passed on.
     */
    private DeviceInfo connConfig;

    public void setConnConfig(DeviceInfo connConfig) {
        this.connConfig = connConfig;
    }

    /**
     * Chosen by the caller through setFinishOnBack; onPrevClicked uses it to decide whether back
     * finishes the activity or pops one fragment.
     */
    boolean finishOnBack = false;
    /**
     * Registered in onResume and unregistered in onPause, so it reacts only while the screen is in
     * front. A missing state extra defaults to DISABLING, which falls to the default case and
     * changes nothing.
     */
    private BroadcastReceiver wifiStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && context != null) {
                int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLING);
                switch (state) {
                    case WifiManager.WIFI_STATE_ENABLED:
                        if (!connectButton.isEnabled())
                            connectButton.setEnabled(true);
                        WifiInfo info = WifiUtils.getCurrentWifiInfo();
                        if(info==null){
                            return;
                        }
                        String newSsid = info.getSSID();
                        // The SSID as WifiInfo returns it is the key for the password store, both
                        // here and in the click handler; quotes are stripped only for the
                        // displayed name.
                        ssid = newSsid;
                        if (ssid == null) {
                            return;
                        }
                        String password = passwordStore.getPassword(ssid);
                        passwordInput.setText(password);
                        String newSsid2=WifiUtils.stripQuotes(ssid);
                        wifiNameText.setText(newSsid2);
                        break;
                    case WifiManager.WIFI_STATE_DISABLED:
                        if (connectButton.isEnabled())
                            connectButton.setEnabled(false);
                        break;
                    default:
                        break;
                }
            }
        }
    };

    @Override
    public synchronized void update(Observable observable, Object o) {
    }

    /**
     * Must run after bindViews, because both listeners use the views it looks up.
     */
    public void bindListeners() {
        connectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                String password = passwordInput.getText().toString();

                // The password is saved only when an SSID was read, and an empty field is saved as
                // well.
                if (ssid != null) {
                    passwordStore.savePassword(ssid, password);
                }
                FragBLEConnConfig fragmentCConfig = new FragBLEConnConfig();
                fragmentCConfig.setDeviceInfo(connConfig);
                ((LinkDeviceAddActivity) getHostActivity()).showFragment(fragmentCConfig, true);
            }
        });
        showPasswordToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                hideKeyboard();
                // Switching the input type only changes whether the characters are masked; focus
                // is then requested and the cursor placed after the last character, e.g. position
                // 3 for "abc".
                if (isChecked) passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                else passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                passwordInput.requestFocus();
				passwordInput.setSelection(passwordInput.getText().toString().length());
            }
        });
    }

    /**
     * Needs an attached host for getSystemService; the password field's window token tells the
     * input manager which window's keyboard to close.
     */
    protected void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getHostActivity().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager!=null & inputManager.isActive()) {
            inputManager.hideSoftInputFromWindow(passwordInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void refreshStyles() {
        applyThemeDrawables();
    }

    /**
     * Runs on every onCreateView because rootView is kept when the view is recreated, so each run
     * rereads the SSID and, when one is known, replaces any typed text with the stored password.
     */
    @TargetApi(16)
    public void bindViews() {
        showPasswordToggle = (ToggleButton)rootView.findViewById(R.id.pwd_shower);
        wifiNameText = (TextView) rootView.findViewById(R.id.vtxt_wifi_name);
        warningHint = (TextView) rootView.findViewById(R.id.vwarningHint);
        passwordInput = (EditText) rootView.findViewById(R.id.edit_router_pwd);
        connectButton = (TextView) rootView.findViewById(R.id.vtxt_connect);
        tipText = (TextView) rootView.findViewById(R.id.tip2);
        lineTop = rootView.findViewById(com.youth.banner.R.id.line1);
        lineBottom = rootView.findViewById(R.id.line2);
        tipLayout = rootView.findViewById(R.id.rltip);
        configScroll = rootView.findViewById(R.id.vezlink_config_scrollbox);

        connectButton.setVisibility(View.VISIBLE);
        tipText.setText(SkinUtils.localize("adddevice_Please_enter_Wi_Fi_password"));
        // The hint reuses tipText's string but applies a 13-unit size span over its whole length,
        // then copies it into an immutable SpannedString before setHint.
        SpannableString ss = new SpannableString(SkinUtils.localize("adddevice_Please_enter_Wi_Fi_password"));//定义hint的值
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(13,true);//设置字体大小 true表示单位是sp
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannedString ss1=new SpannedString(ss);
        passwordInput.setHint(ss1);
        connectButton.setText(SkinUtils.localize("adddevice_Next"));
        setNextText(rootView, SkinUtils.localize("adddevice_Next"));
        setTitleText(rootView, SkinUtils.localize("adddevice_Wi_Fi_Info").toUpperCase());
        setNextVisibleOrInvisible(rootView, false);
        setTitleVisibleOrGone(rootView, true);
        WifiInfo info = WifiUtils.getCurrentWifiInfo();
        if (info != null) {
            this.ssid = info.getSSID();
        }
        // If the phone reports no connection, ssid keeps its earlier value (null on the first
        // pass), and the field and name stay as they were.
        if (ssid != null) {
            String password = passwordStore.getPassword(ssid);
            passwordInput.setText(password);
            String newSsid= WAApplication.trimQuotes(ssid);
            wifiNameText.setText(newSsid);
        }
    }

    public void setFinishOnBack(boolean finishOnBack) {
        this.finishOnBack = finishOnBack;
    }

    /**
     * Tints the Wi-Fi name icon, the password icon and the Next background with one colour list
     * built from the selected and pressed theme colours. Bounds are set from each original's
     * minimum size because setCompoundDrawables draws each drawable at its own bounds. If the list
     * is null, the untinted copies are used.
     */
    public void applyThemeDrawables(){
        applyStepStyle(rootView);
        Drawable tipDrawable = SkinUtils.getDrawableByName("deviceaddflow_wpstips_001_an");
        if (tipDrawable != null) {
            tipDrawable.setBounds(0, 0, tipDrawable.getMinimumWidth(), tipDrawable.getMinimumHeight());
            tipText.setCompoundDrawables(tipDrawable, null, null, null);
        }
        ColorStateList csl = SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor);
        Drawable wifinameDrawable = getResources().getDrawable(R.drawable.deviceaddflow_passwordinput_002);
        Drawable drawable = SkinUtils.mutateDrawable(wifinameDrawable);
        if (csl != null) {
            drawable = SkinUtils.tintDrawable(drawable, csl);
        }
        if (drawable != null && wifiNameText != null) {
            drawable.setBounds(0, 0, wifinameDrawable.getMinimumWidth(), wifinameDrawable.getMinimumHeight());
            wifiNameText.setCompoundDrawables(drawable, null, null, null);
        }
        Drawable pwdDrawble = getResources().getDrawable(R.drawable.deviceaddflow_passwordinput_005);
        Drawable pwdDrawable = SkinUtils.mutateDrawable(pwdDrawble);
        if (csl != null) {
            pwdDrawable = SkinUtils.tintDrawable(pwdDrawable, csl);
        }
        if (pwdDrawable != null && passwordInput != null) {
            pwdDrawable.setBounds(0, 0, pwdDrawble.getMinimumWidth(), pwdDrawble.getMinimumHeight());
            passwordInput.setCompoundDrawables(pwdDrawable, null, null, null);
        }
        Drawable final_btnBackground = getResources().getDrawable(R.drawable.btn_background);
        Drawable btnDrawable = SkinUtils.mutateDrawable(final_btnBackground);
        if (csl != null) {
            btnDrawable = SkinUtils.tintDrawable(btnDrawable, csl);
        }
        if (btnDrawable != null&& connectButton != null) {
            btnDrawable.setBounds(0, 0, final_btnBackground.getMinimumWidth(), final_btnBackground.getMinimumHeight());
            connectButton.setBackground(btnDrawable);
            connectButton.setTextColor(ThemeColors.listTextColor);
        }
        // The show-password toggle is tinted with the highlight colour only when it has a
        // background.
        if(showPasswordToggle!=null&& showPasswordToggle.getBackground()!=null){
            showPasswordToggle.getBackground().setTint(ThemeColors.highlightColor);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The filter covers only the Wi-Fi enabled state, so the receiver runs when Wi-Fi is
        // switched on or off, not when the phone moves to another network.
        wifiFilter = new IntentFilter();
        wifiFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        // Subscribes to a shared observable. update() is empty, and onDestroy removes the
        // observer.
        EasyLinkNotifier.getInstance().addObserver(this);
        // The store is created here, before onCreateView, because bindViews reads from it;
        // ADJUST_PAN moves the window so the focused field stays above the keyboard.
        passwordStore = new WifiPasswordStore(getHostActivity());
        getHostActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void onDestroy() {
        EasyLinkNotifier.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates only on the first call and reuses the view afterwards, while binding, listeners
        // and styling run again on every call.
        if (rootView == null)
            rootView = inflater.inflate(R.layout.frag_ble_input_pwd, null);
        bindViews();
        bindListeners();
        refreshStyles();
        bindButtons(rootView);
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        getHostActivity().unregisterReceiver(wifiStateReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        getHostActivity().registerReceiver(wifiStateReceiver, wifiFilter);
    }

    /**
     * After hiding the keyboard, back either finishes the activity or pops one fragment, depending
     * on finishOnBack.
     */
    @Override
    public void onPrevClicked() {
        super.onPrevClicked();
        if (getHostActivity() == null) {
            return;
        }
        hideKeyboard();
        if (finishOnBack) {
            getHostActivity().finish();
        } else {
            FragmentUtils.popBackStack(getHostActivity());
        }
    }
}
