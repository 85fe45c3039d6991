package com.galsaza.ble.manager;

import java.io.Serializable;

/**
 * The device information a speaker sends over BLE: {"commonInfo":{...}}.
 */
public class LPBLEDeviceInfo implements Serializable {
    private CommonInfo commonInfo;

    public CommonInfo getCommonInfo() {
        return commonInfo;
    }

    public static class CommonInfo implements Serializable {
        private String uuid;
        /** "0" while the speaker's BLE setup is not active. */
        private String bleActiveStatus;
        /** 1 when the speaker has not been set up before. */
        private int first_oobe;
        private String protocolVersion;

        public String getUuid() {
            return uuid;
        }

        public String getBleActiveStatus() {
            return bleActiveStatus;
        }

        public int getFirst_oobe() {
            return first_oobe;
        }

        public String getProtocolVersion() {
            return protocolVersion;
        }
    }
}
