/*
 * Holds a single string resource id as a static constant.
 */
package com.app.amazonui;

public final class StringIds {
    public static final int stringResId = R.string.configs_string_example;
}
