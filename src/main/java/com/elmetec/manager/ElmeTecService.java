/*
 * Loads and caches ElmeTec radio catalog data from ElmeTecApi and converts it into LPPlayMusicList
 * objects for the player, along with account and quality settings. One app-wide instance holds the
 * application context, the cached channel list and the state of a combined load. loadAll starts
 * the played, browse and video requests together and reports one merged result after all three
 * have answered. loadPlayed first fetches the last-played channel ids and then goes through
 * loadChannels, which reuses the channel list cached by init when it is available. Quality values
 * come from ElmeTecAccountHelper and, when bitrate mapping is enabled, are turned into fixed
 * strings.
 */
package com.elmetec.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.okhttp.HttpClientBase;
import com.zentalia.lpmdpkit.okhttp.HttpResponse;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.zentalia.lpmdpkit.utils.LogUtils;
import com.zentalia.lpmscalmradio.bean.ElmeTecChannelIds;
import com.zentalia.lpmscalmradio.bean.ElmeTecChannels;
import com.zentalia.lpmscalmradio.bean.ElmeTecHeader;
import com.zentalia.lpmscalmradio.bean.ElmeTecMetaData;
import com.zentalia.lpmscalmradio.bean.ElmeTecPlayItem;
import com.zentalia.lpmscalmradio.bean.ElmeTecUserInfo;
import com.zentalia.lpmscalmradio.bean.ElmeTecVideos;
import com.elmetec.manager.data.ElmeTecApi;
import com.elmetec.manager.data.LocalVideoStore;
import com.elmetec.manager.callback.IntListCallback;
import com.elmetec.manager.callback.MusicListCallback;

import java.util.ArrayList;
import java.util.List;

public class ElmeTecService {
    @SuppressLint("StaticFieldLeak")
    private static volatile ElmeTecService instance = null;
    /**
     * Only checked for being null or empty in getQualityParam; the option strings themselves are
     * never read here.
     */
    private List<String> qualityOptions;
    /**
     * Channel list cache, filled by loadChannels and reused by later calls that pass a callback.
     */
    private ElmeTecChannels channels;
    private boolean useBitrateMapping = false;
    /**
     * Number of loadAll branches that have answered in the current generation; the merged callback
     * fires when this reaches 3.
     */
    private int loadCount = 0;
    /**
     * Incremented by each loadAll so that answers from an earlier, superseded loadAll can be told
     * apart and dropped.
     */
    private int loadGeneration = 0;
    private Context appContext;
    /**
     * Slot 0 of the merged result (played), then slot 1 (browse) and slot 2 (videos), each reset
     * to null at the start of every loadAll.
     */
    private LPPlayMusicList playedList;
    private LPPlayMusicList browseList;
    private LPPlayMusicList videoList;

    private ElmeTecService() {
    }

    /**
     * Looks up a string resource by name at runtime and falls back to appContext when context is
     * null. Any exception, such as a null context before init or no resource with that name
     * (getIdentifier returns 0 and getString throws), makes it return keyName itself, so callers
     * always get displayable text.
     */
    private String getLocalizedString(Context context, String keyName) {
        try {
            if (context == null) {
                context = appContext;
            }
            return context.getString(context.getResources().getIdentifier(keyName, "string", context.getPackageName()));
        } catch (Exception e) {
            return keyName;
        }
    }

    /**
     * Shares its lock with loadAll and notifyLoadComplete, so a new loadAll cannot reset the slots
     * partway through a completion. Slot -1 stores nothing but still counts toward the total,
     * which lets a failed branch finish the load.
     */
    private synchronized void completeLoad(int generation, int slot, LPPlayMusicList list, MusicListCallback callback) {
        // An answer from an older loadAll is ignored: it neither fills a slot nor counts toward
        // the current total.
        if (generation != loadGeneration) {
            return;
        }
        if (slot == 0) {
            playedList = list;
        } else if (slot == 1) {
            browseList = list;
        } else if (slot == 2) {
            videoList = list;
        }
        notifyLoadComplete(callback);
    }

