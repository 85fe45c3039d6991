package com.galsaza.view.pagesmsccontent;

import android.os.Looper;
import android.widget.SeekBar;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.menuslide.MenuSlideManager;
import com.galsaza.service.DeviceManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.teleal.cling.StandInSpeakers;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 6: a speaker's volume set from its row in the device list, and Play All / Pause All. */
@RunWith(RobolectricTestRunner.class)
public class SpeakerVolumeTest {
    private Process standIn;

    @Before
    public void startStandIn() throws Exception {
        FragMenuContentCT.rootView14 = null; // a new process: the main screen keeps its Now-playing view in a static
        // nor a speaker of earlier tests' stand-ins, gone now: none is listed, current or playing
        DeviceManager.getInstance().clear();
        WAApplication.applicationInstance.currentDevice = null;
        WAApplication.applicationInstance.selectedDevice = null;
        MenuSlideManager.getInstance().getMenuBarModel().setPlaying(false);
        standIn = StandInSpeakers.start("127.0.0.22=Living Room,127.0.0.23=Kitchen");
    }

    @After
    public void stopStandIn() {
        StandInSpeakers.stop(standIn);
    }

    /** The speaker's player state as the stand-in keeps it. */
    private static JSONObject player(String ip) throws Exception {
        try (InputStream in = new URL("http://" + ip + "/httpapi.asp?command=getPlayerStatus").openStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** Waits until the speaker reports the value, or gives the last one. */
    private static String await(String ip, String key, String value) throws Exception {
        String now = null;
        for (int i = 0; i < 50 && !value.equals(now); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            now = player(ip).getString(key);
        }
        return now;
    }

    @Test
    public void theRowsSliderSetsTheSpeakersVolumeAndPlayAllPlaysThemAll() throws Exception {
        DeviceItem[] speakers = StandInSpeakers.listed("127.0.0.22", "127.0.0.23");
        MusicContentPagersActivity main = Robolectric.buildActivity(MusicContentPagersActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        FragMenuContentRT list = ChooseSpeakerTest.deviceList(main);
        SeekBar slider = ChooseSpeakerTest.row(list, speakers[1]).volumeSeekBar;

        Field listenerField = SeekBar.class.getDeclaredField("mOnSeekBarChangeListener");
        listenerField.setAccessible(true);
        SeekBar.OnSeekBarChangeListener finger = (SeekBar.OnSeekBarChangeListener) listenerField.get(slider);
        finger.onStartTrackingTouch(slider);
        for (int volume = slider.getProgress() + 5; volume <= 55; volume += 5) {
            slider.setProgress(volume);
            finger.onProgressChanged(slider, volume, true);
            Thread.sleep(200);
        }
        finger.onStopTrackingTouch(slider);
        assertEquals("55", await("127.0.0.23", "vol", "55"));
        assertEquals("the other speaker keeps its volume", "30", player("127.0.0.22").getString("vol"));

        list.playAllButton.performClick();
        assertEquals("play", await("127.0.0.22", "status", "play"));
        assertEquals("play", await("127.0.0.23", "status", "play"));
        list.playAllButton.performClick();
        assertEquals("pause", await("127.0.0.22", "status", "pause"));
        assertEquals("pause", await("127.0.0.23", "status", "pause"));
    }
}
