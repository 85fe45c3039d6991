package com.elmetec.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.elmetec.manager.data.LocalVideoStore;
import com.galsaza.Stream.R;
import com.music.ui.holder.ElmeTecVideoHolder;
import com.sun.net.httpserver.HttpServer;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmscalmradio.bean.ElmeTecPlayItem;
import com.zentalia.lpmscalmradioui.page.FragElmeTecLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.teleal.cling.ServicePage;
import org.teleal.cling.StandInServices;
import org.teleal.cling.StandInSpeakers;

import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.teleal.cling.ServicePage.click;
import static org.teleal.cling.ServicePage.id;
import static org.teleal.cling.ServicePage.text;
import static org.robolectric.Shadows.shadowOf;

/**
 * Calm Radio from the sign-in page its Browse row opens, against the services stand-in (Calm Radio's
 * API, whose licence check refuses every account) and a stand-in speaker: the form signs an account in on the
 * speaker, a browse row opens its categories and channels, a subscribers' channel offers only the upgrade, and
 * a free channel plays on the speaker, which fetches the channel's free stream itself.
 */
@RunWith(RobolectricTestRunner.class)
public class CalmRadioBrowseTest {
    private Process services;
    private Process speaker;

    @Before
    public void startStandIns() throws Exception {
        services = StandInServices.start();
        speaker = StandInSpeakers.start("127.0.0.88=Study");
    }

    @After
    public void stopStandIns() throws Exception {
        StandInSpeakers.stop(speaker);
        StandInServices.stop(services);
    }

    @Test
    public void signInBrowseAndPlayAFreeChannel() throws Exception {
        ServicePage page = new ServicePage("127.0.0.88", new FragElmeTecLogin());
        ((TextView) page.shown(id(R.id.USERNAME_INPUT))).setText("alice");
        ((TextView) page.shown(id(R.id.PASSWORD_INPUT))).setText("sunrise");
        click(page.shown(id(R.id.LOGIN_BUTTON)));
        click(page.shown(text("Focus")));
        click(page.shown(text("Classical")));
        page.shown(id(R.id.coverImage));
        click(page.last(id(R.id.coverImage)));  // String Quartets, for subscribers only
        assertEquals("String Quartets", ((TextView) page.shown(id(R.id.detailTitle))).getText().toString());
        assertEquals(page.host.getString(R.string.premiumAction), ((TextView) page.last(id(R.id.actionButton))).getText().toString());
        click(page.last(id(R.id.backButton)));
        click(page.shown(id(R.id.coverImage)));  // Baroque Morning, free
        page.shown(text("Baroque Morning"));
        click(page.last(id(R.id.actionButton)));

        String status = ServicePage.playing("127.0.0.88");
        assertTrue("the speaker plays the free channel: " + status, status.contains("4261726F717565204D6F726E696E67"));
    }

    /** A video's row bound again while the video downloads (scrolled back into view) follows it once: its completion is announced once. */
    @Test
    public void aDownloadingVideoBoundAgainIsAnnouncedOnce() throws Exception {
        CountDownLatch release = new CountDownLatch(1);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean range = exchange.getRequestHeaders().containsKey("Range");
            try {
                if (range) release.await(); // the download's second request waits until the row is bound again
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            exchange.sendResponseHeaders(range ? 206 : 200, 4);
            exchange.getResponseBody().write(new byte[4]);
            exchange.close();
        });
        server.start();
        ElmeTecPlayItem video = new ElmeTecPlayItem();
        video.setTrackId("7");
        video.setTrackName("Waves");
        LPPlayMusicList list = new LPPlayMusicList();
        list.setList(Collections.singletonList(video));
        Context context = ElmeTecService.getInstance().getContext();
        int[] announced = new int[1];
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                announced[0]++;
            }
        }, new IntentFilter("com.zentalia.lpmscalmradioui.VideoStateChangeNotify"));

        LocalVideoStore.getInstance().download(7, "http://127.0.0.1:" + server.getAddress().getPort() + "/7.mp4");
        ElmeTecVideoHolder row = new ElmeTecVideoHolder(null, LayoutInflater.from(context).inflate(R.layout.elmetec_item_video, null));
        row.bind(list, 0);
        row.bind(list, 0);
        release.countDown();
        for (int tries = 0; tries < 30 && (announced[0] == 0 || LocalVideoStore.getInstance().isReady()); tries++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        server.stop(0);
        assertEquals("the finished download is announced once", 1, announced[0]);
    }
}