    /**
     * Fires the caller's callback exactly once per generation, on the third arrival. The lists are
     * always added in the order played, browse, videos, whatever order they arrived in, and null
     * slots are skipped. Example: played fails and the other two succeed, so the callback receives
     * [browse, videos]. If all three fail, it receives an empty list instead of onError.
     */
    private synchronized void notifyLoadComplete(MusicListCallback callback) {
        loadCount++;
        if (loadCount == 3) {
            List<LPPlayMusicList> musicLists = new ArrayList<>();
            if (playedList != null) {
                musicLists.add(playedList);
            }
            if (browseList != null) {
                musicLists.add(browseList);
            }
            if (videoList != null) {
                musicLists.add(videoList);
            }
            callback.onSuccess(musicLists);
        }
    }

    /**
     * Lazy singleton using double-checked locking; the unlocked first check avoids taking the lock
     * once the instance exists.
     */
    public static ElmeTecService getInstance() {
        if (instance == null) {
            synchronized (ElmeTecService.class) {
                if (instance == null) {
                    instance = new ElmeTecService();
                }
            }
        }
        return instance;
    }

    public Context getContext() {
        return appContext;
    }

    /**
     * Keeps only the first list, and only when it holds at least one item. A null, empty or
     * item-less first entry yields null, so loadAll leaves that section out.
     */
    private LPPlayMusicList pickFirstPlaylist(List<LPPlayMusicList> musicLists) {
        if (musicLists == null || musicLists.isEmpty()) {
            return null;
        }
        if (musicLists.get(0) == null || musicLists.get(0).getList() == null || musicLists.get(0).getList().isEmpty()) {
            return null;
        }
        return musicLists.get(0);
    }

    public boolean isUseBitrateMapping() {
        return useBitrateMapping;
    }

    /**
     * The source is always "ElmeTec". The other fields are copied only when stored user info
     * exists, and both userId and userName take the user name.
     */
    public LPAccount buildAccount() {
        LPAccount account = new LPAccount();
        account.setSource("ElmeTec");
        ElmeTecUserInfo userInfo = ElmeTecAccountHelper.getUserInfo();
        if (userInfo != null) {
            account.setToken(userInfo.getAccessToken());
            account.setUserId(userInfo.getUserName());
            account.setUserName(userInfo.getUserName());
            account.setUserPassword(userInfo.getPassword());
        }
        return account;
    }

    public LPPlayMusicList buildPlayMusicList(ElmeTecPlayItem playItem) {
        LPPlayMusicList playList = new LPPlayMusicList();
        LPPlayHeader header = new ElmeTecHeader();
        header.setHeadTitle(playItem.getTrackName());
        header.setSearchUrl("wiimu_search://" + playItem.getTrackId());
        header.setQuality(getQualityParam());
        header.setMediaSource("ElmeTec");
        header.setHeadId(playItem.getTrackId());
        header.setImageUrl(playItem.getTrackImage());
        header.setMediaType("RADIO-NETWORK");
        header.setHeadType(4);
        playList.setAccount(buildAccount());
        // Raw List type, so the ElmeTecPlayItem can be added without a generic cast.
        List list = new ArrayList<>();
        list.add(playItem);
        playList.setHeader(header);
        playList.setList(list);
        return playList;
    }

    /**
     * Returns the stored quality level as text unless bitrate mapping is on and quality options
     * have been set. In that case levels 1, 2 and 3 map to "128", "192" and "320", and every other
     * level, including 0, maps to "64". Example: mapping on, options non-empty and level 2 gives
     * "192"; mapping off and level 2 gives "2".
     */
    public String getQualityParam() {
        int currQuality = getCurrentQuality();

        if (!useBitrateMapping) {
            return String.valueOf(currQuality);
        }

        if (qualityOptions == null || qualityOptions.isEmpty()) {
            return String.valueOf(currQuality);
        }

        if (currQuality == 1) {
            return "128";
        }
        if (currQuality == 2) {
            return "192";
        }
        if (currQuality == 3) {
            return "320";
        }
        return "64";
    }

