package com.soltevex.tunein;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.app.playkit.DataCallback;
import com.k.i.api.LocationHelper;
import com.k.i.api.TuneInApi;
import com.k.i.api.TuneInUrls;
import com.k.i.auth.TuneInRedirectWebClient;
import com.k.i.auth.TuneInTokens;
import com.k.i.auth.TuneInUriHandler;
import com.k.i.callback.AuthCallback;
import com.k.i.callback.FavoriteCallback;
import com.k.i.callback.GenreSearchCallback;
import com.k.i.callback.LoginListener;
import com.k.i.callback.PlayMusicListCallback;
import com.k.i.callback.CompletionCallback;
import com.zentalia.linkplaytuneinsdk.bean.LPTuneInUserInfo;
import com.zentalia.linkplaytuneinsdk.bean.RefreshTokenUpload;
import com.zentalia.linkplaytuneinsdk.bean.TuneInFavoriteResult;
import com.zentalia.linkplaytuneinsdk.bean.TuneInGenreSearchResult;
import com.zentalia.linkplaytuneinsdk.bean.TuneInHeader;
import com.zentalia.linkplaytuneinsdk.bean.TuneInItemBean;
import com.zentalia.linkplaytuneinsdk.bean.TuneInPlayItem;
import com.zentalia.linkplaytuneinsdk.bean.TuneInResult;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.okhttp.HttpClientBase;
import com.zentalia.lpmdpkit.okhttp.HttpResponse;
import com.zentalia.lpmdpkit.utils.CustomTabsUtils;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.zentalia.lpmdpkit.utils.LPStringUtils;
import com.zentalia.lpmdpkit.utils.LogUtils;
import com.zentalia.lpmdpkit.utils.SharedPrefs;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide singleton; init() must run before any call that needs appContext, loginHelper or
 * the shared preferences.
 */
public class TuneInManager
{

    /**
     * Holds contexts in a static instance, hence the lint suppression.
     */
    @SuppressLint("StaticFieldLeak")
    private static TuneInManager instance;
    private Context appContext;
    private Context overrideContext;
    private DataCallback callback;
    private String partnerId;
    private String partnerKey;
    private String serialNumber;
    /**
     * This default URL is a marker for "not configured": isReady() and getFullServerUrl() compare
     * against it, so it must stay the same literal in all three places.
     */
    private String alexaUrl = "https://a000.vendor.example/alexa.php";
    private TuneInUriHandler loginHelper;

    private TuneInManager() {}

    /**
     * Double-checked lazy creation; the field is not volatile.
     */
    public static TuneInManager getInstance() {
        if (instance == null) {
            synchronized (TuneInManager.class) {
                if (instance == null) {
                    instance = new TuneInManager();
                }
            }
        }
        return instance;
    }

    public boolean isReady() {
        // Ready only when Chrome is installed and setPartnerInfo() has supplied a non-empty server
        // URL in place of the default.
        return CustomTabsUtils.isChromeInstalled(getContext()) && !"https://a000.vendor.example/alexa.php".equals(alexaUrl);
    }

    /**
     * Builds the account from stored tokens. With no user info it has only the source and a
     * "tunein"+state user id; a non-empty username replaces that id.
     */
    public LPAccount buildAccount() {
        LPAccount account = new LPAccount();
        account.setSource("newTuneIn");
        account.setUserId("tunein" + TuneInTokens.getState());
        LPTuneInUserInfo userInfo = TuneInTokens.getUserInfo();
        if (userInfo != null) {
            if (!TextUtils.isEmpty(userInfo.getUsername())) {
                account.setUserId(userInfo.getUsername());
            }

            account.setExpiredIn(userInfo.getExpires());
            account.setRefreshToken(userInfo.getRefresh_token());
            account.setToken(userInfo.getAccess_token());
        }

        return account;
    }

