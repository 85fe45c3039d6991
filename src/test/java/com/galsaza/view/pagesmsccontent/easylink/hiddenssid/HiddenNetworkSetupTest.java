package com.galsaza.view.pagesmsccontent.easylink.hiddenssid;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.SsidUtils;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.teleal.cling.StandInSpeakers;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Setup troubleshooting for a hidden network: its name is typed, WPA2 picked on the security
 * page, and the speaker is told to join it with that security and the password.
 */
@RunWith(RobolectricTestRunner.class)
public class HiddenNetworkSetupTest {
    private Process standIn;

    @Before
    public void startStandIn() throws Exception {
        // Frames are drawn only as the clock is moved, so the pages' endless animations let the looper idle.
        ShadowChoreographer.setPaused(true);
        standIn = StandInSpeakers.start("127.0.0.63=Attic");
    }

    @After
    public void stopStandIn() {
        StandInSpeakers.stop(standIn);
    }

    private static Fragment shown(LinkDeviceAddActivity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity.getSupportFragmentManager().findFragmentById(R.id.vlink_add_frame);
    }

    @Test
    public void speakerIsToldToJoinTheHiddenNetworkWithTheChosenSecurity() throws Exception {
        WAApplication.applicationInstance.lastDevice = StandInSpeakers.listed("127.0.0.63")[0];
        LinkDeviceAddActivity activity = Robolectric.buildActivity(LinkDeviceAddActivity.class).setup().get();
        activity.showFragment(new FragOtherNetwork(), true);
        Fragment other = shown(activity);
        ((EditText) other.getView().findViewById(R.id.et_ssid)).setText("Hidden Net");
        other.getView().findViewById(R.id.tv_security).performClick();

        Fragment security = shown(activity);
        assertTrue(String.valueOf(security), security instanceof FragSelectSecurity);
        RecyclerView list = security.getView().findViewById(R.id.recycleView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        security.getView().findViewById(R.id.veasy_link_prev).performClick();

        other = shown(activity);
        assertEquals("WPA 2", ((TextView) other.getView().findViewById(R.id.tv_security)).getText().toString());
        ((EditText) other.getView().findViewById(R.id.et_password)).setText("hush-hush");
        other.getView().findViewById(R.id.btn_next).performClick();
        shown(activity);

        String hex = SsidUtils.toHex("Hidden Net".getBytes());
        String status = "";
        for (int i = 0; i < 30 && !status.contains(hex); i++) {
            Thread.sleep(100);
            shown(activity);
            try (InputStream in = new URL("http://127.0.0.63/httpapi.asp?command=getStatusEx").openStream()) {
                status = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        assertTrue(status, status.contains("\"essid\": \"" + hex + "\"") && status.contains("\"securemode\": \"1\""));
    }
}
