package com.galsaza.view.pagesmsccontent.qobuz;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.app.playkit.callback.RequestCallback;
import com.galsaza.Stream.R;
import com.galsaza.action.qobuz.QobuzSessionManager;
import com.galsaza.action.qobuz.manager.QobuzManager;
import com.galsaza.model.DeviceItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.teleal.cling.ServicePage;
import org.teleal.cling.StandInServices;
import org.teleal.cling.StandInSpeakers;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.teleal.cling.ServicePage.click;
import static org.teleal.cling.ServicePage.id;
import static org.teleal.cling.ServicePage.idle;
import static org.teleal.cling.ServicePage.text;

/**
 * Qobuz as the Browse row opens it, against the services stand-in (Qobuz's API over HTTPS)
 * and a stand-in speaker: without an account the speaker reports none; with one signed in, the home
 * page shows the new releases and the editors' playlists, search finds a track of the catalog and
 * nothing for what isn't there, the purchases list what the account bought, the quality follows the
 * account's rights, an album added to the favourites is listed there, and the album and then one of
 * its tracks play on the speaker, which fetches the album and its streams itself.
 */
@RunWith(RobolectricTestRunner.class)
public class QobuzBrowseTest {
    private static final String IP = "127.0.0.87";
    private Process services;
    private Process speaker;

    @Before
    public void startStandIns() throws Exception {
        services = StandInServices.start();
        speaker = StandInSpeakers.start(IP + "=Den");
    }

    @After
    public void stopStandIns() throws Exception {
        StandInSpeakers.stop(speaker);
        StandInServices.stop(services);
    }

    @Test
    public void signInBrowseSearchBuyFavouriteQualityAndPlay() throws Exception {
        DeviceItem den = StandInSpeakers.listed(IP)[0];
        assertEquals("no account on the speaker: the sign-in page is offered", "signed out", userInfo(den));
        speaker("standinSignIn:Qobuz:alice");
        assertEquals("signed in", userInfo(den));

        ServicePage page = new ServicePage(IP, new FragQobuzMainContent());
        page.shown(text("Harbour Lights"));
        click(page.shown(id(R.id.radio_two)));
        page.shown(text("Late Night Jazz"));
        click(page.shown(id(R.id.radio_one)));

        click(page.shown(id(R.id.rl_search)));
        search(page, "polka");
        page.shown(text("No matching results for \"polka\""));
        search(page, "tide");
        page.shown(text("Slow Tide"));
        click(page.last(id(R.id.vback)));

        menu(page, "Purchases");
        within(page, R.id.purchases_container, "Four Seasons Revisited");
        click(page.shown(text("Tracks")));
        within(page, R.id.purchases_container, "Quarry Road");
        click(page.last(id(R.id.vback)));

        menu(page, "Streaming");
        click(page.shown(text("HiRes - 24 bits / up to 192 kHz")));
        assertEquals("a Studio account has no hi-res rights: CD stays", 2, QobuzSessionManager.getInstance().getStreamingQuality());
        click(page.shown(text("MP3 - 320kbps")));
        assertEquals(1, QobuzSessionManager.getInstance().getStreamingQuality());
        click(page.last(id(R.id.vback)));

        row(page.shown(text("Harbour Lights")));
        page.shown(text("Last Ferry Home"));
        click(page.last(id(R.id.menu_two)));
        row(find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "Add to Favorites"));

        click(page.last(id(R.id.menu_play)));
        String status = ServicePage.playing(IP);
        assertTrue(status, status.contains(hex("Harbour Lights")) && status.contains("\"plicount\": \"3\""));
        click(page.last(text("Last Ferry Home")));
        for (int i = 0; i < 50 && !status.contains("\"plicurr\": \"3\""); i++) status = ServicePage.playing(IP);
        assertTrue(status, status.contains(hex("Last Ferry Home")) && status.contains("\"plicount\": \"3\""));

        page.host.onBackPressed();
        menu(page, "Favorites");
        within(page, R.id.favorites_container, "Harbour Lights");
    }

    /** Opens a page of the home page's slide menu (the menu stays open when a page is left). */
    private static void menu(ServicePage page, String entry) throws InterruptedException {
        if (page.last(text(entry)) == null) click(page.shown(id(R.id.rl_slidemenu_container)));
        click(page.shown(text(entry)));
    }

    /** Waits until the page's view of that id shows the text (not another page's rows). */
    private static void within(ServicePage page, int container, String text) throws InterruptedException {
        View inside = page.shown(id(container));
        for (int i = 0; i < 100 && find(inside, text) == null; i++) idle();
        assertTrue(text, find(inside, text) != null && find(inside, text).isShown());
    }

    /** A tap on the list or grid row that holds the view. */
    private static void row(View view) throws InterruptedException {
        while (!(view.getParent() instanceof AdapterView)) view = (View) view.getParent();
        AdapterView<?> list = (AdapterView<?>) view.getParent();
        int position = list.getPositionForView(view);
        list.performItemClick(view, position, list.getItemIdAtPosition(position));
        for (int i = 0; i < 20; i++) idle();
    }

    /** Opens the search box's popup and searches for the words. */
    private static void search(ServicePage page, String words) throws InterruptedException {
        click(page.shown(id(R.id.vearch_btn)));
        PopupWindow box = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        EditText input = box.getContentView().findViewById(R.id.vsearch_inputer);
        input.setText(words);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        for (int i = 0; i < 20; i++) idle();
    }

    private static View find(View view, String text) {
        if (text(text).test(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** What the Browse row hears from the speaker: its Qobuz account, or none. */
    private static String userInfo(DeviceItem device) throws InterruptedException {
        String[] heard = new String[1];
        QobuzManager.fetchUserInfo(device, new RequestCallback() {
            @Override
            public void onFailure(String s) {
                heard[0] = "signed out";
            }

            @Override
            public void onSuccess(String s) {
                heard[0] = "signed in";
            }

            @Override
            public void onError(Exception e) {
                heard[0] = "error " + e;
            }
        });
        for (int i = 0; i < 100 && heard[0] == null; i++) idle();
        return heard[0];
    }

    private static String speaker(String command) throws Exception {
        try (InputStream in = new URL("http://" + IP + "/httpapi.asp?command=" + command).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static String hex(String title) {
        return "\"Title\": \"" + String.format("%X", new java.math.BigInteger(1, title.getBytes(StandardCharsets.UTF_8))) + "\"";
    }
}
