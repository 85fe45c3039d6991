package com.galsaza.view.pagesmsccontent.easylink;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galsaza.Stream.R;
import com.zalsabex.SkinUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.view.pagesdevcenter.AliasSettingActivity;
import com.galsaza.view.pagesmsccontent.ContainerActivity;
import com.galsaza.view.pagesmsccontent.MainScreen;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.amazon.FragAmazonAlexaReadyInfo;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.fabriq.FabriqDevSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.teleal.cling.StandInSpeakers;

import config.FeatureFlags;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static com.galsaza.view.pagesmsccontent.newiheartradio.IHeartRadioBrowseTest.click;
import static com.galsaza.view.pagesmsccontent.newiheartradio.IHeartRadioBrowseTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * After setup: a speaker still named after its own network is handed on to naming, the name
 * given there is the listed speaker's and, Alexa not being signed in on it, the setup page then offers Alexa's
 * sign-in; the zip page shows the zip the speaker keeps and sets the one typed in; skipping the
 * calibration closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class AfterSetupTest {
    private Process standIn;

    @Before
    public void startStandIn() throws Exception {
        standIn = StandInSpeakers.start("127.0.0.62=Porch");
    }

    @After
    public void stopStandIn() {
        StandInSpeakers.stop(standIn);
    }

    private static String speaker(String command) throws Exception {
        try (InputStream in = new URL("http://127.0.0.62/httpapi.asp?command=" + command).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void await(EditText field, String text) throws InterruptedException {
        for (int i = 0; i < 50 && !text.equals(field.getText().toString()); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(text, field.getText().toString());
    }

    @Test
    public void speakerNamedAfterItsNetworkIsHandedOnToNaming() throws Exception {
        DeviceItem speaker = StandInSpeakers.listed("127.0.0.62")[0];
        assertEquals(speaker.ssidName, speaker.Name);
        WAApplication.applicationInstance.lastDevice = speaker;
        LinkDeviceAddActivity activity = Robolectric.buildActivity(LinkDeviceAddActivity.class).setup().get();
        activity.setCurrentDevice(speaker);
        activity.switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_CONNECT_SUCCESS);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.vlink_add_frame);
        page.getView().findViewById(R.id.btn_connect_success_next).performClick();
        Intent naming = shadowOf(activity).getNextStartedActivity();
        assertEquals(AliasSettingActivity.class.getName(), naming.getComponent().getClassName());
        assertEquals("fromWPS", naming.getStringExtra("fromWPS"));
        assertEquals("127.0.0.62", AliasSettingActivity.currentDevice.IP);

        AliasSettingActivity name = Robolectric.buildActivity(AliasSettingActivity.class, naming).setup().get();
        ((EditText) name.findViewById(R.id.vedit1)).setText("Patio");
        name.findViewById(R.id.btn_next).performClick();
        for (int i = 0; i < 50 && !"Patio".equals(speaker.Name); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("the speaker announces its new name to the list", "Patio", speaker.Name);

        for (int i = 0; i < 50 && !name.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(activity).receiveResult(naming, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        page = activity.getSupportFragmentManager().findFragmentById(R.id.vlink_add_frame);
        assertTrue("a speaker with Alexa not signed in is handed on to Alexa's sign-in: " + page, page instanceof FragAmazonAlexaReadyInfo);
        assertEquals("Sign in with Amazon", ((TextView) page.getView().findViewById(R.id.vbtn_prev)).getText().toString());
    }

    @Test
    public void namedSpeakerWithAlexaOpensAlexasPageForItOnTheMainScreen() throws Exception {
        MusicContentPagersActivity main = MainScreen.open("127.0.0.62");
        DeviceItem speaker = StandInSpeakers.listed("127.0.0.62")[0];
        speaker("setDeviceName:Patio");
        for (int i = 0; i < 50 && !"Patio".equals(speaker.Name); i++) MainScreen.idle(100);
        LinkDeviceAddActivity activity = Robolectric.buildActivity(LinkDeviceAddActivity.class).setup().get();
        activity.setCurrentDevice(speaker);
        activity.switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_SUCCESS);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.vlink_add_frame);
        page.getView().findViewById(R.id.veasy_link_next).performClick();
        MainScreen.idle(500);
        Fragment alexa = main.getSupportFragmentManager().findFragmentById(R.id.vfrag);
        assertTrue(String.valueOf(alexa), alexa instanceof FragAmazonAlexaReadyInfo);
        assertEquals("Patio", ((TextView) alexa.getView().findViewById(R.id.device_name)).getText().toString());
    }

    @Test
    public void showsTheSpeakersZipAndSetsANewOne() throws Exception {
        speaker("setWeatherLocation:10001:");
        WAApplication.applicationInstance.lastDevice = StandInSpeakers.listed("127.0.0.62")[0];
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LinkDeviceAddActivity.class).putExtra("zipcode", "");
        LinkDeviceAddActivity activity = Robolectric.buildActivity(LinkDeviceAddActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.vlink_add_frame);
        assertTrue(String.valueOf(page), page instanceof FragEasySpeakerEnterZip);
        EditText zip = page.getView().findViewById(R.id.enterzip_edit);
        await(zip, "10001");

        zip.setText("94105");
        page.getView().findViewById(R.id.enterzip_btn).performClick();
        await(zip, "");
        assertTrue(speaker("getWeatherInfo"), speaker("getWeatherInfo").contains("\"94105\""));
    }

    @Test
    public void skippingTheCalibrationClosesIt() throws Exception {
        FeatureFlags.c4 = true;
        WAApplication.applicationInstance.selectedRemoteDevice = StandInSpeakers.listed("127.0.0.62")[0];
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class).putExtra("FRAGMENT_TAG", "CALIBRATION");
        ContainerActivity page = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.btn_skip).performClick();
        FeatureFlags.c4 = false;
        assertTrue("the speaker's hardware has no further setup steps", page.isFinishing());
    }

    /** The commands the speaker was sent, after the app's requests have had a second. */
    private static String speakerLog() throws Exception {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        speaker("getsyslog");
        try (InputStream in = new URL("http://127.0.0.62/data/sys.log").openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The speaker's Fabriq settings page with its factory reset dialog open. */
    private static ActivityController<FabriqDevSettingActivity> askForAFactoryReset() throws Exception {
        WAApplication.applicationInstance.lastDevice = StandInSpeakers.listed("127.0.0.62")[0];
        ActivityController<FabriqDevSettingActivity> settings = Robolectric.buildActivity(FabriqDevSettingActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        click(find(settings.get().getWindow().getDecorView(), SkinUtils.localize("Factory_Reset")));
        return settings;
    }

    @Test
    public void theFactoryResetDialogResetsOnDoneAndNotOnCancel() throws Exception {
        askForAFactoryReset();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        assertFalse("Cancel leaves the speaker as it is", speakerLog().contains("restoreToDefault"));
        askForAFactoryReset();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        assertTrue("Done resets the speaker", speakerLog().contains("restoreToDefault"));
    }

    @Test
    public void leavingTheFabriqSettingsWhileAResetIsAwaitedCrashesNothing() throws Exception {
        Throwable[] crash = new Throwable[1];
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        ActivityController<FabriqDevSettingActivity> settings = askForAFactoryReset();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        speakerLog();
        settings.pause().stop().destroy();  // the user leaves before the page closes itself, about 6 s on
        for (int i = 0; i < 80; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull("the page's wait ends quietly: " + crash[0], crash[0]);
    }
}
