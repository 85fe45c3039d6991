/*
 * Binds the item_navigation_bar_muzo2 layout to typed fields. It matches the plain navigation bar
 * binding, except that an ImageView ivmore takes the place of vnext and is checked first. bind
 * runs seven ID lookups in order, reuses the root as vheader, and constructs the instance only
 * when all of them succeed.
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
import com.galsaza.view.custom_view.TitleTextView;

public final class ItemNavigationBarMuzo2Binding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * ivmore and vmore are different IDs with different types (ImageView and Button), and both must
   * exist.
   */
  public final ImageView ivmore;

  public final RelativeLayout rlBack;

  public final Button vback;

  public final View vheadBtmLine;

  public final RelativeLayout vheader;

  public final RelativeLayout vheaderBodyLayout;

  public final Button vmore;

  public final TitleTextView vtitle;

  private ItemNavigationBarMuzo2Binding(RelativeLayout rootView, ImageView ivmore,
      RelativeLayout rlBack, Button vback, View vheadBtmLine, RelativeLayout vheader,
      RelativeLayout vheaderBodyLayout, Button vmore, TitleTextView vtitle) {
    this.rootView = rootView;
    this.ivmore = ivmore;
    this.rlBack = rlBack;
    this.vback = vback;
    this.vheadBtmLine = vheadBtmLine;
    this.vheader = vheader;
    this.vheaderBodyLayout = vheaderBodyLayout;
    this.vmore = vmore;
    this.vtitle = vtitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemNavigationBarMuzo2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemNavigationBarMuzo2Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation uses parent only for layout parameters and never attaches; attaching happens only
    // through addView when requested.
    View root = inflater.inflate(R.layout.item_navigation_bar_muzo2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemNavigationBarMuzo2Binding bind(View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // Checked first, so a root lacking every child reports ivmore in the exception.
      id = R.id.ivmore;
      ImageView ivmore = rootView.findViewById(id);
      if (ivmore == null) {
        break missingId;
      }

      id = R.id.rl_back;
      RelativeLayout rlBack = rootView.findViewById(id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.vback;
      Button vback = rootView.findViewById(id);
      if (vback == null) {
        break missingId;
      }

      id = R.id.vhead_btm_line;
      // Plain View type, so any widget with this ID passes.
      View vheadBtmLine = rootView.findViewById(id);
      if (vheadBtmLine == null) {
        break missingId;
      }

      // Assigned from the root without a lookup, so it cannot trigger the break.
      RelativeLayout vheader = (RelativeLayout) rootView;

      id = R.id.vheader_body_layout;
      RelativeLayout vheaderBodyLayout = rootView.findViewById(id);
      if (vheaderBodyLayout == null) {
        break missingId;
      }

      id = R.id.vmore;
      Button vmore = rootView.findViewById(id);
      if (vmore == null) {
        break missingId;
      }

      id = R.id.vtitle;
      // A view with this ID that is not a TitleTextView throws ClassCastException here instead of
      // reaching the missing-ID message.
      TitleTextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      return new ItemNavigationBarMuzo2Binding((RelativeLayout) rootView, ivmore, rlBack, vback,
          vheadBtmLine, vheader, vheaderBodyLayout, vmore, vtitle);
    }
    // Reached only by a break; getResourceName resolves id to its package-qualified resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