    /**
     * Success is reported as onSuccess(null) whenever any response arrives; the response body is
     * not examined.
     */
    public void addFavorite(String favoriteId, IntListCallback callback) {
        ElmeTecApi.getInstance().fetchUrl(ElmeTecApi.getInstance().getAddFavoriteUrl(favoriteId), new HttpClientBase.ResultCallback() {
            @Override
            public void onFailure2(Exception e) {
                e.printStackTrace();
                LogUtils.logDebug("LPMSElmeTec", "addFavorites error = " + e.getMessage());
                callback.onError(e);
            }

            @Override
            public void onSuccess(Object response) {
                if (response == null) {
                    // A null response is sent through the same failure path as a network error, so
                    // the caller only sees onError.
                    onFailure2(new Exception("getFavorites null response"));
                    return;
                }
                callback.onSuccess(null);
            }
        });
    }

    /**
     * Same flow as addFavorite, using the remove URL; any non-null response counts as success.
     */
    public void removeFavorite(String favoriteId, IntListCallback callback) {
        ElmeTecApi.getInstance().fetchUrl(ElmeTecApi.getInstance().getRemoveFavoriteUrl(favoriteId), new HttpClientBase.ResultCallback() {
            @Override
            public void onFailure2(Exception e) {
                e.printStackTrace();
                LogUtils.logDebug("LPMSElmeTec", "removeFavorites error = " + e.getMessage());
                callback.onError(e);
            }

            @Override
            public void onSuccess(Object response) {
                if (response == null) {
                    onFailure2(new Exception("getFavorites null response"));
                    return;
                }
                callback.onSuccess(null);
            }
        });
    }

    /**
     * Parses the metadata response into one browse playlist titled with the localized
     * "ElmeTec_Browse" string. The result list always has exactly one element, and that element
     * can be null if the metadata produced no playlist.
     */
    public void loadBrowse(final Context appContext, final MusicListCallback callback) {
        ElmeTecApi.getInstance().fetchUrl(ElmeTecApi.getInstance().getMetadataUrl(), new HttpClientBase.ResultCallback() {
            @Override
            public void onFailure2(Exception e) {
                e.printStackTrace();
                LogUtils.logDebug("LPMSElmeTec", "getBrowseData error = " + e.getMessage());
                callback.onError(e);
            }

            @Override
            public void onSuccess(Object response) {
                if (response == null) {
                    onFailure2(new Exception("getBrowseData null response"));
                    return;
                }
                HttpResponse httpResponse = (HttpResponse) response;
                ElmeTecMetaData metaData = GsonUtils.fromJson(httpResponse.message, ElmeTecMetaData.class);
                if (metaData != null) {
                    LPPlayMusicList browseMusicList = metaData.getLPPlayMusicList(getLocalizedString(appContext, "ElmeTec_Browse"));
                    ElmeTecUserInfo userInfo = ElmeTecAccountHelper.getUserInfo();
                    // Users who are not on the free tier get a synthetic "Favorites" entry placed
                    // at the top of the browse list; it is marked with setFavoriteItem(true) and
                    // has no track id.
                    if (userInfo != null && !userInfo.isFree()) {
                        ElmeTecPlayItem favPlayItem = new ElmeTecPlayItem();
                        favPlayItem.setTrackName(getLocalizedString(appContext, "ElmeTec_Favorites"));
                        favPlayItem.setFavoriteItem(true);
                        if (browseMusicList != null && browseMusicList.getList() != null) {
                            browseMusicList.getList().add(0, favPlayItem);
                        }
                    }
                    List<LPPlayMusicList> musicLists = new ArrayList<>();
                    musicLists.add(browseMusicList);
                    if (callback != null) {
                        callback.onSuccess(musicLists);
                    }
                    return;
                }
                // Reached only when parsing produced null, so the status code and raw body are put
                // into the error message.
                onFailure2(new Exception("error code = " + httpResponse.statusCode + " " + httpResponse.message));
            }
        });
    }

