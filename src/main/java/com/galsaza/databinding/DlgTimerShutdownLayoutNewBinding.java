/*
 * Ties the dlg_timer_shutdown_layout_new layout to nine typed fields, including an AlarmRangeBar,
 * a Switch, and nested RelativeLayout and LinearLayout containers. Callers either inflate the
 * layout, which builds the tree and forwards the root to bind, or call bind on a tree they already
 * hold. bind resolves the nine IDs in a fixed order and constructs the binding only if all are
 * present. Otherwise it throws a NullPointerException carrying the first absent view's resource
 * name.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.views.view.seekbar.rbalarm.AlarmRangeBar;
import com.galsaza.Stream.R;

public final class DlgTimerShutdownLayoutNewBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, unlike the child views, which are public
   * final fields set once in the constructor.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AlarmRangeBar alarmRangebar;

  @NonNull
  public final Switch cbSleepTime;

  @NonNull
  public final RelativeLayout dlgShutdownRelative;

  @NonNull
  public final TextView idSleeptime;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final LinearLayout lineCb;

  @NonNull
  public final RelativeLayout rlAlarmRange;

  @NonNull
  public final TextView valarmTimedown;

  @NonNull
  public final ImageView viconImage;

  private DlgTimerShutdownLayoutNewBinding(@NonNull RelativeLayout rootView,
      @NonNull AlarmRangeBar alarmRangebar, @NonNull Switch cbSleepTime,
      @NonNull RelativeLayout dlgShutdownRelative, @NonNull TextView idSleeptime,
      @NonNull ImageView imgArrow, @NonNull LinearLayout lineCb,
      @NonNull RelativeLayout rlAlarmRange, @NonNull TextView valarmTimedown,
      @NonNull ImageView viconImage) {
    this.rootView = rootView;
    this.alarmRangebar = alarmRangebar;
    this.cbSleepTime = cbSleepTime;
    this.dlgShutdownRelative = dlgShutdownRelative;
    this.idSleeptime = idSleeptime;
    this.imgArrow = imgArrow;
    this.lineCb = lineCb;
    this.rlAlarmRange = rlAlarmRange;
    this.valarmTimedown = valarmTimedown;
    this.viconImage = viconImage;
  }

  /**
   * Overrides ViewBinding's View-returning getRoot with the narrower RelativeLayout type; bind has
   * already done the cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgTimerShutdownLayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgTimerShutdownLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so inflate returns the layout root itself. Passing parent
    // still lets the root's layout_ attributes become LayoutParams for that parent type.
    View root = inflater.inflate(R.layout.dlg_timer_shutdown_layout_new, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgTimerShutdownLayoutNewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.alarm_rangebar;
      // findViewById's generic return is cast at this assignment. An ID bound to a different
      // widget class therefore fails with a ClassCastException rather than yielding null.
      AlarmRangeBar alarmRangebar = rootView.findViewById(id);
      if (alarmRangebar == null) {
        break missingId;
      }

      id = R.id.cb_sleep_time;
      Switch cbSleepTime = rootView.findViewById(id);
      if (cbSleepTime == null) {
        break missingId;
      }

      id = R.id.dlg_shutdown_relative;
      RelativeLayout dlgShutdownRelative = rootView.findViewById(id);
      if (dlgShutdownRelative == null) {
        break missingId;
      }

      id = R.id.id_sleeptime;
      TextView idSleeptime = rootView.findViewById(id);
      if (idSleeptime == null) {
        break missingId;
      }

      id = R.id.img_arrow;
      ImageView imgArrow = rootView.findViewById(id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.line_cb;
      LinearLayout lineCb = rootView.findViewById(id);
      if (lineCb == null) {
        break missingId;
      }

      id = R.id.rl_alarm_range;
      RelativeLayout rlAlarmRange = rootView.findViewById(id);
      if (rlAlarmRange == null) {
        break missingId;
      }

      id = R.id.valarm_timedown;
      TextView valarmTimedown = rootView.findViewById(id);
      if (valarmTimedown == null) {
        break missingId;
      }

      id = R.id.vicon_image;
      ImageView viconImage = rootView.findViewById(id);
      if (viconImage == null) {
        break missingId;
      }

      return new DlgTimerShutdownLayoutNewBinding((RelativeLayout) rootView, alarmRangebar,
          cbSleepTime, dlgShutdownRelative, idSleeptime, imgArrow, lineCb, rlAlarmRange,
          valarmTimedown, viconImage);
    }
    // Example: if only vicon_image is missing, all eight earlier lookups pass and the message ends
    // with id/vicon_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
