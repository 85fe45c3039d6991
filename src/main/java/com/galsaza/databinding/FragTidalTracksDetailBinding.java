/*
 * Binds the tracks detail layout, giving typed access to a content LinearLayout, an ExpendListView
 * and four nested bindings. The inflate overloads inflate the layout and pass its root to bind.
 * bind checks each required id in order and builds each nested binding from the container view it
 * finds. A missing id ends bind with a NullPointerException naming that id, so a partly filled
 * instance is never returned.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.ExpendListView;

public final class FragTidalTracksDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Four of the six public fields, this one included, are nested bindings built in bind from
   * container views; only layoutContent and vtracks are direct views.
   */
  @NonNull
  public final FragTabWhatsnewAlbumsBinding contentAlbums;

  @NonNull
  public final ItemAlbumHeader001Binding contentHeader;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final ItemTabRadiogroup3RadiobtnsBinding vgroupbox;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final ExpendListView vtracks;

  private FragTidalTracksDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull FragTabWhatsnewAlbumsBinding contentAlbums,
      @NonNull ItemAlbumHeader001Binding contentHeader, @NonNull LinearLayout layoutContent,
      @NonNull ItemTabRadiogroup3RadiobtnsBinding vgroupbox,
      @NonNull ItemNavigationBarBinding vheader, @NonNull ExpendListView vtracks) {
    this.rootView = rootView;
    this.contentAlbums = contentAlbums;
    this.contentHeader = contentHeader;
    this.layoutContent = layoutContent;
    this.vgroupbox = vgroupbox;
    this.vheader = vheader;
    this.vtracks = vtracks;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragTidalTracksDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload for a detached root: it passes no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragTidalTracksDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below so that bind receives the inflated layout root rather
    // than the parent; the parent, if given, only supplies layout parameters here.
    View root = inflater.inflate(R.layout.frag_tidal_tracks_detail, parent, false);
    // When attachToParent is true, parent must not be null, because addView is invoked on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragTidalTracksDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // If content_albums and content_header resolve but layout_content does not, id still holds
    // R.id.layout_content when the block is left, so the exception names it and vgroupbox onward
    // are skipped.
    missingId: {
      id = R.id.content_albums;
      View contentAlbums = rootView.findViewById(id);
      if (contentAlbums == null) {
        break missingId;
      }
      FragTabWhatsnewAlbumsBinding binding_contentAlbums = FragTabWhatsnewAlbumsBinding.bind(contentAlbums);

      id = R.id.content_header;
      View contentHeader = rootView.findViewById(id);
      if (contentHeader == null) {
        break missingId;
      }
      ItemAlbumHeader001Binding binding_contentHeader = ItemAlbumHeader001Binding.bind(contentHeader);

      id = R.id.layout_content;
      LinearLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.vgroupbox;
      View vgroupbox = rootView.findViewById(id);
      if (vgroupbox == null) {
        break missingId;
      }
      ItemTabRadiogroup3RadiobtnsBinding binding_vgroupbox = ItemTabRadiogroup3RadiobtnsBinding.bind(vgroupbox);

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vtracks;
      // Assigning the result to ExpendListView casts the found view, so a view of another class
      // under vtracks fails with ClassCastException instead of reaching the null check.
      ExpendListView vtracks = rootView.findViewById(id);
      if (vtracks == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new FragTidalTracksDetailBinding((RelativeLayout) rootView, binding_contentAlbums,
          binding_contentHeader, layoutContent, binding_vgroupbox, binding_vheader, vtracks);
    }
    // Only a break reaches this point; the stored id is resolved to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
