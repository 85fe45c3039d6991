package com.galsaza.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.galsaza.Stream.R;
import com.galsaza.service.DeviceManager;
import com.galsaza.start.ScreenCheck;
import com.galsaza.view.pagesmsccontent.ContainerActivity;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.FragEasyLinkSearchDevices;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.FragEasyLinkWPS;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.teleal.cling.StandInSpeakers;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * On the 360 x 740 dp phone, the first-run guide and the setup pages a first run opens (the splash is
 * SmallPhoneTest's walk) show every control the code uses where a finger reaches it: none is 0 px, off the screen or covered.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class FirstScreensReachTest {

    @Before
    public void firstRun() {
        ShadowChoreographer.setPaused(true); // the setup pages' endless animations
        DeviceManager.getInstance().clear();
    }

    /** The window shows no control a finger can't reach, and each named one is shown and reached. */
    private static void reachable(Activity activity, int... ids) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View window = activity.getWindow().getDecorView();
        assertEquals(activity.getClass().getSimpleName(), "", String.join("\n", ScreenCheck.faults(window)));
        for (int id : ids) {
            View view = window.findViewById(id);
            String name = activity.getResources().getResourceEntryName(id);
            assertTrue(name + " is shown", view != null && view.isShown());
            assertNull(ScreenCheck.fault(view, window));
        }
    }

    private static Fragment page(FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity.getSupportFragmentManager().findFragmentById(R.id.vlink_add_frame);
    }

    @Test
    public void guide() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class).putExtra("FRAGMENT_TAG", "first_guide_wiimhome");
        FragmentActivity guide = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        reachable(guide, R.id.viewpager_img, R.id.guide_title);
        ((ViewPager) guide.findViewById(R.id.viewpager_img)).setCurrentItem(3, false);
        reachable(guide, R.id.btn_start);
    }

    @Test
    public void setupPages() throws Exception {
        StandInSpeakers.joinWifi("HomeNet");
        LinkDeviceAddActivity setup = Robolectric.buildActivity(LinkDeviceAddActivity.class).setup().get();
        page(setup);
        reachable(setup, R.id.veasy_link_prev, R.id.vtxt_title, R.id.vtxt_wifi_name, R.id.edit_router_pwd, R.id.pwd_shower, R.id.vtxt_connect);
        setup.findViewById(R.id.vtxt_connect).performClick();
        assertTrue(page(setup) instanceof FragEasyLinkWPS);
        reachable(setup, R.id.veasy_link_prev, R.id.veasy_link_next, R.id.vezlink_wps_hinta);

        Intent found = new Intent(RuntimeEnvironment.getApplication(), LinkDeviceAddActivity.class).putExtra("LinkLoader", "home oncreated");
        LinkDeviceAddActivity search = Robolectric.buildActivity(LinkDeviceAddActivity.class, found).setup().get();
        assertTrue(page(search) instanceof FragEasyLinkSearchDevices);
        reachable(search, R.id.txt_search_hint, R.id.btn_dev_wifi_setting);
    }
}
