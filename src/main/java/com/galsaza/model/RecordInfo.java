/*
 * Plain holder for a title, a URL and a long timestamp that defaults to 0.
 */
package com.galsaza.model;

public class RecordInfo
{
    public String title = null;
    public long timestamp = 0;
    public String url = null;
}
