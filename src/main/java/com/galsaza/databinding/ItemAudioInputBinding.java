/*
 * Binds the item_audio_input layout, a RelativeLayout root with a check icon, a title, a divider
 * view and an inner RelativeLayout, to typed fields. bind resolves the four children in a fixed
 * order and builds the binding only when every one is found. The inflate overloads create the
 * tree, optionally attach it, and then run the same bind checks.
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

public final class ItemAudioInputBinding implements ViewBinding {

  private final RelativeLayout rootView;

  public final ImageView ivCheck;

  public final TextView tvTitle;

  /**
   * Typed as plain View, so any view class with the v_spilt id passes the lookup.
   */
  public final View vSpilt;

  public final RelativeLayout vitem;

  private ItemAudioInputBinding(RelativeLayout rootView, ImageView ivCheck, TextView tvTitle,
      View vSpilt, RelativeLayout vitem) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.tvTitle = tvTitle;
    this.vSpilt = vSpilt;
    this.vitem = vitem;
  }

  public static ItemAudioInputBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_check;
      ImageView ivCheck = rootView.findViewById(id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_spilt;
      View vSpilt = rootView.findViewById(id);
      if (vSpilt == null) {
        break missingId;
      }

      // findViewById also matches the view it is called on, so a root carrying the vitem id would
      // be returned here as well.
      id = R.id.vitem;
      RelativeLayout vitem = rootView.findViewById(id);
      if (vitem == null) {
        break missingId;
      }

      return new ItemAudioInputBinding((RelativeLayout) rootView, ivCheck, tvTitle, vSpilt, vitem);
    }
    // Example: if v_spilt is missing, id holds R.id.v_spilt and the message ends with its full
    // resource name, and vitem is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemAudioInputBinding inflate(LayoutInflater inflater) {
    // Without a parent the root's layout parameters come from no container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  public static ItemAudioInputBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_audio_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
