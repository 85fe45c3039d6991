/*
 * Binds the iheartradio_playlist_item layout, a LinearLayout root holding a label TextView and an
 * ExpendGridView, to typed fields. The inflate overloads create the tree and pass the root to
 * bind. bind resolves label and then vgrid by id, and returns a binding only if both exist. If
 * either is absent, it throws a NullPointerException that carries the missing id's resource name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.ExpendGridView;

/**
 * The `iheartradio_playlist_item.xml` data access class.
 */
public final class IheartradioPlaylistItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final ExpendGridView vgrid;

  private IheartradioPlaylistItemBinding(@NonNull LinearLayout rootView, @NonNull TextView label,
      @NonNull ExpendGridView vgrid) {
    this.rootView = rootView;
    this.label = label;
    this.vgrid = vgrid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IheartradioPlaylistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IheartradioPlaylistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so this call returns the layout root itself; parent only provides layout
    // params. The manual addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.iheartradio_playlist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IheartradioPlaylistItemBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by its resource name.
    int id;
    missingId: {
      // label is checked before vgrid, so when both are absent the exception reports label.
      id = R.id.label;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.vgrid;
      ExpendGridView vgrid = rootView.findViewById(id);
      if (vgrid == null) {
        break missingId;
      }

      // The root must be a LinearLayout, unlike the RelativeLayout roots of the neighboring
      // bindings, or this cast throws ClassCastException.
      return new IheartradioPlaylistItemBinding((LinearLayout) rootView, label, vgrid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
