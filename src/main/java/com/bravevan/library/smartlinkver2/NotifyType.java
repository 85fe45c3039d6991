package com.bravevan.library.smartlinkver2;

/** What an EasyLink notification reports. */
public enum NotifyType {
    /** A device answered: it joined the network; the data is its info. */
    DEVICE_ON_LINE,
    /** The EasyLink run stopped. */
    STOP_EASY_LINK
}
