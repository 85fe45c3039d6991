/*
 * Runs the BLE Wi-Fi provisioning step: connects to the chosen BLE device, sends the phone's
 * current SSID and saved password, and waits for the device to report its IP and UUID. Bluetooth
 * events arrive through connectCallback and a StatusListener. One timer enforces a 90 s connect
 * timeout and another searches the network for the device for up to 90 s. All page changes go
 * through uiHandler messages, 2 for success and 3 for failure. The connecting, polling and online
 * fields carry state across onStop and onResume, so a resume either starts the connect, restarts
 * the search or does nothing.
 */
package com.galsaza.view.pagesmsccontent.easylink.ble_link_2.ui;

import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.attrs.store.WifiPasswordStore;
import com.ixreno.core.BleGattCallback;
import com.ixreno.core.BleServiceManager;
import com.ixreno.core.StatusListener;
import com.l.a.packet.DeviceInfo;
import com.ixreno.core.util.TimeUtils;
import com.zentalia.statisticslibrary.StatisticManager;
import com.zentalia.statisticslibrary.bean.BLEConnectModel;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.log.LogManager;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DeviceManager;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.ble_link.utils.BleConfigEncoder;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 连接中
 */
public class FragBLELink2Connecting extends FragBLELink2Base {

    ImageView iconBg, icon;
    TextView info1Text, info2Text;
    /**
     * Must be set through setDevice before the view is created, because findViews builds
     * bleManager from it.
     */
    DeviceInfo device;
    private WifiPasswordStore wifiHelper = null;
    /**
     * True from startConnect until a success or failure result, so repeated resumes do not open a
     * second BLE connection while one is running.
     */
    private boolean connecting = false;
    private boolean busy = false;
    private String ssid, password;
    private String errorMessage = "";
    /**
     * Filled in once the device reports success; a non-null onlineUuid stops onResume from
     * connecting again.
     */
    private String onlineIp, onlineUuid;
    /**
     * True while the network search started from onConnectSuccess runs, so onResume restarts that
     * search instead of reconnecting. It is cleared when the device is found or the search gives
     * up.
     */
    private boolean polling = false;

    private Timer linkTimer;
    private Timer successTimer;
    private int errorCode;

    private BleServiceManager bleManager;

