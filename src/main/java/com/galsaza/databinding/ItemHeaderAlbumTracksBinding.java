/*
 * Holds typed references to the views of the item_header_album_tracks layout so callers can reach
 * them without repeated lookups. Either inflate overload builds the view tree from the layout and
 * passes its root to bind. bind finds each required child by id, checks that it is present, and
 * hands all of them to the private constructor. bind can also be called directly on a view tree
 * that was inflated elsewhere. Every reference is fixed at construction, so a binding stays tied
 * to the one tree it was made from.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemHeaderAlbumTracksBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; the same object is also exposed as vcontent.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout vcontent;

  @NonNull
  public final ImageView vheadBg;

  @NonNull
  public final RelativeLayout vheaderFavoriteLayout;

  @NonNull
  public final ImageView vicon;

  @NonNull
  public final RelativeLayout vlayout1;

  @NonNull
  public final RelativeLayout vlayout2;

  @NonNull
  public final Button vplay;

  @NonNull
  public final Button vplaymode;

  @NonNull
  public final Button vpreset;

  @NonNull
  public final TextView vtxt1;

  @NonNull
  public final TextView vtxt2;

  @NonNull
  public final TextView vtxt3;

  @NonNull
  public final TextView vtxt4;

  /**
   * Private so that instances come only from bind, which has already checked that none of the
   * arguments is null.
   */
  private ItemHeaderAlbumTracksBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout vcontent, @NonNull ImageView vheadBg,
      @NonNull RelativeLayout vheaderFavoriteLayout, @NonNull ImageView vicon,
      @NonNull RelativeLayout vlayout1, @NonNull RelativeLayout vlayout2, @NonNull Button vplay,
      @NonNull Button vplaymode, @NonNull Button vpreset, @NonNull TextView vtxt1,
      @NonNull TextView vtxt2, @NonNull TextView vtxt3, @NonNull TextView vtxt4) {
    this.rootView = rootView;
    this.vcontent = vcontent;
    this.vheadBg = vheadBg;
    this.vheaderFavoriteLayout = vheaderFavoriteLayout;
    this.vicon = vicon;
    this.vlayout1 = vlayout1;
    this.vlayout2 = vlayout2;
    this.vplay = vplay;
    this.vplaymode = vplaymode;
    this.vpreset = vpreset;
    this.vtxt1 = vtxt1;
    this.vtxt2 = vtxt2;
    this.vtxt3 = vtxt3;
    this.vtxt4 = vtxt4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument inflate with a null parent and no attaching, so the root
   * gets no layout parameters from a container.
   */
  @NonNull
  public static ItemHeaderAlbumTracksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only for its layout parameters and attaches afterwards when
   * asked. If attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ItemHeaderAlbumTracksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_header_album_tracks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById also checks rootView itself, not only its descendants. The root must be a
   * RelativeLayout, or the casts throw ClassCastException before any missing-view check.
   */
  @NonNull
  public static ItemHeaderAlbumTracksBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which the error below reports.
    int id;
    missingId: {
      // The root is used as vcontent directly, with no lookup or null check, since it cannot be
      // absent.
      RelativeLayout vcontent = (RelativeLayout) rootView;

      // Children are checked in a fixed order and the first absent one stops the search. For
      // example, if both vicon and vplay are missing, the error names vicon's id.
      id = R.id.vhead_bg;
      ImageView vheadBg = (ImageView) rootView.findViewById(id);
      if (vheadBg == null) {
        break missingId;
      }

      id = R.id.vheader_favorite_layout;
      RelativeLayout vheaderFavoriteLayout = (RelativeLayout) rootView.findViewById(id);
      if (vheaderFavoriteLayout == null) {
        break missingId;
      }

      id = R.id.vicon;
      ImageView vicon = (ImageView) rootView.findViewById(id);
      if (vicon == null) {
        break missingId;
      }

      id = R.id.vlayout1;
      RelativeLayout vlayout1 = (RelativeLayout) rootView.findViewById(id);
      if (vlayout1 == null) {
        break missingId;
      }

      id = R.id.vlayout2;
      RelativeLayout vlayout2 = (RelativeLayout) rootView.findViewById(id);
      if (vlayout2 == null) {
        break missingId;
      }

      id = R.id.vplay;
      Button vplay = (Button) rootView.findViewById(id);
      if (vplay == null) {
        break missingId;
      }

      id = R.id.vplaymode;
      Button vplaymode = (Button) rootView.findViewById(id);
      if (vplaymode == null) {
        break missingId;
      }

      id = R.id.vpreset;
      Button vpreset = (Button) rootView.findViewById(id);
      if (vpreset == null) {
        break missingId;
      }

      id = R.id.vtxt1;
      TextView vtxt1 = (TextView) rootView.findViewById(id);
      if (vtxt1 == null) {
        break missingId;
      }

      id = R.id.vtxt2;
      TextView vtxt2 = (TextView) rootView.findViewById(id);
      if (vtxt2 == null) {
        break missingId;
      }

      id = R.id.vtxt3;
      TextView vtxt3 = (TextView) rootView.findViewById(id);
      if (vtxt3 == null) {
        break missingId;
      }

      id = R.id.vtxt4;
      TextView vtxt4 = (TextView) rootView.findViewById(id);
      if (vtxt4 == null) {
        break missingId;
      }

      return new ItemHeaderAlbumTracksBinding((RelativeLayout) rootView, vcontent, vheadBg,
          vheaderFavoriteLayout, vicon, vlayout1, vlayout2, vplay, vplaymode, vpreset, vtxt1, vtxt2,
          vtxt3, vtxt4);
    }
    // getResourceName turns the int id into its full name in package:type/entry form, so the
    // message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
