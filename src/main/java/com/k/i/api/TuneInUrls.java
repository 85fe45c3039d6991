/*
 * Builds TuneIn and RadioTime request URLs from the manager's partner id, serial and server URL,
 * plus the current location from LocationHelper.
 */
package com.k.i.api;

import com.soltevex.tunein.TuneInManager;

public class TuneInUrls {
    private static String authorizeUrlFormat = "https://tunein.com/authorize/?response_type=code&partnerid=%s&serial=%s&redirect_uri=%s&state=%s&version=%s";
    public static String upsellUrl = "https://tunein.com/premium/upsell/customupsell/?upsellscreen.override.ispartnerupsell=true&redirectURI=://acmeaudio&source=Acme";
    public static String getRootCategoriesUrl(){
        return "https://api.radiotime.com/categories/root?" + buildQueryParams(true);
    }

    /**
     * Example: partner p1, location 31.2/121.5 and serial s9 give
     * "partnerId=p1&latlon=31.2,121.5&version=2.0&serial=s9"; without location, or while none is
     * known, both values are empty and latlon is just a comma.
     */
    public static String buildQueryParams(boolean isNeedLocation) {
        String latitude = "";
        String longitude = "";
        if(isNeedLocation) {
            // Reading the latitude may queue a location lookup, which needs LocationHelper to have
            // been initialised with a context.
            latitude = LocationHelper.getInstance().getLatitude();
            longitude = LocationHelper.getInstance().getLongitude();
        }
        return String.format("partnerId=%s&latlon=%s,%s&version=%s&serial=%s", TuneInManager.getInstance().getPartnerId(), latitude,longitude, "2.0", TuneInManager.getInstance().getSerialNumber());
    }

    public static String getFollowsUrl(){
        return "https://api.radiotime.com/profiles/me/follows?" + buildQueryParams(true);
    }
    public static String getHomeCategoriesUrl(){
        return "https://api.radiotime.com/categories/home?" + buildQueryParams(true);
    }
    public static String getAuthorizeUrl(String serial, String state){
        return String.format(authorizeUrlFormat, TuneInManager.getInstance().getPartnerId(),serial, TuneInManager.getInstance().getFullServerUrl(),state, "2.0");
    }
}
