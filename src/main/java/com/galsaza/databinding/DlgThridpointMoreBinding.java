/*
 * Maps the views of the dlg_thridpoint_more layout onto public final fields: four ImageViews, two
 * LinearLayouts and two TextViews. inflate creates the tree, and bind resolves each child by ID
 * before the private constructor stores them. An instance exists only when all eight lookups
 * succeeded, so none of its fields is null. A missing view instead ends in a NullPointerException
 * naming that view's resource.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class DlgThridpointMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView vheaderArrow;

  @NonNull
  public final ImageView vitemLine;

  @NonNull
  public final ImageView vmusicMgt;

  @NonNull
  public final LinearLayout vmusiclayout;

  @NonNull
  public final ImageView vpresetMgt;

  @NonNull
  public final LinearLayout vpresetlayout;

  @NonNull
  public final TextView vtxtMusicMgt;

  @NonNull
  public final TextView vtxtPrsetMgt;

  private DlgThridpointMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView vheaderArrow, @NonNull ImageView vitemLine, @NonNull ImageView vmusicMgt,
      @NonNull LinearLayout vmusiclayout, @NonNull ImageView vpresetMgt,
      @NonNull LinearLayout vpresetlayout, @NonNull TextView vtxtMusicMgt,
      @NonNull TextView vtxtPrsetMgt) {
    this.rootView = rootView;
    this.vheaderArrow = vheaderArrow;
    this.vitemLine = vitemLine;
    this.vmusicMgt = vmusicMgt;
    this.vmusiclayout = vmusiclayout;
    this.vpresetMgt = vpresetMgt;
    this.vpresetlayout = vpresetlayout;
    this.vtxtMusicMgt = vtxtMusicMgt;
    this.vtxtPrsetMgt = vtxtPrsetMgt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgThridpointMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgThridpointMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than the parent, which
    // is what bind needs. The parent, if given, only shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.dlg_thridpoint_more, parent, false);
    // addView is called on parent directly, so a true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgThridpointMoreBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // The ID is stored before each lookup, so after any break, id names exactly the view that
      // was not found.
      id = R.id.vheader_arrow;
      ImageView vheaderArrow = rootView.findViewById(id);
      if (vheaderArrow == null) {
        break missingId;
      }

      id = R.id.vitem_line;
      ImageView vitemLine = rootView.findViewById(id);
      if (vitemLine == null) {
        break missingId;
      }

      id = R.id.vmusic_mgt;
      ImageView vmusicMgt = rootView.findViewById(id);
      if (vmusicMgt == null) {
        break missingId;
      }

      id = R.id.vmusiclayout;
      LinearLayout vmusiclayout = rootView.findViewById(id);
      if (vmusiclayout == null) {
        break missingId;
      }

      id = R.id.vpreset_mgt;
      ImageView vpresetMgt = rootView.findViewById(id);
      if (vpresetMgt == null) {
        break missingId;
      }

      id = R.id.vpresetlayout;
      LinearLayout vpresetlayout = rootView.findViewById(id);
      if (vpresetlayout == null) {
        break missingId;
      }

      id = R.id.vtxt_music_mgt;
      TextView vtxtMusicMgt = rootView.findViewById(id);
      if (vtxtMusicMgt == null) {
        break missingId;
      }

      id = R.id.vtxt_prset_mgt;
      TextView vtxtPrsetMgt = rootView.findViewById(id);
      if (vtxtPrsetMgt == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root passed in is not a RelativeLayout, even
      // when all eight children were found.
      return new DlgThridpointMoreBinding((RelativeLayout) rootView, vheaderArrow, vitemLine,
          vmusicMgt, vmusiclayout, vpresetMgt, vpresetlayout, vtxtMusicMgt, vtxtPrsetMgt);
    }
    // Example: a layout that has vheader_arrow but lacks vitem_line breaks at the second check,
    // and the message ends with id/vitem_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
