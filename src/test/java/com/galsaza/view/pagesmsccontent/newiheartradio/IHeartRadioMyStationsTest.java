package com.galsaza.view.pagesmsccontent.newiheartradio;

import android.view.View;
import android.widget.AbsListView;

import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.Stream.R;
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

import static com.galsaza.view.pagesmsccontent.newiheartradio.IHeartRadioBrowseTest.*;

/**
 * iHeartRadio's My Stations: a station added to the favourites from For You's heart is listed under
 * Favorite Stations, and a tap plays it on the speaker.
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
    }
}
