package com.galsaza.service;

import com.galsaza.view.pagesmsccenter.PlayerButtonsTest;
import com.galsaza.view.pagesmsccontent.MainScreen;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.teleal.cling.StandInSpeakers;

import static com.galsaza.view.pagesmsccontent.MainScreen.await;
import static com.galsaza.view.pagesmsccontent.MainScreen.tap;

/** On Now playing: the volume icon mutes and unmutes the speaker, the mode button steps its repeat mode. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackControlTest {
    private Process standIn;

    @Before
    public void startStandIn() throws Exception {
        PlayerButtonsTest.usbDisk();
        standIn = StandInSpeakers.start("127.0.0.30=Den");
    }

    @After
    public void stopStandIn() {
        StandInSpeakers.stop(standIn);
        System.clearProperty("standin.usb");
    }

    @Test
    public void mutesAndStepsTheRepeatMode() throws Exception {
        MusicContentPagersActivity main = MainScreen.open("127.0.0.30");
        PlayerButtonsTest.playFromUsb(main, "127.0.0.30");

        tap(main, "vvolume_bar");
        await("127.0.0.30", "mute", "1");
        tap(main, "vvolume_bar");
        await("127.0.0.30", "mute", "0");

        await("127.0.0.30", "loop", "0");
        tap(main, "vsong_more");
        await("127.0.0.30", "loop", "[^0]");
    }
}
