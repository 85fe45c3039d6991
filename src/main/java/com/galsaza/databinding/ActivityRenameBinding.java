/*
 * Binds the activity_rename layout, holding its RelativeLayout root plus a Button, a ListView, a
 * TextView and two RelativeLayout containers found by ID. inflate inflates the layout and passes
 * it to bind. bind returns an instance only when all five children are present, and otherwise
 * throws naming the first absent one.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ActivityRenameBinding implements ViewBinding {
    public final Button imgMore;
    public final ListView listNames;
    private final RelativeLayout rootView;
    public final TextView tvTitle;
    public final RelativeLayout vcontent;
    public final RelativeLayout vheader;

    private ActivityRenameBinding(RelativeLayout rootView, Button imgMore, ListView listNames, TextView tvTitle, RelativeLayout vcontent, RelativeLayout vheader) {
        this.rootView = rootView;
        this.imgMore = imgMore;
        this.listNames = listNames;
        this.tvTitle = tvTitle;
        this.vcontent = vcontent;
        this.vheader = vheader;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ActivityRenameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated detached. parent is used for layout params and receives the
     * view only when attachToParent is true.
     */
    public static ActivityRenameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_rename, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityRenameBinding bind(View rootView) {
        // Lookups run in the order img_more, list_names, tv_title, vcontent, vheader, and id is
        // updated before each one. If only vcontent is missing, the first three succeed and the
        // throw names vcontent.
        int id = R.id.img_more;
        Button imgMore = (Button) rootView.findViewById(R.id.img_more);
        if (imgMore != null) {
            id = R.id.list_names;
            ListView listNames = (ListView) rootView.findViewById(R.id.list_names);
            if (listNames != null) {
                id = R.id.tv_title;
                TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
                if (tvTitle != null) {
                    id = R.id.vcontent;
                    RelativeLayout vcontent = (RelativeLayout) rootView.findViewById(R.id.vcontent);
                    if (vcontent != null) {
                        id = R.id.vheader;
                        RelativeLayout vheader = (RelativeLayout) rootView.findViewById(R.id.vheader);
                        if (vheader != null) {
                            // The root cast happens only here, after all five lookups, so a
                            // missing child is reported before a root of the wrong type.
                            return new ActivityRenameBinding((RelativeLayout) rootView, imgMore, listNames, tvTitle, vcontent, vheader);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
