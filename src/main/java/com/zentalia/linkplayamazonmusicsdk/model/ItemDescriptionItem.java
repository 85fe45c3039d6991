package com.zentalia.linkplayamazonmusicsdk.model;

import java.util.List;

/**
 * One entry of the "itemDescriptions" section of an Amazon Music navigation answer: its label,
 * picture, artist and album, and the references (#keys) of its playable and of its node summary.
 */
public class ItemDescriptionItem {

    private String itemLabel;
    private String subtitle;
    private List<String> contentEncoding;
    private ImageBean image;
    private ArtistBean artist;
    private AlbumBean album;
    private String playable;
    private String navigationNodeSummary;

    public String getItemLabel() {
        return itemLabel;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public List<String> getContentEncoding() {
        return contentEncoding;
    }

    public ImageBean getImage() {
        return image;
    }

    public ArtistBean getArtist() {
        return artist;
    }

    public AlbumBean getAlbum() {
        return album;
    }

    public String getPlayable() {
        return playable;
    }

    public String getNavigationNodeSummary() {
        return navigationNodeSummary;
    }

    public static class ImageBean {
        private String uri;

        public String getUri() {
            return uri;
        }
    }

    public static class ArtistBean {
        private String name;
        private String asin;

        public String getName() {
            return name;
        }

        public String getAsin() {
            return asin;
        }
    }

    public static class AlbumBean {
        private String name;
        private String asin;

        public String getName() {
            return name;
        }

        public String getAsin() {
            return asin;
        }
    }
}
