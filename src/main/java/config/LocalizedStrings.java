/*
 * Holds the device list's button and status labels as string constants. Each one is built from a
 * localization key and an English default passed to getLocalizedString.
 */
package config;

import com.zentalia.wiimu.common.utils.StringUtils2;
import com.zalsabex.SkinUtils;

public class LocalizedStrings {

    /**
     * Every constant here is computed once, when the class first loads. It keeps that first
     * result, so a later change to the skin's localized strings does not show up in these fields.
     */
    public static final String cancelText = getLocalizedString("devicelist_Cancel", "Cancel");

    public static final String okText = getLocalizedString("devicelist_OK", "OK");

    public static final String saveText = getLocalizedString("NewDeviceList_Save", "Save");

    public static final String createText = getLocalizedString("NewDeviceList_Create", "Create");

    public static final String notConnectedText = getLocalizedString("devicelist_Not_Connected", "Not Connected");

    public static final String connectText = getLocalizedString("devicelist_Connect", "Connect");

    public static final String changeText = getLocalizedString("NewDeviceList_Change", "Change");

    public static String getLocalizedString(String key, String defaultString) {
        return StringUtils2.defaultIfEmpty(SkinUtils.localize(key), defaultString);
    }
}
