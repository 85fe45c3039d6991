/*
 * Runs the device-setup step that asks for the password of the phone's current Wi-Fi network and
 * passes it to the hosting LinkDeviceAddActivity. onCreate builds the Wi-Fi state filter,
 * subscribes to EasyLinkNotifier and opens the per-SSID password store. onCreateView then calls
 * initViews, bindListeners, applySkin and bindButtons in that order, because each later step works
 * on views found by initViews. While the fragment is resumed, a broadcast receiver enables or
 * disables the Next button as Wi-Fi turns on or off, and the screen swaps between a GPS prompt and
 * the normal input layout. Pressing Next stores the password under the SSID and moves the activity
 * to the WPS step.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.newui;

import com.bravevan.library.smartlinkver2.easylink.datagram.EasyLinkNotifier;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.bravevan.library.smartlinkver2.SmartLinkManager;
import com.attrs.store.WifiPasswordStore;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.DisplayUtils;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity.STEPLINK;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.FragEasyLinkBackBase;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.Observable;
import java.util.Observer;

/**
 * Registers itself as an Observer of EasyLinkNotifier from onCreate to onDestroy, but update
 * ignores every notification.
 */
public class FragEasyLinkNewInputPwd extends FragEasyLinkBackBase implements Observer {
    private View rootView = null;
    private TextView wifiNameView = null;
    private TextView warningHintView = null;
    private TextView tipView = null;
    private TextView connectView = null;
    private EditText pwdEdit = null;
    private TextView spareTextView = null;
    private ToggleButton pwdShowerToggle = null;
    private View gpsLayout;
    private View selectLayout;
    private View line1View;
    private View line2View;
    private TextView gpsHintView;
    private IntentFilter wifiStateFilter;
    private AnimationDrawable loadingAnimation = null;
    private String currentSsid = null;
    private WifiPasswordStore passwordStore = null;
    private Button gpsButton;
    Resources resources = WAApplication.applicationInstance.getResources();
    /**
     * Static, so one manager is shared by all instances; initViews releases any earlier one before
     * creating a new one, and onDestroy releases it and sets it to null.
     */
    public static SmartLinkManager smartLinkHelper;

    /**
     * Shows the GPS prompt when location is off and the input layout when it is on, using
     * INVISIBLE so the hidden layout still takes up space; onResume calls this so the layout
     * updates after the user comes back from the location settings screen.
     */
    private boolean updateLayoutVisibility() {
        boolean gpsOpened = isLocationEnabled(getActivity());
        if (gpsOpened) {
            if (gpsLayout != null) {
                gpsLayout.setVisibility(View.INVISIBLE);
            }
            if (selectLayout != null) selectLayout.setVisibility(View.VISIBLE);

        } else {
            if (gpsLayout != null) {
                gpsLayout.setVisibility(View.VISIBLE);
            }
            if (selectLayout != null) selectLayout.setVisibility(View.INVISIBLE);
        }

        return gpsOpened;
    }

    /**
     * Has no null checks, so initViews must already have filled in both views.
     */
    private void resetHintColors() {
        // applySkinColors may then override
        // these colours.
        wifiNameView.setTextColor(Color.WHITE);
        warningHintView.setTextColor(Color.WHITE);
    }

    /**
     * If no WifiInfo is available, currentSsid keeps the value from an earlier call, so the fields
     * still show the last known network; the raw SSID is the store key, and only the displayed
     * copy has its quotes trimmed.
     */
    private void loadWifiName() {
        WifiInfo wifiInfo = WifiUtils.getCurrentWifiInfo();
        if (wifiInfo != null) {
            currentSsid = wifiInfo.getSSID();
        }

        if (currentSsid != null) {
            // The value comes from the same key that the Next click saves under, so a password
            // entered earlier for this SSID is filled in again.
            String pwd = passwordStore.getPassword(currentSsid);
            pwdEdit.setText(pwd);
            if (pwd != null) {
                // Puts the cursor after the restored text; for an empty password both branches
                // give 0.
                pwdEdit.setSelection(pwd.isEmpty()? 0 : pwd.length());
            }

            String displayedSsid = WAApplication.trimQuotes(currentSsid);
            wifiNameView.setText(displayedSsid);
        }
    }

    /**
     * Reloads the network name after the base class finishes its initialisation step.
     */
    @Override
    public void onPostInit() {
        super.onPostInit();
        loadWifiName();
    }

