/*
 * Binds one search result row, whose RelativeLayout root holds seven required children. These are
 * two RelativeLayouts, a Button, an ImageView and three TextViews for the song details. The
 * inflate overloads create the view tree and pass it to bind. bind can also wrap a view that was
 * inflated elsewhere. bind resolves each child in a fixed order and builds the binding only when
 * all seven exist; the first missing one ends the process with an exception naming it. The fields
 * are final and set once, so a binding always reflects the view tree it was built from.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemNiheartradioSearchMainBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout vlinearlayout;

  public final Button vmore;

  public final RelativeLayout vrightLayout;

  public final TextView vsongDuration;

  public final ImageView vsongImg;

  public final TextView vsongName;

  public final TextView vsongSingername;

  private ItemNiheartradioSearchMainBinding(RelativeLayout rootView,
      RelativeLayout vlinearlayout, Button vmore, RelativeLayout vrightLayout,
      TextView vsongDuration, ImageView vsongImg, TextView vsongName, TextView vsongSingername) {
    this.rootView = rootView;
    this.vlinearlayout = vlinearlayout;
    this.vmore = vmore;
    this.vrightLayout = vrightLayout;
    this.vsongDuration = vsongDuration;
    this.vsongImg = vsongImg;
    this.vsongName = vsongName;
    this.vsongSingername = vsongSingername;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Parentless inflation: no container layout params are applied and nothing is attached.
   */
  public static ItemNiheartradioSearchMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemNiheartradioSearchMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent, possibly null, is given to the inflater only for layout params; attaching is
    // left to the check below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_niheartradio_search_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemNiheartradioSearchMainBinding bind(View rootView) {
    int id;
    // With seven lookups, id is overwritten before each one, so a break from any step leaves id
    // equal to the failing child's id, not the last one checked.
    missingId: {
      id = R.id.vlinearlayout;
      RelativeLayout vlinearlayout = rootView.findViewById(id);
      if (vlinearlayout == null) {
        break missingId;
      }

      id = R.id.vmore;
      // A Button, so the layout must declare this id on a Button or a subclass for the assignment
      // to hold.
      Button vmore = rootView.findViewById(id);
      if (vmore == null) {
        break missingId;
      }

      id = R.id.vrightLayout;
      RelativeLayout vrightLayout = rootView.findViewById(id);
      if (vrightLayout == null) {
        break missingId;
      }

      // Lookups after a failure are skipped, so at most one missing id is reported even if several
      // are absent.
      id = R.id.vsong_duration;
      TextView vsongDuration = rootView.findViewById(id);
      if (vsongDuration == null) {
        break missingId;
      }

      id = R.id.vsong_img;
      ImageView vsongImg = rootView.findViewById(id);
      if (vsongImg == null) {
        break missingId;
      }

      id = R.id.vsong_name;
      TextView vsongName = rootView.findViewById(id);
      if (vsongName == null) {
        break missingId;
      }

      id = R.id.vsong_singername;
      TextView vsongSingername = rootView.findViewById(id);
      if (vsongSingername == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException after all lookups
      // passed.
      return new ItemNiheartradioSearchMainBinding((RelativeLayout) rootView, vlinearlayout, vmore,
          vrightLayout, vsongDuration, vsongImg, vsongName, vsongSingername);
    }
    // getResourceName gives the readable name of the failing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
