/*
 * Kinds of settings row that ContentSettingItem.item_type can take, from music sources and version
 * info to help links, language choice, NONE and five numbered options.
 */
package com.galsaza.view.pagesmsccontent.menu_settings;

public enum SETTING_ITEM_TYPE {
    MUSIC_SOURCE,
    VER_TYPE,
    FEEDBACK_TYPE,
    PRIVACY_POLIVY,
    USER_AGREEMENT,
    FAQ_TYPE,
    CAN_NOT_CONTORL_TYPE,
    User_Manual,
    RATE,
    RELEASE_NOTES,
    Shop,
    Help_Center,
    Chromecast_Built_In,
    RoadMap,
    WiiM_Forum,
    Things_to_Try,
    App_Language,
    VIFA_INSTRUCTIONS,
    VIFA_OFFICIAL_WEBSITE,
    NONE,
    OPTION_1,
    OPTION_2,
    OPTION_3,
    OPTION_4,
    OPTION_5,
    Learn_Physical_Buttons,
}
