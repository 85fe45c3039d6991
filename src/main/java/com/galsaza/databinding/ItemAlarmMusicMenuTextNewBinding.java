/*
 * Wraps a layout whose root is a single TextView. inflate creates that view and bind wraps it. No
 * child lookup happens, so binding cannot fail for a missing ID, only for a null view or a
 * non-TextView root.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

import java.util.Objects;

public final class ItemAlarmMusicMenuTextNewBinding implements ViewBinding {
    public final TextView itemAlarmText;
    private final TextView rootView;

    private ItemAlarmMusicMenuTextNewBinding(TextView textView, TextView textView2) {
        this.rootView = textView;
        this.itemAlarmText = textView2;
    }

    /**
     * A null view fails fast with NullPointerException carrying the message "rootView". Otherwise
     * the cast view is stored twice, so itemAlarmText and getRoot return the same object.
     */
    public static ItemAlarmMusicMenuTextNewBinding bind(View view) {
        Objects.requireNonNull(view, "rootView");
        TextView textView = (TextView) view;
        return new ItemAlarmMusicMenuTextNewBinding(textView, textView);
    }

    public static ItemAlarmMusicMenuTextNewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates without attaching so the row is returned rather than the parent, then attaches by
     * hand when asked. A true flag needs a non-null viewGroup.
     */
    public static ItemAlarmMusicMenuTextNewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_alarm_music_menu_text_new, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public TextView getRoot() {
        return this.rootView;
    }
}
