package com.galsaza.view.pagesmsccontent.devicerepair;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DeviceManager;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.teleal.cling.StandInSpeakers;

import java.time.Duration;

import config.FeatureFlags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 7: the repair dialog of a speaker that dropped off says it can't be found, and shows success when it is back. */
@RunWith(RobolectricTestRunner.class)
public class RepairSpeakerTest {
    private Process standIn;
    private boolean repairFlag;

    @Before
    public void startStandIn() throws Exception {
        com.galsaza.view.pagesmsccontent.FragMenuContentCT.rootView14 = null; // a new process: the main screen keeps its Now-playing view in a static
        // nor a speaker of earlier tests' stand-ins, gone now: none is listed or current
        DeviceManager.getInstance().clear();
        WAApplication.applicationInstance.currentDevice = null;
        WAApplication.applicationInstance.selectedDevice = null;
        repairFlag = FeatureFlags.enableDeviceRepair;
        FeatureFlags.enableDeviceRepair = true;
        standIn = StandInSpeakers.start("127.0.0.24=Kitchen");
    }

    @After
    public void stopStandIn() {
        FeatureFlags.enableDeviceRepair = repairFlag;
        StandInSpeakers.stop(standIn);
    }

    @Test
    public void theDialogShowsTheSpeakerIsBackOnline() throws Exception {
        DeviceItem kitchen = StandInSpeakers.listed("127.0.0.24")[0];
        assertNotNull(kitchen);
        DeviceManager.getInstance().removeDeviceItemByUuid(kitchen.uuid);
        kitchen.bOfflineDevice = true;
        FragmentActivity main = Robolectric.buildActivity(MusicContentPagersActivity.class).setup().get();

        DeviceRepairDialog dialog = new DeviceRepairDialog(main);
        dialog.setDeviceItem(kitchen);
        dialog.dismissDialog(); // what the row's "Let's fix it" does: it builds and shows the dialog
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isDialogShowing());
        View page = dialog.getContentLayout().getChildAt(0);
        assertNotNull("it offers help to find the speaker", page.findViewById(R.id.btn_help));

        StandInSpeakers.listed("127.0.0.24"); // a new search finds the speaker again
        Object shown = null;
        for (int i = 0; i < 100 && !"online_success".equals(shown); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            View last = dialog.getContentLayout().getChildAt(dialog.getContentLayout().getChildCount() - 1);
            shown = last == null ? null : last.getTag();
        }
        assertEquals("online_success", shown);
    }
}
