/*
 * Keeps one BLE connection to a provisioning device and drives Wi-Fi setup over it. init stores
 * the context and initialises BleManager, startScan reports found devices, connect opens a
 * BleServiceManager, and getApList and connectWlan then send commands through that connector.
 * Replies arrive as status codes on StatusListener objects that each call adds and that remove
 * themselves once their reply code is seen. Devices not marked bonded use a JSON command protocol
 * with codes from 4097 to 4103, while bonded devices use the connector's sendScanWifi and
 * connectWifi. The protocol version read after connecting sets passwordEncoded, which connectWlan
 * uses later.
 */
package com.l.a.connect;

import android.app.Application;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.text.TextUtils;

import com.clj.fastble.exception.BleException;
import com.ixreno.core.BleGattCallback;
import com.ixreno.core.BleManager;
import com.ixreno.core.BleScanner;
import com.ixreno.core.BleServiceManager;
import com.ixreno.core.ScanListener;
import com.ixreno.core.StatusListener;
import com.clj.fastble.callback.BleWriteCallback;
import com.ixreno.core.log.ConfigListener;
import com.ixreno.core.util.AdvertiseParser;
import com.ixreno.core.util.BleEventBridge;
import com.ixreno.core.util.HexUtils;
import com.l.a.packet.DeviceInfo;
import com.galsaza.ble.manager.ApConnectCallback;
import com.galsaza.ble.manager.ApItem;
import com.galsaza.ble.manager.ApListCallback;
import com.galsaza.ble.manager.BLEConnectApResult;
import com.galsaza.ble.manager.BleConnectCallback;
import com.galsaza.ble.manager.ConnectStateListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wlan connector
 */

@SuppressWarnings("all")
public class WifiConnectManager {
    private String version = "2.0.0" ;
    /**
     * Lazily created by getInstance, so the whole process shares this one manager and its
     * connection state.
     */
    private static WifiConnectManager instance;


    /**
     * Application context stored by init; while it is null, connect skips sending the phone MAC
     * address (command 4099).
     */
    private Context context = null;
    /**
     * Current connection, replaced by connect and set to null by disconnect; every command method
     * checks it first.
     */
    private BleServiceManager connector;

    /**
     * Device from the latest connect call. Its bonded flag picks the protocol and reply format in
     * connectWlan and getApList.
     */
    private DeviceInfo deviceInfo ;
    /**
     * Set only by parseVersion from the device's reply to command 4097, and read by connectWlan
     * for non-bonded devices.
     */
    private boolean passwordEncoded = false;

    private WifiConnectManager() {
    }

    /**
     * Parses the bonded-device AP list, a top-level JSON array whose entries may carry bssid,
     * ssid, wpa_auth, wpa_cipher and signal_level; absent keys leave the ApItem defaults and the
     * display SSID is the raw ssid. Any JSONException, such as malformed text or a non-numeric
     * wpa_auth, discards entries already parsed and yields an empty list, so callers never get
     * null.
     */
    private List<ApItem> parseApArray(String data) {
        try {
            JSONArray infoObject = new JSONArray(data) ;
            List<ApItem> results = new ArrayList<>() ;
            for (int i = 0; i < infoObject.length(); i ++) {
                JSONObject info = infoObject.getJSONObject(i) ;
                ApItem result = new ApItem() ;
                if (info.has("bssid")) {
                    result.setBssid(info.getString("bssid"));
                }
                if (info.has("ssid")) {
                    result.setSsid(info.getString("ssid"));
                }
                if (info.has("wpa_auth")) {
                    result.setWpa_auth(info.getInt("wpa_auth"));
                }
                if (info.has("wpa_cipher")) {
                    result.setWpa_cipher(info.getInt("wpa_cipher"));
                }
                if (info.has("signal_level")) {
                    result.setSignal(info.getInt("signal_level"));
                }
                result.setDisplaySSID(result.getSsid());
                results.add(result) ;
            }
            return results ;
        } catch (JSONException e) {
        }
        return new ArrayList<>();
    }

    /**
     * Double-checked creation: the outer check skips locking once the instance exists, and the
     * inner check under the class lock stops two threads that both saw null from each creating a
     * manager.
     */
    public static WifiConnectManager getInstance() {
        if (null == instance) {
            synchronized (WifiConnectManager.class) {
                if (null == instance) {
                    instance = new WifiConnectManager() ;
                }
            }
        }
        return instance;
    }

