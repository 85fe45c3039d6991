package com.galsaza.view.pagesmsccontent;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galsaza.Stream.R;
import com.galsaza.model.DeviceItem;
import com.galsaza.view.dlg.dlg_options.DlgOptionsAdapter;
import com.galsaza.view.dlg.dlg_options.DlgPopupOptionsItemBase;
import com.zalsabex.SkinUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: the way a user opens a speaker's settings pages. The main screen's device list, the settings icon
 * (vmenu_setting) in the speaker's row, a row of the settings sheet it shows, and the page that row starts.
 */
public final class DeviceSettingsPath {
    public final MusicContentPagersActivity main;
    public final PopupWindow sheet;

    private DeviceSettingsPath(MusicContentPagersActivity main, PopupWindow sheet) {
        this.main = main;
        this.sheet = sheet;
    }

    /** Starts the main screen, taps the first-run hint away and taps the settings icon in the speaker's row of the device list. */
    public static DeviceSettingsPath open(DeviceItem speaker) throws InterruptedException {
        FragMenuContentCT.rootView14 = null; // the main screen keeps its Now-playing view in a static; this one is a new process's
        MusicContentPagersActivity main = Robolectric.buildActivity(MusicContentPagersActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View know = main.findViewById(R.id.vimg_know);
        if (know != null && know.isShown()) know.performClick();
        FragMenuContentRT list = null;
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragMenuContentRT) list = (FragMenuContentRT) f;
        }
        assertNotNull("the device list is shown", list);
        ListView rows = list.deviceListView;
        for (int tries = 0; tries < 50; tries++) {
            shadowOf(Looper.getMainLooper()).idle();
            List<DeviceItem> speakers = list.deviceAdapter.getDeviceItems();
            for (int i = 0; i < rows.getChildCount(); i++) {
                int position = rows.getFirstVisiblePosition() + i - rows.getHeaderViewsCount();
                if (position < 0 || position >= speakers.size() || !speaker.uuid.equals(speakers.get(position).uuid)) continue;
                for (int id : new int[]{R.id.vmenu_setting, R.id.vmenu_setting_device}) {
                    View icon = rows.getChildAt(i).findViewById(id);
                    if (icon != null && icon.isShown() && icon.performClick()) {
                        shadowOf(Looper.getMainLooper()).idle();
                        return new DeviceSettingsPath(main, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
                    }
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError(speaker.Name + " has no row with a settings icon");
    }

    private ListView list() {
        return sheet.getContentView().findViewById(R.id.vlist);
    }

    /** The sheet's rows, by name. */
    public List<String> rows() {
        List<String> names = new ArrayList<>();
        for (DlgPopupOptionsItemBase item : ((DlgOptionsAdapter) ((HeaderViewListAdapter) list().getAdapter()).getWrappedAdapter()).getItems()) {
            names.add(item.name);
        }
        return names;
    }

    /** Taps the sheet's row that shows this name (its string key, localized as the sheet does), and returns the page it starts, shown. */
    public <T extends Activity> T tap(String row, Class<T> page) throws InterruptedException {
        ListView list = list();
        int position = rows().indexOf(SkinUtils.localize(row)) + list.getHeaderViewsCount();
        assertTrue(row + " is a row of " + rows(), position >= list.getHeaderViewsCount());
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
        Intent started = null;
        for (int i = 0; i < 50 && started == null; i++) { // some rows ask the speaker first
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(main).getNextStartedActivity();
            if (started != null && started.getComponent() == null) started = null; // another app's screen (permissions)
            if (started == null) Thread.sleep(100);
        }
        assertNotNull(row + " starts a page", started);
        assertEquals(page.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(page, started).setup().get();
    }

    /** Taps the shown view with this text (or the clickable view around it), as a finger does. */
    public static void tapText(View root, String text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // lets the shown lists lay out their rows
        View found = find(root, text);
        for (AbsListView list : lists(root, new ArrayList<>())) { // scrolls the lists, as a finger does, until the text shows
            for (int i = 0; found == null && i < list.getCount(); i++) {
                list.setSelection(i);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                found = find(root, text);
            }
        }
        assertNotNull("'" + text + "' is shown in " + dump(root), found);
        while (!found.isClickable() && found.getParent() instanceof View && !(found.getParent() instanceof AdapterView)) {
            found = (View) found.getParent();
        }
        if (!found.isClickable() && found.getParent() instanceof AdapterView) { // a list row: an item click
            AdapterView<?> list = (AdapterView<?>) found.getParent();
            int position = list.getPositionForView(found);
            list.performItemClick(found, position, list.getItemIdAtPosition(position));
        } else {
            found.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether a view with this text is shown. */
    public static boolean shows(View root, String text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return find(root, text) != null;
    }

    private static List<AbsListView> lists(View view, List<AbsListView> found) {
        if (view instanceof AbsListView && view.isShown()) found.add((AbsListView) view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) lists(((ViewGroup) view).getChildAt(i), found);
        return found;
    }

    private static String dump(View v) {
        String s = v.getClass().getSimpleName() + v.getTop() + "+" + v.getHeight() + (v.isShown() ? "" : "(hidden)") + (v instanceof TextView ? "'" + ((TextView) v).getText() + "'" : "");
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) s += " [" + dump(((ViewGroup) v).getChildAt(i)) + "]";
        return s;
    }

    private static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
