/*
 * Binds the fragment_play_control_more_menu_cell_muzo2_new layout, a ConstraintLayout row with a
 * left icon, a right icon, a title and a subtitle. Both inflate overloads end in bind, which
 * requires the four child views to be found by id. The row container itself is not looked up: bind
 * takes the root view as the container. As a result, two of the holder's fields refer to the same
 * view object.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragmentPlayControlMoreMenuCellMuzo2NewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Always the same object as rootView, because bind passes the cast root for both arguments.
   */
  public final ConstraintLayout playContolDialogCell;

  public final ImageView playContolDialogCellIcon;

  public final ImageView playContolDialogCellRightIcon;

  public final TextView playContolDialogCellSubTitle;

  public final TextView playContolDialogCellTitle;

  private FragmentPlayControlMoreMenuCellMuzo2NewBinding(ConstraintLayout rootView,
      ConstraintLayout playContolDialogCell, ImageView playContolDialogCellIcon,
      ImageView playContolDialogCellRightIcon, TextView playContolDialogCellSubTitle,
      TextView playContolDialogCellTitle) {
    this.rootView = rootView;
    this.playContolDialogCell = playContolDialogCell;
    this.playContolDialogCellIcon = playContolDialogCellIcon;
    this.playContolDialogCellRightIcon = playContolDialogCellRightIcon;
    this.playContolDialogCellSubTitle = playContolDialogCellSubTitle;
    this.playContolDialogCellTitle = playContolDialogCellTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentPlayControlMoreMenuCellMuzo2NewBinding inflate(LayoutInflater inflater) {
    // Inflates detached, with no container to supply layout params.
    return inflate(inflater, null, false);
  }

  public static FragmentPlayControlMoreMenuCellMuzo2NewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns this row's root, which bind requires; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_play_control_more_menu_cell_muzo2_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPlayControlMoreMenuCellMuzo2NewBinding bind(View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // The cast needs no id check, so the container can never be the missing view; a root that is
      // not a ConstraintLayout throws ClassCastException here, before any lookup.
      ConstraintLayout playContolDialogCell = (ConstraintLayout) rootView;

      // Lookups go icon, right icon, subtitle, title; the first null breaks out with id set to
      // that view's id.
      id = R.id.play_contol_dialog_cell_icon;
      ImageView playContolDialogCellIcon = rootView.findViewById(id);
      if (playContolDialogCellIcon == null) {
        break missingId;
      }

      id = R.id.play_contol_dialog_cell_right_icon;
      ImageView playContolDialogCellRightIcon = rootView.findViewById(id);
      if (playContolDialogCellRightIcon == null) {
        break missingId;
      }

      id = R.id.play_contol_dialog_cell_sub_title;
      TextView playContolDialogCellSubTitle = rootView.findViewById(id);
      if (playContolDialogCellSubTitle == null) {
        break missingId;
      }

      id = R.id.play_contol_dialog_cell_title;
      TextView playContolDialogCellTitle = rootView.findViewById(id);
      if (playContolDialogCellTitle == null) {
        break missingId;
      }

      // The second cast repeats the one above, so rootView and playContolDialogCell end up equal.
      return new FragmentPlayControlMoreMenuCellMuzo2NewBinding((ConstraintLayout) rootView,
          playContolDialogCell, playContolDialogCellIcon, playContolDialogCellRightIcon,
          playContolDialogCellSubTitle, playContolDialogCellTitle);
    }
    // Builds the message from the id that failed, e.g. a missing title yields its
    // package:type/name resource string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
