/*
 * Gathers the data for one preset: its URL, album list, queue name, quality, source type, radio
 * station, and the activity and view it was started from.
 */
package com.galsaza.model;

import android.app.Activity;
import android.view.View;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PresetModeItem implements Serializable {
    public String Url = "";
    public String searchUrl = "";
    public List<AlbumInfo> albumlist = new ArrayList<AlbumInfo>();
    public String queueName = "";
    public String requestQuality = "";
    public String sourceType = "";

    public String Metadata = "";

    public boolean isRadio = false;
    public String stationId = "";

    public Activity activity;
    public View parent;
    public String strImgUrl;
    public String title;
    public int search_page;
    public int page_count;
    public long search_id;

    public String loginUserName = "";

    /**
     * Formats the current time with the pattern yyyy-MM-dd HH:mm:ss, English locale and the
     * default time zone, then prefixes "_#~"; each call makes a new formatter.
     */
    public static String getLocalFormatTime() {
        long currentTime = System.currentTimeMillis();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        String strTime = simpleDateFormat.format(new Date(currentTime));

        return "_#~" + strTime;
    }
}
