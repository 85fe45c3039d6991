/*
 * Binds the item_radiode_list_episodes layout, giving typed access to its RelativeLayout root and
 * ten children: three layouts, five text views, one image view and one image button. The inflate
 * overloads inflate the resource and pass the result to bind, and bind can also be called directly
 * on an existing view. bind checks every id in turn and builds the binding only when all ten are
 * found. Otherwise it throws a NullPointerException naming the first missing id.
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
 * A view Holder for item layout resource file item_radiode_list_episodes.xml.
 */
public final class ItemRadiodeListEpisodesBinding implements ViewBinding {
  /**
   * Root of the item, returned unchanged by getRoot.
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
  public final TextView vsongDurationstr;

  @NonNull
  public final TextView vsongName;

  @NonNull
  public final TextView vsongSingername;

  /**
   * Reached only from bind, after all ten lookups have succeeded, so each public field is non-null
   * for the life of the instance.
   */
  private ItemRadiodeListEpisodesBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout content, @NonNull TextView parameter, @NonNull ImageView vicon,
      @NonNull RelativeLayout vlinearlayout, @NonNull ImageButton vmore,
      @NonNull RelativeLayout vrightLayout, @NonNull TextView vsongDuration,
      @NonNull TextView vsongDurationstr, @NonNull TextView vsongName,
      @NonNull TextView vsongSingername) {
    this.rootView = rootView;
    this.content = content;
    this.parameter = parameter;
    this.vicon = vicon;
    this.vlinearlayout = vlinearlayout;
    this.vmore = vmore;
    this.vrightLayout = vrightLayout;
    this.vsongDuration = vsongDuration;
    this.vsongDurationstr = vsongDurationstr;
    this.vsongName = vsongName;
    this.vsongSingername = vsongSingername;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRadiodeListEpisodesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent LayoutParams and remains detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRadiodeListEpisodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the item root. parent only supplies LayoutParams
    // unless attachToParent is true, and then it must be non-null for addView.
    View root = inflater.inflate(R.layout.item_radiode_list_episodes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRadiodeListEpisodesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Ids are tried in this fixed order and the first null stops the search. A layout lacking both
    // vsong_durationstr and vsong_name therefore reports vsong_durationstr, because it is checked
    // first.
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

      id = R.id.vsong_duration;
      TextView vsongDuration = (TextView) rootView.findViewById(id);
      if (vsongDuration == null) {
        break missingId;
      }

      // The extra text view that distinguishes this binding from the plain list item; its field is
      // vsongDurationstr.
      id = R.id.vsong_durationstr;
      TextView vsongDurationstr = (TextView) rootView.findViewById(id);
      if (vsongDurationstr == null) {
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

      // The root cast throws ClassCastException if the bound view is anything other than a
      // RelativeLayout.
      return new ItemRadiodeListEpisodesBinding((RelativeLayout) rootView, content, parameter,
          vicon, vlinearlayout, vmore, vrightLayout, vsongDuration, vsongDurationstr, vsongName,
          vsongSingername);
    }
    // Builds the error text from the resource name of the id that caused the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
