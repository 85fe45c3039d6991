package com.galsaza.action.deezer;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.deezer.DeezerContent;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.model.deezer.DeezerUserInfoItem;
import com.garlemex.DeezerAccountManager;
import com.soltevex.deezerui.DeezerIds;
import com.zentalia.lpmsdeezerui.page.FragDeezerLogin;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Deezer browsing: a page of the service's answer becomes entries, paging and options; each speaker keeps its own account; the sign-in page keeps a remembered password. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeezerJsonParserTest {

    @Test
    public void readsAPageOfEntries() throws Exception {
        JSONObject page = new JSONObject("{\"entries\":[{\"id\":123,\"title\":\"Flow\",\"type\":\"playlist\",\"tracks\":40,"
                + "\"images\":[{\"url\":\"http://127.0.0.1/a.jpg\",\"width\":250,\"height\":250}],"
                + "\"artist\":{\"id\":\"9\",\"title\":\"Band\"},\"content\":\"not an object\","
                + "\"options\":{\"hq\":\"High quality\",\"url\":\"http://x\"}},"
                + "{\"title\":\"Empty\",\"actions\":[],\"images\":[]}],"
                + "\"pagination\":{\"next\":\"/page/2\"},\"collection\":{\"size\":41,\"limit\":20}}");

        DeezerContent content = DeezerJsonParser.parseContent(page);
        assertEquals(2, content.entries.size());
        DeezerEntry flow = content.entries.get(0);
        assertEquals("123", flow.id);
        assertEquals("Flow", flow.title);
        assertEquals(40, flow.tracks);
        assertEquals(250, flow.images.get(0).width);
        assertEquals("Band", flow.artist.title);
        assertNull("a malformed nested content is dropped", flow.content);
        assertEquals("the option whose value holds a colon is dropped", 1, flow.options.size());
        assertEquals("hq", flow.options.get(0).id);
        assertEquals("High quality", flow.options.get(0).name);

        DeezerEntry empty = content.entries.get(1);
        assertEquals("", empty.id);
        assertNull(empty.actions);
        assertNull(empty.images);
        assertEquals("/page/2", content.pagination.next);
        assertEquals("", content.pagination.prev);
        assertEquals(41, content.collection.size);
        assertEquals(0, content.collection.offset);
    }

    @Test
    @Config(application = WAApplication.class)
    public void eachSpeakerKeepsItsOwnAccount() {
        DeviceItem livingRoom = new DeviceItem();
        livingRoom.devInfoExt.setDeviceUUID("uuid-living-room");
        DeviceItem kitchen = new DeviceItem();
        kitchen.devInfoExt.setDeviceUUID("uuid-kitchen");
        DeezerUserInfoItem alice = new DeezerUserInfoItem();
        alice.user_name = "alice";
        alice.access_token = "token-a";
        DeezerUserInfoItem bob = new DeezerUserInfoItem();
        bob.user_name = "bob";
        bob.access_token = "token-b";

        WAApplication.applicationInstance.currentDevice = livingRoom;
        DeezerUserInfoStore.getInstance().saveUserInfo(alice);
        WAApplication.applicationInstance.currentDevice = kitchen;
        DeezerUserInfoStore.getInstance().saveUserInfo(bob);
        assertEquals("bob", DeezerUserInfoStore.getInstance().getCurrentUserInfo().user_name);

        WAApplication.applicationInstance.currentDevice = livingRoom;
        DeezerUserInfoItem read = DeezerUserInfoStore.getInstance().getCurrentUserInfo();
        assertEquals("alice", read.user_name);
        assertEquals("token-a", read.access_token);
        WAApplication.applicationInstance.currentDevice = null;
    }

    @Test
    @Config(application = WAApplication.class)
    public void signInPageKeepsTheRememberedPassword() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        View page = openLogin(host);
        page.findViewById(DeezerIds.deezer_remember).performClick();
        ((EditText) page.findViewById(DeezerIds.deezer_user)).setText("alice");
        ((EditText) page.findViewById(DeezerIds.deezer_password_input)).setText("s3cret");
        page.findViewById(DeezerIds.deezer_sign_in).performClick();

        View again = openLogin(host);
        assertEquals("alice", ((EditText) again.findViewById(DeezerIds.deezer_user)).getText().toString());
        assertEquals("s3cret", ((EditText) again.findViewById(DeezerIds.deezer_password_input)).getText().toString());
        again.findViewById(DeezerIds.deezer_sign_in).performClick();
        assertEquals("s3cret", DeezerAccountManager.loadAccount().getUserPassword());
    }

    private static View openLogin(FragmentActivity host) {
        FragDeezerLogin login = new FragDeezerLogin();
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, login).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return login.getView();
    }
}
