package com.galsaza.action.rhapsody;

import android.app.Application;

import com.galsaza.model.rhapsody.Album;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Napster browsing: an album with its artist and tracks, and what a malformed answer keeps. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RhapsodyParserTest {

    @Test
    public void readsAnAlbumAndStopsAtAMalformedField() throws Exception {
        Album album = RhapsodyParser.parseAlbum(new JSONObject("{\"id\":\"Alb.1\",\"name\":\"Blue\","
                + "\"artist\":{\"id\":\"Art.7\",\"name\":\"Singer\"},"
                + "\"tracks\":[{\"id\":\"Tra.1\",\"name\":\"Intro\",\"duration\":95},{\"id\":\"Tra.2\",\"name\":\"Outro\"}]}"));
        assertEquals("Blue", album.name);
        assertEquals("", album.label);
        assertEquals("Singer", album.artist.name);
        assertEquals(2, album.tracks.size());
        assertEquals(95, album.tracks.get(0).duration);
        assertEquals("a track without a duration", -1, album.tracks.get(1).duration);

        Album broken = RhapsodyParser.parseAlbum(new JSONObject("{\"id\":\"Alb.2\",\"name\":\"Lost\",\"artist\":\"not an object\","
                + "\"tracks\":[{\"id\":\"Tra.3\"}]}"));
        assertEquals("Lost", broken.name);
        assertNull("parsing stops at the malformed artist", broken.tracks);

        List<Album> albums = RhapsodyParser.parseAlbums(new JSONArray("[{\"id\":\"A\"},5,{\"id\":\"B\"}]"));
        assertEquals("the list ends at the first element that is not an album", 1, albums.size());
        assertNull(RhapsodyParser.parseAlbums(new JSONArray("[]")));
    }

    @Test
    public void readsTheTracksOfAnAlbumWithoutImages() throws Exception {
        Album album = RhapsodyParser.parseAlbum(new JSONObject("{\"id\":\"Alb.3\",\"name\":\"Plain\",\"images\":[],"
                + "\"tracks\":[{\"id\":\"Tra.4\",\"name\":\"Only\"}],\"released\":1262304000000}"));
        assertEquals(1, album.tracks.size());
        assertEquals(1262304000000L, album.released);
    }
}
