/*
 * Gives typed access to the dlg_link_ok layout under a RelativeLayout root: three text views, two
 * buttons, a LinearLayout and two nested RelativeLayouts. Control passes from inflate to bind,
 * which checks eight ids in turn. It either constructs the binding with every view or throws,
 * naming the first id that had no match. The binding only keeps references and sets no text,
 * listeners or visibility, so callers configure the views through the public fields.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class DlgLinkOkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final LinearLayout lay1;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final TextView valias;

  @NonNull
  public final Button vcancel;

  @NonNull
  public final Button vconfirm;

  @NonNull
  public final TextView vtitle;

  /**
   * Private, so fields are set only from views that bind has already checked for null.
   */
  private DlgLinkOkBinding(@NonNull RelativeLayout rootView, @NonNull TextView content,
      @NonNull LinearLayout lay1, @NonNull RelativeLayout relativeLayout1,
      @NonNull RelativeLayout relativeLayout2, @NonNull TextView valias, @NonNull Button vcancel,
      @NonNull Button vconfirm, @NonNull TextView vtitle) {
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
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgLinkOkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgLinkOkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here; the inflater then creates the root without parent-derived layout
    // params.
    View root = inflater.inflate(R.layout.dlg_link_ok, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgLinkOkBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // findViewById searches the root and all its descendants, so a match can sit at any depth;
      // if two views share an id, only one of them is bound.
      id = R.id.content;
      TextView content = rootView.findViewById(id);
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
      TextView valias = rootView.findViewById(id);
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

      // Only reached when all eight lookups returned non-null views.
      return new DlgLinkOkBinding((RelativeLayout) rootView, content, lay1, relativeLayout1,
          relativeLayout2, valias, vcancel, vconfirm, vtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