    /**
     * The body is expected to be a JSON array of ids. Every double quote is stripped before
     * parsing, so quoted ids become numbers: ["1","2"] turns into [1,2].
     */
    public void getFavorites(IntListCallback callback) {
        ElmeTecApi.getInstance().fetchUrl(ElmeTecApi.getInstance().getFavoritesUrl(), new HttpClientBase.ResultCallback() {

            @Override
            public void onFailure2(Exception exception) {
                exception.printStackTrace();
                LogUtils.logDebug("LPMSElmeTec", "getFavorites error = " + exception.getMessage());
                if (callback != null) {
                    callback.onError(exception);
                }
            }

            @Override
            public void onSuccess(Object response) {
                if (response == null) {
                    onFailure2(new Exception("getFavorites null response"));
                    return;
                }
                HttpResponse httpResponse = (HttpResponse) response;
                if (!TextUtils.isEmpty(httpResponse.message)) {
                    httpResponse.message = httpResponse.message.replace("\"", "");
                }
                List<Integer> favIds = GsonUtils.fromModelJson(httpResponse.message, new TypeToken<List<Integer>>() {});
                // An empty id list counts as a failure, so a user with no favorites gets onError
                // rather than an empty success.
                if (favIds != null && !favIds.isEmpty()) {
                    if (callback != null) {
                        callback.onSuccess(favIds);
                    }
                    return;
                }
                onFailure2(new Exception(" error code = " + httpResponse.statusCode + " " + httpResponse.message));
            }
        });
    }

    /**
     * Negative stored values are clamped to 0 (for example, -1 becomes 0), so callers never
     * receive a negative level.
     */
    public int getCurrentQuality() {
        int localQuality = ElmeTecAccountHelper.getLocalQuality();
        LogUtils.logDebug("LPMSElmeTec", "getCurrentQuality = " + localQuality);
        if (localQuality < 0) {
            localQuality = 0;
        }
        return localQuality;
    }

    public void setLocalQuality(int quality) {
        ElmeTecAccountHelper.saveLocalQuality(quality);
    }

    /**
     * Once channels are cached and a callback is given, the result is built from the cache without
     * a request. With a null callback, as in init, it always fetches and only refreshes the cache.
     */
    public void loadChannels(ElmeTecPlayItem pendingPlayItem, boolean needPlay, final MusicListCallback callback) {
        if (channels != null && callback != null) {
            List<LPPlayMusicList> musicLists = channels.getLPPlayMusicList(pendingPlayItem, needPlay);
            callback.onSuccess(musicLists);
            return;
        }
        ElmeTecApi.getInstance().fetchUrl(ElmeTecApi.getInstance().getChannelsUrl(), new HttpClientBase.ResultCallback() {
            @Override
            public void onFailure2(Exception e) {
                e.printStackTrace();
                LogUtils.logDebug("LPMSElmeTec", "getChannels error = " + e.getMessage());
                if (callback != null) {
                    callback.onError(e);
                }
            }

            @Override
            public void onSuccess(Object response) {
                if (response == null) {
                    onFailure2(new Exception("getChannels null response"));
                    return;
                }
                HttpResponse httpResponse = (HttpResponse) response;
                // Overwrites the cache even when parsing yields null, so a failed parse also
                // clears any earlier channel list.
                channels = GsonUtils.fromJson(httpResponse.message, ElmeTecChannels.class);
                if (channels != null) {
                    if (callback != null) {
                        List<LPPlayMusicList> musicLists = channels.getLPPlayMusicList(pendingPlayItem, needPlay);
                        callback.onSuccess(musicLists);
                    }
                    return;
                }
                onFailure2(new Exception("error code = " + httpResponse.statusCode + " " + httpResponse.message));
            }
        });
    }

    /**
     * Returns null until init has stored a context.
     */
    public SharedPreferences getPreferences() {
        if (appContext != null) {
            return appContext.getSharedPreferences("Calm_Radio_Data", Context.MODE_PRIVATE);
        }
        return null;
    }

    /**
     * The context must be set first, because LocalVideoStore and later string lookups depend on
     * it. Channels are then prefetched with no callback so that later loadChannels and loadPlayed
     * calls can reuse the cache.
     */
    public void init(Context appContext) {
        this.appContext = appContext;
        LocalVideoStore.getInstance().init(this.appContext);
        loadChannels(null, false, null);
    }

