/*
 * Binds the frag_purcharses_tracks layout to final typed fields, one per required child, plus the
 * root. The inflate overloads create the tree and delegate to bind, which resolves every child by
 * id and only then calls the private constructor. bind also accepts a tree built elsewhere,
 * provided its root is a RelativeLayout.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.Stream.R;

public final class FragPurcharsesTracksBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout container;

  public final TextView vemptyHint;

  public final ImageView vicon;

  public final RelativeLayout vinfolayout;

  public final PTRListView vlist;

  private FragPurcharsesTracksBinding(RelativeLayout rootView, RelativeLayout container,
      TextView vemptyHint, ImageView vicon, RelativeLayout vinfolayout, PTRListView vlist) {
    this.rootView = rootView;
    this.container = container;
    this.vemptyHint = vemptyHint;
    this.vicon = vicon;
    this.vinfolayout = vinfolayout;
    this.vlist = vlist;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragPurcharsesTracksBinding inflate(LayoutInflater inflater) {
    // Delegates with a null parent, so nothing is attached and the root's layout parameters are
    // not generated from a container.
    return inflate(inflater, null, false);
  }

  public static FragPurcharsesTracksBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater itself never attaches, so the returned view is the layout's root rather than
    // the parent. Attaching happens in the next step, which throws if attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.frag_purcharses_tracks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragPurcharsesTracksBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // The labeled block lets any failed check jump straight to the error path, with id still set
    // to the view that was missing.
    missingId: {
      id = R.id.container;
      RelativeLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.vemptyHint;
      TextView vemptyHint = rootView.findViewById(id);
      if (vemptyHint == null) {
        break missingId;
      }

      id = R.id.vicon;
      ImageView vicon = rootView.findViewById(id);
      if (vicon == null) {
        break missingId;
      }

      id = R.id.vinfolayout;
      RelativeLayout vinfolayout = rootView.findViewById(id);
      if (vinfolayout == null) {
        break missingId;
      }

      id = R.id.vlist;
      PTRListView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      return new FragPurcharsesTracksBinding((RelativeLayout) rootView, container, vemptyHint,
          vicon, vinfolayout, vlist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
