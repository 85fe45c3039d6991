/*
 * Gives typed access to the views of dlg_playview_more_options: a cancel text, a background image,
 * a RelativeLayout, a bottom container, a RecyclerView and a divider view. inflate builds the view
 * tree and delegates to bind. bind must find all six children by ID, or it throws a
 * NullPointerException naming the first one that is missing, and it then casts the root to
 * LinearLayout. The object only keeps references to the views it finds and does no other work.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class DlgPlayviewMoreOptionsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView btnCancel;

  public final ImageView ivBackground;

  public final RelativeLayout popLayout;

  public final LinearLayout vbottom;

  public final RecyclerView vlist;

  public final View vspilt;

  private DlgPlayviewMoreOptionsBinding(LinearLayout rootView, TextView btnCancel,
      ImageView ivBackground, RelativeLayout popLayout, LinearLayout vbottom, RecyclerView vlist,
      View vspilt) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.ivBackground = ivBackground;
    this.popLayout = popLayout;
    this.vbottom = vbottom;
    this.vlist = vlist;
    this.vspilt = vspilt;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DlgPlayviewMoreOptionsBinding inflate(LayoutInflater inflater) {
    // With a null parent the root's XML layout params are dropped; prefer the three-argument
    // overload when the container is known.
    return inflate(inflater, null, false);
  }

  public static DlgPlayviewMoreOptionsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false here, so the inflater only uses parent for layout params and never
    // adds the view itself.
    View root = inflater.inflate(R.layout.dlg_playview_more_options, parent, false);
    // Precondition: attachToParent true with a null parent throws a NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DlgPlayviewMoreOptionsBinding bind(View rootView) {
    // When a view is missing, id holds the ID that was not found.
    int id;
    // A break leaves id holding the ID just searched. Example: if btn_cancel is found but
    // iv_background is missing, the message names iv_background, even if later views such as vlist
    // are missing too.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.iv_background;
      // The generic lookup casts on assignment, so a view with this ID that is not an ImageView
      // throws a ClassCastException.
      ImageView ivBackground = rootView.findViewById(id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.pop_layout;
      RelativeLayout popLayout = rootView.findViewById(id);
      if (popLayout == null) {
        break missingId;
      }

      id = R.id.vbottom;
      LinearLayout vbottom = rootView.findViewById(id);
      if (vbottom == null) {
        break missingId;
      }

      id = R.id.vlist;
      RecyclerView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      id = R.id.vspilt;
      View vspilt = rootView.findViewById(id);
      if (vspilt == null) {
        break missingId;
      }

      // This runs only after every lookup succeeds; a root that is not a LinearLayout then throws
      // a ClassCastException.
      return new DlgPlayviewMoreOptionsBinding((LinearLayout) rootView, btnCancel, ivBackground,
          popLayout, vbottom, vlist, vspilt);
    }
    // getResourceName turns the failing ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
