package com.galsaza.view.alarm;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.Stream.R;
import com.galsaza.model.DeviceItem;
import com.galsaza.view.pagesmsccontent.DeviceSettingsPath;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.teleal.cling.StandInSpeakers;
import org.teleal.cling.c.a.a.x.PresetKeysTest;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sheet's alarm clock page adds an alarm that plays a preset; the speaker keeps it and the page lists it. */
@RunWith(RobolectricTestRunner.class)
public class AddAlarmTest {
    private Process standIn;

    @Before
    public void startStandIn() throws Exception {
        standIn = StandInSpeakers.start("127.0.0.56=Nursery");
    }

    @After
    public void stopStandIn() {
        StandInSpeakers.stop(standIn);
    }

    /** The alarms the stand-in speaker keeps (GetAlarmQueue). */
    private static String alarmQueue() throws Exception {
        HttpURLConnection post = (HttpURLConnection) new URL("http://127.0.0.56:49152/upnp/control/RenderingControl").openConnection();
        post.setDoOutput(true);
        post.setRequestProperty("SOAPACTION", "\"urn:schemas-upnp-org:service:RenderingControl:1#GetAlarmQueue\"");
        try (OutputStream out = post.getOutputStream()) {
            out.write("<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body><GetAlarmQueue/></s:Body></s:Envelope>".getBytes(StandardCharsets.UTF_8));
        }
        return new String(post.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** The page shown on top: the alarm page's last added fragment. */
    private static View top(AlarmSettingMainActivity page) {
        List<androidx.fragment.app.Fragment> shown = page.getSupportFragmentManager().getFragments();
        return shown.get(shown.size() - 1).getView();
    }

    /** A finger's tap on the top page's view with that id, pressed while its click runs. */
    private static void tap(AlarmSettingMainActivity page, int id) throws InterruptedException {
        View view = top(page).findViewById(id);
        view.setPressed(true);
        view.performClick();
        view.setPressed(false);
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    @Test
    public void addsAnAlarmThatPlaysAPreset() throws Exception {
        PresetKeysTest.saveStation("Nursery");
        DeviceItem speaker = StandInSpeakers.listed("127.0.0.56")[0];
        AlarmSettingMainActivity page = DeviceSettingsPath.open(speaker).tap("Alarm clock", AlarmSettingMainActivity.class);
        tap(page, R.id.vmore); // Add
        DeviceSettingsPath.tapText(top(page), "Music"); // the music row, by its words, as a finger taps it
        DeviceSettingsPath.tapText(top(page), "Preset Content");
        for (int i = 0; i < 50 && !DeviceSettingsPath.shows(top(page), "Jazz & Blues"); i++) Thread.sleep(100);
        DeviceSettingsPath.tapText(top(page), "Jazz & Blues");
        tap(page, R.id.vmore); // the preset page's Done
        tap(page, R.id.vback); // from the list of sources back to the alarm
        assertEquals("Jazz & Blues", ((TextView) top(page).findViewById(R.id.choos_music_text)).getText().toString());
        tap(page, R.id.vmore); // the alarm's Done

        ListView alarms = page.findViewById(R.id.listview_all_alarm);
        for (int i = 0; i < 100 && alarms.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        String queue = alarmQueue();
        assertTrue("the speaker keeps an alarm that plays preset key 2: " + queue, queue.contains("&lt;Name&gt;clock_1&lt;/Name&gt;")
                && queue.contains("&lt;Method&gt;PlayKeyMap&lt;/Method&gt;") && queue.contains("&lt;Context&gt;2&lt;/Context&gt;"));
        assertEquals(1, alarms.getChildCount());
        assertEquals("Preset Content:2", ((TextView) alarms.getChildAt(0).findViewById(R.id.valarm_name)).getText().toString());
        assertFalse("the empty list's hint is gone", DeviceSettingsPath.shows(alarms.getRootView(), "You haven't set up any alarms yet"));
    }
}
