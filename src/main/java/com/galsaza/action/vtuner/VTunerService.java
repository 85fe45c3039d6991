/*
 * Runs requests against the vTuner XML service over HTTP GET with the default headers: fetching a
 * token, loading the root, favorites and station lists, searching, and adding or removing
 * favorites. ensureToken caches the encrypted token in the VTunerTokerItem singleton, and most
 * operations run their request inside its success callback so the token can go into the URL as the
 * mac parameter. List responses are re-encoded by decodeUtf8 and turned into items by
 * VTunerParser.parseItems before reaching the listener. Favorite changes confirmed by the server
 * are mirrored into vtuner2.VTunerHelper. search and searchObservable read the cached token
 * directly without calling ensureToken, so the token must already be present.
 */
package com.galsaza.action.vtuner;

import android.text.TextUtils;

import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.galsaza.model.vtuner.VTunerBaseItem;
import com.galsaza.model.vtuner.VTunerStationItem;
import com.galsaza.model.vtuner.VTunerTokerItem;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpClientBase;
import com.galsaza.utils.http.HttpDefaults;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.utils.http.PlainHttpClient;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

public class VTunerService {

    /**
     * Ensures a token, requests addFavUrl for the station id, and reads the text between the
     * Display tags of the reply; only the exact text "Added" counts as success, and it also marks
     * the id as a favorite in VTunerHelper. Any other reply ends in the listener's onError.
     */
    public static void addFavorite(final long id, final VTunerActionListener listener) {
        ensureToken(new VTunerActionListener() {
            @Override
            public void onSuccess() {
                // The first %s takes the encrypted token and the second the id, so id 12345 gives
                // "...AddFav.asp?empty=&mac=<token>&stationid=12345".
                String urlString = String.format(VTunerUrls.addFavUrl(), VTunerTokerItem.getInstance().getEncryptedToken(), "" + id);
                List<HttpClientBase.Header> headers = HttpDefaults.defaultHeaderList();
                PlainHttpClient.getInstance().getWithHeaders(headers, urlString, new EmptyCallback() {
                    @Override
                    public void onError5(Exception e) {
                        super.onError5(e);
                        if (listener != null) {
                            listener.onError(e);
                        }
                    }

                    @Override
                    public void onSuccess32(Object o) {
                        super.onSuccess32(o);
                        // A null result goes through onError5 so it reaches the listener on the
                        // same path as a network error.
                        if (o == null) {
                            onError5(new Exception("err"));
                            return;
                        }
                        final HttpResult result = (HttpResult) o;
                        // With no listener, onError5 runs but its own null check means the result
                        // is simply dropped.
                        if (listener == null) {
                            onError5(new Exception("err"));
                            return;
                        }
                        // Applies only to replies that contain an opening Display tag; other
                        // replies are reported as "add failed".
                        if (result.text.contains("<Display>")) {
                            int s = result.text.indexOf("<Display>");
                            int e = result.text.indexOf("</Display>");
                            // substring runs from the start of the opening tag to the start of the
                            // closing tag, and then the opening tag is removed;
                            // "<Display>Added</Display>" becomes "<Display>Added" and then
                            // "Added".
                            String sub = result.text.substring(s, e).replace("<Display>", "");
                            // The comparison is exact, so text with surrounding whitespace or
                            // different case counts as a failure.
                            if (sub.equals("Added")) {
                                // The local favorite flag changes only after the server has
                                // confirmed the addition.
                                com.galsaza.action.vtuner2.VTunerHelper.setFavorite(String.valueOf(id), true);
                                listener.onSuccess();
                                return;
                            } else {
                                onError5(new Exception("add failed"));
                            }

                        } else {
                            listener.onError(new Throwable("add failed"));
                        }
                    }
                });
            }

            @Override
            public void onError(Throwable throwable) {
                if (listener != null) {
                    listener.onError(throwable);
                }
            }
        });
    }

