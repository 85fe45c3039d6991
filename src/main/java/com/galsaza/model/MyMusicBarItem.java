/*
 * Describes one bar of the music screen: its kind, its name, its icon given by id or by resource
 * name, the albums it shows, and a validity flag.
 */
package com.galsaza.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyMusicBarItem implements Serializable {
    public MyMusicBarType musicBarType;
    public int barCapacity = 0;
    public String barName;
    public int barIconId = 0;
    public boolean valid = false;
    public String barIconResName = "";
    public List<AlbumInfo> albumInfos = new ArrayList<AlbumInfo>();

    public MyMusicBarItem(MyMusicBarType barType, String barName, int barIconId, String barIconResName) {
        this.musicBarType = barType;
        this.barName = barName;
        this.barIconId = barIconId;
        this.barIconResName = barIconResName;
    }

    /**
     * Keeps the caller's list itself rather than a copy, and sets barCapacity to its size, or to 0
     * for null.
     */
    public void setAlbumInfos(List<AlbumInfo> albumInfos) {
        this.albumInfos = albumInfos;
        this.barCapacity = albumInfos == null ? 0 : albumInfos.size();
    }

    /**
     * Can set a capacity that differs from the album list's size; the next setAlbumInfos call
     * overwrites it.
     */
    public void setBarCapacity(int capacity) {
        this.barCapacity = capacity;
    }

    public void setBarIconResName(String resName) {
        this.barIconResName = resName;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public boolean isValid() {
        return valid;
    }
}
