/*
 * Singleton that turns the IxsaVex service into LPPlayMusicList pages for browsing. loadCategories
 * returns a root list of five categories, each pairing an entry of categoryNames with the path at
 * the same index of categoryPaths. loadTracks takes one of those items, builds a signed URL
 * through IxsaVexApi and parses the JSON reply. The path decides paging and whether the request is
 * routed to fetchMyStations, which builds its list by hand. Network results reach the caller
 * through PlaylistCallback onSuccess or onError, and the stored Context backs getPreferences and
 * so all of IxsaVexAccountStore.
 */
package com.ixsavex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.okhttp.HttpClientBase;
import com.zentalia.lpmdpkit.okhttp.HttpResponse;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.zentalia.lpmdpkit.utils.LogUtils;
import com.zentalia.lpmssoundmachine.bean.IxsaVexHeader;
import com.zentalia.lpmssoundmachine.bean.IxsaVexMyStation;
import com.zentalia.lpmssoundmachine.bean.IxsaVexPlayItem;
import com.zentalia.lpmssoundmachine.bean.IxsaVexPlayList;
import com.zentalia.lpmssoundmachine.bean.IxsaVexUserInfo;
import com.ixsavex.callback.PlaylistCallback;
import com.ixsavex.network.IxsaVexApi;

import java.util.ArrayList;
import java.util.List;

public class IxsaVexManager {

    /**
     * The instance is created lazily with double-checked locking. volatile makes the fully built
     * object visible to other threads, and the lint suppression is needed because the instance
     * keeps a Context.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile IxsaVexManager instance;
    private Context context;
    /**
     * These entries line up by index with categoryPaths. The English labels stay until
     * loadCategories overwrites them, and because this array is shared, later headers such as the
     * My Stations title use whatever labels are current.
     */
    private String[] categoryNames = new String[]{"Genres","Stations","My Stations","Mixes","Schedules"};
    /**
     * Methods look these paths up by index: 1, 3 and 4 are paged by appending a page number, 2 is
     * My Stations, and 0 is the genre root.
     */
    private String[] categoryPaths = new String[]{"/genres","/playlists/list/","/playlists/mine","/mixes/list/","/schedules/list/"};

    private IxsaVexManager() {
    }

    public static IxsaVexManager getInstance() {
        if (instance == null) {
            synchronized (IxsaVexManager.class) {
                if (instance == null) {
                    instance = new IxsaVexManager();
                }
            }
        }
        return instance;
    }

    /***
     * 加载本地化的分类列表并回调
     */
    public void loadCategories(Context context, String headTitle, final PlaylistCallback callback) {
        // The shared labels are overwritten in place, so both this root list and later My Stations
        // headers show localized text.
        categoryNames[0] = getLocalizedString(context, "IxsaVex_Genres");
        categoryNames[1] = getLocalizedString(context, "IxsaVex_Stations");
        categoryNames[2] = getLocalizedString(context, "IxsaVex_My_Stations");
        categoryNames[3] = getLocalizedString(context, "IxsaVex_Mixes");
        categoryNames[4] = getLocalizedString(context, "IxsaVex_Schedules");

        if (callback != null) {
            callback.onSuccess(buildDefaultPlayList(headTitle));
        }
    }

