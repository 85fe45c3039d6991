/*
 * Drives BLE Wi-Fi provisioning of a device through one shared instance. It scans, connects, asks
 * the device for its info, then writes the router credentials as JSON over numbered commands. All
 * state lives in fields of the singleton and is overwritten per session: the connector, the
 * current device, the credentials in connectInfo, the encryption flags and apCallback. So connect
 * must run before connectDevice or connectWithCredentials. Replies arrive through StatusListener
 * objects on the connector: bleListener runs the multi-step flow keyed on status codes, while
 * sendCommand and requestApList add one-shot listeners that remove themselves after a reply or
 * timeout.
 */
package com.galsaza.ble.manager;

import android.app.Application;
import android.bluetooth.BluetoothGatt;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ixreno.core.StatusListener;
import com.ixreno.core.BleScanner;
import com.ixreno.core.BleServiceManager;
import com.ixreno.core.BleManager;
import com.ixreno.core.ScanListener;
import com.ixreno.core.log.ConfigListener;
import com.l.a.packet.DeviceInfo;
import com.ixreno.core.util.AdvertiseParser;
import com.ixreno.core.util.BleEventBridge;
import com.ixreno.core.util.HexUtils;
import com.galsaza.view.pagesmsccontent.easylink.ble_link.utils.BleConfigEncoder;
import com.zentalia.tuneIn.util.JsonUtils;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.callback.BleWriteCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 管理蓝牙配网
 */
public class LpBleServiceManager {
    /**
     * Lazily created single instance, so every caller shares the same connector, device and
     * credentials.
     */
    private static LpBleServiceManager instance;
    /**
     * Connector to the selected device; it is null until connect and again after disconnect, and
     * the methods that write commands depend on it.
     */
    private BleServiceManager bleConnector;
    /**
     * Decides whether buildConnectJson hex-encodes the password; connect and parseDeviceInfo reset
     * it, and the flows that decide the device expects encryption set it true.
     */
    private boolean useEncryption;
    /**
     * Set by parseDeviceInfo when the device reply lacked the commonInfo wrapper; parseApList then
     * hex-decodes each SSID in place.
     */
    private boolean ssidEncrypted;
    /**
     * Created by init; if init never ran it stays null, and the device-info reply in bleListener
     * then sends nothing further.
     */
    private ServiceFlags flags;
    /**
     * Device passed to the latest connect; its isSupportedDevice result picks between the raw 1.0
     * write and the JSON 2.0 flow.
     */
    private DeviceInfo bleDevice;
    private String version = "1.0.0";
    private Handler mainHandler = new android.os.Handler(Looper.getMainLooper());
    /**
     * Receives provisioning progress and failures; connectDevice replaces it on each call, and
     * every use checks it for null.
     */
    ApConnectCallback apCallback;
    /**
     * Credentials for the current run, copied in by connectDevice; it is null until the first such
     * call, and bleListener reads it without a null check.
     */
    ConnectBLEInfo connectInfo;

    private LpBleServiceManager() {
        connectInfo = null;
    }

    /**
     * Double-checked locking, so concurrent first calls build only one instance.
     */
    public static LpBleServiceManager getInstance() {
        if (instance == null) {
            synchronized (LpBleServiceManager.class) {
                if (instance == null) {
                    instance = new LpBleServiceManager();
                }
            }
        }
        return instance;
    }

    /******************************************************************************************************************************************************/
    /*********************************************************** System API START *************************************************************************/
    /*******************************************************************************************************************************************************/
    public boolean isReady() {
        // Reports only whether Bluetooth is on, not whether any device is connected.
        return BleManager.getInstance().isBleEnabled();
    }

    /**
     * Must run before scanning or connecting: it initialises BleManager with the application and
     * creates flags with encryption off.
     */
    public void init(Application context) {
        flags = new ServiceFlags();
        flags.encrypted = false;
        BleManager.getInstance().init(context);

    }