    /**
     * Parses the non-bonded AP list, a JSON object whose "aplist" array holds entries with auth,
     * bssid, channel, encry, extch, rssi and ssid. With no "aplist" key the result is an empty
     * list, and a JSONException anywhere also gives an empty list rather than a partial one.
     */
    private List<ApItem> parseApObject(String data) {
        try {
            JSONObject infoObject = new JSONObject(data);
            List<ApItem> results = new ArrayList<>();

            if (infoObject.has("aplist")) {
                JSONArray apArray = infoObject.getJSONArray("aplist") ;
                for (int i = 0; i < apArray.length(); i ++) {
                    JSONObject info = apArray.getJSONObject(i) ;
                    ApItem result = new ApItem() ;
                    if (info.has("auth")) {
                        result.setAuth(info.getString("auth"));
                    }
                    if (info.has("bssid")) {
                        result.setBssid(info.getString("bssid"));
                    }
                    if (info.has("channel")) {
                        result.setChannel(info.getInt("channel"));
                    }
                    if (info.has("encry")) {
                        result.setEncry(info.getString("encry"));
                    }
                    if (info.has("extch")) {
                        result.setExtch(info.getInt("extch"));
                    }
                    if (info.has("rssi")) {
                        result.setRssi(info.getInt("rssi"));
                    }
                    if (info.has("ssid")) {
                        result.setSsid(info.getString("ssid"));
                    }
                    // Only a non-empty ssid is run through HexUtils.decode to get the display
                    // name; otherwise the display SSID stays unset.
                    if (!TextUtils.isEmpty(result.getSsid())) {
                        result.setDisplaySSID(HexUtils.decode(result.getSsid()));
                    }

                    results.add(result) ;
                }
            }
            return results;
        } catch (JSONException e) {
            return new ArrayList<>();
        }
    }


    /**
     * Reads commonInfo.protocolVersion from the device-info reply and turns on password encoding
     * when the version, with its dots removed, is above 102.
     */
    private void parseVersion(String data) {
        // Reset first, so a reply that fails to parse leaves encoding off instead of keeping the
        // previous device's setting.
        passwordEncoded = false;

        try {
            JSONObject info = new JSONObject(data);
            String version = "";
            if (info.has("commonInfo")) {
                JSONObject device = info.getJSONObject("commonInfo");
                if (device.has("protocolVersion")) {
                    version = device.getString("protocolVersion");
                }
            }
            BleEventBridge.log("LPBLEServiceManager", "protocolVersion:" + version);
            // versions above 1.0.2 expect an encoded password
            int number = Integer.parseInt(version.replaceAll("\\.", ""));
            // Example: "1.0.3" becomes 103 and sets the flag, while "1.0.2" gives 102 and leaves
            // it false. A missing or non-numeric version makes parseInt throw, and the catch below
            // leaves the flag false.
            passwordEncoded = number > 102;
        } catch (Exception e) {
        }
    }

