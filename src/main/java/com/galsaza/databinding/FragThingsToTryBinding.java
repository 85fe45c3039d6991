/*
 * Binds the frag_things_to_try layout. inflate creates the tree from that resource and passes the
 * root to bind, which finds the btn_refresh image button, the layout_txt LinearLayout and an
 * included header, and wraps the header in ItemNavigationBarBinding. A failed lookup throws rather
 * than returning a partly filled binding.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragThingsToTryBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageButton btnRefresh;

  public final LinearLayout layoutTxt;

  public final ItemNavigationBarBinding vheader;

  private FragThingsToTryBinding(LinearLayout rootView, ImageButton btnRefresh,
      LinearLayout layoutTxt, ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.layoutTxt = layoutTxt;
    this.vheader = vheader;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragThingsToTryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragThingsToTryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards only on request; passing attachToParent as true
    // with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.frag_things_to_try, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragThingsToTryBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the order btn_refresh, layout_txt, vheader, and the first null ends the
      // block, so a layout lacking all three reports btn_refresh.
      id = R.id.btn_refresh;
      ImageButton btnRefresh = rootView.findViewById(id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.layout_txt;
      LinearLayout layoutTxt = rootView.findViewById(id);
      if (layoutTxt == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      return new FragThingsToTryBinding((LinearLayout) rootView, btnRefresh, layoutTxt,
          binding_vheader);
    }
    // Only reachable via break, never after the return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
