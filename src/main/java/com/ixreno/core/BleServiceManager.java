/*
 * Manages one Bluetooth LE link to the device held in a DeviceInfo. It connects with retries,
 * finds the command service and characteristic, negotiates the MTU, enables notifications, and
 * exchanges commands and responses. Commands go out through writeCommand or writeRawCommand into a
 * WriteRequestQueue. Incoming notifications are reassembled in onDataReceived and handed to
 * StatusListeners by notifyResult or dispatchResult. A second main-looper Handler, commandHandler,
 * runs a Wi-Fi setup chain in which each read or write callback posts the next message, while
 * callbackHandler carries connect steps and per-code response timeouts. connect must run before
 * any write, and disconnect or a reported disconnect clears pending messages, the callback and
 * notifications.
 */
package com.ixreno.core;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import com.clj.fastble.BleManager;
import com.ixreno.core.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleReadCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

import com.l.a.config.ServiceUuids;
import com.l.a.packet.DeviceInfo;
import com.l.a.packet.PacketEncoder;
import com.l.a.packet.ResponseBuffer;
import com.ixreno.core.util.TimeUtils;
import com.ixreno.core.util.AdvertiseParser;
import com.ixreno.core.util.BleEventBridge;
import com.ixreno.core.util.HexUtils;
import com.ixreno.core.util.RsaUtils;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves one DeviceInfo. The constructor builds both handlers, so post, postDelayed
 * and the setup messages work as soon as the object exists.
 */
public class BleServiceManager {
    /**
     * Receives connection lifecycle events. connect sets it and clearCallback nulls it, so every
     * use first checks it for null.
     */
    private BleGattCallback callback;
    /**
     * Guarded by synchronizing on the list itself in addListener, removeListener and getListeners,
     * so listeners may be added from any thread.
     */
    private ArrayList<StatusListener> listeners;
    /**
     * Runs posted connect steps and delayed work. Its messages use a response code as the what
     * value and act as timeouts that notifyResult cancels.
     */
    private Handler callbackHandler;
    /**
     * Its what values 1 to 9 and 160 select steps of the Wi-Fi setup chain. Each step posts the
     * next one from its read or write callback.
     */
    private Handler commandHandler;
    private boolean connected;
    private DeviceInfo deviceInfo;
    /**
     * The library's handle for the connected peripheral, set in connect and cleared in disconnect.
     * commandHandler ignores every message while this is null.
     */
    private BleDevice device;
    /**
     * Serializes writes to the discovered characteristic. It is replaced on each successful
     * discovery, and its withoutResponse flag is set when the device reports a protocol version
     * below 104.
     */
    private WriteRequestQueue gattHelper;
    /**
     * Usable write payload size. It stays at 20 until onMtuChanged reports a larger MTU.
     */
    private int mtuSize = 20;

    private final int mode = 2;
    /**
     * Counts saveWifiConfig write attempts. Connection retries use the AtomicInteger inside
     * startConnect instead.
     */
    private int connectRetryCount = 0;
    /**
     * Empty means discovery has not succeeded. enableNotify, disableNotify, writeCommand and
     * writeRawCommand all refuse to act while either UUID is empty.
     */
    private String serviceUuid = "";
    private String characteristicUuid = "";

    /**
     * Holds a response whose body is still incomplete, so later notifications can be appended. It
     * is null when nothing is pending.
     */
    private ResponseBuffer response;

    /**
     * Delay, in milliseconds, after which callbackHandler reports a writeCommand code that has had
     * no response.
     */
    private long timeoutMillis = 15000;

    /**
     * Resolves the library device from DeviceInfo, stores the callback and posts startConnect to
     * the main looper. A failed conversion is reported through onNotify with code 4103, and no
     * connection is attempted.
     */
    public void connect(BleGattCallback callback) {
        // This check uses this package's own BleManager singleton, not the imported library class
        // that the unqualified name BleManager refers to below.
        if (com.ixreno.core.BleManager.getInstance().getContext() == null) {
            throw new RuntimeException("not call LPBLEManager.getInstance().init()");
        }
        if (getDeviceInfo() == null) {
            BleEventBridge.logError("LPBLEServiceManager",
                    com.ixreno.core.BleManager.threadTag() + getLogTag() + "mBluetoothDevice null");
            return;
        }
        // The unqualified BleManager here and throughout is the imported library class.
        BleDevice bleDevice = BleManager.getInstance()
                .convertBleDevice(getDeviceInfo().getDevice());
        if (bleDevice == null) {
            BleEventBridge.logError("LPBLEServiceManager",
                    com.ixreno.core.BleManager.threadTag() + getLogTag() + "convertBleDevice is null, return.");
            if (callback != null) {
                callback.onNotify(4103,
                        "convertBleDevice null, return.");
            }
        } else {
            this.device = bleDevice;
            this.callback = callback;
            // The post goes to callbackHandler, so the connection starts on the main thread. If
            // that handler were null, post would only log and the connect would be dropped.
            post(new Runnable() {
                public void run() {
                    BleServiceManager.this.startConnect();
                }
            });
        }
    }

    /**
     * Tears down the link in a fixed order: stop the write queue, drop pending timeouts and
     * delayed steps, drop the callback, stop notifications, then disconnect.
     */
    public void disconnect() {
        releaseGatt();
        // Removing every pending message also cancels the delayed setMtu, enableNotify and
        // onConnected steps, as well as any running setup chain.
        clearHandlers();
        // Because the callback is cleared before the library disconnects, the later onDisConnected
        // snapshot finds null and does not call onConnectionChanged for this disconnect.
        clearCallback();
        if (device != null) {
            // Must run before device is nulled, since it needs the device handle and the
            // discovered UUIDs.
            disableNotify(device);
            BleEventBridge.logInfo("LPBLEServiceManager",
                    com.ixreno.core.BleManager.threadTag() + "disConnect");
            BleManager.getInstance().disconnect(device);
            this.device = null;
        }
    }

