/*
 * Binds the dlg_link_notice layout, rooted at a LinearLayout, to fields for a cancel button, a
 * confirm button, an icon image and a description text. Instances come only from bind, called
 * directly or through the inflate overloads. The constructor is private, and bind refuses to build
 * an instance unless all four children are found.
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

public final class DlgLinkNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageView ivNoticeIcon;

  @NonNull
  public final TextView tvNoticeDesc;

  private DlgLinkNoticeBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnConfirm, @NonNull ImageView ivNoticeIcon,
      @NonNull TextView tvNoticeDesc) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.ivNoticeIcon = ivNoticeIcon;
    this.tvNoticeDesc = tvNoticeDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgLinkNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root stays detached and its layout params
    // are not derived from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgLinkNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dlg_link_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgLinkNoticeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // btn_cancel is looked up first, so if several ids are absent the exception names the cancel
      // button rather than a later one.
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_notice_icon;
      ImageView ivNoticeIcon = rootView.findViewById(id);
      if (ivNoticeIcon == null) {
        break missingId;
      }

      id = R.id.tv_notice_desc;
      TextView tvNoticeDesc = rootView.findViewById(id);
      if (tvNoticeDesc == null) {
        break missingId;
      }

      return new DlgLinkNoticeBinding((LinearLayout) rootView, btnCancel, btnConfirm, ivNoticeIcon,
          tvNoticeDesc);
    }
    // getResourceName turns the numeric id into its package:type/entry name and throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
