package com.soltevex.tunein;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.zentalia.linkplaytuneinsdk.bean.TuneInHeader;
import com.zentalia.linkplaytuneinsdk.bean.TuneInPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.k.i.callback.PlayMusicListCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** TuneIn browsing (job 50): a browse page the service sends becomes the sections and rows the index page shows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TuneInBrowseTest {
    private HttpServer server;
    private String base;
    private int hits;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.80", 0), 0);
        server.createContext("/categories/music", ex -> {
            byte[] body = ("{\"Header\":{\"Title\":\"Music\"},\"Paging\":{\"Next\":\"" + base + "/categories/music?offset=2\",\"ItemCount\":2,\"TotalItemCount\":9},"
                    + "\"Items\":[{\"GuideId\":\"c1\",\"Title\":\"Local\",\"ContainerType\":\"Stations\",\"Children\":["
                    + "{\"GuideId\":\"s1\",\"Title\":\"Jazz FM\",\"Type\":\"Station\",\"Image\":\"http://127.0.0.80/j.png\","
                    + "\"Actions\":{\"Play\":{\"GuideId\":\"s1\"}}},"
                    + "{\"GuideId\":\"s2\",\"Title\":\"\",\"Subtitle\":\"Rock 24\",\"Behaviors\":{\"Default\":{\"ActionName\":\"Play\"}},"
                    + "\"Actions\":{\"Play\":{\"GuideId\":\"s2\",\"Stream\":\"http://127.0.0.80/rock.mp3\"}}}]},"
                    + "{\"GuideId\":\"c2\",\"Title\":\"Tiles\",\"Presentation\":{\"Layout\":\"Carousel\"},\"Children\":[{\"GuideId\":\"x\"}]}]}")
                    .getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.createContext("/broken", ex -> {
            hits++;
            ex.sendResponseHeaders(503, -1);
            ex.close();
        });
        server.start();
        base = "http://127.0.0.80:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void browsePageBecomesSections() throws Exception {
        Object[] got = load(base + "/categories/music?");
        @SuppressWarnings("unchecked") List<LPPlayMusicList> lists = (List<LPPlayMusicList>) got[0];
        assertNotNull("the page loads", lists);
        assertEquals("the carousel section is not shown", 1, lists.size());
        TuneInHeader header = (TuneInHeader) lists.get(0).getHeader();
        assertEquals("Local", header.getHeadTitle());
        assertEquals("a station section", 4, header.getHeadType());
        assertEquals(base + "/categories/music?offset=2", header.getNext());
        assertEquals("9", header.getTotalTracks());
        assertEquals("newTuneIn", lists.get(0).getAccount().getSource());

        TuneInPlayItem jazz = (TuneInPlayItem) lists.get(0).getList().get(0);
        assertEquals("Jazz FM", jazz.getTrackName());
        assertTrue("a station without a stream is played through its media profile",
                jazz.getTrackUrl().startsWith("https://api.radiotime.com/profiles/s1/media?"));
        TuneInPlayItem rock = (TuneInPlayItem) lists.get(0).getList().get(1);
        assertEquals("the subtitle stands in for a missing title", "Rock 24", rock.getTrackName());
        assertEquals("http://127.0.0.80/rock.mp3", rock.getTrackUrl());
        assertTrue(rock.isCustomUrl());
    }

    @Test
    public void failedPageAndBadUrlReportAnError() throws Exception {
        assertNotNull("a server error reaches onError", load(base + "/broken")[1]);
        assertEquals(1, hits);
        assertNotNull("a url without http is refused", load("categories/music")[1]);
    }

    /** Runs getDataByUrl as the index page does; returns {list, error}. */
    private Object[] load(String url) throws Exception {
        Object[] got = new Object[3];
        TuneInManager.getInstance().getDataByUrl(url, new PlayMusicListCallback() {
            @Override
            public void onSuccess(List<LPPlayMusicList> list) {
                got[0] = list;
                got[2] = true;
            }

            @Override
            public void onError(Exception e) {
                got[1] = e;
                got[2] = true;
            }
        });
        for (int i = 0; i < 500 && got[2] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return got;
    }
}
