/*
 * Wraps one inflated layout rooted in a RelativeLayout with seven required children. These are an
 * included pull-down button part, a content layout, a pull-to-refresh grid, an included navigation
 * header, two plain views and a shadow image. bind resolves them by id in that order and wraps the
 * two included parts in their own binding classes. It builds the object only when all seven are
 * found. Both inflate overloads end in bind.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.pulltorefresh.library.view.PTRGridView;
import com.galsaza.Stream.R;

public final class FragNiheartradioLiveradioBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final LayoutPulldownBtnBinding includePullDown;

  public final RelativeLayout layoutContent;

  public final PTRGridView vgrid;

  public final ItemNavigationBarBinding vheader;

  /**
   * Typed only as View, so any widget with this id satisfies the lookup; the same applies to
   * vline.
   */
  public final View viewForground;

  public final View vline;

  public final ImageView vshadowPercent;

  private FragNiheartradioLiveradioBinding(RelativeLayout rootView,
      LayoutPulldownBtnBinding includePullDown, RelativeLayout layoutContent, PTRGridView vgrid,
      ItemNavigationBarBinding vheader, View viewForground, View vline, ImageView vshadowPercent) {
    this.rootView = rootView;
    this.includePullDown = includePullDown;
    this.layoutContent = layoutContent;
    this.vgrid = vgrid;
    this.vheader = vheader;
    this.viewForground = viewForground;
    this.vline = vline;
    this.vshadowPercent = vshadowPercent;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragNiheartradioLiveradioBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  public static FragNiheartradioLiveradioBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout params, and attachToParent separately calls addView,
    // which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.frag_niheartradio_liveradio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragNiheartradioLiveradioBinding bind(View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.include_pull_down;
      View includePullDown = rootView.findViewById(id);
      if (includePullDown == null) {
        break missingId;
      }
      // The pull-down part's root goes to its own binding's bind as soon as it is found, before
      // any later id is checked.
      LayoutPulldownBtnBinding binding_includePullDown = LayoutPulldownBtnBinding.bind(includePullDown);

      id = R.id.layout_content;
      RelativeLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.vgrid;
      PTRGridView vgrid = rootView.findViewById(id);
      if (vgrid == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // The header is handled in the same way, so vheader holds a nested binding rather than the
      // header view.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.view_forground;
      View viewForground = rootView.findViewById(id);
      if (viewForground == null) {
        break missingId;
      }

      id = R.id.vline;
      View vline = rootView.findViewById(id);
      if (vline == null) {
        break missingId;
      }

      id = R.id.vshadow_percent;
      ImageView vshadowPercent = rootView.findViewById(id);
      if (vshadowPercent == null) {
        break missingId;
      }

      // The cast requires the top-level element to be a RelativeLayout; otherwise
      // ClassCastException is thrown after all seven lookups succeed.
      return new FragNiheartradioLiveradioBinding((RelativeLayout) rootView,
          binding_includePullDown, layoutContent, vgrid, binding_vheader, viewForground, vline,
          vshadowPercent);
    }
    // getResourceName maps the id to its full package:type/entry name. For example, a missing
    // vline yields a message ending in id/vline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
