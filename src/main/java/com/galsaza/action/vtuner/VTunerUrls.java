/*
 * Builds vTuner endpoint URLs by joining one of two fixed hosts to a page path. Templates with %s
 * and %d placeholders are completed by callers with String.format, and the encrypted token always
 * fills the mac parameter.
 */
package com.galsaza.action.vtuner;

public class VTunerUrls {
    public static String addFavUrl() {
        // The first %s is the encrypted token and the second the station id, both filled in by
        // VTunerService.addFavorite.
        return primaryHost() + "AddFav.asp?empty=&mac=%s&stationid=%s";
    }

    public static String loginUrl() {
        return secondaryHost() + "loginXML.asp";
    }

    public static String favUrl() {
        return primaryHost() + "FavXML.asp?empty=";
    }

    public static String loginUrlWithMac() {
        return primaryHost() + "loginXML.asp?mac=%s&dlang=eng";
    }

    public static String loginXmlUrl() {
        return primaryHost() + "loginXML.asp";
    }

    public static String recentUrl() {
        return primaryHost() + "RecentXML.asp?empty=";
    }

    public static String removeFavUrl() {
        // The token fills mac and the favorite id fills ID, and the list name matches the
        // My__Favorites list that loadFavorites reads.
        return primaryHost() + "RemoveFavs.asp?empty=&mac=%s&ID=%s&ShowID=0&sFavName=My__Favorites&dlang=eng";
    }

    public static String searchUrl() {
        // Placeholders in order: the encoded keyword, the token, then the first and last item
        // numbers as integers.
        return primaryHost() + "/Search.asp?sSearchtype=2&search=%s&mac=%s&dlang=eng&startitems=%d&enditems=%d&fver=3";
    }

    public static String tokenUrl() {
        return primaryHost() + "loginXML.asp?token=0";
    }

    private static String primaryHost() {
        return "http://uyesee.vtuner.com/setupapp/uyesee/asp/browsexml/";
    }

    private static String secondaryHost() {
        return "http://uyesee2.vtuner.com/setupapp/uyesee/asp/browsexml/";
    }

    public static String appId() {
        return "YOUR_VTUNER_APP_ID";
    }

    public static String appKey() {
        return "YOUR_VTUNER_APP_KEY";
    }
}
