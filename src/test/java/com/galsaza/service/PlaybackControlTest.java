package com.galsaza.service;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.teleal.cling.StandInSpeakers;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Job 8: next, previous, seek, volume, mute and loop mode sent to the current speaker as the player screens send them. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackControlTest {
    private Process standIn;

    @Before
    public void startStandIn() throws Exception {
        standIn = StandInSpeakers.start("127.0.0.30=Den");
    }

    @After
    public void stopStandIn() {
        StandInSpeakers.stop(standIn);
    }

    private static String status() throws Exception {
        try (InputStream in = new URL("http://127.0.0.30/httpapi.asp?command=getPlayerStatus").openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Waits until the speaker's player status holds "key": "value". */
    private static void await(String key, String value) throws Exception {
        String s = "";
        for (int i = 0; i < 50; i++) {
            s = status();
            if (s.matches("(?s).*\"" + key + "\": ?\"" + value + "\".*")) return;
            Thread.sleep(100);
        }
        throw new AssertionError(key + " is not " + value + ": " + s);
    }

    private static String track(int n) {
        return "<Track" + n + "><URL>http://127.0.0.1/" + n + ".mp3</URL><Metadata>&lt;DIDL-Lite&gt;&lt;item&gt;"
                + "&lt;dc:title&gt;Song " + n + "&lt;/dc:title&gt;&lt;/item&gt;&lt;/DIDL-Lite&gt;</Metadata></Track" + n + ">";
    }

    @Test
    public void controlsTheCurrentSpeaker() throws Exception {
        DeviceItem den = StandInSpeakers.listed("127.0.0.30")[0];
        assertNotNull(den);
        WAApplication.applicationInstance.currentDevice = den;
        DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServiceProvider();
        provider.createQueue("<?xml version=\"1.0\"?><PlayList><ListName>Mix</ListName><Tracks>" + track(1) + track(2)
                + track(3) + "</Tracks></PlayList>", "", "Mix", 1);
        await("plicurr", "1");

        provider.next();
        await("plicurr", "2");
        provider.previous();
        await("plicurr", "1");
        provider.seek(75);
        await("curpos", "75000");
        provider.setVolume(42);
        await("vol", "42");
        provider.setMute(true);
        await("mute", "1");
        provider.setQueueLoopMode(3);
        await("loop", "3");
    }
}
