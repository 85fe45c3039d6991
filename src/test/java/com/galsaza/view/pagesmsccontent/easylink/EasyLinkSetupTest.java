package com.galsaza.view.pagesmsccontent.easylink;

import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.bravevan.library.smartlinkver2.SmartLinkConfig;
import com.bravevan.library.smartlinkver2.matcheasylink.ssdp.ProductType;
import com.bravevan.library.smartlinkver2.matcheasylink.ssdp.SsdpResponseParser;

import com.galsaza.Stream.R;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.FragEasyLinkConfig;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.FragEasyLinkSuccess;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.FragEasyLinkWPS;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.teleal.cling.StandInSpeakers;

import java.time.Duration;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Setup with EasyLink: password, WPS hint, then the config page sends the phone's network and
 * the password to the speaker waiting for setup; the speaker joins, its EASYLINK reply names it, and once
 * it is listed the flow ends on success.
 * Also what the reply parser takes as a setup reply.
 */
@RunWith(RobolectricTestRunner.class)
public class EasyLinkSetupTest {
    private static final String UUID = "FF31F09E-003C-4C6E-9A1B-00226C00003C";
    private Process standIn;

    @Before
    public void startStandIn() throws Exception {
        // Frames are drawn only as the clock is moved, so the pages' endless animations let the looper idle.
        ShadowChoreographer.setPaused(true);
        standIn = StandInSpeakers.start("", "127.0.0.60=Den");
    }

    @After
    public void stopStandIn() {
        StandInSpeakers.stop(standIn);
    }

    private static Fragment shown(LinkDeviceAddActivity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity.getSupportFragmentManager().findFragmentById(R.id.vlink_add_frame);
    }

    @Test
    public void waitingSpeakerGivenThePasswordJoinsAndTheFlowSucceeds() throws Exception {
        StandInSpeakers.joinWifi("HomeNet");
        LinkDeviceAddActivity activity = Robolectric.buildActivity(LinkDeviceAddActivity.class).setup().get();
        Fragment page = shown(activity);
        ((EditText) page.getView().findViewById(R.id.edit_router_pwd)).setText("secret123");
        page.getView().findViewById(R.id.vtxt_connect).performClick();
        Fragment wps = shown(activity);
        assertTrue(String.valueOf(wps), wps instanceof FragEasyLinkWPS);
        wps.getView().findViewById(R.id.veasy_link_next).performClick();
        Fragment last = shown(activity);
        assertTrue(String.valueOf(last), last instanceof FragEasyLinkConfig);

        // The sender gives the waiting speaker the network; it joins and answers on the EasyLink port.
        for (int i = 0; i < 50 && last instanceof FragEasyLinkConfig; i++) {
            Thread.sleep(100);
            last = shown(activity);
        }
        assertFalse(String.valueOf(last), last instanceof FragEasyLinkConfig);
        StandInSpeakers.listed("127.0.0.60");
        for (int i = 0; i < 50 && !(last instanceof FragEasyLinkSuccess); i++) {
            Thread.sleep(100);
            last = shown(activity);
        }
        assertTrue(String.valueOf(last), last instanceof FragEasyLinkSuccess);
        assertEquals("127.0.0.60", activity.getDeviceItem().IP);
    }

    @Test
    public void readsOnlyEasyLinkRepliesAndTheirSecurity() {
        String reply = "HTTP/1.1 200 OK\r\nLOCATION: http://127.0.0.60:49152/d.xml\r\nSERVER: Linux UPnP/1.0 HTTPS 3.0\r\n"
                + "USN: uuid:" + UUID + "::urn:x\r\n";
        Map<String, Object> read = SsdpResponseParser.parse(reply + "EASYLINK: 1\r\n");
        assertEquals("127.0.0.60", read.get("IP"));
        assertEquals(UUID, read.get("UUID"));
        assertEquals("https 3.0", read.get("SECURITY_MODE"));
        assertNull("a plain SSDP answer is not a setup reply", SsdpResponseParser.parse(reply));

        SmartLinkConfig.productType = ProductType.ALIBABA;
        try {
            assertNull("that product needs the MES line", SsdpResponseParser.parse(reply + "EASYLINK: 1\r\n"));
            assertEquals("m1", SsdpResponseParser.parse(reply + "MES: m1\r\nEASYLINK: 1\r\n").get("MES"));
        } finally {
            SmartLinkConfig.productType = ProductType.MAINMUZO;
        }
    }
}
