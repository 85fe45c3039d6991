package com.galsaza.view.pagesmsccontent;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.app.WAApplication;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.teleal.cling.StandInSpeakers;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Test helper: the main screen as the user starts from it, tapped through by a view's id name or text. */
public final class MainScreen {
    private MainScreen() {
    }

    /** Lists the stand-in's speakers and opens the main screen; the app makes one of them current. */
    public static MusicContentPagersActivity open(String... ips) throws Exception {
        StandInSpeakers.listed(ips);
        MusicContentPagersActivity main = Robolectric.buildActivity(MusicContentPagersActivity.class).setup().get();
        for (int i = 0; i < 50 && WAApplication.applicationInstance.currentDevice == null; i++) idle(100);
        assertNotNull("the app chooses a speaker", WAApplication.applicationInstance.currentDevice);
        idle(500);
        return main;
    }

    /** Lets the app's threads and its main looper run that long. */
    public static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The window shown on top: the latest showing dialog or pop-up, else the activity's. */
    public static View top(Activity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) return dialog.getWindow().getDecorView();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) return popup.getContentView();
        return activity.getWindow().getDecorView();
    }

    /** The first shown view on top whose id name or text is {@code key}, waiting up to 5 s for it. */
    public static View find(Activity activity, String key) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            View root = top(activity);
            if (root.getWidth() == 0) { // a pop-up's rows are made when it is laid out
                root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.AT_MOST));
                root.layout(0, 0, 1080, root.getMeasuredHeight());
            }
            View found = find(root, key);
            if (found != null) return found;
            idle(100);
        }
        throw new AssertionError("no view shown with id or text '" + key + "'");
    }

    private static View find(View view, String key) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view.getId() != View.NO_ID && view.getId() > 0) {
            try {
                if (key.equals(view.getResources().getResourceEntryName(view.getId()))) return view;
            } catch (RuntimeException ignored) {
            }
        }
        if (view instanceof TextView && key.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), key);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first view of that type in the tree, in tree order; null when there is none. */
    public static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** The texts shown on top, one a line. */
    public static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        texts(top(activity), out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Taps the view as a finger does: the view or its clickable parent, or the list row it is in. */
    public static void tap(Activity activity, String key) throws InterruptedException {
        View view = find(activity, key);
        for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
            if (v.isClickable()) {
                v.performClick();
                break;
            }
            View parent = (View) v.getParent();
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                break;
            }
            if (parent instanceof RecyclerView) {
                v.performClick();
                break;
            }
        }
        idle(300);
    }

    /** The screen the activity started, opened as the system opens it. */
    public static Activity follow(Activity from) throws Exception {
        android.content.Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("a screen opens", next);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        Activity opened = Robolectric.buildActivity(type, next).setup().get();
        idle(500);
        return opened;
    }

    /** What the speaker's HTTP API answers to {@code command}. */
    public static String ask(String ip, String command) throws Exception {
        try (InputStream in = new URL("http://" + ip + "/httpapi.asp?command=" + command).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Waits until the speaker's player status holds "key": "value", and returns it. */
    public static String await(String ip, String key, String value) throws Exception {
        String s = "";
        for (int i = 0; i < 100; i++) {
            s = ask(ip, "getPlayerStatus");
            if (s.matches("(?s).*\"" + key + "\": ?\"" + value + "\".*")) return s;
            idle(100);
        }
        throw new AssertionError(key + " is not " + value + ": " + s);
    }
}
