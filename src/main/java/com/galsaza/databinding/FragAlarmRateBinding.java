/*
 * Binds the frag_alarm_rate layout: inflate builds the tree and passes it to bind, which looks up
 * the image, list, row, text and header views by id and stores them in final fields. The root is a
 * LinearLayout that also serves as lineContainer, and the header is wrapped in an
 * ItemNavigationBarBinding.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragAlarmRateBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView alarmRateOnce;

  public final ListView frgRateListview;

  /**
   * The same object as rootView, so getRoot and lineContainer return one view.
   */
  public final LinearLayout lineContainer;

  public final RelativeLayout relativeRate0;

  public final TextView tvOnce;

  public final ItemNavigationBarBinding vheader;

  private FragAlarmRateBinding(LinearLayout rootView, ImageView alarmRateOnce,
      ListView frgRateListview, LinearLayout lineContainer, RelativeLayout relativeRate0,
      TextView tvOnce, ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.alarmRateOnce = alarmRateOnce;
    this.frgRateListview = frgRateListview;
    this.lineContainer = lineContainer;
    this.relativeRate0 = relativeRate0;
    this.tvOnce = tvOnce;
    this.vheader = vheader;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragAlarmRateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent throws a NullPointerException at addView.
   */
  public static FragAlarmRateBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so that the layout's own root, not parent, is handed to bind.
    View root = inflater.inflate(R.layout.frag_alarm_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragAlarmRateBinding bind(View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in a fixed order, and the first null ends the block with id still naming that
    // view, so only the first missing view is reported.
    missingId: {
      id = R.id.alarm_rate_once;
      ImageView alarmRateOnce = rootView.findViewById(id);
      if (alarmRateOnce == null) {
        break missingId;
      }

      id = R.id.frg_rate_listview;
      ListView frgRateListview = rootView.findViewById(id);
      if (frgRateListview == null) {
        break missingId;
      }

      // lineContainer is the root itself, not a lookup; a root that is not a LinearLayout throws
      // ClassCastException here, after the first two lookups have passed.
      LinearLayout lineContainer = (LinearLayout) rootView;

      id = R.id.relative_rate_0;
      RelativeLayout relativeRate0 = rootView.findViewById(id);
      if (relativeRate0 == null) {
        break missingId;
      }

      id = R.id.tv_once;
      TextView tvOnce = rootView.findViewById(id);
      if (tvOnce == null) {
        break missingId;
      }

      // The header view is only checked for presence here; any binding of its children is left to
      // ItemNavigationBarBinding.bind.
      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      return new FragAlarmRateBinding((LinearLayout) rootView, alarmRateOnce, frgRateListview,
          lineContainer, relativeRate0, tvOnce, binding_vheader);
    }
    // Reached only through a break; the resource name of the failing id goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
