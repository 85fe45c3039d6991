package com.galsaza.action.firmware.update;

import android.os.Looper;

import com.galsaza.action.ota2.model.LPOTAConfiguration;
import com.galsaza.action.status.DevicePropertyLoader;
import com.galsaza.action.ota2.model.OTAStatus;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.silenceupgrade.SilenceUpgradeHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.teleal.cling.StandInSpeakers;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Firmware update (job 34): a speaker offered a new firmware shows it, downloads, writes and reboots into it, as FragDeviceUpgrade runs it. */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpdateTest {
    private Process standIn;

    @Before
    public void startStandIn() throws Exception {
        standIn = StandInSpeakers.start("127.0.0.52=Study");
    }

    @After
    public void stopStandIn() {
        TimeZone.setDefault(null);
        StandInSpeakers.stop(standIn);
    }

    private static String http(String command) throws Exception {
        try (InputStream in = new URL("http://127.0.0.52/httpapi.asp?command=" + command).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void installsTheNewFirmwareAndReportsEachStage() throws Exception {
        assertEquals("OK", http("standinNewFirmware:4.6.500000"));
        DeviceItem study = StandInSpeakers.listed("127.0.0.52")[0];
        assertNotNull(study);
        study.devStatus = status(study);
        assertTrue("the update is offered", study.devStatus.hasNewVersion());
        assertEquals("4.6.500000", study.devStatus.NewVer);

        List<Integer> stages = new ArrayList<>();
        DeviceItem[] updated = new DeviceItem[1];
        OTAStatus[] failed = new OTAStatus[1];
        new FirmwareUpdater(study, LPOTAConfiguration.createConfiguration()).start(new OtaProgressReporter() {
            @Override
            public void handleStatusUpdate(OTAStatus status) {
                if (stages.isEmpty() || stages.get(stages.size() - 1) != status.getStatus()) stages.add(status.getStatus());
            }

            @Override
            public void handleFailure(OTAStatus status) {
                failed[0] = status;
            }

            @Override
            public void onDeviceSelected(DeviceItem deviceItem) {
                updated[0] = deviceItem;
            }
        });
        for (int tries = 0; tries < 200 && updated[0] == null && failed[0] == null; tries++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals("no failure", null, failed[0]);
        assertNotNull("the update finishes", updated[0]);
        assertEquals("4.6.500000", updated[0].devStatus.firmware);
        assertFalse(updated[0].devStatus.hasNewVersion());
        assertEquals("download, write, reboot", "[1, 3, 6]", stages.subList(0, 3).toString());
    }

    private static void idleUntil(Object[] done) throws InterruptedException {
        for (int tries = 0; tries < 100 && done[0] == null; tries++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** The speaker's status as the app reads it again (DevicePropertyLoader). */
    private static DeviceProperty status(DeviceItem speaker) throws InterruptedException {
        Object[] read = new Object[1];
        DevicePropertyLoader.getInstance().fetchProperty(speaker, new DevicePropertyLoader.PropertyCallback() {
            @Override
            public void onSuccess(DeviceProperty property) {
                read[0] = property;
            }

            @Override
            public void onError(Throwable error) {
                read[0] = error;
            }
        });
        idleUntil(read);
        assertTrue(String.valueOf(read[0]), read[0] instanceof DeviceProperty);
        return (DeviceProperty) read[0];
    }

    @Test
    public void theSilentUpdateWindowIsSentInUtcAndCancelled() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+02:00"));
        DeviceItem study = StandInSpeakers.listed("127.0.0.52")[0];
        assertNotNull(study);
        Object[] set = new Object[1];
        SilenceUpgradeHelper.scheduleSilenceUpgrade(study, "04:00-06:00", new EmptyCallback() {
            @Override
            public void onSuccess(Object result) {
                set[0] = "set";
            }
        });
        idleUntil(set);
        assertEquals("02:00 to 04:00 local is 2:0-4:0 UTC", "2:0-4:0", status(study).silenceUpgradeTime);

        Object[] cancelled = new Object[1];
        SilenceUpgradeHelper.cancelSilenceUpgrade(study, new EmptyCallback() {
            @Override
            public void onSuccess(Object result) {
                cancelled[0] = "cancelled";
            }
        });
        idleUntil(cancelled);
        assertEquals("", status(study).silenceUpgradeTime);
    }
}
