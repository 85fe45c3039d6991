package com.galsaza.view.pagesdevcenter;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galsaza.Stream.R;
import com.galsaza.model.MenuSlideItem;
import com.galsaza.model.menuslide.MenuSlideManager;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 45, choosing the services shown: a service switched off on Manage Music Services leaves the Browse menu, and comes back when switched on. */
@RunWith(RobolectricTestRunner.class)
public class ChooseServicesTest {

    private static View row(View root, String name) {
        if (root instanceof TextView && name.contentEquals(((TextView) root).getText()) && root.getId() == R.id.vname) {
            return (View) root.getParent();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = row(((ViewGroup) root).getChildAt(i), name);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Opens the screen, flips the service's switch, leaves by the back button; returns the Browse menu's types. */
    private static List<String> toggleAndLeave(String name) {
        ActivityController<AddMoreServicesActivity> screen = Robolectric.buildActivity(AddMoreServicesActivity.class).setup();
        View root = screen.get().getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        View row = row(root, name);
        assertNotNull(name + " is listed", row);
        List<String> menu = new ArrayList<>();
        Observer browse = (o, data) -> {
            MessageMenuObject message = (MessageMenuObject) data;
            if (message.getType() == MessageMenuType.TYPE_SUPPORT_MENU) {
                menu.clear();
                for (MenuSlideItem item : (List<MenuSlideItem>) message.getMessage()) menu.add(item.type);
            }
        };
        MenuSlideManager.getInstance().addObserver(browse);
        row.findViewById(R.id.vonoff).performClick();
        screen.get().findViewById(R.id.vback).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MenuSlideManager.getInstance().deleteObserver(browse);
        assertTrue(screen.get().isFinishing());
        return menu;
    }

    @Test
    public void aServiceSwitchedOffLeavesTheBrowseMenu() {
        List<String> menu = toggleAndLeave("TuneIn");
        assertFalse(menu.toString(), menu.contains("newTuneIn"));
        assertTrue(menu.toString(), menu.contains("TiDal"));

        menu = toggleAndLeave("TuneIn");
        assertTrue(menu.toString(), menu.contains("newTuneIn"));
    }
}
