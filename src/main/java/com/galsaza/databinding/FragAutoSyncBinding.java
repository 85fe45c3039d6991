/*
 * Binds the frag_auto_sync layout, whose root must be a RelativeLayout, to fields for two text
 * views, an image and a header. inflate creates the views and calls bind, which finds each one by
 * id in turn. If a view is missing, bind throws a NullPointerException naming the first id it
 * could not find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragAutoSyncBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView autoSyncDes;

  public final ImageView autoSyncLoading;

  public final TextView autoSyncTip;

  /**
   * Holds a nested binding rather than the raw header view; bind builds it by passing the found
   * vheader view to ItemNavigationBarBinding.bind.
   */
  public final ItemNavigationBarBinding vheader;

  private FragAutoSyncBinding(RelativeLayout rootView, TextView autoSyncDes,
      ImageView autoSyncLoading, TextView autoSyncTip, ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.autoSyncDes = autoSyncDes;
    this.autoSyncLoading = autoSyncLoading;
    this.autoSyncTip = autoSyncTip;
    this.vheader = vheader;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragAutoSyncBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragAutoSyncBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflates without attaching, so the returned view is the layout root that bind
    // expects. Attaching is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_auto_sync, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragAutoSyncBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.auto_sync_des;
      TextView autoSyncDes = rootView.findViewById(id);
      if (autoSyncDes == null) {
        break missingId;
      }

      id = R.id.auto_sync_loading;
      ImageView autoSyncLoading = rootView.findViewById(id);
      if (autoSyncLoading == null) {
        break missingId;
      }

      id = R.id.auto_sync_tip;
      TextView autoSyncTip = rootView.findViewById(id);
      if (autoSyncTip == null) {
        break missingId;
      }

      id = R.id.vheader;
      // Looked up as a plain View because only the nested binding is kept. The null check runs
      // before ItemNavigationBarBinding.bind, so a missing header is reported with this class's
      // own message.
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      return new FragAutoSyncBinding((RelativeLayout) rootView, autoSyncDes, autoSyncLoading,
          autoSyncTip, binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
