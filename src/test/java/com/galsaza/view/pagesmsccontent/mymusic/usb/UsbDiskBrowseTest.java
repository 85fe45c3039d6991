package com.galsaza.view.pagesmsccontent.mymusic.usb;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.zentalia.baseui.RootFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.teleal.cling.StandInSpeakers;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The speaker's USB disk: its root lists a folder and a track, the track plays on the speaker, the folder opens to its tracks. */
@RunWith(RobolectricTestRunner.class)
public class UsbDiskBrowseTest {
    private Process standIn;

    @Before
    public void startStandIn() throws Exception {
        File disk = Files.createTempDirectory("usb").toFile();
        new File(disk, "Jazz").mkdir();
        for (String track : new String[]{"Jazz/Blue Train.mp3", "Jazz/Moanin.flac", "intro.mp3", "notes.txt"}) {
            Files.write(new File(disk, track).toPath(), new byte[16]);
        }
        System.setProperty("standin.usb", disk.getPath());
        standIn = StandInSpeakers.start("127.0.0.71=Den");
    }

    @After
    public void stopStandIn() {
        StandInSpeakers.stop(standIn);
        System.clearProperty("standin.usb");
    }

    private static String playerStatus() throws Exception {
        try (InputStream in = new URL("http://127.0.0.71/httpapi.asp?command=getPlayerStatus").openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The rows the list shows once it has some, by their titles. */
    private static List<View> rows(ListView list) throws InterruptedException {
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) rows.add(list.getAdapter().getView(i, null, list));
        return rows;
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void listsTheDiskPlaysATrackAndOpensAFolder() throws Exception {
        DeviceItem den = StandInSpeakers.listed("127.0.0.71")[0];
        assertNotNull(den);
        WAApplication.applicationInstance.currentDevice = den;
        FragmentActivity host = Robolectric.buildActivity(MusicContentPagersActivity.class).create().start().get();

        FragTabMusicUSBDiskRoot root = new FragTabMusicUSBDiskRoot();
        RootFragment browse = new RootFragment();
        browse.setChildFragment(root);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, browse).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        List<View> shown = rows(root.getView().findViewById(R.id.list_view));
        assertEquals(2, shown.size());
        assertEquals("Jazz", title(shown.get(0)));
        assertEquals("intro", title(shown.get(1)));

        shown.get(1).performClick();
        String status = "";
        for (int i = 0; i < 50 && !status.contains("\"play\""); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            status = playerStatus();
        }
        assertTrue("intro plays: " + status, status.contains("\"Title\": \"696E74726F\""));

        shown.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FragTabMusicUSBDiskDetails folder = null;
        for (androidx.fragment.app.Fragment f : browse.getChildFragmentManager().getFragments()) {
            if (f instanceof FragTabMusicUSBDiskDetails) folder = (FragTabMusicUSBDiskDetails) f;
        }
        assertNotNull("the folder opens", folder);
        shown = rows(folder.getView().findViewById(R.id.list_view));
        assertEquals(2, shown.size());
        assertEquals("Blue Train", title(shown.get(0)));
        assertEquals("Moanin", title(shown.get(1)));
    }

    /** A track whose extension is in capitals, as many disks name them, is listed in its folder as a track and plays. */
    @Test
    public void playsATrackWithACapitalExtension() throws Exception {
        Files.write(new File(System.getProperty("standin.usb"), "Jazz/So What.MP3").toPath(), new byte[16]);
        UsbDiskContentCache.getInstance().setAlbums(new ArrayList<>()); // the disk is browsed afresh
        try {
            WAApplication.applicationInstance.currentDevice = StandInSpeakers.listed("127.0.0.71")[0];
            FragmentActivity host = Robolectric.buildActivity(MusicContentPagersActivity.class).create().start().get();
            FragTabMusicUSBDiskRoot root = new FragTabMusicUSBDiskRoot();
            RootFragment browse = new RootFragment();
            browse.setChildFragment(root);
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, browse).commitNow();
            shadowOf(Looper.getMainLooper()).idle();
            rows(root.getView().findViewById(R.id.list_view)).get(0).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            FragTabMusicUSBDiskDetails folder = null;
            for (androidx.fragment.app.Fragment f : browse.getChildFragmentManager().getFragments()) {
                if (f instanceof FragTabMusicUSBDiskDetails) folder = (FragTabMusicUSBDiskDetails) f;
            }
            List<View> shown = rows(folder.getView().findViewById(R.id.list_view));
            assertEquals("So What", title(shown.get(2)));
            shown.get(2).performClick();
            String status = "";
            for (int i = 0; i < 50 && !status.contains("\"play\""); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(100);
                status = playerStatus();
            }
            assertTrue("So What plays: " + status, status.contains("\"Title\": \"536F2057686174\""));
        } finally {
            UsbDiskContentCache.getInstance().setAlbums(new ArrayList<>());
        }
    }
}
