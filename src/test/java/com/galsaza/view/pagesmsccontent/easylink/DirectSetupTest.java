package com.galsaza.view.pagesmsccontent.easylink;

import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.FragDirectChooseNewwork;
import com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.FragDirectConnectSuccess;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.teleal.cling.StandInSpeakers;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 16, setup through the speaker's own access point: with the phone on the speaker's AP, the
 * speaker's scan is listed with its network chosen; a short password is refused, the right one is
 * sent to the speaker, and once the speaker is back on the router the flow ends on success.
 */
@RunWith(RobolectricTestRunner.class)
public class DirectSetupTest {
    private Process standIn;

    @Before
    public void startStandIn() throws Exception {
        // Frames are drawn only as the clock is moved, so the pages' endless animations let the looper idle.
        ShadowChoreographer.setPaused(true);
        standIn = StandInSpeakers.start("127.0.0.61=Study");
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
    public void speakerGetsTheRouterPasswordAndComesBackOnline() throws Exception {
        DeviceItem speaker = StandInSpeakers.listed("127.0.0.61")[0];
        WAApplication.applicationInstance.lastDevice = speaker;
        LinkDeviceAddActivity.lastLinkText = speaker.ssidName;
        LinkDeviceAddActivity.apScanItem = null;
        StandInSpeakers.joinWifi(speaker.ssidName);
        LinkDeviceAddActivity activity = Robolectric.buildActivity(LinkDeviceAddActivity.class).setup().get();
        activity.switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_CHOOSE_NETWORK);
        Fragment page = shown(activity);
        for (int i = 0; i < 30 && LinkDeviceAddActivity.apScanItem == null; i++) {
            Thread.sleep(100);
            shown(activity);
        }
        assertEquals("HomeNet", LinkDeviceAddActivity.apScanItem.SSID);

        EditText password = page.getView().findViewById(R.id.input_password);
        password.setText("abc");
        page.getView().findViewById(R.id.setting_pwd).performClick();
        assertTrue("a password under 5 characters is refused", shown(activity) instanceof FragDirectChooseNewwork);

        password.setText("secret123");
        page.getView().findViewById(R.id.setting_pwd).performClick();
        shown(activity);
        StandInSpeakers.joinWifi("HomeNet");
        Thread.sleep(3000);
        StandInSpeakers.listed("127.0.0.61");
        for (int i = 0; i < 100 && !(page instanceof FragDirectConnectSuccess); i++) {
            Thread.sleep(100);
            page = shown(activity);
        }
        assertTrue(String.valueOf(page), page instanceof FragDirectConnectSuccess);
        assertEquals("127.0.0.61", activity.getDeviceItem().IP);
    }
}
