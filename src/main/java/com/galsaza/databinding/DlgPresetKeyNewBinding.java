/*
 * Wraps the dlg_preset_key_new layout so callers can reach its views without their own lookups.
 * inflate builds the view tree, and bind looks up seven required child views by ID and stores them
 * in final public fields. getRoot hands back the top RelativeLayout. The constructor is private,
 * so an instance can only come from inflate or bind, and its fields then keep the same views for
 * the object's whole life. One child, vheader, is exposed as a nested ItemNavigationBarBinding
 * rather than as a plain View.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.swipemenulistview.SwipeMenuListView;
import com.galsaza.Stream.R;

public final class DlgPresetKeyNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linePresetInfo;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final SwipeMenuListView vlist;

  @NonNull
  public final TextView vpresetDesc;

  @NonNull
  public final RelativeLayout vpresetLayout;

  @NonNull
  public final TextView vpresetName;

  @NonNull
  public final RelativeLayout vviewLayout;

  private DlgPresetKeyNewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linePresetInfo, @NonNull ItemNavigationBarBinding vheader,
      @NonNull SwipeMenuListView vlist, @NonNull TextView vpresetDesc,
      @NonNull RelativeLayout vpresetLayout, @NonNull TextView vpresetName,
      @NonNull RelativeLayout vviewLayout) {
    this.rootView = rootView;
    this.linePresetInfo = linePresetInfo;
    this.vheader = vheader;
    this.vlist = vlist;
    this.vpresetDesc = vpresetDesc;
    this.vpresetLayout = vpresetLayout;
    this.vpresetName = vpresetName;
    this.vviewLayout = vviewLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgPresetKeyNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no LayoutParams from a container, and the caller must
    // add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgPresetKeyNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here, so the parent only supplies LayoutParams for the root.
    // Adding it by hand below means bind gets the layout's own root rather than the parent. If
    // attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dlg_preset_key_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgPresetKeyNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records the ID before looking it up, so a break leaves id naming the view that was
    // not found. The first missing view in this fixed order is the one reported.
    missingId: {
      id = R.id.line_preset_info;
      LinearLayout linePresetInfo = rootView.findViewById(id);
      if (linePresetInfo == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // The header is found as a plain View and then wrapped. Anything
      // ItemNavigationBarBinding.bind throws leaves this method before the remaining lookups run.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlist;
      SwipeMenuListView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      id = R.id.vpreset_desc;
      TextView vpresetDesc = rootView.findViewById(id);
      if (vpresetDesc == null) {
        break missingId;
      }

      id = R.id.vpreset_layout;
      RelativeLayout vpresetLayout = rootView.findViewById(id);
      if (vpresetLayout == null) {
        break missingId;
      }

      id = R.id.vpreset_name;
      TextView vpresetName = rootView.findViewById(id);
      if (vpresetName == null) {
        break missingId;
      }

      id = R.id.vview_layout;
      RelativeLayout vviewLayout = rootView.findViewById(id);
      if (vviewLayout == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new DlgPresetKeyNewBinding((RelativeLayout) rootView, linePresetInfo, binding_vheader,
          vlist, vpresetDesc, vpresetLayout, vpresetName, vviewLayout);
    }
    // For example, a missing vlist leaves id equal to R.id.vlist, and getResourceName turns it
    // into a package:id/vlist style name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
