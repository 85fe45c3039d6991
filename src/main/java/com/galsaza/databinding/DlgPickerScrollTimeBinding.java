/*
 * Gives typed access to the three PickerScrollView instances and the root_layout container in
 * dlg_picker_scroll_time. inflate turns the layout into a view tree and passes the root to bind.
 * bind searches for the four IDs in order and throws a NullPointerException naming the first one
 * that is absent. The root must be a RelativeLayout, because bind casts it to that type.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.alarm.PickerScrollView;

public final class DlgPickerScrollTimeBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final PickerScrollView pickerscrlllview1;

  public final PickerScrollView pickerscrlllview2;

  public final PickerScrollView pickerscrlllview3;

  /**
   * This field comes from an ID search, not from rootView, so it can differ from getRoot(); it is
   * the same object only if the root carries root_layout.
   */
  public final RelativeLayout rootLayout;

  private DlgPickerScrollTimeBinding(RelativeLayout rootView, PickerScrollView pickerscrlllview1,
      PickerScrollView pickerscrlllview2, PickerScrollView pickerscrlllview3,
      RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.pickerscrlllview1 = pickerscrlllview1;
    this.pickerscrlllview2 = pickerscrlllview2;
    this.pickerscrlllview3 = pickerscrlllview3;
    this.rootLayout = rootLayout;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static DlgPickerScrollTimeBinding inflate(LayoutInflater inflater) {
    // With no parent, the inflater ignores the root's layout params from the XML.
    return inflate(inflater, null, false);
  }

  public static DlgPickerScrollTimeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Parent is passed only for layout params; adding it is left to the next step so that it
    // happens just once.
    View root = inflater.inflate(R.layout.dlg_picker_scroll_time, parent, false);
    // Precondition: parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DlgPickerScrollTimeBinding bind(View rootView) {
    // When a view is missing, id holds the ID that was not found.
    int id;
    // id is updated before each search, so a break reports the right view. Example: if
    // pickerscrlllview1 and pickerscrlllview2 are found but pickerscrlllview3 is not, id is
    // R.id.pickerscrlllview3 and root_layout is never searched.
    missingId: {
      id = R.id.pickerscrlllview1;
      // A view with this ID that is not a PickerScrollView makes the assignment throw a
      // ClassCastException.
      PickerScrollView pickerscrlllview1 = rootView.findViewById(id);
      if (pickerscrlllview1 == null) {
        break missingId;
      }

      id = R.id.pickerscrlllview2;
      PickerScrollView pickerscrlllview2 = rootView.findViewById(id);
      if (pickerscrlllview2 == null) {
        break missingId;
      }

      id = R.id.pickerscrlllview3;
      PickerScrollView pickerscrlllview3 = rootView.findViewById(id);
      if (pickerscrlllview3 == null) {
        break missingId;
      }

      id = R.id.root_layout;
      RelativeLayout rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }

      // This is reached only when all four views exist; a root that is not a RelativeLayout throws
      // here.
      return new DlgPickerScrollTimeBinding((RelativeLayout) rootView, pickerscrlllview1,
          pickerscrlllview2, pickerscrlllview3, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
