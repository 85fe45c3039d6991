package com.galsaza.view.pagesmsccontent.newiheartradio;

import android.view.View;
import android.widget.AbsListView;

import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.Stream.R;
import com.galsaza.action.iheart.endpoints.IHeartRadioApi;
import com.galsaza.action.lpmusiclibrary.callback.LibraryCallback;
import com.galsaza.action.lpmusiclibrary.favorite.iheartradio.IHeartRadioLibrary;
import com.galsaza.model.newiheartradio.model.FavoriteItem;
import com.galsaza.utils.http.EmptyCallback;
import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.galsaza.view.pagesmsccontent.MainScreen;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.teleal.cling.StandInServices;
import org.teleal.cling.StandInSpeakers;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import static com.galsaza.view.pagesmsccontent.newiheartradio.IHeartRadioBrowseTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * iHeartRadio's My Stations: a station added to the favourites from For You's heart is listed under
 * Favorite Stations, and a tap plays it on the speaker. The Favorites' stations page gets the
 * account's favourites when none of them is a live station, and plays a custom station made from a track.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class IHeartRadioMyStationsTest {
    private Process services;
    private Process speaker;

    @Before
    public void startStandIns() throws Exception {
        services = StandInServices.start();
        speaker = StandInSpeakers.start("127.0.0.88=Den");
    }

    @After
    public void stopStandIns() throws Exception {
        StandInSpeakers.stop(speaker);
        StandInServices.stop(services);
    }

    @Test
    public void myStationsPlaysAFavourite() throws Exception {
        MusicContentPagersActivity main = openIHeartRadio();
        View row = waitFor("Harbour Jazz 88.1");  // For You's row: its heart opens the station's options
        while (!(row.getParent() instanceof AbsListView)) row = (View) row.getParent();
        click(row.findViewById(R.id.add2like));
        MainScreen.tap(main, "Favorite");  // the options' row: the station goes to the account's favourites
        for (int i = 0; i < 150 && (ShadowToast.getLatestToast() == null
                || find(ShadowToast.getLatestToast().getView(), "Station added to your Favorite Stations") == null); i++) {
            idle();
            Thread.sleep(100);
        }
        click(waitFor("My Stations"));
        View stations = waitFor("Favorite Stations");  // My Stations' list, whose favourites section it heads
        while (!(stations instanceof RecyclerView)) stations = (View) stations.getParent();
        click(waitFor(stations, "Harbour Jazz 88.1"));
        assertPlays("the favourite", "486172626F7572204A617A7A2038382E31");

        // the favourites then hold an artist's station alone, no live station
        CountDownLatch removed = new CountDownLatch(1);
        IHeartRadioApi.loadStationDetails("LR", "s1001", new EmptyCallback() {  // the live station's removal
            @Override
            public void onSuccess(Object result) {
                IHeartRadioApi.addFavoriteStation("CR", "a100", new EmptyCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        removed.countDown();
                    }
                });
            }
        });
        for (int i = 0; i < 150 && removed.getCount() > 0; i++) {  // its answers come on the main looper
            idle();
            Thread.sleep(100);
        }
        assertEquals("the favourites change", 0, removed.getCount());
        AtomicReference<LPPlayMusicList> listed = new AtomicReference<>();
        IHeartRadioLibrary.Companion.getInstance().fetchFavorites(4, new LibraryCallback() {  // the Favorites' stations page
            @Override
            public void onSuccess(LPPlayMusicList result) {
                listed.set(result);
            }

            @Override
            public void onError(Exception e) {
                listed.set(new LPPlayMusicList());
            }
        });
        for (int i = 0; i < 150 && listed.get() == null; i++) {
            idle();
            Thread.sleep(100);
        }
        assertNotNull("the favourites arrive", listed.get());
        assertEquals("Mira Kovac Quartet Radio", listed.get().getList().get(0).getTrackName());

        FavoriteItem track = new FavoriteItem();  // a custom station made from a track, as the favourites list gives it
        track.stationId = "CR-tr211";
        track.title = "Loud Weather Radio";
        track.type = "CR";
        track.category = "TRACK";
        track.trackId = "tr211";
        IHeartRadioLibrary.Companion.getInstance().launchPlayer(main, new LPPlayHeader(), IHeartRadioApi.createLpAccount(), track.toPlayItem());
        assertPlays("the track's station", "4C6F75642057656174686572");  // its first track, "Loud Weather"
    }
}
