/*
 * Binds the whats-new list row: an icon, a Button named vmore, two nested RelativeLayouts, and
 * text views for song name, singer name and duration. bind resolves the seven children in a fixed
 * order and builds the binding only when all are present. A missing child stops the search, and
 * its resource name goes into the exception. The root itself is cast to RelativeLayout, separately
 * from the two nested RelativeLayouts it contains.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemWhatsnewListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView vicon;

  @NonNull
  public final RelativeLayout vlinearlayout;

  /**
   * Typed as a Button here, unlike the ImageView fields named vmore in other item bindings. The
   * layout must therefore place a Button or a subclass under that shared id.
   */
  @NonNull
  public final Button vmore;

  @NonNull
  public final RelativeLayout vrightLayout;

  @NonNull
  public final TextView vsongDuration;

  @NonNull
  public final TextView vsongName;

  @NonNull
  public final TextView vsongSingername;

  private ItemWhatsnewListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView vicon,
      @NonNull RelativeLayout vlinearlayout, @NonNull Button vmore,
      @NonNull RelativeLayout vrightLayout, @NonNull TextView vsongDuration,
      @NonNull TextView vsongName, @NonNull TextView vsongSingername) {
    this.rootView = rootView;
    this.vicon = vicon;
    this.vlinearlayout = vlinearlayout;
    this.vmore = vmore;
    this.vrightLayout = vrightLayout;
    this.vsongDuration = vsongDuration;
    this.vsongName = vsongName;
    this.vsongSingername = vsongSingername;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWhatsnewListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWhatsnewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_whatsnew_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true, the root is already in parent by the time bind returns the new
    // binding.
    return bind(root);
  }

  @NonNull
  public static ItemWhatsnewListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.vicon;
      ImageView vicon = rootView.findViewById(id);
      if (vicon == null) {
        break missingId;
      }

      id = R.id.vlinearlayout;
      // Found by id among the root's descendants rather than taken to be the root, unlike vlayout
      // in the favorites binding.
      RelativeLayout vlinearlayout = rootView.findViewById(id);
      if (vlinearlayout == null) {
        break missingId;
      }

      id = R.id.vmore;
      Button vmore = rootView.findViewById(id);
      if (vmore == null) {
        break missingId;
      }

      id = R.id.vrightLayout;
      RelativeLayout vrightLayout = rootView.findViewById(id);
      if (vrightLayout == null) {
        break missingId;
      }

      id = R.id.vsong_duration;
      TextView vsongDuration = rootView.findViewById(id);
      if (vsongDuration == null) {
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

      return new ItemWhatsnewListBinding((RelativeLayout) rootView, vicon, vlinearlayout, vmore,
          vrightLayout, vsongDuration, vsongName, vsongSingername);
    }
    // For example, with only vsong_singername absent, six lookups succeed and the message names
    // id/vsong_singername.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
