package com.galsaza.action.alarmradio;

import android.os.Looper;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DlnaServiceProviderPool;
import com.k.radio.data.RadioParadiseSource;
import com.k.state.MusicManager;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.teleal.cling.StandInSpeakers;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Radio Paradise: a station picked from the page's grid plays on the selected speaker. */
@RunWith(RobolectricTestRunner.class)
public class RadioParadiseTest {
    private Process standIn;

    @Before
    public void startStandIn() throws Exception {
        standIn = StandInSpeakers.start("127.0.0.93=Attic");
    }

    @After
    public void stopStandIn() {
        StandInSpeakers.stop(standIn);
    }

    private static String http(String command) throws Exception {
        try (InputStream in = new URL("http://127.0.0.93/httpapi.asp?command=" + command).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void aStationPlaysOnTheSpeaker() throws Exception {
        DeviceItem attic = StandInSpeakers.listed("127.0.0.93")[0];
        WAApplication.applicationInstance.setCurrentServiceProvider(DlnaServiceProviderPool.getInstance().getDlnaHelper(attic.uuid));
        WAApplication.applicationInstance.selectedDevice = attic;

        LPPlayMusicList mellow = RadioParadiseSource.INSTANCE.buildPlaylists().get(1);
        assertEquals("Radio Paradise Mellow Mix", mellow.getHeader().getHeadTitle());
        MusicManager.PlayerLauncher.launch(null, mellow, "RadioParadise");
        String status = "";
        for (int i = 0; i < 50 && !status.contains("\"play\""); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            status = http("getPlayerStatus");
        }
        assertTrue(status, status.matches("(?s).*\"status\": ?\"play\".*"));
        StringBuilder title = new StringBuilder();
        for (byte b : "Radio Paradise Mellow Mix".getBytes(StandardCharsets.UTF_8)) title.append(String.format("%02X", b));
        assertTrue("the speaker names the station it plays", status.contains("\"Title\": \"" + title + "\""));
    }
}
