/*
 * Binds the frag_rhapsody_popular layout: a FrameLayout root, an inner FrameLayout container, a
 * three-tab layout and a navigation bar both wrapped as nested bindings, and a tag-name TextView.
 * inflate creates the view tree and hands it to bind. bind checks every ID in turn and throws,
 * naming the first absent one, before any instance exists.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragRhapsodyPopularBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * Nested binding for the included tab layout, bound on the view found under popular_tab.
   */
  @NonNull
  public final Rhapsody3tabLayoutBinding popularTab;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final TextView vtxtTagName;

  private FragRhapsodyPopularBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull Rhapsody3tabLayoutBinding popularTab, @NonNull ItemNavigationBarBinding vheader,
      @NonNull TextView vtxtTagName) {
    this.rootView = rootView;
    this.container = container;
    this.popularTab = popularTab;
    this.vheader = vheader;
    this.vtxtTagName = vtxtTagName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRhapsodyPopularBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRhapsodyPopularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind runs on the layout's own root; attaching is done by hand
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_rhapsody_popular, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragRhapsodyPopularBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.popular_tab;
      View popularTab = rootView.findViewById(id);
      if (popularTab == null) {
        break missingId;
      }
      // The included view is bound only after the null check, so the nested bind never sees a null
      // root; an exception from it propagates from here before vheader is looked up.
      Rhapsody3tabLayoutBinding binding_popularTab = Rhapsody3tabLayoutBinding.bind(popularTab);

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vtxt_tag_name;
      TextView vtxtTagName = rootView.findViewById(id);
      if (vtxtTagName == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout, matching the layout's root; container comes from its own
      // ID lookup, so it is the root only if the root itself carries that ID.
      return new FragRhapsodyPopularBinding((FrameLayout) rootView, container, binding_popularTab,
          binding_vheader, vtxtTagName);
    }
    // Resolves the numeric ID to its resource name so the message names the missing view, for
    // example the vtxt_tag_name entry when only that view is absent.
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
