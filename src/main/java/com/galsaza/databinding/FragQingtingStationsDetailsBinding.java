/*
 * Binds the frag_qingting_stations_details layout, whose two children are each exposed through
 * their own binding. bind locates vheader and then vlistview_layout by id and wraps each found
 * view in the matching binding class. It then passes both, with the root, to the private
 * constructor.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragQingtingStationsDetailsBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ItemNavigationBarBinding vheader;

  /**
   * Built by FragXmlyPagesearchBaseBinding.bind from the view under the vlistview_layout id; the
   * views inside it are reached through this object.
   */
  public final FragXmlyPagesearchBaseBinding vlistviewLayout;

  private FragQingtingStationsDetailsBinding(RelativeLayout rootView, ItemNavigationBarBinding vheader,
      FragXmlyPagesearchBaseBinding vlistviewLayout) {
    this.rootView = rootView;
    this.vheader = vheader;
    this.vlistviewLayout = vlistviewLayout;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragQingtingStationsDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragQingtingStationsDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done separately below so that root is the layout itself; bind casts that root
    // to RelativeLayout.
    View root = inflater.inflate(R.layout.frag_qingting_stations_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragQingtingStationsDetailsBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // Reached only after the header binding is built; if this view is missing, that binding is
      // discarded and the exception names vlistview_layout.
      id = R.id.vlistview_layout;
      View vlistviewLayout = rootView.findViewById(id);
      if (vlistviewLayout == null) {
        break missingId;
      }
      FragXmlyPagesearchBaseBinding binding_vlistviewLayout = FragXmlyPagesearchBaseBinding.bind(vlistviewLayout);

      return new FragQingtingStationsDetailsBinding((RelativeLayout) rootView, binding_vheader,
          binding_vlistviewLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
