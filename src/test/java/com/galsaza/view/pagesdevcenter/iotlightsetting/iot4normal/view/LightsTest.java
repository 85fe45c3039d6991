package com.galsaza.view.pagesdevcenter.iotlightsetting.iot4normal.view;

import android.content.Intent;
import android.os.Looper;
import android.widget.Switch;

import com.galsaza.Stream.R;
import com.galsaza.app.ActivityStack;
import com.galsaza.view.pagesmsccontent.ContainerActivity;
import com.galsaza.view.pagesmsccontent.DeviceListScreen;
import com.galsaza.view.pagesmsccontent.lightctrl.LightCtrlActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.teleal.cling.StandInSpeakers;

import java.util.function.BooleanSupplier;

import config.FeatureFlags;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Lights: the light page reads the speaker's light, switches it on through the MCU, and shows it on when opened again. */
@RunWith(RobolectricTestRunner.class)
public class LightsTest {
    private Process standIn;

    @Before
    public void startStandIn() throws Exception {
        // A main-thread event left pending when an earlier test's looper was reset keeps the shared bus from
        // delivering to the main thread again; a fresh process starts with a new bus.
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        standIn = StandInSpeakers.start("127.0.0.54=Lounge");
        FeatureFlags.iotLightSettingEnabled = true;
    }

    @After
    public void stopStandIn() {
        FeatureFlags.iotLightSettingEnabled = false;
        StandInSpeakers.stop(standIn);
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int tries = 0; tries < 100 && !done.getAsBoolean(); tries++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** Taps the light icon in the speaker's row of the device list and returns the light switch of the page it opens, once the speaker has answered. */
    private static Switch openLightPage(DeviceListScreen list, boolean expectOn) throws InterruptedException {
        list.tap(list.row("Lounge").findViewById(R.id.iv_lightingsettings));
        Intent intent = shadowOf(list.activity).getNextStartedActivity();
        assertNotNull("the row's light icon opens a page", intent);
        ActivityController<ContainerActivity> page = Robolectric.buildActivity(ContainerActivity.class, intent).setup();
        Switch[] light = new Switch[1];
        idleUntil(() -> {
            light[0] = page.get().findViewById(R.id.onOff);
            return light[0] != null && light[0].isChecked() == expectOn;
        });
        assertNotNull("the light switch is shown", light[0]);
        return light[0];
    }

    @Test
    public void switchesTheSpeakersLightOn() throws Exception {
        assertNotNull(StandInSpeakers.listed("127.0.0.54")[0]);
        DeviceListScreen list = DeviceListScreen.open();

        Switch light = openLightPage(list, false);
        assertFalse("the light starts off", light.isChecked());
        light.setPressed(true);
        light.performClick();

        assertTrue("opened again, the page reads the light on", openLightPage(list, true).isChecked());
    }

    /** The light control screen left with the back key is gone from ActivityStack: the next one's own back button closes that one. */
    @Test
    public void theLightControlScreenLeftWithBackIsNotFoundAgain() {
        ActivityController<LightCtrlActivity> first = Robolectric.buildActivity(LightCtrlActivity.class).setup();
        first.get().onBackPressed();
        first.pause().stop().destroy();
        LightCtrlActivity second = Robolectric.buildActivity(LightCtrlActivity.class).setup().get();
        ActivityStack.getInstance().finishActivityByClass(LightCtrlActivity.class);
        assertTrue("the open screen closes", second.isFinishing());
    }
}
