/*
 * Holds the nine views of the frag_blelink2_connect_failed layout, whose root is a LinearLayout.
 * The inflate overloads produce the view tree and pass it to bind. bind runs one findViewById per
 * required id and, after all succeed, passes them to the private constructor. A missing id ends
 * the sequence early and raises a NullPointerException naming that id. This layout has no nested
 * include, so every field is a plain widget.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragBlelink2ConnectFailedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final Button btnTry;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIconBg;

  @NonNull
  public final TextView tvInfo1;

  @NonNull
  public final TextView tvInfo2;

  @NonNull
  public final TextView tvInfo3;

  private FragBlelink2ConnectFailedBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull Button btnContinue, @NonNull Button btnTry,
      @NonNull ImageView ivIcon, @NonNull ImageView ivIconBg, @NonNull TextView tvInfo1,
      @NonNull TextView tvInfo2, @NonNull TextView tvInfo3) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnContinue = btnContinue;
    this.btnTry = btnTry;
    this.ivIcon = ivIcon;
    this.ivIconBg = ivIconBg;
    this.tvInfo1 = tvInfo1;
    this.tvInfo2 = tvInfo2;
    this.tvInfo3 = tvInfo3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBlelink2ConnectFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent. Layout params on the root are then not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBlelink2ConnectFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always detached at inflation. The explicit addView afterwards is the only attachment path,
    // and it needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_blelink2_connect_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBlelink2ConnectFailedBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // Lookups run in a fixed order, and the first null breaks out of the block. For example, if
    // btn_continue exists but btn_try does not, id holds R.id.btn_try at exit and the later
    // lookups never run.
    missingId: {
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = (LinearLayout) rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      Button btnContinue = (Button) rootView.findViewById(id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_try;
      Button btnTry = (Button) rootView.findViewById(id);
      if (btnTry == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon_bg;
      ImageView ivIconBg = (ImageView) rootView.findViewById(id);
      if (ivIconBg == null) {
        break missingId;
      }

      id = R.id.tv_info1;
      TextView tvInfo1 = (TextView) rootView.findViewById(id);
      if (tvInfo1 == null) {
        break missingId;
      }

      id = R.id.tv_info2;
      TextView tvInfo2 = (TextView) rootView.findViewById(id);
      if (tvInfo2 == null) {
        break missingId;
      }

      id = R.id.tv_info3;
      TextView tvInfo3 = (TextView) rootView.findViewById(id);
      if (tvInfo3 == null) {
        break missingId;
      }

      // The order must match the constructor: ivIcon comes before ivIconBg, and tvInfo1, tvInfo2
      // and tvInfo3 follow in sequence. Same-typed arguments swapped here would compile and bind
      // the wrong views.
      return new FragBlelink2ConnectFailedBinding((LinearLayout) rootView, bottomLayout, btnContinue,
          btnTry, ivIcon, ivIconBg, tvInfo1, tvInfo2, tvInfo3);
    }
    // getResourceName produces the package:type/name string used in the message. An id unknown to
    // these resources makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
