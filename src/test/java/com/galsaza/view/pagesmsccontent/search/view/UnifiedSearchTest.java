package com.galsaza.view.pagesmsccontent.search.view;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.Stream.R;
import com.galsaza.action.history.FavoriteDirectoryManager;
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

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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
}
