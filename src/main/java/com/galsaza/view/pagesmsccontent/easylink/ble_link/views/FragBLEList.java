/*
 * Lists nearby Bluetooth LE speakers during device setup, connects to the one the user picks and
 * hands it to a password-entry fragment. Each resume starts a chain: the location check (Android
 * 7.1 and later), then permissions, then Bluetooth support and enablement, and only then a scan.
 * The static LinkDeviceAddActivity.defaultFlag lets that chain reach the Bluetooth check once per
 * resume. Scan results arrive through scanCallback, are merged by device address into the
 * adapter's list, trimmed to entries seen in the last 90 seconds and posted to the list view. The
 * handler uses two message codes: 2 stops the refresh spinner and 1 restarts scanning.
 */
package com.galsaza.view.pagesmsccontent.easylink.ble_link.views;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.l.a.packet.DeviceInfo;
import com.galsaza.utils.ModeUtils;
import com.galsaza.ble.manager.BleConnectCallback;
import com.galsaza.ble.manager.ConnectStateListener;
import com.galsaza.ble.manager.LpBleServiceManager;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.log.LogManager;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.SdkVersionChecks;
import com.galsaza.utils.Util;
import com.galsaza.view.custom_view.RefreshLayout;
import com.galsaza.view.dialog.WarningDialog;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.ble_link.entity.BLEBluetoothItem;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.easylink.blelist.BluetoothDeviceAdapter;

