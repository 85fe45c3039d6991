/*
 * Turns each iHeartRadio model type into an AlbumInfo through overloaded static convert methods.
 * Every overload returns null for a null item. Otherwise it picks album art and a preset search
 * URL from the item's type and ids, copies title and artist, keeps the item in its matching field,
 * sets presetName to the title and fills mMusicList from PlaylistBuilder.buildIHeartRadioList.
 * Each convert call sets just one of the source-item fields and leaves the others null.
 * parseChildItem copies the station identity fields, and StationID is what
 * PlayableItem2.isCurrentStation compares with an item's play id.
 */
package com.galsaza.model.newiheartradio.model;

import com.galsaza.model.AlbumInfo;
import com.galsaza.action.iheart.endpoints.ApiUrls;
import com.galsaza.action.iheartradio.IHeartRadioAccountStore;
import com.galsaza.action.accountcheck.PlaylistBuilder;

public class IHeartRadioAlbumInfo extends AlbumInfo  {
    /**
     * Every convert overload sets this to the title.
     */
    public String presetName;
    /**
     * Station URL filled from an ApiUrls template with the item's id. It stays null when the type
     * matches no branch, as for ForYouItem types other than ARTIST and LIVE or for RecentItem
     * podcasts, and it is empty for CT favorites.
     */
    public String presetSearchUrl;

    /**
     * Source item the convert overload was called with; only the field matching that overload is
     * set.
     */
    public ForYouItem ForYouItem;
    public FavoriteItem FavoriteItem;
    public RecentItem RecentItem;
    public CustomRadio CustomRadioItem;
    public IHeartRadioStation StationItem;
    public LiveRadioItem LiveRadioItem;
    public SearchStationItem SearchStationItem;
    public SearchArtistItem SearchArtistItem;
    public SearchSongItem SearchSongItem;
    public SearchPodcastItem SearchPodcastItem;


    /**
     * Starts empty, so PlayableItem2.isCurrentStation cannot match any non-empty play id until a
     * value is assigned, for example through parseChildItem.
     */
    public String StationID = "";
    public String stationType = "";
    public String featuredStationId = "";

    public static AlbumInfo convert(ForYouItem forYouItem) {
        if (forYouItem == null) {
            return null;
        }



        IHeartRadioAlbumInfo ret = new IHeartRadioAlbumInfo();

        // The match is case-sensitive, with ARTIST tested before LIVE. For artist and live items
        // the art is a 360-by-360 catalog image built from itemId, not the item's imageUrl.
        if (forYouItem.type.contains("ARTIST")) {
            ret.albumArtURI = String.format("https://iscale.iheart.com/catalog/artist/%s/?ops=fit(360,360)", forYouItem.itemId);
            ret.presetSearchUrl = String.format(ApiUrls.getCreateArtistStationUrl(), forYouItem.itemId);
        } else if (forYouItem.type.contains("LIVE")) {
            ret.albumArtURI = String.format("https://iscale.iheart.com/catalog/live/%s/?ops=fit(360,360)", forYouItem.itemId);
            ret.presetSearchUrl = String.format(ApiUrls.getLiveStationUrl(), forYouItem.itemId);
        } else {
            // Any other type uses the item's own imageUrl and leaves presetSearchUrl null.
            ret.albumArtURI = forYouItem.imageUrl;
        }
        ret.title = forYouItem.title;
        ret.artist = forYouItem.artist;
        ret.ForYouItem = forYouItem;
        ret.presetName = ret.title;
        ret.mMusicList = PlaylistBuilder.INSTANCE.buildIHeartRadioList(forYouItem);
        return ret;
    }

