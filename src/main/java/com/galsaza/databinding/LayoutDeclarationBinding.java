/*
 * Holds the views of the declaration screen, whose root is a ScrollView. bind finds a detail text,
 * a title text, a content LinearLayout and a header view, in that order. The header is not kept as
 * a raw view: bind wraps it in an ItemNavigationBarBinding, so callers reach its children through
 * that nested holder. A missing view stops binding with a NullPointerException naming its
 * resource.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class LayoutDeclarationBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView detail;

    @NonNull
    public final TextView title;

    @NonNull
    public final LinearLayout vcontent;

    /**
     * Nested holder built from the view with id vheader, not the view itself.
     */
    @NonNull
    public final ItemNavigationBarBinding vheader;

    private LayoutDeclarationBinding(@NonNull ScrollView rootView, @NonNull TextView detail,
            @NonNull TextView title, @NonNull LinearLayout vcontent,
            @NonNull ItemNavigationBarBinding vheader) {
        this.rootView = rootView;
        this.detail = detail;
        this.title = title;
        this.vcontent = vcontent;
        this.vheader = vheader;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDeclarationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent with attachToParent false still lets the inflater size the root for that
     * container. Attachment, if asked for, is a separate addView, which needs a non-null parent.
     */
    @NonNull
    public static LayoutDeclarationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_declaration, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDeclarationBinding bind(@NonNull View rootView) {
        // Leaving the block early reports the id of the first missing view.
        int id;
        missingId: {
            id = R.id.detail;
            TextView detail = rootView.findViewById(id);
            if (detail == null) {
                break missingId;
            }

            // The title id comes from the com.youth.banner library's R class rather than the
            // app's, so the view is found only if the layout tags it with that library id.
            id = com.youth.banner.R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.vcontent;
            LinearLayout vcontent = rootView.findViewById(id);
            if (vcontent == null) {
                break missingId;
            }

            id = R.id.vheader;
            // Looked up as a plain View because only the nested binding needs its concrete type.
            View vheader = rootView.findViewById(id);
            if (vheader == null) {
                break missingId;
            }
            // The nested bind runs only after the null check above, so a missing header is
            // reported here under vheader.
            ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

            return new LayoutDeclarationBinding((ScrollView) rootView, detail, title, vcontent,
                    binding_vheader);
        }
        // id holds the last id tried, which is the one whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
