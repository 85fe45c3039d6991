package com.galsaza.view.pagesdevconfig.bt_transmitter.util;

/**
 * Status codes of the speaker's Bluetooth transmitter replies (getbtstatus, getbtpairstatus).
 */
public class BTDeviceUtils {

    /** Transmitter server state, as in the "status" of getbtstatus. */
    public enum BT_Status {
        BT_STOP(0),
        BT_START_FAILED(2),
        BT_SERVER_FAIL(3);

        private final int value;

        BT_Status(int value) {
            this.value = value;
        }

        public int toInt() {
            return value;
        }
    }

    /** Pairing state, as in the "result" of getbtpairstatus. */
    public enum BT_PairStatus {
        BT_STATUS_NO(0),
        BT_STATUS_PROCESS(1),
        BT_STATUS_OK(2),
        BT_STATUS_FAILED(3);

        private final int value;

        BT_PairStatus(int value) {
            this.value = value;
        }

        public int toInt() {
            return value;
        }
    }
}
