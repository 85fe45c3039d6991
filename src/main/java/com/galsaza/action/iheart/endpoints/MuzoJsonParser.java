/*
 * Turns JSON arrays and objects from a radio service's responses into the app's model objects:
 * search results, station activities, custom radios, favorites, "for you" items, podcasts,
 * episodes, recents, live radios and genre lists. Each public list parser loops over its array and
 * hands each element to a per-item parser. The item parser copies known keys, puts an empty string
 * in place of any missing key, and often replaces the image with a 360x360 catalog image URL built
 * from an id. Activities nest four levels deep, from parseActivities through parseActivity,
 * parsePlaylists, parsePlaylist and parseStations down to parseStation. Every method is static and
 * shares no state, and a null or empty array gives null rather than an empty list.
 */
package com.galsaza.action.iheart.endpoints;

import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.model.newiheartradio.model.CustomRadio;
import com.galsaza.model.newiheartradio.model.Episode;
import com.galsaza.model.newiheartradio.model.FavoriteItem;
import com.galsaza.model.newiheartradio.model.ForYouItem;
import com.galsaza.model.newiheartradio.model.IHeartRadioStation;
import com.galsaza.model.newiheartradio.model.LiveRadioItem;
import com.galsaza.model.newiheartradio.model.PodcastInfo;
import com.galsaza.model.newiheartradio.model.RecentItem;
import com.galsaza.model.newiheartradio.model.SearchArtistItem;
import com.galsaza.model.newiheartradio.model.SearchPodcastItem;
import com.galsaza.model.newiheartradio.model.SearchSongItem;
import com.galsaza.model.newiheartradio.model.SearchStationItem;
import com.galsaza.model.newiheartradio.model.SimpleInfo;
import com.galsaza.model.newiheartradio.model.StationGroup;
import com.galsaza.model.newiheartradio.model.StationSection;
import com.zentalia.wiimu.common.utils.StringUtils2;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless holder of static parsers. Nothing is cached between calls, so the methods can be
 * called in any order and from any thread without setup.
 */
public class MuzoJsonParser {
    /**
     * Returns null, not an empty list, for null or empty input. The try sits inside the loop, so
     * an element that isn't an object is logged and skipped while later elements still parse. An
     * element whose fields fail to read is kept as a null entry, because parseSearchArtist returns
     * null then. Example: [obj, 5, obj] gives two items, since getJSONObject(1) throws for 5.
     */
    public static List<SearchArtistItem> parseSearchArtistList(JSONArray array){
        if (array == null || array.length() == 0){
            return null;
        }

        List<SearchArtistItem> res = new ArrayList<>();
        for (int i = 0; i < array.length(); i++){
            try {
                JSONObject obj = array.getJSONObject(i);
                res.add(parseSearchArtist(obj));
            } catch (JSONException e) {
                e.printStackTrace();
                Logger.e("MUZO-UI", "parseSearchArtistList JSONException" + e.getLocalizedMessage());
            }
        }

        return res;
    }

