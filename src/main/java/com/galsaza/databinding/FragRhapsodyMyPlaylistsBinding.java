/*
 * Holds typed references to the views of the frag_rhapsody_my_playlists layout: a RelativeLayout
 * root with a create-playlist TextView, a title LinearLayout and TextView, an included navigation
 * bar wrapped in its own ItemNavigationBarBinding, and a ListView. Callers either inflate the
 * layout through inflate, which passes its result to bind, or call bind on a view tree they
 * already hold. bind looks each view up by ID in a fixed order and builds the instance only after
 * every lookup succeeds, so a constructed binding has no null field.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragRhapsodyMyPlaylistsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView createNewPlaylist;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView titleLayoutCatalog;

  /**
   * Wraps the included header layout; its own child views are reached through this nested binding
   * rather than by ID in this class.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final ListView vlist;

  private FragRhapsodyMyPlaylistsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView createNewPlaylist, @NonNull LinearLayout titleLayout,
      @NonNull TextView titleLayoutCatalog, @NonNull ItemNavigationBarBinding vheader,
      @NonNull ListView vlist) {
    this.rootView = rootView;
    this.createNewPlaylist = createNewPlaylist;
    this.titleLayout = titleLayout;
    this.titleLayoutCatalog = titleLayoutCatalog;
    this.vheader = vheader;
    this.vlist = vlist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRhapsodyMyPlaylistsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means the root gets no layout params from a
    // container; use the three-argument form when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRhapsodyMyPlaylistsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are built for it, but attaching is left to
    // the next step; when attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.frag_rhapsody_my_playlists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragRhapsodyMyPlaylistsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves the first missing view's ID in place for the
    // error message below.
    missingId: {
      id = R.id.create_new_playlist;
      TextView createNewPlaylist = rootView.findViewById(id);
      if (createNewPlaylist == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_layout_catalog;
      TextView titleLayoutCatalog = rootView.findViewById(id);
      if (titleLayoutCatalog == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // The included view is bound only after its null check, so the nested bind never receives
      // null; any exception it throws escapes before vlist is checked.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlist;
      ListView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; a different root type throws
      // ClassCastException here instead of the missing-view error.
      return new FragRhapsodyMyPlaylistsBinding((RelativeLayout) rootView, createNewPlaylist,
          titleLayout, titleLayoutCatalog, binding_vheader, vlist);
    }
    // Reached only by a break: if title_layout is absent, id is R.id.title_layout and the message
    // ends with its resource name in package:id/title_layout form.
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
