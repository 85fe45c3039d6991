package com.galsaza.action.prime.bean;

/**
 * The track definitions of an Amazon Music station: the first track's rating (its rating URI and
 * the user's thumb rating).
 */
public class StationsTrackDefintion {

    private TrackDefinitionsBean trackDefinitions;

    public TrackDefinitionsBean getTrackDefinitions() {
        return trackDefinitions;
    }

    public static class TrackDefinitionsBean {
        private TrackDefBean track_def_0;

        public TrackDefBean getTrack_def_0() {
            return track_def_0;
        }
    }

    public static class TrackDefBean {
        private TrackRatingBean trackRating;

        public TrackRatingBean getTrackRating() {
            return trackRating;
        }
    }

    public static class TrackRatingBean {
        private String ratingURI;
        private String thumbRating;

        public String getRatingURI() {
            return ratingURI;
        }

        public String getThumbRating() {
            return thumbRating;
        }
    }
}
