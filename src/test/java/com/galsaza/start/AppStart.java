package com.galsaza.start;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSeekBar;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;
import org.teleal.cling.StandInSpeakers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app in Robolectric the way a phone would. Robolectric boots the Application the
 * manifest names; this then launches the manifest's launcher activity (or the activity given as
 * {@code -Dstart.activity=}) and reads commands, one a line, from {@code -Dstart.input=FILE} or standard
 * input (README "Start" says each form):
 * <pre>
 *   tap KEY [N]             tap the Nth shown view that KEY names (its id name, text or hint), as a finger does
 *   type KEY TEXT           set the text of that view
 *   enter KEY               press the keyboard's action key (search, done, ...) in that text field
 *   slide KEY VALUE [N]     drag a slider (SeekBar) to VALUE
 *   drag FROM TO            drag from one view to another as touch events, after a long press
 *   wifi NAME               join the Wi-Fi network NAME, as the phone's Wi-Fi settings do
 *   wifi off                turn the phone's Wi-Fi off, as its settings do
 *   allow                   answer the system's permission dialog with Allow
 *   back                    press back
 *   wait MS                 let the app's threads, the main looper and its due alarms run that long
 *   shot FILE.png           save a screenshot of the shown windows (native graphics)
 *   tree                    print the shown windows' view trees, top one first, each view with its place and size on the screen in px
 *   check                   print the controls of the top window that a finger can't reach (ScreenCheck): 0 px, off the screen or covered
 *   notification [KEY]      print the notifications shown, or tap the view KEY in them
 * </pre>
 * A KEY written KEY#N names its Nth shown view. The commands reach every window the app shows over its
 * top activity (dialogs and pop-ups), the top one first. Activities the app starts are launched and
 * followed, as the system would; those of other apps are named and skipped. The phone has what the app
 * reads of it: a Wi-Fi connection on this machine's loopback and a few tracks in its media store. While
 * the manifest's Application class is not in the build yet, a plain Application is booted instead. It is
 * not a test: it is the user's finger and eyes, and runs only through README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xxhdpi", shadows = {AppStart.PhoneWifi.class, AppStart.PhoneNetwork.class})
public class AppStart {

    private static final Pattern NUMBERED = Pattern.compile("(.+?)(?:\\s+|#)(\\d+)");
    private static final int LOOPBACK = 0x0100007f; // 127.0.0.1 as Android holds an IPv4 address, low byte first

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Set<ActivityController<? extends Activity>> paused = new HashSet<>(); // the screens beneath the top one
    private final Map<ActivityController<? extends Activity>, ActivityController<? extends Activity>> resultTo = new HashMap<>(); // started for a result → the screen that started it
    private int toastsShown;
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>(); // the services the app started, by class

    /** The start while the manifest's Application class is not in the build yet. */
    @Config(application = android.app.Application.class)
    public static class WithPlainApplication extends AppStart {
    }

    /**
     * The phone's one Wi-Fi radio, the same through every context's WifiManager: on a network on this machine's loopback,
     * or off (no connection).
     */
    @Implements(WifiManager.class)
    public static class PhoneWifi extends ShadowWifiManager {
        static boolean on = true;
        static String ssid = "HomeNet"; // the network the speaker stand-in says its speakers are on, and its router
        static String bssid = "00:11:22:33:44:55";

        @Implementation
        protected boolean isWifiEnabled() {
            return on;
        }

        @Implementation
        protected int getWifiState() {
            return on ? WifiManager.WIFI_STATE_ENABLED : WifiManager.WIFI_STATE_DISABLED;
        }

