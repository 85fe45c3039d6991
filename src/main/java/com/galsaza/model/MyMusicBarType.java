package com.galsaza.model;

/**
 * The kinds of row of the "My Music" list.
 */
public enum MyMusicBarType {
    TYPE_EMPTY,
    TYPE_LOCAL_PHONE,
    TYPE_WLAN,
    TYPE_USB_DISK,
    TYPE_TF_CARD,
    TYPE_LAST_PLAYED,
    TYPE_DEFINED_SONG_LIST,
    TYPE_DEFINED_ALL
}
