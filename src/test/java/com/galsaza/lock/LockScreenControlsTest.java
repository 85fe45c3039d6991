package com.galsaza.lock;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DlnaServiceProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.teleal.cling.StandInSpeakers;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 14: with the lock screen on, the screen going off shows the player lock screen, whose buttons and volume keys control the speaker. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenControlsTest {
    private Process standIn;

    @Before
    public void startStandIn() throws Exception {
        standIn = StandInSpeakers.start("127.0.0.32=Hall");
    }

    @After
    public void stopStandIn() {
        StandInSpeakers.stop(standIn);
    }

    private static String status() throws Exception {
        try (InputStream in = new URL("http://127.0.0.32/httpapi.asp?command=getPlayerStatus").openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Lets the main looper run until the speaker's player status holds "key": "value". */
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

    @Test
    public void lockScreenButtonsAndKeysControlTheSpeaker() throws Exception {
        DeviceItem hall = StandInSpeakers.listed("127.0.0.32")[0];
        WAApplication.applicationInstance.currentDevice = hall;
        DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServerProvider();
        provider.createQueue("<?xml version=\"1.0\"?><PlayList><ListName>Mix</ListName><Tracks>" + track(1) + track(2)
                + track(3) + "</Tracks></PlayList>", "", "Mix", 1);
        await("plicurr", "1");

        Application app = RuntimeEnvironment.getApplication();
        LockScreenSettings.getInstance().setLockScreenOn(true);
        Robolectric.buildService(LockService.class).create();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(LPLockActivity.class.getName(), shown.getComponent().getClassName());

        LPLockActivity lock = Robolectric.buildActivity(LPLockActivity.class, shown).setup().get();
        hall.devInfoExt.setDlnaPlayStatusByLocal("PLAYING");
        lock.findViewById(R.id.iv_play_pause).performClick();
        await("status", "pause");
        lock.findViewById(R.id.iv_next).performClick();
        await("plicurr", "2");

        int volume = hall.devInfoExt.getDlnaCurrentVolume();
        lock.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertTrue(volume < hall.devInfoExt.getDlnaCurrentVolume());
        await("vol", String.valueOf(hall.devInfoExt.getDlnaCurrentVolume()));
    }
}
