/*
 * Wraps the frag_radiode_login layout, a login form with name and password fields, a confirm
 * button, several text links, nested containers and a header bound through
 * ItemNavigationBarBinding. The two inflate overloads funnel into bind. bind resolves all twelve
 * views in a fixed order and throws a NullPointerException naming the first id it cannot find.
 * Every field is final and set once in the private constructor, so an instance always has every
 * view present.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragRadiodeLoginBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it typed as RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final TextView continuewithoutregistration;

  public final TextView left;

  public final TextView signup;

  public final Button vconfirm;

  public final RelativeLayout vcontainer;

  public final EditText veditname;

  public final EditText veditpwd;

  public final RelativeLayout vfirstcontainer;

  public final ItemNavigationBarBinding vheader;

  public final LinearLayout vsecondcontainer;

  public final TextView vtxtName;

  public final TextView vtxtRegister;

  private FragRadiodeLoginBinding(RelativeLayout rootView, TextView continuewithoutregistration,
      TextView left, TextView signup, Button vconfirm, RelativeLayout vcontainer,
      EditText veditname, EditText veditpwd, RelativeLayout vfirstcontainer,
      ItemNavigationBarBinding vheader, LinearLayout vsecondcontainer, TextView vtxtName,
      TextView vtxtRegister) {
    this.rootView = rootView;
    this.continuewithoutregistration = continuewithoutregistration;
    this.left = left;
    this.signup = signup;
    this.vconfirm = vconfirm;
    this.vcontainer = vcontainer;
    this.veditname = veditname;
    this.veditpwd = veditpwd;
    this.vfirstcontainer = vfirstcontainer;
    this.vheader = vheader;
    this.vsecondcontainer = vsecondcontainer;
    this.vtxtName = vtxtName;
    this.vtxtRegister = vtxtRegister;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes in the XML have no parent to resolve
   * against and nothing is attached.
   */
  public static FragRadiodeLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragRadiodeLoginBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here; attaching is done by addView below, so the returned root
    // is the inflated layout and not the parent.
    View root = inflater.inflate(R.layout.frag_radiode_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragRadiodeLoginBinding bind(View rootView) {
    int id;
    // Each step writes id before the lookup, so when the block is left early id holds the missing
    // view's id for the error message below.
    missingId: {
      id = R.id.continuewithoutregistration;
      TextView continuewithoutregistration = (TextView) rootView.findViewById(id);
      if (continuewithoutregistration == null) {
        break missingId;
      }

      // This id comes from the com.youth.banner R class instead of the app's R, so the layout's
      // left view must carry that id for the lookup to succeed.
      id = com.youth.banner.R.id.left;
      TextView left = (TextView) rootView.findViewById(id);
      if (left == null) {
        break missingId;
      }

      id = R.id.signup;
      TextView signup = (TextView) rootView.findViewById(id);
      if (signup == null) {
        break missingId;
      }

      id = R.id.vconfirm;
      Button vconfirm = (Button) rootView.findViewById(id);
      if (vconfirm == null) {
        break missingId;
      }

      id = R.id.vcontainer;
      RelativeLayout vcontainer = (RelativeLayout) rootView.findViewById(id);
      if (vcontainer == null) {
        break missingId;
      }

      id = R.id.veditname;
      EditText veditname = (EditText) rootView.findViewById(id);
      if (veditname == null) {
        break missingId;
      }

      id = R.id.veditpwd;
      EditText veditpwd = (EditText) rootView.findViewById(id);
      if (veditpwd == null) {
        break missingId;
      }

      id = R.id.vfirstcontainer;
      RelativeLayout vfirstcontainer = (RelativeLayout) rootView.findViewById(id);
      if (vfirstcontainer == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // The header is bound as a nested binding as soon as it is found; any exception thrown
      // inside ItemNavigationBarBinding.bind propagates before the remaining lookups run.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vsecondcontainer;
      LinearLayout vsecondcontainer = (LinearLayout) rootView.findViewById(id);
      if (vsecondcontainer == null) {
        break missingId;
      }

      id = R.id.vtxt_name;
      TextView vtxtName = (TextView) rootView.findViewById(id);
      if (vtxtName == null) {
        break missingId;
      }

      id = R.id.vtxt_register;
      TextView vtxtRegister = (TextView) rootView.findViewById(id);
      if (vtxtRegister == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type raises
      // ClassCastException here rather than the missing-view error.
      return new FragRadiodeLoginBinding((RelativeLayout) rootView, continuewithoutregistration,
          left, signup, vconfirm, vcontainer, veditname, veditpwd, vfirstcontainer, binding_vheader,
          vsecondcontainer, vtxtName, vtxtRegister);
    }
    // getResourceName turns the int id into its full resource name for the message, and throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
