/*
 * Turns Deezer API JSON into model objects by recursive descent. parseContent reads entries,
 * pagination and collection. parseEntry reads an item's scalar fields and recurses into nested
 * content, actions, streams, fields, artist and album, with images and options handled by their
 * own helpers. Missing keys get defaults ("" for strings, 0 for numbers, false, null for nested
 * parts). A present key of the wrong type throws JSONException to the caller, except an entry's
 * content, which is set to null on failure. A null argument returns null from every method.
 */
package com.galsaza.action.deezer;

import com.galsaza.model.deezer.Collection;
import com.galsaza.model.deezer.DeezerContent;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.model.deezer.DeezerImage;
import com.galsaza.model.deezer.Option;
import com.galsaza.model.deezer.Pagination;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Deezer列表项数据解析
 */
public class DeezerJsonParser {

    /**
     * A size, limit or offset key holding a non-numeric value makes getInt throw, while a missing
     * key yields 0.
     */
    public static Collection parseCollection(JSONObject jsonObj) throws JSONException {
        Collection resultCollection = null;
        if (jsonObj == null) {
            return resultCollection;
        }

        resultCollection = new Collection();

        if (jsonObj.has("size"))
            resultCollection.size = jsonObj.getInt("size");
        else
            resultCollection.size = 0;

        if (jsonObj.has("limit"))
            resultCollection.limit = jsonObj.getInt("limit");
        else
            resultCollection.limit = 0;

        if (jsonObj.has("offset"))
            resultCollection.offset = jsonObj.getInt("offset");
        else
            resultCollection.offset = 0;

        return resultCollection;
    }

    /**
     * Each of the three parts stays null when its key is absent, so callers must null-check all of
     * them.
     */
    public static DeezerContent parseContent(JSONObject jsonObj) throws JSONException {
        DeezerContent resultContent = null;

        if (jsonObj == null) {
            return resultContent;
        }

        resultContent = new DeezerContent();
        if (jsonObj.has("entries"))
            resultContent.entries = parseEntries(jsonObj.getJSONArray("entries"));
        else
            resultContent.entries = null;

        if (jsonObj.has("pagination"))
            resultContent.pagination = parsePagination(jsonObj.getJSONObject("pagination"));
        else
            resultContent.pagination = null;

        if (jsonObj.has("collection"))
            resultContent.collection = parseCollection(jsonObj.getJSONObject("collection"));
        else
            resultContent.collection = null;

        return resultContent;
    }

    public static List<DeezerEntry> parseEntries(JSONArray jsonObj) throws JSONException {
        // An empty array returns null rather than an empty list, so callers see null both for a
        // missing key and for [].
        if (jsonObj == null || jsonObj.length() == 0) {
            return null;
        }

        List<DeezerEntry> result = new ArrayList<DeezerEntry>();
        JSONObject jsonObjChild = null;
        for (int i = 0; i < jsonObj.length(); i++) {
            // Every element must be a JSON object; one bad element throws and aborts the whole
            // list.
            jsonObjChild = jsonObj.getJSONObject(i);
            result.add(parseEntry(jsonObjChild));
        }

        return result;
    }

