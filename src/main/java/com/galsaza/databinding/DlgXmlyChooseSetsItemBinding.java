/*
 * Binds the dlg_xmly_choose_sets_item layout, rooted in a LinearLayout, to a single TextView
 * field. inflate builds the tree and passes the root to bind. bind finds the TextView by ID and
 * either constructs the binding or throws a NullPointerException naming its resource.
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

import com.galsaza.Stream.R;

public final class DlgXmlyChooseSetsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dlgXmlyChooseSetsButton;

  private DlgXmlyChooseSetsItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dlgXmlyChooseSetsButton) {
    this.rootView = rootView;
    this.dlgXmlyChooseSetsButton = dlgXmlyChooseSetsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgXmlyChooseSetsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgXmlyChooseSetsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root is returned and a given parent only supplies
    // LayoutParams. Attaching is a separate addView that needs a non-null parent.
    View root = inflater.inflate(R.layout.dlg_xmly_choose_sets_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgXmlyChooseSetsItemBinding bind(@NonNull View rootView) {
    // Reports the resource name of the required view if it is missing.
    int id;
    missingId: {
      id = R.id.dlg_xmly_choose_sets_button;
      TextView dlgXmlyChooseSetsButton = rootView.findViewById(id);
      if (dlgXmlyChooseSetsButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DlgXmlyChooseSetsItemBinding((LinearLayout) rootView, dlgXmlyChooseSetsButton);
    }
    // Only one lookup exists, so id here is always R.id.dlg_xmly_choose_sets_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
