/*
 * Wraps one status text and reports whether it is exactly the shared play-all text; a null text
 * counts as not playing.
 */
package com.galsaza.model.playcontrol;

public class PlayAllMessage {
    public static  String playAllText = "switchedto playing all ";
    public static String pauseAllText = "switched to pause all";
    private String text;
    public PlayAllMessage(String text) {
        this.text = text;
    }
    public boolean isPlayingAll() {
        return (text != null) && (text.equals(playAllText));
    }

}
