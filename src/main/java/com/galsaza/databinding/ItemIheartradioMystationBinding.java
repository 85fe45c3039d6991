/*
 * Binds the item_iheartradio_mystation layout to typed fields for its RelativeLayout root and nine
 * child views. inflate builds the tree and forwards the root to bind. bind resolves each child by
 * id in a fixed order and fails fast with a NullPointerException naming the first absent id.
 * Otherwise it passes every reference to the private constructor. bottomDivider is kept as a plain
 * View, so any view type is accepted for that id, and no field changes after construction.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemIheartradioMystationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView add2like;

  /**
   * Typed as View, so whatever class the layout uses for this id is accepted without a cast.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final RelativeLayout vcoverLayout;

  @NonNull
  public final TextView vdesc;

  @NonNull
  public final RelativeLayout vdesclayout;

  @NonNull
  public final ImageView vicon;

  @NonNull
  public final TextView vtitle;

  @NonNull
  public final RelativeLayout vtitlelayout;

  @NonNull
  public final RelativeLayout vtxtInfoLayout;

  /**
   * Private so every instance passes through bind's checks first.
   */
  private ItemIheartradioMystationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView add2like, @NonNull View bottomDivider,
      @NonNull RelativeLayout vcoverLayout, @NonNull TextView vdesc,
      @NonNull RelativeLayout vdesclayout, @NonNull ImageView vicon, @NonNull TextView vtitle,
      @NonNull RelativeLayout vtitlelayout, @NonNull RelativeLayout vtxtInfoLayout) {
    this.rootView = rootView;
    this.add2like = add2like;
    this.bottomDivider = bottomDivider;
    this.vcoverLayout = vcoverLayout;
    this.vdesc = vdesc;
    this.vdesclayout = vdesclayout;
    this.vicon = vicon;
    this.vtitle = vtitle;
    this.vtitlelayout = vtitlelayout;
    this.vtxtInfoLayout = vtxtInfoLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIheartradioMystationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIheartradioMystationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root gets layout parameters suited to that
    // container; attaching, if requested, is done by addView below.
    View root = inflater.inflate(R.layout.item_iheartradio_mystation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIheartradioMystationBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which the error below reports.
    int id;
    missingId: {
      id = R.id.add2like;
      ImageView add2like = (ImageView) rootView.findViewById(id);
      if (add2like == null) {
        break missingId;
      }

      id = R.id.bottomDivider;
      // There is no cast on this lookup, so only absence can make it fail. The other lookups can
      // also throw ClassCastException for a view of the wrong type.
      View bottomDivider = rootView.findViewById(id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.vcover_layout;
      RelativeLayout vcoverLayout = (RelativeLayout) rootView.findViewById(id);
      if (vcoverLayout == null) {
        break missingId;
      }

      id = R.id.vdesc;
      TextView vdesc = (TextView) rootView.findViewById(id);
      if (vdesc == null) {
        break missingId;
      }

      id = R.id.vdesclayout;
      RelativeLayout vdesclayout = (RelativeLayout) rootView.findViewById(id);
      if (vdesclayout == null) {
        break missingId;
      }

      id = R.id.vicon;
      ImageView vicon = (ImageView) rootView.findViewById(id);
      if (vicon == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = (TextView) rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      id = R.id.vtitlelayout;
      RelativeLayout vtitlelayout = (RelativeLayout) rootView.findViewById(id);
      if (vtitlelayout == null) {
        break missingId;
      }

      id = R.id.vtxt_info_layout;
      RelativeLayout vtxtInfoLayout = (RelativeLayout) rootView.findViewById(id);
      if (vtxtInfoLayout == null) {
        break missingId;
      }

      return new ItemIheartradioMystationBinding((RelativeLayout) rootView, add2like, bottomDivider,
          vcoverLayout, vdesc, vdesclayout, vicon, vtitle, vtitlelayout, vtxtInfoLayout);
    }
    // For example, a layout lacking vtxt_info_layout passes the eight earlier checks and then
    // breaks with id set to R.id.vtxt_info_layout, so the message ends with that id's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