    /**
     * Drops any previous connection, creates a connector for the device and forwards every GATT
     * event to the caller's callback, each forward guarded against a null callback. Once a
     * non-bonded supported device connects, it also sends the phone MAC (4099) when a context
     * exists and then requests device info (4097), whose reply sets passwordEncoded.
     */
    public void connect(final DeviceInfo deviceInfo, final BleConnectCallback callback) {
        if (null != connector) {
            // The old connector is disconnected before being replaced, so it is not left open.
            connector.disconnect();
        }
        connector = new BleServiceManager(deviceInfo) ;
        this.deviceInfo = deviceInfo ;
        connector.connect(new BleGattCallback() {
            @Override
            public void onStart() {
                if (null != callback) {
                    callback.onStart();
                }
            }

            @Override
            public void onNotify(int status, String data) {
                if (null != callback) {
                    callback.onNotify(status, data);
                }
            }

            @Override
            public void onConnected(BluetoothGatt gatt, int status) {

                // Bonded devices skip this JSON handshake; later calls drive them through
                // sendScanWifi and connectWifi instead.
                if (deviceInfo.isBonded() == false && deviceInfo.isSupportedDevice()) {

                    // Added before command 4097 is written below, so the listener is in place when
                    // that reply is reported.
                    connector.addListener(new StatusListener() {
                        @Override
                        public void onStatusChanged(int code, String contents) {
                            if (code == 4097) {
                                BleEventBridge.log("LPBLEServiceManager", "ZentaliaGoogleBLEManager:connectBLE:onConnectSuccess:LP_GET_DEVICEINFO_CMD: " + contents);
                                parseVersion(contents);

                                // Removing itself after the first 4097 reply stops later status
                                // reports from running parseVersion again.
                                connector.removeListener(this);
                            }
                        }

                        @Override
                        public void onCodeChanged(int code) {
                            // This is only logged, so the listener stays registered until a 4097
                            // status arrives.
                            BleEventBridge.log("LPBLEServiceManager", "ZentaliaGoogleBLEManager:connectBLE:onConnectSuccess:onResponseTimeout: " + code);
                        }
                    });

                    // Without init the context is null and the MAC command is skipped; command
                    // 4097 below is still sent.
                    if (context != null) {
                        String mac = AdvertiseParser.getMacAddress(context);
                        JSONObject macObject = new JSONObject();
                        try {
                            macObject.put("code", mac);
                            // The MAC goes out as {"code": mac}; a JSONException here skips just
                            // this command.
                            connector.writeCommand(4099, macObject.toString(), null);
                        } catch (JSONException e) {

                        }
                    }

                    connector.writeCommand(4097,"",null);
                }


                // The caller is told about the connection after the handshake commands are issued,
                // for bonded and non-bonded devices alike.
                if (null != callback) {
                    callback.onConnected(gatt,status);
                }
            }

            @Override
            public void onConnectionChanged(boolean is, BluetoothGatt gatt,  int status) {
                if (null != callback) {
                    callback.onConnectionChanged(is,gatt, status);
                }
            }

            @Override
            public void onError(Exception e) {
                if (null != callback) {
                    callback.onError(e);
                }
            }
        });
    }

