package com.galsaza.view.pagesmsccontent;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.galsaza.adapter.DeviceListAdapter2;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.teleal.cling.StandInSpeakers;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 4: tapping a speaker in the device list makes it the active speaker and shows its Now playing page. */
@RunWith(RobolectricTestRunner.class)
public class ChooseSpeakerTest {
    private Process standIn;

    @Before
    public void startStandIn() throws Exception {
        FragMenuContentCT.rootView14 = null; // a new process: the main screen keeps its Now-playing view in a static
        standIn = StandInSpeakers.start("127.0.0.20=Living Room,127.0.0.21=Kitchen");
    }

    @After
    public void stopStandIn() {
        StandInSpeakers.stop(standIn);
    }

    static FragMenuContentRT deviceList(MusicContentPagersActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragMenuContentRT) return (FragMenuContentRT) f;
        }
        throw new AssertionError("no device list");
    }

    /** The row the device list shows for this speaker. */
    static DeviceListAdapter2.ViewHolder row(FragMenuContentRT list, DeviceItem speaker) {
        List<DeviceItem> items = list.deviceAdapter.getDeviceItems();
        for (int i = 0; i < items.size(); i++) {
            if (speaker.uuid.equals(items.get(i).uuid)) {
                View view = list.deviceAdapter.getView(i, null, null);
                return (DeviceListAdapter2.ViewHolder) view.getTag();
            }
        }
        throw new AssertionError(speaker.Name + " is not listed: " + items.size());
    }

    @Test
    public void tappingASpeakerMakesItTheActiveOne() throws Exception {
        DeviceItem[] speakers = StandInSpeakers.listed("127.0.0.20", "127.0.0.21");
        MusicContentPagersActivity main = Robolectric.buildActivity(MusicContentPagersActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        FragMenuContentRT list = deviceList(main);
        DeviceItem before = WAApplication.applicationInstance.selectedDevice;
        System.out.println("before=" + (before == null ? null : before.Name));
        DeviceItem other = before != null && before.uuid.equals(speakers[0].uuid) ? speakers[1] : speakers[0];

        row(list, other).masterIcon.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(WAApplication.applicationInstance.selectedDevice);
        assertEquals(other.uuid, WAApplication.applicationInstance.selectedDevice.uuid);
    }
}
