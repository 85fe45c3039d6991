/*
 * Binds the item_header_album_tracks2 layout. The inflate overloads build the tree and pass its
 * root to bind, which uses the root as vcontent and resolves nineteen children by id: two layouts,
 * four icons, four icon backgrounds, two more layouts, three buttons and four text views. All are
 * stored in public final fields of a new instance, so callers reach every widget without their own
 * lookups. Any missing child makes bind throw with that child's resource name instead of returning
 * a partial binding.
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

public final class ItemHeaderAlbumTracks2Binding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Same object as rootView and getRoot(); bind takes it from the root rather than by id.
   */
  public final RelativeLayout vcontent;

  public final RelativeLayout vcoverLayout;

  public final RelativeLayout vheaderFavoriteLayout;

  public final ImageView vicon1;

  public final ImageView vicon2;

  public final ImageView vicon3;

  public final ImageView vicon4;

  public final ImageView viconbg1;

  public final ImageView viconbg2;

  public final ImageView viconbg3;

  public final ImageView viconbg4;

  public final RelativeLayout vlayout1;

  public final RelativeLayout vlayout2;

  /**
   * Button fields receive findViewById results cast at assignment; a view of another class under
   * these ids throws ClassCastException.
   */
  public final Button vplay;

  public final Button vplaymode;

  public final Button vpreset;

  public final TextView vtxt1;

  public final TextView vtxt2;

  public final TextView vtxt3;

  public final TextView vtxt4;

  /**
   * Private, so only bind creates instances, which keeps every field non-null.
   */
  private ItemHeaderAlbumTracks2Binding(RelativeLayout rootView, RelativeLayout vcontent,
      RelativeLayout vcoverLayout, RelativeLayout vheaderFavoriteLayout, ImageView vicon1,
      ImageView vicon2, ImageView vicon3, ImageView vicon4, ImageView viconbg1, ImageView viconbg2,
      ImageView viconbg3, ImageView viconbg4, RelativeLayout vlayout1, RelativeLayout vlayout2,
      Button vplay, Button vplaymode, Button vpreset, TextView vtxt1, TextView vtxt2,
      TextView vtxt3, TextView vtxt4) {
    this.rootView = rootView;
    this.vcontent = vcontent;
    this.vcoverLayout = vcoverLayout;
    this.vheaderFavoriteLayout = vheaderFavoriteLayout;
    this.vicon1 = vicon1;
    this.vicon2 = vicon2;
    this.vicon3 = vicon3;
    this.vicon4 = vicon4;
    this.viconbg1 = viconbg1;
    this.viconbg2 = viconbg2;
    this.viconbg3 = viconbg3;
    this.viconbg4 = viconbg4;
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
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemHeaderAlbumTracks2Binding inflate(LayoutInflater inflater) {
    // Null parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  public static ItemHeaderAlbumTracks2Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches; addView below does so when asked, and a true flag with a null
    // parent throws there.
    View root = inflater.inflate(R.layout.item_header_album_tracks2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemHeaderAlbumTracks2Binding bind(View rootView) {
    // Each lookup stores its id so a missing view can be reported by name.
    RelativeLayout vcontent = (RelativeLayout) rootView;

    // Declared outside the labeled block so the last id tried is still readable after the break.
    int id;
    missingId: {
      // Lookups run in the order of the fields below, and the first null breaks out; later lookups
      // never run.
      id = R.id.vcover_layout;
      RelativeLayout vcoverLayout = rootView.findViewById(id);
      if (vcoverLayout == null) {
        break missingId;
      }

      id = R.id.vheader_favorite_layout;
      RelativeLayout vheaderFavoriteLayout = rootView.findViewById(id);
      if (vheaderFavoriteLayout == null) {
        break missingId;
      }

      id = R.id.vicon1;
      ImageView vicon1 = rootView.findViewById(id);
      if (vicon1 == null) {
        break missingId;
      }

      id = R.id.vicon2;
      ImageView vicon2 = rootView.findViewById(id);
      if (vicon2 == null) {
        break missingId;
      }

      id = R.id.vicon3;
      ImageView vicon3 = rootView.findViewById(id);
      if (vicon3 == null) {
        break missingId;
      }

      id = R.id.vicon4;
      ImageView vicon4 = rootView.findViewById(id);
      if (vicon4 == null) {
        break missingId;
      }

      // The background icons are looked up only after all four foreground icons; if viconbg2 is
      // missing, id holds R.id.viconbg2 at the break and viconbg3 onward are skipped.
      id = R.id.viconbg1;
      ImageView viconbg1 = rootView.findViewById(id);
      if (viconbg1 == null) {
        break missingId;
      }

      id = R.id.viconbg2;
      ImageView viconbg2 = rootView.findViewById(id);
      if (viconbg2 == null) {
        break missingId;
      }

      id = R.id.viconbg3;
      ImageView viconbg3 = rootView.findViewById(id);
      if (viconbg3 == null) {
        break missingId;
      }

      id = R.id.viconbg4;
      ImageView viconbg4 = rootView.findViewById(id);
      if (viconbg4 == null) {
        break missingId;
      }

      id = R.id.vlayout1;
      RelativeLayout vlayout1 = rootView.findViewById(id);
      if (vlayout1 == null) {
        break missingId;
      }

      id = R.id.vlayout2;
      RelativeLayout vlayout2 = rootView.findViewById(id);
      if (vlayout2 == null) {
        break missingId;
      }

      // A view found under this id but of another class throws ClassCastException here, not the
      // missing-view exception below.
      id = R.id.vplay;
      Button vplay = rootView.findViewById(id);
      if (vplay == null) {
        break missingId;
      }

      id = R.id.vplaymode;
      Button vplaymode = rootView.findViewById(id);
      if (vplaymode == null) {
        break missingId;
      }

      id = R.id.vpreset;
      Button vpreset = rootView.findViewById(id);
      if (vpreset == null) {
        break missingId;
      }

      id = R.id.vtxt1;
      TextView vtxt1 = rootView.findViewById(id);
      if (vtxt1 == null) {
        break missingId;
      }

      id = R.id.vtxt2;
      TextView vtxt2 = rootView.findViewById(id);
      if (vtxt2 == null) {
        break missingId;
      }

      id = R.id.vtxt3;
      TextView vtxt3 = rootView.findViewById(id);
      if (vtxt3 == null) {
        break missingId;
      }

      id = R.id.vtxt4;
      TextView vtxt4 = rootView.findViewById(id);
      if (vtxt4 == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly, since several share a
      // type and a swap would still compile; rootView and vcontent are the same view.
      return new ItemHeaderAlbumTracks2Binding((RelativeLayout) rootView, vcontent, vcoverLayout,
          vheaderFavoriteLayout, vicon1, vicon2, vicon3, vicon4, viconbg1, viconbg2, viconbg3,
          viconbg4, vlayout1, vlayout2, vplay, vplaymode, vpreset, vtxt1, vtxt2, vtxt3, vtxt4);
    }
    // getResourceName turns the failed id into its qualified name, for example one ending in
    // id/viconbg2, which the exception message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
