/*
 * Binds the dlg_link_ok_new layout, whose root is a PercentRelativeLayout, exposing an edit text,
 * several text views, two buttons with their RelativeLayout containers, a warning image and layout
 * groups. Unlike the other children, background is not looked up by id: bind takes it to be the
 * root itself, so background and getRoot() return the same object. The other thirteen children are
 * resolved by findViewById in order. The first one missing aborts binding with a
 * NullPointerException carrying its resource name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.views.view.percent.android.support.percent.PercentRelativeLayout;
import com.galsaza.Stream.R;

public final class DlgLinkOkNewBinding implements ViewBinding {
  @NonNull
  private final PercentRelativeLayout rootView;

  /**
   * Same object as rootView; bind sets it from the root rather than from a lookup by id.
   */
  @NonNull
  public final PercentRelativeLayout background;

  @NonNull
  public final EditText customName;

  @NonNull
  public final TextView divideLong;

  @NonNull
  public final TextView dividingLine;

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
  public final ImageView vimgWarning;

  @NonNull
  public final TextView vtitle;

  private DlgLinkOkNewBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull PercentRelativeLayout background, @NonNull EditText customName,
      @NonNull TextView divideLong, @NonNull TextView dividingLine, @NonNull LinearLayout lay1,
      @NonNull RelativeLayout relativeLayout1, @NonNull RelativeLayout relativeLayout2,
      @NonNull TextView valias, @NonNull Button vcancel, @NonNull RelativeLayout vcancellayout,
      @NonNull Button vconfirm, @NonNull RelativeLayout vconfirmlayout,
      @NonNull ImageView vimgWarning, @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.background = background;
    this.customName = customName;
    this.divideLong = divideLong;
    this.dividingLine = dividingLine;
    this.lay1 = lay1;
    this.relativeLayout1 = relativeLayout1;
    this.relativeLayout2 = relativeLayout2;
    this.valias = valias;
    this.vcancel = vcancel;
    this.vcancellayout = vcancellayout;
    this.vconfirm = vconfirm;
    this.vconfirmlayout = vconfirmlayout;
    this.vimgWarning = vimgWarning;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgLinkOkNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgLinkOkNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, attachment is done by addView below so that bind receives the
    // layout root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dlg_link_ok_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgLinkOkNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // The root is cast before any lookup. A root that is not a PercentRelativeLayout therefore
      // throws ClassCastException before a missing child could be reported. No null check is
      // needed, because rootView is the view being bound.
      PercentRelativeLayout background = (PercentRelativeLayout) rootView;

      id = R.id.custom_name;
      EditText customName = rootView.findViewById(id);
      if (customName == null) {
        break missingId;
      }

      id = R.id.divide_long;
      TextView divideLong = rootView.findViewById(id);
      if (divideLong == null) {
        break missingId;
      }

      id = R.id.dividing_line;
      TextView dividingLine = rootView.findViewById(id);
      if (dividingLine == null) {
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

      id = R.id.vimg_warning;
      ImageView vimgWarning = rootView.findViewById(id);
      if (vimgWarning == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      // rootView is cast a second time for the rootView field; both casts yield the object already
      // stored as background.
      return new DlgLinkOkNewBinding((PercentRelativeLayout) rootView, background, customName,
          divideLong, dividingLine, lay1, relativeLayout1, relativeLayout2, valias, vcancel,
          vcancellayout, vconfirm, vconfirmlayout, vimgWarning, vtitle);
    }
    // id at this point is the last one assigned, which is the first of the thirteen lookups that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