    /**
     * Rebuilds a string from its own UTF-8 bytes, copying one-, two- and three-byte sequences
     * unchanged and dropping four-byte sequences, so characters outside the Basic Multilingual
     * Plane are removed. The bytes come from String.getBytes, so each sequence is well formed and
     * its lead byte selects how many bytes to copy or skip.
     */
    private static String decodeUtf8(String bad) throws UnsupportedEncodingException {
        // Input that StringUtils2 treats as empty yields an empty string without being encoded.
        if (StringUtils2.isEmpty(bad)) {
            return "";
        }
        byte[] bytes = bad.getBytes("UTF-8");

        // The output never holds more bytes than the input, so a buffer of the input length is
        // enough.
        ByteBuffer buffer = ByteBuffer.allocate(bytes.length);

        int i = 0;
        while (i < bytes.length) {
            // The byte is widened to short so that adding 256 to a negative value gives its
            // unsigned value in 0 to 255.
            short b = (short) bytes[i];
            if (b >= 0) {
                buffer.put((byte) b);
                i++;
            } else {
                b += 256; // convert to unsigned
                // XOR with 0xC0 and a shift by 5 is zero only when the top three bits are 110, a
                // two-byte lead; for "é" the lead 0xC3 gives 0x03 >> 5 = 0, so both bytes are
                // copied.
                if ((b ^ 0xC0) >> 5 == 0) {

                    buffer.put(bytes, i, 2);
                    i += 2;
                } else if ((b ^ 0xE0) >> 4 == 0) {
                    buffer.put(bytes, i, 3);
                    i += 3;
                } else if ((b ^ 0xF0) >> 4 == 0) {
                    // four-byte sequences are dropped
                    i += 4;
                }
            }
        }

        ((Buffer) buffer).flip();
        // The flip above, called through Buffer so it links against the method that older Java
        // runtimes provide, sets limit to the number of bytes written; only those bytes are
        // decoded, and the unused zeros at the end of the array are left out.
        return new String(buffer.array(), 0, buffer.limit(), "utf-8");
    }

    /**
     * Ensures a token, loads the station list named My__Favorites, and wraps the station entries
     * in an LPPlayMusicList with a fixed vTuner header. Every callback reaches listener without a
     * null check, so listener must not be null.
     */
    public static void loadFavorites(PlayListListener listener) {
        ensureToken(new VTunerActionListener() {
            @Override
            public void onError(Throwable throwable) {
                listener.onError(new Exception(throwable));
            }

            @Override
            public void onSuccess() {
                // %5F is the percent-encoded underscore, so the list name sent is My__Favorites,
                // the same name removeFavUrl uses. The token is appended last as mac.
                String url = VTunerUrls.favUrl() + "&sFavName=My%5F%5FFavorites&mac=" + VTunerTokerItem.getInstance().getEncryptedToken();
                loadStations(url, new VTunerListListener() {
                    @Override
                    public void onError(Throwable throwable) {
                        listener.onError(new Exception(throwable));
                    }

                    @Override
                    public void onSuccess(List<VTunerBaseItem> list2) {
                        LPPlayMusicList lpPlayMusicList = new LPPlayMusicList();
                        lpPlayMusicList.setAccount(VTunerTokerItem.getInstance().getAccount());
                        LPPlayHeader lpPlayHeader = new LPPlayHeader();
                        lpPlayHeader.setHeadId("vTuner My Favorites");
                        lpPlayHeader.setHeadTitle("vTuner My Favorites");
                        lpPlayHeader.setMediaSource("vTuner");
                        lpPlayHeader.setMediaType("SONGLIST-LOCAL");//the header's media type
                        // The header keeps the request URL, so the list can be fetched again from
                        // the same address.
                        lpPlayHeader.setSearchUrl(url);
                        lpPlayHeader.setHeadType(4);
                        lpPlayMusicList.setHeader(lpPlayHeader);
                        List list = new ArrayList<>();
                        List<String> favoriteIds = new ArrayList<>();
                        // A null or empty result still falls through to the code below:
                        // VTunerHelper.setFavorites gets an empty id list and the listener gets a
                        // list with no items.
                        if (list2 == null || list2.isEmpty()) {

                        } else {
                            for (VTunerBaseItem item : list2) {
                                // Only VTunerStationItem entries are kept, and the other item
                                // kinds are skipped.
                                if (item instanceof VTunerStationItem) {
                                    list.add(((VTunerStationItem) item).covert2PlayItem());
                                    // Ids are collected from the same entries as the play items,
                                    // so the ids given to VTunerHelper match the delivered list.
                                    favoriteIds.add(String.valueOf(((VTunerStationItem) item).StationId));
                                }
                            }
                        }
                        com.galsaza.action.vtuner2.VTunerHelper.setFavorites(favoriteIds);
                        lpPlayMusicList.setList(list);
                        listener.onLoaded(lpPlayMusicList);

                    }
                });
            }
        });
    }

