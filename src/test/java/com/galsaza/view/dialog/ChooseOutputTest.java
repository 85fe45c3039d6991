package com.galsaza.view.dialog;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Audio output: the output popup ticks the speaker's output, and a tapped row switches it. */
@RunWith(RobolectricTestRunner.class)
public class ChooseOutputTest {
    private Process standIn;

    @Before
    public void startStandIn() throws Exception {
        standIn = StandInSpeakers.start("127.0.0.34=Lounge");
    }

    @After
    public void stopStandIn() {
        StandInSpeakers.stop(standIn);
    }

    private static String output() throws Exception {
        try (InputStream in = new URL("http://127.0.0.34/httpapi.asp?command=getNewAudioOutputHardwareMode").openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Lets the popup load the speaker's output until the other row's tick is hidden; the given row's shows. */
    private static void awaitTick(OutputPopup popup, int tick, int other) throws InterruptedException {
        View otherTick = popup.getContentView().findViewById(other);
        for (int i = 0; i < 50 && otherTick.getVisibility() == View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertEquals(View.INVISIBLE, otherTick.getVisibility());
        assertEquals(View.VISIBLE, popup.getContentView().findViewById(tick).getVisibility());
    }

    @Test
    public void showsAndSwitchesTheSpeakersOutput() throws Exception {
        WAApplication.applicationInstance.currentDevice = StandInSpeakers.listed("127.0.0.34")[0];
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        OutputPopup popup = new OutputPopup(activity);
        awaitTick(popup, R.id.iv_choose_auxout, R.id.iv_choose_spdif);

        popup.getContentView().findViewById(R.id.spdif_layout).performClick();
        for (int i = 0; i < 50 && !output().contains("\"hardware\": \"1\""); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue(output(), output().contains("\"hardware\": \"1\""));

        OutputPopup again = new OutputPopup(activity);
        awaitTick(again, R.id.iv_choose_spdif, R.id.iv_choose_auxout);
    }
}
