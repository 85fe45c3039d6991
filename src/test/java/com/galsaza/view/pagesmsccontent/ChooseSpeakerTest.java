package com.galsaza.view.pagesmsccontent;

import android.widget.TextView;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.teleal.cling.StandInSpeakers;

import static org.junit.Assert.assertEquals;

/** A speaker tapped by its name in the device list becomes the active one, and Now playing names it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class ChooseSpeakerTest {
    private Process standIn;

    @Before
    public void startStandIn() throws Exception {
        standIn = StandInSpeakers.start("127.0.0.20=Living Room,127.0.0.21=Kitchen");
    }

    @After
    public void stopStandIn() {
        StandInSpeakers.stop(standIn);
    }

    private static void choose(DeviceListScreen screen, String name, String ip) {
        screen.tap(DeviceListScreen.find(screen.row(name), name));
        assertEquals(ip, WAApplication.applicationInstance.selectedDevice.IP);
        assertEquals(name, ((TextView) screen.activity.findViewById(R.id.tv_dev_name)).getText().toString());
    }

    @Test
    public void tappingASpeakersNameMakesItTheActiveOne() throws Exception {
        StandInSpeakers.listed("127.0.0.20", "127.0.0.21");
        DeviceListScreen screen = DeviceListScreen.open();
        choose(screen, "Kitchen", "127.0.0.21");
        choose(screen, "Living Room", "127.0.0.20");
    }
}
