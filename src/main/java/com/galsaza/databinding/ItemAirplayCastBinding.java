/*
 * Holds typed references to the six required child views of the item_airplay_cast layout and its
 * RelativeLayout root. An inflate overload creates the tree and passes it to bind. bind finds each
 * view by id in a fixed order and throws a NullPointerException naming the first one it cannot
 * find. The title id comes from the banner library's R class, while every other id comes from the
 * app's R.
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

public final class ItemAirplayCastBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  public final View divider;

  public final ImageView extension;

  public final ImageView selected;

  public final TextView speakerCount;

  public final TextView title;

  public final RelativeLayout titleContainer;

  private ItemAirplayCastBinding(RelativeLayout rootView, View divider,
      ImageView extension, ImageView selected, TextView speakerCount,
      TextView title, RelativeLayout titleContainer) {
    this.rootView = rootView;
    this.divider = divider;
    this.extension = extension;
    this.selected = selected;
    this.speakerCount = speakerCount;
    this.title = title;
    this.titleContainer = titleContainer;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemAirplayCastBinding inflate(LayoutInflater inflater) {
    // Creates the view tree with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  public static ItemAirplayCastBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the inflater return the new root. The explicit addView
    // then attaches it when requested, and it throws on a null parent.
    View root = inflater.inflate(R.layout.item_airplay_cast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemAirplayCastBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out with id set to that lookup's id. For example, a layout without
    // speakerCount stops here with id equal to R.id.speakerCount, and title and titleContainer are
    // not checked.
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.extension;
      ImageView extension = rootView.findViewById(id);
      if (extension == null) {
        break missingId;
      }

      id = R.id.selected;
      ImageView selected = rootView.findViewById(id);
      if (selected == null) {
        break missingId;
      }

      id = R.id.speakerCount;
      TextView speakerCount = rootView.findViewById(id);
      if (speakerCount == null) {
        break missingId;
      }

      // This id is resolved through com.youth.banner.R, so the layout's title view must carry the
      // id that constant holds.
      id = com.youth.banner.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      RelativeLayout titleContainer = rootView.findViewById(id);
      if (titleContainer == null) {
        break missingId;
      }

      return new ItemAirplayCastBinding((RelativeLayout) rootView, divider, extension, selected,
          speakerCount, title, titleContainer);
    }
    // Converts the failed id to its resource name so the exception states which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
