/*
 * Binds the rhapsody_search_result_albums layout: a Button, a TextView and an ExpendListView are
 * found by id under a LinearLayout root. inflate produces the tree and hands it to bind. bind can
 * also be called directly on a view inflated elsewhere. Each lookup must succeed before the
 * binding is built, and the first missing id is reported in an exception. Because the list field
 * has a custom type, a view with the right id but the wrong class also fails, with a different
 * exception.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.ExpendListView;

public final class RhapsodySearchResultAlbumsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSearchMoreAlbums;

  @NonNull
  public final TextView tvAlbumsTitle;

  @NonNull
  public final ExpendListView vlistSearchResultAlbums;

  private RhapsodySearchResultAlbumsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSearchMoreAlbums, @NonNull TextView tvAlbumsTitle,
      @NonNull ExpendListView vlistSearchResultAlbums) {
    this.rootView = rootView;
    this.btnSearchMoreAlbums = btnSearchMoreAlbums;
    this.tvAlbumsTitle = tvAlbumsTitle;
    this.vlistSearchResultAlbums = vlistSearchResultAlbums;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RhapsodySearchResultAlbumsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhapsodySearchResultAlbumsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so attachToParent alone controls attachment through the addView below.
    View root = inflater.inflate(R.layout.rhapsody_search_result_albums, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhapsodySearchResultAlbumsBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first view that was not found.
    int id;
    missingId: {
      // The checks run in the order btn_search_more_albums, tv_albums_title,
      // vlist_search_result_albums, and the first absent id is the one reported.
      id = R.id.btn_search_more_albums;
      Button btnSearchMoreAlbums = rootView.findViewById(id);
      if (btnSearchMoreAlbums == null) {
        break missingId;
      }

      id = R.id.tv_albums_title;
      TextView tvAlbumsTitle = rootView.findViewById(id);
      if (tvAlbumsTitle == null) {
        break missingId;
      }

      id = R.id.vlist_search_result_albums;
      // findViewById is generic, so assigning its result to ExpendListView inserts a cast: a view
      // with this id but of another class throws ClassCastException instead of reaching the null
      // check.
      ExpendListView vlistSearchResultAlbums = rootView.findViewById(id);
      if (vlistSearchResultAlbums == null) {
        break missingId;
      }

      // The LinearLayout cast of the root runs only after all three lookups succeed.
      return new RhapsodySearchResultAlbumsBinding((LinearLayout) rootView, btnSearchMoreAlbums,
          tvAlbumsTitle, vlistSearchResultAlbums);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
