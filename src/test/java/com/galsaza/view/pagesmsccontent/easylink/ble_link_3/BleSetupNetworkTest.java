package com.galsaza.view.pagesmsccontent.easylink.ble_link_3;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.galsaza.Stream.R;
import com.galsaza.ble.manager.ApItem;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Setup over BLE, the part the app decides itself: the networks the speaker reported over
 * BLE are listed strongest first without the entries that have no BSSID, and the one chosen goes
 * back to the password page.
 */
@RunWith(RobolectricTestRunner.class)
public class BleSetupNetworkTest {

    private static ApItem ap(String ssid, String bssid, int rssi) {
        ApItem item = new ApItem();
        item.setSsid(ssid);
        item.setBssid(bssid);
        item.setRssi(rssi);
        item.setAuth("WPA2PSK");
        item.setEncry("AES");
        return item;
    }

    private static Fragment shown(LinkDeviceAddActivity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity.getSupportFragmentManager().findFragmentById(R.id.vlink_add_frame);
    }

    @Test
    public void listsTheSpeakersNetworksStrongestFirstAndHandsTheChoiceBack() {
        ShadowChoreographer.setPaused(true);
        LinkDeviceAddActivity.apItems = Arrays.asList(ap("Far", "00:11:22:33:44:01", -70),
                ap("Near", "00:11:22:33:44:02", -40), ap("Ghost", "", -10));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LinkDeviceAddActivity.class).putExtra("LinkLoader", "ble_aplist");
        LinkDeviceAddActivity activity = Robolectric.buildActivity(LinkDeviceAddActivity.class, intent).setup().get();
        Fragment select = shown(activity);
        assertTrue(String.valueOf(select), select instanceof FragBLELink3SelectNetwork);
        ListView list = select.getView().findViewById(R.id.vlist);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Near", ((ApItem) list.getAdapter().getItem(0)).getSsid());

        list.performItemClick(null, 0, 0);
        shown(activity);
        select.getView().findViewById(R.id.btn_ok).performClick();
        assertTrue(shown(activity) instanceof FragBLELink3InputPWD);
        assertEquals("Near", activity.getApItem().getSsid());
    }
}
