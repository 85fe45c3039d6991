/*
 * Binds the dlg_alexalanguage_row layout, rooted in a FrameLayout, to typed fields. bind treats
 * the root itself as dlgAlexalanLl, finds lan_list, and wraps the vheader view in an
 * ItemNavigationBarMuzo2Binding. Both inflate overloads end in bind, which throws on the first
 * missing id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class DlgAlexalanguageRowBinding implements ViewBinding {

  private final FrameLayout rootView;

  /**
   * The root itself, so it always refers to the same object as rootView.
   */
  public final FrameLayout dlgAlexalanLl;

  public final ListView lanList;

  /**
   * A binding for the vheader subtree, so that subtree's children are reached through it rather
   * than stored here.
   */
  public final ItemNavigationBarMuzo2Binding vheader;

  private DlgAlexalanguageRowBinding(FrameLayout rootView, FrameLayout dlgAlexalanLl,
      ListView lanList, ItemNavigationBarMuzo2Binding vheader) {
    this.rootView = rootView;
    this.dlgAlexalanLl = dlgAlexalanLl;
    this.lanList = lanList;
    this.vheader = vheader;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static DlgAlexalanguageRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DlgAlexalanguageRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dlg_alexalanguage_row, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static DlgAlexalanguageRowBinding bind(View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Taken from the root by cast, not by search, so it never produces the missing-view error; a
      // non-FrameLayout root throws ClassCastException here.
      FrameLayout dlgAlexalanLl = (FrameLayout) rootView;

      id = R.id.lan_list;
      ListView lanList = rootView.findViewById(id);
      if (lanList == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind is never handed null from this
      // path.
      ItemNavigationBarMuzo2Binding binding_vheader = ItemNavigationBarMuzo2Binding.bind(vheader);

      return new DlgAlexalanguageRowBinding((FrameLayout) rootView, dlgAlexalanLl, lanList,
          binding_vheader);
    }
    // At this point id is either R.id.lan_list or R.id.vheader, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
