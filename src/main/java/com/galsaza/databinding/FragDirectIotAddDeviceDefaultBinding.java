/*
 * Binds the frag_direct_iot_add_device_default layout to its FrameLayout root, a Button, six
 * TextViews and a nested ItemNavigationBarIotBinding for the view under vheader. Both inflate
 * methods pass the new tree to bind, which resolves each view once and builds the object through a
 * private constructor. The content field is not a lookup: it is the root itself, so rootView and
 * content always refer to the same object. A missing required view makes bind throw a
 * NullPointerException naming its id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragDirectIotAddDeviceDefaultBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object stored in content.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnBind;

  /**
   * Set in bind by casting the root directly, with no id lookup, so it is the root FrameLayout
   * under a second name.
   */
  @NonNull
  public final FrameLayout content;

  @NonNull
  public final TextView midLine;

  @NonNull
  public final TextView txtChangepassword;

  @NonNull
  public final TextView txtLogout;

  @NonNull
  public final TextView txtUsername;

  @NonNull
  public final TextView txtUsernameLabel0;

  @NonNull
  public final TextView txtUsernameLabel1;

  /**
   * Nested binding for the view under vheader, created only after every other view has been found.
   */
  @NonNull
  public final ItemNavigationBarIotBinding vheader;

  /**
   * Private, so instances come only from bind, after its null checks.
   */
  private FragDirectIotAddDeviceDefaultBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnBind, @NonNull FrameLayout content, @NonNull TextView midLine,
      @NonNull TextView txtChangepassword, @NonNull TextView txtLogout,
      @NonNull TextView txtUsername, @NonNull TextView txtUsernameLabel0,
      @NonNull TextView txtUsernameLabel1, @NonNull ItemNavigationBarIotBinding vheader) {
    this.rootView = rootView;
    this.btnBind = btnBind;
    this.content = content;
    this.midLine = midLine;
    this.txtChangepassword = txtChangepassword;
    this.txtLogout = txtLogout;
    this.txtUsername = txtUsername;
    this.txtUsernameLabel0 = txtUsernameLabel0;
    this.txtUsernameLabel1 = txtUsernameLabel1;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDirectIotAddDeviceDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragDirectIotAddDeviceDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachToParent true with a null parent throws a
    // NullPointerException at addView below.
    View root = inflater.inflate(R.layout.frag_direct_iot_add_device_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragDirectIotAddDeviceDefaultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order and stop at the first gap; with txt_logout missing, id holds
    // txt_logout at the break and the later username views are not checked.
    missingId: {
      id = R.id.btn_bind;
      Button btnBind = rootView.findViewById(id);
      if (btnBind == null) {
        break missingId;
      }

      // This step leaves id unchanged, so the root can never be named as the missing view; a
      // non-FrameLayout root throws ClassCastException here, before mid_line is looked up.
      FrameLayout content = (FrameLayout) rootView;

      id = R.id.mid_line;
      TextView midLine = rootView.findViewById(id);
      if (midLine == null) {
        break missingId;
      }

      id = R.id.txt_changepassword;
      TextView txtChangepassword = rootView.findViewById(id);
      if (txtChangepassword == null) {
        break missingId;
      }

      id = R.id.txt_logout;
      TextView txtLogout = rootView.findViewById(id);
      if (txtLogout == null) {
        break missingId;
      }

      id = R.id.txt_username;
      TextView txtUsername = rootView.findViewById(id);
      if (txtUsername == null) {
        break missingId;
      }

      id = R.id.txt_username_label0;
      TextView txtUsernameLabel0 = rootView.findViewById(id);
      if (txtUsernameLabel0 == null) {
        break missingId;
      }

      id = R.id.txt_username_label1;
      TextView txtUsernameLabel1 = rootView.findViewById(id);
      if (txtUsernameLabel1 == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Built last, once the vheader view has passed its null check.
      ItemNavigationBarIotBinding binding_vheader = ItemNavigationBarIotBinding.bind(vheader);

      // Passes the root twice, once cast as rootView and once as content, so both fields hold the
      // same object.
      return new FragDirectIotAddDeviceDefaultBinding((FrameLayout) rootView, btnBind, content,
          midLine, txtChangepassword, txtLogout, txtUsername, txtUsernameLabel0,
          txtUsernameLabel1, binding_vheader);
    }
    // Reached only by a break; the id left in id becomes its package:id/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