        @Implementation
        protected WifiInfo getConnectionInfo() {
            WifiInfo info = ShadowWifiInfo.newInstance();
            ShadowWifiInfo phone = shadowOf(info);
            if (!on) {
                phone.setSupplicantState(SupplicantState.DISCONNECTED);
                return info;
            }
            phone.setSSID(ssid);
            phone.setBSSID(bssid);
            phone.setMacAddress("02:00:00:00:00:02");
            phone.setSupplicantState(SupplicantState.COMPLETED);
            phone.setFrequency(2437);
            phone.setRssi(-50);
            phone.setNetworkId(1);
            try {
                phone.setInetAddress(InetAddress.getByName("127.0.0.1"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return info;
        }

        @Implementation
        protected DhcpInfo getDhcpInfo() {
            DhcpInfo dhcp = new DhcpInfo();
            if (!on) return dhcp;
            dhcp.ipAddress = dhcp.gateway = dhcp.dns1 = dhcp.serverAddress = LOOPBACK;
            dhcp.netmask = 0xff; // 255.0.0.0
            dhcp.leaseDuration = 86400;
            return dhcp;
        }
    }

    /** The phone's connections: Wi-Fi is connected and is the active network; with Wi-Fi off, Robolectric's mobile data is. */
    @Implements(ConnectivityManager.class)
    public static class PhoneNetwork extends ShadowConnectivityManager {
        static NetworkInfo wifi() {
            return PhoneWifi.on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
                    : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED);
        }

        @Implementation
        protected NetworkInfo getActiveNetworkInfo() {
            return PhoneWifi.on ? wifi() : super.getActiveNetworkInfo();
        }

        @Implementation
        protected NetworkInfo getNetworkInfo(int type) {
            return type == ConnectivityManager.TYPE_WIFI ? wifi() : super.getNetworkInfo(type);
        }
    }

    /** The phone's media store, audio table only: the tracks on the phone, entered as the media scanner does. */
    public static class PhoneMediaStore extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, _data TEXT, title TEXT, artist TEXT, artist_id INTEGER,"
                    + " album TEXT, album_id INTEGER, track INTEGER, duration INTEGER, _size INTEGER, mime_type TEXT)");
            return true;
        }

        /** content://media/external/audio/media is the table; the other tables (genres, albums, …) are empty. */
        private static boolean isAudio(Uri uri) {
            return uri.getPathSegments().equals(Arrays.asList("external", "audio", "media"));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            if (!isAudio(uri)) return new MatrixCursor(projection != null ? projection : new String[]{MediaStore.MediaColumns._ID});
            return db.query("audio", projection, selection, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return isAudio(uri) ? Uri.withAppendedPath(uri, String.valueOf(db.insert("audio", null, values))) : null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return isAudio(uri) ? db.delete("audio", selection, args) : 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return isAudio(uri) ? db.update("audio", values, selection, args) : 0;
        }
    }

    public static void main(String[] args) {
        Class<?> start = AppStart.class;
        String application = manifestApplication();
        try {
            Class.forName(application);
        } catch (ClassNotFoundException e) {
            System.out.println("= " + application + " is not in the build yet: booting android.app.Application");
            start = WithPlainApplication.class;
        }
        Result result = JUnitCore.runClasses(start);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private static String manifestApplication() {
        try (InputStream in = AppStart.class.getResourceAsStream("/com/android/tools/test_config.properties")) {
            Properties config = new Properties();
            config.load(in);
            String manifest = new String(Files.readAllBytes(Paths.get(config.getProperty("android_merged_manifest"))), StandardCharsets.UTF_8);
            Matcher application = Pattern.compile("<application[^>]*?android:name=\"([^\"]+)\"", Pattern.DOTALL).matcher(manifest);
            return application.find() ? application.group(1) : android.app.Application.class.getName();
        } catch (IOException e) {
            throw new IllegalStateException("no resource configuration; build first", e);
        }
    }

    @Test
    public void run() throws Exception {
        // Frames are drawn as the clock moves, so an endless animation (a spinner) lets the looper idle.
        ShadowChoreographer.setPaused(true);
        phoneMusic();
        phoneMicrophone();
        StandInBleSpeaker.install(System.getProperty("speaker.ap.address", ""));
        launch(firstIntent());
        settle(0);
        String input = System.getProperty("start.input", "");
        try (BufferedReader in = new BufferedReader(input.isEmpty() || input.equals("-")
                ? new InputStreamReader(System.in) : new FileReader(input))) {
            String line;
            while ((line = in.readLine()) != null && !stack.isEmpty()) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                System.out.println("> " + line);
                try {
                    command(line);
                    settle(0);
                } catch (RuntimeException | Error e) {
                    System.out.println("! " + e);
                    e.printStackTrace(System.out);
                }
            }
        }
    }

