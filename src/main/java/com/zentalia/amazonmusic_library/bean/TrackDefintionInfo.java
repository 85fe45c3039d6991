package com.zentalia.amazonmusic_library.bean;

/**
 * A track definition of the Amazon Music browse answer: title, tag, artist, image, the audio to
 * play (its URI and until when it is valid), the explicit flag and the error report it refers to.
 */
public class TrackDefintionInfo {

    private String title;
    private String trackTag;
    private String isExplicit;
    private String error;
    private ArtistBean artist;
    private ImageBean image;
    private AudioBean audio;

    public String getTitle() {
        return title;
    }

    public String getTrackTag() {
        return trackTag;
    }

    public String getIsExplicit() {
        return isExplicit;
    }

    /** The reference of the error report, or null. */
    public String getError() {
        return error;
    }

    public ArtistBean getArtist() {
        return artist;
    }

    public ImageBean getImage() {
        return image;
    }

    public AudioBean getAudio() {
        return audio;
    }

    public static class ArtistBean {
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class ImageBean {
        private String uri;

        public String getUri() {
            return uri;
        }
    }

    public static class AudioBean {
        private String uri;
        private String expires;

        public String getUri() {
            return uri;
        }

        public String getExpires() {
            return expires;
        }
    }
}
