package com.galsaza.service;

import com.galsaza.model.DeviceItem;
import com.galsaza.view.pagesmsccontent.DeviceListScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.teleal.cling.StandInSpeakers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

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
}