    /**
     * Fills the layout with a full-size WebView (MATCH_PARENT) and loads the url. A second
     * WebView is created up front and given to PopupChromeClient for the first window the page
     * opens.
     */
    private static void loadWebPage(RelativeLayout layout, String url, LoginListener listener) {
        LogUtils.logDebug("LPMSTuneIn", "open web url = " + url);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Uses the singleton's appContext, so init() must have run first.
        WebView webView = new WebView(getInstance().getContext());
        WebView popupView = new WebView(getInstance().getContext());
        webView.setLayoutParams(params);
        layout.addView(webView);
        WebSettings settings = webView.getSettings();
        // Popup windows and multiple windows are enabled so login pages that open a new window
        // reach PopupChromeClient.onCreateWindow.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setSupportMultipleWindows(true);
        settings.setUserAgentString("Mozilla/5.0 (Linux; U; Android 9;en-us) AppleWebKit/537.36 (KHTML, like Gecko)Version/4.0 Chrome/57.0.2987.132 MQQBrowser/8.1 Mobile Safari/537.36");
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        // Third-party cookies need an explicit opt-in from API 21 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }

        webView.setWebChromeClient(new PopupChromeClient(popupView, cookieManager, layout, listener));
        webView.setWebViewClient(new TuneInRedirectWebClient(listener));
        webView.loadUrl(url);
    }

    /**
     * If encoding fails, the raw query is used unencoded.
     */
    public void search(String inputQuery, final PlayMusicListCallback callback) {
        try {
            inputQuery = URLEncoder.encode(inputQuery, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The trailing "&" lets the shared query params be appended straight after.
        String url = String.format("https://api.radiotime.com/profiles?fulltextsearch=%s&query=%s&", new Object[]{"true", inputQuery});
        this.getDataByUrl(url + TuneInUrls.buildQueryParams(true), callback);
    }

    /**
     * Reports an error without any request when the url is empty or does not contain "http".
     * Results and errors come back through the callback.
     */
    public void getDataByUrl(String url, final PlayMusicListCallback callback) {
        LogUtils.logDebug("LPMSTuneIn", "url = " + url);
        if (!TextUtils.isEmpty(url) && url.contains("http")) {
            TuneInApi.getInstance().requestGet(url, new HttpClientBase.ResultCallback() {
                @Override
                public void onSuccess(Object result)
                {
                    if (result == null)
                    {
                        // A null result goes through onFailure, so the caller only ever sees
                        // callback.onError.
                        onFailure2(new Exception("null response"));
                    } else {
                        HttpResponse response = (HttpResponse) result;
                        if (response.statusCode == 200)
                        {
                            try
                            {
                                // 反序列化
                                TuneInResult tuneInResult = GsonUtils.fromJson(response.message, TuneInResult.class);
                                // A parse failure here, or an exception thrown by
                                // callback.onSuccess, is caught below and reported as an error
                                // with the status and body.
                                callback.onSuccess(tuneInResult.getLPMusicLists());
                            }catch (Exception e){
                                e.printStackTrace();
                                onFailure2(new Exception("code = " + response.statusCode + " result = " +response.message));
                            }
                        }
                        else
                        {
                            onFailure2(new Exception("code = " + response.statusCode + " result = " +response.message));
                        }

                    }
                }

                @Override
                public void onFailure2(Exception e) {
                    LogUtils.logDebug("LPMSTuneIn", "getDataByUrl error = " + e.getMessage());
                    callback.onError(e);
                }
            });
        } else {
            callback.onError(new Exception("url error = " + url));
        }

    }

    /**
     * Returns a colon-separated command string. Both tokens are encrypted with the given key, and
     * "+" becomes "%2B" so it is not read as a space once the string is sent as a URL parameter.
     */
    public String buildTokenParams(String key) {
        LPAccount account = this.buildAccount();
        String params = "setTuneinToken:username=" + account.getUserId() + ":token=" + LPStringUtils.encrypt(key, account.getToken(), this.appContext) + ":refreshToken=" + LPStringUtils.encrypt(key, account.getRefreshToken(), this.appContext) + ":expires_in=" + account.getExpiredIn();
        return params.replace("+", "%2B");
    }

    public String getFullServerUrl() {
        if (!"https://a000.vendor.example/alexa.php".equals(this.alexaUrl)) {
            StringBuilder builder = new StringBuilder();
            builder.append(this.alexaUrl);
            if (this.appContext != null) {
                builder.append("/");
                builder.append(this.appContext.getString(TuneInResIds.sourceNameRes));
                String suffix = LPStringUtils.getPathSuffix(this.appContext);
                if (!TextUtils.isEmpty(suffix)) {
                    builder.append("/");
                    builder.append(suffix);
                }
            }

            return builder.toString();
        } else {
            return this.alexaUrl;
        }
    }

    /**
     * An override context set by setContext() takes priority over the init() context.
     */
    public Context getActiveContext() {
        return this.overrideContext == null ? this.appContext : this.overrideContext;
    }

    /**
     * Registers the login handler with CustomTabsUtils; login() depends on loginHelper being set
     * here.
     */
    public void init(Context context, DataCallback callback) {
        this.appContext = context;
        this.callback = callback;
        this.loginHelper = new TuneInUriHandler();
        CustomTabsUtils.registerCallback(this.loginHelper);
        LocationHelper.getInstance().init(context);
    }

    public void openDefaultPage(RelativeLayout container, LoginListener listener)
    {
        loadWebPage(container, TuneInUrls.upsellUrl, listener);
    }

    public void openUserPage(final RelativeLayout container, final LoginListener listener) {
        // The state value from TuneInTokens goes with the authorize request; buildAccount() also
        // uses it in its fallback user id.
        String url = TuneInUrls.getAuthorizeUrl(this.getSerialNumber(), TuneInTokens.getState());
        loadWebPage(container, url, listener);
    }

    /**
     * The listener is kept on loginHelper; the result arrives through the callback registered in
     * init(), not through this method.
     */
    public void login(Activity activity, final LoginListener listener) {
        this.loginHelper.setListener(listener);
        String url = TuneInUrls.getAuthorizeUrl(this.getSerialNumber(), TuneInTokens.getState());
        CustomTabsUtils.launchCustomTab(activity, url);
    }

    /**
     * With no stored access token there is nothing to revoke, so it succeeds at once. A failed
     * request is reported as onCancel, not as an error.
     */
    public void logout(final CompletionCallback callback) {
        LPTuneInUserInfo userInfo = TuneInTokens.getUserInfo();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getAccess_token())) {
            List<HttpClientBase.HttpHeader> headers = new ArrayList<>();
            HttpClientBase.HttpHeader apiKeyHeader = new HttpClientBase.HttpHeader("x-api-key", this.getPartnerKey());
            HttpClientBase.HttpHeader contentTypeHeader = new HttpClientBase.HttpHeader("Content-Type", "application/json");
            headers.add(apiKeyHeader);
            headers.add(contentTypeHeader);
            RefreshTokenUpload upload = new RefreshTokenUpload();
            RefreshTokenUpload.ClientIdBean clientId = new RefreshTokenUpload.ClientIdBean();
            clientId.setPartner_id(this.getPartnerId());
            clientId.setSerial(this.getSerialNumber());
            // The client version is sent as a fixed "2.0".
            clientId.setVersion("2.0");
            upload.setClient_id(clientId);
            RefreshTokenUpload.LocationBean location = new RefreshTokenUpload.LocationBean();
            location.setLatitude(LocationHelper.getInstance().getLatitude());
            location.setLongitude(LocationHelper.getInstance().getLongitude());
            upload.setLocation(location);
            upload.setRefresh_token(userInfo.getRefresh_token());
            TuneInApi.getInstance().postJson("https://account.core-api.tunein.com/account/logout", new HttpClientBase.ResultCallback() {
                @Override
                public void onSuccess(Object result)
                {
                    if (result == null)
                    {
                        onFailure2(new Exception("null response"));
                    } else {
                        HttpResponse response = (HttpResponse) result;
                        if (response.statusCode == 200)
                        {
                            callback.onSuccess();
                        }
                        else
                        {
                            onFailure2(new Exception("code = " + response.statusCode + " result = " +response.message));
                        }
                    }
                }

                @Override
                public void onFailure2(Exception e) {
                    LogUtils.logDebug("LPMSTuneIn", "TuneIn Logout error = " + e.getMessage());
                    callback.onCancel();
                }
            }, headers, GsonUtils.toJson2(upload));
        } else {
            callback.onSuccess();
        }

    }

