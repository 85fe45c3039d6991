/*
 * Binds a LinearLayout-rooted layout and exposes a RelativeLayout group, a text view, two image
 * views and an EditText. The inflate overloads build the tree and pass it to bind. bind looks up
 * the five children in order and stops at the first absent one, throwing with its resource name.
 * When all are present it builds a holder whose fields are never reassigned.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class SearchViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout txtGroup;

  @NonNull
  public final TextView vcancel;

  @NonNull
  public final ImageView vsearch;

  @NonNull
  public final ImageView vsearchDel;

  @NonNull
  public final EditText vsearchInputer;

  private SearchViewBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout txtGroup,
      @NonNull TextView vcancel, @NonNull ImageView vsearch, @NonNull ImageView vsearchDel,
      @NonNull EditText vsearchInputer) {
    this.rootView = rootView;
    this.txtGroup = txtGroup;
    this.vcancel = vcancel;
    this.vsearch = vsearch;
    this.vsearchDel = vsearchDel;
    this.vsearchInputer = vsearchInputer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with no attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; with attachToParent true it must be non-null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.txt_group;
      // findViewById searches the whole subtree, so the views found later may sit inside this
      // group or elsewhere under the root.
      RelativeLayout txtGroup = rootView.findViewById(id);
      if (txtGroup == null) {
        break missingId;
      }

      id = R.id.vcancel;
      TextView vcancel = rootView.findViewById(id);
      if (vcancel == null) {
        break missingId;
      }

      id = R.id.vsearch;
      ImageView vsearch = rootView.findViewById(id);
      if (vsearch == null) {
        break missingId;
      }

      id = R.id.vsearch_del;
      ImageView vsearchDel = rootView.findViewById(id);
      if (vsearchDel == null) {
        break missingId;
      }

      // The lookup's declared type must match the view in the layout; if the view with this id is
      // not an EditText, the assignment throws ClassCastException rather than returning null.
      id = R.id.vsearch_inputer;
      EditText vsearchInputer = rootView.findViewById(id);
      if (vsearchInputer == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException for any other type.
      return new SearchViewBinding((LinearLayout) rootView, txtGroup, vcancel, vsearch, vsearchDel,
          vsearchInputer);
    }
    // If only vsearch_inputer is absent, id still holds R.id.vsearch_inputer from the last
    // assignment, so that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
