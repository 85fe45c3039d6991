package com.galsaza.view.pagesdevcenter;

import android.os.Looper;
import android.widget.SeekBar;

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
import static org.robolectric.Shadows.shadowOf;

/** Bass and treble: the sliders of BassTrebleActivity set the speaker's bass and treble through its MCU. */
@RunWith(RobolectricTestRunner.class)
public class BassTrebleTest {
    private Process standIn;

    @Before
    public void startStandIn() throws Exception {
        standIn = StandInSpeakers.start("127.0.0.49=Workshop");
    }

    @After
    public void stopStandIn() {
        StandInSpeakers.stop(standIn);
    }

    private static String equalizer() throws Exception {
        try (InputStream in = new URL("http://127.0.0.49/httpapi.asp?command=getEqualizer").openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Moves a slider and lets go, as the user does, until the speaker has the value (the MCU link may still be opening). */
    private static void slide(SeekBar bar, int progress, String expected) throws Exception {
        bar.setProgress(progress);
        for (int i = 0; i < 20 && !equalizer().contains(expected); i++) {
            shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(250);
        }
    }

    @Test
    public void slidersSetBassAndTreble() throws Exception {
        WAApplication.applicationInstance.selectedRemoteDevice = StandInSpeakers.listed("127.0.0.49")[0];
        BassTrebleActivity page = Robolectric.buildActivity(BassTrebleActivity.class).setup().get();

        slide(page.findViewById(R.id.sb_bass), 2, "\"Bass\": -3");
        slide(page.findViewById(R.id.sb_treble), 9, "\"Treble\": 4");
        assertEquals("{\"Bass\": -3, \"Treble\": 4, \"EQ\": \"0\"}", equalizer());
    }
}
