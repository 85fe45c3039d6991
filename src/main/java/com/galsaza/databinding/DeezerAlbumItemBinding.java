/*
 * Wraps one album list row: a divider, a subtitle, a title and an image under a RelativeLayout
 * root. inflate builds deezer_album_item and calls bind, which finds the four ids in order and
 * throws naming the first missing one.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class DeezerAlbumItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * It is typed as a plain View, so any view class works for the divider as long as it carries the
   * foot_divider id.
   */
  @NonNull
  public final View footDivider;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView vimg;

  private DeezerAlbumItemBinding(@NonNull RelativeLayout rootView, @NonNull View footDivider,
      @NonNull TextView subtitle, @NonNull TextView title, @NonNull ImageView vimg) {
    this.rootView = rootView;
    this.footDivider = footDivider;
    this.subtitle = subtitle;
    this.title = title;
    this.vimg = vimg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeezerAlbumItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeezerAlbumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached, so the parent only supplies layout params; addView needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.deezer_album_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeezerAlbumItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.foot_divider;
      View footDivider = rootView.findViewById(id);
      if (footDivider == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      // This id is taken from the com.youth.banner R class while the other ids come from the app's
      // R, so the row's title must use that resource id.
      id = com.youth.banner.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vimg;
      ImageView vimg = rootView.findViewById(id);
      if (vimg == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other type throws a ClassCastException.
      return new DeezerAlbumItemBinding((RelativeLayout) rootView, footDivider, subtitle, title,
          vimg);
    }
    // getResourceName resolves the id against the root's resources, so the message shows the id's
    // full resource name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
