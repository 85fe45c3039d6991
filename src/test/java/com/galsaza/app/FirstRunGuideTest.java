package com.galsaza.app;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.galsaza.Stream.R;
import com.galsaza.action.AppFirstTimeSessions;
import com.galsaza.service.DeviceManager;
import com.galsaza.view.pagesmsccontent.ContainerActivity;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The first-run guide pages lead to speaker setup; the setup screen asks for the permissions it needs. */
@RunWith(RobolectricTestRunner.class)
public class FirstRunGuideTest {

    @Before
    public void noSpeakersKnown() {
        DeviceManager.getInstance().clear(); // a first run knows no speakers; earlier tests' stand-ins are gone
    }

    @Test
    public void theGuidesLastPageStartsSetup() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class);
        intent.putExtra("FRAGMENT_TAG", "first_guide_wiimhome");
        FragmentActivity guide = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        ViewPager pager = guide.findViewById(R.id.viewpager_img);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(View.INVISIBLE, shownStartButton(guide, pager).getVisibility());

        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        TextView start = shownStartButton(guide, pager);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();

        assertTrue("the guide is marked as seen", AppFirstTimeSessions.getGuideStatus());
        assertTrue(guide.isFinishing());
        Intent setup = shadowOf(guide).getNextStartedActivity();
        assertEquals(LinkDeviceAddActivity.class.getName(), setup.getComponent().getClassName());
        assertEquals("no wifi", setup.getStringExtra("LinkLoader"));
    }

    /** The start button of the page the pager shows. */
    private static TextView shownStartButton(FragmentActivity activity, ViewPager pager) {
        for (Fragment guide : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment page : guide.getChildFragmentManager().getFragments()) {
                if (page instanceof GuidePager && page.getView() != null
                        && page.getView().getParent() == pager && isCurrent(pager, page.getView())) {
                    return page.getView().findViewById(R.id.btn_start);
                }
            }
        }
        throw new AssertionError("no page shown");
    }

    private static boolean isCurrent(ViewPager pager, View page) {
        return page.getLeft() - pager.getScrollX() == 0 || pager.getWidth() == 0 && pager.getCurrentItem() == 0;
    }

    @Test
    public void setupAsksForStorageAndLocationAndSendsADenialToSettings() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LinkDeviceAddActivity.class);
        Activity setup = Robolectric.buildActivity(LinkDeviceAddActivity.class, intent).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(setup).getLastRequestedPermission();
        assertNotNull("the permissions are asked for", asked);
        assertEquals(1, asked.requestCode);
        List<String> names = Arrays.asList(asked.requestedPermissions);
        assertTrue(names.toString(), names.contains(Manifest.permission.ACCESS_FINE_LOCATION));
        assertTrue(names.toString(), names.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        shadowOf(setup).getNextStartedActivity(); // the system's permission dialog

        setup.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Thread.sleep(300);
        assertNull("a grant opens nothing", shadowOf(setup).getNextStartedActivity());

        setup.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        Intent settings = null;
        for (int i = 0; i < 30 && settings == null; i++) {
            Thread.sleep(100);
            settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("a denial opens the app's settings", settings);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
    }
}
