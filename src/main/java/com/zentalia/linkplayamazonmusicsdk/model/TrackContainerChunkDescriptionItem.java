package com.zentalia.linkplayamazonmusicsdk.model;

import java.util.List;

/**
 * A chunk of a track container (album, playlist) in an Amazon Music answer: its title, picture
 * and the references of its track instances, in order.
 */
public class TrackContainerChunkDescriptionItem {

    private String title;
    private ImageBean image;
    private List<String> trackInstances;

    public String getTitle() {
        return title;
    }

    public ImageBean getImage() {
        return image;
    }

    public List<String> getTrackInstances() {
        return trackInstances;
    }

    public static class ImageBean {
        private String uri;

        public String getUri() {
            return uri;
        }
    }
}
