/*
 * Binds the frag_editor_picks layout, whose root is a LinearLayout, to typed references for two
 * text views, an ExpendListView and a RelativeLayout. The inflate overloads pass the new view to
 * bind, which looks up the four descendants in a fixed order. It then either builds the binding or
 * throws with the first missing ID.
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

public final class FragEditorPicksBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final TextView grounpTracks;

  /**
   * Typed as ExpendListView, so the view with this ID must be an instance of that class; otherwise
   * the assignment after findViewById throws ClassCastException.
   */
  @androidx.annotation.NonNull
  public final ExpendListView listviewEditorPicks;

  @androidx.annotation.NonNull
  public final TextView vmoreTracks;

  @androidx.annotation.NonNull
  public final RelativeLayout vtitleTracks;

  private FragEditorPicksBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull TextView grounpTracks,
      @androidx.annotation.NonNull ExpendListView listviewEditorPicks,
      @androidx.annotation.NonNull TextView vmoreTracks,
      @androidx.annotation.NonNull RelativeLayout vtitleTracks) {
    this.rootView = rootView;
    this.grounpTracks = grounpTracks;
    this.listviewEditorPicks = listviewEditorPicks;
    this.vmoreTracks = vmoreTracks;
    this.vtitleTracks = vtitleTracks;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FragEditorPicksBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates detached from any container, which is the same as calling the three-argument form
    // with a null parent and false.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FragEditorPicksBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; the root is never attached at this step, so the
    // attach decision stays with the flag check below.
    View root = inflater.inflate(R.layout.frag_editor_picks, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FragEditorPicksBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception.
    int id;
    // Breaking out of this block skips the constructor call and goes straight to building the
    // error message.
    missingId: {
      // findViewById also matches the root view itself. A root that carried this ID would
      // therefore be returned here and then fail the TextView assignment.
      id = R.id.grounp_tracks;
      TextView grounpTracks = rootView.findViewById(id);
      if (grounpTracks == null) {
        break missingId;
      }

      id = R.id.listview_editor_picks;
      ExpendListView listviewEditorPicks = rootView.findViewById(id);
      if (listviewEditorPicks == null) {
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

      // Throws ClassCastException if the view passed to bind is not a LinearLayout, even when all
      // four lookups succeeded.
      return new FragEditorPicksBinding((LinearLayout) rootView, grounpTracks, listviewEditorPicks,
          vmoreTracks, vtitleTracks);
    }
    // For example, if grounp_tracks is found but listview_editor_picks is not, id holds the
    // listview_editor_picks ID and its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
