/*
 * Holds typed references to the required child views of one inflated layout, so callers use fields
 * instead of repeated lookups. Both inflate overloads inflate the layout and pass its root to
 * bind. bind locates each child by id, wraps the vheader child in its own binding, and constructs
 * the instance. bind also works on a root inflated elsewhere.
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

public final class FragQobuzSeeAllPlaylistBinding implements ViewBinding {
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
   * Private, so instances come only from bind, after every view has passed its null check.
   */
  private FragQobuzSeeAllPlaylistBinding(@NonNull RelativeLayout rootView,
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
  public static FragQobuzSeeAllPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragQobuzSeeAllPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached even when attaching is requested, because attaching here would return
    // the parent rather than the root that bind needs. The parent still shapes the root's layout
    // params.
    View root = inflater.inflate(R.layout.frag_qobuz_see_all_playlist, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragQobuzSeeAllPlaylistBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // The label and the later String share the name missingId, which Java allows. Because each
    // step sets id before looking, a layout lacking vinfolayout stops at the fourth check with id
    // equal to R.id.vinfolayout.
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

      // If the root view is not a RelativeLayout, this cast throws ClassCastException.
      return new FragQobuzSeeAllPlaylistBinding((RelativeLayout) rootView, container, vemptyHint,
          binding_vheader, vinfolayout, vlist);
    }
    // Converts the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
