/*
 * Binds the slide-menu header layout, exposing its logout text and username text as typed fields.
 * inflate creates the view and passes it to bind. bind finds both views by id and throws, naming
 * the missing one, if either is absent. getRoot returns the LinearLayout root that the fields were
 * found under.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class RhapsodySlidemenuHeaderBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView logout;

  public final TextView slidemenuLoginUsername;

  private RhapsodySlidemenuHeaderBinding(LinearLayout rootView, TextView logout,
      TextView slidemenuLoginUsername) {
    this.rootView = rootView;
    this.logout = logout;
    this.slidemenuLoginUsername = slidemenuLoginUsername;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RhapsodySlidemenuHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RhapsodySlidemenuHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Not attaching during inflate keeps the returned view as this header's root; attaching, when
    // requested, is done afterwards with addView.
    View root = inflater.inflate(R.layout.rhapsody_slidemenu_header, parent, false);
    // With attachToParent true, a null parent throws when addView is called.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RhapsodySlidemenuHeaderBinding bind(View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // logout is looked up before slidemenu_login_username, and a break at either check goes
    // straight to the exception.
    missingId: {
      id = R.id.logout;
      TextView logout = rootView.findViewById(id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.slidemenu_login_username;
      TextView slidemenuLoginUsername = rootView.findViewById(id);
      if (slidemenuLoginUsername == null) {
        break missingId;
      }

      // This cast requires the header's root to be a LinearLayout.
      return new RhapsodySlidemenuHeaderBinding((LinearLayout) rootView, logout,
          slidemenuLoginUsername);
    }
    // getResourceName turns the failing numeric id into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
