package org.teleal.cling.c.a.a.x;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.teleal.cling.StandInSpeakers;
import org.teleal.cling.android.AndroidUpnpService;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.t;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Presets (jobs 39 and 38): a station saved to a preset key is kept by the speaker, plays from its key and reads back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PresetKeysTest {
    private Process standIn;
    private final BlockingQueue<Object> results = new LinkedBlockingQueue<>();

    @Before
    public void startStandIn() throws Exception {
        standIn = StandInSpeakers.start("127.0.0.15=Bedroom");
    }

    @After
    public void stopStandIn() {
        StandInSpeakers.stop(standIn);
    }

    private static String http(String command) throws Exception {
        try (InputStream in = new URL("http://127.0.0.15/httpapi.asp?command=" + command).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void savesAStationToAKeyPlaysItAndReadsTheKeysBack() throws Exception {
        AndroidUpnpService[] upnp = new AndroidUpnpService[1];
        Service queue = StandInSpeakers.find(1, upnp).get("Bedroom").f(new t("PlayQueue"));

        b_2 empty = new b_2();
        b_2 station = new b_2();
        station.a = "Jazz & Blues";
        station.b = "http://127.0.0.1/jazz.m3u";
        station.c = "http://127.0.0.1/jazz.png";
        station.e = "TuneIn";
        station.f_3 = true;
        upnp[0].c().j(new d_2(queue, c_2.b(Arrays.asList(empty, station))) {
            @Override
            public void success(ActionInvocation invocation) {
                results.add(invocation);
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                results.add("failed: " + defaultMsg);
            }
        });
        Object saved = results.poll(10, TimeUnit.SECONDS);
        assertTrue(String.valueOf(saved), saved instanceof ActionInvocation);

        assertEquals("an empty key plays nothing", "Failed", http("MCUKeyShortClick:1"));
        assertEquals("OK", http("MCUKeyShortClick:2"));
        assertTrue(http("getPlayerStatus").matches("(?s).*\"status\": ?\"play\".*"));

        upnp[0].c().j(new a(queue) {
            @Override
            public void success(ActionInvocation invocation) {
                results.add(invocation);
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                results.add("failed: " + defaultMsg);
            }
        });
        Object read = results.poll(10, TimeUnit.SECONDS);
        assertTrue(String.valueOf(read), read instanceof ActionInvocation);
        List<b_2> keys = c_2.a(((ActionInvocation<?>) read).e("QueueContext").toString());
        b_2 second = keys.get(1);
        assertEquals("Jazz & Blues", second.a);
        assertEquals("http://127.0.0.1/jazz.m3u", second.b);
        assertEquals("TuneIn", second.e);
        assertEquals("", keys.get(0).a);
    }
}
