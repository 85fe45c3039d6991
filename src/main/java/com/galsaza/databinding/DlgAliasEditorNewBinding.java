/*
 * Gives typed access to the dlg_alias_editor_new layout, whose root is a RelativeLayout holding an
 * alias text field, a title and cancel and confirm buttons. The inflate overloads create the tree
 * and always finish in bind. bind searches for each required id below the root and passes the
 * results to the private constructor. If a view is missing, bind reports the first missing id by
 * name and no instance is created.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class DlgAliasEditorNewBinding implements ViewBinding {

  /**
   * Exposed through getRoot. It is a separate field from content, which bind finds by id below the
   * root.
   */
  private final RelativeLayout rootView;

  public final RelativeLayout content;

  public final LinearLayout lay1;

  public final RelativeLayout relativeLayout1;

  public final RelativeLayout relativeLayout2;

  public final EditText valias;

  public final Button vcancel;

  public final Button vconfirm;

  public final TextView vtitle;

  /**
   * Only bind calls this. The three RelativeLayout and the two Button parameters are positional,
   * so reordering them would silently swap which view each field holds.
   */
  private DlgAliasEditorNewBinding(RelativeLayout rootView, RelativeLayout content,
      LinearLayout lay1, RelativeLayout relativeLayout1, RelativeLayout relativeLayout2,
      EditText valias, Button vcancel, Button vconfirm, TextView vtitle) {
    this.rootView = rootView;
    this.content = content;
    this.lay1 = lay1;
    this.relativeLayout1 = relativeLayout1;
    this.relativeLayout2 = relativeLayout2;
    this.valias = valias;
    this.vcancel = vcancel;
    this.vconfirm = vconfirm;
    this.vtitle = vtitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static DlgAliasEditorNewBinding inflate(LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  public static DlgAliasEditorNewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false here, so the binding wraps the inflated root and not the parent
    // passed in.
    View root = inflater.inflate(R.layout.dlg_alias_editor_new, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static DlgAliasEditorNewBinding bind(View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several ids are missing only the earliest is
      // named. If content and vtitle are both absent, the error names content.
      id = R.id.content;
      RelativeLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.lay1;
      LinearLayout lay1 = rootView.findViewById(id);
      if (lay1 == null) {
        break missingId;
      }

      id = R.id.relativeLayout1;
      RelativeLayout relativeLayout1 = rootView.findViewById(id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.relativeLayout2;
      RelativeLayout relativeLayout2 = rootView.findViewById(id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.id.valias;
      // findViewById infers its type from this variable. A view with this id that is not an
      // EditText throws ClassCastException here rather than the missing-view error.
      EditText valias = rootView.findViewById(id);
      if (valias == null) {
        break missingId;
      }

      id = R.id.vcancel;
      Button vcancel = rootView.findViewById(id);
      if (vcancel == null) {
        break missingId;
      }

      id = R.id.vconfirm;
      Button vconfirm = rootView.findViewById(id);
      if (vconfirm == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a wrong root type is detected last.
      return new DlgAliasEditorNewBinding((RelativeLayout) rootView, content, lay1,
          relativeLayout1, relativeLayout2, valias, vcancel, vconfirm, vtitle);
    }
    // id still holds the id whose lookup returned null, because each step assigns id before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
