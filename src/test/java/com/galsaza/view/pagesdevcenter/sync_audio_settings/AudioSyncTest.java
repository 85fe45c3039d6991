package com.galsaza.view.pagesdevcenter.sync_audio_settings;

import android.os.Looper;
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

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Manual audio sync shows the speaker's extra delay (kept within ±1000 ms) and steps it. */
@RunWith(RobolectricTestRunner.class)
public class AudioSyncTest {
    private Process standIn;

    @Before
    public void startStandIn() throws Exception {
        standIn = StandInSpeakers.start("127.0.0.46=Studio");
    }

    @After
    public void stopStandIn() {
        StandInSpeakers.stop(standIn);
    }

    private static String http(String command) throws Exception {
        try (InputStream in = new URL("http://127.0.0.46/httpapi.asp?command=" + command).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void await(TextView view, String text) throws InterruptedException {
        for (int i = 0; i < 50 && !text.contentEquals(view.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    @Test
    public void showsAndStepsTheDelay() throws Exception {
        DeviceItem speaker = StandInSpeakers.listed("127.0.0.46")[0];
        http("SetSyncPlayExtraDelay:1500");
        SyncAudioActivity page = DeviceSettingsPath.open(speaker).tap("Audio sync", SyncAudioActivity.class);

        page.findViewById(R.id.sync_audio_btn2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView value = page.findViewById(R.id.manual_sync_value_tv);
        await(value, "1000ms");
        assertEquals("a delay past the range shows as its end", "1000ms", value.getText().toString());

        page.findViewById(R.id.manual_sync_reduce_btn).performClick();
        await(value, "999ms");
        assertEquals("999ms", value.getText().toString());
        assertEquals("{\"SyncPlayExtraDelay\": 999}", http("GetSyncPlayExtraDelay"));
    }
}
