/*
 * Binds an action sheet dialog layout, exposing its title and cancel texts, a ScrollView and an
 * inner LinearLayout as typed fields. Callers inflate a new tree or pass one to bind. bind then
 * finds the four children by id in order and throws at the first one absent, naming it.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class DlgActionsheetBinding implements ViewBinding {
  /**
   * This is the LinearLayout root, distinct from vlinearlayout1, which is found by its own id.
   */
  private final LinearLayout rootView;

  public final TextView vcancel;

  public final LinearLayout vlinearlayout1;

  public final ScrollView vscrollview1;

  public final TextView vtitle;

  private DlgActionsheetBinding(LinearLayout rootView, TextView vcancel,
      LinearLayout vlinearlayout1, ScrollView vscrollview1, TextView vtitle) {
    this.rootView = rootView;
    this.vcancel = vcancel;
    this.vlinearlayout1 = vlinearlayout1;
    this.vscrollview1 = vscrollview1;
    this.vtitle = vtitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DlgActionsheetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done manually after inflation, so parent may be null only when attachToParent is
   * false.
   */
  public static DlgActionsheetBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dlg_actionsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DlgActionsheetBinding bind(View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.vcancel;
      TextView vcancel = rootView.findViewById(id);
      if (vcancel == null) {
        break missingId;
      }

      id = R.id.vlinearlayout1;
      LinearLayout vlinearlayout1 = rootView.findViewById(id);
      if (vlinearlayout1 == null) {
        break missingId;
      }

      id = R.id.vscrollview1;
      ScrollView vscrollview1 = rootView.findViewById(id);
      if (vscrollview1 == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout last, after all four lookups succeed; any other root type
      // throws here.
      return new DlgActionsheetBinding((LinearLayout) rootView, vcancel, vlinearlayout1,
          vscrollview1, vtitle);
    }
    // For example, a sheet lacking vscrollview1 stops after two lookups, and the message ends in
    // "<package>:id/vscrollview1".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
