/*
 * Base page for the BLE linking steps: it walks the user through location services, runtime
 * permissions and turning Bluetooth on before handing off to subclass hooks. startBleLink enters
 * the chain. On API 25 and up it first requires GPS to be on, showing a settings dialog if needed;
 * then requestBlePermissions checks or requests permissions, and startBleFlow checks BLE support
 * and the adapter and asks the user to turn Bluetooth on if it is off. Results come back through
 * onActivityResult and onRequestPermissionsResult, which resume the chain. The static
 * LinkDeviceAddActivity.defaultFlag gates startBleFlow and is cleared right after each start, so
 * the flow runs once until the flag is set again.
 */
package com.galsaza.view.pagesmsccontent.easylink.ble_link_3;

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
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.log.LogManager;
import com.galsaza.app.WAApplication;
import com.galsaza.service.DeviceManager;
import com.galsaza.utils.ModeUtils;
import com.galsaza.utils.SdkVersionChecks;
import com.galsaza.utils.SkinStyleHelper;
import com.galsaza.utils.Util;
import com.galsaza.view.dialog.WarningDialog;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.speaker.SpeakerProfile;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.FragEasyLinkBackBase;
import com.galsaza.view.pagesmsccontent.outdoor.OutdoorManager;

import config.FeatureFlags;
import config.ThemeColors;

public class FragBLELink3Base extends FragEasyLinkBackBase {
    protected View rootView;
    public String logTag = "FragBLELink3Base";
    /**
     * Static, so one instance is shared by every page of this class and its subclasses.
     */
    public static SpeakerProfile connectHelper;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Starts true; in this class it is set false only in onRequestPermissionsResult, when a denied
     * permission can no longer be requested with a rationale.
     */
    public boolean locationPermissionOk=true;

