package com.galsaza.view.pagesmsccontent.search.view;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.Stream.R;
import com.galsaza.action.deezer.DeezerUserInfoStore;
import com.galsaza.action.history.FavoriteDirectoryManager;
import com.galsaza.action.qobuz.QobuzSessionManager;
import com.galsaza.action.unifiedsearch.callback.SearchCallback;
import com.galsaza.action.unifiedsearch.deezer.DeezerSearchManager;
import com.galsaza.action.unifiedsearch.model.SearchParams;
import com.galsaza.action.unifiedsearch.model.SearchResultHolder;
import com.galsaza.action.unifiedsearch.qobuz.QobuzSearchManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.deezer.DeezerUserInfoItem;
import com.galsaza.model.qobuz.QobuzGetUserInfoItem;
import com.galsaza.view.pagesmsccontent.menu_favorite.FavoriteMenuObservable;
import com.galsaza.view.pagesmsccontent.search.model.SearchItem;
import com.galsaza.view.pagesmsccontent.search.utils.SearchBase;
import com.galsaza.view.pagesmsccontent.search.viewModel.SearchViewModel;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmsdbkit.LPDBManager;
import com.zentalia.lpmsdbkit.bean.ContentBean;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.teleal.cling.StandInServices;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import androidx.lifecycle.ViewModelProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The unified search: played results are listed in the history newest first, one is deleted by its
 * icon, then all are cleared; a closed history page stops listening for favourite changes; each source's
 * answer shows under its header.
 */
@RunWith(RobolectricTestRunner.class)
public class UnifiedSearchTest {

    @After
    public void musicDatabaseOff() {
        config.FeatureFlags.enableMusicDatabase = false; // its default; the first test switches it on
    }

    private static LPPlayMusicList played(String source, String id, String name) {
        LPAccount account = new LPAccount();
        account.setSource(source);
        LPPlayHeader header = new LPPlayHeader();
        header.setHeadTitle(name);
        header.setHeadId("h" + id);
        header.setHeadType(5);
        LPPlayItem item = new LPPlayItem();
        item.setTrackId(id);
        item.setTrackName(name);
        LPPlayMusicList list = new LPPlayMusicList();
        list.setAccount(account);
        list.setHeader(header);
        list.setList(Collections.singletonList(item));
        return list;
    }

    private static List<String> shown(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_album);
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    @Test
    public void listsPlayedResultsDeletesOneAndClears() throws Exception {
        config.FeatureFlags.enableMusicDatabase = true;
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        LPDBManager.getInstance().init(activity.getApplication());
        FavoriteDirectoryManager.getInstance().init(activity.getApplication());
        SearchViewModel model = new ViewModelProvider(activity).get(SearchViewModel.class);
        model.setPlayList(played("newTuneIn", "s1", "Jazz FM"));
        Thread.sleep(5);
        model.setPlayList(played("Tidal", "a1", "Blue Train"));

        SearchHistoryFragment page = new SearchHistoryFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        assertEquals("[Blue Train, Jazz FM]", shown(list).toString());

        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.tv_album);
            if (name != null && "Blue Train".contentEquals(name.getText())) row.findViewById(R.id.iv_delete).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[Jazz FM]", shown(list).toString());
        assertEquals(1, model.getHistoryList().size());