    /**
     * Partner id and key are always overwritten, even with null; the URL changes only when
     * non-empty.
     */
    public void setPartnerInfo(String partnerId, String partnerKey, String url) {
        this.partnerId = partnerId;
        this.partnerKey = partnerKey;
        if (!TextUtils.isEmpty(url)) {
            this.alexaUrl = url;
        }

    }

    public void setSerialNumber(String serial) {
        this.serialNumber = serial;
    }

    public void setContext(Context context) {
        this.overrideContext = context;
    }

    public Context getContext() {
        return this.appContext;
    }

    public DataCallback getCallback() {
        return this.callback;
    }

    /**
     * Never returns null; an unset serial becomes "".
     */
    public String getSerialNumber() {
        return TextUtils.isEmpty(this.serialNumber) ? "" : this.serialNumber;
    }

    /**
     * An empty id falls back to the string resource when a context exists; with no context, the
     * stored value (possibly null or empty) is returned.
     */
    public String getPartnerId() {
        if (TextUtils.isEmpty(this.partnerId) && this.appContext != null) {
            return this.appContext.getString(TuneInResIds.partnerNameRes);
        }

        return this.partnerId;
    }

    public String getPartnerKey() {
        if (TextUtils.isEmpty(this.partnerKey) && this.appContext != null) {
            return this.appContext.getString(TuneInResIds.partnerKeyRes);
        }

        return this.partnerKey;
    }

