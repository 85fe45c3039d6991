/*
 * Binds the item_alexa_language_row layout, which has a check icon, two text views, a content
 * container and a line view, to typed fields under a RelativeLayout root. bind resolves all five
 * children in a fixed order and builds the binding only when every lookup succeeds. The inflate
 * overloads create the view tree and then delegate to bind, so both entry points share the same
 * checks.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemAlexaLanguageRowBinding implements ViewBinding {

  private final RelativeLayout rootView;

  public final ImageView ivChecked;

  public final TextView txtDes;

  public final TextView txtLan;

  public final RelativeLayout vcontent;

  /**
   * Typed as plain View, so any kind of view carrying the vline id satisfies the lookup.
   */
  public final View vline;

  private ItemAlexaLanguageRowBinding(RelativeLayout rootView, ImageView ivChecked, TextView txtDes,
      TextView txtLan, RelativeLayout vcontent, View vline) {
    this.rootView = rootView;
    this.ivChecked = ivChecked;
    this.txtDes = txtDes;
    this.txtLan = txtLan;
    this.vcontent = vcontent;
    this.vline = vline;
  }

  public static ItemAlexaLanguageRowBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_checked;
      ImageView ivChecked = rootView.findViewById(id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.txt_des;
      TextView txtDes = rootView.findViewById(id);
      if (txtDes == null) {
        break missingId;
      }

      id = R.id.txt_lan;
      TextView txtLan = rootView.findViewById(id);
      if (txtLan == null) {
        break missingId;
      }

      id = R.id.vcontent;
      RelativeLayout vcontent = rootView.findViewById(id);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.vline;
      View vline = rootView.findViewById(id);
      if (vline == null) {
        break missingId;
      }

      return new ItemAlexaLanguageRowBinding((RelativeLayout) rootView, ivChecked, txtDes, txtLan,
          vcontent, vline);
    }
    // Example: if only vcontent is missing, the first three lookups succeed, id holds
    // R.id.vcontent, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemAlexaLanguageRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemAlexaLanguageRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_alexa_language_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child surfaces here as a NullPointerException thrown from bind, after the root
    // has already been added when attachToParent was true.
    return bind(root);
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
