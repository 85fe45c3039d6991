/*
 * Binds the item_alexa_language_header layout, a RelativeLayout root with two text views, to typed
 * fields. inflate builds the view tree and hands it to bind. bind checks txt_lan first and then
 * txt_lan_subtitle, so when both are absent only txt_lan is reported.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemAlexaLanguageHeaderBinding implements ViewBinding {

  private final RelativeLayout rootView;

  public final TextView txtLan;

  public final TextView txtLanSubtitle;

  private ItemAlexaLanguageHeaderBinding(RelativeLayout rootView, TextView txtLan,
      TextView txtLanSubtitle) {
    this.rootView = rootView;
    this.txtLan = txtLan;
    this.txtLanSubtitle = txtLanSubtitle;
  }

  public static ItemAlexaLanguageHeaderBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.txt_lan;
      TextView txtLan = rootView.findViewById(id);
      if (txtLan == null) {
        break missingId;
      }

      id = R.id.txt_lan_subtitle;
      TextView txtLanSubtitle = rootView.findViewById(id);
      if (txtLanSubtitle == null) {
        break missingId;
      }

      // Both children are known to be non-null here. The root cast throws ClassCastException for
      // any root type other than RelativeLayout.
      return new ItemAlexaLanguageHeaderBinding((RelativeLayout) rootView, txtLan, txtLanSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemAlexaLanguageHeaderBinding inflate(LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  public static ItemAlexaLanguageHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false and calling addView afterwards means bind always runs on a root that has
    // already been added when attaching was requested.
    View root = inflater.inflate(R.layout.item_alexa_language_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
