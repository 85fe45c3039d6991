package com.zentalia.linkplayamazonmusicsdk.model;

import java.util.Map;

/**
 * One entry of the "trackDefinitions" section of an Amazon Music answer: the track's title, tag,
 * artist, album and picture, the audio to play (its URI, the headers to send and until when it is
 * valid), its rating, the explicit flag and the reference of its error report.
 */
public class TrackDefintionInfo {

    private String title;
    private String trackTag;
    private boolean isExplicit;
    private String error;
    private ArtistBean artist;
    private AlbumBean album;
    private ImageBean image;
    private AudioBean audio;
    private TrackRatingBean trackRating;

    public String getTitle() {
        return title;
    }

    public String getTrackTag() {
        return trackTag;
    }

    public boolean getIsExplicit() {
        return isExplicit;
    }

    public String getError() {
        return error;
    }

    public ArtistBean getArtist() {
        return artist;
    }

    public AlbumBean getAlbum() {
        return album;
    }

    public ImageBean getImage() {
        return image;
    }

    public AudioBean getAudio() {
        return audio;
    }

    public TrackRatingBean getTrackRating() {
        return trackRating;
    }

    public static class ArtistBean {
        private String name;
        private String asin;
        private String uri;

        public String getName() {
            return name;
        }

        public String getAsin() {
            return asin;
        }

        public String getUri() {
            return uri;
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

    public static class ImageBean {
        private String uri;

        public String getUri() {
            return uri;
        }
    }

    public static class AudioBean {
        private String uri;
        private String expires;
        private Map<String, String> headers;

        public String getUri() {
            return uri;
        }

        public String getExpires() {
            return expires;
        }

        public Map<String, String> getHeaders() {
            return headers;
        }
    }

    public static class TrackRatingBean {
        private String thumbRating;
        private String ratingURI;

        public String getThumbRating() {
            return thumbRating;
        }

        public String getRatingURI() {
            return ratingURI;
        }
    }
}
