package com.bravevan.library.smartlinkver2;

import java.util.Map;

/** Receives the reply of a device that joined the network during a smart-link run. */
public interface SmartLinkCallback {
    void onSmartLinkResult(Map result);
}
