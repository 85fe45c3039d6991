package com.galsaza.action.qobuz;

import android.text.TextUtils;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zalsabex.SkinUtils;
import com.galsaza.action.lpmsdblib.bean.qobuz.QobuzPlayHeader;
import com.galsaza.action.lpmsdblib.bean.qobuz.QobuzPlayItem;
import com.galsaza.action.qobuz.manager.QobuzManager;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.QobuzCredentialItem;
import com.galsaza.model.qobuz.QobuzDownloadChartsItem;
import com.galsaza.model.qobuz.QobuzFavoriteResult;
import com.galsaza.model.qobuz.QobuzGetUserInfoItem;
import com.galsaza.model.qobuz.QobuzPlaylistItem;
import com.galsaza.model.qobuz.newrelease.NewReleaseDetailTracks;
import com.galsaza.model.qobuz.purchases.QobuzPurchasesItem;
import com.galsaza.utils.StringUtils2;
import com.galsaza.utils.http.HttpClientBase;
import com.galsaza.utils.http.HttpDefaults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QobuzAlbumLoader {

    public interface FavoriteResultCallback {
        void onResult(QobuzFavoriteResult result);
    }

    public interface ItemsCallback {
        void onSuccess(List<QobuzBaseItem> list);
        void onError(Throwable th, int i);
    }

    private static List<HttpClientBase.Header> buildHeaders() {
        List<HttpClientBase.Header> headerList = HttpDefaults.defaultHeaderList();
        // The app id and token headers are added only in the new user-info mode, and each is
        // skipped when empty. The header list starts from the default list.
        if (QobuzManager.INSTANCE.usesNewUserInfo()) {
            if (!TextUtils.isEmpty(QobuzUrls.extAppId)) {
                headerList.add(new HttpClientBase.Header("X-App-Id", QobuzUrls.extAppId));
            }
            // getAccount() is called twice, once for the check and once for the value.
            if (!TextUtils.isEmpty(getAccount().getToken())) {
                headerList.add(new HttpClientBase.Header("X-User-Auth-Token", getAccount().getToken()));
            }
        }
        return headerList;
    }

    public static QobuzGetUserInfoItem parseUserInfo(String result) {
        QobuzGetUserInfoItem item = new QobuzGetUserInfoItem();
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (!jsonObject.isNull("msg")) {
                item.msg = jsonObject.getString("msg");
            }
            // "action timeout" is normalized to "not login", and the method returns early without
            // reading user fields or the auth token.
            if (item.msg != null && (item.msg.equals("not login") || item.msg.equals("action timeout"))) {
                item.msg = "not login";
                return item;
            } else if (!jsonObject.isNull("user")) {
                JSONObject userObject = jsonObject.getJSONObject("user");
                if (userObject != null) {
                    // The msg field is overwritten with "Auto_Define" whenever a user object is
                    // present, replacing any msg the server sent.
                    item.msg = "Auto_Define";
                    if (!userObject.isNull("id")) {
                        item.id = userObject.getString("id");
                    }
                    if (!userObject.isNull("email")) {
                        item.email = userObject.getString("email");
                    }
                    if (!userObject.isNull("login")) {
                        item.login = userObject.getString("login");
                    }
                    if (!userObject.isNull("firstname")) {
                        item.firstname = userObject.getString("firstname");
                    }
                    if (!userObject.isNull("lastname")) {
                        item.lastname = userObject.getString("lastname");
                    }
                    if (!userObject.isNull("country_code")) {
                        item.country_code = userObject.getString("country_code");
                    }
                    if (!userObject.isNull("language_code")) {
                        item.language_code = userObject.getString("language_code");
                    }
                    if (!userObject.isNull("zone")) {
                        item.zone = userObject.getString("zone");
                    }
                    if (!userObject.isNull("store")) {
                        item.store = userObject.getString("store");
                    }
                    if (!userObject.isNull("country")) {
                        item.country = userObject.getString("country");
                    }
                    if (!userObject.isNull("avatar")) {
                        item.avatar = userObject.getString("avatar");
                    }
                    if (!userObject.isNull("username")) {
                        item.username = userObject.getString("username");
                    }
                    if (!userObject.isNull("user_password")) {
                        item.password = userObject.getString("user_password");
                    }
                    if (!userObject.isNull("credential")) {
                        QobuzCredentialItem credentialItem = parseCredential(userObject.getJSONObject("credential"));
                        if (credentialItem != null) {
                            // A negative stored quality means none has been chosen yet. It is then
                            // set to 4 when the credential allows hi-res purchase streaming,
                            // otherwise to 2.
                            int fmt = QobuzSessionManager.getInstance().getStreamingQuality();
                            if (fmt < 0) {
                                if (credentialItem.parameters_hires_purchases_streaming) {
                                    QobuzSessionManager.getInstance().setStreamingQuality(4);
                                } else {
                                    QobuzSessionManager.getInstance().setStreamingQuality(2);
                                }
                            } else if (fmt > 2 && !credentialItem.parameters_hires_purchases_streaming) {
                                QobuzSessionManager.getInstance().setStreamingQuality(2);
                            }
                            item.credentialItem = credentialItem;
                        }
                    }
                }
            }
            // The auth token is read even when there is no user object, but not on the not-login
            // early return.
            if (!jsonObject.isNull("user_auth_token")) {
                item.auth_token = jsonObject.getString("user_auth_token");
            }
            return item;
        } catch (JSONException e) {
            e.printStackTrace();
            // Malformed JSON yields null rather than an empty item, so callers must null-check.
            return null;
        }
    }

    /**
     * A null input returns an empty item rather than null. A JSON error partway through returns
     * the partly filled item, so some fields may be set while others keep their defaults.
     */
    private static QobuzBaseItem parseDownloadCharts(JSONObject topObject) {
        QobuzDownloadChartsItem item = new QobuzDownloadChartsItem();
        if (topObject == null) {
            return item;
        }
        try {
            if (!topObject.isNull("tracks_count")) {
                item.tracks_count = topObject.getInt("tracks_count");
            }
            if (!topObject.isNull("genre")) {
                JSONObject genreObject = topObject.getJSONObject("genre");
                if (!genreObject.isNull("name")) {
                    item.genre_name = genreObject.getString("name");
                }
                if (!genreObject.isNull("id")) {
                    item.genre_id = genreObject.getInt("id");
                }
                if (!genreObject.isNull("color")) {
                    item.genre_color = genreObject.getString("color");
                }
                if (!genreObject.isNull("slug")) {
                    item.genre_slug = genreObject.getString("slug");
                }
            }
            if (!topObject.isNull("image")) {
                JSONObject imageObject = topObject.getJSONObject("image");
                if (!imageObject.isNull("thumbnail")) {
                    item.image_thumbnail = imageObject.getString("thumbnail");
                }
                if (!imageObject.isNull("small")) {
                    item.image_small = imageObject.getString("small");
                }
                if (!imageObject.isNull("large")) {
                    item.image_large = imageObject.getString("large");
                }
            }
            if (!topObject.isNull("media_count")) {
                item.media_count = topObject.getInt("media_count");
            }
            if (!topObject.isNull("label")) {
                JSONObject labelObject = topObject.getJSONObject("label");
                if (!labelObject.isNull("name")) {
                    item.label_name = labelObject.getString("name");
                }
                if (!labelObject.isNull("id")) {
                    item.label_id = labelObject.getInt("id");
                }
                if (!labelObject.isNull("albums_count")) {
                    item.label_albums_count = labelObject.getInt("albums_count");
                }
                if (!labelObject.isNull("supplier_id")) {
                    item.label_supplier_id = labelObject.getInt("supplier_id");
                }
                if (!labelObject.isNull("slug")) {
                    item.label_slug = labelObject.getString("slug");
                }
            }
            if (!topObject.isNull("id")) {
                item.id = topObject.getString("id");
            }
            if (!topObject.isNull("duration")) {
                item.duration = topObject.getLong("duration");
            }
            if (!topObject.isNull("released_at")) {
                item.released_at = topObject.getString("released_at");
            }
            if (!topObject.isNull("release_date_original")) {
                item.release_date_original = topObject.getString("release_date_original");
            }
            if (!topObject.isNull("title")) {
                item.title = topObject.getString("title");
            }
            if (!topObject.isNull("qobuz_id")) {
                item.qobuz_id = topObject.getLong("qobuz_id");
            }
            if (!topObject.isNull("artist")) {
                JSONObject artistObject = topObject.getJSONObject("artist");
                if (!artistObject.isNull("name")) {
                    item.artist_name = artistObject.getString("name");
                }
                if (!artistObject.isNull("id")) {
                    item.artist_id = artistObject.getString("id");
                }
                if (!artistObject.isNull("albums_count")) {
                    item.artist_albums_count = artistObject.getInt("albums_count");
                }
                if (!artistObject.isNull("slug")) {
                    item.artist_slug = artistObject.getString("slug");
                }
            }
            if (!topObject.isNull("popularity")) {
                item.popularity = topObject.getString("popularity");
            }
            if (!topObject.isNull("purchasable")) {
                item.purchasable = topObject.getBoolean("purchasable");
            }
            if (!topObject.isNull("streamable")) {
                item.streamable = topObject.getBoolean("streamable");
            }
            if (!topObject.isNull("previewable")) {
                item.previewable = topObject.getBoolean("previewable");
            }
            if (!topObject.isNull("sampleable")) {
                item.sampleable = topObject.getBoolean("sampleable");
            }
            if (!topObject.isNull("downloadable")) {
                item.downloadable = topObject.getBoolean("downloadable");
            }
            if (!topObject.isNull("displayable")) {
                item.displayable = topObject.getBoolean("displayable");
            }
            if (!topObject.isNull("streamable_at")) {
                item.streamable_at = topObject.getString("streamable_at");
            }
            if (!topObject.isNull("maximum_sampling_rate")) {
                item.maximum_sampling_rate = topObject.getString("maximum_sampling_rate");
            }
            if (!topObject.isNull("maximum_bit_depth")) {
                item.maximum_bit_depth = topObject.getString("maximum_bit_depth");
            }
            if (!topObject.isNull("hires")) {
                item.hires = topObject.getBoolean("hires");
            }
            return item;
        } catch (JSONException e) {
            e.printStackTrace();
            return item;
        }
    }

    /**
     * Only msg is read. A missing msg becomes the empty string, and unparseable input returns
     * null.
     */
    private static QobuzGetUserInfoItem parseLoginResult(String result) {
        QobuzGetUserInfoItem item = new QobuzGetUserInfoItem();
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (!jsonObject.isNull("msg")) {
                item.msg = jsonObject.getString("msg");
            } else {
                item.msg = "";
            }
            return item;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void loadFavorites(final int pageSize, final int offset, final FavoriteResultCallback callback) {
        // HashMap gives no iteration order, so the three requests are started in an unspecified
        // order. The map only pairs a header type with its category name.
        final Map<Integer, String> filterMap = new HashMap<>();
        filterMap.put(2, "albums");
        filterMap.put(5, "tracks");
        filterMap.put(3, "artists");
        final QobuzFavoriteResult favoriteItem = new QobuzFavoriteResult();
        for (final Map.Entry<Integer, String> entry : filterMap.entrySet()) {
            loadSearchPage((String) entry.getValue(), pageSize, offset, new ItemsCallback() {
                @Override
                public void onSuccess(List<QobuzBaseItem> items) {
                    if (items == null || items.isEmpty()) {
                        // An empty result counts as a failure for this category. It is routed to
                        // onError so the slot is filled with null rather than an empty list.
                        onError(new Exception("null list"), 500);
                        return;
                    }
                    LPPlayMusicList list = new LPPlayMusicList();
                    list.setAccount(QobuzAlbumLoader.getAccount());
                    QobuzPlayHeader header = new QobuzPlayHeader();
                    // Key 5 is the tracks category. Only it gets a parent play item whose name and
                    // id are the localized title, for example "Qobuz favorites tracks" built from
                    // three localized words joined by spaces, with the last two lower-cased.
                    if (((Integer) entry.getKey()).intValue() == 5) {
                        QobuzPlayItem item = new QobuzPlayItem();
                        StringBuilder sb = new StringBuilder();
                        sb.append(SkinUtils.localize("qobuz_Qobuz"));
                        sb.append(" ");
                        sb.append(SkinUtils.localize("qobuz_Favorites").toLowerCase());
                        sb.append(" ");
                        sb.append(SkinUtils.localize("qobuz_Tracks").toLowerCase());
                        String headTitle = sb.toString();
                        item.setTrackName(headTitle);
                        item.setTrackId(headTitle);
                        item.setStepType(2);
                        header.setFatherPlayItem(item);
                        header.setHeadId(headTitle);
                        header.setHeadTitle(headTitle);
                    } else {
                        header.setHeadId((String) entry.getValue());
                        header.setHeadTitle((String) entry.getValue());
                    }
                    header.setMediaSource("Qobuz");
                    header.setMediaType("SONGLIST-LOCAL");
                    // The search URL is built with offset 0 and limit 500, independent of the
                    // pageSize and offset used for the first load.
                    header.setSearchUrl(QobuzUrls.getUserFavoritesUrl((String) entry.getValue(), 0, 500));
                    header.setHeadType(((Integer) entry.getKey()).intValue());
                    list.setHeader(header);
                    List subs = new ArrayList<>();
                    for (QobuzBaseItem item2 : items) {
                        if (item2 != null) {
                            subs.add(item2.covert2PlayItem());
                        }
                    }
                    list.setList(subs);
                    // The three requests run independently and finish in any order. favoriteItem
                    // gathers one result per type key (2, 5 or 3) and is handed the callback on
                    // each arrival, so each type must report exactly once, through either
                    // onSuccess or onError.
                    favoriteItem.setResultByType(((Integer) entry.getKey()).intValue(), list, callback);
                }

                @Override
                public void onError(Throwable e, int throwY) {
                    // A failed or empty category still reports, with a null list, so favoriteItem
                    // gets an answer for every type.
                    favoriteItem.setResultByType(((Integer) entry.getKey()).intValue(), null, callback);
                }
            });
        }
    }

    /**
     * A JSON error at index i stops the loop and keeps the items parsed before it. Null items are
     * dropped.
     */
    private static List<QobuzBaseItem> parseItems(JSONArray jsonArray) {
        if (jsonArray == null) {
           return null;
        }
        int length = jsonArray.length();
        List<QobuzBaseItem> items = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            try {
                QobuzBaseItem item = parsePlaylistDetailItem(jsonArray.getJSONObject(i));
                if (item != null) {
                    items.add(item);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                break;
            }
        }
        return items;
    }

    // Keeps requesting pages until one comes back empty or fails, then reports what was collected.
    private static void loadPagesRecursive(final List<QobuzBaseItem> accumulated, final String searchUrl, final int pageSize, final int offset, final ItemsCallback callback) {
        loadSearchPage(searchUrl, pageSize, offset, new ItemsCallback() {
            @Override
            public void onSuccess(List<QobuzBaseItem> items) {
                if (items == null || items.isEmpty()) {
                    // An empty or null page goes through the error path on purpose, because that
                    // path is the only way this recursion stops.
                    onError(new Exception("error result"), 500);
                    return;
                }
                accumulated.addAll(items);
                // Passes the sum pageSize + offset into the pageSize slot and leaves offset
                // unchanged, so each call sends a different first argument to loadSearchPage. With
                // pageSize 50 and offset 0 the calls send 50, 50, 50 and so on. With offset 10
                // they send 20, 30, 40. The loop stops only when a page comes back empty or fails.
                QobuzAlbumLoader.loadPagesRecursive(accumulated, searchUrl, pageSize + offset, offset, callback);
            }

            @Override
            public void onError(Throwable e, int throwY) {
                // A failed or empty page ends the recursion. If anything was already collected it
                // is reported as success, so a network error after the first page looks like a
                // normal end of the list. The error reaches the caller only when the very first
                // page yields nothing.
                if (!accumulated.isEmpty()) {
                    callback.onSuccess(accumulated);
                } else {
                    callback.onError(e, throwY);
                }
            }
        });
    }

    /**
     * Either list may stay unset when its key is missing. A JSON error returns null for the whole
     * purchases result.
     */
    private static QobuzBaseItem parsePurchases(JSONObject jsonObject) {
        if (jsonObject == null) {
			return null;
		}
        try {
            QobuzPurchasesItem item = new QobuzPurchasesItem();

            if (!jsonObject.isNull("albums")) {
                item.mPurchasesAlbumList = parsePurchasesAlbums(jsonObject.getJSONObject("albums"));
            }
            if (!jsonObject.isNull("tracks")) {
                item.mPurchasesTrackList = parsePurchasesTracks(jsonObject.getJSONObject("tracks"));
            }
            return item;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns null when "items" is absent, while a present but empty array gives whatever
     * parseSearchAlbums returns.
     */
    private static List<QobuzBaseItem> parseAlbumSearch(JSONObject jsonObject, String searchUrl) {
        if (jsonObject == null) {
			return null;
		}
        try {
            List<QobuzBaseItem> list = null;
            if (!jsonObject.isNull("items")) {
                list = parseSearchAlbums(jsonObject.getJSONArray("items"), searchUrl);
            }
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A missing "artists" object or "items" array returns null. A JSON error inside the loop
     * returns the artists parsed so far rather than null.
     */
    private static List<QobuzBaseItem> parseArtistSearch(JSONObject jsonObject) {
        if (jsonObject == null) {
			return null;
		}
        List<QobuzBaseItem> items = new ArrayList<>();
        try {
            if (jsonObject.isNull("artists")) {
				return null;
			}
            JSONObject artistsObject = jsonObject.getJSONObject("artists");
            if (artistsObject.isNull("items")) {
				return null;
			}
            JSONArray itemsArray = artistsObject.getJSONArray("items");
            if (itemsArray == null) {
				return null;
			}
            int size = itemsArray.length();
            for (int i = 0; i < size; i++) {
                QobuzBaseItem item = parseSimilarArtistItem(itemsArray.getJSONObject(i));
                if (item != null) {
					items.add(item);
				}
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return items;
    }

    /**
     * Hands the "items" array to parseSearchArtists despite the method name.
     */
    private static List<QobuzBaseItem> parseTrackSearch(JSONObject jsonObject, String searchUrl) {
        if (jsonObject == null) {
			return null;
		}
        try {
            List<QobuzBaseItem> list = null;
            if (!jsonObject.isNull("items")) {
                list = parseSearchArtists(jsonObject.getJSONArray("items"), searchUrl);
            }
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns an empty list when "items" is absent and null on any JSON error. Every track is
     * tagged with the given artist and album ids.
     */
    private static List<QobuzBaseItem> parseNewReleaseTracks(JSONObject jsonObject, String ArtistId, String AlbumId) {
        if (jsonObject == null) {
			return null;
		}
        List<QobuzBaseItem> items = new ArrayList<>();
        try {
            if (!jsonObject.isNull("items")) {
                JSONArray jsonArray = jsonObject.getJSONArray("items");
                if (jsonArray == null) {
					return null;
				}
                int size = jsonArray.length();
                // lastWork starts empty, so a track whose work is "" is also blanked. Tracks with
                // no "work" key leave lastWork unchanged.
                String lastWork = "";
                for (int i = 0; i < size; i++) {
                    JSONObject topObject = jsonArray.getJSONObject(i);
                    if (topObject != null) {
                        NewReleaseDetailTracks item = new NewReleaseDetailTracks();
                        item.ArtistId = ArtistId;
                        item.AlbumId = AlbumId;
                        if (!topObject.isNull("id")) {
                            item.id = topObject.getString("id");
                        }
                        if (!topObject.isNull("composer")) {
                            JSONObject sonObject = topObject.getJSONObject("composer");
                            if (!sonObject.isNull("id")) {
                                item.composer_id = sonObject.getString("id");
                            }
                            if (!sonObject.isNull("name")) {
                                item.composer_name = sonObject.getString("name");
                            }
                        }
                        if (!topObject.isNull("performers")) {
                            item.performers = topObject.getString("performers");
                        }
                        if (!topObject.isNull("duration")) {
                            String duration = topObject.getString("duration");
                            // A duration that is not numeric is skipped and the default is kept,
                            // which avoids a NumberFormatException from Long.parseLong.
                            if (StringUtils2.isNumeric(duration)) {
                                item.duration = Long.parseLong(duration);
                            }
                        }
                        if (!topObject.isNull("title")) {
                            item.title = topObject.getString("title");
                        }
                        if (!topObject.isNull("work")) {
                            item.work = topObject.getString("work");
                            // A work name equal to the previous non-blank work is cleared, so only
                            // the first track of a run of consecutive tracks keeps it. For example
                            // the works A, A, B, A become A, "", B, A.
                            if (lastWork.equals(item.work)) {
                                item.work = "";
                            } else {
                                lastWork = item.work;
                            }
                        }
                        if (!topObject.isNull("performer")) {
                            JSONObject sonObject = topObject.getJSONObject("performer");
                            if (!sonObject.isNull("id")) {
                                item.performer_id = sonObject.getString("id");
                            }
                            if (!sonObject.isNull("name")) {
                                item.performer_name = sonObject.getString("name");
                            }
                        }
                        if (!topObject.isNull("copyright")) {
                            item.copyright = topObject.getString("copyright");
                        }
                        if (!topObject.isNull("media_number")) {
                            item.media_number = topObject.getString("media_number");
                        }
                        if (!topObject.isNull("track_number")) {
                            item.track_number = topObject.getString("track_number");
                        }
                        if (!topObject.isNull("version")) {
                            item.version = topObject.getString("version");
                        }
                        if (!topObject.isNull("purchasable")) {
                            item.purchasable = topObject.getBoolean("purchasable");
                        }
                        if (!topObject.isNull("streamable")) {
                            item.streamable = topObject.getBoolean("streamable");
                        }
                        if (!topObject.isNull("previewable")) {
                            item.previewable = topObject.getBoolean("previewable");
                        }
                        if (!topObject.isNull("sampleable")) {
                            item.sampleable = topObject.getBoolean("sampleable");
                        }
                        if (!topObject.isNull("downloadable")) {
                            item.downloadable = topObject.getBoolean("downloadable");
                        }
                        if (!topObject.isNull("displayable")) {
                            item.displayable = topObject.getBoolean("displayable");
                        }
                        if (!topObject.isNull("streamable_at")) {
                            item.streamable_at = topObject.getString("streamable_at");
                        }
                        if (!topObject.isNull("maximum_sampling_rate")) {
                            item.maximum_sampling_rate = topObject.getString("maximum_sampling_rate");
                        }
                        if (!topObject.isNull("maximum_bit_depth")) {
                            item.maximum_bit_depth = topObject.getString("maximum_bit_depth");
                        }
                        if (!topObject.isNull("hires")) {
                            item.hires = topObject.getBoolean("hires");
                        }
                        items.add(item);
                    }
                }
            }
            return items;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Hands the "items" array to parseSearchTracks despite the method name.
     */
    private static List<QobuzBaseItem> parsePlaylistSearch(JSONObject jsonObject, String searchUrl) {
        if (jsonObject == null) {
			return null;
		}
        try {
            List<QobuzBaseItem> list = null;
            if (!jsonObject.isNull("items")) {
                list = parseSearchTracks(jsonObject.getJSONArray("items"), searchUrl);
            }
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A null array gives null and an empty array gives an empty list. A JSON error stops the loop
     * and keeps what was gathered.
     */
    private static List<QobuzBaseItem> filterPlaylists(JSONArray jsonArray, boolean filterByOwner) {
        if (jsonArray == null) {
			return null;
		}
        int size = jsonArray.length();
        List<QobuzBaseItem> list = new ArrayList<>();
        if (size == 0) {
			return list;
		}
        // The user info is read once. When filterByOwner is set it and its username, login and id
        // are dereferenced, so all of them must be non-null in that case.
        QobuzGetUserInfoItem userInfoItem = QobuzSessionManager.getInstance().getUserInfo();
        for (int i = 0; i < size; i++) {
            try {
                QobuzBaseItem item = parsePlaylist(jsonArray.getJSONObject(i));
                // Items that parse to a type other than QobuzPlaylistItem are silently dropped.
                if (item != null && (item instanceof QobuzPlaylistItem)) {
                    if (filterByOwner) {
                        QobuzPlaylistItem _item = (QobuzPlaylistItem) item;
                        // A playlist is kept when the user's username or login contains the owner
                        // name as a substring, or the user id contains the owner id. This is
                        // containment, not equality, so an empty owner name matches every user.
                        if (userInfoItem.username.contains(_item.owner_name) || userInfoItem.login.contains(_item.owner_name) || userInfoItem.id.contains(_item.owner_id)) {
                            list.add(item);
                        }
                    } else {
                        list.add(item);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                break;
            }
        }
        return list;
    }
}
