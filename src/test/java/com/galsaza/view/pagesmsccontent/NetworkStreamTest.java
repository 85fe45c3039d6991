package com.galsaza.view.pagesmsccontent;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentActivity;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.OpenNetWorkStream;
import com.galsaza.view.pagesmsccontent.radionet.list.RadioNetHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.teleal.cling.StandInSpeakers;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Network streams: a URL typed on the Open Network Stream page plays on the speaker and is kept in My Network Streams, where an edit shows. */
@RunWith(RobolectricTestRunner.class)
public class NetworkStreamTest {
    private Process standIn;

    @Before
    public void startStandIn() throws Exception {
        standIn = StandInSpeakers.start("127.0.0.70=Porch");
    }

    @After
    public void stopStandIn() {
        StandInSpeakers.stop(standIn);
    }

    private static String playerStatus() throws Exception {
        try (InputStream in = new URL("http://127.0.0.70/httpapi.asp?command=getPlayerStatus").openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void opensAStreamOnTheSpeakerAndKeepsItOnce() throws Exception {
        DeviceItem porch = StandInSpeakers.listed("127.0.0.70")[0];
        assertNotNull(porch);
        WAApplication.applicationInstance.currentDevice = porch;

        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        FragOpenNetWorkStream page = new FragOpenNetWorkStream();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        EditText url = page.getView().findViewById(R.id.ved1);
        url.setText("http://127.0.0.1/radio/jazz.mp3");
        page.getView().findViewById(R.id.vbtn1).performClick();
        page.getView().findViewById(R.id.vbtn1).performClick();

        String status = "";
        for (int i = 0; i < 50 && !status.contains("\"play\""); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            status = playerStatus();
        }
        assertTrue(status, status.matches("(?s).*\"status\": ?\"play\".*"));
        assertTrue("the title is the URL's last segment: " + status, status.contains("6A617A7A2E6D7033"));
        List<OpenNetWorkStream> kept = RadioNetHelper.getOpenNetworks(activity);
        assertEquals(1, kept.size());
        assertEquals("jazz.mp3", kept.get(0).getTitle());
        assertEquals("http://127.0.0.1/radio/jazz.mp3", kept.get(0).getUrl());
    }

    @Test
    public void anEditedStreamShowsInMyNetworkStreams() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        OpenNetWorkStream kept = new OpenNetWorkStream();
        kept.setTitle("jazz.mp3");
        kept.setUrl("http://127.0.0.1/radio/jazz.mp3");
        RadioNetHelper.saveOpenNetworks(activity, new ArrayList<>(Collections.singletonList(kept)));
        FragOpenNetWorkStream page = new FragOpenNetWorkStream();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        FragEditNetWorkStream edit = new FragEditNetWorkStream();
        edit.setStream(kept);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, edit).addToBackStack(null).commit();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) edit.getView().findViewById(R.id.ved1)).setText("Jazz Radio");
        edit.getView().findViewById(R.id.vbtn1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView rows = page.getView().findViewById(R.id.vrv);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 2000);
        assertEquals(1, rows.getChildCount());
        assertEquals("Jazz Radio", ((TextView) rows.getChildAt(0).findViewById(R.id.tv1)).getText().toString());
        assertEquals("Jazz Radio", RadioNetHelper.getOpenNetworks(activity).get(0).getTitle());
    }
}
