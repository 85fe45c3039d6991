package com.zentalia.lpmsspotify.bean;

import java.util.List;

/**
 * JSON body removing items from a Spotify playlist: the items, each by its URI.
 */
public class RemoveFromPlaylistItemsBean {

    private List<TracksBean> tracks;

    public void setTracks(List<TracksBean> tracks) {
        this.tracks = tracks;
    }

    public static class TracksBean {
        private final String uri;

        public TracksBean(String uri) {
            this.uri = uri;
        }
    }
}
