package com.galsaza.view.dlg.dlg_options;

import android.app.Activity;
import android.os.Looper;

import android.widget.TextView;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.view.pagesdevcenter.VolumeLimitActivity;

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

/** Job 28: the sheet's beep switch turns the speaker's prompt sound off and on; the volume limit page sets its maximum volume. */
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

    private static boolean promptOn() throws Exception {
        try (InputStream in = new URL("http://127.0.0.45/httpapi.asp?command=getStatusEx").openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("\"prompt_status\": \"1\"");
        }
    }

    private static void awaitPrompt(DeviceItem speaker, int status) throws InterruptedException {
        for (int i = 0; i < 50 && speaker.devStatus.prompt_status != status; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    @Test
    public void beepSwitchSetsThePromptSound() throws Exception {
        DeviceItem speaker = StandInSpeakers.listed("127.0.0.45")[0];
        WAApplication.applicationInstance.selectedRemoteDevice = speaker;
        Activity home = Robolectric.setupActivity(Activity.class);
        DlgDevSettingOptions_2 sheet = new DlgDevSettingOptions_2(home, speaker);
        assertTrue(promptOn());

        sheet.popup.optionListener.onOptionChanged("beep_setting", 0);
        awaitPrompt(speaker, 0);
        assertEquals(0, speaker.devStatus.prompt_status);
        assertTrue(!promptOn());

        sheet.popup.optionListener.onOptionChanged("beep_setting", 1);
        awaitPrompt(speaker, 1);
        assertEquals(1, speaker.devStatus.prompt_status);
        assertTrue(promptOn());
    }

    @Test
    public void volumeLimitSetsTheSpeakersMaximum() throws Exception {
        DeviceItem speaker = StandInSpeakers.listed("127.0.0.45")[0];
        WAApplication.applicationInstance.selectedRemoteDevice = speaker;
        VolumeLimitActivity page = Robolectric.buildActivity(VolumeLimitActivity.class).setup().get();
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
