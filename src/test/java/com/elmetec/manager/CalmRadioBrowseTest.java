package com.elmetec.manager;

import android.app.Application;
import android.os.Looper;

import com.elmetec.manager.callback.MusicListCallback;
import com.elmetec.manager.data.ElmeTecApi;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.okhttp.HttpClientBase;
import com.zentalia.lpmscalmradio.bean.ElmeTecPlayItem;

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

/** Calm Radio (job 57): the browse page's rows, each with the channel categories it names, from the service's metadata. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CalmRadioBrowseTest {
    private Field client;
    private Object saved;

    private final List<String> asked = new ArrayList<>();

    @After
    public void restoreClient() throws IllegalAccessException {
        client.set(ElmeTecApi.getInstance(), saved);
    }

    @Test
    public void browseRowsHoldTheirCategoriesInPositionOrder() throws Exception {
        String metadata = "{\"metadata\":{\"categories\":["
                + "{\"id\":7,\"title\":\"Piano\",\"background_art_url\":\"/piano.jpg\",\"channels\":[101,102]},"
                + "{\"id\":8,\"title\":\"Nature\",\"channels\":[201]},"
                + "{\"id\":9,\"title\":\"Jazz\",\"channels\":[301]}],"
                + "\"rows\":[{\"id\":2,\"title\":\"Sleep\",\"position\":2,\"categories\":[8,7]},"
                + "{\"id\":1,\"title\":\"Focus\",\"position\":1,\"background_art_url\":\"/focus.jpg\",\"categories\":[9]},"
                + "{\"id\":3,\"title\":\"Empty\",\"position\":0,\"categories\":[]}]}}";
        client = HttpClientBase.class.getDeclaredField("client");
        client.setAccessible(true);
        saved = client.get(ElmeTecApi.getInstance());
        client.set(ElmeTecApi.getInstance(), new OkHttpClient.Builder().addInterceptor(chain -> {
            asked.add(chain.request().url().toString());
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(metadata, MediaType.parse("application/json"))).build();
        }).build());

        List<List<LPPlayMusicList>> got = new ArrayList<>();
        ElmeTecService.getInstance().loadBrowse(RuntimeEnvironment.getApplication(), new MusicListCallback() {
            @Override
            public void onError(Exception e) {
                throw new AssertionError(e);
            }

            @Override
            public void onSuccess(List<LPPlayMusicList> lists) {
                got.add(lists);
            }
        });
        for (int i = 0; i < 50 && got.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(ElmeTecApi.getInstance().getMetadataUrl(), asked.get(0));
        LPPlayMusicList browse = got.get(0).get(0);
        assertEquals("a row with no categories is left out", 2, browse.getList().size());
        ElmeTecPlayItem focus = (ElmeTecPlayItem) browse.getList().get(0);
        ElmeTecPlayItem sleep = (ElmeTecPlayItem) browse.getList().get(1);
        assertEquals("Focus", focus.getTrackName());
        assertTrue(focus.getTrackImage().endsWith("/focus.jpg"));
        assertEquals("Jazz", focus.getCategories().getList().get(0).getTrackName());
        assertEquals("Sleep", sleep.getTrackName());
        List<?> sleepCategories = sleep.getCategories().getList();
        assertEquals("Nature", ((ElmeTecPlayItem) sleepCategories.get(0)).getTrackName());
        ElmeTecPlayItem piano = (ElmeTecPlayItem) sleepCategories.get(1);
        assertEquals("Piano", piano.getTrackName());
        assertEquals(2, piano.getChannels().size());
    }
}
