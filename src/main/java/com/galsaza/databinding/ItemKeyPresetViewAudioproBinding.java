/*
 * Collects eight views of the item_key_preset_view_audiopro layout (two RelativeLayouts, two
 * ImageViews, three TextViews and a MarqueeTextView) into one holder under a RelativeLayout root.
 * Both inflate overloads end in bind, which looks the views up in a fixed order and either builds
 * the holder with all of them or throws, naming the first one it could not find. The fields are
 * final and public, so a holder never changes which views it points at.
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

public final class ItemKeyPresetViewAudioproBinding implements ViewBinding {
  public final RelativeLayout iconLayout;

  public final RelativeLayout indexLayout;

  public final TextView tvNum;

  public final ImageView vpresetImg;

  public final ImageView vpresetImg1;

  public final TextView vpresetIndex;

  public final MarqueeTextView vpresetName;

  public final TextView vsourceName;

  private final RelativeLayout rootView;

  private ItemKeyPresetViewAudioproBinding(RelativeLayout rootView, RelativeLayout iconLayout,
      RelativeLayout indexLayout, TextView tvNum, ImageView vpresetImg, ImageView vpresetImg1,
      TextView vpresetIndex, MarqueeTextView vpresetName, TextView vsourceName) {
    this.rootView = rootView;
    this.iconLayout = iconLayout;
    this.indexLayout = indexLayout;
    this.tvNum = tvNum;
    this.vpresetImg = vpresetImg;
    this.vpresetImg1 = vpresetImg1;
    this.vpresetIndex = vpresetIndex;
    this.vpresetName = vpresetName;
    this.vsourceName = vsourceName;
  }

  public static ItemKeyPresetViewAudioproBinding bind(View rootView) {
    int id;
    // Lookups run in the order icon_layout, index_layout, tv_num, vpreset_img, vpreset_img1,
    // vpreset_index, vpreset_name, vsource_name; if both vpreset_img1 and vsource_name are absent,
    // the block is left at vpreset_img1 and only that name is reported.
    missingId: {
      id = R.id.icon_layout;
      RelativeLayout iconLayout = rootView.findViewById(id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.index_layout;
      RelativeLayout indexLayout = rootView.findViewById(id);
      if (indexLayout == null) {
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

      id = R.id.vpreset_img1;
      ImageView vpresetImg1 = rootView.findViewById(id);
      if (vpresetImg1 == null) {
        break missingId;
      }

      id = R.id.vpreset_index;
      TextView vpresetIndex = rootView.findViewById(id);
      if (vpresetIndex == null) {
        break missingId;
      }

      id = R.id.vpreset_name;
      // The generic findViewById result is cast to MarqueeTextView here, so a view with this id of
      // another type raises ClassCastException instead of the missing-view error.
      MarqueeTextView vpresetName = rootView.findViewById(id);
      if (vpresetName == null) {
        break missingId;
      }

      id = R.id.vsource_name;
      TextView vsourceName = rootView.findViewById(id);
      if (vsourceName == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order, since several parameters
      // share a type and a swap would still compile.
      return new ItemKeyPresetViewAudioproBinding((RelativeLayout) rootView, iconLayout, indexLayout,
          tvNum, vpresetImg, vpresetImg1, vpresetIndex, vpresetName, vsourceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemKeyPresetViewAudioproBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemKeyPresetViewAudioproBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_key_preset_view_audiopro, parent, false);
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
