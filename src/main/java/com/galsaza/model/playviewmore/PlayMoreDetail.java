/*
 * Plain holder for the details of one track or album shown in a play-more view: titles, artist,
 * genre, label, image, URL, index, track count, release date, duration and an optional AlbumInfo.
 * Every accessor reads or writes its field directly, with no checks or conversion.
 */
package com.galsaza.model.playviewmore;

import com.galsaza.model.AlbumInfo;

public class PlayMoreDetail {
    /**
     * Kept as text exactly as supplied; no date parsing happens here.
     */
    private String releaseDate = "";
    /**
     * This is the only field with no default, so getAlbum returns null until setAlbum is called.
     */
    private AlbumInfo album;
    private String artistName = "";
    private String genre = "";
    private String imageUrl = "";
    /**
     * Index and track count are text. Index starts as "0" while trackCount starts empty, so
     * parsing code must handle both.
     */
    private String index = "0";
    private String label = "";
    private String subtitle = "";
    private String title = "";
    private String trackCount = "";
    private String url = "";
    /**
     * Numeric duration starting at 0; this class does not fix its unit.
     */
    private long duration = 0;

    public String getSubtitle() {
        return this.subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public AlbumInfo getAlbum() {
        return this.album;
    }

    public void setAlbum(AlbumInfo album) {
        this.album = album;
    }

    public String getGenre() {
        return this.genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArtistName() {
        return this.artistName;
    }

    public void setArtistName(String artistName) {
        this.artistName = artistName;
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getIndex() {
        return this.index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public long getDuration() {
        return this.duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTrackCount() {
        return this.trackCount;
    }

    public void setTrackCount(String trackCount) {
        this.trackCount = trackCount;
    }

    public String getReleaseDate() {
        return this.releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }
}
