package com.galsaza.view.pagesmsccontent.rhapsody;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.Stream.R;
import com.galsaza.action.rhapsody.ListResultCallback;
import com.galsaza.action.rhapsody.RhapsodyService;
import com.galsaza.app.WAApplication;
import com.galsaza.model.rhapsody.Playlists;
import com.galsaza.model.rhapsody.Station;
import com.galsaza.view.pagesmsccontent.MainScreen;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.teleal.cling.StandInServices;
import org.teleal.cling.StandInSpeakers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Napster from its Browse row, against the services stand-in and a stand-in speaker with an
 * account signed in: the main page's New For You lists the new albums, an album lists its tracks, and
 * the tapped track plays on the speaker, which fetches the album's tracks itself; a track's options sheet adds
 * it to the favourites, and My Music's Favorite Tracks lists the account's favourites with it; a playlist that
 * isn't the account's is saved to its playlists; a saved station is removed from My Stations by its sheet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")  // a tall screen: the Browse list shows its Napster row, the album its tracks
public class NapsterBrowseTest {
    private static final String SPEAKER = "127.0.0.88";
    private Process services;
    private Process speaker;
    private MusicContentPagersActivity main;

    @Before
    public void startStandIns() throws Exception {
        services = StandInServices.start();
        speaker = StandInSpeakers.start(SPEAKER + "=Den");
    }

    @After
    public void stopStandIns() throws Exception {
        StandInSpeakers.stop(speaker);
        StandInServices.stop(services);
    }

