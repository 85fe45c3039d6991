package com.zentalia.linkplayamazonmusicsdk.model;

/**
 * One entry of the "navigationNodeSummaries" section of an Amazon Music navigation answer: a
 * node's title, how many items it holds, and the references of its description and playable.
 */
public class NavigationNodeSummarieItem {

    private String title;
    private int numItemsOfInterest;
    private String description;
    private String playable;

    public String getTitle() {
        return title;
    }

    public int getNumItemsOfInterest() {
        return numItemsOfInterest;
    }

    public String getDescription() {
        return description;
    }

    public String getPlayable() {
        return playable;
    }
}
