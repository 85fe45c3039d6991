/*
 * Binds the views of the dlg_sleep_timer_chooser layout, including two PickerScrollView instances,
 * into one holder of final references. Either inflate method ends in bind, which looks up eight
 * child views by id in a fixed order. The holder is built only when all of them are found;
 * otherwise bind throws, naming the first absent id.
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

import com.galsaza.Stream.R;
import com.galsaza.view.alarm.PickerScrollView;

public final class DlgSleepTimerChooserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnDone;

  @NonNull
  public final PickerScrollView pickerhours;

  @NonNull
  public final PickerScrollView pickermin;

  @NonNull
  public final RelativeLayout popLayout;

  @NonNull
  public final TextView vhours;

  @NonNull
  public final TextView vmin;

  @NonNull
  public final RelativeLayout vtopRl;

  /**
   * Private, so instances exist only after bind has confirmed that each argument is non-null.
   */
  private DlgSleepTimerChooserBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnDone, @NonNull PickerScrollView pickerhours,
      @NonNull PickerScrollView pickermin, @NonNull RelativeLayout popLayout,
      @NonNull TextView vhours, @NonNull TextView vmin, @NonNull RelativeLayout vtopRl) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDone = btnDone;
    this.pickerhours = pickerhours;
    this.pickermin = pickermin;
    this.popLayout = popLayout;
    this.vhours = vhours;
    this.vmin = vmin;
    this.vtopRl = vtopRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgSleepTimerChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgSleepTimerChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the returned view is the layout root, not the parent.
    // The parent only supplies layout params, and the optional attach happens next.
    View root = inflater.inflate(R.layout.dlg_sleep_timer_chooser, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgSleepTimerChooserBinding bind(@NonNull View rootView) {
    int id;
    // The lookups stop at the first null, leaving id set to that view. For example, with
    // btn_cancel and btn_done present but pickerhours absent, the break happens at pickerhours and
    // pickermin and the later views are never searched.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_done;
      TextView btnDone = rootView.findViewById(id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.pickerhours;
      PickerScrollView pickerhours = rootView.findViewById(id);
      if (pickerhours == null) {
        break missingId;
      }

      id = R.id.pickermin;
      PickerScrollView pickermin = rootView.findViewById(id);
      if (pickermin == null) {
        break missingId;
      }

      id = R.id.pop_layout;
      RelativeLayout popLayout = rootView.findViewById(id);
      if (popLayout == null) {
        break missingId;
      }

      id = R.id.vhours;
      TextView vhours = rootView.findViewById(id);
      if (vhours == null) {
        break missingId;
      }

      id = R.id.vmin;
      TextView vmin = rootView.findViewById(id);
      if (vmin == null) {
        break missingId;
      }

      id = R.id.vtop_rl;
      RelativeLayout vtopRl = rootView.findViewById(id);
      if (vtopRl == null) {
        break missingId;
      }

      // Runs only after all eight lookups succeed. The cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new DlgSleepTimerChooserBinding((LinearLayout) rootView, btnCancel, btnDone,
          pickerhours, pickermin, popLayout, vhours, vmin, vtopRl);
    }
    // Converts the failing numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
