/*
 * Gives typed access to the pop_qobuz_sort layout: a heading, five sort choices, a cancel entry
 * and one separator view. Both inflate methods end in bind, which checks the eight required
 * children in a fixed order. It either builds the binding or throws, naming the first missing id.
 * getRoot then returns the RelativeLayout root that was passed to bind.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

/**
 * Instances are immutable and every field is non-null, because only bind creates them and only
 * after all lookups succeed.
 */
public final class PopQobuzSortBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final TextView qobuzSortAlphabetical;
    public final TextView qobuzSortArtist;
    public final TextView qobuzSortBy;
    public final TextView qobuzSortCancel;
    public final TextView qobuzSortDateAdded;
    public final TextView qobuzSortDefault;
    public final TextView qobuzSortReleaseDate;
    public final View viewSplit;

    private PopQobuzSortBinding(RelativeLayout rootView, TextView qobuzSortAlphabetical, TextView qobuzSortArtist, TextView qobuzSortBy, TextView qobuzSortCancel, TextView qobuzSortDateAdded, TextView qobuzSortDefault, TextView qobuzSortReleaseDate, View viewSplit) {
        this.rootView = rootView;
        this.qobuzSortAlphabetical = qobuzSortAlphabetical;
        this.qobuzSortArtist = qobuzSortArtist;
        this.qobuzSortBy = qobuzSortBy;
        this.qobuzSortCancel = qobuzSortCancel;
        this.qobuzSortDateAdded = qobuzSortDateAdded;
        this.qobuzSortDefault = qobuzSortDefault;
        this.qobuzSortReleaseDate = qobuzSortReleaseDate;
        this.viewSplit = viewSplit;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static PopQobuzSortBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PopQobuzSortBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the root by hand when asked, so the parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.pop_qobuz_sort, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a RelativeLayout. Each child found is cast to its field type, so a child
     * with a matching id but a different view class causes a ClassCastException.
     */
    public static PopQobuzSortBinding bind(View rootView) {
        int id;
        // id is set before each lookup and read after the block. If qobuz_sort_cancel is missing,
        // the three earlier lookups succeed, the fourth breaks out, and the message names
        // qobuz_sort_cancel.
        missing: {
            id = R.id.qobuz_sort_alphabetical;
            TextView qobuzSortAlphabetical = (TextView) rootView.findViewById(id);
            if (qobuzSortAlphabetical == null) {
                break missing;
            }
            id = R.id.qobuz_sort_artist;
            TextView qobuzSortArtist = (TextView) rootView.findViewById(id);
            if (qobuzSortArtist == null) {
                break missing;
            }
            id = R.id.qobuz_sort_by;
            TextView qobuzSortBy = (TextView) rootView.findViewById(id);
            if (qobuzSortBy == null) {
                break missing;
            }
            id = R.id.qobuz_sort_cancel;
            TextView qobuzSortCancel = (TextView) rootView.findViewById(id);
            if (qobuzSortCancel == null) {
                break missing;
            }
            id = R.id.qobuz_sort_date_added;
            TextView qobuzSortDateAdded = (TextView) rootView.findViewById(id);
            if (qobuzSortDateAdded == null) {
                break missing;
            }
            id = R.id.qobuz_sort_default;
            TextView qobuzSortDefault = (TextView) rootView.findViewById(id);
            if (qobuzSortDefault == null) {
                break missing;
            }
            id = R.id.qobuz_sort_release_date;
            TextView qobuzSortReleaseDate = (TextView) rootView.findViewById(id);
            if (qobuzSortReleaseDate == null) {
                break missing;
            }
            // view_split is looked up only under this root, so a view with the same id in another
            // layout does not interfere.
            id = R.id.view_split;
            View viewSplit = rootView.findViewById(id);
            if (viewSplit == null) {
                break missing;
            }
            return new PopQobuzSortBinding((RelativeLayout) rootView, qobuzSortAlphabetical, qobuzSortArtist, qobuzSortBy, qobuzSortCancel, qobuzSortDateAdded, qobuzSortDefault, qobuzSortReleaseDate, viewSplit);
        }
        // Converts the failing id to its resource name for the exception message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