    /**
     * Requests the given address exactly as passed, without ensuring a token, then decodes the
     * body, parses it and delivers the items. The caller must build a complete URL that already
     * holds the token.
     */
    public static void loadStations(String address, final VTunerListListener listener) {
        List<HttpClientBase.Header> headers = HttpDefaults.defaultHeaderList();
        PlainHttpClient.getInstance().getWithHeaders(headers, address, new EmptyCallback() {

            @Override
            public void onError5(Exception e) {
                super.onError5(e);
                if (listener != null) {
                    listener.onError(e);
                }
            }

            @Override
            public void onSuccess32(Object o) {
                super.onSuccess32(o);
                if (o == null) {
                    onError5(new Exception("err"));
                    return;
                }
                final HttpResult result = (HttpResult) o;
                // With no listener, the call to onError5 has no effect, so the response is
                // discarded.
                if (listener == null) {
                    onError5(new Exception("err"));
                    return;
                }

                String data;
                try {
                    // A decoding failure is printed and replaced by a new exception, so the
                    // listener does not get the original cause.
                    data = decodeUtf8(result.text);
                } catch (Exception e) {
                    e.printStackTrace();
                    onError5(new Exception("get token failed"));
                    return;
                }

                List<VTunerBaseItem> list = VTunerParser.parseItems(data);
                listener.onSuccess(list);
            }
        });
    }

    /**
     * Ensures a token, then requests loginUrlWithMac with the token as mac and delivers the parsed
     * root items.
     */
    public static void loadRoot(VTunerListListener listener) {
        ensureToken(new VTunerActionListener() {
            @Override
            public void onError(Throwable throwable) {
                if (listener != null) {
                    listener.onError(throwable);
                }
            }

            @Override
            public void onSuccess() {
                String address = String.format(VTunerUrls.loginUrlWithMac(), VTunerTokerItem.getInstance().getEncryptedToken());
                List<HttpClientBase.Header> headers = HttpDefaults.defaultHeaderList();
                PlainHttpClient.getInstance().getWithHeaders(headers, address, new EmptyCallback() {

                    @Override
                    public void onError5(Exception e) {
                        super.onError5(e);
                        if (listener != null) {
                            listener.onError(e);
                        }
                    }

                    @Override
                    public void onSuccess32(Object o) {
                        super.onSuccess32(o);
                        if (o == null) {
                            onError5(new Exception("err"));
                            return;
                        }
                        final HttpResult result = (HttpResult) o;
                        // Returns silently here, where the other methods pass through onError5;
                        // with no listener both paths have the same effect.
                        if (listener == null) {
                            return;
                        }

                        String data;
                        try {
                            data = decodeUtf8(result.text);
                        } catch (Exception e) {
                            e.printStackTrace();
                            onError5(new Exception("get token failed"));
                            return;
                        }
                        List<VTunerBaseItem> list = VTunerParser.parseItems(data);
                        listener.onSuccess(list);
                    }
                });
            }
        });
    }

    /**
     * Searches for stations by keyword with the cached token, always asking the service for items
     * 1 through 1000. The outer catch reports a failure to encode the key, or an exception thrown
     * while the request starts, to listener without a null check.
     */
    public static void search(String key, int start, int end, final VTunerListListener listener) {
        try {
            // URLEncoder turns spaces into "+", so "jazz fm" is sent as search=jazz+fm, followed
            // by the token as mac and startitems=1, enditems=1000.
            String address = String.format(VTunerUrls.searchUrl(), URLEncoder.encode(key, "UTF-8"), VTunerTokerItem.getInstance().getEncryptedToken(), Integer.valueOf(1), Integer.valueOf(1000));
            List<HttpClientBase.Header> headers = HttpDefaults.defaultHeaderList();
            PlainHttpClient.getInstance().getWithHeaders(headers, address, new EmptyCallback() {

                @Override
                public void onError5(Exception e) {
                    super.onError5(e);
                    if (listener != null) {
                        listener.onError(e);
                    }
                }

                @Override
                public void onSuccess32(Object o) {
                    super.onSuccess32(o);
                    if (o == null) {
                        onError5(new Exception("err"));
                        return;
                    }
                    final HttpResult result = (HttpResult) o;
                    if (listener == null) {
                        return;
                    }
                    String data;
                    try {
                        data = decodeUtf8(result.text);
                    } catch (Exception e) {
                        // Here the decoding exception is passed to the listener unchanged instead
                        // of being replaced.
                        onError5(e);
                        return;
                    }
                    List<VTunerBaseItem> list = VTunerParser.parseItems(data);
                    listener.onSuccess(list);
                }
            });
        } catch (Exception e) {
            listener.onError(e);
        }
    }

