package com.galsaza.action;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.galsaza.model.DeviceItem;
import com.galsaza.model.GetNetWorkItems;
import com.galsaza.service.SlaveListDeviceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.teleal.cling.StandInSpeakers;

import java.util.List;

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
        // the speakers' info (and with it the slave list) is polled only while the phone is on Wi-Fi
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void stopStandIn() {
        StandInSpeakers.stop(standIn);
        SlaveListDeviceManager.getInstance().clearDeviceItems();
    }

    /** The master's slaves as the device list shows them, once they are (or are no longer) as wanted. */
    private static List<DeviceItem> slavesOf(DeviceItem master, boolean grouped) throws Exception {
        List<DeviceItem> slaves = SlaveListDeviceManager.getInstance().getSlavesByRouter(master.uuid);
        for (int i = 0; i < 150 && slaves.isEmpty() == grouped; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            slaves = SlaveListDeviceManager.getInstance().getSlavesByRouter(master.uuid);
        }
        return slaves;
    }

    @Test
    public void joinsAndLeavesTheGroup() throws Exception {
        DeviceItem[] d = StandInSpeakers.listed("127.0.0.100", "127.0.0.101");
        DeviceItem master = d[0], kitchen = d[1];

        // Dropping Kitchen on Living Room: the master's network is fetched, then Kitchen joins it
        MuzoDeviceApi.getDevicePwdAndSecureMode(master, new MuzoDeviceApi.WifiInfoCallback() {
            @Override
            public void onSuccess(GetNetWorkItems items) {
                WifiConnector.connectMasterAp(kitchen, master);
            }

            @Override
            public void onFailure(Throwable t) {
            }
        });
        List<DeviceItem> slaves = slavesOf(master, true);
        assertEquals(1, slaves.size());
        assertEquals("127.0.0.101", slaves.get(0).IP);
        assertEquals("slave", slaves.get(0).pendSlave);

        // Dragging Kitchen out of the group: the master lets it go
        MuzoDeviceApi.exitGroup(master, kitchen.IP, null);
        assertTrue(slavesOf(master, false).isEmpty());
    }
}
