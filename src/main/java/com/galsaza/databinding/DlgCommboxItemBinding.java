/*
 * Binds the dlg_commbox_item layout, whose root is a RelativeLayout, to two typed fields: a
 * PTRListView and a RelativeLayout. Both inflate overloads end in bind. bind looks up the list
 * first and the surrounding layout second, and throws a NullPointerException naming the first id
 * it could not find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.Stream.R;

public final class DlgCommboxItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as the PTRListView class from the pulltorefresh library, so the cast in bind fails
     * with ClassCastException if the layout holds another class under vcombox_list.
     */
    @NonNull
    public final PTRListView vcomboxList;

    @NonNull
    public final RelativeLayout vcomboxListLayout;

    private DlgCommboxItemBinding(@NonNull RelativeLayout rootView,
                                  @NonNull PTRListView vcomboxList,
                                  @NonNull RelativeLayout vcomboxListLayout) {
        this.rootView = rootView;
        this.vcomboxList = vcomboxList;
        this.vcomboxListLayout = vcomboxListLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DlgCommboxItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DlgCommboxItemBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so root is the layout's own RelativeLayout. When
        // attaching is requested, it is done by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.dlg_commbox_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DlgCommboxItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.vcombox_list;
            PTRListView vcomboxList = (PTRListView) rootView.findViewById(id);
            if (vcomboxList == null) {
                break missingId;
            }

            id = R.id.vcombox_list_layout;
            RelativeLayout vcomboxListLayout = (RelativeLayout) rootView.findViewById(id);
            if (vcomboxListLayout == null) {
                break missingId;
            }

            // Both lookups have succeeded by this point, and rootView is cast to RelativeLayout
            // only now.
            return new DlgCommboxItemBinding((RelativeLayout) rootView, vcomboxList,
                    vcomboxListLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