    public static DeezerEntry parseEntry(JSONObject jsonObj) throws JSONException {
        DeezerEntry result = null;

        if (jsonObj == null) {
            return result;
        }

        result = new DeezerEntry();

        if (jsonObj.has("id"))
            result.id = jsonObj.get("id").toString();
        else
            result.id = "";

        if (jsonObj.has("title"))
            result.title = jsonObj.getString("title");
        else
            result.title = "";

        if (jsonObj.has("url"))
            result.url = jsonObj.getString("url");
        else
            result.url = "";

        if (jsonObj.has("content")) {
            // A malformed nested content object only nulls this field, and parsing of the rest of
            // the entry continues.
            try {
                result.content = parseContent(jsonObj.getJSONObject("content"));
            } catch (JSONException e1) {
                result.content = null;
            }
        } else
            result.content = null;

        // Actions, streams and fields reuse parseEntries, so their items follow the same entry
        // schema and the same null-for-empty rule.
        if (jsonObj.has("actions"))
            result.actions = parseEntries(jsonObj.getJSONArray("actions"));
        else
            result.actions = null;

        if (jsonObj.has("images"))
            result.images = parseImages(jsonObj.getJSONArray("images"));
        else
            result.images = null;

        if (jsonObj.has("streams"))
            result.streams = parseEntries(jsonObj.getJSONArray("streams"));
        else
            result.streams = null;

        // Artist and album are parsed as full entries, so they can carry their own nested parts.
        if (jsonObj.has("artist"))
            result.artist = parseEntry(jsonObj.getJSONObject("artist"));
        else
            result.artist = null;

        if (jsonObj.has("album"))
            result.album = parseEntry(jsonObj.getJSONObject("album"));
        else
            result.album = null;

        if (jsonObj.has("duration"))
            result.duration = jsonObj.getInt("duration");
        else
            result.duration = 0;

        if (jsonObj.has("tracks"))
            result.tracks = jsonObj.getInt("tracks");
        else
            result.tracks = 0;

        if (jsonObj.has("type"))
            result.type = jsonObj.getString("type");
        else
            result.type = "";

        // Release is read as an int; a missing key gives 0.
        if (jsonObj.has("release"))
            result.release = jsonObj.getInt("release");
        else
            result.release = 0;

        if (jsonObj.has("message"))
            result.message = jsonObj.getString("message");
        else
            result.message = "";

        if (jsonObj.has("description"))
            result.description = jsonObj.getString("description");
        else
            result.description = "";

        if (jsonObj.has("fields")) {
            result.fields = parseEntries(jsonObj.getJSONArray("fields"));
        } else {
            result.fields = null;
        }

        // Required defaults to false when the key is absent.
        if (jsonObj.has("required"))
            result.required = jsonObj.getBoolean("required");
        else
            result.required = false;

        if (jsonObj.has("options"))
            result.options = parseOptions(jsonObj.getJSONObject("options"));
        else
            result.options = null;

        return result;
    }

    /*
     * images [] Images associated with the item, each with url, width and height
     */

    public static DeezerImage parseImage(JSONObject jsonObj) throws JSONException {
        // Each image gets url, width and height, defaulting to "" and 0 when a key is missing.
        DeezerImage result = null;

        if (jsonObj == null) {
            return result;
        }

        result = new DeezerImage();

        if (jsonObj.has("url"))
            result.url = jsonObj.getString("url");
        else
            result.url = "";

        if (jsonObj.has("width"))
            result.width = jsonObj.getInt("width");
        else
            result.width = 0;

        if (jsonObj.has("height"))
            result.height = jsonObj.getInt("height");
        else
            result.height = 0;

        return result;
    }

    public static List<DeezerImage> parseImages(JSONArray jsonObj) throws JSONException {
        // Like parseEntries, an empty array returns null instead of an empty list.
        if (jsonObj == null || jsonObj.length() == 0) {
            return null;
        }
        List<DeezerImage> result = null;
        result = new ArrayList<DeezerImage>();
        JSONObject jsonObjChild = null;
        for (int i = 0; i < jsonObj.length(); i++) {
            jsonObjChild = jsonObj.getJSONObject(i);
            result.add(parseImage(jsonObjChild));
        }

        return result;
    }

    /*
     * Each "key":"value" pair of the object becomes an Option with the key as id and the value as name
     */
    public static List<Option> parseOptions(JSONObject jsonObj) {
        List<Option> result = null;

        if (jsonObj == null) {
            return result;
        }

        // Flattens the object's JSON text by stripping braces and quotes, then splitting on commas
        // and colons. For example, {"fr":"French","en":"English"} becomes fr:French,en:English,
        // giving two options with ids fr and en. A value containing a colon splits into more than
        // two pieces, and that pair is dropped. For {}, the single empty piece is skipped and an
        // empty list is returned.
        String data = jsonObj.toString();
        data = data.replaceAll("\\{", "");
        data = data.replaceAll("\\}", "");
        data = data.replaceAll("\"", "");

        String[] dataArray = data.split(",");

        if (dataArray == null || dataArray.length == 0) {
            return result;
        }
        result = new ArrayList<Option>();
        for (int i = 0; i < dataArray.length; i++) {
            String[] dataItem = dataArray[i].split(":");
            if (dataItem == null || (dataItem.length != 2)) {
                continue;
            }

            Option option = new Option();
            option.id = dataItem[0].replaceAll("\"", "");
            option.name = dataItem[1].replaceAll("\"", "");
            result.add(option);
        }

        return result;
    }

    /**
     * next and prev are kept as raw strings, "" when absent.
     */
    public static Pagination parsePagination(JSONObject jsonObj) throws JSONException {
        Pagination result = null;
        if (jsonObj == null) {
            return result;
        }

        result = new Pagination();
        if (jsonObj.has("next"))
            result.next = jsonObj.getString("next");
        else
            result.next = "";

        if (jsonObj.has("prev"))
            result.prev = jsonObj.getString("prev");
        else
            result.prev = "";

        return result;
    }
}