    /**
     * Splits the follows lists into artists (head type 3), episodes (re-typed 8), stations
     * (re-typed 4) and shows (re-typed 7). A later list of the same kind replaces an earlier one.
     */
    public void getFavorites(final FavoriteCallback callback) {
        this.getDataByUrl(TuneInUrls.getFollowsUrl(), new PlayMusicListCallback() {
            @Override
            public void onError(Exception e) {
                if (callback != null) {
                    callback.onError(e);
                }

            }

            @Override
            public void onSuccess(List<LPPlayMusicList> lists) {
                if (lists != null && !lists.isEmpty()) {
                    TuneInFavoriteResult result = new TuneInFavoriteResult();
                    for (LPPlayMusicList musicList : lists) {
                        // Lists without a TuneInHeader or with an empty title are skipped.
                        if (musicList != null && musicList.getHeader() instanceof TuneInHeader) {
                            TuneInHeader header = (TuneInHeader) musicList.getHeader();
                            if (!TextUtils.isEmpty(header.getHeadTitle())) {
                                if (header.getHeadType() == 3) {
                                    result.artists = musicList;
                                } else if (header.isEpisodes()) {
                                    // Headers are cloned before re-typing so the original header
                                    // is left unchanged.
                                    LPPlayHeader episodeHeader = header.cloneHeader();
                                    episodeHeader.setHeadType(8);
                                    musicList.setHeader(episodeHeader);
                                    result.episodes = musicList;
                                } else if (musicList.getList() != null && !musicList.getList().isEmpty()) {
                                    // Items with a "Play" action are stations, the rest are shows
                                    ArrayList stationItems = new ArrayList();
                                    ArrayList showItems = new ArrayList();

                                    // Items that are not TuneInPlayItem are dropped from both
                                    // groups.
                                    for (LPPlayItem item : musicList.getList()) {
                                        if (item instanceof TuneInPlayItem) {
                                            TuneInPlayItem playItem = (TuneInPlayItem) item;
                                            if ("Play".equals(playItem.getActionName())) {
                                                stationItems.add(playItem);
                                            } else {
                                                showItems.add(playItem);
                                            }
                                        }
                                    }

                                    if (!stationItems.isEmpty()) {
                                        LPPlayMusicList stations = new LPPlayMusicList();
                                        stations.setAccount(musicList.getAccount());
                                        LPPlayHeader stationHeader = header.cloneHeader();
                                        stationHeader.setHeadType(4);
                                        stations.setHeader(stationHeader);
                                        stations.setList(stationItems);
                                        result.stations = stations;
                                    }

                                    if (!showItems.isEmpty()) {
                                        LPPlayMusicList shows = new LPPlayMusicList();
                                        shows.setAccount(musicList.getAccount());
                                        LPPlayHeader showHeader = header.cloneHeader();
                                        showHeader.setHeadType(7);
                                        shows.setHeader(showHeader);
                                        shows.setList(showItems);
                                        result.shows = shows;
                                    }
                                }
                            }
                        }
                    }

                    if (callback != null) {
                        callback.onFavoriteResult(result);
                    }
                } else {
                    // An empty or null list is reported as an error, not as an empty result.
                    this.onError(new Exception("null result"));
                }

            }
        });
    }

