/*
 * Binds the dlg_alexalanguage layout, whose root is a RelativeLayout, to typed fields. inflate
 * builds the tree and bind searches below the root for lan_list, tip and vlayout. If any is
 * missing, bind throws with the first missing id's name before any object is built.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class DlgAlexalanguageBinding implements ViewBinding {

  private final RelativeLayout rootView;

  /**
   * Same object as rootView, because bind casts the root itself into this field instead of
   * searching for it.
   */
  public final RelativeLayout dlgAlexalanLl;

  public final ListView lanList;

  public final TextView tip;

  public final LinearLayout vlayout;

  private DlgAlexalanguageBinding(RelativeLayout rootView, RelativeLayout dlgAlexalanLl,
      ListView lanList, TextView tip, LinearLayout vlayout) {
    this.rootView = rootView;
    this.dlgAlexalanLl = dlgAlexalanLl;
    this.lanList = lanList;
    this.tip = tip;
    this.vlayout = vlayout;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static DlgAlexalanguageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DlgAlexalanguageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is always passed as false here; attaching happens on the next lines, so bind always
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.dlg_alexalanguage, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static DlgAlexalanguageBinding bind(View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // No lookup here, so this view can never be reported missing. A root of another type throws
      // ClassCastException on this cast instead.
      RelativeLayout dlgAlexalanLl = (RelativeLayout) rootView;

      id = R.id.lan_list;
      ListView lanList = rootView.findViewById(id);
      if (lanList == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = rootView.findViewById(id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.vlayout;
      LinearLayout vlayout = rootView.findViewById(id);
      if (vlayout == null) {
        break missingId;
      }

      return new DlgAlexalanguageBinding((RelativeLayout) rootView, dlgAlexalanLl, lanList, tip,
          vlayout);
    }
    // Only the three searched ids can reach this line. For example, a layout without tip ends the
    // message with a name of the form <package>:id/tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
