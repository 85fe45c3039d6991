/*
 * Collects the seven views of the item_local_music_folder_detail layout (a RelativeLayout, three
 * TextViews, two ImageViews and a RoundImageView) under a LinearLayout root. Inflation always ends
 * in bind, which resolves the ids in order from relayout1 to vtitle and either returns a holder
 * with every field set or throws, naming the first id it could not find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.views.view.images.roundimage.RoundImageView;
import com.galsaza.Stream.R;

public final class ItemLocalMusicFolderDetailBinding implements ViewBinding {
  public final RelativeLayout relayout1;

  public final TextView tvCatalog;

  public final ImageView vicon;

  public final RoundImageView vicon1;

  public final ImageView vmore;

  public final TextView vsongs;

  public final TextView vtitle;

  private final LinearLayout rootView;

  private ItemLocalMusicFolderDetailBinding(LinearLayout rootView, RelativeLayout relayout1,
      TextView tvCatalog, ImageView vicon, RoundImageView vicon1, ImageView vmore, TextView vsongs,
      TextView vtitle) {
    this.rootView = rootView;
    this.relayout1 = relayout1;
    this.tvCatalog = tvCatalog;
    this.vicon = vicon;
    this.vicon1 = vicon1;
    this.vmore = vmore;
    this.vsongs = vsongs;
    this.vtitle = vtitle;
  }

  public static ItemLocalMusicFolderDetailBinding bind(View rootView) {
    int id;
    // Because the block breaks at the first null, later ids are never looked up; a layout missing
    // both vicon and vtitle reports only vicon.
    missingId: {
      id = R.id.relayout1;
      RelativeLayout relayout1 = rootView.findViewById(id);
      if (relayout1 == null) {
        break missingId;
      }

      id = R.id.tv_catalog;
      TextView tvCatalog = rootView.findViewById(id);
      if (tvCatalog == null) {
        break missingId;
      }

      id = R.id.vicon;
      ImageView vicon = rootView.findViewById(id);
      if (vicon == null) {
        break missingId;
      }

      id = R.id.vicon1;
      // vicon1 is cast to RoundImageView while vicon stays a plain ImageView, so the two ids must
      // keep those view types in the layout.
      RoundImageView vicon1 = rootView.findViewById(id);
      if (vicon1 == null) {
        break missingId;
      }

      id = R.id.vmore;
      ImageView vmore = rootView.findViewById(id);
      if (vmore == null) {
        break missingId;
      }

      id = R.id.vsongs;
      TextView vsongs = rootView.findViewById(id);
      if (vsongs == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order; with three TextViews among them, a
      // swap would compile and bind the wrong views.
      return new ItemLocalMusicFolderDetailBinding((LinearLayout) rootView, relayout1, tvCatalog,
          vicon, vicon1, vmore, vsongs, vtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemLocalMusicFolderDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemLocalMusicFolderDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_local_music_folder_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns the LinearLayout that bind received, the same object on every call.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
