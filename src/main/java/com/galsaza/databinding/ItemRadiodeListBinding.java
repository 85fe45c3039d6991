/*
 * Holds typed references into the item_radiode_list layout: a RelativeLayout root plus three
 * layouts, four text views, an image view and an image button. Callers either inflate the layout
 * through one of the two inflate methods, both of which end in bind, or call bind on a view they
 * already have. bind resolves the nine children by id in a set order and builds the binding only
 * once all are present. The first absent id is turned into its resource name and thrown as a
 * NullPointerException.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

/**
 * A view Holder for item layout resource file item_radiode_list.xml.
 */
public final class ItemRadiodeListBinding implements ViewBinding {
  /**
   * Same object that was passed to bind; getRoot hands it back typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final TextView parameter;

  @NonNull
  public final ImageView vicon;

  @NonNull
  public final RelativeLayout vlinearlayout;

  @NonNull
  public final ImageButton vmore;

  @NonNull
  public final RelativeLayout vrightLayout;

  @NonNull
  public final TextView vsongDuration;

  @NonNull
  public final TextView vsongName;

  @NonNull
  public final TextView vsongSingername;

  /**
   * Private, because only bind calls it, and only after checking every argument, so none of the
   * public fields is ever null.
   */
  private ItemRadiodeListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout content, @NonNull TextView parameter, @NonNull ImageView vicon,
      @NonNull RelativeLayout vlinearlayout, @NonNull ImageButton vmore,
      @NonNull RelativeLayout vrightLayout, @NonNull TextView vsongDuration,
      @NonNull TextView vsongName, @NonNull TextView vsongSingername) {
    this.rootView = rootView;
    this.content = content;
    this.parameter = parameter;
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
  public static ItemRadiodeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the caller to place getRoot() in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRadiodeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so the returned view is the item root that bind expects.
    // A requested attach is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_radiode_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRadiodeListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The search order is content, parameter, vicon, vlinearlayout, vmore, vrightLayout, then the
    // three song text views. For example, a layout missing only vmore breaks after four successful
    // lookups, with id equal to R.id.vmore.
    missingId: {
      id = R.id.content;
      RelativeLayout content = (RelativeLayout) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.parameter;
      TextView parameter = (TextView) rootView.findViewById(id);
      if (parameter == null) {
        break missingId;
      }

      id = R.id.vicon;
      ImageView vicon = (ImageView) rootView.findViewById(id);
      if (vicon == null) {
        break missingId;
      }

      id = R.id.vlinearlayout;
      RelativeLayout vlinearlayout = (RelativeLayout) rootView.findViewById(id);
      if (vlinearlayout == null) {
        break missingId;
      }

      id = R.id.vmore;
      ImageButton vmore = (ImageButton) rootView.findViewById(id);
      if (vmore == null) {
        break missingId;
      }

      id = R.id.vrightLayout;
      RelativeLayout vrightLayout = (RelativeLayout) rootView.findViewById(id);
      if (vrightLayout == null) {
        break missingId;
      }

      // Field names differ from resource ids here: vsongDuration is read from id vsong_duration,
      // and the name and singer views follow the same pattern.
      id = R.id.vsong_duration;
      TextView vsongDuration = (TextView) rootView.findViewById(id);
      if (vsongDuration == null) {
        break missingId;
      }

      id = R.id.vsong_name;
      TextView vsongName = (TextView) rootView.findViewById(id);
      if (vsongName == null) {
        break missingId;
      }

      id = R.id.vsong_singername;
      TextView vsongSingername = (TextView) rootView.findViewById(id);
      if (vsongSingername == null) {
        break missingId;
      }

      // Requires the bound view to be a RelativeLayout; otherwise the cast throws
      // ClassCastException after all nine lookups have succeeded.
      return new ItemRadiodeListBinding((RelativeLayout) rootView, content, parameter, vicon,
          vlinearlayout, vmore, vrightLayout, vsongDuration, vsongName, vsongSingername);
    }
    // id still holds the value from the lookup that broke out, so the message names the first
    // missing view, not the last one checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
