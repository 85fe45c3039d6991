package com.zentalia.amazonmusic_library.utils;

/**
 * Amazon Music sign-in and browse settings shared by the pages: the app's sign-in client (its
 * values are not in the sources, so they stay empty until set), the names of the sign-in
 * redirect's parameters, the query every browse request carries, and the state of the open
 * pages (container, login page, token, last search).
 */
public class AccountConfig {

    public static String clientId = "";
    public static String clientSecret = "";
    public static String clientKey = "";

    public static final String codeKey = "code";
    public static final String stateKey = "state";
    public static final String errorKey = "error";

    /** Query string put after a browse path; further parameters follow with "&". */
    public static String defaultParams = "?";
    /** The last search, as a query string. */
    public static String searchQuery = "";

    /** Search history group of these pages. */
    public static final String SEARCH_TYPE = "QuaraVia";

    /** Container view id the login page and the index are put in. */
    public static int loginType;
    public static int containerId;
    public static String pageUrl = "";
    public static String musicToken = "";
}