    /** The phone's microphone hears the user speak (a 220 Hz tone): a read waits, as a real one does, until its buffer is full. */
    public static void phoneMicrophone() {
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            long heard;

            @Override
            public int readInByteArray(byte[] audio, int offset, int size, boolean blocking) {
                for (int i = offset; i + 1 < offset + size; i += 2, heard++) {
                    short sample = (short) (8000 * Math.sin(2 * Math.PI * 220 * heard / record.getSampleRate()));
                    audio[i] = (byte) sample;
                    audio[i + 1] = (byte) (sample >> 8);
                }
                try {
                    Thread.sleep(size * 1000L / 2 / record.getSampleRate());
                } catch (InterruptedException stopped) { // the recording was stopped meanwhile
                    Thread.currentThread().interrupt();
                }
                return size;
            }
        });
    }

    /** Puts a few tracks (WAV tones) in the phone's music folder and enters them in its media store. */
    public static void phoneMusic() throws IOException {
        Robolectric.setupContentProvider(PhoneMediaStore.class, MediaStore.AUTHORITY);
        File folder = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_MUSIC);
        folder.mkdirs();
        String[][] tracks = {
                {"Morning Tone", "The Loopbacks", "First Light", "440"},
                {"Noon Tone", "The Loopbacks", "First Light", "523"},
                {"Low Hum", "Quiet Room", "Night Songs", "110"}};
        for (int i = 0; i < tracks.length; i++) {
            File file = new File(folder, tracks[i][0] + ".wav");
            int rate = 8000, samples = rate * 3;
            ByteBuffer wav = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
            wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                    .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16)
                    .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
            for (int t = 0; t < samples; t++) {
                wav.putShort((short) (8000 * Math.sin(2 * Math.PI * Integer.parseInt(tracks[i][3]) * t / rate)));
            }
            Files.write(file.toPath(), wav.array());
            ContentValues song = new ContentValues();
            song.put(MediaStore.Audio.Media.DATA, file.getPath());
            song.put(MediaStore.Audio.Media.TITLE, tracks[i][0]);
            song.put(MediaStore.Audio.Media.ARTIST, tracks[i][1]);
            song.put(MediaStore.Audio.Media.ARTIST_ID, tracks[i][1].hashCode() & 0xffff);
            song.put(MediaStore.Audio.Media.ALBUM, tracks[i][2]);
            song.put(MediaStore.Audio.Media.ALBUM_ID, tracks[i][2].hashCode() & 0xffff);
            song.put(MediaStore.Audio.Media.TRACK, i + 1);
            song.put(MediaStore.Audio.Media.DURATION, samples * 1000 / rate);
            song.put(MediaStore.Audio.Media.SIZE, file.length());
            song.put(MediaStore.Audio.Media.MIME_TYPE, "audio/x-wav");
            RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song);
        }
    }

    private Intent firstIntent() throws ClassNotFoundException {
        android.content.Context app = RuntimeEnvironment.getApplication();
        String name = System.getProperty("start.activity", "");
        if (name.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
            name = found.get(0).activityInfo.name;
        }
        return new Intent(app, Class.forName(name));
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent) throws ClassNotFoundException {
        android.content.Context app = RuntimeEnvironment.getApplication();
        if (intent.getComponent() == null) {
            ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
            if (target != null) intent.setClassName(target.activityInfo.packageName, target.activityInfo.name);
        }
        if (intent.getComponent() == null || !app.getPackageName().equals(intent.getComponent().getPackageName())) {
            System.out.println("= outside the app: " + intent);
            return;
        }
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("= start " + type.getName());
        // As on a phone, the screen beneath is paused under the new one (not stopped: here its window would still lay out).
        ActivityController<? extends Activity> below = stack.peek();
        if (below != null && !below.get().isFinishing() && paused.add(below)) below.pause();
        stack.push(Robolectric.buildActivity(type, intent).setup());
    }

    private Activity top() {
        return stack.peek().get();
    }

    private void command(String line) throws Exception {
        String[] words = line.split("\\s+", 3);
        String arg = line.contains(" ") ? line.substring(line.indexOf(' ') + 1).trim() : "";
        switch (words[0]) {
            case "tap": {
                View view = find(arg);
                String fault = view.getRootView().isLaidOut() ? ScreenCheck.fault(view, windows().get(0)) : null; // before the first frame nothing has a size yet
                if (fault != null) System.out.println("! a finger can't reach it: " + fault);
                System.out.println(tap(view));
                break;
            }
            case "link": {
                Matcher link = Pattern.compile("(\\S+)\\s*(.*)").matcher(arg);
                if (!link.matches()) throw new IllegalArgumentException("link KEY [WORDS]");
                System.out.println(link(find(link.group(1)), link.group(2)));
                break;
            }
            case "type": {
                ((TextView) find(words[1])).setText(words.length > 2 ? words[2] : "");
                break;
            }
            case "enter": {
                TextView field = (TextView) find(arg);
                int action = field.getImeOptions() & EditorInfo.IME_MASK_ACTION;
                field.onEditorAction(action == EditorInfo.IME_ACTION_UNSPECIFIED ? EditorInfo.IME_ACTION_DONE : action);
                break;
            }
            case "slide": {
                Matcher slide = Pattern.compile("(.+?)\\s+(\\d+)(\\s+\\d+)?").matcher(arg);
                if (!slide.matches()) throw new IllegalArgumentException("slide KEY VALUE [N]");
                View bar = find(slide.group(1) + (slide.group(3) != null ? slide.group(3) : ""));
                if (!(bar instanceof SeekBar)) throw new IllegalArgumentException("not a slider: " + describe(bar));
                slide((SeekBar) bar, Integer.parseInt(slide.group(2)));
                System.out.println("slid " + describe(bar));
                break;
            }
            case "drag":
                drag(find(words[1]), find(words[2]));
                break;
            case "hold": {
                Matcher hold = Pattern.compile("(.+?)\\s+(\\d+)").matcher(arg);
                if (!hold.matches()) throw new IllegalArgumentException("hold KEY MS");
                hold(find(hold.group(1)), Long.parseLong(hold.group(2)));
                break;
            }
            case "wifi":
                if (arg.equals("off")) {
                    wifi(false);
                } else {
                    join(arg);
                }
                break;
            case "back": {
                // The back key's down and up to the window on top: an activity's window hands it to the
                // activity (its onKeyDown), a pop-up's to the pop-up.
                View window = windows().get(0);
                for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                    window.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
                }
                break;
            }
            case "allow": {
                // The system's permission dialog, answered Allow: the permissions the top screen asked for last are granted.
                ShadowActivity.PermissionsRequest asked = shadowOf(top()).getLastRequestedPermission();
                if (asked == null) throw new IllegalStateException("no permission asked");
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
                top().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
                System.out.println("= allowed " + String.join(", ", asked.requestedPermissions));
                break;
            }
            case "wait":
                settle(Long.parseLong(arg));
                break;
            case "shot":
                shot(arg);
                break;
            case "tree":
                for (View window : windows()) {
                    System.out.println("= window " + ((WindowManager.LayoutParams) window.getLayoutParams()).getTitle());
                    tree(window, "");
                }
                break;
            case "check":
                for (String fault : ScreenCheck.faults(windows().get(0))) System.out.println("! " + fault);
                break;
            case "notification":
                // The notification shade: each notification the app shows, with its own view, where a tap on KEY lands.
                for (Notification shown : shadowOf((NotificationManager) top().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
                    View view = shown.contentView == null ? null : shown.contentView.apply(top(), new FrameLayout(top()));
                    int id = view == null ? 0 : top().getResources().getIdentifier(arg, "id", top().getPackageName());
                    if (arg.isEmpty()) {
                        System.out.println("= notification \"" + shown.extras.getCharSequence(Notification.EXTRA_TITLE) + "\"");
                        if (view != null) tree(view, "  ");
                    } else if (id != 0 && view.findViewById(id) != null) {
                        System.out.println(tap(view.findViewById(id)));
                    }
                }
                break;
            default:
                System.out.println("? commands: tap, link, type, enter, slide, drag, hold, wifi, allow, back, wait, shot, tree, check, notification");
        }
        if (ShadowToast.shownToastCount() > toastsShown) {
            toastsShown = ShadowToast.shownToastCount();
            if (ShadowToast.getTextOfLatestToast() != null) {
                System.out.println("= toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
            } else {
                System.out.println("= toast");
                tree(ShadowToast.getLatestToast().getView(), "  ");
            }
        }
    }

    /** Lets background work and the main looper run that long, following the activities started and finished meanwhile. */
    private void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Math.min(100, Math.max(millis, 1)), TimeUnit.MILLISECONDS);
            if (millis > 0) Thread.sleep(Math.min(100, millis));
            alarms();
            follow();
        } while (System.currentTimeMillis() < end && !stack.isEmpty());
        if (stack.isEmpty()) System.out.println("= no activity left");
    }

    /** Sets off the app's alarms whose time has come, as the system's AlarmManager does. */
    private static void alarms() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            boolean wallClock = alarm.type == AlarmManager.RTC || alarm.type == AlarmManager.RTC_WAKEUP;
            if (alarm.triggerAtTime <= (wallClock ? System.currentTimeMillis() : SystemClock.elapsedRealtime())) alarms.fireAlarm(alarm);
        }
    }

    /**
     * Launches the activities the app started, in the order started, and closes those that finished; one started
     * for a result hands its result to the screen that started it as it closes.
     */
    private void follow() throws Exception {
        // The services the app starts are made once and handed each start, as the system does; one it binds
        // was made by the binding (robolectric.bindRealServices), whose records Robolectric keeps by component.
        Field bindings = ShadowInstrumentation.class.getDeclaredField("realBoundServices"), records = bindings.getType().getDeclaredField("records");
        bindings.setAccessible(true);
        records.setAccessible(true);
        Map<?, ?> bound = (Map<?, ?>) records.get(bindings.get(Shadow.extract(ShadowInstrumentation.getInstrumentation())));
        for (Intent start; (start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            String name = start.getComponent().getClassName();
            if (bound.containsKey(start.getComponent())) continue;
            if (!services.containsKey(name)) services.put(name, Robolectric.buildService(Class.forName(name).asSubclass(Service.class), start).create());
            services.get(name).get().onStartCommand(start, 0, services.size());
        }
        Deque<ShadowActivity.IntentForResult> started = new ArrayDeque<>();
        while (!stack.isEmpty()) {
            ShadowActivity.IntentForResult next;
            while ((next = shadowOf(top()).getNextStartedActivityForResult()) != null) started.push(next); // the last started comes first
            if (started.isEmpty()) break;
            ActivityController<? extends Activity> from = stack.peek();
            while (!started.isEmpty()) {
                next = started.pop();
                int below = stack.size();
                launch(next.intent);
                if (next.requestCode >= 0 && stack.size() > below) resultTo.put(stack.peek(), from);
            }
        }
        // Finished screens close wherever they stand; the one that comes back on top is resumed.
        List<ActivityController<? extends Activity>> closed = new ArrayList<>();
        for (Iterator<ActivityController<? extends Activity>> it = stack.iterator(); it.hasNext(); ) {
            ActivityController<? extends Activity> screen = it.next();
            if (!screen.get().isFinishing()) continue;
            System.out.println("= finish " + screen.get().getClass().getName());
            it.remove();
            if (!paused.remove(screen)) screen.pause();
            ActivityController<? extends Activity> to = resultTo.remove(screen);
            if (to != null && stack.contains(to)) {
                ShadowActivity done = shadowOf(screen.get());
                shadowOf(to.get()).receiveResult(screen.get().getIntent(), done.getResultCode(), done.getResultIntent());
            }
            closed.add(screen);
        }
        if (!stack.isEmpty() && paused.remove(stack.peek())) stack.peek().resume();
        for (ActivityController<? extends Activity> screen : closed) screen.stop().destroy();
    }

    /**
     * The windows a finger reaches, top one first: the top activity's window, the dialogs and pop-ups
     * shown over it, and the app's windows that belong to no activity.
     */
    private List<View> windows() {
        View decor = top().getWindow().getDecorView();
        Set<IBinder> ours = new HashSet<>(Arrays.asList(decor.getWindowToken(), top().getWindow().getAttributes().token));
        List<View> shown = new ArrayList<>();
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            IBinder token = ((WindowManager.LayoutParams) root.getLayoutParams()).token;
            if (root == decor || root.getVisibility() == View.VISIBLE && (token == null || ours.contains(token))) {
                shown.add(0, root);
                ours.add(root.getWindowToken());
            }
        }
        if (!shown.contains(decor)) shown.add(decor);
        return shown;
    }

    /** The view KEY names: the first shown one, or the Nth when written "KEY#N" or "KEY N" (a KEY that itself names a view wins). */
    private View find(String key) {
        List<View> found = matches(key);
        int nth = 1;
        Matcher numbered = NUMBERED.matcher(key);
        if (found.isEmpty() && numbered.matches()) {
            found = matches(numbered.group(1));
            nth = Integer.parseInt(numbered.group(2));
        }
        if (found.size() < Math.max(nth, 1)) {
            throw new IllegalArgumentException(found.size() + " views shown with id, text or hint '" + (nth > 1 ? numbered.group(1) : key) + "'");
        }
        return found.get(nth - 1);
    }

    /** The shown views, top window first and in each in tree order, whose id name, class name, text or hint is the key. */
    private List<View> matches(String key) {
        Set<Integer> ids = new HashSet<>();
        for (String type : new String[]{top().getPackageName(), "android"}) {
            ids.add(top().getResources().getIdentifier(key, "id", type));
        }
        ids.remove(0);
        List<View> found = new ArrayList<>();
        for (View window : windows()) collect(window, key, ids, found);
        return found;
    }

    private void collect(View view, String key, Set<Integer> ids, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (ids.contains(view.getId()) || key.equals(view.getClass().getSimpleName()) || view instanceof TextView
                && (TextUtils.equals(key, ((TextView) view).getText()) || TextUtils.equals(key, ((TextView) view).getHint()))) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), key, ids, found);
        }
    }

    /**
     * Taps a view as a finger does: the first clickable view from it outwards takes the click; a list
     * row that takes none is the list's item click.
     */
    private String tap(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.isClickable()) {
                if (!v.isEnabled()) return "disabled: " + describe(v);
                v.setPressed(true); // a finger's tap: the view is pressed while its click runs
                boolean heard = v.performClick();
                v.setPressed(false);
                return (heard ? "tapped " : "tapped (nothing listens) ") + describe(v);
            }
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                boolean heard = list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return (heard ? "tapped row " : "tapped (nothing listens) row ") + position + " of " + describe(list);
            }
        }
        return "not clickable: " + describe(view);
    }

    /**
     * Taps the link at WORDS inside a text view (its first link when no words are given) as a finger does:
     * down and up on the middle of those words, where the view's own touch handling (its movement method)
     * finds the link, if it takes links at all.
     */
    private String link(View view, String words) throws Exception {
        if (!(view instanceof TextView) || !(((TextView) view).getText() instanceof Spanned)) throw new IllegalArgumentException("no links in " + describe(view));
        TextView text = (TextView) view;
        Spanned spanned = (Spanned) text.getText();
        List<String> links = new ArrayList<>();
        ClickableSpan first = null;
        for (ClickableSpan span : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) {
            links.add(spanned.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString());
            if (first == null || spanned.getSpanStart(span) < spanned.getSpanStart(first)) first = span;
        }
        if (words.isEmpty() && first != null) words = spanned.subSequence(spanned.getSpanStart(first), spanned.getSpanEnd(first)).toString();
        int at = spanned.toString().indexOf(words), length = words.length();
        if (words.isEmpty() || at < 0 || spanned.getSpans(at, at + length, ClickableSpan.class).length == 0) {
            throw new IllegalArgumentException("no link at '" + words + "' in " + describe(view) + "; its links: " + links);
        }
        Layout layout = text.getLayout();
        if (layout == null) throw new IllegalStateException("not laid out: " + describe(view));
        int middle = at + length / 2, line = layout.getLineForOffset(middle);
        float x = middle + 1 < layout.getLineEnd(line) ? (layout.getPrimaryHorizontal(middle) + layout.getPrimaryHorizontal(middle + 1)) / 2 : layout.getPrimaryHorizontal(middle);
        int[] origin = new int[2];
        text.getLocationInWindow(origin);
        x += origin[0] + text.getTotalPaddingLeft() - text.getScrollX();
        float y = origin[1] + text.getTotalPaddingTop() - text.getScrollY() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
        long down = SystemClock.uptimeMillis();
        touch(text.getRootView(), down, MotionEvent.ACTION_DOWN, x, y);
        settle(50);
        touch(text.getRootView(), down, MotionEvent.ACTION_UP, x, y);
        return "tapped link \"" + spanned.subSequence(at, at + length) + "\" in " + describe(view);
    }

    /** Moves a slider to the value as a finger's drag does: start, the progress in steps set as the user's, stop. */
    private void slide(SeekBar bar, int value) throws Exception {
        SeekBar.OnSeekBarChangeListener listener = ((ShadowSeekBar) Shadow.extract(bar)).getOnSeekBarChangeListener();
        Method byUser = ProgressBar.class.getDeclaredMethod("setProgressInternal", int.class, boolean.class, boolean.class);
        byUser.setAccessible(true);
        if (listener != null) listener.onStartTrackingTouch(bar);
        int from = bar.getProgress();
        for (int step = 1; step <= 5; step++) {
            byUser.invoke(bar, from + (value - from) * step / 5, true, false);
            settle(50);
        }
        if (listener != null) listener.onStopTrackingTouch(bar);
    }

    /** Drags from one view's centre to another's as touch events on their window: down, held as long as a long press, moves, up. */
    private void drag(View from, View to) throws Exception {
        View window = from.getRootView();
        if (to.getRootView() != window) throw new IllegalArgumentException("not in one window: " + describe(from) + ", " + describe(to));
        int[] a = centre(from), b = centre(to);
        long down = SystemClock.uptimeMillis();
        touch(window, down, MotionEvent.ACTION_DOWN, a[0], a[1]);
        settle(ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100);
        for (int step = 1; step <= 10; step++) {
            touch(window, down, MotionEvent.ACTION_MOVE, a[0] + (b[0] - a[0]) * step / 10f, a[1] + (b[1] - a[1]) * step / 10f);
            settle(30);
        }
        touch(window, down, MotionEvent.ACTION_UP, b[0], b[1]);
        System.out.println("dragged " + describe(from) + " (" + a[0] + "," + a[1] + ") to " + describe(to) + " (" + b[0] + "," + b[1] + ")");
    }

    /** Presses the view at its centre and holds it that long, as a finger does: its down, then its up. */
    private void hold(View view, long millis) throws Exception {
        long down = SystemClock.uptimeMillis();
        touch(view, down, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f);
        settle(millis);
        touch(view, down, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f);
        System.out.println("held " + describe(view) + " " + millis + " ms");
    }

    private static int[] centre(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new int[]{at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2};
    }

    private static void touch(View window, long down, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        window.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Joins the Wi-Fi network NAME (its BSSID from the scan results, if they hold it): the connection changes and the system says so. */
    private void join(String name) {
        // The user leaves the app for the phone's Wi-Fi settings and comes back to it.
        ActivityController<? extends Activity> shown = stack.peek();
        if (shown != null) shown.pause().stop();
        Context app = RuntimeEnvironment.getApplication();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        String bssid = StandInSpeakers.phoneJoins(name); // the speaker stand-in hears of it: that network's BSSID, or ""
        for (ScanResult seen : wifi.getScanResults() != null ? wifi.getScanResults() : new ArrayList<ScanResult>()) {
            if (name.equals(seen.SSID)) bssid = seen.BSSID;
        }
        if (bssid.isEmpty()) {
            int hash = name.hashCode();
            bssid = String.format("02:%02x:%02x:%02x:%02x:00", (hash >> 24) & 0xff, (hash >> 16) & 0xff, (hash >> 8) & 0xff, hash & 0xff);
        }
        PhoneWifi.ssid = name;
        PhoneWifi.bssid = bssid;
        wifi(true);
        System.out.println("joined Wi-Fi " + wifi.getConnectionInfo().getSSID() + " (" + bssid + ")");
        if (shown != null) shown.restart().resume();
    }

    /** Turns the phone's Wi-Fi on (on the network PhoneWifi holds) or off, and sends the system's broadcasts of the change. */
    private static void wifi(boolean on) {
        Context app = RuntimeEnvironment.getApplication();
        if (on != PhoneWifi.on) {
            PhoneWifi.on = on;
            app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE,
                    on ? WifiManager.WIFI_STATE_ENABLED : WifiManager.WIFI_STATE_DISABLED));
        }
        WifiInfo info = ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, PhoneNetwork.wifi())
                .putExtra(WifiManager.EXTRA_BSSID, info.getBSSID()).putExtra(WifiManager.EXTRA_WIFI_INFO, info));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, PhoneNetwork.wifi())
                .putExtra(ConnectivityManager.EXTRA_NETWORK_TYPE, ConnectivityManager.TYPE_WIFI));
        if (!on) System.out.println("Wi-Fi off");
    }

    /** Draws the shown windows, bottom one first, each where it is on the screen. */
    private void shot(String file) throws Exception {
        View decor = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int[] origin = new int[2], at = new int[2];
        decor.getLocationOnScreen(origin);
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View window = windows.get(i);
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
            if (window != decor && (params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (params.dimAmount * 255), 0, 0, 0));
            }
            window.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0] - origin[0], at[1] - origin[1]);
            window.draw(canvas);
            canvas.restore();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }

    private void tree(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        System.out.println(indent + describe(view));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) tree(group.getChildAt(i), indent + "  ");
        }
    }

    static String describe(View view) {
        StringBuilder s = new StringBuilder(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                s.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                s.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            s.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view instanceof SeekBar) s.append(" [").append(((SeekBar) view).getProgress()).append('/').append(((SeekBar) view).getMax()).append(']');
        if (view.isClickable()) s.append(" [clickable]");
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        s.append(" @").append(at[0]).append(',').append(at[1]).append(' ').append(view.getWidth()).append('x').append(view.getHeight());
        return s.toString();
    }
}