    public static AlbumInfo convert(FavoriteItem favoriteItem) {
        if (favoriteItem == null) {
            return null;
        }

        IHeartRadioAlbumInfo ret = new IHeartRadioAlbumInfo();
        String type = favoriteItem.type;
        String category = favoriteItem.category;

        // type is upper-cased but category is not, so only an upper-case ARTIST, TRACK or MOOD
        // category matches. A CR favorite with any other category gets no art and no preset URL
        // here.
        if (type.toUpperCase().contains("CR")) {
            if (category.contains("ARTIST")) {
                ret.albumArtURI = String.format("https://iscale.iheart.com/catalog/artist/%s/?ops=fit(360,360)", favoriteItem.artistId);
                ret.presetSearchUrl = String.format(ApiUrls.getCreateArtistStationUrl(), favoriteItem.artistId);
            } else if (category.contains("TRACK")) {
                ret.albumArtURI = String.format("https://iscale.iheart.com/catalog/track/%s/?ops=fit(360,360)", favoriteItem.trackId);
                ret.presetSearchUrl = String.format(ApiUrls.getCreateTrackStationUrl(), favoriteItem.trackId);
            } else if (category.contains("MOOD")) {
                ret.albumArtURI = String.format("http://i.iheart.com/v3/catalog/featured/%s?ops=fit(360,360)", favoriteItem.moodId);
                ret.presetSearchUrl = String.format(ApiUrls.getFeaturedStationUrl(), favoriteItem.moodId);
            }
        } else if (type.toUpperCase().contains("CT")) {
            // CT favorites get show art from showId and an empty preset URL.
            ret.albumArtURI = String.format("https://iscale.iheart.com/catalog/show/%s/?ops=fit(360,360)", favoriteItem.showId);
            ret.presetSearchUrl = "";
        } else {
            // Every remaining type, including an empty one since no check above matches it, is
            // treated as a live station: art and preset URL both come from stationId.
            ret.albumArtURI = String.format("https://iscale.iheart.com/catalog/live/%s/?ops=fit(360,360)", favoriteItem.stationId);
            ret.presetSearchUrl = String.format(ApiUrls.getLiveStationUrl(), favoriteItem.stationId);
        }

        ret.title = favoriteItem.title;
        ret.artist = favoriteItem.artist;
        ret.FavoriteItem = favoriteItem;
        ret.presetName = ret.title;
        ret.mMusicList = PlaylistBuilder.INSTANCE.buildIHeartRadioList(favoriteItem);
        return ret;
    }



    public static AlbumInfo convert(RecentItem recentItem) {
        if (recentItem == null) {
            return null;
        }

        IHeartRadioAlbumInfo ret = new IHeartRadioAlbumInfo();
        String type = recentItem.type;
        // Branches are tried in the order ARTIST, MOOD, TRACK, LIVE, TALK_SHOW, PODCAST on the
        // upper-cased type, and the first match wins. Most branches key on contentId, but LIVE and
        // PODCAST use stationId. A type matching none leaves albumArtURI and presetSearchUrl
        // unassigned here.
        if (type.toUpperCase().contains("ARTIST")) {
            ret.albumArtURI = String.format("https://iscale.iheart.com/catalog/artist/%s/?ops=fit(360,360)", recentItem.contentId);
            ret.presetSearchUrl = String.format(ApiUrls.getCreateArtistStationUrl(), recentItem.contentId);
        } else if (type.toUpperCase().contains("MOOD")) {
            ret.albumArtURI = String.format("http://i.iheart.com/v3/catalog/featured/%s?ops=fit(360,360)", recentItem.contentId);
            ret.presetSearchUrl = String.format(ApiUrls.getFeaturedStationUrl(), recentItem.contentId);
        } else if (type.toUpperCase().contains("TRACK")) {
            ret.albumArtURI = String.format("https://iscale.iheart.com/catalog/track/%s/?ops=fit(360,360)", recentItem.contentId);
            ret.presetSearchUrl = String.format(ApiUrls.getCreateTrackStationUrl(), recentItem.contentId);
        } else if (type.toUpperCase().contains("LIVE")) {
            ret.albumArtURI = String.format("https://iscale.iheart.com/catalog/live/%s/?ops=fit(360,360)", recentItem.stationId);
            ret.presetSearchUrl = String.format(ApiUrls.getLiveStationUrl(), recentItem.stationId);
        } else if (type.toUpperCase().contains("TALK_SHOW")) {
            // Talk shows reuse the podcast-episode URL template with contentId.
            ret.albumArtURI = String.format("https://iscale.iheart.com/catalog/show/%s/?ops=fit(360,360)", recentItem.contentId);
            ret.presetSearchUrl = String.format(ApiUrls.getPodcastEpisodeUrl(), recentItem.contentId);

        } else if (type.toUpperCase().contains("PODCAST")) {
            // no preset search url is set for podcasts
            ret.albumArtURI = String.format("https://iscale.iheart.com/catalog/show/%s/?ops=fit(360,360)", recentItem.stationId);
        }

        ret.title = recentItem.title;
        ret.artist = recentItem.artist;
        ret.RecentItem = recentItem;
        ret.presetName = ret.title;
        ret.mMusicList = PlaylistBuilder.INSTANCE.buildIHeartRadioList(recentItem);
        return ret;
    }

