/*
 * Mirrors one node of a Deezer response tree: an item with id, title, URL, artist, album and
 * images, plus nested lists of actions, streams and form fields. The constants are path keys. The
 * plain ones name fixed sections, and the regex ones match paths that carry a numeric id.
 * covert2DeezerPlayItem flattens a node into a DeezerPlayItem, using getRealId to clean ids and
 * getImageUrl to pick artwork.
 */
package com.galsaza.model.deezer;

import android.text.TextUtils;

import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.galsaza.action.lpmsdblib.bean.deezer.DeezerPlayItem;

import java.util.List;

public class DeezerEntry
{

    public static final String charts = "charts";
    public static final String charts_tracks = "charts.tracks";
    public static final String charts_albums = "charts.albums";
    public static final String charts_artists = "charts.artists";
    public static final String charts_playlists = "charts.playlists";
    public static final String flow = "flow";
    public static final String genres = "genres";
    /**
     * Each single-character class matches only that character, and [.] is a literal dot. So this
     * matches any text containing 'genre.<digits>.tracks', e.g. 'x/genre.132.tracks'.
     */
    public static final String genre_tracks = ".*[g][e][n][r][e][.][0-9]+[.][t][r][a][c][k][s].*";
    public static final String genre_albums = ".*[g][e][n][r][e][.][0-9]+[.][a][l][b][u][m][s].*";
    public static final String genre_playlists = ".*[g][e][n][r][e][.][0-9]+[.][p][l][a][y][l][i][s][t][s].*";
    public static final String genre_artists = ".*[g][e][n][r][e][.][0-9]+[.][a][r][t][i][s][t][s].*";
    public static final String genre_selection = ".*[g][e][n][r][e][.][0-9]+[.][s][e][l][e][c][t][i][o][n].*";
    public static final String library = "library";
    public static final String library_tracks = "library.tracks";
    public static final String library_albums = "library.albums";
    public static final String library_artists = "library.artists";
    public static final String library_playlists = "library.playlists";
    public static final String library_programs = "library.programs";
    public static final String library_followers = "library.followers";
    public static final String library_followings = "library.followings";
    public static final String library_personal = "library.personal";
    public static final String library_history = "library.history";
    /**
     * Uses ':' instead of '.', so 'artist:27' matches here, while 'artist.27.tracks' matches only
     * the dotted artist patterns.
     */
    public static final String artist_radio = ".*[a][r][t][i][s][t][:][0-9]+.*";
    public static final String artist_related = ".*[a][r][t][i][s][t][.][0-9]+[.][r][e][l][a][t][e][d].*";
    public static final String artist_tracks = ".*[a][r][t][i][s][t][.][0-9]+[.][t][r][a][c][k][s].*";
    public static final String artist_albums = ".*[a][r][t][i][s][t][.][0-9]+[.][a][l][b][u][m][s].*";
    public static final String user_flow = ".*[u][s][e][r][:][0-9]+.*";
    /**
     * The trailing '.*' means this also matches every path the user_library_* patterns match, e.g.
     * 'user.5.library.tracks'. The more specific patterns therefore have to be tested first.
     */
    public static final String user_library = ".*[u][s][e][r][.][0-9]+[.][l][i][b][r][a][r][y].*";
    public static final String user_library_tracks = ".*user[.][0-9]+[.]library[.]tracks.*";
    public static final String user_library_albums = ".*user[.][0-9]+[.]library[.]albums.*";
    public static final String user_library_artists = ".*user[.][0-9]+[.]library[.]artists.*";
    public static final String user_library_playlists = ".*user[.][0-9]+[.]library[.]playlists.*";
    public static final String user_library_programs = ".*user[.][0-9]+[.]library[.]programs.*";
    public static final String user_followers = ".*[u][s][e][r][.][0-9]+[.][f][o][l][l][o][w][e][r][s].*";
    public static final String user_followings = ".*[u][s][e][r][.][0-9]+[.][f][o][l][l][o][w][i][n][g][s].*";
    public static final String search = "search";
    public static final String search_track = "search.track";
    public static final String search_album = "search.album";
    public static final String search_artist = "search.artist";
    public static final String search_playlist = "search.playlist";
    public static final String listen = "listen";
    public static final String listen_tracks = "listen.tracks";
    public static final String listen_albums = "listen.albums";
    public static final String listen_playlists = "listen.playlists";
    public static final String logout = "logout";
    public static final String programs = "programs";
    public static final String favorite_insert = "favorite.insert";
    public static final String favorite_remove = "favorite.remove";
    public static final String playlist_insert = "playlist.insert";
    public static final String playlist_remove = "playlist.remove";
    public static final String playlist_delete = "playlist.delete";
    public static final boolean bToast = false;
    /**
     * May hold a comma-separated list rather than a bare id. getRealId here, or getId in
     * DeezerAlbumInfo, extracts the usable part.
     */
    public String id;
    public String title = "";
    public String url = "";
    public DeezerContent content = null;
    public List<DeezerEntry> actions = null;
    public List<DeezerImage> images = null;
    public List<DeezerEntry> streams = null;
    public DeezerEntry artist = null;
    public DeezerEntry album = null;
    public int duration = 0;
    public String type = "";
    public int tracks = 0;
    public int release = 0;
    public String message = "";
    public String description = "";
    public List<DeezerEntry> fields = null;
    public List<Option> options = null;
    public boolean required = false;

    /**
     * Returns the first image whose url contains '500x500', or '' otherwise. Other sizes are never
     * returned, even when they are the only ones present.
     */
    public static String getImageUrl(List<DeezerImage> list)
    {
        if (list == null || list.size() == 0) return "";

        for (int i = 0; i < list.size(); i++)
        {
            if (list.get(i).url.contains("500x500"))
                return list.get(i).url;
        }
        return "";
    }

    // Ids arrive as comma-separated lists; the last element holds the actual id.
    private String getRealId(String id)
    {
        // Unlike DeezerAlbumInfo.getId, which parses the third element to a long, this keeps the
        // last element as text: '["a","b","42"]' gives '42'. Null or empty input comes back
        // unchanged, as does input that splits into no elements, such as ','.
        if (!TextUtils.isEmpty(id))
        {
            String[] ids = id.split(",");
            if (ids.length > 0)
            {
                String lastId = ids[ids.length - 1];

                if (!TextUtils.isEmpty(lastId))
                    id = lastId.replace("[", "").replace("]", "").replace("\"", "");
            }
        }

        return id;
    }

    /**
     * Copies the track fields. Artist and album fields are set only when those nodes are present.
     * stepType is passed through untouched, and the entry itself is attached as the result of
     * GsonUtils.toJson2.
     */
    public DeezerPlayItem covert2DeezerPlayItem(int stepType )
    {
        DeezerPlayItem item = new DeezerPlayItem();
        item.setTrackName(title);
        item.setTrackId(getRealId(id));
        item.setTrackUrl(url);

        if (artist != null)
        {
            item.setTrackArtist(artist.title);
            item.setArtistId(getRealId(artist.id));
        }

        if (album != null)
        {
            item.setAlbumName(album.title);
            item.setAlbumId(getRealId(album.id));
        }

        // Multiplying by 1000L does the arithmetic in long, so large durations do not overflow
        // int. 215 becomes 215000.
        item.setTrackDuration(duration *1000L);
        item.setTrackImage(getImageUrl(images));
        item.setStepType(stepType);
        item.setDeezerEntry( GsonUtils.toJson2(this));

        return item;
    }
}
