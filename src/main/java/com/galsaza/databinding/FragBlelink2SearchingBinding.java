/*
 * Gives typed access to the four children of the frag_blelink2_searching layout: three ImageViews
 * and one TextView under a LinearLayout root. inflate produces the tree. bind checks each id in
 * declaration order and raises NullPointerException naming the first absent one. The constructor
 * stores the results in final fields.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

/**
 * Has no nested bindings; every field refers directly to a view inside this layout's tree.
 */
public final class FragBlelink2SearchingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon2;

  @NonNull
  public final ImageView ivIconBg1;

  @NonNull
  public final ImageView ivSearchIcon;

  @NonNull
  public final TextView tvSearchLabel;

  private FragBlelink2SearchingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon2,
      @NonNull ImageView ivIconBg1, @NonNull ImageView ivSearchIcon,
      @NonNull TextView tvSearchLabel) {
    this.rootView = rootView;
    this.ivIcon2 = ivIcon2;
    this.ivIconBg1 = ivIconBg1;
    this.ivSearchIcon = ivSearchIcon;
    this.tvSearchLabel = tvSearchLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBlelink2SearchingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBlelink2SearchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned root is the inflated view; attaching to the parent is left to the addView
    // below.
    View root = inflater.inflate(R.layout.frag_blelink2_searching, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBlelink2SearchingBinding bind(@NonNull View rootView) {
    // Holds the most recent id tried, which the code after the block reports.
    int id;
    missingId: {
      id = R.id.iv_icon2;
      ImageView ivIcon2 = rootView.findViewById(id);
      if (ivIcon2 == null) {
        break missingId;
      }

      id = R.id.iv_icon_bg1;
      ImageView ivIconBg1 = rootView.findViewById(id);
      if (ivIconBg1 == null) {
        break missingId;
      }

      id = R.id.iv_search_icon;
      ImageView ivSearchIcon = rootView.findViewById(id);
      if (ivSearchIcon == null) {
        break missingId;
      }

      id = R.id.tv_search_label;
      TextView tvSearchLabel = rootView.findViewById(id);
      if (tvSearchLabel == null) {
        break missingId;
      }

      // Runs only when all four children were found; the cast requires the layout's top view to be
      // a LinearLayout.
      return new FragBlelink2SearchingBinding((LinearLayout) rootView, ivIcon2, ivIconBg1,
          ivSearchIcon, tvSearchLabel);
    }
    // Example: if iv_icon2 and iv_icon_bg1 exist but iv_search_icon does not, the third break
    // leaves id at R.id.iv_search_icon, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
