package com.bravevan.library.smartlinkver2.matcheasylink.ssdp;

/** Which kind of device a smart-link run looks for; it decides how replies are read. */
public enum ProductType {
    MAINMUZO,
    ALIBABA,
    LOCAL_TESTER
}
