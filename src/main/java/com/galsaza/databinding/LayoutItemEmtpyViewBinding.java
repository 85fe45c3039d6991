/*
 * Binds layout_item_emtpy_view, a RelativeLayout holding one required text view, into a holder
 * whose emtpyLayout field is the root itself. bind needs only the emtpy_textview lookup to
 * succeed; otherwise it throws a NullPointerException carrying that id's resource name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class LayoutItemEmtpyViewBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Same instance as rootView, because bind casts the root instead of searching for a child.
   */
  public final RelativeLayout emtpyLayout;

  public final TextView emtpyTextview;

  private LayoutItemEmtpyViewBinding(RelativeLayout rootView,
      RelativeLayout emtpyLayout, TextView emtpyTextview) {
    this.rootView = rootView;
    this.emtpyLayout = emtpyLayout;
    this.emtpyTextview = emtpyTextview;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LayoutItemEmtpyViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  public static LayoutItemEmtpyViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_emtpy_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutItemEmtpyViewBinding bind(View rootView) {
    int id;
    // Leaves the block with the id of the required view if it is missing.
    missingId: {
      // Assigned before id is set, but it is never null-checked, so emtpy_textview is the only id
      // that can end up in the exception.
      RelativeLayout emtpyLayout = (RelativeLayout) rootView;

      id = R.id.emtpy_textview;
      TextView emtpyTextview = (TextView) rootView.findViewById(id);
      if (emtpyTextview == null) {
        break missingId;
      }

      return new LayoutItemEmtpyViewBinding((RelativeLayout) rootView, emtpyLayout, emtpyTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
