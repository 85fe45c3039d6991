/*
 * Binds frag_amazon_logging: a SimpleProgressBar, a label, and a header included from another
 * layout and wrapped in ItemNavigationBarIotBinding. bind looks these up in that order, builds the
 * nested binding last, and throws a NullPointerException naming the first absent ID.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.utils.CircularProgressBar.developer.SimpleProgressBar;

public final class FragAmazonLoggingBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * The view with this ID must be a SimpleProgressBar or a subclass of it; otherwise the
   * assignment in bind throws ClassCastException.
   */
  public final SimpleProgressBar animLoad;

  public final TextView tvLabel1;

  /**
   * Holds a nested binding rather than a View; bind wraps it only after the other two views have
   * been found.
   */
  public final ItemNavigationBarIotBinding vheader;

  private FragAmazonLoggingBinding(RelativeLayout rootView, SimpleProgressBar animLoad,
      TextView tvLabel1, ItemNavigationBarIotBinding vheader) {
    this.rootView = rootView;
    this.animLoad = animLoad;
    this.tvLabel1 = tvLabel1;
    this.vheader = vheader;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragAmazonLoggingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragAmazonLoggingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_amazon_logging, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragAmazonLoggingBinding bind(View rootView) {
    int id;
    // Leaving this block early skips the return, and id then names the view that was not found.
    missingId: {
      SimpleProgressBar animLoad;
      id = R.id.anim_load;
      animLoad = rootView.findViewById(id);
      if (animLoad == null) {
        break missingId;
      }

      TextView tvLabel1;
      id = R.id.tv_label1;
      tvLabel1 = rootView.findViewById(id);
      if (tvLabel1 == null) {
        break missingId;
      }

      View vheader;
      id = R.id.vheader;
      vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // The last step before construction; a missing vheader is reported before this line is
      // reached.
      ItemNavigationBarIotBinding binding_vheader = ItemNavigationBarIotBinding.bind(vheader);

      // Throws ClassCastException unless the root is a RelativeLayout.
      return new FragAmazonLoggingBinding((RelativeLayout) rootView, animLoad, tvLabel1,
          binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
