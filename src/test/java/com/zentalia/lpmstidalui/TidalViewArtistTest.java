package com.zentalia.lpmstidalui;

import android.view.View;
import android.widget.EditText;

import com.galsaza.action.account.MusicSourceManager;
import com.galsaza.start.AppStart;
import com.galsaza.view.pagesmsccontent.MainScreen;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.player.service.TidalManager;
import com.zentalia.baseui.RootFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.teleal.cling.StandInServices;
import org.teleal.cling.StandInSpeakers;

import java.io.InputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static com.galsaza.view.pagesmsccontent.MainScreen.ask;
import static com.galsaza.view.pagesmsccontent.MainScreen.await;
import static com.galsaza.view.pagesmsccontent.MainScreen.idle;
import static com.galsaza.view.pagesmsccontent.MainScreen.open;
import static com.galsaza.view.pagesmsccontent.MainScreen.tap;
import static com.soltevex.tunein.TuneInBrowseTest.find;
import static com.soltevex.tunein.TuneInBrowseTest.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * From the main screen: a TIDAL track that the speaker fetched and plays, Now playing's more sheet: Add to my music
 * makes it a favourite track of the account, Add to playlist puts it in a playlist made there, and View artist opens
 * the page of the track's artist (whose id the speaker reports in the track's metadata) on Browse.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp", shadows = {AppStart.PhoneWifi.class, AppStart.PhoneNetwork.class})  // a screen that shows TIDAL's row in the Browse list
public class TidalViewArtistTest {
    private Process services;
    private Process speaker;

    @Before
    public void startStandIns() throws Exception {
        services = StandInServices.start();
        speaker = StandInSpeakers.start("127.0.0.138=Study");
    }

    @After
    public void stopStandIns() throws Exception {
        StandInSpeakers.stop(speaker);
        StandInServices.stop(services);
    }

    @Test
    public void moreSheetRowsReachTheirResults() throws Exception {
        ask("127.0.0.138", "standinSignIn:Tidal:alice");  // an account signed in on TIDAL's web page
        MusicContentPagersActivity main = open("127.0.0.138");
        tap(main, "vimg_know");  // the first-run hint
        tap(main, "left_page");
        tap(main, "TIDAL");
        tap(main, "Featured");
        tap(main, "New");
        tap(main, "Albums");  // the tab of its new albums
        tap(main, "Harbour Lights");
        tap(main, "Last Ferry Home");
        await("127.0.0.138", "Title", String.format("%X", new BigInteger(1, "Last Ferry Home".getBytes(StandardCharsets.UTF_8))));
        tap(main, "middle_page");
        tap(main, "vsong_operate_more");
        tap(main, "Add to my music");
        String user = TidalManager.getInstance().getAccount().getUserId();
        assertTrue("the track is a favourite track of the account", poll("users/" + user + "/favorites/ids", "\"113\""));  // Last Ferry Home
        tap(main, "vsong_operate_more");
        tap(main, "Add to playlist");  // the account's own playlists
        tap(main, "Create New Playlist");
        MainScreen.first(MainScreen.top(main), EditText.class).setText("Road Songs");
        tap(main, "Confirm");
        assertTrue("a playlist is made", poll("users/" + user + "/playlists", "Road Songs"));
        String playlist = new org.json.JSONObject(tidal("users/" + user + "/playlists")).getJSONArray("items").getJSONObject(0).getString("uuid");
        assertTrue("the track is put in it", poll("playlists/" + playlist + "/items", "Last Ferry Home"));
        tap(main, "vsong_operate_more");
        RootFragment browse = MusicSourceManager.getInstance().getPrimaryFragment();  // where TIDAL's pages open
        tap(main, "View artist");  // the sheet's row
        View artist = null;
        for (int i = 0; i < 50 && artist == null; i++) {  // the page on top of Browse's: the artist's, with its tracks
            idle(100);
            View page = top(browse).getView();
            if (page != null && find(page, "Tracks") != null && find(page, "Slow Tide") != null) artist = page;
        }
        assertNotNull("the artist's page opens", artist);
        assertEquals("Browse shows it", 0, main.getCurrentTab());
    }

    /** Whether the services stand-in's TIDAL answer for the path holds the text within 5 s. */
    private static boolean poll(String path, String text) throws Exception {
        for (int i = 0; i < 50; i++) {
            if (tidal(path).contains(text)) return true;
            idle(100);
        }
        return false;
    }

    private static String tidal(String path) throws Exception {
        HttpURLConnection get = (HttpURLConnection) new URL("https://api.tidal.com/v1/" + path).openConnection();
        get.setRequestProperty("Authorization", "Bearer test");
        try (InputStream in = get.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
