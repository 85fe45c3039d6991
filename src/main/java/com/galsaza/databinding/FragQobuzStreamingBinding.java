/*
 * Wraps one inflated screen layout and exposes typed fields for its required children: a
 * container, two text views, a header, a list and a tips layout. Both inflate overloads inflate
 * the layout and pass the root to bind. bind looks up each child by id, wraps vheader in its own
 * binding, and returns the instance only when all six are present.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.Stream.R;

public final class FragQobuzStreamingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final PTRListView vlist;

  @NonNull
  public final LinearLayout vtips;

  /**
   * Private, so instances come only from bind, after every child has passed its null check.
   */
  private FragQobuzStreamingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull ItemNavigationBarBinding vheader, @NonNull PTRListView vlist,
      @NonNull LinearLayout vtips) {
    this.rootView = rootView;
    this.container = container;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.vheader = vheader;
    this.vlist = vlist;
    this.vtips = vtips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragQobuzStreamingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragQobuzStreamingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, because attaching here returns the parent rather than the root
    // that bind needs. The parent still informs the root's layout params.
    View root = inflater.inflate(R.layout.frag_qobuz_streaming, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragQobuzStreamingBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Lookups run in order: container, tv1, tv2, vheader, vlist, vtips. id is set before each
    // search, so a layout without tv2 breaks at the third check with id equal to R.id.tv2.
    missingId: {
      id = R.id.container;
      RelativeLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlist;
      PTRListView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      id = R.id.vtips;
      LinearLayout vtips = rootView.findViewById(id);
      if (vtips == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a RelativeLayout.
      return new FragQobuzStreamingBinding((RelativeLayout) rootView, container, tv1, tv2,
          binding_vheader, vlist, vtips);
    }
    // Resolves the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
