package com.galsaza.view.pagesdevcenter;

import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galsaza.Stream.R;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sheet's sleep timer page sets the speaker's shutdown timer, counts down from it, and "off" clears it. */
@RunWith(RobolectricTestRunner.class)
public class SleepTimerTest {
    private Process standIn;

    @Before
    public void startStandIn() throws Exception {
        standIn = StandInSpeakers.start("127.0.0.31=Bedroom");
    }

    @After
    public void stopStandIn() {
        StandInSpeakers.stop(standIn);
    }

    private static int shutdown() throws Exception {
        try (InputStream in = new URL("http://127.0.0.31/httpapi.asp?command=getShutdown").openStream()) {
            return Integer.parseInt(new String(in.readAllBytes(), StandardCharsets.UTF_8).trim());
        }
    }

    @Test
    public void setsAndClearsTheSpeakersTimer() throws Exception {
        ShutdownDeviceActivity page = DeviceSettingsPath.open(StandInSpeakers.listed("127.0.0.31")[0])
                .tap("Sleep timer", ShutdownDeviceActivity.class);
        SeekBar minutes = page.findViewById(R.id.sb_time);
        minutes.setProgress(15);
        shadowOf(minutes).getOnSeekBarChangeListener().onStopTrackingTouch(minutes);
        TextView left = page.findViewById(R.id.countdownView);
        for (int i = 0; i < 50 && !left.getText().toString().matches("00:1[45]:\\d\\d"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue("the page counts down: " + left.getText(), left.getText().toString().matches("00:1[45]:\\d\\d"));
        assertTrue("15 minutes are set: " + shutdown(), shutdown() > 890 && shutdown() <= 900);

        page.findViewById(R.id.tvOff).performClick();
        for (int i = 0; i < 50 && shutdown() != 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertEquals(0, shutdown());
    }
}
