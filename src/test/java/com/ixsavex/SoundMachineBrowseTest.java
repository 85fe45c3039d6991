package com.ixsavex;

import android.widget.TextView;

import com.galsaza.Stream.R;
import com.zentalia.lpmssoundmachineui.page.FragIxsaVexLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.teleal.cling.ServicePage;
import org.teleal.cling.StandInServices;
import org.teleal.cling.StandInSpeakers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.teleal.cling.ServicePage.click;
import static org.teleal.cling.ServicePage.id;
import static org.teleal.cling.ServicePage.text;

/**
 * Sound Machine from the sign-in page its Browse row opens, against the services stand-in (Sound
 * Machine's API, which checks each request's signature) and a stand-in speaker: the form refuses an empty
 * password, signs a made-up account in through the speaker, the index opens its signed list of stations,
 * and a station plays on the speaker, which fills the queue from the service itself.
 */
@RunWith(RobolectricTestRunner.class)
public class SoundMachineBrowseTest {
    private Process services;
    private Process speaker;

    @Before
    public void startStandIns() throws Exception {
        services = StandInServices.start();
        speaker = StandInSpeakers.start("127.0.0.89=Attic");
    }

    @After
    public void stopStandIns() throws Exception {
        StandInSpeakers.stop(speaker);
        StandInServices.stop(services);
    }

    @Test
    public void signInOpenStationsAndPlayOne() throws Exception {
        ServicePage page = new ServicePage("127.0.0.89", new FragIxsaVexLogin());
        ((TextView) page.shown(id(R.id.username_input))).setText("bob");
        click(page.shown(id(R.id.login_button)));
        assertEquals(page.host.getString(R.string.password_empty), ShadowToast.getTextOfLatestToast());
        ((TextView) page.shown(id(R.id.password_input))).setText("tiger7");
        click(page.shown(id(R.id.login_button)));
        int stations = page.host.getResources().getIdentifier("IxsaVex_Stations", "string", page.host.getPackageName());
        click(page.shown(text(stations == 0 ? "IxsaVex_Stations" : page.host.getString(stations))));  // the index's row, by its looked-up name
        click(page.shown(text("Harbour Lights")));

        String status = ServicePage.playing("127.0.0.89");
        assertTrue("the speaker plays the station: " + status, status.contains("486172626F7572204C6967687473"));
    }
}
