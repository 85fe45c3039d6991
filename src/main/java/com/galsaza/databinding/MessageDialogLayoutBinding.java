/*
 * Turns the message_dialog_layout tree into a binding with ten typed child fields and its
 * RelativeLayout root. Either inflate overload creates the tree and hands its root to bind. bind
 * finds every child by id in a fixed order and builds the binding only when all ten exist;
 * otherwise it throws with the resource name of the first id that was missing. Callers then reach
 * the dialog's buttons, text and divider views through the public final fields.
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

public final class MessageDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnMessageDlg;

  @NonNull
  public final LinearLayout layoutTwoBtn;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final TextView message;

  @NonNull
  public final View split;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button vcancel;

  @NonNull
  public final View vline1;

  @NonNull
  public final View vline2;

  @NonNull
  public final Button voption;

  /**
   * The constructor is private, so instances come only from bind, after every field has been
   * checked non-null.
   */
  private MessageDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnMessageDlg, @NonNull LinearLayout layoutTwoBtn,
      @NonNull LinearLayout linearLayout1, @NonNull TextView message, @NonNull View split,
      @NonNull TextView title, @NonNull Button vcancel, @NonNull View vline1, @NonNull View vline2,
      @NonNull Button voption) {
    this.rootView = rootView;
    this.btnMessageDlg = btnMessageDlg;
    this.layoutTwoBtn = layoutTwoBtn;
    this.linearLayout1 = linearLayout1;
    this.message = message;
    this.split = split;
    this.title = title;
    this.vcancel = vcancel;
    this.vline1 = vline1;
    this.vline2 = vline2;
    this.voption = voption;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not forwarded. This keeps the returned view as the layout
    // root that bind expects, instead of the parent.
    View root = inflater.inflate(R.layout.message_dialog_layout, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageDialogLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_message_dlg;
      Button btnMessageDlg = rootView.findViewById(id);
      if (btnMessageDlg == null) {
        break missingId;
      }

      id = R.id.layout_two_btn;
      LinearLayout layoutTwoBtn = rootView.findViewById(id);
      if (layoutTwoBtn == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = rootView.findViewById(id);
      if (linearLayout1 == null) {
        break missingId;
      }

      // The message and title ids are taken from other packages' R classes rather than
      // com.galsaza.Stream.R. The layout must contain views with those ids, and if one is absent,
      // the error shows whatever name getResourceName resolves for it.
      id = com.lzy.imagepicker.R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.split;
      View split = rootView.findViewById(id);
      if (split == null) {
        break missingId;
      }

      id = com.youth.banner.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vcancel;
      Button vcancel = rootView.findViewById(id);
      if (vcancel == null) {
        break missingId;
      }

      id = R.id.vline1;
      View vline1 = rootView.findViewById(id);
      if (vline1 == null) {
        break missingId;
      }

      id = R.id.vline2;
      View vline2 = rootView.findViewById(id);
      if (vline2 == null) {
        break missingId;
      }

      id = R.id.voption;
      Button voption = rootView.findViewById(id);
      if (voption == null) {
        break missingId;
      }

      // The root is cast only here, after all ten lookups pass. A root that is not a
      // RelativeLayout fails with ClassCastException, not the missing-view exception.
      return new MessageDialogLayoutBinding((RelativeLayout) rootView, btnMessageDlg, layoutTwoBtn,
          linearLayout1, message, split, title, vcancel, vline1, vline2, voption);
    }
    // Reached only through break missingId, with id left at the failed lookup. For example, if
    // split is absent, the four ids before it were found and split's name is reported. The label
    // and this local variable share a name but live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
