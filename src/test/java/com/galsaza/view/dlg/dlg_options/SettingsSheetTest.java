package com.galsaza.view.dlg.dlg_options;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.galsaza.Stream.R;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.view.pagesdevcenter.AliasSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.teleal.cling.StandInSpeakers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 20: the device-settings sheet lists the rows the speaker's model has, and a row opens its page. */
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

    private static List<String> rows(DlgDevSettingOptions_2 sheet) {
        List<String> types = new ArrayList<>();
        for (DlgPopupOptionsItemBase item : sheet.popup.getAdapter().getItems()) types.add(item.type);
        return types;
    }

    @Test
    public void listsTheModelsRowsAndOpensRename() throws Exception {
        DeviceItem speaker = StandInSpeakers.listed("127.0.0.44")[0];
        WAApplication.applicationInstance.selectedRemoteDevice = speaker;
        Activity home = Robolectric.setupActivity(Activity.class);
        View anchor = home.getWindow().getDecorView();

        DlgDevSettingOptions_2 sheet = new DlgDevSettingOptions_2(home, speaker);
        sheet.show(anchor);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> shown = rows(sheet);
        assertTrue(shown.toString(), shown.contains("rename") && shown.contains("speaker_info") && shown.contains("Audio_output"));
        assertTrue("a speaker with EQ_support gets the new EQ row", shown.contains("eq_setting_new"));
        assertFalse(shown.contains("eq_setting"));
        assertFalse("the alarm row starts hidden", shown.contains("alarm_clock"));

        ListView list = sheet.popup.getContentView().findViewById(R.id.vlist);
        int rename = shown.indexOf("rename");
        list.performItemClick(null, rename + list.getHeaderViewsCount(), rename);
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(AliasSettingActivity.class.getName(), opened.getComponent().getClassName());

        speaker.devStatus.EQ_support = "";
        DlgDevSettingOptions_2 older = new DlgDevSettingOptions_2(home, speaker);
        older.updateEqSettingItem(true, true);
        older.show(anchor);
        assertTrue("a speaker without EQ_support gets the old EQ row", rows(older).contains("eq_setting"));
        assertFalse(rows(older).contains("eq_setting_new"));
    }
}
