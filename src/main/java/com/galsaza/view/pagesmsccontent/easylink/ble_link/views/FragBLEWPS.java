/*
 * Shows the WPS setup-mode step for adding a BLE device: an animated hint to press the device's
 * key, a GPS prompt, and a Next button whose label and action follow the Bluetooth state. onCreate
 * registers a receiver whose Bluetooth on/off events feed updateBluetoothState. onCreateView finds
 * the views and then requests the Bluetooth or location permission, and initBluetooth fetches the
 * adapter only once that is granted, either at once or later in onRequestPermissionsResult. The
 * bluetoothEnabled and locationGranted fields set along this path are what onNextClicked checks
 * before it pushes FragBLEList or opens the system Bluetooth settings. onResume switches between
 * the GPS panel and the content box according to the current location state.
 */
package com.galsaza.view.pagesmsccontent.easylink.ble_link.views;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;


import com.zalsabex.font.FontApplier;
import com.zalsabex.font.FontConfig;
import com.galsaza.Stream.R;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.ModeUtils;
import com.galsaza.utils.SdkVersionChecks;
import com.galsaza.utils.wps.WpsTipsAnimation;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

import config.FeatureFlags;
import config.ThemeColors;

public class FragBLEWPS extends FragBLEBase {

    /**
     * Inflated only once per fragment instance, so the same views and their state carry over when
     * onCreateView runs again.
     */
    private View rootView = null;
    ImageView tipImage;

    private TextView hintText;
    private ImageView boxImage;
    private Button nextButton;
    private FrameLayout contentBox;

    // GPS permission views
    private View gpsLayout;
    private Button gpsButton = null;
    private TextView gpsHintText = null;

    /**
     * Frame animation playing in boxImage; onNextClicked stops it and clears it.
     */
    private AnimationDrawable animation;

    /**
     * Written only by updateBluetoothState and false until an adapter is found, so if
     * initBluetooth never gets an adapter, Next opens the Bluetooth settings.
     */
    private boolean bluetoothEnabled;

    /**
     * Set once the permission set for this SDK level is held; from Android 12 that means the
     * Bluetooth scan and connect permissions, not location.
     */
    private boolean locationGranted;

    private BluetoothAdapter bluetoothAdapter;

