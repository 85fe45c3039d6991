package com.galsaza.view.pagesmsccontent.easylink;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.FragDirectChooseNewwork;
import com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.FragDirectConnectSuccess;
import com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.FragDirectResearch_Android_O;
import com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.fabriq.FragFabriqDirectStep2;
import com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.fabriq.FragFabriqDirectStep3;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.FragEasyLinkConnectNetwork;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.zolo.FragEasyLinkNewDeviceWiFiSettingZolo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.teleal.cling.StandInSpeakers;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Setup through the speaker's own access point: with the phone already on the access point
 * of the speaker waiting for setup, "add" finds it there and lists its scan; a short password is
 * refused, the right one is sent to the speaker, which joins, and once the phone is back on the router
 * the flow ends on success.
 */
@RunWith(RobolectricTestRunner.class)
public class DirectSetupTest {
    private Process standIn;

    @Before
    public void startStandIn() throws Exception {
        // Frames are drawn only as the clock is moved, so the pages' endless animations let the looper idle.
        ShadowChoreographer.setPaused(true);
        System.setProperty("speaker.ap.address", "127.0.0.61");
        standIn = StandInSpeakers.start("127.0.0.62=Kitchen", "127.0.0.61=Study");
    }

    @After
    public void stopStandIn() {
        StandInSpeakers.stop(standIn);
        System.clearProperty("speaker.ap.address");
    }

    private static Fragment shown(LinkDeviceAddActivity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity.getSupportFragmentManager().findFragmentById(R.id.vlink_add_frame);
    }

    @Test
    public void speakerOnItsAccessPointGetsTheRouterPasswordAndJoins() throws Exception {
        StandInSpeakers.joinWifi("Study");
        StandInSpeakers.listed("127.0.0.61");
        Intent add = new Intent(RuntimeEnvironment.getApplication(), LinkDeviceAddActivity.class);
        LinkDeviceAddActivity activity = Robolectric.buildActivity(LinkDeviceAddActivity.class, add).setup().get();
        Fragment page = shown(activity);
        ListView networks = null;
        for (int i = 0; i < 60 && (networks == null || networks.getAdapter() == null); i++) {
            Thread.sleep(100);
            page = shown(activity);
            networks = page instanceof FragDirectChooseNewwork ? page.getView().findViewById(R.id.vlist) : null;
        }
        assertTrue(String.valueOf(page), page instanceof FragDirectChooseNewwork);
        assertEquals("the speaker's scan", 2, networks.getAdapter().getCount());
        networks.performItemClick(null, 0, 0);
        assertEquals("the network's name, not the hex the speaker sends", "HomeNet",
                ((TextView) networks.getAdapter().getView(0, null, networks).findViewById(R.id.wifi_name)).getText().toString());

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

    /**
     * After a failed setup the user comes back from the Wi-Fi settings on the router: the research
     * step waits for the speaker learned on its access point, not the app's current one (Kitchen, online).
     */
    @Test
    public void researchAfterAFailedSetupWaitsForTheSpeakerLearnedOnItsAccessPoint() throws Exception {
        StandInSpeakers.joinWifi("HomeNet");
        WAApplication.applicationInstance.currentDevice = StandInSpeakers.listed("127.0.0.62")[0];
        StandInSpeakers.joinWifi("Study");
        StandInSpeakers.listed("127.0.0.61");
        ActivityController<LinkDeviceAddActivity> add = Robolectric.buildActivity(LinkDeviceAddActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LinkDeviceAddActivity.class)).setup();
        ListView networks = null;
        for (int i = 0; i < 60 && (networks == null || networks.getAdapter() == null || networks.getAdapter().getCount() == 0); i++) {
            Thread.sleep(100);
            Fragment page = shown(add.get());
            networks = page instanceof FragDirectChooseNewwork ? page.getView().findViewById(R.id.vlist) : null;
        }
        networks.performItemClick(null, 0, 0);
        add.get().switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_CONNECT_FAILED);
        shown(add.get());
        add.pause().stop();
        StandInSpeakers.joinWifi("HomeNet");
        add.restart().start().resume();
        Thread.sleep(6000);
        Fragment page = shown(add.get());
        assertTrue(String.valueOf(page), page instanceof FragDirectResearch_Android_O);
    }

    /**
     * The Fabriq page polls for the speaker while the phone is on its access point; resumed twice
     * more there (back from the settings), it pushes step 3 once, not once for each resume.
     */
    @Test
    public void fabriqStepTwoResumedOnTheAccessPointPushesStepThreeOnce() throws Exception {
        StandInSpeakers.joinWifi("Study");
        StandInSpeakers.listed("127.0.0.61");
        ActivityController<LinkDeviceAddActivity> add = Robolectric.buildActivity(LinkDeviceAddActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LinkDeviceAddActivity.class)).setup();
        for (int i = 0; i < 60 && !(shown(add.get()) instanceof FragDirectChooseNewwork); i++) Thread.sleep(100);
        add.get().showFragment(new FragFabriqDirectStep2(), true);
        shown(add.get());
        int pages = add.get().getSupportFragmentManager().getBackStackEntryCount();
        add.pause().resume();
        add.pause().resume();
        for (int i = 0; i < 40; i++) {
            Thread.sleep(100);
            shown(add.get());
        }
        assertTrue(String.valueOf(shown(add.get())), shown(add.get()) instanceof FragFabriqDirectStep3);
        assertEquals(pages + 1, add.get().getSupportFragmentManager().getBackStackEntryCount());
    }

    /**
     * The alternate way's Wi-Fi page gets no answer within its 20 s and asks the user to reconnect;
     * back on the speaker's access point, the page asks again and goes on once the speaker answers.
     */
    @Test
    public void zoloWifiPageAsksAgainAfterItsTimeout() throws Exception {
        StandInSpeakers.joinWifi("Study");
        System.setProperty("speaker.ap.address", "127.0.0.63");
        ActivityController<LinkDeviceAddActivity> add = Robolectric.buildActivity(LinkDeviceAddActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LinkDeviceAddActivity.class)).setup();
        FragEasyLinkNewDeviceWiFiSettingZolo zolo = new FragEasyLinkNewDeviceWiFiSettingZolo();
        add.get().showFragment(zolo, true);
        for (int i = 0; i < 22; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertTrue(String.valueOf(shown(add.get())), shown(add.get()) == zolo);
        System.setProperty("speaker.ap.address", "127.0.0.61");
        add.pause().resume();
        Fragment page = shown(add.get());
        for (int i = 0; i < 50 && page == zolo; i++) {
            Thread.sleep(100);
            page = shown(add.get());
        }
        assertTrue(String.valueOf(page), page instanceof FragEasyLinkConnectNetwork);
    }
}
