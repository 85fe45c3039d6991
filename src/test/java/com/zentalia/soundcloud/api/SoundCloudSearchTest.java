package com.zentalia.soundcloud.api;

import android.app.Application;

import com.k.callback.MusicListLoadCallback;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmssoundcloud.bean.SoundCloudHeader;
import com.zentalia.lpmssoundcloud.bean.SoundCloudPlayItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** SoundCloud: a search needs a signed-in account; the service's answer becomes the typed rows the search page lists. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SoundCloudSearchTest {
    private final List<Object> results = new ArrayList<>();

    private final MusicListLoadCallback page = new MusicListLoadCallback() {
        @Override
        public void onSuccess(LPPlayMusicList list) {
            results.add(list);
        }

        @Override
        public void onError(Exception e) {
            results.add(e);
        }
    };

    @Test
    public void searchWithoutAccountFailsAndAnAnswerBecomesRows() {
        SoundCloudManager.INSTANCE.search("night drive", 5, 0, 50, page);
        assertTrue("no request without a signed-in account", results.get(0) instanceof Exception);

        SoundCloudPlayItem search = new SoundCloudPlayItem();
        search.setPath("https://api-partners.soundcloud.com/search/tracks?q=night");
        search.setTrackName("Search-Songs");
        search.setItemType(5);
        new PlayItemCallback(page, search).onSuccess("{\"collection\":["
                + "{\"kind\":\"track\",\"id\":11,\"title\":\"Night Drive\",\"duration\":200000,\"user\":{\"id\":5,\"username\":\"dj\"},"
                + "\"artwork_url\":\"http://127.0.0.1/a.jpg\"},"
                + "null,"
                + "{\"kind\":\"user\",\"id\":5,\"username\":\"dj\",\"avatar_url\":\"http://127.0.0.1/dj.jpg\"},"
                + "{\"kind\":\"playlist\",\"id\":9,\"title\":\"Drives\",\"is_album\":true}],"
                + "\"next_href\":\"https://api-partners.soundcloud.com/search/tracks?offset=50\"}");
        LPPlayMusicList rows = (LPPlayMusicList) results.get(1);
        assertEquals("https://api-partners.soundcloud.com/search/tracks?offset=50", ((SoundCloudHeader) rows.getHeader()).getNext());
        assertEquals(3, rows.getList().size());
        SoundCloudPlayItem track = (SoundCloudPlayItem) rows.getList().get(0);
        assertEquals(5, track.getItemType());
        assertEquals("Night Drive", track.getTrackName());
        assertEquals("dj", track.getTrackArtist());
        assertEquals(1, track.getPosition());
        SoundCloudPlayItem user = (SoundCloudPlayItem) rows.getList().get(1);
        assertEquals("a user is named by its user name", "dj", user.getTrackName());
        assertEquals(3, user.getItemType());
        assertEquals("the null entry keeps its place", 3, user.getPosition());
        SoundCloudPlayItem album = (SoundCloudPlayItem) rows.getList().get(2);
        assertEquals("an album playlist is an album", 2, album.getItemType());
    }
}
