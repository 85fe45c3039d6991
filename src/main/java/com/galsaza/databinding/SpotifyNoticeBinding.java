/*
 * Binds a layout holding a checkbox, five step texts, a button group and a navigation header. The
 * root view doubles as the content container, so vcontent is taken from the cast root instead of
 * being looked up, and it is always the same object getRoot returns. Both inflate overloads end in
 * bind. bind checks the twelve other views in order, wraps the header in an
 * ItemNavigationBarBinding, and throws with the name of the first missing ID.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class SpotifyNoticeBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Typed as RelativeLayout, so only layout and View methods are available through this field.
   */
  public final RelativeLayout btnGroup;

  public final Button btnSpotifySetting;

  /**
   * Typed as CheckBox, so its checked state is read and set through the compound-button methods.
   */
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
   * Refers to the same object as rootView; any change made through it changes the root.
   */
  public final RelativeLayout vcontent;

  public final ItemNavigationBarBinding vheader;

  /**
   * Receives rootView and vcontent as separate parameters although bind passes the same view for
   * both.
   */
  private SpotifyNoticeBinding(RelativeLayout rootView, RelativeLayout btnGroup,
      Button btnSpotifySetting, CheckBox radiobuttonSpotifyHelpShow, TextView spotifyWebVisit,
      TextView txt1, TextView txt2, TextView txtSpotifyStep0, TextView txtSpotifyStep1,
      TextView txtSpotifyStep2, TextView txtSpotifyStep3, TextView txtSpotifyStep4,
      RelativeLayout vcontent, ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.btnGroup = btnGroup;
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
   * Gives the root no parent to take layout parameters from, so the root's layout sizing
   * attributes are ignored at this point.
   */
  public static SpotifyNoticeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SpotifyNoticeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated detached; attaching, if requested, happens only after
    // inflation, and needs a non-null parent.
    View root = inflater.inflate(R.layout.spotify_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SpotifyNoticeBinding bind(View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block.
    int id;
    missingId: {
      id = R.id.btn_group;
      RelativeLayout btnGroup = rootView.findViewById(id);
      if (btnGroup == null) {
        break missingId;
      }

      id = R.id.btn_spotify_setting;
      Button btnSpotifySetting = rootView.findViewById(id);
      if (btnSpotifySetting == null) {
        break missingId;
      }

      id = R.id.radiobutton_spotify_help_show;
      // A view with this ID that is not a CheckBox makes this assignment throw ClassCastException
      // instead of reaching the null check.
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

      // The content view is the root layout itself.
      RelativeLayout vcontent = (RelativeLayout) rootView;

      // Checked after vcontent, which has no lookup, so vcontent can never be the ID reported as
      // missing.
      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // The header's own views are resolved inside ItemNavigationBarBinding, not here.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // rootView appears twice in the arguments, once as the root and once in the vcontent
      // position, so both fields share one object.
      return new SpotifyNoticeBinding((RelativeLayout) rootView, btnGroup, btnSpotifySetting,
          radiobuttonSpotifyHelpShow, spotifyWebVisit, txt1, txt2, txtSpotifyStep0,
          txtSpotifyStep1, txtSpotifyStep2, txtSpotifyStep3, txtSpotifyStep4, vcontent,
          binding_vheader);
    }
    // Runs only after a break, when id holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException carrying the resource name, so the failing layout entry
    // shows in the stack trace.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
