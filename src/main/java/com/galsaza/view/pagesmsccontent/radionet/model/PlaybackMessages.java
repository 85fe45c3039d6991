/*
 * Static status texts for a stream that has started and for a connection attempt in progress.
 */
package com.galsaza.view.pagesmsccontent.radionet.model;

public class PlaybackMessages {
    public static String streamStartedMessage = "Stream started to play";
    public static String connectingMessage = "Trying to connect...";
}
