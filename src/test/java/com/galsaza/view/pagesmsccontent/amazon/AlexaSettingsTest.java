package com.galsaza.view.pagesmsccontent.amazon;

import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.Stream.R;
import com.galsaza.action.iotaccountcontrol.IotAccountService;
import com.galsaza.model.DeviceItem;
import com.galsaza.view.pagesmsccontent.DeviceSettingsPath;
import com.zalsabex.SkinUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.teleal.cling.StandInSpeakers;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Alexa settings: the sheet's Alexa page reads the speaker's Alexa language and switches, and a switch changes the speaker; its cloud device list outlives a rotation. */
@RunWith(RobolectricTestRunner.class)
public class AlexaSettingsTest {
    private Process standIn;

    @Before
    public void startStandIn() throws Exception {
        standIn = StandInSpeakers.start("127.0.0.91=Hall");
    }

    @After
    public void stopStandIn() {
        StandInSpeakers.stop(standIn);
    }

    private static String http(String command) throws Exception {
        try (InputStream in = new URL("http://127.0.0.91/httpapi.asp?command=" + command).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void showsTheSpeakersLanguageAndTurnsOffTheRequestSound() throws Exception {
        DeviceItem hall = StandInSpeakers.listed("127.0.0.91")[0];
        assertNotNull(hall);
        http("alexaSetLanguage:en-GB");
        AlexaSettingsActivity page = DeviceSettingsPath.open(hall).tap("Alexa settings", AlexaSettingsActivity.class);
        settle();

        RecyclerView rows = page.findViewById(R.id.recycle_view);
        assertEquals(View.VISIBLE, rows.getVisibility());
        TextView language = rows.getChildAt(0).findViewById(R.id.curr_lan);
        assertEquals(SkinUtils.localize("alexa_English_UK_IE_"), language.getText().toString());

        CompoundButton requestSound = rows.getChildAt(1).findViewById(R.id.switch_onoff);
        assertTrue("the speaker plays its request sound", requestSound.isChecked());
        requestSound.setPressed(true);
        requestSound.performClick();
        settle();
        assertEquals("{\"hands_free\": 1, \"have_prompt\": 0}", http("getAsrStatus"));
        assertFalse(requestSound.isChecked());
    }

    @Test
    public void theCloudDeviceListOutlivesARotation() throws Exception {
        try (ServerSocket cloud = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) { // takes the request, answers not yet
            IotAccountService.Companion.getInstance().setBaseUrl("http://127.0.0.1:" + cloud.getLocalPort() + "/");
            CloudDeviceListActivity.setDeviceItem(StandInSpeakers.listed("127.0.0.91")[0]);
            ActivityController<CloudDeviceListActivity> list = Robolectric.buildActivity(CloudDeviceListActivity.class).setup();
            list.recreate();
            assertNotNull(list.get().findViewById(R.id.cloud_recycle_view));
        }
    }
}