    /******************************************************************************************************************************************************/
    /********************************************************* System API END ***************************************************************************/
    /*******************************************************************************************************************************************************/
    /********************************************************* BLE Connect API START ***************************************************************************/
    public void registerStateListener(ConfigListener listener) {
        // Passes the listener to BleManager as its log listener; it does not receive the status
        // codes that bleListener handles.
        BleManager.getInstance().setLogListener(listener);
    }


    /**
     * Maps scan events onto ConnectStateListener: a failure code goes to onStatus, the end of the
     * scan to onDisconnected, and each found device to onConnected, although nothing is connected
     * at that point.
     */
    public void startScan(ConnectStateListener listener1) {
        // Stops any earlier scan first, so only one scan and one listener are active.
        BleScanner.getInstance().stopBleScan();
        BleScanner.getInstance().startBleScan(new ScanListener() {
            @Override
            public void onScanFailed(int state) {
                if (listener1 != null) {
                    listener1.onStatus(state);
                }
            }

            @Override
            public void onScanFinished() {
                if (listener1 != null) {
                    listener1.onDisconnected();
                }
            }

            @Override
            public void onDeviceFound(DeviceInfo deviceInfo) {
                if (listener1 != null) {
                    listener1.onConnected(deviceInfo);
                }
            }
        });
    }


    public void stopScan() {
        BleScanner.getInstance().stopBleScan();
    }


