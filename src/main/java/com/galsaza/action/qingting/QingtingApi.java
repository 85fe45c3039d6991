/*
 * Turns JSON from a radio and audio catalogue service into the app's model items, and wraps each
 * endpoint in a static method that fetches asynchronously. Every public fetch builds its URL with
 * QingtingUrls and posts through the PlainHttpClient singleton with the default header list. Most
 * of them then parse the body in the success handler, usually its data member, with one of the
 * private parsers, and pass the result, often with a total count, to the caller's callback
 * interface. The parsers read each known key when it is present and fall back to 0 or an empty
 * string otherwise. The array parsers return null rather than an empty list for null or
 * zero-length input. The class holds no fields, so calls share no state here.
 */
package com.galsaza.action.qingting;

import com.galsaza.model.qingting.QingtingAlbumItem;
import com.galsaza.model.qingting.QingtingBaseItem;
import com.galsaza.model.qingting.QingtingCategoryItem;
import com.galsaza.model.qingting.QingtingChannelItem;
import com.galsaza.model.qingting.QingtingLiveItem;
import com.galsaza.model.qingting.QingtingProgramItem;
import com.galsaza.model.qingting.QingtingShowItem;
import com.galsaza.model.qingting.QingtingSimpleItem;
import com.galsaza.model.qingting.QingtingTagItem;
import com.galsaza.model.media.search.AlbumMediaItem;
import com.galsaza.model.media.search.BaseMediaItem;
import com.galsaza.model.media.search.ChannelItem;
import com.galsaza.model.media.search.PlaylistItem;
import com.galsaza.model.media.search.RadioItem2;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpClientBase;
import com.galsaza.utils.http.HttpDefaults;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.utils.http.PlainHttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QingtingApi {
    /**
     * Builds one QingtingCategoryItem per element of a sections array, mapping id to id, name to
     * name, sequence to startTime, section_id to endTime and type to desc. An element is appended
     * only after all five reads succeed, so a JSONException drops that element and the loop moves
     * on. For example, with three elements where the second has a non-numeric id, getLong throws
     * and the list holds two items. The result is null for null or empty input, and otherwise may
     * be shorter than the array.
     */
    private static List<QingtingBaseItem> parseSections(JSONArray arrays) {
        if (arrays != null) {
            int length = arrays.length();
            if (length > 0) {
                List<QingtingBaseItem> category = new ArrayList<>();
                for (int i = 0; i < length; i++) {
                    QingtingCategoryItem localCategory = new QingtingCategoryItem();
                    try {
                        JSONObject jSONObject = arrays.getJSONObject(i);
                        if (jSONObject.has("id")) {
                            localCategory.id = jSONObject.getLong("id");
                        } else {
                            localCategory.id = 0;
                        }

                        if (jSONObject.has("name")) {
                            localCategory.name = jSONObject.getString("name");
                        } else {
                            localCategory.name = "";
                        }

                        if (jSONObject.has("sequence")) {
                            localCategory.startTime = jSONObject.getLong("sequence");
                        } else {
                            localCategory.startTime = 0;
                        }

                        if (jSONObject.has("section_id")) {
                            localCategory.endTime = jSONObject.getLong("section_id");
                        } else {
                            localCategory.endTime = 0;
                        }

                        if (jSONObject.has("type")) {
                            localCategory.desc = jSONObject.getString("type");
                        } else {
                            localCategory.desc = "";
                        }

                        // The add sits after every read, so a half-filled category never reaches
                        // the list.
                        category.add(localCategory);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                return category;
            }
        }

        return null;
    }

    /**
     * Delegates each element to parseProgram and collects the QingtingAlbumItem results.
     * parseProgram catches its own JSONExceptions and always returns an item, so only a failing
     * getJSONObject here skips an element. A malformed element therefore still shows up as a
     * partly filled item rather than being dropped. The result is null for null or empty input.
     */
    private static List<QingtingProgramItem> parseProgramList(JSONArray arrays) {
        if (arrays != null) {
            int length = arrays.length();
            if (length > 0) {
                List<QingtingProgramItem> items = new ArrayList<>();
                for (int i = 0; i < length; i++) {
                    new QingtingAlbumItem();
                    JSONObject jSONObject = null;
                    try {
                        jSONObject = arrays.getJSONObject(i);
                        QingtingProgramItem localQingtingProgramItem = parseProgram(jSONObject);
                        items.add(localQingtingProgramItem);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                return items;
            }
        }

        return null;
    }

    /**
     * Wraps the program_count value of a detail object in a one-element string list. A missing key
     * gives a list holding "". If getString throws, the add is never reached and the list comes
     * back empty rather than null. Null input returns null.
     */
    private static List<String> parseProgramCount(JSONObject jSONObject) {
        if (jSONObject == null) {
            return null;
        } else {
            List<String> items2 = new ArrayList<>();
            String value = "";

            try {
                if (jSONObject.has("program_count")) {
                    value = jSONObject.getString("program_count");
                }
                items2.add(value);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            return items2;
        }
    }

    /**
     * Fills a QingtingAlbumItem from one program object. The mapping is chatgroup_id to
     * trackCount, description to subtitle, duration to playCount, id to songId, mediainfo to
     * channels through parseBitrates, sequence to updateTime, title to title, type to imageUrl and
     * update_time to programType. All reads share one try block. A JSONException ends the work at
     * the failing field and the item is returned with only the fields set before it, so sourceType
     * and playUri can be missing. The method always returns a non-null item.
     */
    private static QingtingProgramItem parseProgram(JSONObject jSONObject) {
        QingtingAlbumItem localQingtingAlbumItem = new QingtingAlbumItem();
        try {
            if (jSONObject.has("chatgroup_id")) {
                localQingtingAlbumItem.trackCount = jSONObject.getLong("chatgroup_id");
            } else {
                localQingtingAlbumItem.trackCount = 0;
            }

            if (jSONObject.has("description")) {
                localQingtingAlbumItem.subtitle = jSONObject.getString("description");
            } else {
                localQingtingAlbumItem.subtitle = "";
            }

            if (jSONObject.has("duration")) {
                localQingtingAlbumItem.playCount = jSONObject.getLong("duration");
            } else {
                localQingtingAlbumItem.playCount = 0;
            }

            if (jSONObject.has("id")) {
                localQingtingAlbumItem.songId = jSONObject.getLong("id");
            } else {
                localQingtingAlbumItem.songId = 0;
            }

            if (jSONObject.has("mediainfo")) {
                // channels must be filled before the stream URL step below, which reads its first
                // entry.
                localQingtingAlbumItem.channels = parseBitrates(jSONObject.getJSONObject("mediainfo"));
            } else {
                localQingtingAlbumItem.channels = null;
            }

            if (jSONObject.has("sequence")) {
                localQingtingAlbumItem.updateTime = jSONObject.getLong("sequence");
            } else {
                localQingtingAlbumItem.updateTime = 0;
            }

            if (jSONObject.has("thumbs")) {
                // desc receives an empty string on both branches, so the thumbs content is not
                // read here.
                localQingtingAlbumItem.desc = "";
            } else {
                localQingtingAlbumItem.desc = "";
            }

            if (jSONObject.has("title")) {
                localQingtingAlbumItem.title = jSONObject.getString("title");
            } else {
                localQingtingAlbumItem.title = "";
            }

            if (jSONObject.has("type")) {
                localQingtingAlbumItem.imageUrl = jSONObject.getString("type");
            } else {
                localQingtingAlbumItem.imageUrl = "";
            }

            // The type value, stored in imageUrl, picks the stream kind. For "program_temp" a live
            // URL is built from mediainfo.id, and otherwise an on-demand URL is built from the
            // file_path of the first bitrate entry. For example, type "program_temp" with
            // mediainfo {"id":"386"} calls getLiveStreamUrl("386", ""). Both branches above assign
            // a non-null string, so equals here cannot throw.
            if (localQingtingAlbumItem.imageUrl.equals("program_temp")) {
                // getJSONObject throws when mediainfo is absent. That jumps to the catch and
                // leaves sourceType, album, artist, creator and programType unset.
                JSONObject jSONObject2 = jSONObject.getJSONObject("mediainfo");
                String liveStreamUrl = "";
                if (jSONObject2.has("id")) {
                    liveStreamUrl = jSONObject2.getString("id");
                }

                localQingtingAlbumItem.playUri = QingtingUrls.getLiveStreamUrl(liveStreamUrl, "");
            } else if (localQingtingAlbumItem.channels != null && localQingtingAlbumItem.channels.size() > 0) {
                localQingtingAlbumItem.playUri = QingtingUrls.getOnDemandStreamUrl(localQingtingAlbumItem.channels.get(0).name, "");
            }

            // These fixed values are written after the URL step, so any earlier exception skips
            // them too.
            localQingtingAlbumItem.sourceType = "Qingtingfm";
            localQingtingAlbumItem.album = "";
            localQingtingAlbumItem.artist = "";
            localQingtingAlbumItem.creator = "";
            if (jSONObject.has("update_time")) {
                localQingtingAlbumItem.programType = jSONObject.getString("update_time");
            } else {
                localQingtingAlbumItem.programType = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return localQingtingAlbumItem;
    }

    /**
     * Merges a grouped search response into one flat list. Each element carries a groupValue
     * string and a doclist whose docs array is handed to the parser for that group. Groups are
     * matched with contains, so a value holding two markers is handled by both branches. A later
     * group of the same kind replaces, not extends, the earlier list. The output order is always
     * live channels, then on-demand channels, then on-demand programs, whatever order the response
     * uses. A non-empty array with no matching groups yields an empty list, not null.
     */
    private static List<BaseMediaItem> parseSearchResults(JSONArray arrays) {
        if (arrays != null) {
            int length = arrays.length();
            if (length > 0) {
                List<BaseMediaItem> items = new ArrayList<>();
                List<BaseMediaItem> liveChannelItems = null;
                List<BaseMediaItem> localChannelItem = null;
                List<BaseMediaItem> playlistItem = null;
                for (int i = 0; i < length; i++) {
                    try {
                        JSONObject jSONObject = arrays.getJSONObject(i);
                        // Elements without a doclist are skipped. A missing groupValue stays ""
                        // and matches no branch.
                        if (jSONObject.has("doclist")) {
                            // A doclist that is not an object throws. The catch below skips only
                            // this group and the loop continues.
                            JSONObject jSONObject2 = jSONObject.getJSONObject("doclist");
                            String groupValue = "";
                            if (jSONObject.has("groupValue")) {
                                groupValue = jSONObject.getString("groupValue");
                            }

                            // live programs are parsed but not part of the result
                            if (groupValue.contains("program_live")) {
                                if (jSONObject2.has("docs")) {
                                    JSONArray jSONArray2 = jSONObject2.getJSONArray("docs");
                                    parseProgramResults(jSONArray2);
                                }
                            }

                            if (groupValue.contains("channel_live")) {
                                if (jSONObject2.has("docs")) {
                                    JSONArray jSONArray2 = jSONObject2.getJSONArray("docs");
                                    // Plain assignment, so a second channel_live group would
                                    // overwrite the first one's items.
                                    liveChannelItems = parseLiveChannels(jSONArray2);
                                }
                            }

                            // channel_ondemand docs become PlaylistItem objects and
                            // program_ondemand docs become ChannelItem objects, through parsers
                            // whose names read the other way round.
                            if (groupValue.contains("channel_ondemand")) {
                                if (jSONObject2.has("docs")) {
                                    JSONArray jSONArray2 = jSONObject2.getJSONArray("docs");
                                    localChannelItem = parseOnDemandChannels(jSONArray2);
                                }
                            }

                            if (groupValue.contains("program_ondemand")) {
                                if (jSONObject2.has("docs")) {
                                    JSONArray jSONArray2 = jSONObject2.getJSONArray("docs");
                                    playlistItem = parseOnDemandPrograms(jSONArray2);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Example: groups program_ondemand with 2 docs and channel_live with 3 docs give 5
                // items, the 3 AlbumMediaItem entries first and then the 2 ChannelItem entries.
                if (liveChannelItems != null) {
                    items.addAll(liveChannelItems);
                }

                if (localChannelItem != null) {
                    items.addAll(localChannelItem);
                }

                if (playlistItem != null) {
                    items.addAll(playlistItem);
                }

                return items;
            }
        }

        return null;
    }

    /**
     * Builds a RadioItem2 per program document. The mapping is id to songId, title to title, rank
     * to listeners, parent_id to stationId, parent_type to stationUrl, parent_name to genre,
     * category_name to description, category_id to timestamp, type to stationName and score to
     * location. score is read as a string. An element is added only after every read succeeds, so
     * a non-numeric id, rank, parent_id or category_id drops it. Null or empty input returns null.
     */
    private static List<BaseMediaItem> parseProgramResults(JSONArray arrays) {
        if (arrays != null) {
            int length3 = arrays.length();
            if (length3 > 0) {
                List<BaseMediaItem> items3 = new ArrayList<>();
                for (int i = 0; i < length3; i++) {
                    RadioItem2 mediaItem = new RadioItem2();
                    try {
                        JSONObject jSONObject4 = arrays.getJSONObject(i);
                        if (jSONObject4.has("id")) {
                            mediaItem.songId = jSONObject4.getLong("id");
                        } else {
                            mediaItem.songId = 0;
                        }

                        if (jSONObject4.has("title")) {
                            mediaItem.title = jSONObject4.getString("title");
                        } else {
                            mediaItem.title = "";
                        }

                        if (jSONObject4.has("rank")) {
                            mediaItem.listeners = jSONObject4.getLong("rank");
                        } else {
                            mediaItem.listeners = 0;
                        }

                        if (jSONObject4.has("parent_id")) {
                            mediaItem.stationId = jSONObject4.getLong("parent_id");
                        } else {
                            mediaItem.stationId = 0;
                        }

                        if (jSONObject4.has("parent_type")) {
                            mediaItem.stationUrl = jSONObject4.getString("parent_type");
                        } else {
                            mediaItem.stationUrl = "";
                        }

                        if (jSONObject4.has("parent_name")) {
                            mediaItem.genre = jSONObject4.getString("parent_name");
                        } else {
                            mediaItem.genre = "";
                        }

                        if (jSONObject4.has("category_name")) {
                            mediaItem.description = jSONObject4.getString("category_name");
                        } else {
                            mediaItem.description = "";
                        }

                        if (jSONObject4.has("category_id")) {
                            mediaItem.timestamp = jSONObject4.getLong("category_id");
                        } else {
                            mediaItem.timestamp = 0;
                        }

                        if (jSONObject4.has("type")) {
                            mediaItem.stationName = jSONObject4.getString("type");
                        } else {
                            mediaItem.stationName = "";
                        }

                        if (jSONObject4.has("score")) {
                            mediaItem.location = jSONObject4.getString("score");
                        } else {
                            mediaItem.location = "";
                        }

                        items3.add(mediaItem);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                return items3;
            }
        }
        return null;
    }

    /**
     * Builds an AlbumMediaItem per live channel document. The mapping is id to songId,
     * mediainfo_id to size and the live play URI, title, type to format, rank to bitRate, freqs to
     * language, audience_count to time, category_name to description, category_id to timestamp,
     * keywords to quality, cover to cover and score to coverUrl. artist, creator and album are
     * fixed to empty strings. Any failed read drops the whole element, and null or empty input
     * returns null.
     */
    private static List<BaseMediaItem> parseLiveChannels(JSONArray arrays) {
        if (arrays != null) {
            int length3 = arrays.length();
            if (length3 > 0) {
                List<BaseMediaItem> items3 = new ArrayList<>();
                for (int i = 0; i < length3; i++) {
                    AlbumMediaItem mediaItem = new AlbumMediaItem();
                    try {
                        JSONObject jSONObject4 = arrays.getJSONObject(i);
                        if (jSONObject4.has("id")) {
                            mediaItem.songId = jSONObject4.getLong("id");
                        } else {
                            mediaItem.songId = 0;
                        }

                        if (jSONObject4.has("mediainfo_id")) {
                            // The numeric id is kept in size and turned into decimal text for the
                            // stream URL. For example, mediainfo_id 4915 gives
                            // getLiveStreamUrl("4915", ""). Without the key, playUri is "" and
                            // size is not written.
                            mediaItem.size = jSONObject4.getLong("mediainfo_id");
                            mediaItem.playUri = QingtingUrls.getLiveStreamUrl(mediaItem.size + "", "");
                        } else {
                            mediaItem.playUri = "";
                        }

                        if (jSONObject4.has("title")) {
                            mediaItem.title = jSONObject4.getString("title");
                        } else {
                            mediaItem.title = "";
                        }

                        mediaItem.artist = "";
                        mediaItem.creator = "";
                        mediaItem.album = "";

                        if (jSONObject4.has("type")) {
                            mediaItem.format = jSONObject4.getString("type");
                        } else {
                            mediaItem.format = "";
                        }

                        if (jSONObject4.has("rank")) {
                            mediaItem.bitRate = jSONObject4.getLong("rank");
                        } else {
                            mediaItem.bitRate = 0;
                        }

                        if (jSONObject4.has("freqs")) {
                            mediaItem.language = jSONObject4.getString("freqs");
                        } else {
                            mediaItem.language = "";
                        }

                        if (jSONObject4.has("audience_count")) {
                            mediaItem.time = jSONObject4.getLong("audience_count");
                        } else {
                            mediaItem.time = 0;
                        }

                        if (jSONObject4.has("category_name")) {
                            mediaItem.description = jSONObject4.getString("category_name");
                        } else {
                            mediaItem.description = "";
                        }

                        if (jSONObject4.has("category_id")) {
                            mediaItem.timestamp = jSONObject4.getLong("category_id");
                        } else {
                            mediaItem.timestamp = 0;
                        }

                        if (jSONObject4.has("keywords")) {
                            mediaItem.quality = jSONObject4.getString("keywords");
                        } else {
                            mediaItem.quality = "";
                        }

                        if (jSONObject4.has("cover")) {
                            mediaItem.cover = jSONObject4.getString("cover");
                        } else {
                            mediaItem.cover = "";
                        }

                        if (jSONObject4.has("score")) {
                            mediaItem.coverUrl = jSONObject4.getString("score");
                        } else {
                            mediaItem.coverUrl = "";
                        }

                        items3.add(mediaItem);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                return items3;
            }
        }
        return null;
    }

    /**
     * Builds a ChannelItem per on-demand program document. The mapping is id to songId, title,
     * rank to channelId, parent_id to channelNumber, parent_type to channelUrl, parent_name to
     * channelLogo, category_name to description, category_id to timestamp, cover, updatetime to
     * channelTime, description to subtitle, type to channelName and score to channelGenre. No play
     * URI is set here. Any failed read drops the element, and null or empty input returns null.
     */
    private static List<BaseMediaItem> parseOnDemandPrograms(JSONArray arrays) {
        if (arrays != null) {
            int length3 = arrays.length();
            if (length3 > 0) {
                List<BaseMediaItem> items3 = new ArrayList<>();
                for (int i = 0; i < length3; i++) {
                    ChannelItem mediaItem = new ChannelItem();
                    try {
                        JSONObject json = arrays.getJSONObject(i);
                        if (json.has("id")) {
                            mediaItem.songId = json.getLong("id");
                        } else {
                            mediaItem.songId = 0;
                        }

                        if (json.has("title")) {
                            mediaItem.title = json.getString("title");
                        } else {
                            mediaItem.title = "";
                        }

                        if (json.has("rank")) {
                            mediaItem.channelId = json.getLong("rank");

                        } else {
                            mediaItem.channelId = 0;
                        }

                        if (json.has("parent_id")) {
                            mediaItem.channelNumber = json.getLong("parent_id");
                        } else {
                            mediaItem.channelNumber = 0;
                        }

                        if (json.has("parent_type")) {
                            mediaItem.channelUrl = json.getString("parent_type");
                        } else {
                            mediaItem.channelUrl = "";
                        }

                        if (json.has("parent_name")) {
                            mediaItem.channelLogo = json.getString("parent_name");
                        } else {
                            mediaItem.channelLogo = "";
                        }

                        if (json.has("category_name")) {
                            mediaItem.description = json.getString("category_name");
                        } else {
                            mediaItem.description = "";
                        }

                        if (json.has("category_id")) {
                            mediaItem.timestamp = json.getLong("category_id");
                        } else {
                            mediaItem.timestamp = 0;
                        }

                        if (json.has("cover")) {
                            mediaItem.cover = json.getString("cover");
                        } else {
                            mediaItem.cover = "";
                        }

                        if (json.has("updatetime")) {
                            mediaItem.channelTime = json.getLong("updatetime");
                        } else {
                            mediaItem.channelTime = 0;
                        }

                        if (json.has("description")) {
                            mediaItem.subtitle = json.getString("description");
                        } else {
                            mediaItem.subtitle = "";
                        }

                        if (json.has("type")) {
                            mediaItem.channelName = json.getString("type");
                        } else {
                            mediaItem.channelName = "";
                        }

                        if (json.has("score")) {
                            mediaItem.channelGenre = json.getString("score");
                        } else {
                            mediaItem.channelGenre = "";
                        }

                        items3.add(mediaItem);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                return items3;
            }
        }
        return null;
    }

    /**
     * Builds a PlaylistItem per on-demand channel document. The mapping is id to songId, title,
     * type to playlistId, rank to trackTotal, category_name to description, category_id to
     * timestamp, cover, updatetime to updateTime, description to subtitle and score to owner. As
     * in the other search parsers, the item is added only after all reads succeed. Null or empty
     * input gives null.
     */
    private static List<BaseMediaItem> parseOnDemandChannels(JSONArray arrays) {
        if (arrays != null) {
            int length3 = arrays.length();
            if (length3 > 0) {
                List<BaseMediaItem> items3 = new ArrayList<>();
                for (int i = 0; i < length3; i++) {
                    PlaylistItem playlistItem = new PlaylistItem();
                    try {
                        JSONObject json = arrays.getJSONObject(i);
                        if (json.has("id")) {
                            playlistItem.songId = json.getLong("id");
                        } else {
                            playlistItem.songId = 0;
                        }

                        if (json.has("title")) {
                            playlistItem.title = json.getString("title");
                        } else {
                            playlistItem.title = "";
                        }

                        if (json.has("type")) {
                            playlistItem.playlistId = json.getString("type");
                        } else {
                            playlistItem.playlistId = "";
                        }

                        if (json.has("rank")) {
                            playlistItem.trackTotal = json.getLong("rank");
                        } else {
                            playlistItem.trackTotal = 0;
                        }


                        if (json.has("category_name")) {
                            playlistItem.description = json.getString("category_name");
                        } else {
                            playlistItem.description = "";
                        }

                        if (json.has("category_id")) {
                            playlistItem.timestamp = json.getLong("category_id");
                        } else {
                            playlistItem.timestamp = 0;
                        }

                        if (json.has("cover")) {
                            playlistItem.cover = json.getString("cover");
                        } else {
                            playlistItem.cover = "";
                        }

                        if (json.has("updatetime")) {
                            playlistItem.updateTime = json.getLong("updatetime");
                        } else {
                            playlistItem.updateTime = 0;
                        }

                        if (json.has("description")) {
                            playlistItem.subtitle = json.getString("description");
                        } else {
                            playlistItem.subtitle = "";
                        }

                        if (json.has("score")) {
                            playlistItem.owner = json.getString("score");
                        } else {
                            playlistItem.owner = "";
                        }


                        items3.add(playlistItem);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                return items3;
            }
        }

        return null;
    }

    /**
     * Delegates each element to parseChannelEntry and collects the QingtingChannelItem results. As
     * with parseProgramList, the entry parser catches its own errors, so only a failing
     * getJSONObject skips an element. Null or empty input returns null.
     */
    private static List<QingtingProgramItem> parseChannelEntryList(JSONArray arrays) {
        if (arrays != null) {
            int length = arrays.length();
            if (length > 0) {
                List<QingtingProgramItem> items = new ArrayList<>();
                for (int i = 0; i < length; i++) {
                    new QingtingChannelItem();
                    JSONObject jSONObject = null;
                    try {
                        jSONObject = arrays.getJSONObject(i);
                        QingtingProgramItem localQingtingProgramItem = parseChannelEntry(jSONObject);
                        items.add(localQingtingProgramItem);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                return items;
            }
        }

        return null;
    }

    /**
     * Fills a QingtingAlbumItem from a single program detail object, with fewer fields than
     * parseProgram. It sets no sourceType, subtitle or desc, and the play URI only ever comes from
     * the first bitrate entry, never from a live id. The reads share one try block, so the first
     * failure leaves every later field unset. It always returns a non-null item.
     */
    private static QingtingProgramItem parseProgramDetail(JSONObject jSONObject) {
        QingtingAlbumItem localQingtingAlbumItem = new QingtingAlbumItem();
        try {

            if (jSONObject.has("id")) {
                localQingtingAlbumItem.songId = jSONObject.getLong("id");
            } else {
                localQingtingAlbumItem.songId = 0;
            }

            if (jSONObject.has("title")) {
                localQingtingAlbumItem.title = jSONObject.getString("title");
            } else {
                localQingtingAlbumItem.title = "";
            }

            localQingtingAlbumItem.album = "";
            localQingtingAlbumItem.artist = "";
            localQingtingAlbumItem.creator = "";
            if (jSONObject.has("update_time")) {
                localQingtingAlbumItem.programType = jSONObject.getString("update_time");
            } else {
                localQingtingAlbumItem.programType = "";
            }

            if (jSONObject.has("duration")) {
                localQingtingAlbumItem.playCount = jSONObject.getLong("duration");
            } else {
                localQingtingAlbumItem.playCount = 0;
            }

            if (jSONObject.has("type")) {
                localQingtingAlbumItem.imageUrl = jSONObject.getString("type");
            } else {
                localQingtingAlbumItem.imageUrl = "";
            }

            if (jSONObject.has("chatgroup_id")) {
                localQingtingAlbumItem.trackCount = jSONObject.getLong("chatgroup_id");
            } else {
                localQingtingAlbumItem.trackCount = 0;
            }

            // When mediainfo exists but has no bitrates_url, parseBitrates returns null: channels
            // becomes null and playUri stays unset. With entries, both the URI and channels come
            // from the same list, so playUri matches channels.get(0).
            if (jSONObject.has("mediainfo")) {
                List<QingtingTagItem> list = parseBitrates(jSONObject.getJSONObject("mediainfo"));
                if (list != null && list.size() > 0) {
                    localQingtingAlbumItem.playUri = QingtingUrls.getOnDemandStreamUrl(list.get(0).name, "");
                }
                localQingtingAlbumItem.channels = list;
            } else {
                localQingtingAlbumItem.channels = null;
            }

            if (jSONObject.has("sequence")) {
                localQingtingAlbumItem.updateTime = jSONObject.getLong("sequence");
            } else {
                localQingtingAlbumItem.updateTime = 0;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return localQingtingAlbumItem;
    }

    /**
     * Unwraps elements that hold their channel under a detail object and passes that object to
     * parseChannel. Elements without detail are skipped without logging. The list can therefore be
     * empty rather than null when no element has one. Null or empty input returns null.
     */
    private static List<QingtingProgramItem> parseDetailChannels(JSONArray arrays) {
        if (arrays != null) {
            int length = arrays.length();
            if (length > 0) {
                List<QingtingProgramItem> items = new ArrayList<>();
                for (int i = 0; i < length; i++) {
                    new QingtingShowItem();
                    JSONObject jSONObject = null;
                    try {
                        jSONObject = arrays.getJSONObject(i);
                        if (jSONObject.has("detail")) {
                            QingtingProgramItem localQingtingProgramItem = parseChannel(jSONObject.getJSONObject("detail"));
                            items.add(localQingtingProgramItem);
                        }
                    } catch (JSONException localJSONException) {
                        localJSONException.printStackTrace();
                    }
                }

                return items;
            }
        }

        return null;
    }

    /**
     * Fills a QingtingShowItem from a channel object. The mapping is id, title, description to
     * subtitle, update_time to subtitle3, chatgroup_id to duration, thumbs to extras, category_id
     * to playCount, type to desc, link_id to updateTime, freq to imageUrl, audience_count to
     * rank3, and mediainfo to tags and the live play URI. The reads before audience_count share
     * the outer try, so a failure there skips everything after it, playUri included.
     * audience_count and mediainfo each have their own try. The method always returns a non-null
     * item.
     */
    private static QingtingProgramItem parseChannel(JSONObject jSONObject) {
        QingtingShowItem localQingtingShowItem = new QingtingShowItem();
        try {
            if (jSONObject.has("id")) {
                localQingtingShowItem.songId = jSONObject.getLong("id");
            } else {
                localQingtingShowItem.songId = 0;
            }

            if (jSONObject.has("title")) {
                localQingtingShowItem.title = jSONObject.getString("title");
            } else {
                localQingtingShowItem.title = "";
            }

            if (jSONObject.has("description")) {
                localQingtingShowItem.subtitle = jSONObject.getString("description");
            } else {
                localQingtingShowItem.subtitle = "";
            }

            localQingtingShowItem.sourceType = "Qingtingfm";
            // Chained assignment: artist takes subtitle first, then creator takes that same value.
            // All three end up holding the description or "".
            localQingtingShowItem.creator = (localQingtingShowItem.artist = localQingtingShowItem.subtitle);
            if (jSONObject.has("update_time")) {
                localQingtingShowItem.subtitle3 = jSONObject.getString("update_time");
            } else {
                localQingtingShowItem.subtitle3 = "";
            }

            if (jSONObject.has("chatgroup_id")) {
                localQingtingShowItem.duration = jSONObject.getLong("chatgroup_id");
            } else {
                localQingtingShowItem.duration = 0;
            }

            if (jSONObject.has("thumbs")) {
                // A thumbs value that is not an object throws and jumps to the outer catch, which
                // skips every field below.
                localQingtingShowItem.extras = parseThumbs(jSONObject.getJSONObject("thumbs"));
            } else {
                localQingtingShowItem.extras = null;
            }

            if (jSONObject.has("category_id")) {
                localQingtingShowItem.playCount = jSONObject.getLong("category_id");
            } else {
                localQingtingShowItem.playCount = 0;
            }

            if (jSONObject.has("type")) {
                localQingtingShowItem.desc = jSONObject.getString("type");
            } else {
                localQingtingShowItem.desc = "";
            }

            if (jSONObject.has("link_id")) {
                localQingtingShowItem.updateTime = jSONObject.getLong("link_id");
            } else {
                localQingtingShowItem.updateTime = 0;
            }

            if (jSONObject.has("freq")) {
                localQingtingShowItem.imageUrl = jSONObject.getString("freq");
            } else {
                localQingtingShowItem.imageUrl = "";
            }

            // A failure reading audience_count is dropped without logging and rank3 keeps its
            // earlier value. Because of this separate try, the mediainfo step still runs.
            try {
                if (jSONObject.has("audience_count")) {
                    localQingtingShowItem.rank3 = jSONObject.getLong("audience_count");
                } else {
                    localQingtingShowItem.rank3 = 0;
                }

            } catch (Exception ex) {
            }

            try {
                if (jSONObject.has("mediainfo")) {
                    // parseMediaInfoIds yields one decimal id string, or "0" when mediainfo has no
                    // id. For example, {"id":20500} gives tags ["20500"] and playUri
                    // getLiveStreamUrl("20500", ""). If the id cannot be read as an int, the list
                    // is empty: playUri stays unset and tags holds an empty list.
                    List<String> stringListElement = parseMediaInfoIds(jSONObject.getJSONObject("mediainfo"));
                    if (stringListElement != null && stringListElement.size() > 0) {
                        localQingtingShowItem.playUri = QingtingUrls.getLiveStreamUrl(stringListElement.get(0), "");
                    }
                    localQingtingShowItem.tags = (stringListElement);
                } else {
                    localQingtingShowItem.tags = null;
                }

            } catch (JSONException localJSONException2) {
                localJSONException2.printStackTrace();
            }
        } catch (JSONException localJSONException1) {
            localJSONException1.printStackTrace();
        }

        return localQingtingShowItem;
    }

    /**
     * Fills a QingtingChannelItem from a channel entry object. The mapping is id, title,
     * description to subtitle, artist and creator, update_time to subtitle2, chatgroup_id to
     * duration, thumbs to extras, category_id to playCount, type to desc, link_id to updateTime,
     * auto_play to categoryId, record_enabled to channelId, latest_program to imageUrl, star to
     * rank2, and detail to tags through parseProgramCount. It never sets a play URI. One try
     * covers all reads, so the first failure leaves the remaining fields unset.
     */
    private static QingtingProgramItem parseChannelEntry(JSONObject jSONObject) {
        QingtingChannelItem localQingtingChannelItem = new QingtingChannelItem();
        try {
            if (jSONObject.has("id")) {
                localQingtingChannelItem.songId = jSONObject.getLong("id");
            } else {
                localQingtingChannelItem.songId = 0;
            }

            if (jSONObject.has("title")) {
                localQingtingChannelItem.title = jSONObject.getString("title");
            } else {
                localQingtingChannelItem.title = "";
            }

            // sourceType is written right after id and title, so it survives a failure in any
            // later field.
            localQingtingChannelItem.sourceType = "Qingtingfm";
            if (jSONObject.has("description")) {
                localQingtingChannelItem.subtitle = jSONObject.getString("description");
            } else {
                localQingtingChannelItem.subtitle = "";
            }
            localQingtingChannelItem.creator = (localQingtingChannelItem.artist = localQingtingChannelItem.subtitle);

            if (jSONObject.has("update_time")) {
                localQingtingChannelItem.subtitle2 = jSONObject.getString("update_time");
            } else {
                localQingtingChannelItem.subtitle2 = "";
            }

            if (jSONObject.has("chatgroup_id")) {
                localQingtingChannelItem.duration = jSONObject.getLong("chatgroup_id");
            } else {
                localQingtingChannelItem.duration = 0;
            }

            if (jSONObject.has("thumbs")) {
                localQingtingChannelItem.extras = parseThumbs(jSONObject.getJSONObject("thumbs"));
            } else {
                localQingtingChannelItem.extras = null;
            }

            if (jSONObject.has("category_id")) {
                localQingtingChannelItem.playCount = jSONObject.getLong("category_id");
            } else {
                localQingtingChannelItem.playCount = 0;
            }

            if (jSONObject.has("type")) {
                localQingtingChannelItem.desc = jSONObject.getString("type");
            } else {
                localQingtingChannelItem.desc = "";
            }

            if (jSONObject.has("link_id")) {
                localQingtingChannelItem.updateTime = jSONObject.getLong("link_id");
            } else {
                localQingtingChannelItem.updateTime = 0;
            }

            if (jSONObject.has("auto_play")) {
                localQingtingChannelItem.categoryId = jSONObject.getLong("auto_play");
            } else {
                localQingtingChannelItem.categoryId = 0;
            }

            if (jSONObject.has("record_enabled")) {
                localQingtingChannelItem.channelId = jSONObject.getLong("record_enabled");
            } else {
                localQingtingChannelItem.channelId = 0;
            }

            if (jSONObject.has("latest_program")) {
                localQingtingChannelItem.imageUrl = jSONObject.getString("latest_program");
            } else {
                localQingtingChannelItem.imageUrl = "";
            }

            if (jSONObject.has("star")) {
                localQingtingChannelItem.rank2 = jSONObject.getLong("star");
            } else {
                localQingtingChannelItem.rank2 = 0;
            }

            if (jSONObject.has("detail")) {
                // tags ends up with a single string, the detail's program_count or "".
                localQingtingChannelItem.tags = parseProgramCount(jSONObject.getJSONObject("detail"));
            } else {
                localQingtingChannelItem.tags = null;
            }
        } catch (JSONException localJSONException) {
            localJSONException.printStackTrace();
        }

        return localQingtingChannelItem;
    }

    /**
     * Returns the mediainfo id as a one-element list of decimal text. A missing id gives ["0"],
     * for example {} gives ["0"] and {"id":386} gives ["386"]. If getInt throws, the list comes
     * back empty. Null input returns null.
     */
    private static List<String> parseMediaInfoIds(JSONObject jSONObject) {
        if (jSONObject == null) {
            return null;
        }

        List<String> items2 = new ArrayList<>();
        int value = 0;

        try {
            if (jSONObject.has("id")) {
                value = jSONObject.getInt("id");
            }
            // Concatenation with "" turns the int into its decimal string form.
            items2.add(value + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return items2;
    }

    /**
     * Reads the bitrates_url array into QingtingTagItem entries, mapping bitrate to order,
     * file_path to name and qetag to url. The result is null when the key is absent or the array
     * is empty. Entries keep the response order, and callers take entry 0's name, the file_path,
     * to build the on-demand stream URL. For example, [{bitrate:24, file_path:"p1"}, {bitrate:64,
     * file_path:"p2"}] plays "p1" whatever the bitrates are.
     */
    private static List<QingtingTagItem> parseBitrates(JSONObject jSONObject) {
        List<QingtingTagItem> tags = null;
        if (jSONObject.has("bitrates_url")) {
            try {
                JSONArray arrays = jSONObject.getJSONArray("bitrates_url");
                if (arrays != null) {
                    int length = arrays.length();
                    if (length > 0) {
                        // tags is assigned before the loop, so the entries appended before a
                        // failure are still returned by the final return.
                        tags = new ArrayList<>();
                        for (int i = 0; i < length; i++) {
                            QingtingTagItem localQingtingTagItem = new QingtingTagItem();
                            JSONObject jSONObject2 = arrays.getJSONObject(i);
                            if (jSONObject2.has("bitrate")) {
                                localQingtingTagItem.order = jSONObject2.getLong("bitrate");
                            } else {
                                localQingtingTagItem.order = 0;
                            }

                            if (jSONObject2.has("file_path")) {
                                localQingtingTagItem.name = jSONObject2.getString("file_path");
                            } else {
                                localQingtingTagItem.name = "";
                            }

                            if (jSONObject2.has("qetag")) {
                                localQingtingTagItem.url = jSONObject2.getString("qetag");
                            } else {
                                localQingtingTagItem.url = "";
                            }

                            tags.add(localQingtingTagItem);
                        }

                        return tags;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // on a parse error the entries read so far are returned
        return tags;
    }

    /**
     * Copies six thumbnail sizes into a map. small_thumb, medium_thumb and large_thumb keep their
     * names, while 200_thumb, 400_thumb and 800_thumb become thumb200, thumb400 and thumb800. A
     * missing key stores "", so when no read fails all six keys are present. If a read throws, the
     * map holds only the keys written before it. Null input returns null.
     */
    private static Map<String, String> parseThumbs(JSONObject jSONObject) {
        if (jSONObject == null) {
            return null;
        }

        Map<String, String> values = new HashMap<>();
        try {
            if (jSONObject.has("small_thumb")) {
                values.put("small_thumb", jSONObject.getString("small_thumb"));
            } else {
                values.put("small_thumb", "");
            }

            if (jSONObject.has("medium_thumb")) {
                values.put("medium_thumb", jSONObject.getString("medium_thumb"));
            } else {
                values.put("medium_thumb", "");
            }

            if (jSONObject.has("large_thumb")) {
                values.put("large_thumb", jSONObject.getString("large_thumb"));
            } else {
                values.put("large_thumb", "");
            }

            if (jSONObject.has("200_thumb")) {
                values.put("thumb200", jSONObject.getString("200_thumb"));
            } else {
                values.put("thumb200", "");
            }

            if (jSONObject.has("400_thumb")) {
                values.put("thumb400", jSONObject.getString("400_thumb"));
            } else {
                values.put("thumb400", "");
            }

            if (jSONObject.has("800_thumb")) {
                values.put("thumb800", jSONObject.getString("800_thumb"));
            } else {
                values.put("thumb800", "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return values;
    }

    /**
     * Passes each element straight to parseChannel, unlike parseDetailChannels, which first looks
     * for a detail wrapper. An element fails here only if it is not an object. Null or empty input
     * returns null.
     */
    private static List<QingtingProgramItem> parseChannelList(JSONArray arrays) {
        if (arrays != null) {
            int length = arrays.length();
            if (length > 0) {
                List<QingtingProgramItem> items = new ArrayList<>();
                for (int i = 0; i < length; i++) {
                    new QingtingShowItem();
                    JSONObject jSONObject = null;
                    try {
                        jSONObject = arrays.getJSONObject(i);
                        QingtingProgramItem localQingtingProgramItem = parseChannel(jSONObject);
                        items.add(localQingtingProgramItem);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                return items;
            }
        }

        return null;
    }

    /**
     * Turns a group's values array into QingtingLiveItem entries, mapping id, name and sequence to
     * startTime, with isLive set to false. An element is added only after its three reads succeed.
     * Null or empty input returns null, which parseGroups checks for before appending.
     */
    private static List<QingtingBaseItem> parseGroupValues(JSONArray jSONArray) {
        if (jSONArray == null) {
            return null;
        }

        final int length = jSONArray.length();
        if (length > 0) {
            List<QingtingBaseItem> items2 = new ArrayList<>();
            for (int i = 0; i < length; i++) {
                QingtingLiveItem localQingtingLiveItem = new QingtingLiveItem();
                try {
                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                    if (jSONObject.has("id")) {
                        localQingtingLiveItem.id = jSONObject.getLong("id");
                    } else {
                        localQingtingLiveItem.id = 0;
                    }

                    if (jSONObject.has("name")) {
                        localQingtingLiveItem.name = jSONObject.getString("name");
                    } else {
                        localQingtingLiveItem.name = "";
                    }

                    if (jSONObject.has("sequence")) {
                        localQingtingLiveItem.startTime = jSONObject.getLong("sequence");
                    } else {
                        localQingtingLiveItem.startTime = 0;
                    }

                    // isLive false marks these as value entries, set apart from the group headers
                    // that parseGroups flags true.
                    localQingtingLiveItem.isLive = false;
                    items2.add(localQingtingLiveItem);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return items2;
        } else {
            return null;
        }
    }

    /**
     * Flattens a two-level group structure into one list. Each group becomes a header item with
     * isLive true, followed at once by its values. For example, [{id:1, name:"A",
     * values:[{id:11},{id:12}]}, {id:2, name:"B"}] gives A (true), 11 (false), 12 (false), B
     * (true). In the flat list, isLive is the only field that tells headers from values. Null or
     * empty input returns null.
     */
    private static List<QingtingBaseItem> parseGroups(JSONArray arrays) {
        if (arrays != null) {
            final int length = arrays.length();
            if (length > 0) {
                List<QingtingBaseItem> items2 = new ArrayList<>();

                for (int i = 0; i < length; i++) {
                    QingtingLiveItem localQingtingLiveItem2 = new QingtingLiveItem();

                    try {
                        JSONObject jSONObject3 = arrays.getJSONObject(i);
                        if (jSONObject3.has("id")) {
                            localQingtingLiveItem2.id = jSONObject3.getLong("id");
                        } else {
                            localQingtingLiveItem2.id = 0;
                        }

                        if (jSONObject3.has("name")) {
                            localQingtingLiveItem2.name = jSONObject3.getString("name");
                        } else {
                            localQingtingLiveItem2.name = "";
                        }

                        localQingtingLiveItem2.isLive = true;
                        // The header is added before its values are read, so a failure in values
                        // keeps the header without any entries under it.
                        items2.add(localQingtingLiveItem2);

                        if (jSONObject3.has("values")) {
                            JSONArray jSONArray2 = jSONObject3.getJSONArray("values");
                            List<QingtingBaseItem> localList4 = parseGroupValues(jSONArray2);
                            if (localList4 != null) {
                                items2.addAll(localList4);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return items2;
            }
        }

        return null;
    }

    /**
     * Asks the auth endpoint for an access token, sending client_id and client_secret as extra
     * headers. It parses access_token into code, token_type into label and expires_in into count
     * on a QingtingSimpleItem. If the body is not valid JSON, or a field has the wrong type, the
     * exception is only printed and neither callback method runs. A null callback makes the
     * request with the result discarded.
     */
    public static void requestToken(TokenCallback callback) {
        String url = QingtingUrls.getAuthUrl();
        List<HttpClientBase.Header> headerList = new ArrayList<>();
        headerList.add(new HttpClientBase.Header("client_id", "YOUR_CLIENT_ID"));
        headerList.add(new HttpClientBase.Header("client_secret", "YOUR_CLIENT_SECRET"));
        PlainHttpClient.getInstance().postFormWithHeaders(url, new EmptyCallback() {
            @Override
            public void onFailure(Exception e) {
                if (callback != null) {
                    callback.onError(e);
                }

            }

            @Override
            public void onSuccess(Object result) {
                // A null result goes through this handler's own onFailure, so the caller sees one
                // error path with the message "err".
                if (result == null) {
                    this.onFailure(new Exception("err"));
                } else {
                    // The cast expects the client to deliver an HttpResult; any other type throws
                    // ClassCastException out of this handler.
                    HttpResult httpResult = (HttpResult) result;
                    QingtingSimpleItem localQingtingSimpleCategoryItem = new QingtingSimpleItem();
                    String json = httpResult.text;
                    try {
                        JSONObject jObj = new JSONObject(json);
                        if (jObj.has("access_token")) {
                            localQingtingSimpleCategoryItem.code = jObj.getString("access_token");
                        } else {
                            localQingtingSimpleCategoryItem.code = "";
                        }

                        if (jObj.has("token_type")) {
                            localQingtingSimpleCategoryItem.label = jObj.getString("token_type");
                        } else {
                            localQingtingSimpleCategoryItem.label = "";
                        }

                        if (jObj.has("expires_in")) {
                            localQingtingSimpleCategoryItem.count = jObj.getLong("expires_in");
                        } else {
                            localQingtingSimpleCategoryItem.count = 0;
                        }

                        if (callback != null) {
                            callback.onSuccess(localQingtingSimpleCategoryItem);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        }, defaultParams(), headerList);
    }

    /**
     * Fetches the sections of the given id and passes the parsed QingtingCategoryItem list to the
     * callback. The list is null when data is an empty array. If the body has no data member, or
     * fails to parse, neither callback method is invoked.
     */
    public static void fetchSections(String id, final SectionGroupCallback callback) {
        String url = QingtingUrls.getSectionsUrl(id);
        List<HttpClientBase.Header> headerList = new ArrayList<>();
        PlainHttpClient.getInstance().postFormWithHeaders(url, new EmptyCallback() {
            @Override
            public void onFailure(Exception e) {
                if (callback != null) {
                    callback.onError(e);
                }

            }

            @Override
            public void onSuccess(Object result) {
                if (result == null) {
                    this.onFailure(new Exception("err"));
                } else {
                    HttpResult httpResult = (HttpResult) result;
                    String json = httpResult.text;
                    try {
                        JSONObject jObj = new JSONObject(json);
                        if (jObj.has("data")) {
                            JSONArray jArr2 = jObj.getJSONArray("data");
                            List<QingtingBaseItem> sections = parseSections(jArr2);
                            if (callback != null) {
                                callback.onSuccess(sections);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        }, defaultParams(), headerList);
    }

    public static void fetchLiveChannelPrograms(String keyword, String page, final ProgramListCallback callback) {
        // Requests the search endpoint limited to the channel_live group for the keyword and page.
        // A null result is reported through onError with the message "err".
        String url = QingtingUrls.getSearchUrl(keyword, "channel_live", page);
        List<HttpClientBase.Header> headerList = new ArrayList<>();
        PlainHttpClient.getInstance().postFormWithHeaders(url, new EmptyCallback() {
            @Override
            public void onFailure(Exception e) {
                if (callback != null) {
                    callback.onError(e);
                }

            }

            @Override
            public void onSuccess(Object result) {
                if (result == null) {
                    this.onFailure(new Exception("err"));
                } else {
                    HttpResult httpResult = (HttpResult) result;
                }

            }
        }, defaultParams(), headerList);
    }

    /**
     * Runs a search across all groups and delivers the merged list from parseSearchResults with
     * the response's total. For example, a body {"total":42, "data":[...]} leads to onSuccess(42,
     * items). A missing total gives 0. A missing data member still calls onSuccess, with a null
     * list.
     */
    public static void fetchAllSearchResults(String keyword, String page, final ProgramListCallback callback) {
        String url = QingtingUrls.getSearchUrl(keyword, "all", page);
        List<HttpClientBase.Header> headerList = new ArrayList<>();
        PlainHttpClient.getInstance().postFormWithHeaders(url, new EmptyCallback() {
            @Override
            public void onFailure(Exception e) {
                if (callback != null) {
                    callback.onError(e);
                }

            }

            @Override
            public void onSuccess(Object result) {
                if (result == null) {
                    this.onFailure(new Exception("err"));
                } else {
                    HttpResult httpResult = (HttpResult) result;
                    String json = httpResult.text;
                    try {
                        JSONObject jObj = new JSONObject(json);
                        int total = 0;
                        List<BaseMediaItem> queryResults = null;
                        if (jObj.has("data")) {
                            JSONArray jArr2 = jObj.getJSONArray("data");
                            queryResults = parseSearchResults(jArr2);
                        }

                        if (jObj.has("total")) {
                            total = jObj.getInt("total");
                        }

                        if (callback != null) {
                            // queryResults is null when data is absent or an empty array, so
                            // callers must handle null as well as an empty list.
                            callback.onSuccess(total, queryResults);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Only this fetch reports parse errors to the caller. The JSONException is
                        // wrapped so the Exception passed to onError carries it as its cause.
                        if (callback != null) {
                            callback.onError(new Exception(e));
                        }
                    }
                }
            }
        }, defaultParams(), headerList);
    }

    public static void fetchOnDemandPrograms(String keyword, String page, final ProgramListCallback callback) {
        // Requests the search endpoint limited to the program_ondemand group. A null result is
        // reported through onError with the message "err".
        String url = QingtingUrls.getSearchUrl(keyword, "program_ondemand", page);
        List<HttpClientBase.Header> headerList = new ArrayList<>();
        PlainHttpClient.getInstance().postFormWithHeaders(url, new EmptyCallback() {
            @Override
            public void onFailure(Exception e) {
                if (callback != null) {
                    callback.onError(e);
                }

            }

            @Override
            public void onSuccess(Object result) {
                if (result == null) {
                    this.onFailure(new Exception("err"));
                } else {
                    HttpResult httpResult = (HttpResult) result;
                }

            }
        }, defaultParams(), headerList);
    }

    public static void fetchOnDemandChannelPrograms(String keyword, String page, final ProgramListCallback callback) {
        // Requests the search endpoint limited to the channel_ondemand group. A null result is
        // reported through onError with the message "err".
        String url = QingtingUrls.getSearchUrl(keyword, "channel_ondemand", page);
        List<HttpClientBase.Header> headerList = new ArrayList<>();
        PlainHttpClient.getInstance().postFormWithHeaders(url, new EmptyCallback() {
            @Override
            public void onFailure(Exception e) {
                if (callback != null) {
                    callback.onError(e);
                }

            }

            @Override
            public void onSuccess(Object result) {
                if (result == null) {
                    this.onFailure(new Exception("err"));
                } else {
                    HttpResult httpResult = (HttpResult) result;
                }

            }
        }, defaultParams(), headerList);
    }

    /**
     * Fetches the billboard for a tag, whose data elements hold each channel under detail.
     * parseDetailChannels turns them into QingtingShowItem objects with live play URIs. The
     * callback gets total, 0 when absent, and a list that is null when data is missing or empty. A
     * parse error is only printed and no callback runs.
     */
    public static void fetchChannelsByTag(String tag, final ChannelListCallback callback) {
        String url = QingtingUrls.getBillboardUrl(tag);
        List<HttpClientBase.Header> headerList = new ArrayList<>();
        PlainHttpClient.getInstance().postFormWithHeaders(url, new EmptyCallback() {
            @Override
            public void onFailure(Exception e) {
                if (callback != null) {
                    callback.onError(e);
                }

            }

            @Override
            public void onSuccess(Object result) {
                if (result == null) {
                    this.onFailure(new Exception("err"));
                } else {
                    HttpResult httpResult = (HttpResult) result;
                    String json = httpResult.text;
                    try {
                        JSONObject jObj = new JSONObject(json);
                        int total = 0;
                        List<QingtingProgramItem> channels = null;
                        if (jObj.has("data")) {
                            JSONArray jArr2 = jObj.getJSONArray("data");
                            channels = parseDetailChannels(jArr2);
                        }

                        if (jObj.has("total")) {
                            total = jObj.getInt("total");
                        }

                        if (callback != null) {
                            callback.onSuccess(total, channels);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        }, defaultParams(), headerList);
    }

    /**
     * Fetches the groups of a category and passes the flat header-and-values list from parseGroups
     * to the callback. No callback runs when data is missing or parsing fails. The list is null
     * for an empty data array.
     */
    public static void fetchSectionGroups(String cateId, final SectionGroupCallback callback) {
        String url = QingtingUrls.getCategoryUrl(cateId);
        List<HttpClientBase.Header> headerList = new ArrayList<>();
        PlainHttpClient.getInstance().postFormWithHeaders(url, new EmptyCallback() {
            @Override
            public void onFailure(Exception e) {
                if (callback != null) {
                    callback.onError(e);
                }

            }

            @Override
            public void onSuccess(Object result) {
                if (result == null) {
                    this.onFailure(new Exception("err"));
                } else {
                    HttpResult httpResult = (HttpResult) result;
                    String json = httpResult.text;
                    try {
                        JSONObject jObj = new JSONObject(json);
                        if (jObj.has("data")) {
                            JSONArray jArr2 = jObj.getJSONArray("data");
                            List<QingtingBaseItem> groups = parseGroups(jArr2);
                            if (callback != null) {
                                callback.onSuccess(groups);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        }, defaultParams(), headerList);
    }

    /**
     * The URL builder takes groupId before startItem and maxCount, an order that differs from this
     * method's parameters, so arguments must be forwarded by name, not position. Each data element
     * is a bare channel object parsed into a QingtingShowItem by parseChannelList. onSuccess
     * receives total, 0 when absent, and the list.
     */
    public static void fetchChannelDetails(String categoryId, int startItem, int maxCount, long groupId, final ChannelListCallback callback) {
        String url = QingtingUrls.getChannelsByAttrUrl(categoryId, groupId, startItem, maxCount);
        List<HttpClientBase.Header> headerList = new ArrayList<>();
        PlainHttpClient.getInstance().postFormWithHeaders(url, new EmptyCallback() {
            @Override
            public void onFailure(Exception e) {
                if (callback != null) {
                    callback.onError(e);
                }

            }

            @Override
            public void onSuccess(Object result) {
                if (result == null) {
                    this.onFailure(new Exception("err"));
                } else {
                    HttpResult httpResult = (HttpResult) result;
                    String json = httpResult.text;

                    try {
                        JSONObject jObj = new JSONObject(json);
                        int total = 0;
                        List<QingtingProgramItem> channels = null;
                        if (jObj.has("data")) {
                            JSONArray jArr2 = jObj.getJSONArray("data");
                            channels = parseChannelList(jArr2);
                        }

                        if (jObj.has("total")) {
                            total = jObj.getInt("total");
                        }

                        if (callback != null) {
                            callback.onSuccess(total, channels);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        }, defaultParams(), headerList);
    }

    /**
     * The incoming url is replaced by the composed list URL before the request, so the parameter
     * is only an input to getChannelListUrl. Entries become QingtingChannelItem objects, which
     * carry no play URI. A missing data member still calls onSuccess, with a null list.
     */
    public static void fetchChannels(String url, long id, int startItem, int maxCount, final ChannelListCallback callback) {
        url = QingtingUrls.getChannelListUrl(url, id, startItem, maxCount);
        List<HttpClientBase.Header> headerList = new ArrayList<>();
        PlainHttpClient.getInstance().postFormWithHeaders(url, new EmptyCallback() {
            @Override
            public void onFailure(Exception e) {
                if (callback != null) {
                    callback.onError(e);
                }

            }

            @Override
            public void onSuccess(Object result) {
                if (result == null) {
                    this.onFailure(new Exception("err"));
                } else {
                    HttpResult httpResult = (HttpResult) result;
                    String json = httpResult.text;

                    try {
                        JSONObject jObj = new JSONObject(json);
                        int total = 0;
                        List<QingtingProgramItem> channels = null;
                        if (jObj.has("data")) {
                            JSONArray jArr2 = jObj.getJSONArray("data");
                            channels = parseChannelEntryList(jArr2);
                        }

                        if (jObj.has("total")) {
                            total = jObj.getInt("total");
                        }

                        if (callback != null) {
                            callback.onSuccess(total, channels);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        }, defaultParams(), headerList);
    }

    /**
     * Fetches a page of on-demand programs for a channel, starting at startItem with at most
     * maxCount entries as passed to the URL builder. parseProgramList fills each QingtingAlbumItem
     * with a live or on-demand play URI chosen by its type. onSuccess gets total, 0 when absent,
     * and the list, which is null when data is missing or empty.
     */
    public static void fetchAudioPrograms(String url, long channelId, int startItem, int maxCount, final ChannelListCallback callback) {
        url = QingtingUrls.getOnDemandProgramsUrl(url, channelId, startItem, maxCount);
        List<HttpClientBase.Header> headerList = new ArrayList<>();
        PlainHttpClient.getInstance().postFormWithHeaders(url, new EmptyCallback() {
            @Override
            public void onFailure(Exception e) {
                if (callback != null) {
                    callback.onError(e);
                }

            }

            @Override
            public void onSuccess(Object result) {
                if (result == null) {
                    this.onFailure(new Exception("err"));
                } else {
                    HttpResult httpResult = (HttpResult) result;
                    String json = httpResult.text;

                    try {
                        JSONObject jObj = new JSONObject(json);
                        int total = 0;
                        List<QingtingProgramItem> channels = null;
                        if (jObj.has("data")) {
                            JSONArray jArr2 = jObj.getJSONArray("data");
                            channels = parseProgramList(jArr2);
                        }

                        if (jObj.has("total")) {
                            total = jObj.getInt("total");
                        }

                        if (callback != null) {
                            callback.onSuccess(total, channels);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        }, defaultParams(), headerList);
    }

    /**
     * Fetches one program by id and tag, parses the data object with parseProgramDetail and passes
     * the single item on. The item is null when data is absent. A JSONException, including a data
     * member that is not an object, is only printed and no callback runs.
     */
    public static void fetchProgram(long albumId, String tag, final ProgramDetailCallback callback) {
        String url = QingtingUrls.getProgramUrl(albumId, tag);
        List<HttpClientBase.Header> headerList = new ArrayList<>();
        PlainHttpClient.getInstance().postFormWithHeaders(url, new EmptyCallback() {
            @Override
            public void onFailure(Exception e) {
                if (callback != null) {
                    callback.onError(e);
                }

            }

            @Override
            public void onSuccess(Object result) {
                if (result == null) {
                    this.onFailure(new Exception("err"));
                } else {
                    HttpResult httpResult = (HttpResult) result;
                    String json = httpResult.text;

                    try {
                        JSONObject jObj = new JSONObject(json);
                        QingtingProgramItem channels = null;
                        if (jObj.has("data")) {
                            JSONObject jArr2 = jObj.getJSONObject("data");
                            channels = parseProgramDetail(jArr2);
                        }

                        if (jObj.has("total")) {
                            jObj.getInt("total");
                        }

                        if (callback != null) {
                            callback.onSuccess(channels);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        }, defaultParams(), headerList);
    }

    /**
     * Supplies the header list from HttpDefaults that every request in this class passes as the
     * third argument of postFormWithHeaders.
     */
    private static List<HttpClientBase.Header> defaultParams() {
        return HttpDefaults.defaultHeaderList();
    }

    /**
     * Receives the result of fetchProgram. The item is a QingtingAlbumItem, or null when the
     * response had no data.
     */
    public interface ProgramDetailCallback {
        void onError(Throwable throwable);

        void onSuccess(QingtingProgramItem item);
    }

    /**
     * Receives search results. total is the response's total or 0, and items may be null when
     * nothing was parsed.
     */
    public interface ProgramListCallback {
        void onError(Throwable throwable);

        void onSuccess(int total, List<BaseMediaItem> items);
    }

    /** The search screens' name for a program-list callback. */
    public interface QingTingCallBack extends ProgramListCallback {
    }

    /**
     * Receives channel or program pages. The elements are QingtingShowItem, QingtingChannelItem or
     * QingtingAlbumItem depending on which fetch made the call, and items may be null.
     */
    public interface ChannelListCallback {
        void onError(Throwable throwable);

        void onSuccess(int total, List<QingtingProgramItem> items);
    }

    /**
     * Used by fetchSections, which delivers QingtingCategoryItem entries, and by
     * fetchSectionGroups, which delivers the flattened QingtingLiveItem headers and values.
     */
    public interface SectionGroupCallback {
        void onError(Throwable throwable);

        void onSuccess(List<QingtingBaseItem> items);
    }

    /**
     * Receives the parsed token, with the access token in code, the token type in label and the
     * expires_in value in count.
     */
    public interface TokenCallback {
        void onError(Throwable throwable);

        void onSuccess(QingtingSimpleItem token);
    }
}
