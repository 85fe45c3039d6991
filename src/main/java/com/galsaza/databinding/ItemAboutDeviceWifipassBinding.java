/*
 * Wraps the item_about_device_wifipass layout in a binding that holds its eight named child views
 * plus the root. inflate builds the tree and delegates to bind. bind resolves content2, onOff, the
 * two nested RelativeLayouts and the text and image views in order, and it throws a
 * NullPointerException naming the first missing id. getRoot and rlContainer return the same
 * RelativeLayout instance.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemAboutDeviceWifipassBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts it to RelativeLayout, so a layout with any other root type
   * fails there.
   */
  private final RelativeLayout rootView;

  public final TextView content2;

  public final Switch onOff;

  /**
   * Looked up by id, unlike rlContainer, so this is a view of its own and is never the root.
   */
  public final RelativeLayout relativeLayout1;

  public final RelativeLayout relativeLayout2;

  public final RelativeLayout rlContainer;

  public final TextView vContent;

  public final ImageView vMore;

  public final TextView vName;

  private ItemAboutDeviceWifipassBinding(RelativeLayout rootView,
      TextView content2, Switch onOff, RelativeLayout relativeLayout1,
      RelativeLayout relativeLayout2, RelativeLayout rlContainer,
      TextView vContent, ImageView vMore, TextView vName) {
    this.rootView = rootView;
    this.content2 = content2;
    this.onOff = onOff;
    this.relativeLayout1 = relativeLayout1;
    this.relativeLayout2 = relativeLayout2;
    this.rlContainer = rlContainer;
    this.vContent = vContent;
    this.vMore = vMore;
    this.vName = vName;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemAboutDeviceWifipassBinding inflate(LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false): a detached view tree with no parent.
    return inflate(inflater, null, false);
  }

  public static ItemAboutDeviceWifipassBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. Attaching is done by hand below, which
    // throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_about_device_wifipass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemAboutDeviceWifipassBinding bind(View rootView) {
    int id;
    // Lookups run top to bottom and the first null ends the block. If both content2 and vName are
    // missing, only content2 is reported, because its check runs first.
    missingId: {
      id = R.id.content2;
      TextView content2 = rootView.findViewById(id);
      if (content2 == null) {
        break missingId;
      }

      id = R.id.onOff;
      Switch onOff = rootView.findViewById(id);
      if (onOff == null) {
        break missingId;
      }

      id = R.id.relativeLayout1;
      RelativeLayout relativeLayout1 = rootView.findViewById(id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.relativeLayout2;
      RelativeLayout relativeLayout2 = rootView.findViewById(id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      // The root doubles as rlContainer. A root that is not a RelativeLayout throws
      // ClassCastException here, before vContent is checked.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      id = R.id.vContent;
      TextView vContent = rootView.findViewById(id);
      if (vContent == null) {
        break missingId;
      }

      id = R.id.vMore;
      ImageView vMore = rootView.findViewById(id);
      if (vMore == null) {
        break missingId;
      }

      id = R.id.vName;
      TextView vName = rootView.findViewById(id);
      if (vName == null) {
        break missingId;
      }

      return new ItemAboutDeviceWifipassBinding((RelativeLayout) rootView, content2, onOff,
          relativeLayout1, relativeLayout2, rlContainer, vContent, vMore, vName);
    }
    // The numeric id left over from the failed lookup becomes a resource name such as one ending
    // in ":id/vMore", so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
