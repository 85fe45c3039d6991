/*
 * Binds a layout with an image, a checkbox, four step texts numbered from one, two plain texts and
 * a navigation header. bind looks up eleven views in a fixed order and stops at the first absent
 * one, putting its resource name into the thrown exception. inflate creates the tree and delegates
 * to bind. No content-container field is kept, so callers reach the body only through getRoot or
 * the named children.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class SpotifyNoticeOrbitsoundBinding implements ViewBinding {
  /**
   * The exact view bind received, narrowed to RelativeLayout by the cast there.
   */
  private final RelativeLayout rootView;

  public final Button btnSpotifySetting;

  public final ImageView img1;

  public final CheckBox radiobuttonSpotifyHelpShow;

  public final TextView spotifyWebVisit;

  public final TextView txt1;

  public final TextView txt2;

  /**
   * The step fields start at one; nothing is looked up for a step zero, so a layout without one
   * still binds.
   */
  public final TextView txtSpotifyStep1;

  public final TextView txtSpotifyStep2;

  public final TextView txtSpotifyStep3;

  public final TextView txtSpotifyStep4;

  public final ItemNavigationBarBinding vheader;

  /**
   * Private, so every instance comes from bind after all eleven lookups succeed.
   */
  private SpotifyNoticeOrbitsoundBinding(RelativeLayout rootView, Button btnSpotifySetting,
      ImageView img1, CheckBox radiobuttonSpotifyHelpShow, TextView spotifyWebVisit, TextView txt1,
      TextView txt2, TextView txtSpotifyStep1, TextView txtSpotifyStep2, TextView txtSpotifyStep3,
      TextView txtSpotifyStep4, ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.btnSpotifySetting = btnSpotifySetting;
    this.img1 = img1;
    this.radiobuttonSpotifyHelpShow = radiobuttonSpotifyHelpShow;
    this.spotifyWebVisit = spotifyWebVisit;
    this.txt1 = txt1;
    this.txt2 = txt2;
    this.txtSpotifyStep1 = txtSpotifyStep1;
    this.txtSpotifyStep2 = txtSpotifyStep2;
    this.txtSpotifyStep3 = txtSpotifyStep3;
    this.txtSpotifyStep4 = txtSpotifyStep4;
    this.vheader = vheader;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the full overload with a null parent and no attach, so the root gets no parent-derived
   * layout parameters.
   */
  public static SpotifyNoticeOrbitsoundBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SpotifyNoticeOrbitsoundBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached, then added only if attachToParent is set; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.spotify_notice_orbitsound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SpotifyNoticeOrbitsoundBinding bind(View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block.
    int id;
    missingId: {
      id = R.id.btn_spotify_setting;
      Button btnSpotifySetting = rootView.findViewById(id);
      if (btnSpotifySetting == null) {
        break missingId;
      }

      id = R.id.img1;
      // An ImageView is expected; a view with this ID of another class throws ClassCastException
      // on assignment instead of being treated as missing.
      ImageView img1 = rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.radiobutton_spotify_help_show;
      // Typed as CheckBox, so a RadioButton or other widget with this ID fails the assignment.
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

      id = R.id.vheader;
      // Fetched as a plain View because only ItemNavigationBarBinding needs its concrete children.
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Runs only once every direct lookup has passed, so the header binding is built from a
      // confirmed non-null view.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // The cast throws ClassCastException if rootView is not a RelativeLayout, even after every
      // child lookup succeeded.
      return new SpotifyNoticeOrbitsoundBinding((RelativeLayout) rootView, btnSpotifySetting, img1,
          radiobuttonSpotifyHelpShow, spotifyWebVisit, txt1, txt2, txtSpotifyStep1,
          txtSpotifyStep2, txtSpotifyStep3, txtSpotifyStep4, binding_vheader);
    }
    // Reached only through a break, so id holds the ID of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException whose message names the missing resource, so no partly
    // bound object ever reaches the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
