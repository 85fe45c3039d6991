/*
 * Gives typed access to the views of the item_support_solutions layout. The inflate overloads
 * build the layout and pass its root to bind. bind finds four children by id under that root,
 * checks each for null and stores them in a new instance. The constructor is private and only bind
 * calls it, so any instance holds non-null views.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemSupportSolutionsBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final ImageView itemMore;
    public final View itemSpilt;
    public final TextView itemTitle;
    public final RelativeLayout rlSolution;

    private ItemSupportSolutionsBinding(RelativeLayout rootView, ImageView itemMore, View itemSpilt, TextView itemTitle, RelativeLayout rlSolution) {
        this.rootView = rootView;
        this.itemMore = itemMore;
        this.itemSpilt = itemSpilt;
        this.itemTitle = itemTitle;
        this.rlSolution = rlSolution;
    }

    public static ItemSupportSolutionsBinding bind(View view) {
        // findViewById searches the root and its descendants and returns null when none has the
        // id. id is updated before each lookup, so the thrown message names the first view not
        // found. For example, if item_more and item_spilt exist but item_title does not, the
        // message names item_title.
        int id = R.id.item_more;
        ImageView itemMore = (ImageView) view.findViewById(R.id.item_more);
        if (itemMore != null) {
            id = R.id.item_spilt;
            View itemSpilt = view.findViewById(R.id.item_spilt);
            if (itemSpilt != null) {
                id = R.id.item_title;
                TextView textView = (TextView) view.findViewById(R.id.item_title);
                if (textView != null) {
                    id = R.id.rl_solution;
                    RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.rl_solution);
                    if (relativeLayout != null) {
                        // The cast requires the root to be a RelativeLayout.
                        return new ItemSupportSolutionsBinding((RelativeLayout) view, itemMore, itemSpilt, textView, relativeLayout);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemSupportSolutionsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemSupportSolutionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the parent supply the root's layout params while
        // still returning the root itself. The root is then added only when attachToParent is
        // true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_support_solutions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
