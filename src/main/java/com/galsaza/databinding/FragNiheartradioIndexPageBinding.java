/*
 * Wraps one inflated layout rooted in a RelativeLayout: two buttons plus an included navigation
 * header. bind looks up the buttons and the header by id in that order and passes the header's
 * view to its own binding class. It returns the object only when all three are found.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragNiheartradioIndexPageBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button btnLogIn;

  public final Button btnSignIn;

  public final ItemNavigationBarBinding vheader;

  private FragNiheartradioIndexPageBinding(RelativeLayout rootView, Button btnLogIn,
      Button btnSignIn, ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.btnLogIn = btnLogIn;
    this.btnSignIn = btnSignIn;
    this.vheader = vheader;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragNiheartradioIndexPageBinding inflate(LayoutInflater inflater) {
    // Inflates detached, with no parent and therefore no container layout params.
    return inflate(inflater, null, false);
  }

  public static FragNiheartradioIndexPageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes layout params, and attachToParent separately triggers addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_niheartradio_index_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragNiheartradioIndexPageBinding bind(View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.btn_log_in;
      Button btnLogIn = rootView.findViewById(id);
      if (btnLogIn == null) {
        break missingId;
      }

      id = R.id.btn_sign_in;
      Button btnSignIn = rootView.findViewById(id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // The header is wrapped in a nested binding. Callers reach its inner views through vheader
      // rather than through fields of this class.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // The cast requires a RelativeLayout at the layout's root; otherwise ClassCastException is
      // thrown here.
      return new FragNiheartradioIndexPageBinding((RelativeLayout) rootView, btnLogIn, btnSignIn,
          binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
