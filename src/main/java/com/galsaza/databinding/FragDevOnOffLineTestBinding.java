/*
 * Binds the on/off-line test layout: a RecyclerView, an inner LinearLayout and a count text view.
 * Unlike the other bindings here, it includes no nested layout binding. The inflate overloads
 * create the tree and delegate to bind. bind finds the three children and returns a binding only
 * if all are present.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragDevOnOffLineTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * rootLayout is distinct from rootView by field only. findViewById also checks the view it is
   * called on, so if the root itself carried root_layout both fields would refer to one object.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvCountOnline;

  private FragDevOnOffLineTestBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycleView, @NonNull LinearLayout rootLayout,
      @NonNull TextView tvCountOnline) {
    this.rootView = rootView;
    this.recycleView = recycleView;
    this.rootLayout = rootLayout;
    this.tvCountOnline = tvCountOnline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDevOnOffLineTestBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root is left without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragDevOnOffLineTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view, so bind receives the layout root. attachToParent true
    // needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.frag_dev_on_off_line_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragDevOnOffLineTestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order is recycle_view, root_layout, tv_count_online, and id holds the current one. So a
    // missing root_layout yields a message naming root_layout, and tv_count_online is not looked
    // up.
    missingId: {
      id = R.id.recycle_view;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.root_layout;
      LinearLayout rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.tv_count_online;
      TextView tvCountOnline = rootView.findViewById(id);
      if (tvCountOnline == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout.
      return new FragDevOnOffLineTestBinding((LinearLayout) rootView, recycleView, rootLayout,
          tvCountOnline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
