/*
 * Shared static TuneIn OPML endpoint strings and mutable browse state that any class can read or
 * change.
 */
package com.galsaza.action.tune.model;

import java.util.HashMap;
import java.util.Stack;

public class TuneInConstants {

    public static String partnerId = "YOUR_PARTNER_ID";
    /**
     * Built once at class initialization, so reassigning partnerId later leaves this URL
     * unchanged.
     */
    public static String browseUrl = "http://opml.radiotime.com/Browse.ashx?partnerId=" + partnerId;
    public static String searchUrl = "http://opml.radiotime.com/Search.ashx?query=";

    public static String currentPath = "";
    public static String currentQuery = "";

    private static Stack<String> urlHistory = new Stack<String>();

    private static HashMap<String, String> responseCache = new HashMap<String, String>();
}
