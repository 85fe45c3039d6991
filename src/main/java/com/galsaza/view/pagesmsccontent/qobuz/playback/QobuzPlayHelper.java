/*
 * Converts AlbumInfo records into play-list beans from the play kit, each list tagged with the
 * "Qobuz" media source and the current loader account. It also reads and writes per-key sort
 * orders in the "qobuz_sort_data" shared preferences. All members are static and share no state.
 */
package com.galsaza.view.pagesmsccontent.qobuz.playback;

import android.content.Context;
import android.content.SharedPreferences;

import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.SharedPrefs;
import com.galsaza.action.lpmsdblib.bean.qobuz.QobuzPlayHeader;
import com.galsaza.action.lpmsdblib.bean.qobuz.QobuzPlayItem;
import com.galsaza.action.qobuz.QobuzAlbumLoader;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;

import java.util.ArrayList;
import java.util.List;

public class QobuzPlayHelper {

    /**
     * A null info gives an item with no fields set; numeric artist and song ids are turned into
     * strings.
     */
    public static QobuzPlayItem toPlayItem(AlbumInfo info){
        QobuzPlayItem qobuzPlayItem = new QobuzPlayItem();
        if(info != null){
            qobuzPlayItem.setTrackName(info.title);
            qobuzPlayItem.setTrackArtist(info.artist);
            qobuzPlayItem.setArtistId(String.valueOf(info.Singer_ID));
            qobuzPlayItem.setAlbumName(info.album);
            qobuzPlayItem.setAlbumId(info.AlbumId);
            qobuzPlayItem.setTrackImage(info.albumArtURI);
            qobuzPlayItem.setTrackId(String.valueOf(info.song_id));
            qobuzPlayItem.setTrackUrl(info.playUri);
        }
        return qobuzPlayItem;
    }

    /**
     * Null entries are skipped, and a null list gives a music list with a header and account but
     * no items.
     */
    public static LPPlayMusicList toPlayMusicList(List<AlbumInfo> list){
        LPPlayMusicList musicList = new LPPlayMusicList();
        musicList.setAccount(QobuzAlbumLoader.getAccount());
        LPPlayHeader playHeader = new QobuzPlayHeader();
        playHeader.setMediaSource("Qobuz");
        musicList.setHeader(playHeader);
        List playList = new ArrayList<>();
        if(list != null){
            for (AlbumInfo info : list){
                if(info != null){
                    playList.add(toPlayItem(info));
                }
            }
        }
        musicList.setList(playList);
        return musicList;
    }

    // stored order, or 2 for favorite albums/artists and 0 otherwise when unset
    public static int getSortOrder(String key){
        SharedPreferences sharedPreferences = WAApplication.applicationInstance.getSharedPreferences("qobuz_sort_data", Context.MODE_PRIVATE);
        int value = SharedPrefs.getInt(sharedPreferences, key);
        // Any negative value counts as unset. For example, -1 for "qobuz_favorite_albums_order" or
        // "qobuz_favorite_artists_order" becomes 2, and -1 for any other key becomes 0.
        if(value < 0){
            if("qobuz_favorite_albums_order".equals(key) || "qobuz_favorite_artists_order".equals(key)){
                value = 2;
            }else {
                value = 0;
            }
        }
        return value;
    }

    /**
     * Writes the value as given with no range check, so a negative value later reads back as the
     * default from getSortOrder.
     */
    public static void setSortOrder(String key, int value){
        SharedPreferences sharedPreferences = WAApplication.applicationInstance.getSharedPreferences("qobuz_sort_data", Context.MODE_PRIVATE);
        SharedPrefs.putInt(sharedPreferences, key, value);
    }
}
