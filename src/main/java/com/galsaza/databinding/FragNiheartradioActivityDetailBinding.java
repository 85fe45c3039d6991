/*
 * Wraps one inflated layout rooted in a RelativeLayout: a content container, an included
 * navigation header, a pull-to-refresh list and a shadow image. bind resolves the four children by
 * id in that order. It wraps the header's view in its own binding and builds the object only once
 * every child is found. The inflate overloads both end in bind.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.Stream.R;

public final class FragNiheartradioActivityDetailBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * This is a child RelativeLayout found by id, distinct from the root returned by getRoot.
   */
  public final RelativeLayout vcontent;

  public final ItemNavigationBarBinding vheader;

  public final PTRListView vlist;

  public final ImageView vshadowPercent;

  private FragNiheartradioActivityDetailBinding(RelativeLayout rootView,
      RelativeLayout vcontent, ItemNavigationBarBinding vheader, PTRListView vlist,
      ImageView vshadowPercent) {
    this.rootView = rootView;
    this.vcontent = vcontent;
    this.vheader = vheader;
    this.vlist = vlist;
    this.vshadowPercent = vshadowPercent;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragNiheartradioActivityDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragNiheartradioActivityDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params.
    // The flag below decides whether the root is added, and it needs a non-null parent when true.
    View root = inflater.inflate(R.layout.frag_niheartradio_activity_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragNiheartradioActivityDetailBinding bind(View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.vcontent;
      RelativeLayout vcontent = rootView.findViewById(id);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // The header's view goes to the navigation bar binding's own bind, so this field holds a
      // binding of the included layout rather than the view itself.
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

      // The cast assumes the layout's root element is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new FragNiheartradioActivityDetailBinding((RelativeLayout) rootView, vcontent,
          binding_vheader, vlist, vshadowPercent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
