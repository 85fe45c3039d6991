/*
 * Binds a layout whose eleven named children are all stored directly on this object. The header is
 * kept as a raw RelativeLayout rather than being wrapped in another binding. inflate builds the
 * tree and defers to bind. bind resolves each ID in a fixed order and constructs the object only
 * when all of them succeed; otherwise it throws, naming the first missing ID. The fields are
 * public and final, so callers read them directly but cannot replace them.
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

public final class SpotifyNoticeBigmoBinding implements ViewBinding {
  /**
   * Always the same view that bind received, narrowed to RelativeLayout by the cast there.
   */
  private final RelativeLayout rootView;

  public final Button btnSpotifySetting;

  public final ImageView ivLine;

  public final ImageView ivLogo;

  public final TextView spotifyWebVisit;

  public final TextView tvNotice1;

  public final TextView tvNotice2;

  public final TextView tvNotice3;

  public final Button veasyLinkNext;

  public final Button veasyLinkPrev;

  /**
   * A plain layout, so the header's children must be found through this view or the root, not
   * through a nested binding.
   */
  public final RelativeLayout vheader;

  public final TextView vtxtTitle;

  /**
   * Private, so the only way to obtain an instance is through bind, which has already checked
   * every argument for null.
   */
  private SpotifyNoticeBigmoBinding(RelativeLayout rootView, Button btnSpotifySetting,
      ImageView ivLine, ImageView ivLogo, TextView spotifyWebVisit, TextView tvNotice1,
      TextView tvNotice2, TextView tvNotice3, Button veasyLinkNext, Button veasyLinkPrev,
      RelativeLayout vheader, TextView vtxtTitle) {
    this.rootView = rootView;
    this.btnSpotifySetting = btnSpotifySetting;
    this.ivLine = ivLine;
    this.ivLogo = ivLogo;
    this.spotifyWebVisit = spotifyWebVisit;
    this.tvNotice1 = tvNotice1;
    this.tvNotice2 = tvNotice2;
    this.tvNotice3 = tvNotice3;
    this.veasyLinkNext = veasyLinkNext;
    this.veasyLinkPrev = veasyLinkPrev;
    this.vheader = vheader;
    this.vtxtTitle = vtxtTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument overload with no parent: the root is created detached and
   * without parent-derived layout parameters.
   */
  public static SpotifyNoticeBigmoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SpotifyNoticeBigmoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent here, even when not attaching, lets the inflater build layout parameters
    // suited to that container for the root.
    View root = inflater.inflate(R.layout.spotify_notice_bigmo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SpotifyNoticeBigmoBinding bind(View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block.
    int id;
    missingId: {
      id = R.id.btn_spotify_setting;
      // findViewById searches the root and all its descendants; a view with this ID but a
      // different class causes a ClassCastException on this assignment, not a null.
      Button btnSpotifySetting = rootView.findViewById(id);
      if (btnSpotifySetting == null) {
        break missingId;
      }

      id = R.id.iv_line;
      ImageView ivLine = rootView.findViewById(id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.spotify_web_visit;
      TextView spotifyWebVisit = rootView.findViewById(id);
      if (spotifyWebVisit == null) {
        break missingId;
      }

      id = R.id.tv_notice_1;
      TextView tvNotice1 = rootView.findViewById(id);
      if (tvNotice1 == null) {
        break missingId;
      }

      id = R.id.tv_notice_2;
      TextView tvNotice2 = rootView.findViewById(id);
      if (tvNotice2 == null) {
        break missingId;
      }

      id = R.id.tv_notice_3;
      TextView tvNotice3 = rootView.findViewById(id);
      if (tvNotice3 == null) {
        break missingId;
      }

      id = R.id.veasy_link_next;
      Button veasyLinkNext = rootView.findViewById(id);
      if (veasyLinkNext == null) {
        break missingId;
      }

      id = R.id.veasy_link_prev;
      Button veasyLinkPrev = rootView.findViewById(id);
      if (veasyLinkPrev == null) {
        break missingId;
      }

      id = R.id.vheader;
      // Looked up as a RelativeLayout, so a header built from another layout class fails here with
      // a ClassCastException.
      RelativeLayout vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }

      id = R.id.vtxt_title;
      TextView vtxtTitle = rootView.findViewById(id);
      if (vtxtTitle == null) {
        break missingId;
      }

      // Several parameters share the type TextView or Button, so a swap in this argument list
      // would still compile while binding the wrong views; the order must match the constructor
      // exactly.
      return new SpotifyNoticeBigmoBinding((RelativeLayout) rootView, btnSpotifySetting, ivLine,
          ivLogo, spotifyWebVisit, tvNotice1, tvNotice2, tvNotice3, veasyLinkNext, veasyLinkPrev,
          vheader, vtxtTitle);
    }
    // Reached only through a break, so id holds the ID of the failed lookup and never one that
    // succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message carries the resource
    // name, not as a null field on a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
