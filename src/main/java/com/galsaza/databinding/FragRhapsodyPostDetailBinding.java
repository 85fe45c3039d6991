/*
 * Binds the frag_rhapsody_post_detail layout: a RelativeLayout root holding an image header, a
 * playlists-or-albums section and a navigation bar, each wrapped as its own nested binding, plus
 * two ViewStub placeholders and a PTRScrollView. inflate builds the tree and passes it to bind,
 * which walks six IDs in a set order and constructs the binding only when all are found. The stubs
 * are captured before any inflation, so later code must inflate them to show their content.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.pulltorefresh.library.view.PTRScrollView;
import com.galsaza.Stream.R;

public final class FragRhapsodyPostDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RhapsodyHeaderLayoutBinding imageHeader;

  @NonNull
  public final RhapsodyViewPlaylistsOrAlbumsBinding layoutViewPlaylists;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  /**
   * Holds the stub itself; ViewStub.inflate removes the stub from the hierarchy and returns the
   * new view, and this field keeps pointing at the stub, not at that view.
   */
  @NonNull
  public final ViewStub viewstubAlbums;

  @NonNull
  public final ViewStub viewstubViewRelatedPosts;

  @NonNull
  public final PTRScrollView vscroller;

  private FragRhapsodyPostDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull RhapsodyHeaderLayoutBinding imageHeader,
      @NonNull RhapsodyViewPlaylistsOrAlbumsBinding layoutViewPlaylists,
      @NonNull ItemNavigationBarBinding vheader, @NonNull ViewStub viewstubAlbums,
      @NonNull ViewStub viewstubViewRelatedPosts, @NonNull PTRScrollView vscroller) {
    this.rootView = rootView;
    this.imageHeader = imageHeader;
    this.layoutViewPlaylists = layoutViewPlaylists;
    this.vheader = vheader;
    this.viewstubAlbums = viewstubAlbums;
    this.viewstubViewRelatedPosts = viewstubViewRelatedPosts;
    this.vscroller = vscroller;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRhapsodyPostDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is created without container layout params and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRhapsodyPostDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_rhapsody_post_detail, parent, false);
    if (attachToParent) {
      // Attachment happens here instead of in the inflater call so that bind receives the layout
      // root itself, never the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragRhapsodyPostDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_header;
      View imageHeader = rootView.findViewById(id);
      if (imageHeader == null) {
        break missingId;
      }
      // Binding the header right after its check means any exception inside the nested bind
      // surfaces before the remaining lookups run.
      RhapsodyHeaderLayoutBinding binding_imageHeader = RhapsodyHeaderLayoutBinding.bind(imageHeader);

      id = R.id.layout_view_playlists;
      View layoutViewPlaylists = rootView.findViewById(id);
      if (layoutViewPlaylists == null) {
        break missingId;
      }
      RhapsodyViewPlaylistsOrAlbumsBinding binding_layoutViewPlaylists = RhapsodyViewPlaylistsOrAlbumsBinding.bind(layoutViewPlaylists);

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.viewstub_albums;
      // This lookup finds the stub only while it is still in the tree, so bind should run before
      // either stub is inflated.
      ViewStub viewstubAlbums = rootView.findViewById(id);
      if (viewstubAlbums == null) {
        break missingId;
      }

      id = R.id.viewstub_view_related_posts;
      ViewStub viewstubViewRelatedPosts = rootView.findViewById(id);
      if (viewstubViewRelatedPosts == null) {
        break missingId;
      }

      id = R.id.vscroller;
      PTRScrollView vscroller = rootView.findViewById(id);
      if (vscroller == null) {
        break missingId;
      }

      return new FragRhapsodyPostDetailBinding((RelativeLayout) rootView, binding_imageHeader,
          binding_layoutViewPlaylists, binding_vheader, viewstubAlbums, viewstubViewRelatedPosts,
          vscroller);
    }
    // Only a break reaches this; id then names the first missing view, for example viewstub_albums
    // if the three lookups before it succeeded and that one did not.
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
