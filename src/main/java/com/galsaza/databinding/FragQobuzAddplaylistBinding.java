/*
 * Wraps the frag_qobuz_addplaylist layout: a plain ListView, a TextView named vempty, and the
 * header as an ItemNavigationBarBinding. bind checks vempty, vheader and vlist in that order and
 * builds the instance only when all three exist.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragQobuzAddplaylistBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Only a reference is held; this binding does not decide when vempty or vlist is shown.
   */
  public final TextView vempty;

  public final ItemNavigationBarBinding vheader;

  /**
   * An android.widget.ListView, unlike the pull-to-refresh list used by the purchase bindings.
   */
  public final ListView vlist;

  private FragQobuzAddplaylistBinding(RelativeLayout rootView, TextView vempty,
      ItemNavigationBarBinding vheader, ListView vlist) {
    this.rootView = rootView;
    this.vempty = vempty;
    this.vheader = vheader;
    this.vlist = vlist;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragQobuzAddplaylistBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragQobuzAddplaylistBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true with a null parent fails at addView, since only the flag is checked.
    View root = inflater.inflate(R.layout.frag_qobuz_addplaylist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragQobuzAddplaylistBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // vempty is checked first, so a layout missing both vempty and vlist reports vempty.
      id = R.id.vempty;
      TextView vempty = rootView.findViewById(id);
      if (vempty == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlist;
      ListView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new FragQobuzAddplaylistBinding((RelativeLayout) rootView, vempty, binding_vheader,
          vlist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
