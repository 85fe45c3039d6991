/*
 * Binds four required views of the item_ttpod_search_box layout: an icon, two RelativeLayout
 * containers and a button. bind looks them up in the order iv_search_icon, relayout1, vearch_btn,
 * vsearch_box. The first that is absent ends the lookup with a NullPointerException naming it, so
 * callers get either a full binding or an exception.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemTtpodSearchBoxBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView ivSearchIcon;

  public final RelativeLayout relayout1;

  public final Button vearchBtn;

  public final RelativeLayout vsearchBox;

  private ItemTtpodSearchBoxBinding(RelativeLayout rootView, ImageView ivSearchIcon,
      RelativeLayout relayout1, Button vearchBtn, RelativeLayout vsearchBox) {
    this.rootView = rootView;
    this.ivSearchIcon = ivSearchIcon;
    this.relayout1 = relayout1;
    this.vearchBtn = vearchBtn;
    this.vsearchBox = vsearchBox;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemTtpodSearchBoxBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  public static ItemTtpodSearchBoxBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ttpod_search_box, parent, false);
    // parent.addView is called directly, so a null parent with attachToParent true throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTtpodSearchBoxBinding bind(View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup. For example, if only vearch_btn is absent, the first two
      // lookups pass and the message names vearch_btn.
      id = R.id.iv_search_icon;
      ImageView ivSearchIcon = rootView.findViewById(id);
      if (ivSearchIcon == null) {
        break missingId;
      }

      id = R.id.relayout1;
      RelativeLayout relayout1 = rootView.findViewById(id);
      if (relayout1 == null) {
        break missingId;
      }

      id = R.id.vearch_btn;
      Button vearchBtn = rootView.findViewById(id);
      if (vearchBtn == null) {
        break missingId;
      }

      id = R.id.vsearch_box;
      RelativeLayout vsearchBox = rootView.findViewById(id);
      if (vsearchBox == null) {
        break missingId;
      }

      // ClassCastException here if the root is not a RelativeLayout.
      return new ItemTtpodSearchBoxBinding((RelativeLayout) rootView, ivSearchIcon, relayout1,
          vearchBtn, vsearchBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
