package com.galsaza.view.pagesmsccontent.mymusic.normalphonemusic;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.Stream.R;
import com.galsaza.start.AppStart;
import com.galsaza.view.pagesmsccontent.MainScreen;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.teleal.cling.StandInSpeakers;

import static com.galsaza.view.pagesmsccontent.MainScreen.await;
import static com.galsaza.view.pagesmsccontent.MainScreen.find;
import static com.galsaza.view.pagesmsccontent.MainScreen.idle;
import static com.galsaza.view.pagesmsccontent.MainScreen.tap;
import static org.junit.Assert.assertNotNull;

/** A phone song's options add it to a new playlist of the app and to Favorites; both list it, and the playlist plays on the speaker. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppStart.PhoneWifi.class, AppStart.PhoneNetwork.class})
public class PhonePlaylistTest {
    private Process standIn;

    @Before
    public void startStandIn() throws Exception {
        AppStart.phoneMusic();
        standIn = StandInSpeakers.start("127.0.0.74=Porch");
    }

    @After
    public void stopStandIn() {
        StandInSpeakers.stop(standIn);
    }

    /** The shown song title view (vsong_name) under {@code view} that reads {@code title}, or null. */
    private static TextView song(View view, String title) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view.getId() == R.id.vsong_name && title.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = song(((ViewGroup) view).getChildAt(i), title);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Opens the song's options from its row on the phone's song list and taps one. */
    private static void option(MusicContentPagersActivity main, String option) throws Exception {
        ((View) find(main, "Low Hum").getParent()).findViewById(R.id.vmore).performClick();
        tap(main, option);
    }

    @Test
    public void addsAPhoneSongToANewPlaylistAndToFavorites() throws Exception {
        MusicContentPagersActivity main = MainScreen.open("127.0.0.74");
        tap(main, "left_page");
        tap(main, "My Music");
        tap(main, "Phone");
        option(main, "Add to Playlist");
        ((View) find(main, "No Playlist").getParent()).findViewById(R.id.vmore).performClick(); // the page's add button
        ((TextView) find(main, "et_passwd")).setText("Road Trip");
        idle(300);
        tap(main, "vconfirm");
        tap(main, "Road Trip");
        option(main, "Add to Favorites");

        tap(main, "Favorites");
        idle(1000);
        assertNotNull("Favorites lists the song", song(main.getWindow().getDecorView(), "Low Hum"));

        tap(main, "My Music");
        tap(main, "My Playlists");
        tap(main, "Road Trip");
        idle(1000);
        TextView listed = song(main.getWindow().getDecorView(), "Low Hum");
        assertNotNull("the playlist lists the song", listed);
        View list = listed;
        while (!(list instanceof ListView)) list = (View) list.getParent();
        list.findViewById(R.id.vplay).performClick();
        await("127.0.0.74", "Title", "4C6F772048756D"); // "Low Hum"
    }
}
