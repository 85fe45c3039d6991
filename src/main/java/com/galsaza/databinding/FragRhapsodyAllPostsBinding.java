/*
 * Binds the frag_rhapsody_all_posts layout, a RelativeLayout root holding a container, a pull-down
 * section and a foreground view. The container and pull-down section are not stored as raw views.
 * bind finds each one and passes it to FragRhapsodyListviewBinding.bind or
 * LayoutPulldownBtnBinding.bind, and keeps the resulting bindings as fields. Only view_forground
 * is kept as a plain View.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragRhapsodyAllPostsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FragRhapsodyListviewBinding container;

  @NonNull
  public final LayoutPulldownBtnBinding pullDownLayout;

  @NonNull
  public final View viewForground;

  private FragRhapsodyAllPostsBinding(@NonNull RelativeLayout rootView,
      @NonNull FragRhapsodyListviewBinding container,
      @NonNull LayoutPulldownBtnBinding pullDownLayout, @NonNull View viewForground) {
    this.rootView = rootView;
    this.container = container;
    this.pullDownLayout = pullDownLayout;
    this.viewForground = viewForground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRhapsodyAllPostsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRhapsodyAllPostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_rhapsody_all_posts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragRhapsodyAllPostsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.container;
      View container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }
      // The nested bind runs before pull_down_layout is looked up, so an exception from
      // FragRhapsodyListviewBinding.bind propagates here and stops the remaining checks.
      FragRhapsodyListviewBinding binding_container = FragRhapsodyListviewBinding.bind(container);

      id = R.id.pull_down_layout;
      View pullDownLayout = rootView.findViewById(id);
      if (pullDownLayout == null) {
        break missingId;
      }
      // The same ordering holds: this nested bind completes before view_forground is checked.
      LayoutPulldownBtnBinding binding_pullDownLayout = LayoutPulldownBtnBinding.bind(pullDownLayout);

      id = R.id.view_forground;
      View viewForground = rootView.findViewById(id);
      if (viewForground == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after all lookups, so a wrong root type surfaces only once
      // every id has been found.
      return new FragRhapsodyAllPostsBinding((RelativeLayout) rootView, binding_container,
          binding_pullDownLayout, viewForground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the id held at the break, e.g. the
    // pull_down_layout name when that lookup fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
