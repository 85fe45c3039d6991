package com.galsaza.action.douban;

import com.galsaza.model.DeviceItem;
import com.galsaza.service.DlnaServiceProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.teleal.cling.StandInSpeakers;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemDouban;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/** Douban FM: the login page hands the account to the speaker, which logs in; the page polls the speaker's Douban list for the outcome. */
@RunWith(RobolectricTestRunner.class)
public class DoubanLoginTest {
    private Process standIn;
    private final BlockingQueue<Object> results = new LinkedBlockingQueue<>();

    @Before
    public void startStandIn() throws Exception {
        standIn = StandInSpeakers.start("127.0.0.94=Garden");
    }

    @After
    public void stopStandIn() {
        StandInSpeakers.stop(standIn);
    }

    @Test
    public void theSpeakerTakesTheAccountAndReportsTheLogin() throws Exception {
        DeviceItem garden = StandInSpeakers.listed("127.0.0.94")[0];
        assertNotNull(garden);
        new DoubanPlaylistSender().createPlaylist(garden, "fan@example.com", "p&ss", 1, 10, new DlnaServiceProvider.DoubanQueueCallback() {
            @Override
            public void onSuccess(SourceItemDouban item) {
                results.add(item);
            }

            @Override
            public void onFailure(Throwable e) {
                results.add(e);
            }
        });
        Object answer = results.poll(20, TimeUnit.SECONDS);
        SourceItemDouban douban = (SourceItemDouban) answer;
        assertEquals("the stand-in reaches no Douban server: login failed", "2", douban.MarkSearch.trim());
        assertFalse(douban.isLoginOK());
        assertEquals("fan@example.com", douban.Login_username);
        assertEquals("p&ss", douban.Login_password);
        assertEquals("10", douban.StationLimit);
    }
}
