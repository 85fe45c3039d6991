/*
 * Binds the views of frag_amazon_alexa_villo_completion to typed fields. inflate builds the tree
 * and calls bind. bind treats the root itself as rlContainer, then finds five child views by ID
 * and throws a NullPointerException naming the first one missing.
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

public final class FragAmazonAlexaVilloCompletionBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView, because bind assigns the root here instead of looking
   * it up by ID.
   */
  public final RelativeLayout rlContainer;

  public final TextView tvGoto;

  /**
   * Typed Button, so the element with this ID must be a Button or the assignment in bind throws
   * ClassCastException.
   */
  public final Button vbtn2;

  public final ImageView vimg;

  public final TextView vtxt0;

  public final TextView vtxt1;

  private FragAmazonAlexaVilloCompletionBinding(RelativeLayout rootView,
      RelativeLayout rlContainer, TextView tvGoto, Button vbtn2, ImageView vimg, TextView vtxt0,
      TextView vtxt1) {
    this.rootView = rootView;
    this.rlContainer = rlContainer;
    this.tvGoto = tvGoto;
    this.vbtn2 = vbtn2;
    this.vimg = vimg;
    this.vtxt0 = vtxt0;
    this.vtxt1 = vtxt1;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragAmazonAlexaVilloCompletionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragAmazonAlexaVilloCompletionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout root; attaching, when requested,
    // happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_amazon_alexa_villo_completion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragAmazonAlexaVilloCompletionBinding bind(View rootView) {
    // The cast runs before any lookup, so a root that is not a RelativeLayout fails here with
    // ClassCastException even when every child ID is present.
    RelativeLayout rlContainer = (RelativeLayout) rootView;

    int id;
    missingId: {
      TextView tvGoto;
      id = R.id.tv_goto;
      tvGoto = rootView.findViewById(id);
      if (tvGoto == null) {
        break missingId;
      }

      Button vbtn2;
      id = R.id.vbtn2;
      vbtn2 = rootView.findViewById(id);
      if (vbtn2 == null) {
        break missingId;
      }

      ImageView vimg;
      id = R.id.vimg;
      vimg = rootView.findViewById(id);
      if (vimg == null) {
        break missingId;
      }

      TextView vtxt0;
      id = R.id.vtxt0;
      vtxt0 = rootView.findViewById(id);
      if (vtxt0 == null) {
        break missingId;
      }

      TextView vtxt1;
      id = R.id.vtxt1;
      vtxt1 = rootView.findViewById(id);
      if (vtxt1 == null) {
        break missingId;
      }

      return new FragAmazonAlexaVilloCompletionBinding((RelativeLayout) rootView, rlContainer, tvGoto, vbtn2, vimg, vtxt0, vtxt1);
    }
    // id holds the ID of the lookup that failed; e.g. if vimg is absent, tvGoto and vbtn2 were
    // found, the block exits at vimg, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
