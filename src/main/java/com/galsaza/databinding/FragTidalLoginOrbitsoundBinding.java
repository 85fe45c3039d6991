/*
 * Holds the same nine typed view references as FragTidalLoginBinding, but bound to a different
 * login layout resource. That layout must therefore carry identical ids and compatible view types.
 * Both inflate overloads inflate that resource and hand the result to bind. bind is the sole
 * constructor path. It walks the ids in a fixed sequence and exits the labelled block at the first
 * one not found, then converts that id to its resource name for the thrown message. The header is
 * exposed as a nested ItemNavigationBarBinding, so callers reach its children through that object.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragTidalLoginOrbitsoundBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView ivTidalIcon;

  public final View vLine1;

  public final View vLine2;

  /**
   * Button lookup relies on the inferred generic type, so the layout's vconfirm must be a Button
   * or a subclass of it.
   */
  public final Button vconfirm;

  public final RelativeLayout vcontainer;

  public final EditText veditname;

  public final EditText veditpwd;

  /**
   * Wraps the included header; its views hang off this nested binding rather than off this class.
   */
  public final ItemNavigationBarBinding vheader;

  public final LinearLayout vsecondcontainer;

  private FragTidalLoginOrbitsoundBinding(RelativeLayout rootView, ImageView ivTidalIcon,
      View vLine1, View vLine2, Button vconfirm, RelativeLayout vcontainer, EditText veditname,
      EditText veditpwd, ItemNavigationBarBinding vheader, LinearLayout vsecondcontainer) {
    this.rootView = rootView;
    this.ivTidalIcon = ivTidalIcon;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
    this.vconfirm = vconfirm;
    this.vcontainer = vcontainer;
    this.veditname = veditname;
    this.veditpwd = veditpwd;
    this.vheader = vheader;
    this.vsecondcontainer = vsecondcontainer;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attach, so the returned root has no layout parameters from a container
   * yet.
   */
  public static FragTidalLoginOrbitsoundBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragTidalLoginOrbitsoundBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach stays false so that adding can be controlled below; parent still supplies layout
    // parameters when it is non-null.
    View root = inflater.inflate(R.layout.frag_tidal_login_orbitsound, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragTidalLoginOrbitsoundBinding bind(View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // The order of lookups decides which id is reported. The icon is checked first, so a layout
      // lacking every view reports only iv_tidal_icon.
      id = R.id.iv_tidal_icon;
      ImageView ivTidalIcon = rootView.findViewById(id);
      if (ivTidalIcon == null) {
        break missingId;
      }

      id = R.id.v_line_1;
      // Declared as View, so the lookup accepts whatever view type holds this id.
      View vLine1 = rootView.findViewById(id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.v_line_2;
      View vLine2 = rootView.findViewById(id);
      if (vLine2 == null) {
        break missingId;
      }

      id = R.id.vconfirm;
      Button vconfirm = rootView.findViewById(id);
      if (vconfirm == null) {
        break missingId;
      }

      id = R.id.vcontainer;
      RelativeLayout vcontainer = rootView.findViewById(id);
      if (vcontainer == null) {
        break missingId;
      }

      id = R.id.veditname;
      EditText veditname = rootView.findViewById(id);
      if (veditname == null) {
        break missingId;
      }

      id = R.id.veditpwd;
      EditText veditpwd = rootView.findViewById(id);
      if (veditpwd == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Runs the header's own bind immediately after vheader is found, before the last lookup.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vsecondcontainer;
      LinearLayout vsecondcontainer = rootView.findViewById(id);
      if (vsecondcontainer == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, since getRoot promises that type; otherwise
      // ClassCastException is thrown here.
      return new FragTidalLoginOrbitsoundBinding((RelativeLayout) rootView, ivTidalIcon, vLine1, vLine2, vconfirm, vcontainer, veditname, veditpwd, binding_vheader, vsecondcontainer);
    }
    // id holds whichever lookup broke out of the block, so the resource name matches the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
