package com.galsaza.utils;

/**
 * The device-API helper a DLNA service provider holds; its requests go through the provider's
 * own methods.
 */
public class ApiHelper {
}
