package com.soltevex.tunein;

import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.tunein.TuneRadioItem;
import com.galsaza.view.pagesmsccontent.radiotune.FragTabRadioTuneLinks;
import com.k.i.auth.TuneInTokens;
import com.zentalia.lpmdpkit.utils.CustomTabsUtils;
import com.zentalia.baseui.RootFragment;
import com.zentalia.lpmstuneinui.page.FragTuneInIndex;
import com.zentalia.tuneIn.bean.PageType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.teleal.cling.StandInServices;
import org.teleal.cling.StandInSpeakers;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * TuneIn from its home page, against the services stand-in (TuneIn's guide over HTTPS) and a
 * stand-in speaker: a genre opens its stations, search finds a station of the catalog and says so for
 * one that isn't there, and a station plays on the speaker, which fetches the station's stream itself.
 * A section page of the TuneIn links pages shows its stations again once recreated, as on a rotation.
 */
@RunWith(RobolectricTestRunner.class)
public class TuneInBrowseTest {
    private Process services;
    private Process speaker;

    @Before
    public void startStandIns() throws Exception {
        services = StandInServices.start();
        speaker = StandInSpeakers.start("127.0.0.87=Den");
    }

    @After
    public void stopStandIns() throws Exception {
        StandInSpeakers.stop(speaker);
        StandInServices.stop(services);
    }

    @Test
    public void browseSearchAndPlayAStation() throws Exception {
        DeviceItem den = StandInSpeakers.listed("127.0.0.87")[0];
        assertNotNull(den);
        WAApplication.applicationInstance.currentDevice = den;
        WAApplication.applicationInstance.selectedDevice = den;

        // the Browse page's root, with the player below it, as the app lays them out
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        FrameLayout screen = new FrameLayout(activity);
        FrameLayout pages = new FrameLayout(activity);
        FrameLayout player = new FrameLayout(activity);
        pages.setId(View.generateViewId());
        player.setId(R.id.vplayctrl);
        screen.addView(pages);
        screen.addView(player);
        activity.setContentView(screen);
        FragTuneInIndex home = new FragTuneInIndex();
        home.applyPageType(PageType.HOME);
        RootFragment root = new RootFragment();
        root.setChildFragment(home);
        activity.getSupportFragmentManager().beginTransaction().add(pages.getId(), root).commitNow();

        waitFor(home, "Popular Stations");
        ((RecyclerView) home.getView().findViewById(R.id.tunein_index_list)).scrollToPosition(1);  // down to the genres
        click(waitFor(home, "Jazz"));
        Fragment genre = top(root);
        waitFor(genre, "Harbour Jazz 88.1");
        waitFor(genre, "Blue Note Lounge");
        assertNull("a rock station is not in the jazz genre", find(genre.getView(), "Granite Rock FM"));

        home.getView().findViewById(R.id.search_button).performClick();
        idle();
        Fragment search = top(root);
        EditText input = search.getView().findViewById(R.id.search_input);
        input.setText("polka");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(search, "\"polka\"", true);  // the page says that nothing was found for "polka"
        assertNull(find(search.getView(), "Harbour Jazz 88.1"));
        input.setText("harbour");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        click(waitFor(search, "Harbour Jazz 88.1"));

        String status = "";
        for (int i = 0; i < 100 && !status.contains("486172626F7572204A617A7A2038382E31"); i++) {
            idle();
            Thread.sleep(100);
            status = playerStatus();
        }
        assertTrue("the speaker plays the station it fetched: " + status,
                status.contains("\"status\": \"play\"") && status.contains("486172626F7572204A617A7A2038382E31"));
    }

    @Test
    public void aSectionPageShowsItsStationsAgainWhenRecreated() throws Exception {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        TuneRadioItem station = new TuneRadioItem();
        station.type = "audio";
        station.text = "Harbour Jazz 88.1";
        List<TuneRadioItem> sections = new ArrayList<>();
        sections.add(station);
        FragTabRadioTuneLinks page = new FragTabRadioTuneLinks();
        page.setSectionType("show sections");
        page.setSections(sections);
        page.setItemText("Local Radio");
        page.setItemUrl("Local Radio");  // a section without a url carries its text, as its parent page hands it over
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        waitFor(page, "Harbour Jazz 88.1");

        controller.recreate();  // as on a rotation
        Fragment again = controller.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertNotSame(page, again);
        waitFor(again, "Harbour Jazz 88.1");
    }

    @Test
    public void signInReturningWhileNoListenerIsSetKeepsTheToken() throws Exception {
        String state = TuneInTokens.getState();
        // the sign-in page's redirect, with no login listener set in this process
        CustomTabsUtils.dispatchUri(null, Uri.parse("https://a000.vendor.example/alexa.php/tunein?service=tunein&code=c7&state=" + state));
        for (int i = 0; i < 100 && TuneInTokens.getUserInfo() == null; i++) {
            idle();
            Thread.sleep(100);
        }
        idle();
        assertEquals("at-c7", TuneInTokens.getUserInfo().getAccess_token());
    }

    private static String playerStatus() throws Exception {
        try (InputStream in = new URL("http://127.0.0.87/httpapi.asp?command=getPlayerStatus").openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    public static Fragment top(RootFragment root) {
        List<Fragment> shown = root.getChildFragmentManager().getFragments();
        return shown.get(shown.size() - 1);
    }

    /** Lets the main looper run, frames included, as time passes (the page helpers here serve the other service tests too). */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    public static View waitFor(Fragment page, String text) throws InterruptedException {
        return waitFor(page, text, false);
    }

    /** The view of the page showing that text (or holding it, with part), once the page has loaded it. */
    public static View waitFor(Fragment page, String text, boolean part) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            idle();
            View found = page.getView() == null ? null : find(page.getView(), part ? null : text, text);
            if (found != null) return found;
            Thread.sleep(100);
        }
        throw new AssertionError("the page shows no '" + text + "'");
    }

    public static View find(View view, String text) {
        return find(view, text, text);
    }

    public static View find(View view, String whole, String part) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView) {
            String shown = ((TextView) view).getText().toString();
            if (whole != null ? shown.equals(whole) : shown.contains(part)) return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), whole, part);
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