    /**
     * Although the filter also lists Wi-Fi and connectivity actions, this receiver only acts on
     * Bluetooth adapter state changes.
     */
    BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // 监听蓝牙状态

                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);

                if (state == BluetoothAdapter.STATE_OFF || state == BluetoothAdapter.STATE_ON) {
                    updateBluetoothState();
                }
            }

        }
    };
    /**
     * Keeps registerStateReceiver from registering the same receiver twice and tells
     * unregisterStateReceiver whether there is anything to remove.
     */
    private boolean receiverRegistered = false;

    /**
     * Gets the system Bluetooth adapter. A toast is shown when the device lacks BLE or has no
     * adapter; below Lollipop it returns quietly, so the adapter stays null and the Next label is
     * not refreshed.
     */
    private void initBluetooth() {
        if (!getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {

            Toast.makeText(getActivity(), com.zalsabex.SkinUtils.localize("Fail"), Toast.LENGTH_SHORT).show();
            return;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }

        if (getActivity() == null) {
            return;
        }

        final BluetoothManager bluetoothManager = (BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            Toast.makeText(getActivity(), com.zalsabex.SkinUtils.localize("Fail"), Toast.LENGTH_SHORT).show();
            return;
        }
        // The receiver only reports later changes, so the current on/off state is read here once
        // to set the Next label at start.
        updateBluetoothState();
    }

    /**
     * Does nothing while the adapter is null. nextButton must already be found, which initViews
     * ensures by finding the views before requestBlePermission.
     */
    private void updateBluetoothState() {
        if (bluetoothAdapter != null) {
            if (bluetoothAdapter.isEnabled()) {
                bluetoothEnabled = true;
                nextButton.setText(com.zalsabex.SkinUtils.localize("adddevice_Next"));
            } else {
                bluetoothEnabled = false;
                nextButton.setText(com.zalsabex.SkinUtils.localize("BLE_Turn_on_bluetooth"));
            }
        }
    }

    /**
     * With location on, the content box is shown with the WPS title; with it off, the GPS panel
     * and the turn-on-GPS title are shown. INVISIBLE keeps each hidden view's space in the layout.
     */
    private boolean refreshGpsState() {
        boolean gpsState = isLocationEnabled(getActivity());
        if (gpsState) {
            gpsLayout.setVisibility(View.INVISIBLE);
            contentBox.setVisibility(View.VISIBLE);
            String hintTxt = com.zalsabex.SkinUtils.localize("adddevice_Press_to_Enter_Setup_Mode");
            setTitleText(rootView, hintTxt);
        } else {
            gpsLayout.setVisibility(View.VISIBLE);
            contentBox.setVisibility(View.INVISIBLE);
            setTitleText(rootView, com.zalsabex.SkinUtils.localize("adddevice_Turn_on_GPS"));
        }
        return gpsState;
    }

    private void onNextClick(View v) {
        onNextClicked();
    }

    private void registerStateReceiver() {
        if (receiverRegistered == false) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("wifi  connected");
            filter.addAction("wifi disconnected");
            filter.addAction("android.net.wifi.STATE_CHANGE");
            filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            // Called from onCreate, when the fragment is already attached, so getActivity() is not
            // null on this path.
            getActivity().registerReceiver(stateReceiver, filter);
            receiverRegistered = true;
        }
    }

    /**
     * From Android 12 the check and the request are on the Bluetooth scan and connect permissions,
     * before that on fine location; without a grant, Bluetooth is only set up from
     * onRequestPermissionsResult.
     */
    private void requestBlePermission() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] perms =
                SdkVersionChecks.INSTANCE.getAtLeastAndroid12() ? new String[] {Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}
                    : new String[] {Manifest.permission.ACCESS_FINE_LOCATION};

            // If any permission in perms is missing, they are requested with code 66, which
            // onRequestPermissionsResult matches. Otherwise the flow goes straight on to Bluetooth
            // setup.
            if (!ModeUtils.hasAllPermissions(perms)) {
                Logger.e("Location", "FragBLEWPS:requestBLEPermison: notDetermined");
                requestPermissions(perms, 66);

            } else {
                // start ble scan
                locationGranted = true;
                if (getActivity() != null) {
                    initBluetooth();
                }
            }

        } else {
            // start ble scan
            locationGranted = true;
            // Below Android 6.0 there are no runtime permissions, so the install-time grant counts
            // and Bluetooth setup runs at once.
            if (getActivity() != null) {
                initBluetooth();
            }

        }
    }

    /**
     * Paired with registerStateReceiver and called from onDestroy, so the receiver registered in
     * onCreate is removed when the fragment is destroyed.
     */
    private void unregisterStateReceiver() {
        if (receiverRegistered == true) {
            getActivity().unregisterReceiver(stateReceiver);
        }
    }

    /**
     * The GPS button opens the system location settings; on return, onResume runs refreshGpsState
     * again, so the panel follows the new setting.
     */
    public void bindClickListeners() {
        nextButton.setOnClickListener(view -> onNextClick(view));

        if (gpsButton != null) {
            gpsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent gpsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(gpsIntent);
                }
            });
        }
    }

    /**
     * The GPS button background is btn_background, passed through mutateDrawable and then tinted
     * with a selected/pressed color list built from the theme.
     */
    public void applyTheme() {

        if (gpsHintText != null) {
            FontApplier.getInstance().applyFont(gpsHintText, FontConfig.getInstance().getDefaultFont());
        }
        if (gpsHintText != null) {
            gpsHintText.setTextColor(ThemeColors.cardColor);
        }
        if (gpsButton != null) {
            gpsButton.setTextColor(ThemeColors.listTextColor);
        }

        if (gpsButton != null) {
            Drawable d = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.btn_background);
            Drawable wd = com.zalsabex.SkinUtils.mutateDrawable(d);
            ColorStateList defColor = com.zalsabex.SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor);
            wd = com.zalsabex.SkinUtils.tintDrawable(wd, defColor);
            gpsButton.setBackground(wd);
        }
    }

    /**
     * Order matters: all views are found and labelled before requestBlePermission, because a
     * permission that is already granted leads straight to updateBluetoothState, which rewrites
     * nextButton's text.
     */
    public void initViews() {

        setNextVisibleOrInvisible(rootView, false);
        String hintTxt = com.zalsabex.SkinUtils.localize("adddevice_Press_to_Enter_Setup_Mode");
        setTitleText(rootView, hintTxt);

        tipImage = (ImageView)rootView.findViewById(R.id.tip1);
        hintText = (TextView) rootView.findViewById(R.id.vezlink_wps_hinta);
        boxImage = (ImageView) rootView.findViewById(R.id.vezlink_wps_boxa);
        nextButton = (Button) rootView.findViewById(R.id.next);
        contentBox = rootView.findViewById(R.id.vcontent_box);
        gpsLayout = rootView.findViewById(R.id.rl_gps);
        gpsButton = (Button) rootView.findViewById(R.id.btn_gps);

        gpsHintText = (TextView) rootView.findViewById(R.id.tv_gps_hint);

        if (gpsButton != null) {
            gpsButton.setText(com.zalsabex.SkinUtils.localize("adddevice_Settings"));
        }
        if (gpsHintText != null) {
            gpsHintText.setText(com.zalsabex.SkinUtils.localize("adddevice_Please_turn_on_GPS_in_your_phone_settings_first__then_return_to_this_app_"));
        }

        if (hintText != null) {
            hintText.setText(com.zalsabex.SkinUtils.localize("adddevice_Press_the_WPS_key_on_device_to_put_the_device_into_network_setup_mode__nThen_click_the__Ne"));
            hintText.setTextColor(ThemeColors.cardColor);
        }
        if (nextButton != null) {
            // Provisional label; updateBluetoothState replaces it with Next or Turn on Bluetooth
            // once the adapter is known.
            nextButton.setText(com.zalsabex.SkinUtils.localize("adddevice_Next"));
            nextButton.setBackground(com.zalsabex.SkinUtils.getDefaultButtonBackground());
        }

        loadTipImage();

        requestBlePermission();
    }

    /**
     * Returns early before the view exists. Otherwise it applies the step style, starts the WPS
     * tip animation in boxImage and shows the static tip drawable in tipImage.
     */
    public void loadTipImage() {

        if (rootView == null) {
            return;
        }
        applyStepStyle(rootView);

        animation = WpsTipsAnimation.buildWpsTipAnimation();
        if (animation != null) {
            boxImage.setImageDrawable(animation);
            animation.start();
        }

        if (tipImage != null) {
            tipImage.setVisibility(View.VISIBLE);
            Drawable d = com.zalsabex.SkinUtils.getDrawableByName("deviceaddflow_passwordinput_001_an");
            if (d != null) {
                // The drawable's bounds are set to its own minimum size, so it is shown unscaled
                // within its bounds.
                int originWidth = d.getMinimumWidth();
                int originHeight = d.getMinimumHeight();
                d.setBounds(0, 0, originWidth, originHeight);
                tipImage.setImageDrawable(d);
            }
        }

    }

    /**
     * The receiver is registered once per fragment instance here and removed in onDestroy, so it
     * also hears Bluetooth changes while the view is not shown.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        registerStateReceiver();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A reused rootView still goes through initViews and the rest below, so listeners are
        // bound again and the permission is checked again on each view creation.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_ble_wps, null);
        }

        initViews();
        bindClickListeners();
        applyTheme();
        bindButtons(rootView);
        setTitleVisibleOrGone(rootView, true);

        return rootView;
    }

    @Override
    public void onDestroy() {

        unregisterStateReceiver();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Only grantResults[0] decides the outcome: BLUETOOTH_SCAN from Android 12, fine location
     * before that. An empty array, as from a cancelled request, counts as denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 66) {// 请求权限的请求码

            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Logger.e("Location", "FragBLEWPS:onRequestPermissionsResult: authorized");
                locationGranted = true;
                if (getActivity() != null) {
                    initBluetooth();
                }
            } else {
                Logger.e("BLE-SETUP", "没有开启位置权限.");
                Logger.e("Location", "FragBLEWPS:onRequestPermissionsResult: denied");
                locationGranted = false;
            }

        }
    }

    /**
     * The GPS panel is refreshed only from API 25 on; on older versions it keeps whatever state
     * initViews left.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            refreshGpsState();
        }
    }

    /**
     * The tip animation is stopped first, whatever the outcome. Then three gates are checked in
     * order: the permission grant, location availability and Bluetooth state. Either of the first
     * two failing shows a toast and stays on this page.
     */
    @Override
    public void onNextClicked() {
        super.onNextClicked();

        if (animation != null) {
            animation.stop();
            animation = null;
            System.gc();
        }

        if (getActivity() == null) {
            return;
        }

        if (!locationGranted) {
            WAApplication.applicationInstance.showToast(getActivity(), true, com.zalsabex.SkinUtils.localize("Please open location permissions"));
            Logger.e("BLE-SETUP", "没有开启位置权限");
            return;
        }

        if (!ModeUtils.isLocationAvailable()) {
            WAApplication.applicationInstance.showToast(getActivity(), true, com.zalsabex.SkinUtils.localize("Please open location permissions"));

            return;
        }

        // When Bluetooth is off, the system Bluetooth settings open; turning it on there fires the
        // receiver, which flips bluetoothEnabled so the next tap moves on to FragBLEList.
        if (bluetoothEnabled) {
            FragBLEList frag = new FragBLEList();
            ((LinkDeviceAddActivity) getActivity()).showFragment(frag, true);
        } else {
            Intent bl = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
            getActivity().startActivity(bl);
        }
    }

    /**
     * Coming from the link loader, FeatureFlags.finishOnPrev chooses between finishing the
     * activity and popping one fragment. Otherwise both branches finish the activity.
     */
    @Override
    public void onPrevClicked() {
        super.onPrevClicked();

        if (getActivity() == null) {
            return;
        }

        Logger.d("onPage finish ++");
        if (LinkDeviceAddActivity.fromLinkLoader) {
            if (FeatureFlags.finishOnPrev) {
                getActivity().finish();
            } else {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        } else {
            if (!FeatureFlags.finishOnPrev) {
                getActivity().finish();
            } else {
                getActivity().finish();
            }
        }

    }
}
