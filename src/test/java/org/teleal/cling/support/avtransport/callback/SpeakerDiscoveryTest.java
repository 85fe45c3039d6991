package org.teleal.cling.support.avtransport.callback;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.teleal.cling.StandInSpeakers;
import org.teleal.cling.android.AndroidUpnpService;
import org.teleal.cling.controlpoint.SubscriptionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.gena.CancelReason;
import org.teleal.cling.model.gena.GENASubscription;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.RemoteDevice;
import org.teleal.cling.model.types.UDAServiceId;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Finds two stand-in speakers (stubs/speaker) through the bound UPnP service the way
 * UpnpSearchManager binds it (listener first, then a search), then reads one speaker's playback
 * status with the speaker's own GetInfoEx action.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpeakerDiscoveryTest {
    private Process standIn;

    @Before
    public void startStandIn() throws Exception {
        standIn = StandInSpeakers.start("127.0.0.12=Living Room,127.0.0.13=Kitchen");
    }

    @After
    public void stopStandIn() {
        StandInSpeakers.stop(standIn);
    }

    @Test
    public void findsBothSpeakersAndReadsOnesStatus() throws Exception {
        AndroidUpnpService[] bound = new AndroidUpnpService[1];
        Map<String, RemoteDevice> found = StandInSpeakers.find(2, bound);
        Device kitchen = found.get("Kitchen");
        assertNotNull(found.keySet().toString(), found.get("Living Room"));
        assertNotNull(found.keySet().toString(), kitchen);
        assertTrue(kitchen.getIdentity().toString().contains("Descriptor:http://127.0.0.13:"));

        HttpURLConnection set = (HttpURLConnection) new URL("http://127.0.0.13/httpapi.asp?command=setPlayerCmd:vol:42").openConnection();
        assertEquals(200, set.getResponseCode());
        set.disconnect();

        BlockingQueue<Object> result = new LinkedBlockingQueue<>();
        bound[0].getControlPoint().execute(new GetInfoEx(kitchen.findService(new UDAServiceId("AVTransport"))) {
            @Override
            public void success(ActionInvocation invocation) {
                result.add(invocation);
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                result.add(defaultMsg);
            }
        });
        Object answer = result.poll(10, TimeUnit.SECONDS);
        assertTrue(String.valueOf(answer), answer instanceof ActionInvocation);
        ActionInvocation<?> status = (ActionInvocation<?>) answer;
        assertEquals("42", status.getOutput("CurrentVolume").toString());
        assertEquals("STOPPED", status.getOutput("CurrentTransportState").toString());

        // A GENA subscription to the speaker's RenderingControl hears a volume change made later.
        BlockingQueue<String> events = new LinkedBlockingQueue<>();
        SubscriptionCallback subscription = new SubscriptionCallback(kitchen.findService(new UDAServiceId("RenderingControl"))) {
            @Override
            protected void established(GENASubscription sub) {
            }

            @Override
            protected void eventReceived(GENASubscription sub) {
                events.add(String.valueOf(sub.getCurrentValues().get("LastChange")));
            }

            @Override
            protected void eventsMissed(GENASubscription sub, int missed) {
            }

            @Override
            protected void failed(GENASubscription sub, UpnpResponse response, Exception e, String defaultMsg) {
                events.add("failed: " + defaultMsg);
            }

            @Override
            protected void ended(GENASubscription sub, CancelReason reason, UpnpResponse response) {
            }
        };
        bound[0].getControlPoint().execute(subscription);
        String first = events.poll(10, TimeUnit.SECONDS);
        assertTrue(String.valueOf(first), first != null && first.contains("Volume val=\"42\""));
        set = (HttpURLConnection) new URL("http://127.0.0.13/httpapi.asp?command=setPlayerCmd:vol:17").openConnection();
        assertEquals(200, set.getResponseCode());
        set.disconnect();
        String changed = events.poll(10, TimeUnit.SECONDS);
        assertTrue(String.valueOf(changed), changed != null && changed.contains("Volume val=\"17\""));
        subscription.end();
    }
}
