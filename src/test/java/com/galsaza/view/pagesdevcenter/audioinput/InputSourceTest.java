package com.galsaza.view.pagesdevcenter.audioinput;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.view.pagesdevcenter.audioinput.devicesource.data.model.MenuItem;
import com.galsaza.view.pagesdevcenter.audioinput.devicesource.ui.adapter.AudioInputListAdapter;
import com.galsaza.view.pagesmsccontent.ContainerActivity;

import config.FeatureFlags;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.teleal.cling.StandInSpeakers;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 25: the audio input page lists the speaker's sources, and choosing one switches the speaker to it. */
@RunWith(RobolectricTestRunner.class)
public class InputSourceTest {
    private Process standIn;

    @Before
    public void startStandIn() throws Exception {
        standIn = StandInSpeakers.start("127.0.0.48=Lounge");
        // the build whose device sheet has the audio input row lists the sources in boxes
        FeatureFlags.audioInputEnabled = true;
        FeatureFlags.boxMenuStyle = true;
    }

    @After
    public void stopStandIn() {
        FeatureFlags.audioInputEnabled = false;
        FeatureFlags.boxMenuStyle = false;
        StandInSpeakers.stop(standIn);
    }

    private static String playerStatus() throws Exception {
        try (InputStream in = new URL("http://127.0.0.48/httpapi.asp?command=getPlayerStatus").openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void listsTheSourcesAndSwitchesToLineIn() throws Exception {
        DeviceItem speaker = StandInSpeakers.listed("127.0.0.48")[0];
        WAApplication.applicationInstance.selectedRemoteDevice = speaker;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class).putExtra("FRAGMENT_TAG", "audio input");
        FragmentActivity page = Robolectric.buildActivity(ContainerActivity.class, intent).setup().visible().get();
        RecyclerView list = page.findViewById(R.id.rv);
        AudioInputListAdapter sources = (AudioInputListAdapter) list.getAdapter();
        List<String> types = new ArrayList<>();
        for (MenuItem item : sources.getData()) types.add(item.getType());
        assertTrue(types.toString(), types.contains("plm_line-in") && types.contains("plm_bluetooth") && types.contains("plm_optical"));
        assertTrue("no source the speaker lacks", !types.contains("plm_coaxial"));

        int lineIn = types.indexOf("plm_line-in");
        list.findViewHolderForAdapterPosition(lineIn).itemView.findViewById(R.id.leftContainer).performClick();
        for (int i = 0; i < 50 && !playerStatus().contains("\"mode\": \"line-in\""); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue(playerStatus().contains("\"mode\": \"line-in\""));
        assertEquals("line-in", speaker.devInfoExt.getDlnaPlayMedium());
    }
}
