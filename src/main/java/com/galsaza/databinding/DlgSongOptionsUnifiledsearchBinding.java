/*
 * Binds the dlg_song_options_unifiledsearch layout, under a RelativeLayout root, to a holder of
 * fifteen child views: text views, image views, linear layout groups and one ListView. Both
 * inflate methods reach bind, which looks up the views by id in a fixed order. It constructs the
 * holder only once every lookup has returned a view. A missing view stops binding at that point
 * and surfaces as a NullPointerException naming its id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class DlgSongOptionsUnifiledsearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up by R.id.btn_cancel as a TextView. It is a separate view from cancelBtn below, which
   * comes from R.id.cancel_btn and is a LinearLayout.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final LinearLayout cancelBtn;

  @NonNull
  public final TextView vTitleWiim;

  @NonNull
  public final LinearLayout vWiimLl;

  @NonNull
  public final TextView vWiimTxt;

  @NonNull
  public final LinearLayout vgMusicSourceContent;

  @NonNull
  public final LinearLayout vgWiimContent;

  @NonNull
  public final ImageView viconU;

  @NonNull
  public final ImageView viconWiimFavorite;

  @NonNull
  public final ListView vlist;

  @NonNull
  public final LinearLayout vsourceLl;

  @NonNull
  public final ImageView vsourceU;

  @NonNull
  public final TextView vsubtitleU;

  @NonNull
  public final TextView vtitleSource;

  @NonNull
  public final TextView vtitleU;

  /**
   * Takes the fifteen views in the same order bind looks them up. Only bind calls it, after
   * checking that each one is non-null.
   */
  private DlgSongOptionsUnifiledsearchBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnCancel, @NonNull LinearLayout cancelBtn, @NonNull TextView vTitleWiim,
      @NonNull LinearLayout vWiimLl, @NonNull TextView vWiimTxt,
      @NonNull LinearLayout vgMusicSourceContent, @NonNull LinearLayout vgWiimContent,
      @NonNull ImageView viconU, @NonNull ImageView viconWiimFavorite, @NonNull ListView vlist,
      @NonNull LinearLayout vsourceLl, @NonNull ImageView vsourceU, @NonNull TextView vsubtitleU,
      @NonNull TextView vtitleSource, @NonNull TextView vtitleU) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.cancelBtn = cancelBtn;
    this.vTitleWiim = vTitleWiim;
    this.vWiimLl = vWiimLl;
    this.vWiimTxt = vWiimTxt;
    this.vgMusicSourceContent = vgMusicSourceContent;
    this.vgWiimContent = vgWiimContent;
    this.viconU = viconU;
    this.viconWiimFavorite = viconWiimFavorite;
    this.vlist = vlist;
    this.vsourceLl = vsourceLl;
    this.vsourceU = vsourceU;
    this.vsubtitleU = vsubtitleU;
    this.vtitleSource = vtitleSource;
    this.vtitleU = vtitleU;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgSongOptionsUnifiledsearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgSongOptionsUnifiledsearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false so root is the layout's own RelativeLayout. When attachToParent is true
    // the parent must be non-null, because addView is then called on it directly.
    View root = inflater.inflate(R.layout.dlg_song_options_unifiledsearch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgSongOptionsUnifiledsearchBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the error path can name whichever view was not
    // found.
    int id;
    // Lookups stop at the first null. For example, if btn_cancel, cancel_btn and vTitle_wiim are
    // found but v_wiim_ll is not, the block exits with id set to R.id.v_wiim_ll and the remaining
    // eleven lookups never run.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      LinearLayout cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      // This id is mixed case, unlike the ids around it. The lookup must match the layout's
      // spelling exactly, or binding fails here.
      id = R.id.vTitle_wiim;
      TextView vTitleWiim = rootView.findViewById(id);
      if (vTitleWiim == null) {
        break missingId;
      }

      id = R.id.v_wiim_ll;
      LinearLayout vWiimLl = rootView.findViewById(id);
      if (vWiimLl == null) {
        break missingId;
      }

      id = R.id.v_wiim_txt;
      TextView vWiimTxt = rootView.findViewById(id);
      if (vWiimTxt == null) {
        break missingId;
      }

      id = R.id.vg_music_source_content;
      LinearLayout vgMusicSourceContent = rootView.findViewById(id);
      if (vgMusicSourceContent == null) {
        break missingId;
      }

      id = R.id.vg_wiim_content;
      LinearLayout vgWiimContent = rootView.findViewById(id);
      if (vgWiimContent == null) {
        break missingId;
      }

      id = R.id.vicon_u;
      ImageView viconU = rootView.findViewById(id);
      if (viconU == null) {
        break missingId;
      }

      id = R.id.vicon_wiim_favorite;
      ImageView viconWiimFavorite = rootView.findViewById(id);
      if (viconWiimFavorite == null) {
        break missingId;
      }

      id = R.id.vlist;
      ListView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      id = R.id.vsource_ll;
      LinearLayout vsourceLl = rootView.findViewById(id);
      if (vsourceLl == null) {
        break missingId;
      }

      id = R.id.vsource_u;
      ImageView vsourceU = rootView.findViewById(id);
      if (vsourceU == null) {
        break missingId;
      }

      id = R.id.vsubtitle_u;
      TextView vsubtitleU = rootView.findViewById(id);
      if (vsubtitleU == null) {
        break missingId;
      }

      id = R.id.vtitle_source;
      TextView vtitleSource = rootView.findViewById(id);
      if (vtitleSource == null) {
        break missingId;
      }

      id = R.id.vtitle_u;
      TextView vtitleU = rootView.findViewById(id);
      if (vtitleU == null) {
        break missingId;
      }

      // Reached only when all fifteen views are found. The cast expects a RelativeLayout root and
      // throws ClassCastException for any other type.
      return new DlgSongOptionsUnifiledsearchBinding((RelativeLayout) rootView, btnCancel, cancelBtn,
          vTitleWiim, vWiimLl, vWiimTxt, vgMusicSourceContent, vgWiimContent, viconU,
          viconWiimFavorite, vlist, vsourceLl, vsourceU, vsubtitleU, vtitleSource, vtitleU);
    }
    // Turns the failing id into its full package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
