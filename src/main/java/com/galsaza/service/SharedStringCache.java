/*
 * Holds one process-wide, thread-safe map from string keys to string values in a static field.
 */
package com.galsaza.service;

import java.util.concurrent.ConcurrentHashMap;

public class SharedStringCache {


    private static SharedStringCache instance = new SharedStringCache();

    public static ConcurrentHashMap<String, String> values = new ConcurrentHashMap<>();


}
