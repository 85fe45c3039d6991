/*
 * Wraps the frag_remote_connect_success layout, whose ConstraintLayout root holds a done button, a
 * logo image and one label. Inflating goes through bind, which checks the three ids in turn. It
 * builds the binding only if all three are present; otherwise it throws NullPointerException with
 * the missing view's resource name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragRemoteConnectSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvLabel1;

  private FragRemoteConnectSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDone, @NonNull ImageView ivLogo, @NonNull TextView tvLabel1) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.ivLogo = ivLogo;
    this.tvLabel1 = tvLabel1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRemoteConnectSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRemoteConnectSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_remote_connect_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a lookup fails, the root has already been added to parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragRemoteConnectSuccessBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // id is reassigned before each findViewById, so after a break it names exactly the absent
    // view, e.g. iv_logo when btn_done exists but the image does not.
    missingId: {
      id = R.id.btn_done;
      Button btnDone = rootView.findViewById(id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_label1;
      TextView tvLabel1 = rootView.findViewById(id);
      if (tvLabel1 == null) {
        break missingId;
      }

      return new FragRemoteConnectSuccessBinding((ConstraintLayout) rootView, btnDone, ivLogo,
          tvLabel1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
