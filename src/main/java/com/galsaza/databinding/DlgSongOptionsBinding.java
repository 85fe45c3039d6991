/*
 * Binds the dlg_song_options layout to a holder of an ImageButton, a LinearLayout and a ListView
 * under a RelativeLayout root. The inflate methods and bind share one path: inflate, optionally
 * attach, then look up each view by id and throw on the first one that is absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class DlgSongOptionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton imgSwitch;

  @NonNull
  public final LinearLayout popLayout;

  @NonNull
  public final ListView vlist;

  /**
   * Private; bind is the only caller, and it calls this only after checking each reference.
   */
  private DlgSongOptionsBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton imgSwitch,
      @NonNull LinearLayout popLayout, @NonNull ListView vlist) {
    this.rootView = rootView;
    this.imgSwitch = imgSwitch;
    this.popLayout = popLayout;
    this.vlist = vlist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgSongOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgSongOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses false here and attaches manually below, so root is always the layout's own top view,
    // never the parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dlg_song_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgSongOptionsBinding bind(@NonNull View rootView) {
    int id;
    // img_switch is checked first, so a layout missing both img_switch and vlist reports only
    // img_switch.
    missingId: {
      id = R.id.img_switch;
      ImageButton imgSwitch = rootView.findViewById(id);
      if (imgSwitch == null) {
        break missingId;
      }

      id = R.id.pop_layout;
      LinearLayout popLayout = rootView.findViewById(id);
      if (popLayout == null) {
        break missingId;
      }

      id = R.id.vlist;
      ListView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      // Reached after all three lookups succeed. A root that is not a RelativeLayout throws
      // ClassCastException here.
      return new DlgSongOptionsBinding((RelativeLayout) rootView, imgSwitch, popLayout, vlist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
