package com.galsaza.utils.rxjava;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** The bus needs no part of the app's Application, which boots the whole app. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RxBusTest {

    @Test
    public void postedEventsReachSubscribersAndOthersAreDropped() {
        List<RxBusEvent> seen = new ArrayList<>();
        Disposable subscription = RxBus.Companion.getInstance().observeEvents().subscribe(seen::add);
        RxBusEvent event = new RxBusEvent(RxBusEventType.ALEXA_LOGIN_SUCCESS, "token");

        RxBus.Companion.getInstance().post("not an event");
        RxBus.Companion.getInstance().post(event);
        subscription.dispose();

        assertEquals(1, seen.size());
        assertSame(event, seen.get(0));
    }

    @Test
    public void delayedPostArrivesOnTheMainLooperAfterTheDelay() {
        List<RxBusEvent> seen = new ArrayList<>();
        Disposable subscription = RxBus.Companion.getInstance().observeEvents().subscribe(seen::add);

        RxBus.Companion.getInstance().postDelayed2(new RxBusEvent(RxBusEventType.ALEXA_LOGIN_FAILED, null), 500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertEquals(0, seen.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        subscription.dispose();

        assertEquals(RxBusEventType.ALEXA_LOGIN_FAILED, seen.get(0).getType());
    }
}
