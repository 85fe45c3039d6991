/*
 * Keeps a play history in the SQLite table tb_last_played, where entries are found by m_id, the
 * tail of each play URI from its last "/" onward. save inserts a new entry stamped with the
 * current time as first_played_time, or refreshes that time if an entry with the same m_id exists,
 * so ordering by first_played_time puts the most recent first. Reads are capped at 100 rows and
 * treat remote-local entries specially: listRecent keeps them only when
 * ModeUtils.isRemoteLocalEnabled returns true and rewrites their URIs with the current network id,
 * while listLocalIds pulls item ids out of them. The static readAll and insertAll move whole rows
 * through a database handle passed in.
 */
package com.galsaza.action;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.galsaza.action.log.LogManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.menuslide.MenuSlideManager;
import com.galsaza.utils.AlbumInfoUtil;
import com.galsaza.utils.ModeUtils;
import com.galsaza.utils.NetUtils;
import com.zentalia.wiimu.common.utils.StringUtils2;
import java.util.ArrayList;
import java.util.List;

public class LastPlayedAction {
    /**
     * Taken from the application instance when this object is built, so WAApplication must have
     * opened the database first.
     */
    SQLiteDatabase database = WAApplication.applicationInstance.database;

    /**
     * Reads every row with no ordering or limit. Any column missing from the result falls back to
     * an empty string, or to -1 for duration.
     */
    public static List<AlbumInfo> readAll(SQLiteDatabase db) {
        List<AlbumInfo> list = new ArrayList();
        Cursor query = db.rawQuery("select id,playuri,title,album,creator,artist ,albumarturi ,duration ,source_type,first_played_time  from tb_last_played", null);
        while (query.moveToNext()) {
            AlbumInfo albumInfo = new AlbumInfo();
            int columnIndex = query.getColumnIndex("id");
            albumInfo.local_id = columnIndex >= 0 ? query.getString(columnIndex) : "";
            int columnIndex2 = query.getColumnIndex("playuri");
            albumInfo.playUri = columnIndex2 >= 0 ? query.getString(columnIndex2) : "";
            int columnIndex3 = query.getColumnIndex("title");
            albumInfo.title = columnIndex3 >= 0 ? query.getString(columnIndex3) : "";
            int columnIndex4 = query.getColumnIndex("album");
            albumInfo.album = columnIndex4 >= 0 ? query.getString(columnIndex4) : "";
            int columnIndex5 = query.getColumnIndex("creator");
            albumInfo.creator = columnIndex5 >= 0 ? query.getString(columnIndex5) : "";
            int columnIndex6 = query.getColumnIndex("artist");
            albumInfo.artist = columnIndex6 >= 0 ? query.getString(columnIndex6) : "";
            int columnIndex7 = query.getColumnIndex("albumarturi");
            albumInfo.albumArtURI = columnIndex7 >= 0 ? query.getString(columnIndex7) : "";
            int columnIndex8 = query.getColumnIndex("duration");
            albumInfo.duration = columnIndex8 >= 0 ? query.getLong(columnIndex8) : -1L;
            int columnIndex9 = query.getColumnIndex("source_type");
            albumInfo.sourceType = columnIndex9 >= 0 ? query.getString(columnIndex9) : "";
            int columnIndex10 = query.getColumnIndex("first_played_time");
            // The stored play time travels in publish_time, and insertAll writes it back into
            // first_played_time.
            albumInfo.publish_time = columnIndex10 >= 0 ? query.getString(columnIndex10) : "";
            list.add(albumInfo);
        }
        query.close();
        return list;
    }

    /**
     * Keeps each entry's own id and first_played_time and recomputes m_id from playUri; a null or
     * empty list does nothing. Being static synchronized, it locks the class, not the instance
     * lock that save uses.
     */
    public static synchronized void insertAll(SQLiteDatabase database, List<AlbumInfo> albList) {
        String strExecSQL = "insert into tb_last_played(id, playuri, m_id, title, album, creator, artist, albumarturi, duration, folder_name, source_type, first_played_time) values(?,?,?,?,?,?,?,?,?,?,?,?) ";
        if (albList == null || albList.size() == 0) {
            return;
        }
        for (int i = 0; i < albList.size(); i++) {
            AlbumInfo albumInfo = albList.get(i);
            // m_id keeps the leading slash, so a URI ending in "/audio/42" gives "/42".
            database.execSQL(strExecSQL, new Object[]{albumInfo.local_id, albumInfo.playUri, albumInfo.playUri.substring(albumInfo.playUri.lastIndexOf("/")), albumInfo.title, albumInfo.album, albumInfo.creator, albumInfo.artist, albumInfo.albumArtURI, Long.valueOf(albumInfo.duration), "", albumInfo.sourceType, albumInfo.publish_time});
        }
    }

