package com.galsaza.view.pagesmsccontent.easylink.ble_link_3;

import android.Manifest;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.start.StandInBleSpeaker;
import com.galsaza.utils.ble.BleEventLogger;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.teleal.cling.StandInSpeakers;

import java.time.Duration;

import config.FeatureFlags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Setup over BLE, in the build that sets up by BLE first (ble3Mode, with bleSetup starting the BLE service): the add screen's power-on and
 * indicator pages lead to the BLE search, which finds the speaker waiting for setup; connecting to it fetches
 * its network list, the password page sends the right password, and the speaker joins the network, is listed
 * and the flow ends on success.
 */
@RunWith(RobolectricTestRunner.class)
public class BleSetupTest {
    private Process standIn;

    @Before
    public void startStandIn() throws Exception {
        ShadowChoreographer.setPaused(true);
        System.setProperty("speaker.ap.address", "127.0.0.63");
        standIn = StandInSpeakers.start("", "127.0.0.63=Den");
        FeatureFlags.ble3Mode = true;
        FeatureFlags.bleSetup = true;
        // What WAApplication starts with bleSetup on (the Application is made before the test sets it).
        BleEventLogger.getInstance().init(WAApplication.applicationInstance);
    }

    @After
    public void stopStandIn() {
        FeatureFlags.ble3Mode = false;
        FeatureFlags.bleSetup = false;
        StandInSpeakers.stop(standIn);
        System.clearProperty("speaker.ap.address");
    }

    private static Fragment shown(LinkDeviceAddActivity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity.getSupportFragmentManager().findFragmentById(R.id.vlink_add_frame);
    }

    private static Fragment await(LinkDeviceAddActivity activity, Class<?> page) throws InterruptedException {
        Fragment shown = shown(activity);
        for (int i = 0; i < 300 && !page.isInstance(shown); i++) {
            Thread.sleep(100);
            shown = shown(activity);
        }
        assertTrue(String.valueOf(shown), page.isInstance(shown));
        return shown;
    }

    @Test
    public void speakerFoundOverBleGetsThePasswordAndJoins() throws Exception {
        StandInSpeakers.joinWifi("HomeNet");
        StandInBleSpeaker.install("127.0.0.63");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        LinkDeviceAddActivity activity = Robolectric.buildActivity(LinkDeviceAddActivity.class).setup().get();
        await(activity, FragBLELink3PowerOn.class).getView().findViewById(R.id.btn_next).performClick();
        await(activity, FragBLELink3Indicator.class).getView().findViewById(R.id.btn_indicator_blinking).performClick();
        Fragment found = await(activity, FragBLELink3DeviceList.class);
        found.getView().findViewById(R.id.btn_setup).performClick();

        Fragment password = await(activity, FragBLELink3InputPWD.class);
        assertEquals("the speaker's scan holds the phone's network", "HomeNet", activity.getApItem().getDisplaySSID());
        ((EditText) password.getView().findViewById(R.id.et_pwd)).setText("secret123");
        password.getView().findViewById(R.id.btn_next).performClick();
        await(activity, FragBLELink3Connecting.class);
        for (int i = 0; i < 5 && StandInSpeakers.listed("127.0.0.63")[0] == null; i++) {
            shown(activity); // the speaker joins once the password is written; then it answers the search
        }
        await(activity, FragBLELink3ConnectSuccess.class);
        assertEquals("127.0.0.63", activity.getDeviceItem().IP);
    }

    /** Cancel setup on the BLE search page leaves the app in the mode it was in (not outdoor mode). */
    @Test
    public void cancelOnTheBleSearchKeepsTheAppsMode() throws Exception {
        StandInSpeakers.joinWifi("HomeNet");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        LinkDeviceAddActivity activity = Robolectric.buildActivity(LinkDeviceAddActivity.class).setup().get();
        await(activity, FragBLELink3PowerOn.class).getView().findViewById(R.id.btn_next).performClick();
        await(activity, FragBLELink3Indicator.class).getView().findViewById(R.id.btn_indicator_blinking).performClick();
        await(activity, FragBLELink3SearchBLE.class).getView().findViewById(R.id.btn_cancel).performClick();
        shown(activity);
        assertFalse("the app is still in its normal mode", WAApplication.ready);
    }
}
