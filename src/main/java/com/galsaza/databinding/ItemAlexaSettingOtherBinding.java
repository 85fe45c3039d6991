/*
 * Binds the item_alexa_setting_other layout, a LinearLayout root with two RelativeLayout
 * containers, an on/off Switch and title and description text, to typed fields. bind resolves five
 * children in a fixed order before building the binding. The inflate overloads build the view tree
 * and end in bind, so a layout that lacks any of these ids fails with NullPointerException on
 * either path.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemAlexaSettingOtherBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final RelativeLayout layout1;

  public final Switch switchOnoff;

  public final RelativeLayout titleRl;

  public final TextView tvDesc;

  public final TextView tvTitle;

  private ItemAlexaSettingOtherBinding(LinearLayout rootView, RelativeLayout layout1,
      Switch switchOnoff, RelativeLayout titleRl, TextView tvDesc, TextView tvTitle) {
    this.rootView = rootView;
    this.layout1 = layout1;
    this.switchOnoff = switchOnoff;
    this.titleRl = titleRl;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  public static ItemAlexaSettingOtherBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layout_1;
      RelativeLayout layout1 = rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.switch_onoff;
      // Declared as android.widget.Switch. A view with this id of another class throws
      // ClassCastException at this assignment.
      Switch switchOnoff = rootView.findViewById(id);
      if (switchOnoff == null) {
        break missingId;
      }

      id = R.id.title_rl;
      RelativeLayout titleRl = rootView.findViewById(id);
      if (titleRl == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null. The root cast requires a
      // LinearLayout.
      return new ItemAlexaSettingOtherBinding((LinearLayout) rootView, layout1, switchOnoff,
          titleRl, tvDesc, tvTitle);
    }
    // Example: if tv_desc is missing, the first three lookups pass, id holds R.id.tv_desc, and
    // only that name is reported even if tv_title is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemAlexaSettingOtherBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemAlexaSettingOtherBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is built with the parent's layout parameters but not attached, and addView below
    // attaches it only on request.
    View root = inflater.inflate(R.layout.item_alexa_setting_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
