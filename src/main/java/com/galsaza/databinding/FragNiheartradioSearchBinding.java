/*
 * Binds the search screen: a nested ItemTabRadiogroup5RadiobtnsBinding, a TextView, a nested
 * header binding, a PTRListView and an ImageView. bind checks the five ids in order and turns each
 * of the two container views into its own binding as soon as it is found. A missing id ends the
 * lookup and is named in the thrown NullPointerException.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.Stream.R;

public final class FragNiheartradioSearchBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Built from the view with id include_5_radiobutton; it is bound first, so an exception from its
   * bind call stops every later lookup.
   */
  public final ItemTabRadiogroup5RadiobtnsBinding include5Radiobutton;

  public final TextView searchHint;

  public final ItemNavigationBarBinding vheader;

  public final PTRListView vlist;

  public final ImageView vshadowPercent;

  private FragNiheartradioSearchBinding(RelativeLayout rootView,
      ItemTabRadiogroup5RadiobtnsBinding include5Radiobutton, TextView searchHint,
      ItemNavigationBarBinding vheader, PTRListView vlist, ImageView vshadowPercent) {
    this.rootView = rootView;
    this.include5Radiobutton = include5Radiobutton;
    this.searchHint = searchHint;
    this.vheader = vheader;
    this.vlist = vlist;
    this.vshadowPercent = vshadowPercent;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragNiheartradioSearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragNiheartradioSearchBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached so the root gets layout params matching parent; attaching, if asked for,
    // happens by hand below.
    View root = inflater.inflate(R.layout.frag_niheartradio_search, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; the one-argument overload always
      // passes false.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragNiheartradioSearchBinding bind(View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.include_5_radiobutton;
      View include5Radiobutton = rootView.findViewById(id);
      if (include5Radiobutton == null) {
        break missingId;
      }
      ItemTabRadiogroup5RadiobtnsBinding binding_include5Radiobutton = ItemTabRadiogroup5RadiobtnsBinding.bind(include5Radiobutton);

      id = R.id.search_hint;
      // Example: if search_hint is absent, the include is already bound, then id becomes
      // R.id.search_hint, the message names that entry, and the include binding is discarded.
      TextView searchHint = rootView.findViewById(id);
      if (searchHint == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlist;
      PTRListView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      id = R.id.vshadow_percent;
      ImageView vshadowPercent = rootView.findViewById(id);
      if (vshadowPercent == null) {
        break missingId;
      }

      return new FragNiheartradioSearchBinding((RelativeLayout) rootView,
          binding_include5Radiobutton, searchHint, binding_vheader, vlist, vshadowPercent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
