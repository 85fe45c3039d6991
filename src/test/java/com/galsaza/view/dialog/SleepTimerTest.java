package com.galsaza.view.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.globalactivity.FragGlobalActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.teleal.cling.StandInSpeakers;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 13: the sleep timer popup sets the speaker's shutdown timer, the timer page counts down from it, and "off" clears it. */
@RunWith(RobolectricTestRunner.class)
public class SleepTimerTest {
    private Process standIn;

    @Before
    public void startStandIn() throws Exception {
        standIn = StandInSpeakers.start("127.0.0.31=Bedroom");
    }

    @After
    public void stopStandIn() {
        StandInSpeakers.stop(standIn);
    }

    private static int shutdown() throws Exception {
        try (InputStream in = new URL("http://127.0.0.31/httpapi.asp?command=getShutdown").openStream()) {
            return Integer.parseInt(new String(in.readAllBytes(), StandardCharsets.UTF_8).trim());
        }
    }

    /** Opens the popup, taps its row {@code row} and waits until the popup closes. */
    private static void choose(Activity activity, int row) throws Exception {
        SleepTimerPopup popup = new SleepTimerPopup(activity, activity.getWindow().getDecorView());
        popup.showAtLocation(activity.getWindow().getDecorView(), 0, 0, 0);
        RecyclerView list = popup.getContentView().findViewById(R.id.vlist);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View item = list.getLayoutManager().findViewByPosition(row);
        item.findViewById(R.id.tv_title).performClick();
        for (int i = 0; i < 50 && popup.isShowing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue("the popup closes when the speaker answers", !popup.isShowing());
    }

    /** The shown text view under {@code view} whose text matches {@code pattern}, or null. */
    private static TextView shown(View view, String pattern) {
        if (view instanceof TextView && ((TextView) view).getText().toString().matches(pattern)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = shown(((ViewGroup) view).getChildAt(i), pattern);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void setsAndClearsTheSpeakersTimer() throws Exception {
        WAApplication.applicationInstance.currentDevice = StandInSpeakers.listed("127.0.0.31")[0];
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        choose(activity, 3);
        int left = shutdown();
        assertTrue("15 minutes are set: " + left, left > 890 && left <= 900);
        Intent timerPage = new Intent(activity, FragGlobalActivity.class).putExtra(FragGlobalActivity.PAGE_EXTRA_KEY, 0);
        ListView times = Robolectric.buildActivity(FragGlobalActivity.class, timerPage).setup().get().findViewById(R.id.vlist);
        View page = times.getAdapter().getView(0, null, times); // the list's header: the time left
        for (int i = 0; i < 50 && shown(page, "00:1[45]:\\d\\d") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertNotNull("the timer page counts down from the speaker's time", shown(page, "00:1[45]:\\d\\d"));

        choose(activity, 0);
        assertEquals(0, shutdown());
    }
}