    public void bindListeners() {
        connectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();

                // The password is saved before the activity changes step, so coming back to this
                // screen restores it; if there is no known SSID, the password is still handed on
                // but not stored.
                String pwd = pwdEdit.getText().toString();
                if (currentSsid != null) {
                    passwordStore.savePassword(currentSsid, pwd);
                }
                ((LinkDeviceAddActivity) getActivity()).setWifiPassword(pwd);
                ((LinkDeviceAddActivity) getActivity()).switchToStep(STEPLINK.LINK_STEP_WPS);
            }
        });

        // The GPS button may be missing from the layout, so it is checked for null; it only opens
        // the system location settings, and onResume refreshes the layout afterwards.
        if (gpsButton != null) {
            gpsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    Intent gpsOptionsIntent = new Intent(
                            android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(gpsOptionsIntent);

                }
            });
        }
        if (pwdShowerToggle != null) {
            pwdShowerToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    hideKeyboard();

                    // Checked shows the password as plain text, unchecked hides it again.
                    if (isChecked) {
                        pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    } else {
                        pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    }
                    // Changing the input type can move the cursor, so focus is requested and the
                    // cursor is placed back at the end of the text.
                    pwdEdit.requestFocus();
                    pwdEdit.setSelection(pwdEdit.getText().toString().length());

                }
            });
        }

    }

    /**
     * Uses the password field's window token, so it needs initViews to have run and pwdEdit to be
     * attached to a window.
     */
    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
        if (imm != null & imm.isActive()) {
            imm.hideSoftInputFromWindow(pwdEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * The order matters: the white defaults are set first so the skin colours can overwrite them.
     */
    public void applySkin() {
        this.resetHintColors();
        this.applySkinColors();
    }

    /**
     * Runs on every onCreateView, even when rootView is reused, so the view references and texts
     * are refreshed each time.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void initViews() {
        pwdShowerToggle = (ToggleButton) rootView.findViewById(R.id.pwd_shower);
        wifiNameView = (TextView) rootView.findViewById(R.id.vtxt_wifi_name);
        warningHintView = (TextView) rootView.findViewById(R.id.vwarningHint);
        pwdEdit = (EditText) rootView.findViewById(R.id.edit_router_pwd);
        connectView = (TextView) rootView.findViewById(R.id.vtxt_connect);
        connectView.setVisibility(View.VISIBLE);
        selectLayout = rootView.findViewById(R.id.ll_select);
        gpsLayout = rootView.findViewById(R.id.rl_gps);
        //btn gps
        gpsButton = (Button) rootView.findViewById(R.id.btn_gps);
        gpsHintView = (TextView) rootView.findViewById(R.id.tv_gps_hint);
        tipView = (TextView) rootView.findViewById(R.id.tip2);
        tipView.setText(SkinUtils.localize("adddevice_Please_enter_Wi_Fi_password"));
        line1View = rootView.findViewById(com.youth.banner.R.id.line1);
        line2View = rootView.findViewById(R.id.line2);
        connectView.setText(SkinUtils.localize("adddevice_Next"));


        if (gpsButton != null) {
            gpsButton.setText(SkinUtils.localize("adddevice_Settings"));
        }
        if (gpsHintView != null) {
            gpsHintView.setText(SkinUtils.localize("adddevice_Please_turn_on_GPS_in_your_phone_settings_first__then_return_to_this_app_"));
        }
        String displayedText = SkinUtils.localize("adddevice_Please_enter_Wi_Fi_password");
        SpannableString ss = new SpannableString(displayedText);
        // The true flag makes 13 a density-independent size, so the hint stays small at any screen
        // density.
        ss.setSpan(new AbsoluteSizeSpan(13, true), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        pwdEdit.setHint(new SpannedString(ss));

        setTitleText(rootView, SkinUtils.localize("adddevice_Wi_Fi_Info").toUpperCase());

        // Hides the base class's Next control because this screen has its own connect button.
        setNextVisibleOrInvisible(rootView, false);
        setTitleVisibleOrGone(rootView, true);
        if (smartLinkHelper != null) {
            smartLinkHelper.release();
            smartLinkHelper = null;
        }
        smartLinkHelper = new SmartLinkManager(getActivity());

        loadWifiName();
        DisplayUtils.adjustLayout(rootView, connectView);
    }

    public void applySkinColors() {
        if (gpsHintView != null) {
            gpsHintView.setTextColor(ThemeColors.cardColor);
        }
        // Styling continues below even if gpsHintView is missing; each view is checked for null on
        // its own.
        applyStepStyle(rootView);

        Drawable drawable = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.btn_background);
        Drawable drawableBlack = SkinUtils.mutateDrawable(drawable);
        ColorStateList colorStateListBlack = SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor);
        // If no colour list can be built, the button keeps the mutated drawable without a tint.
        if (colorStateListBlack != null) {
            drawableBlack = SkinUtils.tintDrawable(drawableBlack, colorStateListBlack);
        }
        if (drawable != null) {
            if (connectView != null) {
                connectView.setBackground(drawableBlack);
                connectView.setTextColor(ThemeColors.listTextColor);
            }
        }
        // These labels are looked up here and not in initViews, so their text is set during
        // skinning and is skipped if the layout lacks them.
        TextView textView = (TextView) rootView.findViewById(R.id.vtxt_wifi);
        if (textView != null) {
            textView.setText(SkinUtils.localize("adddevice_Wi_Fi_"));
            textView.setTextColor(ThemeColors.cardColor);
        }
        TextView textView2 = (TextView) rootView.findViewById(R.id.vtxt_pass);
        if (textView2 != null) {
            textView2.setText(SkinUtils.localize("adddevice_Password_"));
            textView2.setTextColor(ThemeColors.cardColor);
        }
        if (tipView != null) {
            tipView.setTextColor(ThemeColors.dividerColor);
        }
        if (wifiNameView != null) {
            Drawable drawableIconWifi = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.deviceaddflow_passwordinput_002);
            Drawable drawableIconWifiNew = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, drawableIconWifi, ThemeColors.highlightColor);
            wifiNameView.setCompoundDrawables(drawableIconWifiNew, null, null, null);
            wifiNameView.setTextColor(ThemeColors.cardColor);
        }
        if (pwdEdit != null) {
            Drawable drawableIconPwd = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.deviceaddflow_passwordinput_005);
            Drawable drawableIconPwdNew = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, drawableIconPwd, ThemeColors.highlightColor);
            pwdEdit.setCompoundDrawables(drawableIconPwdNew, null, null, null);
            pwdEdit.setTextColor(ThemeColors.cardColor);
        }
        int opaqueColor = ThemeColors.activeTextColor;
        Drawable drawableIconPwdShow = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_icon_pwd_shower_2);
        Drawable mutatePwdShow = SkinUtils.mutateDrawable(drawableIconPwdShow);
        // The show-password icon is tinted with the active text colour and applied only when both
        // the toggle and the tinted drawable exist.
        Drawable translucentDrawable = SkinUtils.tintWithColor(mutatePwdShow, opaqueColor);
        if (pwdShowerToggle != null && translucentDrawable != null) {
            pwdShowerToggle.setBackground(translucentDrawable);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Listens for the same Wi-Fi state action that wifiStateReceiver handles, and only that
        // action.
        wifiStateFilter = new IntentFilter();
        wifiStateFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        EasyLinkNotifier.getInstance().addObserver(this);
        // Needs an attached activity, so it is created in onCreate and not when the field is
        // declared.
        passwordStore = new WifiPasswordStore(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view rebuilds, and inflating with a null parent means
        // the root's layout parameters come from the container later.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_link_input_pwd_new, null);
        }
        initViews();
        bindListeners();
        applySkin();
        bindButtons(rootView);

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Pairs with the addObserver call in onCreate so the notifier no longer holds this
        // fragment.
        EasyLinkNotifier.getInstance().deleteObserver(this);
        if(smartLinkHelper!=null){
            smartLinkHelper.release();
            smartLinkHelper = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so the receiver is active only while the
        // fragment is resumed.
        getActivity().unregisterReceiver(wifiStateReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The Wi-Fi state broadcast is sticky, so registering delivers the current state at once
        // and sets the Next button's enabled state.
        getActivity().registerReceiver(this.wifiStateReceiver, wifiStateFilter);
        updateLayoutVisibility();
    }

    /**
     * Empty: notifications from EasyLinkNotifier are received but ignored.
     */
    @Override
    public synchronized void update(Observable arg0, Object arg1) {
    }

    private BroadcastReceiver wifiStateReceiver = new BroadcastReceiver() {
        public void onReceive(Context paramContext, Intent paramIntent) {
            if ((paramIntent == null) || (paramContext == null))
                return;

            // A missing extra gives 0, which is WIFI_STATE_DISABLING, so such an intent lands in a
            // case that does nothing.
            int state = paramIntent.getIntExtra("wifi_state", 0);

            switch (state) {
                // When Wi-Fi turns on, Next is enabled again and the SSID and stored password are
                // reloaded, since the network may have changed.
                case WifiManager.WIFI_STATE_ENABLED:
                    if (!connectView.isEnabled())
                        connectView.setEnabled(true);
                    loadWifiName();
                    break;

                // With Wi-Fi off there is no network to pair with, so Next is disabled until an
                // enabled broadcast arrives.
                case WifiManager.WIFI_STATE_DISABLED:
                    if (connectView.isEnabled())
                        connectView.setEnabled(false);
                    break;

                case WifiManager.WIFI_STATE_ENABLING:
                    break;

                case WifiManager.WIFI_STATE_DISABLING:
                    break;
            }
        }
    };

    @Override
    public void onNextClicked() {
        super.onNextClicked();
    }

    /**
     * Back goes to the step this flow came from: device search if launched from the link loader,
     * else device-mode choice in WPS mode, else the 2.4 GHz step when the feature flag is on, and
     * otherwise the activity closes. For example, with fromLinkLoader false, wpsMode false and
     * flagEnabled false, the activity finishes.
     */
    @Override
    public void onPrevClicked() {
        super.onPrevClicked();
        // The activity may already be gone after the base handler runs, so the method stops early
        // to avoid the casts below.
        if (getActivity() == null)
            return;
        if (LinkDeviceAddActivity.fromLinkLoader) {
            ((LinkDeviceAddActivity) getActivity()).switchToStep(STEPLINK.LINK_DEVICES_SEARCH);
        } else {
            if (LinkDeviceAddActivity.wpsMode) {
                ((LinkDeviceAddActivity) getActivity()).switchToStep(STEPLINK.LINK_DEVICE_MODE);
            } else {
                if (FeatureFlags.flagEnabled) {
                    ((LinkDeviceAddActivity) getActivity()).switchToStep(STEPLINK.LINK_2P4G);
                } else {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            }
        }
    }
}
