/*
 * Binds the frag_amazon_alexa_login_success_fabriq layout. inflate creates the tree from that
 * layout, and bind checks five children in order (tv_goto, vbtn1, vbtn2, vimg1, vtxt1) before
 * building the object. Nothing here nests another binding, so every public field is a plain view
 * reference.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragAmazonAlexaLoginSuccessFabriqBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView tvGoto;

  public final Button vbtn1;

  public final Button vbtn2;

  public final ImageView vimg1;

  public final TextView vtxt1;

  private FragAmazonAlexaLoginSuccessFabriqBinding(RelativeLayout rootView,
      TextView tvGoto, Button vbtn1, Button vbtn2,
      ImageView vimg1, TextView vtxt1) {
    this.rootView = rootView;
    this.tvGoto = tvGoto;
    this.vbtn1 = vbtn1;
    this.vbtn2 = vbtn2;
    this.vimg1 = vimg1;
    this.vtxt1 = vtxt1;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root gets no layout params from a container and is attached nowhere,
   * so the caller must add it.
   */
  public static FragAmazonAlexaLoginSuccessFabriqBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragAmazonAlexaLoginSuccessFabriqBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_amazon_alexa_login_success_fabriq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragAmazonAlexaLoginSuccessFabriqBinding bind(View rootView) {
    // On the first missing view, break out with its ID for the error message.
    int id;
    missingId: {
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

      id = R.id.vimg1;
      ImageView vimg1 = rootView.findViewById(id);
      if (vimg1 == null) {
        break missingId;
      }

      id = R.id.vtxt1;
      TextView vtxt1 = rootView.findViewById(id);
      if (vtxt1 == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. A tree that has all five children under another root
      // type fails here with ClassCastException.
      return new FragAmazonAlexaLoginSuccessFabriqBinding((RelativeLayout) rootView, tvGoto, vbtn1,
          vbtn2, vimg1, vtxt1);
    }
    // The message uses the package:type/entry resource name of the first ID that was not found,
    // for example the tv_goto entry when that view is the one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
