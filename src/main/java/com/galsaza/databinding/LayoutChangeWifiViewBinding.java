/*
 * Binds the Wi-Fi change screen: a LinearLayout root plus two Buttons, a RelativeLayout and a
 * TextView. The inflate overloads feed the inflated root into bind, which checks four ids in order
 * and returns a binding only when each one resolves; the first missing id becomes a
 * NullPointerException naming it.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class LayoutChangeWifiViewBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnDone;

  public final RelativeLayout btnLayout;

  public final Button btnNext;

  public final TextView tvInfo1;

  private LayoutChangeWifiViewBinding(LinearLayout rootView, Button btnDone,
      RelativeLayout btnLayout, Button btnNext, TextView tvInfo1) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnLayout = btnLayout;
    this.btnNext = btnNext;
    this.tvInfo1 = tvInfo1;
  }

  /**
   * A null rootView fails at the first findViewById call with a plain NullPointerException rather
   * than the missing-view message.
   */
  public static LayoutChangeWifiViewBinding bind(View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_done;
      Button btnDone = (Button) rootView.findViewById(id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_layout;
      RelativeLayout btnLayout = (RelativeLayout) rootView.findViewById(id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = (Button) rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      // findViewById searches the root and all its descendants, so tv_info1 may sit at any depth
      // under the root.
      id = R.id.tv_info1;
      TextView tvInfo1 = (TextView) rootView.findViewById(id);
      if (tvInfo1 == null) {
        break missingId;
      }

      return new LayoutChangeWifiViewBinding((LinearLayout) rootView, btnDone, btnLayout, btnNext,
          tvInfo1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static LayoutChangeWifiViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to inflate so layout params are generated against it even when the root
   * is not attached; with attachToParent true, the same parent then receives the root through
   * addView.
   */
  public static LayoutChangeWifiViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_change_wifi_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
