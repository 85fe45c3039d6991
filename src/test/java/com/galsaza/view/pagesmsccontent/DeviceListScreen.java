package com.galsaza.view.pagesmsccontent;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galsaza.Stream.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: the main screen's device list as a user sees and touches it. It finds rows by the
 * name they show and taps, slides and drags with touch events through the activity's window.
 */
public final class DeviceListScreen {
    public final ActivityController<MusicContentPagersActivity> controller;
    public final MusicContentPagersActivity activity;
    public final ViewGroup list;

    private DeviceListScreen(ActivityController<MusicContentPagersActivity> controller) {
        this.controller = controller;
        this.activity = controller.get();
        this.list = activity.findViewById(R.id.vdslv);
    }

    /** Starts the main screen, turns to the device list and taps away the first-run hint if it shows. */
    public static DeviceListScreen open() {
        FragMenuContentCT.rootView14 = null; // a new process: the main screen keeps its Now-playing view in a static
        DeviceListScreen screen = new DeviceListScreen(Robolectric.buildActivity(MusicContentPagersActivity.class).setup());
        screen.idle(500);
        screen.click(screen.shown("right_page"));
        View know = screen.activity.findViewById(R.id.vimg_know);
        if (know != null && know.isShown()) screen.click(know);
        return screen;
    }

    /** Lets the app's threads and the main looper run for about that long. */
    public void idle(long millis) {
        for (long t = 0; t <= millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private void click(View view) {
        view.performClick();
        idle(200);
    }

    /** The shown view with that text, or null. */
    public static TextView find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The shown view with that text, once the screen shows it (within 15 s). */
    public TextView shown(String text) {
        for (int i = 0; i < 150; i++) {
            TextView found = find(activity.getWindow().getDecorView(), text);
            if (found != null) return found;
            idle(100);
        }
        throw new AssertionError("the screen shows no '" + text + "'");
    }

    /** The device list's row that shows this name, once it shows it. */
    public ViewGroup row(String name) {
        for (int i = 0; i < 150; i++) {
            TextView found = find(list, name);
            if (found != null) {
                View row = found;
                while (row.getParent() != list) row = (View) row.getParent();
                return (ViewGroup) row;
            }
            idle(100);
        }
        throw new AssertionError("the device list shows no row named '" + name + "'");
    }

    private void touch(int action, float[] at) {
        long now = SystemClock.uptimeMillis();
        MotionEvent ev = MotionEvent.obtain(now, now, action, at[0], at[1], 0);
        activity.dispatchTouchEvent(ev);
        ev.recycle();
    }

    /** The window point at the given fraction across and down the view. */
    public static float[] at(View view, float across, float down) {
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        return new float[]{xy[0] + view.getWidth() * across, xy[1] + view.getHeight() * down};
    }

    /** A finger's tap on the view. */
    public void tap(View view) {
        touch(MotionEvent.ACTION_DOWN, at(view, 0.5f, 0.5f));
        touch(MotionEvent.ACTION_UP, at(view, 0.5f, 0.5f));
        idle(300);
    }

    /** A finger put on a slider and moved along it to the fraction of its length. */
    public void slide(View slider, float to) {
        float[] from = at(slider, 0.5f, 0.5f);
        touch(MotionEvent.ACTION_DOWN, from);
        for (int step = 1; step <= 5; step++) {
            touch(MotionEvent.ACTION_MOVE, new float[]{from[0] + (at(slider, to, 0.5f)[0] - from[0]) * step / 5, from[1]});
            idle(200);
        }
        touch(MotionEvent.ACTION_UP, at(slider, to, 0.5f));
        idle(300);
    }

    /** A finger held on the row's drag handle until the row lifts, moved onto the target and let go there. */
    public void drag(View row, View onto) {
        float[] from = at(row.findViewById(R.id.drag_handle), 0.5f, 0.5f);
        touch(MotionEvent.ACTION_DOWN, from);
        idle(800);
        float[] to = at(onto, 0.5f, 0.5f);
        for (int step = 1; step <= 5; step++) {
            touch(MotionEvent.ACTION_MOVE, new float[]{from[0], from[1] + (to[1] - from[1]) * step / 5});
            idle(100);
        }
        touch(MotionEvent.ACTION_UP, to);
        idle(300);
    }
}
