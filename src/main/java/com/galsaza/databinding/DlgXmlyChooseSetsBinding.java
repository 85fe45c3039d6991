/*
 * Binds the dlg_xmly_choose_sets layout, rooted in a LinearLayout, to its single GridView field.
 * inflate creates the tree and passes its root to bind. bind finds the grid by ID and either
 * constructs the binding or throws a NullPointerException naming the grid's resource.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class DlgXmlyChooseSetsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView dlgXmlyChooseSetsGv;

  private DlgXmlyChooseSetsBinding(@NonNull LinearLayout rootView,
      @NonNull GridView dlgXmlyChooseSetsGv) {
    this.rootView = rootView;
    this.dlgXmlyChooseSetsGv = dlgXmlyChooseSetsGv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgXmlyChooseSetsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root stays detached and gets no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgXmlyChooseSetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dlg_xmly_choose_sets, parent, false);
    if (attachToParent) {
      // parent must be non-null here, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgXmlyChooseSetsBinding bind(@NonNull View rootView) {
    // Reports the resource name of the required view if it is missing.
    int id;
    missingId: {
      id = R.id.dlg_xmly_choose_sets_gv;
      GridView dlgXmlyChooseSetsGv = rootView.findViewById(id);
      if (dlgXmlyChooseSetsGv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DlgXmlyChooseSetsBinding((LinearLayout) rootView, dlgXmlyChooseSetsGv);
    }
    // With only one lookup, id can only be R.id.dlg_xmly_choose_sets_gv at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