    public static AlbumInfo convert(IHeartRadioStation station, String deviceId) {
        if (station == null) {
            return null;
        }

        IHeartRadioAlbumInfo ret = new IHeartRadioAlbumInfo();
        // Art is always the station's own imageUrl, whatever its type.
        ret.albumArtURI = station.imageUrl;
        String type = station.type;

        // featured is tested before live, the reverse of IHeartRadioStation.toPlayItem. A type
        // containing both words takes the featured branch here and the live branch there. A type
        // matching neither leaves presetSearchUrl null.
        if (type.toLowerCase().contains("featured")) {
            // Needs the account store to hold user info for deviceId. Its profileId fills the
            // first argument of the featured-station template, and stationId fills the second.
            String myProfileId = IHeartRadioAccountStore.getInstance().loadUserInfo(deviceId).profileId;

            ret.presetSearchUrl = String.format(ApiUrls.getFeaturedStationUrl(), myProfileId, station.stationId);
        } else if (type.toLowerCase().contains("live")) {
            ret.presetSearchUrl = String.format(ApiUrls.getLiveStationUrl(), station.stationId);
        }

        ret.title = station.title;
        // The artist slot carries stationGuid, since IHeartRadioStation has no artist field.
        ret.artist = station.stationGuid;
        ret.StationItem = station;
        ret.presetName = ret.title;
        ret.mMusicList = PlaylistBuilder.INSTANCE.buildIHeartRadioList(station);
        return ret;
    }

    public static AlbumInfo convert(LiveRadioItem liveRadioItem) {
        if (liveRadioItem == null) {
            return null;
        }

        IHeartRadioAlbumInfo ret = new IHeartRadioAlbumInfo();
        ret.albumArtURI = liveRadioItem.imageUrl;
        ret.title = liveRadioItem.title;
        ret.artist = liveRadioItem.artist;

        ret.LiveRadioItem = liveRadioItem;
        ret.presetName = ret.title;
        // Live items always get the live-station URL from stationId, with no type check.
        ret.presetSearchUrl = String.format(ApiUrls.getLiveStationUrl(), liveRadioItem.stationId);
        ret.mMusicList = PlaylistBuilder.INSTANCE.buildIHeartRadioList(liveRadioItem);
        return ret;
    }

    public static AlbumInfo convert(CustomRadio customRadio) {
        if (customRadio == null) {
            return null;
        }

        IHeartRadioAlbumInfo ret = new IHeartRadioAlbumInfo();
        ret.albumArtURI = customRadio.imageUrl;
        ret.title = customRadio.title;
        ret.artist = customRadio.artist;
        ret.CustomRadioItem = customRadio;
        ret.presetName = ret.title;
        // Always uses the artist-station template with itemId, regardless of type or subType.
        ret.presetSearchUrl = String.format(ApiUrls.getCreateArtistStationUrl(), customRadio.itemId);
        ret.mMusicList = PlaylistBuilder.INSTANCE.buildIHeartRadioList(customRadio);
        return ret;
    }

