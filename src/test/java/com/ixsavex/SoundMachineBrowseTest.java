package com.ixsavex;

import android.app.Application;
import android.os.Looper;

import com.ixsavex.callback.PlaylistCallback;
import com.ixsavex.network.IxsaVexApi;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.okhttp.HttpClientBase;
import com.zentalia.lpmssoundmachine.bean.IxsaVexPlayItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sound Machine (job 58): the index lists its categories; opening Stations asks for a signed, paged list that becomes playable stations. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SoundMachineBrowseTest {
    private Field client;
    private Object saved;

    private final List<String> asked = new ArrayList<>();
    private final List<Object> results = new ArrayList<>();

    private final PlaylistCallback page = new PlaylistCallback() {
        @Override
        public void onSuccess(LPPlayMusicList musicList) {
            results.add(musicList);
        }

        @Override
        public void onError(Exception e) {
            results.add(e);
        }
    };

    @After
    public void restoreClient() throws IllegalAccessException {
        client.set(IxsaVexApi.getInstance(), saved);
    }

    @Test
    public void opensStationsFromTheIndex() throws Exception {
        client = HttpClientBase.class.getDeclaredField("client");
        client.setAccessible(true);
        saved = client.get(IxsaVexApi.getInstance());
        client.set(IxsaVexApi.getInstance(), new OkHttpClient.Builder().addInterceptor(chain -> {
            asked.add(chain.request().url().toString());
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create("{\"count\":\"42\",\"items\":[{\"id\":\"7\",\"name\":\"Cafe\",\"description\":\"Morning\"},"
                            + "null,{\"id\":\"8\",\"name\":\"Lounge\"}]}", MediaType.parse("application/json"))).build();
        }).build());
        IxsaVexManager.getInstance().setContext(RuntimeEnvironment.getApplication());

        IxsaVexManager.getInstance().loadCategories(RuntimeEnvironment.getApplication(), "Sound Machine", page);
        LPPlayMusicList index = (LPPlayMusicList) results.remove(0);
        assertEquals(5, index.getList().size());
        IxsaVexPlayItem stations = (IxsaVexPlayItem) index.getList().get(1);
        assertEquals("/playlists/list/", stations.getPath());

        IxsaVexManager.getInstance().loadTracks(stations, 2, page);
        for (int i = 0; i < 50 && results.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(asked.get(0), asked.get(0).startsWith("https://api.sound-machine.com/playlists/list/2?access_token=")
                && asked.get(0).contains("&signature="));
        LPPlayMusicList list = (LPPlayMusicList) results.get(0);
        assertEquals("42", list.getHeader().getTotalTracks());
        assertEquals("a null entry is dropped", 2, list.getList().size());
        IxsaVexPlayItem cafe = (IxsaVexPlayItem) list.getList().get(0);
        assertEquals("Cafe", cafe.getTrackName());
        assertEquals("/playlists/list/2/7", cafe.getPath());
        assertTrue("a paged list holds playable stations", cafe.isPlayItem());
    }
}
