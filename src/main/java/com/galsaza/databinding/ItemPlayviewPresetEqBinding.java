/*
 * Binds a RelativeLayout-rooted layout holding an image, an inner RelativeLayout and a title to
 * typed final fields. inflate produces the tree from its layout resource and always finishes
 * through bind, which checks vimg, vlayout and vtitle in that order. A binding is returned only
 * when all three are present; otherwise a NullPointerException carries the resource name of the
 * first absent id.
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

public final class ItemPlayviewPresetEqBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView vimg;

  public final RelativeLayout vlayout;

  public final TextView vtitle;

  private ItemPlayviewPresetEqBinding(RelativeLayout rootView, ImageView vimg,
      RelativeLayout vlayout, TextView vtitle) {
    this.rootView = rootView;
    this.vimg = vimg;
    this.vlayout = vlayout;
    this.vtitle = vtitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemPlayviewPresetEqBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemPlayviewPresetEqBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_playview_preset_eq, parent, false);
    // Example: called with a parent and true, the row is inflated unattached and then appended as
    // the parent's last child by addView; with false, the caller must add getRoot() itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPlayviewPresetEqBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.vimg;
      ImageView vimg = rootView.findViewById(id);
      if (vimg == null) {
        break missingId;
      }

      id = R.id.vlayout;
      RelativeLayout vlayout = rootView.findViewById(id);
      if (vlayout == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      return new ItemPlayviewPresetEqBinding((RelativeLayout) rootView, vimg, vlayout, vtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
