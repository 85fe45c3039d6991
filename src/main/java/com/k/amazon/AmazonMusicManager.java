/*
 * Keeps one shared manager for a music service. It stores feature and device capability flags,
 * sets up the sign-in WebView and fetches catalogue pages over authenticated HTTP. Most reads go
 * through browseNode: it tries a per-account SQLite cache first, then calls
 * AmazonHttpClient.getWithAuth, and passes the response body to AmazonPlayListParser, reporting
 * through a MusicListCallback. The search, catalogue, root, favourites and artist-album calls wrap
 * that callback to reshape or chain results. init must run before any browse, because browseNode
 * uses the CacheDao created there and the token string reads the stored Context.
 */
package com.k.amazon;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.belverel.amazon.auth.AmazonAuthStore;
import com.belverel.amazon.auth.AuthWebViewClient;
import com.k.f.callback.AuthCallback;
import com.k.f.callback.FavoriteResultCallback;
import com.k.f.callback.GenreSearchCallback;
import com.k.f.callback.MusicListCallback;
import com.k.f.callback.PlayItemCallback;
import com.k.f.callback.PlayListCallback;
import com.k.f.callback.TaskCallback;
import com.k.cache.AmazonHttpClient;
import com.k.cache.AmazonPlayListParser;
import com.k.cache.CacheDao;
import com.k.cache.CacheDbHelper;
import com.k.cache.MusicUrls;
import com.galsaza.action.prime.PrimeHelper;
import com.app.playkit.DataCallback;
import com.zentalia.linkplayamazonmusicsdk.model.AMTokenInfo;
import com.zentalia.linkplayamazonmusicsdk.model.AMUserInfo;
import com.zentalia.linkplayamazonmusicsdk.model.AmazonMusicFavoriteResult;
import com.zentalia.linkplayamazonmusicsdk.model.AmazonMusicGenreSearchResult;
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayHeader;
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayItem;
import com.zentalia.linkplayamazonmusicsdk.model.QuaraViaCacheItem;
import com.zentalia.linkplayamazonmusicsdk.model.TrackDefintionInfo;
import com.zentalia.linkplayamazonmusicsdk.model.TrackInstancesItem;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.okhttp.HttpClientBase;
import com.zentalia.lpmdpkit.okhttp.HttpResponse;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.zentalia.lpmdpkit.utils.LPStringUtils;
import com.zentalia.lpmdpkit.utils.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class AmazonMusicManager {
    /**
     * Created lazily by getInstance; the private constructor leaves every field at its default
     * until the setters and init are called.
     */
    private static AmazonMusicManager instance;
    /**
     * Set only by init and handed out by getListener; it stays null until init runs.
     */
    private DataCallback listener;
    private boolean enabled;
    /**
     * This flag and hdSupported record what the device allows; isHdReady and isFullySupported
     * combine them with the service's feature list.
     */
    private boolean threeDSupported;
    private boolean hdSupported;

    /**
     * Only stored and returned through its accessors. It is separate from the retried parameter of
     * the package-private sendThumbRating.
     */
    private boolean retried;
    /**
     * May be null or empty; has3D and hasHD then report false rather than failing.
     */
    private List<String> features;
    private Context context;
    /**
     * Created in init; browseNode calls exists on it without a null check, so no browse may run
     * before init.
     */
    private CacheDao cacheManager;
    /**
     * Static and public, so every reader sees the database opened by the latest init call.
     */
    public static SQLiteDatabase database;
    /**
     * Holds a URL while a thumb-rating post is in flight, and sendThumbRating ignores new requests
     * while it is non-empty. It is package-private, so classes in this package can read or reset
     * it.
     */
    String pendingThumbUrl;

    private AmazonMusicManager() {
    }

    /**
     * Synchronized so that two threads racing on the first call cannot each create an instance.
     */
    public static synchronized AmazonMusicManager getInstance() {
        if (instance == null) {
            instance = new AmazonMusicManager();
        }
        return instance;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setThreeDSupported(boolean threeDSupported) {
        this.threeDSupported = threeDSupported;
    }

    public void setHdSupported(boolean hdSupported) {
        this.hdSupported = hdSupported;
    }

    public void setFeatures(List<String> features) {
        this.features = features;
    }

    public void setRetried(boolean retried) {
        this.retried = retried;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isThreeDSupported() {
        return threeDSupported;
    }

    public boolean isHdSupported() {
        return hdSupported;
    }

    public boolean isHdReady() {
        // HD needs both the service feature and the device flag; for example, features ["HD"] with
        // hdSupported false gives false.
        return hasHD() && hdSupported;
    }

    public boolean isFullySupported() {
        // For example, features ["HD","3D"] with both device flags true gives true; removing "3D"
        // from the list makes it false, even with threeDSupported set.
        return isHdReady() && has3D() && threeDSupported;
    }

    public boolean isRetried() {
        return retried;
    }


    /**
     * Linear scan with an exact, case-sensitive match, so an entry "3d" does not count.
     */
    public boolean has3D() {
        if (features == null || features.isEmpty())
            return false;

        for (String feature : features) {
            if ("3D".equals(feature)) {
                return true;
            }
        }
        return false;
    }

    public boolean hasHD() {
        if (features == null || features.isEmpty())
            return false;

        for (String feature : features) {
            if ("HD".equals(feature)) {
                return true;
            }
        }
        return false;
    }


    /**
     * JavaScript and DOM storage are switched on so the sign-in page can run its scripts. The
     * focus requests let the page take keyboard input, and the AuthWebViewClient carries the
     * callback that reports the auth outcome.
     */
    public void configureWebView(WebView webView, TaskCallback callback) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.requestFocus();
        webView.requestFocusFromTouch();
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        webView.setWebViewClient(new AuthWebViewClient(callback));
    }

    /**
     * Form-encodes the query as UTF-8, so "daft punk" becomes "daft+punk". If encoding throws, the
     * raw query is used unchanged. The null label is passed through to the parser.
     */
    public void search(String query, MusicListCallback callback) {
        try {
            query = URLEncoder.encode(query, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        browse(MusicUrls.baseUrl + "search/?keywords=" + query, null, callback);
    }

    /**
     * Runs a plain search, then re-parses the embedded result of each section into separate lists
     * grouped by kind on an AmazonMusicGenreSearchResult.
     */
    public void searchCatalog(String query,  GenreSearchCallback callback) {
        search(query, new MusicListCallback() {
            @Override
            public void onMusicList(LPPlayMusicList musicList) {
                // A null or empty search result is reported as an exception with the message
                // "empty", never as an empty genre result.
                if(musicList == null||musicList.getList() == null||musicList.getList().isEmpty()){
                    if(callback!=null){
                        callback.onException(new Exception("empty"));
                    }
                    return;
                }
                AmazonMusicGenreSearchResult result = new AmazonMusicGenreSearchResult();
                for (LPPlayItem item : musicList.getList()) {
                    if(item instanceof AmazonPlayItem){
                        AmazonPlayItem playItem = (AmazonPlayItem) item;
                        // Only items whose nowResult carries an embedded response body are parsed
                        // a second time; other items are skipped.
                        if(!TextUtils.isEmpty(playItem.getNowResult())){
                            LPPlayMusicList hasResultMusicList = AmazonPlayListParser.getInstance().parsePlayList(playItem.getCurrentSearchUrl(),playItem.getNowResult(),
                                    playItem.getParseLab());
                            if(hasResultMusicList!=null&&hasResultMusicList.getList()!=null&&!hasResultMusicList.getList().isEmpty()){
                                // The catalogue section fills album, station, artist, playlist and
                                // song, chosen by a case-insensitive match on each child's parse
                                // label. Children with unrecognised labels are ignored, and a
                                // later child with the same label overwrites an earlier one.
                                if("Amazon Music".equalsIgnoreCase(playItem.getTrackName())){
                                    for (LPPlayItem playItem2 : hasResultMusicList.getList()) {
                                        if(playItem2 instanceof  AmazonPlayItem){
                                            AmazonPlayItem primePlayItem2 = (AmazonPlayItem) playItem2;
                                            if("catalog_albums_search_desc".equalsIgnoreCase(primePlayItem2.getParseLab())){
                                                result.album =AmazonPlayListParser.getInstance().parsePlayList(primePlayItem2.getCurrentSearchUrl(),primePlayItem2.getNowResult(),
                                                        primePlayItem2.getParseLab());
                                            }else if("catalog_stations_search_desc".equalsIgnoreCase(primePlayItem2.getParseLab())){
                                                result.station = AmazonPlayListParser.getInstance().parsePlayList(primePlayItem2.getCurrentSearchUrl(),primePlayItem2.getNowResult(),
                                                        primePlayItem2.getParseLab());
                                            }
                                            else if("catalog_artists_search_desc".equalsIgnoreCase(primePlayItem2.getParseLab())){
                                                result.artist = AmazonPlayListParser.getInstance().parsePlayList(primePlayItem2.getCurrentSearchUrl(),primePlayItem2.getNowResult(),
                                                        primePlayItem2.getParseLab());
                                            }
                                            else if("catalog_playlists_search_desc".equalsIgnoreCase(primePlayItem2.getParseLab())){
                                                result.playlist = AmazonPlayListParser.getInstance().parsePlayList(primePlayItem2.getCurrentSearchUrl(),primePlayItem2.getNowResult(),
                                                        primePlayItem2.getParseLab());
                                            }
                                            else if("catalog_tracks_search_desc".equalsIgnoreCase(primePlayItem2.getParseLab())){
                                                result.song =  AmazonPlayListParser.getInstance().parsePlayList(primePlayItem2.getCurrentSearchUrl(),primePlayItem2.getNowResult(),
                                                        primePlayItem2.getParseLab());
                                            }
                                        }
                                    }
                                }else if("My Music".equalsIgnoreCase(playItem.getTrackName())){
                                    for (LPPlayItem playItem2 : hasResultMusicList.getList()) {
                                        if(playItem2 instanceof  AmazonPlayItem){
                                            AmazonPlayItem primePlayItem2 = (AmazonPlayItem) playItem2;
                                            if("library_albums_search_desc".equalsIgnoreCase(primePlayItem2.getParseLab())){
                                                result.myMusicAlbum =AmazonPlayListParser.getInstance().parsePlayList(primePlayItem2.getCurrentSearchUrl(),primePlayItem2.getNowResult(),
                                                        primePlayItem2.getParseLab());
                                            }else if("library_stations_search_desc".equalsIgnoreCase(primePlayItem2.getParseLab())){
                                                result.myMusicStation = AmazonPlayListParser.getInstance().parsePlayList(primePlayItem2.getCurrentSearchUrl(),primePlayItem2.getNowResult(),
                                                        primePlayItem2.getParseLab());
                                            }
                                            else if("library_artists_search_desc".equalsIgnoreCase(primePlayItem2.getParseLab())){
                                                result.myMusicArtist = AmazonPlayListParser.getInstance().parsePlayList(primePlayItem2.getCurrentSearchUrl(),primePlayItem2.getNowResult(),
                                                        primePlayItem2.getParseLab());
                                            }
                                            else if("library_playlists_search_desc".equalsIgnoreCase(primePlayItem2.getParseLab())){
                                                result.myMusicPlaylist = AmazonPlayListParser.getInstance().parsePlayList(primePlayItem2.getCurrentSearchUrl(),primePlayItem2.getNowResult(),
                                                        primePlayItem2.getParseLab());
                                            }
                                            else if("library_tracks_search_desc".equalsIgnoreCase(primePlayItem2.getParseLab())){
                                                result.myMusicSong =  AmazonPlayListParser.getInstance().parsePlayList(primePlayItem2.getCurrentSearchUrl(),primePlayItem2.getNowResult(),
                                                        primePlayItem2.getParseLab());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached even when no section matched, in which case every field of the result is
                // left unset.
                callback.onGenreResult(result);
            }

            @Override
            public void onException(Exception e) {
                if(callback!=null){
                    callback.onException(e);
                }
            }

            @Override
            public void onMessage(String message) {
                if(callback!=null){
                    callback.onException(new Exception(message));
                }
            }

            @Override
            public void onCode(int code) {
                if(callback!=null){
                    callback.onException(new Exception("need login"));
                }
            }
        });
    }

    /**
     * The public entry is always a first attempt, so the retried flag starts out false.
     */
    public synchronized void sendThumbRating(final String currentThumbUrl, final String thumbStatus, final String duration, final MusicListCallback callback) {
        sendThumbRating(currentThumbUrl, thumbStatus, duration, callback, false);
    }

    // retried is true for the resend after a token refresh; a 401 on it is reported, not refreshed again.
    synchronized void sendThumbRating(final String currentThumbUrl, final String thumbStatus, final String duration, final MusicListCallback callback, final boolean retried) {
        LogUtils.logDebug("LPMSAmazonMusic","sendThumbStatus url = "+ currentThumbUrl);
        if (TextUtils.isEmpty(currentThumbUrl) || (!currentThumbUrl.contains("http") && !currentThumbUrl.contains("https"))) {
            if (callback != null) {
                callback.onException(new Exception("error url = " + currentThumbUrl));
            }
            return;
        }

        // Allows one rating request at a time: while a URL is pending, further calls return
        // silently without notifying their callback.
        if (!TextUtils.isEmpty(pendingThumbUrl)) {
            return;
        }

        pendingThumbUrl = currentThumbUrl;

        // trackPosition is written without quotes, so duration must be numeric text. For example,
        // status "UP" and duration "42" give {"thumbRating":"UP","trackPosition": 42,...}, with
        // the helper's timestamp as wallClockTime.
        String json = String.format("{\"thumbRating\":\"%s\",\"trackPosition\": %s,\"wallClockTime\": \"%s\"}", thumbStatus, duration + "", PrimeHelper.getTimestamp());
        // The callback gets every argument, so it can resend the same rating with retried set
        // after a token refresh.
        AmazonHttpClient.getInstance().postWithAuth(currentThumbUrl, json, new SendThumbStatusCallback(this,callback,currentThumbUrl,thumbStatus,duration,retried));
    }

    public void clearCache() {
        // Does nothing before init, because the DAO does not exist yet.
        if (cacheManager != null) {
            cacheManager.clear();
        }
    }

    /**
     * Builds a one-item play list whose header describes the item, or its parent, for handing the
     * item to playback.
     */
    public LPPlayMusicList buildBrowsePlayList(AmazonPlayHeader amazonPlayHeader, AmazonPlayItem playItem, boolean needParseBrowse) {
        LPPlayMusicList resultList = new LPPlayMusicList();
        // The header is copied by serialising it to JSON and back, so later edits change only the
        // copy, not the caller's header.
        LPPlayHeader header = GsonUtils.fromJson(GsonUtils.toJson2(amazonPlayHeader), AmazonPlayHeader.class);
        if (header != null && playItem != null) {
            header.setSearchUrl(playItem.getCurrentSearchUrl());

            // For items other than type 5, the header takes the item's title, image, type and URL.
            // A URL without a trailing slash gains one, so ".../albums/123" becomes
            // ".../albums/123/".
            if (playItem.getItemType() != 5) {
                header.setHeadTitle(playItem.getTrackName());
                String url = playItem.getTrackUrl();
                if (!TextUtils.isEmpty(url) && !url.endsWith("/"))
                    url += "/";
                header.setSearchUrl(url);
                header.setImageUrl(playItem.getTrackImage());
                header.setHeadType(playItem.getItemType());
                // A playable node with no children is marked as header type 4.
                if (!playItem.isHavChild() && playItem.isPlayNode()) {
                    header.setHeadType(4);
                }
            }

            AmazonPlayItem fatherPlayItem = playItem;
            // For a type-5 item being browsed under a header not of type 5, the header describes
            // the father item and the list holds the father instead. The index still comes from
            // the original item's position, because it is read before playItem is reassigned.
            if (needParseBrowse && playItem.getItemType() == 5 && header.getHeadType() != 5) {
                fatherPlayItem = amazonPlayHeader.getFatherPlayItem();
                if (fatherPlayItem != null) {
                    header.setHeadTitle(fatherPlayItem.getTrackName());
                    header.setHeadType(fatherPlayItem.getItemType());
                    header.setImageUrl(fatherPlayItem.getTrackImage());
                }
            }
            resultList.setHeader(header);
            resultList.setIndex(playItem.getCurrentPosition());
            playItem = fatherPlayItem;
        }
        List<LPPlayItem> items = new ArrayList<>();
        // If the header copy or the item is null, the header setup is skipped and the list still
        // holds that single, possibly null, item.
        items.add(playItem);
        resultList.setList(items);
        resultList.setAccount(getInstance().buildAccount());
        return resultList;
    }

    /**
     * The user id defaults to a fixed prefix plus the device id, and is replaced by the stored
     * user id when one is present. Token fields are filled only when token info has been stored.
     */
    public LPAccount buildAccount() {
        LPAccount account = new LPAccount();
        account.setSource("Prime");
        account.setUserId("amazon_music" + LPStringUtils.getDeviceId());
        AMTokenInfo tokenInfo = AmazonAuthStore.getTokenInfo();
        if (tokenInfo != null) {
            account.setToken(tokenInfo.getAccess_token());
            account.setRefreshToken(tokenInfo.getRefresh_token());
            account.setExpiredIn(tokenInfo.getExpires_in());
        }

        AMUserInfo userInfo = AmazonAuthStore.getUserInfo();
        if (userInfo != null) {
            if (!TextUtils.isEmpty(userInfo.getUser_id())) {
                account.setUserId(userInfo.getUser_id());
            }

            account.setUserName(userInfo.getName());
        }

        return account;
    }

    /**
     * Builds a colon-separated command carrying the user id, both tokens encrypted against the
     * track URL, and the expiry. The stored Context is needed, so init must have run.
     */
    public String buildPrimeTokenString(String nowTrackUrl) {

        LPAccount primeAccount = buildAccount();
        String primeTokenStr = "setPrimeToken" + ":username=" +primeAccount.getUserId() + ":token=" + LPStringUtils.encryptToken(nowTrackUrl, primeAccount.getToken(), context)+":refreshToken="+
                LPStringUtils.encryptToken(nowTrackUrl, primeAccount.getRefreshToken(), context) + ":expires_in=" + primeAccount.getExpiredIn();
        // Escapes '+' as %2B, so that a form-style decoder restores a literal plus instead of a
        // space.
        primeTokenStr = primeTokenStr.replace("+", "%2B");
        return primeTokenStr;
    }

    /**
     * Must be called before any browse or token string, because it supplies the Context, database
     * and cache DAO that those paths use.
     */
    public void init(Context context, DataCallback listener){
        this.context = context;
        database = CacheDbHelper.getDatabase(context);
        this.cacheManager = new CacheDao();
        this.listener = listener;
    }

    /**
     * An ordinary browse is a first attempt, which leaves one retry available for server errors.
     */
    public void browse(String url, String lab,MusicListCallback callback){
        browseNode(false,url,lab,callback);
    }
    /**
     * Serves a page from the per-account cache while it is fresh; otherwise it fetches the page,
     * caches cacheable responses, and maps each status code to a callback method.
     */
    public void browseNode(final boolean isRetry, final String url, final String lab, final MusicListCallback callback) {
        LogUtils.logInfo("LPMSAmazonMusic","getBrowseNodeData = "+ url +" lab = "+lab);
        // Keys combine the current user id with the URL, so the key is rebuilt from the auth store
        // on every lookup.
        if (cacheManager.exists(buildUserKey(url))) {
            try {
                QuaraViaCacheItem cacheItem = cacheManager.find(buildUserKey(url));
                if (cacheItem != null) {
                    // Both times are in seconds. For example, saved at 1000 with max-age 300: at
                    // 1200, 200 < 300 serves the cache; at 1300 the entry is stale and the network
                    // is used. A parse failure falls into the catch and also goes to the network.
                    long loadSaveTime = Long.parseLong(cacheItem.getSaveTime());
                    long nowTime = System.currentTimeMillis() / 1000;
                    String cTime = cacheItem.getCacheTime();
                    // The stored cache time is the raw text after '=' in Cache-Control, so spaces
                    // are stripped before parsing.
                    cTime = cTime.replace(" ", "");
                    long cacheTime = Long.parseLong(cTime);
                    if ((nowTime - loadSaveTime) < cacheTime) {
                        //返回缓存数据,根据账号区分，不读取其他账号缓存
                        String result = cacheItem.getLoaddata();
                        if (callback != null) {
                            callback.onMusicList(AmazonPlayListParser.getInstance().parsePlayList(url,result,lab));
                        }
                        return;
                    }
                }
            } catch (Exception e) {
                LogUtils.logDebug("getPrimeBaseData", "e)=" + e);
                e.printStackTrace();
            }
        }

        AmazonHttpClient.getInstance().getWithAuth(url, new HttpClientBase.ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                if (obj == null) {
                    callback.onException(new Exception("response is null"));
                    return;
                }

                HttpResponse response = (HttpResponse) obj;
                String result = response.message;

                if (response.statusCode == 200) {
                    try {
                        String cacheControlStr = response.headers.get("Cache-Control");
                        // Only responses with a max-age directive are cached. The cache time is
                        // everything after the first '=', so "max-age=300" stores "300".
                        if (cacheControlStr != null && cacheControlStr.contains("max-age")) {
                            QuaraViaCacheItem cacheItem = new QuaraViaCacheItem();
                            cacheItem.setSaveTime(System.currentTimeMillis() / 1000 + "");
                            cacheItem.setLoadurl(buildUserKey(response.url));
                            cacheItem.setLoaddata(result + "");
                            String str = cacheControlStr.substring(cacheControlStr.indexOf("=") + 1);
                            cacheItem.setCacheTime(str + "");
                            cacheManager.save(cacheItem);
                        }
                        if (callback != null) {
                            callback.onMusicList(AmazonPlayListParser.getInstance().parsePlayList(response.url,result,lab));
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        onFailure2(exception);
                    }
                } else if (response.statusCode == 403 || response.statusCode == 401) {
                    // A 401 starts a token refresh with no callback, and the caller still gets
                    // onCode at once so it can try again later; a 403 is reported without a
                    // refresh.
                    if (response.statusCode == 401) {
                        AmazonAuthStore.refreshAccessToken(null);
                    }
                    LogUtils.logDebug("LPMSAmazonMusic", "code = " + response.statusCode + " result = " + result);
                    callback.onCode(response.statusCode);
                } else if (response.statusCode == 409) {
                    LogUtils.logDebug("LPMSAmazonMusic", "code = " + response.statusCode + " result = " + result);
                    // A 409 whose body contains the upsell marker goes out as a raw message. Any
                    // other 409 body is parsed as a page with an empty label against the request
                    // URL.
                    if (result.contains("upsell_banner")) {
                        callback.onMessage(result);
                    } else {
                        if (callback != null) {
                            callback.onMusicList(AmazonPlayListParser.getInstance().parsePlayList(url,result,""));
                        }
                    }
                } else if (response.statusCode >= 500 && response.statusCode < 600 && !isRetry) {
                    browseNode(true, url, lab, callback);
                } else {
                    // Any other status, such as 404, becomes an exception carrying the code and
                    // body.
                    onFailure2(new Exception("code = " + response.statusCode + " result = " + result));
                }
            }

            @Override
            public void onFailure2(Exception e) {
                e.printStackTrace();
                LogUtils.logDebug("LPMSAmazonMusic","getBrowseNodeData error = "+e.getMessage());
                callback.onException(e);
            }
        });
    }

    private String buildUserKey(String url) {
        return buildAccount().getUserId() + url;
    }

    public Context getContext(){
        return this.context;
    }

    /**
     * Parses a body the caller already holds, with no network request or cache access.
     */
    public void deliverBrowseResult(String url,String lab,String gettingData, MusicListCallback callback) {
        if (callback != null) {
            callback.onMusicList(AmazonPlayListParser.getInstance().parsePlayList(url,gettingData, lab));
        }
    }

    /**
     * Builds the fast-play item list for a type-5 item. It uses the stored item when its stream
     * has more than five minutes left; otherwise it first re-requests the track.
     */
    public void prepareFastPlay(LPPlayMusicList playList, AmazonPlayItem playItem, AmazonPlayItem curPlayItem, final PlayListCallback playListCallback) {
        // Lists without a type-5 item or without a playable header pass through unchanged.
        if (playList == null || playItem == null || playItem.getItemType() != 5) {
            playListCallback.onPlayList(playList);
            return;
        }

        AmazonPlayHeader header = playList.getHeader() instanceof AmazonPlayHeader ? (AmazonPlayHeader) playList.getHeader() : null;
        if (header == null) {
            playListCallback.onPlayList(playList);
            return;
        }

        long duration = 0;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z", Locale.US);
            // The trailing "Z" is replaced with " UTC" before parsing against the pattern. A
            // missing or unparsable expiry leaves duration at 0.
            Date date = format.parse(playItem.getExpires().replace("Z", " UTC"));
            duration = date.getTime() - System.currentTimeMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }
        final List<AmazonPlayItem> playItems = new ArrayList<>();
        // The list is attached to the header before it is filled, so TrackExpandCallback can add
        // items to the same list later.
        header.setFastPlayItems(playItems);

        // 300000 ms is five minutes. An expiry that could not be read (duration 0) takes the
        // re-request path when a track URL exists; without a track URL the stored item is used as
        // is.
        if (duration > 300000 || TextUtils.isEmpty(playItem.getTrackUrl())) {
            playItems.add(playItem);
            if (curPlayItem != null && curPlayItem.getItemType() == 5)
                playItems.add(curPlayItem);
            playListCallback.onPlayList(playList);
        } else {
            requestRaw(playItem.getTrackUrl(), new TrackExpandCallback(this,playItems,playItem,curPlayItem,playListCallback,playList));
        }
    }

    public DataCallback getListener() {
        return listener;
    }

    /**
     * Returns null before init, because there is no Context yet.
     */
    public SharedPreferences getPreferences(){
        if(this.context!=null){
            return context.getSharedPreferences("Amazon_Music_Data", Context.MODE_PRIVATE);
        }
        return null;
    }

    /**
     * Issues one browse per requested path, and each reply is stored in the shared result under
     * its own path type. Errors, messages and status codes all count as a null result for that
     * path. With no paths, nothing is requested.
     */
    public void fetchFavorites(FavoriteResultCallback callback, int... paths) {
        final AmazonMusicFavoriteResult result = new AmazonMusicFavoriteResult(paths.length);
        for (final int pathType : paths) {
            String path = result.getPaths(pathType);
            String url = MusicUrls.baseUrl + path;
            browse(url, "", new MusicListCallback() {
                @Override
                public void onException(Exception e) {
                    result.setResultByPath(pathType, null, callback);
                }

                @Override
                public void onMusicList(LPPlayMusicList musicList) {
                    result.setResultByPath(pathType, musicList, callback);
                }

                @Override
                public void onMessage(String message) {
                    result.setResultByPath(pathType, null, callback);
                }

                @Override
                public void onCode(int code) {
                    result.setResultByPath(pathType, null, callback);
                }
            });
        }
    }

    /**
     * Appends a marker settings item to the end of the root list, but only when the list and its
     * items are non-null.
     */
    public void browseRoot(final MusicListCallback callback) {
        browse(MusicUrls.baseUrl, null, new MusicListCallback() {
            @Override
            public void onException(Exception exception) {
                if (callback != null) {
                    callback.onException(exception);
                }
            }

            @Override
            public void onMusicList(LPPlayMusicList musicList) {
                if (callback != null) {
                    if (musicList != null && musicList.getList() != null) {
                        AmazonPlayItem settings = new AmazonPlayItem();
                        settings.setSettingItem(true);
                        musicList.getList().add(settings);
                    }
                    callback.onMusicList(musicList);
                }
            }

            @Override
            public void onMessage(String message) {
                if (callback != null) {
                    callback.onMessage(message);
                }
            }

            @Override
            public void onCode(int code) {
                if (callback != null) {
                    callback.onCode(code);
                }
            }
        });
    }

    /**
     * Uses the same URL check as sendThumbRating, but has no in-flight guard, so overlapping
     * status requests are all sent.
     */
    public void getThumbStatus(final String currentThumbUrl, final boolean isForUIUpdate, final MusicListCallback callback) {
        LogUtils.logDebug("LPMSAmazonMusic","getThumbStatus url = "+ currentThumbUrl);
        if (TextUtils.isEmpty(currentThumbUrl) || (!currentThumbUrl.contains("http") && !currentThumbUrl.contains("https"))) {
            if (callback != null) {
                callback.onException(new Exception("error url = " + currentThumbUrl));
            }
            return;
        }

        AmazonHttpClient.getInstance().getWithAuth(currentThumbUrl, new ThumbStatusCallback(this,callback,currentThumbUrl,isForUIUpdate));
    }

    /**
     * Fetches a raw body without the cache. Only a 200 yields onSuccess; a null response, any
     * other status or a transport error ends in onError with no details.
     */
    final void requestRaw(String url, final AuthCallback callback) {
        AmazonHttpClient.getInstance().getWithAuth(url, new HttpClientBase.ResultCallback() {

            @Override
            public void onSuccess(Object obj) {
                if (obj == null) {
                    callback.onError();
                    return;
                }
                HttpResponse response = (HttpResponse) obj;
                if (response.statusCode == 200) {
                    try {
                        String result = response.message;
                        callback.onSuccess(result);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        callback.onError();
                    }
                } else {
                    onFailure2(new Exception());
                }
            }

            @Override
            public void onFailure2(Exception e) {
                e.printStackTrace();
                callback.onError();
            }
        });
    }

    /**
     * Fills the stream fields of the given item in place and returns it. It reads "result" as an
     * instance id (for example "#abc" becomes "abc"), looks that up in trackInstances, then looks
     * up the instance's trackDefinition id in trackDefinitions.
     */
    final AmazonPlayItem parseTrackInfo(String json, AmazonPlayItem playItem) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String sourceId = jsonObject.isNull("result") ? "" : jsonObject.getString("result").replace("#", "");
            if (!TextUtils.isEmpty(sourceId)) {
                JSONObject trackDefinitions = jsonObject.isNull("trackDefinitions") ? null : jsonObject.getJSONObject("trackDefinitions");
                JSONObject trackInstances = jsonObject.isNull("trackInstances") ? null : jsonObject.getJSONObject("trackInstances");
                if (trackInstances != null && !trackInstances.isNull(sourceId)) {
                    JSONObject item = trackInstances.getJSONObject(sourceId);
                    TrackInstancesItem trackInstancesItem = GsonUtils.fromJson(item.toString(), TrackInstancesItem.class);
                    if (trackInstancesItem != null) {
                        playItem.setPlaybackEventCollector(trackInstancesItem.getPlaybackEventCollector());
                        TrackDefintionInfo trackDefintionInfo = GsonUtils.fromJson(trackDefinitions.getJSONObject(trackInstancesItem.getTrackDefinition().replace("#", "")).toString(), TrackDefintionInfo.class);
                        if (trackDefintionInfo != null && trackDefintionInfo.getAudio() != null) {
                            // Expiry, headers as JSON text and the stream URI are copied only when
                            // the definition has an audio block.
                            playItem.setExpires(trackDefintionInfo.getAudio().getExpires());
                            playItem.setHeaders(GsonUtils.toJson2(trackDefintionInfo.getAudio().getHeaders()));
                            playItem.setPlayUrl(trackDefintionInfo.getAudio().getUri());
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any JSON error or missing key stops the copying here; fields set before the failure
            // stay on the item.
            e.printStackTrace();
        }
        return playItem;
    }

    /**
     * Works in two steps. It browses the track page, and its first item's artist is offered to
     * accept. If accept returns true, it browses that artist's page for the album whose name
     * matches, then calls handle. Failures in the first step go to accept(null) and later ones to
     * handle(null).
     */
    public void browseArtistAlbum(String trackUrl, final PlayItemCallback callback) {
        browse(MusicUrls.getTrackUrl(trackUrl), "", new MusicListCallback() {
            @Override
            public void onException(Exception e) {
                if(callback != null){
                    callback.accept(null);
                }
            }

            @Override
            public void onMusicList(LPPlayMusicList musicList) {
                if (musicList == null || musicList.getList() == null || musicList.getList().isEmpty()) {
                    if(callback != null){
                        callback.accept(null);
                    }
                    return;
                }
                LPPlayItem firstItem = musicList.getList().get(0);
                if (firstItem instanceof AmazonPlayItem) {
                    final AmazonPlayItem playItem = (AmazonPlayItem) firstItem;
                    if(callback != null){
                        // Returning false from accept stops the chain before the artist request is
                        // made.
                        if(!callback.accept(playItem.getArtist())){
                            return;
                        }
                    }
                    browse(MusicUrls.getArtistsUrl() + playItem.getArtistId() + "/", "", new MusicListCallback() {
                        @Override
                        public void onException(Exception e) {
                            if (callback != null) {
                                callback.handle(null);
                            }
                        }

                        @Override
                        public void onMusicList(LPPlayMusicList musicList) {
                            if (musicList == null || musicList.getList() == null || musicList.getList().isEmpty()) {
                                onException(new Exception("get album error"));
                                return;
                            }
                            for (LPPlayItem item : musicList.getList()) {
                                // Uses an exact, case-sensitive name match; the first matching
                                // item is delivered and the rest are ignored.
                                if (item != null && TextUtils.equals(playItem.getAlbumName(), item.getTrackName())) {
                                    if (item instanceof AmazonPlayItem) {
                                        if (callback != null) {
                                            callback.handle((AmazonPlayItem) item);
                                        }
                                        return;
                                    }
                                }
                            }
                            // Also reached when no item matches, such as an item with the right
                            // name that is not an AmazonPlayItem.
                            onException(new Exception("get album error"));
                        }

                        @Override
                        public void onMessage(String message) {
                            if (callback != null) {
                                callback.handle(null);
                            }
                        }

                        @Override
                        public void onCode(int code) {
                            if (callback != null) {
                                callback.handle(null);
                            }
                        }
                    });
                } else {
                    if(callback != null){
                        callback.accept(null);
                    }
                }
            }

            @Override
            public void onMessage(String message) {
                if(callback != null){
                    callback.accept(null);
                }
            }

            @Override
            public void onCode(int code) {
                if(callback != null){
                    callback.accept(null);
                }
            }
        });
    }
}
