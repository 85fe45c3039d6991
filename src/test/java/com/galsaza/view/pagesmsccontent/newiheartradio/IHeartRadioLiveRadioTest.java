package com.galsaza.view.pagesmsccontent.newiheartradio;

import android.view.View;

import com.galsaza.Stream.R;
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

import static com.galsaza.view.pagesmsccontent.newiheartradio.IHeartRadioBrowseTest.*;

/**
 * iHeartRadio's Live Radio page, from its menu: the genres' pop-up picks a genre, whose station plays on
 * the speaker.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class IHeartRadioLiveRadioTest {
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
    public void liveRadioGenreAndStation() throws Exception {
        MusicContentPagersActivity main = openIHeartRadio();
        waitFor("Harbour Jazz 88.1");  // For You
        click(top().findViewById(R.id.viv_slidemenu));
        MainScreen.tap(main, "Live Radio");
        View title = waitFor("Live Radio");  // the page's title, not the menu's row
        for (int i = 0; i < 30 && title.getId() != R.id.vtitle; i++) title = waitFor("Live Radio");
        View page = title;
        while (page.findViewById(R.id.vgrid) == null) page = (View) page.getParent();
        waitFor(page, "Concertgebouw Classic");  // the first genre's (Classical) station
        click(page.findViewById(R.id.pull_down));
        MainScreen.tap(main, "Jazz");  // a row of the genres' pop-up
        click(waitFor(page.findViewById(R.id.vgrid), "Blue Note Lounge"));
        assertPlays("the live station", "426C7565204E6F7465204C6F756E6765");
    }
}
