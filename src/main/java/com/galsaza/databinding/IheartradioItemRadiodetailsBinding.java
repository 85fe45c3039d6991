/*
 * Binds the four child views of the iheartradio_item_radiodetails layout, two TextViews and two
 * ImageViews under a RelativeLayout root, to public final fields. Callers inflate through either
 * overload or pass an existing root to bind. bind checks each child id in turn. It builds the
 * binding only when all four are found, and otherwise reports the first absent id through a
 * NullPointerException.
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
 * The `iheartradio_item_radiodetails.xml` data access class.
 */
public final class IheartradioItemRadiodetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView vdesc;

  @NonNull
  public final ImageView vicon;

  @NonNull
  public final ImageView vmore;

  @NonNull
  public final TextView vtitle;

  private IheartradioItemRadiodetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView vdesc, @NonNull ImageView vicon, @NonNull ImageView vmore,
      @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.vdesc = vdesc;
    this.vicon = vicon;
    this.vmore = vmore;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IheartradioItemRadiodetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IheartradioItemRadiodetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the inflater returns the layout root, not parent; parent only
    // lends its layout params. Manual addView below requires a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.iheartradio_item_radiodetails, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IheartradioItemRadiodetailsBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by its resource name.
    int id;
    // Lookups run in the order vdesc, vicon, vmore, vtitle, and the first null leaves the block.
    // For example, if both vicon and vtitle were absent, the exception would name only vicon,
    // because vtitle is never searched for.
    missingId: {
      id = R.id.vdesc;
      TextView vdesc = rootView.findViewById(id);
      if (vdesc == null) {
        break missingId;
      }

      id = R.id.vicon;
      ImageView vicon = rootView.findViewById(id);
      if (vicon == null) {
        break missingId;
      }

      id = R.id.vmore;
      ImageView vmore = rootView.findViewById(id);
      if (vmore == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      // The cast needs the root to be a RelativeLayout; otherwise ClassCastException is thrown
      // after all four lookups have succeeded.
      return new IheartradioItemRadiodetailsBinding((RelativeLayout) rootView, vdesc, vicon, vmore,
          vtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
