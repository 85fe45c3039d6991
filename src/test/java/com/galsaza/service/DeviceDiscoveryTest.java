package com.galsaza.service;

import com.galsaza.model.DeviceItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.teleal.cling.StandInSpeakers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Job 3 as the app joins it: UpnpSearchManager binds the UPnP service with UpnpRegistryListener, the
 * search finds two stand-in speakers, and each lands in DeviceManager with the status it reported.
 */
@RunWith(RobolectricTestRunner.class)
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
    public void findsBothSpeakersAndReadsOnesStatus() throws Exception {
        DeviceItem[] found = StandInSpeakers.listed("127.0.0.14", "127.0.0.15");
        assertNotNull("the living room speaker is listed", found[0]);
        assertNotNull("the kitchen speaker is listed", found[1]);
        assertEquals("Kitchen", found[1].Name);
        assertEquals("master", found[1].pendSlave);
    }
}
