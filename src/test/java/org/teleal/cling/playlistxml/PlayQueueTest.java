package org.teleal.cling.playlistxml;

import android.app.Activity;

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
import static org.junit.Assert.assertFalse;
import static com.galsaza.view.pagesmsccontent.MainScreen.tap;

/** From Now playing the queue page lists the speaker's queue, a tapped track plays, a deleted one leaves it. */
@RunWith(RobolectricTestRunner.class)
public class PlayQueueTest {
    private Process standIn;

    @Before
    public void startStandIn() throws Exception {
        PlayerButtonsTest.usbDisk();
        standIn = StandInSpeakers.start("127.0.0.14=Study");
    }

    @After
    public void stopStandIn() {
        StandInSpeakers.stop(standIn);
        System.clearProperty("standin.usb");
    }

    @Test
    public void jumpsToATrackAndDeletesOne() throws Exception {
        MusicContentPagersActivity main = MainScreen.open("127.0.0.14");
        PlayerButtonsTest.playFromUsb(main, "127.0.0.14");

        tap(main, "vsong_list");
        Activity queue = MainScreen.follow(main);
        tap(queue, "Charlie");
        await("127.0.0.14", "plicurr", "3");

        tap(main, "vsong_list");
        queue = MainScreen.follow(main);
        android.view.View row = (android.view.View) MainScreen.find(queue, "Bravo").getParent();
        row.findViewById(com.galsaza.Stream.R.id.vimg_del).performClick();
        MainScreen.idle(1000);
        assertFalse(MainScreen.texts(queue), MainScreen.texts(queue).contains("Bravo"));

        tap(main, "vsong_list");
        queue = MainScreen.follow(main);
        MainScreen.find(queue, "Charlie");
        assertFalse("the speaker's queue has no Bravo", MainScreen.texts(queue).contains("Bravo"));
    }
}
