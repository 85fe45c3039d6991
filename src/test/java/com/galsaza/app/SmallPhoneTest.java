package com.galsaza.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galsaza.start.ScreenCheck;
import com.galsaza.view.pagesmsccontent.FragMenuContentCT;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.teleal.cling.StandInSpeakers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The way in from the start on a phone of 360 by 740 dp, touched as a finger does: the splash, the main
 * screen's three tabs and their pages, a speaker's settings sheet and a Browse row's page. Every control
 * they show has a size, lies on the screen and takes a touch on its middle (ScreenCheck).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class SmallPhoneTest {
    private Process standIn;

    @Before
    public void startStandIn() throws Exception {
        standIn = StandInSpeakers.start("127.0.0.22=Living Room,127.0.0.23=Kitchen");
    }

    @After
    public void stopStandIn() {
        StandInSpeakers.stop(standIn);
    }

    @Test
    public void everyControlOnTheWayInTakesAFinger() throws Exception {
        StandInSpeakers.listed("127.0.0.22", "127.0.0.23");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Activity splash2 = Robolectric.buildActivity(Splash2Activity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        idle(100);
        reachable(splash2.getWindow().getDecorView());
        idle(3000);
        Intent main;
        do {
            main = shadowOf(splash2).getNextStartedActivity();
            assertNotNull("the splash opens the main screen", main);
        } while (!main.getComponent().getClassName().equals(MusicContentPagersActivity.class.getName()));
        FragMenuContentCT.rootView14 = null; // a new process: the main screen keeps its Now-playing view in a static
        Activity home = Robolectric.buildActivity(MusicContentPagersActivity.class, main).setup().get();
        idle(500);

        tap(home, "right_page");
        tap(home, "vimg_know"); // the first run's hint over the speakers
        tap(home, "vmenu_setting_device");
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("the speaker's settings sheet opens", sheet != null && sheet.isShowing());
        reachable(sheet.getContentView().getRootView());
        sheet.dismiss();
        idle(300);

        tap(home, "middle_page");
        tap(home, "left_page");
        tap(home, "My Music");
        shown(home, "Recently Played"); // the My Music page
        reachable(home.getWindow().getDecorView());
    }

    /** Lets the app's threads and the main looper run for about that long. */
    private static void idle(long millis) throws InterruptedException {
        for (long t = 0; t <= millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
    }

    /** Every shown control of the window takes a finger. */
    private static void reachable(View window) {
        List<String> faults = ScreenCheck.faults(window);
        assertEquals("controls a finger can't reach:\n" + String.join("\n", faults), 0, faults.size());
    }

    /** A finger's tap on the middle of that shown view, which must take it; then every control of the screen must take a finger too. */
    private static void tap(Activity activity, String key) throws InterruptedException {
        View window = activity.getWindow().getDecorView(), view = shown(activity, key);
        assertNull("a finger reaches '" + key + "'", ScreenCheck.fault(view, window));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent touch = MotionEvent.obtain(now, now, action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0);
            activity.dispatchTouchEvent(touch);
            touch.recycle();
        }
        idle(1000);
        reachable(window);
    }

    /** The activity's view with this id name or text that the page on screen shows, once it shows (within 10 s). */
    private static View shown(Activity activity, String key) throws InterruptedException {
        View view = null;
        for (int i = 0; i < 100 && view == null; i++) {
            view = find(activity.getWindow().getDecorView(), key, activity.getResources().getIdentifier(key, "id", activity.getPackageName()));
            if (view == null) idle(100);
        }
        assertNotNull("the screen shows '" + key + "'", view);
        return view;
    }

    private static View find(View view, String key, int id) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if ((id != 0 && view.getId() == id || view instanceof TextView && key.contentEquals(((TextView) view).getText()))
                && !ScreenCheck.scrolledAway(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), key, id);
            if (found != null) return found;
        }
        return null;
    }
}
