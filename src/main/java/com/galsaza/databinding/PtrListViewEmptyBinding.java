/*
 * Gives typed access to the ptr_list_view_empty layout, a RelativeLayout root that holds one
 * TextView. inflate builds the tree and passes it to bind. bind finds the text view by id and
 * returns a holder with final fields, or throws a NullPointerException naming that id when it is
 * absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class PtrListViewEmptyBinding implements ViewBinding {

  private final RelativeLayout rootView;

  public final TextView emtpyTextview;

  public final RelativeLayout vprtListBoxEmpty;

  private PtrListViewEmptyBinding(RelativeLayout rootView, TextView emtpyTextview,
      RelativeLayout vprtListBoxEmpty) {
    this.rootView = rootView;
    this.emtpyTextview = emtpyTextview;
    this.vprtListBoxEmpty = vprtListBoxEmpty;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PtrListViewEmptyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PtrListViewEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches on its own; parent.addView does it when asked, so attachToParent
    // true with a null parent throws.
    View root = inflater.inflate(R.layout.ptr_list_view_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PtrListViewEmptyBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.emtpy_textview;
      TextView emtpyTextview = rootView.findViewById(id);
      if (emtpyTextview == null) {
        break missingId;
      }

      // vprtListBoxEmpty is the root itself rather than a looked-up child, so it and getRoot
      // return the same RelativeLayout.
      RelativeLayout vprtListBoxEmpty = (RelativeLayout) rootView;

      return new PtrListViewEmptyBinding((RelativeLayout) rootView, emtpyTextview, vprtListBoxEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