    public static AlbumInfo convert(SearchStationItem searchStationItem) {
        if (searchStationItem == null) {
            return null;
        }

        IHeartRadioAlbumInfo ret = new IHeartRadioAlbumInfo();
        // SearchStationItem's track-named fields map onto album art, title and artist, and its
        // trackId serves as the live station id below.
        ret.albumArtURI = searchStationItem.trackImage;
        ret.title = searchStationItem.trackName;
        ret.artist = searchStationItem.trackArtist;
        ret.SearchStationItem = searchStationItem;
        ret.presetName = ret.title;
        ret.presetSearchUrl = String.format(ApiUrls.getLiveStationUrl(), searchStationItem.trackId);
        ret.mMusicList = PlaylistBuilder.INSTANCE.buildIHeartRadioList(searchStationItem);
        return ret;
    }

    public static AlbumInfo convert(SearchArtistItem searchArtistItem) {
        if (searchArtistItem == null) {
            return null;
        }

        IHeartRadioAlbumInfo ret = new IHeartRadioAlbumInfo();
        ret.albumArtURI = searchArtistItem.imageUrl;
        ret.title = searchArtistItem.title;
        // SearchArtistItem has no artist field, so artist is set to an empty string.
        ret.artist = "";
        ret.SearchArtistItem = searchArtistItem;
        ret.presetName = ret.title;
        ret.presetSearchUrl = String.format(ApiUrls.getCreateArtistStationUrl(), searchArtistItem.artistId);
        ret.mMusicList = PlaylistBuilder.INSTANCE.buildIHeartRadioList(searchArtistItem);
        return ret;
    }


    public static AlbumInfo convert(SearchSongItem searchSongItem) {
        if (searchSongItem == null) {
            return null;
        }

        IHeartRadioAlbumInfo ret = new IHeartRadioAlbumInfo();
        ret.albumArtURI = searchSongItem.imageUrl;
        ret.title = searchSongItem.title;
        ret.artist = searchSongItem.artist;
        ret.SearchSongItem = searchSongItem;
        ret.presetName = ret.title;
        // A song result seeds a track station from trackId; artistId is not used here.
        ret.presetSearchUrl = String.format(ApiUrls.getCreateTrackStationUrl(), searchSongItem.trackId);
        ret.mMusicList = PlaylistBuilder.INSTANCE.buildIHeartRadioList(searchSongItem);
        return ret;
    }

    public static AlbumInfo convert(SearchPodcastItem searchPodcastItem) {
        if (searchPodcastItem == null) {
            return null;
        }

        IHeartRadioAlbumInfo ret = new IHeartRadioAlbumInfo();
        ret.albumArtURI = searchPodcastItem.imageUrl;
        ret.title = searchPodcastItem.title;
        ret.artist = searchPodcastItem.artist;
        ret.SearchPodcastItem = searchPodcastItem;
        ret.presetName = ret.title;
        // The podcast-episode template is filled with showId, not an episode id.
        ret.presetSearchUrl = String.format(ApiUrls.getPodcastEpisodeUrl(), searchPodcastItem.showId);
        ret.mMusicList = PlaylistBuilder.INSTANCE.buildIHeartRadioList(searchPodcastItem);
        return ret;
    }



    /**
     * Copies only StationID, stationType and featuredStationId from info, leaving this instance's
     * title, art, URLs and source items untouched. info must be non-null.
     */
    public void parseChildItem(IHeartRadioAlbumInfo info) {
        this.StationID = info.StationID;
        this.stationType = info.stationType;
        this.featuredStationId = info.featuredStationId;
    }

}
