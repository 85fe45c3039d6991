/*
 * Holds typed references to the views of the item_alexa_language layout: a RelativeLayout root, a
 * nested RelativeLayout and two text views. Callers either call inflate, which ends in bind, or
 * pass an already inflated view straight to bind. bind looks up each child by id once and stores
 * the results through the constructor, so later access needs no further lookups.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

import me.grantland.widget.AutofitTextView;

public final class ItemAlexaLanguageBinding implements ViewBinding {

  private final RelativeLayout rootView;

  public final RelativeLayout rlLanInfo;

  public final TextView txtDes;

  public final AutofitTextView txtLan;

  private ItemAlexaLanguageBinding(RelativeLayout rootView, RelativeLayout rlLanInfo,
      TextView txtDes, AutofitTextView txtLan) {
    this.rootView = rootView;
    this.rlLanInfo = rlLanInfo;
    this.txtDes = txtDes;
    this.txtLan = txtLan;
  }

  public static ItemAlexaLanguageBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup skip the return and reach the shared error path
    // below, with id still holding the id that failed.
    missingId: {
      id = R.id.rl_lan_info;
      RelativeLayout rlLanInfo = rootView.findViewById(id);
      if (rlLanInfo == null) {
        break missingId;
      }

      id = R.id.txt_des;
      TextView txtDes = rootView.findViewById(id);
      if (txtDes == null) {
        break missingId;
      }

      id = R.id.txt_lan;
      AutofitTextView txtLan = rootView.findViewById(id);
      if (txtLan == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a RelativeLayout,
      // even when every child was found.
      return new ItemAlexaLanguageBinding((RelativeLayout) rootView, rlLanInfo, txtDes, txtLan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemAlexaLanguageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemAlexaLanguageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters suited to it. Attaching is left
    // to the explicit addView, so a null parent with attachToParent true fails there with
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_alexa_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