import config.FeatureFlags;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class FragBLEList extends FragBLEBase {

    private String logTag = " FragBLEList ";
    private TextView hintText;
    private TextView noFoundText;
    private TextView divideText;
    private LinearLayout bottomLayout;
    private View rootView;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothDeviceAdapter deviceAdapter;
    private ListView listView;
    public RefreshLayout refreshLayout;
    /**
     * Device chosen for connection. filterRecentItems resets it to null once that device's list
     * entry ages out.
     */
    private DeviceInfo connectingDevice;

    /**
     * Keyed by advertised name, so two devices with the same name keep only the latest one. It is
     * cleared when a device is selected.
     */
    private ConcurrentHashMap<String, DeviceInfo> devicesMap = new ConcurrentHashMap<String, DeviceInfo>();
    /**
     * Set when a scan starts and cleared by a scan status, a disconnect, a refresh or a resume.
     * While it is true, startScan does nothing.
     */
    private boolean scanning = false;
    private boolean refreshing = false;
    /**
     * Every message clears refreshing. Message 2 stops the spinner even after the fragment is
     * detached, while message 1 restarts the scan only while a host activity exists.
     */
    private Handler handler =
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    refreshing = false;
                    if (msg.what == 2) {
                        if (refreshLayout != null) {
                            refreshLayout.setRefreshing(false);
                        }
                    }
                    if (getHostActivity() == null) {
                        return;
                    }
                    if (msg.what == 1) {
                        startScan();
                    }

                }
            };
    boolean visible = true;
    /**
     * Each result first stops the spinner. It is then dropped if bonded devices are hidden and it
     * is bonded, or if manual-pair filtering is on and it is pairable but not auto-connecting.
     */
    private ConnectStateListener scanCallback =
            new ConnectStateListener() {
                @Override
                public void onConnected(DeviceInfo u) {
                    handler.sendEmptyMessage(2);

                    if (!FeatureFlags.showBondedDevices && u.isBonded()) {
                        return;
                    }

                    if (FeatureFlags.filterManualPairDevices && u.isPairable() && !u.isAutoConnect()) {
                        return;
                    }

                    // The adapter's own list is updated in place. A fresh list is created only
                    // when the adapter returns null.
                    ArrayList<BLEBluetoothItem> dAlist = deviceAdapter.getItems();
                    if (dAlist == null) {
                        dAlist = new ArrayList<>();
                    }
                    boolean b = false;
                    for (int i = 0; i < dAlist.size(); i++) {
                        // Entries are matched by device address. A match replaces the device and
                        // renews its timestamp, so its 90 s age limit starts over.
                        if (dAlist.get(i).bluetoothDevice.getDevice().getAddress().equals(u.getDevice().getAddress())) {
                            b = true;
                            dAlist.get(i).bluetoothDevice = u;
                            dAlist.get(i).time = System.currentTimeMillis();
                            dAlist.set(i, dAlist.get(i));
                            break;
                        }
                    }
                    // An address not already listed is appended with the current time. Only named
                    // devices also go into devicesMap.
                    if (!b) {
                        if (u.getName() != null) {
                            devicesMap.put(u.getName(), u);
                        }
                        BLEBluetoothItem item = new BLEBluetoothItem();
                        item.bluetoothDevice = u;
                        item.time = System.currentTimeMillis();
                        dAlist.add(item);
                    }
                    // Example: an item last seen 100 s ago fails the 90 s check and is dropped
                    // here. The trimmed list is handed to the adapter through the handler, not
                    // from the scan callback directly.
                    ArrayList<BLEBluetoothItem> finAl = filterRecentItems(dAlist);
                    handler.post(
                            new Runnable() {
                                @Override
                                public void run() {
                                    deviceAdapter.setItems(finAl);
                                    deviceAdapter.notifyDataSetChanged();
                                }
                            });
                }

                @Override
                public void onStatus(int status) {
                    refreshing = false;
                    scanning = false;
                    handler.sendEmptyMessage(2);
                    handler.sendEmptyMessageDelayed(1, 500);
                }

                @Override
                public void onDisconnected() {
                    handler.sendEmptyMessage(2);
                    refreshing = false;
                    scanning = false;
                }
            };

    /**
     * Checks run in this order: BLE feature, Android 5.0 or later, host activity, then adapter.
     * Any failed check except the missing host shows a failure toast, and no scan starts.
     */
    private void checkBluetoothAndScan() {
        if (!getHostActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("content_Fail"));
            return;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("content_Fail"));
            return;
        }

        if (getHostActivity() == null) {
            return;
        }
        final BluetoothManager bluetoothManager =
                (BluetoothManager) getHostActivity().getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();

        if (bluetoothAdapter == null) {
            WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("content_Fail"));
            return;
        }
        enableBluetoothOrScan();
    }

    /**
     * Scanning stops before the connection attempt. On success, the password fragment receives
     * connectingDevice as it stands when the callback runs, and the activity shows it. The
     * failure, disconnect and error paths only hide the loading view.
     */
    private void connectDevice(DeviceInfo u) {
        LpBleServiceManager.getInstance().stopScan();
        connectingDevice = u;
        showLoading();
        LpBleServiceManager.getInstance()
                .connect(u, new BleConnectCallback() {
                    @Override
                    public void onStart() {
                        LogManager.e("BLE-SETUP", "onStartConnect");
                    }

                    @Override
                    public void onNotify(int source, String errorMsg) {
                        LogManager.e("BLE-SETUP", "onFailed");
                        hideLoading();
                    }

                    @Override
                    public void onConnected(BluetoothGatt gatt, int connectionPriority) {
                        LogManager.e("BLE-SETUP", "onConnectSuccess");
                        hideLoading();
                        FragBLEInputPwd pwd = new FragBLEInputPwd();
                        pwd.setConnConfig(connectingDevice);
                        if (getHostActivity() == null) {
                            return;
                        }
                        ((LinkDeviceAddActivity) getHostActivity()).showFragment(pwd, true);
                    }

                    @Override
                    public void onConnectionChanged(boolean unexpected, BluetoothGatt gatt, int status) {
                        LogManager.e("BLE-SETUP", "onDisConnected");
                        hideLoading();
                    }

                    @Override
                    public void onError(Exception e) {
                        LogManager.e("BLE-SETUP", "onConnectFail");
                        hideLoading();
                    }

                });

    }

    /**
     * Keeps items seen less than 90 s ago. Example: at 200000 ms, an item stamped 150000 (50 s
     * old) stays and one stamped 100000 (100 s old) is dropped. If a dropped item matches
     * connectingDevice by address, that field is reset to null. A null list yields an empty list.
     */
    private ArrayList<BLEBluetoothItem> filterRecentItems(List<BLEBluetoothItem> listAll) {
        ArrayList<BLEBluetoothItem> listRecent = new ArrayList<>();
        if (listAll == null) {
            return listRecent;
        }
        for (BLEBluetoothItem bluetoothItem : listAll) {
            if (System.currentTimeMillis() - bluetoothItem.time < 90 * 1000) {
                listRecent.add(bluetoothItem);
            } else if (connectingDevice != null && connectingDevice.getDevice().getAddress().equals(bluetoothItem.bluetoothDevice.getDevice().getAddress())) {
                connectingDevice = null;
            }
        }

        return listRecent;
    }

    /**
     * With GPS on, this goes straight to the permission step. Otherwise the dialog sends the user
     * to location settings, and the return arrives in onActivityResult with code 1259.
     */
    private void checkLocationPermission(Context context) {
        if (getHostActivity() == null) {
            return;
        }
        boolean t = Util.isGpsEnabled(context);
        if (t) {
            requestBlePermission();
        } else {
            showLocationDialog();
        }
    }

    /**
     * When Bluetooth is off, this asks the system to enable it with request code 1, and
     * onActivityResult continues from there. A null adapter does nothing.
     */
    private void enableBluetoothOrScan() {
        if (bluetoothAdapter != null) {
            if (!bluetoothAdapter.isEnabled()) {
                Intent enableBtIntent =
                        new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBtIntent, 1);
            } else {
                startScan();
            }
        }

    }

    private void onDeviceSelected(DeviceInfo result) {
        LpBleServiceManager.getInstance().stopScan();
        // A null selection only logs and returns, after scanning has already been stopped.
        if (result == null) {
            LogManager.e("BLE-SETUP", logTag + "找不到这个设备");
            return;
        } else {
            LogManager.e("BLE-SETUP", logTag + "selected BLEDeviceEntity name-> " + result.getDevice().getName() + ", address-> " + result.getDevice().getAddress());
        }

        // Queued messages and runnables are removed, so a pending restart or refresh rescan cannot
        // start a scan during the connection.
        handler.removeCallbacksAndMessages(null);
        if (devicesMap != null) {
            devicesMap.clear();
        }
        connectDevice(result);
    }

    protected boolean isLocationEnabled(Context context) {
        if (getHostActivity() == null) {
            return false;
        }
        {
            return Util.isGpsEnabled(context);
        }
    }

    /**
     * Stops the scan and starts a new one after 2 s. Message 2 stops the spinner after 5 s, unless
     * a scan result stops it sooner.
     */
    private void onRefresh() {
        LpBleServiceManager.getInstance().stopScan();
        refreshing = true;
        scanning = false;
        handler.sendEmptyMessageDelayed(2, 5 * 1000);
        handler.postDelayed(this::startScan, 2 * 1000);
    }

    private void rescanIfAttached() {
        if (getHostActivity() != null) {
            startScan();
        }
    }

    /**
     * On Android 12 and later the Bluetooth scan and connect permissions are requested, and before
     * that fine location, all with code 1. When they are already granted, or below Android 6.0,
     * the Bluetooth check runs only while defaultFlag is set. The flag is then cleared so later
     * calls in the same resume do not repeat the check.
     */
    private void requestBlePermission() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            String[] permissions = SdkVersionChecks.INSTANCE.getAtLeastAndroid12()
                    ? new String[]{Manifest.permission.BLUETOOTH_SCAN,Manifest.permission.BLUETOOTH_CONNECT}
                    : new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
            if (!ModeUtils.hasAllPermissions(permissions)) {
                ActivityCompat.shouldShowRequestPermissionRationale(getHostActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
                LogManager.e("Location", "FragBLEList:requestBLEPermison: notDetermined");
                ActivityCompat.requestPermissions(getHostActivity(), permissions, 1);
            } else {
                if (getHostActivity() != null && LinkDeviceAddActivity.defaultFlag) {
                    checkBluetoothAndScan();
                    LinkDeviceAddActivity.defaultFlag = false;
                }
            }
        }else{
            if (getHostActivity() != null && LinkDeviceAddActivity.defaultFlag) {
                checkBluetoothAndScan();
                LinkDeviceAddActivity.defaultFlag = false;
            }
        }
    }

    /**
     * Starts a scan only when none is marked running and the adapter exists and is enabled.
     */
    private void startScan() {
        if (!scanning) {
            if (bluetoothAdapter != null) {
                if (bluetoothAdapter.isEnabled()) {
                    scanning = true;
                    LpBleServiceManager.getInstance().startScan(scanCallback);
                }
            }

        }
    }

    public void bindEvents() {
        refreshLayout.setOnRefreshListener(this::onRefresh);
        deviceAdapter.setOnItemSelectListener(this::onDeviceSelected);
        if (noFoundText != null) {
            noFoundText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_SELECT_DEVICE);
                }
            });
        }
    }

    public void initViews() {
        refreshLayout = (RefreshLayout) rootView.findViewById(R.id.swipe_layout);
        listView = (ListView) rootView.findViewById(R.id.list_view);
        hintText = (TextView) rootView.findViewById(R.id.txt_hint);
        divideText = (TextView) rootView.findViewById(R.id.txt_divide);
        bottomLayout = (LinearLayout) rootView.findViewById(R.id.layout_bottom);
        noFoundText = (TextView) rootView.findViewById(R.id.tv_no_found);
        // The adapter starts with an empty list, which scan results later replace through
        // setItems.
        deviceAdapter = new BluetoothDeviceAdapter(getHostActivity(), new ArrayList<>());
        listView.setAdapter(deviceAdapter);

        String title = SkinUtils.localize("BLE_DEVICE_LIST");
        setTitleText(rootView, title);
        hintText.setText(SkinUtils.localize("BLE_Finding_Speakers_for_set_up_"));
        setBackVisible(rootView, true);
        setNextVisibleOrGone(rootView, false);
        applyHeaderTheme(rootView);
        initAfterViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 is the Bluetooth enable request: approval rescans on the UI thread if still
        // attached, and refusal pops the back stack. Code 1259 is the return from location
        // settings: with location on the chain continues to permissions, otherwise the fragment
        // backs out.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    // Bluetooth is enabled
                    getHostActivity().runOnUiThread(this::rescanIfAttached);
                } else {
                    // Bluetooth is not enabled, pop the back stack
                    getHostActivity().getSupportFragmentManager().popBackStack();
                }
                break;
            case 1259:
                // returning from the location settings
                boolean b1 = isLocationEnabled(getHostActivity());
                if (b1) {
                    requestBlePermission();
                } else {
                    onBack();
                }
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    public void initState() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_ble_list, null);
        initViews();
        bindEvents();
        initState();
        initPageView(rootView);
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        visible = false;
        // Leaving the screen stops the scan. onResume clears scanning and runs the check chain
        // again.
        LpBleServiceManager.getInstance().stopScan();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // Only the first result is checked. On Android 12 and later that is the scan
                // permission, the first one requested.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogManager.e("Location", "FragBLEList:onRequestPermissionsResult: authorized");
                    if (getHostActivity() != null && LinkDeviceAddActivity.defaultFlag) {
                        checkBluetoothAndScan();
                        LinkDeviceAddActivity.defaultFlag = false;
                    }

                } else {
                    LogManager.e("Location", "FragBLEList:onRequestPermissionsResult: denied");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        visible = true;
        scanning = false;
        // Re-arming the flag lets this resume's pass through the chain reach the Bluetooth check
        // once.
        LinkDeviceAddActivity.defaultFlag = true;
        // From Android 7.1 the location check comes before the permission request. Earlier
        // versions go straight to permissions.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1){
            checkLocationPermission(getHostActivity());
        }else{
            requestBlePermission();
        }
    }

    /**
     * Confirm opens the system location settings with code 1259, and deny backs out of this step.
     * Both buttons dismiss the dialog first.
     */
    public void showLocationDialog() {
        WarningDialog warningDialog = new WarningDialog(getHostActivity());
        // The dialog's views are laid out by its constructor.
        warningDialog.setAliasText(SkinUtils.localize("Allow the app to access device's location?"));
        warningDialog.setButtonTexts(SkinUtils.localize("ALLOW"), SkinUtils.localize("DENY"));
        warningDialog.setListener(new WarningDialog.OnActionListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                dialog.dismiss();
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, 1259);
            }

            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
                onBack();
            }
        });
        warningDialog.show();
    }

    @Override
    public void onFinish() {
        // Finishing this step closes the whole host activity when one is attached.
        super.onFinish();
        if (getHostActivity() != null) {
            getHostActivity().finish();
        }
    }

    @Override
    public void onBack() {
        // After the base handling, backing out pops the fragment back stack. Nothing happens when
        // the fragment is detached.
        super.onBack();
        if (getHostActivity() == null)
            return;
        FragmentUtils.popBackStack(getHostActivity());
    }

    private void initAfterViews() {

    }
}
