/*
 * Binds the views of the item_about_device_silenceupgrade_setting layout to typed final fields.
 * inflate creates the tree from the layout resource and hands it to bind. bind checks eight child
 * ids in a fixed order and stops at the first one that is absent, reporting that id by resource
 * name in a NullPointerException. The root view serves as both getRoot() and rlContainer, so the
 * layout root must be a RelativeLayout.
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

public final class ItemAboutDeviceSilenceupgradeSettingBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final View groupLine;

  public final LinearLayout lineContent;

  public final Switch onOff;

  /**
   * Same instance as rootView, assigned by cast in bind rather than by lookup.
   */
  public final RelativeLayout rlContainer;

  public final TextView txtHintAutoupgrade;

  public final TextView vContent;

  public final ImageView vMore;

  public final TextView vName;

  private ItemAboutDeviceSilenceupgradeSettingBinding(RelativeLayout rootView,
      View groupLine, LinearLayout lineContent, Switch onOff,
      RelativeLayout rlContainer, TextView txtHintAutoupgrade,
      TextView vContent, ImageView vMore, TextView vName) {
    this.rootView = rootView;
    this.groupLine = groupLine;
    this.lineContent = lineContent;
    this.onOff = onOff;
    this.rlContainer = rlContainer;
    this.txtHintAutoupgrade = txtHintAutoupgrade;
    this.vContent = vContent;
    this.vMore = vMore;
    this.vName = vName;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemAboutDeviceSilenceupgradeSettingBinding inflate(
      LayoutInflater inflater) {
    // With no parent, layout parameters declared on the layout's root element have no parent to
    // resolve against, and the returned view is left detached.
    return inflate(inflater, null, false);
  }

  public static ItemAboutDeviceSilenceupgradeSettingBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. This keeps the inflater from returning the
    // parent instead of the new root, which bind needs to receive.
    View root = inflater.inflate(R.layout.item_about_device_silenceupgrade_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemAboutDeviceSilenceupgradeSettingBinding bind(View rootView) {
    int id;
    // id is reassigned before every lookup, so whichever lookup fails leaves its own id for the
    // error path after the block.
    missingId: {
      id = R.id.group_line;
      View groupLine = rootView.findViewById(id);
      if (groupLine == null) {
        break missingId;
      }

      id = R.id.line_content;
      LinearLayout lineContent = rootView.findViewById(id);
      if (lineContent == null) {
        break missingId;
      }

      id = R.id.onOff;
      Switch onOff = rootView.findViewById(id);
      if (onOff == null) {
        break missingId;
      }

      // Taken from the root itself, so it cannot be missing and needs no null check.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      id = R.id.txt_hint_autoupgrade;
      TextView txtHintAutoupgrade = rootView.findViewById(id);
      if (txtHintAutoupgrade == null) {
        break missingId;
      }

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

      return new ItemAboutDeviceSilenceupgradeSettingBinding((RelativeLayout) rootView, groupLine,
          lineContent, onOff, rlContainer, txtHintAutoupgrade, vContent, vMore, vName);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable
    // "package:type/entry" name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