    @Test
    public void browseAnAlbumAndPlayATrack() throws Exception {
        main = MainScreen.open(SPEAKER);
        MainScreen.ask(SPEAKER, "standinSignIn:Rhapsody:alice");  // a sign-in made where it can't be here

        tap("left_page");
        tap("Napster");
        tap("NEW FOR YOU");
        tap("2.Harbour Lights");
        tap("2.Slow Tide");

        String status = "";
        for (int i = 0; i < 100 && !status.contains("\"status\": \"play\""); i++) {
            step();
            status = MainScreen.ask(SPEAKER, "getPlayerStatus");
        }
        assertTrue("the speaker plays the album's second track: " + status, status.contains("\"status\": \"play\"")
                && status.contains("\"Title\": \"536C6F772054696465\"") && status.contains("\"plicurr\": \"2\""));

        // the album's first track, not yet a favourite, added through its options sheet
        ((View) MainScreen.find(main, "1.Harbour Lights").getParent()).findViewById(R.id.item_more).performClick();
        ListView sheet = (ListView) MainScreen.find(main, "vlist");
        int add = -1;  // its row, below the test screen's fold: tapped as the list takes a row's tap
        for (int i = 0; i < 50 && add < 0; i++, step()) {
            for (int p = 0; p < sheet.getAdapter().getCount(); p++) {
                TextView title = sheet.getAdapter().getView(p, null, sheet).findViewById(R.id.vtitle);
                if (title != null && "Add to Favorites".contentEquals(title.getText())) add = p;
            }
        }
        sheet.performItemClick(sheet.getAdapter().getView(add, null, sheet), add, sheet.getItemIdAtPosition(add));
        step();

        // the account's own page: the slide menu's My Music (its row 1; the Browse list under it has a My Music row too)
        tap("slide_menu");
        ListView menu = (ListView) MainScreen.find(main, "slide_menu_list");
        menu.performItemClick(menu.getChildAt(1), 1, menu.getItemIdAtPosition(1));
        tap("Favorite Tracks");
        for (int i = 0; i < 100 && !MainScreen.texts(main).contains("\nLoud Weather\n"); i++) step();
        assertTrue("Favorite Tracks lists the account's favourites", MainScreen.texts(main).contains("\nLoud Weather\n"));
        assertTrue("and the track added from the sheet (its row: album, artist, name)",
                MainScreen.texts(main).contains("\nMira Kovac Quartet\nHarbour Lights\n"));

        // a playlist that isn't the account's, saved from its options sheet: the account's playlist of its name, with its tracks
        Playlists jazz = new Playlists();
        jazz.id = "pl901";
        jazz.name = "Late Night Jazz";
        FragRhapsodyPlaylistTracks page = new FragRhapsodyPlaylistTracks();
        page.setPlaylist(jazz);
        FragRhapsodyBase.replaceFragment2(main, R.id.vfrag, page, true);
        for (int i = 0; i < 150 && (page.getView() == null || MainScreen.first(page.getView(), ListView.class).getCount()
                <= MainScreen.first(page.getView(), ListView.class).getHeaderViewsCount()); i++) step();  // its tracks
        page.onOption0Selected();  // the sheet's Save row of a playlist that isn't editable

        List<String> mine = new ArrayList<>();
        for (int i = 0; i < 50 && !mine.contains("Late Night Jazz 3"); i++, step()) {
            RhapsodyService.getAllPlaylistsInLibrary(WAApplication.applicationInstance.currentDevice.uuid, new ListResultCallback<Playlists>() {
                @Override
                public void onSuccess(List<Playlists> lists) {
                    for (Playlists p : lists) mine.add(p.name + " " + p.numberOfTracks);
                }

                @Override
                public void onError(Throwable e) {
                }
            }, false);
        }
        assertTrue("the account's playlists: " + mine, mine.contains("Late Night Jazz 3"));

        // My Music's Stations: the account's saved Jazz station, removed through its options sheet
        FragRhapsodyMemberData stations = new FragRhapsodyMemberData();
        stations.setContentType(6);
        FragRhapsodyBase.replaceFragment2(main, R.id.vfrag, stations, true);
        for (int i = 0; i < 150 && (stations.getView() == null || MainScreen.first(stations.getView(), ListView.class).getCount()
                <= MainScreen.first(stations.getView(), ListView.class).getHeaderViewsCount()); i++) step();  // its stations
        ListView list = MainScreen.first(stations.getView(), ListView.class);
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("Jazz", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        row.findViewById(R.id.item_more).performClick();
        sheet = (ListView) MainScreen.find(main, "vlist");
        int remove = -1;
        for (int i = 0; i < 50 && remove < 0; i++, step()) {
            for (int p = 0; p < sheet.getAdapter().getCount(); p++) {
                TextView title = sheet.getAdapter().getView(p, null, sheet).findViewById(R.id.vtitle);
                if (title != null && "Remove from My Stations".contentEquals(title.getText())) remove = p;
            }
        }
        sheet.performItemClick(sheet.getAdapter().getView(remove, null, sheet), remove, sheet.getItemIdAtPosition(remove));
        AtomicReference<List<String>> saved = new AtomicReference<>();  // the library's stations, as last asked
        for (int i = 0; i < 50 && (saved.get() == null || saved.get().contains("Jazz")); i++, step()) {
            RhapsodyService.getAllStationsInLibrary(WAApplication.applicationInstance.currentDevice.uuid, new ListResultCallback<Station>() {
                @Override
                public void onSuccess(List<Station> list) {
                    List<String> names = new ArrayList<>();
                    for (Station st : list) names.add(st.name);
                    saved.set(names);
                }

                @Override
                public void onError(Throwable e) {
                }
            }, false);
        }
        assertTrue("the account's stations: " + saved.get(), saved.get() != null && !saved.get().contains("Jazz"));
    }

    /** Taps the shown view with that text once the pages show it (fragment animations and requests run meanwhile). */
    private void tap(String text) throws InterruptedException {
        for (int i = 0; i < 150 && !("\n" + MainScreen.texts(main)).contains("\n" + text + "\n"); i++) step();
        MainScreen.tap(main, text);
        step();
    }

    /** Lets the main looper's clock run a tenth of a second, and the app's threads as long. */
    private static void step() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(100);
    }
}
