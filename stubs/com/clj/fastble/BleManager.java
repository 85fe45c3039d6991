/* Stand-in for the FastBle library (com.clj.fastble, not served by any registry here): written from the app's callers. */
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleReadCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.exception.OtherException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * BLE central over the platform's Bluetooth API: scan, connect, and GATT read/write/notify/MTU,
 * with every callback delivered on the main thread.
 */
public class BleManager {

    private static final BleManager INSTANCE = new BleManager();
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Connection> connections = new HashMap<>();
    private Application context;
    private BleScanRuleConfig scanRule = new BleScanRuleConfig.Builder().build();
    private ScanCallback platformScan;
    private BleScanCallback scanCallback;
    private final List<BleDevice> scanResults = new ArrayList<>();
    private int splitWriteNum = 20;
    private final Runnable scanTimeout = this::cancelScan;

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        if (context == null && app != null) {
            context = app;
        }
    }

    public void initScanRule(BleScanRuleConfig config) {
        this.scanRule = config;
    }

    public void setSplitWriteNum(int num) {
        if (num > 0) {
            this.splitWriteNum = num;
        }
    }

    private BluetoothAdapter adapter() {
        if (context == null) {
            return null;
        }
        BluetoothManager bm = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return bm == null ? null : bm.getAdapter();
    }

    public BleDevice convertBleDevice(BluetoothDevice device) {
        return device == null ? null : new BleDevice(device, 0, null);
    }

    // ---- scan ----

    public void scan(BleScanCallback callback) {
        BluetoothAdapter adapter = adapter();
        BluetoothLeScanner scanner = adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
        if (scanner == null || platformScan != null) {
            callback.onScanStarted(false);
            return;
        }
        scanCallback = callback;
        scanResults.clear();
        List<ScanFilter> filters = new ArrayList<>();
        if (scanRule.getServiceUuids() != null) {
            for (UUID uuid : scanRule.getServiceUuids()) {
                filters.add(new ScanFilter.Builder().setServiceUuid(new ParcelUuid(uuid)).build());
            }
        }
        platformScan = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                byte[] record = result.getScanRecord() == null ? null : result.getScanRecord().getBytes();
                final BleDevice found = new BleDevice(result.getDevice(), result.getRssi(), record);
                main.post(() -> {
                    scanResults.add(found);
                    if (scanCallback != null) {
                        scanCallback.onScanning(found);
                    }
                });
            }

            @Override
            public void onScanFailed(int errorCode) {
                main.post(BleManager.this::cancelScan);
            }
        };
        scanner.startScan(filters, new ScanSettings.Builder().build(), platformScan);
        callback.onScanStarted(true);
        if (scanRule.getScanTimeOut() > 0 && scanRule.getScanTimeOut() < Integer.MAX_VALUE) {
            main.postDelayed(scanTimeout, scanRule.getScanTimeOut());
        }
    }

    public void cancelScan() {
        main.removeCallbacks(scanTimeout);
        BluetoothAdapter adapter = adapter();
        if (platformScan != null && adapter != null && adapter.getBluetoothLeScanner() != null) {
            adapter.getBluetoothLeScanner().stopScan(platformScan);
        }
        platformScan = null;
        BleScanCallback callback = scanCallback;
        scanCallback = null;
        if (callback != null) {
            callback.onScanFinished(new ArrayList<>(scanResults));
        }
    }

    // ---- connection ----

    private class Connection extends BluetoothGattCallback {
        final BleDevice device;
        final BleGattCallback callback;
        BluetoothGatt gatt;
        boolean connected;
        boolean activeDisconnect;
        final Map<UUID, BleNotifyCallback> notifies = new HashMap<>();
        final Map<UUID, BleReadCallback> reads = new HashMap<>();
        final Map<UUID, Runnable> writeNext = new HashMap<>();
        final Map<UUID, BleWriteCallback> writes = new HashMap<>();
        BleMtuChangedCallback mtu;

        Connection(BleDevice device, BleGattCallback callback) {
            this.device = device;
            this.callback = callback;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            main.post(() -> {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    g.discoverServices();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    connections.remove(device.getMac());
                    g.close();
                    if (connected) {
                        connected = false;
                        callback.onDisConnected(activeDisconnect, device, g, status);
                    } else {
                        callback.onConnectFail(device, new BleException(BleException.ERROR_CODE_GATT, "Gatt Exception Occurred! status " + status));
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            main.post(() -> {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    connected = true;
                    callback.onConnectSuccess(device, g, status);
                } else {
                    g.disconnect();
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
            final byte[] value = c.getValue();
            main.post(() -> {
                BleNotifyCallback cb = notifies.get(c.getUuid());
                if (cb != null) {
                    cb.onCharacteristicChanged(value);
                }
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            main.post(() -> {
                BleNotifyCallback cb = notifies.get(d.getCharacteristic().getUuid());
                if (cb == null) {
                    return;
                }
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    cb.onNotifySuccess();
                } else {
                    cb.onNotifyFailure(new BleException(BleException.ERROR_CODE_GATT, "notify status " + status));
                }
            });
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            final byte[] value = c.getValue();
            main.post(() -> {
                BleReadCallback cb = reads.remove(c.getUuid());
                if (cb == null) {
                    return;
                }
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    cb.onReadSuccess(value);
                } else {
                    cb.onReadFailure(new BleException(BleException.ERROR_CODE_GATT, "read status " + status));
                }
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            main.post(() -> {
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    writeNext.remove(c.getUuid());
                    BleWriteCallback cb = writes.remove(c.getUuid());
                    if (cb != null) {
                        cb.onWriteFailure(new BleException(BleException.ERROR_CODE_GATT, "write status " + status));
                        cb.onWriteFinished(1);
                    }
                    return;
                }
                Runnable next = writeNext.remove(c.getUuid());
                if (next != null) {
                    next.run();
                }
            });
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int value, int status) {
            main.post(() -> {
                BleMtuChangedCallback cb = mtu;
                mtu = null;
                if (cb == null) {
                    return;
                }
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    cb.onMtuChanged(value);
                } else {
                    cb.onSetMTUFailure(new BleException(BleException.ERROR_CODE_GATT, "mtu status " + status));
                }
            });
        }
    }

    public BluetoothGatt connect(BleDevice device, BleGattCallback callback) {
        callback.onStartConnect();
        if (context == null || device == null || device.getDevice() == null) {
            callback.onConnectFail(device, new OtherException("Not Found Device Exception Occurred!"));
            return null;
        }
        Connection old = connections.remove(device.getMac());
        if (old != null && old.gatt != null) {
            old.gatt.close();
        }
        Connection conn = new Connection(device, callback);
        connections.put(device.getMac(), conn);
        conn.gatt = device.getDevice().connectGatt(context, false, conn, BluetoothDevice.TRANSPORT_LE);
        return conn.gatt;
    }

    public void disconnect(BleDevice device) {
        Connection conn = device == null ? null : connections.get(device.getMac());
        if (conn != null && conn.gatt != null) {
            conn.activeDisconnect = true;
            conn.gatt.disconnect();
        }
    }

    public boolean isConnected(BleDevice device) {
        Connection conn = device == null ? null : connections.get(device.getMac());
        return conn != null && conn.connected;
    }

    private BluetoothGattCharacteristic find(Connection conn, String service, String characteristic) {
        if (conn == null || conn.gatt == null || !conn.connected) {
            return null;
        }
        BluetoothGattService s = conn.gatt.getService(UUID.fromString(service));
        return s == null ? null : s.getCharacteristic(UUID.fromString(characteristic));
    }

    // ---- GATT operations ----

    public void notify(BleDevice device, String service, String characteristic, BleNotifyCallback callback) {
        Connection conn = connections.get(device.getMac());
        BluetoothGattCharacteristic c = find(conn, service, characteristic);
        if (c == null) {
            callback.onNotifyFailure(new OtherException("this characteristic not support notify!"));
            return;
        }
        conn.notifies.put(c.getUuid(), callback);
        conn.gatt.setCharacteristicNotification(c, true);
        BluetoothGattDescriptor d = c.getDescriptor(CLIENT_CONFIG);
        if (d == null) {
            callback.onNotifySuccess();
            return;
        }
        d.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        if (!conn.gatt.writeDescriptor(d)) {
            conn.notifies.remove(c.getUuid());
            callback.onNotifyFailure(new OtherException("gatt writeDescriptor fail"));
        }
    }

    public boolean stopNotify(BleDevice device, String service, String characteristic) {
        Connection conn = connections.get(device.getMac());
        BluetoothGattCharacteristic c = find(conn, service, characteristic);
        if (c == null) {
            return false;
        }
        conn.notifies.remove(c.getUuid());
        BluetoothGattDescriptor d = c.getDescriptor(CLIENT_CONFIG);
        if (d != null) {
            d.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            conn.gatt.writeDescriptor(d);
        }
        return conn.gatt.setCharacteristicNotification(c, false);
    }

    public void read(BleDevice device, String service, String characteristic, BleReadCallback callback) {
        Connection conn = connections.get(device.getMac());
        BluetoothGattCharacteristic c = find(conn, service, characteristic);
        if (c == null) {
            callback.onReadFailure(new OtherException("this characteristic not support read!"));
            return;
        }
        conn.reads.put(c.getUuid(), callback);
        if (!conn.gatt.readCharacteristic(c)) {
            conn.reads.remove(c.getUuid());
            callback.onReadFailure(new OtherException("gatt readCharacteristic fail"));
        }
    }

    public void setMtu(BleDevice device, int mtu, BleMtuChangedCallback callback) {
        Connection conn = connections.get(device.getMac());
        if (conn == null || conn.gatt == null) {
            callback.onSetMTUFailure(new OtherException("gatt is null"));
            return;
        }
        conn.mtu = callback;
        if (!conn.gatt.requestMtu(mtu)) {
            conn.mtu = null;
            callback.onSetMTUFailure(new OtherException("gatt requestMtu fail"));
        }
    }

    public void write(BleDevice device, String service, String characteristic, byte[] data, BleWriteCallback callback) {
        write(device, service, characteristic, data, true, callback);
    }

    public void write(BleDevice device, String service, String characteristic, byte[] data, boolean split,
                      BleWriteCallback callback) {
        write(device, service, characteristic, data, split, false, true, 0, callback);
    }

    /**
     * Writes data, split into packets of the split-write size when asked; each packet follows the
     * last one's acknowledgement, after the given interval.
     */
    public void write(BleDevice device, String service, String characteristic, byte[] data, boolean split,
                      boolean withoutResponse, boolean sendNextWhenLastSuccess, long intervalBetweenTwoPackage,
                      BleWriteCallback callback) {
        Connection conn = device == null ? null : connections.get(device.getMac());
        BluetoothGattCharacteristic c = find(conn, service, characteristic);
        if (data == null || c == null) {
            callback.onWriteFailure(new OtherException(data == null ? "data is Null!" : "this characteristic not support write!"));
            return;
        }
        List<byte[]> packets = new ArrayList<>();
        int size = split ? splitWriteNum : Math.max(data.length, 1);
        for (int i = 0; i < data.length || i == 0; i += size) {
            int n = Math.min(size, data.length - i);
            byte[] p = new byte[n];
            System.arraycopy(data, i, p, 0, n);
            packets.add(p);
        }
        c.setWriteType(withoutResponse ? BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
                : BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        conn.writes.put(c.getUuid(), callback);
        writePacket(conn, c, packets, 0, intervalBetweenTwoPackage, callback);
    }

    private void writePacket(Connection conn, BluetoothGattCharacteristic c, List<byte[]> packets, int index,
                             long interval, BleWriteCallback callback) {
        final byte[] packet = packets.get(index);
        if (index + 1 < packets.size()) {
            conn.writeNext.put(c.getUuid(), () -> {
                callback.onWriteSuccess(index + 1, packets.size(), packet);
                main.postDelayed(() -> writePacket(conn, c, packets, index + 1, interval, callback), Math.max(interval, 0));
            });
        } else {
            conn.writeNext.put(c.getUuid(), () -> {
                conn.writes.remove(c.getUuid());
                callback.onWriteSuccess(index + 1, packets.size(), packet);
                callback.onWriteFinished(0);
            });
        }
        c.setValue(packet);
        if (!conn.gatt.writeCharacteristic(c)) {
            conn.writeNext.remove(c.getUuid());
            conn.writes.remove(c.getUuid());
            callback.onWriteFailure(new OtherException("gatt writeCharacteristic fail"));
            callback.onWriteFinished(1);
        }
    }
}