    /**
     * Reassembles responses from notification chunks. A full header starts a new response, a short
     * header starts one with code 0, and any other chunk is appended to the pending response. A
     * response is delivered once ResponseBuffer reports complete text.
     */
    private void onDataReceived(byte[] data) {
        // Both two-byte fields are decoded with AdvertiseParser.toInt. value3 comes from bytes 0
        // and 1, and value2 from bytes 2 and 3.
        byte[] first = AdvertiseParser.subBytes(data, 0, 2);
        byte[] second = AdvertiseParser.subBytes(data, 2, 2);
        int value2 = AdvertiseParser.toInt(second);
        int value3 = AdvertiseParser.toInt(first);
        // Both values match the header constants, so this chunk starts a full-header packet.
        if (value3 == 19536 && value2 == 32768) {
            // The full header is six two-byte fields, so anything shorter than 12 bytes cannot
            // hold one and is dropped.
            if (data.length < 12) {
                BleEventBridge.logInfo("LPBLEServiceManager",
                        com.ixreno.core.BleManager.threadTag() + getLogTag() + "response command format error! return.");
                return;
            }
            // Bytes 4 and 5 are decoded but their value is discarded.
            AdvertiseParser.toInt(AdvertiseParser.subBytes(data, 4, 2));
            // Layout after the magic fields: bytes 6-7 are the total, 8-9 the response code, 10-11
            // the data length, and everything from byte 12 on is body.
            int total = AdvertiseParser.toInt(AdvertiseParser.subBytes(data, 6, 2));
            int opCode = AdvertiseParser.toInt(AdvertiseParser.subBytes(data, 8, 2));
            int dataLen = AdvertiseParser.toInt(AdvertiseParser.subBytes(data, 10, 2));
            byte[] body = AdvertiseParser.subBytes(data, 12, data.length - 12);

            // The builder takes the code, total and data length. These later come back through
            // getTotal, which notifyResult uses as the listener code.
            ResponseBuffer.Builder builder = new ResponseBuffer.Builder(opCode, total, dataLen);

            ResponseBuffer built = builder.build();
            ResponseBuffer mBleResponse = built;
            // Assigning a new buffer here discards any response that was still incomplete, because
            // a header always starts a fresh one.
            response = built;
            // mBleResponse and response are the same object, so this append fills the pending
            // response.
            mBleResponse.append(body);
            // Text is non-null only once ResponseBuffer judges the body complete. A single-chunk
            // response is delivered immediately; otherwise the buffer stays in response and waits
            // for continuation chunks.
            if (response != null && response.getText() != null) {
                notifyResult(response.getTotal(), response.getText());
                response = null;
                return;
            }
        } else if (value3 == 19536) {
            // Six bytes are the three two-byte header fields; a shorter chunk cannot hold them.
            if (data.length < 6) {
                BleEventBridge.logInfo("LPBLEServiceManager",
                        com.ixreno.core.BleManager.threadTag() + getLogTag() + "response command format error! return.");
                return;
            }
            // Decodes the same bytes as value2.
            int available = AdvertiseParser.toInt(second);
            int total = AdvertiseParser.toInt(AdvertiseParser.subBytes(data, 4, 2));
            byte[] body = AdvertiseParser.subBytes(data, 6, data.length - 6);

            // Short-header packets carry no opcode, so the builder gets code 0 here.
            ResponseBuffer.Builder builder = new ResponseBuffer.Builder(0, available, total);

            ResponseBuffer built = builder.build();
            ResponseBuffer mBleResponse = built;
            response = built;
            mBleResponse.append(body);
            if (response != null && response.getText() != null) {
                notifyResult(response.getTotal(), response.getText());
                response = null;
                return;
            }
        } else if (response != null) {
            response.append(data);
            if (response != null && response.getText() != null) {
                notifyResult(this.response.getTotal(), this.response.getText());
                response = null;
            }
        } else {
            BleEventBridge.logInfo("LPBLEServiceManager",
                    com.ixreno.core.BleManager.threadTag() + getLogTag() + "dataReceived mBleResponse is null");
        }
    }

    /**
     * Stops the write queue but keeps the reference. onConnectSuccess quits any existing queue
     * again before replacing it.
     */
    private void releaseGatt() {
        if (this.gattHelper != null) {
            this.gattHelper.quit();
        }
    }

    /**
     * Needs the UUIDs recorded by discoverService. Without them there is no subscription to stop,
     * so nothing is sent.
     */
    private void disableNotify(BleDevice device) {
        if (device == null) {
            return;
        }
        if (!TextUtils.isEmpty(this.serviceUuid) && !TextUtils.isEmpty(this.characteristicUuid)) {
            BleManager.getInstance().stopNotify(device, this.serviceUuid, this.characteristicUuid);
        }
    }

    /**
     * Looks up the command service and characteristic from the ServiceUuids candidate lists and
     * records their UUIDs. A failure reports through onNotify (4099 for the service, 4100 for the
     * characteristic), logs what the device does offer, and returns false.
     */
    private boolean discoverService(BluetoothGatt gatt) {
        // Cleared first so that a failed discovery leaves both UUIDs empty, which blocks writes
        // and notifications from using stale values from an earlier link.
        this.serviceUuid = "";
        this.characteristicUuid = "";
        BluetoothGattService service = findService(gatt);
        BluetoothGattCharacteristic characteristic;
        if (service == null) {
            String services = describeServices(gatt);
            BleEventBridge.logInfo("LPBLEServiceManager",
                    com.ixreno.core.BleManager.threadTag() + getLogTag() + services);
            BleEventBridge.logInfo("LPBLEServiceManager",
                    com.ixreno.core.BleManager.threadTag() + getLogTag() + "service == null, return;");
            if (this.callback != null) {
                this.callback.onNotify(4099, "service == null");
            }
            // Records the failure through the package's own BleManager log with a formatted
            // timestamp.
            com.ixreno.core.BleManager.getInstance().log("noBLEService", "ERROR", TimeUtils.format(System.currentTimeMillis()));
            return false;
        }
        // The service UUID is kept even if no characteristic is found; the characteristic check
        // below still returns false.
        this.serviceUuid = service.getUuid().toString();
        characteristic = findCharacteristic(service);
        if (characteristic == null) {
            String characteristics = describeCharacteristics(service);
            BleEventBridge.logInfo("LPBLEServiceManager",
                    com.ixreno.core.BleManager.threadTag() + getLogTag() + characteristics);
            BleEventBridge.logInfo("LPBLEServiceManager",
                    com.ixreno.core.BleManager.threadTag() + getLogTag() + "characteristic == null, return;");
            if (this.callback != null) {
                this.callback.onNotify(4100, "characteristic == null");
            }
            com.ixreno.core.BleManager.getInstance().log("noBLECharacteristics", "ERROR", TimeUtils.format(System.currentTimeMillis()));
            return false;
        }
        this.characteristicUuid = characteristic.getUuid().toString();
        return true;
    }

    /**
     * Subscribes to notifications on the discovered characteristic and routes each notification by
     * device type. It does nothing until discoverService has filled both UUIDs.
     */
    private void enableNotify(BleDevice device) {
        if (device == null) {
            return;
        }
        if (!TextUtils.isEmpty(this.serviceUuid) && !TextUtils.isEmpty(this.characteristicUuid)) {
            BleManager.getInstance().notify(device, this.serviceUuid, this.characteristicUuid, new BleNotifyCallback() {
                @Override
                public void onNotifySuccess() {
                    BleEventBridge.logInfo("LPBLEServiceManager",
                            com.ixreno.core.BleManager.threadTag() + BleServiceManager.this.getLogTag() + "onNotifySuccess");
                }

                @Override
                public void onNotifyFailure(BleException exception) {
                    BleEventBridge.logInfo("LPBLEServiceManager",
                            com.ixreno.core.BleManager.threadTag() + BleServiceManager.this.getLogTag() + "onNotifyFailure:" + exception.getDescription());
                }

                @Override
                public void onCharacteristicChanged(byte[] data) {
                    BleEventBridge.logInfo("LPBLEServiceManager",
                            com.ixreno.core.BleManager.threadTag() + BleServiceManager.this.getLogTag() + "onCharacteristicChanged:" + HexUtils.toHex(data));
                    // Supported devices use the framed packet format parsed by onDataReceived.
                    // Other devices get each notification passed on as raw text with code 0.
                    if (BleServiceManager.this.deviceInfo.isSupportedDevice()) {
                        onDataReceived(data);
                    } else {
                        // hasMoreData is true, so dispatchResult leaves pending timeout messages
                        // in place.
                        BleServiceManager.this.dispatchResult(0, new String(data), true);
                    }
                }
            });
        }
    }