    /**
     * Two-step request: it fetches the ids of the last-played channels, wraps them in a play item
     * with a localized title, and hands that item to loadChannels with needPlay set to true. The
     * caller's callback therefore receives whatever channels.getLPPlayMusicList produces for that
     * item.
     */
    public void loadPlayed(final Context appContext, final MusicListCallback callback) {
        ElmeTecApi.getInstance().fetchUrl(ElmeTecApi.getInstance().getLastChannelsUrl(), new HttpClientBase.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                if (response == null) {
                    onFailure2(new Exception("getPlayedData null response"));
                    return;
                }
                HttpResponse httpResponse = (HttpResponse) response;
                ElmeTecChannelIds channelIds = GsonUtils.fromJson(httpResponse.message, ElmeTecChannelIds.class);
                if (channelIds != null) {
                    ElmeTecPlayItem playItem = new ElmeTecPlayItem();
                    playItem.setTrackName(getLocalizedString(appContext, "ElmeTec_You_last_played_channels"));
                    playItem.setChannels(channelIds.getChannels());
                    loadChannels(playItem, true, callback);
                    return;
                }
                onFailure2(new Exception("error = " + httpResponse.message));
            }

            @Override
            public void onFailure2(Exception e) {
                e.printStackTrace();
                // Unlike the other loaders, this does not null-check the callback, so callers must
                // always pass one.
                callback.onError(e);
            }
        });
    }

    /**
     * Parses the background-video response into one playlist titled with the localized
     * "ElmeTec_Videos" string and returns it as a single-element list.
     */
    public void loadVideos(final Context appContext, final MusicListCallback callback) {
        ElmeTecApi.getInstance().fetchUrl(ElmeTecApi.getInstance().getBackgroundVideosUrl(), new HttpClientBase.ResultCallback() {
            @Override
            public void onFailure2(Exception e) {
                e.printStackTrace();
                LogUtils.logDebug("LPMSElmeTec", "getVideosData error = " + e.getMessage());
                callback.onError(e);
            }

            @Override
            public void onSuccess(Object response) {
                if (response == null) {
                    onFailure2(new Exception("getVideosData null response"));
                    return;
                }
                HttpResponse httpResponse = (HttpResponse) response;
                ElmeTecVideos videos = GsonUtils.fromJson(httpResponse.message, ElmeTecVideos.class);
                if (videos != null) {
                    List<LPPlayMusicList> musicLists = new ArrayList<>();
                    musicLists.add(videos.getLPPlayMusicList(getLocalizedString(appContext, "ElmeTec_Videos")));
                    callback.onSuccess(musicLists);
                    return;
                }
                onFailure2(new Exception("error code = " + httpResponse.statusCode + " " + httpResponse.message));
            }
        });
    }

    public void setUseBitrateMapping(boolean useBitrateMapping) {
        this.useBitrateMapping = useBitrateMapping;
    }

    public void setQualityOptions(List<String> qualityOptions) {
        this.qualityOptions = qualityOptions;
    }

    /**
     * Starts a new generation, clears the counter and all three slots, then fires the three
     * requests without waiting between them. Each branch reports through completeLoad under its
     * own slot (0 played, 1 browse, 2 videos) or -1 on error. If loadAll is called again before
     * all three answer, the earlier answers are discarded and only the newest call's callback
     * fires.
     */
    public synchronized void loadAll(final Context appContext, final MusicListCallback callback) {
        // The generation is captured in a final local so that each anonymous callback can compare
        // it against the current loadGeneration.
        final int generation = ++loadGeneration;
        loadCount = 0;
        playedList = null;
        browseList = null;
        videoList = null;
        loadPlayed(appContext, new MusicListCallback() {
            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                completeLoad(generation, -1, null, callback);
            }

            @Override
            public void onSuccess(List<LPPlayMusicList> musicLists) {
                completeLoad(generation, 0, pickFirstPlaylist(musicLists), callback);
            }
        });
        loadBrowse(appContext, new MusicListCallback() {
            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                completeLoad(generation, -1, null, callback);
            }

            @Override
            public void onSuccess(List<LPPlayMusicList> musicLists) {
                completeLoad(generation, 1, pickFirstPlaylist(musicLists), callback);
            }
        });
        loadVideos(appContext, new MusicListCallback() {
            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                completeLoad(generation, -1, null, callback);
            }

            @Override
            public void onSuccess(List<LPPlayMusicList> musicLists) {
                completeLoad(generation, 2, pickFirstPlaylist(musicLists), callback);
            }
        });
    }
}
