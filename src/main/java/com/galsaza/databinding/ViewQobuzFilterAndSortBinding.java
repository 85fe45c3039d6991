/*
 * Binds the filter-and-sort row of view_qobuz_filter_and_sort, made of an EditText and three
 * ImageViews, to final fields under a RelativeLayout root. inflate creates the tree and passes it
 * to bind. bind returns the binding only when all four children are present, and otherwise throws,
 * naming the first one it could not find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ViewQobuzFilterAndSortBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final ImageView qobuzFavoriteFilterDel;
    public final EditText qobuzFavoriteFilterEt;
    public final ImageView qobuzFavoriteFilterIcon;
    public final ImageView qobuzFavoriteSort;

    private ViewQobuzFilterAndSortBinding(RelativeLayout rootView, ImageView qobuzFavoriteFilterDel, EditText qobuzFavoriteFilterEt, ImageView qobuzFavoriteFilterIcon, ImageView qobuzFavoriteSort) {
        this.rootView = rootView;
        this.qobuzFavoriteFilterDel = qobuzFavoriteFilterDel;
        this.qobuzFavoriteFilterEt = qobuzFavoriteFilterEt;
        this.qobuzFavoriteFilterIcon = qobuzFavoriteFilterIcon;
        this.qobuzFavoriteSort = qobuzFavoriteSort;
    }

    /**
     * Lookups run in order del, et, icon, sort, and i is set to each id just before its lookup, so
     * a null result leaves i naming the missing view. For example, if the del and et views exist
     * but filter_icon does not, the exception reports R.id.qobuz_favorite_filter_icon and the sort
     * view is never sought. The root must be a RelativeLayout for the cast to succeed.
     */
    public static ViewQobuzFilterAndSortBinding bind(View view) {
        int i = R.id.qobuz_favorite_filter_del;
        ImageView qobuzFavoriteFilterDel = (ImageView) view.findViewById(i);
        if (qobuzFavoriteFilterDel != null) {
            i = R.id.qobuz_favorite_filter_et;
            EditText qobuzFavoriteFilterEt = (EditText) view.findViewById(i);
            if (qobuzFavoriteFilterEt != null) {
                i = R.id.qobuz_favorite_filter_icon;
                ImageView qobuzFavoriteFilterIcon = (ImageView) view.findViewById(i);
                if (qobuzFavoriteFilterIcon != null) {
                    i = R.id.qobuz_favorite_sort;
                    ImageView qobuzFavoriteSort = (ImageView) view.findViewById(i);
                    if (qobuzFavoriteSort != null) {
                        return new ViewQobuzFilterAndSortBinding((RelativeLayout) view, qobuzFavoriteFilterDel, qobuzFavoriteFilterEt, qobuzFavoriteFilterIcon, qobuzFavoriteSort);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ViewQobuzFilterAndSortBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflation never attaches the view itself, and the parent is used only for layout params.
     * When z is true the root is added here, so viewGroup must then be non-null.
     */
    public static ViewQobuzFilterAndSortBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.view_qobuz_filter_and_sort, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the view given to bind.
     */
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
