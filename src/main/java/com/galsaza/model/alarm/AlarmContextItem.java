package com.galsaza.model.alarm;

/**
 * What an alarm plays: a source's name and type, the address it is searched/played by, the preset
 * number it came from, its cover, and the source item it was chosen from.
 */
public class AlarmContextItem {
    private String name = "";
    private String type = "";
    private String searchUrl = "";
    private int presetIndex;
    private String album_Cover = "";
    private Object extras;

    /**
     * @param type   the source it comes from ("Tidal", "iHeartRadio", "PresetSongs", ...)
     * @param extras what was chosen there (an item, a list of tracks, ...)
     */
    public AlarmContextItem(String type, Object extras) {
        this.type = type;
        this.extras = extras;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSearchUrl() {
        return searchUrl;
    }

    public void setSearchUrl(String searchUrl) {
        this.searchUrl = searchUrl;
    }

    public int getPresetIndex() {
        return presetIndex;
    }

    public void setPresetIndex(int presetIndex) {
        this.presetIndex = presetIndex;
    }

    public String getAlbum_Cover() {
        return album_Cover;
    }

    public void setAlbum_Cover(String album_Cover) {
        this.album_Cover = album_Cover;
    }

    public Object getExtras() {
        return extras;
    }

    public void setExtras(Object extras) {
        this.extras = extras;
    }
}
