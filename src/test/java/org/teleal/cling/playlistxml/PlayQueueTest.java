package org.teleal.cling.playlistxml;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.teleal.cling.StandInSpeakers;
import org.teleal.cling.android.AndroidUpnpService;
import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.t;
import org.teleal.cling.model.types.w;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 10, the play queue: a queue is made, browsed, played from a track, and a track removed, on a stand-in speaker. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayQueueTest {
    private Process standIn;
    private AndroidUpnpService upnp;
    private final BlockingQueue<Object> results = new LinkedBlockingQueue<>();

    @Before
    public void startStandIn() throws Exception {
        standIn = StandInSpeakers.start("127.0.0.14=Study");
    }

    @After
    public void stopStandIn() {
        StandInSpeakers.stop(standIn);
    }

    /** Runs the callback through the control point and returns the invocation, or the failure message. */
    private Object run(ActionCallback callback) throws InterruptedException {
        upnp.c().j(callback);
        return results.poll(10, TimeUnit.SECONDS);
    }

    private String browse(Service queue) throws InterruptedException {
        Object answer = run(new BrowseQueue(queue, "MyQueue") {
            @Override
            public void success(ActionInvocation invocation) {
                results.add(invocation);
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                results.add("failed: " + defaultMsg);
            }
        });
        assertTrue(String.valueOf(answer), answer instanceof ActionInvocation);
        return ((ActionInvocation<?>) answer).e("QueueContext").toString();
    }

    private static String track(int n) {
        return "<Track" + n + "><URL>http://127.0.0.1/" + n + ".mp3</URL><Metadata>&lt;DIDL-Lite&gt;&lt;item&gt;"
                + "&lt;dc:title&gt;Song " + n + "&lt;/dc:title&gt;&lt;/item&gt;&lt;/DIDL-Lite&gt;</Metadata></Track" + n + ">";
    }

    @Test
    public void makesBrowsesPlaysAndTrimsTheQueue() throws Exception {
        AndroidUpnpService[] bound = new AndroidUpnpService[1];
        Service queue = StandInSpeakers.find(1, bound).get("Study").f(new t("PlayQueue"));
        upnp = bound[0];

        Object made = run(new CreateQueue(queue, "<?xml version=\"1.0\"?><PlayList><ListName>MyQueue</ListName>"
                + "<Tracks>" + track(1) + track(2) + track(3) + "</Tracks></PlayList>") {
            @Override
            public void success(ActionInvocation invocation) {
                results.add(invocation);
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                results.add("failed: " + defaultMsg);
            }
        });
        assertTrue(String.valueOf(made), made instanceof ActionInvocation);
        String listed = browse(queue);
        assertTrue(listed, listed.contains("<TrackNumber>3</TrackNumber>") && listed.contains("2.mp3"));

        Object played = run(new PlayQueueWithIndex(queue, "MyQueue", new w(2)) {
            @Override
            public void success(ActionInvocation invocation) {
                results.add(invocation);
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                results.add("failed: " + defaultMsg);
            }
        });
        assertTrue(String.valueOf(played), played instanceof ActionInvocation);
        try (InputStream in = new URL("http://127.0.0.14/httpapi.asp?command=getPlayerStatus").openStream()) {
            String status = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(status, status.matches("(?s).*\"plicurr\": ?\"2\".*") && status.matches("(?s).*\"status\": ?\"play\".*"));
        }

        Object removed = run(new RemoveTracksInQueue(queue, "MyQueue", 1, 1) {
            @Override
            public void success(ActionInvocation invocation) {
                results.add(invocation);
            }
        });
        assertTrue(String.valueOf(removed), removed instanceof ActionInvocation);
        listed = browse(queue);
        assertTrue(listed, listed.contains("<TrackNumber>2</TrackNumber>"));
        assertFalse(listed, listed.contains("1.mp3"));
        assertTrue(listed, listed.indexOf("2.mp3") < listed.indexOf("3.mp3"));
    }
}
