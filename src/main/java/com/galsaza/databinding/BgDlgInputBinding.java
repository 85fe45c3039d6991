/*
 * Ties the bg_dlg_input layout to a holder for a dialog with an edit field, title and message
 * texts, and two buttons inside nested layouts. Inflation always ends in bind, which resolves
 * seven ids in a fixed order, drawn from three R classes. It returns a holder only when every view
 * exists; the first null lookup is reported by its resource name in a NullPointerException.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class BgDlgInputBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etPasswd;

  @NonNull
  public final RelativeLayout layoutDlg;

  @NonNull
  public final LinearLayout layoutTwoBtn;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button vcancel;

  @NonNull
  public final Button vconfirm;

  /**
   * Private and called only from bind after all seven lookups succeed, so no field of an instance
   * is null.
   */
  private BgDlgInputBinding(@NonNull RelativeLayout rootView, @NonNull EditText etPasswd,
      @NonNull RelativeLayout layoutDlg, @NonNull LinearLayout layoutTwoBtn,
      @NonNull TextView message, @NonNull TextView title, @NonNull Button vcancel,
      @NonNull Button vconfirm) {
    this.rootView = rootView;
    this.etPasswd = etPasswd;
    this.layoutDlg = layoutDlg;
    this.layoutTwoBtn = layoutTwoBtn;
    this.message = message;
    this.title = title;
    this.vcancel = vcancel;
    this.vconfirm = vconfirm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BgDlgInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgDlgInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns this layout's root rather than the parent, which bind
    // requires. The parent only shapes layout params, and attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.bg_dlg_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgDlgInputBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.et_passwd;
      EditText etPasswd = (EditText) rootView.findViewById(id);
      if (etPasswd == null) {
        break missingId;
      }

      id = R.id.layout_dlg;
      RelativeLayout layoutDlg = (RelativeLayout) rootView.findViewById(id);
      if (layoutDlg == null) {
        break missingId;
      }

      id = R.id.layout_two_btn;
      LinearLayout layoutTwoBtn = (LinearLayout) rootView.findViewById(id);
      if (layoutTwoBtn == null) {
        break missingId;
      }

      // The message id is taken from the image picker library's R class, so the layout needs a
      // view with that library's id for this step to pass.
      id = com.lzy.imagepicker.R.id.message;
      TextView message = (TextView) rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      // This title id comes from the banner library's R class, not from com.galsaza.Stream.R.
      id = com.youth.banner.R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // From here the ids come from the app's own R class again.
      id = R.id.vcancel;
      Button vcancel = (Button) rootView.findViewById(id);
      if (vcancel == null) {
        break missingId;
      }

      id = R.id.vconfirm;
      Button vconfirm = (Button) rootView.findViewById(id);
      if (vconfirm == null) {
        break missingId;
      }

      // Example: if only vconfirm is missing, six lookups succeed and id ends at R.id.vconfirm.
      // The constructor is then skipped in favour of the throw below.
      return new BgDlgInputBinding((RelativeLayout) rootView, etPasswd, layoutDlg, layoutTwoBtn,
          message, title, vcancel, vconfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
