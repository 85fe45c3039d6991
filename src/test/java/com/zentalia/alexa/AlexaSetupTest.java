package com.zentalia.alexa;

import android.os.Looper;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.galsaza.Stream.R;
import com.galsaza.action.amazon.AlexaAction;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.view.pagesmsccontent.amazon.DataInfo;
import com.galsaza.view.pagesmsccontent.amazon.FragAmazonAlexaLoginSuccess;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.teleal.cling.StandInSpeakers;

import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Setting up Alexa on a speaker: a speaker not yet signed in opens the set-up splash, and the chosen language and country reach the speaker; the page that tells Alexa is ready is made again after a rotation. */
@RunWith(RobolectricTestRunner.class)
public class AlexaSetupTest {
    private Process standIn;
    private final BlockingQueue<Object> results = new LinkedBlockingQueue<>();

    @Before
    public void startStandIn() throws Exception {
        standIn = StandInSpeakers.start("127.0.0.92=Porch");
    }

    @After
    public void stopStandIn() {
        StandInSpeakers.stop(standIn);
    }

    private final EmptyCallback answer = new EmptyCallback() {
        @Override
        public void onSuccess(Object result) {
            results.add(((HttpResult) result).text);
        }

        @Override
        public void onError(Exception e) {
            results.add(e);
        }
    };

    private Object next() throws InterruptedException {
        for (int i = 0; i < 100 && results.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return results.poll();
    }

    /** Opens AlexaActivity for the speaker and waits for the set-up splash. */
    private static AlexaActivity openSplash(DeviceItem speaker) throws InterruptedException {
        WAApplication.applicationInstance.selectedRemoteDevice = speaker;
        AlexaActivity page = Robolectric.buildActivity(AlexaActivity.class).setup().get();
        Fragment shown = null;
        for (int i = 0; i < 50 && shown == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            shown = page.getSupportFragmentManager().findFragmentById(R.id.rl_alexa_container);
        }
        assertTrue(String.valueOf(shown), shown instanceof AlexaSplashFragment);
        return page;
    }

    @Test
    public void opensTheSplashForASpeakerNotSignedInAndSetsItsLanguage() throws Exception {
        DeviceItem porch = StandInSpeakers.listed("127.0.0.92")[0];
        assertNotNull(porch);
        openSplash(porch);

        AlexaAction.setLanguage(porch, "de-DE", answer);
        assertEquals("OK", next());
        AlexaAction.setCountry(porch, "DE", answer);
        assertEquals("OK", next());
        AlexaAction.getLanguage(porch, answer);
        assertEquals("de-DE", next());
        AlexaAction.getCountry(porch, answer);
        assertEquals("DE", next());
    }

    @Test
    public void theBackKeyLeavesTheSplash() throws Exception {
        AlexaActivity page = openSplash(StandInSpeakers.listed("127.0.0.92")[0]);

        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            page.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(page.getSupportFragmentManager().findFragmentById(R.id.rl_alexa_container));
    }

    @Test
    public void theAlexaIsReadyPageOutlivesARotation() throws Exception {
        DataInfo info = new DataInfo();
        info.deviceItem = StandInSpeakers.listed("127.0.0.92")[0];
        info.frameId = R.id.vlink_add_frame;
        ActivityController<LinkDeviceAddActivity> setup = Robolectric.buildActivity(LinkDeviceAddActivity.class).setup();
        FragAmazonAlexaLoginSuccess ready = new FragAmazonAlexaLoginSuccess();
        ready.setDeviceInfo(info);
        setup.get().showFragment(ready, false);
        shadowOf(Looper.getMainLooper()).idle();

        setup.recreate(); // the page is made again without its device info
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(setup.get().getSupportFragmentManager().findFragmentById(R.id.vlink_add_frame));
    }
}
