package com.galsaza.view.dlg.dlg_options;

import android.os.Looper;
import android.widget.TextView;

import com.galsaza.Stream.R;
import com.galsaza.model.DeviceItem;
import com.galsaza.view.pagesdevcenter.VolumeLimitActivity;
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

/** The sheet's volume limit page sets the speaker's maximum volume. */
@RunWith(RobolectricTestRunner.class)
public class DevicePrefsTest {
    private Process standIn;

    @Before
    public void startStandIn() throws Exception {
        standIn = StandInSpeakers.start("127.0.0.45=Attic");
    }

    @After
    public void stopStandIn() {
        StandInSpeakers.stop(standIn);
    }

    @Test
    public void volumeLimitSetsTheSpeakersMaximum() throws Exception {
        DeviceItem speaker = StandInSpeakers.listed("127.0.0.45")[0];
        VolumeLimitActivity page = DeviceSettingsPath.open(speaker).tap("Volume limit", VolumeLimitActivity.class);
        TextView shown = page.findViewById(R.id.displayVolume);
        assertEquals("100%", shown.getText().toString());

        page.findViewById(R.id.minusVolume).performClick();
        assertEquals("99%", shown.getText().toString());
        for (int i = 0; i < 50 && speaker.devStatus.max_volume != 99; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertEquals(99, speaker.devStatus.max_volume);
        try (InputStream in = new URL("http://127.0.0.45/httpapi.asp?command=getStatusEx").openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("\"max_volume\": \"99\""));
        }
    }
}
