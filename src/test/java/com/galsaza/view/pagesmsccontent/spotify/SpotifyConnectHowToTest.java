package com.galsaza.view.pagesmsccontent.spotify;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.Button;

import org.robolectric.RuntimeEnvironment;

import com.galsaza.Stream.R;
import com.galsaza.view.pagesmsccontent.ContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Spotify Connect how-to: the page offers to get the Spotify app, or opens it once it is installed. */
@RunWith(RobolectricTestRunner.class)
public class SpotifyConnectHowToTest {

    private ActivityController<ContainerActivity> open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra("FRAGMENT_TAG", "spotify_instructions");
        return Robolectric.buildActivity(ContainerActivity.class, intent).setup();
    }

    @Test
    public void getsOrOpensTheSpotifyApp() {
        ContainerActivity page = open().get();
        Button button = page.findViewById(R.id.btn_open);
        assertEquals("GET SPOTIFY FREE", button.getText().toString());
        button.performClick();
        Intent store = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("com.spotify.music", store.getData().getQueryParameter("id"));

        ComponentName main = new ComponentName("com.spotify.music", "com.spotify.music.MainActivity");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(main, launcher);

        ContainerActivity again = open().get();
        Button open = again.findViewById(R.id.btn_open);
        assertEquals("OPEN SPOTIFY", open.getText().toString());
        open.performClick();
        Intent launch = shadowOf(again).getNextStartedActivity();
        assertEquals("com.spotify.music", launch.getComponent().getPackageName());
        assertTrue("the how-to closes once the app opens", again.isFinishing());
    }
}
