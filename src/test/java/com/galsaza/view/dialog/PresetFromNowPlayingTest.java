package com.galsaza.view.dialog;

import android.Manifest;

import com.galsaza.start.AppStart;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.teleal.cling.StandInServices;
import org.teleal.cling.StandInSpeakers;

import static com.galsaza.view.pagesmsccontent.MainScreen.ask;
import static com.galsaza.view.pagesmsccontent.MainScreen.await;
import static com.galsaza.view.pagesmsccontent.MainScreen.idle;
import static com.galsaza.view.pagesmsccontent.MainScreen.open;
import static com.galsaza.view.pagesmsccontent.MainScreen.tap;
import static com.galsaza.view.pagesmsccontent.MainScreen.texts;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the main screen: a TuneIn station that plays is saved to a preset key from Now playing's more sheet. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp", shadows = {AppStart.PhoneWifi.class, AppStart.PhoneNetwork.class})  // a screen that shows TuneIn's row in the Browse list; the phone on Wi-Fi
public class PresetFromNowPlayingTest {
    private Process services;
    private Process speaker;

    @Before
    public void startStandIns() throws Exception {
        services = StandInServices.start();
        speaker = StandInSpeakers.start("127.0.0.131=Study");
    }

    @After
    public void stopStandIns() throws Exception {
        StandInSpeakers.stop(speaker);
        StandInServices.stop(services);
    }

    @Test
    public void theStationPlayingIsSavedToAPresetKey() throws Exception {
        // the phone's location, which TuneIn asks for, was allowed at the first run
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        MusicContentPagersActivity main = open("127.0.0.131");
        tap(main, "vimg_know");  // the first-run hint
        tap(main, "left_page");
        idle(3000);  // Browse learns the speaker's services
        tap(main, "TuneIn");
        for (int i = 0; i < 50 && !texts(main).contains("Harbour Jazz 88.1"); i++) idle(200);  // TuneIn's home page loads its stations
        tap(main, "Harbour Jazz 88.1");
        await("127.0.0.131", "status", "play");
        tap(main, "middle_page");
        tap(main, "vsong_operate_more");
        tap(main, "Preset");  // the sheet's row: the preset keys open
        tap(main, "Content is empty");  // the first key
        String name = "";
        for (int i = 0; i < 50 && !name.startsWith("Harbour Jazz 88.1"); i++) {
            idle(100);
            JSONArray keys = new JSONObject(ask("127.0.0.131", "getPresetInfo")).getJSONArray("preset_list");
            for (int k = 0; k < keys.length(); k++)
                if (keys.getJSONObject(k).getInt("number") == 1) name = keys.getJSONObject(k).getString("name");
        }
        assertTrue("the first key holds the station: " + name, name.startsWith("Harbour Jazz 88.1"));
    }
}
