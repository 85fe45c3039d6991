package com.k.cache;

import android.app.Application;

import com.k.amazon.AmazonMusicManager;
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayHeader;
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Amazon Music browsing and search (job 53): a page of tracks the service answers becomes the list the page shows and plays. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AmazonMusicBrowseTest {

    @Test
    public void trackSearchPageBecomesPlayableTracks() {
        AmazonMusicManager.getInstance().init(RuntimeEnvironment.getApplication(), null);
        String page = "{\"result\":\"#catalog_chunk\",\"trackContainerChunkDescriptions\":{\"catalog_chunk\":{\"title\":\"Tracks\","
                + "\"image\":{\"uri\":\"http://127.0.0.82/cover.jpg\"},\"trackInstances\":[\"#catalog_track_1\",\"#catalog_track_2\"]}},"
                + "\"trackInstances\":{\"catalog_track_1\":{\"trackDefinition\":\"#td1\",\"playbackEventCollector\":\"#pec1\"},"
                + "\"catalog_track_2\":{\"trackDefinition\":\"#td2\"}},"
                + "\"trackDefinitions\":{\"td1\":{\"title\":\"Blue\",\"trackTag\":\"B001\",\"isExplicit\":true,"
                + "\"artist\":{\"name\":\"Singer\",\"uri\":\"/artists/B02/\"},\"album\":{\"name\":\"Colours\"},"
                + "\"audio\":{\"uri\":\"http://127.0.0.82/blue.m3u8\",\"expires\":\"2030-01-01\"}},"
                + "\"td2\":{\"title\":\"Preview only\",\"trackTag\":\"B003\",\"error\":\"#err1\"}},"
                + "\"generalErrorReports\":{\"err1\":{\"explanation\":\"Not in your plan\"}}}";

        LPPlayMusicList list = AmazonPlayListParser.getInstance().parsePlayList(
                "http://127.0.0.82/search?keywords=blue", page, "catalog_tracks_search_desc");

        AmazonPlayHeader header = (AmazonPlayHeader) list.getHeader();
        assertEquals("Tracks", header.getHeadTitle());
        assertEquals("0", header.getSearchType());
        assertEquals("a track search pages by 50", "http://127.0.0.82/search?keywords=blue&type=catalog_track&count=50", header.getSearchUrl());
        assertEquals("Prime", list.getAccount().getSource());
        assertEquals(2, list.getList().size());

        AmazonPlayItem blue = (AmazonPlayItem) list.getList().get(0);
        assertEquals(5, blue.getItemType());
        assertEquals("Blue", blue.getTrackName());
        assertEquals("Colours", blue.getAlbumName());
        assertEquals("B02", blue.getArtistId());
        assertEquals("http://127.0.0.82/blue.m3u8", blue.getPlayUrl());
        assertTrue(blue.isPlayNode());
        assertEquals(1, blue.getCurrentPosition());

        AmazonPlayItem preview = (AmazonPlayItem) list.getList().get(1);
        assertFalse("a track without audio cannot be played", preview.isPlayNode());
        assertNotNull("its error report is kept to show", preview.getErrorReportData());
    }
}
