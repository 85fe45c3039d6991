/*
 * Binds a RelativeLayout-rooted layout with a SimpleProgressBar, one text label and a header
 * wrapped in ItemNavigationBarIotBinding. Both inflate methods pass the unattached root to bind.
 * bind checks anim_load, tv_label1 and vheader in that order and throws on the first absent id, so
 * a returned instance has no null fields.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.utils.CircularProgressBar.developer.SimpleProgressBar;

public final class FragIotAmazonTokenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The view with id anim_load must be a SimpleProgressBar for the assignment in bind to succeed.
   */
  @NonNull
  public final SimpleProgressBar animLoad;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final ItemNavigationBarIotBinding vheader;

  private FragIotAmazonTokenBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleProgressBar animLoad, @NonNull TextView tvLabel1,
      @NonNull ItemNavigationBarIotBinding vheader) {
    this.rootView = rootView;
    this.animLoad = animLoad;
    this.tvLabel1 = tvLabel1;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragIotAmazonTokenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragIotAmazonTokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind receives the layout root. attachToParent true adds the view
    // afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.frag_iot_amazon_token, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragIotAmazonTokenBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id names it in the exception below.
    int id;
    missingId: {
      // anim_load is checked first, so a layout missing every view reports anim_load.
      id = R.id.anim_load;
      SimpleProgressBar animLoad = rootView.findViewById(id);
      if (animLoad == null) {
        break missingId;
      }

      id = R.id.tv_label1;
      TextView tvLabel1 = rootView.findViewById(id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Made only after the header view is found. It is the last lookup, so both earlier views
      // already exist.
      ItemNavigationBarIotBinding binding_vheader = ItemNavigationBarIotBinding.bind(vheader);

      // The cast requires a RelativeLayout root.
      return new FragIotAmazonTokenBinding((RelativeLayout) rootView, animLoad, tvLabel1,
          binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
