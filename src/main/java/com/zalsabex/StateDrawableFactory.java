/*
 * Keeps one lazily created instance, and builds a StateListDrawable from two drawables looked up
 * by name in a caller-supplied Resources and package.
 */
package com.zalsabex;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public class StateDrawableFactory {
    private static StateDrawableFactory instance = null;
    private Context context = null;

    private StateDrawableFactory(Context context) {
        this.context = context;
    }

    /**
     * Only the first call's context is stored; later calls return the same instance and ignore
     * their argument.
     */
    public static StateDrawableFactory getInstance(Context context) {
        if (instance == null) {
            instance = new StateDrawableFactory(context);
        }
        return instance;
    }

    public StateListDrawable createStateDrawable(Resources resources, String skinPackageName, String normalImageName, String pressedImageName) {
        StateListDrawable stateListDrawable = null;
        Drawable normalDrawable = null;
        Drawable pressedDrawable = null;

        // getIdentifier gives 0 for a name the package lacks; that drawable then stays null, and
        // its state entries hold null.
        int normalId = resources.getIdentifier(normalImageName, "drawable", skinPackageName);
        if (normalId != 0) {
            normalDrawable = resources.getDrawable(normalId);
        }

        int pressedId = resources.getIdentifier(pressedImageName, "drawable", skinPackageName);
        if (pressedId != 0) {
            pressedDrawable = resources.getDrawable(pressedId);
        }

        stateListDrawable = new StateListDrawable();
        // Entries are matched in order and the first match wins. An enabled, focused view shows
        // normalDrawable even while pressed, because this entry comes first. The focused-only
        // entry below is therefore reached only by disabled focused views, which get
        // pressedDrawable.
        stateListDrawable.addState(new int[]{
                android.R.attr.state_enabled,
                android.R.attr.state_focused
        }, normalDrawable);
        stateListDrawable.addState(new int[]{
                android.R.attr.state_pressed,
                android.R.attr.state_enabled
        }, pressedDrawable);
        stateListDrawable.addState(new int[]{
                android.R.attr.state_focused
        }, pressedDrawable);
        stateListDrawable.addState(new int[]{
                android.R.attr.state_pressed
        }, pressedDrawable);
        stateListDrawable.addState(new int[]{
                android.R.attr.state_enabled
        }, normalDrawable);
        stateListDrawable.addState(new int[]{
        }, normalDrawable);
        return stateListDrawable;
    }
}
