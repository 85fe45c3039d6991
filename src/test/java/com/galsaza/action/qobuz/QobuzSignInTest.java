package com.galsaza.action.qobuz;

import android.os.Looper;

import com.app.playkit.callback.RequestCallback;
import com.galsaza.action.qobuz.manager.QobuzManager;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.qobuz.QobuzGetUserInfoItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.teleal.cling.StandInSpeakers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Qobuz sign-in: the account the speaker answers becomes the signed-in user (or clears it), and its rights pick the streaming quality. */
@RunWith(RobolectricTestRunner.class)
public class QobuzSignInTest {

    private static String account(boolean hires) {
        return "{\"user\":{\"id\":\"42\",\"login\":\"ann\",\"email\":\"ann@example.org\",\"country_code\":\"FR\","
                + "\"credential\":{\"id\":\"7\",\"label\":\"Studio\",\"parameters\":{\"lossless_streaming\":true,"
                + "\"hires_purchases_streaming\":" + hires + "}}},\"user_auth_token\":\"tok-1\"}";
    }

    @Test
    public void signedInAccountSetsUserAndQuality() {
        QobuzGetUserInfoItem user = QobuzAlbumLoader.parseUserInfo(account(true));
        assertEquals("Auto_Define", user.msg);
        assertEquals("ann", user.login);
        assertEquals("FR", user.country_code);
        assertEquals("tok-1", user.auth_token);
        assertEquals("Studio", user.credentialItem.lable);
        assertTrue(user.credentialItem.parameters_lossless_streaming);
        assertEquals("no quality chosen yet: hi-res rights give hi-res", 4, QobuzSessionManager.getInstance().getStreamingQuality());

        QobuzAlbumLoader.parseUserInfo(account(false));
        assertEquals("an account without hi-res rights drops a hi-res choice to CD", 2, QobuzSessionManager.getInstance().getStreamingQuality());
    }

    @Test
    public void notSignedInTimeoutAndBadReply() {
        QobuzGetUserInfoItem none = QobuzAlbumLoader.parseUserInfo("{\"msg\":\"action timeout\",\"user_auth_token\":\"old\"}");
        assertEquals("a timeout counts as not signed in", "not login", none.msg);
        assertEquals("the token of a signed-out reply is not taken", "", none.auth_token);
        assertNull("a malformed reply gives no user", QobuzAlbumLoader.parseUserInfo("not json"));
    }

    @Test
    public void speakerWithoutAccountSignsTheUserOut() throws Exception {
        Process standIn = StandInSpeakers.start("127.0.0.84=Den");
        try {
            DeviceItem den = StandInSpeakers.listed("127.0.0.84")[0];
            QobuzSessionManager.getInstance().setUserInfo(QobuzAlbumLoader.parseUserInfo(account(true)));
            String[] got = new String[1];
            QobuzManager.fetchUserInfo(den, new RequestCallback() {
                @Override
                public void onFailure(String s) {
                    got[0] = "signed out";
                }

                @Override
                public void onSuccess(String s) {
                    got[0] = "signed in";
                }

                @Override
                public void onError(Exception e) {
                    got[0] = "error " + e;
                }
            });
            for (int i = 0; i < 100 && got[0] == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertEquals("signed out", got[0]);
            assertEquals("the stored user is dropped", "++++++", QobuzSessionManager.getInstance().getUserInfo().login);
        } finally {
            StandInSpeakers.stop(standIn);
        }
    }
}
