/*
 * Wraps the act_local_settings layout in a typed holder: inflate builds the view tree from the
 * layout resource and hands its root to bind, which looks up each required child by id and stores
 * it in a final field. The root RelativeLayout is exposed twice, as getRoot() and as rlContainer.
 * The vheader child is wrapped in its own ItemNavigationBarBinding. A missing child stops binding
 * with a NullPointerException naming that id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ActLocalSettingsBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout rlContainer;

  public final FrameLayout vcontent;

  public final ItemNavigationBarBinding vheader;

  public final ListView vlist;

  private ActLocalSettingsBinding(RelativeLayout rootView, RelativeLayout rlContainer,
      FrameLayout vcontent, ItemNavigationBarBinding vheader, ListView vlist) {
    this.rootView = rootView;
    this.rlContainer = rlContainer;
    this.vcontent = vcontent;
    this.vheader = vheader;
    this.vlist = vlist;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActLocalSettingsBinding inflate(LayoutInflater inflater) {
    // Passes a null parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  public static ActLocalSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is always inflated detached and added afterwards only when asked, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.act_local_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActLocalSettingsBinding bind(View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to the shared error path; id keeps the last
    // id tried, so the message names the first missing view in lookup order.
    missingId: {
      // rlContainer is the root itself, so a root of any other type throws ClassCastException
      // here.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      id = R.id.vcontent;
      FrameLayout vcontent = rootView.findViewById(id);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // The nested binding, not the raw view, is what the vheader field keeps.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlist;
      ListView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      return new ActLocalSettingsBinding((RelativeLayout) rootView, rlContainer, vcontent,
          binding_vheader, vlist);
    }
    // getResourceName gives package:type/entry text, e.g. ending in id/vlist when the list is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
