/*
 * Keeps the app's favorite, playlist and search-history directories in the LPDBManager music
 * database and assembles them into DirectoryDetailsBean views for the favorites menu. init creates
 * any missing default directories; later calls add, remove, test or read music by directory name
 * and data type. Each directory stores its details bean as JSON in its list description, which
 * toDetailsList parses back and fills with the directory's music. Every method that touches the
 * database returns early with null, false or nothing when FeatureFlags.enableMusicDatabase is off.
 */
package com.galsaza.action.history;

import android.content.Context;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.zentalia.lpmsdbkit.LPDBManager;
import com.zentalia.lpmsdbkit.bean.ContentBean;
import com.zentalia.lpmsdbkit.bean.DirectoryBean;
import com.galsaza.action.lpmsdblib.bean.DirectoryDetailsBean;
import com.galsaza.action.lpmsdblib.bean.MyMusicContentBean;
import com.galsaza.view.pagesmsccontent.menu_favorite.FavoriteMenuObservable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import config.FeatureFlags;

public class FavoriteDirectoryManager {
    /**
     * Parallel to defaultDirectoryNames: entry i is the description stored for name i, so both
     * arrays must keep the same length and order.
     */
    private String[] defaultDirectoryDescriptions = new String[]{
            "这是我最近播放的记录，可能有专辑、列表、单曲、电台等",
            "所有单曲都收藏在这里",
            "playlist都添加到这里",
            "radio、station都添加到这里",
    };
    /**
     * These names are looked up under the "favorite" data type; their order sets each directory's
     * stored index and the order of getFavoriteDirectories.
     */
    private String[] defaultDirectoryNames = new String[]{"Recently played", "Liked songs", "Playlists", "Station"};
    private Context context;
    private static FavoriteDirectoryManager instance;

    private FavoriteDirectoryManager() {
    }

    private void ensureFavoriteDirectories() {
        if (!FeatureFlags.enableMusicDatabase) {
            return;
        }
        for (int i = 0; i < defaultDirectoryNames.length; i++) {
            String string = defaultDirectoryNames[i];
            // A directory is created only when no "favorite" directory with this name exists, so
            // calling init again adds nothing for names already present.
            List<DirectoryBean> directoryWithName = LPDBManager.getInstance().getDirectoryWithName(string, "favorite");
            if (directoryWithName == null || directoryWithName.isEmpty()) {
                DirectoryDetailsBean directoryDetailsBean = new DirectoryDetailsBean();
                directoryDetailsBean.setIndex(i);
                directoryDetailsBean.setName(string);
                directoryDetailsBean.setOther(defaultDirectoryDescriptions[i]);
                // The details bean is serialized into the directory's description; toDetailsList
                // later parses it back to recover the name and index.
                LPDBManager.getInstance().createDirectoryWithName(string, "favorite", GsonUtils.toJson2(directoryDetailsBean));
            }
        }

    }

    private void ensureSearchHistoryDirectory() {
        if (!FeatureFlags.enableMusicDatabase) {
            return;
        }
        String searchHistory = "Search History";
        // Search history lives under its own "search history" data type, separate from the
        // favorites, with index 0.
        List<DirectoryBean> directoryWithName = LPDBManager.getInstance().getDirectoryWithName(searchHistory, "search history");
        if (directoryWithName == null || directoryWithName.isEmpty()) {
            DirectoryDetailsBean directoryDetailsBean = new DirectoryDetailsBean();
            directoryDetailsBean.setIndex(0);
            directoryDetailsBean.setName(searchHistory);
            directoryDetailsBean.setOther("这是搜索历史文件夹");


            LPDBManager.getInstance().createDirectoryWithName(searchHistory, "search history", GsonUtils.toJson2(directoryDetailsBean));
        }
    }

