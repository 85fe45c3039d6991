/*
 * Binds one inflated list screen layout by holding typed fields for its required child views. Both
 * inflate overloads inflate the layout and pass its root to bind. bind finds each child by id in a
 * fixed order, wraps the vheader view in its own binding, and returns the instance. Calling bind
 * directly works on a root that was inflated elsewhere.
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

import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.Stream.R;

public final class FragQobuzSeeAllTracksBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView vemptyHint;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final RelativeLayout vinfolayout;

  @NonNull
  public final PTRListView vlist;

  /**
   * Private, so the only way to build an instance is through bind, once all lookups have
   * succeeded.
   */
  private FragQobuzSeeAllTracksBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull TextView vemptyHint,
      @NonNull ItemNavigationBarBinding vheader, @NonNull RelativeLayout vinfolayout,
      @NonNull PTRListView vlist) {
    this.rootView = rootView;
    this.container = container;
    this.vemptyHint = vemptyHint;
    this.vheader = vheader;
    this.vinfolayout = vinfolayout;
    this.vlist = vlist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragQobuzSeeAllTracksBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragQobuzSeeAllTracksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, because an attached inflate returns the parent and bind needs
    // the layout root itself. Giving the parent still lets matching layout params be created.
    View root = inflater.inflate(R.layout.frag_qobuz_see_all_tracks, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragQobuzSeeAllTracksBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // id always holds the id of the lookup in progress. If vlist is the only missing view, all
    // four earlier checks pass and the break leaves id at R.id.vlist.
    missingId: {
      id = R.id.container;
      RelativeLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.vemptyHint;
      TextView vemptyHint = rootView.findViewById(id);
      if (vemptyHint == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vinfolayout;
      RelativeLayout vinfolayout = rootView.findViewById(id);
      if (vinfolayout == null) {
        break missingId;
      }

      id = R.id.vlist;
      PTRListView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      // Throws ClassCastException if the root element of the layout is not a RelativeLayout.
      return new FragQobuzSeeAllTracksBinding((RelativeLayout) rootView, container, vemptyHint,
          binding_vheader, vinfolayout, vlist);
    }
    // Resolves the recorded id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
