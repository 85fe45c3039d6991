package com.galsaza.ble.manager;

import java.util.List;

/**
 * The reply of the speaker's AP-list command over BLE: {"aplist":[...]}.
 */
public class ApInfo {
    private List<ApItem> aplist;

    public List<ApItem> getAplist() {
        return aplist;
    }
}
