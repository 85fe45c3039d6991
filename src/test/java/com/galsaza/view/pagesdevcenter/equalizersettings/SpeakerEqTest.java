package com.galsaza.view.pagesdevcenter.equalizersettings;

import android.os.Looper;

import com.galsaza.Stream.R;
import com.galsaza.model.DeviceItem;
import com.galsaza.view.pagesdevcenter.equalizersettings.model.NewBandEQInfo;
import com.google.gson.Gson;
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

/** The "new EQ" page lists the speaker's presets and bands, and loading a preset sets the speaker's EQ. */
@RunWith(RobolectricTestRunner.class)
public class SpeakerEqTest {
    private Process standIn;

    @Before
    public void startStandIn() throws Exception {
        standIn = StandInSpeakers.start("127.0.0.42=Garden");
    }

    @After
    public void stopStandIn() {
        StandInSpeakers.stop(standIn);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    @Test
    public void listsPresetsAndLoadsOne() throws Exception {
        DeviceItem speaker = StandInSpeakers.listed("127.0.0.42")[0];
        ContainerActivity page = DeviceSettingsPath.open(speaker).tap("EQ", ContainerActivity.class);
        FragNewEQ eq = (FragNewEQ) page.getSupportFragmentManager().findFragmentById(R.id.activity_container);

        await(() -> eq.getPresetNames().contains("Rock") && eq.getBands().size() == 10);
        assertTrue(eq.getPresetNames().contains("Rock"));
        assertEquals("Flat", eq.getCurrentEqName());
        assertEquals(10, eq.getBands().size());

        DeviceSettingsPath.tapText(eq.getView(), "Rock");
        await(() -> "Rock".equals(eq.getCurrentEqName()));
        assertEquals("Rock", eq.getCurrentEqName());
        assertEquals(65, eq.getBands().get(0).getValue());
        try (InputStream in = new URL("http://127.0.0.42/httpapi.asp?command=EQGetBand").openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("\"Name\": \"Rock\""));
        }
    }

    @Test
    public void bandsAbsentFromALaterAnswerKeepTheirDefaults() {
        Gson gson = new Gson();
        gson.fromJson("{\"EQBand\":[{\"param_name\":\"a_gain\",\"value\":5}]}", NewBandEQInfo.class).getWPEQInfos();
        assertEquals(0.0, gson.fromJson("{\"EQBand\":[]}", NewBandEQInfo.class).getWPEQInfos().get(0).getGain(), 0);
    }
}
