/*
 * Binds the views of the frag_menu_content_search layout to typed final fields, so callers reach
 * them without doing their own lookups. Either inflate overload builds the view tree and hands its
 * root to bind. bind looks up each required child by id in a fixed order and constructs the
 * instance only when every lookup succeeds. A missing child ends in a NullPointerException that
 * names its resource. The root itself serves as flFragmentContainer, so the layout's top element
 * must be a FrameLayout.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.ClearEditText;

public final class FragMenuContentSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final ClearEditText etInput;

  /**
   * Not a child found by id: bind fills this with the root view cast to FrameLayout.
   */
  @NonNull
  public final FrameLayout flFragmentContainer;

  @NonNull
  public final FrameLayout flResultContainer;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final RelativeLayout rlSearch1;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final Button vback;

  @NonNull
  public final RelativeLayout vbackRl;

  /**
   * Private, so instances come only from bind, and only after every argument has passed its null
   * check.
   */
  private FragMenuContentSearchBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clSearch, @NonNull ClearEditText etInput,
      @NonNull FrameLayout flFragmentContainer, @NonNull FrameLayout flResultContainer,
      @NonNull ImageView ivSearch, @NonNull RelativeLayout rlSearch,
      @NonNull RelativeLayout rlSearch1, @NonNull TabLayout tabLayout, @NonNull TextView tvCancel,
      @NonNull TextView tvSearch, @NonNull Button vback, @NonNull RelativeLayout vbackRl) {
    this.rootView = rootView;
    this.clSearch = clSearch;
    this.etInput = etInput;
    this.flFragmentContainer = flFragmentContainer;
    this.flResultContainer = flResultContainer;
    this.ivSearch = ivSearch;
    this.rlSearch = rlSearch;
    this.rlSearch1 = rlSearch1;
    this.tabLayout = tabLayout;
    this.tvCancel = tvCancel;
    this.tvSearch = tvSearch;
    this.vback = vback;
    this.vbackRl = vbackRl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMenuContentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root has no parent view to be attached to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMenuContentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because with true the inflater would return the
    // parent instead of the layout root; the parent here only supplies layout params, and the view
    // is added by hand below.
    View root = inflater.inflate(R.layout.frag_menu_content_search, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMenuContentSearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is overwritten before every lookup, so at a break it holds exactly the id that failed.
    // For example, if cl_search exists but et_input does not, the block exits with id equal to
    // R.id.et_input and no later view is looked up.
    missingId: {
      id = R.id.cl_search;
      ConstraintLayout clSearch = rootView.findViewById(id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.et_input;
      ClearEditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      // Cast rather than looked up, so a root that is not a FrameLayout fails with
      // ClassCastException before the remaining checks run.
      FrameLayout flFragmentContainer = (FrameLayout) rootView;

      id = R.id.fl_result_container;
      FrameLayout flResultContainer = rootView.findViewById(id);
      if (flResultContainer == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.rl_search;
      RelativeLayout rlSearch = rootView.findViewById(id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.rl_search1;
      RelativeLayout rlSearch1 = rootView.findViewById(id);
      if (rlSearch1 == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.vback;
      Button vback = rootView.findViewById(id);
      if (vback == null) {
        break missingId;
      }

      id = R.id.vback_rl;
      RelativeLayout vbackRl = rootView.findViewById(id);
      if (vbackRl == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null; the root is cast again for the
      // private field.
      return new FragMenuContentSearchBinding((FrameLayout) rootView, clSearch, etInput,
          flFragmentContainer, flResultContainer, ivSearch, rlSearch, rlSearch1, tabLayout,
          tvCancel, tvSearch, vback, vbackRl);
    }
    // Runs only after a break and converts the numeric id into its "package:type/entry" resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
