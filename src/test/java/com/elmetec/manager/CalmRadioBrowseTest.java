package com.elmetec.manager;

import android.widget.TextView;

import com.galsaza.Stream.R;
import com.zentalia.lpmscalmradioui.page.FragElmeTecLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.teleal.cling.ServicePage;
import org.teleal.cling.StandInServices;
import org.teleal.cling.StandInSpeakers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.teleal.cling.ServicePage.click;
import static org.teleal.cling.ServicePage.id;
import static org.teleal.cling.ServicePage.text;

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
}
