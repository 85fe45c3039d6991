package com.galsaza.action;

import android.os.Looper;

import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.utils.http.EmptyCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.teleal.cling.StandInSpeakers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Chromecast built-in: enabling it on the speaker (FragChromecastEnableService) is what the
 * Chromecast manager then reads back as enabled; disabling turns it off again.
 */
@RunWith(RobolectricTestRunner.class)
public class ChromecastEnableTest {
    private Process standIn;

    @Before
    public void startStandIn() throws Exception {
        standIn = StandInSpeakers.start("127.0.0.55=Den");
    }

    @After
    public void stopStandIn() {
        StandInSpeakers.stop(standIn);
    }

    private static void await(Object[] done) throws InterruptedException {
        for (int tries = 0; tries < 100 && done[0] == null; tries++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull("the speaker answers", done[0]);
    }

    /** The speaker's cast state as FragChromecastManager loads it. */
    private static int castEnabled(DeviceItem speaker) throws InterruptedException {
        Object[] read = new Object[1];
        DeviceActions.loadDeviceProperty(speaker, new DeviceActions.DevicePropertyCallback() {
            @Override
            public void onSuccess(String ip, DeviceProperty property) {
                read[0] = property.cast_enable;
            }

            @Override
            public void onError(Throwable error) {
                read[0] = error;
            }
        });
        await(read);
        return (Integer) read[0];
    }

    private static EmptyCallback into(Object[] done) {
        return new EmptyCallback() {
            @Override
            public void onSuccess(Object result) {
                done[0] = "ok";
            }

            @Override
            public void onError(Exception error) {
                done[0] = error;
            }
        };
    }

    @Test
    public void enablesAndDisablesCastOnTheSpeaker() throws Exception {
        DeviceItem den = StandInSpeakers.listed("127.0.0.55")[0];
        assertNotNull(den);
        assertEquals(0, castEnabled(den));

        Object[] enabled = new Object[1];
        DeviceActions.enableCast(den, into(enabled));
        await(enabled);
        assertEquals("ok", enabled[0]);
        assertEquals("listed as enabled", 1, castEnabled(den));

        Object[] disabled = new Object[1];
        DeviceActions.disableCast(den, into(disabled));
        await(disabled);
        assertEquals(0, castEnabled(den));
    }
}
