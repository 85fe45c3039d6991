package com.galsaza.service;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galsaza.app.WAApplication;
import com.galsaza.Stream.R;
import com.galsaza.model.DeviceItem;
import com.galsaza.view.pagesdevcenter.local.LocalSettingActivity;
import com.galsaza.view.pagesdevcenter.local.iperf.IperfAdapter;
import com.galsaza.view.pagesdevcenter.local.iperf.IperfFragment;
import com.galsaza.view.pagesmsccontent.FragMenuContentCT;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.teleal.cling.StandInSpeakers;

import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Developer diagnostics: from the main screen's Settings, the Iperf row's throughput test sends to the speaker
 * and lists each second's rate; the UPnP test page's repeated requests each reach the speaker, and stop reaching it once
 * it is gone.
 */
@RunWith(RobolectricTestRunner.class)
public class UpnpDiagnosticsTest {
    private Process standIn;
    private final Set<String> succeeded = ConcurrentHashMap.newKeySet();
    private final Set<String> failed = ConcurrentHashMap.newKeySet();

    @Before
    public void startStandIn() throws Exception {
        standIn = StandInSpeakers.start("127.0.0.53=Office");
    }

    @After
    public void stopStandIn() {
        TestUpnp.Companion.getInstance().stopAll();
        StandInSpeakers.stop(standIn);
    }

    /** "IP:Test_UPNP:task", the part of a log line that names the request. */
    private static String task(String msg) {
        String[] parts = msg.split(":", 4);
        return parts[0] + ":" + parts[1] + ":" + parts[2];
    }

    private void runFor(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void eachRequestIsAnsweredUntilTheSpeakerIsGone() throws Exception {
        DeviceItem office = StandInSpeakers.listed("127.0.0.53")[0];
        assertNotNull(office);
        WAApplication.applicationInstance.currentDevice = office;

        TestUpnp.Companion.getInstance().runTasks(Arrays.asList(TestUpnp.TestTask.GetControlDeviceInfo,
                TestUpnp.TestTask.GetStatusEx, TestUpnp.TestTask.GetInfoEx),
                new TestUpnp.TestListener() {
                    @Override
                    public void onSuccess(String msg) {
                        succeeded.add(task(msg));
                    }

                    @Override
                    public void onError(String msg) {
                        failed.add(task(msg));
                    }
                });
        runFor(3000);
        assertEquals(failed.toString(), 0, failed.size());
        String at = "127.0.0.53:Test_UPNP:";
        assertEquals(new TreeSet<>(Arrays.asList(at + "getInfoEx", at + "getcontrolDeviceInfo", at + "statusEx")),
                new TreeSet<>(succeeded));

        StandInSpeakers.stop(standIn);
        standIn.waitFor();
        runFor(2500);
        assertTrue(failed.toString(), failed.contains(at + "getInfoEx") && failed.contains(at + "statusEx"));
    }

    @Test
    public void settingsIperfRowMeasuresTheSpeaker() throws Exception {
        StandInSpeakers.listed("127.0.0.53");
        FragMenuContentCT.rootView14 = null; // the main screen keeps its Now-playing view in a static; this one is a new process's
        MusicContentPagersActivity main = Robolectric.buildActivity(MusicContentPagersActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.vset_local).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(LocalSettingActivity.class.getName(), started.getComponent().getClassName());
        LocalSettingActivity settings = Robolectric.buildActivity(LocalSettingActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView rows = settings.findViewById(R.id.vlist);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if ("Iperf".contentEquals(((TextView) rows.getChildAt(i).findViewById(R.id.vtitle)).getText())) rows.getChildAt(i).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = settings.getSupportFragmentManager().findFragmentById(R.id.vcontent);
        assertTrue("the Iperf page opens: " + settings.getSupportFragmentManager().getFragments(), page instanceof IperfFragment);
        page.getView().findViewById(R.id.btn_start).performClick();
        IperfAdapter lines = (IperfAdapter) ((androidx.recyclerview.widget.RecyclerView) page.getView().findViewById(R.id.recycle_view)).getAdapter();
        runFor(2500);
        assertEquals("Client connecting to 127.0.0.53, TCP port 5001", lines.getItems().get(0));
        assertTrue(lines.getItems().toString(), lines.getItems().size() > 1 && lines.getItems().get(1).matches(" 0\\.0- 1\\.\\d sec .* Mbits/sec"));
    }
}
