package com.zentalia.lpmsamazonmusicui;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.teleal.cling.StandInServices;
import org.teleal.cling.StandInSpeakers;

import static com.galsaza.view.pagesmsccontent.newiheartradio.IHeartRadioBrowseTest.click;
import static com.galsaza.view.pagesmsccontent.newiheartradio.IHeartRadioBrowseTest.find;
import static com.galsaza.view.pagesmsccontent.newiheartradio.IHeartRadioBrowseTest.httpapi;
import static com.galsaza.view.pagesmsccontent.newiheartradio.IHeartRadioBrowseTest.idle;
import static com.galsaza.view.pagesmsccontent.newiheartradio.IHeartRadioBrowseTest.top;
import static com.galsaza.view.pagesmsccontent.newiheartradio.IHeartRadioBrowseTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Amazon Music from the Browse list, against the services stand-in (music-api.amazon.com) and
 * a stand-in speaker with an account signed in: the row opens the service's root, search lists nothing
 * for a word that isn't in the catalog and the catalog's sections for one that is, an album found opens
 * with its tracks, and a track plays on the speaker, which fetches the album's tracks itself.
 */
@RunWith(RobolectricTestRunner.class)
public class AmazonMusicBrowseTest {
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
    public void browseSearchAndPlayATrack() throws Exception {
        DeviceItem den = StandInSpeakers.listed("127.0.0.88")[0];
        WAApplication.applicationInstance.currentDevice = den;
        WAApplication.applicationInstance.selectedDevice = den;
        httpapi("standinSignIn:Prime:alice");  // the web sign-in, made where it can't be here
        Robolectric.buildActivity(MusicContentPagersActivity.class).setup();

        click(waitFor("left_page"));
        click(waitFor("Amazon Music"));
        waitFor("Playlists");  // the service's root: albums, artists, playlists

        click(top().findViewById(R.id.searchButton));
        View page = search("polka");
        assertEquals("nothing is found for polka", 0, ((ViewGroup) page.findViewById(R.id.recyclerView)).getChildCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.reloadView).getVisibility());
        search("harbour");
        click(waitFor("Amazon Music"));  // the catalog's section of the results
        waitFor("Songs");
        click(waitFor("Albums"));
        click(waitFor("Harbour Lights"));
        assertNull("no other album holds 'harbour'", find(top(), "Four Seasons Revisited"));
        click(waitFor("Last Ferry Home"));  // the album's third track

        String status = "";
        for (int i = 0; i < 100 && !status.contains("\"status\": \"play\""); i++) {
            idle();
            Thread.sleep(100);
            status = httpapi("getPlayerStatus");
        }
        assertTrue("the speaker plays the album's third track: " + status, status.contains("\"status\": \"play\"")
                && status.contains("4C61737420466572727920486F6D65") && status.contains("\"plicount\": \"3\""));
    }

    /** Types into the search page's field and presses the keyboard's search key; the search page. */
    private static View search(String text) throws InterruptedException {
        EditText field = top().findViewById(R.id.search_input);
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        for (int i = 0; i < 30; i++) {
            idle();
            Thread.sleep(100);
        }
        return (View) field.getParent();
    }
}
