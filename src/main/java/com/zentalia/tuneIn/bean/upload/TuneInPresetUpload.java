package com.zentalia.tuneIn.bean.upload;

/**
 * A TuneIn station or show handed to the app to be saved as a preset.
 */
public class TuneInPresetUpload {

    private String playName;
    private String playUrl;
    private String title;
    private String artist;
    private String album;
    private String albumArturi;
    private String song_id;

    public String getPlayName() {
        return playName;
    }

    public void setPlayName(String playName) {
        this.playName = playName;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getAlbum() {
        return album;
    }

    public String getAlbumArturi() {
        return albumArturi;
    }

    public void setAlbumArturi(String albumArturi) {
        this.albumArturi = albumArturi;
    }

    public String getSong_id() {
        return song_id;
    }

    public void setSong_id(String song_id) {
        this.song_id = song_id;
    }
}
