package com.zentalia.linkplayamazonmusicsdk.model;

/**
 * One entry of the "trackInstances" section of an Amazon Music answer: the reference of the
 * track's definition and the address playback events are reported to.
 */
public class TrackInstancesItem {

    private String trackDefinition;
    private String playbackEventCollector;

    public String getTrackDefinition() {
        return trackDefinition;
    }

    public String getPlaybackEventCollector() {
        return playbackEventCollector;
    }
}
