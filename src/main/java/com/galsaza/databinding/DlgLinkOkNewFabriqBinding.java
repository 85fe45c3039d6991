/*
 * Binds the dlg_link_ok_new_fabriq layout, rooted at a RelativeLayout, to fields for a
 * LinearLayout, four RelativeLayouts, two text views and two buttons. The cancel and confirm
 * buttons each have a separate RelativeLayout field, vcancellayout and vconfirmlayout, looked up
 * by their own ids. inflate creates the tree and passes its root to bind, which resolves nine ids
 * in a fixed order. It builds the binding only when every one is present; otherwise the first
 * missing id is reported by name in a NullPointerException.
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

public final class DlgLinkOkNewFabriqBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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
  public final RelativeLayout vcancellayout;

  @NonNull
  public final Button vconfirm;

  @NonNull
  public final RelativeLayout vconfirmlayout;

  @NonNull
  public final TextView vtitle;

  /**
   * Private; the only caller is bind, after all nine references have been checked.
   */
  private DlgLinkOkNewFabriqBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout lay1,
      @NonNull RelativeLayout relativeLayout1, @NonNull RelativeLayout relativeLayout2,
      @NonNull TextView valias, @NonNull Button vcancel, @NonNull RelativeLayout vcancellayout,
      @NonNull Button vconfirm, @NonNull RelativeLayout vconfirmlayout,
      @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.lay1 = lay1;
    this.relativeLayout1 = relativeLayout1;
    this.relativeLayout2 = relativeLayout2;
    this.valias = valias;
    this.vcancel = vcancel;
    this.vcancellayout = vcancellayout;
    this.vconfirm = vconfirm;
    this.vconfirmlayout = vconfirmlayout;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgLinkOkNewFabriqBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no layout params from the layout's root element, so
    // its layout_ attributes are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgLinkOkNewFabriqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dlg_link_ok_new_fabriq, parent, false);
    // attachToParent true calls addView on parent, so parent must be non-null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgLinkOkNewFabriqBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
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

      id = R.id.vcancellayout;
      RelativeLayout vcancellayout = rootView.findViewById(id);
      if (vcancellayout == null) {
        break missingId;
      }

      id = R.id.vconfirm;
      Button vconfirm = rootView.findViewById(id);
      if (vconfirm == null) {
        break missingId;
      }

      id = R.id.vconfirmlayout;
      RelativeLayout vconfirmlayout = rootView.findViewById(id);
      if (vconfirmlayout == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException even after every child was found.
      return new DlgLinkOkNewFabriqBinding((RelativeLayout) rootView, lay1, relativeLayout1,
          relativeLayout2, valias, vcancel, vcancellayout, vconfirm, vconfirmlayout, vtitle);
    }
    // For example, if vcancel is absent, id was last set to R.id.vcancel and the message ends with
    // that id's resource name, even though later ids such as vtitle were never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
