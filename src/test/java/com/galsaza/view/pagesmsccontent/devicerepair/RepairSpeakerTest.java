package com.galsaza.view.pagesmsccontent.devicerepair;

import android.view.View;
import android.view.ViewGroup;

import com.galsaza.Stream.R;
import com.galsaza.view.pagesmsccontent.DeviceListScreen;
import com.galsaza.view.pagesmsccontent.MainScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.teleal.cling.StandInSpeakers;

import java.io.InputStream;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * A speaker heard on the network whose control doesn't answer shows as the device list's offline
 * row; its "Let's fix it!" opens the repair, which shows its success page once the speaker answers again.
 */
@RunWith(RobolectricTestRunner.class)
public class RepairSpeakerTest {
    private Process standIn;

    @Before
    public void startStandIn() throws Exception {
        standIn = StandInSpeakers.start("127.0.0.24=Kitchen,127.0.0.25=Hall");
    }

    @After
    public void stopStandIn() {
        StandInSpeakers.stop(standIn);
    }

    /** A command the app never sends, to Hall's HTTP API: Kitchen loses or gets back its control side. */
    private static void hall(String command) throws Exception {
        try (InputStream in = new URL("http://127.0.0.25/httpapi.asp?command=" + command).openStream()) {
            in.readAllBytes();
        }
    }

    @Test
    public void theOfflineRowsRepairEndsOnceTheSpeakerIsBack() throws Exception {
        hall("standinOffline:127.0.0.24");
        StandInSpeakers.listed("127.0.0.25");
        DeviceListScreen screen = DeviceListScreen.open();
        View fix = null;
        for (int i = 0; i < 60 && fix == null; i++) { // a speaker heard but not reached is an error device after 15 s
            screen.idle(500);
            fix = DeviceListScreen.find(screen.list, "Let's fix it!");
        }
        assertNotNull("the device list shows the offline row", fix);
        fix.performClick();
        View dialog = MainScreen.find(screen.activity, "btn_help").getRootView(); // the repair asks for help finding the speaker

        hall("standinOnline:127.0.0.24");
        ViewGroup pages = dialog.findViewById(R.id.content_layout);
        Object shown = null;
        for (int i = 0; i < 80 && !"online_success".equals(shown); i++) { // the app asks again after up to 16 s
            screen.idle(500);
            shown = pages.getChildAt(pages.getChildCount() - 1).getTag();
        }
        assertEquals("online_success", shown);
    }
}
