/*
 * Binds the frag_silenceupgrade_list_item layout, whose RelativeLayout root holds an image view
 * and a text view. The inflate overloads create the layout and pass it to bind. bind casts the
 * root and looks up the two children. It throws with the resource name of whichever one is missing
 * first.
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

public final class FragSilenceupgradeListItemBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * The same object as the root view, because bind casts the root itself into this field.
   */
  public final RelativeLayout content;

  public final ImageView selectedImg;

  public final TextView selectedTime;

  private FragSilenceupgradeListItemBinding(RelativeLayout rootView, RelativeLayout content,
      ImageView selectedImg, TextView selectedTime) {
    this.rootView = rootView;
    this.content = content;
    this.selectedImg = selectedImg;
    this.selectedTime = selectedTime;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragSilenceupgradeListItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragSilenceupgradeListItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Builds without attaching; addView attaches afterwards only on request, and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.frag_silenceupgrade_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragSilenceupgradeListItemBinding bind(View rootView) {
    // Looks up every required child view; a missing one is reported by its resource name.
    int id;
    missingId: {
      // The cast comes before any ID is set and cannot break, so a root that is not a
      // RelativeLayout throws ClassCastException instead of the missing-view error.
      RelativeLayout content = (RelativeLayout) rootView;

      // Only two lookups follow; if selected_img is missing, the break skips the selected_time
      // lookup.
      id = R.id.selected_img;
      ImageView selectedImg = rootView.findViewById(id);
      if (selectedImg == null) {
        break missingId;
      }

      id = R.id.selected_time;
      TextView selectedTime = rootView.findViewById(id);
      if (selectedTime == null) {
        break missingId;
      }

      return new FragSilenceupgradeListItemBinding((RelativeLayout) rootView, content, selectedImg,
          selectedTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