        list.findViewById(R.id.bt_clear).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[]", shown(list).toString());
        List<ContentBean> left = model.getHistoryList();
        assertEquals(0, left.size());
    }

    @Test
    public void aClosedHistoryPageStopsListeningForFavouriteChanges() {
        config.FeatureFlags.enableMusicDatabase = true;
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        LPDBManager.getInstance().init(activity.getApplication());
        FavoriteDirectoryManager.getInstance().init(activity.getApplication());
        int listening = FavoriteMenuObservable.getInstance().countObservers();

        SearchHistoryFragment page = new SearchHistoryFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        assertEquals(listening + 1, FavoriteMenuObservable.getInstance().countObservers());
        activity.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        assertEquals("the closed page is not kept by the favourites notifier", listening,
                FavoriteMenuObservable.getInstance().countObservers());
    }

    @Test
    public void aSourceAnswersUnderItsHeaderWithItsFirstFourResults() {
        List<SearchItem> six = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            SearchItem result = new SearchItem();
            result.setTrackName("Song " + i);
            six.add(result);
        }
        List<SearchItem> shown = Flowable.<List<SearchItem>>create(e -> SearchBase.Companion.emitResults("Tidal", six, e),
                BackpressureStrategy.BUFFER).blockingFirst();
        assertEquals(5, shown.size());
        assertTrue(shown.get(0).isHeader());
        assertEquals("Song 3", shown.get(4).getTrackName());

        List<SearchItem> none = Flowable.<List<SearchItem>>create(e -> SearchBase.Companion.emitResults("Tidal", new ArrayList<>(), e),
                BackpressureStrategy.BUFFER).blockingFirst();
        assertEquals("a source with no results shows nothing, not even its header", 0, none.size());
    }

    /** The next search answer, letting the main looper run while it is awaited (up to 10 s). */
    private static SearchResultHolder next(LinkedBlockingQueue<SearchResultHolder> results) throws InterruptedException {
        SearchResultHolder result = null;
        for (int i = 0; i < 100 && result == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            result = results.poll(100, TimeUnit.MILLISECONDS);
        }
        return result;
    }

    @Test
    public void deezerResultsShownAgainFromTheCacheLoadTheirOwnNextPage() throws Exception {
        // Deezer's answers: the search entry, the search by type, and two pages of playlists and of tracks
        HttpServer deezer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + deezer.getAddress().getPort();
        List<String> asked = Collections.synchronizedList(new ArrayList<>());
        deezer.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            asked.add(path);
            String body;
            if (path.equals("/root")) {
                body = "{\"content\":{\"entries\":[{\"id\":\"search\",\"url\":\"" + base + "/search\"}]}}";
            } else if (path.equals("/search")) {
                body = "{\"title\":\"Moor\",\"content\":{\"entries\":[{\"id\":\"search.playlist\",\"url\":\"" + base
                        + "/playlists\"},{\"id\":\"search.track\",\"url\":\"" + base + "/tracks\"}]}}";
            } else {
                String next = path.endsWith("2") ? "" : base + path + "2";
                body = "{\"url\":\"" + base + path + "\",\"content\":{\"entries\":[{\"id\":\"track-1\",\"title\":\"" + path.substring(1)
                        + "\"}],\"pagination\":{\"next\":\"" + next + "\"}}}";
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        deezer.start();
        try {
            DeviceItem speaker = new DeviceItem();
            speaker.devInfoExt.setDeviceUUID("uuid:deezer-speaker");
            WAApplication.applicationInstance.currentDevice = speaker;
            DeezerUserInfoItem user = new DeezerUserInfoItem();
            user.user_name = "alice";
            user.list_url = base + "/root";
            DeezerUserInfoStore.getInstance().saveUserInfoForDevice(user, "uuid:deezer-speaker");

            LinkedBlockingQueue<SearchResultHolder> results = new LinkedBlockingQueue<>();
            SearchCallback callback = collectInto(results);
            DeezerSearchManager deezerSearch = DeezerSearchManager.Companion.getInstance();
            deezerSearch.search(new SearchParams("Moor", 1, ""), callback); // playlists
            assertEquals("playlists", next(results).getMusicList().getList().get(0).getTrackName());
            deezerSearch.search(new SearchParams("Moor", 5, ""), callback); // tracks
            assertEquals("tracks", next(results).getMusicList().getList().get(0).getTrackName());
            deezerSearch.search(new SearchParams("Moor", 1, ""), callback); // playlists again, from the cache
            assertEquals("playlists", next(results).getMusicList().getList().get(0).getTrackName());

            deezerSearch.loadMore(1, callback);
            SearchResultHolder more = next(results);
            assertEquals("the next page of the playlists", "playlists2", more.getMusicList().getList().get(0).getTrackName());
            assertEquals(1, more.getMusicList().getHeader().getHeadType());
        } finally {
            deezer.stop(0);
        }
    }

    @Test
    public void qobuzResultsShownAgainFromTheCacheLoadTheirOwnNextPage() throws Exception {
        Process services = StandInServices.start();  // Qobuz's catalog: "o" finds 7 tracks and 3 albums
        try {
            QobuzGetUserInfoItem user = new QobuzGetUserInfoItem();
            user.id = "1";
            user.auth_token = "token";
            QobuzSessionManager.getInstance().setUserInfo(user);
            LinkedBlockingQueue<SearchResultHolder> results = new LinkedBlockingQueue<>();
            SearchCallback callback = collectInto(results);
            QobuzSearchManager qobuzSearch = QobuzSearchManager.getInstance();
            qobuzSearch.search(new SearchParams("o", 5, ""), callback); // tracks
            assertEquals(7, next(results).getMusicList().getList().size());
            qobuzSearch.search(new SearchParams("o", 2, ""), callback); // albums
            assertEquals(3, next(results).getMusicList().getList().size());
            qobuzSearch.search(new SearchParams("o", 5, ""), callback); // tracks again, from the cache
            assertEquals(7, next(results).getMusicList().getList().size());

            qobuzSearch.loadMore(1, callback);
            SearchResultHolder more = next(results);
            assertEquals("the tracks after the first, not the albums", 5, more.getMusicList().getHeader().getHeadType());
            assertEquals(6, more.getMusicList().getList().size());
        } finally {
            StandInServices.stop(services);
        }
    }

    private static SearchCallback collectInto(LinkedBlockingQueue<SearchResultHolder> results) {
        return new SearchCallback() {
            @Override
            public void onResult(SearchResultHolder result) {
                results.add(result);
            }

            @Override
            public void onError(Throwable throwable, String type) {
            }
        };
    }
}
