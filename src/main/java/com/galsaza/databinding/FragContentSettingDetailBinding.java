/*
 * Binds the views of the frag_content_setting_detail layout to typed fields: a RecyclerView, a
 * container, a header binding and a divider view. inflate builds the layout and passes its root to
 * bind, which looks up each child by ID, wraps the header in an ItemNavigationBarBinding and
 * builds the instance, or throws a NullPointerException naming the missing ID.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragContentSettingDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * Refers to the same object as getRoot, because bind fills it from the root view rather than
   * from a child lookup.
   */
  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  /**
   * Kept as a plain View, since bind only checks that an element with this ID exists and not what
   * kind of view it is.
   */
  @NonNull
  public final View vline;

  private FragContentSettingDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recycleView, @NonNull RelativeLayout rlContainer,
      @NonNull ItemNavigationBarBinding vheader, @NonNull View vline) {
    this.rootView = rootView;
    this.recycleView = recycleView;
    this.rlContainer = rlContainer;
    this.vheader = vheader;
    this.vline = vline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragContentSettingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragContentSettingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; adding happens by hand below, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_content_setting_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragContentSettingDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycle_view;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      // The root layout itself is the container.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      // The cast above runs before this lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException even if vheader or vline is also missing.
      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vline;
      View vline = rootView.findViewById(id);
      if (vline == null) {
        break missingId;
      }

      return new FragContentSettingDetailBinding((RelativeLayout) rootView, recycleView,
          rlContainer, binding_vheader, vline);
    }
    // Reached only through a break; id then names the one view that was not found, recycle_view,
    // vheader or vline, in that search order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