    /**
     * Long-lived listener that drives provisioning once connectDevice registers it. It reacts to
     * the device-info reply (4097), the country-code reply (4099), the start and result of joining
     * the router (4101, 4102) and a plain-text result (0).
     */
    private StatusListener bleListener = new StatusListener() {

        // Reached when flags.encrypted is set: with encryption on it goes through sendOrFetch,
        // otherwise the stored credentials are sent as they are.
        private void sendAfterDeviceInfo() {

            if (useEncryption) {
                sendOrFetch(2);
            } else {
                String pass = buildConnectJson(null);
                sendPassword(pass);
            }
        }

        // For supported devices missing auth or encry, it fetches the router list to fill them in;
        // otherwise it sends the stored credentials. The int argument is only logged.
        private void sendOrFetch(int password) {
            if (bleDevice.isSupportedDevice()) {
                if (TextUtils.isEmpty(connectInfo.auth) || TextUtils.isEmpty(connectInfo.encry)) {
                    fetchAndSend(password);
                } else {
                    String pass = buildConnectJson(null);
                    sendPassword(pass);
                }
            } else {
                String pass = buildConnectJson(null);
                sendPassword(pass);
            }
        }

        /**
         * 拉取wifi列表，匹配目标路由后发送配网信息
         */
        private void fetchAndSend(int password) {
            BleEventBridge.log("LPBLEServiceManager", "getWLANList start:" + password);
            // A network marked as other is sent with the stored values, without asking the device
            // for its router list.
            if (connectInfo.bOtherNetwork) {
                String pass = buildConnectJson(null);
                sendPassword(pass);
                return;
            }

            fetchApList(new ApListCallback() {
                @Override
                public void onSuccess(List<ApItem> list) {
                    // A null target, from no match or an empty list, makes buildConnectJson fall
                    // back to the stored ssid, auth and encry.
                    ApItem target = findMatchingAp(list, connectInfo.ssid);
                    String pass = buildConnectJson(target);
                    sendPassword(pass);
                }

                @Override
                public void onFailure(Exception e) {
                    if (apCallback != null) {
                        apCallback.onFailure(new Exception("getWLANList onFailed:" + e.getLocalizedMessage()));
                    }
                }
            });
        }

        @Override
        public void onCodeChanged(int status) {
            if (4098 == status) {
                if (apCallback != null) {
                    apCallback.onFailure(new Exception("send ssid password timeout"));
                }
                bleConnector.removeListener(bleListener);
            } else if (4099 == status) {
                if (apCallback != null) {
                    apCallback.onFailure(new Exception("set country code timeout"));
                }
                bleConnector.removeListener(bleListener);
            }


        }


        @Override
        public void onStatusChanged(int code, String resultJson) {
            BleEventBridge.log("LPBLEServiceManager", "onCharacteristicChanged responseCode: " + code + "; result: " + resultJson);
            // Reply to the country-code command. From here credentials are sent under the same
            // rules as sendOrFetch, fetching the router list only when auth or encry is empty and
            // the network is not marked as other.
            if (code == 4099) {
                // 国家码设置完成后发送配网信息
                if (bleDevice.isSupportedDevice()) {

                    if (TextUtils.isEmpty(connectInfo.auth) || TextUtils.isEmpty(connectInfo.encry)) {
                        if (connectInfo.bOtherNetwork) {
                            String pass = buildConnectJson(null);
                            sendPassword(pass);
                        } else {


                            fetchApList(new ApListCallback() {
                                @Override
                                public void onSuccess(List<ApItem> list) {
                                    ApItem target = findMatchingAp(list, connectInfo.ssid);
                                    String pass = buildConnectJson(target);
                                    sendPassword(pass);
                                }

                                @Override
                                public void onFailure(Exception e) {
                                    if (apCallback != null) {
                                        apCallback.onFailure(new Exception("getWLANList onFailed:" + e.getLocalizedMessage()));
                                    }
                                }
                            });
                        }

                    } else {
                        String pass = buildConnectJson(null);
                        sendPassword(pass);
                    }

                } else {

                    String pass = buildConnectJson(null);
                    sendPassword(pass);
                }

            } else if (code == 4101) {
                if (apCallback != null) {
                    apCallback.onResult(BLEConnectApResult.LP_CONNECT_AP_START, resultJson);
                }
            } else if (code == 4102) {
                // Result of joining the router: code 0 means success, and any other code is mapped
                // by AdvertiseParser. A reply without a code key, or with invalid JSON, produces
                // no callback.
                try {
                    JSONObject Obj = new JSONObject(resultJson);
                    if (Obj.has("code")) {
                        int resultCode = Obj.getInt("code");
                        if (resultCode == 0) {
                            if (apCallback != null) {
                                apCallback.onResult(BLEConnectApResult.LP_CONNECT_AP_SUCCESS, resultJson);
                            }
                        } else {
                            if (apCallback != null) {
                                apCallback.onResult(AdvertiseParser.toConnectApResult(resultCode), resultJson);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else if (code == 4097) {
                BleEventBridge.log("LPBLEServiceManager", "LP_GET_DEVICEINFO:" + resultJson);

                // Sets ssidEncrypted and useEncryption from the reply before the branches below
                // read them.
                parseDeviceInfo(resultJson);
                if (flags != null) {
                    // Here useEncryption is forced true, whatever the protocol version produced.
                    if (flags.encrypted) {
                        useEncryption = true;
                        sendAfterDeviceInfo();

                    } else if (flags.setCountryCode) {   // 设置国际码

                        // The country code from AdvertiseParser goes under both code and ccode;
                        // the device's 4099 reply then continues the flow in the branch above.
                        String ccode = "{\n" +
                                "\"code\":\"" + AdvertiseParser.getCountryCode(BleManager.getInstance().getContext()) + "\",\n" +
                                "\"ccode\":\"" + AdvertiseParser.getCountryCode(BleManager.getInstance().getContext()) + "\",\n" +
                                "}";

                        BleEventBridge.log("LPBLEServiceManager", "set country code :" + ccode);
                        bleConnector.writeCommand(4099, ccode, new BleWriteCallback() {
                            @Override
                            public void onWriteSuccess(int access, int type, byte[] value) {
                                BleEventBridge.log("LPBLEServiceManager", "country code onWriteSuccess");
                            }

                            @Override
                            public void onWriteFailure(BleException exception) {
                                BleEventBridge.log("LPBLEServiceManager", "country code onWriteFailure:" + exception.toString());
                                if (apCallback != null) {
                                    apCallback.onFailure(new Exception(exception.getDescription()));
                                }
                            }
                        });
                    } else {

                        // Neither flag is set: same decision as sendOrFetch, but without the
                        // other-network shortcut, and useEncryption stays as parseDeviceInfo left
                        // it.
                        if (bleDevice.isSupportedDevice()) {
                            if (TextUtils.isEmpty(connectInfo.auth) || TextUtils.isEmpty(connectInfo.encry)) {
                                fetchApList(new ApListCallback() {
                                    @Override
                                    public void onSuccess(List<ApItem> list) {
                                        ApItem target = findMatchingAp(list, connectInfo.ssid);
                                        String pass = buildConnectJson(target);
                                        sendPassword(pass);
                                    }

                                    @Override
                                    public void onFailure(Exception e) {
                                        if (apCallback != null) {
                                            apCallback.onFailure(new Exception(e.getMessage()));
                                        }
                                    }
                                });

                            } else {
                                String pass = buildConnectJson(null);
                                sendPassword(pass);
                            }

                        } else {

                            String pass = buildConnectJson(null);
                            sendPassword(pass);
                        }
                    }
                }

            } else if (code == 0) {
                // Code 0 carries a plain-text result rather than JSON, so handleApConnectResult
                // parses it.
                handleApConnectResult(resultJson, apCallback);
            }

        }


    };


    /**
     * Turns a text reply such as IP:a:UUID:b into JSON with IP "a", UUID "b" and code "0", then
     * reports success. A reply starting with the error prefix reports failure; anything else is
     * ignored.
     */
    private void handleApConnectResult(String resultJson, ApConnectCallback callback) {

        if (resultJson.contains("IP:") && resultJson.contains(":UUID:")) {
            // result like: IP:<ip>:UUID:<uuid>
            int index = resultJson.indexOf("IP:");
            int index_uuid = resultJson.indexOf(":UUID:");

            // indexOf finds the first occurrence of each marker, so the text between them becomes
            // the IP and everything after :UUID: becomes the UUID.
            String ip = resultJson.substring(index, index_uuid).replace("IP:", "");
            String uuid = resultJson.substring(index_uuid).replace(":UUID:", "");
            if (callback != null) {
                JSONObject body = new JSONObject();
                try {
                    body.put("IP", ip);
                    body.put("UUID", uuid);
                    body.put("code", "0");
                    callback.onResult(BLEConnectApResult.LP_CONNECT_AP_SUCCESS, body.toString());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (resultJson.startsWith("LP0.1:NETRES:ERR:CODE:")) {
            if (callback != null) {
                callback.onFailure(new Exception("ble link error"));
            }
        }
    }


    /**
     * Builds the credential JSON sent with command 4098. Given a scan entry, ssid, auth and encry
     * come from the router's entry; otherwise they come from connectInfo.
     */
    private String buildConnectJson(ApItem apItem) {
        JSONObject body = new JSONObject();
        String ssid = (apItem == null) ? connectInfo.ssid : apItem.getSsid();

        String auth = (apItem == null) ? connectInfo.auth : apItem.getAuth();
        String encry = (apItem == null) ? connectInfo.encry : apItem.getEncry();
        try {
            body.put("ssid", ssid);

            // The same value goes under both pass and password, hex-encoded only when
            // useEncryption is set.
            String pass = useEncryption ? HexUtils.encode(connectInfo.password) : connectInfo.password;
            body.put("pass", pass);
            body.put("password", pass);
            body.put("auth", auth);
            body.put("encry", encry);
            // The identity is always hex-encoded, unlike the password.
            String identity = HexUtils.encode(connectInfo.getIdentity());
            body.put("identity", identity);
            body.put("os", "android");
            return body.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // On a JSON error the partly filled body is still returned and sent.
        return body.toString();
    }

    /**
     * Writes the credentials as command 4098. Success is known only from later status codes, so
     * only a write failure is reported here.
     */
    private void sendPassword(String cmd) {
        BleEventBridge.log("LPBLEServiceManager", "send password command");
        bleConnector.writeCommand(4098, cmd, new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int access, int type, byte[] value) {

            }

            @Override
            public void onWriteFailure(BleException exception) {
                BleEventBridge.log("LPBLEServiceManager", "BLECommand LP_SEND_SSID_PASSWORD onWriteFailure: " + exception.getDescription());

                if (apCallback != null) {
                    apCallback.onFailure(new Exception(exception.getDescription()));
                }
            }
        });
    }

    /**
     * Returns the first entry whose raw SSID or display SSID equals the requested one, and null on
     * an empty list or no match.
     */
    private ApItem findMatchingAp(List<ApItem> list, String ssid) {
        if (list == null || list.size() == 0) {
            return null;
        }

        for (int i = 0; i < list.size(); i++) {
            ApItem ap = list.get(i);
            String jssid = ap.getSsid();

            if (TextUtils.equals(jssid, ssid) || TextUtils.equals(ap.getDisplaySSID(), ssid)) {
                BleEventBridge.log("LPBLEServiceManager", "找到了目标路由 " + ap.getDisplaySSID());
                return ap;
            }
        }
        return null;
    }


    /**
     * Sends command 4108 with an oobe flag; the reply or timeout reaches the callback through
     * sendCommand.
     */
    public void startOobe(CommandCallback callback) {
        sendCommand(4108, "{\"oobe\": \"1\"}", callback);
    }

    /**
     * Connects to deviceInfo and, once GATT is up, asks for device info (4097) before telling the
     * caller it is connected.
     */
    public void connect(DeviceInfo deviceInfo, BleConnectCallback callback) {
        useEncryption = false;

        // A different device needs a fresh connector: disconnect nulls bleConnector, so the next
        // check creates one. The same device reuses the existing connector.
        if (bleConnector != null && bleDevice != deviceInfo) {
            disconnect();
        }
        if (bleConnector == null) {
            bleConnector = new BleServiceManager(deviceInfo);
        }
        bleDevice = deviceInfo;

        bleConnector.connect(new BleConnectCallback() {
            @Override
            public void onStart() {
                if (callback != null) {
                    callback.onStart();
                }
            }


            @Override
            public void onNotify(int uuid, String data) {
                if (callback != null) {
                    callback.onNotify(uuid, data);
                }
            }


            @Override
            public void onConnected(BluetoothGatt gatt, int connectedOrDisconnected) {
                // Device info is fetched first, so the caller sees onConnected only after this
                // reply or its timeout.
                sendCommand(4097, "", new CommandCallback() {
                    @Override
                    public void onSuccess(String resultJson) {
                        try {
                            BleEventBridge.log("LPBLEServiceManager", "LP_GET_DEVICEINFO:" + resultJson);
                            LPBLEDeviceInfo deviceInfo2 = JsonUtils.parseJson(resultJson, LPBLEDeviceInfo.class);
                            // deviceInfo here is the connect argument, which receives the parsed
                            // details; parse errors are swallowed, and finally still reports
                            // connected.
                            if (deviceInfo != null) {
                                deviceInfo.setDeviceInfo(deviceInfo2);
                            }
                        } catch (Exception ex) {
                            // 解析失败时仍回调连接成功
                        } finally {
                            if (callback != null) {
                                callback.onConnected(gatt, connectedOrDisconnected);
                            }
                        }

                    }

                    @Override
                    public void onFailure(Exception e) {

                        // Android 13 及以上：获取设备信息失败时仍按已连接处理
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                            bleConnector.getDeviceInfo().setConnected(true);
                            if (callback != null) {
                                callback.onConnected(gatt, connectedOrDisconnected);
                            }
                        } else {
                            if (callback != null) {
                                callback.onError(e);
                            }
                        }

                    }
                });


            }

            @Override
            public void onConnectionChanged(boolean success, BluetoothGatt gatt, int connectedOrDisconnected) {

                if (callback != null) {
                    callback.onConnectionChanged(success, gatt, connectedOrDisconnected);
                }
            }

            @Override
            public void onError(Exception exception) {

                if (callback != null) {
                    callback.onError(exception);
                }
            }
        });
    }

    /**
     * Requires connect to have run, since it uses bleConnector and bleDevice without null checks.
     * The fields are copied one by one into the stored credentials.
     */
    public void connectDevice(ConnectBLEInfo connectInfo, ApConnectCallback callback) {
        if (this.connectInfo == null) {
            this.connectInfo = new ConnectBLEInfo();
        }
        this.connectInfo.ssid = connectInfo.ssid;
        this.connectInfo.password = connectInfo.password;
        this.connectInfo.auth = connectInfo.auth;
        this.connectInfo.encry = connectInfo.encry;
        this.connectInfo.bOtherNetwork = connectInfo.bOtherNetwork;
        this.connectInfo.identity = connectInfo.identity;
        apCallback = callback;

        // Removing before adding avoids registering bleListener a second time when this is called
        // repeatedly.
        bleConnector.removeListener(bleListener);
        bleConnector.addListener(bleListener);

        // Unsupported devices get a raw string from BleConfigEncoder holding only ssid and
        // password, with no device-info exchange.
        if (!bleDevice.isSupportedDevice()) {
            BleEventBridge.log("LPBLEServiceManager", bleDevice.getDevice().getName() + " is 1.0 protocol");
            BleEventBridge.log("LPBLEServiceManager", "ble1.0设备");
            String passwordCommand = BleConfigEncoder.buildConfigString(this.connectInfo.ssid, this.connectInfo.password);
            bleConnector.writeRawCommand(passwordCommand, null);
        } else {
            BleEventBridge.log("LPBLEServiceManager", "ble2.0设备");
            // If device info is already marked connected (see connect on newer API levels),
            // credentials go straight out, hex-encoded.
            if (bleConnector.getDeviceInfo().isConnected()) {
                useEncryption = true;
                String pass = buildConnectJson(null);
                sendPassword(pass);
            } else {
                // Otherwise it requests device info, and bleListener carries the flow on from the
                // 4097 reply.
                bleConnector.writeCommand(4097, "", null);
            }

        }
    }


    /**
     * Reports failure through the callback when no connector exists. It clears other-network and
     * identity, then hands the stored connectInfo to connectDevice, which copies it onto itself.
     */
    public void connectWithCredentials(String ssid, String password, String auth, String encry, ApConnectCallback callback) {
        if (bleConnector == null) {
            if (callback != null) {
                callback.onFailure(new Exception("ble connector is null"));
            }
            return;
        }

        if (connectInfo == null) {
            connectInfo = new ConnectBLEInfo();
        }

        connectInfo.ssid = ssid;
        connectInfo.password = password;
        connectInfo.auth = auth;
        connectInfo.encry = encry;
        connectInfo.bOtherNetwork = false;
        connectInfo.identity = "";

        connectDevice(connectInfo, callback);
    }

    public boolean isConnected() {
        // Without a connector this is always false.
        if (bleConnector != null) {
            return bleConnector.isConnected();
        }

        return false;
    }

    /**
     * Also detaches bleListener and drops the connector, so the next connect builds a new one;
     * with no connector it does nothing.
     */
    public void disconnect() {
        if (bleConnector != null) {
            bleConnector.disconnect();
            if (bleListener != null) {
                bleConnector.removeListener(bleListener);
            }
            bleConnector = null;
        }
    }


    public void fetchApList(ApListCallback callback) {

        requestApList(callback);

    }

    /**
     * One-shot listener for 4103: a reply delivers the parsed list, which may be null, and a 4103
     * timeout reports failure. Other codes leave the listener registered.
     */
    private void requestApList(ApListCallback callback) {
        if (bleConnector != null) {
            bleConnector.addListener(new StatusListener() {
                @Override
                public void onStatusChanged(int code, String resultJson) {
                    if (code == 4103) {
                        List<ApItem> list = parseApList(resultJson);
                        if (callback != null) {
                            callback.onSuccess(list);
                        }
                        bleConnector.removeListener(this);
                    }
                }

                @Override
                public void onCodeChanged(int originCode) {
                    if (4103 == originCode) {
                        bleConnector.removeListener(this);
                        if (callback != null) {
                            callback.onFailure(new Exception("response timeout"));
                        }
                    }
                }
            });

            bleConnector.writeCommand(4103, "", null);
        } else {
            callback.onFailure(new Exception("mBLEConnector is null"));
        }
    }

    /**
     * Returns null rather than an empty list for empty text, unparsable JSON or no entries;
     * findMatchingAp accepts null.
     */
    private List<ApItem> parseApList(String apList) {
        if (TextUtils.isEmpty(apList)) {
            return null;
        }

        try {
            ApInfo apInfo = JsonUtils.parseJson(apList, ApInfo.class);
            if (apInfo == null) {
                return null;
            }

            List<ApItem> arrayList = apInfo.getAplist();
            if (arrayList == null || arrayList.size() == 0) {
                return null;
            }

            for (int i = 0; i < arrayList.size(); i++) {
                ApItem item = arrayList.get(i);
                if (item != null) {
                    // SSIDs are decoded in place only when the device-info reply lacked
                    // commonInfo.
                    if (ssidEncrypted) {
                        item.setSsid(HexUtils.decode(item.getSsid()));
                    }
                    item.setDisplaySSID(HexUtils.decode(item.getSsid()));
                }
            }

            return arrayList;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * Generic request and reply: it writes the command and waits on a listener that removes itself
     * on the first status or timeout of any code. Only a matching code reaches the callback.
     */
    public void sendCommand(int command, String body, CommandCallback callback) {
        if (bleConnector != null) {
            bleConnector.addListener(new StatusListener() {
                @Override
                public void onStatusChanged(int actualCode, String resultJson) {
                    bleConnector.removeListener(this);
                    BleEventBridge.log("LPBLEServiceManager", "sent " + command + " cmd result success:" + resultJson);
                    if (actualCode == command && callback != null) {
                        callback.onSuccess(resultJson);
                    }
                }

                @Override
                public void onCodeChanged(int timeoutCode) {
                    BleEventBridge.log("LPBLEServiceManager", "sent " + command + "  cmd result timeout: " + timeoutCode);
                    bleConnector.removeListener(this);
                    if (timeoutCode == command) {
                        if (callback != null) {
                            callback.onFailure(new Exception("response timeout"));
                        }
                    }
                }
            });

            bleConnector.writeCommand(command, body, null);
        } else {
            callback.onFailure(new Exception("mBLEConnector is null"));
        }
    }


    /**
     * 解析设备信息，并根据协议版本判断是否加密
     */
    private void parseDeviceInfo(String result) {

        // A reply without commonInfo but with protocolVersion is wrapped as commonInfo, and this
        // form marks SSIDs as hex-encoded.
        ssidEncrypted = false;
        if (!result.contains("commonInfo") && result.contains("protocolVersion")) {
            result = "{\"commonInfo\":" + result + "}";
            ssidEncrypted = true;
        }

        // Reset first, so a failed parse leaves encryption off.
        useEncryption = false;

        try {
            LPBLEDeviceInfo deviceInfo = JsonUtils.parseJson(result, LPBLEDeviceInfo.class);

            // Depends on bleDevice having been set by connect; any exception here skips the
            // version check.
            bleDevice.setDeviceInfo(deviceInfo);

            JSONObject responseJson = new JSONObject(result);
            String protocolVersion = "";
            if (responseJson.has("commonInfo")) {
                JSONObject objCommonInfo = responseJson.getJSONObject("commonInfo");
                if (objCommonInfo.has("protocolVersion")) {
                    protocolVersion = objCommonInfo.getString("protocolVersion");
                }
            }
            BleEventBridge.log("LPBLEServiceManager", "protocolVersion:" + protocolVersion);
            // Dots are removed and the digits compared as a number: "1.0.3" gives 103 and turns
            // encryption on, while "1.0.2" gives 102 and leaves it off. An empty or non-numeric
            // version throws, is caught, and encryption stays off.
            useEncryption = Integer.parseInt(protocolVersion.replaceAll("\\.", "")) > 102;

        } catch (Exception e) {
            e.printStackTrace();
            BleEventBridge.log("LPBLEServiceManager", "protocolVersion Exception:" + e.getMessage());
        }
    }


}
