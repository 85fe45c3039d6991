package com.galsaza.view.pagesmsccontent.easylink;

/**
 * Limits of the easy-link setup: MAX_DURATION is how long (ms) the phone keeps announcing the
 * network before it stops and falls back to a normal device search.
 */
public class EasyLinkConstants {
    public static final long MAX_DURATION = 2 * 60 * 1000L;
}
