/*
 * Binds the item_key_preset_view_new layout, a RelativeLayout root holding icon_layout, tv_num,
 * vpreset_img, vpreset_index, vpreset_name and vsource_name, to one object with a final field for
 * each. Inflating goes through bind, which resolves the six ids in order and throws on the first
 * absent one, so every field of a returned holder is non-null.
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
import com.galsaza.view.custom_view.MarqueeTextView;

public final class ItemKeyPresetViewNewBinding implements ViewBinding {
  public final RelativeLayout iconLayout;

  public final TextView tvNum;

  public final ImageView vpresetImg;

  public final TextView vpresetIndex;

  public final MarqueeTextView vpresetName;

  public final TextView vsourceName;

  private final RelativeLayout rootView;

  private ItemKeyPresetViewNewBinding(RelativeLayout rootView, RelativeLayout iconLayout,
      TextView tvNum, ImageView vpresetImg, TextView vpresetIndex, MarqueeTextView vpresetName,
      TextView vsourceName) {
    this.rootView = rootView;
    this.iconLayout = iconLayout;
    this.tvNum = tvNum;
    this.vpresetImg = vpresetImg;
    this.vpresetIndex = vpresetIndex;
    this.vpresetName = vpresetName;
    this.vsourceName = vsourceName;
  }

  public static ItemKeyPresetViewNewBinding bind(View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it holds the id that failed; for
    // example, a layout lacking vpreset_index but having the earlier three ends here with id equal
    // to R.id.vpreset_index.
    missingId: {
      id = R.id.icon_layout;
      RelativeLayout iconLayout = rootView.findViewById(id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.vpreset_img;
      ImageView vpresetImg = rootView.findViewById(id);
      if (vpresetImg == null) {
        break missingId;
      }

      id = R.id.vpreset_index;
      TextView vpresetIndex = rootView.findViewById(id);
      if (vpresetIndex == null) {
        break missingId;
      }

      id = R.id.vpreset_name;
      MarqueeTextView vpresetName = rootView.findViewById(id);
      if (vpresetName == null) {
        break missingId;
      }

      id = R.id.vsource_name;
      TextView vsourceName = rootView.findViewById(id);
      if (vsourceName == null) {
        break missingId;
      }

      // Four of the arguments are TextView or a subtype, so this order has to stay in step with
      // the constructor; a swap would compile and bind the wrong views.
      return new ItemKeyPresetViewNewBinding((RelativeLayout) rootView, iconLayout, tvNum,
          vpresetImg, vpresetIndex, vpresetName, vsourceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemKeyPresetViewNewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemKeyPresetViewNewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout params; attaching is done separately below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_key_preset_view_new, parent, false);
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