    /**
     * Fetches the encrypted token when none is cached, then continues with the listener.
     */
    public static void ensureToken(final VTunerActionListener listener) {
        // A cached token makes this call the listener at once on the calling thread; the listener
        // is not null-checked on this path.
        if (!TextUtils.isEmpty(VTunerTokerItem.getInstance().getEncryptedToken())) {
            listener.onSuccess();
            return;
        }
        String tokenRequestUrl = VTunerUrls.tokenUrl();
        List<HttpClientBase.Header> headers = HttpDefaults.defaultHeaderList();
        PlainHttpClient.getInstance().getWithHeaders(headers, tokenRequestUrl, new EmptyCallback() {

            @Override
            public void onError5(Exception e) {
                super.onError5(e);
                if (listener != null) {
                    listener.onError(e);
                }
            }

            @Override
            public void onSuccess32(Object o) {
                super.onSuccess32(o);

                if (o == null) {
                    onError5(new Exception("err"));
                    return;
                }
                final HttpResult result = (HttpResult) o;

                if (listener == null) {
                    return;
                }

                // The whole decoded body, with only the two tags removed, is stored as the token,
                // so "<EncryptedToken>abc</EncryptedToken>" stores "abc", but any other text in
                // the body would be kept as well.
                String data = "";
                try {
                    data = decodeUtf8(result.text);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A decoding failure goes straight to the listener and leaves the cache empty.
                    listener.onError(new Throwable("get token failed"));
                    return;
                }
                if (data.contains("<EncryptedToken>")) {
                    VTunerTokerItem.getInstance().setEncryptedToken(data
                            .replace("<EncryptedToken>", "")
                            .replace("</EncryptedToken>", ""));
                    listener.onSuccess();
                } else {
                    // Without the tag, no token is stored, so the next call to ensureToken makes
                    // the request again.
                    onError5(new Exception("get token failed"));
                }
            }
        });
    }

    /**
     * Works like addFavorite but requests removeFavUrl and expects the exact text "Removed"; on
     * success the id is marked as no longer a favorite in VTunerHelper. A reply without the
     * Display tag, or with other text, goes straight to the listener's onError.
     */
    public static void removeFavorite(long id, final VTunerActionListener listener) {
        ensureToken(new VTunerActionListener() {
            @Override
            public void onSuccess() {
                // The token fills mac and the id fills ID, so id 12345 gives
                // "...RemoveFavs.asp?empty=&mac=<token>&ID=12345&...".
                String urlString = String.format(VTunerUrls.removeFavUrl(), VTunerTokerItem.getInstance().getEncryptedToken(), "" + id);
                List<HttpClientBase.Header> headers = HttpDefaults.defaultHeaderList();
                PlainHttpClient.getInstance().getWithHeaders(headers, urlString, new EmptyCallback() {

                    @Override
                    public void onError5(Exception e) {
                        super.onError5(e);
                        if (listener != null) {
                            listener.onError(e);
                        }
                    }

                    @Override
                    public void onSuccess32(Object o) {
                        super.onSuccess32(o);
                        if (o == null) {
                            onError5(new Exception("err"));
                            return;
                        }
                        final HttpResult result = (HttpResult) o;

                        if (listener == null) {
                            onError5(new Exception("err"));
                            return;
                        }

                        // The Display text is taken the same way as in addFavorite: from the start
                        // of the opening tag to the start of the closing tag, with the opening tag
                        // then removed.
                        if (result.text.contains("<Display>")) {
                            int s = result.text.indexOf("<Display>");
                            int e = result.text.indexOf("</Display>");
                            String sub = result.text.substring(s, e).replace("<Display>", "");
                            if (sub.equals("Removed")) {
                                com.galsaza.action.vtuner2.VTunerHelper.setFavorite(String.valueOf(id), false);
                                listener.onSuccess();
                                return;
                            } else {
                                listener.onError(new Throwable("rem failed"));
                            }

                        } else {
                            listener.onError(new Throwable("rem failed"));
                        }
                    }
                });
            }

            @Override
            public void onError(Throwable throwable) {
                if (listener != null) {
                    listener.onError(throwable);
                }
            }
        });
    }

    /**
     * Returns a cold Observable that sends the search request only when subscribed, on the io
     * scheduler, and decodes and parses the reply on the computation scheduler. The URL, including
     * the token, is built when this method is called, so the token must be cached before the call
     * and not merely before subscribing.
     */
    public static Observable<List<VTunerBaseItem>> searchObservable(String keyword) {
        String urlString = String.format(VTunerUrls.searchUrl(), com.blankj.utilcode.util.EncodeUtils.urlEncode(keyword), VTunerTokerItem.getInstance().getEncryptedToken(), Integer.valueOf(1), Integer.valueOf(1000));

        // RxHttp takes headers as a map, so the map form of the default headers is used in place
        // of the list.
        HashMap map = HttpDefaults.defaultHeaderMap();
        return RxHttp.get(urlString).addAllHeader(map)
                .asString()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(s -> decodeUtf8(s))
                .map(s -> {
                    return VTunerParser.parseItems(s);
                });
    }
}