    /**
     * Every result slot starts as an empty list, so slots with no match are never null. callback
     * is null-checked on error but not on success.
     */
    public void searchGenres(String query, final GenreSearchCallback callback) {
        this.search(query, new PlayMusicListCallback() {
            @Override
            public void onError(Exception e) {
                if (callback != null) {
                    callback.onError(e);
                }

            }

            @Override
            public void onSuccess(List<LPPlayMusicList> lists) {
                if (lists != null && !lists.isEmpty()) {
                    TuneInGenreSearchResult result = new TuneInGenreSearchResult();
                    result.artist = new LPPlayMusicList();
                    result.show = new LPPlayMusicList();
                    result.episode = new LPPlayMusicList();
                    result.station = new LPPlayMusicList();

                    for (LPPlayMusicList musicList : lists) {
                        if (musicList != null && musicList.getHeader() != null && musicList.getHeader() instanceof TuneInHeader) {
                            TuneInHeader header = (TuneInHeader) musicList.getHeader();
                            // Append a "see more" item that browses the full container
                            if (!header.isHideMore() && musicList.getList() != null) {
                                TuneInPlayItem seeMoreItem = new TuneInPlayItem();
                                seeMoreItem.setSeeMoreItem(true);
                                seeMoreItem.setActionName("Browse");
                                seeMoreItem.setTrackName(header.getContainerNavigationTitle());
                                TuneInItemBean.ActionsBean actions = new TuneInItemBean.ActionsBean();
                                TuneInItemBean.ActionsBean.BrowseBean browse = new TuneInItemBean.ActionsBean.BrowseBean();
                                browse.setUrl(header.getContainerNavigationUrl());
                                actions.setBrowse(browse);
                                seeMoreItem.setActions(actions);
                                musicList.getList().add(seeMoreItem);
                            }

                            // Type 3 and type 4 are checked before isShows() and isEpisodes(), so
                            // a header matching several goes to the first match.
                            if (header.getHeadType() == 3) {
                                result.artist = musicList;
                            } else if (header.getHeadType() == 4) {
                                result.station = musicList;
                            } else if (header.isShows()) {
                                result.show = musicList;
                            } else if (header.isEpisodes()) {
                                result.episode = musicList;
                            }
                        }
                    }

                    callback.onGenreSearchResult(result);
                } else {
                    this.onError(new Exception("no result"));
                }

            }
        });
    }

    /**
     * The tag keeps the "statu" spelling; readers of this string have to match it exactly.
     */
    public String buildFavoriteStateTag(String id, String state) {
        return "setTuneinFavoriteState:songId=" + id + ":statu:" + state;
    }

    /**
     * The id is put into the URL as given, without encoding. Any status other than 200 calls
     * callback.onError().
     */
    public void addFavorite(String id, final AuthCallback callback) {
        String url = String.format("https://api.radiotime.com/favorites/%s?", id) + TuneInUrls.buildQueryParams(true);
        TuneInApi.getInstance().requestPostWithHeaders(url, null, new HttpClientBase.ResultCallback() {
            @Override
            public void onSuccess(Object result)
            {
                if (result == null) {
                    onFailure2(new Exception("null response"));
                } else {
                    HttpResponse response = (HttpResponse) result;
                    if (response.statusCode == 200) {
                        callback.onSuccess();
                    } else {
                        onFailure2(new Exception("code = " + response.statusCode + " result = " + response.message));
                    }

                }
            }

            @Override
            public void onFailure2(Exception e) {
                LogUtils.logDebug("LPMSTuneIn", "addFavorite error = " + e.getMessage());
                callback.onError();
            }
        });
    }

    public void deleteFavorite(String id, final AuthCallback callback) {
        String url = String.format("https://api.radiotime.com/favorites/%s?", id) + TuneInUrls.buildQueryParams(true);
        TuneInApi.getInstance().requestDelete(url, new HttpClientBase.ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                if (result == null) {
                    onFailure2(new Exception("null response"));
                } else {
                    HttpResponse response = (HttpResponse) result;
                    if (response.statusCode == 200) {
                        callback.onSuccess();
                    } else {
                        onFailure2(new Exception("code = " + response.statusCode + " result = " + response.message));
                    }

                }
            }

            @Override
            public void onFailure2(Exception e) {
                LogUtils.logDebug("LPMSTuneIn", "delFavorite error = " + e.getMessage());
                callback.onError();
            }
        });
    }

    public void getProfile(PlayMusicListCallback playMusicListCallback) {
        getDataByUrl("https://api.radiotime.com/profiles/me", playMusicListCallback);
    }

    /**
     * Returns null before init(); saveSleepRadio then passes null on to SharedPrefs.
     */
    public SharedPreferences getPreferences() {
        return this.appContext != null ? this.appContext.getSharedPreferences("LP_TuneIn_Data", Context.MODE_PRIVATE) : null;
    }

    /**
     * Null or empty data is not saved, so earlier stored data stays.
     */
    public void saveSleepRadio(List<LPPlayMusicList> data) {
        if (data != null && !data.isEmpty()) {
            SharedPrefs.saveList(this.getPreferences(), "local_tunein_sleep_radio", data);
        }

    }
}
