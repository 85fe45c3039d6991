/*
 * Binds a LinearLayout header holding one text view. inflate uses the app's
 * layout_deezer_search_head, and bind looks up the text child, throwing a NullPointerException
 * with its resource name if it is absent. With a single child, the check is written inline rather
 * than through a labeled block.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youth.banner.R;

public final class LayoutDeezerSearchHeadBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView text;

    private LayoutDeezerSearchHeadBinding(@NonNull LinearLayout rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDeezerSearchHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDeezerSearchHeadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is named through the full app R class because the imported R here is the
        // banner library's.
        View root = inflater.inflate(com.galsaza.Stream.R.layout.layout_deezer_search_head, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDeezerSearchHeadBinding bind(@NonNull View rootView) {
        // R.id.text resolves to the banner library id, per the import, so the layout's text view
        // must carry that id to be found.
        TextView text = rootView.findViewById(R.id.text);
        if (text == null) {
            String missingId = rootView.getResources().getResourceName(R.id.text);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Throws ClassCastException when the root is not a LinearLayout.
        return new LayoutDeezerSearchHeadBinding((LinearLayout) rootView, text);
    }
}
