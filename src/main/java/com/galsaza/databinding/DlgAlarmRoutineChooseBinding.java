/*
 * Gives typed access to the views of the dlg_alarm_routine_choose layout, whose root is a
 * LinearLayout. Both inflate overloads build the view tree and pass it to bind. bind finds each
 * required child by id, wraps the vtop_rl child in an ItemPlayviewMoreTopItemBinding, and hands
 * everything to the private constructor. A layout lacking any of these ids makes bind throw rather
 * than return a partly filled object, so each looked-up view held by an instance is non-null.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class DlgAlarmRoutineChooseBinding implements ViewBinding {

  /**
   * The inflated root, kept private and exposed only through getRoot. bind casts it, so a layout
   * whose root is not a LinearLayout fails there with a ClassCastException instead of the
   * missing-view error.
   */
  private final LinearLayout rootView;

  public final TextView btnCancel;

  public final ImageView ivBackgroundPop;

  public final RelativeLayout rlChoose;

  public final TextView tvChooseTitle;

  public final View vChooseSpilt;

  public final LinearLayout vbottom;

  public final RecyclerView vlist;

  public final View vspilt;

  /**
   * Holds a binding built from the vtop_rl view rather than the view itself, so the children of
   * that part are reached through this object.
   */
  public final ItemPlayviewMoreTopItemBinding vtopRl;

  /**
   * Private, so an instance only exists after every lookup in bind has succeeded. Arguments are
   * positional and several share a type (two TextViews, two Views, two LinearLayouts), so their
   * order must match the field assignments or fields silently swap.
   */
  private DlgAlarmRoutineChooseBinding(LinearLayout rootView, TextView btnCancel,
      ImageView ivBackgroundPop, RelativeLayout rlChoose, TextView tvChooseTitle,
      View vChooseSpilt, LinearLayout vbottom, RecyclerView vlist, View vspilt,
      ItemPlayviewMoreTopItemBinding vtopRl) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.ivBackgroundPop = ivBackgroundPop;
    this.rlChoose = rlChoose;
    this.tvChooseTitle = tvChooseTitle;
    this.vChooseSpilt = vChooseSpilt;
    this.vbottom = vbottom;
    this.vlist = vlist;
    this.vspilt = vspilt;
    this.vtopRl = vtopRl;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DlgAlarmRoutineChooseBinding inflate(LayoutInflater inflater) {
    // With no parent, the root receives no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  public static DlgAlarmRoutineChooseBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attach set to false and attaches afterwards, so the returned binding
    // wraps the layout's own root and never the parent. A non-null parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.dlg_alarm_routine_choose, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static DlgAlarmRoutineChooseBinding bind(View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its resource name.
    int id;
    // Any break leaves this block with id still holding the id just tried. Only a complete run
    // reaches the return inside it.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.iv_background_pop;
      ImageView ivBackgroundPop = rootView.findViewById(id);
      if (ivBackgroundPop == null) {
        break missingId;
      }

      id = R.id.rl_choose;
      RelativeLayout rlChoose = rootView.findViewById(id);
      if (rlChoose == null) {
        break missingId;
      }

      id = R.id.tv_choose_title;
      TextView tvChooseTitle = rootView.findViewById(id);
      if (tvChooseTitle == null) {
        break missingId;
      }

      id = R.id.v_choose_spilt;
      View vChooseSpilt = rootView.findViewById(id);
      if (vChooseSpilt == null) {
        break missingId;
      }

      id = R.id.vbottom;
      LinearLayout vbottom = rootView.findViewById(id);
      if (vbottom == null) {
        break missingId;
      }

      id = R.id.vlist;
      RecyclerView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      id = R.id.vspilt;
      View vspilt = rootView.findViewById(id);
      if (vspilt == null) {
        break missingId;
      }

      id = R.id.vtop_rl;
      View vtopRl = rootView.findViewById(id);
      if (vtopRl == null) {
        break missingId;
      }
      // Reached only after the null check, so the nested bind always receives the found vtop_rl
      // view and never null.
      ItemPlayviewMoreTopItemBinding binding_vtopRl = ItemPlayviewMoreTopItemBinding.bind(vtopRl);

      return new DlgAlarmRoutineChooseBinding((LinearLayout) rootView, btnCancel, ivBackgroundPop,
          rlChoose, tvChooseTitle, vChooseSpilt, vbottom, vlist, vspilt, binding_vtopRl);
    }
    // Example: if btn_cancel is found but iv_background_pop is not, id is R.id.iv_background_pop
    // here, and the message ends with a name of the form <package>:id/iv_background_pop.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
