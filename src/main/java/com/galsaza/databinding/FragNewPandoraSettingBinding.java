/*
 * Wraps the views of one inflated layout rooted in a RelativeLayout: an email text, a back image,
 * a header container, a header title and a sign-out button. Both inflate overloads end in bind,
 * and bind can also be used alone on an existing view. Each child is found by id in a fixed order,
 * and the binding is built only when all five exist, so its public fields are never null.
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

public final class FragNewPandoraSettingBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView pandoraEmail;

  public final ImageView pandoraHeaderBack;

  /**
   * This is a RelativeLayout found by id somewhere under the root. It is separate from rootView,
   * even though both have the same type.
   */
  public final RelativeLayout pandoraHeaderContainer;

  public final TextView pandoraHeaderTitle;

  public final Button pandoraSignOut;

  private FragNewPandoraSettingBinding(RelativeLayout rootView, TextView pandoraEmail,
      ImageView pandoraHeaderBack, RelativeLayout pandoraHeaderContainer,
      TextView pandoraHeaderTitle, Button pandoraSignOut) {
    this.rootView = rootView;
    this.pandoraEmail = pandoraEmail;
    this.pandoraHeaderBack = pandoraHeaderBack;
    this.pandoraHeaderContainer = pandoraHeaderContainer;
    this.pandoraHeaderTitle = pandoraHeaderTitle;
    this.pandoraSignOut = pandoraSignOut;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragNewPandoraSettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragNewPandoraSettingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only contributes layout params. Attachment
    // happens in the branch below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_new_pandora_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragNewPandoraSettingBinding bind(View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.pandora_email;
      TextView pandoraEmail = rootView.findViewById(id);
      if (pandoraEmail == null) {
        break missingId;
      }

      id = R.id.pandora_header_back;
      ImageView pandoraHeaderBack = rootView.findViewById(id);
      if (pandoraHeaderBack == null) {
        break missingId;
      }

      id = R.id.pandora_header_container;
      RelativeLayout pandoraHeaderContainer = rootView.findViewById(id);
      if (pandoraHeaderContainer == null) {
        break missingId;
      }

      id = R.id.pandora_header_title;
      TextView pandoraHeaderTitle = rootView.findViewById(id);
      if (pandoraHeaderTitle == null) {
        break missingId;
      }

      id = R.id.pandora_sign_out;
      Button pandoraSignOut = rootView.findViewById(id);
      if (pandoraSignOut == null) {
        break missingId;
      }

      // The cast to RelativeLayout holds only if the layout's top-level element is one; otherwise
      // a ClassCastException is thrown after all lookups succeed.
      return new FragNewPandoraSettingBinding((RelativeLayout) rootView, pandoraEmail,
          pandoraHeaderBack, pandoraHeaderContainer, pandoraHeaderTitle, pandoraSignOut);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