    /**
     * Rewrites rows whose source type ends with "_RemoteLocal" but differs from the remote-local
     * value to that value, so listLocalIds can find them.
     */
    private void updateAlbumInfoSourceType() {
        boolean zNeedUpdate = false;
        String strSourceType = "";
        String strRemoteLocal = org.teleal.cling.didl.SourceConstants.TTPOD_NAME_SUFFIX;
        try {
            Cursor cursor = this.database.rawQuery("select source_type from tb_last_played", null);
            while (cursor.moveToNext()) {
                int columnIndex = cursor.getColumnIndex("source_type");
                String rowSourceType = columnIndex >= 0 ? cursor.getString(columnIndex) : "";
                if (rowSourceType != null && rowSourceType.endsWith("_RemoteLocal") && !TextUtils.equals(strRemoteLocal, rowSourceType)) {
                    // only the first differing source type is migrated per call
                    strSourceType = rowSourceType;
                    zNeedUpdate = true;
                    break;
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (zNeedUpdate) {
            LogManager.Logger.e("Media-Server", " LastPlayedAction:updateAlbumInfoSourceType");
            // The update runs outside the try, so an SQL failure here reaches the caller, while a
            // failure during the scan only skips the update.
            this.database.execSQL("update tb_last_played set source_type=? where source_type=?", new Object[]{strRemoteLocal, strSourceType});
        }
    }

    /**
     * Synchronized on this instance, so the exists check and the insert or update act as one step
     * for calls through the same object. MenuSlideManager is notified after either path; the early
     * return for unusable URIs skips that notification.
     */
    public synchronized void save(AlbumInfo albInfo) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        if (!exists(albInfo)) {
            String playUri = albInfo.playUri;
            // Empty URIs and URIs without "/" are dropped here; exists already returns false for
            // them, so this is the only guard before substring.
            if (TextUtils.isEmpty(playUri) || playUri.lastIndexOf("/") < 0) {
                return;
            }
            // id is left for the table to assign, and first_played_time gets the current millis,
            // which puts the entry first in newest-first queries.
            this.database.execSQL("insert into tb_last_played(playuri, m_id, title, album, creator, artist, albumarturi, duration, folder_name, source_type, first_played_time) values(?,?,?,?,?,?,?,?,?,?,?) ", new Object[]{playUri, playUri.substring(playUri.lastIndexOf("/")), albInfo.title, albInfo.album, albInfo.creator, albInfo.artist, albInfo.albumArtURI, Long.valueOf(albInfo.duration), "", albInfo.sourceType, Long.valueOf(jCurrentTimeMillis)});
        } else {
            updatePlayTime(albInfo);
        }
        MenuSlideManager.getInstance().notifyLocalMusicBars();
    }

    /**
     * Looks at no more than 100 rows, in whatever order the query returns them. A row counts
     * unless it is remote-local while remote-local mode is off.
     */
    public int countRecords() {
        Cursor cursor = this.database.rawQuery("select id, source_type from tb_last_played limit 100", new String[0]);
        int rc = 0;
        while (cursor.moveToNext()) {
            int columnIndex = cursor.getColumnIndex("source_type");
            String strSourceType = columnIndex >= 0 ? cursor.getString(columnIndex) : "";
            // Any "_RemoteLocal" variant is tested as if it were already
            // SourceConstants.TTPOD_NAME_SUFFIX, so rows that have not been migrated are counted
            // the same way as migrated ones, and the table is not changed.
            if (strSourceType.endsWith("_RemoteLocal")) {
                String remoteLocal = org.teleal.cling.didl.SourceConstants.TTPOD_NAME_SUFFIX;
                if (!TextUtils.equals(strSourceType, remoteLocal)) {
                    strSourceType = remoteLocal;
                }
            }
            if (!org.teleal.cling.didl.SourceMatcher.isRemoteLocal(strSourceType) || ModeUtils.isRemoteLocalEnabled()) {
                rc++;
            }
        }
        cursor.close();
        return rc;
    }

    /**
     * Matches on m_id only, so two URIs with the same tail after the last "/" count as the same
     * entry. Query errors are swallowed and read as "does not exist".
     */
    public boolean exists(AlbumInfo albInfo) {
        if (StringUtils2.isEmpty(albInfo.playUri)) {
            return false;
        }
        int nIndex = albInfo.playUri.lastIndexOf("/");
        if (nIndex < 0) {
            return false;
        }
        boolean zExists = false;
        try {
            Cursor cursor = this.database.rawQuery("select id from tb_last_played where m_id=?", new String[]{albInfo.playUri.substring(nIndex)});
            if (cursor.getCount() != 0) {
                zExists = true;
            }
            cursor.close();
        } catch (Exception e) {
        }
        return zExists;
    }

    /**
     * First migrates stray remote-local source types so the exact source_type match in
     * listLocalIds finds them, then returns up to 100 ids, newest first.
     */
    public List<String> listRecentUris() {
        updateAlbumInfoSourceType();
        return listLocalIds(100);
    }

    public List<String> listLocalIds(int limit) {
        List<String> ids = new ArrayList<>();
        try {
            // A limit of 0 or less means no limit and no ordering; a positive limit returns the
            // newest rows first.
            String sql = limit <= 0 ? "select  playuri from tb_last_played where source_type=?" : "select  playuri from tb_last_played where source_type=? order by first_played_time desc limit " + limit;
            String requestType = org.teleal.cling.didl.SourceConstants.TTPOD_NAME_SUFFIX;
            Cursor cursor = this.database.rawQuery(sql, new String[]{requestType});
            while (cursor.moveToNext()) {
                int columnIndex = cursor.getColumnIndex("playuri");
                String strPlayUri = columnIndex >= 0 ? cursor.getString(columnIndex) : "";
                // Keeps the text after the last "audio-item-" (11 characters), so
                // ".../audio-item-1234" yields "1234". URIs without that marker are skipped.
                int nId = strPlayUri.lastIndexOf("audio-item-");
                if (nId > -1) {
                    ids.add(strPlayUri.substring(nId + 11));
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ids;
    }

    /**
     * Returns the newest rows first, up to 100. Rows dropped by the remote-local check still use
     * up one of those 100, so fewer may come back even when more are stored.
     */
    public List<AlbumInfo> listRecent() {
        List<AlbumInfo> list = new ArrayList<>();
        // The network id is read once per call and used to rebuild every remote-local play URI and
        // album art URI.
        String strGetNetworkId = NetUtils.getNetworkId(WAApplication.applicationInstance);
        Cursor cursor = this.database.rawQuery("select playuri,title,album,creator,artist ,albumarturi ,duration ,source_type  from tb_last_played  order by first_played_time desc limit 100", null);
        while (cursor.moveToNext()) {
            AlbumInfo albumInfo = new AlbumInfo();
            int columnIndex = cursor.getColumnIndex("playuri");
            albumInfo.playUri = columnIndex >= 0 ? cursor.getString(columnIndex) : "";
            int columnIndex2 = cursor.getColumnIndex("creator");
            albumInfo.creator = columnIndex2 >= 0 ? cursor.getString(columnIndex2) : "";
            int columnIndex3 = cursor.getColumnIndex("artist");
            albumInfo.artist = columnIndex3 >= 0 ? cursor.getString(columnIndex3) : "";
            int columnIndex4 = cursor.getColumnIndex("albumarturi");
            albumInfo.albumArtURI = columnIndex4 >= 0 ? cursor.getString(columnIndex4) : "";
            int columnIndex5 = cursor.getColumnIndex("duration");
            albumInfo.duration = columnIndex5 >= 0 ? cursor.getLong(columnIndex5) : -1L;
            int columnIndex6 = cursor.getColumnIndex("album");
            albumInfo.album = columnIndex6 >= 0 ? cursor.getString(columnIndex6) : "";
            int columnIndex7 = cursor.getColumnIndex("title");
            albumInfo.title = columnIndex7 >= 0 ? cursor.getString(columnIndex7) : "";
            int columnIndex8 = cursor.getColumnIndex("source_type");
            albumInfo.sourceType = columnIndex8 >= 0 ? cursor.getString(columnIndex8) : "";
            String sourceType = albumInfo.sourceType;
            if (org.teleal.cling.didl.SourceMatcher.isRemoteLocal(sourceType)) {
                if (ModeUtils.isRemoteLocalEnabled()) {
                    String playUri = AlbumInfoUtil.rebuildUri(strGetNetworkId, albumInfo.playUri);
                    albumInfo.albumArtURI = AlbumInfoUtil.rebuildUri(strGetNetworkId, albumInfo.albumArtURI);
                    albumInfo.playUri = playUri;
                    list.add(albumInfo);
                }
            } else {
                list.add(albumInfo);
            }
        }
        cursor.close();
        return list;
    }

    /**
     * If the table is empty, the AlbumInfo comes back with no field filled from the table. limit 1
     * means the loop runs at most once.
     */
    public AlbumInfo getOldest() {
        AlbumInfo albumInfo = new AlbumInfo();
        String strGetNetworkId = NetUtils.getNetworkId(WAApplication.applicationInstance);
        Cursor cursor = this.database.rawQuery("select playuri, title, album, creator, artist, albumarturi, duration, source_type  from tb_last_played  order by first_played_time asc limit 1", null);
        while (cursor.moveToNext()) {
            int columnIndex = cursor.getColumnIndex("playuri");
            albumInfo.playUri = columnIndex >= 0 ? cursor.getString(columnIndex) : "";
            int columnIndex2 = cursor.getColumnIndex("creator");
            albumInfo.creator = columnIndex2 >= 0 ? cursor.getString(columnIndex2) : "";
            int columnIndex3 = cursor.getColumnIndex("artist");
            albumInfo.artist = columnIndex3 >= 0 ? cursor.getString(columnIndex3) : "";
            int columnIndex4 = cursor.getColumnIndex("albumarturi");
            albumInfo.albumArtURI = columnIndex4 >= 0 ? cursor.getString(columnIndex4) : "";
            int columnIndex5 = cursor.getColumnIndex("duration");
            albumInfo.duration = columnIndex5 >= 0 ? cursor.getLong(columnIndex5) : -1L;
            int columnIndex6 = cursor.getColumnIndex("album");
            albumInfo.album = columnIndex6 >= 0 ? cursor.getString(columnIndex6) : "";
            int columnIndex7 = cursor.getColumnIndex("title");
            albumInfo.title = columnIndex7 >= 0 ? cursor.getString(columnIndex7) : "";
            int columnIndex8 = cursor.getColumnIndex("source_type");
            albumInfo.sourceType = columnIndex8 >= 0 ? cursor.getString(columnIndex8) : "";
            String sourceType = albumInfo.sourceType;
            // Unlike listRecent, remote-local entries are rewritten even when remote-local mode is
            // off, and they are never skipped.
            if (org.teleal.cling.didl.SourceMatcher.isRemoteLocal(sourceType)) {
                String playUri = AlbumInfoUtil.rebuildUri(strGetNetworkId, albumInfo.playUri);
                albumInfo.albumArtURI = AlbumInfoUtil.rebuildUri(strGetNetworkId, albumInfo.albumArtURI);
                albumInfo.playUri = playUri;
            }
        }
        cursor.close();
        return albumInfo;
    }

    /**
     * Matches by m_id like exists does, so every row that shares the URI tail is deleted.
     */
    public void remove(AlbumInfo albInfo) {
        this.database.execSQL("delete from tb_last_played where m_id=?", new String[]{albInfo.playUri.substring(albInfo.playUri.lastIndexOf("/"))});
    }

    /**
     * Refreshes first_played_time for every row with this m_id, which moves it to the front of
     * newest-first lists; save calls this for entries already present.
     */
    public void updatePlayTime(AlbumInfo albInfo) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        this.database.execSQL("update tb_last_played set first_played_time=? where m_id=?", new Object[]{Long.valueOf(jCurrentTimeMillis), albInfo.playUri.substring(albInfo.playUri.lastIndexOf("/"))});
    }
}
