package org.teleal.cling;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.zentalia.baseui.RootFragment;

import org.robolectric.Robolectric;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.Predicate;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: a music service's first page as a Browse row opens it, on the main screen, with a stand-in
 * speaker as the current one; finds its views as a user sees them, taps them, and asks the speaker what it plays.
 */
public final class ServicePage {
    public final FragmentActivity host;
    private final View screen;

    /** Opens the page in the Browse stack of the main screen, for the stand-in speaker at that address. */
    public ServicePage(String speakerIp, Fragment page) throws InterruptedException {
        DeviceItem speaker = StandInSpeakers.listed(speakerIp)[0];
        WAApplication.applicationInstance.currentDevice = speaker;
        WAApplication.applicationInstance.selectedDevice = speaker;
        host = Robolectric.buildActivity(MusicContentPagersActivity.class).setup().get();
        RootFragment browse = new RootFragment();
        browse.setChildFragment(page);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, browse).commitNow();
        screen = browse.getView();
    }

    public static Predicate<View> text(String text) {
        return v -> v instanceof TextView && text.contentEquals(((TextView) v).getText());
    }

    public static Predicate<View> id(int id) {
        return v -> v.getId() == id;
    }

    /** Lets the app's threads and the main looper run for a tenth of a second. */
    public static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(100);
    }

    /** The first shown view that matches, once the pages show one. */
    public View shown(Predicate<View> match) throws InterruptedException {
        for (int i = 0; i < 150; i++) {
            View found = find(screen, match, false);
            if (found != null) return found;
            idle();
        }
        throw new AssertionError("the page shows no such view");
    }

    /** The last shown view that matches: the one on the page opened last. */
    public View last(Predicate<View> match) {
        return find(screen, match, true);
    }

    private static View find(View view, Predicate<View> match, boolean last) {
        if (!view.isShown()) return null;
        View found = match.test(view) ? view : null;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount() && (last || found == null); i++) {
                View inner = find(((ViewGroup) view).getChildAt(i), match, last);
                if (inner != null) found = inner;
            }
        }
        return found;
    }

    /** A tap on the view (the first clickable view from it outwards), then two seconds for what it starts. */
    public static void click(View view) throws InterruptedException {
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        for (int i = 0; i < 20; i++) idle();
    }

    /** The speaker's player status once it plays (or after ten seconds). */
    public static String playing(String speakerIp) throws Exception {
        String status = "";
        for (int i = 0; i < 50 && !status.contains("\"status\": \"play\""); i++) {
            idle();
            try (InputStream in = new URL("http://" + speakerIp + "/httpapi.asp?command=getPlayerStatus").openStream()) {
                status = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        return status;
    }
}
