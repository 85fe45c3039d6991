package com.galsaza.view.pagesmsccenter;

import android.widget.SeekBar;

import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.teleal.cling.StandInSpeakers;

import java.io.File;
import java.nio.file.Files;

import static com.galsaza.view.pagesmsccontent.MainScreen.await;
import static com.galsaza.view.pagesmsccontent.MainScreen.find;
import static com.galsaza.view.pagesmsccontent.MainScreen.idle;
import static com.galsaza.view.pagesmsccontent.MainScreen.tap;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * On Now playing: a track of the speaker's USB disk is played from My Music, then the player's
 * buttons pause it, step through the queue and change the loop mode, and its volume bar sets the
 * speaker's volume.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerButtonsTest {
    private Process standIn;

    /** A USB disk of three tracks for the stand-in's speakers; the system property names it. */
    public static void usbDisk() throws Exception {
        File disk = Files.createTempDirectory("usb").toFile();
        for (String track : new String[]{"Alpha.mp3", "Bravo.mp3", "Charlie.mp3"}) {
            Files.write(new File(disk, track).toPath(), new byte[16]);
        }
        System.setProperty("standin.usb", disk.getPath());
    }

    /** From Browse, plays the first track of the USB disk and shows Now playing. */
    public static void playFromUsb(MusicContentPagersActivity main, String ip) throws Exception {
        tap(main, "left_page");
        tap(main, "My Music");
        tap(main, "USB Disk");
        tap(main, "Alpha");
        await(ip, "plicurr", "1");
        tap(main, "middle_page");
    }

    @Before
    public void startStandIn() throws Exception {
        usbDisk();
        standIn = StandInSpeakers.start("127.0.0.39=Attic");
    }

    @After
    public void stopStandIn() {
        StandInSpeakers.stop(standIn);
        System.clearProperty("standin.usb");
    }

    @Test
    public void playNextPreviousAndVolumeControlTheSpeaker() throws Exception {
        MusicContentPagersActivity main = com.galsaza.view.pagesmsccontent.MainScreen.open("127.0.0.39");
        playFromUsb(main, "127.0.0.39");
        await("127.0.0.39", "status", "play");

        tap(main, "vsong_play");
        await("127.0.0.39", "status", "pause");
        tap(main, "vsong_next");
        await("127.0.0.39", "plicurr", "2");
        tap(main, "vsong_prev");
        await("127.0.0.39", "plicurr", "1");
        tap(main, "vsong_mode"); // the play-mode icon steps the loop mode, from 0 to 2
        await("127.0.0.39", "loop", "2");

        SeekBar volume = (SeekBar) find(main, "vseek_vol");
        SeekBar.OnSeekBarChangeListener finger = shadowOf(volume).getOnSeekBarChangeListener();
        int before = volume.getProgress();
        finger.onStartTrackingTouch(volume);
        for (int move = 0; move < 3; move++) { // the finger drags right; the bar follows it in steps
            volume.setProgress(90);
            finger.onProgressChanged(volume, 90, true);
            idle(200);
        }
        finger.onStopTrackingTouch(volume);
        assertTrue(before + " -> " + volume.getProgress(), volume.getProgress() > before);
        await("127.0.0.39", "vol", String.valueOf(volume.getProgress()));
    }
}
