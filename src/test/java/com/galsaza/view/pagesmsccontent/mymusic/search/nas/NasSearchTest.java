package com.galsaza.view.pagesmsccontent.mymusic.search.nas;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceRegistry;
import com.galsaza.service.callback.ResultCallback;
import com.galsaza.view.pagesmsccontent.MainScreen;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.zalsabex.SkinUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.teleal.cling.StandInSpeakers;

import java.io.File;
import java.net.DatagramSocket;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static com.galsaza.view.pagesmsccontent.MainScreen.await;
import static com.galsaza.view.pagesmsccontent.MainScreen.find;
import static com.galsaza.view.pagesmsccontent.MainScreen.tap;
import static org.junit.Assert.assertTrue;

/**
 * From the main screen: My Music's Home Music Share lists the NAS stand-in, its search finds the songs of
 * an artist by a word, a found song plays on the speaker and stays in the search history; a song of the
 * NAS put next to play while the playing queue reads empty is reported as not added.
 */
@RunWith(RobolectricTestRunner.class)
public class NasSearchTest {
    private Process standIn;
    private Process nas;

    @Before
    public void startStandIn() throws Exception {
        try (DatagramSocket free = new DatagramSocket()) {
            System.setProperty("upnp.notify.address", "127.0.0.1:" + free.getLocalPort());
        }
        standIn = StandInSpeakers.start("127.0.0.76=Den");
    }

    @After
    public void stopStandIns() {
        StandInSpeakers.stop(standIn);
        if (nas != null) nas.destroy();
        System.clearProperty("upnp.notify.address");
    }

    @Test
    public void searchesTheNasPlaysASongAndKeepsItInTheHistory() throws Exception {
        MusicContentPagersActivity main = MainScreen.open("127.0.0.76");
        File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
        while (!new File(dir, "stubs/nas/standin.py").exists()) dir = dir.getParentFile();
        ProcessBuilder pb = new ProcessBuilder("python3", new File(dir, "stubs/nas/standin.py").getPath()).inheritIO();
        pb.environment().put("STANDIN_NAS", "127.0.0.77:8200");
        pb.environment().put("STANDIN_NOTIFY", System.getProperty("upnp.notify.address"));
        nas = pb.start();
        for (int i = 0; i < 100 && DeviceRegistry.getInstance().getActiveCount() == 0; i++) MainScreen.idle(100);

        tap(main, "left_page");
        tap(main, "My Music");
        tap(main, "Home Music Share");
        tap(main, "Home NAS");
        tap(main, "more");
        TextView field = (TextView) find(main, "nas_search_ed");
        field.setText("Moor");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        find(main, "The Moorings"); // artists are searched first
        tap(main, "Songs");
        tap(main, "Night Ferry");
        await("127.0.0.76", "Title", "4E69676874204665727279"); // "Night Ferry"

        tap(main, "nas_search_del");
        RecyclerView history = (RecyclerView) find(main, "frag_nas_search_history_rv");
        boolean listed = false;
        for (int i = 0; i < history.getChildCount(); i++) {
            TextView title = history.getChildAt(i).findViewById(R.id.item_nas_detail_title);
            listed |= title != null && "Night Ferry".contentEquals(title.getText());
        }
        assertTrue("the played song is in the history", listed);

        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            main.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
        }
        MainScreen.idle(300);
        tap(main, "All Tracks");
        // the playing list is emptied, as removing every track on the play queue page does
        CountDownLatch removed = new CountDownLatch(1);
        WAApplication.applicationInstance.getCurrentServerProvider().removeTracksInQueue(1, 100, new ResultCallback() {
            @Override
            public void onFailure(Throwable throwable) {
            }

            @Override
            public void onSuccess(Map result) {
                removed.countDown();
            }
        });
        assertTrue(removed.await(5, TimeUnit.SECONDS));
        ((View) find(main, "Salt Wind").getParent()).findViewById(R.id.item_nas_detail_more).performClick();
        MainScreen.idle(300);
        tap(main, "Next To Play");
        String notAdded = SkinUtils.localize("content_Added_failed");
        for (int i = 0; i < 50 && !ShadowToast.showedCustomToast(notAdded, R.id.vtitle); i++) MainScreen.idle(100);
        assertTrue("the user hears that the song was not added", ShadowToast.showedCustomToast(notAdded, R.id.vtitle));
    }
}
