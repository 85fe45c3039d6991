/*
 * Reads audio rows from the Android MediaStore and turns the playable ones into two outputs: DIDL
 * MusicTrack items for the media server, and AlbumInfo records for the app's local-music views.
 * Each row is screened the same way. The path can be required to lie under a "music" folder, a
 * missing or non-audio MIME type can be rebuilt from the file extension, and isPlayableAudioMime
 * gives the final verdict. getSplitPageAlbums and queryAlbumsByIds add each kept track to the
 * container of DeviceStateListener's shared root node and register a DeviceController under the id
 * "audio-item-<_ID>". Callers therefore grow that shared tree each time they run.
 * getLocalPhoneAlbums and countAudioFiles only read and do not touch the tree.
 */
package org.lanvalia.mediaserver;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.localmusic.LocalMusicAlbumInfo;
import com.galsaza.model.localmusic.LocalPhoneMusicMainItem;

import config.FeatureFlags;

import com.galsaza.action.log.LogManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.teleal.common.util.MimeType;
import org.teleal.cling.support.model.DIDLObject;
import org.teleal.cling.support.model.PersonWithRole;
import org.teleal.cling.support.model.Res;
import org.teleal.cling.support.model.WriteStatus;
import org.teleal.cling.support.model.container.Container;
import org.teleal.cling.support.model.item.MusicTrack;

/**
 * Holds only static helpers; it has no instance state, and the only shared field is the album-art
 * base URI.
 */
public class MediaStoreHelper {

    static Uri albumArtUri = Uri.parse("content://media/external/audio/albumart");

