package com.galsaza.view.pagesdevcenter;

import android.os.Looper;
import android.widget.EditText;

import com.galsaza.Stream.R;
import com.galsaza.model.DeviceItem;
import com.galsaza.view.pagesmsccontent.DeviceSettingsPath;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.teleal.cling.StandInSpeakers;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sheet's Rename page refuses an empty name and renames the speaker; the speaker and the app's list take the new name. */
@RunWith(RobolectricTestRunner.class)
public class RenameSpeakerTest {
    private Process standIn;

    @Before
    public void startStandIn() throws Exception {
        standIn = StandInSpeakers.start("127.0.0.40=Living Room");
    }

    @After
    public void stopStandIn() {
        StandInSpeakers.stop(standIn);
    }

    private static String http(String command) throws Exception {
        try (InputStream in = new URL("http://127.0.0.40/httpapi.asp?command=" + command).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void refusesAnEmptyNameAndRenamesTheSpeaker() throws Exception {
        DeviceItem speaker = StandInSpeakers.listed("127.0.0.40")[0];
        AliasSettingActivity page = DeviceSettingsPath.open(speaker).tap("Rename", AliasSettingActivity.class);
        EditText name = page.findViewById(R.id.vedit1);

        name.setText("");
        page.findViewById(R.id.vmore).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the page asks for a name", ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        assertTrue("the speaker keeps its name", http("getStatusEx").contains("\"DeviceName\": \"Living Room\""));

        name.setText("Den Speaker");
        page.findViewById(R.id.vmore).performClick();
        for (int i = 0; i < 50 && !http("getStatusEx").contains("\"DeviceName\": \"Den Speaker\""); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue(http("getStatusEx").contains("\"DeviceName\": \"Den Speaker\""));
        assertEquals("Den Speaker", speaker.Name);
    }
}
