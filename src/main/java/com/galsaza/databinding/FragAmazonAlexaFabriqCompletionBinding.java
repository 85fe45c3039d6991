/*
 * Binds the views of the frag_amazon_alexa_fabriq_completion layout to final fields. inflate
 * creates the layout and passes its root to bind. bind uses that root directly as the rl_container
 * view and looks up four children by ID. When all four are found, bind passes them to the private
 * constructor; if one is missing, it throws a NullPointerException naming the first missing ID.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragAmazonAlexaFabriqCompletionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as the private rootView: bind assigns the root itself here, so this field and
   * getRoot return one view.
   */
  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView tvGoto;

  @NonNull
  public final Button vbtn1;

  @NonNull
  public final Button vbtn2;

  @NonNull
  public final TextView vtxt0;

  @NonNull
  public final TextView vtxt1;

  private FragAmazonAlexaFabriqCompletionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlContainer, @NonNull TextView tvGoto, @NonNull Button vbtn1,
      @NonNull Button vbtn2, @NonNull TextView vtxt0, @NonNull TextView vtxt1) {
    this.rootView = rootView;
    this.rlContainer = rlContainer;
    this.tvGoto = tvGoto;
    this.vbtn1 = vbtn1;
    this.vbtn2 = vbtn2;
    this.vtxt0 = vtxt0;
    this.vtxt1 = vtxt1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAmazonAlexaFabriqCompletionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAmazonAlexaFabriqCompletionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root, not the parent, is returned; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.frag_amazon_alexa_fabriq_completion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAmazonAlexaFabriqCompletionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The root is taken as the container without any ID lookup, so it can never trigger a break.
      // A root that is not a RelativeLayout throws ClassCastException on this line, before any
      // child is searched.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      // From here on, a break leaves id set to the failing ID; if vbtn2 is absent, for example,
      // the message names vbtn2.
      id = R.id.tv_goto;
      TextView tvGoto = rootView.findViewById(id);
      if (tvGoto == null) {
        break missingId;
      }

      id = R.id.vbtn1;
      Button vbtn1 = rootView.findViewById(id);
      if (vbtn1 == null) {
        break missingId;
      }

      id = R.id.vbtn2;
      Button vbtn2 = rootView.findViewById(id);
      if (vbtn2 == null) {
        break missingId;
      }

      id = R.id.vtxt0;
      TextView vtxt0 = rootView.findViewById(id);
      if (vtxt0 == null) {
        break missingId;
      }

      id = R.id.vtxt1;
      TextView vtxt1 = rootView.findViewById(id);
      if (vtxt1 == null) {
        break missingId;
      }

      // The same root reference is passed twice, once as rootView and once as rlContainer.
      return new FragAmazonAlexaFabriqCompletionBinding((RelativeLayout) rootView, rlContainer,
          tvGoto, vbtn1, vbtn2, vtxt0, vtxt1);
    }
    // Reached only through a break; getResourceName gives the readable name of the last ID tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
