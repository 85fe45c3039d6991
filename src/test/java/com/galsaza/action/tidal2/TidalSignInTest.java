package com.galsaza.action.tidal2;

import android.os.Looper;

import com.app.music.api.TidalUrls;
import com.app.playkit.callback.RequestCallback;
import com.galsaza.model.DeviceItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.teleal.cling.StandInSpeakers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** TIDAL sign-in: the TIDAL page asks the speaker for its account and, with none signed in, opens TIDAL's sign-in for it. */
@RunWith(RobolectricTestRunner.class)
public class TidalSignInTest {
    private Process standIn;

    @Before
    public void startStandIn() throws Exception {
        standIn = StandInSpeakers.start("127.0.0.83=Study");
    }

    @After
    public void stopStandIn() {
        StandInSpeakers.stop(standIn);
    }

    @Test
    public void speakerWithoutAccountLeadsToTidalSignIn() throws Exception {
        DeviceItem study = StandInSpeakers.listed("127.0.0.83")[0];
        assertNotNull(study);
        Object[] got = ask(study);
        String loginUrl = (String) got[0];
        assertNotNull("a login url: " + got[1], loginUrl);
        assertTrue(loginUrl, loginUrl.startsWith("https://login.tidal.com/authorize?"));
        assertTrue("the speaker's redirect", loginUrl.contains("redirect_uri=http://127.0.0.83/Tidal/auth&"));
        assertTrue("a client id made for this speaker", loginUrl.matches(".*&client_id=[^&]+&state=login_state.*"));
        assertEquals("http://127.0.0.83/Tidal/auth", TidalUrls.redirectUri);

        DeviceItem gone = new DeviceItem();
        gone.uuid = "uuid:not-a-speaker";
        assertTrue("a speaker the app has no connection to is an error", ask(gone)[1] instanceof Exception);
    }

    /** Runs getUserInfo as the TIDAL pages do; returns {login url, error, token}. */
    private static Object[] ask(DeviceItem device) throws InterruptedException {
        Object[] got = new Object[3];
        TidalHelper.getUserInfo(device, new RequestCallback() {
            @Override
            public void onFailure(String loginUrl) {
                got[0] = loginUrl;
            }

            @Override
            public void onSuccess(String accessToken) {
                got[2] = accessToken;
            }

            @Override
            public void onError(Exception e) {
                got[1] = e;
            }
        });
        for (int i = 0; i < 100 && got[0] == null && got[1] == null && got[2] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return got;
    }
}
