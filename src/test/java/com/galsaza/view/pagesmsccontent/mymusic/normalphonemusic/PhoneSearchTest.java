package com.galsaza.view.pagesmsccontent.mymusic.normalphonemusic;

import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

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
import static com.galsaza.view.pagesmsccontent.MainScreen.tap;
import static com.galsaza.view.pagesmsccontent.MainScreen.texts;
import static org.junit.Assert.assertFalse;

/** Browse's Search finds the phone's songs by a word, a found song plays on the speaker, the word stays in the history. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppStart.PhoneWifi.class, AppStart.PhoneNetwork.class})
public class PhoneSearchTest {
    private Process standIn;

    @Before
    public void startStandIn() throws Exception {
        AppStart.phoneMusic();
        standIn = StandInSpeakers.start("127.0.0.73=Loft");
    }

    @After
    public void stopStandIn() {
        StandInSpeakers.stop(standIn);
    }

    @Test
    public void searchesPlaysAndKeepsTheHistory() throws Exception {
        MusicContentPagersActivity main = MainScreen.open("127.0.0.73");
        tap(main, "left_page");
        tap(main, "Search");
        tap(main, "vsearch_box");
        TextView field = (TextView) find(main, "vsearch_inputer");
        field.setText("Tone");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        find(main, "Morning Tone"); // the songs are sorted by title: "Low Hum" would come first
        assertFalse(texts(main), texts(main).contains("Low Hum"));

        tap(main, "Morning Tone");
        await("127.0.0.73", "Title", "4D6F726E696E6720546F6E65"); // "Morning Tone"

        tap(main, "vsearch_box");
        find(main, "Tone");
        find(main, "Remove all history");
    }
}
