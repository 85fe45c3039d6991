/*
 * Fetches radio data over HTTP and turns it into app models. loadPlaylist downloads an XML
 * document, and parseOutline collects its outline elements into a TuneRadioItem's audioList.
 * resolvePlayUri fetches a station's URL, takes the first line of the reply as the stream address
 * and returns it in an AlbumInfo built by toAlbumInfo. Both requests use the shared
 * PlainHttpClient with the default headers, and results or errors return through the two callback
 * interfaces.
 */
package com.galsaza.action.tunein;

import android.text.TextUtils;
import android.util.Xml;

import com.galsaza.model.AlbumInfo;
import com.galsaza.model.tunein.TuneRadioItem;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpClientBase;
import com.galsaza.utils.http.HttpDefaults;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.utils.http.PlainHttpClient;

import java.io.ByteArrayInputStream;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class TuneInLoader {

    /**
     * The URL is trimmed before the request. A parse failure is not reported as an error: the
     * caller gets onLoaded with the raw text and an empty TuneRadioItem.
     */
    public static void loadPlaylist(String url, final TuneInCallback callback) {
        List<HttpClientBase.Header> headers = HttpDefaults.defaultHeaderList();
        PlainHttpClient.getInstance().getWithHeaders(headers, url.trim(), new EmptyCallback() {
            @Override
            public void onFailure(Exception e) {
                super.onFailure(e);
                if (callback != null) callback.onError(e);
            }

            @Override
            public void onSuccess(Object resp) {
                super.onSuccess(resp);
                // A null response is routed through onFailure, so the caller sees it as onError.
                if (resp == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                HttpResult rslt = (HttpResult) resp;
                TuneRadioItem playlist = null;
                try {
                    playlist = parseOutline(rslt.text);
                } catch (Exception e) {
                    e.printStackTrace();
                    playlist = new TuneRadioItem();
                }
                if (callback != null) callback.onLoaded(rslt.text, playlist);
            }
        });
    }

    /**
     * item.url is sent as is, without trimming.
     */
    public static void resolvePlayUri(final TuneRadioItem item, final PlayUriCallback callback) {
        List<HttpClientBase.Header> headers = HttpDefaults.defaultHeaderList();
        PlainHttpClient.getInstance().getWithHeaders(headers, item.url, new EmptyCallback() {
            @Override
            public void onFailure(Exception e) {
                super.onFailure(e);
                if (callback != null) callback.onError(e);
            }

            @Override
            public void onSuccess(Object resp) {
                super.onSuccess(resp);
                if (resp == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                HttpResult rslt = (HttpResult) resp;
                if (callback != null) {
                    AlbumInfo res = toAlbumInfo(item);
                    String[] playUriList = rslt.text.split("\n");
                    if (playUriList.length > 0) {
                        res.playUri = playUriList[0];
                    } else {
                        res.playUri = rslt.text;
                    }
                    callback.onResolved(rslt.text, res);
                }
            }
        });
    }

    /**
     * Copies the station's image, url and text; the other string fields are empty and duration is
     * the fixed 1000.
     */
    public static AlbumInfo toAlbumInfo(TuneRadioItem item) {
        AlbumInfo res = new AlbumInfo();
        res.album = "";
        res.albumArtURI = item.image;
        res.artist = "";
        res.creator = "";
        res.duration = 1000;
        res.playUri = item.url;
        res.title = item.text;
        return res;
    }

    /**
     * Walks the XML with a pull parser; head, title and status tags and END_TAG events are read
     * but change nothing. Any parser error is rethrown as RuntimeException, which loadPlaylist
     * catches.
     */
    private static TuneRadioItem parseOutline(String text) {
        TuneRadioItem playlist = new TuneRadioItem();

        XmlPullParser parser = Xml.newPullParser();
        try {
            parser.setInput(new ByteArrayInputStream(text.getBytes()), "utf-8");
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:

                        break;
                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        if (name.equals("head")) {


                        } else if (name.equals("title")) {

                        } else if (name.equals("status")) {

                        } else if (name.equals("outline")) {

                            // Only outline elements that carry a type attribute become entries.
                            // Nested outlines are treated the same way, since all are added to one
                            // flat list.
                            if (parser.getAttributeValue("", "type") != null) {
                                TuneRadioItem m = new TuneRadioItem();

                                m.type = parser.getAttributeValue(null, "type");
                                m.text = parser.getAttributeValue("", "text");

                                // plain text outlines without link, key or image are skipped
                                boolean bError = m.type != null && m.type.equals("text") && !TextUtils.isEmpty(m.text)
                                        && parser.getAttributeValue(null, "URL") == null
                                        && parser.getAttributeValue(null, "key") == null
                                        && parser.getAttributeValue(null, "image") == null;
                                // For example, type "text" with text "No stations" and none of
                                // URL, key or image is dropped, while type "audio" is kept. Kept
                                // entries also read URL, key, image and guide_id; missing
                                // attributes stay null.
                                if (!bError) {
                                    m.url = parser.getAttributeValue("", "URL");
                                    m.key = parser.getAttributeValue(null, "key");
                                    m.image = parser.getAttributeValue(null, "image");
                                    m.guideId = parser.getAttributeValue(null, "guide_id");

                                    playlist.audioList.add(m);
                                }
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        name = parser.getName();
                        if (name.equals("outline")) {
                        }
                        break;
                    default:
                        break;
                }

                eventType = parser.next();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return playlist;
    }

    /**
     * Result interface for loadPlaylist; onLoaded receives the raw reply text alongside the parsed
     * playlist.
     */
    public interface TuneInCallback {
        void onLoaded(String content, TuneRadioItem playlist);

        void onError(Throwable e);
    }

    /**
     * Result interface for resolvePlayUri; onResolved receives the raw reply and the AlbumInfo
     * with its playUri set.
     */
    public interface PlayUriCallback {
        void onResolved(String content, AlbumInfo m);

        void onError(Throwable e);
    }

}
