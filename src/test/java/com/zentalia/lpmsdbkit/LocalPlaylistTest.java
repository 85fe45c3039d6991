package com.zentalia.lpmsdbkit;

import android.app.Application;

import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmsdbkit.bean.ContentBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The app's own playlists: a list is made, tracks saved, found, searched, removed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalPlaylistTest {

    private static LPPlayMusicList track(String id, String name) {
        LPAccount account = new LPAccount();
        account.setSource("Tidal");
        account.setUserId("u1");
        LPPlayHeader header = new LPPlayHeader();
        header.setHeadTitle("Favourites");
        header.setHeadId("h1");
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

    private static String names(List<ContentBean> rows) {
        StringBuilder out = new StringBuilder();
        for (ContentBean row : rows) out.append(row.getTrackName()).append(';');
        return out.toString();
    }

    @Test
    public void savesFindsSearchesAndRemovesTracksOfAList() throws InterruptedException {
        LPDBManager db = LPDBManager.getInstance();
        db.init(RuntimeEnvironment.getApplication());
        assertFalse("a list needs a name", db.createDirectoryWithName("", "playlist", ""));
        assertTrue(db.createDirectoryWithName("Road trip", "playlist", "songs for the car"));
        assertTrue(db.saveMusicToDirectoryWithName("Road trip", "playlist", track("t1", "Highway Song")));
        Thread.sleep(5);
        assertTrue(db.saveMusicToDirectoryWithName("Road trip", "playlist", track("t2", "City Lights")));

        assertEquals("newest first", "City Lights;Highway Song;", names(db.getMusicWithDirectoryName("Road trip", "playlist")));
        assertEquals("", names(db.getMusicWithDirectoryName("Road trip", "other type")));
        assertEquals("City Lights;", names(db.searchMusicWithDirectoryName("Road trip", "playlist", 5, "Light")));
        assertTrue(db.isHaveMusicWithDirectoryName("Road trip", "playlist", track("t2", "City Lights")));
        assertFalse(db.isHaveMusicWithDirectoryName("Road trip", "playlist", track("t3", "Unknown")));

        assertTrue(db.deleteMusicWithDirectoryName("Road trip", "playlist", track("t1", "Highway Song")));
        assertEquals("City Lights;", names(db.getMusicWithDirectoryName("Road trip", "playlist")));

        assertTrue(db.deleteDirectoryWithName("Road trip", "playlist"));
        assertEquals("", names(db.getMusicWithDirectoryName("Road trip", "playlist")));
    }

    @Test
    public void removesATrackSavedWithoutAHeader() {
        LPDBManager db = LPDBManager.getInstance();
        db.init(RuntimeEnvironment.getApplication());
        assertTrue(db.createDirectoryWithName("Night", "playlist", ""));
        LPPlayMusicList noHeader = track("t9", "Night Drive");
        noHeader.setHeader(null);
        assertTrue(db.saveMusicToDirectoryWithName("Night", "playlist", noHeader));
        assertTrue(db.deleteMusicWithDirectoryName("Night", "playlist", noHeader));
        assertEquals("", names(db.getMusicWithDirectoryName("Night", "playlist")));
    }
}
