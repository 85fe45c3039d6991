package com.galsaza.view.pagesmsccontent.radiotune;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.galsaza.Stream.R;
import com.galsaza.action.tunein.CustomRadioStore;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.tunein.TuneCustomRadioItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.teleal.cling.StandInSpeakers;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A custom radio URL on the TuneIn page: the URL is bookmarked under the name given and plays on the speaker. */
@RunWith(RobolectricTestRunner.class)
public class CustomRadioUrlTest {
    private Process standIn;

    @Before
    public void startStandIn() throws Exception {
        standIn = StandInSpeakers.start("127.0.0.73=Garden");
    }

    @After
    public void stopStandIn() {
        StandInSpeakers.stop(standIn);
    }

    private static String playerStatus() throws Exception {
        try (InputStream in = new URL("http://127.0.0.73/httpapi.asp?command=getPlayerStatus").openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void bookmarksTheUrlAndPlaysIt() throws Exception {
        DeviceItem garden = StandInSpeakers.listed("127.0.0.73")[0];
        assertNotNull(garden);
        WAApplication.applicationInstance.currentDevice = garden;
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        FragCustomRadioTuneIn page = new FragCustomRadioTuneIn();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        ((EditText) page.getView().findViewById(R.id.edit_uri)).setText("http://127.0.0.1/radio/blues.mp3");
        page.getView().findViewById(R.id.btn_play).performClick();
        Dialog name = ShadowDialog.getLatestDialog();
        assertNotNull("the page asks for a bookmark name", name);
        ((EditText) name.findViewById(R.id.et_input)).setText("Blues");
        name.findViewById(R.id.vconfirm).performClick();

        String status = "";
        for (int i = 0; i < 50 && !status.contains("\"play\""); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            status = playerStatus();
        }
        assertTrue(status, status.matches("(?s).*\"status\": ?\"play\".*"));
        assertTrue("the speaker plays blues.mp3: " + status, status.contains("\"Title\": \"" + "626C7565732E6D7033" + "\""));
        ListView bookmarks = page.getView().findViewById(R.id.list_history);
        assertEquals(1, bookmarks.getAdapter().getCount());
    }

    @Test
    public void deletingTheLastBookmarkLeavesEditMode() {
        TuneCustomRadioItem saved = new TuneCustomRadioItem();
        saved.name = "Blues";
        saved.link = "http://127.0.0.1/radio/blues.mp3";
        CustomRadioStore.getInstance().saveCustomRadios(Collections.singletonList(saved));
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        FragCustomRadioTuneIn page = new FragCustomRadioTuneIn();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        page.getView().findViewById(R.id.vmore).performClick();  // Edit
        shadowOf(Looper.getMainLooper()).idle();
        ListView bookmarks = page.getView().findViewById(R.id.list_history);
        bookmarks.getAdapter().getView(0, null, bookmarks).performClick();  // the one bookmark checked
        shadowOf(Looper.getMainLooper()).idle();
        page.getView().findViewById(R.id.btn_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, bookmarks.getAdapter().getCount());
        assertEquals("the main button plays a URL again", View.VISIBLE,
                page.getView().findViewById(R.id.layout_1).getVisibility());
        assertEquals("Play", ((Button) page.getView().findViewById(R.id.btn_play)).getText().toString());
    }
}
