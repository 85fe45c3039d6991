package com.galsaza.view.pagesmsccontent.rhapsody;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AbsListView;
import android.widget.TextView;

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

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Napster (job 55) from the Browse list, against the services stand-in and a stand-in speaker with
 * an account signed in: the row opens the main page with the catalog's genres and featured post, New
 * For You lists the new albums, an album's page lists its tracks, and a track plays on the speaker,
 * which fetches the album's tracks itself.
 */
@RunWith(RobolectricTestRunner.class)
public class NapsterBrowseTest {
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
    public void browseAnAlbumAndPlayATrack() throws Exception {
        DeviceItem den = StandInSpeakers.listed("127.0.0.88")[0];
        assertNotNull(den);
        WAApplication.applicationInstance.currentDevice = den;
        WAApplication.applicationInstance.selectedDevice = den;
        httpapi("standinSignIn:Rhapsody:alice");  // a sign-in made where it can't be here
        Robolectric.buildActivity(MusicContentPagersActivity.class).setup();

        click(waitFor("left_page"));
        click(scrollTo("Napster"));  // a row further down the Browse list
        waitFor("alice");  // the main page, signed in
        waitFor("Classical");  // the browse grid: the catalog's genres
        click(waitFor("NEW FOR YOU"));
        click(waitFor("2.Harbour Lights"));  // the new albums, latest first
        View track = waitFor("2.Slow Tide");
        View tracks = track;
        while (!(tracks instanceof AbsListView)) tracks = (View) tracks.getParent();
        assertNull("the album lists only its own tracks", find(tracks, "Loud Weather"));
        click(track);

        String status = "";
        for (int i = 0; i < 100 && !status.contains("\"status\": \"play\""); i++) {
            idle();
            Thread.sleep(100);
            status = httpapi("getPlayerStatus");
        }
        assertTrue("the speaker plays the album's track it fetched: " + status,
                status.contains("\"status\": \"play\"") && status.contains("536C6F772054696465"));
    }

    private static String httpapi(String command) throws Exception {
        try (InputStream in = new URL("http://127.0.0.88/httpapi.asp?command=" + command).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The top window shown: the activity, or a pop-up over it. */
    private static View top() {
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        return windows.get(windows.size() - 1);
    }

    /** Lets the main looper run, frames included, as time passes. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The view of the top window showing that text, once it shows it. */
    private static View waitFor(String text) throws InterruptedException {
        for (int i = 0; i < 150; i++) {
            idle();
            View found = find(top(), text);
            if (found != null) return found;
            Thread.sleep(100);
        }
        throw new AssertionError("the screen shows no '" + text + "'");
    }

    /** The row showing that text, scrolling the lists on screen down until one shows it. */
    private static View scrollTo(String text) throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            View found = find(top(), text);
            if (found != null) return found;
            scrollLists(top());
            idle();
        }
        return waitFor(text);
    }

    private static void scrollLists(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof AbsListView) ((AbsListView) view).scrollListBy(200);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) scrollLists(((ViewGroup) view).getChildAt(i));
        }
    }

    private static View find(View view, String text) {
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

    private static void click(View view) {
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        idle();
    }
}
