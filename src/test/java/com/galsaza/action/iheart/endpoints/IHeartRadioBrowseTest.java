package com.galsaza.action.iheart.endpoints;

import android.os.Looper;

import com.galsaza.model.newiheartradio.model.LiveRadioItem;
import com.galsaza.model.newiheartradio.model.PodcastInfo;
import com.galsaza.model.newiheartradio.model.SimpleInfo;
import com.sun.net.httpserver.HttpServer;
import com.zentalia.lpmdpkit.bean.LPPlayItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** iHeartRadio browsing (job 52): live-radio genres and stations, and podcast categories, as their pages list, open and play them. */
@RunWith(RobolectricTestRunner.class)
public class IHeartRadioBrowseTest {
    private HttpServer server;
    private String query;
    private final String defaultBase = ApiUrls.baseUrl;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.81", 0), 0);
        server.createContext("/api/v2/content/liveStationGenres", ex -> send(ex,
                "{\"hits\":[{\"id\":\"7\",\"name\":\"Rock\"},{\"id\":\"3\",\"name\":\"Jazz\"}]}"));
        server.createContext("/api/v2/content/liveStations", ex -> {
            query = ex.getRequestURI().getQuery();
            send(ex, "{\"hits\":[{\"id\":\"1469\",\"name\":\"Z100\",\"responseType\":\"LIVE\",\"logo\":\"http://127.0.0.81/z.png\"},"
                    + "{\"id\":\"88\",\"name\":\"Talk\",\"logo\":\"http://127.0.0.81/t.png\"}]}");
        });
        server.createContext("/api/v3/podcast/categories", ex -> {
            query = ex.getRequestURI().getPath();
            send(ex, ex.getRequestURI().getPath().endsWith("/categories")
                    ? "{\"categories\":[{\"id\":\"12\",\"name\":\"News\",\"image\":\"http://127.0.0.81/n.png\"}]}"
                    : "{\"podcasts\":[{\"id\":\"501\",\"title\":\"Morning Brief\"}]}");
        });
        server.start();
        ApiUrls.baseUrl = "http://127.0.0.81:" + server.getAddress().getPort();
    }

    private static void send(com.sun.net.httpserver.HttpExchange ex, String text) throws java.io.IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(200, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    @After
    public void stopServer() {
        server.stop(0);
        ApiUrls.baseUrl = defaultBase;
    }

    @Test
    public void genresThenStationsOfAGenre() throws Exception {
        Object[] genres = new Object[1];
        IHeartRadioApi.getLiveRadioGenres(false, new IHeartRadioApi.ListCallback<SimpleInfo>() {
            @Override
            public void onSuccess(List<SimpleInfo> list, boolean fromCache) {
                genres[0] = list;
            }

            @Override
            public void onFailure(Throwable error) {
                genres[0] = error;
            }
        });
        waitFor(genres);
        @SuppressWarnings("unchecked") List<SimpleInfo> types = (List<SimpleInfo>) genres[0];
        assertEquals("sorted by name", "Jazz", types.get(0).name);
        assertEquals("the drop-down shows each genre's label", "Jazz", types.get(0).label);

        Object[] stations = new Object[1];
        IHeartRadioApi.getLiveRadioByGenre(types.get(1).label, true, new IHeartRadioApi.ListResultCallback<LiveRadioItem, String>() {
            @Override
            public void onSuccess21(String stamp, List<LiveRadioItem> list, boolean more) {
                stations[0] = list;
                assertEquals("Rock", stamp);
                assertFalse(more);
            }

            @Override
            public void onFailure(String stamp, Throwable error) {
                stations[0] = error;
            }
        });
        waitFor(stations);
        assertEquals("q=Rock&offset=0&limit=100", query);
        @SuppressWarnings("unchecked") List<LiveRadioItem> list = (List<LiveRadioItem>) stations[0];
        LiveRadioItem z100 = list.get(0);
        assertEquals("1469", z100.stationId);
        assertEquals("Z100", z100.title);
        assertEquals("a live station shows the catalogue's live image",
                "https://iscale.iheart.com/catalog/live/1469/?ops=fit(360,360)", z100.imageUrl);
        assertEquals("http://127.0.0.81/t.png", list.get(1).imageUrl);

        LPPlayItem play = z100.toPlayItem();
        assertEquals("Z100", play.getTrackName());
        assertEquals(String.format(ApiUrls.getLiveStationUrl(), "1469"), play.getTrackUrl());
    }

    @Test
    public void podcastCategoriesOpenTheirPodcasts() throws Exception {
        Object[] genres = new Object[1];
        IHeartRadioApi.getPodcastsGenres("", false, new IHeartRadioApi.ListCallback<SimpleInfo>() {
            @Override
            public void onSuccess(List<SimpleInfo> list, boolean fromCache) {
                genres[0] = list;
            }

            @Override
            public void onFailure(Throwable error) {
                genres[0] = error;
            }
        });
        waitFor(genres);
        @SuppressWarnings("unchecked") SimpleInfo news = ((List<SimpleInfo>) genres[0]).get(0);
        assertEquals("the selector shows the category's label", "News", news.label);

        Object[] podcasts = new Object[1];
        IHeartRadioApi.getPodcastsRadioGenreByCategory("", news.value, true, new IHeartRadioApi.ListResultCallback<PodcastInfo, String>() {
            @Override
            public void onSuccess21(String stamp, List<PodcastInfo> list, boolean more) {
                podcasts[0] = list;
            }

            @Override
            public void onFailure(String stamp, Throwable error) {
                podcasts[0] = error;
            }
        });
        waitFor(podcasts);
        assertEquals("the category is opened by its id", "/api/v3/podcast/categories/12", query);
        @SuppressWarnings("unchecked") List<PodcastInfo> list = (List<PodcastInfo>) podcasts[0];
        assertEquals("Morning Brief", list.get(0).title);
    }

    private static void waitFor(Object[] slot) throws InterruptedException {
        for (int i = 0; i < 500 && slot[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
