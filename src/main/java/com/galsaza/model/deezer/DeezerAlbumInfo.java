package com.galsaza.model.deezer;

import com.galsaza.action.accountcheck.PlaylistBuilder;
import com.galsaza.model.AlbumInfo;
import com.zentalia.wiimu.common.utils.StringUtils2;
public class DeezerAlbumInfo extends AlbumInfo
{
    public static final String PlayUrl = "wiimu_search://";
    public DeezerEntry deezerEntry;
    public int skiplimit = -1;
    public int quality = -1;

    /**
     * Returns null for a null entry. A missing artist or album gives '' for its title and 0 for
     * its id. duration is multiplied by 1000, so 215 becomes 215000.
     */
    public static AlbumInfo convert(DeezerEntry entry)
    {
        if (entry == null) return null;

        DeezerAlbumInfo rt = new DeezerAlbumInfo();
        rt.deezerEntry = entry;
        rt.sourceType = "Deezer";
        rt.title = entry.title;
        rt.artist = entry.artist == null ? "" : entry.artist.title;
        rt.album = entry.album == null ? "" : entry.album.title;
        rt.playUri = PlayUrl + getId(entry.id);
        rt.song_id = getId(entry.id);
        rt.duration = entry.duration * 1000;
        rt.Singer_ID = entry.artist == null ? 0 : getId(entry.artist.id);
        rt.album_id = entry.album == null ? 0 : getId(entry.album.id);

        rt.albumArtURI = DeezerEntry.getImageUrl(entry.images);
        rt.albumArtURI = DeezerEntry.getImageUrl(entry.images);
        rt.title = entry.title;
        rt.artist = entry.artist != null ? entry.artist.title : "";

        rt.mMusicList= PlaylistBuilder.INSTANCE.buildDeezerList(entry,5,0);
        return rt;
    }

    /**
     * Takes the third comma-separated element and strips double quotes, ']' and '[]'. For
     * '["a","b","42"]' that element is '"42"]', which becomes 42. Fewer than three elements, the
     * text 'null' or a non-numeric result each give 0.
     */
    private static long getId(String str)
    {
        if (StringUtils2.isEmpty(str)) return 0;

        String[] elements = str.split(",");
        if (elements == null || elements.length < 3)return 0;

        String id = elements[2].replaceAll("\"", "").replaceAll("\\]", "").replaceAll("\\[]", "");
        if (id.equals("null")) return 0;
        try
        {
            return Long.parseLong(id);
        }
        catch (NumberFormatException e)
        {
            e.printStackTrace();
            return 0;
        }
    }

}
