/*
 * Binds a RelativeLayout-rooted tree with a SimpleProgressBar, a RelativeLayout container, a label
 * and an included navigation header. bind requires all four ids, wraps the header in its own
 * binding and throws on the first one missing; the inflate overloads create the tree and pass its
 * root to bind.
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

public final class FragDuerosLoginRequestBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Typed as SimpleProgressBar, so the element with this id must be that class or the assignment
   * from findViewById fails with ClassCastException.
   */
  public final SimpleProgressBar animLoad;

  public final RelativeLayout rvLoading;

  public final TextView tvLabel0;

  public final ItemNavigationBarBinding vheader;

  private FragDuerosLoginRequestBinding(RelativeLayout rootView, SimpleProgressBar animLoad,
      RelativeLayout rvLoading, TextView tvLabel0, ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.animLoad = animLoad;
    this.rvLoading = rvLoading;
    this.tvLabel0 = tvLabel0;
    this.vheader = vheader;
  }

  public static FragDuerosLoginRequestBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.anim_load;
      SimpleProgressBar animLoad = rootView.findViewById(id);
      if (animLoad == null) {
        break missingId;
      }

      id = R.id.rv_loading;
      RelativeLayout rvLoading = rootView.findViewById(id);
      if (rvLoading == null) {
        break missingId;
      }

      id = R.id.tv_label0;
      TextView tvLabel0 = rootView.findViewById(id);
      if (tvLabel0 == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Runs the header's own bind, which can throw for ids inside the header before this class
      // builds anything.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      return new FragDuerosLoginRequestBinding((RelativeLayout) rootView, animLoad, rvLoading,
          tvLabel0, binding_vheader);
    }
    // Only reached by a break; the message carries the resource name of the id that was last
    // assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragDuerosLoginRequestBinding inflate(LayoutInflater inflater) {
    // Convenience form: no parent, so the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  public static FragDuerosLoginRequestBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_dueros_login_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
