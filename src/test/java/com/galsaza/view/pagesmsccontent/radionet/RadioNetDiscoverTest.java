package com.galsaza.view.pagesmsccontent.radionet;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.http.HttpClientBase;
import com.galsaza.utils.http.PlainHttpClient;
import com.galsaza.view.pagesmsccontent.radionet.list.RadioNetHelper;
import com.galsaza.view.pagesmsccontent.radionet.model.RadioItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** radio.net: the discover page's top stations reach its list as stations with their stream, and podcasts come paged; an album of a station page's other albums opens its own page; a sign-in's password is kept on the phone encrypted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RadioNetDiscoverTest {
    private Field client;
    private Object saved;

    private final List<String> asked = new ArrayList<>();
    private final List<Object> results = new ArrayList<>();

    private void await() throws InterruptedException {
        for (int i = 0; i < 50 && results.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @After
    public void restoreClient() throws IllegalAccessException {
        if (client != null) {
            client.set(PlainHttpClient.getInstance(), saved);
        }
    }

    @Test
    public void topStationsAndPagedPodcasts() throws Exception {
        client = HttpClientBase.class.getDeclaredField("client");
        client.setAccessible(true);
        saved = client.get(PlainHttpClient.getInstance());
        client.set(PlainHttpClient.getInstance(), new OkHttpClient.Builder().addInterceptor(chain -> {
            String url = chain.request().url().toString();
            asked.add(url);
            String body = url.contains("/topstations") ? "{\"totalPages\":1,\"playables\":[{\"id\":\"jazzradio\",\"name\":\"Jazz Radio\","
                    + "\"logo300x300\":\"http://127.0.0.1/j.png\",\"genres\":[\"Jazz\"],\"streams\":[{\"url\":\"http://127.0.0.1/jazz.mp3\"}]},"
                    + "{\"id\":\"talk\",\"name\":\"Talk\",\"url\":\"http://127.0.0.1/talk.mp3\"}]}"
                    : "{\"totalPages\":4,\"categories\":[{\"id\":\"p1\",\"title\":\"Daily News\",\"type\":\"PODCAST\"}]}";
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(body, MediaType.parse("application/json"))).build();
        }).build());

        RadioNetApi api = new RadioNetApi();
        api.getTopStations(new RadioNetApi.RadioNetCallback() {
            @Override
            public void onResult(String key, int page, List<RadioItem> items) {
                results.add(items);
            }

            @Override
            public void onError(Throwable error) {
                results.add(error);
            }
        }, 3);
        await();
        assertTrue(asked.get(0), asked.get(0).contains("/info/v2/search/topstations?sizeperpage=3&pageindex=1&locale="));
        List<?> top = (List<?>) results.remove(0);
        assertEquals(2, top.size());
        RadioItem jazz = (RadioItem) top.get(0);
        assertEquals("Jazz Radio", jazz.title);
        assertEquals("http://127.0.0.1/jazz.mp3", jazz.playUri);
        assertEquals("http://127.0.0.1/j.png", jazz.albumArtURI);
        assertEquals("a station without streams plays its url", "http://127.0.0.1/talk.mp3", ((RadioItem) top.get(1)).playUri);

        api.searchPodcasts("RANK", "2", 1, new RadioNetApi.RadioNetCallback() {
            @Override
            public void onPagedResult(String key, int page, int totalPages, List<RadioItem> items) {
                results.add(page + "/" + totalPages + " " + items.get(0).title);
            }

            @Override
            public void onError(Throwable error) {
                results.add(error);
            }
        });
        await();
        assertEquals("2/4 Daily News", results.get(0));
    }

    @Test
    @Config(application = WAApplication.class)
    public void anotherAlbumOpensItsOwnDetailPage() throws Exception {
        client = HttpClientBase.class.getDeclaredField("client");
        client.setAccessible(true);
        saved = client.get(PlainHttpClient.getInstance());
        client.set(PlainHttpClient.getInstance(), new OkHttpClient.Builder().addInterceptor(chain -> {
            String body = chain.request().url().toString().contains("/albums?")
                    ? "{\"items\":[{\"id\":7,\"title\":\"Blue Hours\"}]}" : "{\"items\":[]}";
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(body, MediaType.parse("application/json"))).build();
        }).build());
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        FrameLayout pages = new FrameLayout(activity);
        pages.setId(R.id.vfrag);
        activity.setContentView(pages);
        RadioItem station = new RadioItem();
        station.title = "Jazz Radio";
        FragStationDetail page = new FragStationDetail();
        page.setStationData(station, "playlists");
        activity.getSupportFragmentManager().beginTransaction().add(R.id.vfrag, page).commitNow();

        GridView albums = page.getView().findViewById(R.id.vgrid_albums);
        for (int i = 0; i < 50 && albums.getAdapter().getCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        albums.performItemClick(null, 0, 0);  // the other albums' Blue Hours
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> shown = activity.getSupportFragmentManager().getFragments();
        Fragment opened = shown.get(shown.size() - 1);
        assertNotEquals(page, opened);
        assertEquals("Blue Hours", ((TextView) opened.getView().findViewById(R.id.station_title)).getText().toString());
    }

    @Test
    public void signInKeepsThePasswordEncrypted() {
        Context context = RuntimeEnvironment.getApplication();
        RadioNetHelper.saveCredentials(context, "alice", "open sesame");

        String kept = context.getSharedPreferences("radionetconfig", Context.MODE_PRIVATE).getString("password", "");
        assertNotEquals("", kept);
        assertNotEquals("open sesame", kept);
        assertEquals("alice", RadioNetHelper.getSavedCredentials(context).get("username"));
        assertEquals("the next sign-in sends the same password", "open sesame", RadioNetHelper.getSavedCredentials(context).get("password"));
    }
}
