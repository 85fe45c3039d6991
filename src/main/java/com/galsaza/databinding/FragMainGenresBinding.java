/*
 * Gives typed access to the views of the frag_main_genres layout: a text view and a list view
 * under a RelativeLayout root. The inflate overloads delegate to bind. bind builds the instance
 * only when both views are found.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragMainGenresBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView vconfirm;

  public final ListView vlist;

  /**
   * Private, so instances come only from bind after both views have been checked for null.
   */
  private FragMainGenresBinding(RelativeLayout rootView, TextView vconfirm, ListView vlist) {
    this.rootView = rootView;
    this.vconfirm = vconfirm;
    this.vlist = vlist;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragMainGenresBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragMainGenresBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_main_genres, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragMainGenresBinding bind(View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // vconfirm is checked before vlist. If vconfirm is present but vlist is absent, id holds
    // R.id.vlist at the break, so the message names the list.
    missingId: {
      id = R.id.vconfirm;
      TextView vconfirm = rootView.findViewById(id);
      if (vconfirm == null) {
        break missingId;
      }

      id = R.id.vlist;
      ListView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout; any other root type
      // causes a ClassCastException here.
      return new FragMainGenresBinding((RelativeLayout) rootView, vconfirm, vlist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
