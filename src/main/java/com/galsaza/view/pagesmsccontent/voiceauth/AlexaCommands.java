/*
 * Builds the device command URLs for the Alexa profile and token exchange, and picks the voice
 * command mode from feature flags.
 */
package com.galsaza.view.pagesmsccontent.voiceauth;

import com.galsaza.model.DeviceItem;
import com.galsaza.utils.http.HttpClientBase;

import config.FeatureFlags;

public class AlexaCommands {

    public static String getProfileCommand(DeviceItem deviceItem) {
        String urlStr = HttpClientBase.baseUrlForItem(deviceItem) + "getAlexaProfile";
        return urlStr;
    }

    public static String setAccessTokenCommand(DeviceItem deviceItem, String accessToken, String refrashToken) {
        // Joins the parts with colons, so tokens "a" and "b" give base +
        // "setAmazonAccessToken:a:b".
        String urlStr = HttpClientBase.baseUrlForItem(deviceItem) + "setAmazonAccessToken" + ":" + accessToken +":"+refrashToken;
        return urlStr;
    }


    /**
     * The deviceItem is not read. The result is 2 when voiceCommandModeTwo is set, 4 when only
     * voiceCommandModeFour is set, and 2 otherwise.
     */
    public static int getCommandMode(DeviceItem deviceItem) {

        if (FeatureFlags.voiceCommandModeTwo) {
            return 2;
        } else if (FeatureFlags.voiceCommandModeFour) {
            return 4;
        }

        return 2;
    }
}
