package com.galsaza.action.vtuner;

import android.app.Application;
import android.os.Looper;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.vtuner.VTunerBaseItem;
import com.galsaza.model.vtuner.VTunerDirItem;
import com.galsaza.model.vtuner.VTunerStationItem;
import com.galsaza.utils.http.HttpClientBase;
import com.galsaza.utils.http.PlainHttpClient;
import com.galsaza.view.pagesmsccontent.vtuner.FragTabVTunerSearchMain;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import android.widget.ListView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** vTuner: a folder of the directory, opened from its UrlDir, becomes subfolders and stations (the root needs the vendor's native token library). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VTunerDirectoryTest {
    private Field client;
    private Object saved;

    private final List<String> asked = new ArrayList<>();

    @After
    public void restoreClient() throws IllegalAccessException {
        if (client != null) client.set(PlainHttpClient.getInstance(), saved);
    }

    @Test
    public void aFolderListsItsSubfoldersAndStations() throws Exception {
        client = HttpClientBase.class.getDeclaredField("client");
        client.setAccessible(true);
        saved = client.get(PlainHttpClient.getInstance());
        client.set(PlainHttpClient.getInstance(), new OkHttpClient.Builder().addInterceptor(chain -> {
            String url = chain.request().url().toString();
            asked.add(url);
            String body = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><ListOfItems><ItemCount>2</ItemCount>"
                    + "<Item><ItemType>Dir</ItemType><Title>Smooth</Title><UrlDir>http://127.0.0.1/smooth.asp</UrlDir></Item>"
                    + "<Item><ItemType>Station</ItemType><StationId>42</StationId><StationName>Jazz FM</StationName>"
                    + "<StationUrl>http://127.0.0.1/jazz</StationUrl><Logo>http://127.0.0.1/jazz.png</Logo></Item></ListOfItems>";
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(body, MediaType.parse("text/xml"))).build();
        }).build());

        List<List<VTunerBaseItem>> got = new ArrayList<>();
        VTunerService.loadStations("http://127.0.0.1/genre.asp?gofile=Jazz", new VTunerListListener() {
            @Override
            public void onError(Throwable throwable) {
                throw new AssertionError(throwable);
            }

            @Override
            public void onSuccess(List<VTunerBaseItem> list) {
                got.add(list);
            }
        });
        for (int i = 0; i < 50 && got.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("http://127.0.0.1/genre.asp?gofile=Jazz", asked.get(0));
        List<VTunerBaseItem> root = got.get(0);
        assertEquals(2, root.size());
        assertEquals("Smooth", ((VTunerDirItem) root.get(0)).Title);
        assertEquals("http://127.0.0.1/smooth.asp", ((VTunerDirItem) root.get(0)).UrlDir);
        VTunerStationItem jazz = (VTunerStationItem) root.get(1);
        assertEquals(42, jazz.StationId);
        assertEquals("Jazz FM", jazz.StationName);
        assertEquals("http://127.0.0.1/jazz", jazz.StationUrl);
    }

    @Test
    @Config(application = WAApplication.class)
    public void searchPageBackFromAFolderKeepsOneSearchBox() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        FragTabVTunerSearchMain search = new FragTabVTunerSearchMain();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, search).commitNow();
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new Fragment()).addToBackStack(null).commit();
        activity.getSupportFragmentManager().executePendingTransactions();
        activity.getSupportFragmentManager().popBackStackImmediate();
        assertEquals(1, ((ListView) search.getView().findViewById(R.id.content_view)).getHeaderViewsCount());
    }
}
