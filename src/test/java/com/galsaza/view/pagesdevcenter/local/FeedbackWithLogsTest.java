package com.galsaza.view.pagesdevcenter.local;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galsaza.Stream.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.teleal.cling.StandInServices;
import org.teleal.cling.StandInSpeakers;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;
import java.util.zip.ZipInputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From Settings (the main screen's Settings button), Send us feedback: the form checks its fields, and a filled form is sent with the
 * app's logs and the speaker's, which the page fetches from the speaker (getsyslog, /data/sys.log), to the support
 * host, whose confirmation id the page shows.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackWithLogsTest {
    private Process standIn;
    private Process services;

    @Before
    public void startStandIn() throws Exception {
        // Frames are drawn only as the clock is moved, so the pages' endless animations let the looper idle.
        ShadowChoreographer.setPaused(true);
        standIn = StandInSpeakers.start("127.0.0.71=Attic");
        services = StandInServices.start();
    }

    @After
    public void stopStandIn() throws Exception {
        StandInServices.stop(services);
        StandInSpeakers.stop(standIn);
    }

    /** What the support host's stand-in kept of the uploads. */
    private static String uploads() throws Exception {
        try (InputStream in = new URL("http://freshdesk.vendor.example/api/logs").openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void set(View page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? "" : ((TextView) dialog.findViewById(com.lzy.imagepicker.R.id.message)).getText().toString();
    }

    @Test
    public void sendsTheFormWithTheSpeakersLog() throws Exception {
        StandInSpeakers.listed("127.0.0.71");
        // the page the main screen's Settings button (vset_local) opens
        FragmentActivity settings = Robolectric.buildActivity(LocalSettingActivity.class).setup().get();
        idle();
        ListView rows = settings.findViewById(R.id.vlist);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if ("Send us feedback".contentEquals(((TextView) rows.getChildAt(i).findViewById(R.id.vtitle)).getText())) rows.getChildAt(i).performClick();
        }
        idle();
        Fragment form = settings.getSupportFragmentManager().findFragmentById(R.id.vcontent);
        assertTrue("the form opens: " + settings.getSupportFragmentManager().getFragments(), form instanceof SendDebugLogFragment);
        View page = form.getView();

        set(page, R.id.et_subject, "");
        set(page, R.id.et_desc, "The speaker never joins my network");
        set(page, R.id.et_email, "user@example.com");
        page.findViewById(R.id.vmore).performClick();
        idle();
        assertEquals("Please enter the subject of the problem", dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_message_dlg).performClick();
        assertTrue("the form stays open", page.isShown());
        assertEquals("nothing sent", 0, new JSONArray(uploads()).length());

        set(page, R.id.et_subject, "Setup fails");
        page.findViewById(R.id.vmore).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.voption).performClick();
        for (int i = 0; i < 100 && !dialogText().contains("FB00001"); i++) {
            Thread.sleep(100);
            idle();
        }
        assertTrue(dialogText(), dialogText().contains("FB00001"));
        JSONObject kept = new JSONArray(uploads()).getJSONObject(0);
        assertEquals("FB00001", kept.getString("id"));
        String report = new String(Base64.getDecoder().decode(kept.getJSONObject("metadata").getString("message")), StandardCharsets.UTF_8);
        assertEquals("Setup fails", new JSONObject(report).getString("Subject"));
        assertEquals("app.log", kept.getJSONArray("files").getString(0));
        assertEquals("firmware/Attic.log", kept.getJSONArray("files").getString(1));
        try (ZipInputStream zip = new ZipInputStream(new URL("http://freshdesk.vendor.example/api/logs/FB00001.zip").openStream())) {
            while (!zip.getNextEntry().getName().equals("firmware/Attic.log")) {
            }
            assertTrue("the speaker's own log", new String(zip.readAllBytes(), StandardCharsets.UTF_8).contains("httpapi: getsyslog"));
        }
    }
}
