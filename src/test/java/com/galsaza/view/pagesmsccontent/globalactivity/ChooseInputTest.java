package com.galsaza.view.pagesmsccontent.globalactivity;

import android.content.Intent;
import android.os.Looper;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;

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

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Input source: the play-mode page switches the speaker to line-in and closes. */
@RunWith(RobolectricTestRunner.class)
public class ChooseInputTest {
    private Process standIn;

    @Before
    public void startStandIn() throws Exception {
        standIn = StandInSpeakers.start("127.0.0.35=Garage");
    }

    @After
    public void stopStandIn() {
        StandInSpeakers.stop(standIn);
    }

    private static String status() throws Exception {
        try (InputStream in = new URL("http://127.0.0.35/httpapi.asp?command=getPlayerStatus").openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void switchesTheSpeakerToLineIn() throws Exception {
        WAApplication.applicationInstance.currentDevice = StandInSpeakers.listed("127.0.0.35")[0];
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragGlobalActivity.class)
                .putExtra(FragGlobalActivity.PAGE_EXTRA_KEY, 1);
        FragGlobalActivity page = Robolectric.buildActivity(FragGlobalActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        page.findViewById(R.id.vimg_linein).performClick();
        assertTrue(page.isFinishing());
        String s = status();
        for (int i = 0; i < 50 && !s.contains("\"mode\": \"line-in\""); i++) {
            Thread.sleep(100);
            s = status();
        }
        assertTrue(s, s.contains("\"mode\": \"line-in\""));
    }
}