    /**
     * Builds a log string of the service's characteristic UUIDs. For two characteristics the
     * result is "[uuidA  uuidB  ]".
     */
    private String describeCharacteristics(BluetoothGattService service) {
        if (service == null) {
            return null;
        }
        List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
        StringBuffer sb = new StringBuffer("[");
        if (characteristics == null || characteristics.size() <= 0) {
            sb.append("characteristic is empty");
        } else {
            for (BluetoothGattCharacteristic characteristic : characteristics) {
                sb.append(characteristic.getUuid() + "  ");
            }
            sb.append("]");
        }
        return sb.toString();
    }

    /**
     * Builds a log string of every service UUID on the GATT connection, in the same format as
     * describeCharacteristics.
     */
    private String describeServices(BluetoothGatt gatt) {
        if (gatt == null) {
            return null;
        }
        List<BluetoothGattService> services = gatt.getServices();
        StringBuffer sb = new StringBuffer("[");
        if (services == null || services.size() <= 0) {
            sb.append("service is empty");
        } else {
            for (BluetoothGattService service : services) {
                sb.append(service.getUuid() + "  ");
            }
            sb.append("]");
        }
        return sb.toString();
    }

    /**
     * Tries each ServiceUuids.secondaryUuids entry in order and returns the first characteristic
     * the service has, so earlier entries take priority.
     */
    private BluetoothGattCharacteristic findCharacteristic(BluetoothGattService service) {
        if (service == null) {
            return null;
        }
        int length = ServiceUuids.secondaryUuids.length;
        for (int i = 0; i < length; i++) {
            BluetoothGattCharacteristic bluetoothCharacteristic = service.getCharacteristic(UUID.fromString(ServiceUuids.secondaryUuids[i]));
            if (bluetoothCharacteristic != null) {
                return bluetoothCharacteristic;
            }
        }
        return null;
    }

    /**
     * Tries each ServiceUuids.primaryUuids entry in order and returns the first service present on
     * the connection.
     */
    private BluetoothGattService findService(BluetoothGatt gatt) {
        if (gatt == null) {
            return null;
        }
        int length = ServiceUuids.primaryUuids.length;
        for (int i = 0; i < length; i++) {
            BluetoothGattService bluetoothService = gatt.getService(UUID.fromString(ServiceUuids.primaryUuids[i]));
            if (bluetoothService != null) {
                return bluetoothService;
            }
        }
        return null;
    }

    /**
     * Prefixes log lines with the device name, giving for example "[name] ", or an empty string
     * when there is no DeviceInfo.
     */
    private String getLogTag() {
        if (this.deviceInfo == null) {
            return "";
        }
        return "[" + this.deviceInfo.getDevice().getName() + "] ";
    }

    /**
     * Starts the library connection with a callback that retries failures, runs discovery and
     * setup on success, and tears down on disconnect. All later steps are scheduled on
     * callbackHandler.
     */
    private void startConnect() {
        if (device == null) {
            return;
        }
        com.ixreno.core.BleManager.getInstance().log("startConnectBLE", "INFO", TimeUtils.format(System.currentTimeMillis()));
        BleManager.getInstance().connect(device, new com.clj.fastble.callback.BleGattCallback() {
            // Lives in this one callback object. The reconnect below passes the same object back
            // through connectCallback, so the count accumulates across attempts of one
            // startConnect.
            private AtomicInteger retryCount = new AtomicInteger(0);

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException bleException) {
                BleEventBridge.logError("LPBLEServiceManager",
                        com.ixreno.core.BleManager.threadTag() + BleServiceManager.this.getLogTag() + "onConnectFail:" + bleException.getDescription());
                connected = false;
                // Allows three reconnects 500 ms apart. The first failure makes the count 1 and
                // retries; the fourth failure makes it 4, which exceeds 3, so onError is called
                // instead.
                if (retryCount.addAndGet(1) <= 3) {
                    BleServiceManager.this.postDelayed(new Runnable() {
                        public void run() {
                            BleEventBridge.logError("LPBLEServiceManager",
                                    com.ixreno.core.BleManager.threadTag() + BleServiceManager.this.getLogTag() + "onConnectFail recononect to remote device");
                            // connectCallback returns this anonymous object; the name this alone
                            // would refer to the Runnable here.
                            BleManager.getInstance().connect(bleDevice, connectCallback());
                        }
                    }, 500);
                } else {
                    BleEventBridge.logError("LPBLEServiceManager",
                            com.ixreno.core.BleManager.threadTag() + BleServiceManager.this.getLogTag() + "BLE connection failed");
                    if (BleServiceManager.this.callback != null) {
                        BleServiceManager.this.callback.onError(new Exception(bleException.getDescription()));
                    }
                }
            }

            @Override
            public void onConnectSuccess(final BleDevice bleDevice, final BluetoothGatt gatt, final int status) {
                BleEventBridge.logInfo("LPBLEServiceManager",
                        com.ixreno.core.BleManager.threadTag() + BleServiceManager.this.getLogTag() + "onConnectSuccess:" + status);
                connected = true;
                // A bonded device skips discovery and MTU setup. It only gets the country write
                // through sendScanWifi, and onConnected fires one second later.
                if (BleServiceManager.this.deviceInfo.isBonded()) {
                    BleServiceManager.this.sendScanWifi();
                    BleServiceManager.this.postDelayed(new Runnable() {
                        public void run() {
                            if (BleServiceManager.this.callback != null) {
                                BleServiceManager.this.callback.onConnected(gatt, status);
                            }
                        }
                    }, 1000);
                } else if (!BleServiceManager.this.discoverService(gatt)) {
                    BleEventBridge.logInfo("LPBLEServiceManager",
                            com.ixreno.core.BleManager.threadTag() + BleServiceManager.this.callback + BleServiceManager.this.getLogTag() + "onConnectSuccess discover service is null");
                } else {
                    // A queue from an earlier connection is stopped before it is replaced, so it
                    // stops processing writes.
                    if (BleServiceManager.this.gattHelper != null) {
                        BleServiceManager.this.gattHelper.quit();
                    }
                    // The new queue is bound to the device and the UUIDs that discovery just
                    // recorded.
                    BleServiceManager.this.gattHelper = new WriteRequestQueue(bleDevice, BleServiceManager.this.serviceUuid, BleServiceManager.this.characteristicUuid);
                    // Setup is staggered: MTU at 500 ms, notifications at 1000 ms, and onConnected
                    // at 1500 ms. The callback therefore hears of the connection only after both
                    // requests have been issued.
                    BleServiceManager.this.postDelayed(new Runnable() {
                        public void run() {
                            BleEventBridge.logInfo("LPBLEServiceManager",
                                    com.ixreno.core.BleManager.threadTag() + BleServiceManager.this.callback + BleServiceManager.this.getLogTag() + "onConnectSuccess setMtu");
                            BleServiceManager.this.setMtu(bleDevice);
                        }
                    }, 500);
                    BleServiceManager.this.postDelayed(new Runnable() {
                        public void run() {
                            BleEventBridge.logInfo("LPBLEServiceManager",
                                    com.ixreno.core.BleManager.threadTag() + BleServiceManager.this.callback + BleServiceManager.this.getLogTag() + "onConnectSuccess enableNotify");
                            BleServiceManager.this.enableNotify(bleDevice);
                        }
                    }, 1000);
                    BleServiceManager.this.postDelayed(new Runnable() {
                        public void run() {
                            BleEventBridge.logInfo("LPBLEServiceManager",
                                    com.ixreno.core.BleManager.threadTag() + BleServiceManager.this.callback + BleServiceManager.this.getLogTag() + "onConnectSuccess callback");
                            if (BleServiceManager.this.callback != null) {
                                BleServiceManager.this.callback.onConnected(gatt, status);
                            }
                        }
                    }, 1500);
                }
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {
                BleEventBridge.logInfo("LPBLEServiceManager",
                        com.ixreno.core.BleManager.threadTag() + BleServiceManager.this.getLogTag() + "onDisConnected isActiveDisConnected:" + isActiveDisConnected + "  status:" + status);
                connected = false;
                // Captured before clearCallback runs, so the listener can still be told of the
                // disconnect below.
                BleGattCallback listener = BleServiceManager.this.callback;
                BleEventBridge.logInfo("LPBLEServiceManager",
                        com.ixreno.core.BleManager.threadTag() + BleServiceManager.this.getLogTag() + "BLEGattListener 1: " + (BleServiceManager.this.callback != null ? BleServiceManager.this.callback : ""));
                // Same teardown as disconnect: it stops the queue, cancels pending messages
                // (including setup and timeouts) and drops the callback.
                BleServiceManager.this.releaseGatt();
                BleServiceManager.this.clearHandlers();
                BleServiceManager.this.clearCallback();
                BleServiceManager.this.disableNotify(bleDevice);
                BleEventBridge.logInfo("LPBLEServiceManager",
                        com.ixreno.core.BleManager.threadTag() + BleServiceManager.this.getLogTag() + "BLEGattListener 2: " + (BleServiceManager.this.callback != null ? BleServiceManager.this.callback : ""));
                BleEventBridge.logInfo("LPBLEServiceManager",
                        com.ixreno.core.BleManager.threadTag() + BleServiceManager.this.getLogTag() + "BLEGattListener 3: " + (listener != null ? listener : ""));
                if (listener != null) {
                    listener.onConnectionChanged(isActiveDisConnected, gatt, status);
                }
            }

            @Override
            public void onStartConnect() {
                BleEventBridge.logInfo("LPBLEServiceManager",
                        com.ixreno.core.BleManager.threadTag() + BleServiceManager.this.getLogTag() + "onStartConnect");
                // A new attempt is starting, so the connected flag is reset until
                // onConnectSuccess.
                connected = false;
                if (BleServiceManager.this.callback != null) {
                    BleServiceManager.this.callback.onStart();
                }
            }

            private com.clj.fastble.callback.BleGattCallback connectCallback() {
                return this;
            }
        });
    }

