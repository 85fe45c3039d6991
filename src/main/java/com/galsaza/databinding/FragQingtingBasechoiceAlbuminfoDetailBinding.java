/*
 * Wraps the frag_qingting_basechoice_albuminfo_detail layout, whose two children are themselves
 * wrapped in binding classes. bind finds each child by id and wraps it in that binding, so callers
 * reach nested views through vheader and vlistviewLayout rather than through this class.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragQingtingBasechoiceAlbuminfoDetailBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Built by ItemNavigationBarBinding.bind from the view found under the vheader id, not stored as
   * a plain View.
   */
  public final ItemNavigationBarBinding vheader;

  public final FragXmlyPagesearchBaseBinding vlistviewLayout;

  private FragQingtingBasechoiceAlbuminfoDetailBinding(RelativeLayout rootView,
      ItemNavigationBarBinding vheader, FragXmlyPagesearchBaseBinding vlistviewLayout) {
    this.rootView = rootView;
    this.vheader = vheader;
    this.vlistviewLayout = vlistviewLayout;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragQingtingBasechoiceAlbuminfoDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragQingtingBasechoiceAlbuminfoDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_qingting_basechoice_albuminfo_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragQingtingBasechoiceAlbuminfoDetailBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.vheader;
      // Only the view's presence is checked here; the views inside it are left to
      // ItemNavigationBarBinding.bind, which runs before vlistview_layout is looked up.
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

      // The cast requires the inflated root to be a RelativeLayout; any other root type fails here
      // with a ClassCastException rather than the missing-view message.
      return new FragQingtingBasechoiceAlbuminfoDetailBinding((RelativeLayout) rootView,
          binding_vheader, binding_vlistviewLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
