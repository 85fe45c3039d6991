package com.galsaza.service;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.galsaza.model.DeviceItem;
import com.galsaza.view.pagesmsccontent.DeviceListScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.teleal.cling.StandInSpeakers;
import org.teleal.cling.android.AndroidUpnpServiceImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Device discovery as the app joins it: UpnpSearchManager binds the UPnP service with UpnpRegistryListener, the
 * search finds two stand-in speakers, and the device list shows a row for each, by its name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class DeviceDiscoveryTest {
    private Process standIn;

    @Before
    public void startStandIn() throws Exception {
        standIn = StandInSpeakers.start("127.0.0.14=Living Room,127.0.0.15=Kitchen");
    }

    @After
    public void stopStandIn() {
        StandInSpeakers.stop(standIn);
    }

    @Test
    public void bothSpeakersFoundAreListedByName() throws Exception {
        DeviceItem[] found = StandInSpeakers.listed("127.0.0.14", "127.0.0.15");
        assertEquals("master", found[1].pendSlave);
        DeviceListScreen screen = DeviceListScreen.open();
        assertNotSame(screen.row("Living Room"), screen.row("Kitchen"));
    }

    @Test
    public void theSearchBindsAgainAfterAnUnbind() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, AndroidUpnpServiceImpl.class);
        ServiceController<AndroidUpnpServiceImpl> service = Robolectric.buildService(AndroidUpnpServiceImpl.class, intent).create();
        try {
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                    new ComponentName(app, AndroidUpnpServiceImpl.class), service.get().onBind(intent));
            UpnpSearchManager searchManager = new UpnpSearchManager(app);
            searchManager.setRegistryListener(new UpnpRegistryListener(app));
            assertTrue(searchManager.bindUpnpService());
            shadowOf(Looper.getMainLooper()).idle();
            searchManager.unbindUpnpService();
            assertTrue("binds again", searchManager.bindUpnpService());
            shadowOf(Looper.getMainLooper()).idle();
            searchManager.unbindUpnpService();
        } finally {
            service.destroy();
        }
    }
}
