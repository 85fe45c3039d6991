package com.galsaza.view.pagesmsccontent.mymusic.search.nas;

import android.app.Application;

import com.k.state.MusicManager;
import com.zentalia.lpmdpkit.bean.LPPlayItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Search history of the NAS search: newest first, one entry per track, kept per user. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchHistoryTest {

    private static LPPlayItem item(String id, String name) {
        LPPlayItem item = new LPPlayItem();
        item.setTrackId(id);
        item.setTrackName(name);
        return item;
    }

    private static String names(List<LPPlayItem> items) {
        StringBuilder out = new StringBuilder();
        for (LPPlayItem i : items) out.append(i.getTrackName()).append(';');
        return out.toString();
    }

    @Test
    public void keepsNewestFirstWithoutRepeatsPerUser() {
        MusicManager.context = RuntimeEnvironment.getApplication();
        SearchHistory.loadForUser("alice");
        SearchHistory.add(item("1", "One"));
        SearchHistory.add(item("2", "Two"));
        SearchHistory.add(item("1", "One again"));
        SearchHistory.add(item("", "No id"));
        SearchHistory.add(item("", "No id either"));
        assertEquals("No id either;No id;One again;Two;", names(SearchHistory.getEntries()));

        SearchHistory.loadForUser("bob");
        assertNull(SearchHistory.getEntries());

        SearchHistory.loadForUser("alice");
        assertEquals("No id either;No id;One again;Two;", names(SearchHistory.getEntries()));
        SearchHistory.persistItem(item("2", "Two"));
        SearchHistory.loadForUser("alice");
        assertEquals("No id either;No id;One again;", names(SearchHistory.getEntries()));

        SearchHistory.clear();
        SearchHistory.loadForUser("alice");
        assertNull(SearchHistory.getEntries());
    }
}
