package com.galsaza.view.pagesmsccenter;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.teleal.cling.StandInSpeakers;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Skip limits: on a Deezer station the player's next button skips only while the speaker reports no skip limit; else it offers Premium. */
@RunWith(RobolectricTestRunner.class)
public class SkipLimitTest {
    private Process standIn;

    @Before
    public void startStandIn() throws Exception {
        standIn = StandInSpeakers.start("127.0.0.38=Office");
    }

    @After
    public void stopStandIn() {
        StandInSpeakers.stop(standIn);
    }

    private static String status() throws Exception {
        try (InputStream in = new URL("http://127.0.0.38/httpapi.asp?command=getPlayerStatus").openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void await(String key, String value) throws Exception {
        String s = "";
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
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

    /** The track as the speaker describes a Deezer station's track, with the skips left to a free account. */
    private static void deezerTrack(DeviceItem speaker, int skipLimit) {
        speaker.devInfoExt.setDlnaTrackSource("Deezer");
        speaker.devInfoExt.setDlnaPlayMedium("STATION-NETWORK");
        speaker.devInfoExt.setDlnaTrackMetaData("<DIDL-Lite xmlns:dc=\"http://purl.org/dc/elements/1.1/\" "
                + "xmlns:song=\"urn:song\"><item id=\"7\"><dc:title>Song</dc:title>"
                + "<song:skiplimit>" + skipLimit + "</song:skiplimit></item></DIDL-Lite>");
    }

    @Test
    public void nextSkipsOnlyWithoutASkipLimit() throws Exception {
        DeviceItem office = StandInSpeakers.listed("127.0.0.38")[0];
        WAApplication.applicationInstance.currentDevice = office;
        WAApplication.applicationInstance.selectedDevice = office;
        WAApplication.applicationInstance.getCurrentServiceProvider().createQueue("<?xml version=\"1.0\"?><PlayList>"
                + "<ListName>Flow</ListName><Tracks>" + track(1) + track(2) + "</Tracks></PlayList>", "", "Flow", 1);
        await("plicurr", "1");
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PlayControlFragment player = new PlayControlFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, player).commitNow();

        deezerTrack(office, 1);
        player.getView().findViewById(R.id.vsong_next).performClick();
        Thread.sleep(500);
        await("plicurr", "1");
        assertTrue("the subscribe offer shows", ShadowDialog.getLatestDialog().isShowing());

        deezerTrack(office, 0);
        player.getView().findViewById(R.id.vsong_next).performClick();
        await("plicurr", "2");
    }
}
