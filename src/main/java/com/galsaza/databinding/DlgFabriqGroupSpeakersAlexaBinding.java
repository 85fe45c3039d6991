/*
 * Wraps the inflated dlg_fabriq_group_speakers_alexa layout, whose root is a RelativeLayout, and
 * holds direct references to its button, two text views and image view. Callers get an instance
 * from either inflate overload, which inflates the layout and hands the root to bind, or by
 * calling bind on a view they already have. bind resolves every child by id up front. Once
 * construction succeeds, all four public fields are non-null and never change for the life of the
 * object.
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

public final class DlgFabriqGroupSpeakersAlexaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final ImageView vimg;

  @NonNull
  public final TextView vtxtDesc;

  private DlgFabriqGroupSpeakersAlexaBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnConfirm, @NonNull TextView txtTitle, @NonNull ImageView vimg,
      @NonNull TextView vtxtDesc) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.txtTitle = txtTitle;
    this.vimg = vimg;
    this.vtxtDesc = vtxtDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgFabriqGroupSpeakersAlexaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgFabriqGroupSpeakersAlexaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for it. Attachment is
    // fixed at false here and done by addView below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dlg_fabriq_group_speakers_alexa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgFabriqGroupSpeakersAlexaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.vimg;
      ImageView vimg = rootView.findViewById(id);
      if (vimg == null) {
        break missingId;
      }

      id = R.id.vtxt_desc;
      TextView vtxtDesc = rootView.findViewById(id);
      if (vtxtDesc == null) {
        break missingId;
      }

      return new DlgFabriqGroupSpeakersAlexaBinding((RelativeLayout) rootView, btnConfirm,
          txtTitle, vimg, vtxtDesc);
    }
    // Reached only through a break, when id still holds the id of the first view not found; later
    // ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
