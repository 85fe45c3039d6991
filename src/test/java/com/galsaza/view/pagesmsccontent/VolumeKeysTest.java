package com.galsaza.view.pagesmsccontent;

import android.os.Looper;
import android.view.KeyEvent;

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

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Volume keys: a key on the player screens steps the current speaker's volume. */
@RunWith(RobolectricTestRunner.class)
public class VolumeKeysTest {
    private Process standIn;

    @Before
    public void startStandIn() throws Exception {
        standIn = StandInSpeakers.start("127.0.0.33=Study");
    }

    @After
    public void stopStandIn() {
        StandInSpeakers.stop(standIn);
    }

    private static int volume() throws Exception {
        try (InputStream in = new URL("http://127.0.0.33/httpapi.asp?command=getPlayerStatus").openStream()) {
            String s = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return Integer.parseInt(s.replaceAll("(?s).*\"vol\": ?\"(\\d+)\".*", "$1"));
        }
    }

    @Test
    public void keysStepTheSpeakersVolume() throws Exception {
        DeviceItem study = StandInSpeakers.listed("127.0.0.33")[0];
        WAApplication.applicationInstance.currentDevice = study;
        WAApplication.applicationInstance.getCurrentServiceProvider();
        int before = volume();
        DeviceLoserFragmentActivity screen = Robolectric.buildActivity(DeviceLoserFragmentActivity.class).setup().get();

        assertTrue(screen.dispatchVolumeKey(KeyEvent.KEYCODE_VOLUME_UP, 1, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        int after = before;
        for (int i = 0; i < 50 && after <= before; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            after = volume();
        }
        assertTrue(before + " -> " + after, after > before);
        assertTrue(after == study.devInfoExt.getDlnaCurrentVolume());
    }
}
