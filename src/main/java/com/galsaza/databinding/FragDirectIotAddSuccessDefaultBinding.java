/*
 * Binds the frag_direct_iot_add_success_default layout: two buttons, two text views, an included
 * navigation bar, and the root itself under the name content. bind looks up each child by id and
 * throws on the first one missing. The navigation bar view is wrapped in an
 * ItemNavigationBarIotBinding, so its own children are reached through that object.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragDirectIotAddSuccessDefaultBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnDone;

  public final Button btnEnable;

  /**
   * Refers to the same LinearLayout as rootView, so getRoot() and content return one object.
   */
  public final LinearLayout content;

  public final TextView txtLabel1;

  public final TextView txtSkill;

  public final ItemNavigationBarIotBinding vheader;

  private FragDirectIotAddSuccessDefaultBinding(LinearLayout rootView, Button btnDone,
      Button btnEnable, LinearLayout content, TextView txtLabel1, TextView txtSkill,
      ItemNavigationBarIotBinding vheader) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnEnable = btnEnable;
    this.content = content;
    this.txtLabel1 = txtLabel1;
    this.txtSkill = txtSkill;
    this.vheader = vheader;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragDirectIotAddSuccessDefaultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragDirectIotAddSuccessDefaultBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent only for its layout parameters. When attachToParent is
    // false, the caller is responsible for attaching getRoot().
    View root = inflater.inflate(R.layout.frag_direct_iot_add_success_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragDirectIotAddSuccessDefaultBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_done;
      Button btnDone = rootView.findViewById(id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_enable;
      Button btnEnable = rootView.findViewById(id);
      if (btnEnable == null) {
        break missingId;
      }

      // No lookup or null check is needed because content is the root passed in. The cast means
      // the root must be a LinearLayout, or bind fails with a ClassCastException before txt_label1
      // is checked.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.txt_label1;
      TextView txtLabel1 = rootView.findViewById(id);
      if (txtLabel1 == null) {
        break missingId;
      }

      id = R.id.txt_skill;
      TextView txtSkill = rootView.findViewById(id);
      if (txtSkill == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarIotBinding binding_vheader = ItemNavigationBarIotBinding.bind(vheader);

      return new FragDirectIotAddSuccessDefaultBinding((LinearLayout) rootView, btnDone, btnEnable,
          content, txtLabel1, txtSkill, binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
