/*
 * Wraps one inflated layout rooted in a LinearLayout, with a list, a scroll view and three
 * included sub-layouts. bind finds each child by id in a fixed order. For the three included parts
 * it passes the found view to that sub-layout's own binding class, so the resulting object nests
 * other bindings instead of plain views. The binding is returned only when every child is present.
 * Otherwise, bind throws a NullPointerException naming the first missing id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.pulltorefresh.library.view.PTRScrollView;
import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.ExpendListView;

public final class FragNewreleaseDetailBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * This field is typed as another binding rather than a view: bind locates the included layout's
   * root by id and hands it to that binding's bind method.
   */
  public final ItemQobuzGridviewBinding vgridlayout;

  public final ItemNavigationBarBinding vheader;

  public final ItemHeaderAlbumTracksBinding vheader1;

  public final ExpendListView vlist;

  public final PTRScrollView vscroller;

  private FragNewreleaseDetailBinding(LinearLayout rootView, ItemQobuzGridviewBinding vgridlayout,
      ItemNavigationBarBinding vheader, ItemHeaderAlbumTracksBinding vheader1, ExpendListView vlist,
      PTRScrollView vscroller) {
    this.rootView = rootView;
    this.vgridlayout = vgridlayout;
    this.vheader = vheader;
    this.vheader1 = vheader1;
    this.vlist = vlist;
    this.vscroller = vscroller;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragNewreleaseDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragNewreleaseDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is used for layout params only. When attachToParent is true, addView below
    // attaches the root, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.frag_newrelease_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragNewreleaseDetailBinding bind(View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.vgridlayout;
      View vgridlayout = rootView.findViewById(id);
      if (vgridlayout == null) {
        break missingId;
      }
      // The nested bind runs right after its root is found, before the later ids here are checked.
      // A sub-layout is therefore resolved even if a later lookup in this method fails.
      ItemQobuzGridviewBinding binding_vgridlayout = ItemQobuzGridviewBinding.bind(vgridlayout);

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vheader1;
      View vheader1 = rootView.findViewById(id);
      if (vheader1 == null) {
        break missingId;
      }
      ItemHeaderAlbumTracksBinding binding_vheader1 = ItemHeaderAlbumTracksBinding.bind(vheader1);

      id = R.id.vlist;
      ExpendListView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      id = R.id.vscroller;
      PTRScrollView vscroller = rootView.findViewById(id);
      if (vscroller == null) {
        break missingId;
      }

      // The nested bindings are passed in place of their views; callers reach the included root
      // through each nested binding.
      return new FragNewreleaseDetailBinding((LinearLayout) rootView, binding_vgridlayout, binding_vheader, binding_vheader1, vlist, vscroller);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
