package com.galsaza.action.qingting;

import android.app.Application;
import android.os.Looper;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.qingting.QingtingBaseItem;
import com.galsaza.model.qingting.QingtingLiveItem;
import com.galsaza.model.qingting.QingtingSimpleItem;
import com.galsaza.utils.http.HttpClientBase;
import com.galsaza.utils.http.PlainHttpClient;
import com.galsaza.view.pagesmsccontent.qingtingfm.search.FragQingTingSearchMain;
import com.pulltorefresh.library.view.PTRListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Qingting FM: the stations page gets a token, then the radio category's groups, each followed by its values. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QingtingStationsTest {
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
        if (client != null) client.set(PlainHttpClient.getInstance(), saved);
    }

    @Test
    public void aTokenThenTheGroupsAndTheirValues() throws Exception {
        client = HttpClientBase.class.getDeclaredField("client");
        client.setAccessible(true);
        saved = client.get(PlainHttpClient.getInstance());
        client.set(PlainHttpClient.getInstance(), new OkHttpClient.Builder().addInterceptor(chain -> {
            String url = chain.request().url().toString();
            asked.add(url);
            String body = url.contains("/access") ? "{\"access_token\":\"tok1\",\"token_type\":\"bearer\",\"expires_in\":7200}"
                    : "{\"data\":[{\"id\":5,\"name\":\"Region\",\"values\":[{\"id\":51,\"name\":\"Beijing\",\"sequence\":2},"
                    + "{\"id\":52,\"name\":\"Shanghai\"}]},{\"id\":6,\"name\":\"Music\"}]}";
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(body, MediaType.parse("application/json"))).build();
        }).build());

        QingtingApi.requestToken(new QingtingApi.TokenCallback() {
            @Override
            public void onError(Throwable throwable) {
                results.add(throwable);
            }

            @Override
            public void onSuccess(QingtingSimpleItem token) {
                results.add(token);
            }
        });
        await();
        QingtingSimpleItem token = (QingtingSimpleItem) results.remove(0);
        assertEquals("tok1", token.code);
        assertEquals(7200, token.count);

        QingtingApi.fetchSectionGroups(token.code, new QingtingApi.SectionGroupCallback() {
            @Override
            public void onError(Throwable throwable) {
                results.add(throwable);
            }

            @Override
            public void onSuccess(List<QingtingBaseItem> items) {
                results.add(items);
            }
        });
        await();
        assertTrue(asked.get(1), asked.get(1).endsWith("/v6/media/categories/5/?access_token=tok1"));
        List<?> groups = (List<?>) results.get(0);
        assertEquals(4, groups.size());
        QingtingLiveItem region = (QingtingLiveItem) groups.get(0);
        QingtingLiveItem beijing = (QingtingLiveItem) groups.get(1);
        assertTrue(region.isLive);
        assertEquals("Region", region.name);
        assertFalse(beijing.isLive);
        assertEquals("Beijing", beijing.name);
        assertEquals(2, beijing.startTime);
        assertEquals("Music", ((QingtingLiveItem) groups.get(3)).name);
    }

    @Test
    @Config(application = WAApplication.class)
    public void searchPageBackAgainKeepsItsTwoHeaders() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        FragQingTingSearchMain search = new FragQingTingSearchMain();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, search).commitNow();
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new Fragment()).addToBackStack(null).commit();
        activity.getSupportFragmentManager().executePendingTransactions();
        activity.getSupportFragmentManager().popBackStackImmediate();
        // the refresh row, then the search box and the tab header, once
        assertEquals(3, ((PTRListView) search.getView().findViewById(R.id.vlist)).getHeaderViewsCount());
    }
}
