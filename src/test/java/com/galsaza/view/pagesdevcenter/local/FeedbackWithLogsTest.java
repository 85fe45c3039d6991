package com.galsaza.view.pagesdevcenter.local;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galsaza.Stream.R;
import com.galsaza.action.log.LogPaths;
import com.galsaza.view.pagesmsccontent.FeedbackActivity;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.teleal.cling.StandInSpeakers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 73: from a failed setup, help, then feedback: the form checks its fields, and a filled form is sent with the
 * app's logs and the speaker's, which the page fetches from the speaker (getsyslog, /data/sys.log).
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackWithLogsTest {
    private Process standIn;

    @Before
    public void startStandIn() throws Exception {
        // Frames are drawn only as the clock is moved, so the pages' endless animations let the looper idle.
        ShadowChoreographer.setPaused(true);
        standIn = StandInSpeakers.start("127.0.0.71=Attic");
    }

    @After
    public void stopStandIn() {
        StandInSpeakers.stop(standIn);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void set(FragmentActivity page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? "" : ((TextView) dialog.findViewById(com.lzy.imagepicker.R.id.message)).getText().toString();
    }

    @Test
    public void sendsTheFormWithTheSpeakersLog() throws Exception {
        StandInSpeakers.listed("127.0.0.71");
        LinkDeviceAddActivity setup = Robolectric.buildActivity(LinkDeviceAddActivity.class).setup().get();
        setup.switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_FAILED);
        idle();
        setup.findViewById(R.id.help).performClick();
        idle();
        Fragment help = setup.getSupportFragmentManager().findFragmentById(R.id.vlink_add_frame);
        help.getView().findViewById(R.id.feedback).performClick();
        Intent next = shadowOf(setup).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), next.getComponent().getClassName());
        FragmentActivity page = Robolectric.buildActivity(FeedbackActivity.class, next).setup().visible().get();
        idle();

        set(page, R.id.et_subject, "");
        set(page, R.id.et_desc, "The speaker never joins my network");
        set(page, R.id.et_email, "user@example.com");
        page.findViewById(R.id.vmore).performClick();
        idle();
        assertEquals("Please enter the subject of the problem", dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_message_dlg).performClick();
        assertTrue("the form stays open", !page.isFinishing());

        set(page, R.id.et_subject, "Setup fails");
        page.findViewById(R.id.vmore).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.voption).performClick();
        File speakerLog = new File(LogPaths.firmwareLogDir, "Attic.log");
        for (int i = 0; i < 100 && !speakerLog.isFile(); i++) {
            Thread.sleep(100);
            idle();
        }
        assertTrue(new String(Files.readAllBytes(speakerLog.toPath()), StandardCharsets.UTF_8).contains("httpapi: getsyslog"));
    }
}
