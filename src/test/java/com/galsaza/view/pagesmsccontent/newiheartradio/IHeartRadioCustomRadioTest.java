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
 * iHeartRadio's Custom Radio page, from its menu: the genres' drop-down picks Jazz, whose artist's
 * station plays on the speaker.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class IHeartRadioCustomRadioTest {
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
    public void customRadioPlaysAGenresArtistStation() throws Exception {
        MusicContentPagersActivity main = openIHeartRadio();
        waitFor("Mira Kovac Quartet Radio");  // For You, beneath the menu's page
        click(top().findViewById(R.id.viv_slidemenu));
        MainScreen.tap(main, "Custom Radio");
        View title = waitFor("Custom Radio");  // once the page opens: its title, not the menu's row
        for (int i = 0; i < 30 && title.getId() != R.id.vtitle; i++) title = waitFor("Custom Radio");
        View page = (View) title.getParent().getParent();  // the Custom Radio page, above For You
        click(page.findViewById(R.id.pull_down));  // its genres drop down
        MainScreen.tap(main, "Jazz");
        click(waitFor(page, "Mira Kovac Quartet Radio"));  // the genre's artist station, on the page
        assertPlays("the artist's station", "486172626F7572204C6967687473");  // its first track, Harbour Lights
    }
}
