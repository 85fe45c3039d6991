package com.galsaza.action.account.popup;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.teleal.cling.StandInSpeakers;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** "move to another speaker": the playing queue moves from the current speaker to the one chosen, which plays it. */
@RunWith(RobolectricTestRunner.class)
public class PlayOnAnotherDeviceTest {
    private Process standIn;

    @Before
    public void startStandIn() throws Exception {
        standIn = StandInSpeakers.start("127.0.0.36=Pantry,127.0.0.37=Patio");
    }

    @After
    public void stopStandIn() {
        StandInSpeakers.stop(standIn);
    }

    public static class Page extends Fragment {
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle state) {
            return new FrameLayout(inflater.getContext());
        }
    }

    private static String status(String ip) throws Exception {
        try (InputStream in = new URL("http://" + ip + "/httpapi.asp?command=getPlayerStatus").openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Lets the main looper run until the speaker's player status holds "key": "value". */
    private static void await(String ip, String key, String value) throws Exception {
        String s = "";
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            s = status(ip);
            if (s.matches("(?s).*\"" + key + "\": ?\"" + value + "\".*")) return;
            Thread.sleep(100);
        }
        throw new AssertionError(ip + ": " + key + " is not " + value + ": " + s);
    }

    private static String track(int n) {
        return "<Track" + n + "><URL>http://127.0.0.1/" + n + ".mp3</URL><Metadata>&lt;DIDL-Lite&gt;&lt;item&gt;"
                + "&lt;dc:title&gt;Song " + n + "&lt;/dc:title&gt;&lt;/item&gt;&lt;/DIDL-Lite&gt;</Metadata></Track" + n + ">";
    }

    private static TextView room(RecyclerView rooms, int position) {
        return rooms.getLayoutManager().findViewByPosition(position).findViewById(R.id.item_play_other_device_name);
    }

    @Test
    public void movesThePlayingQueueToTheChosenSpeaker() throws Exception {
        DeviceItem[] speakers = StandInSpeakers.listed("127.0.0.36", "127.0.0.37");
        WAApplication.applicationInstance.currentDevice = speakers[0];
        WAApplication.applicationInstance.getCurrentServerProvider().createQueue("<?xml version=\"1.0\"?><PlayList>"
                + "<ListName>Mix</ListName><ListInfo><SourceName>Mix</SourceName></ListInfo><Tracks>" + track(1) + track(2)
                + "</Tracks></PlayList>", "", "Mix", 1);
        await("127.0.0.36", "status", "play");

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Page page = new Page();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        PlayOnAnotherDeviceWindow window = new PlayOnAnotherDeviceWindow(page);
        RecyclerView rooms = window.getContentView().findViewById(R.id.play_on_another_device_rv);
        for (int i = 0; i < 10; i++) { // the window reads the playing queue from the speaker
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        rooms.measure(0, 0);
        rooms.layout(0, 0, 1000, 5000);
        assertEquals("the playing speaker comes first", "Pantry", room(rooms, 0).getText().toString());
        for (int i = 1; i < rooms.getAdapter().getItemCount(); i++) {
            if (room(rooms, i).getText().toString().equals("Patio")) {
                rooms.getLayoutManager().findViewByPosition(i).performClick();
            }
        }

        await("127.0.0.37", "status", "play");
        await("127.0.0.36", "status", "stop");
        assertTrue(status("127.0.0.37"), status("127.0.0.37").matches("(?s).*\"plicount\": ?\"2\".*"));
    }
}
