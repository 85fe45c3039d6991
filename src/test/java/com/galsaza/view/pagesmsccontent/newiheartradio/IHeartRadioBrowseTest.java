package com.galsaza.view.pagesmsccontent.newiheartradio;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.view.pagesmsccontent.MainScreen;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.teleal.cling.StandInServices;
import org.teleal.cling.StandInSpeakers;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * iHeartRadio from the Browse list, against the services stand-in and a stand-in speaker with
 * an account signed in: the row opens the For You page of live and artist stations, its menu's row opens
 * Custom Radio, search finds a station of the catalog and says so for a word that isn't there, and the
 * station plays on the speaker, which fetches the station's stream itself; search's Podcasts tab finds a
 * show, which lists its episodes, and an episode plays the same way.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")  // a screen that shows the menu below the For You list
public class IHeartRadioBrowseTest {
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
    public void browseSearchAndPlayAStation() throws Exception {
        MusicContentPagersActivity main = openIHeartRadio();
        waitFor("Mira Kovac Quartet Radio");  // For You: the artists' stations and the live stations
        waitFor("Harbour Jazz 88.1");

        // the menu's row opens its own page: the list's first row is its pull-to-refresh header
        click(top().findViewById(R.id.viv_slidemenu));
        MainScreen.tap(main, "Custom Radio");  // a row of the menu's list, as a finger taps it
        View title = waitFor("Custom Radio");  // once the page opens: its title, not the menu's row
        for (int i = 0; i < 30 && title.getId() != R.id.vtitle; i++) title = waitFor("Custom Radio");
        assertEquals(R.id.vtitle, title.getId());
        click(((View) title.getParent()).findViewById(R.id.vback));

        click(waitFor("more"));  // the search button of the page's header
        click(waitFor("Create Artist Radio or Search for Station"));
        search("polka");
        waitFor("No results for \"polka\".\nCheck your spelling or try another Search");
        View list = waitFor("polka");  // the page's search field, holding the last search
        click(list);
        while (!(list instanceof AbsListView)) list = (View) list.getParent();  // the search page's own list: its header holds the search, then the tabs
        waitFor("Cancel");
        EditText field = top().findViewById(R.id.vsearch_inputer);
        field.setText("granite");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        click(list.findViewById(R.id.radio_two));  // Artists, before the stations' answer is in
        waitFor(list, "The Granite Lines");  // the artist's row, by name
        Thread.sleep(1000);  // the stations' answer comes in while Artists shows
        idle();
        click(waitFor(list, "Stations"));
        waitFor(list, "Granite Rock FM");  // searched again, not an empty list for "granite"
        click(waitFor("granite"));
        search("harbour");
        View results = waitFor("harbour");  // the search page's own list (its header holds the search), not For You's beneath it
        while (!(results instanceof AbsListView)) results = (View) results.getParent();
        View found = waitFor(results, "Smooth jazz all night");
        assertNull("the search lists no rock station", find(results, "Granite Rock FM"));
        click(found);
        assertPlays("the station", "486172626F7572204A617A7A2038382E31");

        // podcasts, from the search's Podcasts tab: a show found, its episodes, one played
        click(waitFor("harbour"));  // the page's search field, holding the last search
        search("liner");
        click(waitFor("Podcasts"));  // the tab above the results
        View shows = waitFor("liner");
        while (!(shows instanceof AbsListView)) shows = (View) shows.getParent();
        click(waitFor(shows, "The Liner Notes"));
        View episode = waitFor("A Night at the Club");  // a row of the show's episodes, with its length
        assertNotNull(find((View) episode.getParent(), "00:30:20"));
        click(episode);
        assertPlays("the episode", "41204E696768742061742074686520436C7562");
    }

    /** The speaker signed in to an account (a sign-in made where it can't be here), the main screen, Browse → iHeartRadio. */
    public static MusicContentPagersActivity openIHeartRadio() throws Exception {
        DeviceItem den = StandInSpeakers.listed("127.0.0.88")[0];
        assertNotNull(den);
        WAApplication.applicationInstance.currentDevice = den;
        WAApplication.applicationInstance.selectedDevice = den;
        httpapi("standinSignIn:iHeartRadio:alice");
        MusicContentPagersActivity main = Robolectric.buildActivity(MusicContentPagersActivity.class).setup().get();
        click(waitFor("left_page"));
        click(waitFor("iHeartRadio"));
        return main;
    }

    /** Waits for the speaker to play what has that (hex) title, which it fetched itself. */
    public static void assertPlays(String what, String title) throws Exception {
        String status = "";
        for (int i = 0; i < 100 && !status.contains(title); i++) {
            idle();
            Thread.sleep(100);
            status = httpapi("getPlayerStatus");
        }
        assertTrue("the speaker plays " + what + " it fetched: " + status,
                status.contains("\"status\": \"play\"") && status.contains(title));
    }

    /** Types into the search pop-up's field and presses the keyboard's search key. */
    private static void search(String text) throws InterruptedException {
        waitFor("Cancel");
        EditText field = top().findViewById(R.id.vsearch_inputer);
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    public static String httpapi(String command) throws Exception {
        try (InputStream in = new URL("http://127.0.0.88/httpapi.asp?command=" + command).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The top window shown: the activity, or a pop-up over it. */
    public static View top() {
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        return windows.get(windows.size() - 1);
    }

    /** Lets the main looper run, frames included, as time passes. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The view of the top window showing that text, once it shows it. */
    public static View waitFor(String text) throws InterruptedException {
        return waitFor(null, text);
    }

    /** The view inside {@code in} (null: the top window) showing that text, once it shows it. */
    public static View waitFor(View in, String text) throws InterruptedException {
        for (int i = 0; i < 150; i++) {
            idle();
            View found = find(in != null ? in : top(), text);
            if (found != null) return found;
            Thread.sleep(100);
        }
        throw new AssertionError("the screen shows no '" + text + "'");
    }

    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {  // the page on top first
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static void click(View view) {
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        idle();
    }
}
