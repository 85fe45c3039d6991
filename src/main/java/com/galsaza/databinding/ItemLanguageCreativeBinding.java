/*
 * Holds the TextView and two ImageViews of the item_language_creative layout under a LinearLayout
 * root. inflate builds the tree and bind resolves id_txt, iv_selected and vline in that order,
 * either returning a holder whose fields are all non-null or throwing a NullPointerException that
 * names the first missing id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemLanguageCreativeBinding implements ViewBinding {
  public final TextView idTxt;

  public final ImageView ivSelected;

  public final ImageView vline;

  private final LinearLayout rootView;

  private ItemLanguageCreativeBinding(LinearLayout rootView, TextView idTxt, ImageView ivSelected,
      ImageView vline) {
    this.rootView = rootView;
    this.idTxt = idTxt;
    this.ivSelected = ivSelected;
    this.vline = vline;
  }

  public static ItemLanguageCreativeBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.id_txt;
      TextView idTxt = rootView.findViewById(id);
      if (idTxt == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelected = rootView.findViewById(id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.vline;
      ImageView vline = rootView.findViewById(id);
      if (vline == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of any type other than LinearLayout fails here
      // with ClassCastException even when all three children were found.
      return new ItemLanguageCreativeBinding((LinearLayout) rootView, idTxt, ivSelected, vline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemLanguageCreativeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Forwards to bind, so the same missing-view check applies whether or not the root is attached.
   */
  public static ItemLanguageCreativeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_language_creative, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
