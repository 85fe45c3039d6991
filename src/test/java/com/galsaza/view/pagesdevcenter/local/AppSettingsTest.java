package com.galsaza.view.pagesdevcenter.local;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.ContainerActivity;
import com.galsaza.view.pagesmsccontent.MainScreen;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.teleal.cling.StandInSpeakers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Browse's Settings button opens the app's settings, whose Version row opens the about page with the app's version. */
@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {
    private Process standIn;

    @Before
    public void startStandIn() throws Exception {
        standIn = StandInSpeakers.start("127.0.0.141=Loft");
    }

    @After
    public void stopStandIn() {
        StandInSpeakers.stop(standIn);
    }

    @Test
    public void versionRowOpensTheAboutPage() throws Exception {
        MusicContentPagersActivity main = MainScreen.open("127.0.0.141");
        MainScreen.tap(main, "left_page");
        MainScreen.tap(main, "vset_local");
        Activity settings = MainScreen.follow(main);
        assertTrue("the app's settings open: " + settings, settings instanceof LocalSettingActivity);

        MainScreen.tap(settings, "Ver");
        Fragment about = ((FragmentActivity) settings).getSupportFragmentManager().findFragmentById(R.id.vcontent);
        assertTrue("the about page opens: " + about, about instanceof LogoFragment);
        assertEquals("Ver:" + WAApplication.applicationInstance.getAppIdentifier(),
                ((TextView) about.getView().findViewById(R.id.app_version)).getText().toString());
    }

    /** The settings' "can't control" row opens this help page; Back closes it. */
    @Test
    public void backClosesTheCantControlPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class).putExtra("FRAGMENT_TAG", "can_not_control");
        Activity page = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            page.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
        }
        assertTrue("Back closes the page", page.isFinishing());
    }
}
