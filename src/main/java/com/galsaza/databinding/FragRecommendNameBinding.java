/*
 * Binds a layout holding a delete icon, a text input and its title, a second title, and a
 * RecyclerView, all kept as public final fields under a LinearLayout root. The inflate overloads
 * inflate the layout and call bind, which finds each id in order. bind throws naming the first
 * missing id and otherwise builds the object; this layout has no nested binding.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragRecommendNameBinding implements ViewBinding {
    public final ImageView customDelete;
    public final EditText customNameInput;
    public final TextView customNameTitle;
    public final TextView recommendedNamesTitle;
    /**
     * The root type is LinearLayout here, so getRoot returns LinearLayout and bind casts rootView
     * to it.
     */
    private final LinearLayout rootView;
    public final RecyclerView rv;

    private FragRecommendNameBinding(LinearLayout rootView, ImageView customDelete, EditText customNameInput, TextView customNameTitle, TextView recommendedNamesTitle, RecyclerView rv) {
        this.rootView = rootView;
        this.customDelete = customDelete;
        this.customNameInput = customNameInput;
        this.customNameTitle = customNameTitle;
        this.recommendedNamesTitle = recommendedNamesTitle;
        this.rv = rv;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragRecommendNameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, and the root joins parent before bind
     * runs.
     */
    public static FragRecommendNameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frag_recommend_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * i tracks the current id. rv is looked up last, so if both customDelete and rv are missing,
     * the message names customDelete only.
     */
    public static FragRecommendNameBinding bind(View rootView) {
        int i = R.id.customDelete;
        ImageView customDelete = (ImageView) rootView.findViewById(i);
        if (customDelete != null) {
            i = R.id.customNameInput;
            EditText customNameInput = (EditText) rootView.findViewById(i);
            if (customNameInput != null) {
                i = R.id.customNameTitle;
                TextView customNameTitle = (TextView) rootView.findViewById(i);
                if (customNameTitle != null) {
                    i = R.id.recommendedNamesTitle;
                    TextView recommendedNamesTitle = (TextView) rootView.findViewById(i);
                    if (recommendedNamesTitle != null) {
                        i = R.id.rv;
                        RecyclerView rv = (RecyclerView) rootView.findViewById(i);
                        if (rv != null) {
                            // A root that is not a LinearLayout fails this cast with a
                            // ClassCastException, even after all five lookups have succeeded.
                            return new FragRecommendNameBinding((LinearLayout) rootView, customDelete, customNameInput, customNameTitle, recommendedNamesTitle, rv);
                        }
                    }
                }
            }
        }
        // getResourceName turns i into package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
