package com.galsaza.view.pagesmsccontent;

import android.widget.SeekBar;

import com.galsaza.Stream.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.teleal.cling.StandInSpeakers;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** A speaker's volume set with the slider on its row in the device list, and Play All / Pause All. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class SpeakerVolumeTest {
    private Process standIn;

    @Before
    public void startStandIn() throws Exception {
        standIn = StandInSpeakers.start("127.0.0.22=Living Room,127.0.0.23=Kitchen");
    }

    @After
    public void stopStandIn() {
        StandInSpeakers.stop(standIn);
    }

    /** The speaker's player state as the stand-in keeps it. */
    private static JSONObject player(String ip) throws Exception {
        try (InputStream in = new URL("http://" + ip + "/httpapi.asp?command=getPlayerStatus").openStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** Waits until the speaker reports the value, or gives the last one. */
    private static String await(DeviceListScreen screen, String ip, String key, String value) throws Exception {
        String now = null;
        for (int i = 0; i < 50 && !value.equals(now); i++) {
            screen.idle(100);
            now = player(ip).getString(key);
        }
        return now;
    }

    @Test
    public void theRowsSliderSetsTheSpeakersVolumeAndPlayAllPlaysThemAll() throws Exception {
        StandInSpeakers.listed("127.0.0.22", "127.0.0.23");
        DeviceListScreen screen = DeviceListScreen.open();
        SeekBar slider = screen.row("Kitchen").findViewById(R.id.vdevice_select_volseeker);
        screen.slide(slider, 0.8f);
        String volume = String.valueOf(slider.getProgress());
        assertNotEquals("30", volume);
        assertEquals(volume, await(screen, "127.0.0.23", "vol", volume));
        assertEquals("the other speaker keeps its volume", "30", player("127.0.0.22").getString("vol"));

        screen.tap(screen.activity.findViewById(R.id.vback));
        assertEquals("play", await(screen, "127.0.0.22", "status", "play"));
        assertEquals("play", await(screen, "127.0.0.23", "status", "play"));
        screen.tap(screen.activity.findViewById(R.id.vback));
        assertEquals("pause", await(screen, "127.0.0.22", "status", "pause"));
        assertEquals("pause", await(screen, "127.0.0.23", "status", "pause"));
    }
}
