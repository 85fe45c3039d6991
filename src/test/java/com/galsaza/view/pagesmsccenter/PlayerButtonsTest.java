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
import org.teleal.cling.StandInSpeakers;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.robolectric.Shadows.shadowOf;

/** Job 8 on the player screen: its play and next buttons pause the speaker and skip its track. */
@RunWith(RobolectricTestRunner.class)
public class PlayerButtonsTest {
    private Process standIn;

    @Before
    public void startStandIn() throws Exception {
        standIn = StandInSpeakers.start("127.0.0.39=Attic");
    }

    @After
    public void stopStandIn() {
        StandInSpeakers.stop(standIn);
    }

    private static void await(String key, String value) throws Exception {
        String s = "";
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try (InputStream in = new URL("http://127.0.0.39/httpapi.asp?command=getPlayerStatus").openStream()) {
                s = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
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
    public void playAndNextButtonsControlTheSpeaker() throws Exception {
        DeviceItem attic = StandInSpeakers.listed("127.0.0.39")[0];
        WAApplication.applicationInstance.currentDevice = attic;
        WAApplication.applicationInstance.selectedDevice = attic;
        WAApplication.applicationInstance.getCurrentServiceProvider().createQueue("<?xml version=\"1.0\"?><PlayList>"
                + "<ListName>Mix</ListName><Tracks>" + track(1) + track(2) + "</Tracks></PlayList>", "", "Mix", 1);
        await("status", "play");

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PlayControlFragment player = new PlayControlFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, player).commitNow();
        attic.devInfoExt.setDlnaPlayStatusByLocal("PLAYING");
        player.getView().findViewById(R.id.vsong_play).performClick();
        await("status", "pause");
        player.getView().findViewById(R.id.vsong_next).performClick();
        await("plicurr", "2");
    }
}
