/*
 * Binds the pop_change_account layout, whose root is a RelativeLayout, to six typed child
 * references held in final fields. The inflate overloads create the view tree and hand its root to
 * bind, which finds each child by ID in a fixed order and constructs the binding only when all six
 * are present; otherwise it throws, naming the first absent ID.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class PopChangeAccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView popChangeAccountClose;

  /**
   * Found by ID under the root, so it is a separate RelativeLayout from the one getRoot returns
   * unless the root itself carries this ID, since findViewById also checks the view it is called
   * on.
   */
  @NonNull
  public final RelativeLayout popChangeAccountContainer;

  @NonNull
  public final TextView popChangeAccountDes;

  @NonNull
  public final TextView popChangeAccountDone;

  @NonNull
  public final ProgressBar popChangeAccountLoading;

  @NonNull
  public final Button popChangeAccountLogin;

  private PopChangeAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView popChangeAccountClose, @NonNull RelativeLayout popChangeAccountContainer,
      @NonNull TextView popChangeAccountDes, @NonNull TextView popChangeAccountDone,
      @NonNull ProgressBar popChangeAccountLoading, @NonNull Button popChangeAccountLogin) {
    this.rootView = rootView;
    this.popChangeAccountClose = popChangeAccountClose;
    this.popChangeAccountContainer = popChangeAccountContainer;
    this.popChangeAccountDes = popChangeAccountDes;
    this.popChangeAccountDone = popChangeAccountDone;
    this.popChangeAccountLoading = popChangeAccountLoading;
    this.popChangeAccountLogin = popChangeAccountLogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopChangeAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is built without parent-derived layout parameters and is
    // left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopChangeAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the root's layout parameters here; attaching happens
    // separately with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_change_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopChangeAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order matches the constructor's argument order; id is overwritten before each search,
    // so if pop_change_account_des is missing the break jumps to the throw with id still holding
    // that ID, and the done, loading and login views are never looked up.
    missingId: {
      id = R.id.pop_change_account_close;
      ImageView popChangeAccountClose = rootView.findViewById(id);
      if (popChangeAccountClose == null) {
        break missingId;
      }

      id = R.id.pop_change_account_container;
      RelativeLayout popChangeAccountContainer = rootView.findViewById(id);
      if (popChangeAccountContainer == null) {
        break missingId;
      }

      id = R.id.pop_change_account_des;
      TextView popChangeAccountDes = rootView.findViewById(id);
      if (popChangeAccountDes == null) {
        break missingId;
      }

      id = R.id.pop_change_account_done;
      TextView popChangeAccountDone = rootView.findViewById(id);
      if (popChangeAccountDone == null) {
        break missingId;
      }

      id = R.id.pop_change_account_loading;
      ProgressBar popChangeAccountLoading = rootView.findViewById(id);
      if (popChangeAccountLoading == null) {
        break missingId;
      }

      id = R.id.pop_change_account_login;
      Button popChangeAccountLogin = rootView.findViewById(id);
      if (popChangeAccountLogin == null) {
        break missingId;
      }

      return new PopChangeAccountBinding((RelativeLayout) rootView, popChangeAccountClose,
          popChangeAccountContainer, popChangeAccountDes, popChangeAccountDone,
          popChangeAccountLoading, popChangeAccountLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
