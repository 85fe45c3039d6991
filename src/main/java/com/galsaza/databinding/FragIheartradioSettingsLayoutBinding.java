/*
 * Binds a settings layout that holds a nested navigation-bar header and a pull-to-refresh list.
 * bind finds the header view, wraps it with ItemNavigationBarBinding.bind, then finds the list,
 * and only after that builds the instance. Both inflate overloads end in bind, and a missing
 * required id makes bind throw instead of returning.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.Stream.R;

public final class FragIheartradioSettingsLayoutBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Holds a nested binding built from the header view, not the raw view itself.
   */
  public final ItemNavigationBarBinding vheader;

  public final PTRListView vlist;

  private FragIheartradioSettingsLayoutBinding(RelativeLayout rootView,
      ItemNavigationBarBinding vheader, PTRListView vlist) {
    this.rootView = rootView;
    this.vheader = vheader;
    this.vlist = vlist;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragIheartradioSettingsLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragIheartradioSettingsLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_iheartradio_settings_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragIheartradioSettingsLayoutBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // The nested bind runs before vlist is looked up. Any exception it throws therefore comes
      // before a missing vlist could be reported, and it leaves without the missing-id message
      // used here.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlist;
      PTRListView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      return new FragIheartradioSettingsLayoutBinding((RelativeLayout) rootView, binding_vheader,
          vlist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
