/*
 * Binds the reboot test layout, which has a start button, two LinearLayouts, a RecyclerView and
 * ten text views set out as label and value pairs. The inflate overloads create the tree and pass
 * it to bind. bind resolves all fourteen children in id order and returns a binding only when
 * every one is found. It includes no nested layout binding, so every field is a plain view. The
 * root is exposed through getRoot as a LinearLayout.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragDevRebootTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnStart;

  /**
   * layout01 and rootLayout are both LinearLayouts found by id inside the root and are separate
   * fields from rootView.
   */
  @NonNull
  public final LinearLayout layout01;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * The text views come in pairs of a Lable view and a value view for average, count, current, max
   * and min; both members of each pair are required.
   */
  @NonNull
  public final TextView tvAverageLable;

  @NonNull
  public final TextView tvAverageOnline;

  @NonNull
  public final TextView tvCountLable;

  @NonNull
  public final TextView tvCountOnline;

  @NonNull
  public final TextView tvCurrentLable;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvMaxLable;

  @NonNull
  public final TextView tvMaxOnline;

  @NonNull
  public final TextView tvMinLable;

  @NonNull
  public final TextView tvMinOnline;

  private FragDevRebootTestBinding(@NonNull LinearLayout rootView, @NonNull Button btnStart,
      @NonNull LinearLayout layout01, @NonNull RecyclerView recycleView,
      @NonNull LinearLayout rootLayout, @NonNull TextView tvAverageLable,
      @NonNull TextView tvAverageOnline, @NonNull TextView tvCountLable,
      @NonNull TextView tvCountOnline, @NonNull TextView tvCurrentLable,
      @NonNull TextView tvCurrentTime, @NonNull TextView tvMaxLable,
      @NonNull TextView tvMaxOnline, @NonNull TextView tvMinLable, @NonNull TextView tvMinOnline) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.layout01 = layout01;
    this.recycleView = recycleView;
    this.rootLayout = rootLayout;
    this.tvAverageLable = tvAverageLable;
    this.tvAverageOnline = tvAverageOnline;
    this.tvCountLable = tvCountLable;
    this.tvCountOnline = tvCountOnline;
    this.tvCurrentLable = tvCurrentLable;
    this.tvCurrentTime = tvCurrentTime;
    this.tvMaxLable = tvMaxLable;
    this.tvMaxOnline = tvMaxOnline;
    this.tvMinLable = tvMinLable;
    this.tvMinOnline = tvMinOnline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDevRebootTestBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload neither attaches the view nor gives it layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragDevRebootTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation, so bind gets the layout root. A true flag needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.frag_dev_reboot_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragDevRebootTestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The fourteen lookups run from btn_start to tv_min_online. Since id holds the one being
    // tried, if only tv_min_online is missing, thirteen lookups succeed and the message names
    // tv_min_online.
    missingId: {
      id = R.id.btn_start;
      // Each lookup's declared type fixes a cast. For example, a view with id btn_start that is
      // not a Button throws ClassCastException rather than taking the missing-view path.
      Button btnStart = rootView.findViewById(id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.layout_01;
      LinearLayout layout01 = rootView.findViewById(id);
      if (layout01 == null) {
        break missingId;
      }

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

      id = R.id.tv_average_lable;
      TextView tvAverageLable = rootView.findViewById(id);
      if (tvAverageLable == null) {
        break missingId;
      }

      id = R.id.tv_average_online;
      TextView tvAverageOnline = rootView.findViewById(id);
      if (tvAverageOnline == null) {
        break missingId;
      }

      id = R.id.tv_count_lable;
      TextView tvCountLable = rootView.findViewById(id);
      if (tvCountLable == null) {
        break missingId;
      }

      id = R.id.tv_count_online;
      TextView tvCountOnline = rootView.findViewById(id);
      if (tvCountOnline == null) {
        break missingId;
      }

      id = R.id.tv_current_lable;
      TextView tvCurrentLable = rootView.findViewById(id);
      if (tvCurrentLable == null) {
        break missingId;
      }

      id = R.id.tv_current_time;
      TextView tvCurrentTime = rootView.findViewById(id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tv_max_lable;
      TextView tvMaxLable = rootView.findViewById(id);
      if (tvMaxLable == null) {
        break missingId;
      }

      id = R.id.tv_max_online;
      TextView tvMaxOnline = rootView.findViewById(id);
      if (tvMaxOnline == null) {
        break missingId;
      }

      id = R.id.tv_min_lable;
      TextView tvMinLable = rootView.findViewById(id);
      if (tvMinLable == null) {
        break missingId;
      }

      id = R.id.tv_min_online;
      TextView tvMinOnline = rootView.findViewById(id);
      if (tvMinOnline == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the lookup order. The
      // root must be a LinearLayout for the cast.
      return new FragDevRebootTestBinding((LinearLayout) rootView, btnStart, layout01, recycleView,
          rootLayout, tvAverageLable, tvAverageOnline, tvCountLable, tvCountOnline, tvCurrentLable,
          tvCurrentTime, tvMaxLable, tvMaxOnline, tvMinLable, tvMinOnline);
    }
    // Reached only through a break. getResourceName turns the stored id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
