/*
 * Fixed set of five page kinds, ordered as declared (ordinals 0 to 4).
 */
package com.zentalia.tuneIn.bean;

public enum PageType {
    HOME,
    BROWSE,
    FAVORITE,
    SETTING,
    CUSTOM
}
