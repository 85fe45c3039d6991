/*
 * Keeps the scanned USB album list in one shared static list and turns it into a browsable folder
 * tree on demand. Each album's playUri is split on the path separator. Segment 2 is taken as the
 * top entry and deeper segments as nested folders or tracks. buildRootItems gives the level 1
 * entries, and buildChildItems gives the entries under any entry built earlier, matched by the
 * rootPath string both builders store, so setAlbums must run before either returns anything.
 * Entries with the same name at one level are merged into one row.
 */
package com.galsaza.view.pagesmsccontent.mymusic.usb;

import android.text.TextUtils;
import android.util.Log;

import com.galsaza.model.AlbumInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class UsbDiskContentCache {

    /***
     * 所有媒体文件的album集合
     */
    private static List<AlbumInfo> albums = new ArrayList<>();
    private static UsbDiskContentCache instance;
    private UsbDiskContentCache() {
    }

    /**
     * Checks instance once without the lock and again inside it, so only callers that race past
     * the outer check enter the synchronized block, and just the first of those constructs the
     * object.
     */
    public static UsbDiskContentCache getInstance() {
        if (instance == null) {
            synchronized (UsbDiskContentCache.class) {
                if (instance == null) {
                    instance = new UsbDiskContentCache();
                }
            }
        }
        return instance;
    }

    /**
     * Substring match, not suffix match, so a folder name that contains ".mp3" is also treated as
     * audio. The match ignores case, so ".MP3" also counts.
     */
    private boolean isAudioFile(String path) {
        path = path.toLowerCase(Locale.ROOT);
        return path.contains(".aac") || path.contains(".m4a")
                || path.contains(".mp3") || path.contains(".flac")
                || path.contains(".ape")
                || path.contains(".wma") || path.contains(".mpeg")
                || path.contains(".mp4") || path.contains(".ogg")
                || path.contains(".wav") || path.contains(".monkeys")
                || path.contains(".aiff") || path.contains(".aif");
    }

    /***
     * 从给定条目中取得所有音频文件的album信息
     */
    public List<AlbumInfo> extractMediaAlbums(List<USBDiskContentItem> items) {
        // Returns a new list, never null, holding the albumInfo objects of the media entries in
        // input order; folder entries are skipped, and a null or empty input gives an empty list.
        List<AlbumInfo> ret = new ArrayList<>();
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                USBDiskContentItem item = items.get(i);
                if (item.isMedia) {
                    ret.add(item.albumInfo);
                }
            }
        }

        return ret;
    }

    /***
     * 从扫描到的所有文件信息中构建root目录下的文件和文件夹
     */
    public List<USBDiskContentItem> buildRootItems() {
        List<USBDiskContentItem> rootItems = new ArrayList<>();
        // albums is null only after setAlbums(null); the result is then an empty list.
        if (albums == null) {
            return rootItems;
        }

        int count = albums.size();
        for (int i = 0; i < count; i++) {
            AlbumInfo info = albums.get(i);
            if (info == null) continue;
            String playUri = info.playUri;
            if (TextUtils.isEmpty(playUri)) {
                continue;
            }
            String seperator = File.separator;
            // Strip one leading separator so the split gives no empty first element, e.g.
            // /storage/usb0/Music/a.mp3 becomes [storage, usb0, Music, a.mp3]; a path with fewer
            // than three segments, such as /storage/usb0, is dropped below.
            if (playUri.startsWith(seperator)) {
                playUri = playUri.substring(1);
            }
            String arr[] = playUri.split(seperator);
            // arr[2]为root目录下的条目名
            if (arr == null || arr.length < 3) continue;

            // An item is built for every album but kept only when its name is new, so a kept
            // entry's albumInfo comes from the first album that reached that name.
            USBDiskContentItem rootItem = new USBDiskContentItem();
            rootItem.level = 1;
            rootItem.albumInfo.parse(info);
            rootItem.name = arr[2];
            rootItem.isMedia = isAudioFile(arr[2]);

            boolean exist = false;

            // Linear search by name merges duplicates: each further album under Music raises the
            // existing entry's number, so number counts albums beneath the entry, not its direct
            // children.
            for (int j = 0; j < rootItems.size(); j++) {
                USBDiskContentItem tmp = rootItems.get(j);
                if (TextUtils.equals(tmp.name, arr[2])) {
                    tmp.number++;
                    rootItems.set(j, tmp);
                    exist = true;
                    break;
                }
            }
            if (!exist) {
                rootItem.number++;
                // A track lying directly at root keeps rootPath /, the folder it sits in, while a
                // folder gets its own path, e.g. /Music/, which buildChildItems compares against.
                if (rootItem.isMedia) {
                    rootItem.rootPath = seperator;
                } else {
                    rootItem.rootPath = seperator + arr[2] + File.separator;
                }
                rootItems.add(rootItem);
            }
        }

        return rootItems;
    }

    /**
     * 构建子目录
     */
    public List<USBDiskContentItem> buildChildItems(USBDiskContentItem parentItem) {

        List<USBDiskContentItem> subItems = new ArrayList<>();
        if (albums == null) {
            return subItems;
        }

        // A null parent falls back to the root list.
        if (parentItem == null) {
            return buildRootItems();
        }

        int count = albums.size();
        for (int i = 0; i < count; i++) {
            AlbumInfo info = albums.get(i);
            if (info == null) continue;
            String playUri = info.playUri;
            if (TextUtils.isEmpty(playUri)) continue;
            String seperator = File.separator;
            if (playUri.startsWith(seperator)) {
                playUri = playUri.substring(1);
            }
            String arr[] = playUri.split(seperator);
            // At least four segments are needed for anything to lie below a root entry.
            if (arr == null || arr.length <= 3) continue;
            // Equals parentItem.level + 1; the child's name is arr[selectedLevel + 1], e.g. arr[3]
            // for children of a level 1 entry.
            int selectedLevel = 1 + (parentItem.level - 1) + 1;
            // This check ensures arr[selectedLevel + 1], which is read below, exists.
            if (arr.length <= selectedLevel + 1) continue;
            // Rebuild this album's path down to the parent from segments 2 to selectedLevel, e.g.
            // /Music/ for a level 1 parent or /Music/Rock/ for level 2.
            String rootPath = seperator;
            for (int k = 0; k < selectedLevel - 1; k++) {
                rootPath += arr[k + 2] + File.separator;
            }
            if (TextUtils.isEmpty(rootPath)) {
                rootPath = File.separator;
            }
            // A media parent never matches, because its rootPath has one segment fewer than the
            // path built here, so a track has no children.
            if (!TextUtils.equals(rootPath, parentItem.rootPath)) continue;

            Log.i("rookies", "start root compare: " + rootPath + "," + parentItem.rootPath + "+++开始比较是否有相等目录");
            USBDiskContentItem subItem = new USBDiskContentItem();
            subItem.isMedia = isAudioFile(arr[selectedLevel + 1]);
            subItem.albumInfo.parse(info);
            subItem.name = arr[selectedLevel + 1];
            boolean exist = false;
            for (int q = 0; q < subItems.size(); q++) {
                USBDiskContentItem tmp = subItems.get(q);
                if (TextUtils.equals(tmp.name, arr[selectedLevel + 1])) {
                    tmp.number++;
                    subItems.set(q, tmp);
                    exist = true;
                    break;
                }
            }

            if (!exist) {
                subItem.number++;
                // As for root entries, a track keeps its parent's path, while a folder appends its
                // own name, e.g. /Music/Rock/.
                if (subItem.isMedia) {
                    subItem.rootPath = rootPath;
                } else {
                    subItem.rootPath = rootPath + arr[selectedLevel + 1] + File.separator;
                }
                // Setting the level one deeper makes the next call read the next segment.
                subItem.level = parentItem.level + 1;
                subItems.add(subItem);
            }
        }

        return subItems;
    }

    /***
     * 判断一个目录中是否包含有音频文件
     */
    public boolean hasMedia(List<USBDiskContentItem> contentItems) {
        // Returns true as soon as one entry is a track; null or empty input gives false.
        if (contentItems != null && contentItems.size() > 0) {
            for (int i = 0; i < contentItems.size(); i++) {
                USBDiskContentItem item = contentItems.get(i);
                if (item.isMedia) return true;
            }
        }

        return false;
    }

    /***
     * 更新所有媒体文件信息
     */
    public void setAlbums(List<AlbumInfo> albumInfos) {
        // Empties the previous list in place, then holds the caller's list itself rather than a
        // copy, so later edits by the caller show in later builds.
        if (albums != null) {
            albums.clear();
        }
        albums = albumInfos;
    }

    public boolean isEmpty() {
        // Returns true for null as well as for a list with no entries.
        return albums == null || albums.size() <= 0;
    }
}
