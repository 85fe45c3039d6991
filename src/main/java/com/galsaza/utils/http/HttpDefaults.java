/*
 * Builds the default request headers, first as a map and then as a Header list for HttpClientBase
 * methods. Each call builds a fresh map, so callers may modify what they get.
 */
package com.galsaza.utils.http;

import com.galsaza.utils.LanguageTagUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HttpDefaults {
    public static HashMap<String, String> defaultHeaderMap() {
        HashMap<String, String> hds = new HashMap();
        hds.put("http.protocol.allow-circular-redirects", "false");
        hds.put("Accept", "application/json");
        // The language tag is read anew on every call.
        hds.put("Accept-Language", LanguageTagUtils.getLanguageTag());
        return hds;
    }

    public static List<HttpClientBase.Header> defaultHeaderList() {
        List<HttpClientBase.Header> headerList = new ArrayList();
        HashMap<String, String> headerMap = defaultHeaderMap();
        for (String key : headerMap.keySet()) {
            headerList.add(new HttpClientBase.Header(key, headerMap.get(key)));
        }
        return headerList;
    }
}
