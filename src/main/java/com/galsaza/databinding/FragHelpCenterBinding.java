/*
 * Holds final references to the three TextViews of the frag_help_center layout: faq, goToAlexa and
 * usermanual. inflate builds the tree and delegates to bind. bind checks each id in that order and
 * constructs the binding only when all three are found. The first missing id is reported by name
 * in a NullPointerException.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragHelpCenterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView faq;

  @NonNull
  public final TextView goToAlexa;

  @NonNull
  public final TextView usermanual;

  /**
   * Only bind calls this, with every argument already checked for null.
   */
  private FragHelpCenterBinding(@NonNull RelativeLayout rootView, @NonNull TextView faq,
      @NonNull TextView goToAlexa, @NonNull TextView usermanual) {
    this.rootView = rootView;
    this.faq = faq;
    this.goToAlexa = goToAlexa;
    this.usermanual = usermanual;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the view is returned detached.
   */
  @NonNull
  public static FragHelpCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragHelpCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so the parent only shapes layout parameters. addView attaches afterwards
    // and fails on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_help_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragHelpCenterBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the error below with its id.
    int id;
    // id always holds the lookup in progress. With faq found but go_to_alexa missing, the break
    // leaves id at go_to_alexa and the message names it.
    missingId: {
      id = R.id.faq;
      TextView faq = rootView.findViewById(id);
      if (faq == null) {
        break missingId;
      }

      id = R.id.go_to_alexa;
      TextView goToAlexa = rootView.findViewById(id);
      if (goToAlexa == null) {
        break missingId;
      }

      id = R.id.usermanual;
      TextView usermanual = rootView.findViewById(id);
      if (usermanual == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or this cast throws ClassCastException.
      return new FragHelpCenterBinding((RelativeLayout) rootView, faq, goToAlexa, usermanual);
    }
    // The integer id is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
