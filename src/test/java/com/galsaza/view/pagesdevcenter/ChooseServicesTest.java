package com.galsaza.view.pagesdevcenter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galsaza.Stream.R;
import com.galsaza.view.pagesmsccontent.MainScreen;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.teleal.cling.StandInSpeakers;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Choosing the services shown: Browse's Manage Music services row opens the page; a service switched off there leaves Browse, and comes back when switched on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")  // a tall screen: Browse shows all its rows
public class ChooseServicesTest {
    private Process standIn;

    @Before
    public void startStandIn() throws Exception {
        standIn = StandInSpeakers.start("127.0.0.137=Study");
    }

    @After
    public void stopStandIn() {
        StandInSpeakers.stop(standIn);
    }

    private static View row(View root, String name) {
        if (root instanceof TextView && name.contentEquals(((TextView) root).getText()) && root.getId() == R.id.vname) {
            return (View) root.getParent();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = row(((ViewGroup) root).getChildAt(i), name);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps Browse's Manage Music services row, flips the service's switch on the page it opens, and leaves by its back button. */
    private static void toggle(MusicContentPagersActivity main, String name) throws Exception {
        MainScreen.tap(main, "Manage Music services");
        Activity screen = MainScreen.follow(main);
        assertTrue(String.valueOf(screen), screen instanceof AddMoreServicesActivity);
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        View row = row(root, name);
        assertNotNull(name + " is listed", row);
        row.findViewById(R.id.vonoff).performClick();
        screen.findViewById(R.id.vback).performClick();
        assertTrue(screen.isFinishing());
        MainScreen.idle(500);
    }

    @Test
    public void aServiceSwitchedOffLeavesBrowse() throws Exception {
        MusicContentPagersActivity main = MainScreen.open("127.0.0.137");
        MainScreen.tap(main, "left_page");
        assertTrue(MainScreen.texts(main), MainScreen.texts(main).contains("\nTuneIn\n"));

        toggle(main, "TuneIn");
        assertFalse(MainScreen.texts(main), MainScreen.texts(main).contains("\nTuneIn\n"));
        assertTrue(MainScreen.texts(main), MainScreen.texts(main).contains("\nTIDAL\n"));

        toggle(main, "TuneIn");
        assertTrue(MainScreen.texts(main), MainScreen.texts(main).contains("\nTuneIn\n"));
    }
}