    /**
     * Missing artistId or artistName become empty strings. imageUrl is assigned only when the id
     * is non-empty, using the artist catalog template, and is otherwise not assigned here. A
     * JSONException from getString discards the whole item, and the method returns null.
     */
    private static SearchArtistItem parseSearchArtist(JSONObject obj){
        if (obj == null){
            return null;
        }

        SearchArtistItem item = new SearchArtistItem();
        try {
            if (obj.has("artistId")){
                item.artistId = obj.getString("artistId");
            }
            else {
                item.artistId = "";
            }

            if (obj.has("artistName")){
                item.title = obj.getString("artistName");
            }
            else {
                item.title = "";
            }

            if (!StringUtils2.isEmpty(item.artistId)){
                item.imageUrl = String.format("https://iscale.iheart.com/catalog/artist/%s/?ops=fit(360,360)", item.artistId);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e("MUZO-UI", "parseSearchArtist JSONException" + e.getLocalizedMessage());
            item = null;
        }

        return item;
    }

    /**
     * Handles each element the same way as parseSearchArtistList: null for null or empty input,
     * non-object elements logged and skipped, items that failed to parse kept as null entries.
     */
    public static List<SearchPodcastItem> parseSearchPodcastList(JSONArray array){
        if (array == null || array.length() == 0){
            return null;
        }

        List<SearchPodcastItem> res = new ArrayList<>();
        for (int i = 0; i < array.length(); i++){
            try {
                JSONObject obj = array.getJSONObject(i);
                res.add(parseSearchPodcast(obj));
            } catch (JSONException e) {
                e.printStackTrace();
                Logger.e("MUZO-UI", "parseSearchPodcastList JSONException" + e.getLocalizedMessage());
            }
        }

        return res;
    }

    /**
     * Maps id to showId, title, subtitle and imagePath to imageUrl, with an empty string for each
     * missing key. Any read failure returns null for the whole item.
     */
    private static SearchPodcastItem parseSearchPodcast(JSONObject obj){
        if (obj == null){
            return null;
        }

        SearchPodcastItem item = new SearchPodcastItem();
        try {
            if (obj.has("id")){
                item.showId = obj.getString("id");
            }
            else {
                item.showId = "";
            }

            if (obj.has("title")){
                item.title = obj.getString("title");
            }
            else {
                item.title = "";
            }

            if (obj.has("subtitle")){
                item.subtitle = obj.getString("subtitle");
            }
            else {
                item.subtitle = "";
            }

            if (obj.has("imagePath")){
                item.imageUrl = obj.getString("imagePath");
            }
            else {
                item.imageUrl = "";
            }

            // imagePath is read first, but a non-empty show id overwrites it with the show catalog
            // image. imagePath survives only when id is missing or empty. Example: id "123" with
            // imagePath "a.jpg" ends with the show catalog URL containing 123.
            if (!StringUtils2.isEmpty(item.showId)){
                item.imageUrl = String.format("https://iscale.iheart.com/catalog/show/%s/?ops=fit(360,360)", item.showId);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e("MUZO-UI", "parseSearchPodcast JSONException" + e.getLocalizedMessage());
            item = null;
        }

        return item;
    }

    /**
     * Same per-element handling as the other search lists: a non-object element is skipped and the
     * loop continues, and a song that fails to parse is added as null.
     */
    public static List<SearchSongItem> parseSearchSongList(JSONArray array){
        if (array == null || array.length() == 0){
            return null;
        }

        List<SearchSongItem> res = new ArrayList<>();
        for (int i = 0; i < array.length(); i++){
            try {
                JSONObject obj = array.getJSONObject(i);
                res.add(parseSearchSong(obj));
            } catch (JSONException e) {
                e.printStackTrace();
                Logger.e("MUZO-UI", "parseSearchSongList JSONException" + e.getLocalizedMessage());
            }
        }

        return res;
    }

    /**
     * Reads artistId, trackId, title and artist, each defaulting to an empty string. The image is
     * keyed by trackId, not artistId, so a song without a trackId leaves imageUrl unassigned even
     * when artistId is known.
     */
    private static SearchSongItem parseSearchSong(JSONObject obj){
        if (obj == null){
            return null;
        }

        SearchSongItem item = new SearchSongItem();
        try {
            if (obj.has("artistId")){
                item.artistId = obj.getString("artistId");
            }
            else {
                item.artistId = "";
            }

            if (obj.has("trackId")){
                item.trackId = obj.getString("trackId");
            }
            else {
                item.trackId = "";
            }

            if (obj.has("title")){
                item.title = obj.getString("title");
            }
            else {
                item.title = "";
            }

            if (obj.has("artist")){
                item.artist = obj.getString("artist");
            }
            else {
                item.artist = "";
            }

            if (!StringUtils2.isEmpty(item.trackId)){
                item.imageUrl = String.format("https://iscale.iheart.com/catalog/track/%s/?ops=fit(360,360)", item.trackId);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e("MUZO-UI", "parseSearchSong JSONException" + e.getLocalizedMessage());
            item = null;
        }

        return item;
    }

    /**
     * Returns null for null or empty input. Otherwise it skips elements that aren't objects and
     * keeps stations that failed to parse as null entries.
     */
    public static List<SearchStationItem> parseSearchStationList(JSONArray array){
        if (array == null || array.length() == 0){
            return null;
        }

        List<SearchStationItem> res = new ArrayList<>();
        for (int i = 0; i < array.length(); i++){
            try {
                JSONObject obj = array.getJSONObject(i);
                res.add(parseSearchStation(obj));
            } catch (JSONException e) {
                e.printStackTrace();
                Logger.e("MUZO-UI", "parseSearchStationList JSONException" + e.getLocalizedMessage());
            }
        }

        return res;
    }

    /**
     * Fields are stored under track-named members: id goes to trackId, name to trackName,
     * description to trackArtist and newlogo to trackImage. Each defaults to an empty string, and
     * a read failure returns null.
     */
    private static SearchStationItem parseSearchStation(JSONObject obj){
        if (obj == null){
            return null;
        }

        SearchStationItem item = new SearchStationItem();
        try {
            if (obj.has("id")){
                item.trackId = obj.getString("id");
            }
            else {
                item.trackId = "";
            }

            if (obj.has("name")){
                item.trackName = obj.getString("name");
            }
            else {
                item.trackName = "";
            }

            if (obj.has("description")){
                item.trackArtist = obj.getString("description");
            }
            else {
                item.trackArtist = "";
            }

            if (obj.has("newlogo")){
                item.trackImage = obj.getString("newlogo");
            }
            else {
                item.trackImage = "";
            }

            if (StringUtils2.isEmpty(item.trackId)){
                item.trackImage = String.format("https://iscale.iheart.com/catalog/live/%s/?ops=fit(360,360)", item.trackId);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e("MUZO-UI", "parseSearchStation JSONException" + e.getLocalizedMessage());
            item = null;
        }

        return item;
    }

    /**
     * Unlike the search lists, the try wraps the whole loop. An element that isn't an object makes
     * the method return null and drops any stations already parsed. Stations that parseStation
     * returned as null are still added.
     */
    private static List<IHeartRadioStation> parseStations(JSONArray stations){
        if (stations == null || stations.length() == 0){
            return null;
        }

        List<IHeartRadioStation> res = new ArrayList<>();
        try {
            for (int i = 0; i < stations.length(); i++){
                JSONObject obj = stations.getJSONObject(i);
                res.add(parseStation(obj));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e("MUZO-UI", "parseStations JSONException" + e.getLocalizedMessage());
            res = null;
        }
        return res;
    }

    /**
     * Copies description, link, name, kind, img and id, each defaulting to an empty string, then
     * may replace the img value with a catalog image chosen by kind. Any read failure nulls the
     * station.
     */
    private static IHeartRadioStation parseStation(JSONObject obj){
        if (obj == null){
            return null;
        }

        IHeartRadioStation station = new IHeartRadioStation();
        try {
            if (obj.has("description")){
                station.description = obj.getString("description");
            }
            else {
                station.description = "";
            }

            if (obj.has("link")){
                station.link = obj.getString("link");
            }
            else {
                station.link = "";
            }

            if (obj.has("name")){
                station.name = obj.getString("name");
            }
            else {
                station.name = "";
            }

            if (obj.has("kind")){
                station.kind = obj.getString("kind");
            }
            else {
                station.kind = "";
            }

            if (obj.has("img")){
                station.imageUrl = obj.getString("img");
            }
            else {
                station.imageUrl = "";
            }

            if (obj.has("id")){
                station.id = obj.getString("id");
            }
            else {
                station.id = "";
            }

            // The kind picks the image. "featured" is matched against the lower-cased kind, so
            // "Featured" matches. "live" is matched case-sensitively, so "LIVE" keeps the img
            // value. Featured is tested first, so a kind containing both words uses the featured
            // template. Any other kind keeps img.
            String kind = station.kind;
            if (kind.toLowerCase().contains("featured")){
                station.imageUrl = String.format("http://i.iheart.com/v3/catalog/featured/%s?ops=fit(360,360)", station.id);
            }
            else if (kind.contains("live")){
                station.imageUrl = String.format("https://iscale.iheart.com/catalog/live/%s/?ops=fit(360,360)", station.id);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e("MUZO-UI", "parseStation JSONException" + e.getLocalizedMessage());
            station = null;
        }
        return station;
    }

    /**
     * Same all-or-nothing handling as parseStations: one non-object element returns null for the
     * whole list.
     */
    private static List<StationGroup> parsePlaylists(JSONArray playlists){
        if (playlists == null || playlists.length() == 0){
            return null;
        }

        List<StationGroup> res = new ArrayList<>();
        try {
            for (int i = 0; i < playlists.length(); i++){
                JSONObject obj = playlists.getJSONObject(i);
                res.add(parsePlaylist(obj));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e("MUZO-UI", "parsePlaylists JSONException" + e.getLocalizedMessage());
            res = null;
        }

        return res;
    }

    /**
     * A group holds a name and its stations. stations is null when the key is absent, and also
     * when the array is empty, because parseStations returns null for that. If stations isn't an
     * array, getJSONArray throws and the group becomes null.
     */
    private static StationGroup parsePlaylist(JSONObject obj){
        if (obj == null){
            return null;
        }

        StationGroup group = new StationGroup();
        try {
            if (obj.has("name")){
                group.name = obj.getString("name");
            }
            else {
                group.name = "";
            }

            if (obj.has("stations")){
                JSONArray stations = obj.getJSONArray("stations");
                group.stations = parseStations(stations);
            }
            else {
                group.stations = null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e("MUZO-UI", "parsePlaylist JSONException" + e.getLocalizedMessage());
            group = null;
        }

        return group;
    }

    /**
     * Entry point of the nested activity tree: each activity becomes a section holding playlists,
     * which hold stations. A non-object element anywhere in this top array returns null for every
     * section.
     */
    public static List<StationSection> parseActivities(JSONArray activities){
        if (activities == null || activities.length() == 0){
            return null;
        }

        List<StationSection> res = new ArrayList<>();
        try {
            for (int i = 0; i < activities.length(); i++){
                JSONObject obj = activities.getJSONObject(i);
                res.add(parseActivity(obj));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e("MUZO-UI", "parseActivities JSONException" + e.getLocalizedMessage());
            res = null;
        }
        return res;
    }

    /**
     * Reads activity_name as the section name, takes an icon from the icons array, and parses
     * playlists. Any JSONException along the way returns null for this section only.
     */
    private static StationSection parseActivity(JSONObject obj){
        if (obj == null){
            return null;
        }

        StationSection section = new StationSection();
        try {
            if (obj.has("activity_name")){
                section.name = obj.getString("activity_name");
            }
            else {
                section.name = "";
            }

            // Only the first icon's image_url is used. An empty array, a missing icons key or a
            // first icon without image_url all give an empty iconUrl. If the first icon isn't an
            // object, getJSONObject throws and the section becomes null.
            if (obj.has("icons")){
                JSONArray icons = obj.getJSONArray("icons");
                if (icons != null && icons.length() > 0){
                    JSONObject icon = icons.getJSONObject(0);
                    if (icon.has("image_url")){
                        section.iconUrl = icon.getString("image_url");
                    }
                    else {
                        section.iconUrl = "";
                    }
                }
                else {
                    section.iconUrl = "";
                }
            }
            else {
                section.iconUrl = "";
            }

            // playlists is null when the key is absent or the array is empty, so callers must
            // handle a section with no playlist list.
            if (obj.has("playlists")){
                JSONArray playlists = obj.getJSONArray("playlists");
                section.playlists = parsePlaylists(playlists);
            }
            else {
                section.playlists = null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e("MUZO-UI", "parseActivity JSONException" + e.getLocalizedMessage());
            section = null;
        }

        return section;
    }

    /**
     * Builds a text that starts with "Feat." and adds each artistName followed by ", ". Example:
     * names A and B give "Feat.A, B, ". Artists without artistName are skipped, so if none has one
     * the result is just "Feat.". Returns null for a null or empty array. Returns "" when an
     * element isn't an object or a name fails to read, discarding the names gathered so far.
     */
    public static String joinArtistNames(JSONArray artists){
        if (artists == null || artists.length() == 0){
            return null;
        }

        StringBuffer buffer = new StringBuffer("Feat.");
        try {
            for (int i = 0; i < artists.length(); i++){
                JSONObject artist = artists.getJSONObject(i);
                if (artist.has("artistName")){
                    String name = artist.getString("artistName");
                    buffer.append(name + ", ");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        return buffer.toString();
    }

    /**
     * The try wraps the loop, so a non-object element returns null for the whole list. Radios that
     * parseCustomRadio nulled are still added.
     */
    public static List<CustomRadio> parseCustomRadioList(JSONArray radios){
        if (radios == null || radios.length() == 0){
            return null;
        }

        List<CustomRadio> res = new ArrayList<>();
        try {
            for (int i = 0; i < radios.length(); i++){
                JSONObject obj = radios.getJSONObject(i);
                res.add(parseCustomRadio(obj));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e("MUZO-UI", "parseCustomRadioList JSONException" + e.getLocalizedMessage());
            res = null;
        }
        return res;
    }

    /**
     * Reads contentId, label, subType, type and imagePath. contentId and label each fill several
     * members, as the inline comments say. The image may switch to the artist catalog image
     * afterwards.
     */
    private static CustomRadio parseCustomRadio(JSONObject obj){
        if (obj == null){
            return null;
        }

        CustomRadio radio = new CustomRadio();
        try {
            if (obj.has("contentId")){
                radio.id = radio.itemId = radio.contentId = obj.getString("contentId");  // the page plays id, the play item itemId
            }
            else {
                // When contentId is absent, only contentId is set to empty; id and itemId are not
                // assigned here.
                radio.contentId = "";
            }

            if (obj.has("label")){
                radio.title = radio.label = obj.getString("label");  // the rows show title
            }
            else {
                // Likewise, title is assigned only when label is present; otherwise only label is
                // set to empty.
                radio.label = "";
            }

            if (obj.has("subType")){
                radio.subType = obj.getString("subType");
            }
            else {
                radio.subType = "";
            }

            if (obj.has("type")){
                radio.type = obj.getString("type");
            }
            else {
                radio.type = "";
            }

            if (obj.has("imagePath")){
                radio.imageUrl = obj.getString("imagePath");
            }
            else {
                radio.imageUrl = "";
            }

            // subType is upper-cased first, so "artist" and "ARTIST" both replace imagePath with
            // the artist image keyed by contentId. Every other subType keeps imagePath.
            if (radio.subType.toUpperCase().contains("ARTIST")){
                radio.imageUrl = String.format("https://iscale.iheart.com/catalog/artist/%s/?ops=fit(360,360)", radio.contentId);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e("MUZO-UI", "parseCustomRadio JSONException" + e.getLocalizedMessage());
            radio = null;
        }
        return radio;
    }

    /**
     * An exception stops the loop, but the list parsed so far is returned rather than null.
     * Example: if the third element isn't an object, the result holds the first two items.
     */
    public static List<FavoriteItem> parseFavoriteStations(JSONArray stations){
        if (stations == null || stations.length() == 0){
            return null;
        }

        List<FavoriteItem> res = new ArrayList<>();
        try{
            for (int i = 0; i < stations.length(); i++){
                JSONObject station = stations.getJSONObject(i);
                res.add(parseFavoriteStation(station));
            }
        }
        catch (JSONException e){
            e.printStackTrace();
            Logger.e("MUZO-UI", "parseFavoriteStations JSONException: " + e.getMessage());
        }
        return res;
    }

    /**
     * Public and not catching: a JSONException from any getString reaches the caller, which must
     * handle it. Keys are renamed on the way in: stationType goes to category, artistSeed to
     * artistId, trackSeed to trackId, seedShow to showId and featuredStationId to moodId.
     */
    public static FavoriteItem parseFavoriteStation(JSONObject station) throws JSONException {
        if (station == null){
            return null;
        }

        FavoriteItem item = new FavoriteItem();

        if (station.has("id")){
            item.stationId = station.getString("id");
        }
        else {
            item.stationId = "";
        }

        if (station.has("name")){
            String name = station.getString("name");
            // A name holding the literal text "null" is shown as an empty title.
            if (name.equals("null")){
                item.title = "";
            }
            else {
                item.title = name;
            }
        }
        else {
            item.title = "";
        }

        if (station.has("type")){
            item.type = station.getString("type");
        }
        else {
            item.type = "";
        }

        if (station.has("stationType")){
            item.category = station.getString("stationType");
        }
        else {
            item.category = "";
        }

        if (station.has("artistSeed")){
            item.artistId = station.getString("artistSeed");
        }
        else {
            item.artistId = "";
        }

        if (station.has("trackSeed")){
            item.trackId = station.getString("trackSeed");
        }
        else {
            item.trackId = "";
        }

        if (station.has("seedShow")){
            item.showId = station.getString("seedShow");
        }
        else {
            item.showId = "";
        }

        if (station.has("featuredStationId")){
            item.moodId = station.getString("featuredStationId");
        }
        else {
            item.moodId = "";
        }

        // Checks run in order: "CR" and "CT" are tested in upper case, while the stationType
        // checks are case-sensitive. A "CR" item whose stationType matches none of ARTIST, TRACK
        // or MOOD keeps an empty image. Every other type falls back to the live image built from
        // id.
        String type = item.type;
        String stationType = item.category;
        // Example: type "cr" upper-cases to "CR" and, with stationType "ARTIST" and artistSeed
        // "42", gives the artist image for 42. Type "LR" falls through to the live image keyed by
        // id.
        if (type.toUpperCase().contains("CR")){
            if (stationType.contains("ARTIST")){
                item.image = String.format("https://iscale.iheart.com/catalog/artist/%s/?ops=fit(360,360)", item.artistId);
            }
            else if (stationType.contains("TRACK")){
                item.image = String.format("https://iscale.iheart.com/catalog/track/%s/?ops=fit(360,360)", item.trackId);
            }
            else if (stationType.contains("MOOD")){
                item.image = String.format("http://i.iheart.com/v3/catalog/featured/%s?ops=fit(360,360)", item.moodId);
            }

        }
        else if (type.toUpperCase().contains("CT")){
            item.image = String.format("https://iscale.iheart.com/catalog/show/%s/?ops=fit(360,360)", item.showId);
        }
        else {
            item.image = String.format("https://iscale.iheart.com/catalog/live/%s/?ops=fit(360,360)", item.stationId);
        }

        return item;
    }

    /**
     * Like parseFavoriteStations, an exception ends the loop and keeps the items already parsed
     * instead of returning null.
     */
    public static List<ForYouItem> parseForYouList(JSONArray items){
        if (items == null || items.length() == 0){
            return null;
        }

        List<ForYouItem> res = new ArrayList<>();
        try {
            for (int i = 0; i < items.length(); i++){
                JSONObject obj = items.getJSONObject(i);
                res.add(parseForYou(obj));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e("MUZO-UI", "parseForYouList JSONException: " + e.getMessage());
        }

        return res;
    }

    /**
     * Public and throws JSONException to the caller. The keys are stored under shifted names:
     * subLabel goes to artist, subType to type and type to description. The image check below
     * therefore reads the service's type from description and its subType from type.
     */
    public static ForYouItem parseForYou(JSONObject item) throws JSONException {
        if (item == null){
            return null;
        }

        ForYouItem res = new ForYouItem();
        if (item.has("contentId")){
            res.itemId = item.getString("contentId");
        }
        else {
            res.itemId = "";
        }

        if (item.has("label")){
            res.title = item.getString("label");
        }
        else {
            res.title = "";
        }

        if (item.has("subLabel")){
            res.artist = item.getString("subLabel");
        }
        else {
            res.artist = "";
        }

        if (item.has("subType")){
            res.type = item.getString("subType");
        }
        else {
            res.type = "";
        }

        if (item.has("type")){
            res.description = item.getString("type");
        }
        else {
            res.description = "";
        }

        if (item.has("imagePath")){
            res.imageUrl = item.getString("imagePath");
        }
        else {
            res.imageUrl = "";
        }

        // Only artist and live entries replace imagePath with a catalog image
        String type = res.description;
        String subType = res.type;
        // The branches form one if/else chain. CR, tested on the upper-cased type, wins over CT.
        // After that, LINK is tested before LIVE on the case-sensitive subType. Example: type "LR"
        // with subType "LIVE" skips CR and CT, fails LINK, and sets the live image keyed by
        // contentId. Type "CR" with subType "LIVE" stays in the CR branch and keeps imagePath.
        if (type != null && type.length() > 0){
            if (type.toUpperCase().contains("CR")){
                if (subType.contains("ARTIST")){
                    res.imageUrl = String.format("https://iscale.iheart.com/catalog/artist/%s/?ops=fit(360,360)", res.itemId);
                }
                else if (subType.contains("TRACK")){

                }
                else if (subType.contains("MOOD")){

                }
            }
            else if (type.toUpperCase().contains("CT")){

            }
            else if (subType.contains("LINK")){

            }
            else if (subType.contains("LIVE")){
                res.imageUrl = String.format("https://iscale.iheart.com/catalog/live/%s/?ops=fit(360,360)", res.itemId);
            }
        }

        // content is optional. When present it must be an object, or getJSONObject throws out of
        // this method. subtitle is assigned only inside this block, taken from content's link, so
        // an item without content leaves it unassigned.
        if (item.has("content")){
            JSONObject content = item.getJSONObject("content");
            if (content.has("streams")){
                // Only the five known stream keys are copied into the map, under the same names,
                // and other keys are ignored. The map is assigned whenever a streams object
                // exists, even if it ends up empty. If streams isn't an object, getJSONObject
                // throws.
                Map<String, String> streams = new HashMap<>();
                JSONObject jStreams = content.getJSONObject("streams");
                if (jStreams.has("hls_stream")) {
                    String hls = jStreams.getString("hls_stream");
                    streams.put("hls_stream", hls);
                }

                if (jStreams.has("shoutcast_stream")){
                    String shoutcast = jStreams.getString("shoutcast_stream");
                    streams.put("shoutcast_stream", shoutcast);
                }

                if (jStreams.has("secure_rtmp_stream")){
                    String rtmp = jStreams.getString("secure_rtmp_stream");
                    streams.put("secure_rtmp_stream", rtmp);
                }

                if (jStreams.has("secure_hls_stream")){
                    String hls = jStreams.getString("secure_hls_stream");
                    streams.put("secure_hls_stream", hls);
                }

                if (jStreams.has("secure_shoutcast_stream")){
                    String shoutcast = jStreams.getString("secure_shoutcast_stream");
                    streams.put("secure_shoutcast_stream", shoutcast);
                }

                res.streams = streams;
            }

            if (content.has("link")){
                res.subtitle = content.getString("link");
            }
            else {
                res.subtitle = "";
            }

        }

        return res;
    }

    /**
     * The try wraps the loop, so a non-object element returns null for the whole list.
     */
    public static List<PodcastInfo> parsePodcastRadioList(JSONArray items){
        if (items == null || items.length() == 0){
            return null;
        }

        List<PodcastInfo> res = new ArrayList<>();
        try {
            for (int i = 0; i < items.length(); i++){
                JSONObject obj = items.getJSONObject(i);
                res.add(parsePodcastRadio(obj));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e("MUZO-UI", "parsePodcastRadioList JSONException" + e.getLocalizedMessage());
            res = null;
        }
        return res;
    }

    /**
     * Public but catches its own errors and returns null instead. The show image is built whenever
     * the id key is present. When id is missing, both id and imageUrl are empty.
     */
    public static PodcastInfo parsePodcastRadio(JSONObject item){
        if (item == null){
            return null;
        }

        PodcastInfo info = new PodcastInfo();
        try {
            if (item.has("id")){
                info.id = item.getString("id");
                info.imageUrl = String.format("https://iscale.iheart.com/catalog/show/%s/?ops=fit(360,360)", info.id);
            }
            else {
                info.id = "";
                info.imageUrl = "";
            }

            if (item.has("title")){
                info.title = item.getString("title");
            }
            else {
                info.title = "";
            }

            if (item.has("subtitle")){
                info.subtitle = item.getString("subtitle");
            }
            else {
                info.subtitle = "";
            }

            if (item.has("description")){
                info.description = item.getString("description");
            }
            else {
                info.description = "";
            }

        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e("MUZO-UI", "parsePodcastRadio JSONException" + e.getLocalizedMessage());
            info = null;
        }
        return info;
    }

    /**
     * An exception ends the loop but keeps the episodes parsed so far. parseEpisode catches its
     * own errors, so a failed episode appears as a null entry.
     */
    public static List<Episode> parseEpisodeList(JSONArray items){
        if (items == null || items.length() == 0){
            return null;
        }

        List<Episode> res = new ArrayList<>();
        try {
            for (int i = 0; i < items.length(); i++){
                JSONObject item = items.getJSONObject(i);
                res.add(parseEpisode(item));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e("MUZO-UI", "parseEpisodeList JSONException" + e.getLocalizedMessage());
        }
        return res;
    }

    /**
     * Reads id, podcastId, podcastSlug, title, subTitle, duration and description. Every string
     * defaults to empty and the duration defaults to 0.
     */
    private static Episode parseEpisode(JSONObject item){
        if (item == null){
            return null;
        }

        Episode info = new Episode();
        try {
            if (item.has("id")){
                info.itemId = item.getString("id");  // the episode's URL (play, preset, alarm) is keyed by itemId
            }
            else {
                info.itemId = "";
            }

            if (item.has("podcastId")){
                info.podcastId = item.getString("podcastId");
            }
            else {
                info.podcastId = "";
            }

            if (item.has("podcastSlug")){
                info.podcastSlug = item.getString("podcastSlug");
            }
            else {
                info.podcastSlug = "";
            }

            if (item.has("title")){
                info.title = item.getString("title");
            }
            else {
                info.title = "";
            }

            if (item.has("subTitle")){
                info.subTitle = item.getString("subTitle");
            }
            else {
                info.subTitle = "";
            }

            // getInt throws when duration isn't numeric, and that discards the whole episode as
            // null, not just this field.
            if (item.has("duration")){
                info.episodeIndex = item.getInt("duration");  // an episode's row shows episodeIndex as its length
            }
            else {
                info.episodeIndex = 0;
            }

            if (item.has("description")){
                info.description = item.getString("description");
            }
            else {
                info.description = "";
            }

        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e("MUZO-UI", "parseEpisode JSONException" + e.getLocalizedMessage());
            info = null;
        }

        return info;
    }

    /**
     * Public and throws JSONException to the caller. As in parseFavoriteStation, a title holding
     * the literal text "null" becomes empty.
     */
    public static RecentItem parseRecentStation(JSONObject item) throws JSONException {
        if (item == null){
            return null;
        }

        RecentItem station = new RecentItem();
        if (item.has("id")){
            station.id = item.getString("id");
        }
        else {
            station.id = "";
        }

        if (item.has("title")){
            String name = item.getString("title");
            if (name.equals("null")){
                station.title = "";
            }
            else {
                station.title = name;
            }
        }
        else {
            station.title = "";
        }

        if (item.has("radioType")){
            station.radioType = item.getString("radioType");
        }
        else {
            station.radioType = "";
        }

        if (item.has("seedId")){
            station.seedId = item.getString("seedId");
        }
        else {
            station.seedId = "";
        }

        // radioType maps to a type code and an image. ARTIST, MOOD and TRACK give "CR" with images
        // keyed by seedId. LIVE gives "LR" keyed by the station id. TALK_SHOW gives "CT" keyed by
        // seedId. Matching is case-insensitive and the first match wins, so "artist_live" counts
        // as ARTIST. An empty or unmatched radioType leaves type and imageUrl unassigned.
        String radioType = station.radioType;
        if (radioType != null && radioType.length() > 0){
            if (radioType.toUpperCase().contains("ARTIST")){
                station.type = "CR";
                station.imageUrl = String.format("https://iscale.iheart.com/catalog/artist/%s/?ops=fit(360,360)", station.seedId);
            }
            else if (radioType.toUpperCase().contains("MOOD")){
                station.type = "CR";
                station.imageUrl = String.format("http://i.iheart.com/v3/catalog/featured/%s?ops=fit(360,360)", station.seedId);
            }
            else if (radioType.toUpperCase().contains("TRACK")){
                station.type = "CR";
                station.imageUrl = String.format("https://iscale.iheart.com/catalog/track/%s/?ops=fit(360,360)", station.seedId);
            }
            else if (radioType.toUpperCase().contains("LIVE")){
                station.type = "LR";
                station.imageUrl = String.format("https://iscale.iheart.com/catalog/live/%s/?ops=fit(360,360)", station.id);
            }
            else if (radioType.toUpperCase().contains("TALK_SHOW")){
                station.type = "CT";
                station.imageUrl = String.format("https://iscale.iheart.com/catalog/show/%s/?ops=fit(360,360)", station.seedId);
            }
        }

        return station;
    }

    /**
     * Adds only non-null results. A JSONException from getJSONObject or from parseRecentStation
     * ends the loop, and the list parsed so far is returned.
     */
    public static List<RecentItem> parseRecentStations(JSONArray stations){
        if (stations == null || stations.length() == 0){
            return null;
        }

        List<RecentItem> res = new ArrayList<>();
        try{
            for (int i = 0; i < stations.length(); i++){
                JSONObject station = stations.getJSONObject(i);
                RecentItem item = parseRecentStation(station);
                if (item != null){
                    res.add(item);
                }

            }
        }
        catch (JSONException e){
            e.printStackTrace();
            Logger.e("MUZO-UI", "parseRecentStations JSONException: " + e.getMessage());
        }
        return res;
    }

    /**
     * The try wraps the loop, so a non-object element returns null for the whole list, while
     * nulled radios are still added.
     */
    public static List<LiveRadioItem> parseLiveRadioList(JSONArray items){
        if (items == null || items.length() == 0){
            return null;
        }

        List<LiveRadioItem> res = new ArrayList<>();
        try {
            for (int i = 0; i < items.length(); i++){
                JSONObject obj = items.getJSONObject(i);
                res.add(parseLiveRadio(obj));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e("MUZO-UI", "parseLiveRadioList JSONException" + e.getLocalizedMessage());
            res = null;
        }
        return res;
    }

    /**
     * Maps id to stationId, name to title, responseType, description, and logo to imageUrl, each
     * defaulting to empty. A read failure returns null.
     */
    private static LiveRadioItem parseLiveRadio(JSONObject item){
        if (item == null){
            return null;
        }

        LiveRadioItem info = new LiveRadioItem();
        try {
            if (item.has("id")){
                info.stationId = item.getString("id");
            }
            else {
                info.stationId = "";
            }

            if (item.has("name")){
                info.title = item.getString("name");
            }
            else {
                info.title = "";
            }

            if (item.has("responseType")){
                info.responseType = item.getString("responseType");
            }
            else {
                info.responseType = "";
            }

            if (item.has("description")){
                info.description = item.getString("description");
            }
            else {
                info.description = "";
            }

            if (item.has("logo")){
                info.imageUrl = item.getString("logo");
            }
            else{
                info.imageUrl = "";
            }

            // A responseType containing LIVE in any case replaces the logo with the live image
            // keyed by stationId. Other types keep the logo.
            if (info.responseType.toUpperCase().contains("LIVE")){
                info.imageUrl = String.format("https://iscale.iheart.com/catalog/live/%s/?ops=fit(360,360)", info.stationId);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e("MUZO-UI", "parseLiveRadio JSONException" + e.getLocalizedMessage());
            info = null;
        }
        return info;
    }

    /**
     * After parsing, genres are sorted by name. A non-object element returns null for everything,
     * and the sort is then never reached.
     */
    public static List<SimpleInfo> parseLiveRadioGenres(JSONArray items){
        if (items == null || items.length() == 0){
            return null;
        }

        List<SimpleInfo> res = new ArrayList<>();
        try {
            for (int i = 0; i < items.length(); i++){
                JSONObject obj = items.getJSONObject(i);
                res.add(parseLiveRadioGenre(obj));
            }

            // String.compareTo orders by character code, so upper-case letters sort before
            // lower-case ones: "Rock" comes before "pop". Genres with equal names keep their input
            // order, because the list sort is stable.
            Collections.sort(res, new Comparator<SimpleInfo>() {
                @Override
                public int compare(SimpleInfo o1, SimpleInfo o2) {
                    return o1.name.compareTo(o2.name);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e("MUZO-UI", "parseLiveRadioGenres JSONException" + e.getLocalizedMessage());
            res = null;
        }
        return res;
    }

    /**
     * Reads id and name, with empty defaults, and copies name into label so the genre can be shown
     * directly.
     */
    private static SimpleInfo parseLiveRadioGenre(JSONObject item){
        if (item == null){
            return null;
        }

        SimpleInfo info = new SimpleInfo();
        try {
            if (item.has("id")){
                info.id = item.getString("id");
            }
            else {
                info.id = "";
            }

            if (item.has("name")){
                info.name = item.getString("name");
            }
            else {
                info.name = "";
            }
            info.label = info.name;

        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e("MUZO-UI", "parseLiveRadioGenre JSONException" + e.getLocalizedMessage());
            info = null;
        }
        return info;
    }

    /**
     * Sorted by name in the same way as the live genres. A non-object element returns null for the
     * whole list.
     */
    public static List<SimpleInfo> parseCustomRadioGenres(JSONArray items){
        if (items == null || items.length() == 0){
            return null;
        }

        List<SimpleInfo> res = new ArrayList<>();
        try {
            for (int i = 0; i < items.length(); i++){
                JSONObject obj = items.getJSONObject(i);
                res.add(parseCustomRadioGenre(obj));
            }

            Collections.sort(res, new Comparator<SimpleInfo>() {
                @Override
                public int compare(SimpleInfo o1, SimpleInfo o2) {
                    return o1.name.compareTo(o2.name);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e("MUZO-UI", "parseCustomRadioGenres JSONException" + e.getLocalizedMessage());
            res = null;
        }
        return res;
    }

    /**
     * Sets only id and name. Unlike the live genre parser, no label is filled in.
     */
    private static SimpleInfo parseCustomRadioGenre(JSONObject item){
        if (item == null){
            return null;
        }

        SimpleInfo info = new SimpleInfo();
        try {
            if (item.has("id")){
                info.id = item.getString("id");
            }
            else {
                info.id = "";
            }

            if (item.has("name")){
                info.name = item.getString("name");
            }
            else {
                info.name = "";
            }

        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e("MUZO-UI", "parseCustomRadioGenre JSONException" + e.getLocalizedMessage());
            info = null;
        }
        return info;
    }

    /**
     * Unlike the other two genre lists this one is not sorted, so genres keep the order of the
     * input array. A non-object element returns null.
     */
    public static List<SimpleInfo> parsePodcastsGenres(JSONArray items){
        if (items == null || items.length() == 0){
            return null;
        }

        List<SimpleInfo> res = new ArrayList<>();
        try {
            for (int i = 0; i < items.length(); i++){
                JSONObject obj = items.getJSONObject(i);
                res.add(parsePodcastsGenre(obj));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e("MUZO-UI", "parsePodcastsGenres JSONException" + e.getLocalizedMessage());
            res = null;
        }
        return res;
    }

    private static SimpleInfo parsePodcastsGenre(JSONObject item){
        if (item == null){
            return null;
        }

        SimpleInfo info = new SimpleInfo();
        try {
            if (item.has("id")){
                info.podcastGenreId = item.getString("id");
            }
            else {
                info.podcastGenreId = "";
            }
            // The id is kept both as podcastGenreId and as value, and name is mirrored into label
            // below. The image comes straight from the image key, or is empty when the key is
            // missing.
            info.value = info.podcastGenreId;

            if (item.has("name")){
                info.name = item.getString("name");
            }
            else {
                info.name = "";
            }
            info.label = info.name;

            if (item.has("image")){
                info.imageUrl = item.getString("image");
            }
            else {
                info.imageUrl = "";
            }

        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e("MUZO-UI", "parsePodcastsGenre JSONException" + e.getLocalizedMessage());
            info = null;
        }
        return info;
    }
}
