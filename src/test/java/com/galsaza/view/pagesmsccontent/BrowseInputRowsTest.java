package com.galsaza.view.pagesmsccontent;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.teleal.cling.StandInSpeakers;

import static com.galsaza.view.pagesmsccontent.MainScreen.await;
import static com.galsaza.view.pagesmsccontent.MainScreen.find;
import static com.galsaza.view.pagesmsccontent.MainScreen.tap;

/** From the main screen: Browse's input rows, scrolled to, switch the speaker to Bluetooth and then to Line In. */
@RunWith(RobolectricTestRunner.class)
public class BrowseInputRowsTest {
    private Process standIn;

    @Before
    public void startStandIn() throws Exception {
        standIn = StandInSpeakers.start("127.0.0.78=Porch");
    }

    @After
    public void stopStandIn() {
        StandInSpeakers.stop(standIn);
    }

    @Test
    public void switchesTheSpeakerToBluetoothAndLineIn() throws Exception {
        MusicContentPagersActivity main = MainScreen.open("127.0.0.78");
        tap(main, "left_page");
        RecyclerView menu = (RecyclerView) find(main, "vlist");
        menu.scrollToPosition(menu.getAdapter().getItemCount() - 1); // the user scrolls down to the inputs
        menu.measure(View.MeasureSpec.makeMeasureSpec(menu.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(menu.getHeight(), View.MeasureSpec.EXACTLY));
        menu.layout(menu.getLeft(), menu.getTop(), menu.getRight(), menu.getBottom());

        tap(main, "Bluetooth");
        await("127.0.0.78", "mode", "bluetooth");
        tap(main, "Line In");
        await("127.0.0.78", "mode", "line-in");
    }
}
