/*
 * Connects to one outdoor device over BLE and registers it as a DeviceItem. initBle stores the
 * caller's callback and device, creates the connector, and connects with this object as the GATT
 * callback. On connection, the 0x1001 command is sent and the JSON reply is parsed into a
 * DeviceItem and its slaves. The code then asks for the volume and starts listening for slave-list
 * notifications. The device enters the devices map only when a volume reply arrives and the uuid
 * is non-empty; that also fires OutdoorUpdater.notifyOutdoorAdd and reports success. Slaves go to
 * SlaveListDeviceManager, not to devices.
 */
package com.galsaza.view.pagesmsccontent.outdoor;

import android.bluetooth.BluetoothGatt;
import android.text.TextUtils;

import com.ixreno.core.BleGattCallback;
import com.ixreno.core.BleServiceManager;
import com.ixreno.core.StatusListener;
import com.l.a.packet.DeviceInfo;
import com.galsaza.action.log.LogManager;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.rightfrag_obervable.MenuRightFragNotifier;
import com.galsaza.service.SlaveListDeviceManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OutdoorManager implements BleGattCallback {

    private final String tag = "OutdoorManager";

    /**
     * Created eagerly when the class loads.
     */
    private static OutdoorManager INSTANCE = new OutdoorManager();

    /**
     * Command codes written to the connector and matched against response codes inside the
     * listeners.
     */
    public static int CMD_VOLUME_SET= 0x1406;

    public static int CMD_VOLUME_GET= 0x1405;

    public static int NOTIFY_SLAVE_LIST= 0x1600;

    /**
     * Outdoor devices keyed by uuid, in insertion order; filled only through putDevice.
     */
    private LinkedHashMap<String, DeviceItem> devices = new LinkedHashMap<>();

    private LinkedHashMap<String,DeviceInfo> bleDeviceMap = new LinkedHashMap<>();

    /**
     * Shared by all requests; initBle replaces it, and the fetch and listen methods create it only
     * when it is null.
     */
    private BleServiceManager bleConnector;

    private DeviceInfo bleDevice;

    /**
     * Set by initBle; the GATT error and notify paths and the volume reply report through it, so
     * initBle must run before those fire.
     */
    OutdoorCallback callback;

    public static OutdoorManager getInstance() {
        return INSTANCE;
    }

    @Override
    public void onStart() {
        LogManager.d("OutdoorManager 开始连接");
    }

    @Override
    public void onError(Exception e) {
        LogManager.d("OutdoorManager 连接失败");
        callback.onError(e);
    }

    @Override
    public void onConnectionChanged(boolean connected, BluetoothGatt gatt, int status) {
        LogManager.d("OutdoorManager onDisConnected b=" + connected + "  i=" + status+"   断开连接");
    }

    @Override
    public void onNotify(int i, String s) {
        LogManager.d("OutdoorManager i=" + i + "  s=" + s);
        callback.onError(new Exception("s"));
    }

    /**
     * Runs in order: device info, then parsing, then the volume fetch and slave listening.
     */
    @Override
    public void onConnected(BluetoothGatt gatt, int status) {
        fetchDeviceInfo(new OutdoorCallback() {
            @Override
            public void onSuccess(String result) {
                LogManager.d("OutdoorManager getDeviceInfo s=" + result);
                DeviceItem dev = new DeviceItem();
                // Stays empty when the reply has no commonInfo or no uuid; the volume reply then
                // ends in onError("fail") and no device is stored.
                String uuid = "";
                try {
                    JSONObject jobj = new JSONObject(result);
                    // Only a reply with commonInfo marks the item as outdoor; without it, an empty
                    // DeviceItem still goes on to the volume fetch.
                    if (jobj.has("commonInfo")) {
                        dev.isOutdoorDevice=true;
                        jobj = jobj.getJSONObject("commonInfo");
                        if (jobj.has("name")) {
                            dev.Name = jobj.getString("name");
                            dev.devStatus.DeviceName = jobj.getString("name");
                        }
                        if (jobj.has("uuid")) {
                            uuid = jobj.getString("uuid");
                            dev.devStatus.uuid = jobj.getString("uuid");
                            dev.uuid = jobj.getString("uuid");
                        }

                        if (jobj.has("firmware")) {
                            dev.devStatus.firmware = jobj.getString("firmware");
                        }

                        if (jobj.has("SlaveList")) {
                            // SlaveList is re-parsed from its string form, so it is accepted
                            // whether it arrives as a nested object or as a JSON string.
                            String jo = (jobj.get("SlaveList")).toString();
                            // Any failure in the slave block is swallowed here, so the device
                            // itself still proceeds to the volume fetch.
                            try {
                                jobj = new JSONObject(jo);
                                int slaveNum = 0;
                                if (jobj.has("slaves")) {
                                    slaveNum = jobj.getInt("slaves");
                                }
                                // The loop runs over the actual length of slave_list, not the
                                // slaves count. Each slave records this device's uuid and name as
                                // its router.
                                if (slaveNum > 0) {
                                    JSONArray ja = jobj.getJSONArray("slave_list");
                                    for (int n = 0; n < ja.length(); n++) {
                                        DeviceItem item = DeviceItem.withJsonConvert(ja.getJSONObject(n));
                                        item.Router = dev.uuid;
                                        item.RouterAlias = dev.Name;
                                        saveDevice(item);
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }
                    }

                    // Both calls receive the same dev; the volume listener is registered and its
                    // command sent before the slave listener is added.
                    fetchDeviceVolume(uuid, dev);
                    listenForSlaves(dev);

                } catch (JSONException e) {
                    // Only JSON errors outside the slave block land here; in that case neither the
                    // volume fetch nor slave listening runs.
                    e.printStackTrace();
                    callback.onError(e);
                }
            }

            @Override
            public void onError(Exception e) {
                LogManager.d("OutdoorManager getDeviceInfo e=" + e);
                callback.onError(e);

            }
        });
    }

    /**
     * Adds a listener that is never removed, so each call registers one more.
     */
    private void listenForSlaves(final DeviceItem dev) {
        if (bleDevice == null) {
            return;
        }
        if (bleConnector == null) {
            bleConnector = new BleServiceManager(bleDevice);
        }
        bleConnector.addListener(new StatusListener() {
            @Override
            public void onStatusChanged(int responseCode, String result) {
                LogManager.d("OutdoorManager bleNotify responseCode=" + responseCode + "result=" + result);
                if (responseCode == NOTIFY_SLAVE_LIST) {
                    try {
                        JSONObject jobj = new JSONObject(result);
                        int slaveNum = 0;
                        // A missing "slaves" key changes nothing. A count of 0 clears every slave
                        // in SlaveListDeviceManager, not only this router's slaves, and signals
                        // removal.
                        if (jobj.has("slaves")) {
                            slaveNum = jobj.getInt("slaves");
                            if (slaveNum > 0) {
                                JSONArray ja = jobj.getJSONArray("slave_list");
                                for (int n = 0; n < ja.length(); n++) {
                                    DeviceItem item = DeviceItem.withJsonConvert(ja.getJSONObject(n));
                                    item.Router = dev.uuid;
                                    item.RouterAlias = dev.Name;

                                    saveDevice(item);
                                }
                            } else {
                                SlaveListDeviceManager.getInstance().clearDeviceItems();
                                MenuRightFragNotifier.getInstance().notifySlaveRemoved();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onCodeChanged(int responseCode) {
                LogManager.d("OutdoorManager bleNotify error responseCode=" + responseCode);
                if (CMD_VOLUME_GET == responseCode) {
                    // the slave-list listener stays registered
                }
            }
        });

    }
    
    /**
     * An existing entry with the same uuid is replaced.
     */
    public void putDevice(String uuid, DeviceItem item) {
        devices.put(uuid, item);
    }

    /**
     * A null d does nothing at all: the callback is not stored and no connection is made.
     */
    public void initBle(DeviceInfo d, OutdoorCallback callback) {
        if (d == null) {
            return;
        }
        this.callback = callback;
        bleDevice = d;
        bleConnector = new BleServiceManager(bleDevice);
        bleConnector.connect(this);
    }

    /**
     * 获取音量 并加入outdoor设备
     */
    public void fetchDeviceVolume(final String uuid, final DeviceItem device) {
        // Returns without a device from initBle.
        if (bleDevice == null) {
            return;
        }
        if (bleConnector == null) {
            bleConnector = new BleServiceManager(bleDevice);
        }
        bleConnector.addListener(new StatusListener() {
            @Override
            public void onStatusChanged(final int responseCode, final String result) {
                LogManager.d("OutdoorManager getBLEDeviceVolume responseCode=" + responseCode + "result=" + result);
                try {
                    JSONObject jobj = new JSONObject(result);
                    // Any status reply carrying "volume" counts, whatever its response code. For
                    // example, volume 30 with uuid "A1" stores A1 with DLNA volume 30 and
                    // pendSlave "outdoor", notifies observers, then reports success.
                    if (jobj.has("volume")) {
                        int volumne = jobj.getInt("volume");
                        device.devInfoExt.setDlnaCurrentVolume(volumne);
                        if (!TextUtils.isEmpty(uuid)) {
                            device.pendSlave="outdoor";
                            putDevice(uuid, device);
                            OutdoorUpdater.getInstance().notifyOutdoorAdd();
                            callback.onSuccess("success");
                        } else {
                            callback.onError(new Exception("fail"));
                        }
                    

                    }
                } catch (Exception e) {
                    // A non-JSON result is only logged; the removal check below still runs.
                    e.printStackTrace();
                }
                // The listener is removed only after a reply coded CMD_VOLUME_GET, so replies with
                // other codes leave it registered.
                if (responseCode == CMD_VOLUME_GET) {
                    bleConnector.removeListener(this);
                }
            }

            @Override
            public void onCodeChanged(int responseCode) {
                LogManager.d("OutdoorManager getBLEDeviceVolume error responseCode=" + responseCode);
                // Removes the listener without calling the callback, so the caller receives no
                // result in this case.
                if (CMD_VOLUME_GET == responseCode) {
                    bleConnector.removeListener(this);
                }
            }
        });
        // Sent only after the listener is added, so the reply is not missed; the payload is empty.
        bleConnector.writeCommand(CMD_VOLUME_GET, "", null);
    }

    /**
     * 查询设备详情
     */
    public void fetchDeviceInfo(OutdoorCallback callback) {
        // Inside the listener, callback means this parameter, which hides the field; onConnected
        // passes its own parser here.
        LogManager.d("OutdoorManager mBLEConnector=" + bleConnector);
        if (bleConnector == null) {
            bleConnector = new BleServiceManager(bleDevice);
        }
        bleConnector.addListener(new StatusListener() {
            @Override
            public void onStatusChanged(final int responseCode, final String result) {
                LogManager.d("OutdoorManager getDeviceInfo responseCode=" + responseCode + "result=" + result);
                // Only a reply coded 0x1001, the same code written below, completes the request.
                // The listener then removes itself so later replies do not re-run the parser.
                if (responseCode == 0x1001) {
                    callback.onSuccess(result);
                    bleConnector.removeListener(this);
                }
            }

            @Override
            public void onCodeChanged(int responseCode) {
                LogManager.d("OutdoorManager getDeviceInfo error responseCode=" + responseCode);
                // A code event for 0x1001 is reported as a timeout and ends the request.
                if (0x1001 == responseCode) {
                    bleConnector.removeListener(this);
                    if(callback!=null){
                        callback.onError(new Exception("response timeout"));
                    }
                }
            }
        });
        bleConnector.writeCommand(0x1001, "", null);
    }


    /**
     * 获取已添加的outdoot设备
     */
    public List<DeviceItem> getDeviceList() {
        // Returns a new list in insertion order, so changing it does not change the map.
        List<DeviceItem> list  = new ArrayList<>();
        list.addAll(devices.values());
        return list;
    }
    /**
     * True once putDevice has stored at least one device.
     */
    public boolean hasDevices(){
        return devices!=null&&devices.size()>0;
    }

    /**
     * 设置音量
     */
    public void setVolume(String volumne) {
        // The value is sent as a JSON string, e.g. "25" becomes {"volume":"25"}. No reply listener
        // is added, and the connector must already exist from initBle or a fetch.
        LogManager.d("OutdoorManager setBLEVolume=" + volumne);
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("volume", volumne);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        bleConnector.writeCommand(CMD_VOLUME_SET, jobj.toString(), null);
    }

    /**
     * @param s a slave device
     */
    public void saveDevice(final DeviceItem s) {
        // Null is ignored. The uuid is copied into devInfoExt before the item is stored in
        // SlaveListDeviceManager under that uuid.
        if (s == null) {
            return;
        }
        s.devInfoExt.setDeviceUUID(s.uuid);
        SlaveListDeviceManager.getInstance().addDeviceItemByUuid(s.uuid, s);
    }
}
