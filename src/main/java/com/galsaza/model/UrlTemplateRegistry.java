/*
 * Keeps one shared instance, created when the class loads, with public maps of URL templates and
 * cached album info. fillTemplates turns the templates into concrete URLs for one UUID.
 */
package com.galsaza.model;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public class UrlTemplateRegistry {
    private static UrlTemplateRegistry instance = new UrlTemplateRegistry();
    private int refCount = 0;

    private UrlTemplateRegistry() {
    }

    public static UrlTemplateRegistry getInstance() {
        return instance;
    }

    ReentrantLock lock = new ReentrantLock();

    public Map<String, String> urlTemplates = new HashMap<String, String>();
    public Map<String, AlbumInfo> albumCache = new HashMap<String, AlbumInfo>();

    /**
     * Returns a copy of the templates with every "##" in the values replaced by the given UUID.
     */
    public Map<String, String> fillTemplates(String UUID) {
        // A template without "##" is copied unchanged, and a template "a/##/b" with UUID "X"
        // becomes "a/X/b"; the registry's own map is never changed here.
        Map<String, String> coverUrls = new HashMap<String, String>();
        Set<String> keySet = urlTemplates.keySet();
        String[] keys = keySet.toArray(new String[0]);
        for (String key : keys) {
            String value = urlTemplates.get(key);
            String realCoverUrl = value.replace("##", UUID);
            coverUrls.put(key, realCoverUrl);
        }
        return coverUrls;
    }
}
