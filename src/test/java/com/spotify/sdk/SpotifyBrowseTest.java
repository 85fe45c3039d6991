package com.spotify.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.galsaza.app.WAApplication;
import com.spotify.sdk.auth.SpotifyAuth;
import com.spotify.sdk.callback.PlayMusicCallback;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmsspotify.bean.SpotifyPlayItem;
import com.zentalia.lpmsspotifyui.page.SpotifyLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Spotify Web-API browsing: a search answer becomes the list the search page shows, without tracks the account's market lacks; the sign-in page opens Spotify's authorization. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpotifyBrowseTest {

    @Test
    public void searchAnswerBecomesAList() {
        Object[] got = new Object[1];
        new SearchCallback("track", new PlayMusicCallback() {
            @Override
            public void onSuccess(LPPlayMusicList list) {
                got[0] = list;
            }

            @Override
            public void onError(Exception e) {
                got[0] = e;
            }
        }).onSuccess("{\"tracks\":{\"href\":\"https://api.spotify.com/v1/search?q=blue&type=track\",\"limit\":2,\"offset\":20,\"total\":31,"
                + "\"next\":\"https://api.spotify.com/v1/search?offset=22\",\"items\":["
                + "{\"type\":\"track\",\"id\":\"t1\",\"name\":\"Blue\",\"uri\":\"spotify:track:t1\",\"available_markets\":[\"US\",\"FR\"],"
                + "\"artists\":[{\"name\":\"Singer\"}]},"
                + "{\"type\":\"track\",\"id\":\"t2\",\"name\":\"Elsewhere\",\"available_markets\":[\"JP\"]},"
                + "{\"type\":\"track\",\"id\":\"t3\",\"name\":\"Anywhere\"}]}}");

        LPPlayMusicList list = (LPPlayMusicList) got[0];
        assertNotNull(list);
        assertEquals("Search-track", list.getHeader().getHeadTitle());
        assertEquals("31", list.getHeader().getTotalTracks());
        assertEquals("https://api.spotify.com/v1/search?offset=22", ((com.zentalia.lpmsspotify.bean.SpotifyHeader) list.getHeader()).getNext());
        assertEquals("ZentaliaSpotify", list.getAccount().getSource());
        assertEquals("the track not sold in the account's market (US when unknown) is left out", 2, list.getList().size());
        SpotifyPlayItem blue = (SpotifyPlayItem) list.getList().get(0);
        assertEquals("Blue", blue.getTrackName());
        assertEquals("t1", blue.getTrackId());
        assertEquals("Anywhere", list.getList().get(1).getTrackName());
    }

    @Test
    @Config(application = WAApplication.class)
    public void signInPageOpensSpotifysAuthorization() {
        SpotifyAuth.setCredentials("client", "secret", "app://callback");
        SpotifyLoginActivity page = Robolectric.buildActivity(SpotifyLoginActivity.class).setup().get();
        Intent authorization = shadowOf(page).getNextStartedActivity();
        assertNotNull("Spotify's authorization is opened", authorization);
        shadowOf(page).receiveResult(authorization, Activity.RESULT_CANCELED, null);
        assertTrue("a cancelled authorization closes the page", page.isFinishing());
    }
}
