/*
 * Wraps an HTTP API for an audio catalogue: categories, tags, albums, tracks, live radio stations,
 * provinces and announcers. Each public request method builds a signed GET URL from values held by
 * the XmlyRequestBuilder singleton (app key, device id, access token and the sign result). It
 * sends the URL through PlainHttpClient with the default headers. An anonymous EmptyCallback then
 * parses the JSON body with one of the private parse helpers into XmlyNewBaseItem subclasses and
 * passes the results or an error to the caller's callback. requestAccessToken writes the shared
 * access token that every later URL embeds, so it has to succeed first. The file also has small
 * formatters for durations and timestamps.
 */
package com.galsaza.action.ximalaya;

import com.galsaza.model.ximalaya_new.XmlyNewAlbumListDetailItem;
import com.galsaza.model.ximalaya_new.XmlyNewAlbumListHotItem;
import com.galsaza.model.ximalaya_new.XmlyNewAlbumListItem;
import com.galsaza.model.ximalaya_new.XmlyNewBaseItem;
import com.galsaza.model.ximalaya_new.XmlyNewCategoriesListItem;
import com.galsaza.model.ximalaya_new.XmlyNewTagListItem;
import com.galsaza.model.ximalaya_new.XmlyNewZhiboItemInfo;
import com.galsaza.model.ximalaya_new.XmlyNewZhiboStationItemInfo;
import com.galsaza.model.ximalaya_new.XmlyNewZhuboAnnouncersItemInfo;
import com.galsaza.model.ximalaya_new.XmlyNewZhuboItemInfo;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpClientBase.Header;
import com.galsaza.utils.http.HttpDefaults;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.utils.http.PlainHttpClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has only static members and no fields of its own. All request state is read from the
 * XmlyRequestBuilder singleton at the moment each URL is built. A token stored by
 * requestAccessToken is therefore used by the very next request, with nothing to reset here.
 */
