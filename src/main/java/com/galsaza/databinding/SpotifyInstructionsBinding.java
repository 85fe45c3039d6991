/*
 * Holds typed references to the views of one RelativeLayout-rooted screen so callers can reach
 * them without doing their own lookups. Both inflate overloads create the view tree and pass its
 * root to bind. bind finds each required child by ID, wraps the header in an
 * ItemNavigationBarBinding and hands everything to the private constructor. An instance therefore
 * exists only after all nine lookups succeed, and each field keeps the view it was given for the
 * binding's lifetime.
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

public final class SpotifyInstructionsBinding implements ViewBinding {
  /**
   * The view passed to bind, kept so getRoot can return it; the cast in bind guarantees it is a
   * RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final Button btnLink;

  public final Button btnOpen;

  public final ImageView ivLogo;

  public final TextView txt1;

  public final TextView txt2;

  public final TextView txt3;

  public final TextView txt4;

  public final TextView txtLearnMore;

  /**
   * The header is exposed through its own binding, so its child views are reached as fields of
   * vheader rather than as fields here.
   */
  public final ItemNavigationBarBinding vheader;

  private SpotifyInstructionsBinding(RelativeLayout rootView, Button btnLink, Button btnOpen,
      ImageView ivLogo, TextView txt1, TextView txt2, TextView txt3, TextView txt4,
      TextView txtLearnMore, ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.btnLink = btnLink;
    this.btnOpen = btnOpen;
    this.ivLogo = ivLogo;
    this.txt1 = txt1;
    this.txt2 = txt2;
    this.txt3 = txt3;
    this.txt4 = txt4;
    this.txtLearnMore = txtLearnMore;
    this.vheader = vheader;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout parameters for, so the root's
   * own layout attributes go unused until a caller adds it somewhere.
   */
  public static SpotifyInstructionsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SpotifyInstructionsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterward means bind always receives
    // the layout's own root; when attachToParent is true the parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.spotify_instructions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SpotifyInstructionsBinding bind(View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block.
    int id;
    missingId: {
      id = R.id.btn_link;
      Button btnLink = rootView.findViewById(id);
      if (btnLink == null) {
        break missingId;
      }

      id = R.id.btn_open;
      Button btnOpen = rootView.findViewById(id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.txt1;
      TextView txt1 = rootView.findViewById(id);
      if (txt1 == null) {
        break missingId;
      }

      id = R.id.txt2;
      TextView txt2 = rootView.findViewById(id);
      if (txt2 == null) {
        break missingId;
      }

      id = R.id.txt3;
      TextView txt3 = rootView.findViewById(id);
      if (txt3 == null) {
        break missingId;
      }

      id = R.id.txt4;
      TextView txt4 = rootView.findViewById(id);
      if (txt4 == null) {
        break missingId;
      }

      id = R.id.txt_learn_more;
      TextView txtLearnMore = rootView.findViewById(id);
      if (txtLearnMore == null) {
        break missingId;
      }

      id = R.id.vheader;
      // Looked up as a plain View because only ItemNavigationBarBinding needs its concrete
      // children.
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // The cast throws ClassCastException if the given root is not a RelativeLayout, even when
      // every child was found.
      return new SpotifyInstructionsBinding((RelativeLayout) rootView, btnLink, btnOpen, ivLogo,
          txt1, txt2, txt3, txt4, txtLearnMore, binding_vheader);
    }
    // getResourceName turns the numeric ID into its package, type and entry name, so the message
    // points at the layout entry rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
