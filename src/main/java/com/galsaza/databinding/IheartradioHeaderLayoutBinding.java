/*
 * Binds the iheartradio_header_layout, keeping its header image and two buttons under a
 * RelativeLayout root. Both inflate overloads end in bind, which looks up the three ids in order.
 * It returns a holder only when all three resolve, and otherwise throws with the resource name of
 * the first id that is missing.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class IheartradioHeaderLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the incoming root to RelativeLayout, failing with
   * ClassCastException for other types.
   */
  private final RelativeLayout rootView;

  public final ImageView vcontentHeaderImg;

  public final Button vplay;

  public final Button vpreset;

  private IheartradioHeaderLayoutBinding(RelativeLayout rootView, ImageView vcontentHeaderImg,
      Button vplay, Button vpreset) {
    this.rootView = rootView;
    this.vcontentHeaderImg = vcontentHeaderImg;
    this.vplay = vplay;
    this.vpreset = vpreset;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static IheartradioHeaderLayoutBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  public static IheartradioHeaderLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // False keeps the returned view as the header root; attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.iheartradio_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IheartradioHeaderLayoutBinding bind(View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // If both the image and vpreset are missing, only vcontent_header_img is named, because the
      // check stops at the first null.
      id = R.id.vcontent_header_img;
      ImageView vcontentHeaderImg = rootView.findViewById(id);
      if (vcontentHeaderImg == null) {
        break missingId;
      }

      id = R.id.vplay;
      Button vplay = rootView.findViewById(id);
      if (vplay == null) {
        break missingId;
      }

      id = R.id.vpreset;
      Button vpreset = rootView.findViewById(id);
      if (vpreset == null) {
        break missingId;
      }

      return new IheartradioHeaderLayoutBinding((RelativeLayout) rootView, vcontentHeaderImg,
          vplay, vpreset);
    }
    // id holds the failing id, turned into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
