package com.galsaza.view.pagesmsccontent.amazon;

import android.Manifest;
import android.app.Activity;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.galsaza.start.AppStart;
import com.galsaza.view.pagesmsccontent.MainScreen;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.teleal.cling.StandInSpeakers;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Talking to Alexa from the phone: Browse's Amazon Alexa, signed in, shows its page on Browse and offers In APP Alexa; the microphone held, the request goes to the speaker; back returns to Browse's list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")  // a tall screen: Browse shows its Amazon Alexa row
public class AlexaVoiceTest {
    private static final String SPEAKER = "127.0.0.166";
    private Process standIn;

    @Before
    public void startStandIn() throws Exception {
        standIn = StandInSpeakers.start(SPEAKER + "=Loft");
    }

    @After
    public void stopStandIn() {
        StandInSpeakers.stop(standIn);
    }

    private static void touch(View view, long down, int action) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, view.getWidth() / 2f, view.getHeight() / 2f, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Shown in the window: on the page the main screen shows, not only in its view tree. */
    private static boolean inView(View view) {
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    private static void back(Activity activity) throws InterruptedException {
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            activity.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
        }
        MainScreen.idle(500);
    }

    @Test
    public void theHeldMicrophoneSendsTheRequestToTheSpeaker() throws Exception {
        AppStart.phoneMicrophone();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MusicContentPagersActivity main = MainScreen.open(SPEAKER);
        MainScreen.ask(SPEAKER, "standinSignIn:ALEXA:alice");  // Alexa's sign-in is a web page, made where it can't be here
        MainScreen.tap(main, "left_page");
        MainScreen.tap(main, "Amazon Alexa");
        View inApp = MainScreen.find(main, "In APP Alexa");
        assertTrue("the Alexa page is in view on Browse", inView(inApp));
        MainScreen.tap(main, "In APP Alexa");

        View microphone = MainScreen.find(main, "btnlayout2");
        long down = SystemClock.uptimeMillis();
        touch(microphone, down, MotionEvent.ACTION_DOWN);
        MainScreen.idle(1500);
        touch(microphone, down, MotionEvent.ACTION_UP);
        MainScreen.find(main, "Send success");

        MainScreen.idle(500);
        MainScreen.ask(SPEAKER, "getsyslog");
        try (InputStream in = new URL("http://" + SPEAKER + "/data/sys.log").openStream()) {
            String log = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(log, log.matches("(?s).*voice: Alexa request, [1-9][.0-9]* s of audio, sent.*"));
        }

        back(main);  // the voice page
        back(main);  // the Alexa page
        assertFalse("back closes the Alexa page", inView(inApp));
        assertTrue("back shows Browse's list", inView(MainScreen.find(main, "Amazon Alexa")));
    }
}
