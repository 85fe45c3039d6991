package com.galsaza.action.qobuz;

import android.content.SharedPreferences;

import com.zentalia.lpmdpkit.utils.SharedPrefs;
import com.galsaza.action.log.LogManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.QobuzFavoriteResult;
import com.galsaza.model.qobuz.QobuzGetUserInfoItem;
import com.galsaza.model.qobuz.QobuzStreamingChartsItem;
import com.galsaza.model.qobuz.playlist.TagsItem;
import com.galsaza.model.qobuz.search.SearchTracksItem;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.utils.http.PlainHttpClient;
import com.galsaza.view.pagesmsccontent.qobuz.detail.QobuzDetailAdapter;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QobuzAlbumLoader {

    /**
     * Always returns an item, never null: a null input gives an empty item, and a JSONException
     * keeps whatever fields were filled before the failing key. Callers cannot tell a partial
     * parse from a full one.
     */
    private static QobuzBaseItem parseStreamingChartsItem(JSONObject json) {
        QobuzStreamingChartsItem item = new QobuzStreamingChartsItem();
        if (json == null)
            return item;
        try {
            // isNull is true both for a missing key and for an explicit JSON null, so absent
            // fields keep the item's defaults and do not throw.
            if (!json.isNull("image")) {
                JSONObject jobj = json.getJSONObject("image");
                if (!jobj.isNull("thumbnail")) {
                    String thumbnail_str = jobj.getString("thumbnail");
                    item.image_thumbnail = thumbnail_str;
                }
                if (!jobj.isNull("small")) {
                    String small_str = jobj.getString("small");
                    item.image_small = small_str;
                }
                if (!jobj.isNull("large")) {
                    String large_str = jobj.getString("large");
                    item.image_large = large_str;
                }
            }

            // getInt also accepts a numeric string such as "12", but throws on non-numeric text.
            // That would abort the rest of the parse, leaving later fields unset.
            if (!json.isNull("media_count")) {
                int media_count_int = json.getInt("media_count");
                item.media_count = media_count_int;
            }

            if (!json.isNull("artist")) {
                JSONObject jobj = json.getJSONObject("artist");
                if (!jobj.isNull("name")) {
                    String name_str = jobj.getString("name");
                    item.artist_name = name_str;
                }
                if (!jobj.isNull("id")) {
                    // Read as text even when the value is a JSON number, because getString returns
                    // the number's textual form.
                    String id_str = jobj.getString("id");
                    item.artist_id = id_str;
                }
                if (!jobj.isNull("albums_count")) {
                    int albums_count_int = jobj.getInt("albums_count");
                    item.artist_albums_count = albums_count_int;
                }
                if (!jobj.isNull("slug")) {
                    String slug_str = jobj.getString("slug");
                    item.artist_slug = slug_str;
                }
            }

            if (!json.isNull("label")) {
                JSONObject jobj = json.getJSONObject("label");
                if (!jobj.isNull("name")) {
                    String name_str = jobj.getString("name");
                    item.label_name = name_str;
                }
                if (!jobj.isNull("id")) {
                    int id_int = jobj.getInt("id");
                    item.label_id = id_int;
                }
                if (!jobj.isNull("albums_count")) {
                    int albums_count_int = jobj.getInt("albums_count");
                    item.label_albums_count = albums_count_int;
                }
                if (!jobj.isNull("supplier_id")) {
                    int supplier_id_int = jobj.getInt("supplier_id");
                    item.label_supplier_id = supplier_id_int;
                }
                if (!jobj.isNull("slug")) {
                    String slug_str = jobj.getString("slug");
                    item.label_slug = slug_str;
                }
            }

            if (!json.isNull("released_at")) {
                String released_at_str = json.getString("released_at");
                item.released_at = released_at_str;
            }

            if (!json.isNull("release_date_original")) {
                String release_date_original_str = json.getString("release_date_original");
                item.release_date_original = release_date_original_str;
            }

            if (!json.isNull("title")) {
                String title_str = json.getString("title");
                item.title = title_str;
            }
            // Read with getLong so ids beyond the int range are not truncated.
            if (!json.isNull("qobuz_id")) {
                long qobuz_id = json.getLong("qobuz_id");
                item.qobuz_id = qobuz_id;
            }

            if (!json.isNull("duration")) {
                long duration = json.getLong("duration");
                item.duration = duration;
            }

            if (!json.isNull("tracks_count")) {
                int tracks_count_int = json.getInt("tracks_count");
                item.tracks_count = tracks_count_int;
            }

            if (!json.isNull("popularity")) {
                String popularity_str = json.getString("popularity");
                item.popularity = popularity_str;
            }
            if (!json.isNull("genre")) {
                JSONObject jobj = json.getJSONObject("genre");
                if (!jobj.isNull("name")) {
                    String name_str = jobj.getString("name");
                    item.genre_name = name_str;
                }
                if (!jobj.isNull("id")) {
                    int id_int = jobj.getInt("id");
                    item.genre_id = id_int;
                }
                if (!jobj.isNull("color")) {
                    String color_str = jobj.getString("color");
                    item.genre_color = color_str;
                }
                if (!jobj.isNull("slug")) {
                    String slug_str = jobj.getString("slug");
                    item.genre_slug = slug_str;
                }
            }

            if (!json.isNull("id")) {
                String id_str = json.getString("id");
                item.id = id_str;
            }

            if (!json.isNull("streamable_at")) {
                String streamable_at_str = json.getString("streamable_at");
                item.streamable_at = streamable_at_str;
            }
            if (!json.isNull("maximum_sampling_rate")) {
                String maximum_sampling_rate_str = json.getString("maximum_sampling_rate");
                item.maximum_sampling_rate = maximum_sampling_rate_str;
            }
            if (!json.isNull("maximum_bit_depth")) {
                String maximum_bit_depth_str = json.getString("maximum_bit_depth");
                item.maximum_bit_depth = maximum_bit_depth_str;
            }
            // getBoolean accepts real booleans and the strings "true"/"false" in any case.
            // Anything else throws and stops filling the remaining flags.
            if (!json.isNull("hires")) {
                boolean hires_boolean = json.getBoolean("hires");
                item.hires = hires_boolean;
            }

            if (!json.isNull("purchasable")) {
                boolean purchasable_boolean = json.getBoolean("purchasable");
                item.purchasable = purchasable_boolean;
            }
            if (!json.isNull("streamable")) {
                boolean streamable_boolean = json.getBoolean("streamable");
                item.streamable = streamable_boolean;
            }
            if (!json.isNull("previewable")) {
                boolean previewable_boolean = json.getBoolean("previewable");
                item.previewable = previewable_boolean;
            }
            if (!json.isNull("sampleable")) {
                boolean sampleable_boolean = json.getBoolean("sampleable");
                item.sampleable = sampleable_boolean;
            }
            if (!json.isNull("downloadable")) {
                boolean downloadable_boolean = json.getBoolean("downloadable");
                item.downloadable = downloadable_boolean;
            }
            if (!json.isNull("displayable")) {
                boolean displayable_boolean = json.getBoolean("displayable");
                item.displayable = displayable_boolean;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return item;
    }


    /**
     * Returns null for a null input or for any JSONException, so a tags object is either fully
     * parsed or not returned at all.
     */
    private static TagsItem parseTags(JSONObject json) {
        if (json == null)
            return null;
        TagsItem tagsItem = new TagsItem();
        try {
            if (!json.isNull("featured_tag_id")) {
                String pdName = json.getString("featured_tag_id");
                tagsItem.featured_tag_id = pdName;
            }

            if (!json.isNull("color")) {
                String pdName = json.getString("color");
                tagsItem.color = pdName;
            }

            if (!json.isNull("name_json")) {
                String pdName = json.getString("name_json");
                tagsItem.name_json = pdName;
            }

            if (!json.isNull("genre_id")) {
                // The genre id is kept as text even when it arrives as a number.
                String RelatedContent = json.getString("genre_id");
                tagsItem.genre_id = RelatedContent;
            }

            return tagsItem;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * All-or-nothing: any JSONException discards the partly filled item and returns null, so
     * callers must skip null entries.
     */
    private static SearchTracksItem parseSearchTrack(JSONObject json) {
        if (json == null)
            return null;
        try {
            SearchTracksItem trackItem = new SearchTracksItem();

            if (!json.isNull("id")) {
                trackItem.id = json.getString("id");
            }


            if (!json.isNull("composer")) {

                // getJSONObject throws rather than returning null when the value is not an object.
                // The null check below therefore never triggers, and a wrong type ends up in the
                // catch.
                JSONObject composer = json.getJSONObject("composer");
                if (composer != null) {
                    if (!composer.isNull("id")) {
                        trackItem.composer_id = composer.getString("id");
                    }
                    if (!composer.isNull("name")) {
                        trackItem.composer_name = composer.getString("name");
                    }
                }
            }

            if (!json.isNull("title")) {
                trackItem.title = json.getString("title");
            }


            if (!json.isNull("performers")) {
                // Stored as the raw string value of "performers", without splitting it into names.
                trackItem.performers = json.getString("performers");
            }

            if (!json.isNull("duration")) {
                trackItem.duration = json.getLong("duration");
            }

            if (!json.isNull("album")) {

                JSONObject album = json.getJSONObject("album");
                if (album != null) {

                    if (!album.isNull("tracks_count")) {
                        // Counts and numeric ids under "album" are kept as strings. For example, a
                        // tracks_count of 14 is stored as "14".
                        trackItem.album_tracks_count = album.getString("tracks_count");
                    }


                    if (!album.isNull("genre")) {

                        JSONObject genre = album.getJSONObject("genre");
                        if (genre != null) {

                            if (!genre.isNull("path")) {

                                // A "path" that is not an array throws and drops the whole track.
                                JSONArray array = genre.getJSONArray("path");
                                if (array != null) {
                                    int len = array.length();
                                    for (int i = 0; i < len; i++) {
                                        // Each path element must be an integer or a numeric
                                        // string; one bad element fails the whole track.
                                        int intve = array.getInt(i);
                                        // Elements are appended to the item's existing list in
                                        // JSON order, so the list only holds just this path if it
                                        // starts empty.
                                        trackItem.album_genre_path.add(intve);
                                    }
                                }
                            }


                            if (!genre.isNull("id")) {
                                trackItem.album_genre_id = genre.getString("id");
                            }


                            if (!genre.isNull("slug")) {
                                trackItem.album_genre_slug = genre.getString("slug");
                            }


                            if (!genre.isNull("color")) {
                                trackItem.album_genre_color = genre.getString("color");
                            }

                            if (!genre.isNull("name")) {
                                trackItem.album_genre_name = genre.getString("name");
                            }
                        }
                    }

                    if (!album.isNull("image")) {

                        JSONObject image = album.getJSONObject("image");
                        if (image != null) {


                            if (!image.isNull("small")) {
                                trackItem.album_image_small = image.getString("small");
                            }


                            if (!image.isNull("large")) {
                                trackItem.album_image_large = image.getString("large");
                            }


                            if (!image.isNull("thumbnail")) {
                                trackItem.album_image_thumbnail = image.getString("thumbnail");
                            }
                        }
                    }


                    if (!album.isNull("media_count")) {
                        trackItem.album_media_count = album.getString("media_count");
                    }


                    if (!album.isNull("label")) {

                        JSONObject label = album.getJSONObject("label");
                        if (label != null) {

                            if (!label.isNull("id")) {
                                trackItem.album_label_id = label.getString("id");
                            }


                            if (!label.isNull("slug")) {
                                trackItem.album_label_slug = label.getString("slug");
                            }


                            if (!label.isNull("supplier_id")) {
                                trackItem.album_label_supplier_id = label.getString("supplier_id");
                            }


                            if (!label.isNull("albums_count")) {
                                trackItem.album_label_albums_count = label.getString("albums_count");
                            }


                            if (!label.isNull("name")) {
                                trackItem.album_label_name = label.getString("name");
                            }
                        }
                    }


                    if (!album.isNull("id")) {
                        // The album id goes into AlbumId. This is distinct from the track's own
                        // id, read from the top-level "id".
                        trackItem.AlbumId = album.getString("id");
                    }


                    if (!album.isNull("released_at")) {
                        trackItem.album_released_at = album.getString("released_at");
                    }


                    if (!album.isNull("title")) {
                        trackItem.album_title = album.getString("title");
                    }


                    if (!album.isNull("duration")) {
                        trackItem.album_duration = album.getString("duration");
                    }

                    if (!album.isNull("artist")) {

                        JSONObject artist = album.getJSONObject("artist");
                        if (artist != null) {

                            if (!artist.isNull("id")) {
                                trackItem.album_artist_id = artist.getString("id");
                            }


                            if (!artist.isNull("slug")) {
                                trackItem.album_artist_slug = artist.getString("slug");
                            }


                            if (!artist.isNull("albums_count")) {
                                trackItem.album_artist_albums_count = artist.getString("albums_count");
                            }


                            if (!artist.isNull("name")) {
                                trackItem.album_artist_name = artist.getString("name");
                            }
                        }
                    }


                    if (!album.isNull("qobuz_id")) {
                        trackItem.album_qobuz_id = album.getString("qobuz_id");
                    }


                    if (!album.isNull("purchasable")) {
                        trackItem.album_purchasable = album.getBoolean("purchasable");
                    }

                    if (!album.isNull("streamable")) {
                        trackItem.album_streamable = album.getBoolean("streamable");
                    }


                    if (!album.isNull("previewable")) {
                        trackItem.album_previewable = album.getBoolean("previewable");
                    }

                    if (!album.isNull("sampleable")) {
                        trackItem.album_sampleable = album.getBoolean("sampleable");
                    }


                    if (!album.isNull("downloadable")) {
                        trackItem.album_downloadable = album.getBoolean("downloadable");
                    }

                    if (!album.isNull("displayable")) {
                        trackItem.album_displayable = album.getBoolean("displayable");
                    }


                    if (!album.isNull("purchasable_at")) {
                        trackItem.album_purchasable_at = album.getString("purchasable_at");
                    }


                    if (!album.isNull("popularity")) {
                        trackItem.album_popularity = album.getString("popularity");
                    }


                    if (!album.isNull("streamable_at")) {
                        trackItem.album_streamable_at = album.getString("streamable_at");
                    }


                    if (!album.isNull("maximum_sampling_rate")) {
                        trackItem.album_maximum_sampling_rate = album.getString("maximum_sampling_rate");
                    }


                    if (!album.isNull("maximum_bit_depth")) {
                        trackItem.album_maximum_bit_depth = album.getString("maximum_bit_depth");
                    }
                }
            }


            // The single "performer" object is separate from the "performers" string read above,
            // and both may be set.
            if (!json.isNull("performer")) {
                JSONObject performer = json.getJSONObject("performer");
                if (performer != null) {
                    if (!performer.isNull("id")) {
                        trackItem.performer_id = performer.getString("id");
                    }
                    if (!performer.isNull("name")) {
                        trackItem.performer_name = performer.getString("name");
                    }
                }
            }

            // media_number and track_number are kept as text, for example "1" and "7".
            if (!json.isNull("media_number")) {
                trackItem.media_number = json.getString("media_number");
            }


            if (!json.isNull("copyright")) {
                trackItem.copyright = json.getString("copyright");
            }


            if (!json.isNull("track_number")) {
                trackItem.track_number = json.getString("track_number");
            }


            if (!json.isNull("version")) {
                trackItem.version = json.getString("version");
            }


            if (!json.isNull("purchasable")) {
                trackItem.purchasable = json.getBoolean("purchasable");
            }


            if (!json.isNull("streamable")) {
                trackItem.streamable = json.getBoolean("streamable");
            }


            if (!json.isNull("previewable")) {
                trackItem.previewable = json.getBoolean("previewable");
            }


            if (!json.isNull("sampleable")) {
                trackItem.sampleable = json.getBoolean("sampleable");
            }


            if (!json.isNull("downloadable")) {
                trackItem.downloadable = json.getBoolean("downloadable");
            }


            if (!json.isNull("displayable")) {
                trackItem.displayable = json.getBoolean("displayable");
            }


            if (!json.isNull("purchasable_at")) {
                trackItem.purchasable_at = json.getString("purchasable_at");
            }


            if (!json.isNull("streamable_at")) {
                trackItem.streamable_at = json.getString("streamable_at");
            }


            if (!json.isNull("maximum_sampling_rate")) {
                trackItem.maximum_sampling_rate = json.getString("maximum_sampling_rate");
            }


            if (!json.isNull("maximum_bit_depth")) {
                trackItem.maximum_bit_depth = json.getString("maximum_bit_depth");
            }

            // Read last, so a malformed earlier field drops the track before this flag is
            // consulted.
            if (!json.isNull("hires")) {
                trackItem.hires = json.getBoolean("hires");
            }
            return trackItem;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }


    // Loads one page of the user's favorites and caches the raw response per user, type and page.
    public static void loadSearchPage(final String sou, final int off, final int max, final ItemsCallback callback) {

        // off and max are passed through unchanged to build the page URL. They also form part of
        // the cache key below, so each page is cached separately.
        final String url = QobuzUrls.getUserFavoritesUrl(sou, off, max);
        LogManager.Logger.e("MUZO-UI", "getUserFavorites url = " + url);
        // The request is asynchronous. Both callbacks run later on the client's thread, not within
        // this call.
        PlainHttpClient.getInstance().request(getRequestHeaders(), url, new EmptyCallback() {
            @Override
            public void onSuccess(Object obj) {
                // A null result is routed through onFailure, so it reaches the caller as code
                // -1017 and not as a parse error.
                if (obj == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                try {
                    HttpResult result = (HttpResult) obj;
                    String responseStr = result.text;

                    // Mode 0 is Context.MODE_PRIVATE. The preferences file is shared by all
                    // favorite pages.
                    SharedPreferences sp = WAApplication.applicationInstance.getSharedPreferences("qobuz_favorite_data", 0);
                    // The key combines the user id, the favorites type and the paging values. For
                    // example, user "42", type "albums", offset 0 and max 50 give
                    // "42_albums_offset0_50". The raw text is saved before parsing, so a response
                    // that later fails to parse is still cached.
                    SharedPrefs.saveString(sp, getAccount().getUserId() + "_" + sou + "_offset" + off + "_" + max, responseStr);

                    // A body that is not a JSON object throws here and is reported as code 500.
                    JSONObject json = new JSONObject(responseStr);
                    List<QobuzBaseItem> plist = null;
                    // Only the first present key is parsed, in the order albums, artists, tracks.
                    // A response carrying several of them yields just one list.
                    if (!json.isNull("albums")) {
                        JSONObject albumObj = json.getJSONObject("albums");
                        plist = parseAlbumSearch(albumObj, url);
                    } else if (!json.isNull("artists")) {
                        JSONObject artistsObj = json.getJSONObject("artists");
                        plist = parseTrackSearch(artistsObj, url);

                    } else if (!json.isNull("tracks")) {
                        JSONObject trackObj = json.getJSONObject("tracks");
                        plist = parsePlaylistSearch(trackObj, url);
                    }

                    // plist stays null when none of the three keys is present, so callers must
                    // accept a null list on success.
                    callback.onSuccess(plist);

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Parse failures use code 500, distinct from the -1017 used for transport
                    // failures.
                    callback.onError(new Exception(e.getMessage()), 500);
                }
            }

            @Override
            public void onFailure(Exception e) {
                // This is reached both from the HTTP layer and from the null-result path above.
                if (callback != null)
                    callback.onError(e, -1017);
            }

        });

    }


    /**
     * Callback for operations that report only success or failure.
     */
    public interface ActionCallback {
        void onError(Exception e);

        void onResult(boolean isOK);
    }

    /**
     * Receives a parsed favorites result.
     */
    public interface FavoriteResultCallback {
        void onResult(QobuzFavoriteResult f);
    }

    /**
     * Receives album detail rows, or an error with a numeric code.
     */
    public interface AlbumDetailCallback {
        void onError(Throwable t, int code);

        void onSuccess(List<QobuzDetailAdapter.QobuzDetailData> detailData);
    }

    /**
     * Receives a page of parsed items. In loadSearchPage the list may be null, and the error codes
     * are -1017 for request failure and 500 for JSON failure.
     */
    public interface ItemsCallback {
        void onError(Throwable t, int code);

        void onSuccess(List<QobuzBaseItem> items);
    }

    /**
     * Receives the parsed user info, or the error that prevented it.
     */
    public interface UserInfoCallback {
        void onError(Throwable t);

        void onUserInfo(QobuzGetUserInfoItem info);
    }
}
