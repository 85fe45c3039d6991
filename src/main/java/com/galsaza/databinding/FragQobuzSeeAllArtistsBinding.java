/*
 * Holds typed references to the required child views of one inflated screen layout, so callers
 * reach them as fields instead of looking each one up again. Both inflate overloads inflate the
 * layout and hand the root to bind. bind finds each child by id, wraps the vheader child in its
 * own binding, and builds the instance. bind can also be called on a view that was inflated
 * elsewhere.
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

public final class FragQobuzSeeAllArtistsBinding implements ViewBinding {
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
   * Private, so instances come only from bind, which passes views it has already checked are
   * non-null.
   */
  private FragQobuzSeeAllArtistsBinding(@NonNull RelativeLayout rootView,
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
  public static FragQobuzSeeAllArtistsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root's layout params are not built for any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragQobuzSeeAllArtistsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, because an attached inflate would return the parent instead of
    // the layout root that bind expects. Passing the parent still lets the root's layout params be
    // built for it.
    View root = inflater.inflate(R.layout.frag_qobuz_see_all_artists, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragQobuzSeeAllArtistsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first missing
    // view. For example, a layout without vemptyHint breaks at the second check with id equal to
    // R.id.vemptyHint, and the later lookups never run.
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

      // Throws ClassCastException if the layout's root element is not a RelativeLayout.
      return new FragQobuzSeeAllArtistsBinding((RelativeLayout) rootView, container, vemptyHint,
          binding_vheader, vinfolayout, vlist);
    }
    // Turns the recorded id into its full resource name so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
