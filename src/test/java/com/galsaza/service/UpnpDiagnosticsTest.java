package com.galsaza.service;

import android.os.Looper;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.teleal.cling.StandInSpeakers;

import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Developer diagnostics (job 33): the UPnP test page's repeated requests each reach the speaker, and stop reaching it once it is gone. */
@RunWith(RobolectricTestRunner.class)
public class UpnpDiagnosticsTest {
    private Process standIn;
    private final Set<String> succeeded = ConcurrentHashMap.newKeySet();
    private final Set<String> failed = ConcurrentHashMap.newKeySet();

    @Before
    public void startStandIn() throws Exception {
        standIn = StandInSpeakers.start("127.0.0.53=Office");
    }

    @After
    public void stopStandIn() {
        TestUpnp.Companion.getInstance().stopAll();
        StandInSpeakers.stop(standIn);
    }

    /** "IP:Test_UPNP:task", the part of a log line that names the request. */
    private static String task(String msg) {
        String[] parts = msg.split(":", 4);
        return parts[0] + ":" + parts[1] + ":" + parts[2];
    }

    private void runFor(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void eachRequestIsAnsweredUntilTheSpeakerIsGone() throws Exception {
        DeviceItem office = StandInSpeakers.listed("127.0.0.53")[0];
        assertNotNull(office);
        WAApplication.applicationInstance.currentDevice = office;

        TestUpnp.Companion.getInstance().runTasks(Arrays.asList(TestUpnp.TestTask.GetControlDeviceInfo,
                TestUpnp.TestTask.GetStatusEx, TestUpnp.TestTask.GetInfoEx),
                new TestUpnp.TestListener() {
                    @Override
                    public void onSuccess(String msg) {
                        succeeded.add(task(msg));
                    }

                    @Override
                    public void onError(String msg) {
                        failed.add(task(msg));
                    }
                });
        runFor(3000);
        assertEquals(failed.toString(), 0, failed.size());
        String at = "127.0.0.53:Test_UPNP:";
        assertEquals(new TreeSet<>(Arrays.asList(at + "getInfoEx", at + "getcontrolDeviceInfo", at + "statusEx")),
                new TreeSet<>(succeeded));

        StandInSpeakers.stop(standIn);
        standIn.waitFor();
        runFor(2500);
        assertTrue(failed.toString(), failed.contains(at + "getInfoEx") && failed.contains(at + "statusEx"));
    }
}
