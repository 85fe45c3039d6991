package com.galsaza.view.pagesdevconfig;

import android.os.Looper;
import android.widget.ListView;

import com.galsaza.Stream.R;
import com.galsaza.adapter.DeviceListAdapter;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.ListItemState;
import com.galsaza.view.pagesmsccontent.DeviceSettingsPath;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.teleal.cling.StandInSpeakers;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** AboutDeviceActivity shows the speaker's name, firmware, IP and MAC as the speaker reports them. */
@RunWith(RobolectricTestRunner.class)
public class SpeakerInfoTest {
    private Process standIn;

    @Before
    public void startStandIn() throws Exception {
        standIn = StandInSpeakers.start("127.0.0.41=Study");
    }

    @After
    public void stopStandIn() {
        StandInSpeakers.stop(standIn);
    }

    @Test
    public void showsTheSpeakersInfo() throws Exception {
        DeviceItem speaker = StandInSpeakers.listed("127.0.0.41")[0];
        AboutDeviceActivity page = DeviceSettingsPath.open(speaker).tap("Speaker info", AboutDeviceActivity.class);
        DeviceListAdapter rows = (DeviceListAdapter) ((ListView) page.findViewById(R.id.vlist)).getAdapter();

        Map<Integer, String> shown = new HashMap<>();
        for (int i = 0; i < 50 && !shown.containsKey(3); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            for (ListItemState row : rows.getItems()) shown.put(row.position, row.path);
        }
        assertEquals("Study", shown.get(0));
        assertEquals("4.6.415145", shown.get(3));
        assertEquals("127.0.0.41", shown.get(5));
        assertEquals("00:22:6C:00:00:29", shown.get(12));
    }
}
