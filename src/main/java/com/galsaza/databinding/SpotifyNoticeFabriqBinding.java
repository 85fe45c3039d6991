/*
 * Binds a layout whose root is a RelativeLayout and whose content area is a separate LinearLayout
 * child found by ID. The twelve lookups run in a fixed order inside a labelled block. On success
 * the object is built with an ItemNavigationBarBinding for the header. On failure the code throws,
 * naming the ID that was being looked up. inflate always passes its freshly created root to bind,
 * so both entry points go through the same checks.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class SpotifyNoticeFabriqBinding implements ViewBinding {
  /**
   * Set from the cast in bind, so it is always a RelativeLayout and never the same object as
   * vcontent.
   */
  private final RelativeLayout rootView;

  public final Button btnSpotifySetting;

  public final CheckBox radiobuttonSpotifyHelpShow;

  public final TextView spotifyWebVisit;

  public final TextView txt1;

  public final TextView txt2;

  public final TextView txtSpotifyStep0;

  public final TextView txtSpotifyStep1;

  public final TextView txtSpotifyStep2;

  public final TextView txtSpotifyStep3;

  public final TextView txtSpotifyStep4;

  /**
   * Must be a LinearLayout while the root must be a RelativeLayout, so it is always a descendant
   * and never the root itself.
   */
  public final LinearLayout vcontent;

  public final ItemNavigationBarBinding vheader;

  /**
   * Private, so every instance comes from bind with all twelve views already confirmed non-null.
   */
  private SpotifyNoticeFabriqBinding(RelativeLayout rootView, Button btnSpotifySetting,
      CheckBox radiobuttonSpotifyHelpShow, TextView spotifyWebVisit, TextView txt1, TextView txt2,
      TextView txtSpotifyStep0, TextView txtSpotifyStep1, TextView txtSpotifyStep2,
      TextView txtSpotifyStep3, TextView txtSpotifyStep4, LinearLayout vcontent,
      ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.btnSpotifySetting = btnSpotifySetting;
    this.radiobuttonSpotifyHelpShow = radiobuttonSpotifyHelpShow;
    this.spotifyWebVisit = spotifyWebVisit;
    this.txt1 = txt1;
    this.txt2 = txt2;
    this.txtSpotifyStep0 = txtSpotifyStep0;
    this.txtSpotifyStep1 = txtSpotifyStep1;
    this.txtSpotifyStep2 = txtSpotifyStep2;
    this.txtSpotifyStep3 = txtSpotifyStep3;
    this.txtSpotifyStep4 = txtSpotifyStep4;
    this.vcontent = vcontent;
    this.vheader = vheader;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with a null parent and no attach, leaving the root detached for the
   * caller to place.
   */
  public static SpotifyNoticeFabriqBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SpotifyNoticeFabriqBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout parameters here; attach is always false so the view is added
    // below, and only when asked.
    View root = inflater.inflate(R.layout.spotify_notice_fabriq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SpotifyNoticeFabriqBinding bind(View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block.
    int id;
    missingId: {
      id = R.id.btn_spotify_setting;
      // findViewById searches the root and all descendants; if the ID matches a non-Button view,
      // this assignment throws ClassCastException.
      Button btnSpotifySetting = rootView.findViewById(id);
      if (btnSpotifySetting == null) {
        break missingId;
      }

      id = R.id.radiobutton_spotify_help_show;
      CheckBox radiobuttonSpotifyHelpShow = rootView.findViewById(id);
      if (radiobuttonSpotifyHelpShow == null) {
        break missingId;
      }

      id = R.id.spotify_web_visit;
      TextView spotifyWebVisit = rootView.findViewById(id);
      if (spotifyWebVisit == null) {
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

      id = R.id.txt_spotify_step0;
      TextView txtSpotifyStep0 = rootView.findViewById(id);
      if (txtSpotifyStep0 == null) {
        break missingId;
      }

      id = R.id.txt_spotify_step1;
      TextView txtSpotifyStep1 = rootView.findViewById(id);
      if (txtSpotifyStep1 == null) {
        break missingId;
      }

      id = R.id.txt_spotify_step2;
      TextView txtSpotifyStep2 = rootView.findViewById(id);
      if (txtSpotifyStep2 == null) {
        break missingId;
      }

      id = R.id.txt_spotify_step3;
      TextView txtSpotifyStep3 = rootView.findViewById(id);
      if (txtSpotifyStep3 == null) {
        break missingId;
      }

      id = R.id.txt_spotify_step4;
      TextView txtSpotifyStep4 = rootView.findViewById(id);
      if (txtSpotifyStep4 == null) {
        break missingId;
      }

      id = R.id.vcontent;
      // If the layout has a view with this ID that is not a LinearLayout, binding fails with a
      // ClassCastException rather than the missing-view message.
      LinearLayout vcontent = rootView.findViewById(id);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.vheader;
      // Looked up as a plain View; only ItemNavigationBarBinding needs its concrete type and
      // children.
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // The header binding is created last, after every direct lookup has passed.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // Same-typed arguments such as the five step TextViews must stay in constructor order, since
      // a swap still compiles.
      return new SpotifyNoticeFabriqBinding((RelativeLayout) rootView, btnSpotifySetting,
          radiobuttonSpotifyHelpShow, spotifyWebVisit, txt1, txt2, txtSpotifyStep0, txtSpotifyStep1,
          txtSpotifyStep2, txtSpotifyStep3, txtSpotifyStep4, vcontent, binding_vheader);
    }
    // Reached only via a break, so id is the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the resource, so a missing txt_spotify_step3, for example, is reported by
    // that name instead of by a number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
