/*
 * Gives typed access to the loading dialog's GifView, image and title text, so callers need not
 * look each one up by ID. Both inflate overloads build the view tree from
 * R.layout.dlg_loading_prog and pass its root to bind. bind resolves the required children in a
 * fixed order and throws as soon as one is absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.GifView;

public final class DlgLoadingProgBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final GifView gif;

  /**
   * This is the same object that getRoot() returns, because bind casts rootView itself rather than
   * searching for a child.
   */
  public final RelativeLayout rootLayout;

  public final ImageView vimg;

  public final TextView vtitle;

  private DlgLoadingProgBinding(RelativeLayout rootView, GifView gif, RelativeLayout rootLayout,
      ImageView vimg, TextView vtitle) {
    this.rootView = rootView;
    this.gif = gif;
    this.rootLayout = rootLayout;
    this.vimg = vimg;
    this.vtitle = vtitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static DlgLoadingProgBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DlgLoadingProgBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach forced to false lets the inflater take layout params from parent
    // without adding the view; the add happens explicitly below.
    View root = inflater.inflate(R.layout.dlg_loading_prog, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DlgLoadingProgBinding bind(View rootView) {
    // When a view is missing, id holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.gif;
      GifView gif = rootView.findViewById(id);
      if (gif == null) {
        break missingId;
      }

      // This runs only after gif is found, so a tree without gif reports that ID before a root
      // that is not a RelativeLayout could fail this cast.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.vimg;
      ImageView vimg = rootView.findViewById(id);
      if (vimg == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      return new DlgLoadingProgBinding((RelativeLayout) rootView, gif, rootLayout, vimg, vtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
