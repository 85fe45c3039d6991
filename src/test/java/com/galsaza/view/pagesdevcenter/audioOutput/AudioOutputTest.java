package com.galsaza.view.pagesdevcenter.audioOutput;

import android.os.Looper;
import android.view.View;

import com.galsaza.Stream.R;
import com.galsaza.view.pagesmsccontent.ContainerActivity;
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
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sheet's audio output page offers the outputs the speaker has, marks the one in use, and a tap switches it. */
@RunWith(RobolectricTestRunner.class)
public class AudioOutputTest {
    private Process standIn;

    @Before
    public void startStandIn() throws Exception {
        standIn = StandInSpeakers.start("127.0.0.43=Hall");
    }

    @After
    public void stopStandIn() {
        StandInSpeakers.stop(standIn);
    }

    private static String output() throws Exception {
        try (InputStream in = new URL("http://127.0.0.43/httpapi.asp?command=getNewAudioOutputHardwareMode").openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    @Test
    public void switchesFromAuxToSpdif() throws Exception {
        ContainerActivity page = DeviceSettingsPath.open(StandInSpeakers.listed("127.0.0.43")[0])
                .tap("devicelist_Audio_Settings", ContainerActivity.class);
        View spdif = page.findViewById(R.id.spdif_layout);
        View auxChecked = page.findViewById(R.id.iv_choose_auxout);
        await(() -> spdif.isShown() && auxChecked.isShown());
        assertTrue("both outputs are offered", spdif.isShown() && page.findViewById(R.id.auxout_layout).isShown());
        assertTrue("AUX is in use", auxChecked.isShown());

        spdif.performClick();
        await(() -> {
            try {
                return output().contains("\"hardware\": \"1\"");
            } catch (Exception e) {
                return false;
            }
        });
        assertTrue(output().contains("\"hardware\": \"1\""));
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_choose_spdif).getVisibility());
    }
}
