/*
 * Gives typed access to one inflated screen layout whose root is a LinearLayout. The root holds
 * two grid sections, two header sections, an empty-state text and a PTRScrollView. Both inflate
 * overloads inflate the layout and send its root to bind. bind looks up each child by id and wraps
 * four of them in their own bindings. It returns the instance only when all six are found.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pulltorefresh.library.view.PTRScrollView;
import com.galsaza.Stream.R;

public final class FragQobuzSeeartistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A binding wrapped around the child found by R.id.vgridlayout, not the raw view.
   */
  @NonNull
  public final ItemQobuzGridviewBinding vgridlayout;

  @NonNull
  public final ItemQobuzGridview01Binding vgridlayout01;

  /**
   * Looked up with R.id.vgridview_empty.
   */
  @NonNull
  public final TextView vgridviewEmpty;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final ItemHeaderAlbumTracks01Binding vheader1;

  @NonNull
  public final PTRScrollView vscroller;

  /**
   * Private, so instances come only from bind, with every argument already checked for null.
   */
  private FragQobuzSeeartistBinding(@NonNull LinearLayout rootView,
      @NonNull ItemQobuzGridviewBinding vgridlayout,
      @NonNull ItemQobuzGridview01Binding vgridlayout01, @NonNull TextView vgridviewEmpty,
      @NonNull ItemNavigationBarBinding vheader,
      @NonNull ItemHeaderAlbumTracks01Binding vheader1, @NonNull PTRScrollView vscroller) {
    this.rootView = rootView;
    this.vgridlayout = vgridlayout;
    this.vgridlayout01 = vgridlayout01;
    this.vgridviewEmpty = vgridviewEmpty;
    this.vheader = vheader;
    this.vheader1 = vheader1;
    this.vscroller = vscroller;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragQobuzSeeartistBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragQobuzSeeartistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached in every case, because attaching here would return the parent instead of
    // the root bind needs. The parent still sets up the root's layout params.
    View root = inflater.inflate(R.layout.frag_qobuz_seeartist, parent, false);
    if (attachToParent) {
      // This throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragQobuzSeeartistBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Lookups run in a fixed order: vgridlayout, vgridlayout01, vgridview_empty, vheader,
    // vheader1, then vscroller. The first one missing ends the block with id naming it. For
    // example, without vheader1 the fifth check breaks with id equal to R.id.vheader1.
    missingId: {
      id = R.id.vgridlayout;
      View vgridlayout = rootView.findViewById(id);
      if (vgridlayout == null) {
        break missingId;
      }
      // Each of the four nested views is wrapped right after its null check, before the next
      // lookup starts.
      ItemQobuzGridviewBinding binding_vgridlayout = ItemQobuzGridviewBinding.bind(vgridlayout);

      id = R.id.vgridlayout01;
      View vgridlayout01 = rootView.findViewById(id);
      if (vgridlayout01 == null) {
        break missingId;
      }
      ItemQobuzGridview01Binding binding_vgridlayout01 = ItemQobuzGridview01Binding.bind(vgridlayout01);

      id = R.id.vgridview_empty;
      TextView vgridviewEmpty = rootView.findViewById(id);
      if (vgridviewEmpty == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vheader1;
      View vheader1 = rootView.findViewById(id);
      if (vheader1 == null) {
        break missingId;
      }
      ItemHeaderAlbumTracks01Binding binding_vheader1 = ItemHeaderAlbumTracks01Binding.bind(vheader1);

      id = R.id.vscroller;
      PTRScrollView vscroller = rootView.findViewById(id);
      if (vscroller == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root element of the layout is a LinearLayout.
      return new FragQobuzSeeartistBinding((LinearLayout) rootView, binding_vgridlayout,
          binding_vgridlayout01, vgridviewEmpty, binding_vheader, binding_vheader1, vscroller);
    }
    // Turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
