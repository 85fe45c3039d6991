/*
 * Binds a RelativeLayout-rooted layout whose three required children are all included sub-layouts.
 * Each child is exposed only through its own nested binding object, never as a raw view. inflate
 * creates the tree and delegates to bind, which resolves the children in order and builds the
 * instance through the private constructor.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragNormalLocalMusicFolderDetailEnergysystemBinding implements ViewBinding {

  private final RelativeLayout rootView;

  public final ItemTabRadiogroup4RadiobtnsEsBinding vgroupbox;

  public final ItemNavigationBarBinding vheader;

  public final FragXmlyPagesearchBaseBinding vlistviewLayout;

  private FragNormalLocalMusicFolderDetailEnergysystemBinding(RelativeLayout rootView,
      ItemTabRadiogroup4RadiobtnsEsBinding vgroupbox, ItemNavigationBarBinding vheader,
      FragXmlyPagesearchBaseBinding vlistviewLayout) {
    this.rootView = rootView;
    this.vgroupbox = vgroupbox;
    this.vheader = vheader;
    this.vlistviewLayout = vlistviewLayout;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Each child is wrapped by its nested binding's bind right after it is found. So the wrapping
   * for vgroupbox has already run by the time a later lookup, such as vheader, fails.
   */
  public static FragNormalLocalMusicFolderDetailEnergysystemBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.vgroupbox;
      View vgroupbox = rootView.findViewById(id);
      if (vgroupbox == null) {
        break missingId;
      }
      ItemTabRadiogroup4RadiobtnsEsBinding binding_vgroupbox = ItemTabRadiogroup4RadiobtnsEsBinding.bind(vgroupbox);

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

      return new FragNormalLocalMusicFolderDetailEnergysystemBinding((RelativeLayout) rootView,
          binding_vgroupbox, binding_vheader, binding_vlistviewLayout);
    }
    // getResourceName turns the int id into its package:type/entry name. A missing
    // vlistview_layout therefore yields a message naming that entry instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragNormalLocalMusicFolderDetailEnergysystemBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragNormalLocalMusicFolderDetailEnergysystemBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The root is created detached, then added to parent by hand when attachToParent is true. That
    // case requires parent to be non-null.
    View root = inflater.inflate(R.layout.frag_normal_local_music_folder_detail_energysystem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
