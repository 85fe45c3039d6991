/*
 * Holds one cache entry as four strings: the URL that was loaded, the data loaded from it and two
 * time values. The times are strings, so any expiry check must parse them first.
 */
package com.zentalia.amazonmusic_library.bean;

public class QuaraViaCacheItem {

    private String loadurl;
    private String loaddata;
    private String saveTime;
    private String cacheTime;

    public String getCacheTime() {
        return cacheTime;
    }

    public String getLoaddata() {
        return loaddata;
    }

    public String getLoadurl() {
        return loadurl;
    }

    public String getSaveTime() {
        return saveTime;
    }

    public void setCacheTime(String cacheTime) {
        this.cacheTime = cacheTime;
    }

    public void setLoaddata(String loaddata) {
        this.loaddata = loaddata;
    }

    public void setLoadurl(String loadurl) {
        this.loadurl = loadurl;
    }

    public void setSaveTime(String saveTime) {
        this.saveTime = saveTime;
    }
}