    /***
     * 获取⬇️的歌曲列表
     * @param item 当前的播放项
     * @param page 页码
     * @param callback 结果回调
     */
    public void loadTracks(final IxsaVexPlayItem item, final int page, final PlaylistCallback callback) {
        // A null item ends the call without invoking the callback. The item's path must be
        // non-null, because the contains check below would throw on it.
        if (item == null) return;
        boolean isMyStation = false;
        // Mixes and Schedules are flagged with isMyStation, which turns on paging and is also
        // passed on to getLPPlayMusicList.
        if (categoryPaths[3].equalsIgnoreCase(item.getPath())
                || categoryPaths[4].equalsIgnoreCase(item.getPath())){
            isMyStation = true;
        }

        boolean hasPage = false;
        String path = item.getPath();
        // For example, path "/playlists/list/" with page 2 becomes "/playlists/list/2". Genre
        // playlist paths are marked as paged, but no page number is appended, so the path is
        // requested unchanged.
        if (categoryPaths[1].equalsIgnoreCase(item.getPath())||isMyStation){
            hasPage = true;
            path = item.getPath()+page;
        }else if (item.getPath().contains("/playlists/genre/")){
            hasPage = true;
        }


        String url = IxsaVexApi.getInstance().buildSignedUrl(path);
        // The genre root "/genres" is reported onward as "/playlists/genre/", which matches the
        // paths its entries use. Every other item keeps the request path, including any page
        // suffix.
        final String curPath = categoryPaths[0].equalsIgnoreCase(item.getPath())?"/playlists/genre/":path;

        // My Stations is not paged, so url here is the signed "/playlists/mine" path, and its
        // reply is a plain list that is handled separately.
        if (categoryPaths[2].equalsIgnoreCase(item.getPath())){
            fetchMyStations(url,callback);
            return;
        }

        final boolean finalHasPage = hasPage;
        boolean finalIsMyStation = isMyStation;
        IxsaVexApi.getInstance().fetchUrl(url, new HttpClientBase.ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                if (obj == null) {
                    onFailure2(new Exception("getData null response"));
                    return;
                }
                HttpResponse response = (HttpResponse) obj;
                // A failed status, an empty body or a null parse all fall through to onFailure2
                // with the response message. A successful parse also falls through when callback
                // is null.
                if (response.isSuccessful() && !TextUtils.isEmpty(response.message)) {
                    IxsaVexPlayList musicList = GsonUtils.fromJson(response.message, IxsaVexPlayList.class);
                    if (musicList != null) {
                        LPPlayMusicList LPPlayMusicList = musicList.getLPPlayMusicList(item,curPath,url, finalHasPage, finalIsMyStation);
                        if (callback != null) {
                            callback.onSuccess(LPPlayMusicList);
                            return;
                        }
                    }
                }
                onFailure2(new Exception(response.message));
            }

            @Override
            public void onFailure2(Exception e) {
                e.printStackTrace();
                LogUtils.logDebug("LPMSIxsaVex", "getData error = " + e.getMessage());
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }

    public void loadMyStations(final PlaylistCallback callback) {
        fetchMyStations(IxsaVexApi.getInstance().buildSignedUrl(categoryPaths[2]),callback);
    }

    /***
     * 获取我的歌单列表
     * @param url 请求地址
     * @param callback 返回结果回调
     */

    public void fetchMyStations(final String url, final PlaylistCallback callback) {
        IxsaVexApi.getInstance().fetchUrl(url, new HttpClientBase.ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                if (obj == null) {
                    onFailure2(new Exception("getBrowseData null response"));
                    return;
                }
                HttpResponse response = (HttpResponse) obj;
                if (response.isSuccessful() && !TextUtils.isEmpty(response.message)) {
                    List<IxsaVexMyStation> myStations = GsonUtils.fromModelJson(response.message, new TypeToken<List<IxsaVexMyStation>>() {
                    });
                    // An empty list is treated as a failure, not as an empty page.
                    if (myStations != null && !myStations.isEmpty()) {
                        LPPlayMusicList musicList = new LPPlayMusicList();
                        LPPlayHeader ixsaVexHeader = new IxsaVexHeader();
                        ixsaVexHeader.setMediaSource("IxsaVex");
                        ixsaVexHeader.setMediaType("IxsaVex");
                        ixsaVexHeader.setHeadId(categoryPaths[2]);
                        // Only here is the header given type 4, media type "IxsaVex" and a head
                        // id. buildDefaultPlayList uses a different media type and sets no head
                        // id.
                        ixsaVexHeader.setHeadType(4);
                        // This counts the raw list, null entries included: three stations with one
                        // null give totalTracks "3" but only two play items.
                        ixsaVexHeader.setTotalTracks(String.valueOf(myStations.size()));
                        ixsaVexHeader.setHeadTitle(categoryNames[2]);
                        ixsaVexHeader.setSearchUrl(url);

                        musicList.setHeader(ixsaVexHeader);
                        // getAccount reloads user info from storage on each call, so the account
                        // reflects whatever was last saved.
                        musicList.setAccount(getInstance().getAccount());

                        List<IxsaVexPlayItem> playItemList = new ArrayList<>();
                        for (IxsaVexMyStation myStation : myStations) {
                            if (myStation == null) continue;
                            IxsaVexPlayItem item = new IxsaVexPlayItem();
                            item.setTrackName(myStation.getName());
                            item.setTrackId(myStation.getId());
                            item.setPlayItem(true);
                            // Every item carries the My Stations path, so isMyStations reports
                            // true for it.
                            item.setPath(categoryPaths[2]);
                            item.setTrackArtist(myStation.getFeatured_artists());
                            item.setArtistId(myStation.getOwner_id());
                            item.setCreateTime(myStation.getDate());
                            item.setDescription(myStation.getDescription());
                            item.setFavorite(myStation.isFavorite());

                            playItemList.add(item);
                        }
                        musicList.setList(playItemList);
                        if (callback != null) {
                            callback.onSuccess(musicList);
                            return;
                        }
                    }
                }
                onFailure2(new Exception(response.message));
            }

            @Override
            public void onFailure2(Exception e) {
                e.printStackTrace();
                LogUtils.logDebug("LPMSIxsaVex", "getMyStations error = " + e.getMessage());
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }

    /***
     * 添加到我的喜爱
     * @param id 添加的歌曲id
     * @param callback 添加结果回调
     */
    public void addToFavorites(String id, final PlaylistCallback callback) {
        String path = "/playlists/favorite/";

        // For example, id "42" becomes "/playlists/favorite/42" before signing. Any non-null
        // response counts as success without its status or body being checked, and onSuccess
        // receives null.
        String url = path + id;
        url = IxsaVexApi.getInstance().buildSignedUrl(url);
        IxsaVexApi.getInstance().fetchUrl(url, new HttpClientBase.ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                if (obj == null) {
                    onFailure2(new Exception("getBrowseData null response"));
                    return;
                }
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onFailure2(Exception e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }

    /***
     * 从我的喜爱中移除
     * @param id 移除的歌曲id
     * @param callback 移除结果回调
     */
    public void removeFromFavorites(String id, final PlaylistCallback callback) {
        String path = "/playlists/unfavorite/";

        // This mirrors addToFavorites with the unfavorite path and follows the same success rule.
        String url = path + id;
        url = IxsaVexApi.getInstance().buildSignedUrl(url);
        IxsaVexApi.getInstance().fetchUrl(url, new HttpClientBase.ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                if (obj == null) {
                    onFailure2(new Exception("getBrowseData null response"));
                    return;
                }
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onFailure2(Exception e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }

    public LPAccount getAccount() {
        // A non-null account tagged with the source is always returned. Token, name, password and
        // id are filled only when user info is stored, and they are copied as IxsaVexAccountStore
        // holds them.
        LPAccount account = new LPAccount();
        account.setSource("IxsaVex");
        IxsaVexUserInfo userInfo = IxsaVexAccountStore.loadUserInfo();
        if (userInfo != null) {
            account.setToken(userInfo.getAccess_token());
            account.setUserName(userInfo.getUsername());
            account.setUserPassword(userInfo.getPasswd());
            account.setUserId(userInfo.getId());
        }
        return account;
    }

    private LPPlayMusicList buildDefaultPlayList(String headTitle) {
        LPPlayMusicList musicList = new LPPlayMusicList();

        LPPlayHeader ixsaVexHeader = new IxsaVexHeader();
        ixsaVexHeader.setMediaSource("IxsaVex");
        ixsaVexHeader.setMediaType("SONGLIST-NETWORK");
        ixsaVexHeader.setHeadTitle(headTitle);
        musicList.setHeader(ixsaVexHeader);

        musicList.setAccount(getInstance().getAccount());

        List<IxsaVexPlayItem> playItemList = new ArrayList<>();
        IxsaVexPlayItem playItem;
        // Both arrays must have the same length, five here. This gives one browsable item per
        // category, with no track id.
        for (int i = 0; i < this.categoryNames.length; i++) {
            playItem = new IxsaVexPlayItem();
            playItem.setPath(this.categoryPaths[i]);
            playItem.setTrackName(this.categoryNames[i]);
            playItemList.add(playItem);
        }
        musicList.setList(playItemList);
        return musicList;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * This returns null until setContext has been called, and every store read or write in
     * IxsaVexAccountStore goes through it.
     */
    public SharedPreferences getPreferences() {
        if (context != null) {
            return this.context.getSharedPreferences("Sound_Machine_Data", Context.MODE_PRIVATE);
        }
        return null;
    }

    private String getLocalizedString(Context context, String name) {
        try {
            // When no context is passed in, the stored one is used instead. If that is also null,
            // the resulting exception is caught and the key itself is returned.
            if (context == null) {
                context = getContext();
            }
            Resources resources = context.getResources();
            // getIdentifier returns 0 for an unknown name. getString then throws, and the raw key
            // (e.g. "IxsaVex_Mixes") is used as the label.
            int id = resources.getIdentifier(name, "string", context.getPackageName());
            return context.getString(id);
        } catch (Exception ex) {
        }
        return name;
    }

    public boolean isMyStations(IxsaVexPlayItem item){
        // This compares case-sensitively against the literal My Stations path, while loadTracks
        // matches paths ignoring case.
        if (item!=null&& "/playlists/mine".equals(item.getPath())){
            return true;
        }
        return false;
    }
}
