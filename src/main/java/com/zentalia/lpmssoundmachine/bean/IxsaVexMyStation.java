package com.zentalia.lpmssoundmachine.bean;

/**
 * One of the user's own stations as the service lists them: id, name, description, the featured
 * artists, the owner, the creation date and whether it is a favourite.
 */
public class IxsaVexMyStation {

    private String id;
    private String name;
    private String description;
    private String featured_artists;
    private String owner_id;
    private String date;
    private boolean favorite;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getFeatured_artists() {
        return featured_artists;
    }

    public String getOwner_id() {
        return owner_id;
    }

    public String getDate() {
        return date;
    }

    public boolean isFavorite() {
        return favorite;
    }
}
