package com.galsaza.view.pagesmsccontent.qqfm.api;

import android.app.Application;
import android.os.Looper;

import com.galsaza.utils.http.HttpClientBase;
import com.galsaza.utils.http.PlainHttpClient;
import com.galsaza.view.pagesmsccontent.qqfm.model.CategoryListResult;
import com.galsaza.view.pagesmsccontent.qqfm.model.QQFMBaseItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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

/** QQ FM: the main page's categories come from a signed request; an answer with an error code is a failure. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QQFMCategoryTest {
    private Field client;
    private Object saved;

    private final List<String> asked = new ArrayList<>();
    private final List<Object> results = new ArrayList<>();
    private String answer;

    private final QQFMCallback page = new QQFMCallback() {
        @Override
        public void onSuccess(List<? extends QQFMBaseItem> list) {
            results.add(list);
        }

        @Override
        public void onFailure(Throwable error) {
            results.add(error);
        }
    };

    private Object load() throws InterruptedException {
        results.clear();
        QQFMApi.getCategoryList("0", page);
        for (int i = 0; i < 50 && results.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return results.get(0);
    }

    @After
    public void restoreClient() throws IllegalAccessException {
        client.set(PlainHttpClient.getInstance(), saved);
    }

    @Test
    public void listsTheCategoriesAndFailsOnAnErrorCode() throws Exception {
        client = HttpClientBase.class.getDeclaredField("client");
        client.setAccessible(true);
        saved = client.get(PlainHttpClient.getInstance());
        client.set(PlainHttpClient.getInstance(), new OkHttpClient.Builder().addInterceptor(chain -> {
            asked.add(chain.request().url().toString());
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(answer, MediaType.parse("application/json"))).build();
        }).build());

        answer = "{\"ret\":0,\"category_list\":[{\"category_id\":\"39\",\"category_name\":\"Music\"},"
                + "{\"category_id\":\"40\",\"category_name\":\"News\"}]}";
        List<?> categories = (List<?>) load();
        assertTrue(asked.get(0), asked.get(0).startsWith("http://api.fm.qq.com/v1/category/get_category_list?")
                && asked.get(0).contains("category_id=0") && asked.get(0).contains("&sig="));
        assertEquals(2, categories.size());
        CategoryListResult.CategoryListBean music = (CategoryListResult.CategoryListBean) categories.get(0);
        assertEquals("39", music.getCategory_id());
        assertEquals("Music", music.getCategory_name());

        answer = "{\"ret\":1,\"category_list\":[]}";
        assertTrue(load() instanceof Exception);

        answer = "<html><body>Service unavailable</body></html>";  // not JSON: a failure too, not silence
        assertTrue(load() instanceof Exception);
    }
}
