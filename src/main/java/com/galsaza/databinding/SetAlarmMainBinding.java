/*
 * Binds the set_alarm_main layout: a RelativeLayout root holding an alarm list, several prompt and
 * empty-state texts, and a header that is itself wrapped in an ItemNavigationBarBinding. bind
 * looks up each view by id in a fixed order and throws with the resource name of the first one it
 * cannot find, so a returned binding has every field set. The header is bound in two steps: the
 * include's root is found by id, then handed to ItemNavigationBarBinding.bind. This gives callers
 * typed access to the header's children through vheader.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class SetAlarmMainBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView ivAlarm;

  public final LinearLayout lineEmpty;

  public final ListView listviewAllAlarm;

  /**
   * Same object as rootView, filled by casting the root rather than by a lookup.
   */
  public final RelativeLayout setAlarmLinerlayout;

  public final TextView tvAlarmEmpty;

  public final TextView tvAlarmListPrompt;

  public final TextView tvAlarmNone;

  public final TextView tvAlarmPrompt;

  /**
   * Nested binding for the included header rather than a plain view; reach the header's children
   * through it.
   */
  public final ItemNavigationBarBinding vheader;

  private SetAlarmMainBinding(RelativeLayout rootView, ImageView ivAlarm,
      LinearLayout lineEmpty, ListView listviewAllAlarm,
      RelativeLayout setAlarmLinerlayout, TextView tvAlarmEmpty,
      TextView tvAlarmListPrompt, TextView tvAlarmNone,
      TextView tvAlarmPrompt, ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.ivAlarm = ivAlarm;
    this.lineEmpty = lineEmpty;
    this.listviewAllAlarm = listviewAllAlarm;
    this.setAlarmLinerlayout = setAlarmLinerlayout;
    this.tvAlarmEmpty = tvAlarmEmpty;
    this.tvAlarmListPrompt = tvAlarmListPrompt;
    this.tvAlarmNone = tvAlarmNone;
    this.tvAlarmPrompt = tvAlarmPrompt;
    this.vheader = vheader;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static SetAlarmMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attach false and adding the root afterward keeps the parent's layout params on
   * the root. A null parent with attachToParent true throws at addView.
   */
  public static SetAlarmMainBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.set_alarm_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SetAlarmMainBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_alarm;
      ImageView ivAlarm = rootView.findViewById(id);
      if (ivAlarm == null) {
        break missingId;
      }

      id = R.id.line_empty;
      LinearLayout lineEmpty = rootView.findViewById(id);
      if (lineEmpty == null) {
        break missingId;
      }

      id = R.id.listview_all_alarm;
      ListView listviewAllAlarm = rootView.findViewById(id);
      if (listviewAllAlarm == null) {
        break missingId;
      }

      // This cast sits between lookups with no id assignment, so it cannot trigger the missing-id
      // path. A root of another type throws ClassCastException here instead.
      RelativeLayout setAlarmLinerlayout = (RelativeLayout) rootView;

      id = R.id.tv_alarm_empty;
      TextView tvAlarmEmpty = rootView.findViewById(id);
      if (tvAlarmEmpty == null) {
        break missingId;
      }

      id = R.id.tv_alarm_list_prompt;
      TextView tvAlarmListPrompt = rootView.findViewById(id);
      if (tvAlarmListPrompt == null) {
        break missingId;
      }

      id = R.id.tv_alarm_none;
      TextView tvAlarmNone = rootView.findViewById(id);
      if (tvAlarmNone == null) {
        break missingId;
      }

      id = R.id.tv_alarm_prompt;
      TextView tvAlarmPrompt = rootView.findViewById(id);
      if (tvAlarmPrompt == null) {
        break missingId;
      }

      id = R.id.vheader;
      // Found as a plain View, since only its presence is checked here; its own children are
      // resolved by the nested bind below.
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      return new SetAlarmMainBinding((RelativeLayout) rootView, ivAlarm, lineEmpty, listviewAllAlarm,
          setAlarmLinerlayout, tvAlarmEmpty, tvAlarmListPrompt, tvAlarmNone, tvAlarmPrompt,
          binding_vheader);
    }
    // id holds the value set just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
