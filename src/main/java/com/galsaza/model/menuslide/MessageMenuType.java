package com.galsaza.model.menuslide;

/**
 * What a {@link MessageMenuObject} that {@link MenuSlideManager} sends to its observers tells of.
 */
public enum MessageMenuType {
    TYPE_SUPPORT_MENU,
    TYPE_SUPPORT_PLM_CHANGED,
    TYPE_UUID_CHANGED,
    TYPE_UUID_SAME_DISPLAY,
    TYPE_FRAGMENT_HIDE,
    TYPE_INTERNET_CHANGED,
    TYPE_MDS_CHANGED,
    TYPE_LOC_MUSIC_BARS,
    TYPE_PLAYQUEUE_CHANGED,
    TYPE_CT_TMPTY_CHANGED,
    TYPE_YOUZHUAN_MCU,
    TYPE_LOOGWOOD_MCU,
    TYPE_SOURCE_LOGIN,
    TYPE_IHEARTRDIO_CHANGED
}
