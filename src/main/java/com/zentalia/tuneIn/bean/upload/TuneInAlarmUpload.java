package com.zentalia.tuneIn.bean.upload;

/**
 * A TuneIn station chosen as an alarm's sound: its name, cover image and play URL.
 */
public class TuneInAlarmUpload {

    private String playName;
    private String playUrl;
    private String image;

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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