    /**
     * Starts the setup chain at message 9, which writes the phone's country code and then reports
     * code 4099 to listeners.
     */
    public void sendScanWifi() {
        commandHandler.sendEmptyMessage(9);
    }

    /**
     * Renders a code as four hex digits. For example, 69 formats as "0x  45", and the replace
     * turns that into "0x0045".
     */
    private String formatCode(int code) {
        return String.format("0x%4x", new Object[]{Integer.valueOf(code)}).replace(" ", "0");
    }

    /**
     * Delivers a complete response to every listener and first cancels that code's timeout, so
     * callbackHandler will not also report it through onCodeChanged. Code 4097 is inspected for
     * the device's protocol version.
     */
    private void notifyResult(int code, String result) {
        callbackHandler.removeMessages(code);
        BleEventBridge.logInfo("LPBLEServiceManager",
                com.ixreno.core.BleManager.threadTag() + getLogTag() + "onCharacteristicChanged responsedCode:" + formatCode(code) + "     result:" + result);
        // A 4097 response is parsed as JSON. If commonInfo.protocolVersion is present, it decides
        // whether the write queue drops write responses.
        if (code == 4097) {
            try {
                JSONObject result2 = new JSONObject(result);
                if (result2.has("commonInfo")) {
                    if (!result2.isNull("commonInfo")) {
                        try {
                            JSONObject jsonObject = result2.getJSONObject("commonInfo");
                            if (jsonObject.has("protocolVersion")) {
                                if (!jsonObject.isNull("protocolVersion")) {
                                    // The dots are removed before parsing, so "1.0.3" becomes 103,
                                    // which is below 104, and sets withoutResponse; "1.0.4" gives
                                    // 104 and leaves it unchanged. A non-numeric version throws
                                    // and is only logged.
                                    String protocol = jsonObject.getString("protocolVersion").replaceAll("[.]", "");
                                    BleEventBridge.logError("LPBLEServiceManager", "protocolVersion:" + protocol);
                                    if (Integer.parseInt(protocol) < 104 && gattHelper != null) {
                                        gattHelper.withoutResponse = true;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            BleEventBridge.logError("LPBLEServiceManager",
                                    "protocolVersion Exception: " + e.getLocalizedMessage() + "    " + result);
                        }
                    }
                }
            } catch (Exception e2) {
                BleEventBridge.logError("LPBLEServiceManager",
                        "protocolVersion Exception: " + e2.getLocalizedMessage() + "    " + result);
            }
        }
        // Iterates a snapshot array, so a listener may add or remove listeners during dispatch
        // without disturbing this loop.
        Object[] listeners = getListeners();
        if (listeners != null) {
            int i = 0;
            while (i < listeners.length) {
                ((StatusListener) listeners[i]).onStatusChanged(code, result);
                i++;
            }
        }
    }

    /**
     * Requests a 512-byte MTU. The library reports the value actually granted, and that value sets
     * the split size for later writes.
     */
    private void setMtu(BleDevice device) {
        if (device == null) {
            return;
        }
        BleManager.getInstance().setMtu(device, 512, new BleMtuChangedCallback() {
            @Override
            public void onMtuChanged(int mtu) {
                BleEventBridge.logInfo("LPBLEServiceManager",
                        com.ixreno.core.BleManager.threadTag() + BleServiceManager.this.getLogTag() + "onMtuChanged:" + mtu);
                // payload size is the MTU minus the ATT header, at least 20
                int value = mtu - 3;
                // A granted MTU of 247 gives 244 bytes per write, while 23 gives 20; any value at
                // or below 20 after the subtraction is raised to 20.
                BleServiceManager.this.mtuSize = value <= 20 ? 20 : value;
                // Makes the library split outgoing data into chunks of this payload size.
                BleManager.getInstance().setSplitWriteNum(mtuSize);
            }

            @Override
            public void onSetMTUFailure(BleException exception) {
                BleEventBridge.logInfo("LPBLEServiceManager",
                        com.ixreno.core.BleManager.threadTag() + BleServiceManager.this.getLogTag() + "onSetMTUFailure:" + exception.getDescription());
            }
        });
    }

    /**
     * Does the same work as notifyResult, but cancels the code's timeout only when hasMoreData is
     * false, so a partial result keeps the timeout armed.
     */
    private void dispatchResult(int code, String response, boolean hasMoreData) {
        if (!hasMoreData) {
            callbackHandler.removeMessages(code);
        }
        BleEventBridge.logInfo("LPBLEServiceManager",
                com.ixreno.core.BleManager.threadTag() + getLogTag() + "onCharacteristicChanged responsedCode:" + formatCode(code) + "     result:" + response);
        if (code == 4097) {
            try {
                JSONObject result2 = new JSONObject(response);
                if (result2.has("commonInfo")) {
                    if (!result2.isNull("commonInfo")) {
                        try {
                            JSONObject jsonObject = result2.getJSONObject("commonInfo");
                            if (jsonObject.has("protocolVersion")) {
                                if (!jsonObject.isNull("protocolVersion")) {
                                    String protocol = jsonObject.getString("protocolVersion").replaceAll("[.]", "");
                                    BleEventBridge.logError("LPBLEServiceManager", "protocolVersion:" + protocol);
                                    if (Integer.parseInt(protocol) < 104 && this.gattHelper != null) {
                                        this.gattHelper.withoutResponse = true;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            BleEventBridge.logError("LPBLEServiceManager",
                                    "protocolVersion Exception: " + e.getLocalizedMessage() + "    " + response);
                        }
                    }
                }
            } catch (Exception e2) {
                BleEventBridge.logError("LPBLEServiceManager",
                        "protocolVersion Exception: " + e2.getLocalizedMessage() + "    " + response);
            }
        }
        Object[] listeners = getListeners();
        if (listeners != null) {
            int i = 0;
            while (i < listeners.length) {
                ((StatusListener) listeners[i]).onStatusChanged(code, response);
                i++;
            }
        }
    }

    /**
     * Writes a fixed JSON setting to the setup service after the IP address has been read. A
     * failed write retries by calling this method again, and the counter caps attempts at two: the
     * first call makes it 1, a failure makes it 2, and a second failure makes it 3 and stops.
     */
    private void saveWifiConfig(final BleDevice bleDevice, final String serviceUuid) {
        this.connectRetryCount += 1;
        if (this.connectRetryCount > 2) {
            return;
        }
        // The payload is a constant JSON object encoded with the platform default charset.
        BleManager.getInstance().write(bleDevice, serviceUuid, "147c6160-fab2-11e4-9fbb-0002a5d5c51b", "{\"keep_hotspot_until_connected\":true}".getBytes(), false, new BleWriteCallback() {
            @Override
            public void onWriteFailure(BleException exception) {
                BleEventBridge.logError("LPBLEServiceManager",
                        BleServiceManager.this.getLogTag() + "write kSetupAttrSaveWifi failed:" + exception.getDescription());
                BleServiceManager.this.saveWifiConfig(bleDevice, serviceUuid);
            }

            @Override
            public void onWriteSuccess(int current, int total, byte[] bytes) {
                BleEventBridge.logInfo("LPBLEServiceManager",
                        BleServiceManager.this.getLogTag() + "write kSetupAttrSaveWifi:{\"keep_hotspot_until_connected\":true}");
                // A successful write resets the counter so that a later setup run gets its two
                // attempts again.
                connectRetryCount = 0;
            }
        });
    }

    /**
     * Runs work on the main looper through callbackHandler, so clearHandlers also cancels it. A
     * null runnable or handler is ignored.
     */
    private void post(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        if (callbackHandler == null) {
            BleEventBridge.logError("LPBLEServiceManager",
                    com.ixreno.core.BleManager.threadTag() + getLogTag() + "mainHandler is null, return.");
            return;
        }
        callbackHandler.post(runnable);
    }

    /**
     * Delayed variant of post. It shares callbackHandler, so clearHandlers and disconnect cancel
     * anything still waiting.
     */
    private void postDelayed(Runnable runnable, long delay) {
        if (runnable == null) {
            return;
        }
        if (callbackHandler == null) {
            BleEventBridge.logError("LPBLEServiceManager",
                    com.ixreno.core.BleManager.threadTag() + getLogTag() + "handler is null, return.");
            return;
        }
        callbackHandler.postDelayed(runnable, delay);
    }

    /**
     * Copies the listeners under the lock and returns the copy, so callers iterate without holding
     * the lock. It returns null rather than an empty array when there are none, which callers
     * check.
     */
    private Object[] getListeners() {
        synchronized (this.listeners) {
            if (this.listeners.size() <= 0) {
                return null;
            }
            Object[] array = this.listeners.toArray();
            return array;
        }
    }

    /**
     * Rejects a null DeviceInfo and builds the two main-looper handlers that every later call
     * relies on.
     */
    public BleServiceManager(DeviceInfo deviceInfo) {
        this.listeners = new ArrayList<>();
        if (deviceInfo == null) {
            throw new IllegalArgumentException("device must not be null");
        }
        this.deviceInfo = deviceInfo;
        this.connectRetryCount = 0;
        // Runs the Wi-Fi setup protocol on the main thread. Each message performs one read or
        // write on the setup service, and its success callback posts the next message, so the
        // steps run strictly one after another. A failed step only logs, which ends that chain.
        this.commandHandler = new Handler(Looper.getMainLooper()) {
            // The service UUID passed to every setup read and write below, and also to
            // saveWifiConfig.
            private final String uuid = "0000fea0-0000-1000-8000-00805f9b34fb";

            public void handleMessage(Message msg) {
                // Read once per message, so a chain stops at its next step after disconnect has
                // nulled the device.
                final BleDevice bleDevice = device;
                if (bleDevice == null) {
                    return;
                }
                // Message 9 writes the default locale's country code, for example "US", as bytes.
                // On success it reports code 4099 with a fixed OK result.
                if (msg.what == 9) {
                    final String country = Locale.getDefault().getCountry();

                    BleManager.getInstance().write(bleDevice, uuid, "0128fe40-002f-11e5-87d0-0002a5d5c51b", country.getBytes(), new BleWriteCallback() {
                        @Override
                        public void onWriteFailure(BleException exception) {
                            BleEventBridge.logError("LPBLEServiceManager",
                                    BleServiceManager.this.getLogTag() + "write kSetupAttrCountry failed:" + exception.getDescription());
                        }

                        @Override
                        public void onWriteSuccess(int current, int total, byte[] justWrite) {
                            BleEventBridge.logInfo("LPBLEServiceManager",
                                    BleServiceManager.this.getLogTag() + "write kSetupAttrCountry:" + country);
                            BleServiceManager.this.notifyResult(4099, "{\"result\":\"OK\"}");
                        }
                    });
                } else if (msg.what == 1) {
                    // Message 1 writes the single byte 1 to start a scan. On success it begins
                    // reading the result list at chunk index 0 with an empty buffer.
                    BleManager.getInstance().write(bleDevice, uuid, "0228fe40-002f-11e5-87d0-0002a5d5c51b", new byte[]{1}, new BleWriteCallback() {
                        @Override
                        public void onWriteFailure(BleException exception) {
                            BleEventBridge.logError("LPBLEServiceManager",
                                    BleServiceManager.this.getLogTag() + "write kSetupAttrScanWifi failed:" + exception.getDescription());
                        }

                        @Override
                        public void onWriteSuccess(int current, int total, byte[] justWrite) {
                            BleEventBridge.logInfo("LPBLEServiceManager",
                                    BleServiceManager.this.getLogTag() + "write kSetupAttrScanWifi: 0x01");
                            Message message = obtainMessage(2);
                            message.arg1 = 0;
                            message.obj = new byte[0];
                            sendMessage(message);
                        }
                    });
                } else if (msg.what == 2) {
                    // Message 2 writes the chunk index that the device should serve next, then
                    // passes the index and accumulated bytes on to message 3.
                    final int position = msg.arg1;
                    final byte[] data = (byte[]) msg.obj;
                    // The index is sent as a single byte, so values from 0 to 127 go out unchanged
                    // and larger ones are cast to a byte.
                    BleManager.getInstance().write(bleDevice, uuid, "156c6160-fab2-11e4-9fbb-0002a5d5c51b", new byte[]{(byte) position}, new BleWriteCallback() {
                        @Override
                        public void onWriteFailure(BleException exception) {
                            BleEventBridge.logError("LPBLEServiceManager",
                                    BleServiceManager.this.getLogTag() + "write kSetupAttrGetWifiList failed:" + exception.getDescription());
                        }

                        @Override
                        public void onWriteSuccess(int current, int total, byte[] justWrite) {
                            BleEventBridge.logInfo("LPBLEServiceManager",
                                    BleServiceManager.this.getLogTag() + "write kSetupAttrGetWifiList:" + position);
                            Message message = obtainMessage(3);
                            message.arg1 = position;
                            message.obj = data;
                            sendMessage(message);
                        }
                    });
                } else if (msg.what == 3) {
                    // Message 3 reads one chunk of scan results and loops back to message 2 with
                    // the next index. An empty read marks the end of the list.
                    final int index = msg.arg1;
                    final byte[] data = (byte[]) msg.obj;

                    BleManager.getInstance().read(bleDevice, uuid, "157c6160-fab2-11e4-9fbb-0002a5d5c51b", new BleReadCallback() {
                        @Override
                        public void onReadFailure(BleException exception) {
                            BleEventBridge.logError("LPBLEServiceManager",
                                    BleServiceManager.this.getLogTag() + "read kSetupAttrScanResultsGz failed:" + exception.getDescription());
                        }

                        @Override
                        public void onReadSuccess(byte[] bytes) {
                            // An empty chunk means the list is complete. The accumulated bytes are
                            // decoded by AdvertiseParser.decodeText and delivered with code 4103.
                            if (bytes == null || bytes.length <= 0) {
                                String result = AdvertiseParser.decodeText(data);
                                BleEventBridge.logInfo("LPBLEServiceManager",
                                        BleServiceManager.this.getLogTag() + "read kSetupAttrScanResultsGz:" + result);
                                BleServiceManager.this.notifyResult(4103, result);
                                return;
                            }
                            // Appends the new chunk to the bytes gathered so far. For example, 40
                            // earlier bytes plus a 20-byte chunk give a 60-byte buffer with the
                            // old bytes first.
                            int length = data != null ? data.length : 0;
                            byte[] newData = new byte[(bytes.length + length)];
                            if (length > 0) {
                                System.arraycopy(data, 0, newData, 0, data.length);
                                System.arraycopy(bytes, 0, newData, length, bytes.length);
                            } else {
                                System.arraycopy(bytes, 0, newData, 0, bytes.length);
                            }
                            BleEventBridge.logInfo("LPBLEServiceManager",
                                    BleServiceManager.this.getLogTag() + "read kSetupAttrScanResultsGz position:" + index + " new_data:" + newData.length + "  " + Arrays.toString(newData));
                            // Requests the next chunk by going back to message 2 with the index
                            // advanced by one.
                            Message message = obtainMessage(2);
                            message.arg1 = index + 1;
                            message.obj = newData;
                            sendMessage(message);
                        }
                    });
                } else if (msg.what == 4) {
                    // Message 4 starts one round of the public-key read, the same index-then-read
                    // loop as the scan list.
                    final int position = msg.arg1;
                    final byte[] data = (byte[]) msg.obj;
                    // The Bundle built by connectWifi, holding the SSID, password and auth values.
                    // It is passed unchanged through messages 4 and 5 so that message 6 receives
                    // it.
                    Bundle bundle = msg.peekData();
                    final Bundle finalBundle = bundle;

                    BleManager.getInstance().write(bleDevice, uuid, "1a6c6160-fab2-11e4-9fbb-0002a5d5c51b", new byte[]{(byte) position}, new BleWriteCallback() {
                        @Override
                        public void onWriteFailure(BleException exception) {
                            BleEventBridge.logError("LPBLEServiceManager",
                                    BleServiceManager.this.getLogTag() + "write kSetupAttrGetPublicKey failed:" + exception.getDescription());
                        }

                        @Override
                        public void onWriteSuccess(int current, int total, byte[] justWrite) {
                            BleEventBridge.logInfo("LPBLEServiceManager",
                                    BleServiceManager.this.getLogTag() + "write kSetupAttrGetPublicKey:" + position);
                            Message message = obtainMessage(5);
                            message.arg1 = position;
                            message.obj = data;
                            message.setData(finalBundle);
                            sendMessage(message);
                        }
                    });
                } else if (msg.what == 5) {
                    // Message 5 reads one public-key chunk, appends it and loops to message 4 with
                    // the next index until an empty read arrives.
                    final int index = msg.arg1;
                    final byte[] data = (byte[]) msg.obj;
                    Bundle bundle = msg.peekData();
                    final Bundle bundleTmp = bundle;

                    BleManager.getInstance().read(bleDevice, uuid, "1a7c6160-fab2-11e4-9fbb-0002a5d5c51b", new BleReadCallback() {
                        @Override
                        public void onReadFailure(BleException exception) {
                            BleEventBridge.logError("LPBLEServiceManager",
                                    BleServiceManager.this.getLogTag() + "read kSetupAttrPublicKey failed:" + exception.getDescription());
                        }

                        @Override
                        public void onReadSuccess(byte[] bytes) {
                            // On an empty read the gathered bytes are decoded and parsed as JSON,
                            // and device_info.public_key is extracted. If either key is missing,
                            // the chain stops silently.
                            if (bytes == null || bytes.length <= 0) {
                                String result = AdvertiseParser.decodeText(data);
                                try {
                                    JSONObject root = new JSONObject(result);
                                    if (root.has("device_info")) {
                                        JSONObject obj = root.getJSONObject("device_info");
                                        if (obj.has("public_key")) {
                                            String public_key = obj.getString("public_key");
                                            BleEventBridge.logInfo("LPBLEServiceManager",
                                                    BleServiceManager.this.getLogTag() + "read kSetupAttrPublicKey:" + public_key);
                                            BleEventBridge.logInfo("LPBLEServiceManager",
                                                    BleServiceManager.this.getLogTag() + "read kSetupAttrPublicKey:" + public_key.length() + "   " + public_key.getBytes().length);
                                            BleEventBridge.logInfo("LPBLEServiceManager",
                                                    BleServiceManager.this.getLogTag() + "read kSetupAttrPublicKey:" + Base64.decode(public_key, Base64.DEFAULT).length);
                                            // Adds the key to the same bundle that holds the
                                            // credentials, so message 6 has everything needed to
                                            // build the join request.
                                            bundleTmp.putString("public_key", public_key);
                                            Message message = obtainMessage(6);
                                            message.setData(bundleTmp);
                                            sendMessage(message);
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    BleEventBridge.logError("LPBLEServiceManager",
                                            BleServiceManager.this.getLogTag() + "read kSetupAttrPublicKey failed:" + e.getLocalizedMessage());
                                }
                                return;
                            }
                            int length = data != null ? data.length : 0;
                            byte[] newData = new byte[(bytes.length + length)];
                            if (length > 0) {
                                System.arraycopy(data, 0, newData, 0, data.length);
                                System.arraycopy(bytes, 0, newData, length, bytes.length);
                            } else {
                                System.arraycopy(bytes, 0, newData, 0, bytes.length);
                            }
                            BleEventBridge.logInfo("LPBLEServiceManager",
                                    BleServiceManager.this.getLogTag() + "read kSetupAttrPublicKey position:" + index + " new_data:" + newData.length + "  " + Arrays.toString(newData));
                            Message message2 = obtainMessage(4);
                            message2.arg1 = index + 1;
                            message2.obj = newData;
                            message2.setData(bundleTmp);
                            sendMessage(message2);
                        }
                    });
                } else if (msg.what == 6) {
                    // Message 6 encrypts the password with the device's public key and writes the
                    // join request. It then starts polling the connection state with message 7.
                    Bundle peekData = msg.peekData();
                    if (peekData != null) {
                        String ssid = peekData.getString("ssid");
                        String password = peekData.getString("password");
                        int wpaAuth = peekData.getInt("wpa_auth");
                        int wpaPsk = peekData.getInt("wpa_cipher");
                        String publicKey = peekData.getString("public_key");
                        BleEventBridge.logInfo("LPBLEServiceManager",
                                BleServiceManager.this.getLogTag() + "kSetupAttrConnectNetwork public_key:" + publicKey);
                        try {

                            // Removes newlines and the PEM header and footer lines, leaving only
                            // the Base64 key body that RsaUtils.encrypt receives.
                            String replaceAll4 = publicKey.replaceAll("\n", "");
                            String replaceAll3 = replaceAll4.replace("-----BEGIN PUBLIC KEY-----", "");
                            String replaceAll2 = replaceAll3.replace("-----END PUBLIC KEY-----", "");
                            String replaceAll1 = replaceAll2.trim();
                            String pub = replaceAll1;
                            // This decoded array is used only for the log line below.
                            byte[] pub_key_byte = Base64.decode(pub, Base64.DEFAULT);
                            BleEventBridge.logInfo("LPBLEServiceManager",
                                    BleServiceManager.this.getLogTag() + "kSetupAttrConnectNetwork Base64.decode public_key:" + Arrays.toString(pub_key_byte));
                            // Only the encrypted password is sent; the plain password stays in the
                            // bundle and is not written to the device.
                            String enc_passwd = RsaUtils.encrypt(password, pub);
                            // The request carries the SSID, the auth and cipher values from
                            // connectWifi, the encrypted password, and fixed zeros for wpa_id and
                            // scan_ssid.
                            JSONObject root = new JSONObject();
                            root.put("ssid", ssid);
                            root.put("wpa_auth", wpaAuth);
                            root.put("wpa_cipher", wpaPsk);
                            root.put("enc_passwd", enc_passwd);
                            root.put("wpa_id", 0);
                            root.put("scan_ssid", 0);

                            String pwd_cmd = root.toString();
                            BleEventBridge.logInfo("LPBLEServiceManager",
                                    BleServiceManager.this.getLogTag() + "write kSetupAttrConnectNetwork length:" + pwd_cmd.getBytes().length);

                            BleManager.getInstance().write(bleDevice, uuid, "0328fe40-002f-11e5-87d0-0002a5d5c51b", pwd_cmd.getBytes(), false, new BleWriteCallback() {
                                @Override
                                public void onWriteFailure(BleException exception) {
                                    BleEventBridge.logError("LPBLEServiceManager",
                                            BleServiceManager.this.getLogTag() + "write kSetupAttrConnectNetwork failed:" + exception.getDescription());
                                }

                                @Override
                                public void onWriteSuccess(int current, int total, byte[] justWrite) {
                                    BleEventBridge.logInfo("LPBLEServiceManager",
                                            BleServiceManager.this.getLogTag() + "write kSetupAttrConnectNetwork:" + pwd_cmd);
                                    // Removing any pending message 7 before scheduling one keeps a
                                    // single state poll running, with the first read after three
                                    // seconds.
                                    removeMessages(7);
                                    sendEmptyMessageDelayed(7, 3000);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            BleEventBridge.logError("LPBLEServiceManager",
                                    BleServiceManager.this.getLogTag() + "write kSetupAttrConnectNetwork failed:" + e.getLocalizedMessage());
                        }
                    }
                } else if (msg.what == 7) {
                    // Message 7 reads the setup state. Its first byte decides whether to report
                    // failure, move on to reading the IP address, or poll again.
                    BleManager.getInstance().read(bleDevice, uuid, "0c7c6160-fab2-11e4-9fbb-0002a5d5c51b", new BleReadCallback() {
                        @Override
                        public void onReadFailure(BleException exception) {
                            BleEventBridge.logError("LPBLEServiceManager",
                                    BleServiceManager.this.getLogTag() + "read kSetupAttrState failed:" + exception.getDescription());
                        }

                        @Override
                        public void onReadSuccess(byte[] bytes) {
                            // A null or empty state read reports nothing and schedules no further
                            // poll, so the chain ends there.
                            if (bytes != null && bytes.length >= 1) {
                                BleEventBridge.logInfo("LPBLEServiceManager",
                                        BleServiceManager.this.getLogTag() + "read kSetupAttrState:" + Arrays.toString(bytes));
                                // The byte values group into four outcomes: two groups report code
                                // 4102 with error code 4 or 3, one group moves to the IP read
                                // after one second, and every other value polls again after three
                                // seconds.
                                switch (bytes[0]) {
                                    case 10:
                                    case 11:
                                    case 21:
                                    case 32:
                                    case 33:
                                        JSONObject json_err = new JSONObject();
                                        try {
                                            json_err.put("code", 4);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        BleServiceManager.this.notifyResult(4102, json_err.toString());
                                        return;
                                    case 51:
                                    case 61:
                                    case 63:
                                    case 64:
                                    case 65:
                                    case 66:
                                    case 67:
                                        sendEmptyMessageDelayed(8, 1000);
                                        return;
                                    case 41:
                                    case 52:
                                        JSONObject json_err2 = new JSONObject();
                                        try {
                                            json_err2.put("code", 3);
                                        } catch (JSONException e2) {
                                            e2.printStackTrace();
                                        }
                                        BleServiceManager.this.notifyResult(4102, json_err2.toString());
                                        return;
                                    default:
                                        sendEmptyMessageDelayed(7, 3000);
                                        return;
                                }
                            }
                        }
                    });
                } else if (msg.what == 8) {
                    // Message 8 reads the device's IP address bytes and reports it to listeners.
                    BleManager.getInstance().read(bleDevice, uuid, "0d7c6160-fab2-11e4-9fbb-0002a5d5c51b", new BleReadCallback() {
                        @Override
                        public void onReadFailure(BleException exception) {
                            BleEventBridge.logError("LPBLEServiceManager",
                                    BleServiceManager.this.getLogTag() + "read kSetupAttrIpAddress failed:" + exception.getDescription());
                        }

                        @Override
                        public void onReadSuccess(byte[] bytes) {
                            BleEventBridge.logInfo("LPBLEServiceManager",
                                    BleServiceManager.this.getLogTag() + "read kSetupAttrIpAddress:" + Arrays.toString(bytes));
                            if (bytes != null && bytes.length > 0) {
                                try {
                                    // getByAddress accepts only 4 or 16 bytes; any other length
                                    // throws, is caught below and is only logged.
                                    InetAddress inet = InetAddress.getByAddress(bytes);
                                    String host = inet.getHostAddress();
                                    BleEventBridge.logInfo("LPBLEServiceManager",
                                            BleServiceManager.this.getLogTag() + "read kSetupAttrIpAddress:" + host);
                                    JSONObject root = new JSONObject();
                                    root.put("code", 0);
                                    root.put("uuid", "");
                                    root.put("ip", host);
                                    // Success reports code 4102 with code 0 and the address. Both
                                    // failure outcomes of message 7 use the same code, so
                                    // listeners tell them apart by the code field.
                                    BleServiceManager.this.notifyResult(4102, root.toString());
                                    // Message 160 follows a successful IP read and triggers
                                    // saveWifiConfig.
                                    sendEmptyMessage(160);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    BleEventBridge.logError("LPBLEServiceManager",
                                            BleServiceManager.this.getLogTag() + "read kSetupAttrIpAddress falied:" + e.getLocalizedMessage());
                                }
                            }
                        }
                    });
                } else if (msg.what == 160) {
                    // Message 160 hands off to saveWifiConfig with the setup service UUID.
                    BleServiceManager.this.saveWifiConfig(bleDevice, uuid);
                }
            }
        };
        // Besides running posted Runnables, this handler receives the timeout messages scheduled
        // by writeCommand. A message whose code notifyResult never cancelled reaches listeners as
        // onCodeChanged with that code.
        this.callbackHandler = new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message msg) {
                int what = msg.what;
                BleEventBridge.logInfo("LPBLEServiceManager",
                        "mHandler handleMessage " + what);
                Object[] listeners = getListeners();
                if (listeners != null) {
                    for (int i = 0; i < listeners.length; i++) {
                        ((StatusListener) listeners[i]).onCodeChanged(what);
                    }
                }
            }
        };
    }

    public DeviceInfo getDeviceInfo() {
        return this.deviceInfo;
    }

    /**
     * Starts the scan-list chain at message 1. The finished list arrives at listeners with code
     * 4103.
     */
    public void startWifiScan() {
        commandHandler.sendEmptyMessage(1);
    }

    /**
     * Starts the join chain at message 4, with chunk index 0 and an empty buffer. The credentials
     * travel in the message Bundle through the public-key read until message 6 uses them.
     */
    public void connectWifi(String ssid, String password, int authType, int cipherType) {
        Message msg = commandHandler.obtainMessage(4);
        msg.arg1 = 0;
        msg.obj = new byte[0];
        Bundle bundle = new Bundle();
        bundle.putString("ssid", ssid);
        bundle.putString("password", password);
        bundle.putInt("wpa_auth", authType);
        bundle.putInt("wpa_cipher", cipherType);
        msg.setData(bundle);
        commandHandler.sendMessage(msg);
    }

    /**
     * Asks the library for the live link state instead of using the connected field, and returns
     * false while no device is held.
     */
    public boolean isConnected() {
        if (device == null) {
            return false;
        }
        if (deviceInfo == null) {
            return false;
        }
        return BleManager.getInstance().isConnected(device);
    }

    /**
     * Duplicates are allowed; a listener added twice is called twice per result.
     */
    public void addListener(StatusListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    /**
     * ArrayList.remove drops only the first equal entry, so a listener added twice stays
     * registered once.
     */
    public void removeListener(StatusListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /**
     * Removes all messages and Runnables from both handlers: timeouts, delayed connect steps and
     * any running setup chain or state polling.
     */
    private void clearHandlers() {
        if (callbackHandler != null) {
            callbackHandler.removeCallbacksAndMessages(null);
        }
        if (commandHandler != null) {
            commandHandler.removeCallbacksAndMessages(null);
        }
    }

    private void clearCallback() {
        this.callback = null;
    }

    /**
     * Encodes the command with PacketEncoder, arms a timeout for its response code and queues the
     * bytes. A matching response cancels the timeout through notifyResult; otherwise listeners get
     * onCodeChanged after timeoutMillis.
     */
    public void writeCommand(int responseCode, String command, BleWriteCallback bleWriteCallback) {
        // Writes need a live connection and both discovered UUIDs. Without them the command is
        // dropped with only a log line, and the caller's write callback is not invoked.
        if (this.device == null || !isConnected() || TextUtils.isEmpty(this.serviceUuid) || TextUtils.isEmpty(this.characteristicUuid)) {
            BleEventBridge.logError("LPBLEServiceManager",
                    com.ixreno.core.BleManager.threadTag() + getLogTag() + "writeCommand return");
            return;
        }
        // A null result means the code and command could not be encoded, so nothing is queued and
        // no timeout is armed.
        byte[] out = PacketEncoder.encode(responseCode, command);
        if (out == null) {
            BleEventBridge.logError("LPBLEServiceManager",
                    com.ixreno.core.BleManager.threadTag() + getLogTag() + "cmd error: " + responseCode + "  " + command);
            return;
        }
        BleEventBridge.logInfo("LPBLEServiceManager",
                com.ixreno.core.BleManager.threadTag() + getLogTag() + "writeCmd code: " + formatCode(responseCode) + "  command to hex: " + HexUtils.toHex(out));
        // The timeout is armed only when a queue exists, so a write that cannot be sent leaves no
        // timeout behind.
        if (this.gattHelper != null) {
            callbackHandler.sendEmptyMessageDelayed(responseCode, timeoutMillis);
            this.gattHelper.enqueue(out, bleWriteCallback);
        }
    }

    /**
     * Sends the command's bytes in the platform default charset, with no packet framing and no
     * response timeout, through the same queue and guards as writeCommand.
     */
    public void writeRawCommand(String command, BleWriteCallback bleWriteCallback) {
        if (this.device == null || !isConnected() || TextUtils.isEmpty(this.serviceUuid) || TextUtils.isEmpty(this.characteristicUuid)) {
            BleEventBridge.logError("LPBLEServiceManager",
                    com.ixreno.core.BleManager.threadTag() + getLogTag() + "writeCommand return");
            return;
        }
        byte[] out = command.getBytes();
        BleEventBridge.logInfo("LPBLEServiceManager",
                com.ixreno.core.BleManager.threadTag() + getLogTag() + "  cmd:" + command);
        if (this.gattHelper != null) {
            this.gattHelper.enqueue(out, bleWriteCallback);
        }
    }
}
