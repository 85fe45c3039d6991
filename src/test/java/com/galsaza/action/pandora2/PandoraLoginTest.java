package com.galsaza.action.pandora2;

import android.os.Looper;

import com.belverel.listener.StringPairListener;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.DlnaServiceProviderPool;
import com.k.state.MusicManager;
import com.zentalia.lpmdpkit.bean.LPAccount;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.teleal.cling.StandInSpeakers;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemPandora;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Pandora: the login page hands the account to the speaker, which logs in; the page polls its Pandora queue for the outcome. */
@RunWith(RobolectricTestRunner.class)
public class PandoraLoginTest {
    private Process standIn;
    private final BlockingQueue<Object> results = new LinkedBlockingQueue<>();

    @Before
    public void startStandIn() throws Exception {
        standIn = StandInSpeakers.start("127.0.0.90=Den");
    }

    @After
    public void stopStandIn() {
        StandInSpeakers.stop(standIn);
    }

    private Object next() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            Object r = results.poll(100, TimeUnit.MILLISECONDS);
            if (r != null) return r;
        }
        return null;
    }

    @Test
    public void theSpeakerTakesTheAccountAndReportsTheLogin() throws Exception {
        DeviceItem den = StandInSpeakers.listed("127.0.0.90")[0];
        assertNotNull(den);
        WAApplication.applicationInstance.selectedDevice = den;

        LPAccount account = new LPAccount();
        account.setUserName("me@example.com");
        account.setUserPassword("secret<1>");
        account.setSource("Pandora");
        MusicManager.service.bindAccount(account, "", new StringPairListener() {
            @Override
            public void onResult(String code, String unused) {
                results.add("code " + code);
            }

            @Override
            public void onError(Exception e) {
                results.add(e);
            }
        });
        assertEquals("the stand-in reaches no Pandora server: login failed", "code 2", String.valueOf(next()));

        DlnaServiceProvider speaker = DlnaServiceProviderPool.getInstance().getDlnaHelper(den.uuid);
        speaker.browsePandoraQueue(new DlnaServiceProvider.PandoraQueueCallback() {
            @Override
            public void onSuccess(SourceItemPandora item) {
                results.add(item);
            }

            @Override
            public void onFailure(Throwable e) {
                results.add(e);
            }
        });
        Object kept = next();
        SourceItemPandora pandora = (SourceItemPandora) kept;
        assertEquals("me@example.com", pandora.Login_username);
        assertEquals("secret<1>", pandora.Login_password);
        assertFalse(pandora.isLoginOK());
    }
}
