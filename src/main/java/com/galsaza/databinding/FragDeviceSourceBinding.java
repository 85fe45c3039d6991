/*
 * Holds typed references to the views of the frag_device_source layout, whose root is a
 * LinearLayout. Either inflate overload builds the layout and hands its root to bind. bind looks
 * up seven child views by ID in a fixed order and throws a NullPointerException naming the first
 * one that is absent. Every field is final, so an instance stays tied to the one view tree it was
 * built from.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragDeviceSourceBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; getRoot returns it with that narrower type.
   */
  private final LinearLayout rootView;

  public final Switch recommendedSwitch;

  public final TextView recommendedTitle;

  public final RelativeLayout sourceContainer;

  public final ImageView sourceMore;

  public final TextView sourceName;

  public final RelativeLayout sourceNameContainer;

  public final TextView sourceTitle;

  /**
   * Private, so the only way to get an instance is through bind after every lookup has succeeded.
   */
  private FragDeviceSourceBinding(LinearLayout rootView, Switch recommendedSwitch,
      TextView recommendedTitle, RelativeLayout sourceContainer, ImageView sourceMore,
      TextView sourceName, RelativeLayout sourceNameContainer, TextView sourceTitle) {
    this.rootView = rootView;
    this.recommendedSwitch = recommendedSwitch;
    this.recommendedTitle = recommendedTitle;
    this.sourceContainer = sourceContainer;
    this.sourceMore = sourceMore;
    this.sourceName = sourceName;
    this.sourceNameContainer = sourceNameContainer;
    this.sourceTitle = sourceTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragDeviceSourceBinding inflate(LayoutInflater inflater) {
    // Uses a null parent, so the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  public static FragDeviceSourceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is only used to build layout params, because attach is always false at this
    // point. The view is added explicitly afterwards, so passing attachToParent true with a null
    // parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.frag_device_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragDeviceSourceBinding bind(View rootView) {
    int id;
    // Each step stores the ID in id before it searches. When a lookup returns null and breaks out
    // of the labelled block, id still holds that missing ID. Only the first absent view is
    // reported.
    missingId: {
      id = R.id.recommendedSwitch;
      Switch recommendedSwitch = rootView.findViewById(id);
      if (recommendedSwitch == null) {
        break missingId;
      }

      id = R.id.recommendedTitle;
      TextView recommendedTitle = rootView.findViewById(id);
      if (recommendedTitle == null) {
        break missingId;
      }

      id = R.id.sourceContainer;
      RelativeLayout sourceContainer = rootView.findViewById(id);
      if (sourceContainer == null) {
        break missingId;
      }

      id = R.id.sourceMore;
      ImageView sourceMore = rootView.findViewById(id);
      if (sourceMore == null) {
        break missingId;
      }

      id = R.id.sourceName;
      TextView sourceName = rootView.findViewById(id);
      if (sourceName == null) {
        break missingId;
      }

      id = R.id.sourceNameContainer;
      RelativeLayout sourceNameContainer = rootView.findViewById(id);
      if (sourceNameContainer == null) {
        break missingId;
      }

      id = R.id.sourceTitle;
      TextView sourceTitle = rootView.findViewById(id);
      if (sourceTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all seven
      // lookups have passed.
      return new FragDeviceSourceBinding((LinearLayout) rootView, recommendedSwitch,
          recommendedTitle, sourceContainer, sourceMore, sourceName, sourceNameContainer,
          sourceTitle);
    }
    // Reached only by a break. getResourceName gives the package:type/entry form, so a missing
    // sourceName produces a message ending in id/sourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
