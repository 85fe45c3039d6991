package com.galsaza.action;

import android.view.View;

import com.galsaza.Stream.R;
import com.galsaza.view.pagesmsccontent.DeviceListScreen;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.teleal.cling.StandInSpeakers;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** On the device list, a speaker's row dragged onto another's joins its group, and dragged out leaves it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class GroupSpeakersTest {
    private Process standIn;

    @Before
    public void startStandIn() throws Exception {
        standIn = StandInSpeakers.start("127.0.0.100=Living Room,127.0.0.101=Kitchen");
    }

    @After
    public void stopStandIn() {
        StandInSpeakers.stop(standIn);
    }

    /** How many slaves the master has, as the speaker stand-in keeps them. */
    private static int slaves(String ip) throws Exception {
        try (InputStream in = new URL("http://" + ip + "/httpapi.asp?command=multiroom:getSlaveList").openStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getInt("slaves");
        }
    }

    /** How many rows of the list show this name. */
    private static int rowsNamed(DeviceListScreen screen, String name) {
        int rows = 0;
        for (int i = 0; i < screen.list.getChildCount(); i++) {
            if (DeviceListScreen.find(screen.list.getChildAt(i), name) != null) rows++;
        }
        return rows;
    }

    /** Whether the list shows Kitchen once, as a member row right below Living Room (or as a speaker of its own). */
    private static boolean kitchenShown(DeviceListScreen screen, boolean inGroup) {
        View livingRoom = screen.row("Living Room"), kitchen = screen.row("Kitchen");
        boolean below = screen.list.indexOfChild(kitchen) == screen.list.indexOfChild(livingRoom) + 1;
        return rowsNamed(screen, "Kitchen") == 1 && (kitchen.findViewById(R.id.vsong_album) == null) == inGroup && (below || !inGroup);
    }

    private static boolean await(DeviceListScreen screen, String masterIp, int slaves, boolean inGroup) throws Exception {
        for (int i = 0; i < 40; i++) {
            if (slaves(masterIp) == slaves && kitchenShown(screen, inGroup)) return true;
            screen.idle(500);
        }
        return false;
    }

    @Test
    public void aRowDroppedOnAnotherJoinsItsGroupAndDraggedOutLeavesIt() throws Exception {
        StandInSpeakers.listed("127.0.0.100", "127.0.0.101");
        DeviceListScreen screen = DeviceListScreen.open();
        screen.drag(screen.row("Kitchen"), screen.row("Living Room"));
        assertTrue("Kitchen joins Living Room's group and shows in it", await(screen, "127.0.0.100", 1, true));
        // the app confirms the group with its toast; the member then leaves the list of speakers on their own
        for (int i = 0; i < 100 && !ShadowToast.showedCustomToast("Multi room mode successful", R.id.vtitle); i++) screen.idle(100);
        screen.controller.pause().stop().restart().start().resume();
        screen.idle(500);
        assertFalse("the main screen stays open when the user comes back to it", screen.activity.isFinishing());

        View release = null;
        for (int i = 0; i < screen.list.getChildCount(); i++) {
            if (screen.list.getChildAt(i).findViewById(R.id.ib_add_device) != null) release = screen.list.getChildAt(i);
        }
        screen.drag(screen.row("Kitchen"), release);
        assertTrue("right after ungrouping each row shows its own speaker's name",
                rowsNamed(screen, "Living Room") == 1 && rowsNamed(screen, "Kitchen") == 1);
        assertTrue("Kitchen leaves the group and shows on its own", await(screen, "127.0.0.100", 0, false));
        assertEquals(0, slaves("127.0.0.101"));
    }
}
