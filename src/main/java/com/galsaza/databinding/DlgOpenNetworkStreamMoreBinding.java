/*
 * Gives typed access to the views of the dlg_open_network_stream_more layout: a cancel text, edit
 * and preset rows with their icons and labels, title text, divider views and containers. The
 * inflate overloads turn the layout into a view tree and delegate to bind. bind must find all
 * thirteen children by ID or it throws, and the resulting object only holds the references it
 * found. The root must be a LinearLayout, because bind casts it to that type.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class DlgOpenNetworkStreamMoreBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView btnCancel;

  public final ImageView iconEdit;

  public final ImageView iconPreset;

  public final LinearLayout llEdit;

  public final LinearLayout llPreset;

  public final RelativeLayout popLayout;

  public final TextView topTitleSubTv;

  public final TextView tvEdit;

  public final TextView tvPreset;

  public final LinearLayout vbottom;

  public final View vspilt;

  public final View vspilt1;

  public final RelativeLayout vtopRl;

  private DlgOpenNetworkStreamMoreBinding(LinearLayout rootView, TextView btnCancel,
      ImageView iconEdit, ImageView iconPreset, LinearLayout llEdit, LinearLayout llPreset,
      RelativeLayout popLayout, TextView topTitleSubTv, TextView tvEdit, TextView tvPreset,
      LinearLayout vbottom, View vspilt, View vspilt1, RelativeLayout vtopRl) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.iconEdit = iconEdit;
    this.iconPreset = iconPreset;
    this.llEdit = llEdit;
    this.llPreset = llPreset;
    this.popLayout = popLayout;
    this.topTitleSubTv = topTitleSubTv;
    this.tvEdit = tvEdit;
    this.tvPreset = tvPreset;
    this.vbottom = vbottom;
    this.vspilt = vspilt;
    this.vspilt1 = vspilt1;
    this.vtopRl = vtopRl;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DlgOpenNetworkStreamMoreBinding inflate(LayoutInflater inflater) {
    // With no parent, the inflater does not apply the root's layout params from the XML; use the
    // three-argument overload when the future container is known.
    return inflate(inflater, null, false);
  }

  public static DlgOpenNetworkStreamMoreBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false here, so the inflater only uses parent to build matching layout
    // params, and the optional add is done by the code below.
    View root = inflater.inflate(R.layout.dlg_open_network_stream_more, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, otherwise addView throws
    // a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DlgOpenNetworkStreamMoreBinding bind(View rootView) {
    // When a view is missing, id holds the ID that was not found.
    int id;
    // Each step sets id before searching, so a break leaves id naming exactly the view that
    // failed, and no later view is searched. Example: if btn_cancel is found but icon_edit is
    // absent, the break leaves id = R.id.icon_edit, and the message names icon_edit even if
    // ll_edit is also missing.
    missingId: {
      id = R.id.btn_cancel;
      // findViewById checks rootView and then its descendants, so a view with this ID anywhere in
      // the tree passes the check.
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.icon_edit;
      ImageView iconEdit = rootView.findViewById(id);
      if (iconEdit == null) {
        break missingId;
      }

      id = R.id.icon_preset;
      ImageView iconPreset = rootView.findViewById(id);
      if (iconPreset == null) {
        break missingId;
      }

      id = R.id.ll_edit;
      LinearLayout llEdit = rootView.findViewById(id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.ll_preset;
      LinearLayout llPreset = rootView.findViewById(id);
      if (llPreset == null) {
        break missingId;
      }

      id = R.id.pop_layout;
      // The lookup is generic, so if the view with this ID is not a RelativeLayout, the assignment
      // throws a ClassCastException instead of breaking out.
      RelativeLayout popLayout = rootView.findViewById(id);
      if (popLayout == null) {
        break missingId;
      }

      id = R.id.top_title_sub_tv;
      TextView topTitleSubTv = rootView.findViewById(id);
      if (topTitleSubTv == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_preset;
      TextView tvPreset = rootView.findViewById(id);
      if (tvPreset == null) {
        break missingId;
      }

      id = R.id.vbottom;
      LinearLayout vbottom = rootView.findViewById(id);
      if (vbottom == null) {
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

      id = R.id.vtop_rl;
      RelativeLayout vtopRl = rootView.findViewById(id);
      if (vtopRl == null) {
        break missingId;
      }

      // This cast is reached only after every lookup succeeds; a root that is not a LinearLayout
      // then throws a ClassCastException.
      return new DlgOpenNetworkStreamMoreBinding((LinearLayout) rootView, btnCancel, iconEdit,
          iconPreset, llEdit, llPreset, popLayout, topTitleSubTv, tvEdit, tvPreset, vbottom, vspilt,
          vspilt1, vtopRl);
    }
    // getResourceName turns the numeric ID into its full resource name, so the exception text
    // identifies the missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
