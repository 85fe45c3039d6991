package com.galsaza.action.internetcheck;

/**
 * The name the device screens use for the result of an internet access check; it is an
 * InternetAccessCallback, so InternetAccessChecker takes it as it is.
 */
public interface ResultCallback extends InternetAccessCallback {
}
