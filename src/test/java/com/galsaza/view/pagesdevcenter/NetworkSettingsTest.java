package com.galsaza.view.pagesdevcenter;

import android.os.Looper;
import android.widget.Switch;
import android.widget.TextView;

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

/** The Wi-Fi status page shows the speaker's address and MAC and reads and sets its 5 GHz-only switch. */
@RunWith(RobolectricTestRunner.class)
public class NetworkSettingsTest {
    private Process standIn;

    @Before
    public void startStandIn() throws Exception {
        standIn = StandInSpeakers.start("127.0.0.47=Cellar");
    }

    @After
    public void stopStandIn() {
        StandInSpeakers.stop(standIn);
    }

    private static String http(String command) throws Exception {
        try (InputStream in = new URL("http://127.0.0.47/httpapi.asp?command=" + command).openStream()) {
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
    public void showsTheAddressAndSetsFiveGhzOnly() throws Exception {
        http("setWlanBandConfig:1");
        ContainerActivity page = DeviceSettingsPath.open(StandInSpeakers.listed("127.0.0.47")[0]).tap("Wi-Fi status", ContainerActivity.class);
        assertEquals("127.0.0.47", ((TextView) page.findViewById(R.id.vtv_ip_v)).getText().toString());
        assertEquals("00:22:6C:00:00:2F", ((TextView) page.findViewById(R.id.vtv_mac_address)).getText().toString());

        Switch fiveGhzOnly = page.findViewById(R.id.onOff);
        await(fiveGhzOnly::isChecked);
        assertTrue("the switch shows the speaker's setting", fiveGhzOnly.isChecked());

        fiveGhzOnly.performClick();
        await(() -> {
            try {
                return "0".equals(http("getWlanBandConfig"));
            } catch (Exception e) {
                return false;
            }
        });
        assertEquals("0", http("getWlanBandConfig"));
    }
}
