/*
 * Builds URL strings for a remote radio and podcast web API by putting the mutable baseUrl in
 * front of fixed paths. baseUrl is read on every call, so reassigning it redirects every URL built
 * afterwards. Paths with %s are format templates whose placeholders the caller fills in order. One
 * registration URL also carries the device's Android ID and fixed client parameters.
 */
package com.galsaza.action.iheart.endpoints;

import android.provider.Settings;

import com.galsaza.app.WAApplication;

public class ApiUrls {
	/**
	 * A public static switch that this class itself never reads.
	 */
	public static boolean enabled = false;

	/**
	 * It is reassignable, and every getter concatenates the current value.
	 */
	public static String baseUrl = "https://api2.iheart.com";
	public static String legacyHost = "legacy-radio.example";

	/**
	 * The Android ID is read once, when the class initializes, through the application's content
	 * resolver, so WAApplication.applicationInstance must already be set before this class is
	 * first touched.
	 */
	public static final String androidId = Settings.Secure.getString(WAApplication.applicationInstance.getContentResolver(), "android_id");

	public static String getSearchAllV2Url() {
		return baseUrl + "/api/v1/catalog/searchAll";
	}

	public static String getCreateTrackStationUrl() {
		return baseUrl + "/api/v1/radio/createStation/trackId/%s";
	}

	/**
	 * The path is fixed at class initialization with the Android ID from that moment. Only baseUrl
	 * is still read per call.
	 */
	private static final String registerClientPath = "/api/v1/bootstrap/registerClient?deviceId=" + androidId + "&deviceName=" + "Android" + "&apikey=" + "YOUR_API_KEY";

	public static String getRegisterClientUrl() {
		return baseUrl + registerClientPath;
	}

	public static String getSavePreferencesUrl() {
		return  baseUrl + "/api/v1/profile/savePreferences";
	}

	public static String getSearchAllV3Url() {
		return  baseUrl + "/api/v1/catalog/searchAll";
	}

	public static String getFavoriteStationUrl() {
		// Takes three %s values, filled in order, after the profile segment.
		return  baseUrl + "/api/v2/profile/%s/favorites/station/%s/%s";
	}

	public static String getDeleteFavoriteUrl() {
		// The same three placeholders as the favorite URL, followed by a delete segment.
		return  baseUrl + "/api/v2/profile/%s/favorites/station/%s/%s/delete";
	}

	public static String getFavoritesUrl() {
		return baseUrl + "/api/v2/profile/%s/favorites";
	}

	public static String getLivePlaylistUrl() {
		return baseUrl + "/api/v2/playlists/%s/LIVE/%s";
	}

	public static String getFeaturedStationUrl() {
		return baseUrl + "/api/v2/playlists/%s/FEATUREDSTATION/%s";
	}

	public static String getFeaturedStationAltUrl() {
		return baseUrl + "/api/v2/playlists/%s/FEATUREDSTATION/%s";
	}

	public static String getRecsUrl() {
		return baseUrl + "/api/v2/recs/%s/";
	}

	public static String getSearchLiveStationsUrl() {
		// Takes the search query, offset and limit, in that order.
		return baseUrl + "/api/v2/content/liveStations?q=%s&offset=%s&limit=%s";
	}

	public static String getLiveStationUrl() {
		return baseUrl + "/api/v2/content/liveStations/%s";
	}

	public static String getLiveStationAltUrl() {
		return baseUrl + "/api/v2/content/liveStations/%s";
	}

	public static String getLiveStationGenresUrl() {
		return baseUrl + "/api/v2/content/liveStationGenres";
	}

	public static String getPodcastFollowsUrl() {
		return baseUrl + "/api/v3/podcast/follows/%s";
	}

	public static String getCmsQueryUrl() {
		return baseUrl + "/v2/cms/query/web.sherpa";
	}

	public static String getPodcastEpisodeUrl() {
		return baseUrl + "/api/v3/podcast/episodes/%s";
	}

	public static String getPodcastEpisodesUrl() {
		// Takes the podcast ID, then the episode limit.
		return baseUrl + "/api/v3/podcast/podcasts/%s/episodes?limit=%s";
	}

	public static String getPodcastCategoriesUrl() {
		return baseUrl + "/api/v3/podcast/categories";
	}

	public static String getPodcastCategoryUrl() {
		return baseUrl + "/api/v3/podcast/categories/%s";
	}

	public static String getHistoryUrl() {
		return baseUrl + "/api/v1/history/%s/getAll";
	}

	public static String getGenreRecsUrl() {
		// Takes the genre ID and the limit; the template parameter is fixed.
		return baseUrl + "/api/v2/recs/genre?genreId=%s&limit=%s&template=CR";
	}

	public static String getGenresUrl() {
		return baseUrl + "/api/v2/content/genre";
	}

	public static String getCreateUserUrl() {
		return baseUrl + "/api/v1/account/createUser";
	}

	public static String getSimilarArtistsUrl() {
		return baseUrl + "/api/v1/catalog/artist/%s/getSimilar";
	}

	public static String getCreateArtistStationUrl() {
		return baseUrl + "/api/v1/radio/createStation/artistId/%s";
	}

	public static String getRadioAddUrl() {
		return baseUrl + "/api/v1/radio/%s/add";
	}

	public static String getSearchAllAltUrl() {
		return baseUrl + "/api/v1/catalog/searchAll";
	}

	public static String getSearchAllUrl() {
		return baseUrl + "/api/v1/catalog/searchAll";
	}
}
