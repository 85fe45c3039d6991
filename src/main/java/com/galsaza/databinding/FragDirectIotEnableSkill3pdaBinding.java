/*
 * Collects the views of the frag_direct_iot_enable_skill_3pda layout: three buttons, the tv_code
 * and txt_label1 text views, and an included navigation bar wrapped as
 * ItemNavigationBarIotBinding. The RelativeLayout root is stored both as rootView and as content.
 * inflate produces the tree and calls bind, which resolves the children in declaration order. bind
 * throws a NullPointerException naming the first absent id, so a binding exists only when every
 * required view was found.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragDirectIotEnableSkill3pdaBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button btnCopy;

  public final Button btnOpenAlexa;

  public final Button btnResend;

  /**
   * Same object as rootView, set from the root without an id lookup.
   */
  public final RelativeLayout content;

  public final TextView tvCode;

  public final TextView txtLabel1;

  public final ItemNavigationBarIotBinding vheader;

  private FragDirectIotEnableSkill3pdaBinding(RelativeLayout rootView, Button btnCopy,
      Button btnOpenAlexa, Button btnResend, RelativeLayout content, TextView tvCode,
      TextView txtLabel1, ItemNavigationBarIotBinding vheader) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.btnOpenAlexa = btnOpenAlexa;
    this.btnResend = btnResend;
    this.content = content;
    this.tvCode = tvCode;
    this.txtLabel1 = txtLabel1;
    this.vheader = vheader;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragDirectIotEnableSkill3pdaBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragDirectIotEnableSkill3pdaBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_direct_iot_enable_skill_3pda, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragDirectIotEnableSkill3pdaBinding bind(View rootView) {
    // Holds the id currently being looked up and is read after the block to build the error
    // message, so it must be assigned before each findViewById call.
    int id;
    missingId: {
      id = R.id.btn_copy;
      Button btnCopy = rootView.findViewById(id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btn_open_alexa;
      Button btnOpenAlexa = rootView.findViewById(id);
      if (btnOpenAlexa == null) {
        break missingId;
      }

      id = R.id.btn_resend;
      Button btnResend = rootView.findViewById(id);
      if (btnResend == null) {
        break missingId;
      }

      RelativeLayout content = (RelativeLayout) rootView;

      id = R.id.tv_code;
      TextView tvCode = rootView.findViewById(id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.txt_label1;
      TextView txtLabel1 = rootView.findViewById(id);
      if (txtLabel1 == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarIotBinding binding_vheader = ItemNavigationBarIotBinding.bind(vheader);

      return new FragDirectIotEnableSkill3pdaBinding((RelativeLayout) rootView, btnCopy,
          btnOpenAlexa, btnResend, content, tvCode, txtLabel1, binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the full resource name of the missing id, in the
    // package:id/name form that Resources.getResourceName returns, for example ending in
    // id/tv_code when tv_code is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
