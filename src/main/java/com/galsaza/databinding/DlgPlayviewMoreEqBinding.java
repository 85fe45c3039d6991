/*
 * Gives typed access to the views of dlg_playview_more_eq: a cancel text, a bottom container, a
 * RecyclerView, two divider views and a title. The inflate overloads build the tree and hand its
 * root to bind. bind looks up the six children in declaration order, stops at the first one that
 * is absent and throws a NullPointerException naming it. The root must be a RelativeLayout.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class DlgPlayviewMoreEqBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView vCancel;

  public final LinearLayout vbottom;

  public final RecyclerView vrv;

  public final View vspilt;

  public final View vspilt1;

  public final TextView vtitle;

  private DlgPlayviewMoreEqBinding(RelativeLayout rootView, TextView vCancel,
      LinearLayout vbottom, RecyclerView vrv, View vspilt, View vspilt1, TextView vtitle) {
    this.rootView = rootView;
    this.vCancel = vCancel;
    this.vbottom = vbottom;
    this.vrv = vrv;
    this.vspilt = vspilt;
    this.vspilt1 = vspilt1;
    this.vtitle = vtitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static DlgPlayviewMoreEqBinding inflate(LayoutInflater inflater) {
    // Inflated without a parent, so the root's layout params from the XML are not applied.
    return inflate(inflater, null, false);
  }

  public static DlgPlayviewMoreEqBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dlg_playview_more_eq, parent, false);
    // The tree is added to parent only here, and only on request; parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DlgPlayviewMoreEqBinding bind(View rootView) {
    // When a view is missing, id holds the ID that was not found.
    int id;
    // Each lookup overwrites id first, so on a break it names the view that failed. Example: if
    // vCancel and vbottom are found but vrv is missing, id is R.id.vrv, and vspilt, vspilt1 and
    // vtitle are not searched.
    missingId: {
      id = R.id.vCancel;
      TextView vCancel = rootView.findViewById(id);
      if (vCancel == null) {
        break missingId;
      }

      id = R.id.vbottom;
      LinearLayout vbottom = rootView.findViewById(id);
      if (vbottom == null) {
        break missingId;
      }

      id = R.id.vrv;
      // findViewById is generic, so a view with this ID that is not a RecyclerView throws a
      // ClassCastException at this assignment.
      RecyclerView vrv = rootView.findViewById(id);
      if (vrv == null) {
        break missingId;
      }

      id = R.id.vspilt;
      View vspilt = rootView.findViewById(id);
      if (vspilt == null) {
        break missingId;
      }

      id = R.id.vspilt1;
      View vspilt1 = rootView.findViewById(id);
      if (vspilt1 == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      // This is reached only with all six views present; the cast then requires the root to be a
      // RelativeLayout.
      return new DlgPlayviewMoreEqBinding((RelativeLayout) rootView, vCancel, vbottom, vrv, vspilt,
          vspilt1, vtitle);
    }
    // The numeric ID becomes its resource name so the exception text says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
