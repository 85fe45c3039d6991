package com.galsaza.start;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app in Robolectric the way a phone would. Robolectric boots the Application the
 * manifest names; this then launches the manifest's launcher activity (or the activity given as
 * {@code -Dstart.activity=}) and reads commands, one a line, from {@code -Dstart.input=FILE} or standard
 * input:
 * <pre>
 *   tap TEXT-OR-ID        click the first shown view whose id name or text is that
 *   type ID-OR-TEXT TEXT  set the text of that view
 *   back                  press back
 *   wait MS               let the app's threads and the main looper run that long
 *   shot FILE.png         save a screenshot (native graphics)
 *   tree                  print the shown view tree
 *   wifi NAME             the phone's Wi-Fi joins that network
 * </pre>
 * Activities the app starts are launched and followed, as the system would; those of other apps are named and skipped. While the manifest's
 * Application class is not in the build yet, a plain Application is booted instead. It is not a test: it is
 * the user's finger and eyes, and runs only through README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class AppStart {

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    /** The start while the manifest's Application class is not in the build yet. */
    @Config(application = android.app.Application.class)
    public static class WithPlainApplication extends AppStart {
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
        launch(firstIntent());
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
                } catch (RuntimeException | Error e) {
                    System.out.println("! " + e);
                    e.printStackTrace(System.out);
                }
                settle(0);
            }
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
                System.out.println(view.performClick() ? "tapped " + describe(view) : "not clickable: " + describe(view));
                break;
            }
            case "type": {
                ((TextView) find(words[1])).setText(words.length > 2 ? words[2] : "");
                break;
            }
            case "wifi":
                org.teleal.cling.StandInSpeakers.joinWifi(arg);
                break;
            case "back":
                top().onBackPressed();
                break;
            case "wait":
                settle(Long.parseLong(arg));
                break;
            case "shot":
                shot(arg);
                break;
            case "tree":
                tree(top().getWindow().getDecorView(), "");
                break;
            default:
                System.out.println("? commands: tap, type, back, wait, shot, tree");
        }
    }

    /** Lets background work finish and the main looper run, then follows started and finished activities. */
    private void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Math.min(100, Math.max(millis, 1)), TimeUnit.MILLISECONDS);
            if (millis > 0) Thread.sleep(Math.min(100, millis));
        } while (System.currentTimeMillis() < end);
        Intent next;
        while (!stack.isEmpty() && (next = shadowOf(top()).getNextStartedActivity()) != null) {
            launch(next);
        }
        while (!stack.isEmpty() && top().isFinishing()) {
            System.out.println("= finish " + top().getClass().getName());
            stack.pop().pause().stop().destroy();
        }
        if (stack.isEmpty()) System.out.println("= no activity left");
    }

    private View find(String key) {
        View root = top().getWindow().getDecorView();
        int id = top().getResources().getIdentifier(key, "id", top().getPackageName());
        View found = id != 0 ? root.findViewById(id) : null;
        if (found == null) found = byText(root, key);
        if (found == null) throw new IllegalArgumentException("no view shown with id or text '" + key + "'");
        return found;
    }

    private View byText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View clickable = view;
            while (!clickable.isClickable() && clickable.getParent() instanceof View) clickable = (View) clickable.getParent();
            return clickable.isClickable() ? clickable : view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = byText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void shot(String file) throws Exception {
        View root = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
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

    private String describe(View view) {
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
        if (view.isClickable()) s.append(" [clickable]");
        return s.toString();
    }
}