    public FragBLELink2Connecting() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wifiHelper = new WifiPasswordStore(getHostActivity());
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
    }

    @Override
    public void initTheme() {
        super.initTheme();
        applyTextColors();
    }

    @Override
    public void findViews() {
        super.findViews();
        info1Text = (TextView) rootView.findViewById(R.id.tv_info1);
        info2Text = (TextView) rootView.findViewById(R.id.tv_info2);

        iconBg = (ImageView) rootView.findViewById(R.id.iv_icon_bg);
        icon = (ImageView) rootView.findViewById(R.id.iv_icon);
        info1Text.setText(SkinUtils.localize("newble_028"));
        info2Text.setText(SkinUtils.localize("newble_029"));

        // A new manager is built every time the view is created, for whatever device setDevice
        // last gave.
        bleManager = new BleServiceManager(device);
    }

    public void setDevice(DeviceInfo dev) {
        device = dev;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_blelink2_connecting, null);
        findViews();
        bindListeners();
        initTheme();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume restarts the 90 s timeout, even when the connect itself is skipped because
        // one is already in progress. After a successful setup, the device list polling restarts
        // instead.
        if (polling) {
            broadcastOnline(onlineIp, onlineUuid);
        } else if (onlineUuid == null) {
            startConnect();
            startLinkTimeout();
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // Both timers stop when the page stops. onResume starts a fresh 90 s timeout while no
        // device has answered, or a fresh search while polling.
        stopLinkTimer();
        stopSuccessTimer();
    }

    @Override
    public void onPrevClicked() {
        super.onPrevClicked();
        stopLinkTimer();
        stopSuccessTimer();
        if (null != bleManager) {
            bleManager.disconnect();
        }
        if (getHostActivity() == null) return;
        getHostActivity().finish();
    }

    private BleGattCallback connectCallback = new BleGattCallback() {
        @Override
        public void onStart() {
        }

        @Override
        public void onNotify(int uuid, String response) {
        }

        // The status listener is registered before the first command is written, so it is in place
        // to receive the device's reply.
        @Override
        public void onConnected(BluetoothGatt gatt, int protocol) {
            registerBleCallback();
            sendDeviceInfoRequest();
        }

        // A GATT error is reported as code 2, which selects the Wi-Fi connection timeout text.
        // With statistics on, this records sendConnectFail after onConnectFailed has already
        // recorded connectWiFiFail.
        @Override
        public void onError(Exception ex) {
            onConnectFailed(2);
            if (FeatureFlags.enableStatistics) {
                BLEConnectModel model = new BLEConnectModel();
                model.setModule("sendConnectFail");
                model.setLevel("ERROR");
                model.setPayload(TimeUtils.buildPayload(System.currentTimeMillis()));
                StatisticManager.getInstance().AddModule(model);
            }
        }

        @Override
        public void onConnectionChanged(boolean forceDisconnect, BluetoothGatt gatt,
                                        int protocol) {
        }

    };

    int stage = 0;

    // 启动wifi连接，并监听配网结果。
    private void startWifiConnect() {
        if (device == null || busy)
            return;
        WifiInfo info = WifiUtils.getCurrentWifiInfo();
        String ssid = WifiUtils.stripQuotes(info.getSSID());
        // The password is looked up with the raw SSID from WifiInfo, which Android wraps in double
        // quotes for UTF-8 names, while the stripped form is what gets sent.
        String password = wifiHelper.getPassword(info.getSSID());
        // Kept in fields because they are sent only later, after onConnected leads to
        // sendDeviceInfoRequest or the 4097 reply.
        this.ssid = ssid;
        this.password = password;
        bleManager.connect(connectCallback);
    }

    /**
     * Shared failure path: records the code when statistics are on, disconnects, and clears
     * connecting so a later startConnect can run again. It then picks the message for the code,
     * cancels the link timeout and asks uiHandler for the failure page.
     */
    private void onConnectFailed(int code) {
        if (FeatureFlags.enableStatistics) {
            BLEConnectModel model = new BLEConnectModel();
            model.setModule("connectWiFiFail");
            model.setLevel("ERROR");
            model.setPayload(TimeUtils.buildErrorPayload(System.currentTimeMillis(), code));
            StatisticManager.getInstance().AddModule(model);
        }
        if (bleManager != null) bleManager.disconnect();
        connecting = false;
        setErrorMessage(code);
        stopLinkTimer();
        LogManager.Logger.info("BLE-SETUP", "connectBLEDevice failed: " + code);
        uiHandler.sendEmptyMessage(3);
    }

    /**
     * Switches from BLE to the network: the reported address is kept for later resumes, polling
     * turns on, and broadcastOnline announces the device and starts looking for it.
     */
    private void onConnectSuccess(String ip, String uuid) {
        if (FeatureFlags.enableStatistics) {
            StatisticManager.getInstance().SetNowOptionDevice(uuid);
        }
        if (bleManager != null) bleManager.disconnect();
        LogManager.Logger.info("BLE-SETUP", "connectBLEDevice success: " + ip + ",  " + uuid);
        connecting = false;
        stopLinkTimer();
        onlineIp = ip;
        onlineUuid = uuid;
        polling = true;
        broadcastOnline(ip, uuid);
    }

    /**
     * Bound to the looper of the thread that built the fragment; timer threads post here. Message
     * 2 shows the success page, 3 the failure page with errorMessage, -2 the failure page with a
     * fixed string resource, and -1 only disconnects.
     */
    private Handler uiHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            switch (what) {
                case -1:
                    if (null != bleManager) {
                        bleManager.disconnect();
                    }
                    break;

                case 2:
                    // Messages can arrive after the user has left this page, so they are dropped
                    // once the fragment is detached or has no host.
                    if (getHostActivity() == null || !isAdded()) {
                        return;
                    }

                    if (null != bleManager) {
                        bleManager.disconnect();
                    }

                    FragBLELink2ConnectSuccess frag_blelink2connectsuccess = new FragBLELink2ConnectSuccess();
                    ((LinkDeviceAddActivity) getHostActivity()).showFragment(frag_blelink2connectsuccess, true);
                    break;
                case 3:
                    if (getHostActivity() == null || !isAdded()) {
                        return;
                    }
                    FragBLELink2ConnectFailed frag_blelink2connectfailed = new FragBLELink2ConnectFailed();
                    frag_blelink2connectfailed.setFailReason(errorMessage);
                    frag_blelink2connectfailed.setPageCallback(device);
                    ((LinkDeviceAddActivity) getHostActivity()).showFragment(frag_blelink2connectfailed, true);
                    break;
                case -2:
                    FragBLELink2ConnectFailed frag_blelink2connectfailed_ = new FragBLELink2ConnectFailed();
                    frag_blelink2connectfailed_.setFailReason(getHostActivity().getString(R.string.ble_link_error_07));
                    frag_blelink2connectfailed_.setPageCallback(device);
                    ((LinkDeviceAddActivity) getHostActivity()).showFragment(frag_blelink2connectfailed_, true);
                    break;

                default:
                    break;
            }
        }

    };

    /**
     * Negative codes, such as the -1 from parseSetupResult, leave errorMessage as it was, which is
     * "" if no earlier failure set it. Unknown positive codes update errorCode but keep the old
     * text.
     */
    private void setErrorMessage(int error) {
        if (error < 0) return;
        errorCode = error;
        switch (errorCode) {
            case 3:
                errorMessage = SkinUtils.localize("BLE_DHCP_timeout");
                break;
            case 1:
                errorMessage = SkinUtils.localize("BLE_Have_not_scanned__the_specified_SSID");
                break;
            case 2:
                errorMessage = SkinUtils.localize("BLE_WIFI_connection_timeout");
                break;
            case 4:
                errorMessage = SkinUtils.localize("BLE_The_password_you_entered_is_incorrect");
                break;
            case 5:
                errorMessage = SkinUtils.localize("BLE_Unsupported_router_encryption_protocol");
                break;
            case 6:
                errorMessage = SkinUtils.localize("BLE_Parameter_error");
                break;
            case 7:
                errorMessage = SkinUtils.localize("BLE_Other_errors");
                break;
            default:
                break;
        }
    }

    private void registerBleCallback() {

        bleManager.addListener(new StatusListener() {

            @Override
            public void onCodeChanged(int code) {

            }

            @Override
            public void onStatusChanged(int code, String response) {
                // 4098 and 4101 are only logged. 4102 carries the result as JSON and 0 carries it
                // in the legacy text form; both remove this listener so a result is handled only
                // once.
                if (code == 4098) {
                    LogManager.Logger.info("LPBLEServiceManager", "LP_SEND_SSID_PASSWORD:" + response);

                } else if (code == 4101) {
                    LogManager.Logger.info("LPBLEServiceManager", "LP_BLESETUP_START:" + response);

                } else if (code == 4102) {
                    LogManager.Logger.info("LPBLEServiceManager", "LP_BLESETUP_RESULT:" + response);

                    bleManager.removeListener(this);
                    parseSetupResult(response);

                } else if (code == 4097) {
                    LogManager.Logger.info("LPBLEServiceManager", "LP_GET_DEVICEINFO:" + response);
                    boolean useHex = false;
                    try {
                        String protocolVersion = new JSONObject(response)
                                .getJSONObject("commonInfo").getString("protocolVersion");
                        LogManager.Logger.info("LPBLEServiceManager", "protocolVersion:" + protocolVersion);
                        // Dots are removed and the rest is read as a number. For example, "1.0.3"
                        // becomes 103 and selects hex-encoded credentials, while "1.0.2" gives 102
                        // and keeps plain text; any parse failure also keeps plain text.
                        int oVersion = Integer.parseInt(protocolVersion.replaceAll("\\.", ""));
                        useHex = oVersion > 102;

                    } catch (Exception e) {
                        e.printStackTrace();
                        LogManager.Logger.info("LPBLEServiceManager", "protocolVersion:" + e.getMessage());
                    }

                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("ssid", useHex ? StringUtils2.toHex(ssid) : ssid);
                        obj.put("pass", useHex ? StringUtils2.toHex(password) : password);

                        // The device-info reply is answered with command 4098, carrying a JSON
                        // object with ssid and pass keys.
                        bleManager.writeCommand(4098, obj.toString(), null);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (code == 0) {
                    bleManager.removeListener(this);
                    parseLegacyResult(response);
                }
            }
        });
    }

    /**
     * The local errorCode starts at -1, so a reply without a code, or one that is not valid JSON,
     * counts as a failure. Upper-case UUID and IP keys win over lower-case ones because they are
     * read last.
     */
    private void parseSetupResult(String response) {
        String uuid = "";
        String ip = "";
        int errorCode = -1;
        try {
            JSONObject obj = new JSONObject(response);
            if (obj.has("code")) errorCode = obj.getInt("code");
            if (obj.has("uuid")) uuid = obj.getString("uuid");
            if (obj.has("UUID")) uuid = obj.getString("UUID");
            if (obj.has("ip")) ip = obj.getString("ip");
            if (obj.has("IP")) ip = obj.getString("IP");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (errorCode != 0) {
            onConnectFailed(errorCode);
        } else {
            onConnectSuccess(ip, uuid);
        }
    }

    private void parseLegacyResult(String response) {

        // Expects IP:<ip>:UUID:<uuid>. The text from IP: up to :UUID:, minus its prefix, is the
        // IP, and the rest minus :UUID: is the UUID. A reply without both markers is ignored,
        // leaving the link timeout to end the wait.
        if (response.contains("IP:") && response.contains(":UUID:")) {
            int sid = response.indexOf("IP:");
            int eid = response.indexOf(":UUID:");
            String ip = response.substring(sid, eid).replace("IP:", "");
            String uuid = response.substring(eid).replace(":UUID:", "");
            onConnectSuccess(ip, uuid);
        }
    }

    private void startLinkTimeout() {
        // 连接超时计数器
        final long startTime = System.currentTimeMillis();
        if (null != linkTimer) {
            linkTimer.cancel();
        }
        linkTimer = new Timer();
        linkTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                long diff = System.currentTimeMillis() - startTime;
                if (diff > 90 * 1000) {
                    LogManager.Logger.error("BLE-SETUP", getPageTag() + " link speaker timeout!");
                    linkTimer.cancel();
                    uiHandler.sendEmptyMessage(3);
                }
            }
        }, 0, 2000);
    }

    private void startConnect() {
        // Guards against a second connection when this is called again, for example from another
        // resume.
        if (connecting) {
            return;
        } else {
            connecting = true;
        }
        startWifiConnect();
    }

    private void applyTextColors() {
        if (info1Text != null) info1Text.setTextColor(ThemeColors.cardColor);
        if (info2Text != null) info2Text.setTextColor(ThemeColors.cardColor);
    }

    /**
     * 发送ble配网命令
     */
    private void sendDeviceInfoRequest() {
        // Devices reporting isSupportedDevice get the request/response exchange that starts with
        // command 4097. Others get the credentials at once as a raw string from BleConfigEncoder,
        // and their result returns as status code 0.
        if (device.isSupportedDevice()) {
            LogManager.Logger.info("LPBLEServiceManager", "ble2.0设备");
            bleManager.writeCommand(4097, "", null);
        } else {
            LogManager.Logger.info("LPBLEServiceManager", "ble1.0设备");
            String cmd = BleConfigEncoder.buildConfigString(this.ssid, this.password);
            bleManager.writeRawCommand(cmd, null);

        }
    }

    private void stopSuccessTimer() {
        if (successTimer != null) {
            successTimer.cancel();
            successTimer = null;
        }
    }

    private void stopLinkTimer() {
        if (linkTimer != null) {
            linkTimer.cancel();
            linkTimer = null;
        }
    }

    /**
     * Announces the uuid and ip through the LOCAL_ONLINE_NOTIFY_DEVICE broadcast, then restarts
     * the search: after 500 ms, and every second after that, it asks DeviceManager for that uuid,
     * for at most 90 s. If the device is found, it becomes the host's current device and the
     * success path starts; when time runs out, the failure page is requested.
     */
    private void broadcastOnline(String ip, String uuid) {
        Intent intent = new Intent("LOCAL_ONLINE_NOTIFY_DEVICE");
        intent.putExtra("uuid", uuid);
        intent.putExtra("ip", ip);
        getHostActivity().sendBroadcast(intent);

        if (successTimer != null) successTimer.cancel();
        final long startTime = System.currentTimeMillis();
        successTimer = new Timer();
        successTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                long now = System.currentTimeMillis();
                long diff = now - startTime;
                if (diff > 90 * 1000) {
                    onDeviceNotFound();
                    return;
                }

                DeviceItem ds = DeviceManager.getInstance().getDeviceByUuid(uuid);
                if (ds != null) {
                    LogManager.Logger.info("BLE-SETUP", "BLE-setup is successful");
                    ((LinkDeviceAddActivity) getHostActivity()).setCurrentDevice(ds);
                    // onSetupSuccess cancels this timer, so the device is handed over only once;
                    // the success page appears 3 s later through message 2.
                    onSetupSuccess();
                }
            }
        }, 500, 1000);

    }

    private void onDeviceNotFound() {
        LogManager.Logger.error("BLE-SETUP", "cannot found the speaker");
        polling = false;
        if (getHostActivity() == null) return;
        stopSuccessTimer();
        uiHandler.sendEmptyMessage(3);
    }

    private void onSetupSuccess() {
        LogManager.Logger.info("BLE-SETUP", "goto the page of success ");
        polling = false;
        stopSuccessTimer();
        uiHandler.postDelayed(new Runnable() {
            public void run() {
                uiHandler.sendEmptyMessage(2);
            }
        }, 3000);
    }

}