    /**
     * Each failed precondition (no BLE hardware feature, API below 21, no adapter) shows the same
     * failure toast and stops. Otherwise control moves to enableBluetoothOrProceed.
     */
    private void startBleFlow() {
        if (!getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            WAApplication.applicationInstance.showToast(getActivity(), true, SkinUtils.localize("content_Fail"));
            return;
        }
        //APi level no less than 21.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            WAApplication.applicationInstance.showToast(getActivity(), true, SkinUtils.localize("content_Fail"));
            return;
        }
        initBluetoothAdapter();
        if (bluetoothAdapter == null) {
            WAApplication.applicationInstance.showToast(getActivity(), true, SkinUtils.localize("content_Fail"));
            return;
        }
        enableBluetoothOrProceed();
    }

    private void enableBluetoothOrProceed() {
        if (bluetoothAdapter != null) {
            //状态探测
            if (!bluetoothAdapter.isEnabled()) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                // Request code 1 is also used for permission requests. The two come back through
                // different callbacks: onActivityResult for this request and
                // onRequestPermissionsResult for the permissions.
                startActivityForResult(enableBtIntent, 1);
            } else {
                onBluetoothEnabled();
            }
        }
    }


    /**
     * Returns quietly when detached. With GPS off the user gets the location dialog, and the
     * settings round trip re-enters the chain at request code 1259.
     */
    private void checkLocationAndStart(Context ctx) {
        if (getActivity() == null) return;
        //GPS is disabled
        if (!Util.isGpsEnabled(ctx)) {
            showLocationDialog();
        } else {
            requestBlePermissions();
        }
    }

    /**
     * Reports only whether GPS is on, via Util.isGpsEnabled; it checks no runtime permission.
     */
    private boolean hasLocationPermission(Context ctx) {
        if (getActivity() == null) return false;
        return  Util.isGpsEnabled(ctx);
    }

    private void initBluetoothAdapter() {
        final BluetoothManager bluetoothManager = (BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
    }

    /**
     * Runs from the enable-Bluetooth result. The null check keeps a page that was detached in the
     * meantime from running its hook.
     */
    private void onBluetoothEnabledOnUi() {
        if (getActivity() == null) return;

        onBluetoothEnabled();
    }

    /**
     * Re-reads the adapter on each call, so the result reflects the current Bluetooth state. A
     * detached page or a device without an adapter reports false.
     */
    public boolean isBluetoothEnabled() {
        if (getActivity() == null) return false;
        initBluetoothAdapter();
        if (bluetoothAdapter == null) return false;
        return bluetoothAdapter.isEnabled();
    }

    /**
     * Reached when the adapter is already on or the user accepted the enable request; subclasses
     * continue their step here.
     */
    public void onBluetoothEnabled() {
        // Override if want.
    }

    public void onBluetoothDisabled() {
        // Override if want.
    }


    public void onPermissionsGranted() {
        // Override if want.
    }

    public void onLocationGranted() {
        // Override if want.
    }

    /**
     * Last step of a page's view setup (after the views are bound and themed); pages apply their
     * fonts here.
     */
    public void initViews() {
        // Override if want.
    }


    /**
     * There are four paths. bleOnlyMode skips every permission check. Android 12 and up need fine
     * location plus BLUETOOTH_CONNECT, and otherwise request scan, connect, fine and coarse
     * location. Android 6 to 11 need fine location, and older versions start directly.
     */
    private void requestBlePermissions() {
        if (FeatureFlags.bleOnlyMode) {
            // Whatever the mode check returns, bleOnlyMode returns here without requesting any
            // permission.
            if (ModeUtils.isBleMode() && LinkDeviceAddActivity.defaultFlag) {
                startBleFlow();
                LinkDeviceAddActivity.defaultFlag=false;
            }
            return;
        }
        if (SdkVersionChecks.INSTANCE.getAtLeastAndroid12()) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                if (getActivity() != null && LinkDeviceAddActivity.defaultFlag) {
                    // Clearing the static flag right after starting makes later passes through the
                    // chain skip startBleFlow until the flag is set true again.
                    startBleFlow();
                    LinkDeviceAddActivity.defaultFlag=false;
                }
            } else {
                LogManager.logger.error("Location", "FragBLELink3Base:requestBLEPermison: notDetermined ");
                // The first entry, BLUETOOTH_SCAN, is the one onRequestPermissionsResult checks
                // through grantResults[0].
                String[] perms = new String[]{Manifest.permission.BLUETOOTH_SCAN,
                        Manifest.permission.BLUETOOTH_CONNECT,
                        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,};
                requestPermissions(perms, 1);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION);
                LogManager.logger.error("Location", "FragBLELink3Base:requestBLEPermison: notDetermined ");
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            }else{
                if (getActivity() != null && LinkDeviceAddActivity.defaultFlag) {
                    startBleFlow();
                    LinkDeviceAddActivity.defaultFlag=false;
                }
            }
        } else {
            if (getActivity() != null && LinkDeviceAddActivity.defaultFlag) {
                startBleFlow();
                LinkDeviceAddActivity.defaultFlag=false;
            }
        }
    }



    /**
     * Keeps the current background when the skin has no drawable under that name.
     */
    private void applyBackground() {
        if (rootView == null) return;
        Drawable bgd = SkinUtils.getDrawableByName("network_background_n");
        if (bgd != null)
            rootView.setBackground(bgd);
    }

    /**
     * Reapplies the skin background and view styles, and sets the status bar color from
     * ThemeColors.toolbarColor.
     */
    public void refreshView() {
        applyBackground();
        SkinStyleHelper.ViewUtils.applyViewStyle(rootView, true);
        SkinStyleHelper.ViewUtils.setStatusBarColor(getActivity(), true, ThemeColors.toolbarColor);
        if (rootView != null) {
            ImageView iv_logo = rootView.findViewById(R.id.iv_logo);
        }
    }

    /**
     * From API 25 (N_MR1) the chain first requires GPS to be on; below that it goes straight to
     * permissions.
     */
    protected void startBleLink() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            checkLocationAndStart(getActivity());
        } else {
            requestBlePermissions();
        }
    }

    /**
     * Allow opens the system location settings with request code 1259, which onActivityResult
     * handles. Don't Allow dismisses the dialog and goes back through onPrevClicked.
     */
    public void showLocationDialog() {
        WarningDialog dlg = new WarningDialog(getActivity());
        dlg.hideMainLayout();
        dlg.setAliasText(SkinUtils.localize("adddevice_Allow_to_access_your_location_while_you_are_using_the_app_"));
        dlg.setButtonTexts(SkinUtils.localize("adddevice_Allow"), SkinUtils.localize("adddevice_Don_t_Allow"));

        dlg.setListener(new WarningDialog.OnActionListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                dialog.dismiss();
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, 1259);
            }

            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
                onPrevClicked();
            }
        });
        dlg.show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // The user turned Bluetooth on, and the hook is posted to the UI thread.
                if (resultCode == Activity.RESULT_OK) {
                    // Bluetooth enabled by user
                    getActivity().runOnUiThread(() -> onBluetoothEnabledOnUi());
                } else {
                    // A refusal on the search page finishes the activity when devices are already
                    // known: they are read from DeviceManager while the app is not ready and from
                    // OutdoorManager once it is. With no devices it switches the host, which must
                    // be a LinkDeviceAddActivity, to the device search step. Other pages pop back
                    // one fragment.
                    if (this instanceof FragBLELink3SearchBLE) {
                        if ((!WAApplication.ready && DeviceManager.getInstance().hasDevices()) ||
                                (WAApplication.ready && OutdoorManager.getInstance().getDeviceList().size() > 0)) {
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        } else {
                            ((LinkDeviceAddActivity) getActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH);
                        }
                    } else {
                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                }
                break;
            case 1259:
                // Back from location settings: if GPS is on, the chain resumes at the permission
                // step; if GPS is still off, the page goes back.
                if (hasLocationPermission(getActivity())) {
                    requestBlePermissions();
                } else {
                    onPrevClicked();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            // Only the first result is read: BLUETOOTH_SCAN on Android 12 and up, and
            // ACCESS_FINE_LOCATION below that, as ordered by the requests in
            // requestBlePermissions.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LogManager.logger.error("Location", "FragBLELink3Base:onRequestPermissionsResult: authorized");
                if (getActivity() != null && LinkDeviceAddActivity.defaultFlag) {
                    startBleFlow();
                    LinkDeviceAddActivity.defaultFlag=false;
                }
            } else {
                LogManager.logger.error("Location", "FragBLELink3Base:onRequestPermissionsResult: denied");
                // A false rationale after a denial means the system will not show the prompt
                // again. On Android 12 and up, either of the two permissions returning false
                // clears locationPermissionOk.
                boolean showAgain = shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION);
                LogManager.logger.error("Location", "FragBLELink3Base:shouldShowRequest ACCESS_FINE_LOCATION:" + showAgain);
                if (SdkVersionChecks.INSTANCE.getAtLeastAndroid12()) {
                    boolean NoUse = shouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_CONNECT);
                    if(!showAgain || !NoUse){
                        locationPermissionOk=false;
                    }
                } else {
                     if (!showAgain) {
                        locationPermissionOk=false;
                    }
                }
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
    protected void hideKeyboard(View v) {
        // Does nothing for a null view. Otherwise it hides the soft keyboard from that view's
        // window when the input method manager is active.
        if (v == null) return;
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null & imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
