/*
 * Holds one row's display data as a plain mutable bean: an artist, an image with its size and
 * type, a label, a summary text, a de-emphasis flag and two loosely typed values. Nothing is
 * computed; each getter returns what its setter last stored, or the field's default.
 */
package com.zentalia.amazonmusic_library.bean;

//请求后返回的整行Node的信息

/**
 * 身份信息， 包含imgUrl， Description， 以及歌手信息。
 */
public class ItemDescription {

    private ArtistBean artist;
    /**
     * Defaults to false when never set.
     */
    private boolean deemphasize;
    private ImageBean image;
    private  String itemLabel;
    private String navigationNodeSummary;
    /**
     * Typed as Object, so any value shape is accepted, and readers must check its runtime type
     * before use.
     */
    private Object playable;
    private Object subtitle;

    public ArtistBean getArtist() {
        return artist;
    }

    public ImageBean getImage() {
        return image;
    }

    public String getItemLabel() {
        return itemLabel;
    }

    public String getNavigationNodeSummary() {
        return navigationNodeSummary;
    }

    public Object getPlayable() {
        return playable;
    }

    public Object getSubtitle() {
        return subtitle;
    }

    public boolean isDeemphasize() {
        return deemphasize;
    }

    public void setArtist(ArtistBean artistBean) {
        this.artist = artistBean;
    }

    public void setDeemphasize(boolean deemphasize) {
        this.deemphasize = deemphasize;
    }

    public void setImage(ImageBean image) {
        this.image = image;
    }

    public void setItemLabel(String itemLabel) {
        this.itemLabel = itemLabel;
    }

    public void setNavigationNodeSummary(String navigationNodeSummary) {
        this.navigationNodeSummary = navigationNodeSummary;
    }

    public void setPlayable(Object playable) {
        this.playable = playable;
    }

    public void setSubtitle(Object subtitle) {
        this.subtitle = subtitle;
    }

    /** The artist of the row. */
    public static class ArtistBean {
        /**
         * There is no setter for name, so plain Java code cannot fill it; it stays null unless set
         * reflectively.
         */
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class ImageBean {
        private String contentType;
        /**
         * Height and width are ints and read as 0 when not set.
         */
        private int height;
        private boolean isIcon;
        private String uri;
        private int width;

        public String getContentType() {
            return contentType;
        }

        public int getHeight() {
            return height;
        }

        public String getUri() {
            return uri;
        }

        public int getWidth() {
            return width;
        }

        /**
         * The getter for the isIcon field is named isIsIcon and the setter setIsIcon, so code that
         * finds properties by accessor name must use these exact names.
         */
        public boolean isIsIcon() {
            return isIcon;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setIsIcon(boolean isIcon) {
            this.isIcon = isIcon;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }
}
