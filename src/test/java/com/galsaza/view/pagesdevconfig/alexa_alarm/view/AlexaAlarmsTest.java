package com.galsaza.view.pagesdevconfig.alexa_alarm.view;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.view.alarm.AlarmSettingMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.teleal.cling.StandInSpeakers;
import org.teleal.cling.support.playqueue.callback.spotify.PresetItemSpotify;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import config.FeatureFlags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Alexa alarms: the alarms a user set through Alexa are listed, and a Spotify preset becomes their sound. */
@RunWith(RobolectricTestRunner.class)
public class AlexaAlarmsTest {
    private Process standIn;

    @Before
    public void startStandIn() throws Exception {
        standIn = StandInSpeakers.start("127.0.0.51=Bedroom");
    }

    @After
    public void stopStandIn() {
        FeatureFlags.alexaAlarmsEnabled = false;
        StandInSpeakers.stop(standIn);
    }

    private static String http(String command) throws Exception {
        try (InputStream in = new URL("http://127.0.0.51/httpapi.asp?command=" + command).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int tries = 0; tries < 100 && !done.getAsBoolean(); tries++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    @Test
    public void listsTheAlarmsSetThroughAlexaAndGivesThemASpotifyPreset() throws Exception {
        assertEquals("OK", http("alexaSetAlarm:2026-12-14T06:30:00:Weekdays"));
        DeviceItem bedroom = StandInSpeakers.listed("127.0.0.51")[0];
        assertNotNull(bedroom);
        WAApplication.applicationInstance.lastDevice = bedroom;

        PresetItemSpotify preset = new PresetItemSpotify();
        preset.Name = "Morning Mix";
        preset.Source = "SPOTIFY";
        Object[] done = new Object[1];
        DlnaServiceProvider.backUpQueueToDevice(bedroom, "6", preset, new EmptyCallback() {
            @Override
            public void onSuccess(Object result) {
                done[0] = "set";
            }

            @Override
            public void onError(Exception error) {
                done[0] = error;
            }
        });
        idleUntil(() -> done[0] != null);
        assertEquals("set", done[0]);
        assertTrue(http("alertget"), http("alertget").contains("\"toneid\": \"6\""));

        FeatureFlags.alexaAlarmsEnabled = true;
        AlarmSettingMainActivity page = Robolectric.buildActivity(AlarmSettingMainActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.recycle_view);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        TextView time = page.findViewById(R.id.id_alarm_time);
        assertEquals("06:30", time.getText().toString());
    }
}
