package com.galsaza.view.dlg.dlg_options;

import android.widget.EditText;

import com.galsaza.Stream.R;
import com.galsaza.model.DeviceItem;
import com.galsaza.view.pagesdevcenter.AliasSettingActivity;
import com.galsaza.view.pagesmsccontent.DeviceSettingsPath;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.teleal.cling.StandInSpeakers;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A speaker row's settings icon opens its settings sheet, with the rows of the features the speaker reports, for that speaker. */
@RunWith(RobolectricTestRunner.class)
public class SettingsSheetTest {
    private Process standIn;

    @Before
    public void startStandIn() throws Exception {
        standIn = StandInSpeakers.start("127.0.0.44=Porch");
    }

    @After
    public void stopStandIn() {
        StandInSpeakers.stop(standIn);
    }

    @Test
    public void listsTheSpeakersRowsAndOpensItsPages() throws Exception {
        DeviceItem speaker = StandInSpeakers.listed("127.0.0.44")[0];
        DeviceSettingsPath path = DeviceSettingsPath.open(speaker);
        List<String> rows = path.rows();
        assertTrue(rows.toString(), rows.containsAll(List.of("Rename", "Speaker info", "EQ", "Audio sync", "Wi-Fi status")));
        assertTrue("capability bits 21 and 22 and the Alexa version show their rows",
                rows.containsAll(List.of("Alarm clock", "Sleep timer", "Alexa settings")));

        AliasSettingActivity rename = path.tap("Rename", AliasSettingActivity.class);
        assertEquals("the page is the speaker's", "Porch", ((EditText) rename.findViewById(R.id.vedit1)).getText().toString());
    }
}
