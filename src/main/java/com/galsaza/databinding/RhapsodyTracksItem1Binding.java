/*
 * Binds a compact track row with a RelativeLayout root, holding the overflow image, the duration
 * text and the name text. inflate creates the row and bind finds the three views in a fixed order.
 * The first view found missing is reported in the thrown exception. A returned binding therefore
 * holds non-null references to all three views.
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

public final class RhapsodyTracksItem1Binding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView itemMore;

  public final TextView tvDuration;

  public final TextView tvName;

  private RhapsodyTracksItem1Binding(RelativeLayout rootView, ImageView itemMore,
      TextView tvDuration, TextView tvName) {
    this.rootView = rootView;
    this.itemMore = itemMore;
    this.tvDuration = tvDuration;
    this.tvName = tvName;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static RhapsodyTracksItem1Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RhapsodyTracksItem1Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent without attaching gives correct layout parameters and still
    // returns the row root.
    View root = inflater.inflate(R.layout.rhapsody_tracks_item1, parent, false);
    // If attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RhapsodyTracksItem1Binding bind(View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Checks run item_more, tv_duration, tv_name; breaking at any of them skips construction.
    missingId: {
      id = R.id.item_more;
      ImageView itemMore = rootView.findViewById(id);
      if (itemMore == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The row root must be a RelativeLayout or this cast throws.
      return new RhapsodyTracksItem1Binding((RelativeLayout) rootView, itemMore, tvDuration,
          tvName);
    }
    // Example: if item_more is found but tv_duration is not, the break leaves id equal to
    // R.id.tv_duration, and the exception names it rather than tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
