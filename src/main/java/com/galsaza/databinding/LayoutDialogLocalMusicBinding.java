/*
 * Holds the views of a local-music dialog rooted in a RelativeLayout: a checkbox, a LinearLayout,
 * a title and an OK text view. inflate builds the tree from layout_dialog_local_music, and bind
 * looks each view up in that order, stopping at the first one missing. The title id comes from the
 * banner library's R class while the others come from the app's, so the layout must assign ids
 * from both.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class LayoutDialogLocalMusicBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CheckBox check;

    @NonNull
    public final LinearLayout linearLayout1;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvOk;

    private LayoutDialogLocalMusicBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox check,
            @NonNull LinearLayout linearLayout1, @NonNull TextView title, @NonNull TextView tvOk) {
        this.rootView = rootView;
        this.check = check;
        this.linearLayout1 = linearLayout1;
        this.title = title;
        this.tvOk = tvOk;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDialogLocalMusicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only shapes the root's layout params unless attachToParent is true, in which case
     * addView needs it to be non-null.
     */
    @NonNull
    public static LayoutDialogLocalMusicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_dialog_local_music, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDialogLocalMusicBinding bind(@NonNull View rootView) {
        // Leaving the block early reports the id of the first missing view.
        int id;
        // Each step stores the id before its lookup, so the shared exit below can name whichever
        // view was absent.
        missingId: {
            id = R.id.check;
            CheckBox check = rootView.findViewById(id);
            if (check == null) {
                break missingId;
            }

            id = R.id.linearLayout1;
            LinearLayout linearLayout1 = rootView.findViewById(id);
            if (linearLayout1 == null) {
                break missingId;
            }

            // Uses the banner library's title id, not an app id; a title tagged with an app id
            // would not be found.
            id = com.youth.banner.R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // Checked last, so if check or linearLayout1 is already missing, tv_ok is never looked
            // up.
            id = R.id.tv_ok;
            TextView tvOk = rootView.findViewById(id);
            if (tvOk == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a RelativeLayout, after all child
            // checks have passed.
            return new LayoutDialogLocalMusicBinding((RelativeLayout) rootView, check, linearLayout1,
                    title, tvOk);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
