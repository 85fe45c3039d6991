package com.galsaza.service;

import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.teleal.cling.StandInSpeakers;
import org.teleal.cling.android.AndroidUpnpServiceImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
        WAApplication app = (WAApplication) RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, AndroidUpnpServiceImpl.class);
        IBinder binder = Robolectric.buildService(AndroidUpnpServiceImpl.class, intent).create().get().onBind(intent);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, AndroidUpnpServiceImpl.class), binder);
        UpnpSearchManager searchManager = new UpnpSearchManager(app);
        searchManager.setRegistryListener(new UpnpRegistryListener(app));
        assertTrue(searchManager.bindUpnpService());

        DeviceManager devices = DeviceManager.getInstance();
        for (int i = 0; i < 100 && (devices.getDeviceByIp("127.0.0.14") == null || devices.getDeviceByIp("127.0.0.15") == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertNotNull("the living room speaker is listed", devices.getDeviceByIp("127.0.0.14"));
        DeviceItem kitchen = devices.getDeviceByIp("127.0.0.15");
        assertNotNull("the kitchen speaker is listed", kitchen);
        assertEquals("Kitchen", kitchen.Name);
    }
}
