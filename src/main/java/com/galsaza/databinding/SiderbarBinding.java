/*
 * Binds the siderbar layout: a FrameLayout root holding a TextView named dialog and a SideBar.
 * bind looks up both children by id and throws naming whichever is missing first. The root also
 * appears as rlSidebar.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.SideBar;

public final class SiderbarBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView dialog;

  /**
   * Same object as rootView.
   */
  public final FrameLayout rlSidebar;

  public final SideBar sidrbar;

  private SiderbarBinding(FrameLayout rootView, TextView dialog,
      FrameLayout rlSidebar, SideBar sidrbar) {
    this.rootView = rootView;
    this.dialog = dialog;
    this.rlSidebar = rlSidebar;
    this.sidrbar = sidrbar;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static SiderbarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SiderbarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.siderbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SiderbarBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.dialog;
      TextView dialog = rootView.findViewById(id);
      if (dialog == null) {
        break missingId;
      }

      // Taken from the root by a cast with no null check, so it never triggers the missing-id
      // path. A root that is not a FrameLayout throws ClassCastException. A null root has already
      // failed at the dialog lookup above.
      FrameLayout rlSidebar = (FrameLayout) rootView;

      id = R.id.sidrbar;
      SideBar sidrbar = rootView.findViewById(id);
      if (sidrbar == null) {
        break missingId;
      }

      return new SiderbarBinding((FrameLayout) rootView, dialog, rlSidebar, sidrbar);
    }
    // id names the view whose lookup just returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
