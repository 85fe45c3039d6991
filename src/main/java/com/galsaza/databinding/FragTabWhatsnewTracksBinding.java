/*
 * Binds the frag_tab_whatsnew_tracks layout to typed fields. inflate builds the view tree and
 * hands its root to bind, which looks up four child views by id and throws as soon as one is
 * absent. The fields are final and set once in the private constructor, so the only ways to get an
 * instance are inflate and bind.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.ExpendListView;

public final class FragTabWhatsnewTracksBinding implements ViewBinding {
  /**
   * bind casts whatever view it is given to LinearLayout, so a root of any other type raises
   * ClassCastException.
   */
  private final LinearLayout rootView;

  public final TextView grounpTracks;

  public final ExpendListView vgridTracks;

  public final TextView vmoreTracks;

  public final RelativeLayout vtitleTracks;

  private FragTabWhatsnewTracksBinding(LinearLayout rootView,
      TextView grounpTracks, ExpendListView vgridTracks,
      TextView vmoreTracks, RelativeLayout vtitleTracks) {
    this.rootView = rootView;
    this.grounpTracks = grounpTracks;
    this.vgridTracks = vgridTracks;
    this.vmoreTracks = vmoreTracks;
    this.vtitleTracks = vtitleTracks;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragTabWhatsnewTracksBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragTabWhatsnewTracksBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so parent only supplies layout params; attaching is a separate
    // step, and parent must be non-null when attachToParent is true or addView throws.
    View root = inflater.inflate(R.layout.frag_tab_whatsnew_tracks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragTabWhatsnewTracksBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is overwritten before each lookup. If vgrid_tracks and vmore_tracks are both absent,
      // the break leaves id at R.id.vgrid_tracks, and only that name appears in the error.
      id = R.id.grounp_tracks;
      TextView grounpTracks = rootView.findViewById(id);
      if (grounpTracks == null) {
        break missingId;
      }

      id = R.id.vgrid_tracks;
      ExpendListView vgridTracks = rootView.findViewById(id);
      if (vgridTracks == null) {
        break missingId;
      }

      id = R.id.vmore_tracks;
      TextView vmoreTracks = rootView.findViewById(id);
      if (vmoreTracks == null) {
        break missingId;
      }

      id = R.id.vtitle_tracks;
      RelativeLayout vtitleTracks = rootView.findViewById(id);
      if (vtitleTracks == null) {
        break missingId;
      }

      return new FragTabWhatsnewTracksBinding((LinearLayout) rootView, grounpTracks, vgridTracks,
          vmoreTracks, vtitleTracks);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
