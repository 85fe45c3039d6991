/*
 * Binds the frag_menu_mymusic layout: a playlist label, a content container, a nested header
 * binding and a list. inflate creates the view tree and passes its root to bind. bind resolves
 * each child by id in a fixed order, converts the header view into an ItemNavigationBarBinding,
 * and builds the instance only when all children are found. A missing child raises a
 * NullPointerException that carries that child's resource name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragMenuMymusicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvPlaylistLabel;

  @NonNull
  public final RelativeLayout vcontent;

  /**
   * A nested binding created from the vheader child view; the view itself is not kept as a field.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final ListView vlist;

  private FragMenuMymusicBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvPlaylistLabel, @NonNull RelativeLayout vcontent,
      @NonNull ItemNavigationBarBinding vheader, @NonNull ListView vlist) {
    this.rootView = rootView;
    this.tvPlaylistLabel = tvPlaylistLabel;
    this.vcontent = vcontent;
    this.vheader = vheader;
    this.vlist = vlist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMenuMymusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMenuMymusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root, not the parent, reaches bind; attaching
    // happens separately.
    View root = inflater.inflate(R.layout.frag_menu_mymusic, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true but the parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMenuMymusicBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Checked first: with tv_playlist_label absent, the search stops here and only that id is
      // reported.
      id = R.id.tv_playlist_label;
      TextView tvPlaylistLabel = rootView.findViewById(id);
      if (tvPlaylistLabel == null) {
        break missingId;
      }

      id = R.id.vcontent;
      RelativeLayout vcontent = rootView.findViewById(id);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.vheader;
      // Fetched as a plain View since it is only passed on to the nested binding.
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Runs before vlist is checked, so an exception from the nested bind surfaces first.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlist;
      ListView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root is cast and throws
      // ClassCastException if it is not a RelativeLayout.
      return new FragMenuMymusicBinding((RelativeLayout) rootView, tvPlaylistLabel, vcontent,
          binding_vheader, vlist);
    }
    // The failing id is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
