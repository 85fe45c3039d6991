package com.galsaza.action;

import android.os.Looper;

import com.galsaza.model.DeviceItem;
import com.galsaza.model.GetNetWorkItems;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.teleal.cling.StandInSpeakers;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: a speaker dropped on another in the device list joins its group, and dragged out leaves it. */
@RunWith(RobolectricTestRunner.class)
public class GroupSpeakersTest {
    private Process standIn;

    @Before
    public void startStandIn() throws Exception {
        standIn = StandInSpeakers.start("127.0.0.100=Living Room,127.0.0.101=Kitchen");
    }

    @After
    public void stopStandIn() {
        StandInSpeakers.stop(standIn);
    }

    /** The master's slaves as the device list reads them (multiroom:getSlaveList). */
    private static List<DeviceItem> slaves(DeviceItem master) throws Exception {
        AtomicReference<List<DeviceItem>> got = new AtomicReference<>();
        MuzoDeviceApi.getSlaveList(master, new MuzoDeviceApi.SlaveListCallback() {
            @Override
            public void onFailure(Throwable error) {
            }

            @Override
            public void onSuccess(List<DeviceItem> list) {
                got.set(list);
            }
        });
        return await(got);
    }

    private static <T> T await(AtomicReference<T> got) throws Exception {
        for (int i = 0; i < 50 && got.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        return got.get();
    }

    @Test
    public void joinsAndLeavesTheGroup() throws Exception {
        DeviceItem[] d = StandInSpeakers.listed("127.0.0.100", "127.0.0.101");
        DeviceItem master = d[0], kitchen = d[1];

        // Dropping Kitchen on Living Room: the master's network is fetched, then Kitchen joins it
        AtomicReference<GetNetWorkItems> network = new AtomicReference<>();
        MuzoDeviceApi.getDevicePwdAndSecureMode(master, new MuzoDeviceApi.WifiInfoCallback() {
            @Override
            public void onSuccess(GetNetWorkItems items) {
                network.set(items);
                WifiConnector.connectMasterAp(kitchen, master);
            }

            @Override
            public void onFailure(Throwable t) {
            }
        });
        await(network);
        List<DeviceItem> grouped = slaves(master);
        for (int i = 0; i < 30 && grouped.isEmpty(); i++) {
            Thread.sleep(100);
            grouped = slaves(master);
        }
        assertEquals(1, grouped.size());
        assertEquals("127.0.0.101", grouped.get(0).IP);
        assertEquals("slave", grouped.get(0).pendSlave);
        assertEquals(master.uuid, grouped.get(0).Router);

        // Dragging Kitchen out of the group: the master kicks it out
        MuzoDeviceApi.exitGroup(master, kitchen.IP, null);
        for (int i = 0; i < 30 && !grouped.isEmpty(); i++) {
            Thread.sleep(100);
            grouped = slaves(master);
        }
        assertTrue(grouped.isEmpty());
    }
}