    /**
     * Lazily creates the single instance, checking again inside the class lock so that two threads
     * racing on the first call do not both construct one.
     */
    public static FavoriteDirectoryManager getInstance() {
        if (instance == null) {
            synchronized (FavoriteDirectoryManager.class) {
                if (instance == null) {
                    instance = new FavoriteDirectoryManager();
                }
            }
        }
        return instance;
    }

    /**
     * Directories whose description parses to null are dropped; a null or empty input gives an
     * empty list, not null.
     */
    private List<DirectoryDetailsBean> toDetailsList(List<DirectoryBean> directoryBeanList, String dataType) {
        if (!FeatureFlags.enableMusicDatabase) {
            return null;
        }
        List<DirectoryDetailsBean> directoryDetailsBeanList = new ArrayList();
        if (directoryBeanList != null && !directoryBeanList.isEmpty()) {
            for (DirectoryBean bean : directoryBeanList) {
                if (bean != null) {
                    DirectoryDetailsBean directoryDetailsBean = GsonUtils.fromJson(bean.getListDescription(), DirectoryDetailsBean.class);
                    if (directoryDetailsBean != null) {
                        // Items are fetched by the parsed name and the caller's data type, one
                        // database read per directory.
                        directoryDetailsBean.setItems(this.getMusicInDirectory(directoryDetailsBean.getName(), dataType));
                        directoryDetailsBeanList.add(directoryDetailsBean);
                    }
                }
            }
        }
        return directoryDetailsBeanList;
    }

    public void addMusicToDirectory(String directoryName, String dataType, LPPlayMusicList lpPlayMusicList) {
        if (!FeatureFlags.enableMusicDatabase) {
            return;
        }
        LPDBManager.getInstance().saveMusicToDirectoryWithName(directoryName, dataType, lpPlayMusicList);
        // Adding to or removing from a named directory notifies FavoriteMenuObservable so the
        // favorites menu reloads; the search-history methods do not notify.
        FavoriteMenuObservable.getInstance().notifyReload();
    }

    public void addToSearchHistory(LPPlayMusicList lpPlayMusicList) {
        if (!FeatureFlags.enableMusicDatabase) {
            return;
        }
        LPDBManager.getInstance().saveMusicToDirectoryWithName("Search History", "search history", lpPlayMusicList);
    }

    public void clearSearchHistory() {
        if (!FeatureFlags.enableMusicDatabase) {
            return;
        }
        LPDBManager.getInstance().clearDirectory("Search History", "search history");

    }

    /**
     * The context is stored before the defaults are created; the create calls themselves are
     * skipped when the database flag is off.
     */
    public void init(Context c) {
        this.context = c;
        this.ensureFavoriteDirectories();
        this.ensureSearchHistoryDirectory();
    }

    public void removeFromSearchHistory(LPPlayMusicList lpPlayMusicList) {
        if (!FeatureFlags.enableMusicDatabase) {
            return;
        }
        LPDBManager.getInstance().deleteMusicWithDirectoryName("Search History", "search history", lpPlayMusicList);
    }

    public void removeMusicFromDirectory(LPPlayMusicList lpPlayMusicList, String directoryName, String dataType) {
        if (!FeatureFlags.enableMusicDatabase) {
            return;
        }
        LPDBManager.getInstance().deleteMusicWithDirectoryName(directoryName, dataType, lpPlayMusicList);
        FavoriteMenuObservable.getInstance().notifyReload();
    }

