/*
 * Binds the dlg_song_options_audiopro layout, whose root is a RelativeLayout, to a holder of three
 * child views: a LinearLayout, a ListView and a TextView. Both inflate paths end in bind, which
 * fails on the first id it cannot find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class DlgSongOptionsAudioproBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout popLayout;

  @NonNull
  public final ListView vlist;

  @NonNull
  public final TextView vtitle;

  private DlgSongOptionsAudioproBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout popLayout, @NonNull ListView vlist, @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.popLayout = popLayout;
    this.vlist = vlist;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgSongOptionsAudioproBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgSongOptionsAudioproBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root itself is returned. Attaching, when requested,
    // happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.dlg_song_options_audiopro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgSongOptionsAudioproBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run pop_layout, then vlist, then vtitle. If vlist is missing, id stays R.id.vlist
    // and vtitle is never searched.
    missingId: {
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

      id = R.id.vtitle;
      TextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      // Reached after all three lookups succeed. The cast requires the layout root to be a
      // RelativeLayout and throws ClassCastException otherwise.
      return new DlgSongOptionsAudioproBinding((RelativeLayout) rootView, popLayout, vlist, vtitle);
    }
    // Reports only the first missing id, by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
