package com.galsaza.view.pagesmsccontent.mymusic.normalphonemusic;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanvalia.mediaserver.MediaServerConfig;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWifiInfo;
import org.teleal.cling.StandInSpeakers;

import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The phone's music: the songs the media store holds are listed, one tapped plays on the speaker from the phone's own media server. */
@RunWith(RobolectricTestRunner.class)
public class PhoneMusicTest {
    private Process standIn;
    private static File song;

    /** The phone's media store, holding two songs. */
    public static class PhoneMediaStore extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor rows = new MatrixCursor(projection);
            addRow(rows, projection, 11, "Blue in Green", song.getPath());
            addRow(rows, projection, 12, "So What", song.getPath());
            return rows;
        }

        private static void addRow(MatrixCursor rows, String[] projection, int id, String title, String path) {
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                switch (projection[i]) {
                    case MediaStore.Audio.Media._ID: row[i] = id; break;
                    case MediaStore.Audio.Media.TITLE: row[i] = title; break;
                    case MediaStore.Audio.Media.DATA: row[i] = path; break;
                    case MediaStore.Audio.Media.ARTIST: row[i] = "Miles Davis"; break;
                    case MediaStore.Audio.Media.ALBUM: row[i] = "Kind of Blue"; break;
                    case MediaStore.Audio.Media.MIME_TYPE: row[i] = "audio/mpeg"; break;
                    case MediaStore.Audio.Media.SIZE: row[i] = 4; break;
                    case MediaStore.Audio.Media.DURATION: row[i] = 330000; break;
                    default: row[i] = 1;
                }
            }
            rows.addRow(row);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void startStandIn() throws Exception {
        song = File.createTempFile("blue", ".mp3");
        Files.write(song.toPath(), new byte[]{1, 2, 3, 4});
        standIn = StandInSpeakers.start("127.0.0.72=Attic");
    }

    @After
    public void stopStandIn() {
        StandInSpeakers.stop(standIn);
    }

    private static ListView listIn(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = listIn(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** What the speaker's AVTransport reports it plays. */
    private static String mediaInfo() throws Exception {
        java.net.HttpURLConnection soap = (java.net.HttpURLConnection) new URL("http://127.0.0.72:49152/upnp/control/AVTransport").openConnection();
        soap.setDoOutput(true);
        soap.setRequestProperty("Content-Type", "text/xml; charset=\"utf-8\"");
        soap.setRequestProperty("SOAPACTION", "\"urn:schemas-upnp-org:service:AVTransport:1#GetMediaInfo\"");
        soap.getOutputStream().write(("<?xml version=\"1.0\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body>"
                + "<u:GetMediaInfo xmlns:u=\"urn:schemas-upnp-org:service:AVTransport:1\"><InstanceID>0</InstanceID></u:GetMediaInfo>"
                + "</s:Body></s:Envelope>").getBytes(StandardCharsets.UTF_8));
        try (InputStream in = soap.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static String playerStatus() throws Exception {
        try (InputStream in = new URL("http://127.0.0.72/httpapi.asp?command=getPlayerStatus").openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void listsThePhonesSongsAndPlaysOneFromThePhone() throws Exception {
        Robolectric.setupContentProvider(PhoneMediaStore.class, MediaStore.AUTHORITY);
        WifiInfo onWifi = ShadowWifiInfo.newInstance();
        shadowOf(onWifi).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf((WifiManager) WAApplication.applicationInstance.getApplicationContext().getSystemService(android.content.Context.WIFI_SERVICE)).setConnectionInfo(onWifi);
        DeviceItem attic = StandInSpeakers.listed("127.0.0.72")[0];
        assertNotNull(attic);
        WAApplication.applicationInstance.currentDevice = attic;
        FragmentActivity host = Robolectric.buildActivity(MusicContentPagersActivity.class).create().start().get();
        MediaServerConfig.init(); // as the player page does when it is made

        FragNormalLocalPhoneMusicMain page = new FragNormalLocalPhoneMusicMain();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ListView list = listIn(page.getView());
        for (int i = 0; i < 50 && list.getAdapter().getCount() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Blue in Green", ((TextView) row.findViewById(R.id.vtitle)).getText().toString());

        row.findViewById(R.id.relayout1).performClick();
        String status = "";
        for (int i = 0; i < 50 && !status.contains("\"play\""); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            status = playerStatus();
        }
        assertTrue(status, status.contains("\"status\": \"play\""));
        Matcher playing = Pattern.compile("http://127\\.0\\.0\\.1:\\d+/audio-item-11").matcher(mediaInfo());
        assertTrue("the speaker plays the tapped song from the phone's media server", playing.find());
        try (InputStream in = new URL(playing.group()).openStream()) {
            assertArrayEquals("the speaker fetches the song from the phone", new byte[]{1, 2, 3, 4}, in.readAllBytes());
        }
    }

    @Test
    public void searchFollowsTextTypedWhileAnEarlierSearchRuns() throws Exception {
        config.FeatureFlags.isFragmentNavigationDisabled = false; // its search box skin is not among these drawables
        Robolectric.setupContentProvider(PhoneMediaStore.class, MediaStore.AUTHORITY);
        FragmentActivity host = Robolectric.buildActivity(MusicContentPagersActivity.class).create().start().get();
        FragNewNormalLocalPhoneMusicMainSearch page = new FragNewNormalLocalPhoneMusicMainSearch();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        TextView field = page.getView().findViewById(R.id.et_input);
        field.setText("Blue");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the songs step starts
        Thread.sleep(1000);
        field.setText("So"); // typed before the songs found for "Blue" are shown
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        ListView songs = page.getView().findViewById(R.id.list_view_song);
        assertEquals(1, songs.getAdapter().getCount());
        View row = songs.getAdapter().getView(0, null, songs);
        assertEquals("So What", ((TextView) row.findViewById(R.id.vtitle)).getText().toString());
    }
}
