package com.ixreno.core;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Build;
import android.os.ParcelUuid;
import android.text.TextUtils;

import com.clj.fastble.data.BleDevice;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.l.a.config.DeviceFilter;
import com.l.a.config.ScanSettings2;
import com.ixreno.core.util.AdvertiseParser;
import com.ixreno.core.util.BleEventBridge;
import com.ixreno.core.util.HexUtils;
import com.ixreno.core.util.TimeUtils;
import com.l.a.packet.DeviceInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BleScanner {

    private static final BleScanner instance = new BleScanner();
    private ScanSettings2 scanConfig = new ScanSettings2.Builder().build();
    private DeviceFilter deviceFilter = new DeviceFilter() {
        @Override
        public boolean matches(DeviceInfo bleDeviceInfo) {
            return bleDeviceInfo != null;
        }
    };
    private BluetoothAdapter.LeScanCallback leScanCallback;

    private ScanCallback scanCallback;
    private boolean scanning;
    private ScanListener listener;
    private ScanListener onlineListener;
    private boolean onlineScanning;
    private BluetoothAdapter.LeScanCallback onlineLeScanCallback;
    private ScanCallback onlineScanCallback;


    private BleScanner() {
    }

    private void startLollipopScan() {
        if (this.scanCallback == null) {
            this.scanCallback = createScanCallback();
        }

        BluetoothLeScanner scanner = getLeScanner();
        BleEventBridge.info("LPBLEServiceManager", BleManager.threadTag() + "BleScanConfig.SCAN_MODE " + this.scanConfig.getMode());
        if (scanner != null) {
            scanner.startScan(buildScanFilters(), buildScanSettings(), scanCallback);
        }
    }

    private List<ScanFilter> buildScanFilters() {
        List<ScanFilter> scanFilters = new ArrayList<>();
        if (!TextUtils.isEmpty(this.scanConfig.getName())) {
            ScanFilter scanFilter = new ScanFilter.Builder().setServiceUuid(new ParcelUuid(UUID.fromString(this.scanConfig.getName()))).build();
            scanFilters.add(scanFilter);
        }
        return scanFilters;
    }

    private ScanSettings buildScanSettings() {
        ScanSettings.Builder builder = new ScanSettings.Builder();
        builder.setScanMode(this.scanConfig.getMode());
        return builder.build();
    }

    private BluetoothAdapter getBluetoothAdapter() {
        BluetoothManager bluetoothManager = (BluetoothManager) BleManager.getInstance().getContext().getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager == null) {
            BleEventBridge.error("LPBLEServiceManager", BleManager.threadTag() + "bluetoothManager null");
            return null;
        } else {
            return bluetoothManager.getAdapter();
        }
    }

    private BluetoothLeScanner getLeScanner() {
        BluetoothAdapter bluetoothAdapter = this.getBluetoothAdapter();
        if (bluetoothAdapter == null) {
            BleEventBridge.error("LPBLEServiceManager", BleManager.threadTag() + "bluetoothAdapter null");
            return null;
        } else {
            BluetoothLeScanner scanner = bluetoothAdapter.getBluetoothLeScanner();
            if (scanner == null) {
                BleEventBridge.error("LPBLEServiceManager", BleManager.threadTag() + "bluetoothLeScanner null");
                return null;
            } else {
                return scanner;
            }
        }
    }

    private BleScanCallback createOnlineScanListener() {
        return new BleScanCallback() {
            @Override
            public void onScanning(BleDevice bleDevice) {
                DeviceInfo device = parseScanResult("onScanning", bleDevice.getDevice(), bleDevice.getRssi(), bleDevice.getScanRecord());
                if (onlineListener != null && device != null) {
                    onlineListener.onDeviceFound(device);
                }

            }

            @Override
            public void onScanStarted(boolean success) {
                BleEventBridge.info("LPBLEServiceManager", BleManager.threadTag() + " OnlineBLE onScanStarted: " + success);
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                onlineScanning = false;
                BleEventBridge.info("LPBLEServiceManager", BleManager.threadTag() + " OnlineBLE onScanFinished");
                if (onlineListener != null) {
                    onlineListener.onScanFinished();
                }

            }
        };
    }

    private BleScanCallback createScanListener() {
        return new BleScanCallback() {
            @Override
            public void onScanning(BleDevice bleDevice) {
                DeviceInfo device = parseScanResult("onScanning", bleDevice.getDevice(), bleDevice.getRssi(), bleDevice.getScanRecord());
                if (listener != null && device != null) {
                    listener.onDeviceFound(device);
                }

            }

            @Override
            public void onScanStarted(boolean success) {
                BleEventBridge.info("LPBLEServiceManager", BleManager.threadTag() + "onScanStarted: " + success);
            }

            @Override
            public void onScanFinished(List<BleDevice> bleDevices) {
                BleEventBridge.info("LPBLEServiceManager", BleManager.threadTag() + "onScanFinished");
                scanning = false;
                if (listener != null) {
                    listener.onScanFinished();
                }

            }
        };
    }

    public static BleScanner getInstance() {
        if (BleManager.getInstance().getContext() == null) {
            throw new RuntimeException("not call LPBLEManager.getInstance().init()");
        } else {
            return instance;
        }
    }

    private BluetoothAdapter.LeScanCallback createLeScanCallback() {
        return new BluetoothAdapter.LeScanCallback() {
            @Override
            public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
                DeviceInfo deviceInfo = parseScanResult("onLeScan", device, rssi, scanRecord);
                if (listener != null && deviceInfo != null) {
                    listener.onDeviceFound(deviceInfo);
                }
            }
        };
    }

    private android.bluetooth.BluetoothAdapter.LeScanCallback createOnlineLeScanCallback() {
        return new android.bluetooth.BluetoothAdapter.LeScanCallback() {
            @Override
            public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
                DeviceInfo deviceInfo = parseScanResult("onLeScan", device, rssi, scanRecord);
                if (onlineListener != null && deviceInfo != null) {
                    onlineListener.onDeviceFound(deviceInfo);
                }
            }
        };
    }

    private ScanCallback createOnlineScanCallback() {
        return new ScanCallback() {
            @Override
            public void onBatchScanResults(List<ScanResult> results) {
                super.onBatchScanResults(results);
                BleEventBridge.info("LPBLEServiceManager", BleManager.threadTag() + " OnlineBLE getScanCallback:onBatchScanResults");
            }

            @Override
            public void onScanFailed(int errorCode) {
                super.onScanFailed(errorCode);
                BleEventBridge.error("LPBLEServiceManager", BleManager.threadTag() + " OnlineBLE getScanCallback:onScanFailed:" + errorCode);
                if (onlineListener != null) {
                    onlineListener.onScanFailed(errorCode);
                }

            }

            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                DeviceInfo deviceInfo = parseScanResult("onScanResult",  result.getDevice(), result.getRssi(), result.getScanRecord().getBytes());
                if (onlineListener != null && deviceInfo != null) {
                    onlineListener.onDeviceFound(deviceInfo);
                }
            }
        };
    }

    private ScanCallback createScanCallback() {
        return new ScanCallback() {
            @Override
            public void onBatchScanResults(List<ScanResult> results) {
                super.onBatchScanResults(results);
                BleEventBridge.info("LPBLEServiceManager", BleManager.threadTag() + "onBatchScanResults");
            }

            @Override
            public void onScanFailed(int errorCode) {
                super.onScanFailed(errorCode);
                BleEventBridge.error("LPBLEServiceManager", BleManager.threadTag() + "onScanFailed:" + errorCode);
                if (listener != null) {
                    listener.onScanFailed(errorCode);
                }
            }

            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                DeviceInfo deviceInfo = parseScanResult("onScanResult", result.getDevice(), result.getRssi(), result.getScanRecord().getBytes());
                if (listener != null && deviceInfo != null) {
                    listener.onDeviceFound(deviceInfo);
                }
            }
        };
    }

    private void stopOnlineLeScan() {
        BluetoothAdapter baseAdapter = getBluetoothAdapter();
        if (onlineLeScanCallback != null) {
            if (baseAdapter != null) {
                baseAdapter.stopLeScan(onlineLeScanCallback);
            }

            onlineLeScanCallback = null;
            if (onlineListener != null) {
                onlineListener.onScanFinished();
            }
        }

    }

    private void stopLeScan() {
        BluetoothAdapter bluetoothAdapter = getBluetoothAdapter();
        if (leScanCallback != null) {
            if (bluetoothAdapter != null) {
                bluetoothAdapter.stopLeScan(leScanCallback);

            }

            leScanCallback = null;
            if (listener != null) {
                listener.onScanFinished();
            }

        }
    }

    private void stopOnlineLollipopScan() {
        BluetoothLeScanner leScanner = getLeScanner();
        if (onlineScanCallback != null) {
            if (leScanner != null) {
                leScanner.stopScan(onlineScanCallback);
            }

            onlineScanCallback = null;
            if (onlineListener != null) {
                onlineListener.onScanFinished();
            }

        }
    }

    private DeviceInfo parseScanResult(String tag, BluetoothDevice device, int rssi, byte[] scanResult) {
        BleEventBridge.info("LPBLEServiceManager", device.getName() + "  scanResult:" + HexUtils.toHexString(scanResult));
        byte[] serviceData = AdvertiseParser.parseServiceData(scanResult);
        byte[] specificData = AdvertiseParser.parseSpecificData(scanResult);
        DeviceInfo deviceInfo = (new DeviceInfo.Builder()).setDevice(device).setName(device.getAddress()).setScanRecord(serviceData).build();
        if (specificData == null || specificData.length <= 0 || !TextUtils.equals(HexUtils.toHexString(specificData), "1218")) {
            String adBytes;
            if (deviceInfo.isSupportedDevice() && this.deviceFilter.matches(deviceInfo)) {
                BleEventBridge.info("LPBLEServiceManager", BleManager.threadTag() + tag + "  BLE protocol 2.0 " + device.getName() + "  " + deviceInfo.getMac() + "  rssi:" + rssi);
                return deviceInfo;
            } else {
                adBytes = AdvertiseParser.parseAdString(scanResult);
                String macAdress;
                if (!TextUtils.isEmpty(device.getName()) && !TextUtils.isEmpty(adBytes) && (adBytes.contains("linkp") || adBytes.contains("e\u0006inkp"))) {
                    DeviceInfo bleDeviceInfo2 = (new DeviceInfo.Builder()).setDevice(device).setName(device.getAddress()).setResponse(scanResult).setSequence(rssi).build();
                    BleEventBridge.info("LPBLEServiceManager", BleManager.threadTag() + tag + "  BLE protocol 1.0 " + device.getName() + "  " + device.getAddress() + "  rssi:" + rssi);
                    return bleDeviceInfo2;
                } else {
                    macAdress = AdvertiseParser.parseMacAddress(serviceData);
                    if (!TextUtils.isEmpty(macAdress) && macAdress.toUpperCase().startsWith("0f6da118".toUpperCase())) {
                        DeviceInfo bleDeviceInfo3 = (new DeviceInfo.Builder()).setDevice(device).setName(macAdress).setResponse(scanResult).setSequence(rssi).build();
                        BleEventBridge.info("LPBLEServiceManager", BleManager.threadTag() + tag + "  BLE protocol 1.0 " + device.getName() + "  " + macAdress + "  rssi:" + rssi);
                        return bleDeviceInfo3;
                    } else if (specificData != null && specificData.length >= 2 && TextUtils.equals(HexUtils.toHexString(specificData), "A0FE") && this.scanConfig != null && this.scanConfig.isStrict()) {
                        DeviceInfo bleDeviceInfo4 = (new DeviceInfo.Builder()).setDevice(device).setName(device.getAddress()).setResponse(scanResult).setSequence(rssi).setBonded(true).build();
                        BleEventBridge.info("LPBLEServiceManager", BleManager.threadTag() + tag + "  BLE google protocol " + device.getName() + "  " + device.getAddress() + "  rssi:" + rssi);
                        return bleDeviceInfo4;
                    } else {
                        return null;
                    }
                }
            }
        } else {
            String deviceName = device.getName();
            if (!TextUtils.isEmpty(deviceName) && deviceName.contains("LP RC")) {
                return deviceInfo;
            }
            if (serviceData != null && serviceData.length == 2 && Integer.parseInt(HexUtils.toHexString(serviceData), 16) == 19536) {
                deviceInfo.setReady(true);
            }

            return deviceInfo;
        }
    }

    private void stopLollipopScan() {
        BluetoothLeScanner leScanner = getLeScanner();
        if (scanCallback != null) {
            if (leScanner != null) {
                leScanner.stopScan(scanCallback);
            }

            scanCallback = null;
            if (listener != null) {
                listener.onScanFinished();
            }

        }
    }

    private void startLeScan() {
        BluetoothAdapter bluetoothAdapter = getBluetoothAdapter();
        if (bluetoothAdapter == null) {
            BleEventBridge.error("LPBLEServiceManager", BleManager.threadTag() + "bluetoothAdapter null");
            return;
        }

        if (this.leScanCallback == null) {
            this.leScanCallback = createLeScanCallback();
        }

        UUID[] uuids = null;
        if (!TextUtils.isEmpty(this.scanConfig.getName())) {
            uuids = new UUID[]{UUID.fromString(this.scanConfig.getName())};
        }

        bluetoothAdapter.startLeScan(uuids, leScanCallback);
    }

    private void startOnlineLeScan() {
        BluetoothAdapter bluetoothAdapter = getBluetoothAdapter();
        if (bluetoothAdapter == null) {
            BleEventBridge.error("LPBLEServiceManager", BleManager.threadTag() + " OnlineBLE bluetoothAdapter null");
            return;
        }

        if (this.onlineLeScanCallback == null) {
            this.onlineLeScanCallback = createOnlineLeScanCallback();
        }

        UUID[] uuids = null;
        if (!TextUtils.isEmpty(this.scanConfig.getName())) {
            uuids = new UUID[]{UUID.fromString(this.scanConfig.getName())};
        }

        bluetoothAdapter.startLeScan(uuids, this.onlineLeScanCallback);
    }

    private void startOnlineLollipopScan() {
        if (this.onlineScanCallback == null) {
            this.onlineScanCallback = createOnlineScanCallback();
        }

        BluetoothLeScanner scanner = getLeScanner();
        BleEventBridge.info("LPBLEServiceManager", BleManager.threadTag() + " OnlineBLE BleScanConfig.SCAN_MODE " + this.scanConfig.getMode());
        if (scanner != null) {
            scanner.startScan(buildScanFilters(), buildScanSettings(), this.onlineScanCallback);
        }
    }

    public void startBleScan(ScanListener listener) {
        this.listener = listener;
        int initStatus = BleManager.getInstance().getBleStatus();
        if (initStatus > 0) {
            if (this.listener != null) {
                this.listener.onScanFailed(initStatus);
            }
            return;
        } else {
            if (this.scanning) {
                return;
            }
            BleEventBridge.info("LPBLEServiceManager", BleManager.threadTag() + "start BLE Scan");
            this.scanning = true;
            BleManager.getInstance().log("startSearch", "INFO", TimeUtils.format(System.currentTimeMillis()));
            if (this.scanConfig.isEnabled()) {
                BleScanRuleConfig.Builder builder = (new BleScanRuleConfig.Builder()).setScanTimeOut(2147483647L);
                if (!TextUtils.isEmpty(this.scanConfig.getName())) {
                    builder.setServiceUuids(new UUID[]{UUID.fromString(this.scanConfig.getName())});
                }

                com.clj.fastble.BleManager.getInstance().initScanRule(builder.build());
                com.clj.fastble.BleManager.getInstance().scan(this.createScanListener());
            } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                this.startLollipopScan();
            } else {
                this.startLeScan();
            }

        }
    }

    public void stopOnlineBleScan() {
        if (!this.onlineScanning) {
            return;
        }
        BleEventBridge.info("LPBLEServiceManager", BleManager.threadTag() + " OnlineBLE stop BLE Scan");
        this.onlineScanning = false;
        if (this.scanConfig.isEnabled()) {
            com.clj.fastble.BleManager.getInstance().cancelScan();
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            stopOnlineLollipopScan();
        } else {
            stopOnlineLeScan();
        }

    }


    public void stopBleScan() {
        if (!this.scanning) {
            return;
        } else {
            BleEventBridge.info("LPBLEServiceManager", BleManager.threadTag() + "stop BLE Scan");
            this.scanning = false;
            if (scanConfig.isEnabled()) {
                com.clj.fastble.BleManager.getInstance().cancelScan();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                stopLollipopScan();
            } else {
                stopLeScan();
            }

        }
    }

    public void setScanConfig(ScanSettings2 scanConfig2) {
        if (scanConfig2 != null) {
            this.scanConfig = scanConfig2;
        }
    }

    public void startOnlineBleScan(ScanListener listener) {
        this.onlineListener = listener;
        int status = BleManager.getInstance().getBleStatus();
        if (status > 0) {
            if (onlineListener != null) {
                onlineListener.onScanFailed(status);
            }

            return;
        }

        if (onlineScanning) {
            return;
        }

        BleEventBridge.info("LPBLEServiceManager", BleManager.threadTag() + " OnlineBLE  start BLE Scan");
        onlineScanning = true;
        if (scanConfig.isEnabled()) {
            BleScanRuleConfig.Builder builder = (new BleScanRuleConfig.Builder()).setScanTimeOut(2147483647L);
            if (!TextUtils.isEmpty(scanConfig.getName())) {
                builder.setServiceUuids(new UUID[]{UUID.fromString(scanConfig.getName())});
            }

            com.clj.fastble.BleManager.getInstance().initScanRule(builder.build());
            com.clj.fastble.BleManager.getInstance().scan(createOnlineScanListener());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startOnlineLollipopScan();
        } else {
            startOnlineLeScan();
        }
    }

}
