package com.zentalia.linkplayamazonmusicsdk.model;

/**
 * One entry of the "playables" section of an Amazon Music navigation answer: its own path
 * (self), the reference of its track definition, and whether it is explicit.
 */
public class PlayableItem {

    private String self;
    private String trackDefinition;
    private boolean isExplicit;

    public String getSelf() {
        return self;
    }

    public String getTrackDefinition() {
        return trackDefinition;
    }

    public boolean isExplicit() {
        return isExplicit;
    }
}
