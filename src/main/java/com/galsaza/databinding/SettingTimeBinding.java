/*
 * Binds the setting_time layout, whose RelativeLayout root holds three PickerScrollView columns,
 * another RelativeLayout and a header bound through ItemNavigationBarBinding. bind resolves each
 * child by id in order and throws naming the first missing one. On success the private constructor
 * stores them all, so every field of an existing binding is non-null.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.alarm.PickerScrollView;

public final class SettingTimeBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind sets it from the cast root, not from an id.
   */
  public final RelativeLayout pickerRel;

  public final RelativeLayout pickerRelative;

  public final PickerScrollView pickerscrlllview;

  public final PickerScrollView pickerscrlllview1;

  public final PickerScrollView pickerscrlllview2;

  /**
   * Header as a nested binding, so its own views are reached through this field.
   */
  public final ItemNavigationBarBinding vheader;

  private SettingTimeBinding(RelativeLayout rootView, RelativeLayout pickerRel,
      RelativeLayout pickerRelative, PickerScrollView pickerscrlllview,
      PickerScrollView pickerscrlllview1, PickerScrollView pickerscrlllview2,
      ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.pickerRel = pickerRel;
    this.pickerRelative = pickerRelative;
    this.pickerscrlllview = pickerscrlllview;
    this.pickerscrlllview1 = pickerscrlllview1;
    this.pickerscrlllview2 = pickerscrlllview2;
    this.vheader = vheader;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static SettingTimeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params during inflation. The root is attached only when
   * attachToParent is true, which then needs a non-null parent.
   */
  public static SettingTimeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setting_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SettingTimeBinding bind(View rootView) {
    int id;
    missingId: {
      // A root that is not a RelativeLayout throws ClassCastException before any lookup. A null
      // root passes the cast and fails at the first findViewById.
      RelativeLayout pickerRel = (RelativeLayout) rootView;

      id = R.id.picker_relative;
      RelativeLayout pickerRelative = rootView.findViewById(id);
      if (pickerRelative == null) {
        break missingId;
      }

      id = R.id.pickerscrlllview;
      PickerScrollView pickerscrlllview = rootView.findViewById(id);
      if (pickerscrlllview == null) {
        break missingId;
      }

      id = R.id.pickerscrlllview1;
      PickerScrollView pickerscrlllview1 = rootView.findViewById(id);
      if (pickerscrlllview1 == null) {
        break missingId;
      }

      id = R.id.pickerscrlllview2;
      PickerScrollView pickerscrlllview2 = rootView.findViewById(id);
      if (pickerscrlllview2 == null) {
        break missingId;
      }

      // Null-checked here, so a missing header is reported under the vheader id before the nested
      // bind is attempted.
      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      return new SettingTimeBinding((RelativeLayout) rootView, pickerRel, pickerRelative,
          pickerscrlllview, pickerscrlllview1, pickerscrlllview2, binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