public class XimalayaApi {
	/**
	 * Pulls the access_token string out of a token response body. It returns an empty string,
	 * never null, when the body is not valid JSON or lacks the key. requestAccessToken's isEmpty
	 * check then turns that into a failure.
	 */
	private static String parseAccessToken(String jsonStr) {
		String ret = "";
		try {
			JSONObject json = new JSONObject(jsonStr);
			if (json != null && json.has("access_token")) {
				ret = json.getString("access_token");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Turns a JSON array of track objects into XmlyNewAlbumListDetailItem entries, keeping array
	 * order. A null or empty array yields an empty list, not null. Each key is read only if
	 * present, so absent fields keep the model's defaults. The try sits inside the loop, so a
	 * JSONException in one element (a non-numeric id, or an element that is not an object) drops
	 * only that element and the rest are kept.
	 */
	private static List<XmlyNewBaseItem> parseTrackList(JSONArray json) {
		List<XmlyNewBaseItem> list = new ArrayList<>();
		if (json == null || json.length() == 0) {
			return list;
		}
		int count = json.length();
		for (int i = 0; i < count; i++) {
			XmlyNewAlbumListDetailItem item = new XmlyNewAlbumListDetailItem();
			try {
				JSONObject jsonItem = json.getJSONObject(i);
				if (jsonItem.has("id"))
					item.id = jsonItem.getInt("id");
				if (jsonItem.has("kind"))
					item.kind = jsonItem.getString("kind");
				if (jsonItem.has("category_id"))
					item.category_id = jsonItem.getInt("category_id");
				if (jsonItem.has("track_title"))
					item.track_title = jsonItem.getString("track_title");
				if (jsonItem.has("track_tags"))
					item.track_tags = jsonItem.getString("track_tags");
				if (jsonItem.has("track_intro"))
					item.track_intro = jsonItem.getString("track_intro");
				if (jsonItem.has("play_count"))
					item.play_count = jsonItem.getInt("play_count");
				if (jsonItem.has("favorite_count"))
					item.favorite_count = jsonItem.getInt("favorite_count");
				if (jsonItem.has("cover_url_small"))
					item.cover_url_small = jsonItem.getString("cover_url_small");
				if (jsonItem.has("cover_url_middle"))
					item.cover_url_middle = jsonItem.getString("cover_url_middle");
				if (jsonItem.has("cover_url_large"))
					item.cover_url_large = jsonItem.getString("cover_url_large");

				// The nested announcer object is flattened into three announcer_ fields on the
				// track. If announcer is present but is not an object, getJSONObject throws and
				// the whole track is skipped.
				if (jsonItem.has("announcer")) {
					JSONObject jsonObj = jsonItem.getJSONObject("announcer");
					if (jsonObj.has("id"))
						item.announcer_id = jsonObj.getInt("id");
					if (jsonObj.has("kind"))
						item.announcer_kind = jsonObj.getString("kind");
					if (jsonObj.has("nickname"))
						item.announcer_nickname = jsonObj.getString("nickname");
				}

				// Timestamps are read as long values here and in the album and radio parsers; the
				// province parser reads them as strings.
				if (jsonItem.has("updated_at"))
					item.updated_at = jsonItem.getLong("updated_at");
				if (jsonItem.has("created_at"))
					item.created_at = jsonItem.getLong("created_at");
				if (jsonItem.has("duration"))
					item.duration = jsonItem.getInt("duration");
				if (jsonItem.has("comment_count"))
					item.comment_count = jsonItem.getInt("comment_count");
				// Each bitrate and container variant of the play URL goes into its own field. Any
				// subset may be present, and the missing ones stay unset.
				if (jsonItem.has("play_url_32"))
					item.play_url_32 = jsonItem.getString("play_url_32");
				if (jsonItem.has("play_url_64"))
					item.play_url_64 = jsonItem.getString("play_url_64");
				if (jsonItem.has("play_url_64_m4a"))
					item.play_url_64_m4a = jsonItem.getString("play_url_64_m4a");
				if (jsonItem.has("play_url_24_m4a"))
					item.play_url_24_m4a = jsonItem.getString("play_url_24_m4a");
				if (jsonItem.has("order_num"))
					item.order_num = jsonItem.getInt("order_num");
				// Reached only after every read above succeeded, so a partly parsed track is never
				// added.
				list.add(item);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	/**
	 * Parses album objects into XmlyNewAlbumListHotItem entries under the same rules as
	 * parseTrackList: an empty list for null or empty input, presence-checked keys, and a failing
	 * element skipped while the others are kept. The JSON id is stored in albumId, not in an id
	 * field.
	 */
	private static List<XmlyNewBaseItem> parseAlbumList(JSONArray json) {
		List<XmlyNewBaseItem> list = new ArrayList<>();
		if (json == null || json.length() == 0) {
			return list;
		}
		int count = json.length();
		for (int i = 0; i < count; i++) {
			XmlyNewAlbumListHotItem listHotItem = new XmlyNewAlbumListHotItem();
			try {
				JSONObject jsonItem = json.getJSONObject(i);
				if (jsonItem.has("id"))
					listHotItem.albumId = jsonItem.getInt("id");
				if (jsonItem.has("kind"))
					listHotItem.kind = jsonItem.getString("kind");
				if (jsonItem.has("category_id"))
					listHotItem.category_id = jsonItem.getInt("category_id");
				if (jsonItem.has("album_title"))
					listHotItem.album_title = jsonItem.getString("album_title");
				if (jsonItem.has("album_tags"))
					listHotItem.album_tags = jsonItem.getString("album_tags");
				if (jsonItem.has("album_intro"))
					listHotItem.album_intro = jsonItem.getString("album_intro");
				if (jsonItem.has("play_count"))
					listHotItem.play_count = jsonItem.getInt("play_count");
				if (jsonItem.has("favorite_count"))
					listHotItem.favorite_count = jsonItem.getInt("favorite_count");
				if (jsonItem.has("include_track_count"))
					listHotItem.include_track_count = jsonItem.getInt("include_track_count");
				if (jsonItem.has("is_finished"))
					listHotItem.is_finished = jsonItem.getInt("is_finished");
				if (jsonItem.has("updated_at"))
					listHotItem.updated_at = jsonItem.getLong("updated_at");
				if (jsonItem.has("created_at"))
					listHotItem.created_at = jsonItem.getLong("created_at");
				if (jsonItem.has("cover_url_small"))
					listHotItem.cover_url_small = jsonItem.getString("cover_url_small");
				if (jsonItem.has("cover_url_middle"))
					listHotItem.cover_url_middle = jsonItem.getString("cover_url_middle");
				if (jsonItem.has("cover_url_large"))
					listHotItem.cover_url_large = jsonItem.getString("cover_url_large");
				// fall back to the announcer's avatar when the album has no large cover
				if (StringUtils2.isEmpty(listHotItem.cover_url_large)) {
					// Only the announcer's avatar_url is consulted. If there is no announcer
					// object or it has no avatar, cover_url_large stays empty. Example: an album
					// with cover_url_large "" and announcer {avatar_url: A} ends with
					// cover_url_large = A.
					if (jsonItem.has("announcer")) {
						JSONObject jsonObj = jsonItem.getJSONObject("announcer");
						if (jsonObj.has("avatar_url"))
							listHotItem.cover_url_large = jsonObj.getString("avatar_url");
					}
				}
				list.add(listHotItem);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	/**
	 * Maps category objects to XmlyNewCategoriesListItem, keeping array order, with the same null,
	 * empty and per-element skip behaviour as the other parsers. Used by fetchCategories, whose
	 * response body is a bare JSON array with no paging fields around it.
	 */
	private static List<XmlyNewBaseItem> parseCategoryList(JSONArray json) {
		List<XmlyNewBaseItem> list = new ArrayList<>();
		if (json == null || json.length() == 0) {
			return list;
		}
		int count = json.length();
		for (int i = 0; i < count; i++) {
			XmlyNewCategoriesListItem categoriesListItem = new XmlyNewCategoriesListItem();
			try {
				JSONObject jsonItem = json.getJSONObject(i);
				if (jsonItem.has("id"))
					categoriesListItem.id = jsonItem.getInt("id");
				if (jsonItem.has("kind"))
					categoriesListItem.kind = jsonItem.getString("kind");
				if (jsonItem.has("category_name"))
					categoriesListItem.category_name = jsonItem.getString("category_name");
				if (jsonItem.has("cover_url_small"))
					categoriesListItem.cover_url_small = jsonItem.getString("cover_url_small");
				if (jsonItem.has("cover_url_middle"))
					categoriesListItem.cover_url_middle = jsonItem.getString("cover_url_middle");
				if (jsonItem.has("cover_url_large"))
					categoriesListItem.cover_url_large = jsonItem.getString("cover_url_large");
				if (jsonItem.has("order_num"))
					categoriesListItem.order_num = jsonItem.getInt("order_num");
				list.add(categoriesListItem);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	/**
	 * Builds XmlyNewZhiboStationItemInfo entries from radio objects. Both searchRadios and
	 * fetchLiveRadios use it, finding the array under the radios key. Stream URLs for each rate
	 * and container are copied unchanged. Only the small and large covers are read here; the album
	 * and track parsers also read a middle one.
	 */
	private static List<XmlyNewBaseItem> parseRadioList(JSONArray json) {
		List<XmlyNewBaseItem> list = new ArrayList<>();
		if (json == null || json.length() == 0) {
			return list;
		}
		int count = json.length();
		for (int i = 0; i < count; i++) {
			XmlyNewZhiboStationItemInfo info = new XmlyNewZhiboStationItemInfo();
			try {
				JSONObject jsonItem = json.getJSONObject(i);
				if (jsonItem.has("id"))
					info.id = jsonItem.getInt("id");
				if (jsonItem.has("kind"))
					info.kind = jsonItem.getString("kind");
				if (jsonItem.has("program_name"))
					info.program_name = jsonItem.getString("program_name");
				if (jsonItem.has("radio_name"))
					info.radio_name = jsonItem.getString("radio_name");
				if (jsonItem.has("radio_desc"))
					info.radio_desc = jsonItem.getString("radio_desc");
				if (jsonItem.has("schedule_id"))
					info.schedule_id = jsonItem.getInt("schedule_id");
				if (jsonItem.has("rate24_aac_url"))
					info.rate24_aac_url = jsonItem.getString("rate24_aac_url");
				if (jsonItem.has("rate64_aac_url"))
					info.rate64_aac_url = jsonItem.getString("rate64_aac_url");
				if (jsonItem.has("rate24_ts_url"))
					info.rate24_ts_url = jsonItem.getString("rate24_ts_url");
				if (jsonItem.has("rate64_ts_url"))
					info.rate64_ts_url = jsonItem.getString("rate64_ts_url");
				if (jsonItem.has("radio_play_count"))
					info.radio_play_count = jsonItem.getInt("radio_play_count");
				if (jsonItem.has("cover_url_small"))
					info.cover_url_small = jsonItem.getString("cover_url_small");
				if (jsonItem.has("cover_url_large"))
					info.cover_url_large = jsonItem.getString("cover_url_large");
				if (jsonItem.has("updated_at"))
					info.updated_at = jsonItem.getLong("updated_at");
				if (jsonItem.has("created_at"))
					info.created_at = jsonItem.getLong("created_at");
				list.add(info);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	/**
	 * Parses tag objects for fetchTags. No id is read, so an entry is identified only by its
	 * tag_name, the same kind of name string that listAlbumsByTag sends as tag_name.
	 */
	private static List<XmlyNewBaseItem> parseTagList(JSONArray json) {
		List<XmlyNewBaseItem> list = new ArrayList<>();
		if (json == null || json.length() == 0) {
			return list;
		}
		int count = json.length();
		for (int i = 0; i < count; i++) {
			XmlyNewTagListItem item = new XmlyNewTagListItem();
			try {
				JSONObject jsonItem = json.getJSONObject(i);
				if (jsonItem.has("kind"))
					item.kind = jsonItem.getString("kind");
				if (jsonItem.has("tag_name"))
					item.tag_name = jsonItem.getString("tag_name");
				if (jsonItem.has("cover_url_small"))
					item.cover_url_small = jsonItem.getString("cover_url_small");
				if (jsonItem.has("cover_url_middle"))
					item.cover_url_middle = jsonItem.getString("cover_url_middle");
				if (jsonItem.has("cover_url_large"))
					item.cover_url_large = jsonItem.getString("cover_url_large");
				list.add(item);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	/**
	 * Parses province objects for fetchLiveProvinces into XmlyNewZhiboItemInfo. updated_at and
	 * created_at are read with getString here, while the other parsers read them as long.
	 * province_code is read as an int, the same type buildLiveRadiosUrl takes for its
	 * province_code argument.
	 */
	private static List<XmlyNewBaseItem> parseProvinceList(JSONArray json) {
		List<XmlyNewBaseItem> list = new ArrayList<>();
		if (json == null || json.length() == 0) {
			return list;
		}
		int count = json.length();
		for (int i = 0; i < count; i++) {
			XmlyNewZhiboItemInfo info = new XmlyNewZhiboItemInfo();
			try {
				JSONObject jsonItem = json.getJSONObject(i);
				if (jsonItem.has("id"))
					info.id = jsonItem.getInt("id");
				if (jsonItem.has("kind"))
					info.kind = jsonItem.getString("kind");
				if (jsonItem.has("province_code"))
					info.province_code = jsonItem.getInt("province_code");
				if (jsonItem.has("province_name"))
					info.province_name = jsonItem.getString("province_name");
				if (jsonItem.has("updated_at"))
					info.updated_at = jsonItem.getString("updated_at");
				if (jsonItem.has("created_at"))
					info.created_at = jsonItem.getString("created_at");
				list.add(info);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	/**
	 * Parses announcer profiles for fetchAnnouncers into XmlyNewZhuboAnnouncersItemInfo. The
	 * counts are read as ints and is_verified with getBoolean. A value that is neither a boolean
	 * nor the string "true" or "false" makes getBoolean throw, which drops that announcer only.
	 */
	private static List<XmlyNewBaseItem> parseAnnouncerList(JSONArray json) {
		List<XmlyNewBaseItem> list = new ArrayList<>();
		if (json == null || json.length() == 0) {
			return list;
		}
		int count = json.length();
		for (int i = 0; i < count; i++) {
			XmlyNewZhuboAnnouncersItemInfo info = new XmlyNewZhuboAnnouncersItemInfo();
			try {
				JSONObject jsonItem = json.getJSONObject(i);
				if (jsonItem.has("id"))
					info.id = jsonItem.getInt("id");
				if (jsonItem.has("kind"))
					info.kind = jsonItem.getString("kind");
				if (jsonItem.has("vcategory_id"))
					info.vcategory_id = jsonItem.getInt("vcategory_id");
				if (jsonItem.has("nickname"))
					info.nickname = jsonItem.getString("nickname");
				if (jsonItem.has("vdesc"))
					info.vdesc = jsonItem.getString("vdesc");
				if (jsonItem.has("vsignature"))
					info.vsignature = jsonItem.getString("vsignature");
				if (jsonItem.has("avatar_url"))
					info.avatar_url = jsonItem.getString("avatar_url");
				if (jsonItem.has("announcer_position"))
					info.announcer_position = jsonItem.getString("announcer_position");
				if (jsonItem.has("follower_count"))
					info.follower_count = jsonItem.getInt("follower_count");
				if (jsonItem.has("following_count"))
					info.following_count = jsonItem.getInt("following_count");
				if (jsonItem.has("released_album_count"))
					info.released_album_count = jsonItem.getInt("released_album_count");
				if (jsonItem.has("released_track_count"))
					info.released_track_count = jsonItem.getInt("released_track_count");
				if (jsonItem.has("is_verified"))
					info.is_verified = jsonItem.getBoolean("is_verified");
				list.add(info);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	/**
	 * Parses announcer category objects for fetchAnnouncerCategories: id, kind, vcategory_name and
	 * order_num. fetchAnnouncers sends its vcid argument as vcategory_id, the key the announcer
	 * parser reads.
	 */
	private static List<XmlyNewBaseItem> parseAnnouncerCategoryList(JSONArray json) {
		List<XmlyNewBaseItem> list = new ArrayList<>();
		if (json == null || json.length() == 0) {
			return list;
		}
		int count = json.length();
		for (int i = 0; i < count; i++) {
			XmlyNewZhuboItemInfo info = new XmlyNewZhuboItemInfo();
			try {
				JSONObject jsonItem = json.getJSONObject(i);
				if (jsonItem.has("id"))
					info.id = jsonItem.getInt("id");
				if (jsonItem.has("kind"))
					info.kind = jsonItem.getString("kind");
				if (jsonItem.has("vcategory_name"))
					info.vcategory_name = jsonItem.getString("vcategory_name");
				if (jsonItem.has("order_num"))
					info.order_num = jsonItem.getInt("order_num");
				list.add(info);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	/**
	 * Searches radio stations by keyword, one page at a time. The raw tag, page and count go into
	 * a TreeMap, which keeps its keys sorted, and sign receives that map; its result becomes the
	 * sig parameter. The URL carries the tag percent-encoded as UTF-8, while the map holds it
	 * unencoded. A parameter added to the URL must also be added to the map, or it is not part of
	 * what sign is given.
	 */
	public static void searchRadios(String tag, int page, int pageSize, final XmlyAlbumListCallback callback) {
		Map<String, String> params = new TreeMap<>();
		params.put("q", tag);
		params.put("page", page + "");
		params.put("count", pageSize + "");
		String url;
		try {
			// client_os_type is always 2 and pack_id is a fixed string. App key, device id and
			// access token are read from the singleton at this moment.
			url = String.format(
					"http://api.ximalaya.com/search/radios?app_key=%s&device_id=%s&client_os_type=%d&pack_id=%s&access_token=%s&q=%s&page=%d&count=%d&sig=%s",
					XmlyRequestBuilder.getInstance().getAppKey(), XmlyRequestBuilder.getInstance().deviceId, 2, "com.galsaza", XmlyRequestBuilder.getInstance().accessToken,
					URLEncoder.encode(tag, "UTF-8"), page, pageSize, XmlyRequestBuilder.getInstance().sign(params));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			url = null;
		}
		List<Header> headerList = HttpDefaults.defaultHeaderList();
		// Only the default headers are sent; the access token travels as a query parameter, not a
		// header.
		PlainHttpClient.getInstance().getWithHeaders(headerList, url, new EmptyCallback() {

			@Override
			public void onFailure(Exception e) {
				if (callback != null) {
					callback.onError(e);
				}
			}

			@Override
			public void onSuccess(Object t) {
				// A null result goes through onFailure, so the caller sees it through onError like
				// any transport error.
				if (t == null) {
					onFailure(new Exception("err"));
					return;
				}
				HttpResult result = ((HttpResult) t);
				try {
					JSONObject json = new JSONObject(result.text);
					// Paging fields are optional in the response, and missing ones keep the
					// XmlyNewAlbumListItem defaults. A response with no radios key counts as a
					// failure even though it parsed, while a present but empty array succeeds with
					// an empty list.
					XmlyNewAlbumListItem albumListItem = new XmlyNewAlbumListItem();
					if (json.has("total_page"))
						albumListItem.total_page = json.getInt("total_page");
					if (json.has("total_count"))
						albumListItem.total_count = json.getInt("total_count");
					if (json.has("current_page"))
						albumListItem.current_page = json.getInt("current_page");
					if (json.has("radios")) {
						List<XmlyNewBaseItem> list = parseRadioList(json.getJSONArray("radios"));
						// Unlike onFailure, this call has no null check, so callers must pass a
						// non-null callback.
						callback.onSuccess(albumListItem, list);
					} else {
						onFailure(new Exception("requese faild"));
					}
				} catch (JSONException e) {
					// Malformed JSON, including a body that is a JSON array rather than an object,
					// is reported through the same failure path with a generic message; the
					// original exception is only printed.
					e.printStackTrace();
					onFailure(new Exception("requese faild"));
				}

			}

		});
	}

	/**
	 * Follows the same request and response flow as searchRadios, but pid is sent as category_id
	 * in both the signed map and the URL, and results come from the tracks array through
	 * parseTrackList. Example: searchTracks("news", 3, 1, 20, cb) signs {category_id=3, count=20,
	 * page=1, q=news}, in that sorted key order.
	 */
	public static void searchTracks(String tag, int pid, int page, int pageSize, final XmlyAlbumListCallback callback) {
		Map<String, String> params = new TreeMap<>();
		params.put("q", tag);
		params.put("category_id", pid + "");
		params.put("page", page + "");
		params.put("count", pageSize + "");
		String url;
		try {
			url = String.format(
					"http://api.ximalaya.com/search/tracks?app_key=%s&device_id=%s&client_os_type=%d&pack_id=%s&access_token=%s&q=%s&category_id=%d&page=%d&count=%d&sig=%s",
					XmlyRequestBuilder.getInstance().getAppKey(), XmlyRequestBuilder.getInstance().deviceId, 2, "com.galsaza", XmlyRequestBuilder.getInstance().accessToken,
					URLEncoder.encode(tag, "UTF-8"), pid, page, pageSize, XmlyRequestBuilder.getInstance().sign(params));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			url = null;
		}
		List<Header> headerList = HttpDefaults.defaultHeaderList();
		PlainHttpClient.getInstance().getWithHeaders(headerList, url, new EmptyCallback() {

			@Override
			public void onFailure(Exception e) {
				if (callback != null) {
					callback.onError(e);
				}
			}

			@Override
			public void onSuccess(Object t) {
				if (t == null) {
					onFailure(new Exception("err"));
					return;
				}
				HttpResult result = ((HttpResult) t);
				try {
					JSONObject json = new JSONObject(result.text);
					XmlyNewAlbumListItem albumListItem = new XmlyNewAlbumListItem();
					if (json.has("total_page"))
						albumListItem.total_page = json.getInt("total_page");
					if (json.has("total_count"))
						albumListItem.total_count = json.getInt("total_count");
					if (json.has("current_page"))
						albumListItem.current_page = json.getInt("current_page");
					if (json.has("tracks")) {
						List<XmlyNewBaseItem> list = parseTrackList(json.getJSONArray("tracks"));
						callback.onSuccess(albumListItem, list);
					} else {
						onFailure(new Exception("requese faild"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					onFailure(new Exception("requese faild"));
				}

			}

		});
	}

	/**
	 * Obtains a client-credentials token and stores it in XmlyRequestBuilder.accessToken, the
	 * field every other request method embeds in its URL. Those requests carry a current token
	 * only if they run after this call succeeds. On success the callback receives null instead of
	 * a list.
	 */
	public static void requestAccessToken(final XmlyListCallback callback) {
		String url = String.format("https://api.ximalaya.com/oauth2/access_token", XmlyRequestBuilder.getInstance().getAppKey(), XmlyRequestBuilder.getInstance().getAppSecret());
		// The client id, client secret and grant_type pairs go in one list and the default headers
		// in another. Both lists are passed to postFormWithHeaders, which decides how each is
		// sent.
		List<Header> headerList = new ArrayList<>();
		headerList.add(new Header("client_id", XmlyRequestBuilder.getInstance().getAppKey()));
		headerList.add(new Header("client_secret", XmlyRequestBuilder.getInstance().getAppSecret()));
		headerList.add(new Header("grant_type", "client_credentials"));
		List<Header> headerList2 = HttpDefaults.defaultHeaderList();
		PlainHttpClient.getInstance().postFormWithHeaders(url, new EmptyCallback() {

			@Override
			public void onFailure(Exception e) {
				if (callback != null) {
					callback.onError(e);
				}
			}

			@Override
			public void onSuccess(Object t) {
				if (t == null) {
					onFailure(new Exception("err"));
					return;
				}
				HttpResult result = ((HttpResult) t);
				String jsonStr = result.text;
				String token = parseAccessToken(jsonStr);
				// Only a non-empty token replaces the stored one, so a malformed or token-less
				// response leaves any earlier token in place.
				if (!StringUtils2.isEmpty(token)) {
					XmlyRequestBuilder.getInstance().accessToken = token;
					callback.onSuccess(null);
				} else {
					onFailure(new Exception("requese faild"));
				}

			}

		}, headerList2, headerList);
	}

	/**
	 * Lists albums in category cid filtered by tag name, passing calc_dimension through unchanged
	 * as an int. Unlike the search methods, it also copies the response's category_id and tag_name
	 * into the paging item. Albums are parsed with parseAlbumList, so each one gets the
	 * announcer-avatar cover fallback.
	 */
	public static void listAlbumsByTag(int cid, String tag, int calc_dimension, int page, int pageSize, final XmlyAlbumListCallback callback) {
		Map<String, String> params = new TreeMap<>();
		params.put("category_id", cid + "");
		params.put("tag_name", tag);
		params.put("calc_dimension", calc_dimension + "");
		params.put("page", page + "");
		params.put("count", pageSize + "");
		String url = "";
		try {
			url = String.format("http://api.ximalaya.com/albums/list?app_key=%s&client_os_type=%d&device_id=%s&pack_id=%s&access_token=%s&category_id=%d&tag_name=%s&calc_dimension=%d&page=%d&count=%d&sig=%s",
					XmlyRequestBuilder.getInstance().getAppKey(), 2, XmlyRequestBuilder.getInstance().deviceId, "com.galsaza", XmlyRequestBuilder.getInstance().accessToken, cid,
					URLEncoder.encode(tag, "UTF-8"), calc_dimension, page, pageSize, XmlyRequestBuilder.getInstance().sign(params));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		List<Header> headerList = HttpDefaults.defaultHeaderList();
		PlainHttpClient.getInstance().getWithHeaders(headerList, url, new EmptyCallback() {

			@Override
			public void onFailure(Exception e) {
				if (callback != null) {
					callback.onError(e);
				}
			}

			@Override
			public void onSuccess(Object t) {
				if (t == null) {
					onFailure(new Exception("err"));
					return;
				}
				HttpResult result = ((HttpResult) t);
				try {
					JSONObject json = new JSONObject(result.text);
					XmlyNewAlbumListItem listItem = new XmlyNewAlbumListItem();
					if (json.has("category_id"))
						listItem.category_id = json.getInt("category_id");
					if (json.has("total_page"))
						listItem.total_page = json.getInt("total_page");
					if (json.has("total_count"))
						listItem.total_count = json.getInt("total_count");
					if (json.has("current_page"))
						listItem.current_page = json.getInt("current_page");
					if (json.has("tag_name"))
						listItem.tag_name = json.getString("tag_name");
					if (json.has("albums")) {
						List<XmlyNewBaseItem> list = parseAlbumList(json.getJSONArray("albums"));
						callback.onSuccess(listItem, list);
					} else {
						onFailure(new Exception("requese faild"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					onFailure(new Exception("requese faild"));
				}

			}

		});
	}

	/**
	 * Fetches one page of an album's tracks using the URL from buildAlbumBrowseUrl, which keeps
	 * URL building and signing in one place that can also be called without a network request. The
	 * response must contain a tracks array; without one the request fails.
	 */
	public static void browseAlbumTracks(int album_id, String sort, int page, int pageSize, final XmlyAlbumBrowseCallback callback) {
		String url = buildAlbumBrowseUrl(album_id, sort, page, pageSize);
		List<Header> headerList = HttpDefaults.defaultHeaderList();
		PlainHttpClient.getInstance().getWithHeaders(headerList, url, new EmptyCallback() {

			@Override
			public void onFailure(Exception e) {
				if (callback != null) {
					callback.onError(e);
				}
			}

			@Override
			public void onSuccess(Object t) {
				if (t == null) {
					onFailure(new Exception("err"));
					return;
				}
				HttpResult result = ((HttpResult) t);
				try {
					JSONObject json = new JSONObject(result.text);
					XmlyNewAlbumListItem listItem = new XmlyNewAlbumListItem();
					if (json.has("category_id"))
						listItem.category_id = json.getInt("category_id");
					if (json.has("total_page"))
						listItem.total_page = json.getInt("total_page");
					if (json.has("total_count"))
						listItem.total_count = json.getInt("total_count");
					if (json.has("current_page"))
						listItem.current_page = json.getInt("current_page");

					if (json.has("tracks")) {
						List<XmlyNewBaseItem> list = parseTrackList(json.getJSONArray("tracks"));
						callback.onSuccess(listItem, list);
					} else {
						onFailure(new Exception("requese faild"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					onFailure(new Exception("requese faild"));
				}

			}

		});
	}

	/**
	 * Fetches the full category list. The endpoint has no parameters of its own, so sign is called
	 * with null. The body must be a top-level JSON array: an object body makes the JSONArray
	 * constructor throw, and that is reported as a failure. The callback receives only the list,
	 * with no paging item.
	 */
	public static void fetchCategories(final XmlyListCallback callback) {

		String url = String.format("http://api.ximalaya.com/categories/list?app_key=%s&device_id=%s&client_os_type=%d&pack_id=%s&access_token=%s&sig=%s",
				XmlyRequestBuilder.getInstance().getAppKey(), XmlyRequestBuilder.getInstance().deviceId, 2, "com.galsaza", XmlyRequestBuilder.getInstance().accessToken,
				XmlyRequestBuilder.getInstance().sign(null));
		List<Header> headerList = HttpDefaults.defaultHeaderList();
		PlainHttpClient.getInstance().getWithHeaders(headerList, url, new EmptyCallback() {

			@Override
			public void onFailure(Exception e) {
				if (callback != null) {
					callback.onError(e);
				}
			}

			@Override
			public void onSuccess(Object t) {
				if (t == null) {
					onFailure(new Exception("err"));
					return;
				}
				HttpResult result = ((HttpResult) t);
				try {
					JSONArray json = new JSONArray(result.text);
					List<XmlyNewBaseItem> list = parseCategoryList(json);
					callback.onSuccess(list);
				} catch (JSONException e) {
					e.printStackTrace();
					onFailure(new Exception("requese faild"));
				}

			}

		});
	}

	/**
	 * Lists tags for a category, with type fixed to 0 in both the signed map and the URL. Example:
	 * categoryId 2 signs {category_id=2, type=0}. As in fetchCategories, the body must be a bare
	 * JSON array.
	 */
	public static void fetchTags(int categoryId, final XmlyListCallback callback) {

		Map<String, String> params = new TreeMap<>();
		params.put("category_id", categoryId + "");
		params.put("type", 0 + "");
		String url = String.format(
				"http://api.ximalaya.com/tags/list?app_key=%s&client_os_type=%d&device_id=%s&pack_id=%s&access_token=%s&category_id=%d&type=%d&sig=%s",
				XmlyRequestBuilder.getInstance().getAppKey(), 2, XmlyRequestBuilder.getInstance().deviceId, "com.galsaza", XmlyRequestBuilder.getInstance().accessToken, categoryId, 0,
				XmlyRequestBuilder.getInstance().sign(params));
		List<Header> headerList = HttpDefaults.defaultHeaderList();
		PlainHttpClient.getInstance().getWithHeaders(headerList, url, new EmptyCallback() {

			@Override
			public void onFailure(Exception e) {
				if (callback != null) {
					callback.onError(e);
				}
			}

			@Override
			public void onSuccess(Object t) {
				if (t == null) {
					onFailure(new Exception("err"));
					return;
				}
				HttpResult result = ((HttpResult) t);
				try {
					JSONArray json = new JSONArray(result.text);
					List<XmlyNewBaseItem> list = parseTagList(json);
					callback.onSuccess(list);
				} catch (JSONException e) {
					e.printStackTrace();
					onFailure(new Exception("requese faild"));
				}

			}

		});
	}

	/**
	 * Album keyword search, with the same flow as searchTracks. Results come from the albums array
	 * through parseAlbumList, so each result can take the announcer's avatar as its large cover.
	 */
	public static void searchAlbums(String keyword, int cid, int page, int pageSize, final XmlyAlbumListCallback callback) {
		Map<String, String> params = new TreeMap<>();
		params.put("q", keyword);
		params.put("category_id", cid + "");
		params.put("page", page + "");
		params.put("count", pageSize + "");
		String url;
		try {
			url = String.format(
					"http://api.ximalaya.com/search/albums?app_key=%s&device_id=%s&client_os_type=%d&pack_id=%s&access_token=%s&q=%s&category_id=%d&page=%d&count=%d&sig=%s",
					XmlyRequestBuilder.getInstance().getAppKey(), XmlyRequestBuilder.getInstance().deviceId, 2, "com.galsaza", XmlyRequestBuilder.getInstance().accessToken,
					URLEncoder.encode(keyword, "UTF-8"), cid, page, pageSize, XmlyRequestBuilder.getInstance().sign(params));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			url = null;
		}

		List<Header> headerList = HttpDefaults.defaultHeaderList();
		PlainHttpClient.getInstance().getWithHeaders(headerList, url, new EmptyCallback() {

			@Override
			public void onFailure(Exception e) {
				if (callback != null) {
					callback.onError(e);
				}
			}

			@Override
			public void onSuccess(Object t) {
				if (t == null) {
					onFailure(new Exception("err"));
					return;
				}
				HttpResult result = ((HttpResult) t);
				try {
					JSONObject json = new JSONObject(result.text);
					XmlyNewAlbumListItem listItem = new XmlyNewAlbumListItem();
					if (json.has("total_page"))
						listItem.total_page = json.getInt("total_page");
					if (json.has("total_count"))
						listItem.total_count = json.getInt("total_count");
					if (json.has("current_page"))
						listItem.current_page = json.getInt("current_page");

					if (json.has("albums")) {
						List<XmlyNewBaseItem> list = parseAlbumList(json.getJSONArray("albums"));
						callback.onSuccess(listItem, list);
					} else {
						onFailure(new Exception("requese faild"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					onFailure(new Exception("requese faild"));
				}

			}

		});
	}

	/**
	 * Builds the signed browse URL without sending it. sort is placed in both the map and the URL
	 * as given, without URL encoding, so it must already be URL-safe. Example: album 42, sort
	 * "asc", page 1, count 20 signs {album_id=42, count=20, page=1, sort=asc}.
	 */
	public static String buildAlbumBrowseUrl(int album_id, String sort, int page, int pageSize) {
		Map<String, String> params = new TreeMap<>();
		params.put("album_id", album_id + "");
		params.put("sort", sort);
		params.put("page", page + "");
		params.put("count", pageSize + "");
		String url = String.format(
				"http://api.ximalaya.com/albums/browse?app_key=%s&client_os_type=%d&device_id=%s&pack_id=%s&access_token=%s&album_id=%d&page=%d&count=%d&sort=%s&sig=%s",
				XmlyRequestBuilder.getInstance().getAppKey(), 2, XmlyRequestBuilder.getInstance().deviceId, "com.galsaza", XmlyRequestBuilder.getInstance().accessToken, album_id, page,
				pageSize, sort, XmlyRequestBuilder.getInstance().sign(params));
		return url;
	}

	/**
	 * Fetches a page of live stations through buildLiveRadiosUrl and parses the radios array with
	 * parseRadioList, the parser searchRadios also uses, so both return
	 * XmlyNewZhiboStationItemInfo entries. A response without radios is a failure.
	 */
	public static void fetchLiveRadios(int radio_type, int province_code, int page, int pageSize, final XmlyAlbumBrowseCallback callback) {
		String url = buildLiveRadiosUrl(radio_type, province_code, page, pageSize);
		List<Header> headerList = HttpDefaults.defaultHeaderList();
		PlainHttpClient.getInstance().getWithHeaders(headerList, url, new EmptyCallback() {

			@Override
			public void onFailure(Exception e) {
				if (callback != null) {
					callback.onError(e);
				}
			}

			@Override
			public void onSuccess(Object t) {
				if (t == null) {
					onFailure(new Exception("err"));
					return;
				}
				HttpResult result = ((HttpResult) t);
				try {
					JSONObject json = new JSONObject(result.text);
					XmlyNewAlbumListItem listItem = new XmlyNewAlbumListItem();
					if (json.has("total_page"))
						listItem.total_page = json.getInt("total_page");
					if (json.has("total_count"))
						listItem.total_count = json.getInt("total_count");
					if (json.has("current_page"))
						listItem.current_page = json.getInt("current_page");

					if (json.has("radios")) {
						List<XmlyNewBaseItem> list = parseRadioList(json.getJSONArray("radios"));
						callback.onSuccess(listItem, list);
					} else {
						onFailure(new Exception("requese faild"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					onFailure(new Exception("requese faild"));
				}

			}

		});
	}

	/**
	 * Builds the signed live-radio URL without sending it. radio_type and province_code pass
	 * straight through as ints. Example: radio_type 2, province_code 110000, page 1, pageSize 20
	 * signs {count=20, page=1, province_code=110000, radio_type=2}, which is the TreeMap's sorted
	 * key order.
	 */
	public static String buildLiveRadiosUrl(int radio_type, int province_code, int page, int pageSize) {
		Map<String, String> params = new TreeMap<>();
		params.put("radio_type", radio_type + "");
		params.put("province_code", province_code + "");
		params.put("page", page + "");
		params.put("count", pageSize + "");
		String url = String.format(
				"http://api.ximalaya.com/live/radios?app_key=%s&client_os_type=%d&device_id=%s&pack_id=%s&access_token=%s&radio_type=%d&province_code=%d&page=%d&count=%d&sig=%s",
				XmlyRequestBuilder.getInstance().getAppKey(), 2, XmlyRequestBuilder.getInstance().deviceId, "com.galsaza", XmlyRequestBuilder.getInstance().accessToken,
				radio_type, province_code, page, pageSize, XmlyRequestBuilder.getInstance().sign(params));
		return url;
	}

	/**
	 * Formats a duration given in seconds, as text that may hold a fraction, as minutes:seconds,
	 * dropping any fraction of a second. Example: "125.5" becomes 125500 ms, then 125 s, then
	 * minute 2 and second 5, giving "02:05". Minutes are never folded into hours, so "3725" gives
	 * "62:05". Unparsable or null input becomes 0 and prints "00:00".
	 */
	public static String formatDuration(String duration) {
		int milliseconds = parseDurationMillis(duration);

		int time = milliseconds / 1000;
		int minute = time / 60;
		int second = time - minute * 60;
        // Zero padding applies only to values 0 to 9; a minute count of 100 or more is printed in
        // full.
        String minuteStr = minute <= 9 ? "0" + minute : minute + "";
        String secondStr = second <= 9 ? "0" + second : second + "";
        return minuteStr + ":" + secondStr;
	}

	/**
	 * Parses the seconds as a float and scales them to whole milliseconds, with the cast
	 * truncating toward zero. Any parse failure, including the NullPointerException thrown for
	 * null, is caught by the broad catch and returns 0. Float keeps about seven significant
	 * digits. The cast turns NaN into 0 and clamps results beyond the int range to
	 * Integer.MAX_VALUE or Integer.MIN_VALUE.
	 */
	public static int parseDurationMillis(String duration) {
		float time;
		try {
			time = Float.parseFloat(duration);
		} catch (Exception e) {
			return 0;
		}
		return (int) (time * 1000);
	}

	/**
	 * Fetches the provinces for live radio, signed with null parameters like fetchCategories. The
	 * body must be a top-level JSON array and is parsed by parseProvinceList. The callback gets
	 * only the list.
	 */
	public static void fetchLiveProvinces(final XmlyListCallback callback) {
		String url = String.format("http://api.ximalaya.com/live/provinces?app_key=%s&client_os_type=%d&device_id=%s&pack_id=%s&access_token=%s&sig=%s", XmlyRequestBuilder.getInstance().getAppKey(), 2,
				XmlyRequestBuilder.getInstance().deviceId, "com.galsaza", XmlyRequestBuilder.getInstance().accessToken, XmlyRequestBuilder.getInstance().sign(null));
		List<Header> headerList = HttpDefaults.defaultHeaderList();
		PlainHttpClient.getInstance().getWithHeaders(headerList, url, new EmptyCallback() {

			@Override
			public void onFailure(Exception e) {
				if (callback != null) {
					callback.onError(e);
				}
			}

			@Override
			public void onSuccess(Object t) {
				if (t == null) {
					onFailure(new Exception("err"));
					return;
				}
				HttpResult result = ((HttpResult) t);
				try {
					JSONArray json = new JSONArray(result.text);
					List<XmlyNewBaseItem> list = parseProvinceList(json);
					callback.onSuccess(list);
				} catch (JSONException e) {
					e.printStackTrace();
					onFailure(new Exception("requese faild"));
				}

			}

		});
	}

	/**
	 * Fetches the announcer categories, signed with null parameters. The body must be a bare JSON
	 * array and is parsed by parseAnnouncerCategoryList; any JSON error is reported as a failure.
	 */
	public static void fetchAnnouncerCategories(final XmlyListCallback callback) {
		String url = String.format("http://api.ximalaya.com/announcers/categories?app_key=%s&client_os_type=%d&device_id=%s&pack_id=%s&access_token=%s&sig=%s",
				XmlyRequestBuilder.getInstance().getAppKey(), 2, XmlyRequestBuilder.getInstance().deviceId, "com.galsaza", XmlyRequestBuilder.getInstance().accessToken,
				XmlyRequestBuilder.getInstance().sign(null));
		List<Header> headerList = HttpDefaults.defaultHeaderList();
		PlainHttpClient.getInstance().getWithHeaders(headerList, url, new EmptyCallback() {

			@Override
			public void onFailure(Exception e) {
				if (callback != null) {
					callback.onError(e);
				}
			}

			@Override
			public void onSuccess(Object t) {
				if (t == null) {
					onFailure(new Exception("err"));
					return;
				}
				HttpResult result = ((HttpResult) t);
				try {
					JSONArray json = new JSONArray(result.text);
					List<XmlyNewBaseItem> list = parseAnnouncerCategoryList(json);
					callback.onSuccess(list);
				} catch (JSONException e) {
					e.printStackTrace();
					onFailure(new Exception("requese faild"));
				}

			}

		});
	}

	/**
	 * Lists announcers in category vcid, with vcid sent as vcategory_id. The signed map comes from
	 * buildAnnouncerParams and must hold the same four values the URL carries. The response's
	 * vcategory_id is stored in the paging item's category_id field, and profiles come from the
	 * announcers array.
	 */
	public static void fetchAnnouncers(int vcid, int page, int pageSize, int calc_dimension, final XmlyAlbumListCallback callback) {
		Map<String, String> params = buildAnnouncerParams(vcid, page, pageSize, calc_dimension);
		String url = String.format(
				"http://api.ximalaya.com/announcers/list?app_key=%s&client_os_type=%d&device_id=%s&pack_id=%s&access_token=%s&vcategory_id=%d&page=%d&calc_dimension=%d&count=%d&sig=%s",
				XmlyRequestBuilder.getInstance().getAppKey(), 2, XmlyRequestBuilder.getInstance().deviceId, "com.galsaza", XmlyRequestBuilder.getInstance().accessToken, vcid, page,
				calc_dimension, pageSize, XmlyRequestBuilder.getInstance().sign(params));
		List<Header> headerList = HttpDefaults.defaultHeaderList();
		PlainHttpClient.getInstance().getWithHeaders(headerList, url, new EmptyCallback() {

			@Override
			public void onFailure(Exception e) {
				if (callback != null) {
					callback.onError(e);
				}
			}

			@Override
			public void onSuccess(Object t) {
				if (t == null) {
					onFailure(new Exception("err"));
					return;
				}
				HttpResult result = ((HttpResult) t);
				try {
					JSONObject json = new JSONObject(result.text);
					XmlyNewAlbumListItem listItem = new XmlyNewAlbumListItem();
					if (json.has("total_page"))
						listItem.total_page = json.getInt("total_page");
					if (json.has("total_count"))
						listItem.total_count = json.getInt("total_count");
					if (json.has("current_page"))
						listItem.current_page = json.getInt("current_page");
					if (json.has("vcategory_id"))
						listItem.category_id = json.getInt("vcategory_id");

					if (json.has("announcers")) {
						List<XmlyNewBaseItem> list = parseAnnouncerList(json.getJSONArray("announcers"));
						callback.onSuccess(listItem, list);

					} else {
						onFailure(new Exception("requese faild"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					onFailure(new Exception("requese faild"));
				}

			}

		});

	}

	/**
	 * Lists the albums of announcer aid. aid, page and count appear in both the signed map and the
	 * URL, and results go through parseAlbumList. Example: aid 7, page 2, pageSize 10 signs
	 * {aid=7, count=10, page=2}.
	 */
	public static void fetchAlbumsByAnnouncer(int aid, int page, int pageSize, final XmlyAlbumListCallback callback) {
		Map<String, String> params = new TreeMap<>();
		params.put("aid", aid + "");
		params.put("page", page + "");
		params.put("count", pageSize + "");

		String url = String.format("http://api.ximalaya.com/albums/by_announcer?app_key=%s&client_os_type=%d&device_id=%s&pack_id=%s&access_token=%s&aid=%d&page=%d&count=%d&sig=%s",
				XmlyRequestBuilder.getInstance().getAppKey(), 2, XmlyRequestBuilder.getInstance().deviceId, "com.galsaza", XmlyRequestBuilder.getInstance().accessToken, aid, page,
				pageSize, XmlyRequestBuilder.getInstance().sign(params));
		List<Header> headerList = HttpDefaults.defaultHeaderList();
		PlainHttpClient.getInstance().getWithHeaders(headerList, url, new EmptyCallback() {

			@Override
			public void onFailure(Exception e) {
				if (callback != null) {
					callback.onError(e);
				}
			}

			@Override
			public void onSuccess(Object t) {
				if (t == null) {
					onFailure(new Exception("err"));
					return;
				}
				HttpResult result = ((HttpResult) t);
				try {
					JSONObject json = new JSONObject(result.text);
					XmlyNewAlbumListItem listItem = new XmlyNewAlbumListItem();
					if (json.has("total_page"))
						listItem.total_page = json.getInt("total_page");
					if (json.has("total_count"))
						listItem.total_count = json.getInt("total_count");
					if (json.has("current_page"))
						listItem.current_page = json.getInt("current_page");

					if (json.has("albums")) {
						List<XmlyNewBaseItem> list = parseAlbumList(json.getJSONArray("albums"));
						callback.onSuccess(listItem, list);
					} else {
						onFailure(new Exception("requese faild"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					onFailure(new Exception("requese faild"));
				}

			}

		});
	}

	/**
	 * Returns a new sorted map on each call, with keys in the order calc_dimension, count, page,
	 * vcategory_id. Example: vcid 5, page 1, pageSize 20, calc_dimension 1 gives
	 * {calc_dimension=1, count=20, page=1, vcategory_id=5}.
	 */
	public static Map<String, String> buildAnnouncerParams(int vcid, int page, int pageSize, int calc_dimension) {
		Map<String, String> params = new TreeMap<>();
		params.put("vcategory_id", vcid + "");
		params.put("calc_dimension", calc_dimension + "");
		params.put("page", page + "");
		params.put("count", pageSize + "");
		return params;
	}

	/**
	 * Formats a timestamp, taken as milliseconds since the epoch, as yyyy-MM-dd HH:mm:ss in the
	 * fixed GMT+8 zone whatever the device's zone. Locale.ENGLISH keeps the digits ASCII. Example:
	 * 0 gives "1970-01-01 08:00:00". A new SimpleDateFormat per call means no instance is shared
	 * between threads, which that class does not support.
	 */
	public static String formatTimestamp(long timestamp) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
		TimeZone tz = TimeZone.getTimeZone("GMT+8");
		sdf.setTimeZone(tz);
		// java.sql.Date extends java.util.Date, so format accepts it and prints the time of day
		// along with the date.
		String utc = sdf.format(new Date(Long.valueOf(timestamp)));
		return utc;
	}
}
