/*
 * Base class for the BLE link pages. Subclasses fill findViews, bindListeners and initTheme, and
 * react through onBluetoothEnabledHook. checkPermissions starts a chain: a GPS check from API 25,
 * then either the location dialog or the permission request, then checkBluetoothSupport, then the
 * request to enable Bluetooth, and finally the hook. Results come back through onActivityResult
 * (code 1 for enabling Bluetooth, 1259 for location settings) and onRequestPermissionsResult (code
 * 1). The static LinkDeviceAddActivity.defaultFlag gates the chain, so Bluetooth setup runs once
 * until something else sets the flag again.
 */
package com.galsaza.view.pagesmsccontent.easylink.ble_link_2.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.ActivityCompat;

import com.galsaza.utils.ModeUtils;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.SdkVersionChecks;
import com.galsaza.utils.Util;
import com.galsaza.view.dialog.WarningDialog;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.FragEasyLinkBackBase;

public class FragBLELink2Base extends FragEasyLinkBackBase {

    protected View rootView;

    private BluetoothAdapter bluetoothAdapter;

    /**
     * Shows a content_Fail toast and stops if the device lacks BLE, runs below Lollipop or has no
     * adapter; otherwise it goes on to enableBluetooth.
     */
    private void checkBluetoothSupport() {

        if (!getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            WAApplication.applicationInstance.showToast(getActivity(), true, com.zalsabex.SkinUtils.localize("content_Fail"));
            return;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            WAApplication.applicationInstance.showToast(getActivity(), true, com.zalsabex.SkinUtils.localize("content_Fail"));
            return;
        }

        initBluetoothAdapter();

        if (bluetoothAdapter == null) {
            WAApplication.applicationInstance.showToast(getActivity(), true, com.zalsabex.SkinUtils.localize("content_Fail"));
            return;
        }

        enableBluetooth();
    }

    /**
     * If Bluetooth is off, the system enable dialog is started with code 1 and the hook waits for
     * onActivityResult; if it is already on, the hook runs at once.
     */
    private void enableBluetooth() {
        if (bluetoothAdapter == null) {
            return;
        }
        if (!bluetoothAdapter.isEnabled()) {
            Intent enableBtIntent =
                new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, 1);
        } else {
            onBluetoothEnabledHook();
        }
    }

    /**
     * With GPS on, it goes to the permission step; with GPS off, it shows the dialog that can open
     * location settings.
     */
    private void handleLocationState(Context context) {

        if (getActivity() == null) {
            return;
        }

        if (Util.isGpsEnabled(context)) {
            requestLocationPermission();
        } else {
            showLocationDialog();
        }

    }

    private boolean isLocationEnabled2(Context context) {
        if (getActivity() == null) {
            return false;
        }

        return Util.isGpsEnabled(context);
    }

    /**
     * Looks the adapter up again on each call; getAdapter gives null on a device without
     * Bluetooth, which callers check.
     */
    private void initBluetoothAdapter() {
        final BluetoothManager bluetoothManager = (BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
    }

    private void onBluetoothReady() {
        if (getActivity() == null) {
            return;
        }
        onBluetoothEnabledHook();
    }

    private void requestLocationPermission() {

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {// api 23

            // ACCESS_FINE_LOCATION Android 6.0 为运行时权限

            String[] perms =
                SdkVersionChecks.INSTANCE.getAtLeastAndroid12() ? new String[] {Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}
                    : new String[] {Manifest.permission.ACCESS_FINE_LOCATION};

            if (!ModeUtils.hasAllPermissions(perms)) {
                ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
                Logger.e("Location", "FragBLELink2Base:requestBLEPermison: notDetermined");

                // The request is made through the activity rather than the fragment, with code 1.
                ActivityCompat.requestPermissions(getActivity(), perms, 1);

            } else {
                // defaultFlag is cleared right after the support check, so later calls skip
                // Bluetooth setup until the flag is set again elsewhere.
                if (getActivity() != null && LinkDeviceAddActivity.defaultFlag) {
                    checkBluetoothSupport();

                    LinkDeviceAddActivity.defaultFlag = false;
                }
            }

        } else {

            if (getActivity() != null && LinkDeviceAddActivity.defaultFlag) {
                checkBluetoothSupport();
                LinkDeviceAddActivity.defaultFlag = false;
            }

        }

    }

    private void applyBackground() {
        if (rootView == null) {
            return;
        }

        Drawable d = com.zalsabex.SkinUtils.getDrawableByName("network_background_n");
        if (d != null) {
            rootView.setBackground(d);
        }
    }

    public void initTheme() {
        applyBackground();
    }

    public void bindListeners() {
    }

    public void findViews() {
    }

    public void onBluetoothEnabledHook() {
    }

    /**
     * Reads the live adapter state each call instead of caching it. A detached fragment or a
     * missing adapter gives false.
     */
    public boolean isBluetoothReady() {

        if (getActivity() == null) {
            return false;
        }
        initBluetoothAdapter();

        if (bluetoothAdapter == null) {
            return false;
        }

        return bluetoothAdapter.isEnabled();
    }

    /**
     * From API 25 location services must be on before the permission step; on older versions the
     * permission is requested directly.
     */
    protected void checkPermissions() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N_MR1) {// api 25 => 7.1

            handleLocationState(getActivity());
        } else {
            requestLocationPermission();
        }
    }

    /**
     * onCancel opens the system location settings with code 1259, and onActivityResult checks GPS
     * again on return; onConfirm dismisses the dialog and goes back.
     */
    public void showLocationDialog() {

        WarningDialog warning = new WarningDialog(getActivity());
        warning.hideMainLayout();
        warning.setAliasText(com.zalsabex.SkinUtils.localize("Allow the app to access device's location?"));
        warning.setButtonTexts(com.zalsabex.SkinUtils.localize("ALLOW"), com.zalsabex.SkinUtils.localize("DENY"));
        warning.setListener(new WarningDialog.OnActionListener() {
            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();

                // goto system settings.
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, 1259);

            }

            @Override
            public void onConfirm(Dialog dialog) {
                dialog.dismiss();
                onPrevClicked();

            }
        });
        warning.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1) {
            // BLE
            if (resultCode == Activity.RESULT_OK) {
                // Result RESULT_OK means the user turned Bluetooth on; the hook is then run on the
                // UI thread through onBluetoothReady.
                getActivity().runOnUiThread(() -> onBluetoothReady());
            } else {
                // If the user refuses to enable Bluetooth, this page is popped off the back stack.
                getActivity().getSupportFragmentManager().popBackStack();
            }

        } else if (requestCode == 1259) {
            // Gps
            if (isLocationEnabled2(getActivity())) {
                // If GPS was turned on in settings, the chain resumes at the permission step; if
                // not, the page goes back.
                requestLocationPermission();
            } else {
                onPrevClicked();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {// 请求对应的权限的请求码

            // Only the first result is checked: BLUETOOTH_SCAN from Android 12, fine location
            // before that. An empty array counts as denied, and a denial only logs, leaving the
            // page as it is.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Logger.e("Location", "FragBLELink2Base:onRequestPermissionsResult: authorized");
                if (getActivity() != null && LinkDeviceAddActivity.defaultFlag) {
                    checkBluetoothSupport();
                    LinkDeviceAddActivity.defaultFlag = false;
                }
            } else {
                Logger.e("Location", "FragBLELink2Base:onRequestPermissionsResult: denied");
            }

        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void hideKeyboard(View view) {
        if (view == null) {
            return;
        }

        // Hides the soft keyboard for the given view's window and does nothing for a null view.
        InputMethodManager imm = (InputMethodManager) getActivity()
            .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null & imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