    /**
     * Sends Wi-Fi credentials for the chosen access point and reports progress through the
     * callback. Status 4101 maps to LP_CONNECT_AP_START, and 4102 carries a JSON "code" where 0
     * means success and any other value goes through AdvertiseParser.toConnectApResult. With no
     * connector it fails at once through onFailure, so connect must come first.
     */
    public void connectWlan(ApItem apInfo, String password, final ApConnectCallback callback) {
        if (null == connector) {
            if (null != callback) {
                callback.onFailure(new Exception("ble connector is null"));
            }
            return ;
        } else {
            connector.addListener(new StatusListener(){

                @Override
                public void onStatusChanged(int code, String contents) {
                    // Start is reported but the listener stays, because the final result comes
                    // later as 4102.
                    if (code == 4101) {
                        if (null != callback) {
                            callback.onResult(BLEConnectApResult.LP_CONNECT_AP_START, contents);
                        }

                    } else if (code == 4102) {
                        try {
                            JSONObject object = new JSONObject(contents);
                            // A 4102 reply without a "code" key, or one that is not valid JSON,
                            // produces no callback at all.
                            if (object.has("code")) {
                                int response = object.getInt("code");
                                if (response == 0) {
                                    if (null != callback) {
                                        callback.onResult(BLEConnectApResult.LP_CONNECT_AP_SUCCESS, contents);
                                    }
                                } else {
                                    if (null != callback) {
                                        callback.onResult(AdvertiseParser.toConnectApResult(response), contents);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Removed after any 4102 reply, parsable or not, so this call's listener
                        // reports at most one final result.
                        connector.removeListener(this);
                    }
                }

                @Override
                public void onCodeChanged(int code) {
                    BleEventBridge.log("LPBLEServiceManager", "ZentaliaGoogleBLEManager:connectWLAN:onResponseTimeout: " + code);
                }
            });

            // Bonded devices get auth and cipher as numbers from wpa_auth and wpa_cipher and
            // receive the password unchanged. Non-bonded devices get a JSON command carrying the
            // auth and encry strings.
            if (deviceInfo.isBonded()) {
                String ssid = apInfo.getSsid();
                int auth = apInfo.getWpa_auth() ;
                int cipher = apInfo.getWpa_cipher() ;

                connector.connectWifi(ssid, password, auth, cipher);
            } else {
                String ssid = apInfo.getSsid() ;
                // The flag comes from the protocol version read during connect; a device never
                // queried keeps it false.
                if (passwordEncoded) {
                    password = HexUtils.encode(password) ;
                }

                String auth = apInfo.getAuth() ;
                String encry = apInfo.getEncry() ;
                JSONObject object = new JSONObject() ;
                try {
                    object.put("ssid", ssid);
                    object.put("pass", password);
                    // The same password value is sent under both "pass" and "password".
                    object.put("password", password);
                    object.put("auth", auth);
                    object.put("encry", encry);
                    object.put("identify", "");
                    object.put("os", "android");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Written with a null write callback, so write progress is not observed here; only
                // the 4101 and 4102 statuses reach the caller.
                connector.writeCommand(4098, object.toString(), null);
            }
        }
    }


    /**
     * After this, connectWlan and getApList fail with no connector, and isDeviceConnected returns
     * false.
     */
    public void disconnect() {
        if (null != connector) {
            connector.disconnect();
            connector = null ;
        }
    }

    /**
     * Requests the access points the device can see and returns them through onSuccess. It reports
     * onFailure when there is no connector, when the request write fails, or when onCodeChanged
     * reports code 4103, which is treated as a response timeout.
     */
    public void getApList(final ApListCallback callback) {
        if (connector != null) {
            connector.addListener(new StatusListener(){

                @Override
                public void onStatusChanged(int code, String contents) {
                    // The reply format depends on bonding: a JSON array for bonded devices, and
                    // otherwise a JSON object holding "aplist".
                    if (code == 4103) {
                        if (deviceInfo.isBonded()) {
                            if (null != callback) {
                                callback.onSuccess(parseApArray(contents));
                            }
                        } else {
                            if (null != callback) {
                                callback.onSuccess(parseApObject(contents));
                            }
                        }
                        // Removed after the first 4103 reply, so a later list request is not also
                        // delivered to this callback.
                        connector.removeListener(this);
                    }
                }

                @Override
                public void onCodeChanged(int code) {
                    // The listener is removed before onFailure is called, so it cannot also report
                    // success afterwards.
                    if (4103 == code) {
                        connector.removeListener(this);
                        if (null != callback) {
                            callback.onFailure(new Exception("Ap list response timeout")) ;
                        }
                    }
                }
            });

            // A non-null connector means connect has run, so deviceInfo is set here.
            if (deviceInfo.isBonded()) {
                connector.sendScanWifi();
            } else {
                connector.writeCommand(4103, "", new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] bytes) {

                    }

                    // Only a failed write is reported; a successful one waits for the 4103 status
                    // handled above.
                    @Override
                    public void onWriteFailure(BleException e) {
                        if (null != callback) {
                            callback.onFailure(new Exception(e.getDescription())) ;
                        }
                    }
                });
            }
        } else {
            if (null != callback) {
                callback.onFailure(new Exception("mBLEConnector is null")) ;
            }
        }
    }

    /**
     * Must run before connect for the phone MAC to be sent; it also initialises BleManager with
     * the application.
     */
    public void init(Application application) {
        this.context = application ;

        BleManager.getInstance().init(application);

    }

    public boolean isWifiConnected() {
        return BleManager.getInstance().isBleEnabled();
    }

    /**
     * False before any connect and after disconnect; otherwise the connector's own connected
     * state.
     */
    public boolean isDeviceConnected() {
        if (null != connector) {
            return connector.isConnected();
        }

        return false ;
    }

    /**
     * The listener is handed to BleManager as its log listener.
     */
    public void addConfigListener(ConfigListener listener) {
        BleManager.getInstance().setLogListener(listener);

    }

    /**
     * Stops any running scan before starting a new one, then maps scanner events onto the
     * ConnectStateListener: a failure status goes to onStatus, the end of the scan to
     * onDisconnected, and each found device to onConnected.
     */
    public void startScan(final ConnectStateListener listener) {
        BleScanner.getInstance().stopBleScan();
        BleScanner.getInstance().startBleScan(new ScanListener() {
            @Override
            public void onScanFailed(int status) {
                if (null != listener) {
                    listener.onStatus(status);
                }
            }

            @Override
            public void onScanFinished() {
                if (null != listener) {
                    listener.onDisconnected();
                }
            }

            @Override
            public void onDeviceFound(DeviceInfo device) {
                if (null != listener) {
                    listener.onConnected(device);
                }
            }
        });
    }

    public void stopScan() {
        BleScanner.getInstance().stopBleScan();
    }
}
