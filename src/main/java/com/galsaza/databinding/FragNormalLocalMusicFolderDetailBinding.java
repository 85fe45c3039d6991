/*
 * Gives typed access to the views of one inflated layout whose root is a RelativeLayout: one text
 * view and three included sub-layouts, each wrapped in its own binding. inflate builds the tree
 * and passes it to bind. bind looks up every required id in a fixed order and calls the private
 * constructor only once all are found. Fields are final and set once, so the object reflects the
 * tree as it was at bind time.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragNormalLocalMusicFolderDetailBinding implements ViewBinding {

  private final RelativeLayout rootView;

  public final TextView tvFolderRoot;

  public final ItemTabRadiogroup4RadiobtnsBinding vgroupbox;

  public final ItemNavigationBarBinding vheader;

  public final FragXmlyPagesearchBaseBinding vlistviewLayout;

  private FragNormalLocalMusicFolderDetailBinding(RelativeLayout rootView, TextView tvFolderRoot,
      ItemTabRadiogroup4RadiobtnsBinding vgroupbox, ItemNavigationBarBinding vheader,
      FragXmlyPagesearchBaseBinding vlistviewLayout) {
    this.rootView = rootView;
    this.tvFolderRoot = tvFolderRoot;
    this.vgroupbox = vgroupbox;
    this.vheader = vheader;
    this.vlistviewLayout = vlistviewLayout;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * findViewById searches rootView and all its descendants, so an id may sit at any depth. Each
   * included view is handed to its own binding's bind as soon as it is found.
   */
  public static FragNormalLocalMusicFolderDetailBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_folder_root;
      TextView tvFolderRoot = rootView.findViewById(id);
      if (tvFolderRoot == null) {
        break missingId;
      }

      id = R.id.vgroupbox;
      View vgroupbox = rootView.findViewById(id);
      if (vgroupbox == null) {
        break missingId;
      }
      ItemTabRadiogroup4RadiobtnsBinding binding_vgroupbox = ItemTabRadiogroup4RadiobtnsBinding.bind(vgroupbox);

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlistview_layout;
      View vlistviewLayout = rootView.findViewById(id);
      if (vlistviewLayout == null) {
        break missingId;
      }
      FragXmlyPagesearchBaseBinding binding_vlistviewLayout = FragXmlyPagesearchBaseBinding.bind(vlistviewLayout);

      return new FragNormalLocalMusicFolderDetailBinding((RelativeLayout) rootView, tvFolderRoot,
          binding_vgroupbox, binding_vheader, binding_vlistviewLayout);
    }
    // Only the first missing id reaches the message. For example, if both vheader and
    // vlistview_layout are absent, the break at vheader fires and vheader's resource name is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragNormalLocalMusicFolderDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragNormalLocalMusicFolderDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false still lets a non-null parent supply the root's layout params. The root is
    // added by hand below instead, so attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.frag_normal_local_music_folder_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
