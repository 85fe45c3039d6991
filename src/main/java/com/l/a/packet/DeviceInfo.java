/*
 * Holds what is known about one scanned BLE device: fields decoded from its advertisement bytes,
 * the platform BluetoothDevice, its name, and state flags set later by other code (connected,
 * ready, bonded). Instances come only from Builder, whose build copies name, device and label,
 * decodes the scan record, then applies response, sequence and bonded. The oobe flag tests and
 * isSupportedDevice read only the decoded fields.
 */
package com.l.a.packet;

import android.bluetooth.BluetoothDevice;

import com.ixreno.core.util.AdvertiseParser;
import com.galsaza.ble.manager.LPBLEDeviceInfo;

import java.util.Arrays;

/**
 * BLE device information parsed from the advertisement
 */

@SuppressWarnings("all")
public class DeviceInfo {

    private int tag ;

    private int platform ;

    private int version ;

    private int pid ;

    private byte[] mac ;

    // -1, not exist
    private int oobeFlags = -1;

    private String scanRecord ;

    private byte[] response ;

    private BluetoothDevice device;

    private LPBLEDeviceInfo deviceInfo;

    private String label;

    private String name ;

    private int sequence ;

    private boolean connected = false ;

    private boolean ready ;

    private boolean bonded ;

    /**
     * Reads two-byte fields at offsets 0 (tag), 2 (platform), 4 (version) and 6 (pid), six MAC
     * bytes at offset 8 and one flag byte at 14, each only when the record is long enough. For
     * example, a 10-byte record fills tag through pid, leaves mac null and leaves oobeFlags at -1.
     * A null record leaves every field at its default.
     */
    private void parseAdvertisement(byte[] record) {
        if (null == record)  return;

        if (record.length >= 2) {
            byte[] data = AdvertiseParser.subBytes(record, 0, 2) ;
            tag = AdvertiseParser.toInt(data) ;
        }
        if (record.length >= 4) {
            byte[] data = AdvertiseParser.subBytes(record, 2, 2) ;
            platform = AdvertiseParser.toInt(data) ;
        }
        if (record.length >= 6) {
            byte[] data = AdvertiseParser.subBytes(record, 4, 2) ;
            version = AdvertiseParser.toInt(data) ;
        }
        if (record.length >= 8) {
            byte[] data = AdvertiseParser.subBytes(record, 6, 2) ;
            pid = AdvertiseParser.toInt(data) ;
        }
        if (record.length >= 14) {
            mac = AdvertiseParser.subBytes(record, 8, 6) ;
        }
        if (record.length >= 15) {
            byte[] data = AdvertiseParser.subBytes(record, 14, 1) ;
            oobeFlags = AdvertiseParser.toInt(data) ;
        }
    }

    public boolean isReady() {
        return ready;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getName() {
        return name;
    }

    public LPBLEDeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public byte[] getMac() {
        return mac;
    }

    public int getOobeFlags() {
        return oobeFlags;
    }

    public int getPid() {
        return pid;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isPairable() {
        // While oobeFlags is still -1 every bit is set, so this test and the other flag tests
        // return true.
        return (oobeFlags&0x10)==0x10 ;
    }

    public boolean isBonded() {
        return bonded ;
    }

    public boolean isAutoConnect() {
        return (oobeFlags&0x08)==0x08 ;
    }

    public boolean isDiscoverable() {
        return (oobeFlags&0x01)==0x01 ;
    }

    /**
     * The first two advertisement bytes must decode to 0x4c50 and the platform field must be
     * positive. Anything else, including a record too short to set the tag, is handled as a
     * generic BLE device.
     */
    public boolean isSupportedDevice() {
        if (tag == 0x4c50) {
            return platform > 0 ;
        }
        return false ;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public void setBonded(boolean bonded) {
        this.bonded = bonded;
    }

    @Override
    public String toString() {
        // The %4x format pads with spaces, which replace turns into zeros, so a pid of 5 prints as
        // 0x0005. An oobeFlags of -1 prints as 0xffffffff, because %x shows all 32 bits of a
        // negative int.
        if (isSupportedDevice()) {
            StringBuilder stringBuilder = new StringBuilder() ;
            stringBuilder.append("{") ;
            // tag
            stringBuilder.append("tag=").append(String.format("0x%4x",tag).replace(" ","0")).append(", ") ;
            // platform
            stringBuilder.append("platform=").append(String.format("0x%4x",platform).replace(" ","0")).append(", ") ;
            // version
            stringBuilder.append("version=").append(String.format("0x%4x",version).replace(" ","0")).append(", ") ;
            // product-id
            stringBuilder.append("pid=").append(String.format("0x%4x",pid).replace(" ","0")).append(", ") ;
            // oobeFlags
            stringBuilder.append("oobe=").append(String.format("0x%2x", oobeFlags) .replace(" ","0")).append(", ") ;
            // mac
            stringBuilder.append("mac=").append(Arrays.toString(mac)).append("}") ;

            return stringBuilder.toString() ;
        } else {
            // build common BLE information text
            StringBuilder stringBuilder = new StringBuilder() ;
            stringBuilder.append("{") ;
            // identification
            stringBuilder.append("identification=").append(getName()).append("}") ;

            return stringBuilder.toString() ;
        }
    }

    public void setDeviceInfo(LPBLEDeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setResponse(byte[] response) {
        this.response = response;
    }

    private DeviceInfo() {

    }


    public static class Builder {

        private BluetoothDevice device;

        private byte[] scanRecord ;

        private byte[] response ;

        private String name ;

        private String label ;

        private String scanRecordText;

        private int sequence ;

        private boolean bonded ;

        public Builder() {

        }

        public DeviceInfo build() {
            DeviceInfo deviceInfo = new DeviceInfo() ;
            deviceInfo.name = name ;
            deviceInfo.device = device ;
            deviceInfo.label = label ;
            deviceInfo.scanRecord = scanRecordText;

            // The raw bytes are decoded here and not stored; the scanRecord string field comes
            // from scanRecordText instead.
            deviceInfo.parseAdvertisement(scanRecord);

            deviceInfo.setResponse(response);
            deviceInfo.setSequence(sequence);
            deviceInfo.setBonded(bonded);
            return deviceInfo;
        }


        public Builder setDevice(BluetoothDevice device) {
            this.device = device;
            return this;
        }

        public Builder setBonded(boolean bonded) {
            this.bonded = bonded;
            return this ;
        }


        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setSequence(int sequence){
            this.sequence = sequence ;
            return this ;
        }


        public Builder setResponse(byte[] response) {
            this.response = response;
            return this;
        }

        public Builder setScanRecord(byte[] scanRecord) {
            this.scanRecord = scanRecord;
            return this;
        }

    }

}