    /**
     * Counts audio rows whose MIME subtype passes isAudioFormat. For example, "audio/mpeg" yields
     * "mpeg" and "audio/x-wav" yields "x-wav", and both are counted. Any exception ends the scan
     * quietly and returns the count reached so far, which is 0 if the query itself fails.
     */
    @Deprecated
    public static int countAudioFiles() {
        int count = 0;

        Cursor cursor = null;

        try {
            String[] projection = {
                    MediaStore.Audio.Media._ID,
                    MediaStore.Audio.Media.MIME_TYPE
            };
            // The DATA column is needed only when the music-folder filter is on, because that
            // filter needs the file path.
            if (FeatureFlags.musicFolderOnly) {
                projection = new String[]{
                        MediaStore.Audio.Media._ID,
                        MediaStore.Audio.Media.MIME_TYPE,
                        MediaStore.Audio.Media.DATA,
                };
            }


            cursor = WAApplication.applicationInstance
                    .getApplicationContext().getContentResolver()
                    .query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                            projection, null, null, null);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String mimeType = cursor
                            .getString(cursor
                                    .getColumnIndexOrThrow(MediaStore.Audio.Media.MIME_TYPE));
                    boolean isOK = true;
                    if (FeatureFlags.musicFolderOnly) {
                        // If reading or resolving the path throws, isOK stays true, so the row is
                        // still counted.
                        try {
                            String data = cursor
                                    .getString(cursor
                                            .getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                            String rel = getRelativePath(data);
                            isOK = rel.startsWith("music");
                        } catch (Exception e) {
                        }
                    }

                    if (isOK) {
                        // With a null MIME type or one without a slash, format stays "" and
                        // isAudioFormat rejects it, so the row is not counted.
                        String format = "";
                        if (mimeType != null
                                && mimeType.contains("/")) {
                            format = mimeType.substring(mimeType
                                    .indexOf('/') + 1);
                        }

                        if (isAudioFormat(format))
                            count++;
                    }

                }
            }
        } catch (Exception e) {

        } finally {
            // The cursor is closed on every path, including after an exception.
            if (cursor != null) {
                cursor.close();
            }
        }


        return count;
    }

    /**
     * 拆分路径名为数组
     *
     * @return String[]
     */
    private static String[] splitPath(String path) {
        // Strips the primary external-storage root and splits the rest on "/". With root
        // "/storage/emulated/0/", the path "/storage/emulated/0/Music/Pop" gives ["Music","Pop"].
        // A path outside that root keeps its leading "/", so the first element is "". The method
        // returns null for a null or empty path, or when nothing is left after stripping.
        if (path != null && path.length() > 0) {
            String SDCard = Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + File.separator;
            if (path.contains(SDCard)) {
                path = path.replace(SDCard, "");
            }

            if (!TextUtils.isEmpty(path)) {
                return path.split("/");
            }
        }
        return null;
    }

    /**
     * 取得上一级目录路径
     *
     * @return String
     */
    private static String getParentDir(String path) {
        // Returns everything before the last "/". "/a/b/c.mp3" gives "/a/b". A path with no slash,
        // or with only a leading one such as "/c.mp3", gives "".
        if (path != null && path.length() > 0) {
            int offset = path.lastIndexOf("/");
            if (offset == -1) {
                return "";
            }
            String filename = path.substring(0, offset);
            if (filename != null && filename.length() > 0) {
                return filename;
            }
        }
        return "";
    }

    /**
     * 取得上一个目录名
     *
     * @return String
     */
    private static String getParentFolderName(String path) {
        // Returns the last segment of the parent directory. "/a/b/c.mp3" gives "b". "b/c.mp3"
        // gives "", because the parent "b" has no slash left to split on.
        if (path != null && path.length() > 0) {
            int offset = path.lastIndexOf("/");
            if (offset == -1) {
                return "";
            }
            String filename = path.substring(0, offset);
            if (filename != null && filename.length() > 0) {
                offset = filename.lastIndexOf("/");
                if (offset == -1) {
                    return "";
                }
                String parent = filename.substring(offset + 1);
                if (parent != null && parent.length() > 0) {
                    return parent;
                }
            }
        }
        return "";
    }

    /**
     * Looks up the genre for one audio id and uses only the first genre row. The result stays
     * "unknown" when there is no row, when the name is blank, or when any exception occurs, which
     * includes a null name failing on trim().
     */
    public static String getGenreName(int audioId) {
        String genre = "unknown";
        Cursor cursor = null;
        try {
            Uri uri = MediaStore.Audio.Genres.getContentUriForAudioId("external", audioId);
            cursor = WAApplication.applicationInstance.getContentResolver()
                    .query(uri, new String[]{MediaStore.Audio.Genres._ID,
                                    MediaStore.Audio.Genres.NAME},
                            null, null, null);
            if (cursor != null) {
                if (cursor.moveToNext()) {
                    String name = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Genres.NAME));
                    if (!TextUtils.isEmpty(name.trim())) {
                        genre = name;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return genre;
    }

    /**
     * Produces a lower-cased path relative to the storage volume. The caller uses it to test
     * whether the path starts with "music". A null or empty path returns "".
     */
    private static String getRelativePath(String path) {
        String rel = "";
        if (path != null && path.length() > 0) {
            String SDCard = Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + File.separator;
            // The primary external-storage root is tried first. For
            // "/storage/emulated/0/Music/a.mp3", this leaves "Music/a.mp3".
            if (path.contains(SDCard)) {
                path = path.replace(SDCard, "");
            } else {
                // Otherwise, each app-specific external files directory is cut at "Android/". The
                // prefix that remains, such as "/storage/card/", is treated as a volume root and
                // removed from the path if it is present.
                String stae = Environment.getExternalStorageState();
                if (stae.equals(Environment.MEDIA_MOUNTED)) {
                    File[] fileList = WAApplication.applicationInstance.getApplicationContext().getExternalFilesDirs(Environment.MEDIA_MOUNTED);
                    if (fileList != null) {
                        for (File file : fileList) {
                            String p = file.getAbsolutePath();
                            String[] strs = p.split("Android/");
                            if (strs != null && strs.length > 0) {
                                if (path.contains(strs[0])) {
                                    path = path.replace(strs[0], "");
                                }
                            }
                        }

                    }

                }
            }
            // A leading separator is dropped so the "music" prefix check can match. For example,
            // "/Music/a.mp3" becomes "music/a.mp3".
            if (path.startsWith(File.separator)) {
                path = path.substring(1);
            }

            rel = path;
        }

        return rel.toLowerCase();
    }


    /**
     * Accepts a MIME string only if it contains "audio" and none of the excluded tokens, compared
     * case-insensitively. So "audio/midi" (matching "mid"), "audio/basic" and "audio/x-realaudio"
     * (matching "real") are rejected. "audio/.mp3", as built by the extension fallback, is
     * accepted.
     */
    private static boolean isPlayableAudioMime(String mime) {
        if (mime != null) {
            String s = mime.toLowerCase();
            if (!s.contains("audio"))
                return false;

            if (s.contains("mid") || s.contains("basic") || s.contains("real") || s.contains("scpls") ||
                    s.contains("musicnet") || s.contains("liquid")) {
                return false;
            }

            return true;
        }
        return false;
    }

    /**
     * Substring match against a list of audio format names, ignoring case. Because it uses
     * contains, both a MIME subtype like "mpeg" and a dotted extension like ".flac" match.
     */
    private static boolean isAudioFormat(String f) {
        if (f != null) {
            String s = f.toLowerCase();
            if (s.contains("aac")
                    || s.contains("m4a")
                    || s.contains("mp3")
                    || s.contains("flac")
                    || s.contains("ape")
                    || s.contains("wma")
                    || s.contains("mpeg")
                    || s.contains("mp4")
                    || s.contains("ogg")
                    || s.contains("aiff")
                    || s.contains("wav")
                    || s.contains("monkeys")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Queries tracks for one category page and returns one AlbumInfo per kept row. The elements
     * are LocalMusicAlbumInfo objects. It also adds each kept row as a MusicTrack to the shared
     * root container and registers its DeviceController. The meaning of classify is taken from the
     * code: 0 means artist, 1 means album, 2 means an id list, and 3 means genre names are also
     * looked up.
     */
    public static Collection<AlbumInfo> getSplitPageAlbums(MusicSplitPageItem musicCategoryInfo) {
        DeviceController rootNode = DeviceStateListener.getRootNode();

        final Container rootContainer = new Container("2", "0", "Audios", "GNaP MediaServer", new DIDLObject.Class("object.container"), 0);
        rootContainer.setRestricted(true);
        rootContainer.setWriteStatus(WriteStatus.NOT_WRITABLE);

        Cursor cursor = null;
        ArrayList<AlbumInfo> list = new ArrayList<AlbumInfo>();

        String[] projection = new String[]{
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.MIME_TYPE,
                MediaStore.Audio.Media.SIZE,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.ALBUM_ID,
                MediaStore.Audio.Media.TRACK,
                MediaStore.Audio.Media.ARTIST_ID,
        };

        String SelectAll = null;
        String[] selectionArgs = null;
        // A selection is built only when shouldExecuteSearchKey is set. Otherwise every audio row
        // is read, and duplicates are collapsed further down instead.
        if (musicCategoryInfo.shouldExecuteSearchKey) {
            if (musicCategoryInfo.classify == 1) {

                SelectAll = MediaStore.Audio.Media.ALBUM + "= ? ";
                selectionArgs = new String[]{String.valueOf(musicCategoryInfo.searchKey)};
            } else if (musicCategoryInfo.classify == 0) {
                SelectAll = MediaStore.Audio.Media.ARTIST + "= ? ";
                selectionArgs = new String[]{String.valueOf(musicCategoryInfo.searchKey)};
            } else if (musicCategoryInfo.classify == 2) {

                // For classify 2, searchKey is put directly into the SQL text with no selection
                // args, so it must already be a comma-separated id list. For example, "5,9"
                // becomes "_id IN (5,9)".
                SelectAll = MediaStore.Audio.Media._ID + " IN (" + musicCategoryInfo.searchKey + ")";
            }
        }

        try {
            // Rows are ordered by _ID descending. This order decides which row survives the album
            // or artist collapsing below: the highest id wins.
            cursor = WAApplication.applicationInstance
                    .getContentResolver()
                    .query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                            projection, SelectAll, selectionArgs, MediaStore.Audio.Media._ID + " desc");

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String filepath = null;
                    long song_id;
                    LocalMusicAlbumInfo minfo;
                    String id;
                    int xx;
                    String title;
                    String artist;
                    String album;
                    int artist_id;
                    long album_id;
                    String mimeType;
                    long size;
                    long duration;
                    String track;

                    String type;
                    String subtype;

                    {
                        filepath = cursor
                                .getString(cursor
                                        .getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                        artist_id = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST_ID));
                        album_id = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
                        id = "audio-item-"
                                + cursor.getInt(cursor
                                .getColumnIndex(MediaStore.Audio.Media._ID));
                        xx = cursor.getInt(cursor
                                .getColumnIndex(MediaStore.Audio.Media._ID));
                        title = cursor
                                .getString(cursor
                                        .getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
                        album = cursor
                                .getString(cursor
                                        .getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM));
                        artist = cursor
                                .getString(cursor
                                        .getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));

                        if (FeatureFlags.musicFolderOnly) {
                            String rel = getRelativePath(filepath);
                            if (!rel.startsWith("music")) {
                                continue;
                            }
                        }

                        // Album grouping without a search keeps only the first row of each album.
                        // The check is a linear scan of the list, so the cost grows with the
                        // square of the number of albums.
                        if (musicCategoryInfo.classify == 1 && !musicCategoryInfo.shouldExecuteSearchKey) {
                            int index = -1;
                            for (int i = 0; i < list.size(); i++) {
                                if (TextUtils.equals(list.get(i).album, album)) {
                                    index = i;
                                    break;
                                }
                            }
                            if (index != -1) {
                                continue;//存在则跳过
                            }
                        }

                        // Artist grouping without a search keeps one entry per artist and raises
                        // that entry's songCount for each later row. The count is raised before
                        // the later row's MIME check runs.
                        if (musicCategoryInfo.classify == 0 && !musicCategoryInfo.shouldExecuteSearchKey) {
                            int index = -1;
                            for (int i = 0; i < list.size(); i++) {
                                AlbumInfo mInfo = list.get(i);
                                if (TextUtils.equals(mInfo.artist, artist)) {
                                    index = i;
                                    mInfo.songCount += 1;
                                    break;
                                }
                            }
                            if (index != -1) {
                                continue;//存在则跳过
                            }
                        }

                        mimeType = cursor
                                .getString(cursor
                                        .getColumnIndexOrThrow(MediaStore.Audio.Media.MIME_TYPE));
                        size = cursor
                                .getLong(cursor
                                        .getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));
                        duration = cursor
                                .getLong(cursor
                                        .getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
                        track = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TRACK));
                        // type and subtype are split from the MIME type as stored, before any
                        // extension fallback. "audio/flac" gives "audio" and "flac". A null MIME
                        // type leaves type null and subtype "".
                        type = mimeType;
                        subtype = "";
                        if (mimeType != null && mimeType.contains("/")) {
                            int sw = mimeType.indexOf("/");
                            type = mimeType.substring(0, sw);
                            if (mimeType.length() > sw + 1)
                                subtype = mimeType.substring(sw + 1);
                        }

                        // When the MIME type is missing or not audio, the file extension decides
                        // instead. For "/x/song.mp3", fi is ".mp3", so mimeType becomes
                        // "audio/.mp3". This new value is used only for the playability check
                        // below.
                        if (mimeType != null && mimeType.contains("audio")) {
                        } else {
                            int idx = filepath.lastIndexOf(".");
                            if (idx > -1) {
                                String fi = filepath.substring(idx);
                                if (isAudioFormat(fi))
                                    mimeType = "audio/" + fi;
                            }

                        }

                        // Rows that are not playable are skipped before anything is added to the
                        // shared container or node map.
                        if (!isPlayableAudioMime(mimeType) || shouldSkipTrack(size, duration))
                            continue;
                    }


                    MimeType pi = new MimeType(type, subtype);
                    Res res = new Res(pi, Long.valueOf(size), "http://#IP_Param#"
                            + id);
                    // Milliseconds are formatted as h:m:s without zero padding. For example,
                    // 3725000 gives 3725000/3600000 = 1 hour, 125000/60000 = 2 minutes and
                    // 5000/1000 = 5 seconds, so "1:2:5".
                    String durationStr = duration / (1000 * 60 * 60) + ":" + (duration % (1000 * 60 * 60)) / (1000 * 60)
                            + ":" + (duration % (1000 * 60)) / (1000) + "";
                    res.setDuration(durationStr);

                    MusicTrack musicTrack = new MusicTrack(id, "2",
                            title, artist, album, new PersonWithRole(artist,
                            "Performer"), res);
                    // The track is added to the shared root container and its child count is
                    // raised by hand so the two stay in step. Repeated calls add the same track
                    // again.
                    rootNode.getContainer().addItem(musicTrack);
                    rootNode.getContainer().setChildCount(rootNode.getContainer().getChildCount() + 1);

                    // The DeviceController maps the item id to the file path and MediaStore id.
                    // song_id is assigned here from xx so it can be copied into minfo below.
                    DeviceStateListener.addNode(id, new DeviceController(id, musicTrack,
                            filepath, song_id = xx));


                    {
                        minfo = new LocalMusicAlbumInfo();
                        minfo.sourceType = org.teleal.cling.didl.SourceConstants.TTPOD_NAME_SUFFIX;
                        minfo.album = album == null ? "" : album;
                        // Album art is referenced by URI only; nothing is loaded here.
                        minfo.albumArtURI = ContentUris.withAppendedId(albumArtUri, album_id).toString();
                        minfo.creator = artist == null ? "" : artist;
                        minfo.artist = artist == null ? "" : artist;
                        minfo.playUri = "http://" + "##" + ":"
                                + MediaServerConfig.port + "/" + id;
                        minfo.local_id = id;
                        // form media store
                        minfo.song_id = song_id;
                        minfo.album_id = album_id;
                        minfo.title = title == null ? "" : title;
                        minfo.duration = duration;
                        minfo.Singer_ID = artist_id;
                        minfo.songCount = 1;
                        // A missing, blank or "0" track number is replaced with "2147483647", the
                        // maximum int value as text.
                        if (track == null || track.trim().length() == 0 || track.trim().equals("0") || track.trim().equals("")) {
                            track = Integer.MAX_VALUE + "";
                        }
                        minfo.track = track;

                        // Genre lookup runs one extra query per kept row, and only for classify 3.
                        if (musicCategoryInfo.classify == 3) {//分组为风格时,设置风格名
                            minfo.genre_name = getGenreName(xx);
                        }
                        minfo.fileId = xx;
                        minfo.filePath = filepath;
                        // firDir, folderName and currDirArr are all derived from filePath by the
                        // path helpers above.
                        minfo.firDir = getParentDir(minfo.filePath);
                        minfo.folderName = getParentFolderName(minfo.filePath);
                        minfo.currDirArr = splitPath(minfo.firDir);

                        list.add(minfo);
                    }

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return list;
    }


    /**
     * Splits the ids into batches of 200 and merges the results. Null or empty input returns null
     * rather than an empty list.
     */
    public static List<AlbumInfo> getAlbumsByIds(Set<String> ids) {
        if (ids == null || ids.size() == 0)
            return null;

        List<AlbumInfo> list = new ArrayList<AlbumInfo>();

        //分批查询
        int sizePH = 200;
        int totalIds = ids.size();
        // With 450 ids, page is 2, so three batches run: [0,200), [200,400) and [400,450). With
        // exactly 400 ids, the third batch is empty and is skipped by the size check.
        int page = totalIds / sizePH;

        List<String> allIds_ = new ArrayList<String>();
        allIds_.addAll(ids);

        for (int i = 0; i <= page; i++) {
            int start = i * sizePH;
            int end = (i + 1) * sizePH;
            if (end > totalIds)
                end = totalIds;
            try {

                List<String> curList = allIds_.subList(start, end);
                if (curList.size() > 0) {
                    // Each batch is copied into a TreeSet, which sorts the ids as strings before
                    // the query. The merged results follow each batch's HashMap order, not the
                    // order of the ids.
                    TreeSet<String> set = new TreeSet<String>();
                    set.addAll(curList);

                    Collection<AlbumInfo> als = queryAlbumsByIds(set);
                    if (als != null && als.size() > 0) {
                        list.addAll(als);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return list;
    }

    /**
     * 创建专辑列表
     */
    private static Collection<AlbumInfo> queryAlbumsByIds(Set<String> ids) {
        // Fetches the given _ID values and returns one AlbumInfo per playable row, keyed by item
        // id. Like getSplitPageAlbums, it also adds each track to the shared container and node
        // map.
        if (ids == null || ids.size() == 0)
            return null;

        StringBuffer selectPlaceHolder = new StringBuffer();
        int totalIds = ids.size();
        selectPlaceHolder.append("(");
        // Builds one "?" per id and drops the trailing comma. Three ids give "(?,?,?)", matching
        // the albumIns arguments one to one.
        for (int i = 0; i < totalIds; i++)
            selectPlaceHolder.append("?,");
        selectPlaceHolder.deleteCharAt(selectPlaceHolder.length() - 1);
        selectPlaceHolder.append(")");

        Map<String, AlbumInfo> map = new HashMap<String, AlbumInfo>();

        DeviceController rootNode = DeviceStateListener.getRootNode();
        final Container rootContainer = new Container("2", "0", "Audios", "GNaP MediaServer", new DIDLObject.Class("object.container"), 0);
        rootContainer.setRestricted(true);
        rootContainer.setWriteStatus(WriteStatus.NOT_WRITABLE);
        Cursor cursor = null;
        String[] projection = new String[]{
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.MIME_TYPE,
                MediaStore.Audio.Media.SIZE,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.ALBUM_ID,
                MediaStore.Audio.Media.TRACK,
        };

        String[] albumIns = ids.toArray(new String[0]);
        try {
            cursor = WAApplication.applicationInstance
                    .getContentResolver()
                    .query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                            projection,
                            " " + MediaStore.Audio.Media._ID + "  in " + selectPlaceHolder,
                            albumIns,

                            null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String filepath = null;


                    long song_id;
                    AlbumInfo minfo;
                    {
                        int albumID = cursor.getInt(cursor
                                .getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));

                        filepath = cursor
                                .getString(cursor
                                        .getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                        song_id = cursor
                                .getLong(cursor
                                        .getColumnIndex(MediaStore.Audio.Media._ID));
                        String id = "audio-item-"
                                + song_id;
                        String title = cursor
                                .getString(cursor
                                        .getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
                        String artist = cursor
                                .getString(cursor
                                        .getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
                        String mimeType = cursor
                                .getString(cursor
                                        .getColumnIndexOrThrow(MediaStore.Audio.Media.MIME_TYPE));
                        long size = cursor
                                .getLong(cursor
                                        .getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));
                        long duration = cursor
                                .getLong(cursor
                                        .getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));

                        String album = cursor
                                .getString(cursor
                                        .getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM));
                        String track = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TRACK));

                        String type = mimeType;
                        String subtype = "";
                        // Unlike getSplitPageAlbums, this split does not check the length after
                        // the slash. "audio/" still gives an empty subtype through substring.
                        if (mimeType != null && mimeType.contains("/")) {
                            type = mimeType.substring(0, mimeType.indexOf("/"));
                            subtype = mimeType.substring(mimeType.indexOf('/') + 1);
                        }
                        if (mimeType != null && mimeType.contains("audio")) {
                        } else {
                            int idx = filepath.lastIndexOf(".");
                            if (idx > -1) {
                                String fi = filepath.substring(idx);
                                if (isAudioFormat(fi))
                                    mimeType = "audio/" + fi;
                            }

                        }

                        // Rejected rows are logged with their MIME type and path, then skipped.
                        if (!isPlayableAudioMime(mimeType)) {
                            LogManager.log("mediaScanner", "" + subtype + " ;mimeType:" + mimeType + "; filepath=" + filepath);
                            continue;
                        }

                        MimeType pi = new MimeType(
                                type, subtype);
                        Res res = new Res(pi, Long.valueOf(size),
                                "http://#IP_Param#" + id);
                        String durationStr = duration / (1000 * 60 * 60) + ":" + (duration % (1000 * 60 * 60)) / (1000 * 60)
                                + ":" + (duration % (1000 * 60)) / (1000) + "";
                        res.setDuration(durationStr);

                        final MusicTrack musicTrack = new MusicTrack(
                                id,
                                "2",
                                title,
                                artist,
                                album,
                                new PersonWithRole(artist, "Performer"),
                                res);
                        rootNode.getContainer().addItem(musicTrack);
                        rootNode.getContainer().setChildCount(rootNode.getContainer().getChildCount() + 1);

                        DeviceStateListener.addNode(
                                id,
                                new DeviceController(id, musicTrack,
                                        filepath,
                                        song_id));


                        {
                            minfo = new AlbumInfo();
                            minfo.sourceType = org.teleal.cling.didl.SourceConstants.TTPOD_NAME_SUFFIX;
                            minfo.album = album == null ? "" : album;
                            // No album art URI is built on this path; it is left empty.
                            minfo.albumArtURI = "";
                            minfo.creator = artist == null ? "" : artist;
                            minfo.artist = artist == null ? "" : artist;
                            minfo.playUri = "http://" + "##" + ":"
                                    + MediaServerConfig.port + "/" + id;
                            minfo.local_id = id;
                            // form media store
                            minfo.song_id = song_id;
                            minfo.title = title == null ? "" : title;
                            minfo.duration = duration;
                            if (track == null || track.trim().length() == 0 || track.trim().equals("0") || track.trim().equals("")) {
                                track = Integer.MAX_VALUE + "";
                            }
                            minfo.track = track;
                            // Keying by item id means a duplicate row for the same _ID replaces
                            // the earlier entry.
                            map.put(id, minfo);
                        }

                    }


                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }


        return map.values();
    }


    /**
     * 创建专辑列表
     */
    public static Collection<AlbumInfo> getLocalPhoneAlbums(LocalPhoneMusicMainItem albumInfo) {


        Map<String, AlbumInfo> map = new HashMap<String, AlbumInfo>();

        final Container rootContainer = new Container("2", "0", "Audios", "GNaP MediaServer", new DIDLObject.Class("object.container"), 0);
        rootContainer.setRestricted(true);
        rootContainer.setWriteStatus(WriteStatus.NOT_WRITABLE);

        Cursor cursor = null;
        String[] projection = new String[]{
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.MIME_TYPE,
        };

        int curPage = albumInfo.currPage;
        try {
            cursor = WAApplication.applicationInstance
                    .getContentResolver()
                    .query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                            projection,
                            null, null,
                            "  " + MediaStore.Audio.Media._ID + " ");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String filepath = null;


                    LocalMusicAlbumInfo minfo;
                    {
                        // albumID holds the track's _ID, not an album id; it becomes fileId and
                        // part of the map key.
                        int albumID = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media._ID));

                        filepath = cursor
                                .getString(cursor
                                        .getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                        String mimeType = cursor
                                .getString(cursor
                                        .getColumnIndexOrThrow(MediaStore.Audio.Media.MIME_TYPE));

                        boolean isOK = true;
                        // A path that throws while being resolved is kept, because isOK stays
                        // true.
                        if (FeatureFlags.musicFolderOnly) {
                            try {
                                String rel = getRelativePath(filepath);
                                isOK = rel.startsWith("music");
                            } catch (Exception e) {

                            }
                        }
                        if (!isOK)
                            continue;


                        if (mimeType != null && mimeType.contains("audio")) {
                        } else {
                            int idx = filepath.lastIndexOf(".");
                            if (idx > -1) {
                                String fi = filepath.substring(idx);
                                if (isAudioFormat(fi))
                                    mimeType = "audio/" + fi;
                            }

                        }

                        if (!isPlayableAudioMime(mimeType))
                            continue;

                        {
                            minfo = new LocalMusicAlbumInfo();
                            minfo.fileId = albumID;
                            minfo.filePath = filepath;
                            minfo.firDir = getParentDir(minfo.filePath);
                            minfo.folderName = getParentFolderName(minfo.filePath);
                            minfo.currDirArr = splitPath(minfo.firDir);
                            map.put("audio-item-" + albumID, minfo);
                        }

                    }


                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return map.values();
    }

    /**
     * Returns false for any size and duration, so the check in getSplitPageAlbums never skips a
     * row.
     */
    private static boolean shouldSkipTrack(long size, long duration) {
        return false;
    }

}
