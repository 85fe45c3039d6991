/*
 * Wraps the fragment_play_control_more_menu_header_muzo2_new layout, requiring a single header
 * text view under a ConstraintLayout root, and throws with the id's resource name if that view is
 * absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragmentPlayControlMoreMenuHeaderMuzo2NewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView playContolDialogHeaderText;

  private FragmentPlayControlMoreMenuHeaderMuzo2NewBinding(ConstraintLayout rootView,
      TextView playContolDialogHeaderText) {
    this.rootView = rootView;
    this.playContolDialogHeaderText = playContolDialogHeaderText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentPlayControlMoreMenuHeaderMuzo2NewBinding inflate(LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  public static FragmentPlayControlMoreMenuHeaderMuzo2NewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the header root; addView needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_play_control_more_menu_header_muzo2_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPlayControlMoreMenuHeaderMuzo2NewBinding bind(View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.play_contol_dialog_header_text;
      TextView playContolDialogHeaderText = rootView.findViewById(id);
      if (playContolDialogHeaderText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type throws ClassCastException
      // even after the text view is found.
      return new FragmentPlayControlMoreMenuHeaderMuzo2NewBinding((ConstraintLayout) rootView, playContolDialogHeaderText);
    }
    // Reached only through the break, with id equal to the header text id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
