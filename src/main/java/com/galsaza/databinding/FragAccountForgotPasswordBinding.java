/*
 * Binds the frag_account_forgot_password layout, whose root is a LinearLayout, to typed fields. It
 * also wraps the included navigation header in its own binding. bind looks up the button, the edit
 * field and the image first, then the header, whose children are checked by
 * ItemNavigationBarIotBinding.bind. Any missing view stops the process with an exception naming
 * its id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragAccountForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditText editName;

  @NonNull
  public final ImageView imageLogo;

  /**
   * Nested binding for the included navigation bar, created by delegating to its own bind.
   */
  @NonNull
  public final ItemNavigationBarIotBinding vheader;

  private FragAccountForgotPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnNext, @NonNull EditText editName, @NonNull ImageView imageLogo,
      @NonNull ItemNavigationBarIotBinding vheader) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.editName = editName;
    this.imageLogo = imageLogo;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAccountForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAccountForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root because attachToRoot is false. When parent is given, it is used only
    // to build layout params for that root.
    View root = inflater.inflate(R.layout.frag_account_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAccountForgotPasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.edit_name;
      EditText editName = rootView.findViewById(id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.image_logo;
      ImageView imageLogo = rootView.findViewById(id);
      if (imageLogo == null) {
        break missingId;
      }

      // The header is looked up last, so a missing btn_next, edit_name or image_logo is reported
      // before any problem inside the header.
      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Any missing view inside the header throws from the nested bind, which names that inner id,
      // not vheader.
      ItemNavigationBarIotBinding binding_vheader = ItemNavigationBarIotBinding.bind(vheader);

      // The cast requires the root to be a LinearLayout. It runs only after every lookup,
      // including the nested header bind, has passed.
      return new FragAccountForgotPasswordBinding((LinearLayout) rootView, btnNext, editName,
          imageLogo, binding_vheader);
    }
    // The id left by the failed lookup is turned into its resource name and appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
