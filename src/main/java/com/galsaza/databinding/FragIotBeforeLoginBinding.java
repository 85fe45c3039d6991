/*
 * Keeps typed, final references to the views of the frag_iot_before_login layout. Both inflate
 * overloads build the tree and pass it to bind, which finds each required view by id, wraps the
 * header in its own binding, and calls the private constructor; bind alone can wrap a tree
 * inflated elsewhere.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragIotBeforeLoginBinding
    implements ViewBinding {

  private final RelativeLayout rootView;
  public final Button btIotCancel;
  public final Button btIotLogin;
  public final TextView tvHintTitle;

  public final ItemNavigationBarIotBinding vheader;

  public final ImageView vsplash;

  private FragIotBeforeLoginBinding(RelativeLayout rootView,
      Button btIotCancel, Button btIotLogin,
      TextView tvHintTitle,
      ItemNavigationBarIotBinding vheader, ImageView vsplash) {
    this.rootView = rootView;
    this.btIotCancel = btIotCancel;
    this.btIotLogin = btIotLogin;
    this.tvHintTitle = tvHintTitle;
    this.vheader = vheader;
    this.vsplash = vsplash;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragIotBeforeLoginBinding inflate(LayoutInflater inflater) {
    // A null parent gives the root no container layout params and attaches nothing.
    return inflate(inflater, null, false);
  }

  public static FragIotBeforeLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_iot_before_login, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; the view is added before bind runs, so a bind
      // failure leaves it attached.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragIotBeforeLoginBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.bt_iot_cancel;
      Button btIotCancel = rootView.findViewById(id);
      if (btIotCancel == null) {
        break missingId;
      }

      id = R.id.bt_iot_login;
      Button btIotLogin = rootView.findViewById(id);
      if (btIotLogin == null) {
        break missingId;
      }

      id = R.id.tv_hint_title;
      TextView tvHintTitle = rootView.findViewById(id);
      if (tvHintTitle == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarIotBinding binding_vheader = ItemNavigationBarIotBinding.bind(vheader);

      id = R.id.vsplash;
      ImageView vsplash = rootView.findViewById(id);
      if (vsplash == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new FragIotBeforeLoginBinding((RelativeLayout) rootView, btIotCancel, btIotLogin,
          tvHintTitle, binding_vheader, vsplash);
    }
    // If both bt_iot_login and vsplash are absent, the search stops at bt_iot_login and only that
    // name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
