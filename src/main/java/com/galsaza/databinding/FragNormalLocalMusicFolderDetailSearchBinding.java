/*
 * Binds a RelativeLayout-rooted layout holding eight required children. Four are plain views (two
 * text views, an image view and a RelativeLayout), and four are included sub-layouts reached
 * through their own bindings. inflate builds the tree and calls bind, which checks the ids one by
 * one in a fixed order. bind builds the instance only when none is missing. The public final
 * fields let callers reach every child without further lookups.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragNormalLocalMusicFolderDetailSearchBinding implements ViewBinding {

  private final RelativeLayout rootView;

  public final TextView vemptyHint;

  public final ItemTabRadiogroup3RadiobtnsBinding vgroupbox;

  public final ItemNavigationBarBinding vheader;

  public final FragXmlyPagesearchBaseBinding vlistviewLayout;

  public final ImageView vsearchImg;

  public final TextView vsearchMsg;

  public final RelativeLayout vsearchToast;

  public final ItemTtpodSearchBoxBinding vsearchbox;

  private FragNormalLocalMusicFolderDetailSearchBinding(RelativeLayout rootView,
      TextView vemptyHint, ItemTabRadiogroup3RadiobtnsBinding vgroupbox,
      ItemNavigationBarBinding vheader, FragXmlyPagesearchBaseBinding vlistviewLayout,
      ImageView vsearchImg, TextView vsearchMsg, RelativeLayout vsearchToast,
      ItemTtpodSearchBoxBinding vsearchbox) {
    this.rootView = rootView;
    this.vemptyHint = vemptyHint;
    this.vgroupbox = vgroupbox;
    this.vheader = vheader;
    this.vlistviewLayout = vlistviewLayout;
    this.vsearchImg = vsearchImg;
    this.vsearchMsg = vsearchMsg;
    this.vsearchToast = vsearchToast;
    this.vsearchbox = vsearchbox;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in field order, vemptyHint first and vsearchbox last. The order decides which id
   * the exception names when several are absent, not whether binding succeeds.
   */
  public static FragNormalLocalMusicFolderDetailSearchBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.vemptyHint;
      TextView vemptyHint = rootView.findViewById(id);
      if (vemptyHint == null) {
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

      id = R.id.vlistview_layout;
      View vlistviewLayout = rootView.findViewById(id);
      if (vlistviewLayout == null) {
        break missingId;
      }
      FragXmlyPagesearchBaseBinding binding_vlistviewLayout = FragXmlyPagesearchBaseBinding.bind(vlistviewLayout);

      id = R.id.vsearch_img;
      // findViewById is generic, so each typed local gets an implicit cast. If the view under
      // vsearch_img is not an ImageView, the assignment throws ClassCastException instead of
      // taking the missing-view path.
      ImageView vsearchImg = rootView.findViewById(id);
      if (vsearchImg == null) {
        break missingId;
      }

      id = R.id.vsearch_msg;
      TextView vsearchMsg = rootView.findViewById(id);
      if (vsearchMsg == null) {
        break missingId;
      }

      // The id is referenced exactly as declared, capital letter included. Renaming it in the
      // layout means changing this reference too.
      id = R.id.vsearch_Toast;
      RelativeLayout vsearchToast = rootView.findViewById(id);
      if (vsearchToast == null) {
        break missingId;
      }

      id = R.id.vsearchbox;
      View vsearchbox = rootView.findViewById(id);
      if (vsearchbox == null) {
        break missingId;
      }
      ItemTtpodSearchBoxBinding binding_vsearchbox = ItemTtpodSearchBoxBinding.bind(vsearchbox);

      return new FragNormalLocalMusicFolderDetailSearchBinding((RelativeLayout) rootView,
          vemptyHint, binding_vgroupbox, binding_vheader, binding_vlistviewLayout, vsearchImg,
          vsearchMsg, vsearchToast, binding_vsearchbox);
    }
    // Example: a tree holding every child except vsearch_msg passes the first five checks and
    // breaks at the sixth. The exception then reports vsearch_msg's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragNormalLocalMusicFolderDetailSearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragNormalLocalMusicFolderDetailSearchBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the parent only shapes the root's layout params. With true, the
    // root is added to parent, so parent must then be non-null.
    View root = inflater.inflate(R.layout.frag_normal_local_music_folder_detail_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
