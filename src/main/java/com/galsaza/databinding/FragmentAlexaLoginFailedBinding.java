/*
 * Gives typed access to the fragment_alexa_login_failed layout: back and retry buttons, a
 * RelativeLayout under rl_btn, a failure image, a header container and two text views.
 * Construction flows from inflate to bind to the private constructor. bind checks seven ids in a
 * fixed order and stops at the first miss, throwing with that id's resource name. No listeners or
 * text are set here; callers use the exposed fields to react to the buttons and fill in text.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragmentAlexaLoginFailedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Only a handle; no click behavior is attached here, so callers set listeners on this button and
   * on btnRetry.
   */
  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final ImageView imgFailed;

  @NonNull
  public final RelativeLayout llHeader;

  /**
   * Typed as RelativeLayout, so the element under rl_btn must be one, or the lookup in bind throws
   * ClassCastException on assignment.
   */
  @NonNull
  public final RelativeLayout rlBtn;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvFailed;

  private FragmentAlexaLoginFailedBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnBack, @NonNull Button btnRetry, @NonNull ImageView imgFailed,
      @NonNull RelativeLayout llHeader, @NonNull RelativeLayout rlBtn,
      @NonNull TextView tvDeviceName, @NonNull TextView tvFailed) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnRetry = btnRetry;
    this.imgFailed = imgFailed;
    this.llHeader = llHeader;
    this.rlBtn = rlBtn;
    this.tvDeviceName = tvDeviceName;
    this.tvFailed = tvFailed;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlexaLoginFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlexaLoginFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation; attaching is done separately by addView.
    View root = inflater.inflate(R.layout.fragment_alexa_login_failed, parent, false);
    if (attachToParent) {
      // parent must be non-null here, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlexaLoginFailedBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // Lookup order decides the error: if both btn_retry and tv_failed are absent, the message
      // names btn_retry, because binding stops at the first miss.
      id = R.id.btn_back;
      Button btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      Button btnRetry = rootView.findViewById(id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.img_failed;
      ImageView imgFailed = rootView.findViewById(id);
      if (imgFailed == null) {
        break missingId;
      }

      id = R.id.ll_header;
      RelativeLayout llHeader = rootView.findViewById(id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.rl_btn;
      RelativeLayout rlBtn = rootView.findViewById(id);
      if (rlBtn == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_failed;
      TextView tvFailed = rootView.findViewById(id);
      if (tvFailed == null) {
        break missingId;
      }

      // The cast holds only when the layout's top element is a RelativeLayout.
      return new FragmentAlexaLoginFailedBinding((RelativeLayout) rootView, btnBack, btnRetry,
          imgFailed, llHeader, rlBtn, tvDeviceName, tvFailed);
    }
    // The message ends with the failed id's "type/entry" name, such as "id/img_failed", which
    // points straight at the missing layout element.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
