/*
 * Holds one cached load as plain strings: the URL, the loaded data, and two time values.
 */
package com.zentalia.linkplayamazonmusicsdk.model;

public class QuaraViaCacheItem
{
    /**
     * Both time values stay strings; this class neither parses them nor checks whether an entry
     * has expired.
     */
    private String cacheTime;
    private String loaddata;
    private String loadurl;
    private String saveTime;

    public String getCacheTime()
    {
        return this.cacheTime;
    }

    public String getLoaddata()
    {
        return this.loaddata;
    }

    public String getLoadurl()
    {
        return this.loadurl;
    }

    public String getSaveTime()
    {
        return this.saveTime;
    }

    public void setCacheTime(String cacheTime)
    {
        this.cacheTime = cacheTime;
    }

    public void setLoaddata(String loaddata)
    {
        this.loaddata = loaddata;
    }

    public void setLoadurl(String loadurl)
    {
        this.loadurl = loadurl;
    }

    public void setSaveTime(String saveTime)
    {
        this.saveTime = saveTime;
    }
}
