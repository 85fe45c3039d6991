/*
 * Binds the ptr_grid_view layout, a FrameLayout root that holds a pull-to-refresh container and a
 * pullable grid. bind requires both children and also exposes the root under a second name,
 * vprtListBox.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.pulltolist.pulltorefresh.pullableview.PullableGridView;
import com.galsaza.Stream.R;

public final class PtrGridViewBinding implements ViewBinding {
    public final PullableGridView contentView;
    public final PullToRefreshLayout refreshView;
    private final FrameLayout rootView;
    /**
     * The same FrameLayout object as rootView, but public, while rootView is reached only through
     * getRoot.
     */
    public final FrameLayout vprtListBox;

    private PtrGridViewBinding(FrameLayout rootView, PullableGridView contentView, PullToRefreshLayout refreshView, FrameLayout vprtListBox) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.refreshView = refreshView;
        this.vprtListBox = vprtListBox;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static PtrGridViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PtrGridViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand with addView, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.ptr_grid_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a FrameLayout. content_view is checked first, so if both children are
     * absent the error names content_view.
     */
    public static PtrGridViewBinding bind(View rootView) {
        int id;
        missing: {
            id = R.id.content_view;
            PullableGridView contentView = (PullableGridView) rootView.findViewById(id);
            if (contentView == null) {
                break missing;
            }
            id = R.id.refresh_view;
            PullToRefreshLayout refreshView = (PullToRefreshLayout) rootView.findViewById(id);
            if (refreshView == null) {
                break missing;
            }
            // vprtListBox needs no lookup because the root view itself fills that role, so it
            // cannot be missing.
            FrameLayout vprtListBox = (FrameLayout) rootView;
            return new PtrGridViewBinding((FrameLayout) rootView, contentView, refreshView, vprtListBox);
        }
        // id holds content_view or refresh_view, whichever lookup returned null first.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
