/*
 * Connects the frag_bush_device_list layout to typed references: bind finds the included
 * search_head view and wraps it in a LayoutSearchHeadBinding, then finds the vlist ListView, and
 * throws naming the first one missing.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragBushDeviceListBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final LayoutSearchHeadBinding searchHead;

  public final ListView vlist;

  private FragBushDeviceListBinding(RelativeLayout rootView, LayoutSearchHeadBinding searchHead,
      ListView vlist) {
    this.rootView = rootView;
    this.searchHead = searchHead;
    this.vlist = vlist;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragBushDeviceListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent for addView; the inflater is never told to attach.
   */
  public static FragBushDeviceListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_bush_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragBushDeviceListBinding bind(View rootView) {
    int id;
    missingId: {
      // The include is wrapped before vlist is looked up, so its own bind runs even when vlist
      // turns out to be missing.
      id = R.id.search_head;
      View searchHead = rootView.findViewById(id);
      if (searchHead == null) {
        break missingId;
      }
      LayoutSearchHeadBinding binsearchHead = LayoutSearchHeadBinding.bind(searchHead);

      id = R.id.vlist;
      ListView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      // Casts the root, so a root other than a RelativeLayout throws ClassCastException.
      return new FragBushDeviceListBinding((RelativeLayout) rootView, binsearchHead, vlist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
