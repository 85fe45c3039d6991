/*
 * Exposes nine views of the iheartradio_n_item_radiodetails layout as typed fields: image views,
 * text views, nested RelativeLayouts and a plain divider View, all under a RelativeLayout root.
 * inflate creates the tree and hands the root to bind. bind looks up every id in a fixed order and
 * builds the binding only when all nine resolve. Any absent id stops the work and raises a
 * NullPointerException naming that id's resource.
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

/**
 * The `iheartradio_n_item_radiodetails.xml` data access class.
 */
public final class IheartradioNItemRadiodetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView add2like;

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

  private IheartradioNItemRadiodetailsBinding(@NonNull RelativeLayout rootView,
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
  public static IheartradioNItemRadiodetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IheartradioNItemRadiodetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is false, the inflater returns the inflated root and uses parent only for
    // layout params. addView below performs the attach, so parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.iheartradio_n_item_radiodetails, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IheartradioNItemRadiodetailsBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by its resource name.
    int id;
    // The nine lookups run in field order, add2like first and vtxt_info_layout last. Only the
    // first id that fails to resolve ends up in the exception message; ids after it are not
    // checked.
    missingId: {
      id = R.id.add2like;
      ImageView add2like = rootView.findViewById(id);
      if (add2like == null) {
        break missingId;
      }

      id = R.id.bottomDivider;
      // The divider is held as a plain View, so any view type with this id satisfies the lookup.
      View bottomDivider = rootView.findViewById(id);
      if (bottomDivider == null) {
        break missingId;
      }

      // Resource ids with underscores, such as vcover_layout and vtxt_info_layout, map to
      // camel-case fields like vcoverLayout and vtxtInfoLayout.
      id = R.id.vcover_layout;
      RelativeLayout vcoverLayout = rootView.findViewById(id);
      if (vcoverLayout == null) {
        break missingId;
      }

      id = R.id.vdesc;
      TextView vdesc = rootView.findViewById(id);
      if (vdesc == null) {
        break missingId;
      }

      id = R.id.vdesclayout;
      RelativeLayout vdesclayout = rootView.findViewById(id);
      if (vdesclayout == null) {
        break missingId;
      }

      id = R.id.vicon;
      ImageView vicon = rootView.findViewById(id);
      if (vicon == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      id = R.id.vtitlelayout;
      RelativeLayout vtitlelayout = rootView.findViewById(id);
      if (vtitlelayout == null) {
        break missingId;
      }

      id = R.id.vtxt_info_layout;
      RelativeLayout vtxtInfoLayout = rootView.findViewById(id);
      if (vtxtInfoLayout == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed; otherwise ClassCastException
      // is thrown even though every child was found.
      return new IheartradioNItemRadiodetailsBinding((RelativeLayout) rootView, add2like,
          bottomDivider, vcoverLayout, vdesc, vdesclayout, vicon, vtitle, vtitlelayout,
          vtxtInfoLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
