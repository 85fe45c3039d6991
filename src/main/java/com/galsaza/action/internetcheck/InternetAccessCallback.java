/*
 * Callback receiving the outcome of a device internet-access check as a single boolean.
 */
package com.galsaza.action.internetcheck;

public interface InternetAccessCallback {
    void onResult(boolean result);
}
