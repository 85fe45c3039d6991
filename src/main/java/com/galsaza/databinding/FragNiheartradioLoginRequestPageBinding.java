/*
 * Binds the request page, whose root RelativeLayout holds a header and an embedded login form.
 * bind finds each of the two container views by id and hands it straight to the matching binding's
 * bind, so both nested bindings are complete before this object is built.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragNiheartradioLoginRequestPageBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final FragNiheartradioLoginBinding login;

  public final ItemNavigationBarBinding vheader;

  private FragNiheartradioLoginRequestPageBinding(RelativeLayout rootView,
      FragNiheartradioLoginBinding login, ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.login = login;
    this.vheader = vheader;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragNiheartradioLoginRequestPageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragNiheartradioLoginRequestPageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_niheartradio_login_request_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragNiheartradioLoginRequestPageBinding bind(View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.login;
      View login = rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }
      // Runs the login binding's own checks at once: the login view must be a RelativeLayout
      // holding all eight form views, and a miss there throws from inside this call with the inner
      // id, before vheader is even looked up.
      FragNiheartradioLoginBinding binding_login = FragNiheartradioLoginBinding.bind(login);

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      return new FragNiheartradioLoginRequestPageBinding((RelativeLayout) rootView, binding_login,
          binding_vheader);
    }
    // Only the two ids checked in this method reach here; exceptions thrown by the nested bind
    // calls propagate from those calls instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
