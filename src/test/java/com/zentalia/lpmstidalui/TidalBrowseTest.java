package com.zentalia.lpmstidalui;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.playkit.callback.RequestCallback;
import com.galsaza.Stream.R;
import com.galsaza.action.tidal2.TidalHelper;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.player.service.TidalManager;
import com.zentalia.baseui.RootFragment;
import com.zentalia.lpmstidalui.page.FragTidalIndex;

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

import static com.soltevex.tunein.TuneInBrowseTest.click;
import static com.soltevex.tunein.TuneInBrowseTest.find;
import static com.soltevex.tunein.TuneInBrowseTest.idle;
import static com.soltevex.tunein.TuneInBrowseTest.top;
import static com.soltevex.tunein.TuneInBrowseTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * TIDAL as the Browse row opens it, against the services stand-in (TIDAL's API over HTTPS)
 * and a stand-in speaker: without an account the speaker offers TIDAL's sign-in; with one signed in,
 * search finds a track of the catalog and nothing for what isn't there, the quality is set, and an
 * album and then one of its tracks play on the speaker, which fetches the album's tracks itself.
 */
@RunWith(RobolectricTestRunner.class)
public class TidalBrowseTest {
    private Process services;
    private Process speaker;

    @Before
    public void startStandIns() throws Exception {
        services = StandInServices.start();
        speaker = StandInSpeakers.start("127.0.0.88=Study");
    }

    @After
    public void stopStandIns() throws Exception {
        StandInSpeakers.stop(speaker);
        StandInServices.stop(services);
    }

    @Test
    public void signInBrowseSearchSetQualityAndPlay() throws Exception {
        DeviceItem study = StandInSpeakers.listed("127.0.0.88")[0];
        WAApplication.applicationInstance.currentDevice = study;
        WAApplication.applicationInstance.selectedDevice = study;

        // the Browse row's first step: the speaker's account, or the sign-in it offers
        assertTrue(userInfo(study).startsWith("sign in: https://login.tidal.com/"));
        speaker("standinSignIn:Tidal:alice");
        assertTrue(userInfo(study).startsWith("account: "));

        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        FrameLayout screen = new FrameLayout(activity);
        FrameLayout pages = new FrameLayout(activity);
        FrameLayout player = new FrameLayout(activity);
        pages.setId(View.generateViewId());
        player.setId(R.id.vplayctrl);
        screen.addView(pages);
        screen.addView(player);
        activity.setContentView(screen);
        RootFragment root = new RootFragment();
        root.setChildFragment(new FragTidalIndex());
        activity.getSupportFragmentManager().beginTransaction().add(pages.getId(), root).commitNow();

        waitFor(top(root), "Featured");
        top(root).getView().findViewById(R.id.button_search).performClick();
        idle();
        Fragment search = top(root);
        click(waitFor(search, "tracks"));
        EditText input = search.getView().findViewById(R.id.search_edit);
        input.setText("polka");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(search, "No results");
        input.setText("tide");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(search, "Slow Tide");
        assertNull("a rock track does not hold 'tide'", find(search.getView(), "Quarry Road"));
        click(search.getView().findViewById(R.id.back_button));

        waitFor(top(root), "Featured");
        RecyclerView home = top(root).getView().findViewById(R.id.refreshRecyclerView);
        home.scrollToPosition(home.getAdapter().getItemCount() - 1);  // down to the account row
        click(waitFor(top(root), "Account"));
        click(waitFor(top(root), "Streaming quality"));
        click(waitFor(top(root), "HiFi"));
        assertEquals(2, TidalManager.getInstance().getCurrentQuality());
        click(top(root).getView().findViewById(R.id.back_button));
        click(top(root).getView().findViewById(R.id.button_back));

        ((RecyclerView) top(root).getView().findViewById(R.id.refreshRecyclerView)).scrollToPosition(0);
        click(waitFor(top(root), "Featured"));
        click(waitFor(top(root), "New"));
        click(waitFor(top(root), "Albums"));
        click(waitFor(top(root), "Harbour Lights"));
        Fragment album = top(root);
        waitFor(album, "Last Ferry Home");
        album.getView().findViewById(R.id.menu_play).performClick();
        waitForSpeaker("Harbour Lights", "\"plicount\": \"3\"");
        click(waitFor(album, "Last Ferry Home"));
        waitForSpeaker("Last Ferry Home", "\"plicurr\": \"3\"");
    }

    /** What the Browse row hears from TidalHelper.getUserInfo: the sign-in page's URL or the account's token. */
    private static String userInfo(DeviceItem device) throws InterruptedException {
        String[] heard = new String[1];
        TidalHelper.getUserInfo(device, new RequestCallback() {
            @Override
            public void onFailure(String loginUrl) {
                heard[0] = "sign in: " + loginUrl;
            }

            @Override
            public void onSuccess(String accessToken) {
                heard[0] = "account: " + accessToken;
            }

            @Override
            public void onError(Exception e) {
                heard[0] = "error: " + e;
            }
        });
        for (int i = 0; i < 100 && heard[0] == null; i++) {
            idle();
            Thread.sleep(100);
        }
        return heard[0];
    }

    private static String speaker(String command) throws Exception {
        try (InputStream in = new URL("http://127.0.0.88/httpapi.asp?command=" + command).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Waits until the speaker plays the title (given as text; the speaker reports it in hex), its status holding also. */
    private static void waitForSpeaker(String title, String also) throws Exception {
        String hex = "\"Title\": \"" + String.format("%X", new java.math.BigInteger(1, title.getBytes(StandardCharsets.UTF_8))) + "\"";
        String status = "";
        for (int i = 0; i < 100 && !(status.contains(hex) && status.contains(also) && status.contains("\"status\": \"play\"")); i++) {
            idle();
            Thread.sleep(100);
            status = speaker("getPlayerStatus");
        }
        assertTrue("the speaker plays " + title + ": " + status,
                status.contains(hex) && status.contains(also) && status.contains("\"status\": \"play\""));
    }
}
