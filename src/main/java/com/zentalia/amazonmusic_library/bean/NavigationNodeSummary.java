package com.zentalia.amazonmusic_library.bean;

/**
 * Summary of an Amazon Music browse node: its description and the reference of what plays it.
 */
public class NavigationNodeSummary {

    private String description;
    private String playable;

    public String getDescription() {
        return description;
    }

    /** The reference of the node's playable entry. */
    public String getPlayable() {
        return playable;
    }
}
