/*
 * URL templates for the TuneIn account and radiotime endpoints. Their %s placeholders are filled
 * with String.format, and templates ending in "?" take buildParams' output appended directly.
 */
package com.zentalia.tuneIn.util;

public class TuneInUrls {
    public static String authorizeUrl = "https://tunein.com/authorize/?response_type=code&partnerid=%s&serial=%s&redirect_uri=%s&state=%s&version=%s";
    public static String refreshUrl = "https://account.core-api.tunein.com/account/refresh";
    public static String logoutUrl = "https://account.core-api.tunein.com/account/logout";
    public static String paramsFormat = "partnerId=%s&latlon=%s,%s&version=%s&serial=%s";
    public static String rootCategoriesUrl = "https://api.radiotime.com/categories/root?";
    public static String profilesSearchUrl = "https://api.radiotime.com/profiles?fulltextsearch=%s&query=%s&";
    public static String programMediaUrl = "https://api.radiotime.com/profiles/%s/media";
    public static String followsUrl = "https://api.radiotime.com/profiles/me/follows?";
    public static String favoritesUrl = "https://api.radiotime.com/favorites/%s?";
    public static String homeCategoriesUrl = "https://api.radiotime.com/categories/home?";
    public static String upsellUrl = "https://tunein.com/premium/upsell/customupsell/?upsellscreen.override.ispartnerupsell=true&redirectURI=://exampleplayer";


    /**
     * Fills the authorize template in order with the partner id, serial, fixed redirect URI, state
     * and version "1.0". With LoginHelper.useDefaultUrl set, the template comes back with its %s
     * placeholders unfilled.
     */
    public static String buildAuthorizeUrl(String serial, String state) {
        String url = LoginHelper.useDefaultUrl ? authorizeUrl : String.format(authorizeUrl,
                "YOUR_PARTNER_ID", serial, "https://redirect.example/alexa.php", state, "1.0");
        return url;
    }

}