    public List<DirectoryDetailsBean> getFavoriteDirectories() {
        if (!FeatureFlags.enableMusicDatabase) {
            return null;
        }
        List<DirectoryDetailsBean> loadTrackBeans = new ArrayList<>();

        for (String name : defaultDirectoryNames) {
            // Only the Playlists entry is enriched; the others are returned as stored, and a
            // missing directory is added to the result as null.
            if ("Playlists".equalsIgnoreCase(name)) {
                DirectoryDetailsBean directoryByName = getDirectoryByName(name);
                // append the user's playlists while the entry holds fewer than 10 items
                if (directoryByName != null && directoryByName.getItems() != null && directoryByName.getItems().size() < 10) {
                    List<DirectoryDetailsBean> myPlaylists = this.getPlaylists();
                    if (myPlaylists != null) {
                        Iterator<DirectoryDetailsBean> iterator = myPlaylists.iterator();
                        while (iterator.hasNext()) {
                            DirectoryDetailsBean myPlaylist = iterator.next();
                            // Each playlist becomes one MyMusicContentBean carrying its name and
                            // tracks, appended to the Playlists directory's own item list.
                            MyMusicContentBean c = new MyMusicContentBean();
                            c.setTrackName(myPlaylist.getName());
                            c.setContentBeans(myPlaylist.getItems());
                            if (myPlaylist.getItems() != null && !myPlaylist.getItems().isEmpty()) {
                                List<String> urlList = new ArrayList<>();
                                // For cover images, a playlist with more than 3 tracks contributes
                                // its first 4 track images, otherwise only its first. So 5 tracks
                                // give 4 URLs, 3 tracks give 1, and an empty playlist sets no
                                // images.
                                if (myPlaylist.getItems().size() > 3) {
                                    for (int i = 0; i < 4; i++) {
                                        urlList.add(myPlaylist.getItems().get(i).getTrackImage());
                                    }
                                } else {
                                    urlList.add(myPlaylist.getItems().get(0).getTrackImage());
                                }
                                c.setImages(urlList);
                            }
                            directoryByName.getItems().add(c);
                        }
                    }
                }
                loadTrackBeans.add(directoryByName);
            } else {
                DirectoryDetailsBean directoryByName = getDirectoryByName(name);
                loadTrackBeans.add(directoryByName);
            }
        }
        return loadTrackBeans;
    }

    public DirectoryDetailsBean getDirectoryByName(String directoryName) {
        if (!FeatureFlags.enableMusicDatabase) {
            return null;
        }

        String dataType = "favorite";
        // Always searches the "favorite" data type and returns the first parsed directory, or null
        // when none exists.
        List<DirectoryBean> directoryWithName = LPDBManager.getInstance().getDirectoryWithName(directoryName, dataType);
        List<DirectoryDetailsBean> directoryDetailsBeans = this.toDetailsList(directoryWithName, dataType);
        if (directoryDetailsBeans != null && !directoryDetailsBeans.isEmpty()) {
            return directoryDetailsBeans.get(0);
        } else {
            return null;
        }
    }

    public boolean hasMusicInDirectory(LPPlayMusicList lpPlayMusicList, String directoryName, String dataType) {
        if (!FeatureFlags.enableMusicDatabase) {
            return false;
        }
        return LPDBManager.getInstance().isHaveMusicWithDirectoryName(directoryName, dataType, lpPlayMusicList);
    }

    public List<ContentBean> getMusicInDirectory(String directoryName, String dataType) {
        if (!FeatureFlags.enableMusicDatabase) {
            return null;
        }
        return LPDBManager.getInstance().getMusicWithDirectoryName(directoryName, dataType);
    }

    public List<DirectoryDetailsBean> getPlaylists() {
        if (!FeatureFlags.enableMusicDatabase) {
            return null;
        }
        // Playlists are found by the "my playlist" type rather than by name, so every directory of
        // that type is returned.
        return this.toDetailsList(LPDBManager.getInstance().getDirectoryWithType("my playlist"), "my playlist");
    }

    public DirectoryDetailsBean getSearchHistory() {
        if (!FeatureFlags.enableMusicDatabase) {
            return null;
        }
        // Same lookup as getDirectoryByName, but under the "search history" name and type.
        List<DirectoryDetailsBean> directoryDetailsBeans = this.toDetailsList(LPDBManager.getInstance().getDirectoryWithName("Search History", "search history"), "search history");
        if (directoryDetailsBeans != null && !directoryDetailsBeans.isEmpty()) {
            return directoryDetailsBeans.get(0);
        } else {
            return null;
        }
    }
}
