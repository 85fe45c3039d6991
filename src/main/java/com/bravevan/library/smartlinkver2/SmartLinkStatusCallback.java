package com.bravevan.library.smartlinkver2;

import java.util.Map;

/** Follows a smart-link run: its progress messages and the reply of the device that joined. */
public interface SmartLinkStatusCallback {
    void onMessage(String message);

    void onResult(Map info);
}
